/*
 * Feeds a banner with one image page per AnnualDataBean.DataBean in mList. onCreateHolder inflates
 * item_banner_annual_report for each page. onBindView hands the position to the holder's display,
 * which uses Glide to load that entry's contentImg, prefixed with BaseUrl.imgBaseUrl, into the
 * page background.
 */
package com.welrevel.znzi.business.Home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.adapter.BannerAdapter
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.business.Home.bean.AnnualDataBean

class AnnualReportBannerAdapter(
    private val context: Context,
    val mList: List<AnnualDataBean.DataBean>
) : BannerAdapter<AnnualDataBean.DataBean, AnnualReportBannerAdapter.MyViewHolder>(mList) {
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAvatar2030 by lazy {
            itemView.findViewById<ImageView>(R.id.ivAvatar2030)
        }

        val ivOverviewBg by lazy {
            itemView.findViewById<ImageView>(R.id.iv_overview_bg)
        }

        /**
         * Reads the entry from mList by position instead of using the data argument that
         * onBindView receives, so position must index mList directly.
         */
        fun display(position: Int) {
            val dataBean: AnnualDataBean.DataBean = mList[position]

            // Corners are rounded with a 20 pixel radius; load_placeholder shows while the image
            // loads and load_error shows if the request fails.
            Glide.with(itemView.context).load(BaseUrl.imgBaseUrl + dataBean.contentImg)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .placeholder(R.drawable.load_placeholder).error(R.drawable.load_error)
                .into(ivOverviewBg)
        }
    }

    override fun onBindView(
        holder: MyViewHolder?,
        data: AnnualDataBean.DataBean?,
        position: Int,
        size: Int
    ) {
        // A null holder makes this a no-op.
        holder?.display(position)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val holder: MyViewHolder = MyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_banner_annual_report, parent, false)
        )
        return holder
    }
}
