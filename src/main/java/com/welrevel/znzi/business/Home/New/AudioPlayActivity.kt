/*
 * Opens a plan's audio or video. It reads a plan code from the launching intent, maps it to a
 * fixed plan id, shows or hides the video card, then posts the user id and plan id to the plan
 * details endpoint. On success, the first of today's items drives playback: code 10007 loads its
 * video into the web view through the nested helper, and any other code fills an
 * AudioPlayNewFragment dialog with lengths and addresses and shows it. getData sends planId as it
 * stands when called, so a code must already have been matched for the request to carry an id.
 */
package com.welrevel.znzi.business.Home.New

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.PlanDetails1Bean
import com.welrevel.znzi.widget.webview.MyWebView

/**
 * 音视频播放页面
 */
class AudioPlayActivity : BaseActivity() {
    /**
     * Holds the last response whose code was "0"; it is set only in parseData and stays null
     * otherwise.
     */
    var mData: PlanDetails1Bean? = null

    private val TAG = "AudioPlayActivity"
    private val breathId = "cad5c956f0ea40408cd0ef51efefbce0"  //调息计划
    private val meditationId_3 = "4ea63551731c419da4a923cd695415f3"  //冥想计划
    private val meditationId_2 = "728aadd0473148e78252afa8866df5c8"  //冥想计划
    private val meditationId_1 = "2c26ea368c524caea258591868b5f10f"  //冥想计划
    private val standingId = "94a0a10924104d1ab7921a3e9f892073"  //站桩计划
    /**
     * Stays empty until setupPlan runs, and is sent as-is in the details request.
     */
    private var planId: String = ""
    private var planCode: String = ""//接收的数据
    /**
     * Built on first use only, and in this class that is the 10007 branch of parseData, so the web
     * view is configured only when a video is about to load; findViewById needs the content view
     * that onCreate sets first.
     */
    private val mVideoPlayHelper by lazy {
        StandingTrainingVideoPlayHelper(findViewById(R.id.myWebView), this)
    }


    /**
     * One fragment instance is created lazily and reused for each show.
     */
    private val audioPlayNewFragment by lazy {
        AudioPlayNewFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play)
        setInit()
        Log.i(TAG, "进入 oncreat")
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.statusBarDarkFont(false).init()
    }

    override fun initData() {
        super.initData()
        val bundle = intent.getBundleExtra("bundle")
        planCode = bundle?.get("planCode") as String
        // Codes other than 10002 to 10005 and 10007 leave planId empty and the video card as the
        // layout sets it.
        when (planCode) {    //选择播放的资源
            "10002" -> setupPlan(breathId, false)

            "10003" -> setupPlan(meditationId_1, false)

            "10004" -> setupPlan(meditationId_2, false)

            "10005" -> setupPlan(meditationId_3, false)

            "10007" -> setupPlan(standingId, true)
        }
        Log.i(TAG, "planCode:" + planCode)
    }

    /**
     * Only code 10007 passes true, so cardVideo is visible for that plan alone and hidden for the
     * audio plans.
     */
    private fun setupPlan(planId: String, mIsVideo: Boolean) {
        this.planId = planId
        Log.i(TAG, "planId:" + planId)
        findViewById<CardView>(R.id.cardVideo).visibility = if (mIsVideo) View.VISIBLE else View.GONE  //判断播放的类型是视频还是音频，控制播放器的显示与隐藏
    }

    override fun initView() {
        super.initView()
        Log.i(TAG, "getData")
        getData()
    }

    private fun getData() {
        val paramsMap = hashMapOf(
            Content.userId to GlobalApp.getInstance().userid,
            "planId" to planId
        )
        // The failure path toasts the server message, or the generic load error string when that
        // message is null.
        MyOkHttp.get().postJsonD(
            BaseUrl.planDetailsNew,
            paramsMap,
            object : MyGsonResponseHandler<PlanDetails1Bean>() {
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    ToastUtils.showLong(
                        this@AudioPlayActivity,
                        error_msg ?: getString(R.string.state_load_error)
                    )
                }

                override fun onSuccess(statusCode: Int, response: PlanDetails1Bean?) {
                    Log.i(TAG, "onSuccess:" + response)
                    // A null response is passed on too; parseData decides what to ignore.
                    parseData(response)
                }
            }
        )
    }

    //视频播放界面
    class StandingTrainingVideoPlayHelper(private val wv: MyWebView, private val baseActivity: BaseActivity) {
        /**
         * The web view is configured once, when the helper is constructed.
         */
        init {
            initWebView()
        }

        private fun initWebView() {
            wv.setJavaScriptEnabled(true)
            wv.setBuiltInZoomControls(true)
            wv.setUseWideViewPort(true)
            wv.setDisplayZoomControls(false)
            wv.setLayoutAlgorithm()
            wv.setSupportZoom(false)
            wv.setInitialScale(50)
            wv.setWebContentsDebuggingEnabled(false)
            wv.setSupportMultipleWindows(true)
            wv.setCheckUrl(false)
            // Entering or leaving the web page's custom (fullscreen) video view flips the
            // requested screen orientation through fullScreen before the default handling runs.
            wv.mWebView.webChromeClient=object :WebChromeClient(){
                // An empty FrameLayout that fills its parent serves as the progress view shown
                // while a video loads.
                override fun getVideoLoadingProgressView(): View {
                    val frameLayout = FrameLayout(baseActivity)
                    frameLayout.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    return frameLayout
                }

                override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                    fullScreen()
                    super.onShowCustomView(view, callback)
                }

                override fun onHideCustomView() {
                    fullScreen()
                    super.onHideCustomView()
                }
            }
        }

        /**
         * Landscape swaps in FLAG_FULLSCREEN to hide the status bar; portrait swaps back to
         * FLAG_FORCE_NOT_FULLSCREEN; other orientations leave the window flags unchanged.
         */
        fun onConfigurationChanged(config: Configuration) {
            when (config.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    baseActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                    baseActivity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    baseActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    baseActivity.window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                }
            }
        }

        fun loadUri(uri: String) {
            wv.loadUrl(uri)
        }

        /**
         * 控制横竖屏
         */
        private fun fullScreen() {
            // Portrait requests landscape; landscape or an undefined orientation requests
            // portrait, so each call toggles between the two.
            if (baseActivity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            } else {
                baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }

        fun onDestroy() {
            wv.mWebView?.destroy()
        }

        fun onBackPressed(): Boolean {
            if (baseActivity.resources.configuration.orientation == Configuration.ORIENTATION_UNDEFINED) {
                wv.goBack()
                return true
            }
            return false

        }

    }

    private fun parseData(response: PlanDetails1Bean?) {
        Log.i("AudioPlayActiviyt", "response:" + response)
        // A null response or any code other than "0" is dropped without a message.
        if (response != null && response.code == "0") {
            mData = response
            response.detailItemPlan?.apply {
                if (planCode == "10007") {
                    Log.i(TAG, "todayItems:" + todayItems)
                    // takeIf turns an empty list into null, so first() below is never called on an
                    // empty list.
                    val todayData = todayItems?.takeIf { it.isNotEmpty() }
                    if (todayData != null) {
                        Log.i(TAG, "todayItems:" + todayData.first().video)
                        val video = todayData.first().video
                        // A null or empty video address loads nothing; a non-empty one is passed
                        // on without the BaseUrl.imgBaseUrl prefix that the audio branch adds.
                        if (!TextUtils.isEmpty(video)) {
                            Log.i(TAG, "todayItems:" + video)
                            mVideoPlayHelper.loadUri(video!!)
                        }
                    }
                } else {
                    val todayData = todayItems?.takeIf { it.isNotEmpty() }?.first()
                    if (todayData != null && !TextUtils.isEmpty(todayData.video)) {
                        val video = todayData.video!!
                        // val2 and extButton arrive as strings; a non-numeric or null value
                        // becomes 0, so "300" gives 300 and "abc" gives 0.
                        val totalTime = todayData.val2?.toIntOrNull() ?: 0
                        val finishTime = todayData.extButton?.toIntOrNull() ?: 0
                        audioPlayNewFragment.apply {
                            mCurrentLength = totalTime
                            // Both the media address and the background image address are relative
                            // values joined onto BaseUrl.imgBaseUrl.
                            mVideoUri = BaseUrl.imgBaseUrl + video
                            mSumLength = finishTime
                            mVideoBgImg = BaseUrl.imgBaseUrl + todayData.videoBjImg
                        }.show(supportFragmentManager, "AudioPlayNewFragment")
                    } else {
                        // Reached when there is no item for today or the first item has no video
                        // address; nothing is played.
                        ToastUtils.showLong(this@AudioPlayActivity, getString(R.string.hint1_check_tuna))
                    }
                }
            }
        }
    }


}
