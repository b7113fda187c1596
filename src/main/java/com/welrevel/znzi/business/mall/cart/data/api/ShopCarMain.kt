/*
 * Mirrors the cart response: an optional shopCar wraps an optional list of GoodCar lines. Every
 * value, including the quantity bookNum, is a nullable String, so callers must null-check and
 * parse them before using them as numbers.
 */
package com.welrevel.znzi.business.mall.cart.data.api

/**
 * 购物车（接口数据）
 */
class ShopCarMain {
    var shopCar: ShopCar? = null

    class ShopCar {
        /** 购物车商品列表 */
        var itemList: List<GoodCar>? = null

        class GoodCar {
            /** 购物车条目id */
            var id: String? = null
            var userId: String? = null
            var goodId: String? = null
            var goodCode: String? = null
            var goodIcon: String? = null

            /** 父商品名称 */
            var goodParentName: String? = null

            /** 商品（规格）名称 */
            var goodName: String? = null
            var price: String? = null
            var point: String? = null

            /** 数量 */
            var bookNum: String? = null
        }
    }
}
