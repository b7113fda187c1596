/*
 * Posts the user id and order id to the given endpoint to cancel an after-sales request, showing
 * the loading indicator until the call ends. Server-reported failures go to
 * CancelAfterSalesErrorHandler. A call that fails with HttpCoroutineException dismisses the
 * indicator and runs the failure callback without a toast.
 */
package com.welrevel.znzi.business.mall.order.page

import androidx.lifecycle.lifecycleScope
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.mall.order.data.Order
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.quickPostToJson

class CancelAfterSalesRequest(
    private val activity: BaseActivity,
    private val userId: String,
    private val apiUrl: String,
    private val failedBlock: (() -> Unit)?,
    private val order: Order,
    private val orderDetailsActivity: OrderDetailsActivity
) : (String) -> Unit {
    override fun invoke(orderId: String) {
        activity.showLoding()
        // The block only runs while the activity is resumed, so a request started while the page
        // is paused waits until the page returns.
        activity.lifecycleScope.launchWhenResumed {
            val params: HashMap<String, String> = hashMapOf()
            params[Content.userId] = userId
            params["orderId"] = orderId
            try {
                val json = quickPostToJson(apiUrl, params)
                json.parse(success = { _, _ ->
                }, failed = CancelAfterSalesErrorHandler(failedBlock))
                // This runs after parse on both the success and the server-failure path, so the
                // indicator is closed in either case.
                activity.dismissLoding()
            } catch (e: HttpCoroutineException) {
                activity.dismissLoding()
                failedBlock?.invoke()
            }
        }
    }
}
