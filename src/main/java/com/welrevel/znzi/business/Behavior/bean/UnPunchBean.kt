package com.welrevel.znzi.business.Behavior.bean

/**
 * A plan step the user has not punched yet; date is "yyyyMMdd".
 */
class UnPunchBean {
    val date: String? = null
}
