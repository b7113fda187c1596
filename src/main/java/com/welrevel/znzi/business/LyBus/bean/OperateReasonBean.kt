package com.welrevel.znzi.business.LyBus.bean

/**
 * One dictionary entry (getDictList): a reason for a lost or added trip.
 */
class OperateReasonBean {
    @JvmField
    var label: String? = null
    @JvmField
    var value: String? = null
}
