/*
 * Binds the smoke-and-drink card for view type 259 from a LifestyleNoteData. The smoke area and
 * the drink area are toggled independently by isShowSmoke and isShowDrink, and values are written
 * only into an area that is shown. Smoke has a value, a unit and a status label styled by
 * setStandardState, while drink has separate beer, liquor and red wine amounts.
 */
package com.welrevel.znzi.business.reports.adapter.provider.lifestyle

import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.business.reports.bean.lifestyleorday.LifestyleNoteData
import com.welrevel.znzi.business.reports.bean.lifestyleorday.ReportNoteData
import com.welrevel.znzi.business.reports.util.setStandardState
import com.welrevel.znzi.utils.ktx.CommonUtil

class SmokeDrinkItemProvider : BaseItemProvider<ReportNoteData>() {
    override val itemViewType: Int = 259

    override val layoutId: Int = R.layout.item_report_data_grid_type_smoke_drink

    override fun convert(helper: BaseViewHolder, item: ReportNoteData) {
        if (item !is LifestyleNoteData) return
        // 抽烟
        helper.getViewOrNull<View>(R.id.flSmokeRely)?.let {
            // Visible is set explicitly because a recycled holder may carry an area hidden by an
            // earlier item.
            if (item.isShowSmoke) {
                it.isVisible = true
                helper.getViewOrNull<TextView>(R.id.tvSmokeDesc)?.let { tvDesc ->
                    // 数据
                    CommonUtil.setTextOrNull(tvDesc, item.smokeValue)
                }
                helper.getViewOrNull<TextView>(R.id.tvSmokeUnit)?.let { tvUnit ->
                    // 单位
                    CommonUtil.setTextOrGone(tvUnit, item.smokeUnit)
                }
                // 结果
                helper.getViewOrNull<TextView>(R.id.tvSmokeStatus)?.let { tvStatus->
                    val smokeDrinkStandard = item.smokeDrinkStandard
                    // smokeDrinkStandard is the only field behind this label, and a null or blank
                    // value hides it.
                    tvStatus.isVisible = !smokeDrinkStandard.isNullOrBlank()
                    tvStatus.setStandardState(smokeDrinkStandard)
                }
            } else {
                it.isGone = true
                helper.getViewOrNull<TextView>(R.id.tvSmokeStatus)?.let { tv->
                    tv.isGone = true
                }
            }
        }
        // 喝酒
        helper.getViewOrNull<View>(R.id.llDrinkRely)?.let {
            // Drink values are written only when the area is shown; when it is hidden, the three
            // amount views keep whatever text they last had.
            if (item.isShowDrink){
                it.isVisible = true
                // 啤酒摄入量
                helper.getViewOrNull<TextView>(R.id.tvBeerValue)?.let { tvBeerValue->
                    CommonUtil.setTextOrNull(tvBeerValue,item.beerValue)
                }
                // 白酒摄入量
                helper.getViewOrNull<TextView>(R.id.tvLiquorValue)?.let { tvLiquorValue->
                    CommonUtil.setTextOrNull(tvLiquorValue,item.liquorValue)
                }
                // 红酒摄入量
                helper.getViewOrNull<TextView>(R.id.tvRedWineValue)?.let { tvRedWineValue->
                    CommonUtil.setTextOrNull(tvRedWineValue , item.redWineValue)
                }
            }else{
                // Hiding the container is enough here, since the drink area has no separate status
                // label to clear.
                it.isGone = true
            }
        }
    }
}
