/*
 * Renders a list of bus numbers, showing each one with the text in highLightString highlighted in
 * the main colour.
 */
package com.welrevel.znzi.business.bussafe.dialog

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.BusNumberData
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat

class BusNumberCandidateAdapter(val _data: MutableList<BusNumberData>) :
    BaseQuickAdapter<BusNumberData, BaseViewHolder>(R.layout.item_bus_number_candidate, _data) {

    /**
     * The same highlight text is applied to every row. Rows that are already bound keep their old
     * highlighting until they are bound again, so set this value before refreshing the list.
     */
    var highLightString = ""

    /**
     * The styled text is rebuilt from item.busNumber on every bind. The colour is resolved from
     * the application context, not from the view's context.
     */
    override fun convert(holder: BaseViewHolder, item: BusNumberData) {
        holder.getView<TextView>(R.id.tvBusNumber).text =
            CommonUtil.highLightString(
                item.busNumber,
                highLightString,
                ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.colorMain),
                1
            )
    }
}
