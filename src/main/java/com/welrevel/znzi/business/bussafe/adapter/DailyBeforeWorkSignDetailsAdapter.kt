/*
 * Binds one row per driver in the before-work sign details list. Each row shows the driver name, a
 * nested vertical list of that driver's dailyDataList through
 * DailyBeforeWorkSignDetailsChildAdapter, and either an abnormal-info tag area or an empty-state
 * text. The tags are built by passing the first abnormal entry's list and flags through
 * checkUncollected and setTagDataWithAbnormalStatus.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.DailyBeforeWorkSignDetailsData
import com.welrevel.znzi.business.bussafe.help.checkUncollected
import com.welrevel.znzi.business.bussafe.help.setTagDataWithAbnormalStatus
import com.welrevel.znzi.utils.ktx.CommonUtil

class DailyBeforeWorkSignDetailsAdapter(data: MutableList<DailyBeforeWorkSignDetailsData>) :
    BaseQuickAdapter<DailyBeforeWorkSignDetailsData, BaseViewHolder>(
        R.layout.item_daily_before_work_sign_details,
        data
    ) {


    override fun convert(holder: BaseViewHolder, item: DailyBeforeWorkSignDetailsData) {
        CommonUtil.setTextOrNull(holder.getView(R.id.tvDriverName), item.driverName)
        val recyclerView = holder.getView<RecyclerView>(R.id.childRecyclerView)
        // A new layout manager and child adapter are made on every bind, so a recycled nested list
        // shows the dailyDataList of the item now bound rather than the one it held before.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val dailyDataList = item.dailyDataList
        recyclerView.adapter = DailyBeforeWorkSignDetailsChildAdapter(dailyDataList)
        (recyclerView.adapter as DailyBeforeWorkSignDetailsChildAdapter).notifyDataSetChanged()
        val view = holder.getView<LinearLayout>(R.id.llAbnormalInfoRely)
        val tvAbnormalInfoEmpty = holder.getView<TextView>(R.id.tvAbnormalInfoEmpty)
        val abnormal = item.getAbnormal()
        // The abnormal container and the empty text are always set opposite to each other, so a
        // recycled row never keeps the previous item's choice.
        if (null != abnormal && abnormal.isNotEmpty()) {
            view.visibility = View.VISIBLE
            tvAbnormalInfoEmpty.visibility = View.GONE
            val tflAbnormalInfo = holder.getView<TagFlowLayout>(R.id.tflAbnormalInfo)
            // Only the first abnormal entry is read, and any later entries are ignored.
            val bean = abnormal[0]
            val busAbnormalDataList = bean.busAbnormalDataList
            if (null != busAbnormalDataList && busAbnormalDataList.isNotEmpty()) {
                tflAbnormalInfo.visibility = View.VISIBLE
                val resultData = checkUncollected(
                    busAbnormalDataList,
                    bean.bloodPressFlag,
                    bean.temperatureFlag,
                    bean.alcoholMeasureFlag,
                    bean.adviceApp
                )
                tflAbnormalInfo.setTagDataWithAbnormalStatus(resultData)
            } else {
                // If the abnormal list is non-empty but its first entry has no bus abnormal data,
                // the container stays visible while both the tags and the empty text are hidden.
                tflAbnormalInfo.visibility = View.GONE
            }
        } else {
            view.visibility = View.GONE
            tvAbnormalInfoEmpty.visibility = View.VISIBLE
        }
    }
}
