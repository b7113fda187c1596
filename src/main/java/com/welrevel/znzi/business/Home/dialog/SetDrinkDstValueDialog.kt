/*
 * Lets the user set a drink target in millilitres, starting from initMls, and reports the entered
 * text to onGetValue. Both buttons hide the soft keyboard through the app-level InputMethodManager
 * before dismissing. Confirm first rejects empty input or the text 0 with a toast and leaves the
 * dialog open.
 */
package com.welrevel.znzi.business.Home.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.ktx.ResourceCompat

class SetDrinkDstValueDialog(
    context: Context,
    private val initMls: Int,
    private val onGetValue: ((String) -> Unit)
) :
    Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_set_drink_dst_value)
        findViewById<EditText>(R.id.etMls).setText(initMls.toString())
        findViewById<EditText>(R.id.etMls)
            .setSelection(findViewById<EditText>(R.id.etMls).text.length)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            findViewById<EditText>(R.id.etMls)?.let { v ->
                val imm: InputMethodManager = ResourceCompat
                    .getAppContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0) // 隐藏键盘
            }
            dismiss()
        }
        findViewById<TextView>(R.id.tvOk).setOnClickListener {
            val inputValue = findViewById<EditText>(R.id.etMls).text.toString().trim()
            // Only the exact text 0 is rejected here; the value is passed on as a string and never
            // parsed.
            if (TextUtils.isEmpty(inputValue) || inputValue == "0") {
                ToastUtils.showLong(context, R.string.input_drink_water_hint2)
                return@setOnClickListener
            }
            findViewById<EditText>(R.id.etMls)?.let { v ->
                val imm: InputMethodManager = ResourceCompat
                    .getAppContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
            dismiss()
            // The callback runs after dismiss, so the dialog is already closing when the caller
            // receives the value.
            onGetValue.invoke(inputValue)
        }
    }
}
