/*
 * A selectable tile showing an avatar and a caption for either a man or a woman. The choice is
 * fixed at creation from a boolean styleable attribute. init reads that flag, inflates the tile's
 * layout into this RelativeLayout, sets the caption once, and applies the selection look.
 * Overriding setSelected repaints the image and caption colour each time the selection changes, so
 * callers just toggle selection.
 */
package com.welrevel.znzi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrevel.znzi.R;

public class SexView extends RelativeLayout {
    private CircleImageView circleImageView;
    private TextView tvHint;
    private boolean isMan = false;

    public SexView(Context context) {
        super(context);
        init(context, null);
    }

    public SexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * attr is null when the one-argument constructor is used; obtainStyledAttributes then returns
     * only defaults, so isMan stays false.
     */
    private void init(Context context, AttributeSet attr) {
        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.SexView);
        // Index 0 is the first entry of the SexView styleable, and the current value false is the
        // default, so a tile without the attribute shows the woman images and text.
        isMan = typedArray.getBoolean(0, isMan);
        typedArray.recycle();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout's children become children of this view, which is why
        // the findViewById calls below find them.
        layoutInflater.inflate(R.layout.view_sex_select, this, true);
        circleImageView = findViewById(R.id.ivTouxiangOfSex);
        tvHint = findViewById(R.id.tvBottomHintOfSex);
        tvHint.setText(getResources().getString(isMan ? R.string.a_man_text : R.string.a_woman_text));

        setUI();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setUI();
    }

    /**
     * Selected tiles use the "_1" drawables and a blue caption, and unselected ones use the plain
     * drawables and a grey caption; the gender only picks between the two drawable sets.
     */
    private void setUI() {
        if (isSelected()) {
            circleImageView.setImageResource(isMan ? R.drawable.nan_1 : R.drawable.nv_1);
            tvHint.setTextColor(Color.parseColor("#1791ff"));
        } else {
            circleImageView.setImageResource(isMan ? R.drawable.nan : R.drawable.nv);
            tvHint.setTextColor(Color.parseColor("#b1b1b1"));
        }
    }
}
