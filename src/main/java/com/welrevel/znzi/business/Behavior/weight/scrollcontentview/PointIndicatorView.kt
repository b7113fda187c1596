/*
 * Draws a horizontal row of filled circles, one per point, and paints the chosen index in the
 * check colour and the rest in the uncheck colour. The setters only store values and trigger no
 * layout or redraw, so they should be called before the view is measured. chooseItem is the one
 * method that requests a new layout. onMeasure sizes the view from the count, radius and margin,
 * and onDraw walks the same layout from left to right.
 */
package com.welrevel.znzi.business.Behavior.weight.scrollcontentview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 指示器View
 */
class PointIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    // 默认尺寸
    private var mSize = 0
    // 默认半径
    private var mPointRadius = 0f
    // 默认间距
    private var mPointMargin = 0f
    // 默认选中颜色
    private var mCheckColor = 0
    // 默认未选中颜色
    private var mUnCheckColor = 0
    // 默认选中的位置
    private var mChoose = 0
    // 默认画笔
    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * 设置初始化的pointSize个数
     * @param size
     */
    fun setPointSize(size: Int) {
        mSize = size
    }

    init {
        mPaint.style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * 设置点的半径
     * @param radiusPx
     */
    fun setPointRadius(radiusPx: Float) {
        mPointRadius = radiusPx
    }

    /**
     * 设置点的颜色
     * @param checkColor
     * @param unCheckColor
     */
    fun setPointColor(checkColor: Int, unCheckColor: Int) {
        mCheckColor = checkColor
        mUnCheckColor = unCheckColor
    }

    /**
     * 设置点的间距
     * @param margin
     */
    fun setPointMargin(margin: Float) {
        mPointMargin = margin
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mSize > 0) {
            // For example, size 3, radius 5 and margin 4 give a width of 2*3*5 + 2*4 = 38 and a
            // height of 10. The measure specs are ignored, and fractions are truncated by toInt.
            setMeasuredDimension((2 * mSize * mPointRadius + (mSize - 1) * mPointMargin).toInt(),
                (2 * mPointRadius).toInt())
        } else {
            // With no points the view falls back to the default View measurement.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var tmpPosition = 0
        for (i in 0 until mSize) {
            // The single paint is recoloured for each circle. An mChoose outside 0 until mSize
            // matches no i, so every point is drawn unchecked.
            mPaint.color = if (mChoose == i) mCheckColor else mUnCheckColor
            canvas.drawCircle(
                tmpPosition + mPointRadius, mPointRadius,
                mPointRadius, mPaint
            )
            // The step is truncated to whole pixels on each pass; for example, radius 2.3 and
            // margin 1 give 5.6, which advances by 5.
            tmpPosition += (2 * mPointRadius + mPointMargin).toInt()
        }
    }

    /**
     * 选中指定位置的点
     * @param index
     */
    fun chooseItem(index: Int) {
        // The index is not range-checked: -1 or any value of mSize or more leaves every point
        // unchecked.
        mChoose = index
        requestLayout()
    }
}
