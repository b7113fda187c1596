/*
 * Failure callback for the breath chart request: it shows msg as a toast only when the bean or its
 * msg is null, then always switches the activity to the empty breath chart view.
 */
package com.welrevel.znzi.business.reports.New.D0123

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.business.reports.bean.RespDataEchartsBean
import com.welrevel.znzi.utils.ktx.ResourceCompat
import kotlin.Unit

internal class BreathChartFailed(
    private val activity: DayReportHealthAllDataActivity,
) : (RespDataEchartsBean?, String) -> Unit {
    override fun invoke(bean: RespDataEchartsBean?, msg: String) {
        if (bean?.msg == null) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
        }
        activity.showBreathChartNullData()
    }
}
