/*
 * Puts the heart chart response on the fragment and draws it. It then requests breath chart data
 * for the same user, device and date, so the breath load starts only after this step.
 */
package com.welrevel.znzi.business.edu.student.reports.view

import com.welrevel.znzi.business.reports.bean.HeartDataEchartsBean

internal class HeartChartStore(
    private val fragment: EduDayReportsDetailsFragment,
    private val response: HeartDataEchartsBean,
    private val userId: String,
    private val deviceId: String,
    private val date: String,
) : (HeartDataEchartsBean) -> Unit {
    override fun invoke(it: HeartDataEchartsBean) {
        fragment.heartDataChartBean = response
        fragment.showHeartChartData()
        fragment.getBreathChartData(userId, deviceId, date)
    }
}
