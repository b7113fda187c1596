/*
 * Extension helpers for order actions: checkOrderID guards an Order by its id, and doCommonRequest
 * builds on it to post userId and orderId to a given URL from a BaseActivity. The request runs in
 * the activity's lifecycleScope while a loading view is shown, and the outcome goes to the
 * optional success or failure callbacks.
 */
package com.welrevel.znzi.business.mall.helper

import androidx.lifecycle.lifecycleScope
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.mall.order.data.Order
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.quickPostToJson

/**
 * 描述: 订单通用操作：校验订单ID并执行通用请求
 */



fun Order?.checkOrderID(block: (id: String) -> Unit) {
    val orderId = this?.id
    // A null receiver, a null id or an all-whitespace id ends here with a toast, and block is not
    // called.
    if (orderId.isNullOrBlank()) {
        ToastUtils.showShort(ResourceCompat.getAppContext(), "订单ID异常")
        return
    } else {
        block.invoke(orderId)
    }
}

/**
 * 执行通用逻辑
 */
fun Order.doCommonRequest(
    activity: BaseActivity?,
    userId: String,
    apiUrl: String,
    failedBlock: (() -> Unit)? = null,
    successBlock: (() -> Unit)? = null
) {
    if (activity == null) {
        return
    }
    checkOrderID { orderId ->
        activity.showLoding()
        // launchWhenResumed holds the request until the activity is resumed and suspends it
        // whenever the activity drops below that state.
        activity.lifecycleScope.launchWhenResumed {
            try {
                val paramsMap = hashMapOf(
                    Content.userId to userId,
                    "orderId" to orderId,
                )
                val responseJson = quickPostToJson(apiUrl, paramsMap)
                responseJson.parse(
                    success = { _, _ ->
                        successBlock?.invoke()
                    },
                    failed = { _, message ->
                        ToastUtils.showShort(ResourceCompat.getAppContext(), message)
                        failedBlock?.invoke()
                    }
                )
                activity.dismissLoding()
            } catch (e: HttpCoroutineException) {
                activity.dismissLoding()
                failedBlock?.invoke()
            }
        }
    }
}
