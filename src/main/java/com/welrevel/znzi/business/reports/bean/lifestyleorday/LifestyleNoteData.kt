/*
 * Extends ReportNoteData with lifestyle readings kept as text. These cover steps, water, alcohol
 * split into beer, red wine and liquor, sun exposure, smoking, a short diet description and sports
 * entries, along with several standard values. Five boolean flags, all false by default, decide
 * whether the water, drink, sun, smoke and diet sections appear.
 */
package com.welrevel.znzi.business.reports.bean.lifestyleorday

import com.welrevel.znzi.business.reports.bean.DayRangeAndLifeHabitBean

/**
 * 生活方式解读信息
 */
class LifestyleNoteData : ReportNoteData() {
    /**
     * 步数
     */
    var stepCount: String? = null

    /**
     * 各项是否显示
     */
    var isShowWater = false
    var isShowDrink = false
    var isShowSunExposure = false
    var isShowSmoke = false
    var isShowDiet = false

    /**
     * 喝水
     */
    var waterValue: String? = null //水
    var waterStandard: String? = null //水标准值

    /**
     * 饮酒
     */
    var beerValue: String? = null //啤酒
    var smokeUnit: String? = null //单位
    var redWineValue: String? = null //红酒
    var liquorValue: String? = null //白酒
    var smokeDrinkStandard: String? = null //饮酒标准值

    /**
     * 日晒
     */
    var sunExposureValue: String? = null
    var sunExposureStandard: String? = null

    /**
     * 抽烟
     */
    var smokeValue: String? = null

    var dietDesc // 饮食简短描述
            : String? = null
    /**
     * Reuses the movement entry type nested in DayRangeAndLifeHabitBean instead of a separate
     * type.
     */
    var sports: List<DayRangeAndLifeHabitBean.DataBeanX.LifeStyleReportBean.LifeStyleInfoBean.MovementBean.DataBean>? = null // 运动报告
    var sportStandard: String? = null //运动标准值

    var emotionalPsychologyStandard: String? = null //情感心理标准值
}
