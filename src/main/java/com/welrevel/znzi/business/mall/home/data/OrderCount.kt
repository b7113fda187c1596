/*
 * Holds the order counts for three order states as nullable strings.
 */
package com.welrevel.znzi.business.mall.home.data

class OrderCount {
    /** 待支付订单数量 */
    var dzfCount: String? = null

    /** 待收货订单数量 */
    var dshCount: String? = null

    /** 售后/退款订单数量 */
    var thCount: String? = null
}
