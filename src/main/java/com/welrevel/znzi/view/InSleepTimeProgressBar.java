/*
 * A fixed-content view built entirely from constructor arguments. The value and mark are parsed to
 * floats once, and onDraw maps them onto the width in proportion to max. It draws a grey track, a
 * coloured fill with the value text above, a grey mark line with its label below, and two range
 * labels. Its width is the given width and its height 64 dp, subject to the parent's measure
 * specs.
 */
package com.welrevel.znzi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

/**
 * A bar from 0 to max minutes showing how long falling asleep took: the part up to the value in
 * its colour, a mark at markValue labelled markText, the value's text above, and the two range
 * names (remindList) under the halves before and after the mark.
 */
public class InSleepTimeProgressBar extends View {

    private final int color;
    private final float value;
    private final String valueText;
    private final float markValue;
    private final String markText;
    private final int barWidth;
    private final float max;
    private final List<String> remindList;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public InSleepTimeProgressBar(Context context, int color, String value, String valueText, String markValue,
                                  String markText, int width, int max, List<String> remindList) {
        super(context);
        this.color = color;
        // Text that fails to parse, including null, counts as 0.
        this.value = parse(value);
        this.valueText = valueText;
        this.markValue = parse(markValue);
        this.markText = markText;
        this.barWidth = width;
        // max is at least 1, so the divisions in onDraw never divide by zero.
        this.max = max <= 0 ? 1 : max;
        this.remindList = remindList;
        this.density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
    }

    private static float parse(String s) {
        try {
            return Float.parseFloat(s);
        } catch (Exception e) {
            return 0f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(barWidth, widthMeasureSpec), resolveSize((int) (64 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float top = 22 * density;
        float barH = 8 * density;
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawRoundRect(new RectF(0, top, w, top + barH), barH / 2, barH / 2, paint);
        // Values above max fill the whole bar. With max 60, value 15 and a 300 px width, the fill
        // ends at 75 px.
        float x = Math.min(value, max) / max * w;
        paint.setColor(color);
        // The fill is at least barH wide, so a zero value still shows a round dot at the start.
        canvas.drawRoundRect(new RectF(0, top, Math.max(x, barH), top + barH), barH / 2, barH / 2, paint);
        // The value text is centred on the fill's end and then held inside the view: its left edge
        // is kept between 0 and w minus the text width.
        if (valueText != null) canvas.drawText(valueText, Math.max(0, Math.min(x - paint.measureText(valueText) / 2, w - paint.measureText(valueText))), top - 6 * density, paint);
        float mx = Math.min(markValue, max) / max * w;
        paint.setColor(Color.GRAY);
        canvas.drawLine(mx, top - 2 * density, mx, top + barH + 2 * density, paint);
        float textY = top + barH + 16 * density;
        if (markText != null) canvas.drawText(markText, mx - paint.measureText(markText) / 2, textY, paint);
        // Each label is centred on its half: the first at mx / 2, the second at (mx + w) / 2. With
        // the mark at 150 px on a 300 px bar, they sit at 75 and 225. With fewer than two entries,
        // neither is drawn.
        if (remindList != null && remindList.size() >= 2) {
            canvas.drawText(remindList.get(0), mx / 2 - paint.measureText(remindList.get(0)) / 2, textY + 16 * density, paint);
            canvas.drawText(remindList.get(1), (mx + w) / 2 - paint.measureText(remindList.get(1)) / 2, textY + 16 * density, paint);
        }
    }
}
