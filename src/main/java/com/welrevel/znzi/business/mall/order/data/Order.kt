/*
 * Models an order with its products as received from the order API. As a MultiItemEntity it
 * reports a list item type derived from its status string, which lets one list pick a different
 * row layout per order state.
 */
package com.welrevel.znzi.business.mall.order.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welrevel.znzi.business.mall.address.data.api.AddressAPI

class Order : MultiItemEntity {

    /**
     * Every field is nullable and starts as null, amounts and counts included, since they are kept
     * as strings, so readers must handle absent values and parse any numbers themselves.
     */
    var id: String? = null

    var distributionMode: String? = null
    var orderSn //订单编号
            : String? = null
    var payNumber: String? = null //第三方支付编号
    var orderStatus: String? = null //订单状态
    var orderReturnStatus //退货订单状态
            : String? = null
    var shippingSn: String? = null //发货号
    var shippingReturnSn //回退对账单号
            : String? = null
    var orderMoney: String? = null //商品总价
    var paymentMoney //实际支付
            : String? = null
    var districtMoney: String? = null //地区运费
    var freightInsurance: String? = null //运费保价费用
    var shopUserAddress: AddressAPI? = null

    var orderPoint: String? = null //积分支付金额
    var userRemark //会员备注
            : String? = null
    var shippingCompName: String? = null //快递公司(物流公司名称)
    var payTime: String? = null
    var paymentMethod //付款方式
            : String? = null
    var exField1: String? = null
    var exField2: String? = null
    var deductionPoints //会员消耗抵扣OKP
            : String? = null
    var payCancelOrderTime: String? = null
    /**
     * Line items of the order; can be null as well as empty.
     */
    var goodsList: List<Product>? = null

    /**
     * 根据订单状态返回列表条目类型：
     * - "21"：ITEM_TYPE_WAIT_PAY
     * - "11"、"22"：ITEM_TYPE_WAIT_RECEIPT
     * - 其他（含空）：ITEM_TYPE_NONE
     */
    override val itemType: Int get() {
        // The string is matched by equality, so a null or unknown status reaches else; for example
        // orderStatus "22" yields 258 and "30" yields 256.
        return when (orderStatus) {
            "21" -> ITEM_TYPE_WAIT_PAY
            "11", "22" -> ITEM_TYPE_WAIT_RECEIPT
            else -> ITEM_TYPE_NONE
        }
    }

    /**
     * One purchased product inside goodsList, with price, quantity and OKP usage all held as
     * nullable strings.
     */
    class Product {
        var orderId //订单ID
                : String? = null
        var productId //商品ID
                : String? = null
        var goodIcon //商品logo
                : String? = null
        var productName //商品名称
                : String? = null
        var productCnt: String? = null
        var productPrice //商品实际支付金额
                : String? = null
        var productScore //商品使用OKP
                : String? = null
        var parentName: String? = null
    }

    companion object {
        /**
         * Three distinct codes returned by itemType; each row layout registered with the adapter
         * must use these exact values.
         */
        const val ITEM_TYPE_NONE: Int = 256
        const val ITEM_TYPE_WAIT_PAY: Int = 257
        const val ITEM_TYPE_WAIT_RECEIPT: Int = 258
    }
}
