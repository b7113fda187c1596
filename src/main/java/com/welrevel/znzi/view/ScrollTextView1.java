/*
 * A TextView that lets its parent take a vertical drag only once the text can no longer scroll in
 * the finger's direction, so scrollable text can sit inside a scrolling container.
 */
package com.welrevel.znzi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ScrollTextView1 extends TextView {
    private float lastY = 0;


    public ScrollTextView1(Context context) {
        super(context);
    }

    public ScrollTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Blocking the parent from the start means it cannot claim the gesture before the
                // first move is judged here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                float deltaY = lastY - currentY;
                // lastY is set only on ACTION_DOWN, so the direction is measured from the down
                // point; a finger moving up gives a positive deltaY, which asks whether the
                // content can scroll down.
                int direction = deltaY > 0 ? 1 : -1;
                // Once the text reaches its end in that direction, interception is allowed again
                // and the parent can take over the drag.
                getParent().requestDisallowInterceptTouchEvent(canScrollVertically(direction));
                break;
        }
        return super.onTouchEvent(event);
    }
}
