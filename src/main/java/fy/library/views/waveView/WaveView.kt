/*
 * Draws a bitmap supplied by a subclass, fills it with a scrolling wave that is clipped to that
 * bitmap's opaque pixels, and can add a percentage label. An infinite linear animator moves dx
 * across one wavelength and calls invalidate on every frame, so setters that never invalidate
 * still show up on the next frame. onSizeChanged sets the wavelength and the animator's range.
 * onDraw then stacks backBitmap, the wave bitmap blended with SRC_ATOP, and the text. Attach,
 * visibility changes and detach start or cancel the animator.
 */
package fy.library.views.waveView

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import fy.library.utils.LogUtil

abstract class WaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    protected val logUtil = LogUtil.getInstance()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The starting range of 0..500 is replaced in onSizeChanged by 0..mItemWaveLength.
     */
    private val valueAnimator = ValueAnimator.ofInt(0, 500)
    private val path = Path()
    /**
     * Horizontal length of one full wave period in pixels; it stays 1000 until onSizeChanged sets
     * it to 1.5 times the content width.
     */
    private var mItemWaveLength = 1000f
    /**
     * Created on the first drawWave call and sized to backRectF. The apply block first sets the
     * outer textSize, which also sets mTextPaint's size, and only then reads font metrics, so
     * baseline centres the label vertically at that size.
     */
    private val waveBitmap: Bitmap by lazy {
        logUtil.printDebug("waveBitmap被创建")
        Bitmap.createBitmap(backRectF.width().toInt(), backRectF.height().toInt(), Bitmap.Config.ARGB_8888).apply {
            textSize = backRectF.width() / 6
            baseline = backRectF.top + (backRectF.height() / 2) + ((mTextPaint.fontMetrics.bottom - mTextPaint.fontMetrics.top) / 2) - mTextPaint.fontMetrics.bottom
        }
    }
    /**
     * Offscreen canvas over waveBitmap; the wave is painted here first so it can be blended onto
     * the view as one image.
     */
    private val waveCanvas: Canvas by lazy {
        logUtil.printDebug("waveCanvas被创建")
        Canvas(waveBitmap)
    }
    private var baseline = 0f
    /**
     * Horizontal wave offset in pixels, written by the animator on each tick.
     */
    private var dx: Int = 0
    protected abstract val backRectF: RectF
    protected abstract val backBitmap: Bitmap
    var waveColor: Int = Color.GREEN
        set(value) {
            field = value
            mPaint.color = value
        }

    //背景颜色
    var backColor: Int = Color.parseColor("#88dddddd")
        set(value) {
            field = value
        }

    var isNeedText = true
        set(value) {
            field = value
        }

    //文字颜色
    var textColor: Int = Color.BLACK
        set(value) {
            field = value
            mTextPaint.color = value
        }

    //当前进度
    var currentProcess: Float = 0.5f
        set(value) {
            field = value
        }

    //文字大小
    var textSize: Float = 1f
        set(value) {
            field = value
            mTextPaint.textSize = value
        }


    /**
     * Content area inside the padding, recomputed in onSizeChanged and open to subclasses.
     */
    protected var aliveRect = RectF()

    // The wave keeps only the pixels that fall on backBitmap.
    private val porterDuffXfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_ATOP)

    init {
        logUtil.defaultTag = this.javaClass.name
        logUtil.level = LogUtil.Level.Error
        mPaint.color = waveColor
        mPaint.style = Paint.Style.FILL_AND_STROKE

        mTextPaint.color = textColor

        valueAnimator.duration = 3000
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.repeatMode = ValueAnimator.RESTART
        // Each tick stores the offset and asks for a redraw, and this drives the whole animation.
        valueAnimator.addUpdateListener {
            dx = it.animatedValue as Int
            invalidate()
        }
        mTextPaint.textAlign = Paint.Align.CENTER
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        valueAnimator.start()
        logUtil.printDebug("attach")
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        logUtil.printDebug("$visibility")
        // The animator runs only while the window is visible and is cancelled otherwise.
        if (visibility == View.VISIBLE) {
            if (!valueAnimator.isRunning) {
                valueAnimator.start()
            }
        } else {
            if (valueAnimator.isRunning) {
                valueAnimator.cancel()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (valueAnimator.isRunning) {
            valueAnimator.cancel()
        }
        logUtil.printDebug("detach")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        aliveRect.left = paddingLeft * 1f
        aliveRect.right = measuredWidth - paddingRight * 1f
        aliveRect.top = paddingTop * 1f
        aliveRect.bottom = (measuredHeight - paddingBottom) * 1f

        // Example: content 200 px wide gives a 300 px wavelength, and the animator then slides the
        // wave from 0 to 300 px. The path repeats every wavelength, so the jump from 300 back to 0
        // on RESTART lines up.
        mItemWaveLength = aliveRect.width() * 1.5f
        valueAnimator.setIntValues(0, mItemWaveLength.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The offscreen layer makes SRC_ATOP blend the wave only with backBitmap, not with
        // whatever is already on screen behind the view.
        val saveLayer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        // backBitmap has to be drawn first, because it is the destination whose opaque pixels
        // SRC_ATOP keeps.
        canvas.drawBitmap(backBitmap, backRectF.left, backRectF.top, mTextPaint)
        mTextPaint.xfermode = porterDuffXfermode
        drawWave(canvas)
        // Cleared so that the label, and the next frame's backBitmap, draw normally.
        mTextPaint.xfermode = null
        drawText(canvas)
        canvas.restoreToCount(saveLayer)
    }

    private fun drawText(canvas: Canvas) {
        if (!isNeedText) {
            return
        }
        // The label is the truncated percentage, so 0.499 gives 49%. baseline comes from the
        // waveBitmap initializer, which drawWave has just triggered.
        canvas.drawText("${(currentProcess * 100).toInt()}%", backRectF.left + backRectF.width() / 2, baseline, mTextPaint)
    }

    private fun drawWave(canvas: Canvas) {
        path.reset()
        // Starts one wavelength left of the bitmap and moves right by dx. y = height * (1 -
        // currentProcess) is the rest line in waveBitmap coordinates.
        path.moveTo(-mItemWaveLength + dx, backRectF.height() * (1 - currentProcess))
        val halfWidth = mItemWaveLength / 2
        // Each pass adds one wavelength, a crest then a trough, until the path runs past width
        // plus one wavelength, so the shifted wave always covers the visible width.
        var i = -mItemWaveLength
        while (i < backRectF.width() + mItemWaveLength) {
            // A control point 20 px off the line gives a curve peak of 10 px, because a quadratic
            // Bézier's midpoint sits halfway toward its control offset.
            path.rQuadTo(halfWidth / 2, -20f, halfWidth, 0f)
            path.rQuadTo(halfWidth / 2, 20f, halfWidth, 0f)
            i += mItemWaveLength
        }
        // Drops to the bottom corners and closes the path, so everything below the wave line is
        // filled.
        path.lineTo(backRectF.width(), backRectF.height())
        path.lineTo(0f, backRectF.height())
        path.close()
        // Clears to transparent and then repaints backColor, so the previous frame's wave does not
        // linger.
        waveCanvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR)
        waveCanvas.drawColor(backColor)
        waveCanvas.drawPath(path, mPaint)
        // Drawn with mTextPaint, which holds SRC_ATOP at this point.
        canvas.drawBitmap(waveBitmap, backRectF.left, backRectF.top, mTextPaint)
    }


}
