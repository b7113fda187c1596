/*
 * Builds a report list with several row types, where each row is drawn by the provider registered
 * for its itemType. The providers are registered once in init, and the library calls getItemType
 * for each position to pick the matching provider.
 */
package com.welrevel.znzi.business.reports.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.welrevel.znzi.business.reports.adapter.provider.daytime.DaytimeCommonItemProvider
import com.welrevel.znzi.business.reports.adapter.provider.daytime.WeightItemProvider
import com.welrevel.znzi.business.reports.adapter.provider.lifestyle.DietItemProvider
import com.welrevel.znzi.business.reports.adapter.provider.lifestyle.EmotionalPsychologyItemProvider
import com.welrevel.znzi.business.reports.adapter.provider.lifestyle.SmokeDrinkItemProvider
import com.welrevel.znzi.business.reports.adapter.provider.lifestyle.SportItemProvider
import com.welrevel.znzi.business.reports.bean.lifestyleorday.ReportNoteData

class ReportNodeDataAdapter(data: MutableList<ReportNoteData>) :
    BaseProviderMultiAdapter<ReportNoteData>(data) {
    /**
     * DaytimeCommonItemProvider is registered five times, with a different number for each
     * instance. A row whose itemType matches no registered provider cannot be shown.
     */
    init {
        addItemProvider(WeightItemProvider())//体重
        addItemProvider(DaytimeCommonItemProvider(514))//心率和血氧
        addItemProvider(DaytimeCommonItemProvider(515))//血压
        addItemProvider(DaytimeCommonItemProvider(516))//卧躺站坐相
        addItemProvider(DaytimeCommonItemProvider(517))//ap抗衰
        addItemProvider(DaytimeCommonItemProvider(518))//生活压力
        addItemProvider(DietItemProvider())
        addItemProvider(SportItemProvider())
        addItemProvider(SmokeDrinkItemProvider())
        addItemProvider(EmotionalPsychologyItemProvider())

    }


    /**
     * Reads the type straight from the item, so itemType has to be set on every ReportNoteData
     * before the list is displayed.
     */
    override fun getItemType(data: List<ReportNoteData>, position: Int): Int =
        data[position].itemType
}
