/*
 * Keeps a TextView from treating a drag as a tap: once the finger moves more than 10 pixels on
 * either axis from where it went down, the release is consumed and performClick returns without
 * clicking, and ACTION_DOWN resets the flag for each new gesture.
 */
package com.welrevel.znzi.business.Home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ScrollableTextView extends TextView {

    private boolean isScrolling = false;

    private static final int TOUCH_SLOP_THRESHOLD = 10; // 阈值，滑动超过这个值判定为滑动事件


    private float startX;
    private float startY;


    public ScrollableTextView(Context context) {
        super(context);
    }

    public ScrollableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                isScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getX() - startX;
                float deltaY = event.getY() - startY;
                // The comparison is strict, so a move of exactly 10 still counts as a tap; dx 12
                // with dy 3 marks scrolling.
                if (Math.abs(deltaX) > TOUCH_SLOP_THRESHOLD || Math.abs(deltaY) > TOUCH_SLOP_THRESHOLD) {
                    isScrolling = true;
                    return super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isScrolling) {
                    // Returning true without calling super keeps TextView from handling the
                    // release, where a click would fire.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    // 滑动过程中不触发点击
    @Override
    public boolean performClick() {
        if (isScrolling) {
            return true;
        } else {
            return super.performClick();
        }
    }
}
