package com.welrevel.znzi.business.Home.bean

/**
 * Response holder. Both fields may be null.
 */
class ManualRecordApi {
    /**
     * 数据对象 就寝日期等情况
     */
    var solrDailyReportUser: SolrDailyReportUser? = null

    /**
     * 数据对象 起夜时间
     */
    var leaveNightList: List<LeaveNight>? = null

}
