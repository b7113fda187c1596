/*
 * Coroutine body that posts userId and orderId to apiUrl to apply for after-sales, then lets parse
 * route the reply to the success or failure handler. The launcher shows a loading indicator before
 * this body runs, so both the normal path and the error path here must dismiss it.
 */
package com.welrevel.znzi.business.mall.order.page

import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.mall.order.data.Order
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.quickPostToJson

import kotlinx.coroutines.CoroutineScope

class ApplyAfterSalesRequestCoroutine(
    private val userId: String,
    private val orderId: String,
    private val apiUrl: String,
    private val baseActivity: BaseActivity,
    private val failedBlock: (() -> Unit)?,
    private val order: Order,
    private val activity: OrderDetailsActivity
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val params = hashMapOf(
            Content.userId to userId,
            "orderId" to orderId
        )
        try {
            quickPostToJson(apiUrl, params).parse(
                success = ApplyAfterSalesSuccessHandler(order, activity),
                failed = ApplyAfterSalesFailureHandler(failedBlock)
            )
            baseActivity.dismissLoding()
        } catch (_: HttpCoroutineException) {
            baseActivity.dismissLoding()
            failedBlock?.invoke()
        }
    }

}
