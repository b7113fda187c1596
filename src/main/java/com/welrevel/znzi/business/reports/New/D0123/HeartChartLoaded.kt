/*
 * Success callback for the heart chart request: it stores the constructor's response on the
 * activity, then shows the heart, pressure and pressure-percent views. Only after that does it
 * start the breath chart request for the same user, device and date.
 */
package com.welrevel.znzi.business.reports.New.D0123

import com.welrevel.znzi.business.reports.bean.HeartDataEchartsBean
import kotlin.Unit

internal class HeartChartLoaded(
    private val activity: DayReportHealthAllDataActivity,
    private val response: HeartDataEchartsBean,
    private val userId: String,
    private val deviceId: String,
    private val date: String,
) : (HeartDataEchartsBean) -> Unit {
    override fun invoke(it: HeartDataEchartsBean) {
        activity.heartDataChartBean = response
        activity.showHeartChartData()
        activity.showPressChartData()
        activity.showPressurePercentView()
        activity.getBreathChartData(userId, deviceId, date)
    }
}
