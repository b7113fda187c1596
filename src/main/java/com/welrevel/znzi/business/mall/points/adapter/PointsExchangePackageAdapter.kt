/*
 * Binds exchange-package rows whose look depends on the package type. convert turns a null type
 * into "0" and restyles the row before filling in the value, description and label. Type "1" gets
 * the second background and color2; every other type gets the first background and the main color.
 * The label shows the package's own text only for type "0"; any other type shows a fixed text. A
 * type such as "2" therefore pairs the first style with the fixed label.
 */
package com.welrevel.znzi.business.mall.points.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.points.data.PointsExchangePackage
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat

/**
 * 积分兑换套餐
 *
 */
class PointsExchangePackageAdapter(data: MutableList<PointsExchangePackage>) :
    BaseQuickAdapter<PointsExchangePackage, BaseViewHolder>(R.layout.item_points_exchange_package, data) {

    override fun convert(holder: BaseViewHolder, item: PointsExchangePackage) {
        val type = item.type ?: "0"
        changeStyle(holder, type)
        holder.getViewOrNull<TextView>(R.id.tvValue)?.let {
            CommonUtil.setTextOrNull(it, item.value)
        }

        holder.getViewOrNull<TextView>(R.id.tvDesc)?.let {
            CommonUtil.setTextOrNull(it, item.description)
        }

        holder.getViewOrNull<TextView>(R.id.tvLabel)?.let {
            if (type == "0") {
                CommonUtil.setTextOrNull(it, item.label)
            } else {
                it.text = "需全部积分"
            }
        }

    }

    /**
     * Both branches set the background and both text colors. Holders are recycled, so a row must
     * not keep the styling of an earlier item.
     */
    private fun changeStyle(holder: BaseViewHolder, type: String) {

        if (type == "1") {
            holder.getViewOrNull<View>(R.id.clParent)
                ?.setBackgroundResource(R.drawable.shape_point_exchange_package_2_background)
            holder.getViewOrNull<TextView>(R.id.tvValue)?.setTextColor(color2)
            holder.getViewOrNull<TextView>(R.id.tvDesc)?.setTextColor(color2)
        } else {
            holder.getViewOrNull<View>(R.id.clParent)
                ?.setBackgroundResource(R.drawable.shape_point_exchange_package_1_background)
            holder.getViewOrNull<TextView>(R.id.tvValue)?.setTextColor(color1)
            holder.getViewOrNull<TextView>(R.id.tvDesc)?.setTextColor(color1)
        }

    }

    companion object {
        /**
         * Resolved once, when the companion is first used. The application context from
         * ResourceCompat must be available by then.
         */
        private val color1 = ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.colorMain)
        private val color2 = Color.parseColor("#D18007")
    }
}
