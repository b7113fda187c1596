/*
 * Shows a bottom sheet with three report types and reports the chosen one as a companion string
 * constant through the constructor callback, after closing the sheet. The close icon dismisses the
 * sheet without calling the callback.
 */
package com.welrevel.znzi.business.Home.dialog

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welrevel.znzi.R

/**
 * @description: 选择报告类型弹窗
 */
class ChooseReportTypeDialog(context: Context, private val onGetReportType:(type:String)->Unit) :
    BottomSheetDialog(context) {

    companion object {
        const val TYPE_HUA_YAN_DAN = "hua_yan_dan"
        const val TYPE_BING_LI = "bing_li"
        const val TYPE_BODY_CHECK_REPORT = "body_check_report"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set first because the findViewById calls below look up views in it. Any id
        // missing from that layout makes its !! throw.
        setContentView(R.layout.dialog_choose_report_type)

        super.onCreate(savedInstanceState)

        //关闭按钮
        findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dismiss()
        }
        //体检报告
        findViewById<LinearLayout>(R.id.llBodyReport)!!.setOnClickListener {
            dismiss()
            onGetReportType.invoke(TYPE_BODY_CHECK_REPORT)
        }
        //化验单
        findViewById<LinearLayout>(R.id.llHuaYanDan)!!.setOnClickListener {
            dismiss()
            onGetReportType.invoke(TYPE_HUA_YAN_DAN)
        }
        //历史报告
        findViewById<LinearLayout>(R.id.llHistory)!!.setOnClickListener {
            dismiss()
            onGetReportType.invoke(TYPE_BING_LI)
        }

    }
}
