/*
 * Glide transformation that redraws the source into a same-size pooled bitmap through a
 * zero-saturation colour matrix. Colour is removed while brightness and alpha are kept. It takes
 * no parameters, so all instances are equal and share one fixed memory and disk cache key.
 */
package com.welrevel.znzi.view.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Turns the image grey.
 */
public class GrayscaleTransformation extends BitmapTransformation {
    private static final String ID = "com.welrevel.znzi.view.transformation.GrayscaleTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A null source config falls back to ARGB_8888 for the pooled bitmap.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance; 1 would leave the image unchanged.
        matrix.setSaturation(0f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GrayscaleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A constant key is enough, since every instance gives the same output.
        messageDigest.update(ID.getBytes(Charset.defaultCharset()));
    }
}
