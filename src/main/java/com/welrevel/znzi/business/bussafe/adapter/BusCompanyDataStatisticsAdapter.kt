/*
 * Shows each company statistic as a name and value pair, writing both fields through
 * CommonUtil.setTextOrNull into the row's two TextViews.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.BusCompanyStatisticsData
import com.welrevel.znzi.utils.ktx.CommonUtil

/**
 * 公司数据统计列表
 */
class BusCompanyDataStatisticsAdapter(data: MutableList<BusCompanyStatisticsData>) :
    BaseQuickAdapter<BusCompanyStatisticsData, BaseViewHolder>(R.layout.item_bus_company_data_statistics, data) {
    override fun convert(holder: BaseViewHolder, item: BusCompanyStatisticsData) {
        val tvName = holder.getView<TextView>(R.id.tvCompanyName)
        // Both fields go through the same helper, so a missing name and a missing value are
        // handled the same way.
        CommonUtil.setTextOrNull(tvName, item.name)

        val tvValue = holder.getView<TextView>(R.id.tvCompanyValue)
        CommonUtil.setTextOrNull(tvValue, item.value)
    }
}
