package com.welrevel.znzi.business.Behavior.bean

/**
 * Reply of joinPlan: code 0 when joined, with the plan and the user's new plan record.
 */
class JoinPlanBean {
    val code: Int = 0
    val msg: String? = null
    val plan: PlanBean? = null

    class PlanBean {
        val planId: String? = null
        val userPlanId: String? = null
    }
}
