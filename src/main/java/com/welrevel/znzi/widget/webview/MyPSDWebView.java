/*
 * Reuses MyWebView but answers getUrlInterceptor from its own static field. The loadUrl it
 * inherits therefore filters URLs through psdUrlInterceptor, and setting either class's
 * interceptor leaves the other's untouched.
 */
package com.welrevel.znzi.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.welrevel.znzi.utils.dynamic.interceptor.WebViewInterceptor;

/**
 * A MyWebView with its own URL interceptor, set apart from MyWebView's.
 */
public class MyPSDWebView extends MyWebView {

    /**
     * Shared by every instance; while it is null, loadUrl passes URLs through unchanged.
     */
    private static WebViewInterceptor psdUrlInterceptor;

    public MyPSDWebView(Context context) {
        super(context);
    }

    public MyPSDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setUrlInterceptor(WebViewInterceptor interceptor) {
        psdUrlInterceptor = interceptor;
    }

    @Override
    protected WebViewInterceptor getUrlInterceptor() {
        return psdUrlInterceptor;
    }
}
