package com.welrevel.znzi.business.Behavior.bean

/**
 * Reply of findActivityRecord: one analysis by the health manager, with up to three pictures and
 * the doctor's contact hours.
 */
class DoctorAnalysisBean {
    val code: String? = null
    val msg: String? = null
    val data: DataBean? = null

    class DataBean {
        val userId: String? = null
        val deviceId: String? = null
        val reportDate: String? = null
        val reportId: String? = null
        val createTime: String? = null
        val updateTime: String? = null
        val analysisContent: String? = null
        val doctorName: String? = null
        val doctorPhone: String? = null
        val doctorStartTime: String? = null
        val doctorEndTime: String? = null
        val uploadImg1: String? = null
        val uploadImg2: String? = null
        val uploadImg3: String? = null
    }
}
