/*
 * Binds the emotional-psychology card for view type 260 by turning the item's
 * emotionalPsychologyStandard code into a localized label and a text color.
 * parseEmotionalPsychologyResult does the mapping, and convert applies both parts to one text
 * view.
 */
package com.welrevel.znzi.business.reports.adapter.provider.lifestyle

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.reports.bean.lifestyleorday.LifestyleNoteData
import com.welrevel.znzi.business.reports.bean.lifestyleorday.ReportNoteData
import com.welrevel.znzi.utils.ktx.ResourceCompat

class EmotionalPsychologyItemProvider : BaseItemProvider<ReportNoteData>() {
    /**
     * These colors are computed once, when the class first loads. COLOR_DEFAULT reads resources
     * through ResourceCompat's app context, so that context must exist before this provider is
     * first used.
     */
    companion object{
        private val COLOR_NORMAL = Color.parseColor("#FF1EC31F")
        private val COLOR_UN_NORMAL = Color.parseColor("#FFD44425")
        private val COLOR_WARN = Color.parseColor("#FFFF7914")
        private val COLOR_DEFAULT = ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_666666)
    }
    override val itemViewType: Int = 260

    override val layoutId: Int = R.layout.item_report_data_grid_type_emotional_psychology

    override fun convert(helper: BaseViewHolder, item: ReportNoteData) {
        if (item !is LifestyleNoteData) return
        // 情绪心理
        helper.getViewOrNull<TextView>(R.id.tvEmotionalPsychology)?.let { tv ->
            val emotionalPsychologyData = parseEmotionalPsychologyResult(item.emotionalPsychologyStandard)
            // Text and color are both set on every bind so that a recycled view never keeps the
            // previous item's color.
            tv.text = emotionalPsychologyData.first
            tv.setTextColor(emotionalPsychologyData.second)
        }
    }

    /**
     * Maps "0" to hint_11 with COLOR_NORMAL, "1" and "2" to their hints with COLOR_WARN, and "3"
     * to hint_1 with COLOR_UN_NORMAL. Null or any other string gives the no-data text in
     * COLOR_DEFAULT.
     */
    private fun parseEmotionalPsychologyResult(standardData: String?): Pair<String, Int> {
        return when (standardData) {
            "0" -> ResourceCompat.getResources().getString(R.string.relative_state_hint_11) to COLOR_NORMAL
            "1" -> ResourceCompat.getResources().getString(R.string.relative_state_hint_12) to COLOR_WARN
            "2" -> ResourceCompat.getResources().getString(R.string.relative_state_hint_13) to COLOR_WARN
            "3" -> ResourceCompat.getResources().getString(R.string.relative_state_hint_1) to COLOR_UN_NORMAL
            else -> ResourceCompat.getResources().getString(R.string.current_no_data) to COLOR_DEFAULT
        }
    }
}
