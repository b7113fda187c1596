/*
 * Holds one optional ProductAPI value, null until assigned.
 */
package com.welrevel.znzi.business.mall.product.data.api

class ShopGood {
    var shopGood: ProductAPI? = null
}
