/*
 * Models a medical report response. code and msg give the status, and data holds the check record:
 * vitals, patient details, the doctor's conclusion and conclusion pictures. healthList holds
 * top-level entries, each with a code, title and logo image.
 */
package com.welrevel.znzi.business.bussafe.bean

class MedicalReportMainBean {
    val code: String? = null
    val msg: String? = null
    val data: Data? = null
    val healthList: List<FirstLevelBean>? = null

    /**
     * Every measurement here is a nullable String, so callers must parse numbers themselves and
     * handle null.
     */
    class Data {
        val bloodOxygen: String? = null
        val bloodSugar: String? = null
        val checkDate: String? = null
        val checkStatus: String? = null
        val checkTitle: String? = null
        val conclusionimgList: List<PictureBean>? = null
        val docConclusion: String? = null
        val docName: String? = null
        val userAge: String? = null
        val userBloodHigh: String? = null
        val userBloodLow: String? = null
        val userBmi: String? = null
        val userGender: String? = null
        val userHeight: String? = null
        val userName: String? = null
        val userNumber: String? = null
        val userType: String? = null
        val userWeight: String? = null
    }

    class PictureBean {
        var id: String? = null
        var filePath: String? = null
    }

    class FirstLevelBean {
        val code: String? = null
        val title: String? = null
        val logoImg: String? = null
        val filed1: String? = null
    }
}
