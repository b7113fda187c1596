/*
 * Handles a missing heart chart. The given message is toasted only when the bean or its msg is
 * null, and the empty heart chart is always shown.
 */
package com.welrevel.znzi.business.edu.student.reports.view

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.business.reports.bean.HeartDataEchartsBean
import com.welrevel.znzi.utils.ktx.ResourceCompat

internal class HeartChartNullHandler(
    private val fragment: EduDayReportsDetailsFragment,
) : (HeartDataEchartsBean?, String) -> Unit {
    override fun invoke(bean: HeartDataEchartsBean?, msg: String) {
        if (bean?.msg == null) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
        }
        fragment.showHeartChartNullData()
    }
}
