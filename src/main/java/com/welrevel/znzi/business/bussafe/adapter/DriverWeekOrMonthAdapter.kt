/*
 * Binds one weekly or monthly advice row: its title and content text, a status image and a confirm
 * button chosen from adviceStatus, and its intervention tags drawn into a flow layout. A row
 * counts as the current period when its dates match values derived once from the device clock when
 * the adapter is built. That result is written back onto the item.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.DriverWeekOrMonth1Bean
import com.welrevel.znzi.business.bussafe.help.showInterveneTypeDataOnlyShow
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.penetrateClick
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DriverWeekOrMonthAdapter(
    data: MutableList<DriverWeekOrMonth1Bean.ItemBean>,
    private val isWeek: Boolean,
) : BaseQuickAdapter<DriverWeekOrMonth1Bean.ItemBean, BaseViewHolder>(
    R.layout.recycleview_driver_week_month, data
) {
    /**
     * Both formatters are lazy, but the date fields below use them straight away, so they are
     * created during construction.
     */
    private val mDataFormat3 by lazy { SimpleDateFormat("yyyyMMdd", Locale.getDefault()) }
    private val mDataFormat4 by lazy { SimpleDateFormat("yyyyMM", Locale.getDefault()) }
    /**
     * The week bounds and the month are computed once per adapter instance from today's date, so
     * every bind compares against the same values even if the day changes while the list is on
     * screen.
     */
    private val mStartDate = Utils.getPreWeek(mDataFormat3.format(Date()), "yyyyMMdd", 1)
    private val mEndDate = Utils.getPreWeek(mDataFormat3.format(Date()), "yyyyMMdd", 2)
    private val mCurrentMonth: String = Utils.getPreMonth(mDataFormat4.format(Date()), "yyyyMM", 1)

    override fun convert(
        holder: BaseViewHolder,
        item: DriverWeekOrMonth1Bean.ItemBean,
    ) {
        holder.setText(R.id.tvAdviceTitle, item.adviceTitle)
        holder.setText(R.id.tvAdviceContent, item.adviceContent)
        val ivHasReceived =
            holder.getView<ImageView>(R.id.ivHasReceived)
        // Reset to visible on every bind because a recycled holder may still be GONE from an
        // earlier row whose status matched neither case below.
        ivHasReceived.visibility = View.VISIBLE
        var isCurrentWeek = false
        if (isWeek) {
            // Weekly rows match only when beginDate and endDate both equal the computed bounds
            // exactly; monthly rows compare month with the computed yyyyMM string.
            if (item.beginDate == mStartDate && item.endDate == mEndDate) {
                isCurrentWeek = true
            }
        } else {
            if (item.month == mCurrentMonth) {
                isCurrentWeek = true
            }
        }
        // The item itself is changed here, so the flag is set once the row has been bound.
        item.mIsExpiredForLocalComplete = !isCurrentWeek
        // Status "2" shows the confirmed image and hides the button, "1" shows the unconfirmed
        // image and the button, and any other value, null included, hides both.
        if (item.adviceStatus == "2") {
            ivHasReceived.setImageResource(R.mipmap.icon_tag_status_confirmed)
            holder.setGone(R.id.btnShowAndConfirm, true)
        } else if (item.adviceStatus == "1") {
            ivHasReceived.setImageResource(R.mipmap.icon_tag_status_un_confirmed)
            holder.setVisible(R.id.btnShowAndConfirm, true)
        } else {
            ivHasReceived.visibility = View.GONE
            holder.setGone(R.id.btnShowAndConfirm, true)
        }
        val adviceFlowLayout = holder.getView<TagFlowLayout>(R.id.adviceFlowLayout)
        penetrateClick(adviceFlowLayout, this, holder)
        adviceFlowLayout.showInterveneTypeDataOnlyShow(item.interveneList)
    }
}
