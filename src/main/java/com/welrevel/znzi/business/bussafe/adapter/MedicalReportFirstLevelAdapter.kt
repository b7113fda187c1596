/*
 * Shows each first-level medical report entry as a logo loaded with Glide, its title and an
 * upload-state label taken from filed1.
 */
package com.welrevel.znzi.business.bussafe.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.business.bussafe.bean.MedicalReportMainBean.FirstLevelBean

class MedicalReportFirstLevelAdapter(mData: MutableList<FirstLevelBean>) :
    BaseQuickAdapter<FirstLevelBean, BaseViewHolder>(
        R.layout.recycleview_item_medical_report_first_level,
        mData
    ) {
    /**
     * Built once in init and shared by every bind; the same default head image serves as both the
     * placeholder and the error image.
     */
    var options: RequestOptions
    override fun convert(holder: BaseViewHolder, item: FirstLevelBean) {
        val ivLogo = holder.getView<ImageView>(R.id.ivLogo)
        Glide.with(ivLogo)
            .load(BaseUrl.imgBaseUrl + item.logoImg)
            .apply(options)
            .into(ivLogo)
        holder.setText(R.id.tvReportName, item.title)
        val filed1 = item.filed1
        // A filed1 of "1" gives the uploaded label and "0" gives the no-data label. Any other
        // value, null included, gives an empty string, which also clears text left over from a
        // recycled row.
        holder.setText(
            R.id.tvState,
            if (filed1 == "1") "已上传" else if ("0" == filed1) "暂无数据" else ""
        )
    }

    init {
        options = RequestOptions()
            .placeholder(R.mipmap.icon_defult_head_img)
            .error(R.mipmap.icon_defult_head_img)
    }
}
