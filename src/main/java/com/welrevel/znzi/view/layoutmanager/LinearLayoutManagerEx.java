/*
 * Lets callers make a LinearLayoutManager lay out a chosen number of extra pages beyond the
 * visible area on both sides. setOffscreenPageLimit stores the count and asks the RecyclerView for
 * a new layout. The framework then calls calculateExtraLayoutSpace, which multiplies the count by
 * getPageSize, the RecyclerView's inner size along the scroll axis. The RecyclerView is held
 * weakly; once it is gone, the page size is 0 and no relayout is requested.
 */
package com.welrevel.znzi.view.layoutmanager;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * 添加或减少预加载View的数量
 */
public class LinearLayoutManagerEx extends LinearLayoutManager {

    /**
     * 注解
     */
    @IntDef({OFFSCREEN_PAGE_LIMIT_DEFAULT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OffscreenPageLimit {
    }

    /**
     * 不修改预加载数量
     */
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    /**
     * This should be the RecyclerView the manager is attached to, since its size and padding
     * define one page.
     */
    private final WeakReference<RecyclerView> mRecyclerView;
    private @OffscreenPageLimit
    int mOffscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;

    public LinearLayoutManagerEx(Context context, RecyclerView recyclerView) {
        super(context);
        mRecyclerView = new WeakReference<>(recyclerView);
    }

    /**
     * 前后预留空间=offscreenPageLimit*pageSize
     */
    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        final int offscreenPageLimit = getOffscreenPageLimit();
        // The default value leaves extra space to LinearLayoutManager's own rule. Otherwise index
        // 0 (start) and index 1 (end) both get the limit times the page size, so limit 2 with a
        // 1040 px page gives 2080 px on each side.
        if (offscreenPageLimit == OFFSCREEN_PAGE_LIMIT_DEFAULT) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        } else {
            //前后预留空间
            extraLayoutSpace[1] = extraLayoutSpace[0] = offscreenPageLimit * getPageSize();
        }
    }

    /**
     * 设置预加载的页数
     *
     * @param limit OFFSCREEN_PAGE_LIMIT_DEFAULT采用原来的预加载量，其他正数可指定预加载的页数
     */
    public void setOffscreenPageLimit(int limit) {
        // Accepts -1 or any positive count. Zero and other negatives throw before any state
        // changes.
        if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) {
            throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
        }
        mOffscreenPageLimit = limit;
        final RecyclerView recyclerView = getRecycleView();
        if (recyclerView != null) {
            // The new layout pass makes calculateExtraLayoutSpace run with the updated limit.
            recyclerView.requestLayout();
        }
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    private RecyclerView getRecycleView() {
        return mRecyclerView != null ? mRecyclerView.get() : null;
    }

    private int getPageSize() {
        final RecyclerView recyclerView = getRecycleView();
        if (recyclerView != null) {
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                // For horizontal scrolling this is width minus horizontal padding, so 1080 wide
                // with 20 padding per side gives 1040. Otherwise it is height minus vertical
                // padding.
                return recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
            }
            return recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
        }
        return 0;
    }
}
