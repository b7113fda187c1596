/*
 * Handles a missing breath chart. The given message is toasted only when the bean or its msg is
 * null, and the fragment's empty breath chart is always shown.
 */
package com.welrevel.znzi.business.edu.student.reports.view

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.business.reports.bean.RespDataEchartsBean
import com.welrevel.znzi.utils.ktx.ResourceCompat

internal class BreathChartNullHandler(
    private val fragment: EduDayReportsDetailsFragment,
) : (RespDataEchartsBean?, String) -> Unit {
    override fun invoke(bean: RespDataEchartsBean?, msg: String) {
        if (bean?.msg == null) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
        }
        fragment.showBreathChartNullData()
    }
}
