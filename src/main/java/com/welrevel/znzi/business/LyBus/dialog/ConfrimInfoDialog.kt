/*
 * Shows a frameless dialog with an editable car number field, prefilled from content, and hands
 * the trimmed text to a registered listener when the user confirms. Views and click handlers are
 * bound in onViewCreated, so they exist only after the view is created. The listener can be set at
 * any point before the confirm tap. Cancel only dismisses. Blank input shows a toast and leaves
 * the dialog open.
 */
package com.welrevel.znzi.business.LyBus.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.welrevel.znzi.R

/**
 * 车号确认弹窗
 */
class ConfrimInfoDialog(val content: String? = null) : DialogFragment() {
    /**
     * Callback that receives the car number after confirmation; the value is already trimmed and
     * never empty.
     */
    interface OnAnnualReportListener {
        fun onConfrim(carNum: String)
    }

    /**
     * 取消
     */
    private lateinit var tvCancel: TextView

    /**
     * 确认
     */
    private lateinit var tvConfrim: TextView
    /**
     * Stays null until one of the setters is called; with no listener, confirm just dismisses the
     * dialog.
     */
    private var onAnnualReportListener: OnAnnualReportListener? = null

    /**
     * 标题
     */
    private lateinit var tvTitle: TextView

    /**
     * 车号输入框
     */
    private lateinit var tvContent: EditText
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses STYLE_NO_FRAME so the dialog draws no window frame, and takes its appearance from
        // the app's own theme.
        setStyle(
            STYLE_NO_FRAME,
            R.style.DialogStyle_1
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view: View = inflater.inflate(R.layout.dialog_confrim_info, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvConfrim = view.findViewById(R.id.tv_confrim)
        tvTitle = view.findViewById(R.id.tv_title)
        tvContent = view.findViewById(R.id.tv_content)
        // TextView treats a null content as empty text, so a dialog built without content opens
        // with an empty field.
        tvContent.setText(content)
        // 点击取消
        tvCancel.setOnClickListener { v: View? -> getDialog()?.dismiss() }
        // 点击确认，车号不能为空
        tvConfrim.setOnClickListener(View.OnClickListener { v: View? ->
            if (TextUtils.isEmpty(tvContent.getText().trim())) {
                // The text is trimmed before the check, so whitespace-only input such as "   "
                // counts as empty; the dialog then stays open and nothing is passed on.
                Toast.makeText(
                    getContext(),
                    "请确认车号",
                    Toast.LENGTH_SHORT
                ).show()
                return@OnClickListener
            }
            // The dialog is dismissed before the listener runs, and the listener receives the
            // trimmed text, so "  AB12 " arrives as "AB12".
            getDialog()?.dismiss()
            if (onAnnualReportListener != null) onAnnualReportListener!!.onConfrim(
                tvContent.getText().trim().toString()
            )
        })
    }

    fun setOnAnnualReportListener1(onAnnualReportListener: OnAnnualReportListener) {
        this.onAnnualReportListener = onAnnualReportListener
    }

    fun getOnAnnualReportListener(): OnAnnualReportListener? {
        return onAnnualReportListener
    }

    /**
     * Does the same as setOnAnnualReportListener1 but also accepts null, which clears the
     * listener.
     */
    fun setOnAnnualReportListener(onAnnualReportListener: OnAnnualReportListener?) {
        this.onAnnualReportListener = onAnnualReportListener
    }

}
