/*
 * Binds each ProductInfo to an item_simple_product row, filling in the image, name, type, slogan,
 * prices and sales count. Views come from getViewOrNull, so any id missing from the layout is
 * skipped for that row instead of failing.
 */
package com.welrevel.znzi.business.mall.product.adapter.simple

import android.graphics.Paint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.product.data.ProductInfo
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp

class SimpleProductAdapter(
    data: MutableList<ProductInfo>
) : BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_simple_product, data) {
    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        val ivProductPic = holder.getViewOrNull<ImageView>(R.id.ivProductPic)
        ivProductPic?.let { GlideHelp.load(it, item.smallImage) }

        val tvProductName = holder.getViewOrNull<TextView>(R.id.tvProductName)
        tvProductName?.let { CommonUtil.setTextOrNull(it, item.name) }

        val tvProductParentDesc = holder.getViewOrNull<TextView>(R.id.tvProductParentDesc)
        tvProductParentDesc?.let { CommonUtil.setTextOrNull(it, item.type) }

        val tvProductSlogan = holder.getViewOrNull<TextView>(R.id.tvProductSlogan)
        tvProductSlogan?.let { CommonUtil.setTextOrGone(it, item.slogan) }

        val tvProductPrice = holder.getViewOrNull<TextView>(R.id.tvProductPrice)
        tvProductPrice?.let { CommonUtil.setTextOrNull(it, item.price) }

        val tvProductPricePreferential = holder.getViewOrNull<TextView>(R.id.tvProductPricePreferential)
        tvProductPricePreferential?.let { CommonUtil.setTextOrGone(it, item.preferentialDesc) }

        val tvProductOldPrice = holder.getViewOrNull<TextView>(R.id.tvProductOldPrice)
        // The old price and its 原价 label appear only when priceOld is non-blank and not "0". For
        // example, "99" gives "￥99", while null, blank or "0" give empty text to both views.
        tvProductOldPrice?.let { CommonUtil.setTextOrGone(it, if (!item.priceOld.isNullOrBlank() && item.priceOld != "0") "￥" + item.priceOld else "") }

        val tvProductOldPriceDesc = holder.getViewOrNull<TextView>(R.id.tvProductOldPriceDesc)
        tvProductOldPriceDesc?.setText(if ((!item.priceOld.isNullOrBlank() && item.priceOld != "0")) "原价" else "")

        // 原价加删除线
        val tvProductOldPriceNormal = tvProductOldPrice?.paint
        // Set on every bind because rows are recycled, so each bound row's old price is struck
        // through.
        tvProductOldPriceNormal?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        val tvProductSale = holder.getViewOrNull<TextView>(R.id.tvSale)
        // TextUtils.isEmpty also treats null as empty, so a missing sale shows 已售出:0, while "12"
        // shows 已售出:12.
        tvProductSale?.setText(if (TextUtils.isEmpty(item.sale)) "已售出:0" else "已售出:" + item.sale)
    }
}
