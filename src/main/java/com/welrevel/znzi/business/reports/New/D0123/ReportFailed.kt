/*
 * Failure callback for the daily report request: it shows msg as a toast only when the bean or its
 * msg is null, then shows the empty basic-data view, and no chart request follows.
 */
package com.welrevel.znzi.business.reports.New.D0123

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.business.reports.bean.DailyReportBean
import com.welrevel.znzi.utils.ktx.ResourceCompat
import kotlin.Unit

internal class ReportFailed(
    private val activity: DayReportHealthAllDataActivity,
) : (DailyReportBean?, String) -> Unit {
    override fun invoke(bean: DailyReportBean?, msg: String) {
        if (bean?.msg == null) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
        }
        activity.showBasicNullData()
    }
}
