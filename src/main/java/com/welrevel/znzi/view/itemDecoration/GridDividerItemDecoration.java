/*
 * Draws grid dividers for a RecyclerView using a GridLayoutManager or StaggeredGridLayoutManager,
 * configured through the nested Builder. getItemOffsets spreads mVerticalSpan across the columns
 * so every cell gives up the same width, and adds mHorizonSpan below each row, optionally leaving
 * it off the last. onDrawOver then paints one ColorDrawable into those gaps: a horizontal bar
 * under each child and a vertical bar to the right of children outside the last column. Span count
 * comes from the layout manager, and the last-row test in getResult removes the header from both
 * position and item count when hasHeader is set.
 */
package com.welrevel.znzi.view.itemDecoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * recyclerView网格分割线
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * One ColorDrawable is reused for every bar, with its bounds set before each draw.
     */
    private final Drawable mDivider;
    /**
     * Controls both the gap reserved under the last row and whether a line is drawn there.
     */
    private final boolean mShowLastLine;
    private final boolean mShowLastVerticalLine;

    /**
     * mHorizonSpan is the thickness of horizontal bars and row gaps; mVerticalSpan is the width of
     * vertical bars and the total column spacing.
     */
    private final int mHorizonSpan;
    private final int mVerticalSpan;
    private final boolean drawHorizontal;
    private final boolean drawVertical;
    /**
     * The vertical insets trim the top and bottom of vertical bars; the horizontal insets trim the
     * left and right ends of horizontal bars.
     */
    private final int mVerticalLeftInset;
    private final int mVerticalRightInset;
    private final int mHorizontalLeftInset;
    private final int mHorizontalRightInset;
    private final boolean hasHeader;

    /**
     * Reached only through Builder.build.
     */
    private GridDividerItemDecoration(int horizonSpan, int verticalSpan, int color, boolean showLastLine,
                                      boolean showLastVerticalLine, boolean drawHorizontal, boolean drawVertical,
                                      int verticalLeftInset, int verticalRightInset,
                                      int horizontalLeftInset, int horizontalRightInset, boolean hasHeader) {
        this.mHorizonSpan = horizonSpan;
        this.mShowLastLine = showLastLine;
        this.mShowLastVerticalLine = showLastVerticalLine;
        this.mVerticalSpan = verticalSpan;
        this.drawHorizontal = drawHorizontal;
        this.drawVertical = drawVertical;
        this.mVerticalLeftInset = verticalLeftInset;
        this.mVerticalRightInset = verticalRightInset;
        this.mHorizontalLeftInset = horizontalLeftInset;
        this.mHorizontalRightInset = horizontalRightInset;
        this.hasHeader = hasHeader;
        mDivider = new ColorDrawable(color);
    }

    /**
     * Drawn after the children, so the bars paint on top of them.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (drawHorizontal) {
            drawHorizontal(c, parent);
        }

        if (drawVertical) {
            drawVertical(c, parent);
        }
    }

    /**
     * 绘制横向 item 分割线
     *
     * @param canvas c
     * @param parent r
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();

        // When hasHeader is set, the item at layout position 0 is taken to be the header.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildLayoutPosition(child);
            if (hasHeader && position == 0) {
                continue;
            }

            // The last row here is judged by layout position and adapter item count.
            if (isLastRaw(parent, position, getSpanCount(parent), parent.getAdapter().getItemCount())) { // 如果是最后一行，则不需要绘制底部
                if (!mShowLastLine) {
                    continue;
                }
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar spans the child's width plus its side margins, trimmed by the horizontal
            // insets, and sits just below the child's bottom margin with thickness mHorizonSpan.
            final int left = child.getLeft() - params.leftMargin + mHorizontalLeftInset;
            final int right = child.getRight() + params.rightMargin - mHorizontalRightInset;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mHorizonSpan;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    /**
     * 绘制纵向 item 分割线
     *
     * @param canvas c
     * @param parent r
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final int adapterPosition;

            // Without a header one is added, making positions 1-based; with a header the header is
            // already 0, so the first item is 1 either way.
            if (hasHeader) {
                adapterPosition = parent.getChildViewHolder(child).getAdapterPosition();
            } else {
                adapterPosition = parent.getChildViewHolder(child).getAdapterPosition() + 1;
            }

            if (hasHeader && adapterPosition == 0) {
                continue;
            }

            // With span 3 and no header, adapter positions 0, 1 and 2 become 1, 2 and 3, and 3 % 3
            // == 0 skips the third column.
            if (adapterPosition % getSpanCount(parent) == 0) { // 如果是最后一列，则不需要绘制右边
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar runs from the child's top to its bottom plus mHorizonSpan, so it meets the
            // horizontal bar below; the vertical insets shorten each end.
            final int top = child.getTop() - params.topMargin + mVerticalLeftInset;
            final int bottom = child.getBottom() + params.bottomMargin + mHorizonSpan - mVerticalRightInset;
            final int left = child.getRight() + params.rightMargin;
            int right = left + mVerticalSpan;

            // For the last child in drawing order with mShowLastVerticalLine off, right equals
            // left and the bar has zero width.
            if (i == childCount - 1) {
                if (!mShowLastVerticalLine) {
                    right = right - mVerticalSpan;
                }
            }

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.Adapter adapter = parent.getAdapter();

        // With no adapter, outRect is left untouched.
        if (adapter == null) {
            return;
        }
        final int spanCount = getSpanCount(parent);
        // The column is taken from this layout position less the header, if there is one.
        final int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        if (position < 0) {
            return;
        }

        final int itemCount = adapter.getItemCount();
        final int column = hasHeader && position > 0 ? position - 1 : position;
        // With span 3 and mVerticalSpan 30, columns get left/right of 0/20, 10/10 and 20/0, so
        // each cell loses 20 and each gap between neighbours totals 30.
        final int left = (column % spanCount) * mVerticalSpan / spanCount;
        final int right = mVerticalSpan - (column % spanCount + 1) * mVerticalSpan / spanCount;
        // Top is always 0; the bottom gets mHorizonSpan except on the last row when mShowLastLine
        // is off.
        outRect.set(left, 0, right, isLastRaw(parent, position, spanCount, itemCount) ?
                mShowLastLine ? mHorizonSpan : 0 : mHorizonSpan);
    }

    /**
     * 获取列数
     *
     * @param parent r
     * @return 列数
     */
    private int getSpanCount(RecyclerView parent) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Stays -1 for any layout manager other than the two grid types.
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }

    /**
     * 是否是最后一行
     *
     * @param parent     r
     * @param pos        item 的索引
     * @param spanCount  列数
     * @param childCount item 个数
     * @return 最后一行返回 true
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        // Grids and vertical staggered grids use the row arithmetic in getResult; any other
        // manager returns false.
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return getResult(pos, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return getResult(pos, spanCount, childCount);
            } else {
                // In a horizontal staggered grid this is true whenever pos + 1 is a multiple of
                // spanCount, e.g. positions 1, 3 and 5 for span 2.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * With 7 items and span 3, remainCount is 1 and only index 6 is last; with 6 items it is 0 and
     * indexes 3 to 5 are last. With a header, a count of 8 and pos 7 become 7 and 6.
     */
    private boolean getResult(int pos, int spanCount, int childCount) {

        if (hasHeader) {
            pos -= 1;
            childCount -= 1;
        }

        final int remainCount = childCount % spanCount; // 计算最后一行可能出现的不足一行的情况

        if (remainCount == 0) {
            if (pos >= childCount - spanCount) {
                return true;
            }
        } else {
            if (pos >= childCount - remainCount) {
                return true;
            }
        }

        return false;
    }

    /**
     * Defaults: both spans 0, white colour, both directions drawn, last horizontal line shown,
     * last vertical line hidden, no header.
     */
    public static class Builder {
        private final Context mContext;
        private final Resources mResources;

        private boolean mShowLastLine;
        private boolean mShowLastVerticalLine;
        private int mHorizonSpan;
        private int mVerticalSpan;
        private int mColor;
        private boolean drawHorizontal;
        private boolean drawVertical;
        private int mVerticalLeftInset;
        private int mVerticalRightInset;
        private int mHorizontalLeftInset;
        private int mHorizontalRightInset;
        private boolean hasHeader;

        public Builder(Context context) {
            mContext = context;
            mResources = context.getResources();
            mShowLastLine = true;
            mShowLastVerticalLine = false;
            mHorizonSpan = 0;
            mVerticalSpan = 0;
            mColor = Color.WHITE;
            drawHorizontal = true;
            drawVertical = true;
            mVerticalLeftInset = 0;
            mVerticalRightInset = 0;
            mHorizontalLeftInset = 0;
            mHorizontalRightInset = 0;
            hasHeader = false;
        }

        public Builder setColorResource(@ColorRes int id) {
            // The colour resource is resolved at once through the builder's context.
            setColor(ContextCompat.getColor(mContext, id));
            return this;
        }

        public Builder setColor(@ColorInt int color) {
            mColor = color;
            return this;
        }

        public Builder setVerticalSpan(@DimenRes int id) {
            // Reads the dimension resource as whole pixels.
            mVerticalSpan = mResources.getDimensionPixelSize(id);
            return this;
        }

        public Builder setVerticalSpan(float spanValue) {
            DisplayMetrics dm = mResources.getDisplayMetrics();
            // COMPLEX_UNIT_PX returns the value unchanged, so this only truncates, e.g. 1.5
            // becomes 1.
            mVerticalSpan = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, spanValue, dm);
            return this;
        }

        public Builder setHorizontalSpan(@DimenRes int id) {
            mHorizonSpan = mResources.getDimensionPixelSize(id);
            return this;
        }

        public Builder setHorizontalSpan(float spanValue) {
            DisplayMetrics dm = mResources.getDisplayMetrics();
            mHorizonSpan = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, spanValue, dm);
            return this;
        }

        public Builder setShowLastHorizontalLine(boolean showLastLine) {
            this.mShowLastLine = showLastLine;
            return this;
        }

        public Builder setShowLastVerticalLine(boolean showLastVerticalLine) {
            this.mShowLastVerticalLine = showLastVerticalLine;
            return this;
        }

        public Builder setDrawHorizontal(boolean drawHorizontal) {
            this.drawHorizontal = drawHorizontal;
            return this;
        }

        public Builder setDrawVertical(boolean drawVertical) {
            this.drawVertical = drawVertical;
            return this;
        }

        public Builder setVerticalLeftInset(int verticalLeftInset) {
            this.mVerticalLeftInset = verticalLeftInset;
            return this;
        }

        public Builder setVerticalRightInset(int verticalRightInset) {
            this.mVerticalRightInset = verticalRightInset;
            return this;
        }

        public Builder setHorizontalLeftInset(int horizontalLeftInset) {
            this.mHorizontalLeftInset = horizontalLeftInset;
            return this;
        }

        public Builder setHorizontalRightInset(int horizontalRightInset) {
            this.mHorizontalRightInset = horizontalRightInset;
            return this;
        }

        public Builder setHasHeader(boolean hasHeader) {
            this.hasHeader = hasHeader;
            return this;
        }

        /**
         * Passes the current values, so later setter calls on this builder do not affect a
         * decoration already built.
         */
        public GridDividerItemDecoration build() {
            return new GridDividerItemDecoration(mHorizonSpan, mVerticalSpan, mColor, mShowLastLine,
                    mShowLastVerticalLine, drawHorizontal, drawVertical,
                    mVerticalLeftInset, mVerticalRightInset, mHorizontalLeftInset, mHorizontalRightInset, hasHeader);
        }
    }
}
