/*
 * Yields a new, empty list of monitor image beans per call.
 */
package com.welrevel.znzi.business.edu.student.reports.view

import com.welrevel.znzi.business.remark.bean.MonitorImgBean

internal object HealthListProvider : () -> List<MonitorImgBean> {
    override fun invoke(): List<MonitorImgBean> = ArrayList()
}
