/*
 * Binds one medical record per row: a colored type tag chosen from the type code, the inspection
 * date, the description and up to two images. BaseQuickAdapter calls convert for each item. Each
 * image path is joined to BaseUrl.imgBaseUrl before it goes to the LinearImageView.
 */
package com.welrevel.znzi.business.Home.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.business.Home.bean.NewUserReportBean.DataBean
import com.welrevel.znzi.business.Home.widget.LinearImageView

class UserMedicalRecordAdapter(data: MutableList<DataBean>) :
    BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.recycleview_item_user_medical_record, data) {
    override fun convert(holder: BaseViewHolder, item: DataBean) {
        // Codes 1 to 4 each set the label, background and text color, and 4 repeats the styling of
        // 1. A null or any other code sets none of them.
        when (item.type) {
            "1" -> {
                holder.setText(R.id.tvTypeTitle, "体检报告")
                holder.setBackgroundResource(R.id.tvTypeTitle, R.drawable.body_check_report)
                holder.setTextColor(R.id.tvTypeTitle, Color.parseColor("#FF1E8EE6"))
            }
            "2" -> {
                holder.setText(R.id.tvTypeTitle, "化验单")
                holder.setBackgroundResource(R.id.tvTypeTitle, R.drawable.hua_yan_dan)
                holder.setTextColor(R.id.tvTypeTitle, Color.parseColor("#FF13A59E"))
            }
            "3" -> {
                holder.setText(R.id.tvTypeTitle, "病历")
                holder.setBackgroundResource(R.id.tvTypeTitle, R.drawable.bing_li)
                holder.setTextColor(R.id.tvTypeTitle, Color.parseColor("#FFD5694F"))
            }
            "4" -> {
                holder.setText(R.id.tvTypeTitle, "体检报告")
                holder.setBackgroundResource(R.id.tvTypeTitle, R.drawable.body_check_report)
                holder.setTextColor(R.id.tvTypeTitle, Color.parseColor("#FF1E8EE6"))
            }
        }
        holder.setText(R.id.tvTime, item.inspectionDate)
        holder.setText(R.id.tvDesc, item.description)

        val imgList = item.imgList
        // A null or empty list hides the image row, so the other branch must make it visible again
        // when a holder is reused.
        if (imgList.isNullOrEmpty()) {
            holder.setVisible(R.id.rvImgList, false)
        } else {
            holder.setVisible(R.id.rvImgList, true)

            val rvImgList = holder.getView<LinearImageView>(R.id.rvImgList)
            // Paths are joined by plain string concatenation. For example, three paths give three
            // full URLs, of which only the first two are passed on.
            val imgRes = imgList.map { BaseUrl.imgBaseUrl + it.imgPath }
            // at most the first two images are shown
            rvImgList.setData(if (imgRes.size > 2) listOf(imgRes.first(), imgRes[1]) else imgRes)
        }
    }


}
