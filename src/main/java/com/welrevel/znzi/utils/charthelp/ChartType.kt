package com.welrevel.znzi.utils.charthelp

/**
 @Description 图表类型常量
 */
object ChartType {

    /**
     * 睡眠唤醒醒来次数和时长
     */
    const val SLEEP_WAKE_UP_COUNT_AND_TIME_CHART = "sleepWakeUpCountAndTime"

    /**
     * 睡眠平均上床和平均入睡时间
     */
    const val SLEEP_BED_AND_FALL_TIME_CHART = "sleepBedAndFallTimeChart"

}
