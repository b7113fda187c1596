/*
 * Holds a nullable SolrDailyReportUser and a nullable list of
 * SleepDataEchartsBean.Summary5MinutesListBean entries for night rising.
 */
package com.welrevel.znzi.business.Home.bean

import com.welrevel.znzi.business.reports.bean.SleepDataEchartsBean

class ManualRecordReport {
    /**
     * 数据对象 就寝日期等情况
     */
    var solrDailyReportUser: SolrDailyReportUser? = null

    /**
     * 数据对象 起夜时间
     */
    var leaveStatusList: List<SleepDataEchartsBean.Summary5MinutesListBean>? = null

}
