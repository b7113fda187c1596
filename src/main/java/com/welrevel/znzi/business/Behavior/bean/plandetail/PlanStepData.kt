package com.welrevel.znzi.business.Behavior.bean.plandetail

/**
 * One step of a plan's day or week (title, picture, punch state and the punch button texts).
 * doneStatus: "0" not punched, "1" done, "3" not done.
 */
class PlanStepData {
    var recordId: String? = null
    var title: String? = null
    var subTitle: String? = null
    var desc: String? = null
    var img: String? = null
    var weekStepDesc: String? = null
    var val1: String? = null
    var val2: String? = null
    var doneStatus: String? = null
    var doneButton: String? = null
    var undoneButton: String? = null
}
