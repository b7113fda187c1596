/*
 * Shows a cancelable dialog with a custom layout. Its share text closes the dialog and then runs
 * the callback passed to the constructor.
 */
package com.welrevel.znzi.business.Behavior.view.healthytuna

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.welrevel.znzi.R

class SuccessAndShareDialog() : DialogFragment() {
    // Not kept when the system rebuilds the dialog (rotation, process restore); the rebuilt dialog
    // then closes itself.
    private var onShare: (() -> Unit)? = null

    constructor(onShare: () -> Unit) : this() {
        this.onShare = onShare
    }

    /**
     * A dialog rebuilt by the system through the no-argument constructor has no callback and
     * closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onShare == null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(this.context)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_success_and_share, null)
        // The dialog is dismissed before the callback runs, so the callback can open other UI
        // without this dialog still showing.
        view.findViewById<TextView>(R.id.tvShare).setOnClickListener {
            dismiss()
            onShare?.invoke()
        }
        return builder
            .setView(view)
            .setCancelable(true)
            .create()
    }

}
