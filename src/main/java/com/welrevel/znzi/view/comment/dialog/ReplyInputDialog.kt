/*
 * A full-width dialog anchored to the bottom of the screen lets the user type a comment or a
 * reply, and keeps unfinished text in ReplyNotInputCompleteContentCacheHelper under a key the
 * caller supplies. newInstance packs the reply flag, receiver and cache key into the arguments,
 * and the lazy properties read them back. onViewCreated restores any cached draft into the edit
 * box, then a TextWatcher copies every edit into currentInputContent. Cancelling saves that draft,
 * while confirming hands non-blank text to onResult, clears the draft and dismisses. Both exit
 * paths invoke onDismiss, and onSizeChange fires whenever the line count changes so the host can
 * re-layout.
 */
package com.welrevel.znzi.view.comment.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.business.moments.helper.ReplyNotInputCompleteContentCacheHelper
import com.welrevel.znzi.utils.ktx.delayedShowSoftKeyboard
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.view.ScrollEditTextView
import com.welrevel.znzi.view.comment.data.User
import kotlin.LazyThreadSafetyMode

class ReplyInputDialog : DialogFragment() {

    /**
     * 是否是回复
     */
    private val isReply by lazy(LazyThreadSafetyMode.NONE) { arguments?.getBoolean(KEY_IS_REPLY) ?: false }

    /**
     * 接收者
     */
    private val receiver by lazy(LazyThreadSafetyMode.NONE) { arguments?.getParcelable<User>(KEY_RECEIVER) }

    /**
     * 没有输入完成的文本内容的key
     */
    private val notInputCompleteKey by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_NOT_INPUT_COMPLETE_KEY) ?: "" }

    /**
     * 回复完成后的回调
     */
    var onResult: ((String) -> Unit)? = null

    /**
     * DialogFragment被关闭后调用的回调
     */
    var onDismiss: (() -> Unit)? = null

    /**
     * 高度发生改变时的回调
     */
    var onSizeChange: (() -> Unit)? = null

    /**
     * JvmName gives these setters a different JVM name so they do not clash with the
     * setOnResult-style accessors generated for the public var properties.
     */
    @JvmName("setOnResultBlock")
    fun setOnResult(block: ((String) -> Unit)?) {
        onResult = block
    }

    @JvmName("setOnDismissBlock")
    fun setOnDismiss(block: (() -> Unit)?) {
        onDismiss = block
    }

    @JvmName("setOnSizeChangeBlock")
    fun setOnSizeChange(block: (() -> Unit)?) {
        onSizeChange = block
    }

    /**
     * Becomes true inside the callback of delayedShowSoftKeyboard, once the delayed keyboard show
     * has run.
     */
    private var completeFirstShowSoftKeyboard = false

    /**
     * 当前输入内容
     */
    private var currentInputContent: String = ""

    override fun onStart() {
        super.onStart()
        // Window attributes are applied on every start, once the dialog and its window exist.
        setDialogUI()
    }

    private fun setDialogUI() {
        //底部全宽显示，无遮罩、无背景
        dialog?.window?.run {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // A dimAmount of 0 turns off background dimming, and the transparent ColorDrawable(0)
            // plus zero decor padding let the layout reach the screen edges.
            params.dimAmount = 0.0f
            attributes = params
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_input_reply, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //点击外部之类的会触发这里
        dialog?.setOnCancelListener {
            //存储未写完的内容
            ReplyNotInputCompleteContentCacheHelper.saveNotInputCompleteContentOnly(notInputCompleteKey, currentInputContent)
            // On the cancel path, such as a touch outside, the draft is saved before onDismiss
            // runs, so reopening with the same key restores it.
            onDismiss?.invoke()
        }

        //监听窗口insets，原样返回
        dialog?.window?.let { window ->
            window.decorView?.let { decorView ->
                ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
                    insets
                }

            }
        }

        //EditText编辑框
        requireView().findViewById<ScrollEditTextView>(R.id.etCount)?.let { editText ->
            editText.hint = if(isReply) "回复${receiver?.name}：" else "评论"
            //弹出键盘
            editText.delayedShowSoftKeyboard(editText.context, 200) {
                completeFirstShowSoftKeyboard = true
            }
            //显示历史未完成的内容
            ReplyNotInputCompleteContentCacheHelper.getNotInputCompleteContent(notInputCompleteKey).let {
                // An empty cached value means there is no draft. Otherwise the draft seeds both
                // the text and currentInputContent, so confirming without typing still submits the
                // restored text.
                if (it.isNotEmpty()) {
                    currentInputContent = it
                    editText.setText(it)
                    //光标到最后一个
                    val position = editText.text?.length ?: 0
                    if (position <= (editText.text?.length ?: 0)) {
                        editText.setSelection(position)
                    }
                }
            }

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val c = editText.lineCount
                    // oldLineCount starts at 1, so growing from one line to two fires onSizeChange
                    // once, and typing that keeps the same line count fires nothing.
                    if (c != oldLineCount) {
                        oldLineCount = c
                        onSizeChange?.invoke()
                    }
                    currentInputContent = editText.text?.toString() ?: ""
                }

                private var oldLineCount = 1

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }


        //确定按钮
        requireView().findViewById<TextView>(R.id.btnConfirm)?.setOnClickListener {
            doCallback()
        }
    }
    
    private fun doCallback() {
        // Blank input such as "   " is rejected with a toast, and the dialog stays open with the
        // draft untouched.
        if (currentInputContent.isNotBlank()){
            // onResult runs before the draft is cleared and before the dialog closes.
            onResult?.invoke(currentInputContent)
            //移除未输入完成的内容
            ReplyNotInputCompleteContentCacheHelper.cleanupNotInputCompleteContent(notInputCompleteKey)
            dismissAllowingStateLoss()
        }else{
            ToastUtils.showShort(ResourceCompat.getAppContext(), "请输入内容")
        }
    }

    /**
     * DialogFragment被关闭后调用的回调
     * 交由onDismiss去回调
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // Runs after super, so the dismissal has already been requested when callers are notified.
        // doCallback reaches onDismiss through this override.
        onDismiss?.invoke()
    }


    companion object {

        /**
         * 是否是回复
         */
        private const val KEY_IS_REPLY = "isReply"

        /**
         * 接收者
         */
        private const val KEY_RECEIVER = "receiver"

        /**
         * 没有输入完成的文本内容的key
         */
        private const val KEY_NOT_INPUT_COMPLETE_KEY = "key_not_input_complete_key"

        /**
         * notInputCompleteKey has no default and chooses the draft slot. The receiver's name
         * appears in the hint only when isReply is true.
         */
        fun newInstance(
            isReply: Boolean = false,
            receiver: User? = null,
            notInputCompleteKey: String
        ): ReplyInputDialog {
            val fragment = ReplyInputDialog()
            val bundle = Bundle()
            bundle.putBoolean(KEY_IS_REPLY, isReply)
            bundle.putParcelable(KEY_RECEIVER, receiver)
            bundle.putString(KEY_NOT_INPUT_COMPLETE_KEY, notInputCompleteKey)
            fragment.arguments = bundle
            return fragment
        }
    }
}
