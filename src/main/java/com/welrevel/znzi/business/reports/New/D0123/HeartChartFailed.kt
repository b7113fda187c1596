/*
 * Failure callback for the heart chart request: it shows msg as a toast only when the bean or its
 * msg is null, then always switches the activity to the empty heart chart view.
 */
package com.welrevel.znzi.business.reports.New.D0123

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.business.reports.bean.HeartDataEchartsBean
import com.welrevel.znzi.utils.ktx.ResourceCompat
import kotlin.Unit

internal class HeartChartFailed(
    private val activity: DayReportHealthAllDataActivity,
) : (HeartDataEchartsBean?, String) -> Unit {
    override fun invoke(bean: HeartDataEchartsBean?, msg: String) {
        if (bean?.msg == null) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
        }
        activity.showHeartChartNullData()
    }
}
