/*
 * Binds each workbench menu entry to an icon and a name in the item_bus_work_bench_menu layout.
 */
package com.welrevel.znzi.business.bussafe.weiget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.BusWorkbenchData
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp

class MenuAdapter(data: MutableList<BusWorkbenchData.Menu>) :
    BaseQuickAdapter<BusWorkbenchData.Menu, BaseViewHolder>(R.layout.item_bus_work_bench_menu, data) {

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so a holder is never rebound to a different position.
     * getItemId likewise returns the position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun convert(holder: BaseViewHolder, item: BusWorkbenchData.Menu) {
        // The icon field goes through toFullImageUrl before the image is loaded.
        GlideHelp.loadMenuSize(
            holder.getView(R.id.ivPic),
            CommonUtil.toFullImageUrl(item.icon)
        )
        CommonUtil.setTextOrNull(holder.getView(R.id.tvName), item.name)
    }
}
