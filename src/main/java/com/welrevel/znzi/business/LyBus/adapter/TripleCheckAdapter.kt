/*
 * Binds each triple-check row from its item, info and technicalRequire texts, two radio buttons
 * for the state, and an EditText for the abnormal detail. convert checks the radios from state,
 * where "1" means normal and "2" means abnormal. It shows the detail field only when state is "2"
 * and errorDetail is non-empty, and clears the field otherwise. A RadioGroup listener then shows
 * the field when abnormal is picked. When normal is picked, it empties and hides the field and
 * dismisses the soft keyboard. The listener changes only views and writes nothing back to item.
 */
package com.welrevel.znzi.business.LyBus.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.LyBus.bean.TripleData
import com.welrevel.znzi.utils.ktx.getAppContext

class TripleCheckAdapter(data: MutableList<TripleData.TripleBean.TripleCheckBean>) :
    BaseQuickAdapter<TripleData.TripleBean.TripleCheckBean, BaseViewHolder>(R.layout.item_triple_check,data) {
    override fun convert(holder: BaseViewHolder, item: TripleData.TripleBean.TripleCheckBean) {

        holder.getView<TextView>(R.id.tv_physiological).text = item.item

        holder.getView<TextView>(R.id.state_info).text = item.info

        holder.getView<TextView>(R.id.state_service).text = item.technicalRequire
        val etContent = holder.getView<View>(R.id.et_content)
        // "1" 正常, "2" 异常
        holder.getView<RadioButton>(R.id.rbNormal).isChecked = item.state == "1"
        // Any other state, such as null or "0", leaves both radios unchecked.
        holder.getView<RadioButton>(R.id.rbAbnormal).isChecked = item.state == "2"
        // Outside state "2" the field is hidden and emptied.
        if (item.state == "2") {
            // With state "2" but an empty errorDetail, the field starts hidden even though
            // abnormal is checked.
            if (!TextUtils.isEmpty(item.errorDetail)){
                (etContent as EditText).visibility = View.VISIBLE
                etContent.setText(item.errorDetail)
            } else {
                (etContent as EditText).visibility = View.GONE
                etContent.setText("")
            }
        } else {
            (etContent as EditText).visibility = View.GONE
            // Clearing the text keeps a recycled row from showing a previous item's detail.
            etContent.setText("")
        }
        // Each bind replaces the group's previous listener, so a recycled row acts only on this
        // row's etContent.
        holder.getView<RadioGroup>(R.id.famhGroup).setOnCheckedChangeListener{ group, checkedId ->
            if (checkedId == R.id.rbAbnormal) {
                if ((etContent as EditText).visibility == View.GONE) {
                    (etContent as EditText).visibility = View.VISIBLE
                }
            }
            if (checkedId == R.id.rbNormal) {
                if ((etContent as EditText).visibility == View.VISIBLE) {
                    // The text is erased before hiding, so switching back to abnormal shows an
                    // empty field.
                    etContent.setText("")
                    (etContent as EditText).visibility = View.GONE
                    // 隐藏软键盘
                    (etContent as? TextView)?.let { editText ->
                        val imm = getAppContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // Flag 0 asks for an unconditional hide, using the window token of the
                        // field itself.
                        imm.hideSoftInputFromWindow(editText.windowToken, 0)
                    }
                }
            }
        }
    }



}
