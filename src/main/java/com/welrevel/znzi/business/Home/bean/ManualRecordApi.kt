package com.welrevel.znzi.business.Home.bean

/**
 * Response holder with getters only. Both the fields and the list elements may be null.
 */
class ManualRecordApi {
    /**
     * 数据对象 就寝日期等情况
     */
    private var solrDailyReportUser: SolrDailyReportUser? = null

    /**
     * 数据对象 起夜时间
     */
    private var leaveNightList: List<LeaveNight?>? = null

    fun getSolrDailyReportUser(): SolrDailyReportUser? {
        return solrDailyReportUser
    }

    fun getLeaveNightList(): List<LeaveNight?>? {
        return leaveNightList
    }
}
