// Stand-in for MPAndroidChart (not served): text measuring and unit helpers.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int calcTextWidth(Paint paint, String demoText) {
        // A null text measures as empty here, while the library passes it straight to
        // Paint.measureText, which throws.
        return (int) paint.measureText(demoText == null ? "" : demoText);
    }

    public static int calcTextHeight(Paint paint, String demoText) {
        Rect r = new Rect();
        String s = demoText == null ? "" : demoText;
        paint.getTextBounds(s, 0, s.length(), r);
        int h = r.height();
        // Blank or empty text gives the text size here, while the library returns the bounds
        // height, which is then 0.
        return h > 0 ? h : (int) Math.ceil(paint.getTextSize());
    }

    public static FSize calcTextSize(Paint paint, String demoText) {
        return new FSize(calcTextWidth(paint, demoText), calcTextHeight(paint, demoText));
    }

    public static FSize getSizeOfRotatedRectangleByDegrees(float width, float height, float degrees) {
        double r = Math.toRadians(degrees);
        float w = (float) (Math.abs(width * Math.cos(r)) + Math.abs(height * Math.sin(r)));
        float h = (float) (Math.abs(width * Math.sin(r)) + Math.abs(height * Math.cos(r)));
        return new FSize(w, h);
    }

    /** Height of one line of text in the paint's font. */
    public static float getLineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float h = fm.descent - fm.ascent;
        return h > 0 ? h : paint.getTextSize();
    }

    /**
     * Draws text so that the box around it (turned by angleDegrees about its centre) has its anchor point
     * (0..1 of the box's width and height) at x/y: anchor (0.5, 0) hangs the text centred below the point.
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        if (text == null) return;
        Paint.Align saved = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float w = paint.measureText(text);
        float h = fm.descent - fm.ascent;
        float ax = anchor == null ? 0.5f : anchor.x;
        float ay = anchor == null ? 0f : anchor.y;
        if (angleDegrees != 0f) {
            FSize rotated = getSizeOfRotatedRectangleByDegrees(w, h, angleDegrees);
            float cx = x - rotated.width * (ax - 0.5f), cy = y - rotated.height * (ay - 0.5f);
            c.save();
            c.translate(cx, cy);
            c.rotate(angleDegrees);
            c.drawText(text, -w / 2f, -h / 2f - fm.ascent, paint);
            c.restore();
        } else {
            c.drawText(text, x - w * ax, y - h * ay - fm.ascent, paint);
        }
        paint.setTextAlign(saved);
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
