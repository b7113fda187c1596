/*
 * Wraps one WebView in a frame so the app can steer loads, taps, alerts and finished pages through
 * its own hooks. loadUrl runs each URL through whatever getUrlInterceptor returns, which is a
 * static field unless a subclass overrides the getter. The WebViewClient asks shouldStayOut about
 * each navigation the page starts and reports finished pages. Taps are spotted in
 * onInterceptTouchEvent without taking events from the WebView. Listener fields and checkUrl are
 * read at callback time, so they may be set before or after loading.
 */
package com.welrevel.znzi.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dynamic.interceptor.WebViewInterceptor;

/**
 * The app's web view: a frame holding the WebView (mWebView). Every URL passes the
 * dynamic-server interceptor before loading; a tap is reported to a WebViewOnClickListener; with
 * URL checking on, only http(s) links open inside; page alerts go to the OnJSListener and the end
 * of loading to the OnFinishedListener.
 */
public class MyWebView extends FrameLayout {

    /** A tap on the page. */
    public interface WebViewOnClickListener {
        void OnClick();
    }

    /** A message the page shows with alert(). */
    public interface OnJSListener {
        void onJS(String message);
    }

    /** The page has finished loading. */
    public interface OnFinishedListener {
        void onFinished();
    }

    /**
     * Static, so it holds one value for every instance that uses the base getter, and a later call
     * replaces it for all loads that follow.
     */
    private static WebViewInterceptor urlInterceptor;

    /**
     * Public, so callers can reach WebView features not wrapped here, but calling mWebView.loadUrl
     * directly skips the interceptor.
     */
    public WebView mWebView;
    private WebViewOnClickListener webViewOnClickListener;
    private OnJSListener onJSListener;
    private OnFinishedListener onFinishedListener;
    /**
     * True by default, so links are checked until setCheckUrl(false) is called.
     */
    private boolean checkUrl = true;
    /**
     * Down position in this view's coordinates, compared on ACTION_UP to tell a tap from a drag.
     */
    private float downX, downY;

    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels the navigation, so a link that fails the check does not
                // load here; false lets the WebView load it.
                return shouldStayOut(request.getUrl().toString());
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Older platforms call this String overload; both routes go through shouldStayOut,
                // so the rule is the same on either.
                return shouldStayOut(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (onFinishedListener != null) onFinishedListener.onFinished();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Without a listener the default handling runs and the platform's own alert
                // behaviour applies.
                if (onJSListener == null) return super.onJsAlert(view, url, message, result);
                onJSListener.onJS(message);
                // The page's script stays blocked in alert() until the JsResult is answered;
                // returning true then tells the WebView not to show its own dialog.
                result.confirm();
                return true;
            }
        });
    }

    private boolean shouldStayOut(String url) {
        // Blocks only when checking is on and Utils.checkUrl rejects the URL.
        return checkUrl && !Utils.checkUrl(url);
    }

    public static void setUrlInterceptor(WebViewInterceptor interceptor) {
        urlInterceptor = interceptor;
    }

    protected WebViewInterceptor getUrlInterceptor() {
        return urlInterceptor;
    }

    public void loadUrl(String url) {
        WebViewInterceptor interceptor = getUrlInterceptor();
        mWebView.loadUrl(interceptor != null ? interceptor.intercept(url) : url);
    }

    public WebSettings getSettings() {
        return mWebView.getSettings();
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void setInitialScale(int scaleInPercent) {
        mWebView.setInitialScale(scaleInPercent);
    }

    public void setWebContentsDebuggingEnabled(boolean enabled) {
        // The underlying call is static, so it turns debugging on or off for every WebView in the
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        getSettings().setJavaScriptEnabled(enabled);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        getSettings().setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        getSettings().setDisplayZoomControls(enabled);
    }

    public void setUseWideViewPort(boolean use) {
        getSettings().setUseWideViewPort(use);
    }

    public void setSupportZoom(boolean support) {
        getSettings().setSupportZoom(support);
    }

    public void setSupportMultipleWindows(boolean support) {
        getSettings().setSupportMultipleWindows(support);
    }

    public void setCacheMode(int mode) {
        getSettings().setCacheMode(mode);
    }

    /** Fits the page to the view's width. */
    public void setLayoutAlgorithm() {
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        getSettings().setLoadWithOverviewMode(true);
    }

    public void setWebViewOnClickListener(WebViewOnClickListener listener) {
        this.webViewOnClickListener = listener;
    }

    public void setOnJSListener(OnJSListener listener) {
        this.onJSListener = listener;
    }

    public void setOnFinishedListener(OnFinishedListener listener) {
        this.onFinishedListener = listener;
    }

    /** Page background from a colour or drawable resource (NewHomeLiveFragment passes both). */
    public void setBackGround(int colorRes) {
        // The resource type name tells colours from other resources: anything not of type color is
        // applied as a background resource. An id that does not exist throws
        // Resources.NotFoundException here.
        if (!"color".equals(getResources().getResourceTypeName(colorRes))) {
            setBackgroundResource(colorRes);
            mWebView.setBackgroundResource(colorRes);
            return;
        }
        int color = ContextCompat.getColor(getContext(), colorRes);
        setBackgroundColor(color);
        mWebView.setBackgroundColor(color);
    }

    public void setCheckUrl(boolean checkUrl) {
        this.checkUrl = checkUrl;
    }

    public boolean isCheckUrl() {
        return checkUrl;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Both axes must move less than the platform touch slop. Example: slop 24 px, down
                // at (100, 200), up at (110, 215): deltas 10 and 15, so OnClick fires; up at (130,
                // 200): dx 30, no click.
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (webViewOnClickListener != null && Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    webViewOnClickListener.OnClick();
                }
                break;
            default:
                break;
        }
        // Returning false never steals the gesture, so the WebView keeps scrolling, zooming and
        // following links, and a tap reaches the page as well as the listener.
        return false;
    }
}
