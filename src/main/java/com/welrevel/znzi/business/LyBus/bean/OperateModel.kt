package com.welrevel.znzi.business.LyBus.bean

/**
 * Reply of the bus operation calls (licence look-up, day and month records). For the record
 * calls, count 1 means nothing was submitted yet and data is a template to fill.
 */
class OperateModel {
    val code: Int = 0
    val msg: String? = null
    val count: Int = 0
    val data: OperateBean = OperateBean()

    /**
     * One bus's figures for a day (trip counts and reasons) or a month (mileage, card balance).
     */
    class OperateBean {
        val id: String? = null
        val licenceId: String? = null
        val busLicence: String? = null
        val busNumber: String? = null
        val officeName: String? = null
        val userName: String? = null
        val dayCount: String? = null
        val nightCount: String? = null
        val rentalCarCount: String? = null
        val loseCount: String? = null
        val loseReason: String? = null
        val activityReason: String? = null
        val exField1: String? = null
        val exField3: String? = null
        val exField4: String? = null
        val remark: String? = null
        val monthDate: String? = null
        val balanceCard: String? = null
        val mileageStart: String? = null
        val mileageEnd: String? = null
        val fireEquipment: String? = null
    }
}
