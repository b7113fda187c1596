package com.welrevel.znzi.business.bussafe.weiget

/**
 * 质安 网络请求返回值封装类
 * 间接属性调用方法封装
 */
open class BaseResponse<DATA> {
    /**
     * 请求返回码
     */
    val code: String? = null

    /**
     * 数据
     */
    val data: DATA? = null

    /**
     * 请求返回信息
     */
    val msg: String? = null

    /**
     * Not nullable, so it stays 0 unless the response sets it, unlike count in PagingResponse.
     */
    val userCount: Int = 0
}
