/*
 * Draws a square score gauge: a grey background ring, a gradient arc whose sweep is the current
 * value out of 100, a faint inner ring, tick marks every 30 degrees and the number in the centre.
 * setFraction parses the score, picks a colour band through computeDecColor, and animates the
 * displayed value from 0 up to the score over two seconds, redrawing on each frame. onSizeChanged
 * derives the centre, radii, rectangles and text baseline from the width, so drawing depends on it
 * having run. Tapping the view replays the animation when the score is non-zero.
 */
package com.welrevel.znzi.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;

public class CircleFractionView extends View {
    /**
     * 画笔
     */
    private Paint mPaint;
    /**
     * 大圆宽度
     */
    private float mBigCircleWidth;
    /**
     * 小圆宽度
     */
    private float mInnerCircleWidth = getResources().getDimension(R.dimen.size1);
    /**
     * 刻度线长度
     */
    private float mLineLength;
    /**
     * 圆心坐标
     */
    private float mCenterX, mCenterY;
    /**
     * 大圆半径
     */
    private float mBigRadius;
    /**
     * 小圆半径
     */
    private float mInnerRadius;
    /**
     * 文本baseline的y坐标
     */
    private float mTextBaseLine;

    /**
     * 文本大小
     */
    private float mTextSize = getResources().getDimension(R.dimen.size18);

    /**
     * 圆弧背景
     */
    private int mBgColor = Color.parseColor("#ececec");

    /**
     * 圆弧进度
     */
    private int mFraction;

    /**
     * 实际分数
     */
    private int mOriFraction;

    /**
     * 圆弧渐变颜色
     */
    private Shader mCircleColor;

    /**
     * 小圆颜色
     */
    private int mHeightColor;


    /**
     * 大圆的外接矩形，用于画进度圆弧
     */
    private RectF mBigCircleRect = new RectF();
    /**
     * 小圆的外接矩形
     */
    private RectF mInnerCircleRect = new RectF();

    /**
     * 动画
     */
    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);

    public CircleFractionView(Context context) {
        super(context);
        init();
    }

    public CircleFractionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleFractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored and the height is set equal to the width, so the view is
        // always square; this is why the centre Y below is also taken from the width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mCenterX = getMeasuredWidth() / 2f;
        mCenterY = getMeasuredWidth() / 2f;
        mLineLength = getResources().getDimension(R.dimen.size4);
        mBigCircleWidth = getResources().getDimension(R.dimen.size4);
        mPaint.setTextSize(mTextSize);
        // 文字baseline
        mTextBaseLine = getBaseLineByCenterY(mCenterY);
        // 大圆半径 = 宽度/2 - 刻度线长度 - 画笔宽度的一半(让四周留空，不然会被剪切掉)
        mBigRadius = mCenterX - mLineLength - mBigCircleWidth + mBigCircleWidth / 2;
        // With a width of 200 and size4 at 8px, mBigRadius = 100 - 8 - 8 + 4 = 88. The ring stroke
        // then spans radii 84 to 92, and the ticks fill the band from 92 to 100 at the outer edge.
        mBigCircleRect.set(mCenterX - mBigRadius, mCenterY - mBigRadius, mCenterX + mBigRadius, mCenterY + mBigRadius);
        // 小圆半径 = 宽度/2 - 刻度线长度 - 大圆宽度 - 小圆离大圆的距离
        mInnerRadius = mCenterX - mLineLength - mBigCircleWidth - getResources().getDimension(R.dimen.size3);
        // If size3 is 6px, mInnerRadius = 100 - 8 - 8 - 6 = 78, leaving a 6px gap inside the
        // ring's inner edge at 84.
        mInnerCircleRect.set(mCenterX - mInnerRadius, mCenterY - mInnerRadius, mCenterX + mInnerRadius, mCenterY + mInnerRadius);
    }

    /**
     * 初始化相关操作
     */
    private void init() {
        // A single Paint is reused for every shape; onDraw sets its style, colour, width and alpha
        // before each shape, so the drawing order matters.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置文本为水平居中
        mPaint.setTextAlign(Paint.Align.CENTER);

        //设置动画的时长
        valueAnimator.setDuration(2000);
        //设置动画的插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Each frame copies the animated int into mFraction and invalidates, so the arc and the
        // number grow together.
        valueAnimator.addUpdateListener(animation -> {
            mFraction = (int) animation.getAnimatedValue();

            invalidate();
        });

        setOnClickListener(v -> {
            // An empty or zero score gives no replay on tap.
            if (mOriFraction == 0) return;
            startAnimator(mOriFraction);
        });
    }

    /**
     * 设置数值
     */
    public void setFraction(String fraction) {

        // The work is queued on the UI thread. computeDecColor reads the measured size and the
        // centre, which are still zero if it runs before the first layout.
        post(() -> {
            // Null or empty input selects the grey band (-1) and animates to 0, so only the
            // background, the inner ring and a "0" appear.
            if (TextUtils.isEmpty(fraction)) {
                mOriFraction = 0;
                computeDecColor(-1);
                startAnimator(0);
                return;
            }
            // Non-numeric text throws NumberFormatException inside the posted runnable.
            int value = Integer.parseInt(fraction);
            mOriFraction = value;
            computeDecColor(value);
            startAnimator(value);
        });
    }

    /**
     * 设置动画
     *
     * @param value 分数
     */
    private void startAnimator(int value) {
        // The running animation is cancelled and restarted from 0, so both a new score and a tap
        // always animate up from zero.
        if (valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        valueAnimator.setIntValues(0, value);
        valueAnimator.start();

    }

    @Override
    protected void onDetachedFromWindow() {

        // The animator is stopped on detach so its update listener stops invalidating a view that
        // is off screen.
        if (valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画大圆
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBigCircleWidth);
        mPaint.setColor(mBgColor);
        canvas.drawCircle(mCenterX, mCenterY, mBigRadius, mPaint);

        if (mCircleColor != null) {
            mPaint.setShader(mCircleColor);
            // For example, mFraction 75 gives 75 / 100 * 360 = 270 degrees, drawn clockwise from
            // the top (-90).
            float fractionAngle = (float) mFraction / 100 * 360;
            canvas.drawArc(mBigCircleRect, -90, fractionAngle, false, mPaint);
            mPaint.setShader(null);
        }

        //画小圆
        {
            mPaint.setColor(mHeightColor);
            // The alpha is applied after setColor because setColor also resets the alpha; 0.2
            // gives 51 out of 255, and the alpha goes back to 255 before the ticks are drawn.
            mPaint.setAlpha((int) (255 * 0.2f));
            mPaint.setStrokeWidth(mInnerCircleWidth);
            canvas.drawCircle(mCenterX, mCenterY, mInnerRadius, mPaint);
        }


        /************刻度***********************/
        mPaint.setAlpha(255);
        // Each tick is drawn at the top and the canvas is then rotated 30 degrees about the
        // centre. The loop runs for 0 through 360, so 13 lines are drawn and the last one lands on
        // the first; restore undoes the cumulative rotation.
        canvas.save();
        int angle = 0;
        while (angle <= 360) {
            canvas.drawLine(mCenterX, 0, mCenterX, 0 + mLineLength, mPaint);
            angle += 30;
            canvas.rotate(30, mCenterX, mCenterY);
        }
        canvas.restore();

        /*******画数字******/
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The text keeps the band colour set for the inner ring and the stroke width of the inner
        // circle, so the digits look slightly bolder.
        canvas.drawText("" + mFraction, mCenterX, mTextBaseLine, mPaint);


    }

    private Matrix mTempMatrix = new Matrix();

    /**
     * 计算渐变颜色
     *
     * @param mCompletePercent 百分比
     */
    private void computeDecColor(int mCompletePercent) {
        // Bands: exactly 100; 90 to 99; 80 to 89; 70 to 79; -1 for no score (grey); and everything
        // else, including 0 to 69, values above 100 and other negatives, in the fifth colour pair.
        if (mCompletePercent == 100) {
            mHeightColor = ChartCommonUtils.startColor1New;
            // Shifting right by 1 halves the measured size, which puts the gradient's centre at
            // the view centre.
            mCircleColor = new SweepGradient(getMeasuredWidth() >> 1, getMeasuredHeight() >> 1, ChartCommonUtils.startColor1New, ChartCommonUtils.endColor1New);
        } else if (mCompletePercent <= 99 && mCompletePercent >= 90) {
            mCircleColor = new SweepGradient(getMeasuredWidth() >> 1, getMeasuredHeight() >> 1, ChartCommonUtils.startColor2New, ChartCommonUtils.endColor2New);
            mHeightColor = ChartCommonUtils.startColor2New;
        } else if (mCompletePercent <= 89 && mCompletePercent >= 80) {
            mCircleColor = new SweepGradient(getMeasuredWidth() >> 1, getMeasuredHeight() >> 1, ChartCommonUtils.startColor3New, ChartCommonUtils.endColor3New);
            mHeightColor = ChartCommonUtils.startColor3New;
        } else if (mCompletePercent <= 79 && mCompletePercent >= 70) {
            mCircleColor = new SweepGradient(getMeasuredWidth() >> 1, getMeasuredHeight() >> 1, ChartCommonUtils.startColor4New, ChartCommonUtils.endColor4New);
            mHeightColor = ChartCommonUtils.startColor4New;
        } else if (mCompletePercent == -1) {
            mCircleColor = new SweepGradient(getMeasuredWidth() >> 1, getMeasuredHeight() >> 1, Color.parseColor("#333333"), Color.parseColor("#666666"));
            mHeightColor = Color.parseColor("#666666");
        } else {
            mCircleColor = new SweepGradient(getMeasuredWidth() >> 1, getMeasuredHeight() >> 1, ChartCommonUtils.startColor5New, ChartCommonUtils.endColor5New);
            mHeightColor = ChartCommonUtils.startColor5New;
        }


        //把渐变的起点旋转到顶部
        mTempMatrix.reset();
        // A SweepGradient starts at the 3 o'clock position; rotating it -90 degrees about the
        // centre moves its start to 12 o'clock, which lines it up with the arc starting at -90.
        mTempMatrix.postRotate(-90, mCenterX, mCenterY);
        mCircleColor.setLocalMatrix(mTempMatrix);
    }

    /**
     * 根据所需圆心，计算文字垂直居中时的baseline
     *
     * @param centerY 所需圆心
     * @return 当前baseline
     */
    private float getBaseLineByCenterY(float centerY) {
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // This centres the glyph box on centerY. With top -20 and bottom 5, the baseline is
        // centerY + 12.5 - 5 = centerY + 7.5.
        return centerY +
                (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
    }


}
