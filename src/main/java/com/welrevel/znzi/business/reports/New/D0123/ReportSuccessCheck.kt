/*
 * Treats a daily report response as successful only when its code is 0.
 */
package com.welrevel.znzi.business.reports.New.D0123

import com.welrevel.znzi.business.reports.bean.DailyReportBean

internal object ReportSuccessCheck : (DailyReportBean) -> Boolean {
    override fun invoke(it: DailyReportBean): Boolean = it.code == 0
}
