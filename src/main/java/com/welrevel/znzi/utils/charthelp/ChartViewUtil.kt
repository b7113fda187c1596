/*
 * Draws unit captions above the y-axes of bar and line charts, using the chart's own description
 * for the left unit and a second Description, handed to chart.addDescription, for the right unit.
 * showYAxisUnit widens the chart's top offset and stops the parent clipping, then, once posted,
 * styles and places each caption with setPosition, which reads the chart's size and view-port
 * offsets. ChartViewUtil forwards to the same top-level function for callers that go through a
 * class name.
 */
@file:JvmName("ChartViewUtilKt")

package com.welrevel.znzi.utils.charthelp

import android.graphics.Paint
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.utils.Utils
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat

/**
 * DEBUG模式
 */
private const val DEBUG = false


/**
 * 设置y轴上方单位说明
 *
 * @param chart 图表
 * @param leftUnit 图表左上角描述文本（如："次/分"）
 * @param rightUnit 图表右上角描述文本（若无右轴，则置空）
 * @param tag 图表标签，用于日志打印及区分图表
 *
 *
 * 注意事项：
 * - 为了不影响图表下部至描述文本的垂直空间，务必使用extraTopOffset扩大图表顶部可用空间。
 * - 同时为了确保规划出的y轴上方的都是图表的空间，务必将父容器的clipChildren和clipToPadding设置为false。
 */
@JvmOverloads
fun showYAxisUnit(chart: BarLineChartBase<*>?, leftUnit: String, rightUnit: String = "", tag: String = "") {
    // A null chart makes the whole call do nothing.
    if (chart != null) {
        val parent = chart.parent

        (parent as? ViewGroup)?.apply {
            // Only applied when the parent is a ViewGroup, so drawing outside the chart's bounds
            // is not cut off; any other parent is left as it is.
            clipChildren = false
            clipToPadding = false
        }

        // 扩大图表顶部可用空间，为单位描述留出位置
        chart.extraTopOffset = 30f

        // Deferred to the view's message queue so positions are taken from the chart's measured
        // width and offsets rather than values read before layout.
        chart.post {
            chart.description?.apply {
                isEnabled = true

                setTextContentAndStyle(leftUnit)
                this.setPosition(chart, YAxisLeftTop, tag)
            }

            // With the default empty right unit no second caption is created.
            if (rightUnit.isNotBlank()) {
                Description().apply {
                    isEnabled = true

                    setTextContentAndStyle(rightUnit)
                    this.setPosition(chart, YAxisRightTop, tag)

                    chart.addDescription(this)
                }
            }
        }
    }
}

/**
 * 设置文本内容及样式
 *
 * @param content 文本内容
 * @param color 文本颜色，默认为灰色（R.color.COLOR_666666）
 * @param size 文本大小，默认为10
 */
private fun Description.setTextContentAndStyle(
    content: String,
    @ColorInt color: Int = ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_666666),
    size: Float = 10f,
) {
    text = content
    textColor = color
    textSize = size
}

/**
 * 设置描述文字的位置
 *
 * @param chart 图表类
 * @param position 要设置的位置——> 支持[YAxisLeftTop]（左上角）和[YAxisRightTop]（右上角）
 * @param tag 图表标签，用于日志打印及区分图表
 */
private fun Description.setPosition(
    chart: Chart<*>,
    position: DescriptionPosition,
    tag: String = ""
) {
    val chartWidth = chart.width
    val chartHeight = chart.height

    val offsetLeft = chart.viewPortHandler.offsetLeft()
    val offsetTop = chart.viewPortHandler.offsetTop()
    val offsetRight = chart.viewPortHandler.offsetRight()
    val offsetBottom = chart.viewPortHandler.offsetBottom()

    val defaultXOffset = this.xOffset
    val defaultYOffset = this.yOffset

    // 描述文本位于图表内容顶边之上，并额外留出6dp间距
    val dynamicXOffset = offsetTop - Utils.convertDpToPixel(6f) - defaultYOffset

    // The when yields an (x, y) pair; e.g. a 1080px-wide chart with offsetRight 60px puts the
    // right-aligned caption's end at x 1020.
    when (position) {
        YAxisLeftTop -> {
            // 左对齐，视图的左上角
            this.textAlign = Paint.Align.LEFT

            offsetLeft to dynamicXOffset
        }

        YAxisRightTop -> {
            // 右对齐，视图的右上角
            this.textAlign = Paint.Align.RIGHT

            chartWidth - offsetRight to dynamicXOffset
        }
    }.apply {
        // The label is needed inside apply on the Pair so the call goes to the Description's own
        // two-float setPosition, not back into this extension.
        this@setPosition.setPosition(first, second)
    }

    // These go through LogUtil, which prints only while its DEBUG flag is true.
    LogUtil.e(msg = "[Chart Description ($tag)] ==>> chartWidth: ${chartWidth}px | chartHeight: ${chartHeight}px | descXOffset: ${defaultXOffset}px | descYOffset: ${defaultYOffset}px")
    LogUtil.e(msg = "[Chart Description ($tag)] ==>> offsetLeft: ${offsetLeft}px | offsetTop: ${offsetTop}px | offsetRight: ${offsetRight}px | offsetBottom: ${offsetBottom}px")
}

/**
 * The same helper for callers that name the class: ChartViewUtil.showYAxisUnit(chart, unit).
 */
object ChartViewUtil {
    /**
     * Lets Java call it statically with two, three or four arguments.
     */
    @JvmStatic @JvmOverloads
    fun showYAxisUnit(chart: BarLineChartBase<*>?, leftUnit: String, rightUnit: String = "", tag: String = "") =
        com.welrevel.znzi.utils.charthelp.showYAxisUnit(chart, leftUnit, rightUnit, tag)
}
