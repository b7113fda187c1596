/*
 * Draws a countdown value as two filled rectangles side by side, each holding one centered digit.
 * TimerView calls onDrawText with the current number as a string, and this class splits it into a
 * left and a right digit, padding single digits with a leading "0". The colors and the gap between
 * the rectangles come from XML attributes read in init, or from the property defaults.
 */
package fy.library.views.timerView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import fy.library.R

class SecondRecfTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TimerView(context, attrs, defStyleAttr) {

    // 用于绘图的临时rect
    private val tempRectF = RectF()

    // 用这个画画
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 背景颜色
    var backColor: Int = Color.parseColor("#0569b0")

    // 字体颜色
    var textColor: Int = Color.WHITE

    // 两个矩形之间的间距
    var rectPadding: Float = 0f

    /**
     * Lazy, so it is computed once, at the first drawText, after textSize has been set; later size
     * or font changes do not move it. Example: paddingTop 0 and height 100 give 50, plus half the
     * font height, minus the bottom metric, which centers the glyphs vertically.
     */
    private val baseLine: Float by lazy {
        paddingTop + height / 2 + (mPaint.fontMetrics.bottom - mPaint.fontMetrics.top) / 2 - mPaint.fontMetrics.bottom
    }

    /**
     * 绘制文字方法
     */
    override fun onDrawText(canvas: Canvas, number: String) {
        // Strings longer than two characters draw nothing at all, not even the rectangles.
        if (number.length > 2) return

        // 首先画两个矩形背景
        mPaint.color = backColor

        // Left rectangle: width 200 and rectPadding 20 put its right edge at 90, and the right
        // rectangle starts at 110.
        tempRectF.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - rectPadding) / 2,
            (height - paddingBottom).toFloat()
        )
        canvas.drawRect(tempRectF, mPaint)
        tempRectF.set(
            (width - rectPadding) / 2 + rectPadding,
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat()
        )
        canvas.drawRect(tempRectF, mPaint)

        // 然后画文字
        val leftNumber: String
        val rightNumber: String
        // "7" becomes "0" and "7", "42" becomes "4" and "2", and an empty string becomes "0" and
        // "0".
        if (number.length != 1) {
            if (number.length == 2) {
                leftNumber = number.substring(0, 1)
                rightNumber = number.substring(1)
            } else {
                leftNumber = "0"
                rightNumber = "0"
            }
        } else {
            leftNumber = "0"
            rightNumber = number
        }
        // Text size is three quarters of the smaller of one rectangle's width and the view height,
        // e.g. min(90, 80) * 3 / 4 = 60.
        mPaint.textSize = minOf((width - rectPadding) / 2, height.toFloat()) * 3 / 4
        mPaint.color = textColor
        // With CENTER alignment x is the glyph center: (200 - 20) / 4 = 45 for the left digit, and
        // (110 + 200) / 2 = 155 for the right one.
        canvas.drawText(
            leftNumber,
            (width - rectPadding) / 4,
            baseLine,
            mPaint
        )
        canvas.drawText(
            rightNumber,
            ((width - rectPadding) / 2 + rectPadding + width) / 2,
            baseLine,
            mPaint
        )
    }

    /**
     * Runs after the property initializers above, so XML values overwrite the defaults.
     */
    init {
        mPaint.style = Paint.Style.FILL_AND_STROKE
        mPaint.textAlign = Paint.Align.CENTER

        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.SecondRecfTimerView)
            backColor = array.getInt(R.styleable.SecondRecfTimerView_backgroundColor, backColor)
            textColor = array.getInt(R.styleable.SecondRecfTimerView_textColor, textColor)
            rectPadding = array.getDimension(R.styleable.SecondRecfTimerView_rectPadding, rectPadding)
            array.recycle()
        }
    }
}
