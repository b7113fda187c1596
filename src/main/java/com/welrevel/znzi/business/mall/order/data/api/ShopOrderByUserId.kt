/*
 * Holds a page of orders with its paging counters, all nullable strings rather than numbers.
 */
package com.welrevel.znzi.business.mall.order.data.api

import com.welrevel.znzi.business.mall.order.data.Order

class ShopOrderByUserId {
    var firstResult: String? = null
    var page: String? = null
    var pageNum: String? = null
    var sizeCount: String? = null
    var data: List<Order>? = null
}
