/*
 * A text view whose typeface is an icon font loaded from the app assets, so the code text it is
 * given draws as glyphs.
 */
package com.welrevel.znzi.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context) {
        // Both shorter constructors delegate here with defStyleAttr 0, so every creation path
        // applies the font.
        this(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The font file is read again for each instance that is created.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        this.setTypeface(typeface);
    }


}
