/*
 * Broadcasts a ChangeDateEvent on the default EventBus for every page code. The code at
 * currentPagePos is tagged immediately and posted first, and every other index is tagged later.
 */
package com.welrevel.znzi.utils.ktx

import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeDateEvent
import org.greenrobot.eventbus.EventBus

/**
 * Description 切换报告类型的时候处理邏輯
 **/
object ChangeReportTypeHelp {

    /**
     * currentPagePos must be a valid index into codes, or the lookup throws.
     */
    fun notifyChildPage(currentPagePos: Int, codes: List<String>) {
        EventBus.getDefault().post(ChangeDateEvent(
            codes[currentPagePos], "immediately"
        ))
        readyLaterEvent(currentPagePos, codes)
    }

    private fun readyLaterEvent(excludePos: Int, codes: List<String>) {
        codes.filterIndexed { index, _ -> excludePos != index }.forEach { code ->
            EventBus.getDefault().post(ChangeDateEvent(
                code, "later"
            ))
        }
    }
}
