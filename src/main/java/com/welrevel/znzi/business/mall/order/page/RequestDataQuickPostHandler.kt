/*
 * Bridges a callback-style HTTP response handler to a suspended coroutine. On success, it resumes
 * the waiting continuation with the parsed response, which may be null. On failure, it resumes
 * with HttpCoroutineException. The BooleanRef is shared with the caller as a resumed flag.
 */
package com.welrevel.znzi.business.mall.order.page

import com.welrevel.znzi.R
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.mall.order.data.Order
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.ResourceCompat
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

class RequestDataQuickPostHandler(
    private val isResume: Ref.BooleanRef,
    private val continuation: Continuation<Any?>
) :
    MyGsonResponseHandler<BaseResponse<Order>>() {
    override fun onSuccess(statusCode: Int, response: BaseResponse<Order>?) {
        // Only the first success resumes the continuation, and later success callbacks are
        // dropped, because resuming a continuation twice throws.
        if (!isResume.element) {
            isResume.element = true
            continuation.resume(response)
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
        // Uses the network-error string resource as the message when errorMsg is null.
        continuation.resumeWithException(
            HttpCoroutineException(
                errorMsg ?: ResourceCompat.getResources().getString(R.string.state_network_error)
            )
        )
    }
}
