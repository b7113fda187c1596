/*
 * Pairs an order with its logistics entries; both default to null and can only be set inside this
 * class.
 */
package com.welrevel.znzi.business.mall.order.data.api

import com.welrevel.znzi.business.mall.order.data.Logistics
import com.welrevel.znzi.business.mall.order.data.Order

class LogisticsRecord {
    var shopLogisticsRecord: List<Logistics>? = null
        private set
    var shopOrder: Order? = null
        private set
}
