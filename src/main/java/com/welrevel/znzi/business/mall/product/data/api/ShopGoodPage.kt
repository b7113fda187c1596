/*
 * Wraps one page of products as page.data; both levels may be null.
 */
package com.welrevel.znzi.business.mall.product.data.api

/**
 * 商品分页列表
 */
class ShopGoodPage {
    var page: Page? = null

    class Page {
        var data: List<ProductAPI>? = null
    }
}
