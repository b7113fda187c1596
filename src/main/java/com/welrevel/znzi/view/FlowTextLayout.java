/*
 * A ViewGroup that wraps its children into rows. setTextContents rebuilds one child per string,
 * and onMeasure and onLayout apply the same wrapping rule. A row breaks before a child that would
 * pass the width, unless it is the row's first child. Edit mode is stored in editFlag and
 * editImage. setEditFlag restyles the existing children, setTextContents reads both when building
 * new ones, and each click handler checks editFlag when the click happens.
 */
package com.welrevel.znzi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays text tags out in rows, wrapping to the next row when one is full. Each tag is inflated
 * from the layout given to setTextView (a TextView, or a layout holding one) and reports its
 * text to the click listener.
 */
public class FlowTextLayout extends ViewGroup {

    public interface ItemClickListener {
        void onItemClick(String content);
    }

    /**
     * Zero, the default, makes each tag a plain TextView instead of an inflated layout.
     */
    private int textViewLayout;
    private int horizontalSpace;
    private int verticalSpace;
    private ItemClickListener clickListener;
    private boolean editFlag;
    private int editImage;

    public FlowTextLayout(Context context) {
        this(context, null);
    }

    public FlowTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowTextLayout setTextView(int layoutRes) {
        this.textViewLayout = layoutRes;
        return this;
    }

    public FlowTextLayout setSpace(int horizontal, int vertical) {
        this.horizontalSpace = horizontal;
        this.verticalSpace = vertical;
        requestLayout();
        return this;
    }

    public FlowTextLayout setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    /** Icon shown after each tag in edit mode (a delete mark). */
    public void setEditImage(int resId) {
        this.editImage = resId;
        // Re-applies the current edit state, so an icon set while already in edit mode appears at
        // once.
        setEditFlag(editFlag);
    }

    /** In edit mode the tags show as selected, carry the edit icon and don't report clicks. */
    public void setEditFlag(boolean editFlag) {
        this.editFlag = editFlag;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(editFlag);
            TextView text = findText(child);
            // With no edit icon set, the compound drawables are left untouched. With one set,
            // leaving edit mode clears all four drawables.
            if (text != null && editImage != 0) {
                text.setCompoundDrawablesWithIntrinsicBounds(0, 0, editFlag ? editImage : 0, 0);
            }
        }
    }

    public void setTextContents(List<String> contents) {
        removeAllViews();
        if (contents == null) return;
        for (final String content : contents) {
            // Inflates with this view as the parent but not attached, so the layout's own
            // LayoutParams are kept. addView then attaches it.
            View view = textViewLayout != 0 ? LayoutInflater.from(getContext()).inflate(textViewLayout, this, false) : new TextView(getContext());
            TextView textView = view instanceof TextView ? (TextView) view : findText(view);
            if (textView != null) textView.setText(content);
            if (textView != null && editFlag && editImage != 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, editImage, 0);
            }
            view.setSelected(editFlag);
            // The click handler reads editFlag at click time, so toggling edit mode changes click
            // behaviour without rebuilding the tags.
            view.setOnClickListener(v -> {
                if (!editFlag && clickListener != null) clickListener.onItemClick(content);
            });
            addView(view);
        }
    }

    /**
     * Depth-first search that returns the first TextView found, or the view itself if it is one.
     * Returns null when there is none, and callers skip the text in that case.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The room for a row is the width from the spec minus horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an unspecified width everything stays on one row, and the measured width becomes
        // the widest row plus padding.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x > 0 means a child that starts a row never wraps, even when it is wider than
            // maxWidth. Example: maxWidth 300, spacing 10, three 100 px tags. x is 110, then 220,
            // and the third tag's 220 + 100 = 320 > 300 moves it to the next row.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + verticalSpace;
                rowHeight = 0;
            }
            x += w + horizontalSpace;
            // Subtracts the spacing that was just added after the last child, so trailing space
            // doesn't count in the width.
            usedWidth = Math.max(usedWidth, x - horizontalSpace);
            rowHeight = Math.max(rowHeight, h);
        }
        // No vertical spacing is added after the last row.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        int width = unbounded ? usedWidth + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout repeats the measuring walk against the final width. Both loops must keep the same
        // wrapping rule, or children would be placed outside the rows that were measured.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + verticalSpace;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + horizontalSpace;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
