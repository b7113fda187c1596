/*
 * Draws one line of text inside its bounds, turned to read downward when the bounds are taller
 * than wide. draw compares the text width with the long side of the bounds; text that fits starts
 * at the start edge, longer text moves one unit per call using a per-string offset, and realDraw
 * does the clipped, optionally rotated drawing. setText must be called before draw.
 */
package com.welrevel.znzi.view.newpersonstate.drawable;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.HashMap;
import java.util.Map;

public class TextDrawable extends BaseDrawable {

    private String mDrawText;
    private Map<String,Float> mOffSetMap = new HashMap<>();
    private Matrix mTempMatrix = new Matrix();
    private RectF mTempRect = new RectF();

    public TextDrawable() {
        // Left alignment makes the x given to drawText the text's start, to which the scroll
        // offset is added.
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bound = getBounds();
        boolean isVertical = bound.height() > bound.width();
        int effectWidth = isVertical ? bound.height() : bound.width();
        float textWidth = mPaint.measureText(mDrawText);
        if (textWidth > effectWidth) {
            //需要滚动
            Float offSetCenterX = mOffSetMap.get(mDrawText);
            if (offSetCenterX == null) {
                offSetCenterX = 0f;
            }
            // Past the full text width the text restarts at the far edge, e.g. text 150 in bounds
            // 100: 0, -1 … -150, then -151 resets to 100.
            if (Math.abs(offSetCenterX) > mPaint.measureText(mDrawText)) {
                offSetCenterX = (float) effectWidth;
            }
            realDraw(canvas, offSetCenterX, isVertical);
            mOffSetMap.put(mDrawText,offSetCenterX - 1);
        } else {
            realDraw(canvas, 0f, isVertical);
        }
    }

    private void realDraw(Canvas canvas, Float offSetCenterX, boolean isVertical) {
        Rect bound = getBounds();
        float baseLine;
        if (isVertical) {
            mTempMatrix.reset();
            mTempMatrix.postRotate(-90,bound.centerX(),bound.centerY());
            mTempRect.set(bound);

            mTempMatrix.mapRect(mTempRect);
            baseLine = getBaseLineByCenterY(mTempRect.centerY());
        } else {
            baseLine = getBaseLineByCenterY(bound.centerY());
        }
        canvas.save();
        canvas.clipRect(bound);

        if (isVertical) {
            // Rotating the canvas 90 about the centre puts the rotated box's left edge at the top
            // of the bounds, so text runs downward; the clip was set before rotating, so it is
            // still the unrotated bounds.
            canvas.rotate(90,mTempRect.centerX(),mTempRect.centerY());
            canvas.drawText(mDrawText,mTempRect.left + offSetCenterX, baseLine,mPaint);
        } else {
            canvas.drawText(mDrawText,bound.left + offSetCenterX,baseLine,mPaint);
        }


        canvas.restore();
    }

    public void setText(String text, float textSize, int color) {
        this.mDrawText = text;
        mPaint.setTextSize(textSize);
        mPaint.setColor(color);
    }

    /**
     * 根据居中的y值获取到绘制的baseLine的值
     */
    private float getBaseLineByCenterY(float center) {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float metricsHeight = metrics.bottom - metrics.top;
        float top = center + metricsHeight / 2;
        return top - metrics.bottom;
    }
}
