/*
 * Draws a stroked ring whose colour sweeps from a start colour to an end colour around its centre,
 * and inherits the constant rotation of AbsLoadingView, so the gradient appears to chase around
 * the ring. The colours come from attributes and fall back to gray defaults. The ring's size and
 * stroke width are recomputed on every measure.
 */
package fy.library.views.loadingview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import fy.library.R
import fy.library.utils.LogUtil

class LikeXingjiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbsLoadingView(context, attrs, defStyleAttr) {
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var startColor = Color.parseColor("#64B8B9BB")
    private var endColor = Color.parseColor("#FF7B7778")
    private var circleWidth = 0f
    private var radius = 0f
    private val aliveRectF = RectF()
    private val logUtil = LogUtil.getInstance(defaultTag = this::class.java.simpleName).apply { level = LogUtil.Level.Assert }

    init {
        if (null != attrs) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.LikeXingjiView)
            startColor = a.getColor(R.styleable.LikeXingjiView_startColor, startColor)
            endColor = a.getColor(R.styleable.LikeXingjiView_endColor, endColor)
            a.recycle()
        }

        // The gradient is centred at the origin because onDraw moves the canvas origin to the
        // ring's centre, which centres the sweep on the circle.
        var sweepGradient = SweepGradient(0F, 0F, startColor, endColor)
        mPaint.shader = sweepGradient
        mPaint.style = Paint.Style.STROKE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        aliveRectF.left = paddingLeft.toFloat()
        aliveRectF.right = (measuredWidth - paddingRight).toFloat()
        aliveRectF.top = paddingTop.toFloat()
        aliveRectF.bottom = (measuredHeight - paddingBottom).toFloat()
        // For example, a 200x200 view with no padding gives a minimum of 200, a stroke of 25 and a
        // radius of 87.5, so the stroke's outer edge at 100 just touches the padded box.
        var minValue = Math.min(aliveRectF.width(), aliveRectF.height())
        circleWidth = minValue / 2 / 4
        mPaint.strokeWidth = circleWidth
        radius = minValue / 2 - circleWidth / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Saving and restoring keeps the translation confined to drawing this circle.
        canvas.save()
        canvas.translate(aliveRectF.centerX(), aliveRectF.centerY())
        canvas.drawCircle(0f, 0f, radius, mPaint)
        canvas.restore()
    }
}
