/*
 * A ViewPager that decides horizontal interception by comparing the finger with the point where it
 * went down. When the gesture pushes past the first or last page, the pager returns false and does
 * not claim it. On ACTION_DOWN the start is stored in mLastX/mLastY. Each move is compared with
 * that start through the private helpers. A mostly horizontal move between pages is claimed at
 * once, and any other move falls through to ViewPager's own logic.
 */
package com.welrevel.znzi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

// 首页右滑、末页左滑时不拦截触摸事件
public class SwipeViewPager extends ViewPager {
    private final static String TAG = "SwipeViewPager";
    /**
     * The start point is updated only on ACTION_DOWN, so every later move is measured from where
     * the finger first went down.
     */
    private int mLastX;
    private int mLastY;
    public SwipeViewPager(Context context) {
        this(context, null);
    }
    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                Log.e(TAG, "手指按下，记录下坐标[" + x + ", " + y + "]");
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100,200) and a move to (160,220) gives |dx|=60 and |dy|=20, so
                // it counts as horizontal and the page checks below run.
                if (isHorizontalScroll(x, y)) {
                    if (isReactFirstPage()&& isScrollRight(x)) {
                        Log.e(TAG, "第一页->右滑]");
                        // Returning here skips super, so ViewPager does not take the gesture and
                        // its children keep receiving it.
                        return false;
                    } else if (isReachLastPage()&& isScrollLeft(x)) {
                        Log.e(TAG, "最后一页->左滑");
                        return false;
                    } else {
                        Log.e(TAG, "other");
                        // Returning true intercepts the gesture for the pager as soon as the move
                        // is mostly horizontal, ahead of ViewPager's own slop check.
                        return true;
                    }
                }
                break;
        }
        // ACTION_DOWN always reaches this line, so ViewPager still records its own start state.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 判断是否是水平滚动，水平距离要大于大于垂直距离
     * @param x 手指当前的横坐标
     * @param y 手指当前的竖坐标
     * @return true 如果水平滚动，false如果不是水平滚动
     */
    private boolean isHorizontalScroll(int x, int y) {
        // Equal distances count as not horizontal, so a perfectly diagonal move is left to
        // ViewPager.
        return Math.abs(y - mLastY) < Math.abs(x - mLastX) ;
    }
    /**
     * 判断是否是第一页
     * @return true 是第一页 false不是第一页
     */
    private boolean isReactFirstPage() {
        return getCurrentItem() == 0;
    }
    /**
     * 判断是否是最后一页
     * @return true 是 false不是
     */
    private boolean isReachLastPage() {
        PagerAdapter adapter = getAdapter();
        // With no adapter this is never the last page; with 5 pages only item 4 matches, and with
        // an empty adapter the target is -1, which the current item never equals.
        if (adapter != null && adapter.getCount() - 1 == getCurrentItem()) {
            return true;
        }
        return false;
    }
    /**
     * 判断手势是否向左滑动
     *
     * @return true 是
     */
    private boolean isScrollLeft(int x) {
        return x - mLastX < 0;
    }
    /**
     * 判断手势是否向右滑动
     *
     * @return true 是
     */
    private boolean isScrollRight(int x) {
        return x - mLastX > 0;
    }
}
