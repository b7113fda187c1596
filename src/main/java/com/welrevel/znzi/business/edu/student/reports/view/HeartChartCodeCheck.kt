/*
 * Treats a heart chart response as successful only when its code equals zero.
 */
package com.welrevel.znzi.business.edu.student.reports.view

import com.welrevel.znzi.business.reports.bean.HeartDataEchartsBean

internal object HeartChartCodeCheck : (HeartDataEchartsBean) -> Boolean {
    override fun invoke(it: HeartDataEchartsBean): Boolean = it.code == 0
}
