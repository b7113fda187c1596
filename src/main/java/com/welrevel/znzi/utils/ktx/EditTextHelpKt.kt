/*
 * Shows a running character count for an EditText as length/max in a separate TextView.
 */
package com.welrevel.znzi.utils.ktx

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

/**
 * 监听字符数量
 */
fun EditText?.registerInputRecorder(maxLength: Int = 200, updateView: TextView): EditText? {
    if (this == null) {
        return null
    }
    // The label starts at 0/max before any typing. maxLength only feeds this label and is not
    // applied to the field.
    CommonUtil.setTextOrNull(updateView, "0/$maxLength")
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Updated on every text change from the new length, using 0 when the text is null.
            CommonUtil.setTextOrNull(updateView, "${s?.length ?: 0}/$maxLength", "")
        }

        override fun afterTextChanged(s: Editable?) = Unit
    })
    return this
}
