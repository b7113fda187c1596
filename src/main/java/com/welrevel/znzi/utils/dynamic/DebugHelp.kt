/*
 * Writes one framed warning-level log block that shows how a request URL was routed. It says
 * whether the URL matched a dynamic interface and whether it came from OkHttp or a WebView. It
 * also lists the user ID, the path and the final URL, and puts a placeholder in place of each
 * null.
 */
package com.welrevel.znzi.utils.dynamic

import com.welrevel.znzi.utils.LogUtil

object DebugHelp {
    private const val TAG = "DS00"
    private const val STATIC = "非动态接口"
    private const val MATCH_SUCCESS = "动态接口，匹配成功"
    private const val REQUEST_TYPE_OKHTTP = "Okhttp"
    private const val REQUEST_TYPE_WEB_VIEW = "WebView"

    fun logcatDynamicInfo(
        isDynamic: Boolean,
        isApi: Boolean,
        userId: String?,
        path: String?,
        finalFullUrl: String?,
    ) {
        LogUtil.w(
            TAG, """
         +------------------------------------- START ------------------------------------+
        | ${if(isDynamic) MATCH_SUCCESS else STATIC} (${if (isApi) REQUEST_TYPE_OKHTTP else REQUEST_TYPE_WEB_VIEW})
        | ${"用户ID: " + (userId ?: "无")}
        | ${"路径: " + (path ?: "无")}
        | ${"最终请求: " + (finalFullUrl ?: "无")}
        +------------------------------------- END --------------------------------------+

        """
        )
    }
}
