/*
 * Extends WebActivity by one launch extra. initWebView applies the parent's settings first and
 * then attaches AppBridge only when that extra is true.
 */
package com.welrevel.znzi.business.Common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.welrevel.znzi.GlobalApp;

/**
 * 应用内网页（登录后使用）。isAppPage 为 true 表示本应用自己的页面：页面可通过 JS 对象
 * "android" 取得当前用户 id、关闭本页；外部链接（分享的网址等）不开放这个接口。
 */
public class WebViewActivity extends WebActivity {
    public static final String EXTRA_IS_APP_PAGE = "isAppPage";

    public static void startWeb(Context context, String title, String url) {
        // The short form treats the page as an app page, so the bridge is attached.
        startWeb(context, title, url, true);
    }

    public static void startWeb(Context context, String title, String url, boolean isAppPage) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_IS_APP_PAGE, isAppPage);
        context.startActivity(intent);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    protected void initWebView() {
        super.initWebView();
        // An Intent without this extra is also treated as an app page.
        if (getIntent().getBooleanExtra(EXTRA_IS_APP_PAGE, true)) {
            webView.addJavascriptInterface(new AppBridge(), "android");
        }
    }

    /** 给本应用网页调用的接口 */
    private class AppBridge {
        @JavascriptInterface
        public String getUserId() {
            // JavaScript interface methods run on a WebView background thread, and this one reads
            // the id directly from GlobalApp.
            return GlobalApp.getInstance().getUserid();
        }

        @JavascriptInterface
        public void finishPage() {
            // finish() is posted to the UI thread because bridge calls arrive on another thread.
            runOnUiThread(WebViewActivity.this::finish);
        }
    }
}
