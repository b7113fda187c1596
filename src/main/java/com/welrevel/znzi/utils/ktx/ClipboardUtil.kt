/*
 * Copies a non-blank string to the clipboard under the given label, shows it in a toast, and
 * returns it. Null or blank input returns null. ClipboardUtil offers the same call as a static
 * method for Java callers.
 */
@file:JvmName("ClipboardUtilKt")

package com.welrevel.znzi.utils.ktx

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp

/**
 * Description 剪切板工具
 **/
@JvmOverloads
fun String?.copyText(label: String = "copyText"): String? {
    val text = if (this.isNullOrBlank()) {
        null
    } else {
        this
    }
    if (text != null) {
        val clipboard = GlobalApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE)
        // If the service is not a ClipboardManager nothing is copied, but the text is still
        // returned.
        if (clipboard is ClipboardManager) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
            "复制成功: ${text}".let {
                ToastUtils.showShort(getAppContext(), it)
            }
        }
    }
    return text
}

object ClipboardUtil {
    @JvmStatic @JvmOverloads
    fun copyText(text: String?, label: String = "copyText"): String? = text.copyText(label)
}
