/*
 * Animates a stored fill value from 0 to a target with a ValueAnimator; each frame updates
 * current, notifies both callbacks and redraws. onDraw paints a full-width pill as the background,
 * then a gradient pill whose width is current/max of the view's width. The bubble callback is
 * package-private and is set by BubbleView.bindProgressBar().
 */
package com.welrevel.znzi.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.welrevel.znzi.widget.progress.callback.BubbleLinkageCallback;
import com.welrevel.znzi.widget.progress.callback.ProgressBarCallback;

/**
 * A rounded bar that fills to value/max with a gradient, animating from empty. While it moves it
 * reports the current value to its ProgressBarCallback and its position to a bound BubbleView.
 */
public class RoundProgressBar extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor = Color.parseColor("#9BE15D");
    private int endColor = Color.parseColor("#00E3AE");
    private float current;
    private float max = 100;
    private ProgressBarCallback progressBarCallback;
    private BubbleLinkageCallback bubbleLinkageCallback;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.parseColor("#EEEEEE"));
    }

    public void setProgressBarCallback(ProgressBarCallback callback) {
        this.progressBarCallback = callback;
    }

    void setBubbleLinkageCallback(BubbleLinkageCallback callback) {
        this.bubbleLinkageCallback = callback;
    }

    public void setProgressBarGradientColor(int start, int end) {
        startColor = start;
        endColor = end;
        invalidate();
    }

    public void setProcessValue(float value, float max) {
        // A max of 0 or less falls back to 100, and the value is clamped to [0, max]: value 150
        // with max 120 animates to 120, and value -5 stays at 0.
        this.max = max <= 0 ? 100 : max;
        final float target = Math.max(0, Math.min(value, this.max));
        // Every call animates from 0 over 800 ms, not from the fill already shown.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, target);
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            current = (float) a.getAnimatedValue();
            // The value callback gets rounded numbers, e.g. current 33.6 of max 100 reports 34 and
            // 100.
            if (progressBarCallback != null) progressBarCallback.onProgressValue(Math.round(current), Math.round(this.max));
            // The bubble gets the fill fraction, the bar's width and whether the animation has
            // reached its end.
            if (bubbleLinkageCallback != null) bubbleLinkageCallback.onChange(current / this.max, getWidth(), a.getAnimatedFraction() >= 1f);
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), r, r, bgPaint);
        float w = getWidth() * (current / max);
        if (w <= 0) return;
        // The gradient spans only the filled width, so both colours show however short the fill
        // is.
        progressPaint.setShader(new LinearGradient(0, 0, Math.max(w, 1), 0, startColor, endColor, Shader.TileMode.CLAMP));
        // The drawn width is at least the height, so a short fill is still a full circle: width
        // 300, height 20 and 5% give w 15 but a 20 px pill.
        canvas.drawRoundRect(new RectF(0, 0, Math.max(w, h), h), r, r, progressPaint);
    }
}
