/*
 * Shows a standing-training plan screen. It posts userId and planId to the plan-details endpoint,
 * clears the screen, then fills it from the response: weekly progress, the first of today's items
 * with its video and description, and the toolbar share and menu actions. When today's item is
 * unfinished, tapping the video web view starts a main-thread timer for the remaining seconds.
 * Three events then post the item's status and credited seconds through punchCard: the timer
 * firing, the play button being tapped, or the activity being destroyed while the timer is
 * pending. currentLength, sumLength, mStartTime and mData are the state shared by parsing, timing
 * and punching, and the first flag limits one-time setup to the onCreate pass.
 */
package com.welrevel.znzi.business.Behavior.view.StandingTraining

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.PlanDetails1Bean
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.Behavior.dialog.PlanSwitchDialog
import com.welrevel.znzi.business.Behavior.other.getExitPlanHelper
import com.welrevel.znzi.business.Behavior.other.parseCommonData
import com.welrevel.znzi.business.Behavior.other.quickSharePlan
import com.welrevel.znzi.business.Behavior.other.resetUIForCommonPlanBg
import com.welrevel.znzi.business.Behavior.other.resetUIForCommonPlanResult
import com.welrevel.znzi.business.Behavior.view.ExitPlanHelp
import com.welrevel.znzi.business.Behavior.view.RecommendPlanFragment
import com.welrevel.znzi.business.Behavior.weight.PlanProgressData
import com.welrevel.znzi.utils.IntentUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.widget.GeneralWebViewActivity

import kotlinx.android.synthetic.main.activity_standing_train.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * @描述: 站立训练
 */
class StandingTrainingActivity : BaseActivity() {

    companion object {
        /**
         * What code marks the delayed message that completes today's item once the remaining
         * training time has elapsed.
         */
        const val MESSAGE_TIMING = 20

        /**
         * Opens this screen with the user id under Content.userId and the plan under "planId"; the
         * lazy userId and planId properties below read both back.
         */
        fun start(activity: FragmentActivity, userId: String, planId: String) {
            activity.startActivity(SimpleIntent.createIntent(
                activity,
                StandingTrainingActivity::class.java,
                Content.userId to userId,
                "planId" to planId))
        }
    }

    /**
     * Falls back to the global app user id when the intent carries none; the lazy is
     * unsynchronized, so it is read only from the main thread.
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(intent, Content.userId, GlobalApp.getInstance().userid)
    }

    private val planId: String by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(intent, "planId")
    }

    // 当前播放进度
    private var currentLength = 0

    // 总的进度
    private var sumLength = 0

    /**
     * Wall-clock moment the countdown started; onDestroy subtracts it from the current time to
     * credit elapsed seconds to currentLength.
     */
    private var mStartTime: Long = 0

    /**
     * Last successful plan-details response; the share button, the switch dialog and punchCard all
     * read it, so it stays null until a load with code "0" arrives.
     */
    private var mData : PlanDetails1Bean? = null

    private val mVideoPlayHelper by lazy {
        StandingTrainingVideoPlayHelper(myWebView, this, llSmallContent, fmContent)
    }

    private val recommendPlanFragment : RecommendPlanFragment by lazy(LazyThreadSafetyMode.NONE) {
        RecommendPlanFragment.newInstance(GlobalApp.getInstance().userid, planId)
    }
    /**
     * Whatever item is chosen, the listener exits the current plan through mExitHelper, and only
     * when the response supplied a non-empty userPlanId.
     */
    private val planSwitchDialog: PlanSwitchDialog by lazy(LazyThreadSafetyMode.NONE) {
        val planSwitchDialog = PlanSwitchDialog(this)
        planSwitchDialog.setOnChooseItemListener {
            mData?.plan?.userPlanId?.let {
                if(it.isNotEmpty()) {
                    mExitHelper.exit(it)
                }
            }
        }
        planSwitchDialog
    }

    private val mExitHelper : ExitPlanHelp by lazy {
        getExitPlanHelper()
    }
    // 标记是否为首次初始化
    private var first = true


    /**
     * first stays true for the whole setInit call, so the first-guarded setup in initImmersionBar,
     * initData and setListener happens only when they run inside that call; any later call skips
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_standing_train)
        setInit()
        first = false
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
            if(first){
                // 只给第一次用来设置状态栏
                mImmersionBar.titleBar(toolbar).init()
            }
    }

    override fun initData() {
        super.initData()

            // Loads the details with the loader layout showing loading, success and network-error
            // states instead of the default loading dialog.
            if(first){
                getData(
                    onRefreshLoading = {
                        uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.LOADING)
                    },
                    onSuccessLoading = {
                        uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS)
                    },
                    onErrorLoading = {
                        uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR)
                    }
                )
                addRecommendFragment()
            }
    }

    /**
     * The tag combines this class name with the fragment name when the recommend fragment is put
     * into fragmentContainer.
     */
    private fun addRecommendFragment() {
        CommonUtil.replace(recommendPlanFragment,
            supportFragmentManager,
            R.id.fragmentContainer,
            "${javaClass}+RecommendPlanFragment"
        )
    }

    override fun setListener() {
        super.setListener()
        iv_share.setOnClickListener { quickSharePlan(mData) }
        // An already-showing dialog is dismissed before show is called again.
        ivMoreMenu.setOnClickListener {
            if(planSwitchDialog.isShowing) {
                planSwitchDialog.dismiss()
            }
            planSwitchDialog.show()}


            if(first){
                back.setOnClickListener { finish() }
                // The loader's retry repeats the same load, with the same status callbacks, that
                // initData uses.
                uiLoader.setRefreshListener {
                    getData(
                        onRefreshLoading = {
                            uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.LOADING)
                        },
                        onSuccessLoading = {
                            uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS)
                        },
                        onErrorLoading = {
                            uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR)
                        }
                    )
                }
                myWebView.setOnClickListener {  }
                // Manual finish: this cancels any pending countdown so the timer cannot post a
                // second time, then posts completion with the loading dialog.
                wibPlay.setOnClickListener {
                    mHandler.removeMessages(MESSAGE_TIMING)
                    punchCard(true)
                }
            }

        llStandTrainNotices.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(Content.tittle,getString(R.string.standtrang_hint_title))
            bundle.putString("url", BaseUrl.imgBaseUrl + "/views/plan/standAttion.html")
            IntentUtils.getDefault()
                .startActivity(this, GeneralWebViewActivity::class.java, bundle)
        }
    }

    /**
     * The defaults show and hide the base loading dialog, and callers can pass other status
     * handling. On failure the user sees the server message or a generic load-error text; on
     * success the bean, possibly null, goes to parseData.
     */
    private fun getData(
        onRefreshLoading: () -> Unit = { showLoding() },
        onSuccessLoading: () -> Unit = { dismissLoding() },
        onErrorLoading: () -> Unit = { dismissLoding() }
    ) {
        onRefreshLoading()
        val param = hashMapOf(
            Content.userId to userId,
            "planId" to planId
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.planDetails1, param,
            object : MyGsonResponseHandler<PlanDetails1Bean>() {
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    onErrorLoading();
                    val errorMsg =
                        error_msg ?: getString(R.string.state_load_error)
                    ToastUtils.showLong(this@StandingTrainingActivity,errorMsg)

                }

                override fun onSuccess(statusCode: Int, response: PlanDetails1Bean?) {
                    onSuccessLoading();
                    parseData(response)
                }
            }
        )
    }

    /**
     * The screen is always cleared first, so a null or non-"0" response leaves every optional
     * section hidden. Only a code "0" response becomes mData and fills the views.
     */
    fun parseData(response: PlanDetails1Bean?) {
        resetUI()
        if(response != null && response.code == "0") {
            changeToolbarMenu()
            mData = response
            parseCommonData(this, response)
            response.detailItemPlan?.apply {
                val doneYestodayText = doneYestoday
                if(!doneYestodayText.isNullOrEmpty()){
                    ppl.setCurrentProgressContent(doneYestodayText)
                }
                val weekOverallDescText = weekOverallDesc
                if(!weekOverallDescText.isNullOrEmpty()){
                    ppl.setTitle(weekOverallDescText)
                }
                // Each week entry becomes a progress cell: its title or a placeholder, marked done
                // when itemCount parses above zero, and labelled with itemCount plus the unit. For
                // example, "3" gives done and "3" plus the unit, while "abc" gives not done.
                completionByWeek?.takeIf { it.isNotEmpty() }?.let { weekItems ->
                    ppl.visibility = View.VISIBLE
                    ppl.setStateList(weekItems.map {
                        PlanProgressData(
                            it.title ?: getString(R.string.null_text),
                            getLengthByString(it.itemCount) > 0,
                            it.itemCount + getString(R.string.next_unit)
                        )
                    }.toMutableList())
                }
                // Only the first of today's items is shown and timed; punchCard reads the id of
                // this same first item.
                todayItems?.takeIf { it.isNotEmpty() }?.let { items ->
                    items.first().apply {
                        val videoUrl = video
                        if(!videoUrl.isNullOrEmpty()){
                            llVideoPlay.visibility = View.VISIBLE
                            mVideoPlayHelper.loadUri(videoUrl)

                            // Any doneStatus other than "1" counts as unfinished. val1 holds the
                            // seconds already credited and extButton the total required, so "30"
                            // and "120" give 30 and 120.
                            if(this.doneStatus != "1") {
                                wibPlay.visibility = View.VISIBLE
                                currentLength = getLengthByString(this.val1)
                                sumLength = getLengthByString(this.extButton)
                                Log.d("======","当前播放进度:${currentLength},总进度:${sumLength}")
                                // Tapping the video starts the countdown for the remaining time.
                                myWebView.setWebViewOnClickListener {
                                    sendTimingMessage()
                                }
                            }
                        }
                        val description = desc
                        if(!description.isNullOrEmpty()){
                            tvDes.visibility = View.VISIBLE
                            tvDes.text =  description.trim()
                        }
                    }
                }
            }
        }
    }

    /**
     * With 30 of 120 seconds credited, leftSecond is 90 and the message fires after 90000 ms. If
     * the credited time already meets the total, the screen shows a toast and posts completion at
     * once, without the dialog.
     */
    private fun sendTimingMessage() {
        if(sumLength <= currentLength) {
            ToastUtils.showLong(this,  getString(R.string.standtrang_hint_1))
            punchCard(true, false)
        } else {
            mStartTime = System.currentTimeMillis()
            val leftSecond = sumLength - currentLength
            Log.d("======","发送计时消息:${leftSecond}s")
            // Clearing the listener stops further taps from queuing extra timers while one is
            // pending.
            myWebView.setWebViewOnClickListener { }
            mHandler.sendEmptyMessageDelayed(MESSAGE_TIMING, leftSecond * 1000L)
        }
    }

    /**
     * Runs on the main looper; when the countdown message arrives it posts completion without the
     * dialog and leaves currentLength unchanged.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                MESSAGE_TIMING ->{
                    this@StandingTrainingActivity.punchCard(true, false)
                }
            }
        }
    }


    /**
     * Hides every optional section and removes the video tap action, so each reload starts from a
     * blank state.
     */
    private fun resetUI() {
        resetUIForCommonPlanBg(this)
        myWebView.setWebViewOnClickListener { }
        tvDes.visibility = View.GONE
        ppl.visibility = View.GONE
        wibPlay.visibility = View.GONE
        llVideoPlay.visibility = View.GONE
        resetUIForCommonPlanResult(this)
    }

     override fun onConfigurationChanged( config: Configuration) {
        super.onConfigurationChanged(config)
        mVideoPlayHelper.onConfigurationChanged(config)
    }
    /**
     * A pending timer means the user left mid-countdown, so the elapsed whole seconds are added.
     * For example, 30 credited plus 40 elapsed gives 70; since 70 is below 120, the status is
     * posted as not done with val1 "70". All messages are then removed before super runs.
     */
    override fun onDestroy() {
        if(mHandler.hasMessages(MESSAGE_TIMING)){
            currentLength+=((System.currentTimeMillis() - mStartTime)/1000f ).toInt()
            Log.d("======","当前播放进度:${currentLength},总进度:${sumLength}")
            punchCard(currentLength >= sumLength, false)
        }
        mVideoPlayHelper.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * When the video helper reports that it handled Back, the activity stays open.
     */
    override fun onBackPressed() {
        if (!mVideoPlayHelper.onBackPressed())
            super.onBackPressed()
    }

    /**
     * 动态更改工具栏Menu
     */
    private fun changeToolbarMenu(){
        // The lookups use safe calls, so a layout without one of these ids simply skips it.
        findViewById<LinearLayout>(R.id.ll_order_tool_rely)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_complaint)?.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_share)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivMoreMenu)?.visibility =  View.VISIBLE
    }

    private fun checkNotLandActivity(action: () -> Unit) {
        if(first){
            action()
        }
    }

    /**
     * Null, empty or non-numeric text gives 0; for example, "45" gives 45 and "4.5" gives 0.
     */
    private fun getLengthByString(length: String?): Int {
        return length?.toIntOrNull() ?: 0
    }


    // 打卡 isCom true代表完成  isChange true代表显示加载框
    private fun punchCard(isCom: Boolean, isChange: Boolean = true){
        if(isChange){
            showLoding()
        }
        // Reads the first of today's items, the one parseData displays; without an id the user
        // sees a toast and nothing is sent.
        val userItemId = mData?.detailItemPlan?.todayItems?.first()?.id
        if(TextUtils.isEmpty(userItemId)){
            ToastUtils.showLong(this,getString(R.string.exception_for_id))
            return
        }

        val isComplete = if(isCom) "1" else "0"

        // doneStatus is "1" or "0", val1 carries the credited seconds, and val3 is always "0".
        val map = hashMapOf(
            Content.userId to userId,
            "userItemId" to userItemId,
            "doneStatus" to isComplete,
            "val3" to "0",
            "val1" to currentLength.toString()
        )
        MyOkHttp.get().postJsonD(BaseUrl.planPunchCard, map, object : MyJsonResponseHandler() {
            override fun onFailure(statusCode: Int, error_msg: String?) {
                if(isChange){
                    dismissLoding()
                }
                val errorMsg =
                    error_msg ?: getString(R.string.state_load_error)
                ToastUtils.showLong(this@StandingTrainingActivity,errorMsg)
            }
            override fun onSuccess(statusCode: Int, response: JSONObject?) {
                if(isChange){
                    dismissLoding()
                }
                // Only a completed punch answered with code "0" broadcasts a planHome refresh and
                // hides the play button. Any non-"0" answer shows the server msg or a generic
                // error.
                if (response != null && response.optString("code") == "0") {
                    if(isCom) {
                        // 通知全局刷新当前页
                        EventBus.getDefault().post(RefreshEventBean("planHome", true))
                        wibPlay?.visibility = View.GONE
                    }
                } else {
                    val errorMsg =
                        response?.optString("msg", null) ?: getString(R.string.state_load_error)
                    ToastUtils.showLong(this@StandingTrainingActivity,errorMsg)
                }
            }
        })
    }
}
