/*
 * Draws one person-state cell: a background bitmap stretched over the item's rectangle, with the
 * item's info text laid on top. setPersonItem stores the item, sets the bounds from its rectangle
 * and triggers onBoundsChange, which loads and caches the bitmap and builds the matrix that draw
 * uses. draw chooses a text layout by string length: one centred line, two centred lines, or a
 * clipped line that moves left one unit per call, with scroll positions kept per string in
 * mOffsetMap.
 */
package com.welrevel.znzi.view.newpersonstate.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.format.Formatter;
import android.util.SparseArray;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.utils.language.LanguageUtil;
import com.welrevel.znzi.view.newpersonstate.PersonData;

import fx.common.utils.DrawableUtil;

import java.util.HashMap;
import java.util.Map;

public class DataDrawable extends BaseDrawable {
    /**
     * Bitmap cache keyed by resource id; entries are only ever added, so returning to an earlier
     * id reuses its bitmap without reloading.
     */
    private SparseArray<Bitmap> mBitmaps = new SparseArray<>();
    /**
     * Zero means no background; onBoundsChange then does nothing and draw returns early.
     */
    private int mResourceId;
    private Matrix mMatrix = new Matrix();

    private PersonData.PersonItemData personItem;
    /**
     * Scroll offset per info string, so a text resumes where it stopped after the item switches to
     * another string and back.
     */
    private Map<String,Float> mOffsetMap =  new HashMap<>();

    private String lan = LanguageUtil.getLanguageResult();
    @Override
    public void draw(Canvas canvas) {
        // Nothing, text included, is drawn until a bitmap is loaded for the current id; this also
        // covers draw before setPersonItem, since the id is still zero.
        if (mBitmaps.get(mResourceId) == null) {
            return;
        }
        canvas.drawBitmap(mBitmaps.get(mResourceId),mMatrix,mPaint);

        mPaint.setTextSize(personItem.getTextSize());
        mPaint.setColor(personItem.getTextColor());

        String drawStr = personItem.getInfo();

        if (drawStr.length() <= 3) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            float baseLine = getBaseLineByCenterY(personItem.getRectF().centerY());
            canvas.drawText(drawStr,personItem.getRectF().centerX(),baseLine,mPaint);
        } else {
            float[] baseLinePos = new float[2];
            String[] drawStrs = new String[2];
            // The two baselines sit half a text size above and below the rectangle's centre, so
            // the pair straddles it.
            baseLinePos[0] = getBaseLineByCenterY(personItem.getRectF().centerY() - personItem.getTextSize() / 2);
            baseLinePos[1] = getBaseLineByCenterY(personItem.getRectF().centerY() + personItem.getTextSize() / 2);
            if (drawStr.length() <= 5) {
                //居中对齐绘制两行
                mPaint.setTextAlign(Paint.Align.CENTER);
                // Four characters split 2+2 and five split 3+2, e.g. "ABCDE" gives "ABC" over
                // "DE".
                if (drawStr.length() == 4) {

                    drawStrs[0] = drawStr.substring(0,2);
                    drawStrs[1] = drawStr.substring(2);
                } else {
                    drawStrs[0] = drawStr.substring(0,3);
                    drawStrs[1] = drawStr.substring(3);
                }
                canvas.drawText(drawStrs[0],personItem.getRectF().centerX(),baseLinePos[0],mPaint);
                canvas.drawText(drawStrs[1],personItem.getRectF().centerX(),baseLinePos[1],mPaint);
            } else {
                //每次绘制都向左移动
                mPaint.setTextAlign(Paint.Align.LEFT);
                float baseLine = getBaseLineByCenterY(personItem.getRectF().centerY());

                if (mOffsetMap.get(drawStr) == null){
                    mOffsetMap.put(drawStr,0f);
                }
                Float offset = mOffsetMap.get(drawStr);
                // Once the text has moved fully past the left edge it restarts at the right edge;
                // e.g. text width 120 in a rect 80 wide: offsets 0, -1 … -120, then -121 resets to
                // 80.
                if (offset < -mPaint.measureText(drawStr)) {
                    offset = personItem.getRectF().width();
                }

                canvas.save();
                // The clip keeps the moving text inside the cell, and restore undoes clip and
                // translation before later drawing.
                canvas.clipRect(personItem.getRectF());
                canvas.translate(offset,0);
                canvas.drawText(drawStr,personItem.getRectF().left,baseLine,mPaint);
                canvas.restore();
                // Decrementing after drawing moves the text one unit left on the next call;
                // nothing here requests that call.
                mOffsetMap.put(drawStr,offset - 1);
            }
        }
    }

    private void onDrawEnglish(Canvas canvas)
    {
        if (mBitmaps.get(mResourceId) == null) {
            return;
        }
        canvas.drawBitmap(mBitmaps.get(mResourceId),mMatrix,mPaint);

        mPaint.setTextSize(personItem.getTextSize());
        mPaint.setColor(personItem.getTextColor());

        String drawStr = personItem.getInfo();

        if (! drawStr.contains(" ")) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            float baseLine = getBaseLineByCenterY(personItem.getRectF().centerY());
            canvas.drawText(drawStr,personItem.getRectF().centerX(),baseLine,mPaint);
        } else {
            String[] eString = drawStr.split(" ");
            float[] baseLinePos = new float[2];
            String[] drawStrs = {"",""};
            baseLinePos[0] = getBaseLineByCenterY(personItem.getRectF().centerY() - personItem.getTextSize() / 2);
            baseLinePos[1] = getBaseLineByCenterY(personItem.getRectF().centerY() + personItem.getTextSize() / 2);

            //居中对齐绘制两行
            mPaint.setTextAlign(Paint.Align.CENTER);
            int half_len = eString.length/2;
            for (int i = 0;i < half_len;i++) {
                drawStrs[0] += eString[i];
            }
            for (;half_len < eString.length;half_len++) {
                drawStrs[1] += eString[half_len];
            }
            canvas.drawText(drawStrs[0],personItem.getRectF().centerX(),baseLinePos[0],mPaint);
            canvas.drawText(drawStrs[1],personItem.getRectF().centerX(),baseLinePos[1],mPaint);
        }
    }

    public void setPersonItem(PersonData.PersonItemData item) {
        this.personItem = item;
        mResourceId = personItem.getBgResId();
        RectF rect = personItem.getRectF();
        // Coordinates are truncated to int, so fractional edges are dropped.
        setBounds((int) rect.left,(int) rect.top,(int) rect.right,(int) rect.bottom);
        // setBounds triggers onBoundsChange only when the bounds differ, so this call makes a new
        // resource id load and get its matrix even when the rectangle is unchanged.
        onBoundsChange(getBounds());
    }

    /**
     * 根据居中的y值获取到绘制的baseLine的值
     */
    private float getBaseLineByCenterY(float center) {
        // Puts the middle of the font's top-to-bottom box on center: baseline = center - (top +
        // bottom) / 2, e.g. top -30, bottom 8, center 100 gives 111.
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float metricsHeight = metrics.bottom - metrics.top;
        float top = center + metricsHeight / 2;
        return top - metrics.bottom;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (mResourceId == 0) {
            return;
        }
        //首先缩放图片
        float width = bounds.width();
        float height = bounds.height();
        if (mBitmaps.get(mResourceId) == null) {
            // The bitmap is requested at the bounds' size; once cached it is reused even if later
            // bounds differ, and the matrix below rescales it.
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

        // Each axis is scaled separately to fill the bounds, so aspect ratio is not kept; e.g. a
        // 200x100 bitmap in 100x100 bounds at (10,20) gives sx 0.5, sy 1, then a shift to (10,20).
        float sx = (float) bounds.width() / mBitmaps.get(mResourceId).getWidth();
        float sy = (float) bounds.height() / mBitmaps.get(mResourceId).getHeight();
        mLogUtil.printDebug("当前缩放比例为:" + sx + "," + sy);
        mMatrix.postScale(sx, sy);
        mMatrix.postTranslate(bounds.left,bounds.top);
    }
}
