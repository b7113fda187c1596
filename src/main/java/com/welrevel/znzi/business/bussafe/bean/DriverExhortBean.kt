/*
 * Holds a driver's advice for a week or month and merges it into one list for display.
 * convertUIData adds every abnormalList entry first and then every dailyList entry, so risk
 * warnings always come before daily items. Each entry is tagged TYPE_ABNORMAL or TYPE_NORMAL and
 * carries its text, read status, id and the shared date.
 */
package com.welrevel.znzi.business.bussafe.bean

/**
 * 司机劝告 周/月动态变化数据数据实体
 * date 是从接口数据中组装的，
 * type 1正常  2异常
 */
class DriverExhortBean {
    var dailyList: List<DailyBean>? = null
    var abnormalList: List<AbnormalBean>? = null
    var date: String? = null



    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_ABNORMAL = 2
    }

    /**
     * 合并后的数据
     */
    fun convertUIData(): MutableList<Data> {
        // A null list adds nothing, so if both lists are null the result is empty; null content
        // becomes an empty string.
        val tempList = ArrayList<Data>()
        // 风险预警
        abnormalList?.forEach {
            val itemData = Data(TYPE_ABNORMAL, it.adviceContent ?: "", it.adviceStatus, it.id, date)
            tempList.add(itemData)
        }
        // 每日一句
        dailyList?.forEach {
            val itemData = Data(TYPE_NORMAL, it.contentDesc ?: "", it.signatureStatus, it.id, date)
            tempList.add(itemData)
        }
        return tempList
    }

    data class Data(val type: Int, val content: String, val status: String?, val id: String? = null, val date: String?)

    class DailyBean {
        /**每日劝告 主键id*/
        var id: String? = null
        /** 0未读 1已读*/
        var signatureStatus: String? = null
        /** 正文内容*/
        var contentDesc: String? = null
    }

    class AbnormalBean {
        /** 风险预警 主键id*/
        var id: String? = null
        /** 0未读 1已读*/
        var adviceStatus: String? = null
        /** 正文内容*/
        var adviceContent: String? = null
    }
}
