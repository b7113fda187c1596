package com.welrevel.znzi.business.Home.other

/**
 * 首页 生活方式、日常监测 数据指示类
 */
object LivePartType {

        /**
         * LIFE_STYLE and DAILY_MONITOR are the values the LivePartHelp functions branch on.
         */
        const val KEY = "livePartType"

        // 生活方式
        const val LIFE_STYLE = "lifestyle"

        // 日常监测
        const val DAILY_MONITOR = "day"
}
