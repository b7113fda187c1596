package com.welrevel.znzi.business.pay.view

import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat

/**
 * Short helpers of the purchase pages: app string and dimension lookups and a short toast.
 */
internal fun string(@StringRes resId: Int): String = ResourceCompat.getResources().getString(resId)

internal fun size(@DimenRes resId: Int): Int = ResourceCompat.getResources().getDimensionPixelSize(resId)

internal fun showShort(msg: CharSequence?) {
    if (msg != null) ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
}

@JvmName("showShortOf")
internal fun CharSequence?.showShort() = showShort(this)
