/*
 * Treats a breath chart response as successful only when its code is 0.
 */
package com.welrevel.znzi.business.reports.New.D0123

import com.welrevel.znzi.business.reports.bean.RespDataEchartsBean

internal object BreathChartSuccessCheck : (RespDataEchartsBean) -> Boolean {
    override fun invoke(it: RespDataEchartsBean): Boolean = it.code == 0
}
