/*
 * Puts the response given at construction on the fragment, then has the fragment draw its breath
 * chart from that stored bean.
 */
package com.welrevel.znzi.business.edu.student.reports.view

import com.welrevel.znzi.business.reports.bean.RespDataEchartsBean

internal class BreathChartStore(
    private val fragment: EduDayReportsDetailsFragment,
    private val response: RespDataEchartsBean,
) : (RespDataEchartsBean) -> Unit {
    override fun invoke(it: RespDataEchartsBean) {
        fragment.respDataChartBean = response
        fragment.showBreathChartData()
    }
}
