package com.welrevel.znzi.business.Home.bean

/**
 * One user's daily report summary. Every field, including the times and statuses, is a nullable
 * String. Nothing here parses or validates formats, so callers handle both.
 */
class SolrDailyReportUser {
    private var reportState: String? = null
    private var summaryDate: String? = null
    private var onBedTime: String? = null
    private var offBedTime: String? = null
    private var inSleepTimePoint: String? = null

    /**
     * 起床时间
     */
    private var wakeUpTimePoint: String? = null
    private var sleepTimeOper: String? = null
    private var sleepTimeOperStatus: String? = null
    private var sleepTimeOperDesc: String? = null
    private var inSleepTimePointStatus: String? = null
    private var inSleepTimePointDesc: String? = null
    /**
     * inBedTime is a separate field from onBedTime and offBedTime and is read through its own
     * getter.
     */
    private var inBedTime: String? = null
    private var reportTips: String? = null

    fun getReportState(): String? {
        return reportState
    }

    fun getSummaryDate(): String? {
        return summaryDate
    }

    fun getOnBedTime(): String? {
        return onBedTime
    }

    fun getOffBedTime(): String? {
        return offBedTime
    }

    fun getInSleepTimePoint(): String? {
        return inSleepTimePoint
    }

    fun getWakeUpTimePoint(): String? {
        return wakeUpTimePoint
    }

    fun getSleepTimeOper(): String? {
        return sleepTimeOper
    }

    fun getSleepTimeOperStatus(): String? {
        return sleepTimeOperStatus
    }

    fun getSleepTimeOperDesc(): String? {
        return sleepTimeOperDesc
    }

    fun getInSleepTimePointStatus(): String? {
        return inSleepTimePointStatus
    }

    fun getInSleepTimePointDesc(): String? {
        return inSleepTimePointDesc
    }

    fun getInBedTime(): String? {
        return inBedTime
    }

    fun getReportTips(): String? {
        return reportTips
    }
}
