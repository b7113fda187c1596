/*
 * Extension functions that fill report widgets from bean data. The two LinearLayout functions
 * first remove all existing children and then add one child per list item, so calling them again
 * with new data replaces the rows instead of appending. setStandardState picks its text colour
 * from COLOR_NORMAL and COLOR_UN_NORMAL in Util.kt, the same pair Fragment.setStateIsOk uses.
 */
package com.welrevel.znzi.business.reports.util

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.welrevel.znzi.R
import com.welrevel.znzi.business.reports.bean.DayRangeAndLifeHabitBean
import com.welrevel.znzi.business.reports.bean.lifestyleorday.DaytimeNoteData
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.ScrollTextView

/**
 * 设置达标状态
 */
fun TextView.setStandardState(standard: String?) {
    // Null or blank input returns at once and leaves the TextView's current text unchanged.
    if (standard?.isNotBlank() != true) {
        return
    }
    // Only the exact string "1" selects R.string.dabiao; any other non-blank value, such as "0" or
    // "2", selects R.string.weidabiao.
    val dabiao = if (standard == "1") resources.getString(R.string.dabiao)
    else resources.getString(R.string.weidabiao)

    val textColor = if (standard == "1") COLOR_NORMAL else COLOR_UN_NORMAL
    SpanUtils.with(this).append(dabiao).setForegroundColor(textColor).create()
}

/**
 * 显示运动信息
 */
fun LinearLayout.showSports(sports: List<DayRangeAndLifeHabitBean.DataBeanX.LifeStyleReportBean.LifeStyleInfoBean.MovementBean.DataBean>) {
    removeAllViews()
    // An empty list still adds one child, the fixed 未记录 placeholder, so the container is never
    // left empty.
    if (sports.isEmpty()) {
        val view: ScrollTextView = ScrollTextView(context)
        SpanUtils.with(view)
            .append("未记录")
            .setBold()
            .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size14))
            .setForegroundColor(ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_333333))
            .create()
        addView(view)
    } else {
        sports.forEach {
            val view: ScrollTextView = ScrollTextView(context)
            // Each row is one span string: "sportName val1" in bold at size14, then the minute
            // unit at the smaller size10 in COLOR_666666. For example, a name of "跑步" and val1 of
            // 30 show as "跑步 30" followed by the unit.
            SpanUtils.with(view)
                .append("${it.sportName} ${it.val1}")
                .setBold()
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size14))
                .setForegroundColor(ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_333333))
                .append(ResourceCompat.getResources().getString(R.string.minute_unit_text))
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size10))
                .setForegroundColor(ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_666666))
                .create()
            addView(view)
        }
    }
}

/**
 * 显示日间笔记信息
 */
fun LinearLayout.showDaytimeNotes(notes: List<DaytimeNoteData.NoteItem>) {
    removeAllViews()
    notes.forEach { item ->
        var layout = LayoutInflater.from(this@showDaytimeNotes.context)
            .inflate(R.layout.layout_daytime_item_data, this@showDaytimeNotes, false)
        if (null != layout) {
            layout.findViewById<TextView>(R.id.tvValue)?.apply {
                CommonUtil.setTextOrNull(this, item.value)
            }
            layout.findViewById<TextView>(R.id.tvUnit)?.apply {
                CommonUtil.setTextOrGone(this, item.unit)

            }
            layout.findViewById<TextView>(R.id.tvDateDesc)?.apply {
                CommonUtil.setTextOrGone(this, item.dateDesc)
            }
            layout.findViewById<TextView>(R.id.tvDesc)?.apply {
                // Only the description also receives a colour, item.descColor.
                CommonUtil.setTextOrGone(this, item.desc, item.descColor)
            }
            addView(layout)
        }
    }
}
