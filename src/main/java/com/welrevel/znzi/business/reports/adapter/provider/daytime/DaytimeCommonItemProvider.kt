/*
 * Binds one daytime vital-sign card in a multi-type report list, with one provider instance for
 * each type code passed to the constructor. That code picks both the card layout and which
 * DaytimeNoteData list to show, for codes 514 to 518. The adapter library selects a provider by
 * itemViewType, inflates its layoutId and then calls convert, which switches between a no-data
 * label and a note container that showDaytimeNotes fills.
 */
package com.welrevel.znzi.business.reports.adapter.provider.daytime

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.reports.bean.lifestyleorday.DaytimeNoteData
import com.welrevel.znzi.business.reports.bean.lifestyleorday.ReportNoteData
import com.welrevel.znzi.business.reports.util.showDaytimeNotes

class DaytimeCommonItemProvider(private val dataItemType : Int) : BaseItemProvider<ReportNoteData>() {
    /**
     * Reuses the constructor code as the view type, so the adapter routes items carrying that code
     * to this instance.
     */
    override val itemViewType: Int = dataItemType

    override val layoutId: Int
        get() {
        return when (dataItemType) {
            518 -> R.layout.item_report_data_grid_type_heart_rate
            515 -> R.layout.item_report_data_grid_type_blood_sugar
            514 -> R.layout.item_report_data_grid_type_blood_pressure
            517 -> R.layout.item_report_data_grid_type_body_temperature
            516 -> R.layout.item_report_data_grid_type_blood_oxygen
            else -> 0
        }
    }

    override fun convert(helper: BaseViewHolder, item: ReportNoteData) {
        if (item !is DaytimeNoteData) return
        val tvNoData = helper.getViewOrNull<View>(R.id.tvNoData) ?: return
        val llNoteDataRely = helper.getViewOrNull<LinearLayout>(R.id.llNoteDataRely) ?: return
        // Uses the same codes as layoutId, e.g. 515 selects the blood sugar layout and
        // bloodSugarList; an unmatched code gives null and so the no-data state.
        val showNotes = when (dataItemType) {
            518 -> item.heartRateList
            515 -> item.bloodSugarList
            514 -> item.bloodPressureList
            517 -> item.bodyTemperatureList
            516 -> item.bloodOxygenList
            else -> null
        }
        // Both views are set in each branch because a recycled holder keeps the visibility left by
        // the previous item.
        if (showNotes.isNullOrEmpty()){
            tvNoData.isVisible = true
            llNoteDataRely.isGone = true
        }else{
            tvNoData.isGone = true
            llNoteDataRely.isVisible = true
            llNoteDataRely.showDaytimeNotes(showNotes)
        }
    }
}
