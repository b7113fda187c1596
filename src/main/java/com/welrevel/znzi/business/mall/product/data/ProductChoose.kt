/*
 * A product detail entry of the package choice type that bundles a current address, child products
 * and title/content introductions.
 */
package com.welrevel.znzi.business.mall.product.data

/**
 * 商品详细信息 - 套餐选择
 */
class ProductChoose : ProductDetails() {
    override val itemType: Int
        get() = PRODUCT_DETAILS_TYPE_PRODUCT_CHOOSE

    /**
     * 当前地址
     *
     * 本地从数据库获取
     */
    var address: Address? = null

    /**
     * 子产品列表
     */
    var childProductList: List<ProductInfo>? = null

    /**
     * 商品特色介绍
     */
    var introduces: MutableList<Indemnification>? = null
}
