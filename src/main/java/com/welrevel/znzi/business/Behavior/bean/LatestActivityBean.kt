package com.welrevel.znzi.business.Behavior.bean

/**
 * One health-protection campaign (list card and detail page).
 */
class LatestActivityBean {
    val activityId: String? = null
    val iconUrl: String? = null
    val imgUrl: String? = null
    val activityName: String? = null
    val activitySimpleDesc: String? = null
    val activityInfo: String? = null
    val dateRange: String? = null
    val applicantsCount: String? = null
    val userState: String? = null
}
