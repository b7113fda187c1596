/*
 * Holds one reference-range entry whose text fields are readable anywhere but settable only inside
 * the class, while the hide flag stays writable from outside.
 */
package com.welrevel.znzi.business.reports.bean

/**
 * 参考范围数据
 */
class ReportDiffDataItem {
    var itemValue: String? = null
        private set
    var logoImg: String? = null
        private set
    var itemUnit: String? = null
        private set
    /**
     * Nests child items of the same type, so entries can form a tree.
     */
    var itemList: List<ReportDiffDataItem>? = null
        private set
    var itemCode: String? = null
        private set
    var itemTitle: String? = null
        private set
    var itemStandard: String? = null
        private set
    var itemCompare: String? = null
        private set
    var deductedValue: String? = null
        private set

    //是否是隐藏状态
    var isHide = false
}
