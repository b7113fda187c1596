/*
 * A product detail entry that carries the banner's video and picture items and reports the banner
 * row type.
 */
package com.welrevel.znzi.business.mall.product.data

/**
 * 商品详细信息 - 横幅数据
 */
class ProductBanner : ProductDetails() {

    /**
     * 横幅数据
     */
    var bannerList: MutableList<VideoPictureBannerData>? = null


    override val itemType: Int
        get() = PRODUCT_DETAILS_TYPE_BANNER

}
