/*
 * Binds rows of people not yet signed in before work, each with a name, a state button and a
 * selection checkbox. restStatus picks the button text, and the isRole and isToday flags gate the
 * "0" case. isOpenDelete then swaps the button for the checkbox. Button taps reach the child click
 * listener.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tsy.sdk.acache.ACache
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.BusBeforeWorkUnSignBean
import com.welrevel.znzi.utils.ktx.CommonUtil

class DailyBeforeWorkUnSignSituationAdapter(
    data: MutableList<BusBeforeWorkUnSignBean.DataBean>,
    private val level: String,
    private val userRole: String?
) : BaseQuickAdapter<BusBeforeWorkUnSignBean.DataBean, BaseViewHolder>(
    R.layout.item_daily_before_work_unsign_situationm, data
) {

    var isToday: Boolean = false
    var isRole: Boolean = false

    init {
        addChildClickViewIds(
            R.id.tvState
        )
        // isToday starts true here, but it is a public var and can be changed before rows are
        // bound.
        this.isToday = true
        // isRole is true only when userRole contains the cached user_role_en_name, compared
        // case-sensitively. A null userRole gives false.
        this.isRole = userRole?.contains(
            ACache.get(GlobalApp.getInstanceContext()).getAsString("user_role_en_name"), false
        ) ?: false
    }

    override fun convert(holder: BaseViewHolder, item: BusBeforeWorkUnSignBean.DataBean) {
        CommonUtil.setTextOrNull(holder.getView(R.id.tvDriverName), item.name)
        holder.getView<CheckBox>(R.id.cbSelectItem).isChecked = item.isSelected
        // The listener is set again on each bind so that a recycled checkbox toggles the item now
        // shown. It only flips the data and does not rebind the row.
        holder.getView<CheckBox>(R.id.cbSelectItem).setOnClickListener {
            item.isSelected = !item.isSelected
        }
        val tvState = holder.getView<TextView>(R.id.tvState)
        // Both controls are hidden first so that a recycled row shows neither unless a branch
        // below turns one on. Any restStatus other than "0" or "2" leaves both hidden.
        tvState.visibility = View.GONE
        holder.getView<View>(R.id.cbSelectItem).visibility = View.GONE
        val restStatus = item.restStatus
        if ("0" == restStatus) {
            //根据身份显示设为已调休按钮
            if (isRole && isToday) {
                tvState.text = "设为已调休"
                tvState.isSelected = true
                tvState.visibility = View.VISIBLE
                //根据是否开启删除切换选择框与状态按钮
                initCornerDoubleClick(holder, item)

            } else {
                tvState.visibility = View.GONE
            }
        } else if ("2" == restStatus) {
            tvState.visibility = View.VISIBLE
            holder.getView<View>(R.id.cbSelectItem).visibility = View.GONE
            tvState.text = "撤销调休"
            tvState.isSelected = false
        }

    }

    /**
     * This runs only for restStatus "0" when isRole and isToday are both true. It decides which of
     * the two controls that row finally shows.
     */
    private fun initCornerDoubleClick(
        helper: BaseViewHolder,
        item: BusBeforeWorkUnSignBean.DataBean,
    ) {

        //状态显示
        if (item.isOpenDelete) {
            helper.getView<View>(R.id.cbSelectItem).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tvState).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.cbSelectItem).visibility = View.GONE
            helper.getView<TextView>(R.id.tvState).visibility = View.VISIBLE
        }
    }
}
