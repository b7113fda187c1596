/*
 * Builds styled text for body-fat scale report screens and maps report levels and item codes to
 * colors and icons. The compared-value helpers form a chain: setComparedValue starts a SpanUtils
 * on a TextView, each addComparedValue appends another segment after a gap, and complete() must be
 * called last to apply the text. Every segment is drawn by processComparedValue, so all segments
 * share one layout. A null receiver or missing resources gives null, and the rest of the chain
 * then does nothing. setScore and setValueAndUnit build and apply their text in one call.
 */
package com.welrevel.znzi.business.phy.bodyfatscale.other

import android.content.res.Resources
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.business.phy.Widget.MulLineChooseView
import com.welrevel.znzi.business.phy.bean.Report
import com.welrevel.znzi.business.phy.bean.StateDesc
import com.welrevel.znzi.utils.SpanUtils

/**
 * Levels outside WARNING, MEDIUM and NORMAL, such as 0 or 3, fall through to the COLOR_333333
 * resource.
 */
fun Int.getColor() = when (this) {
    BodyFatScaleReportLevel.WARNING -> ContextCompat.getColor(
        GlobalApp.getContext(),
        R.color.COLOR_E1737D
    )
    BodyFatScaleReportLevel.MEDIUM -> ContextCompat.getColor(
        GlobalApp.getContext(),
        R.color.COLOR_FBA655
    )
    BodyFatScaleReportLevel.NORMAL -> ContextCompat.getColor(
        GlobalApp.getContext(),
        R.color.COLOR_5BC86D
    )
    else -> {
        ContextCompat.getColor(GlobalApp.getContext(), R.color.COLOR_333333)
    }
}


fun TextView?.setComparedValue(
    name: String,
    value: Float,
    unit: String,
    isAscension: Boolean
): SpanUtils? {
    // Returns the builder without calling create(), so more segments can be added; the text shows
    // only after complete().
    if (this == null) return null
    val resources = GlobalApp.getContext().resources ?: return null
    val spanUtils = SpanUtils.with(this)
    processComparedValue(spanUtils, resources, name, isAscension, value, unit)
    return spanUtils
}

fun SpanUtils?.addComparedValue(
    name: String,
    value: Float,
    unit: String,
    isAscension: Boolean
): SpanUtils? {
    if (this == null) return null
    val resources = GlobalApp.getContext().resources ?: return null
    // The size13 gap keeps this segment apart from the one before it.
    appendSpace(resources.getDimensionPixelSize(R.dimen.size13))
    processComparedValue(this, resources, name, isAscension, value, unit)
    return this
}

fun SpanUtils?.complete() {
    this?.create()
}


private fun processComparedValue(
    spanUtils: SpanUtils,
    resources: Resources,
    name: String,
    isAscension: Boolean,
    value: Float,
    unit: String
) {
    // Segment layout: name at size13, a gap, an up arrow if isAscension else a down arrow, a gap,
    // the value in bold at size16, then the unit at size10; for example 65f gives "65.0", since
    // Float.toString always shows a decimal.
    spanUtils.append(name)
        .setFontSize(resources.getDimensionPixelSize(R.dimen.size13), false)
        .appendSpace(resources.getDimensionPixelSize(R.dimen.size4))
        .appendImage(
            if (isAscension) R.drawable.icon_score_up_arrow else R.drawable.icon_score_down_arrow,
            2
        )
        .appendSpace(resources.getDimensionPixelSize(R.dimen.size4))
        .append(value.toString())
        .setBold()
        .setFontSize(resources.getDimensionPixelSize(R.dimen.size16), false)
        .append(unit)
        .setFontSize(resources.getDimensionPixelSize(R.dimen.size10), false)
}

fun TextView?.setScore(score: Int) {
    if (this == null) {
        return
    }
    val resources = GlobalApp.getContext().resources ?: return
    // Applied at once; a score of 85 shows the label, a size7 gap, then "85" in bold at size16,
    // then "分".
    SpanUtils.with(this)
        .append("综合得分")
        .appendSpace(resources.getDimensionPixelSize(R.dimen.size7))
        .append(score.toString())
        .setBold()
        .setFontSize(resources.getDimensionPixelSize(R.dimen.size16))
        .append("分")
        .create()
}

fun TextView.setValueAndUnit(number: Float, unit: String) {
    // The size call follows the unit, so only the unit is shrunk and the number keeps the view's
    // own size.
    SpanUtils.with(this).append(number.toString())
        .append(unit)
        .setFontSize(context.resources.getDimensionPixelSize(R.dimen.size13), false)
        .create()

}

/**
描  述：设置Tag构建器
 *
 * @param stateDesc   标签数据
 */
fun MulLineChooseView.setData(stateDesc: StateDesc, currentValue: Float) {
    // 判断数据
    if (stateDesc.value.isEmpty() || stateDesc.value.size != stateDesc.color.size || stateDesc.value.size != stateDesc.desc.size) {
        // Returning here skips clearData, so the view keeps its old tags when the three arrays are
        // empty or differ in length.
        return
    }
    // 清空原数据
    clearData()
    addDataArray(stateDesc.value, stateDesc.color, stateDesc.desc)
    // Set after the new tags are added, so the value is placed against the fresh data.
    setCurrentValue(currentValue)
}

/**
等级从高到低排序 1，6
 */
fun MutableList<Report>.sortByLevel(): MutableList<Report> {
    if (size > 1) {
        // Ascending by level, so WARNING (1) comes before MEDIUM (5) and NORMAL (6); reports with
        // equal levels keep their order, because the sort is stable.
        sortWith { o1: Report, o2: Report ->
            o1.level.compareTo(o2.level)
        }
    }
    return this
}

fun Int.getIcon() = when(this){
    1001 -> R.mipmap.icon_scale_obesity
    1002, 1007, 1009, 1016 -> R.mipmap.icon_scale_weight
    1003 -> R.mipmap.icon_scale_bmi
    1004 -> R.mipmap.icon_scale_bfs
    1005 -> R.mipmap.icon_scale_fc
    1006 -> R.mipmap.icon_scale_skeletal_muscle
    1008 -> R.mipmap.icon_scale_muscle
    1010 -> R.mipmap.icon_scale_visceral_fat
    1011 -> R.mipmap.icon_scale_moisture
    1012 -> R.mipmap.icon_scale_water_content
    1013 -> R.mipmap.icon_scale_basal_m
    1014 -> R.mipmap.icon_scale_bm
    1015 -> R.mipmap.icon_scale_protein
    // Any code not listed yields R.color.colorWhite, a color id rather than a mipmap.
    1017 -> R.mipmap.icon_scale_body_age
    else-> R.color.colorWhite
}
