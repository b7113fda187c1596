/*
 * A Button that always reports focus, so a marquee set through its attributes keeps running
 * without real focus.
 */
package com.welrevel.znzi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ScrollButton extends Button {

    public ScrollButton(Context context) {
        super(context);
    }

    public ScrollButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This class sets no ellipsize itself, so scrolling only happens when the layout or caller
     * selects marquee.
     */
    @Override
    public boolean isFocused() {
        return true;//始终视为获得焦点，使跑马灯持续滚动
    }
}
