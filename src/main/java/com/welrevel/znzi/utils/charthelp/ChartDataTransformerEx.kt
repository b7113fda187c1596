/*
 * Kotlin extension wrappers that pass a possibly null ChartEntity list, as the receiver, to the
 * static ChartDataTransformer methods of the same name. The mutable lists are handed through
 * unchanged for that call to work on. A default null chartType lets Kotlin callers leave it out.
 */
package com.welrevel.znzi.utils.charthelp

import androidx.arch.core.util.Function
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.model.GradientColor
import com.welrevel.znzi.business.edu.student.reports.bean.ChartEntity

/**
 * Kotlin forms of ChartDataTransformer: the list of ChartEntity fills the given chart lists.
 */
fun List<ChartEntity>?.toBarChartDataForSingle(
    values: MutableList<BarEntry>,
    xAxisValues: MutableList<String>,
    gradientColors: MutableList<GradientColor>?,
    chartType: String? = null
) = ChartDataTransformer.toBarChartDataForSingle(this, values, xAxisValues, gradientColors, chartType)

/**
 * The overload with getters is used only when all three are given. If any one is null, the plain
 * overload runs and any getters that were passed are ignored.
 */
fun List<ChartEntity>?.toCombinedChartDataForSingleBarAndLine(
    barChartValues: MutableList<BarEntry>,
    lineChartValues: MutableList<List<Entry>>,
    xAxisValues: MutableList<String>,
    gradientColors: MutableList<GradientColor>?,
    chartType: String? = null,
    barValueGetter: ((ChartEntity) -> String?)? = null,
    barColorGetter: ((ChartEntity) -> String?)? = null,
    lineValueGetter: ((ChartEntity) -> String?)? = null
) {
    if (barValueGetter == null || barColorGetter == null || lineValueGetter == null) {
        ChartDataTransformer.toCombinedChartDataForSingleBarAndLine(this, barChartValues, lineChartValues, xAxisValues, gradientColors, chartType)
    } else {
        // Each Kotlin lambda is wrapped in an androidx Function so that the Java method can call
        // it for each entity.
        ChartDataTransformer.toCombinedChartDataForSingleBarAndLine(
            this, barChartValues, lineChartValues, xAxisValues, gradientColors, chartType,
            Function { barValueGetter(it) }, Function { barColorGetter(it) }, Function { lineValueGetter(it) }
        )
    }
}

/**
 * isTimeZone and timeZone are passed on as they are; this wrapper does not read them.
 */
fun List<ChartEntity>?.toLineChartDataForDouble(
    lineChartValuesVal1: MutableList<List<Entry>>,
    lineChartValuesVal2: MutableList<List<Entry>>,
    xAxisValues: MutableList<String>,
    isTimeZone: Boolean,
    timeZone: String?
) = ChartDataTransformer.toLineChartDataForDouble(this, lineChartValuesVal1, lineChartValuesVal2, xAxisValues, isTimeZone, timeZone)
