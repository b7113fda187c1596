package com.welrevel.znzi.business.Behavior.bean

/**
 * Reply of getAccomplishPlan: the user's completed plans.
 */
class CompletedPlanBean {
    val code: String? = null
    val msg: String? = null
    val accomplishPlan: List<RecommendedPlanBean>? = null
}
