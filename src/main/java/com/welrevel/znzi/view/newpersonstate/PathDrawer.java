/*
 * When the config is expanded, draws straight grey connectors in a tree. The first connectors run
 * from the bottom centre of the person area to the top centre of each first-row item. Each later
 * connector runs from the middle under one row to the top of each item in the next row. Rows are
 * linked in the fixed order first, second, third, fourth, so an empty row also leaves every row
 * below it unconnected.
 */
package com.welrevel.znzi.view.newpersonstate;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

/**
 * Draws the connectors that join each row of data circles to the row above, when expanded.
 */
public class PathDrawer {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void init(State state) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        // With the 24 dp path width this gives a 2 dp stroke.
        mPaint.setStrokeWidth(state.getConfig().getPathWidth() / 12);
    }

    public void onDraw(Canvas canvas, State state) {
        if (!state.getConfig().isExpend()) return;
        PersonData data = state.getPersonState();
        float fromX = state.getConfig().getWidth() / 2;
        float fromY = state.getConfig().getPersonBgHeight();
        connect(canvas, fromX, fromY, data.getFirstPersonItems());
        connectRows(canvas, data.getFirstPersonItems(), data.getSecondPersonItems());
        connectRows(canvas, data.getSecondPersonItems(), data.getThreePersonItems());
        connectRows(canvas, data.getThreePersonItems(), data.getFourPersonItems());
    }

    private void connectRows(Canvas canvas, List<PersonData.PersonItemData> upper, List<PersonData.PersonItemData> lower) {
        if (upper.isEmpty() || lower.isEmpty()) return;
        RectF first = upper.get(0).getRectF();
        RectF last = upper.get(upper.size() - 1).getRectF();
        // The start point is the middle of the upper row's span, from the first item's left edge
        // to the last item's right edge, at the first item's bottom.
        connect(canvas, (first.left + last.right) / 2, first.bottom, lower);
    }

    private void connect(Canvas canvas, float x, float y, List<PersonData.PersonItemData> items) {
        for (PersonData.PersonItemData item : items) {
            RectF r = item.getRectF();
            canvas.drawLine(x, y, r.centerX(), r.top, mPaint);
        }
    }
}
