/*
 * Binds each advice search result into a list row, and the advice type string drives nearly every
 * branch: "0" is pending intervention, "1" is intervened and "2" is daily reminder. The layout
 * variant comes first from changeViewWithAdviceType; the status label, serious flag, abnormal
 * tags, two action buttons and the driver summary line are then set on top of it. The
 * constructor's level is checked with checkAccess to gate both buttons, and the intervene button
 * also needs the app-wide operate permission. Most toggles set both VISIBLE and GONE, so a
 * recycled row does not keep the previous item's state.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.business.Behavior.other.checkAccess
import com.welrevel.znzi.business.bussafe.bean.OnDutyAdviceSearchBean
import com.welrevel.znzi.business.bussafe.help.changeViewWithAdviceType
import com.welrevel.znzi.business.bussafe.help.setAdviceConfirmStatusLabel
import com.welrevel.znzi.business.bussafe.help.setDriverOverviewInfo
import com.welrevel.znzi.business.bussafe.help.setTagDataWithAbnormalStatus
import com.welrevel.znzi.business.bussafe.help.checkUncollected
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.view.ScrollTextView

/**
 * 在岗建议-检索适配器
 *
 */
class OnDutyAdviceSearchAdapter(
    data: MutableList<OnDutyAdviceSearchBean.DataBean>,
    private val level: String? = ""
) :
    BaseQuickAdapter<OnDutyAdviceSearchBean.DataBean, BaseViewHolder>(R.layout.item_on_duty_advice_search, data) {

    /**
     * Called for each bound row; the same holder may have shown a different type before, which is
     * why every button and flag below is set on each call.
     */
    override fun convert(holder: BaseViewHolder, item: OnDutyAdviceSearchBean.DataBean) {
        val type = item.type

        // 根据建议类型设置视图
        changeViewWithAdviceType(holder, type)

        // "已干预"和"日常叮嘱"显示确认状态标签
        if ("1" == type || "2" == type) {
            // Only types "1" and "2" get a confirm-status label from item.status; type "0" keeps
            // whatever changeViewWithAdviceType put on ivAdviceType.
            holder.getView<ImageView>(R.id.ivAdviceType)
                .setAdviceConfirmStatusLabel(item.status)
        }

        // "待干预"或"已干预"且严重等级为"1"时显示["严重"]警示
        holder.getView<View>(R.id.ivSeriousFlag)
            .run {
                // The flag needs both conditions: for example, type "2" with seriousLevel "1"
                // stays GONE, while type "0" with seriousLevel "1" is VISIBLE.
                visibility = if (type == "0" || type == "1") {
                    if (item.seriousLevel == "1") View.VISIBLE else View.GONE
                } else View.GONE
            }


        // 技术标签：在"日常叮嘱"情况下隐藏
        val tagFlowLayout: TagFlowLayout = holder.getView(R.id.tagFlowLayout)
        if ("2" == type) {
            tagFlowLayout?.visibility = View.GONE
        } else {
            tagFlowLayout?.visibility = View.VISIBLE
            /*传递点击事件给父级*/
            CommonUtil.penetrateClick(tagFlowLayout, this, holder)
            // The tag list is built from the abnormal data list together with the blood pressure,
            // temperature and alcohol flags and adviceApp, and is then rendered with per-status
            // styling.
            val lists = checkUncollected(
                item.busAbnormalDataList,
                item.bloodPressFlag,
                item.temperatureFlag,
                item.alcoholMeasureFlag,
                item.adviceApp
            )
            tagFlowLayout.setTagDataWithAbnormalStatus(lists)
        }

        // "待干预"且有权限时显示调休按钮
        val btnAdviceAction: Button? = holder.getView(R.id.btnRestAction)
        if ("0" == type) {
            // level defaults to an empty string, so checkAccess runs on it even when the caller
            // passes no level.
            val apply = level?.checkAccess()!!
            if (apply) {
                btnAdviceAction?.visibility = View.VISIBLE

                // delFlag 为"1"时显示撤销调休，否则显示设为已调休
                if ("1" == item.delFlag) {
                    btnAdviceAction!!.background =
                        btnAdviceAction!!.resources.getDrawable(R.drawable.shape_border_dark_1)
                    btnAdviceAction!!.setTextColor(btnAdviceAction!!.resources.getColor(R.color.COLOR_333333))
                    btnAdviceAction!!.text = "撤销调休"
                } else {
                    btnAdviceAction!!.background =
                        btnAdviceAction!!.resources.getDrawable(R.drawable.btn_shap_grid_blue)
                    btnAdviceAction!!.setTextColor(btnAdviceAction!!.resources.getColor(R.color.colorWhite))
                    btnAdviceAction!!.text = "设为已调休"
                }


            } else {
                btnAdviceAction?.visibility = View.GONE
            }
        } else {
            btnAdviceAction?.visibility = View.GONE
        }

        // "待干预"且有权限和操作权限时显示干预按钮
        val btnSplitAdviceAction: Button? = holder.getView(R.id.btnAdviceAction)
        if ("0" == type) {
            // Both checks must pass; for example, access granted without operate permission hides
            // the intervene button while the rest button above can still show.
            if (level?.checkAccess()!! && GlobalApp.getInstance().isHaveOperatePermission) {
                btnSplitAdviceAction?.visibility = View.VISIBLE
            } else {
                btnSplitAdviceAction?.visibility = View.GONE
            }
        } else {
            btnSplitAdviceAction?.visibility = View.GONE
        }

        // 根据建议类型在电话后追加状态文字
        val tvTime = holder.getView<ScrollTextView>(R.id.tvSteeringGearStatus)
        // name stays empty for any type outside "0" to "2", so only the bare phone text is shown.
        var name = ""
        when (type) {
            "0" -> {
                name = "  ("
                name += "异常待干预"
                name += ")"
            }

            "1" -> {
                name = "  ("
                name += "异常已干预"
                name += ")"
            }

            "2" -> {
                name = "  ("
                name += "日常叮嘱"
                name += ")"
            }
        }
        // The suffix goes after maybeEmpty's result, so even an empty phone still gets it; type
        // "1" appends "  (异常已干预)".
        tvTime.setDriverOverviewInfo(
            CommonUtil.maybeEmpty(item.name),
            CommonUtil.maybeEmpty(item.officeName),
            CommonUtil.maybeEmpty(item.userPhone) + name
        )
    }
}
