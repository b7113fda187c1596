/*
 * Shows a product detail page as one RecyclerView list, where each row is drawn by the registered
 * item provider whose itemViewType matches the item's itemType. Replacing the whole list first
 * scrolls to the top, then tells the cached banner view holder to update its tag and release its
 * videos, and only then binds the new data. The adapter also exposes the banner and choose
 * providers to outside callers. It holds the alpha listener that the banner provider installs on
 * it.
 */
package com.welrevel.znzi.business.mall.product.adapter.details

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.welrevel.znzi.business.mall.product.adapter.details.provider.ProductBannerItemProvider
import com.welrevel.znzi.business.mall.product.adapter.details.provider.ProductChooseItemProvider
import com.welrevel.znzi.business.mall.product.adapter.details.provider.ProductInfoItemProvider
import com.welrevel.znzi.business.mall.product.adapter.details.provider.ProductIntroducePictureItemProvider
import com.welrevel.znzi.business.mall.product.adapter.details.provider.ProductIntroduceTextItemProvider
import com.welrevel.znzi.business.mall.product.data.ProductDetails
import com.welrevel.znzi.view.OnAlphaChangeListener

class ProductDetailsAdapter(
    data: MutableList<ProductDetails>,
) : BaseProviderMultiAdapter<ProductDetails>(data) {

    /**
     * Set by ProductBannerItemProvider when it first creates its view holder, and null until then.
     */
    var onAlphaChangeListener: OnAlphaChangeListener? = null

    init {
        // 添加不同的布局
        addItemProvider(ProductBannerItemProvider())
        addItemProvider(ProductInfoItemProvider())
        addItemProvider(ProductChooseItemProvider())
        addItemProvider(ProductIntroducePictureItemProvider())
        addItemProvider(ProductIntroduceTextItemProvider())
    }

    override fun getItemType(
        data: List<ProductDetails>,
        position: Int
    ): Int {
        // Each item carries its own type, which must equal the itemViewType of a registered
        // provider, such as 513 for the banner or 515 for the choose row.
        return data[position].itemType
    }

    override fun setList(list: Collection<ProductDetails>?) {
        // The safe call skips the scroll when no RecyclerView is attached yet.
        recyclerViewOrNull?.scrollToPosition(0)
        getProductBannerItemProvider()?.run {
            viewHolder?.run {
                //当数据全部更新时候，更新 tag
                updateTag()
                // 释放所有正在播放的视频
                releaseAllVideos()
            }
        }
        super.setList(list)
    }

    fun getProductBannerItemProvider(): ProductBannerItemProvider? {
        // 513 must stay equal to ProductBannerItemProvider.itemViewType. The result is null when
        // no banner provider is registered under it.
        return getItemProvider(513) as? ProductBannerItemProvider
    }

    val productChooseItemProvider: ProductChooseItemProvider? get() {
        // 515 must stay equal to ProductChooseItemProvider.itemViewType.
        return getItemProvider(515) as? ProductChooseItemProvider
    }

    fun backFromWindowFull(): Boolean {
        // Returns false when no banner holder has been created yet.
        return getProductBannerItemProvider()?.viewHolder?.backFromWindowFull() ?: false
    }
}
