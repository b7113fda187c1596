/*
 * Binds the lifestyle diet card for view type 257, which holds three independent areas: diet,
 * water and sun exposure. Each area is shown or hidden by its own flag on LifestyleNoteData, and
 * its child views are filled only while it is shown. Value texts go through
 * CommonUtil.setTextOrNull, and the status labels are styled by setStandardState.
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

class DietItemProvider : BaseItemProvider<ReportNoteData>() {
    override val itemViewType: Int = 257

    override val layoutId: Int = R.layout.item_report_data_grid_type_diet

    override fun convert(helper: BaseViewHolder, item: ReportNoteData) {
        // Non-lifestyle items return before any area is touched, leaving the recycled view as it
        // was.
        if (item !is LifestyleNoteData) return
        // 饮食
        helper.getViewOrNull<View>(R.id.flDietArea)?.let {
            // Visibility is set in both branches because the holder may come from an item with the
            // opposite flag; a hidden area's child text is left as it was.
            if (item.isShowDiet) {
                it.isVisible = true
                // 饮食描述
                helper.getViewOrNull<TextView>(R.id.tvDietDesc)?.let { tvDiet ->
                    CommonUtil.setTextOrNull(tvDiet, item.dietDesc)
                }
            } else {
                it.isGone = true
            }
        }
        // 饮水
        helper.getViewOrNull<View>(R.id.flWaterArea)?.let {
            if (item.isShowWater) {
                it.isVisible = true
                // 饮水数据
                helper.getViewOrNull<TextView>(R.id.tvWaterValue)?.let { tvWaterValue ->
                    CommonUtil.setTextOrNull(tvWaterValue, item.waterValue)
                }
                // 饮水状态
                helper.getViewOrNull<TextView>(R.id.tvWaterStatus)?.let { tvWaterStatus ->
                    val waterStandard = item.waterStandard
                    // The status label shows only for a non-blank standard, so null, "" or "  "
                    // hides it; setStandardState is still called with that value.
                    tvWaterStatus.isVisible = !waterStandard.isNullOrBlank()
                    tvWaterStatus.setStandardState(waterStandard)
                }
            } else {
                it.isGone = true
            }

        }
        // 晒太阳
        helper.getViewOrNull<View>(R.id.flSunArea)?.let {
            if (item.isShowSunExposure) {
                it.isVisible = true
                // 晒太阳数据
                helper.getViewOrNull<TextView>(R.id.tvSunExposureValue)?.let { tvSunExposureValue ->
                    CommonUtil.setTextOrNull(tvSunExposureValue, item.sunExposureValue)
                }
                // 晒太阳状态
                helper.getViewOrNull<TextView>(R.id.tvSunExposureStatus)?.let { tvSunExposureStatus ->
                    val sunExposureStandard = item.sunExposureStandard
                    // Same rule as the water status: a null or blank sunExposureStandard hides
                    // this label.
                    tvSunExposureStatus.isVisible = !sunExposureStandard.isNullOrBlank()
                    tvSunExposureStatus.setStandardState(sunExposureStandard)
                }
            } else {
                it.isGone = true
            }
        }
    }
}
