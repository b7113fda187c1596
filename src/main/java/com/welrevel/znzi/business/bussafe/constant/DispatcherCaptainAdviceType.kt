/*
 * Key strings and codes for advice lists and reports. The three advice states are Int values from
 * 0 to 2, while the report types are String codes "0" to "2".
 */
package com.welrevel.znzi.business.bussafe.constant

object DispatcherCaptainAdviceType {

    const val TYPE = "adviceType"
    const val REPORT_TYPE = "reportType"

    /**
     * 异常待处理
     */
    const val ABNORMAL_WAIT_ADVICE = 0

    /**
     * 异常已处理
     */
    const val ABNORMAL_DONE_ADVICE = 1

    /**
     * 异常历史
     */
    const val ABNORMAL_HISTORY = 2

    const val WEEP_REPORT = "0"

    /**
     * 日报
     */
    const val DAY_REPORT = "2"

    /**
     * 月报
     */
    const val MONTH_REPORT = "1"
}
