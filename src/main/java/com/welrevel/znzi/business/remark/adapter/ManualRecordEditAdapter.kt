/*
 * Binds each ManualRecord to a list row with its name and date text, switches the shot, edit and
 * delete buttons by the record's key, and shows a group title only where the key differs from the
 * row above. Clicks on those three buttons reach the host through the adapter's child-click
 * listener.
 */
package com.welrevel.znzi.business.remark.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.Home.bean.ManualRecord

class ManualRecordEditAdapter(data: MutableList<ManualRecord>):
    BaseQuickAdapter<ManualRecord, BaseViewHolder>(R.layout.item_manual_record_edit,data) {

    init {
        addChildClickViewIds(R.id.btnShot,R.id.btnEdit,R.id.btnDel)
    }

    override fun convert(holder: BaseViewHolder, item: ManualRecord) {
        handleSameTitleUI(holder, getItemPosition(item),item)
        holder.getView<TextView>(R.id.tvName).text = item.name
        holder.getView<TextView>(R.id.tvDesc).text = item.dateDesc
        // Key 769 shows shot and hides edit; any other key hides shot with INVISIBLE, which keeps
        // its space in the row.
        holder.getView<View>(R.id.btnShot).visibility =
            if (769 == item.key) View.VISIBLE else View.INVISIBLE
        holder.getView<View>(R.id.btnEdit).visibility =
            if(769 == item.key) View.GONE else View.VISIBLE
        holder.getView<View>(R.id.btnDel).visibility =
            if(769 != item.key || item.isEmptyDoubleTime) View.GONE else View.VISIBLE
    }

    // The title is shown only on the first item of a run of items with the same key.
    private fun handleSameTitleUI(holder: BaseViewHolder, pos: Int, item: ManualRecord) {
        // At position 0, getOrNull returns null, so the first row always shows its title.
        val preItem = data.getOrNull(pos - 1)
        holder.getView<View>(R.id.llTitleRely).visibility =
            if (preItem == null || preItem.key != item.key) View.VISIBLE else View.INVISIBLE
    }
}
