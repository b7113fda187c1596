/*
 * Gives a fresh empty list of user monitor beans every time it is invoked.
 */
package com.welrevel.znzi.business.edu.student.reports.view

import com.welrevel.znzi.business.remark.bean.UserMonitorBean

internal object UserMonitorListProvider : () -> List<UserMonitorBean> {
    override fun invoke(): List<UserMonitorBean> = ArrayList()
}
