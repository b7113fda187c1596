/*
 * Binds a ProductIntroduce picture row into ivImage through loadDynamicSize and opens the picture
 * full-screen on click. Each bound ImageView is tagged under R.id.imageTag with the adapter
 * position it last showed. On the next bind that tag decides whether the pending Glide request is
 * cleared before reloading, so a recycled view does not keep loading another row's picture.
 */
package com.welrevel.znzi.business.mall.product.adapter.details.provider

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.business.mall.product.adapter.details.viewholder.ProductIntroduceViewHolder
import com.welrevel.znzi.business.mall.product.data.ProductDetails
import com.welrevel.znzi.business.mall.product.data.ProductIntroduce
import com.welrevel.znzi.business.reports.view.PhotoViewActivity
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.loadDynamicSize

class ProductIntroduceItemProvider : BaseItemProvider<ProductDetails>() {

    /**
     * When true, convert writes the position and url into the url label; otherwise that label is
     * blanked.
     */
    private var isDebug = false

    override val itemViewType: Int
        get() = 516

    override val layoutId: Int get() = R.layout.item_product_details_introduce

    /**
     * Supplies a ProductIntroduceViewHolder built from layoutId in place of the default holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductIntroduceViewHolder {
        return ProductIntroduceViewHolder(parent.getItemView(layoutId))
    }

    override fun convert(helper: BaseViewHolder, item: ProductDetails) {
        val data = item as ProductIntroduce

        helper.getViewOrNull<ImageView>(R.id.ivImage)?.also {
            // The position is read before the early return, so both branches tag the view with the
            // same value.
            val position = helper.adapterPosition
            val url = data.pictureUrl

            helper.getViewOrNull<TextView>(R.id.url)?.text = if (isDebug) "$position $url" else ""

            // With no url, any running load is cleared first so a late result cannot overwrite the
            // placeholder. The view is then tagged and binding stops.
            if (url.isNullOrBlank()) {

                Glide.with(it).clear(it)
                it.setImageResource(R.drawable.load_placeholder)

                // 标记
                it.setTag(R.id.imageTag, position)
                // also is inline, so this returns from convert itself and skips the load below.
                return
            }

            // A tag equal to position means the row is being rebound, so its request is kept. A
            // different one, such as tag 3 while binding 7, clears the stale load first. A null
            // tag means nothing has been bound yet.
            val tag = it.getTag(R.id.imageTag)
            if (tag != null) {
                if ((tag as Int) != position) {
                   Glide.with(it).clear(it)
                }
            }
            it.loadDynamicSize(data.pictureUrl)

            // 标记
            it.setTag(R.id.imageTag, position)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: ProductDetails, position: Int) {
        // Clicks rejected by isInvalidClick are dropped. Otherwise the url is logged and passed as
        // the "url" extra to PhotoViewActivity.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return
        }

        (data as ProductIntroduce).also {
            DebugHelper.logMallHome("[Introduce] click url: ${it.pictureUrl}")

            view.context.startActivity(
                SimpleIntent.createIntent(view.context, PhotoViewActivity::class.java,
                    "url" to it.pictureUrl
                )
            )
        }
    }
}
