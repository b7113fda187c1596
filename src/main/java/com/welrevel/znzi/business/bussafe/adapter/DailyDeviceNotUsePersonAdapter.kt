/*
 * Binds each person who did not use the device before work as a row holding only a name.
 */
package com.welrevel.znzi.business.bussafe.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.DailyDeviceNotUsePersonData
import com.welrevel.znzi.utils.ktx.CommonUtil

/**
 * @Description 作业前 -> 设备未使用人员
 */
class DailyDeviceNotUsePersonAdapter(data: MutableList<DailyDeviceNotUsePersonData>) :
    BaseQuickAdapter<DailyDeviceNotUsePersonData, BaseViewHolder>(
        R.layout.item_daily_device_not_use_person,
        data
    ) {


    /**
     * The name view is the only view this bind touches, and it is set through
     * CommonUtil.setTextOrNull without a fallback argument.
     */
    override fun convert(holder: BaseViewHolder, item: DailyDeviceNotUsePersonData) {
        CommonUtil.setTextOrNull(holder.getView(R.id.tvDriverName), item.name)
    }
}
