/*
 * Caches the introduction image view once per holder; it is null when the layout lacks
 * R.id.ivImage.
 */
package com.welrevel.znzi.business.mall.product.adapter.details.viewholder

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R

class ProductIntroduceViewHolder(view: View) : BaseViewHolder(view) {
    val ivImage: ImageView? = getViewOrNull(R.id.ivImage)
}
