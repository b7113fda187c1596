/*
 * At startup, builds the asset-backed URL lists and one DynamicServerInterceptor. It then installs
 * that same instance on the OkHttp client and on both WebView types, so API and page requests
 * share the same routing.
 */
package com.welrevel.znzi.utils.dynamic.initializer

import com.tsy.sdk.myokhttp.MyOkHttp
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.dynamic.DynamicUrlHolder
import com.welrevel.znzi.utils.dynamic.interceptor.DynamicServerInterceptor
import com.welrevel.znzi.utils.dynamic.interceptor.WebViewInterceptor
import com.welrevel.znzi.widget.webview.MyPSDWebView
import com.welrevel.znzi.widget.webview.MyWebView

class DynamicServerInitializer : SimpleInitializer() {
    override fun onCreate(): Boolean {
        // With no context, nothing is installed, yet true is still returned.
        context?.apply {
            val dynamicUrlHolder = DynamicUrlHolder(this)
            val dynamicServerInterceptor = DynamicServerInterceptor(dynamicUrlHolder)
            MyOkHttp.setInterceptor(dynamicServerInterceptor)
            MyWebView.setUrlInterceptor(dynamicServerInterceptor as WebViewInterceptor)
            MyPSDWebView.setUrlInterceptor(dynamicServerInterceptor as WebViewInterceptor)
            LogUtil.w("DynamicServerTime", "DynamicServerInitializer initial finish...")
        }
        return true
    }
}
