/*
 * Binds each entry of the before-work device use list as a name and value pair in
 * item_daily_device_use_situation.
 */
package com.welrevel.znzi.business.bussafe.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.DailyDeviceUseSituationData
import com.welrevel.znzi.utils.ktx.CommonUtil

/**
 * @Description 作业前设备使用情况adapter
 */
class DailyDeviceUseSituationAdapter(data: MutableList<DailyDeviceUseSituationData>) :
    BaseQuickAdapter<DailyDeviceUseSituationData, BaseViewHolder>(
        R.layout.item_daily_device_use_situation,
        data
    ) {


    /**
     * Both text views are passed to setTextOrNull on every bind, so no view in the row is left
     * untouched for a recycled item.
     */
    override fun convert(holder: BaseViewHolder, item: DailyDeviceUseSituationData) {
        CommonUtil.setTextOrNull(holder.getView(R.id.tvDriverName), item.name)
        CommonUtil.setTextOrNull(holder.getView(R.id.tv_value), item.value)
    }
}
