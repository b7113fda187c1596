/*
 * Binds ManualRecord items into item_manual_record rows with a name and a time. Consecutive
 * records with the same key form a group, and the name shows only on the group's first row.
 */
package com.welrevel.znzi.business.Home.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.Home.bean.ManualRecord
import com.welrevel.znzi.utils.ktx.setTextOrNull

class ManualRecordAdapter(data: MutableList<ManualRecord>) :
    BaseQuickAdapter<ManualRecord, BaseViewHolder>(R.layout.item_manual_record, data) {

    override fun convert(holder: BaseViewHolder, item: ManualRecord) {
        handleSameTitleUI(holder, getItemPosition(item), item)
        holder.getView<TextView>(R.id.tvName).setTextOrNull(item.name)
        holder.getView<TextView>(R.id.tvTime).setTextOrNull(item.dateDesc)
    }

    private fun handleSameTitleUI(holder: BaseViewHolder, pos: Int, item: ManualRecord) {
        //判断是不和上一组数据的title相同 -> 和上一组数据的key相同
        val preItem = data.getOrNull(pos - 1)
        holder.getView<View>(R.id.tvName).visibility =
            if (null == preItem || preItem.key != item.key) View.VISIBLE else View.INVISIBLE
    }
}
