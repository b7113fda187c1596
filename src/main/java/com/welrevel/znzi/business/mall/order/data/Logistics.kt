/*
 * One logistics record that a multi-item list adapter renders by its itemType.
 */
package com.welrevel.znzi.business.mall.order.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 物流记录
 */
class Logistics : MultiItemEntity {
    /** "1" 为状态节点（带图标），其余为普通记录 */
    var type: String? = null

    /** 状态：0 已下单，1 已发货，3 运输中，5 已签收 */
    var status: String? = null
    var statusDesc: String? = null
    var acceptTime: String? = null
    var acceptStation: String? = null

    /**
     * type "1" yields 257; any other value, null included, yields 258.
     */
    override val itemType: Int
        get() = if (type == "1") 257 else 258
}
