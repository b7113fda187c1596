/*
 * Binds each student's live bed state into a list row: convert writes the name, plus a text label
 * that toLeaveState derives from the state code. Codes "0" to "3" map to labels, and any other
 * code yields null, which is handed to CommonUtil.setTextOrNull.
 */
package com.welrevel.znzi.business.edu.teacher.reports.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.edu.teacher.reports.bean.LiveData
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat

class LiveDataAdapter(data: MutableList<LiveData.StudentState>) :
    BaseQuickAdapter<LiveData.StudentState, BaseViewHolder>(
        R.layout.item_live_data_teacher,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: LiveData.StudentState) {
        CommonUtil.setTextOrNull(holder.getView<TextView>(R.id.tvName), item.name)
        CommonUtil.setTextOrNull(holder.getView<TextView>(R.id.tvState), toLeaveState(item.leaveState))
    }

    // 离床状态
    private fun toLeaveState(leaveState: String?): String? {
        // Codes "0", "1" and "2" are read from string resources, so they follow the app's locale,
        // while "3" returns a fixed literal; a null or unknown code gives null.
        return when (leaveState) {
            "0" -> {
                ResourceCompat.getResources().getString(R.string.bed_in)
            }
            "1" -> {
                ResourceCompat.getResources().getString(R.string.bed_out)
            }
            "2" -> {
                ResourceCompat.getResources().getString(R.string.device_offline)
            }
            "3" -> {
                "无设备"
            }
            else -> {
                null
            }
        }
    }

}
