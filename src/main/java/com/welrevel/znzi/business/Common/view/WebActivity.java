/*
 * Shows one page in a system WebView under a title bar, with the title and address taken from the
 * launching Intent's extras. onCreate finds the views and calls setInit(), and initView then
 * configures the WebView and loads the address if it is not empty. The WebViewClient keeps http
 * and https links inside the view and hands other schemes to ACTION_VIEW. Together with the
 * WebChromeClient it drives the progress bar and may replace an empty title with the page's own.
 * Back walks the page history before leaving, and onDestroy stops and destroys the view.
 * Subclasses change the title, address, settings and page-finished hook by overriding them.
 */
package com.welrevel.znzi.business.Common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;

/**
 * 应用内网页：标题栏 + WebView。启动页在用户同意隐私政策前用它打开协议页面，
 * 所以这里只用系统 WebView，不依赖任何第三方 SDK。
 */
public class WebActivity extends BaseActivity {
    /**
     * These keys are read by getPageTitle and getPageUrl, and WebViewActivity.startWeb puts the
     * same keys.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    /**
     * Protected so a subclass can add to the setup after super.initWebView(). It is set to null in
     * onDestroy, which is why onBackPressed checks it.
     */
    protected WebView webView;
    protected ProgressBar progressBar;
    protected TextView centerText;

    /**
     * Always starts WebActivity itself; WebViewActivity declares a static startWeb with the same
     * parameters that hides this one.
     */
    public static void startWeb(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        centerText = findViewById(R.id.center_text);
        ImageView back = findViewById(R.id.back);
        // The back icon goes through onBackPressed, so it also steps back through page history
        // before closing.
        back.setOnClickListener(v -> onBackPressed());
        // The views are looked up before setInit(), since the overridden hooks below read these
        // fields without null checks.
        setInit();
    }

    @Override
    protected void initView() {
        initWebView();
        // getPageTitle never returns null, so with no title extra the bar starts empty and
        // onReceivedTitle may fill it later.
        centerText.setText(getPageTitle());
        String url = getPageUrl();
        // A null or empty address leaves the WebView blank; subclasses that override getPageUrl
        // follow the same rule.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    protected String getPageTitle() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // Null becomes an empty string so the title can be shown and tested without checks;
        // onReceivedTitle uses that emptiness to decide whether the page may set the title.
        return title == null ? "" : title;
    }

    protected String getPageUrl() {
        // May return null, in which case initView loads nothing.
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage stay on for every page shown here, including links followed
        // inside the view.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With a wide viewport and overview mode, pages are laid out at their declared width and
        // zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s) 链接留在本页打开，其他协议（tel:、weixin: ……）交给系统
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // Any other scheme goes to whatever app handles ACTION_VIEW for it. If none does,
                // the exception is ignored and the tap does nothing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
                } catch (Exception ignored) {
                }
                // Returning true stops the WebView from loading the link itself, whether or not an
                // app took it.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // Subclass hook, called after the progress bar is hidden, with the finished page's
                // address.
                onPageLoaded(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 调用方没给标题时用网页自己的标题
                if (TextUtils.isEmpty(getPageTitle()) && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    centerText.setText(title);
                }
            }
        });
    }

    /** 页面加载完成 */
    protected void onPageLoaded(String url) {
    }

    @Override
    public void onBackPressed() {
        // webView is null after onDestroy. When the history holds an earlier page, that page is
        // shown instead of closing the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading stops before destroy, and the field is cleared so later calls such as
            // onBackPressed see null; all of this happens before super.onDestroy().
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
