/*
 * Holds one daily report's nullable string fields, such as bed, sleep and wake-up time points with
 * their status and description texts; every field defaults to null.
 */
package com.welrevel.znzi.business.Home.bean

class SolrDailyReportUser {
    var reportState: String? = null
    var summaryDate: String? = null
    var onBedTime: String? = null
    var offBedTime: String? = null
    var inSleepTimePoint: String? = null

    /**
     * 起床时间
     */
    var wakeUpTimePoint: String? = null
    var sleepTimeOper: String? = null
    var sleepTimeOperStatus: String? = null
    var sleepTimeOperDesc: String? = null
    var inSleepTimePointStatus: String? = null
    var inSleepTimePointDesc: String? = null
    var inBedTime: String? = null
    var reportTips: String? = null

}
