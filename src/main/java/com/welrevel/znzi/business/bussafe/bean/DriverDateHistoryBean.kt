/*
 * Holds a driver's per-date advice entries and other summary rows, with helpers that read their
 * string flags.
 */
package com.welrevel.znzi.business.bussafe.bean

class DriverDateHistoryBean {
    val allAdviceList: List<ItemData>? = null

    val allList: List<OtherData>? = null

    class ItemData {
        val adviceDate: String? = null
        val adviceFlag: String? = null
        //（1-未提醒  2-已经提醒  3-未上车）
        val isTold: Boolean
            get() = "2" == adviceFlag
        /**
         * At most one of the three checks is true, and a null or unlisted adviceFlag makes all of
         * them false.
         */
        val isUnTold: Boolean
            get() = "1" == adviceFlag
        val isUnOnBus: Boolean
            get() = "3" == adviceFlag
    }

    class OtherData {
        val abnormalWarning: String? = null
        val count: String? = null
        val abnormalWarningId: String? = null
        val sum: String? = null
        val type: String? = null
        val dailyId: String? = null
        val daily: String? = null

        /**
         * True only when abnormalWarning is "2"; "1", null or any other value gives false.
         */
        fun todayAbIsConfirm(): Boolean {
            //是否需要审核(1-不需要 2-审核待上班)
            return "2" == abnormalWarning
        }
    }
}
