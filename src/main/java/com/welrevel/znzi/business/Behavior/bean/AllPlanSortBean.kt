package com.welrevel.znzi.business.Behavior.bean

/**
 * Reply of getPlanCategoryList: the plan category tabs.
 */
class AllPlanSortBean {
    val code: String? = null
    val msg: String? = null
    val planCategory: List<PlanCategoryBean>? = null

    class PlanCategoryBean {
        val code: String? = null
        val name: String? = null
    }
}
