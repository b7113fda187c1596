/*
 * Gives the wave view a circular background: a bitmap of a filled circle whose diameter is the
 * smaller side of aliveRect, and the rectangle where that circle sits inside aliveRect. The top,
 * center or bottom placement follows drawArea. Both values are lazy and built on first access, and
 * backRectF relies on the radius that backBitmap sets.
 */
package fy.library.views.waveView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import kotlin.math.min

/**
 * 圆形波浪控件
 */
class CircleWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    WaveView(context, attrs, defStyleAttr) {

    //圆 的半径大小
    private var radius: Float = 0f

    /**
     * Sets radius as a side effect, so it must be read before backRectF; otherwise that rectangle
     * has zero size. Example: a 300x200 aliveRect gives radius 100 and a 200x200 bitmap.
     */
    override val backBitmap: Bitmap by lazy {
        logUtil.printDebug("背景图被创建了")
        // 创建一个圆形底图 创建宽高同为矩形宽的中间更小的值的底图
        radius = min(aliveRect.width(), aliveRect.height()) / 2
        // An empty aliveRect fails here instead of creating a zero-size bitmap.
        if (radius == 0f) {
            throw RuntimeException("获取背景圆形半径失败")
        }
        val tempBitmap = Bitmap.createBitmap(
            (radius * 2).toInt(), (radius * 2).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(tempBitmap)
        // circlePaint is declared below, but this lazy body runs after construction, so it is
        // already set.
        canvas.drawCircle(radius, radius, radius, circlePaint)
        tempBitmap
    }

    override val backRectF: RectF by lazy {
        logUtil.printDebug("背景矩形被初始化了")
        val tempRect = RectF()
        tempRect.left = aliveRect.left
        tempRect.right = tempRect.left + 2f * radius
        //根据位置来给默认top值
        tempRect.top = when (drawArea) {
            Area.Top -> {
                aliveRect.top
            }
            Area.Center -> {
                aliveRect.centerY() - radius
            }
            Area.Bottom -> {
                aliveRect.bottom - 2f * radius
            }
        }
        tempRect.bottom = tempRect.top + 2f * radius
        tempRect
    }

    // 画背景圆所用的画笔
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 底部区域
    var drawArea: Area = Area.Center


    /**
     * 底部区域枚举
     */
    enum class Area {
        Top,
        Center,
        Bottom
    }

    init {
        waveColor = Color.BLUE
        circlePaint.style = Paint.Style.FILL_AND_STROKE
    }
}
