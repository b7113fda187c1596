/*
 * Caches the product option row's views, each looked up once at construction and null when the
 * inflated layout lacks that id, so binders must null-check them.
 */
package com.welrevel.znzi.business.mall.product.adapter.details.viewholder

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R

class ProductChooseItemViewHolder(view: View) : BaseViewHolder(view) {

    // 1. UI 组件 View
    val rlTypeChoose: View? = getViewOrNull(R.id.rlTypeChoose)
    val tvCurrentChooseTypeInfo: TextView? = getViewOrNull(R.id.tvCurrentChooseTypeInfo)
    val tvCurrentChooseAddressInfo: TextView? = getViewOrNull(R.id.tvCurrentChooseAddressInfo)
    val tvProductIndemnification: TextView? = getViewOrNull(R.id.tvProductIndemnification)
}
