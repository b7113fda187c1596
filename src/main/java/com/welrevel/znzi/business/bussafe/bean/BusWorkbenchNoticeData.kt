package com.welrevel.znzi.business.bussafe.bean

/**
 * A system notice from getSysNotice, shown in the workbench banner; tapping it opens webUrl.
 */
class BusWorkbenchNoticeData {
    val title: String? = null
    val webUrl: String? = null
}
