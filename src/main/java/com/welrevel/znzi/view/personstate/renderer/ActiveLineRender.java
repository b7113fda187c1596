package com.welrevel.znzi.view.personstate.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.welrevel.znzi.view.personstate.RenderConfig;

/**
 * Moving dashed lines from each of the four state pictures to the person in the middle; the dash
 * phase follows the config's lineDxy, which the view animates.
 */
public class ActiveLineRender implements IRender {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RenderConfig config;

    public ActiveLineRender() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#1CBF72"));
        paint.setStrokeWidth(2f);
    }

    @Override
    public void setConfig(RenderConfig config) {
        this.config = config;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (config == null) return;
        float dash = config.getLineDashLength();
        paint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, -config.getLineDxy()));
        RectF person = config.getPictureRect()[4];
        for (int i = 0; i < 4; i++) {
            RectF r = config.getPictureRect()[i];
            if (r.isEmpty()) continue;
            canvas.drawLine(r.centerX(), r.centerY(), person.centerX(), person.centerY(), paint);
        }
    }
}
