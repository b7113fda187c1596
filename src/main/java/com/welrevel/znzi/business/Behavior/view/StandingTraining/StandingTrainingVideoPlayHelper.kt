/*
 * Embeds a wrapped web view and lets its page video go full screen by moving the custom view
 * supplied by `WebChromeClient` into `fmContent`, hiding `llSmallContent` and flipping the
 * activity's requested orientation. Leaving full screen reverses these steps and flips the
 * orientation back. The host activity must forward `onConfigurationChanged`, `onBackPressed` and
 * `onDestroy` here: the first switches the window's full-screen flags to match the new
 * orientation, the second consumes Back while in landscape, and the third destroys the inner web
 * view.
 */
package com.welrevel.znzi.business.Behavior.view.StandingTraining

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.widget.webview.MyWebView

class StandingTrainingVideoPlayHelper(
    private val wv: MyWebView,
    private val baseActivity: BaseActivity,
    private val llSmallContent: LinearLayout,
    private val fmContent: FrameLayout,
) {
    init {
        // Settings and the chrome client are applied at construction, so they are already in place
        // before any `loadUri` call.
        initWebView()
    }

    private fun initWebView() {
        wv.apply {
            setJavaScriptEnabled(true)
            setBuiltInZoomControls(true)
            setUseWideViewPort(true)
            setDisplayZoomControls(false)
            setLayoutAlgorithm()
            setSupportZoom(false)
            setInitialScale(50)
            setWebContentsDebuggingEnabled(false)
            setSupportMultipleWindows(true)
            setCheckUrl(false)
        }
        wv.mWebView.webChromeClient = object : WebChromeClient() {
            // While a video buffers, an empty `FrameLayout` that fills its parent is shown in
            // place of a progress indicator.
            override fun getVideoLoadingProgressView(): View? {
                val frameLayout = FrameLayout(baseActivity)
                frameLayout.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                return frameLayout
            }

            // The view supplied by the page is attached to `fmContent` only after the orientation
            // request and the visibility swap, so it appears in the visible full-size container.
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                fullScreen()
                llSmallContent.visibility = View.GONE
                fmContent.visibility = View.VISIBLE
                fmContent.addView(view)
                super.onShowCustomView(view, callback)
            }

            override fun onHideCustomView() {
                // `fullScreen` toggles rather than forcing a fixed orientation, so calling it
                // again here undoes the flip made in `onShowCustomView`, and `removeAllViews`
                // drops the video view added there.
                fullScreen()
                llSmallContent.visibility = View.VISIBLE
                fmContent.visibility = View.GONE
                fmContent.removeAllViews()
                super.onHideCustomView()
            }
        }
    }

    /**
     * Landscape swaps `FLAG_FORCE_NOT_FULLSCREEN` for `FLAG_FULLSCREEN`, and portrait does the
     * reverse; any other orientation leaves the window flags as they are.
     */
    fun onConfigurationChanged(config: Configuration) {
        when (config.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                //全屏模式下：
                baseActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                baseActivity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                //取消全屏设置：
                baseActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                baseActivity.window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }

    fun loadUri(uri: String) {
        wv.loadUrl(uri)
    }

    /**
     * Toggles the request: when the current orientation compares equal to the portrait constant it
     * asks for landscape, and in every other case it asks for portrait.
     */
    private fun fullScreen() {
        if (baseActivity.resources.configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //切换为横屏
            baseActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            //切换为竖屏
            baseActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    fun onDestroy() {
        wv.mWebView?.destroy()
    }

    /**
     * In landscape, the web view is asked to go back and `true` tells the caller that Back was
     * handled; in portrait, `false` leaves the press to the activity.
     */
    fun onBackPressed(): Boolean {
        return if (baseActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            wv.goBack()
            true
        } else {
            false
        }
    }
}
