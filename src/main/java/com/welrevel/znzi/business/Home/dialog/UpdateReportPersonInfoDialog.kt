/*
 * Edits a report contact: a name, a phone number and a default-person flag. An instance made with
 * the secondary constructor carries an optional Bean to prefill and the onSetOk callback.
 * onCreateDialog builds an AlertDialog around a custom layout, wires the close, cancel and confirm
 * buttons, then fills the fields from the Bean. Confirm checks, in order, that the name is
 * non-empty, the phone is non-empty and the phone passes checkIsPhoneNumber. It shows a toast for
 * the first failure and stays open; on success it dismisses and hands a new Bean to the callback.
 */
package com.welrevel.znzi.business.Home.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.business.Home.other.checkIsPhoneNumber

class UpdateReportPersonInfoDialog() :
    DialogFragment() {

    private var bean: Bean? = null
    private var onSetOk: ((Bean) -> Unit)? = null

    constructor(bean: Bean?, onSetOk: ((Bean) -> Unit)) : this() {
        this.bean = bean
        this.onSetOk = onSetOk
    }

    /**
     * The framework rebuilds this dialog after recreation with the no-argument constructor, which
     * leaves no callback to hand the edit to, so that dialog closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onSetOk == null) dismiss()
    }

    /**
     * Carries the contact both ways: as the prefill input and as the confirmed result.
     */
    class Bean(
        val name: String?,
        val phone: String?,
        var isDefaultPerson: Boolean,
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_update_report_person_info, null)
        val ret = AlertDialog.Builder(context).setView(inflate).create()
        inflate.findViewById<FrameLayout>(R.id.flClose).setOnClickListener { dismiss() }
        inflate.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        inflate.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            // Values are trimmed, so a name or phone made only of spaces counts as empty.
            val contractName = inflate.findViewById<EditText>(R.id.etContactName).text.toString()
                .trim()
            val contractPhone = inflate.findViewById<EditText>(R.id.etContactPhone).text.toString()
                .trim()
            if (contractName.isEmpty()) {
                ToastUtils.showLong(inflate.context, R.string.contrat_name_not_empty)
                return@setOnClickListener
            }
            if (contractPhone.isEmpty()) {
                ToastUtils.showLong(inflate.context, R.string.contrat_phone_not_empty)
                return@setOnClickListener
            }
            if (!contractPhone.checkIsPhoneNumber()) {
                ToastUtils.showLong(inflate.context, R.string.error_phone_number_hint)
                return@setOnClickListener
            }
            dismiss()
            // A new Bean is built from the fields, so the Bean passed in for prefill is left
            // unchanged.
            onSetOk?.invoke(
                Bean(
                    name = contractName,
                    phone = contractPhone,
                    isDefaultPerson = inflate.findViewById<CheckBox>(R.id.checkBox).isChecked
                )
            )
        }
        /**
         * With a null Bean the fields keep whatever the layout defines.
         */
        bean?.let { b ->
            inflate.findViewById<EditText>(R.id.etContactName).setText(b.name)
            inflate.findViewById<EditText>(R.id.etContactPhone).setText(b.phone)
            inflate.findViewById<CheckBox>(R.id.checkBox).isChecked = b.isDefaultPerson
        }
        return ret
    }
}
