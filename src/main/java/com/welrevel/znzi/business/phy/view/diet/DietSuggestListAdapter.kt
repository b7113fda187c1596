/*
 * Binds one suggestion per row. The unread dot shows only when readStatus is "0", the record date
 * is reformatted for display, and the description text is set as is.
 */
package com.welrevel.znzi.business.phy.view.diet

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.CommonUtil

class DietSuggestListAdapter(
    data: MutableList<DietSuggestData>
) : BaseQuickAdapter<DietSuggestData, BaseViewHolder>(R.layout.item_diet_suggest, data) {
    override fun convert(
        holder: BaseViewHolder,
        item: DietSuggestData
    ) {
        // Any other readStatus, including null, hides the dot. The activity sets it to "1" after a
        // read, then rebinds the row.
        holder.getView<View>(R.id.ivUnreadPoint).visibility = if ("0"== item.readStatus) View.VISIBLE else View.GONE
        // recordDate is parsed using the pattern yyyy-MM-dd and reformatted as the short time
        // type.
        CommonUtil.setTextOrNull(holder.getView<TextView>(R.id.tvDate), DateSwitchUtils.getDetailDateTimeByCustom(context, item.recordDate, "yyyy-MM-dd", DateSwitchType.TIME_SHORT))
        CommonUtil.setTextOrNull(holder.getView<TextView>(R.id.tvDesc), item.suggestDesc)
    }
}
