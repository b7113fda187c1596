/*
 * Stores the loaded order on the details page, then renders it. A null order is stored and passed
 * on unchanged.
 */
package com.welrevel.znzi.business.mall.order.page

import com.welrevel.znzi.business.mall.order.data.Order

class RequestDataSuccessHandler(private val orderDetailsActivity: OrderDetailsActivity) :
    Function1<Order?, Unit> {
    override fun invoke(order: Order?) {
        orderDetailsActivity.order = order
        orderDetailsActivity.showOrderData(order)
    }
}
