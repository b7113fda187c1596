/*
 * Bridges a confirm dialog's two buttons: cancelling runs the optional cancelBlock, and confirming
 * hands the held order to the activity's doApplyAfterSales.
 */
package com.welrevel.znzi.business.mall.order.page

import com.welrevel.znzi.business.mall.order.data.Order
import com.welrevel.znzi.widget.CommonAlertDialog

class ApplyAfterSalesClickListener(
    private val cancelBlock: (() -> Unit)?,
    private val activity: OrderDetailsActivity,
    private val order: Order
) : CommonAlertDialog.MakeSureClickListener {

    override fun CancelClick() {
        cancelBlock?.invoke()
    }

    override fun SureClick() {
        activity.doApplyAfterSales(order)
    }

}
