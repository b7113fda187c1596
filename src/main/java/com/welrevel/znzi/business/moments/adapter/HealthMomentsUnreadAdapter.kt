/*
 * Binds each MomentsUnread entry to one row of the unread moments list. The row shows the avatar,
 * the nickname, either a like icon or the comment text, a relative time, and a preview area for
 * the moment being reacted to. BaseQuickAdapter calls convert for each row with a reused holder
 * and the row's item. Every view is fetched with getViewOrNull, so an id missing from the layout
 * is skipped rather than failing. In the preview, an image takes precedence over text.
 */
package com.welrevel.znzi.business.moments.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.moments.data.MomentsUnread
import com.welrevel.znzi.business.moments.helper.cleanSpacesOrLinebreak
import com.welrevel.znzi.business.moments.helper.loadMomentsAvatar
import com.welrevel.znzi.utils.RelativeDateFormat
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.utils.ktx.toFullUrlCheckDomain

/**
 * The row layout is fixed to item_health_moments_unread, and the given list becomes the adapter's
 * backing data.
 */
class HealthMomentsUnreadAdapter(data: MutableList<MomentsUnread>) : BaseQuickAdapter<MomentsUnread, BaseViewHolder>(R.layout.item_health_moments_unread, data) {

    override fun convert(holder: BaseViewHolder, item: MomentsUnread) {
        holder.getViewOrNull<ImageView>(R.id.ivAvatar)?.let { avatarImageView ->
            avatarImageView.loadMomentsAvatar(item.userAvatar)
        }

        holder.getViewOrNull<TextView>(R.id.tvNickName)?.let { tvNickName ->
            tvNickName.setTextOrNull(item.userName)
        }

        holder.getViewOrNull<TextView>(R.id.tvContent)?.let { tvContent ->
            SpanUtils.with(tvContent)?.also { spanUtils ->
                if (item.isLike) {
                    spanUtils.appendImage(R.mipmap.icon_moments_like)
                } else {
                    spanUtils.append(item.content.maybeEmpty().cleanSpacesOrLinebreak())
                }
            }?.create()
        }

        // The pattern tells RelativeDateFormat how to parse item.date, a timestamp precise to
        // milliseconds.
        holder.getViewOrNull<TextView>(R.id.tvTime)?.setTextOrNull(
            RelativeDateFormat.format(item.date, "yyyyMMddHHmmssSSS")
        )

        val image = item.image
        val momentsContent = item.momentsContent
        holder.getViewOrNull<View>(R.id.flMomentsInfoArea)?.let { momentsInfoArea ->
            val existImage = !image.isNullOrBlank()
            val existContent = !momentsContent.isNullOrBlank()
            // Example: a blank image with momentsContent "ok" gives show true and takes the text
            // branch; if both are blank, the whole area is hidden.
            val show = existImage || existContent
            if (show) {
                momentsInfoArea.visibility = View.VISIBLE
                // Visibilities are set in every branch because holders are reused and would
                // otherwise keep the previous row's state. The text fallback is nested here, so it
                // runs only when the layout has ivImage.
                holder.getViewOrNull<ImageView>(R.id.ivImage)?.let { ivImage ->
                    if (existImage) {
                        ivImage.visibility = View.VISIBLE
                        holder.getViewOrNull<TextView>(R.id.tvMomentsContent)?.visibility =
                            View.GONE
                        Glide.with(ivImage)
                            .load(image.toFullUrlCheckDomain())
                            .placeholder(R.drawable.load_placeholder)
                            .error(R.drawable.load_error)
                            .into(ivImage)
                    } else {
                        ivImage.visibility = View.GONE
                        holder.getViewOrNull<TextView>(R.id.tvMomentsContent)?.let { tvContent ->
                            tvContent.visibility = View.VISIBLE
                            tvContent.setTextOrNull(momentsContent)
                        }
                    }
                }
            } else {
                momentsInfoArea.visibility = View.GONE
            }
        }
    }

}
