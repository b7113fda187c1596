/*
 * Collects a report title and a date, then hands both to onGetInput. The view opens with a default
 * title and today's date as yyyy-MM-dd. Tapping the date row opens a BirthdaySelectDialog, and its
 * confirm listener writes the picked date back through tvDataTemp. A blank title shows a toast and
 * keeps the dialog open; otherwise the dialog closes after passing on the trimmed title and the
 * date without dashes.
 */
package com.welrevel.znzi.business.Home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.widget.BirthdaySelectDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class InputReportTitleDialog : DialogFragment() {
    var onGetInput: ((String, String) -> Unit)? = null
    private val mDataFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
    /**
     * Computed once when the fragment is constructed, so it keeps that day's date however long the
     * fragment lives.
     */
    private val mDataFormat1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    /**
     * Built on the first tap of the date row; context!! requires the fragment to be attached by
     * then.
     */
    private val birthdaySelectDialog: BirthdaySelectDialog by lazy {
        BirthdaySelectDialog(context!!).apply {
            setOnBirthdayConfirmListener { year, month, day ->
                // 去掉年月日末尾的单位字符，月和日补零
                val month1 = month.substring(0, month.length - 1)
                // Each part drops its last unit character, and a one-digit month or day is padded,
                // so a month of 3 plus its unit becomes 03. This keeps tvData in the yyyy-MM-dd
                // shape the date-row handler splits.
                val day1 = day.substring(0, day.length - 1)
                tvDataTemp.text =
                        year.substring(0, year.length - 1) + "-" + (if (month1.length == 1) "0$month1" else month1) + "-" + (if (day1.length == 1) "0$day1" else day1)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_fragment_input_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView()
            .findViewById<TextView>(R.id.tvCancel)
            .setOnClickListener { this.dismiss() }
        requireView().findViewById<TextView>(R.id.tvOk).setOnClickListener {
            val inputStr = requireView().findViewById<EditText>(R.id.etInput).text.toString().trim()
            if (inputStr.isEmpty()) {
                ToastUtils.showShort(context, "标题不能为空")
            } else {
                onGetInput?.invoke(
                    inputStr,
                    requireView().findViewById<TextView>(R.id.tvData).text.toString().trim().replace("-", "")
                )
                dismiss()
            }
        }
        requireView().findViewById<EditText>(R.id.etInput).setText("健康报告")
        // The format string holds no specifiers, so this yields mDataFormat1 unchanged.
        requireView().findViewById<TextView>(R.id.tvData).text = String.format(mDataFormat1, Date())
        requireView().findViewById<LinearLayout>(R.id.llDate).setOnClickListener {
            val s = requireView().findViewById<TextView>(R.id.tvData).text.toString().trim()
            val split = s.split("-")
            birthdaySelectDialog.apply {
                if (s.isNotEmpty()) {
                    // Indexes 0 to 2 rely on tvData holding three dash-separated parts, which both
                    // code paths that write tvData produce; joined, they give yyyyMMdd for the
                    // picker.
                    updateDate(split[0] + split[1] + split[2])
                }
                // 显示弹窗
                show()
            }
        }
        // Must be set before the picker's confirm listener runs; that listener only fires after a
        // date-row tap, which cannot happen before this line.
        tvDataTemp = requireView().findViewById(R.id.tvData)

    }

    private lateinit var tvDataTemp: TextView
}
