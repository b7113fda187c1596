/*
 * TYPE gives the key "adviceType"; the other three constants are string codes for advice
 * categories.
 */
package com.welrevel.znzi.business.bussafe.constant

object AdviceType {

    const val TYPE = "adviceType"

    /**
     * 异常待确认
     */
    const val ABNORMAL_WAIT_ADVICE = "0"

    /**
     * 异常已处理
     */
    const val ABNORMAL_DONE_ADVICE = "1"

    /**
     * 健康日报
     */
    const val DAILY_ADVICE = "2"
}
