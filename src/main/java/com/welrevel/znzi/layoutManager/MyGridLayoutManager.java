/*
 * A GridLayoutManager whose vertical scrolling can be switched off at run time while layout and
 * spans work as usual.
 */
package com.welrevel.znzi.layoutManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {
    /**
     * Starts true, so the manager scrolls like its superclass until setScrollEnabled(false) is
     * called.
     */
    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        isScrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold: a false flag blocks vertical scrolling, and a horizontal grid still gets
        // false from the superclass.
        return isScrollEnabled && super.canScrollVertically();
    }
}
