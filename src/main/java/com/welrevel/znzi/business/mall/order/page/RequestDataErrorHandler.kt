/*
 * Stateless failure handler for loading order details. It only toasts the server's message and
 * runs no callback.
 */
package com.welrevel.znzi.business.mall.order.page

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat

object RequestDataErrorHandler : Function2<String, String, Unit> {
    override fun invoke(code: String, msg: String) {
        ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
    }
}
