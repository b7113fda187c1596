/*
 * Success callback for cancelling an order, which shows a fixed toast text and then has the
 * activity refresh the order by calling requestData.
 */
package com.welrevel.znzi.business.mall.order.page

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.business.mall.order.data.Order
import com.welrevel.znzi.utils.ktx.appContext

class CancelOrderSuccessHandler(
    private val order: Order,
    private val activity: OrderDetailsActivity
) : (String, String) -> Unit {

    override fun invoke(code: String, msg: String) {
        ToastUtils.showShort(appContext, "订单已取消")
        activity.requestData()
    }

}
