/*
 * Turns a flat list of diet records into adapter rows. Records are grouped by date and type in
 * first-seen order. Each group becomes a header row, then one summary row carrying the group's
 * summed drink amount, then the group's own records, all sharing one group id. When a current list
 * is passed, a group can reuse that list's last header instead of getting a new one, and the
 * returned flag reports that merge.
 */
package com.welrevel.znzi.business.phy.util

import com.welrevel.znzi.business.phy.bean.DietRecordData
import com.welrevel.znzi.utils.Utils
import java.util.UUID

/**
 * 按日期和类型分组，插入分组头及汇总项，返回是否与已有列表的最后一个分组头合并以及转换后的数据
 */
fun List<DietRecordData>?.transformAdapterData(currentList: List<DietRecordData>? = null): Pair<Boolean,List<DietRecordData>> {

    val data = mutableListOf<DietRecordData>()
    // Null or empty input returns no rows and no merge, whatever currentList holds.
    if (this.isNullOrEmpty()) return false to data

    // groupBy keeps the order in which keys first appear, so records keyed "d1@1", "d2@1", "d1@1"
    // give two groups: d1@1 first, holding the first and third records, then d2@1.
    val groupByDate = groupBy { "${it.date}@${it.type}" }
    var isMerge = false
    groupByDate.forEach { (key, groupItems) ->

        var headerId = "${key}@${UUID.randomUUID()}"

    // The random suffix keeps new group ids distinct across calls; on a merge it is replaced by
    // the existing header's id.
    run edit@{
        if (!currentList.isNullOrEmpty()) {
            // 筛选 header 数据
            val currentHeaders = currentList.filter { item->item.isHeader }
            val dataHeaders = data.filter { item->item.isHeader }
            val combinedHeaders = mutableListOf<DietRecordData>().also {
                if (!currentHeaders.isNullOrEmpty()) it.addAll(currentHeaders)
                if (!dataHeaders.isNullOrEmpty()) it.addAll(dataHeaders)
            }

            // Every entry here is a header, so this picks the newest one, and headers already
            // built in this call come after those from currentList.
            val index = combinedHeaders.findLast { item -> item.isHeader }
            if (index != null && index.headerTitle == key) {
                headerId = index.groupId
                isMerge = true
                // On a match no header row is added, and this group's rows join the existing
                // group.
                return@edit
            }
        }
        data.add(DietRecordData(key).also { it.groupId=(headerId)})
    }

        // Sums extractNumber over each record's zrl, so values giving 200 and 300 produce a
        // summary of 500.
        var drinkSum = 0
        groupItems.forEach { item->
            drinkSum += Utils.extractNumber(item.zrl)

        }
        // 插入并设置 groupId
        groupItems.forEach { item->
            if (groupItems.indexOf(item) == 0) {
                // Only before the group's first record: a summary row that copies its identity
                // fields, passes drinkSum as the twelfth argument and leaves the other text fields
                // blank.
                val newData = DietRecordData(
                     item.id,       // id
                     item.userId,   // userId
                     item.dietitianId,// dietitianId
                     item.date,     // date
                     item.time,     // time
                    "",
                     item.imgUrls,  // imgUrls
                     item.dietMessage,// dietMessage
                    "-1",
                     item.aiContent,// aiContent
                     item.jcdx,     // jcdx
                    drinkSum.toString(),
                     item.ydxh,     // ydxh
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    item.drinkRecord
                )
                newData.groupId=headerId
                data.add(newData)
            }
            // The caller's input records are changed in place to carry the group id.
            item.groupId=headerId
            data.add(item)
        }
    }
    return isMerge to data
}
