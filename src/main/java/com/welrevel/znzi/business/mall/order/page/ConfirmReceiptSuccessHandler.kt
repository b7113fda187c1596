/*
 * On a successful confirm-receipt response, shows a receipt-confirmed toast and asks the details
 * page to request its data again. The page then shows the order's new state.
 */
package com.welrevel.znzi.business.mall.order.page

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.business.mall.order.data.Order
import com.welrevel.znzi.utils.ktx.ResourceCompat

class ConfirmReceiptSuccessHandler(
    private val order: Order,
    private val orderDetailsActivity: OrderDetailsActivity
) : Function2<String, String, Unit> {
    override fun invoke(code: String, msg: String) {
        ToastUtils.showShort(ResourceCompat.getAppContext(), "确认收货成功")
        orderDetailsActivity.requestData()
    }
}
