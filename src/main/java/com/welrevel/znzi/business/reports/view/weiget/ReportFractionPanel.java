/*
 * Shows a report score from 0 to 100 as a number, a grade label, a coloured progress bar with a
 * bubble, and week and month trend lines. The child views exist only after the layout is inflated
 * in onFinishInflate. Every setter null-checks them, so calls made earlier do nothing. setFraction
 * is the main entry: it validates the score, fills the texts, and picks one colour tier from
 * ReportFractionPanelColors for the card, the left block, the tint image, the bubble and the bar.
 * The progress bar's callback then rewrites the number as the bar animates.
 */
package com.welrevel.znzi.business.reports.view.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ktx.ResourceCompat;
import com.welrevel.znzi.widget.progress.BubbleView;
import com.welrevel.znzi.widget.progress.RoundProgressBar;

public class ReportFractionPanel extends FrameLayout {
    private static final String UP = "1";//上升
    private static final String DOWN = "2";//下降
    /**
     * Arbitrary keys used only by showDiffDesc to choose the week or month prefix.
     */
    private static final int DIFF_WEEK = 513;//7天
    private static final int DIFF_MONTH = 514;//30天
    private static final float MAX = 100F;//最大分数
    /**
     * Last accepted score. The click listener forwards clicks only while this is above 0.
     */
    private int fraction = 0;//框体分数
    private CardView panelCard;
    private View left, llFractionRely;
    private TextView tvFraction, tvFractionDesc;
    private ImageView ivTint, ivFractionEmpty;
    private View llDiffRely;
    private TextView tvDiffWeekDesc, tvDiffMonthDesc, tvEmptyHint;
    private BubbleView bubbleView;//气泡
    private RoundProgressBar progress;//进度条

    public ReportFractionPanel(Context context) {
        this(context, null);
    }

    public ReportFractionPanel(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ReportFractionPanel(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when the panel is inflated from XML. A panel built only in
        // code never inflates its children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_report_fraction_panel, this, true);
        init();
    }

    private void init() {
        findView();
        // Shows 0 until a score is set.
        showFraction(tvFraction, fraction);
        if (progress != null && bubbleView != null) {
            // Keeps the displayed number in step with the bar's animated value instead of jumping
            // straight to the final score.
            progress.setProgressBarCallback((i, iMax) -> showFraction(tvFraction, i));
            bubbleView.bindProgressBar(progress);
        }
    }

    //取得相关资源
    private void findView() {
        panelCard = findViewById(R.id.panelCard);
        left = findViewById(R.id.left);
        llFractionRely = findViewById(R.id.llFractionRely);
        tvFraction = findViewById(R.id.tvFraction);
        tvFractionDesc = findViewById(R.id.tvFractionDesc);
        ivFractionEmpty = findViewById(R.id.ivFractionEmpty);
        ivTint = findViewById(R.id.ivTint);
        llDiffRely = findViewById(R.id.llDiffRely);
        tvDiffWeekDesc = findViewById(R.id.tvDiffWeekDesc);
        tvDiffMonthDesc = findViewById(R.id.tvDiffMonthDesc);
        tvEmptyHint = findViewById(R.id.tvEmptyHint);
        bubbleView = findViewById(R.id.bubbleView);
        progress = findViewById(R.id.progress);
    }


    /**
     * 显示分数
     */
    private void showFraction(TextView tvFraction, int f) {
        if (tvFraction != null) {
            SpanUtils.with(tvFraction)
                    .append(String.valueOf(f))
                    .append(ResourceCompat.getString(R.string.source_unit))
                    .setFontSize(ResourceCompat.getDimensionPixelSize(R.dimen.size10))
                    .create();
        }
    }

    /**
     * 显示对应分数等级
     */
    private void showFractionDesc(String desc) {
        if (tvFractionDesc != null) {
            // An empty or null grade hides the label entirely rather than leaving a blank line.
            if (!TextUtils.isEmpty(desc)) {
                tvFractionDesc.setVisibility(VISIBLE);
                tvFractionDesc.setText(desc);
            } else {
                tvFractionDesc.setVisibility(GONE);
            }
        }
    }

    /**
     * 显示与7天&30天比较结果
     *
     * @param value  分数
     * @param diff7  7天
     * @param desc7  设置value的值上升还是下降7天
     * @param diff30 30日
     * @param desc30 设置value的值上升还是下降30天
     */
    private void showWeekMonthDiffDesc(int value, String diff7, String desc7, String diff30, String desc30) {
        if (llDiffRely != null && tvEmptyHint != null) {
            // A score of 0 hides both comparison lines and shows the empty hint instead.
            if (value > 0) {
                llDiffRely.setVisibility(VISIBLE);
                tvEmptyHint.setVisibility(GONE);
                showDiffDesc(tvDiffWeekDesc, Utils.toInt(diff7), desc7, DIFF_WEEK);
                showDiffDesc(tvDiffMonthDesc, Utils.toInt(diff30), desc30, DIFF_MONTH);
            } else {
                llDiffRely.setVisibility(GONE);
                tvEmptyHint.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 显示差异值描述文案
     */
    private void showDiffDesc(TextView textView, int diff, String desc, int index) {
        if (textView != null) {
            String prevDesc = "";
            // An unknown index leaves the prefix empty.
            switch (index) {
                case DIFF_WEEK:
                    prevDesc = "比过去7天";
                    break;
                case DIFF_MONTH:
                    prevDesc = "比过去30天";
                    break;
            }

            String diffStr = "";
            String descStr = "";
            int resImg = -1;
            int descColor = -1;
            // Trend code "1" gives the rising word, green and the up icon, and "2" gives the
            // falling word, red and the down icon. Any other code, including null, gives the flat
            // word with no colour and no icon.
            if (UP.equals(desc)) {
                resImg = R.mipmap.icon_up_green;
                descStr = "上升";
                descColor = Color.parseColor("#1ec31f");
            } else if (DOWN.equals(desc)) {
                resImg = R.mipmap.icon_down_red;
                descStr = "下降";
                descColor = Color.parseColor("#f46d72");
            } else {
                descStr = "持平";
            }
            // Zero or negative differences show no amount, only the trend word. For example, diff
            // "5" with code "1" shows the week prefix, the rising word, "5" plus the unit, and the
            // green up icon.
            if (diff > 0) {
                diffStr = diff + ResourceCompat.getString(R.string.source_unit);
            }

            SpanUtils spanUtils = SpanUtils.with(textView);
            spanUtils.append(prevDesc);
            spanUtils.append(descStr);
            // The colour call is repeated after the trend word, the amount and the icon, and never
            // after the prefix. For a flat trend, no colour call is made at all.
            if (descColor != -1) {
                spanUtils.setForegroundColor(descColor);
            }
            spanUtils.append(diffStr);
            if (descColor != -1) {
                spanUtils.setForegroundColor(descColor);
            }
            if (resImg != -1) {
                spanUtils.appendImage(resImg, 2);
            }
            if (descColor != -1) {
                spanUtils.setForegroundColor(descColor);
            }
            spanUtils.create();
        }
    }

    //设置左侧点击监听
    public void setFractionClickListener(View.OnClickListener clickListener) {
        if (left != null) {
            // The listener is wrapped, so a click on the left block is ignored while the score is
            // 0. This must be called after inflation, because the left view is null before that.
            left.setOnClickListener(v -> {
                if (clickListener != null && fraction > 0) {
                    clickListener.onClick(v);
                }
            });
        }
    }

    /**
     * 设置分数
     */
    public void setFraction(int score) {
        // Passes nulls for the grade and trends, which hides the grade label.
        setFraction(score, null, null, null, null, null);
    }

    /**
     * 设置分数
     *
     * @param value          分数
     * @param fractionDesc   设置分数等级
     * @param diff7          7天
     * @param desc7          设置value的值上升或下降7天
     * @param diff30         30天
     * @param desc30         设置value的值上升或下降30天
     */
    public void setFraction(int value, String fractionDesc, String diff7, String desc7, String diff30, String desc30) {
        // Out-of-range scores return early and leave every view showing the previous score.
        if (value < 0 || value > MAX) {
            return;
        }
        fraction = value;
        showFractionDesc(fractionDesc);
        showWeekMonthDiffDesc(value, diff7, desc7, diff30, desc30);

        int progressStart = 0;
        int progressEnd = 0;
        int insideColor = 0;
        int outsideColor = 0;
        int coreColor = 0;
        GradientDrawable panelDrawable, fractionBgDrawable = null;
        Drawable tintRes = null;

        // Tiers: exactly 100 is L1, 85–99 is L2, 70–84 is L3, 50–69 is L4, and 0–49 is L5. For
        // example, 72 falls into L3.
        if (value == 100) {
            progressStart = ReportFractionPanelColors.progressBarStartColorL1;
            progressEnd = ReportFractionPanelColors.progressBarEndColorL1;
            insideColor = ReportFractionPanelColors.bubbleInsideColorL1;
            outsideColor = ReportFractionPanelColors.bubbleOutsideColorL1;
            coreColor = ReportFractionPanelColors.bubbleOutsideStrokeColorL1;
            panelDrawable = ReportFractionPanelColors.panelStrokeColorL1;
            fractionBgDrawable = ReportFractionPanelColors.fractionBackgroundL1;
            tintRes = ReportFractionPanelColors.tineL1;

        } else if (value <= 99 && value >= 85) {
            progressStart = ReportFractionPanelColors.progressBarStartColorL2;
            progressEnd = ReportFractionPanelColors.progressBarEndColorL2;
            insideColor = ReportFractionPanelColors.bubbleInsideColorL2;
            outsideColor = ReportFractionPanelColors.bubbleOutsideColorL2;
            coreColor = ReportFractionPanelColors.bubbleOutsideStrokeColorL2;
            panelDrawable = ReportFractionPanelColors.panelStrokeColorL2;
            fractionBgDrawable = ReportFractionPanelColors.fractionBackgroundL2;
            tintRes = ReportFractionPanelColors.tineL2;

        } else if (value < 85 && value >= 70) {
            progressStart = ReportFractionPanelColors.progressBarStartColorL3;
            progressEnd = ReportFractionPanelColors.progressBarEndColorL3;
            insideColor = ReportFractionPanelColors.bubbleInsideColorL3;
            outsideColor = ReportFractionPanelColors.bubbleOutsideColorL3;
            coreColor = ReportFractionPanelColors.bubbleOutsideStrokeColorL3;
            panelDrawable = ReportFractionPanelColors.panelStrokeColorL3;
            fractionBgDrawable = ReportFractionPanelColors.fractionBackgroundL3;
            tintRes = ReportFractionPanelColors.tineL3;

        } else if (value < 70 && value >= 50) {
            progressStart = ReportFractionPanelColors.progressBarStartColorL4;
            progressEnd = ReportFractionPanelColors.progressBarEndColorL4;
            insideColor = ReportFractionPanelColors.bubbleInsideColorL4;
            outsideColor = ReportFractionPanelColors.bubbleOutsideColorL4;
            coreColor = ReportFractionPanelColors.bubbleOutsideStrokeColorL4;
            panelDrawable = ReportFractionPanelColors.panelStrokeColorL4;
            fractionBgDrawable = ReportFractionPanelColors.fractionBackgroundL4;
            tintRes = ReportFractionPanelColors.tineL4;

        } else {
            progressStart = ReportFractionPanelColors.progressBarStartColorL5;
            progressEnd = ReportFractionPanelColors.progressBarEndColorL5;
            insideColor = ReportFractionPanelColors.bubbleInsideColorL5;
            outsideColor = ReportFractionPanelColors.bubbleOutsideColorL5;
            coreColor = ReportFractionPanelColors.bubbleOutsideStrokeColorL5;
            tintRes = ReportFractionPanelColors.tineL5;

            // Within L5, a score of 0 swaps only the card and left backgrounds for the empty
            // variants and keeps the L5 bar and bubble colours.
            if (value == 0) {
                panelDrawable = ReportFractionPanelColors.panelStrokeColorEmpty;
                fractionBgDrawable = ReportFractionPanelColors.fractionBackgroundEmpty;
            } else {
                panelDrawable = ReportFractionPanelColors.panelStrokeColorL5;
                fractionBgDrawable = ReportFractionPanelColors.fractionBackgroundL5;
            }
        }

        // At 0 the empty image replaces the number block and the tint icon. Any other score shows
        // them, with the tier's tint.
        if (ivFractionEmpty != null && llFractionRely != null && ivTint != null) {
            if (value == 0) {
                ivFractionEmpty.setVisibility(VISIBLE);
                llFractionRely.setVisibility(GONE);
                ivTint.setVisibility(GONE);
            } else {
                ivFractionEmpty.setVisibility(GONE);
                llFractionRely.setVisibility(VISIBLE);
                ivTint.setVisibility(VISIBLE);
                ivTint.setImageDrawable(tintRes);
            }
        }

        if (panelCard != null)
            panelCard.setBackground(panelDrawable);
        if (left != null)
            left.setBackground(fractionBgDrawable);

        if (bubbleView != null) {
            bubbleView.setBubbleColor(insideColor, outsideColor, coreColor);
        }
        if (progress != null) {
            progress.setProgressBarGradientColor(progressStart, progressEnd);
            // The bar is filled as value out of 100. Its callback then drives the number text set
            // up in init.
            progress.setProcessValue(value, MAX);
        }

    }

}
