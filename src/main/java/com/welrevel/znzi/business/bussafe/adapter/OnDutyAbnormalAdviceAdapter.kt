/*
 * Binds one on-duty abnormal advice row. The adapter-wide adviceType, isHistory and the two role
 * strings decide which views appear, while each item supplies its record date, driver details,
 * abnormal data and flags. The record date is compared with today's date first, and that isToday
 * result then drives the layout switch, the status image, the rest-day button and the advice
 * button. Role checks compare the stored role strings against a role name read from ACache on each
 * bind.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tsy.sdk.acache.ACache
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.OnDutyAbnormalAdviceBean.DataBean
import com.welrevel.znzi.business.bussafe.help.changeViewWithAdviceType
import com.welrevel.znzi.business.bussafe.help.checkUncollected
import com.welrevel.znzi.business.bussafe.help.setAdviceConfirmStatusLabel
import com.welrevel.znzi.business.bussafe.help.setDriverOverviewInfo
import com.welrevel.znzi.business.bussafe.help.setTagDataWithAbnormalStatus
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.equals
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.penetrateClick
import com.welrevel.znzi.view.ScrollTextView

class OnDutyAbnormalAdviceAdapter(
    data: MutableList<DataBean>,
    private val adviceType: String,
    private val isHistory: Boolean = false,
    private val level: String = "",
) : BaseQuickAdapter<DataBean, BaseViewHolder>(
    R.layout.item_on_duty_abnormal_advice, data
) {
    /**
     * These keep their initial values when the primary constructor is used; only the secondary
     * constructor below assigns them, and both are read again on every bind.
     */
    private var userRole: String? = ""
    private var userDailyRole: String? = ""

    constructor(
        data: MutableList<DataBean>,
        adviceType: String,
        isHistory: Boolean = false,
        level: String = "",
        userRole: String?,
        userDailyRole: String?,
    ) : this(data, adviceType, isHistory, level) {
        this.userRole = userRole
        this.userDailyRole = userDailyRole
    }

    override fun convert(
        holder: BaseViewHolder,
        item: DataBean,
    ) {
        // Today is formatted as yyyyMMdd, so isToday holds only when recordDate uses the same
        // pattern and equals it exactly.
        val isToday = CommonUtil.equals(
            item.recordDate.maybeEmpty(),
            Utils.getNowDate("yyyyMMdd")
        )
        changeViewWithAdviceType(holder, adviceType, isToday)
        val tvDriverInfo = holder.getView<ScrollTextView>(R.id.tvDriverInfo)
        // History lists show the record date in place of the driver's name, office and phone.
        if (isHistory) {
            tvDriverInfo.setText(
                DateSwitchUtils.getStandardDateByLong(
                    getAppContext(),
                    item.recordDate,
                    DateSwitchType.LONG
                )
            )
        } else {
            tvDriverInfo.setDriverOverviewInfo(
                item.userName.maybeEmpty(),
                item.officeName.maybeEmpty(),
                item.userPhone.maybeEmpty()
            )
        }

        // 建议状态
        val ivReceivedOrConfirm = holder.getView<ImageView>(R.id.ivHasReceived)
        // adviceType is fixed for the adapter, so every row takes the same branch. For "1" the
        // label depends on adviceStatus, isToday and isHistory. For "0" a past record gets the
        // expired image and a current one hides it.
        if ("1" == adviceType) {
            //待确认
            ivReceivedOrConfirm.setAdviceConfirmStatusLabel(item.adviceStatus, isToday, isHistory)
        } else if ("0" == adviceType) {
            //过期
            if (!isToday) {
                ivReceivedOrConfirm.visibility = View.VISIBLE
                ivReceivedOrConfirm.setImageResource(R.mipmap.icon_tag_status_expired)
            } else {
                ivReceivedOrConfirm.visibility = View.GONE
            }
        }
        // The reason tags come from checkUncollected, which takes the abnormal data list together
        // with the blood pressure, temperature and alcohol flags and adviceApp before the tags are
        // drawn.
        val tflReasonDesc = holder.getView<TagFlowLayout>(R.id.tflReasonDesc)
        penetrateClick(tflReasonDesc, this, holder)
        val reasonBeans = checkUncollected(
            item.busAbnormalDataList, item.bloodPressFlag,
            item.temperatureFlag, item.alcoholMeasureFlag, item.adviceApp
        )
        tflReasonDesc.setTagDataWithAbnormalStatus(reasonBeans)
        val btnReset = holder.getView<Button>(R.id.btnReset)
        // This block sets btnReset only when adviceType is "0"; for other types its visibility is
        // left as the layout or earlier calls set it.
        if ("0" == adviceType) {
            //过期
            if (!isToday) {
                btnReset.visibility = View.GONE
            } else {
                //除过期标签外的建议操作
                var isDriver = false
                //有司机权限才能设置司机的调休状态
                if (userDailyRole != null) {
                    // The driver check is a substring test of userDailyRole against the cached
                    // role name. A null userDailyRole leaves isDriver false, so the button stays
                    // hidden.
                    isDriver = userDailyRole!!.contains(
                        ACache.get(GlobalApp.getInstanceContext())
                            .getAsString("user_role_en_name")
                    )
                }
                if (isDriver) {
                    btnReset.visibility = View.VISIBLE
                    //已调休
                    if ("1" == item.delFlag) {
                        // A delFlag of "1" marks the record as already set to rest day, so the
                        // button offers to undo it with a dark border and dark text. Any other
                        // value shows the blue button that sets it.
                        btnReset.background =
                            btnReset.resources.getDrawable(R.drawable.shape_border_dark_1)
                        btnReset.setTextColor(btnReset.resources.getColor(R.color.COLOR_333333))
                        btnReset.text = "撤销调休"
                    } else {
                        btnReset.background =
                            btnReset.resources.getDrawable(R.drawable.btn_shap_grid_blue)
                        btnReset.setTextColor(btnReset.resources.getColor(R.color.colorWhite))
                        btnReset.text = "设为已调休"
                    }
                } else {
                    btnReset.visibility = View.GONE
                }
            }
        }


        // 建议操作按钮：当天、角色匹配且有操作权限时显示
        var isAdvice = false
        val btnAdvice = holder.getView<Button>(R.id.btnAdviceAction)
        if ("0" == adviceType) {
            //过期
            if (!isToday) {
                btnAdvice.visibility = View.GONE
            } else {
                // roleMatched is computed only for the log line below and does not affect
                // visibility.
                val roleMatched = userRole?.contains(
                    ACache.get(GlobalApp.getInstanceContext())
                        .getAsString("user_role_en_name")
                )
                Log.i("btnAdvice userRole", roleMatched.toString())
                Log.i(
                    "btnAdvice Permission",
                    GlobalApp.getInstance().isHaveOperatePermission.toString()
                )
                // Example: with adviceType "0", a record from today, a userRole containing the
                // cached role name and isHaveOperatePermission true, the button is shown. A null
                // userRole, a past record, a missing permission or any other adviceType hides it.
                if (userRole != null) {
                    isAdvice = userRole!!.contains(
                        ACache.get(GlobalApp.getInstanceContext())
                            .getAsString("user_role_en_name")
                    )
                }
                if (isAdvice) {
                    //有权限，是当天的就可以操作，过期的不能操作
                    if (GlobalApp.getInstance().isHaveOperatePermission) {
                        btnAdvice.visibility = View.VISIBLE
                    } else {
                        btnAdvice.visibility = View.GONE
                    }
                } else {
                    btnAdvice.visibility = View.GONE
                }
            }
        } else {
            btnAdvice.visibility = View.GONE
        }

        // 是否设置为重大事件
        val viewIsSerious = holder.getView<View>(R.id.ivSeriousFlag)
        // Only a seriousLevel of "1" shows the serious-event flag; every other value, null
        // included, hides it, so recycled rows do not keep it.
        viewIsSerious.visibility = if ("1" == item.seriousLevel) View.VISIBLE else View.GONE
    }
}
