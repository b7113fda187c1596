/*
 * Binds each AbnormalAdviceStatusData row by passing its type, title, value and not-collected flag
 * to the setAbnormalValueDesc extension. That extension formats the single tvAbValue TextView, and
 * the adapter sets no other view.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.AbnormalAdviceStatusData
import com.welrevel.znzi.business.bussafe.help.setAbnormalValueDesc

class AbnormalAdviceStatusAdapter(data: MutableList<AbnormalAdviceStatusData>) :
    BaseQuickAdapter<AbnormalAdviceStatusData, BaseViewHolder>(
        R.layout.item_abnormal_advice_status,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: AbnormalAdviceStatusData) {
        val tvAbValue: TextView = holder.getView(R.id.tvAbValue)
        // The argument order must match the extension's parameters: type, title, value, then the
        // not-collected flag.
        tvAbValue.setAbnormalValueDesc(
            item.getAbnormalType(),
            item.getAbnormalTitle(),
            item.getAbnormalValue(),
            item.isNotCollected()
        )
    }
}
