/*
 * Glide bitmap transformation that cuts the source image to a circle. When a mark drawable id is
 * set, it also stamps that drawable, optionally rotated, into the top-right corner. With id 0 the
 * circle spans the output width; with a mark, the circle is shrunk toward the bottom centre to
 * leave room above it. One anti-aliased Paint is reused, and its shader is switched from the
 * source image to the mark bitmap between draws. The cache key, equals and hashCode are built from
 * the id, size and angle fields.
 */
package com.welrevel.znzi.view.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welrevel.znzi.utils.ViewUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * @Description： Glide: marked round pictures
 */
public class CircleMarkTransformation extends BitmapTransformation {
    private static final String ID = "com.welrevel.znzi.view.transformation.CircleMarkTransformation";
    private static final byte[] ID_BYTE = ID.getBytes(Charset.defaultCharset());
    private int markDrawableId = 0;
    private int markDrawableSize;
    private int rotateAngle = 0;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Context context;

    /**
     * Leaves markDrawableId at 0, so transforms draw only the plain circle.
     */
    public CircleMarkTransformation(Context context) {
        this.context = context;
    }

    public CircleMarkTransformation(Context context, int markDrawableID, int markDrawableSize) {
        this.context = context;
        this.markDrawableId = markDrawableID;
        this.markDrawableSize = markDrawableSize;
    }

    public CircleMarkTransformation(Context context, int markDrawableId, int markDrawableSize, int rotateAngle) {
        this.context = context;
        this.markDrawableId = markDrawableId;
        this.markDrawableSize = markDrawableSize;
        this.rotateAngle = rotateAngle;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return onDrawCircleMarkBitmap(pool, toTransform, outWidth, outHeight);
    }

    private Bitmap onDrawCircleMarkBitmap(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap bitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        if (markDrawableId == 0) {
            // The radius is half the output width, so a square output gets a circle touching all
            // four edges.
            canvas.drawCircle(outWidth / 2f, outHeight / 2f, outWidth / 2f, paint);
        } else {
            canvas.save();
            // Scaling by 0.9 about the bottom-centre point moves the circle down and in. For a
            // 100x100 output the circle becomes centre (50, 55) with radius 45, spanning y 10 to
            // 100. The shader scales with the canvas, so the image still fills the circle.
            canvas.scale(0.9f, 0.9f, outWidth / 2f, outHeight);
            canvas.drawCircle(outWidth / 2f, outHeight / 2f, outWidth / 2f, paint);
            canvas.restore();
            int drawnSize = markDrawableSize;
            Drawable drawable = ContextCompat.getDrawable(context, markDrawableId);
            if (drawable != null) {
                Bitmap markBitmap = ViewUtils.drawableToBitmapCustomSize(drawable, markDrawableSize, markDrawableSize);
                markBitmap = ViewUtils.rotateBitmap(rotateAngle, markBitmap);
                // The square drawn below uses the width of the rotated bitmap, not the requested
                // size; the field keeps the requested size for later calls.
                drawnSize = markBitmap.getWidth();
                BitmapShader markBitmapShader = new BitmapShader(markBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                paint.setShader(markBitmapShader);
            } else {
                // An id that resolves to no drawable ends the transform with this exception,
                // instead of returning the circle alone.
                throw new RuntimeException("Get drawable failure!!");
            }
            // Places the square flush with the top-right corner; a 100-wide output with a 30 px
            // mark covers x 70 to 100.
            int x = outWidth - drawnSize;
            int y = 0;
            canvas.save();
            canvas.translate(x, y);
            canvas.drawRect(0, 0, drawnSize, drawnSize, paint);
            canvas.restore();
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTE);
        // All three fields go in as text joined by underscores; for example, id 5, size 30 and
        // angle 90 give 5_30_90.
        messageDigest.update((markDrawableId + "_" + markDrawableSize + "_" + rotateAngle).getBytes(Charset.defaultCharset()));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CircleMarkTransformation && ((CircleMarkTransformation) o).markDrawableId == markDrawableId
                && ((CircleMarkTransformation) o).markDrawableSize == markDrawableSize
                && ((CircleMarkTransformation) o).rotateAngle == rotateAngle) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hash uses only markDrawableId, one of the fields equals compares, so equal instances hash
        // alike.
        return (ID + markDrawableId).hashCode() + markDrawableId;
    }
}
