/*
 * Shows the list of logistics entries as a timeline, using a header layout (view type 257) or a
 * body layout (view type 258) for each entry. Header rows get a state icon and colour, which are
 * highlighted only for the entry at position 0 of data. Header rows also get a connector line,
 * which is hidden on the last entry. Body rows only fill in the time and station text. Both
 * colours are read once, in the companion object, from the app context.
 */
package com.welrevel.znzi.business.mall.order.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.order.data.Logistics
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat

/**
 * 显示订单物流信息的 Recycler Adapter
 */
class OrderLogisticsAdapter(data: MutableList<Logistics>) :
    BaseMultiItemQuickAdapter<Logistics, BaseViewHolder>(data) {
    init {
        addItemType(257, R.layout.item_order_logistics_header)
        addItemType(258, R.layout.item_order_logistics_body)
    }

    /**
     * Dispatch depends on view type only, not position, so a header can appear anywhere in the
     * list.
     */
    override fun convert(helper: BaseViewHolder, item: Logistics) {
        when (helper.getItemViewType()) {
            257 -> convertHeader(helper, item)
            258 -> convertBody(helper, item)
        }
    }

    private fun convertHeader(helper: BaseViewHolder, item: Logistics) {
        handleHighlight(helper, item)
        handleLastLine(helper, item)

        // getViewOrNull skips any view the layout lacks instead of failing.
        helper.getViewOrNull<TextView>(R.id.tvStateDesc)?.let {
            CommonUtil.setTextOrNull(it, item.statusDesc)
        }

        helper.getViewOrNull<TextView>(R.id.tvUpdateTime)?.let {
            CommonUtil.setTextOrNull(it, item.acceptTime)
        }

        helper.getViewOrNull<TextView>(R.id.tvDesc)?.let {
            CommonUtil.setTextOrNull(it, item.acceptStation)
        }
    }

    private fun convertBody(helper: BaseViewHolder, item: Logistics) {
        helper.getViewOrNull<TextView>(R.id.tvUpdateTime)?.let {
            CommonUtil.setTextOrNull(it, item.acceptTime)
        }

        helper.getViewOrNull<TextView>(R.id.tvDesc)?.let {
            CommonUtil.setTextOrNull(it, item.acceptStation)
        }
    }

    private fun handleHighlight(helper: BaseViewHolder, item: Logistics) {
        val ivStateIcon: ImageView? = helper.getViewOrNull(R.id.ivStateIcon)
        val tvStateDesc: TextView? = helper.getViewOrNull(R.id.tvStateDesc)

        // indexOf compares with equals, so an entry equal to the first one also reports index 0
        // and is highlighted too. It also scans the list on every bind.
        if (data.indexOf(item) == 0) {
            ivStateIcon?.setImageResource(
                getStateIconResId(item.status, true)
            )
            tvStateDesc?.setTextColor(COLOR_HIGHLIGHT)
        } else {
            ivStateIcon?.setImageResource(
                getStateIconResId(item.status, false)
            )
            tvStateDesc?.setTextColor(COLOR_NORMAL)
        }
    }

    private fun getStateIconResId(status: String?, isHighlight: Boolean): Int {
        // Only statuses "0", "1", "3" and "5" have icon pairs. A null status, or any other value,
        // gets shape_blue_point whether highlighted or not.
        when (CommonUtil.maybeEmpty(status, "")) {
            "0" -> return if (isHighlight) R.mipmap.icon_logistics_state_place_order_hl else R.mipmap.icon_logistics_state_place_order_normal
            "1" -> return if (isHighlight) R.mipmap.icon_logistics_state_shipped_hl else R.mipmap.icon_logistics_state_shipped_normal
            "3" -> return if (isHighlight) R.mipmap.icon_logistics_state_transit_hl else R.mipmap.icon_logistics_state_transit_normal
            "5" -> return if (isHighlight) R.mipmap.icon_logistics_state_received_hl else R.mipmap.icon_logistics_state_received_normal
            else -> return R.drawable.shape_blue_point
        }
    }

    private fun handleLastLine(helper: BaseViewHolder, item: Logistics) {
        val line: View? = helper.getViewOrNull(R.id.line)
        // For a single entry, lastIndex is 0 and matches that entry, so its line is hidden. As in
        // handleHighlight, equal entries resolve to the first matching index.
        val lastIndex = data.size - 1
        if (lastIndex == data.indexOf(item)) {
            // 最后一条信息隐藏底部线条
            line?.visibility = View.INVISIBLE
        } else {
            line?.visibility = View.VISIBLE
        }
    }

    /**
     * Both colours are resolved when the companion object is initialised, so
     * ResourceCompat.appContext must be usable before the first use of this adapter.
     */
    companion object {
        private val COLOR_HIGHLIGHT: Int = ContextCompat.getColor(ResourceCompat.appContext, R.color.colorMain)
        private val COLOR_NORMAL: Int = ContextCompat.getColor(ResourceCompat.appContext, R.color.COLOR_999999)
    }
}
