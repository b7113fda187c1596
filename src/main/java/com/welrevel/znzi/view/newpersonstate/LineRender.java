/*
 * Draws a green dashed line from the centre of each corner picture to the centre of the person
 * picture. The rectangles are read from PersonData, where PictureDrawer.init stores them, so lines
 * appear only after that layout step.
 */
package com.welrevel.znzi.view.newpersonstate;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Moving dashed lines from each corner picture to the person; the phase follows config dxy.
 */
public class LineRender {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void init(State state) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#1CBF72"));
        mPaint.setStrokeWidth(2f);
    }

    public void onDraw(Canvas canvas, State state) {
        float dash = state.getConfig().getLineDashLength();
        // A new dash effect is built each frame with phase -dxy, so the dashes shift as dxy
        // changes and appear to move.
        mPaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, -state.getConfig().getDxy()));
        RectF person = state.getPersonState().getCenterPersonData().getRectF();
        for (PersonData.PictureTopData top : state.getPersonState().getFourTopData()) {
            RectF r = top.getRectF();
            // Corners whose rectangle has not been laid out are skipped.
            if (r.isEmpty()) continue;
            canvas.drawLine(r.centerX(), r.centerY(), person.centerX(), person.centerY(), mPaint);
        }
    }
}
