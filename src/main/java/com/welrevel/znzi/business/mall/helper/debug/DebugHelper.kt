/*
 * Writes mall debug output through LogUtil at debug level under one tag. It includes a multi-line
 * summary of the chosen product, quantity and delivery address.
 */
package com.welrevel.znzi.business.mall.helper.debug

import com.welrevel.znzi.business.mall.product.data.Address
import com.welrevel.znzi.business.mall.product.data.ProductInfo
import com.welrevel.znzi.utils.LogUtil

object DebugHelper {

    private const val MALL_HOME_TAG = "商城首页"

    fun logMallHome(message: String) {
        LogUtil.d(MALL_HOME_TAG, message)
    }

    /**
     * Product-details messages reuse the mall home tag, so both streams show up together under one
     * filter.
     */
    fun logProductDetails(message: String) {
        LogUtil.d(MALL_HOME_TAG, message)
    }

    fun logProductChooseResult(
        currentChooseProduct: ProductInfo?,
        currentChooseAddress: Address?,
        count: Int
    ) {
        // A null product or address prints the text null in every field that depends on it.
        // trimIndent strips the template's common leading indentation before the message is
        // logged.
        logMallHome(
            """
            S===================================S
            购物信息 ↓

            主商品名称 ${currentChooseProduct?.name}
            子商品名称 ${currentChooseProduct?.type}
            子商品价格 ${currentChooseProduct?.price}
            子商品优惠 ${currentChooseProduct?.preferentialDesc}
            子商品编号 ${currentChooseProduct?.id}

            ===================================

            购买数量 $count
            
            ===================================
            
            收货地址 ↓

            姓名 ${currentChooseAddress?.name}
            收货地址电话 ${currentChooseAddress?.phoneNumber}
            完整地址 ${currentChooseAddress?.fullContent}
            默认地址 ${currentChooseAddress?.isSelected}

            E===================================E
        """.trimIndent()
        )
    }
}
