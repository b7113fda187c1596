package com.welrevel.znzi.business.bussafe.weiget

import com.chad.library.adapter.base.BaseQuickAdapter
import org.json.JSONObject

/**
 * 请求返回回调统一解析该类
 */

/**
 * 成功判断条件
 */
fun defaultSuccessPredicate(code: String?): Boolean =
    !code.isNullOrBlank() && code == ResponseCode.SUCCESS

/**
 * 解析 BaseResponse 封装类
 * @param successPredicate 判断是否请求成功，默认为 code == 0 成功
 * @param success 请求成功回调，data 请求返回的具体数据
 * @param failed 请求失败回调，code 请求返回码，msg 请求返回消息
 */
fun <D : Any?> BaseResponse<D>?.parse(
    successPredicate: ((BaseResponse<D>) -> Boolean)? = null,
    success: (D?) -> Unit, failed: (code: String, msg: String) -> Unit
) {
    // A given successPredicate fully replaces the default code check. A null response never
    // reaches success.
    val apiResponse = this?.takeIf {
        successPredicate?.invoke(it) ?: defaultSuccessPredicate(it.code)
    }
    apiResponse?.let {
        success.invoke(it.data)
        return
    }
    // A null or unsuccessful response reports its own code and msg, falling back to "-1" and
    // "请求失败" when they are null.
    failed.invoke(this?.code ?: ResponseCode.FAILED, this?.msg ?: "请求失败")
}

/**
 * 解析 JSONObject
 * @param successPredicate 判断是否请求成功，默认为 code == 0 成功
 * @param success 请求成功回调，code 请求返回码，msg 请求返回消息
 * @param failed 请求失败回调，code 请求返回码，msg 请求返回消息
 */
fun JSONObject?.parse(
    successPredicate: ((code: String) -> Boolean)? = null,
    success: (code: String,msg: String) -> Unit, failed: (code: String, msg: String) -> Unit
) {
    // A missing "code" becomes "". That is then reported as failure code "-1", and any msg the
    // server sent is dropped.
    val response = this?.run {
        getStringOrDefault(
            "code"
        ) to getStringOrDefault(
            "msg", "请求失败"
        )
    }?.takeIf { it.first.isNotEmpty() }

    response?.let {
        if (successPredicate?.invoke(it.first) ?: defaultSuccessPredicate(it.first)) {
            success.invoke(it.first,it.second)
        } else {
            failed.invoke(it.first, it.second)
        }
    } ?: failed.invoke(ResponseCode.FAILED, "请求失败")
}

/**
 * 判断请求后 code 是否为成功状态
 */
fun String?.isResponseSuccess(): Boolean = !isNullOrBlank() && this == ResponseCode.SUCCESS

/**
 * 根据 JSONObject = key 获取对应值，若类型不相符合等异常情况 返回 defaultValue
 */
fun JSONObject.getStringOrDefault(key: String, defaultValue: String = ""): String {
    return try {
        getString(key)
    } catch (e: Exception) {
        defaultValue
    }
}

/**
 * 更新适配器数据
 * 使用直接赋值，不判断是否是差量更新
 */
fun <T : Any?> BaseQuickAdapter<T, *>.updateDataByPaging(newData: List<T>?, page: Int) {
    // Pages count from 1. Page 1 replaces the list, and later pages append to it. A null later
    // page adds nothing.
    if (1 == page) {
        setList(newData)
    } else {
        newData?.run(this::addData)
    }
}
