/*
 * Treats a breath chart response as successful only when its code equals zero.
 */
package com.welrevel.znzi.business.edu.student.reports.view

import com.welrevel.znzi.business.reports.bean.RespDataEchartsBean

internal object BreathChartCodeCheck : (RespDataEchartsBean) -> Boolean {
    override fun invoke(it: RespDataEchartsBean): Boolean = it.code == 0
}
