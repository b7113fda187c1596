/*
 * Writes report values into TextViews as styled text, with numbers in a large font and units in a
 * small one. formatMinuteData turns a signed minute count into hour and minute parts.
 * formatNormalData shows the value as given, followed by a fixed unit. Both get their colour from
 * toColorForTag. For null or blank input, both pass the value and emptyValue to
 * CommonUtil.setTextOrNull and apply emptyColor. The three colours are read from the app context
 * once, when this file's top-level values are first set up.
 */
@file:JvmName("ReportDataFormat")

package com.welrevel.znzi.business.edu.util

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import kotlin.math.abs

/*
 * 老师端报读数据格式化工具
 */

private val RED_COLOR =
    ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_DD851A)

private val GREEN_COLOR =
    ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_16B41C)

private val DEFAULT_COLOR =
    ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_999999)

/**
 * "0" maps to green and "1" to red. Any other tag, null included, gives the caller's defaultColor.
 */
private fun toColorForTag(tag: String?, defaultColor: Int = DEFAULT_COLOR): Int {
    return when (tag) {
        "0" -> GREEN_COLOR
        "1" -> RED_COLOR
        else -> defaultColor
    }
}

@JvmOverloads
fun TextView.formatMinuteData(
    value: String?,
    emptyValue: String = ResourceCompat.getResources().getString(R.string.null_text),
    colorTag: String? = null,
    defaultColor: Int = DEFAULT_COLOR,
    emptyColor: Int = DEFAULT_COLOR,
    bigTextSize: Int = ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size18),
    smallTextSize: Int = ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size10),
) {
    // Whitespace-only values such as "  " count as empty and take the else branch.
    if (!value.isNullOrBlank()) {
        val flag = when (value.getOrNull(0)) {
            '+', '-' -> value.getOrNull(0).toString()
            else -> null
        }
        // Text that is not an integer, such as "12.5" or "abc", becomes 0. A leading sign still
        // shows, so "-abc" renders as "-", "0" and the minute unit.
        val totalMinutes = value.toIntOrNull() ?: 0
        // The sign is dropped here because the flag already shows it. For example, "-135" gives
        // 135, so 2 hours and 15 minutes, rendered as "-", "2", the hour unit, "15", the minute
        // unit.
        val minutesPart = abs(totalMinutes)
        val hours = minutesPart / 60
        val minutes = minutesPart % 60

        val builder = SpanUtils.with(this)
        val color = toColorForTag(colorTag, defaultColor)
        if (flag != null) {
            builder.append(flag)
            builder.setFontSize(bigTextSize)
            builder.setForegroundColor(color)
        }
        // A zero hour count is left out. For example, 45 shows only the minutes.
        if (hours != 0) {
            builder.append(hours.toString())
            builder.setFontSize(bigTextSize)
            builder.setForegroundColor(color)
            builder.append(ResourceCompat.getResources().getString(R.string.hour_unit))
            builder.setFontSize(smallTextSize)
            builder.setForegroundColor(color)
        }
        // Minutes show when they are non-zero or when hours is zero. So 0 prints "0" with the
        // minute unit, and 120 prints only "2" with the hour unit.
        if (minutes != 0 || hours == 0) {
            builder.append(minutes.toString())
            builder.setFontSize(bigTextSize)
            builder.setForegroundColor(color)
            builder.append(ResourceCompat.getResources().getString(R.string.minute_unit))
            builder.setFontSize(smallTextSize)
            builder.setForegroundColor(color)
        }
        builder.create()
    } else {
        // The empty branch ignores colorTag and always applies emptyColor.
        CommonUtil.setTextOrNull(this, value, emptyValue)
        this.setTextColor(emptyColor)
    }
}

@JvmOverloads
fun TextView.formatNormalData(
    value: String?,
    emptyValue: String = ResourceCompat.getResources().getString(R.string.null_text),
    unit: String = "",
    colorTag: String? = null,
    defaultColor: Int = DEFAULT_COLOR,
    emptyColor: Int = DEFAULT_COLOR,
    bigTextSize: Int = ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size18),
    smallTextSize: Int = ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size10),
) {
    if (!value.isNullOrBlank()) {
        val builder = SpanUtils.with(this)
        val color = toColorForTag(colorTag, defaultColor)
        // The value is not parsed or checked for a sign, so any non-blank text is shown as is.
        // unit defaults to "" and gets the small font and the same colour.
        builder.append(value)
        builder.setFontSize(bigTextSize)
        builder.setForegroundColor(color)
        builder.append(unit)
        builder.setFontSize(smallTextSize)
        builder.setForegroundColor(color)
        builder.create()
    } else {
        CommonUtil.setTextOrNull(this, value, emptyValue)
        this.setTextColor(emptyColor)
    }
}
