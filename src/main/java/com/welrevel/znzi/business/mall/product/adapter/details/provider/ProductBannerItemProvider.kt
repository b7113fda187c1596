/*
 * Binds the product banner row and keeps a single view holder for it. The first onCreateViewHolder
 * call builds the holder, caches it and hooks the adapter's alpha listener to pause the holder's
 * video. Every later call returns that same cached holder. convert reloads the banner pages only
 * when the holder's tag differs from the tag stored at the previous reload, so the adapter changes
 * the tag before a full list replacement to force a reset.
 */
package com.welrevel.znzi.business.mall.product.adapter.details.provider

import android.view.ViewGroup
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.business.mall.product.adapter.details.ProductDetailsAdapter
import com.welrevel.znzi.business.mall.product.adapter.details.viewholder.ProductBannerItemViewHolder
import com.welrevel.znzi.business.mall.product.data.ProductBanner
import com.welrevel.znzi.business.mall.product.data.ProductDetails
import com.welrevel.znzi.view.OnAlphaChangeListener

class ProductBannerItemProvider : BaseItemProvider<ProductDetails>() {

    /**
     * Tag of the holder at the last reload. It starts empty, so the first bind reloads whenever
     * the holder's tag is not empty.
     */
    private var lastViewHolderTag: String = ""
    private var bannerVHCache: ProductBannerItemViewHolder? = null

    /**
     * Null until onCreateViewHolder has run once.
     */
    val viewHolder get() = bannerVHCache

    override val itemViewType: Int get() {
        return 513
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductBannerItemViewHolder {
        val bannerVHCacheTmp = bannerVHCache
        // Creating the holder once means the listener below is installed once and always points at
        // this holder.
        if (bannerVHCacheTmp == null) {
            val itemView = parent.getItemView(layoutId)
            val dataHolder = ProductBannerItemViewHolder(itemView)
            // 透明度超过 200 时暂停当前视频
            (this.getAdapter() as ProductDetailsAdapter).onAlphaChangeListener =
                object : OnAlphaChangeListener {
                    override fun onAlpha(alpha: Int) {
                        // Alpha values up to 200 leave playback running; only higher values pause
                        // the current player, if there is one.
                        if (alpha > 200)
                            dataHolder.getCurrentVideoPlayer()?.onVideoPause()
                    }
                }
            bannerVHCache = dataHolder
            return dataHolder
        }
        return bannerVHCacheTmp
    }

    override val layoutId: Int get() {
        return R.layout.item_product_details_banner
    }

    override fun convert(helper: BaseViewHolder, item: ProductDetails) {
        val bannerItemViewHolder = helper as ProductBannerItemViewHolder
        val tag = bannerItemViewHolder.tag
        // Binds with an unchanged tag only log, so the pages and the current position survive
        // ordinary rebinds such as scrolling back into view.
        if (lastViewHolderTag != tag) {
            // 更新数据时候，将当前banner滚动到第一页
            val banner = item as ProductBanner
            bannerItemViewHolder.run {
                this.banner.currentItem = 0
                // Banner.setDatas also moves to its start page, which in loop mode is page 1,
                // the first item; page 0 is the copy of the last one.
                this.banner.setDatas(banner.bannerList)
            }
            lastViewHolderTag = tag
        }
        DebugHelper.logProductDetails("[ProductBannerItemProvider] convert current tag: $tag")
    }

}
