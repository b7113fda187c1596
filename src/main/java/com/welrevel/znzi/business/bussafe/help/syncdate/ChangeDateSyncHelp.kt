package com.welrevel.znzi.business.bussafe.help.syncdate

import org.greenrobot.eventbus.EventBus

/**
 * @description: 切换日期联动刷新数据辅助类
 */
object ChangeDateSyncHelp {
    /**
     * 通知子页面刷新数据
     * 1，为防抖，当前子页面立即刷新，其他页面稍后刷新;
     * 2，稍后的时机 -- setUserVisibleHint() 中根据 isVisibleToUser true or fase 确定;
     *
     * @param currentPagePos 当前子页面位置
     * @param codes 子页面 code 集合
     */
    fun notifyChildPage(currentPagePos: Int, codes: List<String>) {
        //立即
        if (codes[currentPagePos].length > 5) {
            //如果这里 code 大于 5 位截取前5位，后面的 childPost 比较 getPageTag()
            EventBus.getDefault()
                .post(
                    ChangeDateEvent(
                        codes[currentPagePos].substring(0, 5),
                        "immediately"
                    )
                )
        } else {
            EventBus.getDefault()
                .post(ChangeDateEvent(codes[currentPagePos], "immediately"))
        }

        // The current page gets "immediately" before the others get "later". codes[currentPagePos]
        // throws if the index is outside the list.
        readyLaterEvent(currentPagePos, codes)

    }

    /**
     * 准备稍后事件
     * @param excludePos 排除位置
     * @param codes 子页面 code 集合
     */
    private fun readyLaterEvent(excludePos: Int, codes: List<String>) {
        // Exclusion is by index, so a code equal to the current one at another index still gets a
        // "later" event.
        codes.filterIndexed { index, _ -> excludePos != index }
            .forEach { code ->
                if (code.length > 5) {
                    // Codes longer than five characters are cut to their first five, e.g.
                    // "abcdefg" becomes "abcde". The matching getPageTag() must return that
                    // prefix.
                    val code1 = code.substring(0, 5)
                    EventBus.getDefault().post(
                        ChangeDateEvent(
                            code1,
                            "later"
                        )
                    )
                } else {
                    EventBus.getDefault()
                        .post(ChangeDateEvent(code, "later"))
                }
            }
    }

    /**
     * Handlers read ChangeDateTemp.date rather than the event, so the new date must be stored
     * before notifyChildPage.
     */
    fun updateDateTemp(date: String) {
        ChangeDateTemp.date = date
    }
}
