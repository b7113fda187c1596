/*
 * Binds each DailyBeforeWorkSignSituationData row to three TextViews: office name, user name and
 * sleepTimeOper, all written through CommonUtil.setTextOrNull.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.DailyBeforeWorkSignSituationData
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.CommonUtil

class DailyAbnormalDriversAdapter(data: MutableList<DailyBeforeWorkSignSituationData>) :
    BaseQuickAdapter<DailyBeforeWorkSignSituationData, BaseViewHolder>(
        R.layout.item_daily_abnormal_drivers,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: DailyBeforeWorkSignSituationData) {
        val companyItem = holder.getView<TextView>(R.id.tvCompany)
        CommonUtil.setTextOrNull(companyItem, item.officeName)

        val driverItem = holder.getView<TextView>(R.id.tvBusNumber)
        // The user name goes into the view with id tvBusNumber.
        CommonUtil.setTextOrNull(driverItem, item.userName)

        val driverInfo = holder.getView<TextView>(R.id.tvDriverSignInfo)
        // sleepTimeOper is converted with Utils.minuteToHour before display and is not shown raw.
        CommonUtil.setTextOrNull(driverInfo, Utils.minuteToHour(item.sleepTimeOper))

    }
}
