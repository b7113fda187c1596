/*
 * Takes every touch away from its children and slides its first child to the right with the
 * finger, never to the left of where it started. On release or cancel the child snaps back. A
 * release more than half the layout's width to the right of the press point calls the
 * OnReleasedListener.
 */
package com.welrevel.znzi.business.Home.RunningMan.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The lock-screen bar of a run: sliding a finger more than half its width to the right unlocks.
 */
public class SlideToUnlockScreenLinearLayout extends LinearLayout {
    private OnReleasedListener onReleasedListener;
    private float downX;

    public interface OnReleasedListener {
        void onReleased();
    }

    public SlideToUnlockScreenLinearLayout(Context context) {
        super(context);
    }

    public SlideToUnlockScreenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideToUnlockScreenLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnReleasedListener(OnReleasedListener listener) {
        this.onReleasedListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes every gesture to onTouchEvent here, so child views never receive
        // touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press point, in this view's coordinates; both the drag offset and the
                // release distance are measured from it.
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A leftward drag gives a negative difference, which clamps to 0 so the child
                // stays in place.
                float dx = Math.max(0, event.getX() - downX);
                if (getChildCount() > 0) {
                    getChildAt(0).setTranslationX(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getChildCount() > 0) {
                    // Snaps back on every release or cancel, whether or not the unlock fires.
                    getChildAt(0).setTranslationX(0);
                }
                // With width 600 the finger must travel more than 300 px; exactly 300 does not
                // unlock. A cancel never unlocks.
                if (event.getAction() == MotionEvent.ACTION_UP && event.getX() - downX > getWidth() / 2f
                        && onReleasedListener != null) {
                    onReleasedListener.onReleased();
                }
                return true;
            default:
                // Other actions, such as a second finger's pointer events, go to LinearLayout's
                // own handling.
                return super.onTouchEvent(event);
        }
    }
}
