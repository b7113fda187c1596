package com.welrevel.znzi.utils.ktx

import com.github.mikephil.charting.charts.Chart

/**
 * 仅在 [this] 不为 null 并且 [Chart.data] 也不为 null 时清空数据
 */
fun Chart<*>?.clearValuesIfDataNotNull() = this?.data?.let { clearValues() }
