/*
 * A radio button set up as a single-line, endlessly repeating marquee. It reports itself as always
 * focused, so the text keeps scrolling even when another view has focus.
 */
package com.welrevel.znzi.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.welrevel.znzi.R;

public class ScrollRadioButton extends AppCompatRadioButton {

    public ScrollRadioButton(Context context) {
        this(context, null);
    }

    public ScrollRadioButton(Context context, AttributeSet attrs) {
        // Passing the radio button style attribute keeps the default radio look when the view is
        // inflated from XML.
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public ScrollRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroll();
    }

    /**
     * Called from the three-argument constructor, which the other two constructors chain to, so
     * every instance gets this setup.
     */
    private void initScroll() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 is TextView's value for repeating the marquee indefinitely.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
