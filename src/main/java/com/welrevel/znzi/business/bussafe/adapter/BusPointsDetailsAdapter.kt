/*
 * Binds one points-ledger entry per row: its title, a short formatted date, the change value
 * colored by its change type, and the balance after the change. Date formatting and color choice
 * live in two private helpers that convert calls on each bind.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.BusPointsDetailsData
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat

class BusPointsDetailsAdapter(data: MutableList<BusPointsDetailsData.Details>) :
    BaseQuickAdapter<BusPointsDetailsData.Details, BaseViewHolder>(R.layout.item_bus_points_details, data) {
    override fun convert(holder: BaseViewHolder, item: BusPointsDetailsData.Details) {
        val tvTitle = holder.getView<TextView>(R.id.tvPointsTitle)
        CommonUtil.setTextOrNull(tvTitle, item.changeTitle)

        val tvTime = holder.getView<TextView>(R.id.tvPointsDate)
        // A null createDate stays null through formatDate and reaches setTextOrNull unchanged.
        CommonUtil.setTextOrNull(tvTime, formatDate(item.createDate, context))

        val tvPointsValue = holder.getView<TextView>(R.id.tvPointsValue)
        // The returned builder is not kept. Only the TextView passed in is used.
        formatPointsValue(tvPointsValue, item.pointChange, item.changeType)

        val tvBalance = holder.getView<TextView>(R.id.tvPointsBalance)
        // The label reads "points balance" followed by pointAfter, passed through
        // CommonUtil.maybeEmpty.
        CommonUtil.setTextOrNull(tvBalance, "积分余额 ${CommonUtil.maybeEmpty(item.pointAfter)}")


    }

    private fun formatDate(date: String?, context: Context): String? {
        return if (date != null) {
            DateSwitchUtils.getDetailDateTime(context, date, DateSwitchType.TIME_SHORT)
        } else {
            null
        }
    }

    private fun formatPointsValue(
        textView: TextView,
        value: String?,
        type: String?
    ): SpanUtils.SerializableSpannableStringBuilder {
        val span = SpanUtils.with(textView)
        // changeType "0" selects COLOR_00A13A and "1" selects COLOR_E75757. Any other value, null
        // included, selects COLOR_666666.
        val color = when(type) {
            "0" -> ContextCompat.getColor(ResourceCompat.appContext, R.color.COLOR_00A13A)
            "1" -> ContextCompat.getColor(ResourceCompat.appContext, R.color.COLOR_E75757)
            else -> ContextCompat.getColor(ResourceCompat.appContext, R.color.COLOR_666666)
        }
        // A null or blank value appends nothing, so create() runs on an empty builder.
        if (value != null && value.isNotBlank()) {
            span.append(value.toString())
                .setForegroundColor(color);
        }
        return span.create()
    }
}
