/*
 * Handles a failed cancel-after-sales response by toasting the server's message, then running the
 * optional failure callback if one was given.
 */
package com.welrevel.znzi.business.mall.order.page

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat

class CancelAfterSalesErrorHandler(private val failedBlock: (() -> Unit)?) : Function2<String, String, Unit> {
    override fun invoke(code: String, msg: String) {
        ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
        failedBlock?.invoke()
    }
}
