/*
 * Holds one point-change record and reports its row type for the multi-type adapter. changeType
 * "0" maps to DETAILS_TYPE_RECEIVED; anything else, null included, maps to DETAILS_TYPE_EXCHANGE.
 */
package com.welrevel.znzi.business.mall.points.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 积分详情
 *
 */
class PointsDetails : MultiItemEntity {
    /**
     * 积分详情 id
     */
    var id: String? = null

    /**
     * 用户id
     */
    var userId: String? = null

    /**
     * 标题
     */
    var changeTitle: String? = null

    /**
     * 备注文案
     */
    var changeRemark: String? = null

    /**
     * 变更前积分
     */
    var pointBefore: String? = null

    /**
     * 变更后积分
     */
    var pointAfter: String? = null

    /**
     * 变更积分
     */
    var pointChange: String? = null

    /**
     * 记录创建时间
     */
    var createDate: String? = null

    /**
     * 变更类型 0=增加，1=减少
     */
    var changeType: String? = null

    /**
     * 积分和金额转换比例
     */
    var changeRate: String? = null

    var minChangePoint: String? = null

    override val itemType: Int
        get() = if ("0" == changeType) DETAILS_TYPE_RECEIVED else DETAILS_TYPE_EXCHANGE

    /**
     * These values are the view-type keys the adapter registers its layouts under, so they must
     * stay distinct.
     */
    companion object {

        const val DETAILS_TYPE_RECEIVED = 513
        const val DETAILS_TYPE_EXCHANGE = 514
    }
}
