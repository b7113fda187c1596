package com.welrevel.znzi.business.Behavior.bean

/**
 * Reply of getOnGoingPlans: the user's plans in progress.
 */
class MyHealthBean {
    val code: Int = 0
    val msg: String? = null
    val onGoingPlanList: List<OnGoingPlansBean>? = null
}
