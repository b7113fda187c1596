package com.welrevel.znzi.business.Behavior.bean

/**
 * Reply of planActivityList: every health-protection campaign.
 */
class AllActivityListBean {
    val code: Int = 0
    val msg: String? = null
    val data: List<LatestActivityBean>? = null
}
