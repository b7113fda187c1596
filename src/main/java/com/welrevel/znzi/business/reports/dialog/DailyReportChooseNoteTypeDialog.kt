/*
 * Shows a bottom sheet where the user picks a note type. Tapping either area closes the sheet and
 * passes TYPE_LIFE_STYLE or TYPE_SLEEP to the callback. The close icon only dismisses and reports
 * nothing. The static show helper does nothing for a null context.
 */
package com.welrevel.znzi.business.reports.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welrevel.znzi.R

/**
 * 选择笔记类型弹窗 目前只有生活方式和睡眠
 */
class DailyReportChooseNoteTypeDialog(
    context: Context,
    private val onChooseResultCallback: OnChooseResultCallback
) : BottomSheetDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Content is set before super.onCreate, and the lookups below use safe calls, so a missing
        // view leaves that tap unhandled instead of crashing.
        setContentView(R.layout.dialog_daily_report_choose_note_type)
        super.onCreate(savedInstanceState)
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        ivClose?.setOnClickListener { view: View? -> dismiss() }
        findViewById<LinearLayout>(R.id.llLifeStyleArea)?.setOnClickListener {
            // Dismissing before the callback means the sheet is already closing when the caller
            // reacts to the choice.
            dismiss()
            onChooseResultCallback.result(TYPE_LIFE_STYLE)
        }
        findViewById<LinearLayout>(R.id.llSleepArea)?.setOnClickListener {
            dismiss()
            onChooseResultCallback.result(TYPE_SLEEP)
        }
    }

    interface OnChooseResultCallback {
        fun result(type: String)
    }

    companion object {
        const val TYPE_LIFE_STYLE: String = "type_life_style"
        const val TYPE_SLEEP: String = "type_sleep"

        @JvmStatic
        fun show(context: Context?, onChooseResultCallback: OnChooseResultCallback) {
            if (context == null) return
            DailyReportChooseNoteTypeDialog(context, onChooseResultCallback).show()
        }
    }
}
