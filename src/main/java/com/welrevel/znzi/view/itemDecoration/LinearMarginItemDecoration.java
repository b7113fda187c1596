/*
 * Supplies spacing for each item of a RecyclerView laid out by a LinearLayoutManager, choosing
 * offsets from the item's adapter position and the manager's orientation. getItemOffsets reads the
 * position and the item count, then hands off to verticalSpacing or horizontalSpacing, which fill
 * outRect from the four margins fixed at construction. Without edges, the outer side of the first
 * and last items gets no margin, so neighbours sit two margins apart. With edges, only the first
 * item gets the leading margin and every item gets the trailing one.
 */
package com.welrevel.znzi.view.itemDecoration;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linearlayoutmanager中间间距
 * 最后一个元素右边间距归零
 */
public class LinearMarginItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "LMItemDecoration";

    /**
     * Margins are in pixels. Which sides an item actually receives depends on the orientation, its
     * position and isIncludeEdge.
     */
    private final int leftMargin;
    private final int topMargin;
    private final int rightMargin;
    private final int bottomMargin;
    private final boolean isIncludeEdge;

    /**
     * 线性
     * 边缘无间距
     */
    public LinearMarginItemDecoration(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Without edges, the first item's leading side and the last item's trailing side get zero.
        this(leftMargin, topMargin, rightMargin, bottomMargin, false);
    }

    /**
     * 线性
     *
     * @param isIncludeEdge 是否包含边缘，首尾是否有间距
     */
    public LinearMarginItemDecoration(int leftMargin, int topMargin, int rightMargin, int bottomMargin, boolean isIncludeEdge) {
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
        this.isIncludeEdge = isIncludeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base implementation zeroes outRect, so an early return or an unsupported layout
        // manager leaves the item with no offsets.
        super.getItemOffsets(outRect, view, parent, state);
        int curPos = parent.getChildAdapterPosition(view);
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final int itemCount = adapter != null ? adapter.getItemCount() : 0;
        if (itemCount == 0) {
            return;
        }
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check and receive the
        // same linear offsets.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (RecyclerView.VERTICAL == linearLayoutManager.getOrientation()) {
                //垂直
                verticalSpacing(outRect, curPos, itemCount);
            } else if (linearLayoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
                //水平布局
                horizontalSpacing(outRect, curPos, itemCount);
            }
        } else {
            Log.e(TAG, "Only suitable for LinearLayoutManager !!!");
        }
    }

    private void verticalSpacing(@NonNull Rect outRect, int curPos, int itemCount) {
        if (isIncludeEdge) {
            // Only position 0 gets topMargin, and every item gets bottomMargin, so neighbours are
            // bottomMargin apart. For example, top 4 and bottom 6 give 4 above the first item, 6
            // between items and 6 below the last.
            outRect.set(leftMargin, curPos == 0 ? topMargin : 0, rightMargin, bottomMargin);
        } else {
            // With top 4, bottom 6 and three items, positions 0, 1 and 2 get (0, 6), (4, 6) and
            // (4, 0), so neighbours are 10 apart. A single item takes the first branch and keeps
            // its bottom margin.
            if (curPos == 0) {
                //首个
                outRect.set(leftMargin, 0, rightMargin, bottomMargin);
            } else if (curPos == itemCount - 1) {
                //尾部
                outRect.set(leftMargin, topMargin, rightMargin, 0);
            } else {
                //中间
                outRect.set(leftMargin, topMargin, rightMargin, bottomMargin);
            }
        }
    }

    private void horizontalSpacing(@NonNull Rect outRect, int curPos, int itemCount) {
        if (isIncludeEdge) {
            // The same rule applies along x: only position 0 gets leftMargin and every item gets
            // rightMargin.
            outRect.set(curPos == 0 ? leftMargin : 0, topMargin, rightMargin, bottomMargin);
        } else {
            // With left 4 and right 6, neighbours are 10 apart, the first item has no left offset
            // and the last item has no right offset.
            if (curPos == 0) {
                //首个
                outRect.set(0, topMargin, rightMargin, bottomMargin);
            } else if (curPos == itemCount - 1) {
                //尾部
                outRect.set(leftMargin, topMargin, 0, bottomMargin);
            } else {
                //中间
                outRect.set(leftMargin, topMargin, rightMargin, bottomMargin);
            }
        }
    }
}
