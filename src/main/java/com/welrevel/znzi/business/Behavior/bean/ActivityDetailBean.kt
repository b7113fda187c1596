package com.welrevel.znzi.business.Behavior.bean

/**
 * Reply of planActivityDetail: one campaign.
 */
class ActivityDetailBean {
    val code: Int = 0
    val msg: String? = null
    val data: LatestActivityBean? = null
}
