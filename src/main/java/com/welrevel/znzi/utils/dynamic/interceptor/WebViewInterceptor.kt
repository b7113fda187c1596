package com.welrevel.znzi.utils.dynamic.interceptor

/**
 * Rewrites a URL before a WebView loads it.
 */
interface WebViewInterceptor {
    fun intercept(url: String?): String
}
