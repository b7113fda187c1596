/*
 * Draws a ring-shaped progress indicator: a full background circle, then a rounded arc whose sweep
 * is the current value divided by the maximum set through setSumValue. setCurrentValue posts its
 * update to the view's message queue and either jumps to the new value or animates up to it with
 * one reused linear ValueAnimator, each frame storing the interpolated value and invalidating so
 * onDraw repaints. The stroke width is shared by the paint, the ring radius and the inset of the
 * arc bounds, so setCircleWidth updates all three.
 */
package com.welrevel.znzi.business.Home.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.welrevel.znzi.R;

/**
 * 圆形进度条
 */
public class CircleProgressView extends View {
    private int mBackColor = Color.parseColor("#eeeeee");
    public int mProgressColor = getResources().getColor(R.color.colorMain);
    /**
     * Stroke width in pixels from the size4 dimension; field initialisation runs before each
     * constructor's init(), which copies it into the paint.
     */
    private float mCircleWidth = getResources().getDimension(R.dimen.size4);
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Denominator of the sweep fraction; it stays 0 until setSumValue is called.
     */
    private float mMaxValue;
    private float mCurrentValue;
    private long duration = 500;
    private ValueAnimator mAnimator;
    private float mDrawRadius;
    private RectF mTempRectF = new RectF();

    public CircleProgressView(Context context) {
        super(context);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setSumValue(float sumValue) {
        mMaxValue = sumValue;
    }
    
    /**
     * set ProgressColor and BackColor
     * @param progressColor 进度条颜色
     * @param backColor     进度条背景色
     */
    public void setProgressColor(String progressColor, String backColor) {
        mProgressColor = Color.parseColor(progressColor);
        mBackColor = Color.parseColor(backColor);
    }

    public void setAnimatorDuration(long millisecond) {
    }

    public synchronized void setCurrentValue(final float currentValue, final boolean animation) {
        post(new Runnable() {
            @Override
            public void run() {
                // Only increases animate; a lower target, or animation false, jumps straight to
                // the value. Example: at 40, setCurrentValue(70, true) animates 40 to 70 over 500
                // ms, while setCurrentValue(20, true) draws 20 at once.
                if (animation && currentValue >= mCurrentValue) {
                    if (mAnimator == null) {
                        mAnimator = ValueAnimator.ofFloat(mCurrentValue, currentValue);
                        mAnimator.setDuration(duration);
                        mAnimator.setInterpolator(new LinearInterpolator());
                        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                mCurrentValue = (float) animation.getAnimatedValue();
                                invalidate();
                            }
                        });
                        mAnimator.start();
                    } else {
                        // Cancelling stops the old run from writing mCurrentValue, so the
                        // restarted range begins at the value it had reached.
                        if (mAnimator.isStarted()) {
                            mAnimator.cancel();
                        }
                        mAnimator.setFloatValues(mCurrentValue, currentValue);
                        mAnimator.start();
                    }
                } else {
                    mCurrentValue = currentValue;
                    invalidate();
                }
            }
        });
    }

    private void init() {
        mPaint.setStrokeWidth(mCircleWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the stroke is subtracted so the stroke's outer edge meets the view edge; e.g. width
        // 200 and stroke 8 give radius 96.
        mDrawRadius = getMeasuredWidth() / 2.0F - mCircleWidth / 2.0F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(mBackColor);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mDrawRadius, mPaint);
        mPaint.setColor(mProgressColor);
        if (mCurrentValue <= 0) return;
        float sweepAngle = mCurrentValue / mMaxValue;
        mTempRectF.set(mCircleWidth / 2, mCircleWidth / 2, getWidth() - mCircleWidth / 2, getHeight() - mCircleWidth / 2);
        // An angle of -90 starts the arc at the top and sweeps clockwise; e.g. 30 of 120 gives
        // 0.25, a 90-degree arc. The rect is inset by half the stroke to line up with the
        // background ring in a square view.
        canvas.drawArc(mTempRectF, -90, sweepAngle * 360, false, mPaint);
    }

    public void setCircleWidth(float circleWidth) {
        this.mCircleWidth = circleWidth;
        mDrawRadius = getMeasuredWidth() / 2.0F - mCircleWidth / 2.0F;
        mPaint.setStrokeWidth(mCircleWidth);
        invalidate();
    }
}
