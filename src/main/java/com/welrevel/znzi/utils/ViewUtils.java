/*
 * Bitmap helpers that draw a Drawable into a new bitmap at its own size or a given size, scale or
 * rotate a bitmap, and recycle one. Also a generic helper that edits a view's LayoutParams through
 * a callback and applies them back.
 */
package com.welrevel.znzi.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.arch.core.util.Function;

public class ViewUtils {

    private static final String TAG = "ViewUtils";

    /*
     * 获取自定义Drawable的bitmap
     * */
    public static Bitmap drawableToBitmapCustomSize(Drawable drawable, int width, int height) {
        return drawable2Bitmap(drawable, width, height);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables with no intrinsic size report -1 here, and `createBitmap` rejects sizes that
        // are not positive, so these need the custom-size method.
        return drawable2Bitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    private static Bitmap drawable2Bitmap(Drawable drawable, int w, int h) {
        // -1 is `PixelFormat.OPAQUE`, so opaque drawables get RGB_565 with no alpha and all others
        // get ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // This sets the drawable's own bounds, which stay changed after the call for anywhere else
        // it is drawn.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap zoomBitmap(Bitmap origin, int newWidth, int newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        // The float cast keeps fractions: a width of 400 scaled to 200 gives 0.5, where integer
        // division would give 0.
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Filtering smooths the scaled pixels. `origin` is left as it is and not recycled, unlike
        // in `rotateBitmap`.
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    /**
     * 根据方向处理图片
     */
    public static Bitmap rotateBitmap(int orientation, Bitmap cameraBitmap) {
        // `orientation` is in degrees. At 0 the same instance is returned and nothing is recycled.
        if (orientation == 0) return cameraBitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        Bitmap bitmap = Bitmap.createBitmap(
                cameraBitmap, 0, 0, cameraBitmap.getWidth(), cameraBitmap.getHeight(), matrix, true);
        // `createBitmap` may hand back the source itself, so the source is recycled only when a
        // different bitmap came back. Callers must not use `cameraBitmap` after a rotation.
        if (bitmap != cameraBitmap && !cameraBitmap.isRecycled()) {
            cameraBitmap.recycle();
        }
        return bitmap;
    }

    /**
     * 回收Bitmap
     */
    public static void recycledBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            Log.d(TAG, "Bitmap enters the recycling process!!!");
            bitmap.recycle();
        } else {
            Log.d(TAG, "Bitmap is null or has been recycle!!!");
        }
    }

    /**
     * 更新控件的LayoutParams
     */
    public static <T extends ViewGroup.LayoutParams> void updateLayoutParams(View view, Function<T, Void> function) {
        // The cast to T is unchecked. A wrong type, or a null view or params, throws inside this
        // try block, the exception is swallowed, and `setLayoutParams` is skipped.
        try {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            function.apply((T) lp);
            view.setLayoutParams(lp);
        } catch (Exception e) {
        }
    }
}
