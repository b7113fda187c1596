/*
 * Gives the wave view a rounded-rectangle background bitmap the size of aliveRect, placed at
 * aliveRect itself, and turns isNeedText on.
 */
package fy.library.views.waveView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import fy.library.utils.PxUtil

class RectWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    WaveView(context, attrs, defStyleAttr) {

    // 圆角半径x
    var rx = PxUtil.dp2px(context, 50f)

    // 圆角半径y
    var ry = PxUtil.dp2px(context, 50f)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = Paint.Style.FILL_AND_STROKE
        isNeedText = true
    }

    /**
     * rx and ry are read only on first access, so changing them later has no effect.
     */
    override val backBitmap: Bitmap by lazy {
        val bitmap = Bitmap.createBitmap(
            aliveRect.width().toInt(), aliveRect.height().toInt(),
            Bitmap.Config.ARGB_8888
        )
        val rectF = RectF(0f, 0f, aliveRect.width(), aliveRect.height())
        val canvas = Canvas(bitmap)
        // paint's color is never set, so the shape uses the Paint default.
        canvas.drawRoundRect(rectF, rx.toFloat(), ry.toFloat(), paint)
        bitmap
    }

    override val backRectF: RectF by lazy {
        aliveRect
    }
}
