/*
 * Draws a countdown ring: a white backdrop with a circular hole, a grey track ring, and a
 * main-colour arc whose sweep grows as mCurrentValue falls from mSumValue toward 0. start runs a
 * linear ValueAnimator from mSumValue down to 0 over mSumValue seconds. Each frame it writes
 * mCurrentValue and redraws, and it reports every whole-second change, the start and the end to an
 * OnAnimEnd. setCurrentValue drives the same state by hand, taking elapsed time. onSizeChanged
 * recomputes both radii from the measured width, so the dimension defaults apply only until the
 * first layout.
 */
package com.welrevel.znzi.business.phy.Widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;

public class CircleProgressView extends View {

    /**
     * 大圆线的宽度 单位px
     */
    private final float mBigCircleWidth = GlobalApp.getContext().getResources().getDimension(R.dimen.size14);
    /**
     * 大圆的颜色
     */
    private final int mBigCircleColor = Color.parseColor("#e4e4e4");
    /**
     * 进度圆的宽度
     */
    private final float mSmallCircleWidth = GlobalApp.getContext().getResources().getDimension(R.dimen.size10);
    /**
     * 进度圆颜色
     */
    private final int mSmallCircleColor = GlobalApp.getContext().getResources().getColor(R.color.colorMain);
    /**
     * 内圆和小圆的间距
     */
    private final float mInnerPadding = GlobalApp.getContext().getResources().getDimension(R.dimen.size6);
    /**
     * Radius of the hole's edge, which is also where the track and arc begin. onSizeChanged resets
     * it to half the width minus the track width.
     */
    private float mNoInnerRadius = GlobalApp.getContext().getResources().getDimension(R.dimen.size73);
    private float mInnerRadius = GlobalApp.getContext().getResources().getDimension(R.dimen.size70);
    /**
     * 内圆的颜色
     */
    private final int mInnerColor = Color.parseColor("#333333");
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Created on the first start call only, and its listeners capture the OnAnimEnd passed then,
     * so later start calls keep the first callback.
     */
    private ValueAnimator valueAnimator;
    // 动画播放的进度 以秒为单位
    private int playtime = 0;

    /**
     * 总时长
     */
    private int mSumValue = 61;

    public int getmSumValue() {
        return mSumValue;
    }

    /**
     * Also resets mCurrentValue to the new total, so the arc shows no progress until the next
     * update.
     */
    public void setmSumValue(int mSumValue) {
        mCurrentValue = mSumValue;
        this.mSumValue = mSumValue;
    }

    /**
     * 当前的进度
     */
    private float mCurrentValue = 61;
    /**
     * 用于定义的圆弧的形状和大小的界限
     */
    private final Path mTempPath = new Path();
    private final RectF mTempRect = new RectF();

    public void setCurrentValue(float currentValue) {
        // Takes elapsed seconds. With mSumValue 61, passing 1 leaves 60 remaining, so 1/61 of the
        // ring is drawn.
        mCurrentValue = mSumValue - currentValue;
        invalidate();
    }

    public void start(@NonNull OnAnimEnd animEnd) {
        if (null == valueAnimator) {
            // Range and duration are fixed from mSumValue when the animator is first created.
            // Changing mSumValue afterwards does not change either.
            valueAnimator = ValueAnimator.ofFloat(mSumValue, 0);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(mSumValue * 1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mCurrentValue = (float) animation.getAnimatedValue();
                    // Truncation makes onValue fire each time the remaining value crosses a whole
                    // number. The first frame at 61.0 reports 61, then 60.99 reports 60, and so on
                    // down to 0 on the last frame.
                    int integerPart = (int) mCurrentValue;
                    if (integerPart != playtime) {
                        playtime = integerPart;
                        animEnd.onValue(playtime);
                    }
                    invalidate();
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animEnd.onStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animEnd.onEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        // Restarting cancels the running animation first. The framework calls onAnimationEnd after
        // a cancel, so onEnd still fires for the aborted run.
        if (valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        valueAnimator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the measured width is used, so on a non-square view the ring fits the width. For
        // example, with a width of 300px, a track of 14px and padding of 6px, the hole edge is at
        // 136 and the inner radius is 130.
        mNoInnerRadius = getMeasuredWidth() / 2F - mBigCircleWidth;
        mInnerRadius = mNoInnerRadius - mInnerPadding;
    }

    public CircleProgressView(Context context) {
        super(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing to stop if start was never called. Otherwise a running countdown is cancelled so
        // it stops invalidating a detached view.
        if (null == valueAnimator) return;
        if (valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取当前view的宽高
        int width = this.getWidth();
        int height = this.getHeight();

        mPaint.setStyle(Paint.Style.STROKE);
        // 画内圆的颜色
        mPaint.setColor(mInnerColor);
        // 创建内圆圆心形状
        canvas.save();
        mTempPath.reset();
        mTempPath.addCircle(width / 2F, height / 2F, mInnerRadius, Path.Direction.CCW);
        // Clipping out the inner circle and then filling white paints everything except the hole.
        // clipOutPath is the API 26+ call, and clipPath with DIFFERENCE does the same on older
        // versions. save and restore keep this clip from affecting the rings drawn afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutPath(mTempPath);
        } else {
            canvas.clipPath(mTempPath, Region.Op.DIFFERENCE);
        }
        // 先画一个背景色
        canvas.drawColor(Color.WHITE);
        canvas.restore();

        // 画背景大圆
        mPaint.setStrokeWidth(mBigCircleWidth);
        mPaint.setColor(mBigCircleColor);
        // The stroke is centred at mNoInnerRadius plus half its width, so the track's inner edge
        // sits exactly on the hole edge.
        canvas.drawCircle(width / 2F, height / 2F, mNoInnerRadius + mBigCircleWidth / 2F, mPaint);

        // 画进度的大圆
        mPaint.setStrokeWidth(mSmallCircleWidth);
        mPaint.setColor(mSmallCircleColor);
        // Fraction elapsed: a remaining value of 30.5 out of 61 gives 0.5, which is a 180-degree
        // sweep.
        float progress = (1 - mCurrentValue / mSumValue);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The bounds sit at mNoInnerRadius plus half the thinner stroke, so the arc's inner edge
        // also meets the hole edge and it lies inside the wider track.
        mTempRect.set(width / 2F - mNoInnerRadius - mSmallCircleWidth / 2, height / 2F - mNoInnerRadius - mSmallCircleWidth / 2,
                width / 2F + mNoInnerRadius + mSmallCircleWidth / 2, height / 2F + mNoInnerRadius + mSmallCircleWidth / 2);
        // 起始角度 -90 即从正上方开始，顺时针方向绘制
        canvas.drawArc(mTempRect, -90, progress * 360, false, mPaint);
    }

    /**
     * onValue receives whole remaining seconds, counting down, not elapsed ones.
     */
    public interface OnAnimEnd {
        void onValue(int value);

        void onStart();

        void onEnd();
    }
}
