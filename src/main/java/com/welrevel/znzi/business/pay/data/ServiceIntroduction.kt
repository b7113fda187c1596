/*
 * Holds three fixed lists of icon and title pairs that describe service features, each built
 * lazily on first access. Most titles are read from string resources through ResourceCompat, while
 * some are literal Chinese text. The strings are read once, at first access, and are not refreshed
 * afterwards. The lists are mutable and shared, so a change made by one caller is seen by every
 * later reader.
 */
package com.welrevel.znzi.business.pay.data

import com.welrevel.znzi.R
import com.welrevel.znzi.business.pay.bean.ServiceExplainBean
import com.welrevel.znzi.utils.ktx.ResourceCompat

object ServiceIntroduction {
    /**
     * Three entries: the first title comes from a resource, and the other two are literals that
     * don't follow resource translations.
     */
    val CONTENT_01 by lazy {
        mutableListOf<ServiceExplainBean>().apply {
            add(ServiceExplainBean(R.mipmap.icon_vip_pic_v15, ResourceCompat.getResources().getString(R.string.consultancy_services_explain_item_01_title)))
            add(ServiceExplainBean(R.mipmap.icon_vip_pic_v22, "个性化AI健康教练"))
            add(ServiceExplainBean(R.mipmap.icon_vip_pic_v16, "全方位数据分析"))
        }

    }

    /**
     * Six entries, using resource items 01, 02, 04, 05, 07 and 08 with icons of the same numbers.
     * The list order is the display order the caller receives.
     */
    val CONTENT_02 by lazy {
        mutableListOf<ServiceExplainBean>().apply {
            add(ServiceExplainBean(R.mipmap.icon_vip_pic_v1, ResourceCompat.getResources().getString(R.string.big_data_explain_item_01_title)))
            add(ServiceExplainBean(R.mipmap.icon_vip_pic_v2, ResourceCompat.getResources().getString(R.string.big_data_explain_item_02_title)))
            add(ServiceExplainBean(R.mipmap.icon_vip_pic_v4, ResourceCompat.getResources().getString(R.string.big_data_explain_item_04_title)))
            add(ServiceExplainBean(R.mipmap.icon_vip_pic_v5, ResourceCompat.getResources().getString(R.string.big_data_explain_item_05_title)))
            add(ServiceExplainBean(R.mipmap.icon_vip_pic_v7, ResourceCompat.getResources().getString(R.string.big_data_explain_item_07_title)))
            add(ServiceExplainBean(R.mipmap.icon_vip_pic_v8, ResourceCompat.getResources().getString(R.string.big_data_explain_item_08_title)))
        }
    }

    /**
     * Six entries. The third and fifth titles are literals, so only these two stay the same
     * whatever the resource strings are.
     */
    val CONTENT_03 by lazy {
        mutableListOf<ServiceExplainBean>().apply {
            add(ServiceExplainBean(R.mipmap.icon_vip_pic_v9, ResourceCompat.getResources().getString(R.string.disease_screen_explain_item_01_title)))
            add(ServiceExplainBean(R.mipmap.icon_vip_pic_v10, ResourceCompat.getResources().getString(R.string.disease_screen_explain_item_02_title)))
            add(ServiceExplainBean(R.mipmap.icon_vip_pic_v11, "呼吸暂停低通气筛查"))
            add(ServiceExplainBean(R.mipmap.icon_vip_pic_v12, ResourceCompat.getResources().getString(R.string.disease_screen_explain_item_04_title)))
            add(ServiceExplainBean(R.mipmap.icon_vip_pic_v13, "睡眠障碍筛查"))
            add(ServiceExplainBean(R.mipmap.icon_vip_pic_v14, ResourceCompat.getResources().getString(R.string.disease_screen_explain_item_06_title)))
        }
    }
}
