/*
 * Fills each student's day-report row with three values: sleep duration through formatMinuteData,
 * bed time through formatNormalData, and night wake-ups through formatWakeUp, which merges a
 * wake-up count and a duration into one line. Each color arrives as a string on the item and is
 * parsed with Color.parseColor, and any exception from parsing falls back to TEXT_COLOR. The
 * colors and text size in the companion object are read once from the application context, so
 * resources must be reachable when the class is first loaded.
 */
package com.welrevel.znzi.business.edu.teacher.reports.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.edu.teacher.reports.bean.StudentDayReportItemData
import com.welrevel.znzi.business.edu.util.formatMinuteData
import com.welrevel.znzi.business.edu.util.formatNormalData
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat

class StudentDayReportListAdapter(data: MutableList<StudentDayReportItemData>) :
    BaseQuickAdapter<StudentDayReportItemData, BaseViewHolder>(
        R.layout.item_student_reports,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: StudentDayReportItemData) {
        CommonUtil.setTextOrNull(holder.getView<TextView>(R.id.tvName), item.name)
        // 昨晚睡眠时长
        val tvYesterdaySleepTimeCost = holder.getView<TextView>(R.id.tvYesterdaySleepTimeCost)
        tvYesterdaySleepTimeCost.formatMinuteData(
            item.inBedTime,
            EMPTY_VALUE,
            defaultColor = item.inBedTimeColor.runCatching {
                Color.parseColor(this)
            }.getOrDefault(TEXT_COLOR),
            emptyColor = EMPTY_TEXT_COLOR,
            bigTextSize = TEXT_SIZE,
            smallTextSize = TEXT_SIZE
        )
        // 晚间入睡
        val tvBedTime = holder.getView<TextView>(R.id.tvBedTime)
        tvBedTime.formatNormalData(
            item.onBedTime,
            defaultColor = item.onBedTimeColor.runCatching {
                Color.parseColor(this)
            }.getOrDefault(TEXT_COLOR),
            emptyColor = EMPTY_TEXT_COLOR,
            bigTextSize = TEXT_SIZE,
            smallTextSize = TEXT_SIZE
        )
        // 昨晚夜醒
        formatWakeUp(
            holder.getView(R.id.tvWakeUpCount),
            item.wakeUpCount,
            item.wakeUpTime,
            item.wakeUpCountColor,
            item.wakeUpTimeColor
        )
    }

    /**
     * 格式化夜醒数据
     */
    private fun formatWakeUp(
        tvWakeUpCount: TextView,
        wakeUpCount: String?,
        wakeUpTime: String?,
        wakeUpCountColor: String?,
        wakeUpTimeColor: String?
    ) {
        // Only a non-blank count that parses as an Int adds text: "2" becomes 2 followed by the
        // next_unit string, while "abc" leaves the builder empty, and that later counts as no
        // count.
        val wakeUpCountText = StringBuilder()
        if (!wakeUpCount.isNullOrBlank()) {
            wakeUpCount.toIntOrNull()?.let {
                wakeUpCountText.append(it)
                    .append(ResourceCompat.getResources().getString(R.string.next_unit))
            }
        }

        // 夜醒时长
        val wakeUpCostTimeText = StringBuilder()

        if (!wakeUpTime.isNullOrBlank()) {
            // 转换分钟为小时分钟
            var hour = 0
            var minute = 0
            // A non-numeric duration becomes 0 here and is then shown as 0 plus the minute unit,
            // not treated as missing.
            wakeUpTime.toIntOrNull().run {
                this ?: 0
            }.let {
                // Example: 135 minutes gives hour 2 and minute 15; 120 gives only the 2-hour part;
                // 45 gives only 45 minutes.
                hour = it / 60
                minute = it % 60
            }
            if (hour != 0) {
                wakeUpCostTimeText.append(hour.toString())
                    .append(ResourceCompat.getResources().getString(R.string.hour_unit))
            }
            // 分钟默认有值
            if (minute != 0 || hour == 0) {
                wakeUpCostTimeText.append(minute.toString())
                    .append(ResourceCompat.getResources().getString(R.string.minute_unit))

            }
        }

        val wakeUpCountString = wakeUpCountText.toString()
        val wakeUpCostTimeString = wakeUpCostTimeText.toString()

        // 当夜醒次数和时长都有数据时
        if (wakeUpCountString.isNotBlank() && wakeUpCostTimeString.isNotBlank()) {
            val spans = SpanUtils.getSpannable()

            // 夜醒次数
            spans.append(wakeUpCountString)
                .setForegroundColor(
                    wakeUpCountColor.runCatching {
                        Color.parseColor(this)
                    }.getOrDefault(TEXT_COLOR)
                )
            // 逗号
            spans.append("，")
                .setForegroundColor(TEXT_COLOR)
            // 夜醒时长
            spans.append(wakeUpCostTimeString)
                .setForegroundColor(
                    wakeUpTimeColor.runCatching {
                        Color.parseColor(this)
                    }.getOrDefault(TEXT_COLOR)
                )

            tvWakeUpCount.text = spans.create()
        } else {
            // 夜醒次数有数据时
            if (wakeUpCountString.isNotBlank()) {
                tvWakeUpCount.text = wakeUpCountString
                tvWakeUpCount.setTextColor(
                    wakeUpCountColor.runCatching {
                        Color.parseColor(this)
                    }.getOrDefault(TEXT_COLOR))
            } else {
                tvWakeUpCount.text =
                    ResourceCompat.getResources().getString(R.string.null_text)
                tvWakeUpCount.setTextColor(EMPTY_TEXT_COLOR)
            }
        }
    }

    companion object {
        /**
         * Passed to formatMinuteData as the text used when there is no sleep duration.
         */
        private const val EMPTY_VALUE = "无报告"
        private val TEXT_COLOR = ContextCompat.getColor(
            ResourceCompat.getAppContext(),
            R.color.COLOR_333333
        )
        private val EMPTY_TEXT_COLOR = ContextCompat.getColor(
            ResourceCompat.getAppContext(),
            R.color.COLOR_B10000
        )
        private val TEXT_SIZE = ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size12)
    }
}
