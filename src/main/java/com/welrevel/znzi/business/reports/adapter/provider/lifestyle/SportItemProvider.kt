/*
 * Binds the sport card for view type 258: a status label for sportStandard, the step count, and a
 * short list of sport entries drawn by showSports. No more than MAX_SHOW_SPORT_COUNT entries are
 * passed on, taken from the start of the item's list.
 */
package com.welrevel.znzi.business.reports.adapter.provider.lifestyle

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.reports.bean.lifestyleorday.LifestyleNoteData
import com.welrevel.znzi.business.reports.bean.lifestyleorday.ReportNoteData
import com.welrevel.znzi.business.reports.util.setStandardState
import com.welrevel.znzi.business.reports.util.showSports
import com.welrevel.znzi.utils.ktx.CommonUtil

class SportItemProvider :
    BaseItemProvider<ReportNoteData>() {
    companion object {
        private const val MAX_SHOW_SPORT_COUNT = 3
    }

    override val itemViewType: Int =
        258

    override val layoutId: Int =
        R.layout.item_report_data_grid_type_sport

    override fun convert(
        helper: BaseViewHolder,
        item: ReportNoteData
    ) {
        if (item !is LifestyleNoteData) return
        // 运动结果
        helper.getViewOrNull<TextView>(R.id.tvSportResult)?.let { tv ->
            val sportStandard = item.sportStandard
            // A null or blank sportStandard hides the label, but setStandardState is still
            // applied.
            tv.isVisible = !sportStandard.isNullOrBlank()
            tv.setStandardState(sportStandard)
        }
        // 步数
        helper.getViewOrNull<TextView>(R.id.tvStepCount)?.let { tv ->
            val stepCount = CommonUtil.maybeEmpty(item.stepCount)
            tv.text = stepCount
        }
        // 运动项目
        val verifySportList = item.sports ?: emptyList()
        helper.getViewOrNull<LinearLayout>(R.id.llSportListRely)?.let {
            // Keeps the first three entries: a list of 5 passes indices 0 to 2, and a list of 2 is
            // passed whole. subList returns a view over the original list, not a copy.
            val showSports =
                if (verifySportList.size <= MAX_SHOW_SPORT_COUNT) verifySportList else verifySportList.subList(
                    0,
                    MAX_SHOW_SPORT_COUNT
                )
            it.showSports(showSports)
        }
    }
}
