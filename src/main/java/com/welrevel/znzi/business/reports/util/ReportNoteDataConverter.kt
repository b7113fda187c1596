/*
 * Turns the daytime and lifestyle sections of a report response into a flat list of ReportNoteData
 * cards for display. Each public method reads each section's show flag through toBooleanByTag and
 * builds one card for each section that is shown. Each card is tagged with a fixed item type
 * number, and cards are added in a fixed order, so a card's position follows section order rather
 * than data. In the daytime path, each measurement entry goes to a private per-metric mapper,
 * which turns the server's standard code into a localized label and a matching color. Nothing is
 * kept between calls, and labels and colors are read from resources at conversion time.
 */
package com.welrevel.znzi.business.reports.util

import androidx.core.content.ContextCompat

import com.welrevel.znzi.R
import com.welrevel.znzi.business.reports.bean.DayRangeAndLifeHabitBean
import com.welrevel.znzi.business.reports.bean.lifestyleorday.DaytimeNoteData
import com.welrevel.znzi.business.reports.bean.lifestyleorday.LifestyleNoteData
import com.welrevel.znzi.business.reports.bean.lifestyleorday.ReportNoteData
import com.welrevel.znzi.utils.ktx.appContext
import com.welrevel.znzi.utils.ktx.resources
import com.welrevel.znzi.utils.ktx.toBooleanByTag

/**
 * 报告笔记数据转换工具类
 * 将接口返回的日间报告和生活方式报告数据转换为笔记卡片数据
 */
object ReportNoteDataConverter {

    /**
     * 将日间接口数据转换为笔记列表
     *
     */
    fun toReportNoteDataWithDaytimeAPI(apiData: DayRangeAndLifeHabitBean.DataBeanX.DayReportBean.DayInfoBean?): List<ReportNoteData> {
        // A null section yields an empty list rather than null, so callers can bind the result
        // directly.
        if (apiData == null) return emptyList()

        val list = ArrayList<ReportNoteData>()

        // 1. 体成分数据
        if (apiData.weightIsShow.toBooleanByTag()) {
            val data = DaytimeNoteData()
            // Each card kind gets its own item type number, and code that switches on the number
            // relies on these exact values, so changing one needs matching changes wherever the
            // list is rendered.
            data.setDataItemType(513)
            data.weight = apiData.weight?.value
            data.bmi = apiData.bmi?.value
            // Standard codes "1" to "4" map onto four labels; any other code, including a missing
            // bmi object, leaves the label null and falls back to COLOR_DEFAULT below.
            data.bmiDesc = when (apiData.bmi?.standard) {
                "1" -> resources.getString(R.string.body_weight_thin)
                "2" -> resources.getString(R.string.heart_num_normal)
                "3" -> resources.getString(R.string.body_weight_favor)
                "4" -> resources.getString(R.string.body_weight_obesity)
                else -> null
            }
            // Codes "1" and "3" share the warning color while "4" gets the abnormal color, so
            // standard "3" shows body_weight_favor in COLOR_WARN.
            data.bmiDescColor = when (apiData.bmi?.standard) {
                "1" -> COLOR_WARN
                "2" -> COLOR_NORMAL
                "3" -> COLOR_WARN
                "4" -> COLOR_UN_NORMAL
                else -> COLOR_DEFAULT
            }
            data.bodyFat = apiData.bodyFat?.value
            // Body fat uses its own code scheme, in which "3" is normal, whereas in the BMI
            // mapping above "3" is a warning.
            data.bodyFatDesc = when (apiData.bodyFat?.standard) {
                "1" -> resources.getString(R.string.piandi)
                "2" -> resources.getString(R.string.piangao)
                "3" -> resources.getString(R.string.heart_num_normal)
                else -> null
            }
            data.bodyFatDescColor = when (apiData.bodyFat?.standard) {
                "1" -> COLOR_WARN
                "2" -> COLOR_WARN
                "3" -> COLOR_NORMAL
                else -> COLOR_DEFAULT
            }
            list.add(data)
        }

        // 2. 血压数据
        if (apiData.bloodPressureIsShow.toBooleanByTag()) {
            val data = DaytimeNoteData()
            data.setDataItemType(514)
            // If the entry list is null the card is still added with a null list, because only the
            // show flag decides whether a card exists.
            data.bloodPressureList = apiData.bloodPressure?.map { bp ->
                toBloodPressureNoteItemByApiData(bp)
            }
            list.add(data)
        }

        // 3. 血糖数据
        if (apiData.bloodSugarIsShow.toBooleanByTag()) {
            val data = DaytimeNoteData()
            data.setDataItemType(515)
            data.bloodSugarList = apiData.bloodSugar?.map { sugar ->
                toBloodSugarNoteItemByApiData(sugar)
            }
            list.add(data)
        }

        // 4. 血氧数据
        if (apiData.bloodOxygenIsShow.toBooleanByTag()) {
            val data = DaytimeNoteData()
            data.setDataItemType(516)
            data.bloodOxygenList = apiData.bloodOxygen?.map { oxygen ->
                toBloodOxygenNoteItemByApiData(oxygen)
            }
            list.add(data)
        }

        // 5. 体温数据
        if (apiData.bodyTemperatureIsShow.toBooleanByTag()) {
            val data = DaytimeNoteData()
            data.setDataItemType(517)
            data.bodyTemperatureList = apiData.bodyTemperature?.map { temp ->
                toBodyTemperatureNoteItemByApiData(temp)
            }
            list.add(data)
        }

        // 6. 心率数据
        if (apiData.bloodPressureIsShow.toBooleanByTag()) {
            val data = DaytimeNoteData()
            data.setDataItemType(518)
            // Entries come from dayHeartRate and are mapped one to one, keeping the server's
            // order.
            data.heartRateList = apiData.dayHeartRate?.map { hr ->
                toHeartRateNoteItemByApiData(hr)
            }
            list.add(data)
        }

        return list
    }

    /**
     * Unknown or missing codes give an empty label rather than null and use COLOR_DEFAULT. Codes
     * "1" and "2" are colored normal and "3" through "8" abnormal, so standard "5" yields
     * no_breath_level_3 in COLOR_UN_NORMAL.
     */
    private fun toBloodPressureNoteItemByApiData(api: DayRangeAndLifeHabitBean.DataBeanX.DayReportBean.DayInfoBean.CommonBean): DaytimeNoteData.NoteItem {
        val item = DaytimeNoteData.NoteItem()
        item.value = api.value
        item.unit = api.unit
        item.desc = when (api.standard) {
            "1" -> resources.getString(R.string.heart_num_normal)
            "2" -> resources.getString(R.string.ideal)
            "3" -> resources.getString(R.string.no_breath_level_1)
            "4" -> resources.getString(R.string.no_breath_level_2)
            "5" -> resources.getString(R.string.no_breath_level_3)
            "6" -> resources.getString(R.string.blood_pressure_status_2)
            "7" -> resources.getString(R.string.blood_pressure_status_1)
            "8" -> resources.getString(R.string.relax_level_low)
            else -> ""
        }
        item.descColor = when (api.standard) {
            "1", "2" -> COLOR_NORMAL
            "3", "4", "5", "6", "7", "8" -> COLOR_UN_NORMAL
            else -> COLOR_DEFAULT
        }
        return item
    }

    /**
     * Blood sugar copies no unit and puts the entry's type field into dateDesc. For an unknown
     * code the color is resolved from R.color.COLOR_666666 through the application context instead
     * of COLOR_DEFAULT.
     */
    private fun toBloodSugarNoteItemByApiData(api: DayRangeAndLifeHabitBean.DataBeanX.DayReportBean.DayInfoBean.CommonBean): DaytimeNoteData.NoteItem {
        val item = DaytimeNoteData.NoteItem()
        item.value = api.value
        item.desc = when (api.standard) {
            "1" -> resources.getString(R.string.relax_level_low)
            "2" -> resources.getString(R.string.relax_level_high)
            "3" -> resources.getString(R.string.body_level_normal)
            else -> ""
        }
        item.descColor = when (api.standard) {
            "1" -> COLOR_WARN
            "2" -> COLOR_WARN
            "3" -> COLOR_NORMAL
            else -> ContextCompat.getColor(appContext, R.color.COLOR_666666)
        }
        item.dateDesc = api.type
        return item
    }

    /**
     * The value is stored without a trailing percent sign and the unit is fixed to "%", so "97%"
     * and "97" both become value "97" with unit "%", and the sign is not shown twice.
     */
    private fun toBloodOxygenNoteItemByApiData(api: DayRangeAndLifeHabitBean.DataBeanX.DayReportBean.DayInfoBean.CommonBean): DaytimeNoteData.NoteItem {
        val item = DaytimeNoteData.NoteItem()
        item.value = api.value?.removeSuffix("%")
        item.unit = "%"
        item.desc = when (api.standard) {
            "1" -> resources.getString(R.string.status2_of_blood_oxygen)
            "2" -> resources.getString(R.string.status1_of_blood_oxygen)
            "3" -> resources.getString(R.string.body_level_normal)
            else -> ""
        }
        item.descColor = when (api.standard) {
            "1" -> COLOR_WARN
            "2" -> COLOR_WARN
            "3" -> COLOR_NORMAL
            else -> COLOR_DEFAULT
        }
        return item
    }

    /**
     * Temperature has five codes: "1" and "3" warn, "4" and "5" are abnormal, and "2" is normal,
     * so code "4" gives zhongdufare in COLOR_UN_NORMAL.
     */
    private fun toBodyTemperatureNoteItemByApiData(api: DayRangeAndLifeHabitBean.DataBeanX.DayReportBean.DayInfoBean.CommonBean): DaytimeNoteData.NoteItem {
        val item = DaytimeNoteData.NoteItem()
        item.value = api.value
        item.unit = api.unit
        item.desc = when (api.standard) {
            "1" -> resources.getString(R.string.too_low)
            "2" -> resources.getString(R.string.body_level_normal)
            "3" -> resources.getString(R.string.dire)
            "4" -> resources.getString(R.string.zhongdufare)
            "5" -> resources.getString(R.string.gaore)
            else -> ""
        }
        item.descColor = when (api.standard) {
            "1" -> COLOR_WARN
            "2" -> COLOR_NORMAL
            "3" -> COLOR_WARN
            "4" -> COLOR_UN_NORMAL
            "5" -> COLOR_UN_NORMAL
            else -> COLOR_DEFAULT
        }
        return item
    }

    /**
     * Heart rate codes start at "0", unlike the other mappers, so "0" and "1" are warnings and "2"
     * is normal.
     */
    private fun toHeartRateNoteItemByApiData(api: DayRangeAndLifeHabitBean.DataBeanX.DayReportBean.DayInfoBean.CommonBean): DaytimeNoteData.NoteItem {
        val item = DaytimeNoteData.NoteItem()
        item.value = api.value
        item.unit = api.unit
        item.desc = when (api.standard) {
            "0" -> resources.getString(R.string.status1_of_xinlv)
            "1" -> resources.getString(R.string.status2_of_xinlv)
            "2" -> resources.getString(R.string.body_level_normal)
            else -> ""
        }
        item.descColor = when (api.standard) {
            "0" -> COLOR_WARN
            "1" -> COLOR_WARN
            "2" -> COLOR_NORMAL
            else -> COLOR_DEFAULT
        }
        return item
    }

    /**
     * 将生活方式接口数据转换为笔记列表
     *
     */
    fun toReportNoteDataWithLifestyleAPI(apiData: DayRangeAndLifeHabitBean.DataBeanX.LifeStyleReportBean.LifeStyleInfoBean?): List<ReportNoteData> {
        if (apiData == null) return emptyList()

        val list = ArrayList<ReportNoteData>()

        // 1. 饮食饮水阳光数据
        val showDiet = apiData.diet?.isShow.toBooleanByTag()
        val showWater = apiData.water?.isShow.toBooleanByTag()
        val showSunExposure = apiData.sunExposure?.isShow.toBooleanByTag()

        // One combined card covers all three items and is added if any one is shown; the per-item
        // flags set below let the view hide the items that are not shown.
        if (showDiet || showWater || showSunExposure) {
            val data = LifestyleNoteData()
            data.setDataItemType(257)
            // A diet desc of exactly "0" counts as recorded; null or any other value gives the
            // not-recorded text.
            data.dietDesc = if ("0" == apiData.diet?.desc) "已记录" else "未记录"
            data.waterValue = apiData.water?.value
            data.waterStandard = apiData.water?.standard
            data.sunExposureValue = apiData.sunExposure?.value
            data.sunExposureStandard = apiData.sunExposure?.standard
            data.isShowDiet = showDiet
            data.isShowWater = showWater
            data.isShowSunExposure = showSunExposure
            list.add(data)
        }

        // 2. 运动数据（始终显示）
        val sportData = LifestyleNoteData()
        sportData.setDataItemType(258)
        sportData.stepCount = apiData.motionExercise?.value
        sportData.sportStandard = apiData.motionExercise?.standard
        sportData.sports = apiData.movement?.data
        list.add(sportData)

        // 3. 戒烟戒酒数据
        val showSmoke = apiData.smoke?.isShow.toBooleanByTag()
        val showDrink = apiData.beer?.isShow.toBooleanByTag()
        // Drinking visibility comes from the beer flag alone, while red wine and liquor values are
        // copied whatever their own flags say.
        if (showSmoke || showDrink) {
            val data = LifestyleNoteData()
            data.setDataItemType(259)
            val smokeCount = apiData.smoke?.value
            // The smoke text is the status label followed by the count. Status "1" with value "5"
            // gives already_smoke's text with "5" appended, and any other status, including null,
            // uses already_unsmoke. A null or empty count leaves smokeValue null.
            data.smokeValue = if (!smokeCount.isNullOrEmpty()) {
                resources.getString(
                    if ("1" == apiData.smoke?.smokeStatus) R.string.already_smoke else R.string.already_unsmoke
                ) + smokeCount
            } else {
                null
            }
            data.smokeUnit = apiData.smoke?.unit
            data.redWineValue = apiData.redWine?.value
            data.liquorValue = apiData.liquor?.value
            data.beerValue = apiData.beer?.value
            // The card's single standard is taken from the smoke entry only.
            data.smokeDrinkStandard = apiData.smoke?.standard
            data.isShowSmoke = showSmoke
            data.isShowDrink = showDrink
            list.add(data)
        }

        // 4. 情绪心理数据
        if (apiData.relationship?.isShow.toBooleanByTag()) {
            val data = LifestyleNoteData()
            data.setDataItemType(260)
            data.emotionalPsychologyStandard = apiData.relationship?.standard
            list.add(data)
        }

        // Cards come out in the order intake, sport, smoke and drink, then emotion, with hidden
        // cards skipped.
        return list
    }
}
