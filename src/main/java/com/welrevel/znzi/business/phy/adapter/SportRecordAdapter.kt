/*
 * Binds sport record rows with image, name, recorded time and calories, inside a swipe-menu
 * layout. Two public flags control swiping and the more icon for every row, and convert reads them
 * on each bind.
 */
package com.welrevel.znzi.business.phy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.business.phy.bean.GeneralSportDataBean
import com.welrevel.znzi.business.phy.view.sport.SportCommon
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp

class SportRecordAdapter(data: MutableList<GeneralSportDataBean>) :
    BaseQuickAdapter<GeneralSportDataBean, BaseViewHolder>(R.layout.item_sport_record, data) {
    /**
     * Changing either flag affects only rows bound afterwards, so visible rows need a rebind such
     * as notifyDataSetChanged.
     */
    var isSwipeEnable = true
    var isShowMoreMenu = true
    override fun convert(holder: BaseViewHolder, item: GeneralSportDataBean) {
        val sportImg: ImageView = holder.getView(R.id.imgSport)
        GlideHelp.load(sportImg, BaseUrl.imgBaseUrl + item.sportImg)
        val sportName: TextView = holder.getView(R.id.tvSportName)
        sportName.text = item.sportName
        val sportTime: TextView = holder.getView(R.id.tvSportTime)
        SportCommon.setTime(sportTime, item.recordTime)
        val calories: TextView = holder.getView(R.id.tvSportCalories)
        // Calories come from val2, with "0" given to maybeEmpty as the fallback value before
        // formatting.
        SportCommon.caloriesFormat01(calories, CommonUtil.maybeEmpty(item.val2, "0"))
        val swipeMenuLayout: SwipeMenuLayout = holder.getView(R.id.swipeMenuLayout)
        swipeMenuLayout.setSwipeEnable(isSwipeEnable)
        val imgMore: ImageView = holder.getView(R.id.imgSportMore)
        // A hidden icon uses GONE, so it takes no space in the row.
        imgMore.visibility = if (isShowMoreMenu) View.VISIBLE else View.GONE
    }
}
