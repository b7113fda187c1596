/*
 * Shows a CommonAlertDialog with the given text. The confirm click runs confirmBlock, and the
 * cancel click runs cancelBlock only when one was passed.
 */
package com.welrevel.znzi.utils.ktx

import android.content.Context

import com.welrevel.znzi.widget.CommonAlertDialog

/**
 * 操作二次确认弹窗
 */
fun Context.showConfirmDialog(
    content: String,
    cancelBlock: (() -> Unit)? = null,
    confirmBlock: () -> Unit
) {
    CommonAlertDialog(this).apply {
        setContent(content)
        setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
            override fun SureClick() = confirmBlock()
            override fun CancelClick() {
                cancelBlock?.invoke()
            }
        })
    }.show()
}
