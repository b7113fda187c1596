package com.welrevel.znzi.business.Behavior.bean

/**
 * One plan card (recommended, searched or completed), filled by Gson.
 */
class RecommendedPlanBean {
    val id: String? = null
    val planMainId: String? = null
    val coverImgUrl: String? = null
    val iconUrl: String? = null
    val planName: String? = null
    val simpleDesc: String? = null
    val planCycle: String? = null
    val planExecuteDesc: String? = null
    val friendName: String? = null
    val completeNum: String? = null
    val planEndTime: String? = null
}
