/*
 * Draws a scatter-chart point as a fixed bitmap instead of a vector shape. The bitmap is loaded
 * once from a drawable resource and scaled to a 20 dp square when the renderer is built. After
 * that it is drawn at every point the chart passes to renderShape.
 */
package com.welrevel.znzi.utils.chartUtils.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.tsy.sdk.myutil.DeviceUtils;
import com.welrevel.znzi.utils.ViewUtils;

public class DrawableShapeRenderer implements IShapeRenderer {
    /**
     * Shared by every renderShape call; it stays null if the drawable could not be loaded.
     */
    private Bitmap mBitmap;
    private static final String TAG = "DrawableShapeRenderer";

    public DrawableShapeRenderer(Context context, int imgId) {
        init(context, imgId);
    }

    private void init(Context context, int imgId) {
        Drawable drawable = ContextCompat.getDrawable(context, imgId);
        // A missing drawable leaves mBitmap null, and renderShape then draws nothing.
        if (drawable == null) return;
        mBitmap = ViewUtils.drawableToBitmap(drawable);
        // Both sides are converted from 20 dp to pixels, so the marker stays the same physical
        // size on any screen density.
        mBitmap = ViewUtils.zoomBitmap(mBitmap, DeviceUtils.dip2px(context, 20), DeviceUtils.dip2px(context, 20));
    }

    @Override
    public void renderShape(Canvas c, IScatterDataSet dataSet, ViewPortHandler viewPortHandler, float posX, float posY, Paint renderPaint) {
        if (mBitmap == null) return;
        Log.e(TAG, "X: " + posX + ", Y: " + posY);
        // The bitmap's top-left corner is moved up and left by a fixed 28 pixels, not by half the
        // bitmap's actual size.
        c.drawBitmap(mBitmap, posX - 28, posY - 28, renderPaint);
    }
}
