package com.welrevel.znzi.business.Behavior.bean

/**
 * Reply of getHuntPlanList: one page of found plans; count is the total.
 */
class SearchPlanBean {
    val code: Int = 0
    val msg: String? = null
    val count: Int = 0
    val data: List<RecommendedPlanBean>? = null
}
