/*
 * These are the string codes for the ways a location request can fail.
 */
package com.welrevel.znzi.business.phy.Widget

object LocationFailedCode {
    const val ERROR = "error"
    const val TIME_OUT = "timeOut"
    const val PERMISSION_DENIED = "permissionDenied"
}
