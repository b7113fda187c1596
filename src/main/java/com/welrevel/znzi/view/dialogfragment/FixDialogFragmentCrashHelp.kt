/*
 * Shows a DialogFragment only when it is not already added. It first sets the dismissed and
 * shown-by-me flags on the fields returned by findField, then commits the add with state loss
 * allowed. fixShowCrash passes through to duplicateShowCheck, which calls showAllowingStateLoss.
 */
package com.welrevel.znzi.view.dialogfragment

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.welrevel.znzi.utils.ktx.findField

/**
 * 用于修复DialogFragment 的异常崩溃逻辑
 */
object FixDialogFragmentCrashHelp {

    private const val FIELD_NAME_DISMISSED = "mDismissed"

    private const val FIELD_NAME_SHOWN_BY_ME = "mShownByMe"

    @JvmStatic
    fun fixShowCrash(
        dialogFragment: DialogFragment?,
        manager: FragmentManager,
        tag: String?
    ): DialogFragment? = dialogFragment?.run {
        // A null fragment gives null back without touching the manager.
        duplicateShowCheck(this, manager, tag)
    }

    /**
     * 检测重复显示
     */
    private fun duplicateShowCheck(
        dialogFragment: DialogFragment?,
        manager: FragmentManager,
        tag: String?
    ): DialogFragment? {
        try {
            dialogFragment?.let {
                // Flushes queued transactions first so isAdded also reflects adds committed but
                // not yet run; a repeated show in that state does nothing.
                manager.executePendingTransactions()
                if (it.isAdded) {
                    return@let
                }
                showAllowingStateLoss(it, manager, tag)
            }
        } catch (e: Exception) {
            // Any exception from the flush or the field writes is printed and swallowed, and the
            // same fragment is still returned.
            e.printStackTrace()
        }
        return dialogFragment
    }

    /**
     * 允许状态丢失地显示 Dialog
     * 利用反射设置显示标志
     */
    private fun showAllowingStateLoss(
        dialogFragment: DialogFragment?,
        manager: FragmentManager,
        tag: String?
    ): DialogFragment? {
        dialogFragment?.let { dialog ->
            // 获取dismiss 的标志
            val mDismissedField = dialog.findField(FIELD_NAME_DISMISSED)
            // Both flags are written before the add, so the fragment's own state reads as shown
            // rather than dismissed when the transaction runs.
            mDismissedField.setBoolean(dialog, false)
            // 获取shown 的标志
            val mShownField = dialog.findField(FIELD_NAME_SHOWN_BY_ME)
            mShownField.setBoolean(dialog, true)
            // commitAllowingStateLoss lets the add go through after the host has saved its state,
            // where a plain commit would throw.
            manager.beginTransaction()
                .add(dialog, tag)
                .commitAllowingStateLoss()
        }
        return dialogFragment
    }
}
