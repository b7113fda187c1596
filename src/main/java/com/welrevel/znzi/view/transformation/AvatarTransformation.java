/*
 * Glide bitmap transformation that puts an avatar onto a mark drawable. The drawable is scaled to
 * the output size and fills the whole bitmap. The source image is scaled to a fixed square, cut to
 * a circle and placed near the bottom centre. Both draws share one anti-aliased Paint, and its
 * shader is swapped between them. When the drawable id resolves to nothing, the input is returned
 * untouched. The cache key, equals and hashCode all depend only on the mark drawable id.
 */
package com.welrevel.znzi.view.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.ViewUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * @Description：Glide transform
 */
public class AvatarTransformation extends BitmapTransformation {
    /**
     * Class ID string; its bytes, followed by the mark drawable id, are what updateDiskCacheKey
     * writes into the disk cache key.
     */
    private static final String ID = "com.welrevel.znzi.view.transformation.AvatarTransformation";
    private static final byte[] ID_BYTE = ID.getBytes(Charset.defaultCharset());
    private Context context;
    private int markDrawableID = 0;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The context is kept so that each transform call can resolve the mark drawable and the three
     * dimension resources.
     */
    public AvatarTransformation(Context context, int markDrawableID) {
        this.context = context;
        this.markDrawableID = markDrawableID;
    }
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap markBitmap;
        Drawable drawable = ContextCompat.getDrawable(context, markDrawableID);
        if (drawable != null) {
            markBitmap = ViewUtils.drawableToBitmapCustomSize(drawable, outWidth, outHeight);
        } else {
            markBitmap = null;
        }
        Bitmap bitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (markBitmap != null) {
            BitmapShader bitmapShader = new BitmapShader(markBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(bitmapShader);
            canvas.drawRect(new Rect(0, 0, outWidth, outHeight), paint);

            int headSize = context.getResources().getDimensionPixelSize(R.dimen.size43);
            int marginBottom = context.getResources().getDimensionPixelSize(R.dimen.size5);
            int horizontalOffset = context.getResources().getDimensionPixelSize(R.dimen.size1);
            Bitmap avatarBitmap = ViewUtils.zoomBitmap(toTransform, headSize, headSize);
            canvas.save();
            // Centres the circle horizontally, shifted right by half the offset, and lifts it
            // marginBottom above the bottom edge. For example, with a 100x100 output, headSize 43,
            // offset 1 and margin 5 px, the circle's box starts at (29, 52).
            canvas.translate((outWidth - headSize + horizontalOffset) / 2f, outHeight - headSize - marginBottom);
            BitmapShader avatarBitmapShader = new BitmapShader(avatarBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(avatarBitmapShader);
            // Drawn at the translated origin, so a circle of diameter headSize exactly covers the
            // zoomed avatar, which the shader maps from (0, 0).
            canvas.drawCircle(headSize / 2f, headSize / 2f, headSize / 2f, paint);
            canvas.restore();
            return bitmap;
        } else {
            return toTransform;
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTE);
        // The id is written as four big-endian bytes, so each distinct drawable id yields distinct
        // key bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(markDrawableID).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AvatarTransformation) {
            return ((AvatarTransformation) o).markDrawableID == markDrawableID;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hash derived from the mark drawable id, consistent with equals.
        return -1115642247 + 31 * markDrawableID;
    }
}
