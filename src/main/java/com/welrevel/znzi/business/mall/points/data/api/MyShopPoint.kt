/*
 * Holds the user's current points, the exchange guidance texts and a list of PointsDetails
 * records. All fields are nullable and are filled after construction.
 */
package com.welrevel.znzi.business.mall.points.data.api

import com.welrevel.znzi.business.mall.points.data.PointsDetails

/**
 * 个人积分信息
 *
 */
class MyShopPoint {
    /**
     * 当前积分
     */
    var point: String? = null

    /**
     * 积分和金额转换比例
     */
    var changeRate: String? = null

    var minChangePoint: String? = null
    /**
     * 积分兑换标题
     */
    var pointExchangeTitle: String? = null
    /**
     * 积分兑换指引说明
     */
    var pointExchangeExplain: String? = null
    /**
     * 积分兑换指引链接地址
     */
    var pointExchangeUrl: String? = null
    /**
     * app服务端状态描述
     */
    var appStatusDesc: String? = null

    /**
     * Stays null until set. Each entry picks its row layout from its own changeType.
     */
    var itemList: MutableList<PointsDetails>? = null
}
