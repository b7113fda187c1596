package com.welrevel.znzi.business.Behavior.bean

/**
 * Reply of getPlanMainCategory: one page of plans of a category; count is the total.
 */
class AllPlanBean {
    val code: String? = null
    val msg: String? = null
    val count: Int = 0
    val data: List<RecommendedPlanBean>? = null
}
