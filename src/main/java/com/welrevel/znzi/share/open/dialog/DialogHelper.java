/*
 * Builds ProgressDialog instances without showing them, so the caller must call show() and later
 * dismiss(). The two short overloads delegate to the three-argument one. The message-only overload
 * defaults to cancelable, and the cancelable-only overload uses a fixed default message.
 */
package com.welrevel.znzi.share.open.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Wait dialogs.
 */
public class DialogHelper {

    public static ProgressDialog getProgressDialog(Context context, boolean cancelable) {
        return getProgressDialog(context, "加载中...", cancelable);
    }

    public static ProgressDialog getProgressDialog(Context context, String message) {
        return getProgressDialog(context, message, true);
    }

    public static ProgressDialog getProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // Fixed to false whatever cancelable is. A tap outside never closes the dialog, and
        // cancelable decides only whether the back key can.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
