/*
 * Binds driver advice entries. Type 1 gets the "daily reminder" icon, title and green colour;
 * every other type is shown as an "abnormal intervention" in red. Expiry is decided by
 * checkDateIsExpired and drives both the confirm button and the status badge.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.DriverExhortBean.Data
import com.welrevel.znzi.utils.ktx.visible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DriverAdviceAdapter(data: MutableList<Data>) :
    BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_driver_advice, data) {

    /**
     * Today's date is formatted with this shared pattern, and the result is compared as a string
     * to item.date.
     */
    val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    override fun convert(holder: BaseViewHolder, item: Data) {

        val isExprie = checkDateIsExpired(item.date)

        val adviceIcon = holder.getView<ImageView>(R.id.ivAdviceIcon)
        adviceIcon.setImageResource(
            if (item.type == 1) R.mipmap.icon_message_small else R.mipmap.icon_warring_small
        )

        val adviceTitle =  holder.getView<TextView>(R.id.tvAdviceTitle)
        val tip_text = if (item.type == 1) "日常叮嘱" else "异常干预"
        adviceTitle.text = tip_text

        adviceTitle.setTextColor(
            Color.parseColor(
                if (item.type == 1) "#FF3B9418" else "#FFC92A1E"
            )
        )

        holder.getView<TextView>(R.id.tvAdviceContent).text = item.content

        val showAndConfirm = holder.getView<TextView>(R.id.btnShowAndConfirm)
        // The confirm button appears only when all three hold: status is "1", the item is dated
        // today, and the global operate-permission flag is set.
        if (item.status == "1" && !isExprie &&
            GlobalApp.getInstance().isHaveOperatePermission) {
            showAndConfirm.visible(true)
        } else {
            showAndConfirm.visible(false)
        }

        // Statuses "2" and "3" take priority over expiry, while expiry outranks "1". A non-expired
        // item with any other status gets null.
        val statusIcon: Int? = if (item.status == "2") {
            R.mipmap.icon_tag_status_confirmed
        } else if (item.status == "3") {
            R.mipmap.icon_tag_status_reject_go
        } else if (isExprie) {
            R.mipmap.icon_tag_status_expired
        } else if (item.status == "1") {
            R.mipmap.icon_tag_status_un_confirmed
        } else {
            null
        }
        val status = holder.getView<ImageView>(R.id.ivAdviceStatus)
        // When statusIcon is null, the ImageView is neither cleared nor hidden, so it keeps
        // whatever image it already had.
        statusIcon?.let {
            status.setImageResource(it)
        }
    }

    /**
     * Any mismatch with today's yyyyMMdd string counts as expired. That includes past days, future
     * days and a null date.
     */
    private fun checkDateIsExpired(date: String?): Boolean {
        return simpleDateFormat.format(Date()) != date
    }
}
