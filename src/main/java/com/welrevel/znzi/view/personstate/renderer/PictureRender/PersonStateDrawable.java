/*
 * Draws one of three state bitmaps, decoded once in the constructor and keyed by the level
 * constants, stretched to fill the drawable's bounds. onBoundsChange builds a matrix from the
 * bitmap of the current level, and draw paints that same bitmap through it. So the level must be
 * set before the bounds change, or the matrix is built for another bitmap's size. Any level other
 * than the three keys finds no bitmap.
 */
package com.welrevel.znzi.view.personstate.renderer.PictureRender;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.welrevel.znzi.R;

public class PersonStateDrawable extends Drawable {
    private static final String TAG = "PersonStateDrawable";

    /**
     * The level values are also the keys of mBitMaps. Callers pass them to setLevel to pick an
     * image.
     */
    static final int STATE_HEALTH = 100;
    static final int STATE_WARN = 50;
    static final int STATE_ERROR = 20;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SparseArray<Bitmap> mBitMaps = new SparseArray<>();
    private Matrix mMatrix = new Matrix();

    PersonStateDrawable(Resources res) {
        mBitMaps.put(STATE_HEALTH, BitmapFactory.decodeResource(res, R.drawable.ps_health));
        mBitMaps.put(STATE_WARN, BitmapFactory.decodeResource(res, R.drawable.ps_warn));
        mBitMaps.put(STATE_ERROR, BitmapFactory.decodeResource(res, R.drawable.ps_error));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        mMatrix.reset();
        // Each axis is scaled separately, so the image may be stretched. Example: bounds 120 wide
        // over a 60-wide bitmap gives sx = 2.
        float sx = (float) bounds.width() / mBitMaps.get(getLevel()).getWidth();
        float sy = (float) bounds.height() / mBitMaps.get(getLevel()).getHeight();
        mMatrix.postScale(sx, sy);
        // The translation is applied after the scale so the offset is in screen pixels and is not
        // itself scaled.
        mMatrix.postTranslate(bounds.left, bounds.top);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(mBitMaps.get(getLevel()), mMatrix, mPaint);
    }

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
        return PixelFormat.TRANSLUCENT;
    }

}
