/*
 * Draws a ring split into two arcs: one in the draw colour sweeps clockwise from twelve o'clock
 * over the percentage fraction of the circle, and the other, in color2, covers the rest. The
 * stroke style is set at construction. The rectangle is inset by half the stroke width so the
 * stroke fits within the view.
 */
package com.welrevel.znzi.business.reports.view.weiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class ProgressFractionCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var mHalfCircleWidth = 0f
    private var mDrawColor = Color.GREEN
    private var mCircleWidth = 20.0f
    private var mPercentage = 1.0f
    private val mPaint = Paint()
    var color2 = Color.parseColor("#FFF5F7FB")
    private val mTempDrawRect: RectF

    /**
     * Unlike the other setters, this does not call invalidate, so the new value only shows on the
     * next redraw.
     */
    fun setPercentage(percentage: Float) {
        mPercentage = percentage
    }

    fun setDrawColor(color: Int) {
        mDrawColor = color
        invalidate()
    }

    fun setCircleWidth(circleWith: Float) {
        mCircleWidth = circleWith
        mPaint.strokeWidth = mCircleWidth
        mHalfCircleWidth = circleWith / 2
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPaint.color = mDrawColor
        mTempDrawRect[mHalfCircleWidth, mHalfCircleWidth, width - mHalfCircleWidth] = height - mHalfCircleWidth
        canvas.drawArc(mTempDrawRect, -90f, 360f * mPercentage, false, mPaint)
        // This value is the start angle of the remainder arc. For example, with a percentage of
        // 0.25, the first arc runs from -90 for 90 degrees, and the second starts at 0 and sweeps
        // 270 - 0 = 270 degrees, back to the top.
        val sweepAngle = -90 + 360 * mPercentage
        mPaint.color = color2
        canvas.drawArc(mTempDrawRect, sweepAngle, 270 - sweepAngle, false, mPaint)
    }

    init {
        mPaint.style = Paint.Style.STROKE
        mTempDrawRect = RectF()
    }
}
