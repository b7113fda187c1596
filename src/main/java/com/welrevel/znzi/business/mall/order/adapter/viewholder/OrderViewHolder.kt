/*
 * Holds the views of one order row for the list adapter. Each property looks up its view by id on
 * every read and returns null when the row layout lacks that id, so callers can bind optional
 * parts such as the action area and its buttons without a crash.
 */
package com.welrevel.znzi.business.mall.order.adapter.viewholder

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R

class OrderViewHolder(view: View) : BaseViewHolder(view) {
    val llOrderProductsArea: LinearLayout? get() = getViewOrNull(R.id.llOrderProductsArea)

    val tvOrderPrice: TextView? get() = getViewOrNull(R.id.tvOrderPrice)

    val tvOrderDesc: TextView? get() = getViewOrNull(R.id.tvOrderDesc)

    /**
     * Typed as plain View, so the row only needs to show or hide this area, not treat it as a
     * layout.
     */
    val llActionArea: View? get() = getViewOrNull(R.id.llActionArea)

    val btnApplyAfterSales: Button? get() = getViewOrNull(R.id.btnApplyAfterSales)

    val btnShowDetails: Button? get() = getViewOrNull(R.id.btnShowDetails)

    val btnCheckLogistics: Button? get() = getViewOrNull(R.id.btnCheckLogistics)

    val btnConfirmReceipt: Button? get() = getViewOrNull(R.id.btnConfirmReceipt)
}
