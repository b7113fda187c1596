/*
 * Reserves a gap below each RecyclerView row and draws a divider line in it. getItemOffsets gives
 * every row except the one at the last position of mData a bottom offset of the line height.
 * onDraw then draws a line only under children whose bottom decoration height is non-zero, so the
 * last row normally gets no line. The line is inset by margin at both ends.
 */
package com.welrevel.znzi.business.Behavior.db;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * describe: 计划搜索条目间距
 */
public class PlanSearchItem extends RecyclerView.ItemDecoration {
    /**
     * Stroke width of the divider, and also the bottom offset in pixels (truncated to int in
     * getItemOffsets).
     */
    private float mLineHight;
    private Paint mPaint;
    private float margin;
    /**
     * Only its size is read, to find the last adapter position; it must hold the same number of
     * entries as the adapter.
     */
    private List mData;

    public PlanSearchItem(List data, float lineHight, int lineColor, float margin) {
        mLineHight = lineHight;
        mData = data;
        this.margin = margin;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(lineColor);
        mPaint.setStrokeWidth(mLineHight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        if (childCount == 0) return;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) return;
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int index = layoutManager.getBottomDecorationHeight(view);
            // A zero bottom decoration means no gap was reserved, which is the case for the last
            // row, so no line is drawn there.
            if (index == 0) continue;
            float startx = view.getLeft() + margin;
            float stopx = view.getRight() - margin;
            // A stroke is centred on its path, so y is offset by half the width to fill the gap.
            // With lineHight 2 the line is at bottom+1 and covers bottom..bottom+2.
            float y = view.getBottom() + mLineHight / 2;
            c.drawLine(startx, y, stopx, y, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildCount() == 0) return;
        // With 5 items, positions 0 to 3 get the gap and position 4 gets 0.
        if (((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition() < mData.size() - 1) {//非最后一个条目
            outRect.bottom = (int)mLineHight;
        } else {
            outRect.bottom = 0;
        }
    }
}
