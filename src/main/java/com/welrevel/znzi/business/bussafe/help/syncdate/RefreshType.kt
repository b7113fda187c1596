/*
 * Values carried in ChangeReportTypeEvent that tell a subscriber when to refresh.
 */
package com.welrevel.znzi.business.bussafe.help.syncdate

object RefreshType {
    /**
     * 稍后刷新
     */
    const val LATER = "later"
    /**
     * 立即刷新
     */
    const val IMMEDIATELY = "immediately"
}
