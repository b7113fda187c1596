/*
 * Starts the order-cancel request for a given orderId by showing loading on baseActivity and then
 * launching the request coroutine in that activity's lifecycleScope.
 */
package com.welrevel.znzi.business.mall.order.page

import androidx.lifecycle.lifecycleScope

import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.business.mall.order.data.Order

class CancelOrderRequestLauncher(
    private val baseActivity: BaseActivity,
    private val userId: String,
    private val apiUrl: String,
    private val failedBlock: (() -> Unit)?,
    private val order: Order,
    private val activity: OrderDetailsActivity
) : (String) -> Unit {

    override fun invoke(orderId: String) {
        // launchWhenResumed suspends the body while the activity is not resumed, so the request
        // may wait with loading already on screen.
        baseActivity.apply { showLoding() }
            .lifecycleScope.launchWhenResumed(
                CancelOrderRequestCoroutine(
                    userId, orderId, apiUrl, baseActivity, failedBlock, order, activity
                )
            )
    }

}
