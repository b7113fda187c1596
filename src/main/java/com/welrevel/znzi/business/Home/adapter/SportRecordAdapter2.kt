/*
 * Binds GeneralSportDataBean records into sport rows with an image, a name, an optional time and
 * calories. Each row also has a delete icon registered as a child click view, so the adapter's
 * child click listener receives its taps. isShowDel controls that icon for every row except
 * records whose id equals DATA_SOURCE_PHONE, which never show it.
 */
package com.welrevel.znzi.business.Home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.business.phy.bean.GeneralSportDataBean
import com.welrevel.znzi.business.phy.view.sport.SportCommon
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.maybeEmpty

/**
 * 运动记录 列表adapter
 */

class SportRecordAdapter2(data: MutableList<GeneralSportDataBean>) :
    BaseQuickAdapter<GeneralSportDataBean, BaseViewHolder>(R.layout.recycleview_item_sport_2, data) {

    init {
        addChildClickViewIds(R.id.ivDelete)
    }

    /**
     * Read on each convert, so a change affects rows only after they are bound again.
     */
    var isShowDel = true

    override fun convert(holder: BaseViewHolder, item: GeneralSportDataBean) {
        holder.getView<ImageView>(R.id.ivSportImg).load(BaseUrl.imgBaseUrl + item.sportImg)
        holder.getView<TextView>(R.id.tvSportName).text = item.sportName
        // A null or empty recordTime hides the time view; otherwise it is shown again, because a
        // recycled holder may still carry the hidden state of an earlier row.
        if(item.recordTime.isNullOrEmpty()){
            holder.setGone(R.id.tvSportTime, true)
        }else{
            holder.setGone(R.id.tvSportTime, false)
            SportCommon.setTime(holder.getView<TextView>(R.id.tvSportTime), item.recordTime)
        }
        SportCommon.caloriesFormat01(holder.getView<TextView>(R.id.tvSportCalories), item.val2.maybeEmpty("0"))
        //该数据来源的记录不展示删除按钮
        if (item.id != DATA_SOURCE_PHONE) {
            holder.setGone(
                R.id.ivDelete,
                !isShowDel
            )
        } else {
            holder.setGone(R.id.ivDelete, true)
        }
    }

    companion object {
         private const val DATA_SOURCE_PHONE = "2020120810101010"
    }
}
