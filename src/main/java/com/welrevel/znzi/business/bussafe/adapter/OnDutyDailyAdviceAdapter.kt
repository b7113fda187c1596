/*
 * Binds daily advice rows with the driver name, bus number, signature time formatted by
 * DateHandleHelp.toTime, and a question-mark icon that depends on the report flag.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.OnDutyDailyAdviceBean
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.DateHandleHelp

/**
 * 在岗建议-日常建议
 *
 */
class OnDutyDailyAdviceAdapter(data: MutableList<OnDutyDailyAdviceBean.DataBean>) :
    BaseQuickAdapter<OnDutyDailyAdviceBean.DataBean, BaseViewHolder>(R.layout.item_on_duty_daily_advice, data) {

    init {
        // Registered once per adapter, this makes taps on ivQuestionMark reach the host's
        // child-click listener instead of the row click.
        addChildClickViewIds(R.id.ivQuestionMark)
    }

    override fun convert(holder: BaseViewHolder, item: OnDutyDailyAdviceBean.DataBean) {
        holder.getView<TextView>(R.id.tvDriverName).text = CommonUtil.maybeEmpty(item.name)
        holder.getView<TextView>(R.id.tvBusNumber).text = CommonUtil.maybeEmpty(item.carNumber, "")

        // 日常建议显示签收时间
        holder.getView<TextView>(R.id.tvOnDutyDailyAdviceTime).text =
            DateHandleHelp.toTime(item.signatureTime)

        // 已上报时显示问号图标，否则占位隐藏
        holder.getView<ImageView>(R.id.ivQuestionMark).run {
            // INVISIBLE rather than GONE keeps the icon's space, so rows with and without a report
            // stay aligned.
            visibility = if ("1" == item.isReport) View.VISIBLE else View.INVISIBLE
        }
    }
}
