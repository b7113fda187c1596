/*
 * Formats sleep-report numbers onto TextViews and adds horizontal limit lines to the left Y axis
 * of a LineChart. Most public extensions are thin wrappers over three private helpers.
 * showDataByCommon builds a styled prefix-value-unit span. showLabelByCommon turns a numeric code
 * into a background drawable and label text. showScoreByCommon hands a score to Utils.formatScore.
 * Every TextView extension accepts a null receiver and then returns null without doing anything.
 * The top-level resource values are read once, when this file's class is first loaded, so
 * ResourceCompat must already have an application context by then.
 */
package com.welrevel.znzi.business.reports.New.utils

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.ResourceCompat

const val pressureNormalStartValue = 1.5f

const val pressureNormalEndValue = 2.0f

/**
 * Heart bounds; showHeartMaximumOrtMinimalValue converts them to the inclusive Int range 45..85
 * for its colour choice.
 */
const val HEART_NORMAL_START_VALUE = 45f
const val HEART_NORMAL_END_VALUE = 85f

const val BREATH_NORMAL_START_VALUE = 12f
const val BREATH_NORMAL_END_VALUE = 20f

/**
 * Resolved once at class load and never re-read, so later resource or configuration changes do not
 * update these two values.
 */
val defaultNullText = ResourceCompat.getResources().getString(R.string.null_text)
val defaultNullColor = ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_333333)

/**
 * 给TextView 设置 空值状态的显示格式
 */
fun TextView?.showNull(nullText: String = defaultNullText): TextView? {
    // Only sets text and colour; it does not restore visibility or any other style changed
    // elsewhere.
    return this?.apply {
        text = nullText
        setTextColor(defaultNullColor)
    }
}

/**
 * 给线图表设置限制线
 */
fun setLineChartLimitLineCommon(chart: LineChart, startValue: Float, endValue: Float) {
    val color = Color.parseColor("#80AE5EFF")
    val textColor = Color.parseColor("#AE5EFF")

    // The label is the Float's string form, so a start value of 45f is drawn as "45.0".
    val lowLine = LimitLine(startValue, "" + startValue)
    lowLine.lineColor = color
    lowLine.textColor = textColor
    // Each call appends two more lines to the axis; nothing here removes earlier ones, so repeated
    // calls stack duplicates.
    chart.axisLeft.addLimitLine(lowLine)

    val highLine = LimitLine(endValue, "" + endValue)
    highLine.lineColor = color
    highLine.textColor = textColor
    chart.axisLeft.addLimitLine(highLine)

}

fun LineChart?.setLineChartLimitLineCustom(
    lineColor: Int,
    textColor: Int? = null,
    value: Int,
    desc: String,
    isEnableDashedLine: Boolean = false
) = this?.axisLeft?.let { yAxis ->
    val minus0Line = LimitLine(value.toFloat(), desc)
    // A null textColor falls back to lineColor, so a single colour styles both the line and its
    // label.
    minus0Line.lineColor = lineColor
    minus0Line.textColor = textColor ?: lineColor
    // Dash and gap lengths come from the size3 and size2 dimensions, with phase 0.
    if (isEnableDashedLine) {
        minus0Line.enableDashedLine(
            ResourceCompat.getResources().getDimension(R.dimen.size3),
            ResourceCompat.getResources().getDimension(R.dimen.size2),
            0f
        )
    }
    // The expression yields Unit when it runs and null when the chart is null.
    yAxis.addLimitLine(minus0Line)
}


//首页的 心率报告 首页的呼吸报告的 评分 显示
private fun TextView?.showScoreByCommon(
    score: String?,
    scoreContrast: String?,
    scoreColor: String?
) = this?.apply {
    // A blank or null score clears the text instead of calling formatScore with nothing to show.
    if (score.isNullOrBlank()) {
        text = ""
    } else {
        Utils.formatScore(
            ResourceCompat.getAppContext(),
            this,
            score,
            scoreContrast,
            scoreColor
        )
    }
}

//首页的 心率报告 首页的呼吸报告的 均值 显示
private fun TextView?.showAvgByCommon(avg: String?, isUnderLine: Boolean = false) =
    showDataByCommon(
        isUnderLine,
        avg,
        unit = ResourceCompat.getResources().getString(R.string.heart_unit)
    )

// 首页的 卡片数值 公共展示内容 可以传入颜色回调
private fun TextView?.showDataByCommon(
    isUnderLine: Boolean = false,
    value: String?,
    prefix: String? = null,
    unit: String? = null,
    colorBlock: ((Int) -> Int?)? = null
): TextView? {
    // SpanUtils applies each set call to the segment appended just before it, so the order
    // append-then-style below decides which part gets which look.
    return this?.apply {
        val spanUtils = SpanUtils.with(this)

        // For a blank value only the null text is shown, with no prefix, no unit and no colour
        // callback.
        if (value.isNullOrBlank()) {
            spanUtils.append(ResourceCompat.getResources().getString(R.string.null_text))
        } else {
            // colorBlock receives the value as an Int; a non-integer such as "7.5" or "abc"
            // becomes 0, so the heart colour callback would pick the out-of-range colour for it.
            val finalColor = colorBlock?.invoke(value.toIntOrNull() ?: 0)
            if (!prefix.isNullOrBlank()) {
                spanUtils.append(prefix)
                if (finalColor != null) {
                    spanUtils.setForegroundColor(finalColor)
                }
                // The false argument passes the size10 dimension as pixels rather than sp; prefix
                // and unit both use this smaller size while the value keeps the view's size.
                spanUtils.setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size10), false)
            }

            spanUtils.append(value)
            if (isUnderLine) {
                // Only the value segment is underlined, never the prefix or unit.
                spanUtils.setUnderline()
            }
            if (finalColor != null) {
                spanUtils.setForegroundColor(finalColor)
            }

            if (!unit.isNullOrBlank()) {
                spanUtils.append(unit)
                if (finalColor != null) {
                    spanUtils.setForegroundColor(finalColor)
                }
                spanUtils.setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size10), false)
            }
        }
        // create() builds the span and sets it as this TextView's text, which is the helper's only
        // visible effect.
        spanUtils.create()
    }
}

//--------------------------------------

/**
 * 首页的 卡片标签 公共显示内容
 */
private fun TextView?.showLabelByCommon(
    value: String?,
    desc: String? = null,
    block: (Int) -> Pair<Int, String>
): TextView? {
    // Any integer code shows the label, because every block's else branch returns a drawable; only
    // null or non-integer input hides the view.
    return this?.apply {
        // Pairing null with "" gives Pair<Int?, String>, so a missing code gives a null icon and
        // leads to GONE.
        val (icon, defaultDesc) = when (val v = value?.toIntOrNull()) {
            null -> null to ""
            else -> block.invoke(v)
        }
        if (icon != null) {
            visibility = View.VISIBLE
            setBackgroundResource(icon)
            // A non-blank desc from the caller replaces the block's default text but keeps its
            // drawable.
            text = if (desc.isNullOrBlank()) defaultDesc else desc
        } else {
            visibility = View.GONE
        }
    }

}

//-----------------首页的心率卡片 开始-----------------------------------
/**
 * 首页的心率卡片 评分
 */
fun TextView?.showHeartScore(score: String?, scoreContrast: String?, scoreColor: String?) =
    showScoreByCommon(score, scoreContrast, scoreColor)

/**
 * 首页的心率卡片 均值
 */
fun TextView?.showHeartAvg(avg: String?) = showAvgByCommon(avg)

/**
 * 首页的心率卡片 均值标签
 */
@JvmOverloads
fun TextView?.showHeartAvgLabel(value: String?, desc: String? = null) =
    showLabelByCommon(value, desc) {
        // Code 1 shows the serious drawable with status_last_speed and 2 shows the mild one with
        // status_last_slow; every other integer, 0 included, shows the good label.
        when (it) {
            1 -> R.drawable.bg_report_abnormal_status_label_serious_04 to ResourceCompat.getResources()
                .getString(R.string.status_last_speed)
            2 -> R.drawable.bg_report_abnormal_status_label_mild_02 to ResourceCompat.getResources()
                .getString(R.string.status_last_slow)
            else -> R.drawable.bg_report_status_good_label to ResourceCompat.getResources()
                .getString(R.string.status_normal)
        }
    }

/**
 * 首页的心率卡片 心律失常
 */
fun TextView?.showArrhythmiaCount(heartRuleCount: String?, isUnderLine: Boolean = false) =
    showDataByCommon(
        isUnderLine,
        heartRuleCount,
        unit = ResourceCompat.getResources().getString(R.string.minute_unit_text)
    )

/**
 * 首页的心率卡片 心律失常 标签
 */
@JvmOverloads
fun TextView?.showArrhythmiaLabel(value: String?, desc: String? = null) =
    showLabelByCommon(value, desc) {
        when (it) {
            // Codes 1 to 4 give rising severity drawables; 0, 5 or any other integer fall to the
            // good drawable with "很好".
            1 -> R.drawable.bg_report_abnormal_status_label_basic_01 to "基本正常"
            2 -> R.drawable.bg_report_abnormal_status_label_mild_02 to "轻度异常"
            3 -> R.drawable.bg_report_abnormal_status_label_moderate_03 to "中度异常"
            4 -> R.drawable.bg_report_abnormal_status_label_serious_04 to "严重异常"
            else -> R.drawable.bg_report_status_good_label to "很好"
        }
    }

/**
 * 首页的心率卡片 心率最高值或最低值
 */
fun TextView?.showHeartMaximumOrtMinimalValue(value: String?) =
    showDataByCommon(value = value, unit = ResourceCompat.getResources()
        .getString(R.string.next_source_unit), colorBlock = {
        //心跳正常范围内（45-85）次/分钟 评分为62b416 不在变成ff746c
        if (it in HEART_NORMAL_START_VALUE.toInt()..HEART_NORMAL_END_VALUE.toInt()) ContextCompat.getColor(
            ResourceCompat.getAppContext(),
            R.color.COLOR_62b416
        ) else ContextCompat.getColor(
            ResourceCompat.getAppContext(),
            R.color.COLOR_ff746c
        )
    })

/**
 * 首页的心率卡片 心动过速或过慢
 */
fun TextView?.showHeartTachycardiaOrBradycardiaValue(value: String?, isUnderLine: Boolean = false) =
    showDataByCommon(
        isUnderLine,
        value,
        unit = ResourceCompat.getResources().getString(R.string.minute_unit_text)
    )

//-----------------首页的心率卡片 结束-----------------------------------

//-----------------首页的呼吸卡片 开始-----------------------------------

/**
 * 首页的呼吸卡片 评分
 */
fun TextView?.showBreathScore(score: String?, scoreContrast: String?, scoreColor: String?) =
    showScoreByCommon(score, scoreContrast, scoreColor)

/**
 * 首页的呼吸卡片 均值
 */
fun TextView?.showBreathAvg(avg: String?) = showAvgByCommon(avg)

/**
 * 首页的呼吸卡片 均值标签
 */
@JvmOverloads
fun TextView?.showBreathAvgLabel(avg: String?, desc: String? = null) =
    showLabelByCommon(avg, desc) {
        // Same code mapping as the heart average label: 1 serious, 2 mild, anything else normal.
        when (it) {
            1 -> R.drawable.bg_report_abnormal_status_label_serious_04 to ResourceCompat.getResources()
                .getString(R.string.status_last_speed)
            2 -> R.drawable.bg_report_abnormal_status_label_mild_02 to ResourceCompat.getResources()
                .getString(R.string.status_last_slow)
            else -> R.drawable.bg_report_status_good_label to ResourceCompat.getResources()
                .getString(R.string.status_normal)
        }
    }

/**
 * 首页的呼吸卡片 规律
 */
fun TextView?.showBreathRegularityValue(value: String?, isUnderLine: Boolean = false) =
    showDataByCommon(
        isUnderLine,
        value,
        prefix = ResourceCompat.getResources().getString(R.string.breath_status_unnormal_),
        unit = ResourceCompat.getResources().getString(R.string.minute_unit_text)
    )

/**
 * 首页的呼吸卡片 停顿
 */
fun TextView?.showBreathPauseValue(apnoeaNum: String?) =
    showDataByCommon(
        value = apnoeaNum,
        unit = ResourceCompat.getResources().getString(R.string.next_hour_unit)
    )

/**
 * 首页的呼吸卡片 停顿 标签
 */
@JvmOverloads
fun TextView?.showBreathPauseLabel(value: String?, desc: String? = null) =
    showLabelByCommon(value, desc) {
        when (it) {
            // Codes 1 to 3 give rising risk drawables; any other integer, 0 included, shows the
            // good drawable.
            1 -> R.drawable.bg_report_abnormal_status_label_risk_05 to "轻度风险"
            2 -> R.drawable.bg_report_abnormal_status_label_moderate_03 to "中度风险"
            3 -> R.drawable.bg_report_abnormal_status_label_serious_04 to "重度风险"
            else -> R.drawable.bg_report_status_good_label to "正常"
        }
    }

//-----------------首页的呼吸卡片 结束-----------------------------------


/**
 睡眠-呼吸报告--报告总结 省略--呼吸暂停指数（AHI）
 */
fun TextView?.showApneaIndexValue(value: String?) =
    showDataByCommon(value = value, unit = ResourceCompat.getResources().getString(R.string.next_hour_unit))

/**
 睡眠-呼吸报告--报告总结 省略--呼吸不足指数（HI）
 */
fun TextView?.showHypoventilationIndexValue(value: String?) =
    showDataByCommon(value = value, unit = ResourceCompat.getResources().getString(R.string.next_hour_unit))

/**
 睡眠-呼吸报告--报告总结 省略--最长停顿
 */
fun TextView?.showBreathLongPauseValue(apnoeaMaxTime: String?) =
    showDataByCommon(value = apnoeaMaxTime, unit = ResourceCompat.getResources().getString(R.string.seconds_unit))

/**
 睡眠-呼吸报告--报告总结 省略--呼吸次数过快或过多
 */
fun TextView?.showBreathSpeedOrSlowCountValue(value: String?, isUnderLine: Boolean = false) =
    showDataByCommon(
        isUnderLine, value, unit = ResourceCompat.getResources().getString(R.string.minute_unit_text)
    )

/**
 睡眠-呼吸报告--报告总结 省略--异常打鼾
 */
fun TextView?.showSnoreCountValue(snoreCount: String?) =
    showDataByCommon(
        value = snoreCount,
        unit = ResourceCompat.getResources().getString(R.string.abnormal_snore_count_unit)
    )

/**
 睡眠-呼吸报告--报告总结 省略--异常打鼾
 */
fun TextView?.showSnoreCountLabel(snoreLevel: String?) = showLabelByCommon(snoreLevel) {
    // Here the scale runs the other way: 1 gives the moderate drawable and 3 the basic one, 4
    // gives the good drawable with hint_none, and any other integer, 0 included, falls to the
    // serious drawable with snore_status_level_04.
    when (it) {
        1 -> R.drawable.bg_report_abnormal_status_label_moderate_03 to ResourceCompat.getResources()
            .getString(R.string.snore_status_level_03)
        2 -> R.drawable.bg_report_abnormal_status_label_mild_02 to ResourceCompat.getResources()
            .getString(R.string.snore_status_level_02)
        3 -> R.drawable.bg_report_abnormal_status_label_basic_01 to ResourceCompat.getResources()
            .getString(R.string.snore_status_level_01)
        4 -> R.drawable.bg_report_status_good_label to ResourceCompat.getResources().getString(R.string.hint_none)
        else -> R.drawable.bg_report_abnormal_status_label_serious_04 to ResourceCompat.getResources()
            .getString(R.string.snore_status_level_04)
    }
}
