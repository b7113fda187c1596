/*
 * Feeds activity entries into a banner. Each page inflates item_activity_banner into an
 * ActivityBannerViewHolder, and binding builds an image path from activityImg and hands it to
 * GlideHelp.
 */
package com.welrevel.znzi.business.mall.home.adapter

import android.view.ViewGroup
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.business.mall.home.adapter.viewholder.ActivityBannerViewHolder
import com.welrevel.znzi.business.mall.home.data.UserShopSuggest
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp

/**
 * # ActivityBannerAdapter
 *
 * **功能**：活动 Banner 适配器，绑定 item_activity_banner.xml，
 * 通过 GlideHelp.load 加载活动大图。
 */
class ActivityBannerAdapter(data: List<UserShopSuggest.ActivityInfo>) :
    BannerAdapter<UserShopSuggest.ActivityInfo, ActivityBannerViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ActivityBannerViewHolder {
        val view = BannerUtils.getView(parent, R.layout.item_activity_banner)
        return ActivityBannerViewHolder(view)
    }

    override fun onBindView(
        holder: ActivityBannerViewHolder,
        data: UserShopSuggest.ActivityInfo,
        position: Int,
        size: Int
    ) {
        // The holder's cover is null unless the inflated root view is an ImageView, and in that
        // case binding does nothing.
        holder.ivActivityLargeCover?.let { imageView ->
            val imageUrl = data.activityImg?.takeIf { it.isNotBlank() }?.let { "/views/healthactivities/$it" }
            // A null or blank activityImg gives a null path. Otherwise "a.png" becomes
            // "/views/healthactivities/a.png" before toFullUrlCheckDomain resolves it.
            GlideHelp.load(imageView, CommonUtil.toFullUrlCheckDomain(imageUrl))
        }
    }

}
