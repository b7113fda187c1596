/*
 * Response code strings: "0" marks success, and "-1" is the fallback failure code.
 */
package com.welrevel.znzi.business.bussafe.weiget

object ResponseCode {

    /**
     * 请求成功返回码
     */
    const val SUCCESS: String = "0"

    /**
     * 请求失败返回码
     */
    const val FAILED: String = "-1"
}
