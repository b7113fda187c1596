package com.welrevel.znzi.utils.charthelp

/**
 * 单位
 */
object Unit {

    /**
     * 次/分
     */
    const val TIMES_PER_MINUTE = "次/分"

    /**
     * 次/小时
     */
    const val TIMES_PER_HOUR = "次/小时"

    /**
     * 分钟
     */
    const val MINUTE = "分钟"

    /**
     * 次
     */
    const val FREQUENCY = "次"

    /**
     * 分
     */
    const val SCORE = "分"

    /**
     * 压力单位
     */
    const val PRESSURE = "LF/HF"

}
