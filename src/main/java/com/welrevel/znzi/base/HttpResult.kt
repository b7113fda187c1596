/*
 * Holds a response's code, message and typed data, which only this class can assign.
 */
package com.welrevel.znzi.base

class HttpResult<D> {
    var code: String? = null
        private set // 只读设置

    var msg: String? = null
        private set // 只读设置

    var data: D? = null
        private set // 只读设置
}
