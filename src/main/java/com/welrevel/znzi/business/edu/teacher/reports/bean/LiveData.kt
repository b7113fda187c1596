package com.welrevel.znzi.business.edu.teacher.reports.bean

/**
 * The teacher's live view: how many students are in bed now, and each student's bed state and device
 * (leaveState "0" in bed, "1" out of bed, "2" device offline, "3" no device).
 */
class LiveData {
    var inBedCount: String? = null
    var leaveBedStateList: MutableList<StudentState>? = null

    class StudentState {
        var userId: String? = null
        var deviceId: String? = null
        var name: String? = null
        var leaveState: String? = null
    }
}
