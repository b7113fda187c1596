/*
 * Glide bitmap transformation that tints every non-transparent pixel with one colour. It draws the
 * source into a pooled bitmap of the same size through a SRC_ATOP colour filter. equals, hashCode
 * and the disk-cache key all include the colour, so Glide keeps separate cache entries per colour.
 */
package com.welrevel.znzi.view.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Lays a colour (usually translucent) over the image.
 */
public class ColorFilterTransformation extends BitmapTransformation {
    private static final String ID = "com.welrevel.znzi.view.transformation.ColorFilterTransformation";
    private final int color;

    public ColorFilterTransformation(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Some bitmaps report a null config, so ARGB_8888 stands in for them.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // The result keeps the source's size; outWidth and outHeight are not used.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_ATOP keeps the source alpha: transparent areas stay transparent, and the colour
        // covers opaque areas by its own alpha.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorFilterTransformation && ((ColorFilterTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + color * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The colour is appended as its decimal int, e.g. -16777216 for opaque black, so different
        // colours give different keys.
        messageDigest.update((ID + color).getBytes(Charset.defaultCharset()));
    }
}
