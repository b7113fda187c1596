/*
 * Page codes that routeDistribution compares with a menu item's href to choose the native screen
 * to open.
 */
package com.welrevel.znzi.business.bussafe.utils

/**
 * Values must stay distinct, because the when in routeDistribution takes the first branch that
 * matches.
 */
object BusLocalPageCode {
    const val HEALTH_SIGN = "menu01"
    const val HEALTH_SAFE_ONE_LEVEL_INTERVENE = "menu02"
    const val HEALTH_SAFE_TWO_LEVEL_INTERVENE = "menu03"
    const val HEALTH_SAFE_THREE_LEVEL_INTERVENE = "menu04"
    const val DAILY_SIGN_SITUATION = "menu05"
    const val DAILY_DEVICE_USE_SITUATION = "menu06"
    const val DATA_STATISTICS = "menu07"

    /**
     * 点数详情
     */
    const val POINTS_DETAILS = "menu08"

    /**
     * 设备消息发送记录
     */
    const val MQTTMSG = "menu09"

    /**
     * 驾驶员健康画像
     */
    const val DRIVER_HEALTH_PORTRAIT = "menu10"

    /**
     * 驾驶员休息设置
     */
    const val DRIVER_REST_SETTING = "menu11"

    /**
     * 异常驾驶员
     */
    const val ABNORMAL_DRIVERS = "menu12"

    /**
     * 酒检流程
     */
    const val ALCOHOLCHECK = "menu13"
    /**
     * 单体章申请
     */
    const val TRIPLE_CHECK = "menu31"

    /**
     * 单体章操作记录
     */
    const val OPERATE_RECORDS = "menu32"
}
