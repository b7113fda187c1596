/*
 * Lists monthly device usage as rows of a device name and a count, each written through
 * setTextOrNull from the matching field of the item.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.MonthDeviceUseSituationData
import com.welrevel.znzi.utils.ktx.setTextOrNull

class MonthDeviceUseSituationAdapter(data: MutableList<MonthDeviceUseSituationData>) :
    BaseQuickAdapter<MonthDeviceUseSituationData, BaseViewHolder>(
        R.layout.item_month_device_use_situation, data
    ) {
    override fun convert(
        holder: BaseViewHolder,
        item: MonthDeviceUseSituationData,
    ) {
        // Views are looked up on every bind and the adapter keeps no other state, so each row
        // depends only on its own item.
        val tvDeviceUsedName = holder.getView<TextView>(R.id.tvDeviceUsedName)
        tvDeviceUsedName.setTextOrNull(item.name)
        val tvCount = holder.getView<TextView>(R.id.tvCount)
        tvCount.setTextOrNull(item.count)
    }
}
