/*
 * Binds rest-scheduling rows with the team, driver, rest status and action controls, all keyed on
 * item.status. Status "1" shows gray "未休假" and the set-rest button and hides the extend/cancel
 * layout; any other status shows green rest text with dates, hides that button and shows actionLl.
 * Each action button is registered as a child click, so the host reacts by view id.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.SetRestBean
import com.welrevel.znzi.utils.ktx.CommonUtil

/**
 * 设置排休 adapter
 *
 */
class SetRestAdapter(data: MutableList<SetRestBean.dataBean>) :
    BaseQuickAdapter<SetRestBean.dataBean, BaseViewHolder>(R.layout.item_set_rest, data) {

    /**
     * Registering the three ids once here lets the host's child-click listener tell set-rest,
     * delay and cancel apart by view id.
     */
    init {
        addChildClickViewIds(R.id.restBtnAction)
        addChildClickViewIds(R.id.delayBtnAction)
        addChildClickViewIds(R.id.cancelBtnAction)
    }

    override fun convert(holder: BaseViewHolder, item: SetRestBean.dataBean) {
        /*team*/
        val tvTeam = holder.getView<TextView>(R.id.tvTeam)
        CommonUtil.setTextOrNull(tvTeam, item.officeName)

        /*司机*/
        val tvDriverName = holder.getView<TextView>(R.id.tvDriverName)
        CommonUtil.setTextOrNull(tvDriverName, item.userName)

        /*排休状态*/
        val tvRestStatus = holder.getView<TextView>(R.id.tvRestStatus)
        // Any status other than "1", including null, takes the rested branch.
        if (item.status == "1") {
            /*未休假*/
            CommonUtil.setTextOrNull(tvRestStatus, "未休假")
            tvRestStatus.setTextColor(Color.parseColor("#333333"))
        } else {
            // The begin and end dates go on a second line joined by 到, as raw strings with no date
            // formatting.
            CommonUtil.setTextOrNull(tvRestStatus, "已休假" + "\n" + item.beginDate + "到" + item.endDate)
            tvRestStatus.setTextColor(Color.parseColor("#1ec31f"))
        }

        /*设为休假*/
        val restBtnAction = holder.getView<Button>(R.id.restBtnAction)
        // This uses the same test as the status text, so the set-rest button and actionLl are
        // always opposite: exactly one of them is visible in each row.
        if (item.status == "1") {
            /*未休假*/
            restBtnAction?.visibility = View.VISIBLE
        } else {
            restBtnAction?.visibility = View.GONE
        }

        /*延长取消*/
        val actionLl = holder.getView<LinearLayout>(R.id.actionLl)
        if (item.status == "1") {
            /*未休假*/
            actionLl?.visibility = View.GONE
        } else {
            actionLl?.visibility = View.VISIBLE
        }
    }

}
