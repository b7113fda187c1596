/*
 * Binds medical report items to rows. The row shows a reformatted check date and the conclusion
 * text unchanged. Dates come in as eight characters and are split by position.
 */
package com.welrevel.znzi.business.Mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.Mine.bean.MedicalReportBean

class MedicalReportsAdapter(data: MutableList<MedicalReportBean>) :
    BaseQuickAdapter<MedicalReportBean, BaseViewHolder>(R.layout.recycleview_medical_report, data) {
    override fun convert(helper: BaseViewHolder, item: MedicalReportBean) {
        val checkDate = item.checkDate
        // yyyyMMdd -> yyyy.MM.dd
        if (!checkDate.isNullOrEmpty() && checkDate.length == 8) {
            val year = checkDate.substring(0, 4)
            val month = checkDate.substring(4, 6)
            val day = checkDate.substring(6, 8)
            helper.setText(R.id.tv_date, "$year.$month.$day")
        } else {
            helper.setText(R.id.tv_date, "")
        }
        helper.setText(R.id.tv_content, item.docConclusion)
    }

}
