/*
 * Paints a label bubble around the canvas origin rather than inside its bounds, so the canvas must
 * be positioned at the chart point before draw runs. The box is 16 dp tall and as wide as the text
 * plus 8 dp. It sits above the origin when isTop is set and below it otherwise, leaving a 4 dp gap
 * for a triangular pointer. The setters change the text, placement or colour and call
 * invalidateSelf; draw never reads getBounds.
 */
package com.welrevel.znzi.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The label bubble drawn at a chart's highest or lowest point: the value's text on a coloured
 * rounded box, with a small pointer toward the point (below it, or above when isUp is false).
 */
public class CustomDrawable extends Drawable {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String mText = "";
    private boolean isTop;
    private boolean mIsUp = true;

    public CustomDrawable(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        bgPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
    }

    /** The text; isTop says the bubble sits above the point. */
    public void setmText(String text, boolean isTop) {
        this.mText = text == null ? "" : text;
        this.isTop = isTop;
        invalidateSelf();
    }

    public void setmIsUp(boolean isUp) {
        this.mIsUp = isUp;
        invalidateSelf();
    }

    public void setmBackGroundColor(int color) {
        bgPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) (textPaint.measureText(mText) + 8 * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (22 * density);
    }

    @Override
    public void draw(Canvas canvas) {
        float w = getIntrinsicWidth();
        float boxH = 16 * density;
        float arrow = 4 * density;
        // With density 2, isTop places the box from y -40 to -8 with the pointer space between -8
        // and 0; otherwise the box spans 8 to 40.
        float offsetY = isTop ? -boxH - arrow : arrow;
        RectF box = new RectF(-w / 2f, offsetY, w / 2f, offsetY + boxH);
        canvas.drawRoundRect(box, 3 * density, 3 * density, bgPaint);
        Path path = new Path();
        // When mIsUp equals isTop, the triangle hangs from the box's bottom edge; otherwise it
        // rises from the top edge. With isTop and mIsUp both true, the tip lands exactly on the
        // origin (-8 + 8 = 0 at density 2).
        float tipY = mIsUp == isTop ? box.bottom + arrow : box.top - arrow;
        float baseY = mIsUp == isTop ? box.bottom : box.top;
        path.moveTo(-arrow, baseY);
        path.lineTo(arrow, baseY);
        path.lineTo(0, tipY);
        path.close();
        canvas.drawPath(path, bgPaint);
        // Centres the text horizontally on x = 0 and vertically on the box's middle, using half of
        // ascent plus descent.
        canvas.drawText(mText, -textPaint.measureText(mText) / 2f, box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        bgPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter applies only to the background; the text keeps its own colour.
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
