/*
 * Sets the blood-oxygen chart's y-axis range and label count before drawing, picking one of four
 * fixed bands from the lowest data value, and reset() clears those bounds so the axis scales
 * itself from the data again.
 */
package com.welrevel.znzi.utils.chartUtils.processor.operation

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.welrevel.znzi.utils.LogUtil

/**
 血氧曲线图动态边距计算工具类
 */
class BloodOxygenDrawingOperation : IDrawingOperation<LineChart> {

    override fun before(
        chart: LineChart,
        xAxis: XAxis,
        yAxis: YAxis,
        dataMaximum: Float,
        dataMinimum: Float
    ) {
        // 数据最小值无效时，改用y轴当前的最小值
        val realDataMinimum = if (dataMinimum.isNaN()) yAxis.axisMinimum else dataMinimum

        // Bands are tested from high to low, so each needs only its lower edge: a minimum of 82
        // fails >= 85 and takes the second band, 5 labels from 79 to 102. NaN fails every test and
        // takes the last band.
        when {
            realDataMinimum >= 85 -> {
                yAxis.apply {
                    labelCount = 4
                    axisMaximum = 102f
                    axisMinimum = 84f
                }
            }

            realDataMinimum < 85 && realDataMinimum >= 80 -> {
                yAxis.apply {
                    labelCount = 5
                    axisMaximum = 102f
                    axisMinimum = 79f
                }
            }

            realDataMinimum < 80 && realDataMinimum >= 75 -> {
                yAxis.apply {
                    labelCount = 5
                    axisMaximum = 101f
                    axisMinimum = 74f
                }
            }

            else -> {
                yAxis.apply {
                    labelCount = 6
                    axisMaximum = 101f
                    axisMinimum = 69f
                }
            }
        }

        LogUtil.d(msg = "当前最大值: ${yAxis.axisMaximum} , 当前最小值: ${yAxis.axisMinimum}")
    }

    /**
     * Undoes both bounds set in before(); labelCount keeps whatever value before() gave it.
     */
    override fun reset(chart: LineChart, xAxis: XAxis, yAxis: YAxis) {
        yAxis.apply {
            resetAxisMaximum()
            resetAxisMinimum()
        }
    }

}
