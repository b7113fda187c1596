/*
 * String codes "1" to "3" for advice states, compared as strings rather than numbers.
 */
package com.welrevel.znzi.business.bussafe.constant

object AdviceStatus {

    const val UN_CONFIRMED = "1"

    const val CONFIRMED = "2"

    const val ADJUST_REST = "3"

}
