/*
 * Binds each sport entry to a row: the image loaded from the image base URL joined with the item's
 * path, the sport name, and a calories line that SportCommon.setContent builds from calories and
 * sport time.
 */
package com.welrevel.znzi.business.phy.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.business.phy.bean.GeneralSportDataBean
import com.welrevel.znzi.business.phy.view.sport.SportCommon
import com.welrevel.znzi.utils.ktx.GlideHelp

class SportAdapter(data: MutableList<GeneralSportDataBean>) :
    BaseQuickAdapter<GeneralSportDataBean, BaseViewHolder>(R.layout.item_sport, data) {
    override fun convert(holder: BaseViewHolder, item: GeneralSportDataBean) {
        val sportImg: ImageView = holder.getView(R.id.imgSport)
        // No separator is added, so sportImg is appended directly after imgBaseUrl.
        GlideHelp.load(sportImg, BaseUrl.imgBaseUrl + item.sportImg)
        val sportName: TextView = holder.getView(R.id.tvSportName)
        sportName.text = item.sportName
        val calories: TextView = holder.getView(R.id.tvCalories)
        SportCommon.setContent(calories, item.calories, item.sportTime)
    }
}
