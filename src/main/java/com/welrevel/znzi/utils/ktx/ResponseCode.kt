/*
 * Holds the string codes that responses are compared against to decide success.
 */
package com.welrevel.znzi.utils.ktx

object ResponseCode {
    const val SUCCESS = "0"
    const val ERROR = "-1"
}
