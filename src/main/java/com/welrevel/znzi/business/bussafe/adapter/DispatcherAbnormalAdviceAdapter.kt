/*
 * Binds each row of the dispatcher's abnormal-advice list, and the constructor's adviceType drives
 * every branch in it. That value picks whether the advice-status badge shows, whether tags come
 * from the day or week report helper, and the action button's visibility, caption and icon.
 * convert first calls changeViewWithAdviceType to set baseline visibility, then overrides parts of
 * that baseline per type, so the order of those two steps matters. The button is registered as a
 * child-click view, so taps reach the adapter's child-click listener rather than being handled
 * here.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tsy.sdk.acache.ACache
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.DispatcherWeekAbnormalAdviceBean.DataBean.ListBean
import com.welrevel.znzi.business.bussafe.help.setDayReportTagDataWithAbnormalStatus
import com.welrevel.znzi.business.bussafe.help.setWeekReportTagDataWithAbnormalStatus
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.utils.ktx.penetrateClick
import com.welrevel.znzi.utils.ktx.setRelativeDrawables
import com.welrevel.znzi.utils.ktx.visible

class DispatcherAbnormalAdviceAdapter(
    data: MutableList<ListBean>, private val adviceType: Int, private val level: String = ""
) : BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_dispatcher_abnormal_advice, data) {
    /**
     * Only the secondary constructor sets this. It is read only for adviceType 0, where it must
     * contain the cached role name for the button to appear.
     */
    private var userAbnormal: String? = ""

    init {
        // Without this registration, taps on btnAdviceAction would not be delivered to the
        // adapter's child-click listener.
        addChildClickViewIds(R.id.btnAdviceAction)
    }

    constructor(
        data: MutableList<ListBean>, adviceType: Int, level: String = "", userAbnormal: String?
    ) : this(data, adviceType, level) {
        this.userAbnormal = userAbnormal
    }

    override fun convert(holder: BaseViewHolder, item: ListBean) {
        // Must run before the type-specific code below. For types 1 and 2 it shows the badge,
        // which is hidden again if adviceStatus is unmapped. For type 0 it shows the button, which
        // the role check then narrows. For 1001 it hides the button, which is re-shown further
        // down.
        changeViewWithAdviceType(holder, adviceType)
        holder.getView<TextView>(R.id.tvDriverName).text = item.name.maybeEmpty()
        holder.getView<TextView>(R.id.tvBusNumber).text = item.officeName.maybeEmpty()
        holder.getView<TextView>(R.id.tvPhoneNumber).text = item.mobile.maybeEmpty()

        if (adviceType == 1 || adviceType == 2) {
            // Only "0", "1" and "2" map to a badge. Any other status, including null, yields null
            // and hides the ImageView.
            val statusIcon: Int? = when (item.adviceStatus) {
                "0" -> R.mipmap.icon_tag_status_un_duty // 未接单
                "1" -> R.mipmap.icon_tag_status_un_confirmed // 未确认
                "2" -> R.mipmap.icon_tag_status_confirmed // 已确认
                else -> null
            }
            val status = holder.getView<ImageView>(R.id.ivAdviceStatus)
            statusIcon?.let {
                status.visible(true)
                status.setImageResource(it)
            } ?: status.visible(false)
        }

        val flowLayout = holder.getView<TagFlowLayout>(R.id.tflAdviceReason)
        flowLayout.penetrateClick(this, holder)
        // Only adviceType 1001 renders tags through the day-report helper; every other type uses
        // the week-report variant.
        if (adviceType == 1001) {
            flowLayout.setDayReportTagDataWithAbnormalStatus(item.busAbnormalDataList)
        } else {
            flowLayout.setWeekReportTagDataWithAbnormalStatus(item.busAbnormalDataList)
        }
        val action = holder.getView<Button>(R.id.btnAdviceAction)
        when(adviceType) {
            0 -> {
                // Visible only when userAbnormal contains the role name cached under
                // "user_role_en_name". A null userAbnormal gives null, which is not true, so the
                // button is hidden.
                action.visible (userAbnormal?.contains(
                    ACache.get(GlobalApp.getInstanceContext()).getAsString("user_role_en_name")
                ) == true)
            }

            1001 -> {
                action.visible(true)
            }

            else -> {
                action.visible(false)
            }
        }
        // Both drawables are loaded on every bind, though only one is used for a given type.
        val smallIcon = ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.mipmap.icon_touch_small)
        val smallFace = ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.mipmap.icon_bell_face_white_small)
        // 1001 rows get the "view" caption with the touch icon; all others get the "intervene"
        // caption with the bell-face icon, each spaced by the size10 dimension.
        if (adviceType == 1001) {
            action.text = "点击查看"
            action.setRelativeDrawables(smallIcon,null,null, null, ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size10))
        } else {
            action.text = "点击干预"
            action.setRelativeDrawables(smallFace,null,null, null, ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size10))
        }
    }
    
    private fun changeViewWithAdviceType(viewHolder: BaseViewHolder, type: Int) {
        val iconStatus = viewHolder.getView<ImageView>(R.id.ivAdviceStatus)
        val btnAction = viewHolder.getView<Button>(R.id.btnAdviceAction)
        when (type) {
            0 -> {
                iconStatus.visible(false)
                btnAction.visible(true)
            }
            1, 2 -> {
                iconStatus.visible(true)
                btnAction.visible(false)
            }
            else -> {
                iconStatus.visible(false)
                btnAction.visible(false)
            }
        }
    }
    
}
