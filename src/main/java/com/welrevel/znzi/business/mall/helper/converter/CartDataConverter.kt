/*
 * Turns cart entries from the API response into CartProduct objects. It resolves each icon to a
 * full URL and parses the quantity, keeping the other fields as given.
 */
package com.welrevel.znzi.business.mall.helper.converter

import com.welrevel.znzi.business.mall.cart.data.CartProduct
import com.welrevel.znzi.business.mall.cart.data.api.ShopCarMain
import com.welrevel.znzi.utils.ktx.CommonUtil

/**
 * 购物车数据转换
 */

fun List<ShopCarMain.ShopCar.GoodCar>?.toCartProductList(): List<CartProduct> {
    // A null or empty input gives a new empty list rather than null.
    if (this.isNullOrEmpty()) return listOf()

    return map { goodCar ->
        CartProduct().apply {
            userId = goodCar.userId
            id = goodCar.id
            smallImage = CommonUtil.toFullUrlCheckDomain(goodCar.goodIcon)
            productId = goodCar.goodId
            productCode = goodCar.goodCode
            productName = goodCar.goodParentName
            productType = goodCar.goodName
            price = goodCar.price
            point = goodCar.point
            // A missing or non-numeric bookNum, such as "abc", falls back to a count of 1.
            count = goodCar.bookNum?.toIntOrNull() ?: 1
        }
    }
}
