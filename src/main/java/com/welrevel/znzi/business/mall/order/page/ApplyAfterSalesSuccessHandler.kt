/*
 * Success callback for the after-sales application, which toasts a fixed confirmation text, opens
 * a dialog built from the server message and reloads the order through requestData.
 */
package com.welrevel.znzi.business.mall.order.page

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.business.mall.order.data.Order
import com.welrevel.znzi.business.mall.order.dialog.OrderAfterSalesApplySuccessDialog
import com.welrevel.znzi.utils.ktx.appContext

import java.util.UUID

class ApplyAfterSalesSuccessHandler(
    private val order: Order,
    private val activity: OrderDetailsActivity
) : (String, String) -> Unit {

    override fun invoke(code: String, msg: String) {
        ToastUtils.showShort(appContext, "申请售后成功")
        // The random UUID in the tag gives each shown dialog a distinct fragment tag.
        OrderAfterSalesApplySuccessDialog.newInstance(msg).show(
            activity.supportFragmentManager, "OASASDialog-${UUID.randomUUID()}"
        )
        activity.requestData()
    }

}
