/*
 * Open generic reply base; code and msg start empty, and dataBean and dataBeans both start null.
 */
package com.welrevel.znzi.base

/**
 * 接口返回的公共部分：code/msg，以及子类解析出的单个数据（dataBean）或列表（dataBeans）。
 */
open class BaseResponseData<D> {
    var code: String = ""
    var msg: String = ""
    var dataBean: D? = null
    var dataBeans: List<D>? = null
}
