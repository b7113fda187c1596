/*
 * Posts report-type changes on the default EventBus. The page code at the current position gets an
 * immediate-refresh event. Codes at every other position get a later-refresh event. It also stores
 * the chosen type in ChangeReportTypeTemp.
 */
package com.welrevel.znzi.business.bussafe.help.syncdate

import org.greenrobot.eventbus.EventBus

object ChangeReportTypeSyncHelp {
    /**
     * 发送立即刷新事件给子页面
     */
    fun notifyChildPage(currentPagePos:Int, codes: List<String>, reportType: String) {
        // Throws if currentPagePos is outside codes. For example, codes [a, b, c] at position 1
        // sends b first, then a and c later.
        EventBus.getDefault().post(ChangeReportTypeEvent(codes[currentPagePos],RefreshType.IMMEDIATELY,reportType))
        readyLaterEvent(currentPagePos,codes,reportType)
    }

    /**

    发送稍后刷新事件给其它子页面
     */
    private fun readyLaterEvent(excludePos:Int, codes: List<String>, reportType: String){
        codes.filterIndexed { index, _ ->  excludePos != index }.forEach {
            EventBus.getDefault().post(ChangeReportTypeEvent(it,RefreshType.LATER,reportType))
        }
    }


    fun updateReportTypeTemp(type:String){
        ChangeReportTypeTemp.type = type
    }

    /**
     * 通知所以有tab 数字消息变化
     */
    fun notifyNumChange(){
        // Subscribers must take a plain String event and match this exact text.
        EventBus.getDefault().post("refersh_advice_report_num")
    }
}
