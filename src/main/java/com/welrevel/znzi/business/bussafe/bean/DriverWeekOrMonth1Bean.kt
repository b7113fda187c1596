/*
 * Holds the week or month advice items from a response; each ItemBean carries the advice text,
 * read status, period dates and intervention list.
 */
package com.welrevel.znzi.business.bussafe.bean

class DriverWeekOrMonth1Bean {
    val list: List<ItemBean>? = null

    class ItemBean {
        var id: String? = null

        /** 建议状态 0 未读 1 已读*/
        val adviceStatus: String? = null
        val adviceType: String? = null

        /** 报告建议-- > 建议内容*/
        val adviceContent: String? = null

        /** 开单人角色 1= 安全员 2=医生 3=临床*/
        val adviceUserRoleName: String? = null

        /** 截止时间*/
        val endDate: String? = null
        val isDoctor: String? = null

        /** 开始时间*/
        val beginDate: String? = null
        val isHoliday: String? = null

        /**  周报第一个字段-月 月报第一个字段-周*/
        val month: String? = null

        /**
         * 干预措施列表
         */
        val interveneList: List<InterveneTypeData>? = null

        /** 活动是否过期（本地控制）*/
        var mIsExpiredForLocalComplete: Boolean = true

        /**
         * adviceTitle has no storage of its own; it returns adviceUserRoleName, so the title is
         * the role value.
         */
        val adviceTitle: String?
            get() = adviceUserRoleName
    }
}
