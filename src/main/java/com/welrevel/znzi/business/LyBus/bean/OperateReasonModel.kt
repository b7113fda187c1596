package com.welrevel.znzi.business.LyBus.bean

/**
 * Reply of getDictList for the trip reasons.
 */
class OperateReasonModel {
    val code: Int = 0
    val msg: String? = null
    val data: List<OperateReasonBean>? = null
}
