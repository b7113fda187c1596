/*
 * Binds a list of order packages into item_service_package rows and keeps one row selected by its
 * index. A click on another row stores that index and redraws the whole list, so convert can
 * recompute each row's container selection state. getSelectedPackage reads the same index back
 * from data. Prices go through formatPrice, which shows a placeholder string when the value is
 * null or blank.
 */
package com.welrevel.znzi.business.pay.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.pay.bean.PayServiceBean
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.setTextOrNull

class ServicePackageAdapter(data: MutableList<PayServiceBean.DataBean.OrderPackageListBean>) :
    BaseQuickAdapter<PayServiceBean.DataBean.OrderPackageListBean, BaseViewHolder>(
        R.layout.item_service_package,
        data
    ) {

    /**
     * Starts at 0, so the first package counts as selected before any click. It is never clamped
     * to the data size, so an empty list makes getSelectedPackage return null.
     */
    var selectedPosition = 0

    init {
        // A click on the row that is already selected does nothing. Otherwise a full
        // notifyDataSetChanged redraws every row, which lets the previously selected row lose its
        // state too.
        setOnItemClickListener { _, _, position ->
            if (position != selectedPosition) {
                selectedPosition = position
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The row is marked selected when the item's index in data equals selectedPosition.
     */
    override fun convert(holder: BaseViewHolder, item: PayServiceBean.DataBean.OrderPackageListBean) {
        // 设置数据
        holder.getView<TextView>(R.id.tvPackageName).setTextOrNull(item.remark)

        holder.getView<TextView>(R.id.tvOriginalPrice)
            .formatPrice(item.originalPrice, true)

        holder.getView<TextView>(R.id.tvPreferentialPrice)
            .formatPrice(item.preferentialPrice)

        // The badge shows only when cornerMark is exactly "0"; null or any other value hides it.
        holder.getView<View>(R.id.ivBadge).visibility =
            if (item.cornerMark == "0") View.VISIBLE else View.GONE

        // 设置选中状态
        holder.getView<LinearLayoutCompat>(R.id.llContainer).isSelected =
            getItemPosition(item) == selectedPosition
    }

    /**
     * With underline true, price "99" becomes "原价 ¥99" with a strikethrough call; otherwise it
     * becomes "¥ 99", with a space after the sign.
     */
    private fun TextView.formatPrice(price: String?, underline: Boolean = false) {
        if (price.isNullOrBlank()) {
            val nullString = ResourceCompat.getResources().getString(com.welrevel.znzi.R.string.null_text)
            text = nullString
        } else {
            SpanUtils.with(this).run {
                if (underline) {
                    append("原价 ")
                    append("¥$price")
                    setStrikethrough()
                } else {
                    append("¥ $price")
                }
                create()
            }
        }
    }

    fun getSelectedPackage(): PayServiceBean.DataBean.OrderPackageListBean? {
        return data.getOrNull(selectedPosition)
    }
}
