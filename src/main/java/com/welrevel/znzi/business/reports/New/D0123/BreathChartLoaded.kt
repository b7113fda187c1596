/*
 * Success callback for the breath chart request: it stores the constructor's response on the
 * activity, draws the breath chart, then starts the getSleep02ChartData request for the same user,
 * device and date.
 */
package com.welrevel.znzi.business.reports.New.D0123

import com.welrevel.znzi.business.reports.bean.RespDataEchartsBean
import kotlin.Unit

internal class BreathChartLoaded(
    private val activity: DayReportHealthAllDataActivity,
    private val response: RespDataEchartsBean,
    private val userId: String,
    private val deviceId: String,
    private val date: String,
) : (RespDataEchartsBean) -> Unit {
    override fun invoke(it: RespDataEchartsBean) {
        activity.respDataChartBean = response
        activity.showBreathChartData()
        activity.getSleep02ChartData(userId, deviceId, date)
    }
}
