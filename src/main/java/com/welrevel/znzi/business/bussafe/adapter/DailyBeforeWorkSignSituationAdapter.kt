/*
 * Binds rows of the before-work sign situation list with office name, car number and device sign
 * info. The sign info is colored from the item when it is highlighted. Taps on the question-mark
 * icon go to the adapter's child click listener.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.DailyBeforeWorkSignSituationData
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat

/**
 * Description 作业前体征签到情况adapter
 */
class DailyBeforeWorkSignSituationAdapter(data: MutableList<DailyBeforeWorkSignSituationData>) :
    BaseQuickAdapter<DailyBeforeWorkSignSituationData, BaseViewHolder>(
        R.layout.item_daily_before_work_sign_situationm, data
    ) {

    init {
        // Registers the question-mark icon so that its taps reach the listener set with
        // setOnItemChildClickListener instead of the row click.
        addChildClickViewIds(
            R.id.ivQuestionMark
        )
    }

    /**
     * Both the icon visibility and the sign info color are set on every bind, so recycled rows
     * never keep the previous item's state. INVISIBLE keeps the icon's space in the row.
     * isHighLightColor must be a string that Color.parseColor accepts, such as #FF0000, or
     * parseColor throws IllegalArgumentException.
     */
    override fun convert(holder: BaseViewHolder, item: DailyBeforeWorkSignSituationData) {
        CommonUtil.setTextOrNull(holder.getView(R.id.tvDriverName), item.officeName)
        CommonUtil.setTextOrNull(holder.getView(R.id.tvBusNumber), item.carNumber)
        CommonUtil.setTextOrNull(holder.getView(R.id.tvDriverSignInfo), item.deviceSignInfo)
        //reportStatus为1时隐藏问号按钮
        holder.getView<View>(R.id.ivQuestionMark).visibility =
            if ("1" == item.reportStatus) View.INVISIBLE else View.VISIBLE
        //颜色高亮是否需要高亮
        if ("1" == item.isHighLight) {
            //高亮
            holder.getView<TextView>(R.id.tvDriverSignInfo)
                .setTextColor(Color.parseColor(item.isHighLightColor))
        } else {
            //正常字体颜色
            holder.getView<TextView>(R.id.tvDriverSignInfo)
                .setTextColor(ResourceCompat.getResources().getColor(R.color.COLOR_333333))
        }
    }
}
