package com.welrevel.znzi.utils.dynamic.interceptor

import okhttp3.Interceptor

/**
 * One interceptor for both OkHttp requests and WebView URLs.
 */
abstract class OkhttpAndWebViewInterceptor : Interceptor, WebViewInterceptor
