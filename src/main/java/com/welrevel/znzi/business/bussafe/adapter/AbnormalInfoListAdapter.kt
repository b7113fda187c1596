/*
 * Renders each abnormal monitoring item as a pill-shaped label. Text, colors, size, padding and a
 * rounded background are all set in code on every bind, so each recycled view is fully restyled.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.BusAbnormalDataListBean
import com.welrevel.znzi.utils.ktx.ResourceCompat

/**
 * 监测异常列表适配器
 */
class AbnormalInfoListAdapter(data: MutableList<BusAbnormalDataListBean>) :
    BaseQuickAdapter<BusAbnormalDataListBean, BaseViewHolder>(R.layout.item_abnormal_status, data) {
    override fun convert(holder: BaseViewHolder, item: BusAbnormalDataListBean) {
        val status = holder.getView<TextView>(R.id.tvAbnormalName)
        // The first color is for the text and the second is the pill fill.
        val colors = Pair(Color.parseColor("#c15141"), Color.parseColor("#feeaea"))
        // Title, the second value field and the unit are joined with no separators between them.
        status.text = item.abnormalTitle + item.abnormalValue2 + item.abnormalUnit
        status.setTextColor(colors.first)
        // getDimension already returns pixels, so the size is applied in PX units to avoid scaling
        // it a second time.
        status.setTextSize(TypedValue.COMPLEX_UNIT_PX, status.resources.getDimension(R.dimen.size12))
        val horizontalPadding = ResourceCompat.resources.getDimensionPixelSize(R.dimen.size10)
        val verticalPadding = ResourceCompat.resources.getDimensionPixelSize(R.dimen.size3)
        status.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        // A new drawable is built on each bind, so rows never share one mutable background.
        val background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(colors.second)
            cornerRadius = ResourceCompat.resources.getDimension(R.dimen.size12)
        }

        status.background = background
    }
}
