/*
 * Wraps one response: a status code, a list of Report entries and a message.
 */
package com.welrevel.znzi.business.phy.bean

data class BodyFatScale(val code: Int, val data: List<Report>, val msg: String)
