/*
 * Holds one after-sales step's title, time, text and text color.
 */
package com.welrevel.znzi.business.mall.order.data

import android.graphics.Color

/**
 * 售后流程条目
 */
class AfterSalesProcess {
    var title: String? = null

    /** 时间（yyyyMMddHHmmss） */
    var date: String? = null
    var content: String? = null
    /**
     * Defaults to gray.
     */
    var contentColor: Int = Color.GRAY
}
