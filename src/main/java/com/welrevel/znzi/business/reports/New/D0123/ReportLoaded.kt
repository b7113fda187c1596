/*
 * Success callback for the daily report: it stores the bean on the activity, shows the basic data,
 * then starts the heart chart request for the same user, device and date.
 */
package com.welrevel.znzi.business.reports.New.D0123

import com.welrevel.znzi.business.reports.bean.DailyReportBean
import kotlin.Unit

internal class ReportLoaded(
    private val activity: DayReportHealthAllDataActivity,
    private val userId: String,
    private val deviceId: String,
    private val date: String,
) : (DailyReportBean) -> Unit {
    override fun invoke(it: DailyReportBean) {
        activity.dailyReportBean = it
        activity.showBasicData()
        activity.getHeartChartData(userId, deviceId, date)
    }
}
