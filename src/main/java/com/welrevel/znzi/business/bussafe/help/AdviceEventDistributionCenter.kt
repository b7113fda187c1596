/*
 * Posts a RefreshEventBean on the default EventBus. Its key tells subscribers whether to reload
 * abnormal advice or daily advice tasks.
 */
package com.welrevel.znzi.business.bussafe.help

import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean

import org.greenrobot.eventbus.EventBus

fun notifyRefreshWithAbnormalAdvice() {
    EventBus.getDefault().post(RefreshEventBean("refresh_abnormal_advice"))
}

fun notifyRefreshWithDailyAdvice() {
    EventBus.getDefault().post(RefreshEventBean("refresh_daily_advice_task"))
}
