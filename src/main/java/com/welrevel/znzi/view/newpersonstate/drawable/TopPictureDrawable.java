/*
 * Draws one bitmap resource stretched to fill its bounds. setResId only records the id; the bitmap
 * is loaded, cached by id and given its scaling matrix in onBoundsChange, so the id must be set
 * before the bounds are set or changed, and draw shows nothing until then.
 */
package com.welrevel.znzi.view.newpersonstate.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.format.Formatter;
import android.util.SparseArray;

import com.welrevel.znzi.GlobalApp;

import fx.common.utils.DrawableUtil;

public class TopPictureDrawable  extends BaseDrawable{
    /**
     * Loaded bitmaps per resource id, kept so a repeated id is not loaded again.
     */
    private SparseArray<Bitmap> mBitmaps = new SparseArray<>();
    private int mResourceId;
    private Matrix mMatrix = new Matrix();

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Without an id nothing is loaded, which is the case when bounds are set before setResId.
        if (mResourceId == 0) {
            return;
        }
        //首先缩放图片
        float width = bounds.width();
        float height = bounds.height();
        if (mBitmaps.get(mResourceId) == null) {
            Bitmap originBitmap = DrawableUtil.INSTANCE.getScaleBitmap(mResourceId,GlobalApp.getContext().getResources(),null,null,width,height);
            if (originBitmap == null) {
                mLogUtil.printError("加载图片为空,图片ID为" + mResourceId);
            } else {
                mLogUtil.printDebug("新加载一张图片,宽为:" + originBitmap.getWidth() + ",高为:" + originBitmap.getHeight() + ",内存占用为:" + Formatter.formatFileSize(GlobalApp.getContext(), DrawableUtil.INSTANCE.getBitmapSize(originBitmap)));
                mBitmaps.put(mResourceId,originBitmap);
                mLogUtil.printDebug("当前加载图片数量:" + mBitmaps.size());
            }
        }

        if (mBitmaps.get(mResourceId) == null) {
            return;
        }

        mMatrix.reset();

        // Separate x and y scales fill the bounds exactly without keeping aspect ratio.
        float sx = (float) bounds.width() / mBitmaps.get(mResourceId).getWidth();
        float sy = (float) bounds.height() / mBitmaps.get(mResourceId).getHeight();
        mLogUtil.printDebug("当前缩放比例为:" + sx + "," + sy);
        mMatrix.postScale(sx, sy);
        mMatrix.postTranslate(bounds.left,bounds.top);
    }

    public void setResId(int resId) {
        mResourceId = resId;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = mBitmaps.get(mResourceId);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap,mMatrix,mPaint);
        }
    }
}
