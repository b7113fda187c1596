/*
 * Renders driver health portrait items through BaseQuickAdapter. Each row gets a numbered line
 * with the name and offices, plus a TagFlowLayout of suggestion tags. When the suggestion list is
 * null or empty, tvNone is shown instead of the tags. convert drives both helpers on every bind,
 * and the tag colours depend on each suggestion's type.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.business.bussafe.bean.DriverHealthPortraitData
import com.welrevel.znzi.business.bussafe.bean.UserSuggestList
import com.welrevel.znzi.business.bussafe.help.formatHealthLabelTrend
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.ResourceCompat

class DriverHealthPortraitAdapter(data: MutableList<DriverHealthPortraitData.HealthInfo>) :
    BaseQuickAdapter<DriverHealthPortraitData.HealthInfo, BaseViewHolder>(
        R.layout.item_driver_health_portrait, data
    ) {
    override fun convert(holder: BaseViewHolder, item: DriverHealthPortraitData.HealthInfo) {
        // getItemPosition is zero-based, so the line shows position + 1.
        showUserInfo(holder.getView(R.id.tvUserInfo), item, getItemPosition(item))
        val flLabel = holder.getView<TagFlowLayout>(R.id.flLabel)
        val tvNone = holder.getView<TextView>(R.id.tvNone)
        val healthPortraitLabelList = item.userSuggestList
        // Both views are toggled on every bind because holders are recycled between items with and
        // without suggestions.
        if (healthPortraitLabelList.isNullOrEmpty()) {
            tvNone.visibility = View.VISIBLE
            flLabel.visibility = View.GONE
        } else {
            tvNone.visibility = View.GONE
            flLabel.visibility = View.VISIBLE
            // CommonUtil.penetrateClick receives the flow layout, this adapter and the holder
            // before the tags are set.
            CommonUtil.penetrateClick(flLabel, this, holder)
            setHealthPortraitLabelData(flLabel, healthPortraitLabelList)
        }
    }

    /**
     * 主动健康画像用户数据
     */

    private fun showUserInfo(tvNote: TextView, data: DriverHealthPortraitData.HealthInfo, index: Int) {
        // Text is appended to the builder, and nothing reaches tvNote until create() runs.
        val mSpan = SpanUtils.with(tvNote)
        //姓名 index
        val arrayStr = arrayOf(data.name)
        // The array holds only the name, so the number prefix is written only when the name is
        // non-blank. Index 0 with name "A" gives "1. A  ".
        for (str in arrayStr) {
            if (!str.isNullOrBlank()) {
                mSpan.append("${index + 1}. ").append(str).append("  ")
            }
        }
        //部门，最后一项后不加空格
        val arrayNum = arrayOf(data.officeName1, data.officeName2, data.officeName3)
        // The separator depends on array position, so only officeName3 gets no trailing spaces.
        // "X", "Y", "Z" gives "X  Y  Z".
        for ((i, num) in arrayNum.withIndex()) {
            if (!num.isNullOrBlank()) {
                mSpan.append(num)
                if (i < arrayNum.lastIndex) mSpan.append("  ")
            }
        }

        mSpan.create()
    }

    /**
     * 方案列表
     */
    private fun setHealthPortraitLabelData(tagFlowLayout: TagFlowLayout, data: MutableList<UserSuggestList>) {

        // A new TagAdapter with fresh TextViews is built and assigned on each bind, replacing the
        // previous adapter.
        val adapterLabel = object : TagAdapter<UserSuggestList>(data) {
            override fun getView(parent: FlowLayout, position: Int, tag: UserSuggestList?): TextView {
                val tagView = TextView(tagFlowLayout.context)
                // tag may be null, in which case null trend and value are passed to
                // formatHealthLabelTrend.
                tagView.formatHealthLabelTrend(tag?.suggestTrend, tag?.suggestValue)
                // getDimension returns pixels, so the size unit is COMPLEX_UNIT_PX.
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResourceCompat.getResources().getDimension(R.dimen.size10))
                // Type "2" gets the orange style, and any other type, including a null tag, gets
                // the amber style. The fill colours start with alpha 1a, about 10% opacity.
                if ("2" == tag?.type) {
                    tagView.setTextColor(Color.parseColor("#FF7100"))
                    val shape1 = GradientDrawable()
                    shape1.setStroke(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size1), Color.parseColor("#ff8c00"))
                    shape1.shape = GradientDrawable.RECTANGLE
                    shape1.setColor(Color.parseColor("#1aff9800"))
                    shape1.cornerRadius = ResourceCompat.getResources().getDimension(R.dimen.size1)
                    tagView.background = shape1
                } else {
                    tagView.setTextColor(Color.parseColor("#FFA100"))
                    val shape2 = GradientDrawable()
                    shape2.setStroke(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size1), Color.parseColor("#FFB800"))
                    shape2.shape = GradientDrawable.RECTANGLE
                    shape2.setColor(Color.parseColor("#1aFFD800"))
                    shape2.cornerRadius = ResourceCompat.getResources().getDimension(R.dimen.size1)
                    tagView.background = shape2
                }
                // The horizontal padding uses size4 and the vertical padding uses size1.
                val ph = ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size4)

                val pv = ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size1)

                tagView.setPadding(ph, pv, ph, pv)
                // MarginLayoutParams carries right and bottom margins of size4, which space the
                // tags apart in the flow layout.
                val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.rightMargin = ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size4)
                lp.bottomMargin = ResourceCompat.getResources().getDimensionPixelSize(R.dimen.size4)
                tagView.layoutParams = lp
                return tagView

            }
        }

        tagFlowLayout.adapter = adapterLabel
    }
}
