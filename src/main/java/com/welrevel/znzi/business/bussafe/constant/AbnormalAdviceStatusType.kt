/*
 * Six string codes, "1" to "6", identifying abnormal-advice categories; the values are strings,
 * not integers.
 */
package com.welrevel.znzi.business.bussafe.constant

/**
 * 异常建议类型，接口调用
 */
object AbnormalAdviceStatusType {

    const val TYPE_SLEEP = "1"

    const val TYPE_BREATHE = "2"

    const val TYPE_DRINK = "3"

    const val TYPE_BLOOD_PRESSURE = "4"

    const val TYPE_BODY_TEMP = "5"

    const val TYPE_JIUJING = "6"
}
