/*
 * Gives subclasses one anti-aliased Paint to draw with. Alpha and colour filter set on the
 * drawable go straight to that paint.
 */
package com.welrevel.znzi.view.newpersonstate.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import fx.common.utils.LogUtil;

/**
 * Base of the person-state drawables: a shared paint and a logger; subclasses draw.
 */
public abstract class BaseDrawable extends Drawable {

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final LogUtil mLogUtil = LogUtil.Companion.getInstance(LogUtil.Level.Debug, getClass().getSimpleName());

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported translucent whatever alpha or filter is set.
        return PixelFormat.TRANSLUCENT;
    }
}
