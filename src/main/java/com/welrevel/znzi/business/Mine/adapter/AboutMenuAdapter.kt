/*
 * Binds each AppMenu to a row, showing its name and turning the badge view on or off from the
 * entry's flag.
 */
package com.welrevel.znzi.business.Mine.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R

class AboutMenuAdapter(data: MutableList<AppMenu>) :
    BaseQuickAdapter<AppMenu, BaseViewHolder>(R.layout.item_about_menu, data) {
    override fun convert(holder: BaseViewHolder, item: AppMenu) {
        holder.getView<TextView>(R.id.tvName).text = item.name
        // INVISIBLE keeps the badge's space in the layout, so rows stay aligned whether or not
        // they have a badge.
        holder.getView<View>(R.id.ivBadge).visibility =
            if (item.isShowBadge) View.VISIBLE else View.INVISIBLE
    }
}
