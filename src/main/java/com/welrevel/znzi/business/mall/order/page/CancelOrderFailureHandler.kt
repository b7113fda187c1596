/*
 * Failure callback for the order-cancel request, which shows the server's message as a short toast
 * and then runs the optional failedBlock.
 */
package com.welrevel.znzi.business.mall.order.page

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.utils.ktx.appContext

class CancelOrderFailureHandler(
    private val failedBlock: (() -> Unit)?
) : (String, String) -> Unit {

    override fun invoke(code: String, msg: String) {
        ToastUtils.showShort(appContext, msg)
        failedBlock?.invoke()
    }

}
