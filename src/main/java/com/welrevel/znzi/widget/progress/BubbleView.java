/*
 * Draws three concentric circles sized to the view and, once bound, moves itself sideways as a
 * RoundProgressBar animates. On each frame the bar passes its fill fraction and width to the
 * callback set here, and the view turns them into a horizontal translation.
 */
package com.welrevel.znzi.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round marker (outer ring, inner disc, core dot) that rides along a RoundProgressBar's fill.
 */
public class BubbleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int insideColor = Color.WHITE;
    private int outsideColor = Color.parseColor("#6600E3AE");
    private int coreColor = Color.parseColor("#00E3AE");

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBubbleColor(int insideColor, int outsideColor, int coreColor) {
        this.insideColor = insideColor;
        this.outsideColor = outsideColor;
        this.coreColor = coreColor;
        invalidate();
    }

    /** Follows the bar: the marker's centre sits at the end of its fill. */
    public void bindProgressBar(RoundProgressBar bar) {
        // Replaces any callback the bar already had; the end flag is not used.
        bar.setBubbleLinkageCallback((value, maxAdjustment, isEnd) -> {
            float barLeft = bar.getX();
            // getX() minus getTranslationX() is the view's left, so the centre lands at barLeft +
            // fraction × barWidth: bar at x 20, width 300, fraction 0.5, view left 0 and width 40
            // give translationX 150 and a centre at 170.
            setTranslationX(barLeft + value * maxAdjustment - getX() + getTranslationX() - getWidth() / 2f);
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The outer radius fits the shorter side, and the inner and core radii are 70% and 35% of
        // it; the outermost is drawn first so each smaller circle covers the one before.
        float r = Math.min(cx, cy);
        paint.setColor(outsideColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(insideColor);
        canvas.drawCircle(cx, cy, r * 0.7f, paint);
        paint.setColor(coreColor);
        canvas.drawCircle(cx, cy, r * 0.35f, paint);
    }
}
