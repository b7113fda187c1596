/*
 * Holds one daily record as flat nullable strings: temperatures and their times, contact answers,
 * checker and signature details, and audit fields.
 */
package com.welrevel.znzi.business.bussafe.bean

/**
 * Every field is a read-only String? set to null, so an instance built in Kotlin stays all-null.
 * Values can only arrive through reflection-based filling, such as a JSON deserializer.
 */
class BusDailyRecord {
    /**
     * Temperatures and their times stay as strings, and nothing here parses or checks them.
     */
    val bodyTemperatureOne: String? = null
    val bodyTemperatureOneTime: String? = null
    val bodyTemperatureTwo: String? = null
    val bodyTemperatureTwoTime: String? = null
    val carNumber: String? = null
    val checkerId: String? = null
    val checkerImg: String? = null
    val checkerPosition: String? = null
    val checkerType: String? = null
    val contactAbroad: String? = null
    val contactConfirmed: String? = null
    val contactDisease: String? = null
    val contentDesc: String? = null
    val contentTitle: String? = null
    val createBy: String? = null
    val createTime: String? = null
    val delFlag: String? = null
    val handDisinfection: String? = null
    val id: String? = null
    val mask: String? = null
    val name: String? = null
    val officeId: String? = null
    val orderBy: String? = null
    val phone: String? = null
    val receiverId: String? = null
    val remarks1: String? = null
    val remarks2: String? = null
    val signatureImg: String? = null
    val signatureStatus: String? = null
    val signatureTime: String? = null
    val signatureType: String? = null
    val thermometerHandBack: String? = null
    val thermometerHandBackTime: String? = null
    val thermometerReceive: String? = null
    val updateBy: String? = null
    val updateTime: String? = null
}
