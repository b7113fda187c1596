/*
 * One product-introduction entry; itemType maps type "1" to the text item type and any other
 * value, null included, to the picture type.
 */
package com.welrevel.znzi.business.mall.product.data

/**
 * 商品详细信息 - 产品介绍（图片或文字）
 */
class ProductIntroduce : ProductDetails() {

    /**
     * "1" 为文字介绍，其余为图片介绍
     */
    var type: String? = null

    /** 文字内容（HTML） */
    var text: String? = null

    /** 图片地址 */
    var pictureUrl: String? = null

    /** 是否为介绍的第一项 */
    var header: Boolean = false

    override val itemType: Int
        get() = if (type == "1") PRODUCT_DETAILS_TYPE_PRODUCT_INTRODUCE_TEXT else PRODUCT_DETAILS_TYPE_PRODUCT_INTRODUCE_PICTURE
}
