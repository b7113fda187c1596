package com.welrevel.znzi.business.mall.order.adapter.viewholder

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R

/**
 * Lookups use getViewOrNull, so each getter returns null instead of throwing when the inflated
 * item layout lacks that id.
 */
class OrderViewHolder(view: View) : BaseViewHolder(view) {
    fun getLlOrderProductsArea(): LinearLayout? = getViewOrNull(R.id.llOrderProductsArea)

    fun getTvOrderPrice(): TextView? = getViewOrNull(R.id.tvOrderPrice)

    fun getTvOrderDesc(): TextView? = getViewOrNull(R.id.tvOrderDesc)

    fun getLlActionArea(): View? = getViewOrNull(R.id.llActionArea)

    fun getBtnApplyAfterSales(): Button? = getViewOrNull(R.id.btnApplyAfterSales)

    fun getBtnShowDetails(): Button? = getViewOrNull(R.id.btnShowDetails)

    fun getBtnCheckLogistics(): Button? = getViewOrNull(R.id.btnCheckLogistics)

    fun getBtnConfirmReceipt(): Button? = getViewOrNull(R.id.btnConfirmReceipt)
}
