/*
 * Glide bitmap transformation that redraws the source through a shader into a pooled bitmap of the
 * output size, clipped to a rectangle with equal-radius rounded corners. The radius is fixed per
 * instance and is the only value behind the cache key, equals and hashCode.
 */
package com.welrevel.znzi.view.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * @Description： round corner map
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private static final String ID = "com.welrevel.znzi.view.transformation.RoundedCornersTransformation";
    private static final byte[] ID_BYTE = ID.getBytes(Charset.defaultCharset());
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int roundingRadius;

    public RoundedCornersTransformation(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundedCorners(pool, toTransform, outWidth, outHeight);
    }

    private Bitmap roundedCorners(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap bitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        // The same radius is used on both axes, so corners are circular arcs. A radius of 0 gives
        // square corners, and half the side of a square output gives a circle.
        canvas.drawRoundRect(new RectF(0, 0, outWidth, outHeight), roundingRadius, roundingRadius, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTE);
        // The radius is appended as four big-endian bytes after the class id bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).roundingRadius == roundingRadius) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal radii give equal strings and sums, which keeps hashCode in step with equals.
        return (ID + roundingRadius).hashCode() + roundingRadius;
    }
}
