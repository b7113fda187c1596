package com.welrevel.znzi.business.Behavior.bean

/**
 * A day on which the user missed the plan's sign-in; date is "yyyyMMdd".
 */
class UnSignBean {
    val userPlanSignId: String? = null
    val date: String? = null
}
