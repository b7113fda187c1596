/*
 * Shows, hides and places the cursor for the soft keyboard of text views, using the app context's
 * InputMethodManager. The delayed variants wait, focus the view, move an EditText's cursor to the
 * end of its text, then ask for the keyboard. The context overload goes through
 * runOnUIThreadDelayed, whose lifecycle observer clears pending runnables when a found activity is
 * destroyed.
 */
@file:JvmName("SoftKeyboardHelp")

package com.welrevel.znzi.utils.ktx

import android.content.Context
import android.inputmethodservice.InputMethodService
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.welrevel.znzi.utils.ThreadUtils

/**
 * 延时显示软键盘
 * @receiver T
 */
@JvmOverloads
fun <T : TextView> T?.delayedShowSoftKeyboard(delayMillis: Long = 500L) {
    // A null receiver returns at once, with nothing scheduled.
    if (this == null) return
    ThreadUtils.runOnUiThreadDelayed({
        this.apply {
            // Focus comes first because the keyboard is shown for this view.
            requestFocus()
            (this as? EditText)?.let { editText ->
                val textLength = editText.text?.length ?: 0
                if (textLength <= editText.text.length) { // 校验防止IndexOutOfBounds
                    editText.setSelection(textLength)
                }
            }
            (ResourceCompat.getAppContext()
                .getSystemService(InputMethodService.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }, delayMillis)
}


/**
 * 延时显示软键盘, then runs onShown; the delay is tied to the context's lifecycle.
 */
fun <T : TextView> T?.delayedShowSoftKeyboard(context: Context?, delayMillis: Long, onShown: () -> Unit) {
    if (this == null) return
    val view = this
    runOnUIThreadDelayed(context, Runnable {
        view.requestFocus()
        (view as? EditText)?.let { it.setSelection(it.text?.length ?: 0) }
        (ResourceCompat.getAppContext()
            .getSystemService(InputMethodService.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        // onShown runs once the show request is made, not once the keyboard is visible.
        onShown()
    }, delayMillis)
}

/**移动光标位置*/
fun EditText?.moveCursorPosition(position: Int = this?.text?.length ?: 0) {
    // A position past the text length is ignored, and the default moves the cursor to the end.
    if (this != null && position <= this.text.length) {
        this.setSelection(position)
    }
}


/**
 * 软键盘相关方法
 * 打开软键盘
 */
fun <T : TextView> T?.showDialogSoftInput() {
    if (this != null) {
        val imm = ResourceCompat.getAppContext()
            .getSystemService(InputMethodService.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun <T : TextView> T?.hideDialogSoftInput() {
    if (this != null) {
        val imm = ResourceCompat.getAppContext()
            .getSystemService(InputMethodService.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding goes by the window token of this view, with no flags.
        imm.hideSoftInputFromWindow(this.windowToken, 0) // 强制隐藏键盘
    }
}
