/*
 * Colour constants and helpers for report screens: score strings mapped to colours or circular
 * background drawables, the status label, and height matching for paired views. COLOR_DEFAULT is
 * read from ResourceCompat when the file's top-level values are first initialised, so those
 * resources must be ready by then. fixHeightForTwoLayout fixes two views to one height and
 * resetLayoutParams returns a view to WRAP_CONTENT.
 */
package com.welrevel.znzi.business.reports.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment

import com.welrevel.znzi.R
import com.welrevel.znzi.business.remark.bean.MonitorImgBean
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat

val COLOR_NORMAL = "#FF1EC31F".toColorInt()
val COLOR_UN_NORMAL = "#FFD44425".toColorInt()
val COLOR_WARN = "#FFFF7914".toColorInt()
val COLOR_DEFAULT = ResourceCompat.getResources().getColor(R.color.COLOR_666666)


/**
 * Returns the positions of entries whose selected is "1". For example, with flags "1", "0", "1"
 * the result is {0, 2}. indexOf finds the first equal element, so entries that compare equal all
 * map to the first one's index.
 */
fun getSleepBeforeSet(mBeforeSleepDatas: List<MonitorImgBean>): Set<Int> = mBeforeSleepDatas
    .asSequence()
    .filter {
        it.selected == "1"
    }
    .map { mBeforeSleepDatas.indexOf(it) }
    .toSet()

@ColorInt
fun getColorByFra(fra: String): Int = fra.toIntOrNull()?.let {
    when {
        it == 100 -> ChartCommonUtils.scoreColor1
        it >= 90 -> ChartCommonUtils.scoreColor2
        it >= 80 -> ChartCommonUtils.scoreColor3
        it >= 70 -> ChartCommonUtils.scoreColor4
        else -> ChartCommonUtils.scoreColor5
    }
} ?: Color.BLACK

fun Fragment.setStateIsOk(tv: TextView, value: String) {

    // Unlike setStandardState there is no blank check, so an empty value shows R.string.weidabiao.
    val dabiao = resources.getString(if (value == "1") R.string.dabiao else R.string.weidabiao)
    val textColor = if (value == "1") COLOR_NORMAL else COLOR_UN_NORMAL
    SpanUtils.with(tv).append(dabiao).setForegroundColor(textColor).create()
}

fun fixHeightForTwoLayout(view1: View, view2: View) {
    val layoutParams = view1.layoutParams
    val layoutParams2 = view2.layoutParams

    // Uses the current measured heights, so both views must already be laid out. Before layout
    // both heights are 0 and both views would be fixed at height 0.
    val height = maxOf(view1.height, view2.height)
    layoutParams.height = height
    layoutParams2.height = height

    view1.layoutParams = layoutParams
    view2.layoutParams = layoutParams2
}

fun resetLayoutParams(view: View) {
    val layoutParams: ViewGroup.LayoutParams = view.layoutParams;
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    // Assigning layoutParams back requests a new layout pass, which makes the height change take
    // effect.
    view.layoutParams = layoutParams
}

fun getScoreBg(context: Context, scoreStr: String): Drawable {
    // toInt throws on non-numeric input, unlike getColorByFra.
    val score = scoreStr.toInt()
    return when {
        score == 100 -> {
            context.resources.getDrawable(R.drawable.report_circular_background)
        }
        score in 90..99 -> {
            context.resources.getDrawable(R.drawable.report_circular_background01)
        }
        score in 80..89 -> {
            context.resources.getDrawable(R.drawable.report_circular_background02)
        }
        score in 70..79 -> {
            context.resources.getDrawable(R.drawable.report_circular_background03)
        }
        score == -1 -> {
            context.resources.getDrawable(R.drawable.report_circular_background06)
        }
        // Catches 0, values above 100 and negatives other than -1, so 0 and 150 get background06
        // while only 1..69 (for example 45) reach background04.
        score !in 1..69 -> {
            context.resources.getDrawable(R.drawable.report_circular_background06)
        }
        else -> {
            context.resources.getDrawable(R.drawable.report_circular_background04)
        }
    }
}
