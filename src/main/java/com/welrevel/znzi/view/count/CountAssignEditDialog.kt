/*
 * Shows a bottom-anchored dialog where the user types a count and confirms it with the keyboard's
 * done action or a confirm button. Optional bounds arrive as fragment arguments, with -1 meaning
 * no bound. A text watcher keeps currentInputCount in step with the field, and doCallback
 * validates it, shows a toast on failure, or calls onResult and dismisses. setListener and
 * initView find their views through view and do nothing while it is null.
 */
package com.welrevel.znzi.view.count

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.delayedShowSoftKeyboard
import com.welrevel.znzi.view.dialogfragment.BaseDialogFragment

class CountAssignEditDialog : BaseDialogFragment() {

    companion object {

        /**
         * 创建实例
         */
        fun newInstance(
            minCount: Int = -1,
            maxCount: Int = -1
        ) = CountAssignEditDialog().apply {
            // Both keys are always written, so the lazy readers below fall back to -1 only when
            // arguments is null.
            arguments = Bundle().apply {
                putInt("minCount", minCount)
                putInt("maxCount", maxCount)
            }
        }
    }

    /**
     * 回调：返回用户输入的计数
     */
    var onResult: ((Int) -> Unit)? = null


    /**
     * Read only from doCallback, so arguments are already set by the first access.
     */
    private val minCount: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt("minCount") ?: -1
    }

    private val maxCount: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt("maxCount") ?: -1
    }

    /**
     * -1 stands for empty or non-numeric text; doCallback rejects it along with zero and
     * negatives.
     */
    private var currentInputCount: Int = -1

    override fun onStart() {
        super.onStart()
        // 设置底部显示
        dialog?.window?.let { window ->
            val params = window.attributes
            // Applied in onStart, when the dialog window exists, so the dialog sits at the bottom
            // of the screen.
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
    }

    override fun setListener() {
        view?.findViewById<EditText>(R.id.etCount)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Parsed on every change; for example "12" gives 12, while "" or a number too
                    // large for Int gives -1.
                    currentInputCount = s?.toString()?.toIntOrNull() ?: -1
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            // Returns true for every action, so the editor action is always consumed, but only
            // IME_ACTION_DONE submits.
            setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    doCallback()
                }
                true
            }

        }
        view?.findViewById<TextView>(R.id.btnConfirm)?.setOnClickListener {
            // Taps that AntiDoubleUtils rejects return before submitting.
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            doCallback()
        }
    }

    private fun doCallback() {
        // The checks run in order and stop at the first failure; with minCount 5 and maxCount 10,
        // input 3 shows the minimum toast, 12 shows the maximum toast, and 7 passes.
        if (currentInputCount <= 0) {
            ToastUtils.showShort(
                ResourceCompat.getAppContext(),
                "请检查输入"
            )
            return
        }
        if (minCount != -1 && currentInputCount < minCount) {
            ToastUtils.showShort(
                ResourceCompat.getAppContext(),
                "最小输入 $minCount"
            )
            return
        }
        if (maxCount != -1 && currentInputCount > maxCount) {
            ToastUtils.showShort(
                ResourceCompat.getAppContext(),
                "最大输入 $maxCount"
            )
            return
        }
        // The result is delivered before dismissal; allowing state loss avoids an exception if the
        // state has already been saved.
        onResult?.invoke(currentInputCount)
        dismissAllowingStateLoss()
    }

    override fun initView() {
        view?.findViewById<EditText>(R.id.etCount)?.delayedShowSoftKeyboard()
    }

    override fun getDialogExternalMargin(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_count_assign_edit_dialog
    }
}
