/*
 * Builds a UniversalTipDialog, runs the setup block before showing it, and returns it.
 */
@file:JvmName("UniversalTipDialogKt")

package unnamed

import android.content.Context

fun Context.showUsualDialog(init: UniversalTipDialog.() -> Unit): UniversalTipDialog {
    val dialog = UniversalTipDialog(this)
    dialog.init()
    dialog.shown()
    return dialog
}
