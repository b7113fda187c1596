/*
 * Event key strings that signal refreshes of daily-advice tasks and abnormal-advice data.
 */
package com.welrevel.znzi.business.bussafe.constant

object AdviceEvent {

    const val REFRESH_DAILY_ADVICE_TASK = "refresh_daily_advice_task"

    /**
     * 更新异常建议数据
     */
    const val REFRESH_ABNORMAL_ADVICE = "refresh_abnormal_advice"
}
