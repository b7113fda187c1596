/*
 * setData and setColors fill parallel lists and request a redraw. onSizeChanged derives the stroke
 * width and arc bounds from the view width. onDraw walks the values clockwise from the top, using
 * the color at the same index.
 */
package com.welrevel.znzi.business.Behavior.view.meals.weiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 按数据比例绘制的分段圆环
 */
class Meal1View @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {
    private val mRadiusWidthFra = 0.4
    private var mLineArc = 0F
    private val mData = mutableListOf<Float>()
    private val mDataColor = mutableListOf<Int>()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val mTempRect = RectF()

    fun setData(vararg value: Float) {
        mData.clear()
        mData.addAll(value.toTypedArray())
        invalidate()
    }

    fun setColors(vararg color: Int) {
        mDataColor.clear()
        mDataColor.addAll(color.toTypedArray())
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The stroke takes 40% of the radius: a 200 px wide view gets a 40 px stroke, and the
        // bounds are inset by 20 px so the ring stays inside.
        mPaint.strokeWidth = (width / 2f * mRadiusWidthFra).toFloat()
        mTempRect.set(
            paddingLeft + mPaint.strokeWidth / 2,
            paddingTop + mPaint.strokeWidth / 2,
            width - paddingRight - mPaint.strokeWidth / 2,
            width - paddingBottom - mPaint.strokeWidth / 2
        )
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        // Nothing is drawn until both lists are non-empty and equal in length, so the order of
        // setData and setColors does not matter.
        if (mData.isEmpty() || mData.size != mDataColor.size) return
        // Each gap counts as mLineArc data units. With values 1 and 3 and no gap, the sum is 4 and
        // the arcs sweep 90 and 270 degrees.
        val dataSum = mData.sum() + mLineArc * mData.size
        var startArc = -90F
        startArc += (mLineArc / 2 / dataSum) * 360
        mData.forEachIndexed { index, value ->
            mPaint.color = mDataColor[index]
            val arc = value / dataSum * 360
            c.drawArc(mTempRect, startArc, arc, false, mPaint)
            startArc += (arc + (mLineArc / dataSum) * 360)
        }
    }
}
