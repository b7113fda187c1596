/*
 * Binds a ProductInfo entry of the product-details list into its row: current price, name, sold
 * count, and an optional original price and bonus-points label. convert casts the shared
 * ProductDetails item to ProductInfo, so an item of any other subtype bound to view type 514
 * throws ClassCastException.
 */
package com.welrevel.znzi.business.mall.product.adapter.details.provider

import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.product.data.ProductDetails
import com.welrevel.znzi.business.mall.product.data.ProductInfo

/**
 * 商品详情->商品信息
 */
class ProductInfoItemProvider : BaseItemProvider<ProductDetails>() {

    override val itemViewType: Int
        get() = 514

    override val layoutId: Int get() = R.layout.item_product_details_info

    override fun convert(helper: BaseViewHolder, item: ProductDetails) {
        val data = item as ProductInfo

        helper.getViewOrNull<TextView>(R.id.tvProductRealPrice)?.text = data.price

        val preferentialDesc = data.preferentialDesc
        val priceOld = data.priceOld

        // Null, blank and the literal "0" all give an empty label, so a zero bonus shows nothing.
        // Any other value is wrapped in the points text, so "10" becomes 赠送10积分.
        helper.getViewOrNull<TextView>(R.id.tvProductPreferentialDesc)?.text = if (preferentialDesc.isNullOrBlank() || preferentialDesc == "0") {
            ""
        } else {
            "赠送${preferentialDesc}积分"
        }

        // The original price follows the same null, blank or "0" rule and gets a ￥ prefix, so "99"
        // shows ￥99.
        helper.getViewOrNull<TextView>(R.id.tvProductOldPrice)?.text =
            if (priceOld.isNullOrBlank() || priceOld == "0") {
                ""
            } else {
                "￥${priceOld}"
            }

        // This caption uses the same test as the old price, so the caption and the price appear or
        // disappear together.
        helper.getViewOrNull<TextView>(R.id.tvProductOldPriceDesc)?.text =
            if (priceOld.isNullOrBlank() || priceOld == "0") {
                ""
            } else {
                "原价"
            }

        // This is set on every bind, whether or not an old price is shown, so a recycled row
        // always keeps the strike-through.
        helper.getViewOrNull<TextView>(R.id.tvProductOldPrice)?.paint?.flags = android.graphics.Paint.STRIKE_THRU_TEXT_FLAG

        helper.getViewOrNull<TextView>(R.id.tvProductName)?.text = data.name

        // An empty or null sale falls back to a count of 0 rather than an empty label.
        helper.getViewOrNull<TextView>(R.id.tvSale)?.text =
            if (TextUtils.isEmpty(data.sale)) "已售出:0" else "已售出:${data.sale}"
    }
}
