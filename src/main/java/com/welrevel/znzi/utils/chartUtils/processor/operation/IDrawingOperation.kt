package com.welrevel.znzi.utils.chartUtils.processor.operation

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis

/**
 处理绘制图表相关事件的接口
 */
interface IDrawingOperation<CHART> {

    /**
     * 前置操作
     *
     * @param chart         图表实例
     * @param xAxis         x轴实例
     * @param yAxis         y轴实例
     * @param dataMaximum   当前数据最大值
     * @param dataMinimum   当前数据最小值
     */
    fun before(chart: CHART, xAxis: XAxis, yAxis: YAxis, dataMaximum: Float, dataMinimum: Float)

    /**
     * 重置操作
     *
     * @param chart         图表实例
     * @param xAxis         x轴实例
     * @param yAxis         y轴实例
     */
    fun reset(chart: CHART, xAxis: XAxis, yAxis: YAxis)

}
