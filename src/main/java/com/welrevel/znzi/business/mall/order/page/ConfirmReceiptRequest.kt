/*
 * Posts the user id and order id to the given endpoint to confirm receipt of an order.
 * ConfirmReceiptSuccessHandler reloads the page when the server reports success, and
 * ConfirmReceiptErrorHandler toasts the message and runs the failure callback when it reports
 * failure. HttpCoroutineException from the call only dismisses the loading indicator and runs the
 * callback.
 */
package com.welrevel.znzi.business.mall.order.page

import androidx.lifecycle.lifecycleScope
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.mall.order.data.Order
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.quickPostToJson

class ConfirmReceiptRequest(
    private val activity: BaseActivity,
    private val userId: String,
    private val apiUrl: String,
    private val failedBlock: (() -> Unit)?,
    private val order: Order,
    private val orderDetailsActivity: OrderDetailsActivity
) : (String) -> Unit {
    override fun invoke(orderId: String) {
        activity.showLoding()
        // This coroutine is tied to the activity lifecycle: it only proceeds while the page is
        // resumed.
        activity.lifecycleScope.launchWhenResumed {
            val params: HashMap<String, String> = hashMapOf()
            params[Content.userId] = userId
            params["orderId"] = orderId
            try {
                val json = quickPostToJson(apiUrl, params)
                json.parse(
                    success = ConfirmReceiptSuccessHandler(order, orderDetailsActivity),
                    failed = ConfirmReceiptErrorHandler(failedBlock)
                )
                // The indicator is dismissed only after parse returns, so the success or failure
                // handler has already run while it is still shown.
                activity.dismissLoding()
            } catch (e: HttpCoroutineException) {
                activity.dismissLoding()
                failedBlock?.invoke()
            }
        }
    }
}
