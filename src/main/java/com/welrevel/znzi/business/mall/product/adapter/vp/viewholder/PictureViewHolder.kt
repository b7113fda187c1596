/*
 * Holds one picture item for a RecyclerView adapter, finding its ivPicture ImageView once when the
 * holder is built.
 */
package com.welrevel.znzi.business.mall.product.adapter.vp.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.R

class PictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.ivPicture)
}
