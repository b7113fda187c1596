/*
 * Inflates a diet-record layout into this vertical LinearLayout, keeps references to its text
 * views, and pairs a button with a content section that folds open and shut. init runs from every
 * constructor, so the views exist before setData or toggleWithAnimation touch them. setData copies
 * one Moments record into labelled rows, hiding a row's container when its value is empty, and for
 * three of the rows also when its number is zero. toggleWithAnimation animates the content height
 * between 0 and its measured height and flips isExpanded at once, while the button label changes
 * only when the animation ends. The section starts collapsed.
 */
package com.welrevel.znzi.view.expandableTextView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.business.moments.data.Moments;
import com.welrevel.znzi.business.moments.helper.CommonLogicExKt;
import com.welrevel.znzi.utils.Utils;

// 可以展开的LinearLayout（饮食记录item，无列表形式呈现）
public class ExpandableLinearLayout extends LinearLayout {

    private TextView toggleButton; // 展开/收起按钮
    private View contentView; // 需要展开/收起的内容视图

    private boolean isExpanded = false; // 当前状态是否展开
    /**
     * Root returned by inflate with attachToRoot true, which is this layout itself, so
     * view.findViewById and findViewById search the same tree.
     */
    private View view;
    /**
     * Looked up once in init and only written to by setData afterwards.
     */
    private TextView zrlTextView, dbzTextView, zfTextView, tsTextView, aiScoreTextView, pffxTextView, aiAnalysisTextView, aiHealthDescTextView, suggestTextView, zhfxTextView;

    public ExpandableLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Inflation must come before every findViewById below; attachToRoot true adds the layout's
        // children directly under this view.
        view = LayoutInflater.from(context).inflate(R.layout.layout_expandablelinear_diet, this, true);
        toggleButton = findViewById(R.id.toggleButton);
        contentView = findViewById(R.id.visibleContent);
        zrlTextView = findViewById(R.id.zrlTextView);
        dbzTextView = findViewById(R.id.dbzTextView);
        zfTextView = findViewById(R.id.zfTextView);
        tsTextView = findViewById(R.id.tsTextView);
        aiScoreTextView = findViewById(R.id.aiScoreTextView);
        pffxTextView = findViewById(R.id.pffxTextView);
        aiAnalysisTextView = view.findViewById(R.id.aiAnalysisTextView);
        aiHealthDescTextView = view.findViewById(R.id.aiHealthDescTextView);
        suggestTextView = view.findViewById(R.id.suggestTextView);
        zhfxTextView = view.findViewById(R.id.zhfxTextView);


        // 设置按钮点击事件
        toggleButton.setOnClickListener(v -> toggleWithAnimation());

        // 初始化状态
        updateVisibility();
    }

    /**
     * moments must not be null, since its getters are called without a check.
     */
    public void setData(Moments moments, int pos) {
        Log.i("Expandable Linear", "Moments:" + moments);

        // Every row sets visibility in both branches, so when the view is filled again with
        // another record a row hidden earlier is shown again.
        if (TextUtils.isEmpty(moments.getZrl())) {
            view.findViewById(R.id.zrlContainerView).setVisibility(GONE);
        } else {
            view.findViewById(R.id.zrlContainerView).setVisibility(VISIBLE);
            zrlTextView.setText(moments.getZrl());
        }
        // Unlike the zrl row, the dbz, zf and ts rows are also hidden when Utils.extractNumber
        // returns 0 for the text.
        if (TextUtils.isEmpty(moments.getDbz()) || Utils.extractNumber(moments.getDbz()) == 0) {
            view.findViewById(R.id.dbzContainerView).setVisibility(GONE);
        } else {
            view.findViewById(R.id.dbzContainerView).setVisibility(VISIBLE);
            dbzTextView.setText(moments.getDbz());
        }
        if (TextUtils.isEmpty(moments.getZf()) || Utils.extractNumber(moments.getZf()) == 0) {
            view.findViewById(R.id.zfContainerView).setVisibility(GONE);
        } else {
            view.findViewById(R.id.zfContainerView).setVisibility(VISIBLE);
            zfTextView.setText(moments.getZf());
        }
        if (TextUtils.isEmpty(moments.getTs()) || Utils.extractNumber(moments.getTs()) == 0) {
            view.findViewById(R.id.tsContainerView).setVisibility(GONE);
        } else {
            view.findViewById(R.id.tsContainerView).setVisibility(VISIBLE);
            tsTextView.setText(moments.getTs());
        }
        if (TextUtils.isEmpty(moments.getAiScore())) {
            view.findViewById(R.id.scoreContainerView).setVisibility(GONE);
        } else {
            view.findViewById(R.id.scoreContainerView).setVisibility(VISIBLE);
            // Any "分" suffix is stripped so both "85" and "85分" show as "85分" and give 85 to the
            // width animation. A decimal remainder is rounded; a non-numeric one skips the
            // animation.
            String score = moments.getAiScore().replace("分", "");
            aiScoreTextView.setText(score + "分");
            // pffx has no emptiness check of its own and is set whenever the score row is shown.
            pffxTextView.setText(moments.getPffx());
            try {
                // For "85.6分" the score is "85.6", the label reads "85.6分" and the width animation
                // gets Math.round(85.6) = 86.
                CommonLogicExKt.startWidthAnimation(view.findViewById(R.id.aiScoreView), (int) Math.round(Double.parseDouble(score)));
            } catch (NumberFormatException e) {
                Log.w("Expandable Linear", "Score is not a number: " + score);
            }
        }
        if (TextUtils.isEmpty(moments.getAiAnalysis())) {
            view.findViewById(R.id.aiAnalysisContainerView).setVisibility(GONE);
        } else {
            view.findViewById(R.id.aiAnalysisContainerView).setVisibility(VISIBLE);
            aiAnalysisTextView.setText(moments.getAiAnalysis());
        }

        if (TextUtils.isEmpty(moments.getAiHealthDesc())) {
            view.findViewById(R.id.aiHealthDescContainerView).setVisibility(GONE);
        } else {
            view.findViewById(R.id.aiHealthDescContainerView).setVisibility(VISIBLE);
            aiHealthDescTextView.setText(moments.getAiHealthDesc());
        }
        if (TextUtils.isEmpty(moments.getSuggest())) {
            view.findViewById(R.id.suggestContainerView).setVisibility(GONE);
        } else {
            view.findViewById(R.id.suggestContainerView).setVisibility(VISIBLE);
            suggestTextView.setText(moments.getSuggest());
        }
        if (TextUtils.isEmpty(moments.getZhfx())) {
            view.findViewById(R.id.zhfxContainerView).setVisibility(GONE);
        } else {
            view.findViewById(R.id.zhfxContainerView).setVisibility(VISIBLE);
            zhfxTextView.setText(moments.getZhfx());
        }
    }

    /**
     * Chooses the direction from isExpanded as it was before this call.
     */
    public void toggleWithAnimation() {
        if (isExpanded) {
            // 收起动画
            ValueAnimator collapseAnim = ValueAnimator.ofInt(contentView.getHeight(), 0);
            collapseAnim.addUpdateListener(animation -> {
                // Each frame writes a fixed pixel height into the layout params; requestLayout
                // makes the parent apply it.
                contentView.getLayoutParams().height = (int) animation.getAnimatedValue();
                contentView.requestLayout();
            });
            collapseAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hidden only once the height reaches 0, so the shrink stays visible until
                    // then.
                    contentView.setVisibility(GONE);
                    toggleButton.setText("展开");
                }
            });
            collapseAnim.setDuration(300);
            collapseAnim.start();
        } else {
            // Made visible first so the growing height shows from the first frame.
            contentView.setVisibility(VISIBLE);
            // 测量内容高度
            contentView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            // 展开动画
            ValueAnimator expandAnim = ValueAnimator.ofInt(0, contentView.getMeasuredHeight());
            expandAnim.addUpdateListener(animation -> {
                contentView.getLayoutParams().height = (int) animation.getAnimatedValue();
                contentView.requestLayout();
            });
            expandAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    toggleButton.setText("收起");
                }
            });
            expandAnim.setDuration(300);
            expandAnim.start();
        }
        // Flipped as soon as the animation starts, so isExpanded() reports the target state while
        // it runs.
        isExpanded = !isExpanded;
    }

    /**
     * Applies isExpanded without animation; the null check guards against contentView not being
     * found in the layout.
     */
    private void updateVisibility() {
        if (contentView != null) {
            contentView.setVisibility(isExpanded ? VISIBLE : GONE);
            toggleButton.setText(isExpanded ? "收起" : "展开");
        }
    }

    // 获取当前状态
    public boolean isExpanded() {
        return isExpanded;
    }
}
