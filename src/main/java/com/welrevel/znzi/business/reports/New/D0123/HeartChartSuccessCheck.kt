/*
 * Treats a heart chart response as successful only when its code is 0.
 */
package com.welrevel.znzi.business.reports.New.D0123

import com.welrevel.znzi.business.reports.bean.HeartDataEchartsBean

internal object HeartChartSuccessCheck : (HeartDataEchartsBean) -> Boolean {
    override fun invoke(it: HeartDataEchartsBean): Boolean = it.code == 0
}
