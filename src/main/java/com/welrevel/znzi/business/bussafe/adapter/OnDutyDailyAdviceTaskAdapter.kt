/*
 * Binds task advice rows with the office name, content text, a date line, the type name and an
 * enable-status label. The enableStatus string drives three things: how many lines the content
 * gets, which date text setTimeRange builds, and the label image. Dates are converted by
 * DateSwitchUtils in its LONG form using the application context, and SpanUtils assembles them
 * into the TextView.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.OnDutyDailyAdviceTaskBean
import com.welrevel.znzi.business.bussafe.help.setAdviceEnableStatusLabel
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat

/**
 * 在岗建议-任务建议
 *
 */
class OnDutyDailyAdviceTaskAdapter(data: MutableList<OnDutyDailyAdviceTaskBean.DataBean>) :
    BaseQuickAdapter<OnDutyDailyAdviceTaskBean.DataBean, BaseViewHolder>(R.layout.item_on_duty_daily_advice_task, data) {
    override fun convert(holder: BaseViewHolder, item: OnDutyDailyAdviceTaskBean.DataBean) {
        holder.getView<TextView>(R.id.tvBusroute).text = CommonUtil.maybeEmpty(item.officeName)

        // 状态为"0"时内容显示三行，否则一行
        val tvDareAdvice = holder.getView<TextView>(R.id.tvDareAdvice)
        // setLines fixes the height at exactly three or one line whatever the content length, so
        // for other statuses longer text is cut to the first line.
        if ("0" == item.enableStatus) tvDareAdvice.setLines(3) else tvDareAdvice.setLines(1)
        tvDareAdvice.text = CommonUtil.maybeEmpty(item.contentDesc)

        val tvAdviceTaskTimeRange =
            holder.getView<TextView>(R.id.tvAdviceTaskTimeRange)
        // Only startDate passes through maybeEmpty; endDate goes in unchanged and is read only for
        // statuses other than "0" or "1".
        tvAdviceTaskTimeRange.setTimeRange(CommonUtil.maybeEmpty(item.startDate), item.endDate, item.enableStatus)
        holder.getView<TextView>(R.id.typeTv).text = item.name

        // 根据启用状态设置标签
        holder.getView<ImageView>(R.id.ivAdviceType).setAdviceEnableStatusLabel(item.enableStatus)
    }

    /**
     * 状态为"0"或"1"时显示"生效日期"，否则显示起止日期
     *
     * @param itemEnableStatus item.getEnableStatus
     */
    private fun TextView.setTimeRange(
        startDate: String,
        endDate: String,
        itemEnableStatus: String
    ) {
        // For example, status "1" shows "生效日期: <start>", while status "2" shows "<start> 至 <end>",
        // with both dates converted the same way.
        if ("0" == itemEnableStatus || "1" == itemEnableStatus) {
            // create() writes the assembled spans into this TextView, replacing its previous text.
            SpanUtils.with(this)
                .append("生效日期")
                .append(": ")
                .append(
                    DateSwitchUtils.getStandardDateByLong(
                        ResourceCompat.getAppContext(),
                        startDate,
                        DateSwitchType.LONG
                    )
                )
                .create()
        } else {
            SpanUtils.with(this)
                .append(
                    DateSwitchUtils.getStandardDateByLong(
                        ResourceCompat.getAppContext(),
                        startDate,
                        DateSwitchType.LONG
                    )
                )
                .append(" 至 ")
                .append(
                    DateSwitchUtils.getStandardDateByLong(
                        ResourceCompat.getAppContext(),
                        endDate,
                        DateSwitchType.LONG
                    )
                )
                .create()
        }
    }
}
