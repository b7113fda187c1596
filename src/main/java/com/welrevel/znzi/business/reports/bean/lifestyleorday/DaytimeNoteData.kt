/*
 * Extends ReportNoteData with daytime readings. Body fat, weight and BMI are single text values,
 * each except weight with an interpretation and colour. Blood sugar, pressure, oxygen, heart rate
 * and temperature are lists of time-slotted entries.
 */
package com.welrevel.znzi.business.reports.bean.lifestyleorday

/**
 * 日间数据解读
 */
class DaytimeNoteData : ReportNoteData() {
    /**
     * 体重
     */
    var bodyFat: String? = null
    var bodyFatDesc: String? = null
    var bodyFatDescColor = 0
    var weight: String? = null

    var bmi: String? = null
    var bmiDesc: String? = null
    var bmiDescColor = 0
    var bloodSugarList: List<NoteItem>? = null

    //如果有多个
    var bloodPressureList: List<NoteItem>? = null
    var bloodOxygenList: List<NoteItem>? = null
    var heartRateList: List<NoteItem>? = null
    var bodyTemperatureList: List<NoteItem>? = null

    /**
     * One reading in a list, with a time-slot label, value, unit, interpretation and an integer
     * colour that defaults to 0.
     */
    class NoteItem {
        //时间段
        var dateDesc: String? = null

        //数值
        var value: String? = null

        //单位
        var unit: String? = null

        //解读
        var desc: String? = null

        //解读颜色
        var descColor = 0
    }
}
