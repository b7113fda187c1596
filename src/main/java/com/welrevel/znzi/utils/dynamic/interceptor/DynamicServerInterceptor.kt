/*
 * Sends selected API requests and WebView URLs to a per-user base URL. Both `intercept` overloads
 * read the two path sets taken from `DynamicUrlHolder` at construction. Each one extracts the URL
 * path and a `userId`, then asks `checkUserIdAndUrlValid` whether to redirect. On a match, it
 * joins `BaseUrlManager.getUrl(userId)` with the original path and query; otherwise the request or
 * URL passes through unchanged.
 */
package com.welrevel.znzi.utils.dynamic.interceptor

import android.util.Log
import com.welrevel.znzi.utils.dynamic.BaseUrlManager
import com.welrevel.znzi.utils.dynamic.DebugHelp
import com.welrevel.znzi.utils.dynamic.DynamicUrlHolder
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.net.URL

/**
 * 动态地址拦截器
 */
class DynamicServerInterceptor(dynamicUrlHolder: DynamicUrlHolder) : OkhttpAndWebViewInterceptor() {
    /**
     * 存放动态api、动态web地址
     */
    private val dynamicApiList = dynamicUrlHolder.dynamicApiList
    private val dynamicWebUrlList = dynamicUrlHolder.dynamicWebUrlList

    override fun intercept(chain: Interceptor.Chain): Response {
        // With no API paths configured, every request passes through without any userId lookup.
        if (dynamicApiList.isNullOrEmpty()) {
            return chain.proceed(chain.request())
        }
        // 通过post或get请求从url或者body上获取userId
        // 截取请求上的path部分，如: api/v1/index/homepage
        val originRequest = chain.request()
        val originUrlPath = originRequest.url.toPath()
        val userId = getUserIdByRequest(originRequest)

        // `userId` comes from the GET query or from a POST form body; it is null for other
        // methods.
        val resp = if (checkUserIdAndUrlValid(userId, originUrlPath, dynamicApiList)) {

            // 根据userId获取对应的baseUrl
            val baseUrl = BaseUrlManager.getUrl(userId)

            // GET请求再将get参数完整拼接到url后
            val query = if (originRequest.method == "GET") originRequest.url.encodedQuery else null
            val reqUrl = if (query.isNullOrBlank()) {
                baseUrl + originUrlPath
            } else {
                "$baseUrl$originUrlPath?$query"
            }

            // `newBuilder` keeps the original method, headers and body, so only the URL is
            // replaced.
            val finalRequest = originRequest.newBuilder()
                .url(reqUrl)
                .build()
            DebugHelp.logcatDynamicInfo(true, true, userId, originUrlPath, reqUrl)
            Log.e("==Okhttp intercept1==", finalRequest.url.toString())
            chain.proceed(finalRequest)
        } else {
            DebugHelp.logcatDynamicInfo(false, true, userId, originUrlPath, originRequest.url.toString())
            Log.e("==Okhttp intercept2==", chain.request().url.toString())
            chain.proceed(chain.request())
        }
        return resp
    }

    /**
     * Returns the rewritten URL on a match. Otherwise it returns the input as given, or "" when
     * the input is null.
     */
    override fun intercept(url: String?): String {
        url?.let { nonNullUrl ->
            if (url.isNullOrBlank() || dynamicWebUrlList.isNullOrEmpty()) {
                return@let
            }
            // A URL that OkHttp cannot parse as http or https returns `nonNullUrl` unchanged.
            val reqUrl = nonNullUrl.toHttpUrlOrNull() ?: return@let
            val originUrlPath = reqUrl.toPath()
            val userId = getUserIdByUrl(nonNullUrl)
            if (checkUserIdAndUrlValid(userId, originUrlPath, dynamicWebUrlList)) {
                // 根据userId获取对应的baseUrl
                val baseUrl = BaseUrlManager.getUrl(userId)
                val query = reqUrl.encodedQuery
                val finalUrl = if (query.isNullOrBlank()) {
                    baseUrl + originUrlPath
                } else {
                    "$baseUrl$originUrlPath?$query"
                }
                DebugHelp.logcatDynamicInfo(true, false, userId, originUrlPath, finalUrl)
                return finalUrl
            }
            DebugHelp.logcatDynamicInfo(false, false, userId, originUrlPath, nonNullUrl)
            return nonNullUrl
        }
        return url ?: ""
    }

    /**
     * 校验动态路由
     * @param userId 当前userId
     * @param originUrlPath 原始地址的path
     * @param urlList 预设中拦截名单
     */
    private fun checkUserIdAndUrlValid(userId: String?, originUrlPath: String, urlList: HashSet<String>): Boolean {
        // The path must equal a listed entry exactly, including the leading slash; there is no
        // prefix matching.
        return !userId.isNullOrBlank() && urlList.contains(originUrlPath)
    }

    private fun getUserIdByUrl(url: String): String? {
        // A malformed URL throws in the `URL` constructor and yields null. Only the first `userId`
        // value is used.
        return runCatching {
            URL(url).toHttpUrlOrNull()?.queryParameterValues("userId")?.getOrNull(0)
        }.getOrNull()
    }

    /**
     * A POST body that is not a `FormBody`, such as JSON, yields null.
     */
    private fun getUserIdByRequest(originRequest: Request): String? {
        var userId: String? = null
        if(originRequest.method == "GET") {
            userId = originRequest.url.queryParameterValues("userId").getOrNull(0)
        }else if(originRequest.method == "POST") {
            // 通过post请求的body参数获取userId
            (originRequest.body as? FormBody)?.let { nonNullBody ->
                for (index in 0 until nonNullBody.size) {
                    // Names and values are compared and returned in percent-encoded form, so an
                    // encoded `userId` is passed on still encoded.
                    if ("userId" == nonNullBody.encodedName(index)) {
                        userId = nonNullBody.encodedValue(index)
                        break
                    }
                }
            }
        }
        return userId
    }

    /**
     * A null URL or a failed conversion gives "", which matches no listed path.
     */
    private fun HttpUrl?.toPath(): String {
        return runCatching {
            this?.toUrl()?.path ?: ""
        }.getOrDefault("")
    }

}
