package com.welrevel.znzi.business.mall.home.adapter.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder for activity banner item.
 * Uses the item view itself as the cover image when it is an ImageView.
 */
class ActivityBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * This is null when the item layout's root is not an ImageView. The adapter skips loading in
     * that case.
     */
    val ivActivityLargeCover: ImageView? = itemView as? ImageView
}
