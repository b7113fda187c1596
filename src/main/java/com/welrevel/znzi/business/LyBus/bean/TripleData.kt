package com.welrevel.znzi.business.LyBus.bean

/**
 * Reply of getBusTripleCheck: one stage of a bus's triple check (before departure, in service,
 * after return) with its checklist and the pictures of what was found wrong.
 */
class TripleData {
    val code: Int = 0
    val msg: String? = null
    val data: TripleBean? = null

    /**
     * jsonRecordStatus "0" submitted, "1" not yet; date is "yyyyMMdd".
     */
    class TripleBean {
        val stationName: String? = null
        val routeName: String? = null
        val date: String? = null
        val jsonRecordStatus: String? = null
        val busLicence: String? = null
        val busNumber: String? = null
        val list: List<TripleCheckBean>? = null
        val errorImg: List<String>? = null

        /**
         * One checklist row; state "1" normal, "2" abnormal with errorDetail.
         */
        class TripleCheckBean {
            val tempId: String? = null
            val item: String? = null
            val info: String? = null
            val technicalRequire: String? = null
            val state: String? = null
            val errorDetail: String? = null
        }
    }
}
