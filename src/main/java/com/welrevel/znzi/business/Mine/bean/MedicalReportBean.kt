package com.welrevel.znzi.business.Mine.bean

/**
 * One medical (check-up) report of the user: its id, check date (yyyyMMdd) and the doctor's
 * conclusion.
 */
class MedicalReportBean {
    var id: String? = null
    var checkDate: String? = null
    var docConclusion: String? = null
}
