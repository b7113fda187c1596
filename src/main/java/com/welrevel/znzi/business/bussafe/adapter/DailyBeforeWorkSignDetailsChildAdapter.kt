/*
 * Binds each daily entry of one driver as a title and value pair inside the nested list of
 * DailyBeforeWorkSignDetailsAdapter.
 */
package com.welrevel.znzi.business.bussafe.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.DailyBeforeWorkSignDetailsData
import com.welrevel.znzi.utils.ktx.CommonUtil

class DailyBeforeWorkSignDetailsChildAdapter(data: MutableList<DailyBeforeWorkSignDetailsData.DailyDataList>) :
    BaseQuickAdapter<DailyBeforeWorkSignDetailsData.DailyDataList, BaseViewHolder>(
        R.layout.item_daily_before_work_sign_details_child, data
    ) {


    override fun convert(
        holder: BaseViewHolder, item: DailyBeforeWorkSignDetailsData.DailyDataList
    ) {
        CommonUtil.setTextOrNull(holder.getView(R.id.title), item.title, "")
        // The third argument is the value followed by 未采集, or 未采集 alone when value is null. For
        // example, a value of 36.5 gives 36.5未采集.
        CommonUtil.setTextOrNull(holder.getView(R.id.tv_value), item.value, (item.value ?: "") + "未采集")
    }
}
