/*
 * Routes a response to success or error callbacks by comparing its code with ResponseCode.SUCCESS.
 * It handles typed response beans, raw JSONObjects, any value with a caller-given test, and, in
 * ResponseHelp, any bean read through getCode/getMsg by reflection. Depending on the variant, a
 * null response shows a failure toast, goes to an error callback, or runs a callback of its own.
 */
@file:JvmName("ResponseHelpKt")

package com.welrevel.znzi.utils.ktx

import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseResponseData
import org.json.JSONObject

/**
 * True only for exactly "0"; null, blank or padded values such as " 0" fail.
 */
fun String?.isResponseSuccess(): Boolean =
    !isNullOrBlank() && this == ResponseCode.SUCCESS


inline fun <T : BaseResponseData<D>, reified D> T?.handleResponse(
    success: (T, D?, List<D>?) -> Unit,
    error: (String, String) -> Unit
) {
    if (this != null && code.isResponseSuccess()) {
        success(this, dataBean, dataBeans)
    } else if (this != null) {
        error(this.code, this.msg)
    } else {
        // Only a null response reaches here; it shows the failure toast and calls neither
        // callback.
        ToastUtils.showShort(appContext, R.string.http_failure_txt.getString())
    }
}

fun JSONObject?.handleResponse(
    success: (String?, String?) -> Unit,
    error: (String, String?) -> Unit
) {
    if (this != null) {
        var code = ""
        try {
            // getString throws when the key is absent and coerces non-string values, so a numeric
            // 0 still matches; a missing code stays empty and takes the error path.
            code = getString("code")
        } catch (e: Exception) {
        }

        var msg = ""
        try {
            msg = getString("msg")
        } catch (e: Exception) {
        }

        if (code.isResponseSuccess()) {
            success(code, msg)
        } else {
            error(code, msg)
        }
    } else {
        ToastUtils.showShort(appContext, R.string.http_failure_txt.getString())
    }
}

fun <T> T?.handleResponse(
    successCondition: (T) -> Boolean,
    success: (T) -> Unit,
    error: ((String) -> Unit)? = null,
    errorOrNull: ((T?,String?) -> Unit)? = null
) {
    if (this != null && successCondition(this)) {
        success(this)
    } else {
        // errorOrNull runs before error and receives the response, which may be null; if neither
        // is given, a failure is silent.
        errorOrNull?.apply { this(this@handleResponse, R.string.state_load_error.getString()) }
        error?.apply { this(R.string.state_load_error.getString()) }
    }
}

/**
 * Renamed because, as a JVM static, it would have the same signature as the extension above.
 */
@JvmName("handleResponseOf")
fun <T> handleResponse(
    response: T?,
    successCondition: (T) -> Boolean,
    success: (T) -> Unit,
    error: ((String) -> Unit)? = null,
    errorOrNull: ((T?, String?) -> Unit)? = null
) = response.handleResponse(successCondition, success, error, errorOrNull)

fun JSONObject?.getStringOrNull(key: String): String {
    var value = ""
    try {
        if (this != null) {
            // A null receiver or a failing lookup leaves the empty initial value, so the result is
            // never null.
            value = getString(key)
        }
    } catch (e: Exception) {
    }

    return value
}

/**
 * The same helpers for callers that name the class: ResponseHelp.getStringOrNull(json, key) ...
 */
object ResponseHelp {

    @JvmStatic
    fun getStringOrNull(json: JSONObject?, key: String): String = json.getStringOrNull(key)

    @JvmStatic
    fun <T> handleResponse(
        response: T?,
        successCondition: (T) -> Boolean,
        success: (T) -> Unit,
        error: ((String) -> Unit)? = null,
        errorOrNull: ((T?, String?) -> Unit)? = null
    ) = response.handleResponse(successCondition, success, error, errorOrNull)

    @JvmStatic
    fun handleResponse(json: JSONObject?, success: (String?, String?) -> Unit, error: (String, String?) -> Unit) =
        json.handleResponse(success, error)

    /**
     * For a plain response bean with getCode()/getMsg(): no response runs onSuccessFirst, code
     * "0" runs onSuccessSecond, any other code runs onSuccessThird(code, msg).
     */
    @JvmStatic
    fun handleResponse(
        response: Any?,
        onSuccessFirst: () -> Unit,
        onSuccessSecond: () -> Unit,
        onSuccessThird: (String?, String?) -> Unit
    ) {
        if (response == null) {
            onSuccessFirst()
            return
        }
        // Calls a public no-argument getter; a missing method or a throwing call gives null, which
        // counts as failure.
        fun read(getter: String): String? = runCatching { response.javaClass.getMethod(getter).invoke(response)?.toString() }.getOrNull()
        val code = read("getCode")
        // An Integer code 0 becomes "0" through toString and succeeds.
        if (code.isResponseSuccess()) onSuccessSecond() else onSuccessThird(code, read("getMsg"))
    }
}
