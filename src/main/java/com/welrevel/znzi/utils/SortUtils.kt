package com.welrevel.znzi.utils

import com.welrevel.znzi.business.Behavior.view.weightloss.DietInputType
import com.welrevel.znzi.business.phy.bean.RecordListBean

/**
 数据排序工具类
 */
object SortUtils {

    /**
     * 对饮食记录数据列表进行排序
     * 排序规则：
     *   第一优先级：饮食类型升序
     *   第二优先级：饮食项目类型降序，数字越大越靠前
     * @param recordList 待排序的记录列表
     * @return 返回新的已排序列表（不修改原列表）
     */
    fun sortDietRecordList(recordList: List<RecordListBean>): List<RecordListBean> {
        // The sort is stable, so records equal in both keys keep their input order. The input list
        // is left unchanged.
        return recordList.sortedWith(
            compareBy<RecordListBean> { it.exerciseType }.thenByDescending { it.itemType }
        )
    }

    /**
     * 过滤饮食记录数据列表
     * @param recordList 待过滤的记录列表
     * @param dietType 过滤条件
     */
    fun filterDietRecordData(
        recordList: List<RecordListBean>?,
        dietType: DietInputType
    ): List<RecordListBean>? {
        // A null list gives null, and an empty list or no match gives an empty list.
        return recordList?.filter { it.exerciseType == dietType.inputType }
    }
}
