package com.welrevel.znzi.business.Behavior.bean

/**
 * Reply of getRecommendParticularsPlan: plans recommended on a plan's detail page.
 */
class PlanDetailRecommendBean {
    val code: String? = null
    val msg: String? = null
    val data: List<RecommendedPlanBean>? = null
}
