/*
 * Binds a ProductIntroduce picture row for view type 516 with a plain Glide bitmap load into
 * ivImage and opens PhotoViewActivity on click. Unlike the dynamic-size variant, it keeps no
 * position tag and relies on Glide replacing the previous request on the same view.
 */
package com.welrevel.znzi.business.mall.product.adapter.details.provider

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.business.mall.product.data.ProductDetails
import com.welrevel.znzi.business.mall.product.data.ProductIntroduce
import com.welrevel.znzi.business.reports.view.PhotoViewActivity
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.ktx.SimpleIntent

class ProductIntroducePictureItemProvider : BaseItemProvider<ProductDetails>() {

    override val itemViewType: Int
        get() = 516

    override val layoutId: Int get() = R.layout.item_product_details_introduce_picture

    override fun convert(helper: BaseViewHolder, item: ProductDetails) {
        // This cast is unchecked, so an item of another ProductDetails subtype throws
        // ClassCastException.
        val data = item as ProductIntroduce

        helper.getViewOrNull<ImageView>(R.id.ivImage)?.also {
            // Passing SIZE_ORIGINAL on both sides requests the image at its source dimensions
            // rather than the view's measured size. load_placeholder shows while loading, and
            // load_error shows if the load fails.
            Glide.with(it.context)
                .asBitmap()
                .load(data.pictureUrl)
                .fitCenter()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .placeholder(R.drawable.load_placeholder)
                .error(R.drawable.load_error)
                .into(it)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: ProductDetails, position: Int) {
        // Repeated clicks filtered by isInvalidClick are ignored. Otherwise the url is logged and
        // sent as the "url" extra to PhotoViewActivity.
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
