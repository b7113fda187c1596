package com.welrevel.znzi.business.Behavior.bean

/**
 * Reply of userPlanStatus: the user's state in one plan.
 */
class PlanStateBean {
    val code: String? = null
    val msg: String? = null
    val data: StateDataBean? = null

    class StateDataBean {
        val planId: String? = null
        val planCode: String? = null
        val planState: String? = null
        val btnDesc: String? = null
    }
}
