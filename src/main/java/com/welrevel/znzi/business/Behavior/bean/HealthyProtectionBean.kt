package com.welrevel.znzi.business.Behavior.bean

/**
 * Reply of findActivityRecordAll: the health manager's analyses of campaign abnormal records.
 */
class HealthyProtectionBean {
    val code: String? = null
    val msg: String? = null
    val list: List<ListBean>? = null

    /**
     * updateTime is "yyyyMMddHHmmss".
     */
    class ListBean {
        val id: String? = null
        val updateTime: String? = null
        val analysisContent: String? = null
    }
}
