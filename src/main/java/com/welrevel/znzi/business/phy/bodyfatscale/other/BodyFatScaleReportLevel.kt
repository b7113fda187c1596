package com.welrevel.znzi.business.phy.bodyfatscale.other

/**
报告异常等级
 */
object BodyFatScaleReportLevel {
    /**
    1:警告
     */
    const val WARNING = 1
    /**
    5:中间
     */
    const val MEDIUM = 5
    /**
    6:正常
     */
    const val NORMAL = 6

}
