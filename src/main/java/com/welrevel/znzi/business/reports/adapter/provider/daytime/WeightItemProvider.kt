/*
 * Binds the weight card for view type 513, copying the weight, BMI and body-fat values of a
 * DaytimeNoteData into their text views through CommonUtil helpers.
 */
package com.welrevel.znzi.business.reports.adapter.provider.daytime

import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.reports.bean.lifestyleorday.DaytimeNoteData
import com.welrevel.znzi.business.reports.bean.lifestyleorday.ReportNoteData
import com.welrevel.znzi.utils.ktx.CommonUtil

class WeightItemProvider : BaseItemProvider<ReportNoteData>() {
    override val itemViewType: Int = 513

    override val layoutId: Int = R.layout.item_report_data_grid_type_weight

    override fun convert(helper: BaseViewHolder, item: ReportNoteData) {
        // Other ReportNoteData subtypes leave the card unbound, and each view lookup below is
        // optional, so a layout without an id just skips that field.
        if (item !is DaytimeNoteData) return
        helper.getViewOrNull<TextView>(R.id.tvWeight)?.let { CommonUtil.setTextOrNull(it, item.weight) }
        helper.getViewOrNull<TextView>(R.id.tvBmi)?.let { CommonUtil.setTextOrNull(it, item.bmi) }
        helper.getViewOrNull<TextView>(R.id.tvBmiStatus)?.let {
            // Status labels pass the description together with its color to setTextOrGone, unlike
            // the plain value fields.
            CommonUtil.setTextOrGone(it, item.bmiDesc, item.bmiDescColor)
        }
        helper.getViewOrNull<TextView>(R.id.tvBodyFat)?.let { CommonUtil.setTextOrNull(it, item.bodyFat) }
        helper.getViewOrNull<TextView>(R.id.tvBodyFatStatus)?.let {
            CommonUtil.setTextOrGone(it, item.bodyFatDesc, item.bodyFatDescColor)
        }
    }

}
