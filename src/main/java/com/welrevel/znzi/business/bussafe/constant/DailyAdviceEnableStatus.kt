/*
 * String codes "0" to "2" for a daily advice's enable state, compared as strings.
 */
package com.welrevel.znzi.business.bussafe.constant

object DailyAdviceEnableStatus {

    /**
     * 已被其他用户占有
     */
    const val OCCUPIED = "0"

    /**
     * 等待释放中
     */
    const val WAIT_RELEASED = "1"

    /**
     * 已过期
     */
    const val EXPIRED = "2"
}
