/*
 * Shows one plan's detail screen: it loads the plan from the server, fills in today's first item,
 * a progress percentage and a per-day completion list, and lets the user play the item's audio,
 * check in, share or exit the plan. getData posts userId and planId, and parseData clears the
 * views through resetUI before drawing the new response into them. A successful response is kept
 * in mData, which the play, check-in, share and exit actions all read later. Whenever a
 * "event_plan_complete" refresh arrives on EventBus, the screen loads again, and it posts that
 * event itself after a successful check-in.
 */
package com.welrevel.znzi.business.Behavior.view.healthytuna

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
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
import com.welrevel.znzi.business.Behavior.weight.PlanProgressListView
import com.welrevel.znzi.business.Behavior.weight.WithImgButton
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.getDefaultRequestOptions1
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.replace
import com.welrevel.znzi.view.UILoaderLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class HealthyTunaActivity : BaseActivity() {
    /**
     * Read from the launching intent under Content.userId, with GlobalApp's current userid passed
     * as the second argument to getString; start() always puts this extra.
     */
    val userId: String by lazy(LazyThreadSafetyMode.NONE) { intent.getString(Content.userId, GlobalApp.getInstance().userid) }
    /**
     * Read from the "planId" extra written by start(); used for the details request and the
     * recommendation fragment.
     */
    val planId: String by lazy(LazyThreadSafetyMode.NONE) { intent.getString("planId") }

    private val mExitHelper: ExitPlanHelp by lazy { getExitPlanHelper() }

    //计划切换弹框
    private val planSwitchDialog: PlanSwitchDialog by lazy(LazyThreadSafetyMode.NONE) {
        PlanSwitchDialog(this).apply {
            //退出项目
            this.setOnChooseItemListener {
                this@HealthyTunaActivity.mData?.plan?.userPlanId?.let {
                    if (it.isNotEmpty()) {
                        mExitHelper.exit(it)
                    }
                }
            }
        }
    }

    /**
     * Created once and reused, so share() checks its added and hidden state before showing it
     * again.
     */
    private val mSuccessAndShareDialog by lazy {
        SuccessAndShareDialog {
            quickSharePlan(mData)
        }
    }

    private val recommendPlanFragment by lazy(LazyThreadSafetyMode.NONE) {
        RecommendPlanFragment.newInstance(GlobalApp.getInstance().userid, planId)
    }

    /**
     * Holds the last response whose code was "0"; a failed or non-zero reload leaves the previous
     * value in place while the views are reset.
     */
    var mData: PlanDetails1Bean? = null

    /**
     * Returns early while the dialog is already added and visible, so a second tap never adds the
     * same fragment twice.
     */
    fun share() {
        if ((mSuccessAndShareDialog.isAdded && !mSuccessAndShareDialog.isHidden)) {
            return
        }
        mSuccessAndShareDialog.show(supportFragmentManager, "SuccessAndShareDialog")
    }


    companion object {
        /**
         * Builds the intent with the two extras that the lazy userId and planId properties read
         * back.
         */
        fun start(
            activity: FragmentActivity,
            userId: String,
            planId: String
        ) {
            val intent = SimpleIntent.createIntent(
                activity,
                HealthyTunaActivity::class.java,
                Pair(Content.userId, userId),
                Pair("planId", planId)
            )
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_healthy_tuna)
        // Registered here and unregistered in onDestroy, so onEventReceive only runs while the
        // activity exists.
        EventBus.getDefault().register(this)
        setInit()
    }

    /**
     * Runs on the main thread and reloads only for refresh events typed "event_plan_complete" with
     * isRefresh set; other types, such as "planHome", are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceive(refreshEventBean: RefreshEventBean) {
        if (refreshEventBean.isRefresh && refreshEventBean.type == "event_plan_complete") {
            // Loading is shown and then dismissed on success or error through the defaults.
            getData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun setListener() {
        super.setListener()
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

        // A pull-to-refresh reload reports its state through the loader layout's LOADING, SUCCESS
        // and NET_ERROR statuses rather than through the loading dialog.
        findViewById<UILoaderLayout>(R.id.uiLoader).setRefreshListener {
            getData(
                {
                    findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(
                        UILoaderLayout.UIStatus.LOADING
                    )
                },
                {
                    findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(
                        UILoaderLayout.UIStatus.SUCCESS
                    )
                },
                {
                    findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(
                        UILoaderLayout.UIStatus.NET_ERROR
                    )
                }
            )
        }

        findViewById<WithImgButton>(R.id.wibPlay).setOnClickListener {
            // Only the first of today's items is playable; a missing or empty list, or an item
            // without a video, falls through to the toast below.
            this.mData?.detailItemPlan?.todayItems?.takeIf { it.isNotEmpty() }?.first()?.let {
                if (!TextUtils.isEmpty(it.video)) {
                    val audioPlayFragment = AudioPlayFragment()
                    // val2 is given as the current position and extButton as the total length;
                    // text that is not a number becomes 0.
                    audioPlayFragment.mCurrentLength = it.val2?.toIntOrNull() ?: 0
                    audioPlayFragment.mVideoUri = BaseUrl.imgBaseUrl + it.video
                    audioPlayFragment.mSumLength = it.extButton?.toIntOrNull() ?: 0
                    audioPlayFragment.mIsComplete = it.doneStatus == "1"
                    audioPlayFragment.mVideoBgImg = BaseUrl.imgBaseUrl + it.videoBjImg
                    audioPlayFragment.show(supportFragmentManager, "AudioPlayFragment")
                    return@setOnClickListener
                }
            }
            // Reached only when nothing was played, because a successful show returns from the
            // listener first.
            ToastUtils.showLong(this@HealthyTunaActivity, getString(R.string.hint1_check_tuna))
        }

        findViewById<ImageView>(R.id.iv_share).setOnClickListener { quickSharePlan(mData) }
        findViewById<ImageView>(R.id.ivMoreMenu).setOnClickListener {
            // Dismissing before show() makes a tap on the menu reopen the dialog even if it is
            // already open.
            if (planSwitchDialog.isShowing) {
                planSwitchDialog.dismiss()
            }
            planSwitchDialog.show()
        }
        findViewById<WithImgButton>(R.id.tvProActivePunch).setOnClickListener {
            val id =
                mData?.detailItemPlan?.todayItems?.first()?.id
            // A null or empty item id shows a toast and sends no request.
            if (id.isNullOrEmpty()) {
                ToastUtils.showLong(this@HealthyTunaActivity, getString(R.string.exception_for_id))
                return@setOnClickListener
            }
            showLoding()
            val params = hashMapOf<String, String>()
            params[Content.userId] = userId
            params["userItemId"] = id
            // The check-in marks the item done with doneStatus "1" and sends val3 as "0".
            params["doneStatus"] = "1"
            params["val3"] = "0"
            MyOkHttp.get().postJsonD(
                BaseUrl.planPunchCard,
                params,
                object : MyJsonResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject?) {
                        // Only code "0" counts as success; any other code, or a null body,
                        // dismisses the loading dialog and shows the server's msg, or the generic
                        // load-error text when msg is absent.
                        if (response != null && response.optString("code") == "0") {
                            // The plan-complete event also reaches this activity's own
                            // onEventReceive, and "planHome" is posted for other subscribers.
                            EventBus.getDefault()
                                .post(RefreshEventBean("event_plan_complete", true))
                            EventBus.getDefault().post(RefreshEventBean("planHome", true))
                            // Reloads with the default callbacks, so the loading dialog shown
                            // before the request is dismissed once the reload finishes.
                            getData()
                        } else {
                            dismissLoding()
                            val msg = response?.optString("msg", null)
                                ?: getString(R.string.state_load_error)
                            ToastUtils.showLong(this@HealthyTunaActivity, msg)
                        }
                    }

                    override fun onFailure(statusCode: Int, error_msg: String?) {
                        dismissLoding()
                        val errMsg = error_msg ?: getString(R.string.state_load_error)
                        ToastUtils.showLong(this@HealthyTunaActivity, errMsg)
                    }

                })
        }
    }

    private fun addRecommendFragment() {
        // The fragment goes into R.id.fragmentContainer, tagged with this class's name plus
        // "+RecommendPlanFragment".
        recommendPlanFragment.replace(
            supportFragmentManager,
            R.id.fragmentContainer,
            "${javaClass}+RecommendPlanFragment"
        )
    }

    override fun initData() {
        super.initData()
        // The first load uses the loader layout's statuses, the same as pull-to-refresh.
        getData(
            {
                findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(
                    UILoaderLayout.UIStatus.LOADING
                )
            },
            {
                findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(
                    UILoaderLayout.UIStatus.SUCCESS
                )
            },
            {
                findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(
                    UILoaderLayout.UIStatus.NET_ERROR
                )
            }
        )

        // Added right after the request is sent, without waiting for its result, so
        // recommendations appear even if the details fail to load.
        addRecommendFragment()
    }

    /**
     * The three callbacks run in order: before the request, then either success or failure. By
     * default they show and dismiss the loading dialog; callers that use the loader layout pass
     * their own.
     */
    private fun getData(
        onRefreshLoading: () -> Unit = { showLoding() },
        onSuccessLoading: () -> Unit = { dismissLoding() },
        onErrorLoading: () -> Unit = { dismissLoding() }
    ) {
        onRefreshLoading.invoke()
        val params = hashMapOf<String, String>()
        params[Content.userId] = userId
        params["planId"] = planId
        MyOkHttp.get()
            .postJsonD(BaseUrl.planDetails1, params, object :
                MyGsonResponseHandler<PlanDetails1Bean>() {
                override fun onSuccess(
                    statusCode: Int,
                    response: PlanDetails1Bean?
                ) {
                    // The loading state ends before parseData runs, so the views are filled after
                    // the success status is shown.
                    onSuccessLoading.invoke()
                    parseData(response)
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    onErrorLoading.invoke()
                    val errMsg = error_msg ?: getString(R.string.state_load_error)
                    ToastUtils.showLong(this@HealthyTunaActivity, errMsg)
                }

            })

    }

    @SuppressLint("SetTextI18n")
    private fun parseData(response: PlanDetails1Bean?) {
        // Runs first on every response, so a null body or a non-zero code leaves the screen in its
        // cleared state.
        resetUI()
        if (response != null && response.code == "0") {
            changeToolbarMenu()
            this.mData = response
            //解析公共信息
            parseCommonData(response)

            response.detailItemPlan?.let { detailItemPlanBean ->
                detailItemPlanBean.weekOverallDesc?.let { it ->
                    if (!it.isNullOrEmpty()) {
                        findViewById<PlanProgressListView>(R.id.ppl).setTitle(it)
                    }
                }
                // The first of today's items drives the description, the icon, the play button
                // text and the progress line; each text or image is set only when it is non-empty.
                detailItemPlanBean.todayItems?.takeIf { it.isNotEmpty() }?.first()?.let { item ->
                    item.title?.let { des ->
                        if (des.isNotEmpty()) {
                            findViewById<TextView>(R.id.tvDes).text = des
                        }
                    }
                    item.img?.let { videoImg ->
                        if (videoImg.isNotEmpty()) {
                            Glide.with(this@HealthyTunaActivity).load(BaseUrl.imgBaseUrl + videoImg)
                                .apply(getDefaultRequestOptions1()).skipMemoryCache(true)
                                .into(findViewById<ImageView>(R.id.ivIcon))
                        }
                    }
                    item.doneButton?.let { btn ->
                        if (btn.isNotEmpty()) {
                            findViewById<WithImgButton>(R.id.wibPlay).setText(btn)
                        }
                    }
                    val currentProgress: String
                    // A finished item shows 100 and hides the check-in button; any other status
                    // shows the button and works out a percentage.
                    if (TextUtils.equals(item.doneStatus, "1")) {
                        currentProgress =
                            java.lang.String.format(getString(R.string.progress_tuna), " 100")
                        findViewById<WithImgButton>(R.id.tvProActivePunch).visibility =
                            View.GONE
                    } else {
                        findViewById<WithImgButton>(R.id.tvProActivePunch).visibility =
                            View.VISIBLE
                        val itemVal2 = item.val2?.toIntOrNull() ?: 0
                        // A missing total falls back to Int.MAX_VALUE, so the percentage rounds to
                        // 0. For example, val2 "30" and extButton "120" give 30 / 120 * 100 = 25.
                        val itemExtButton = item.extButton?.toIntOrNull() ?: Int.MAX_VALUE
                        var process = (itemVal2 / itemExtButton.toFloat() * 100).toInt()
                        // An unfinished item never shows 100. A zero total makes the division
                        // infinite, which toInt turns into Int.MAX_VALUE, and this check caps that
                        // at 99 as well.
                        if (process >= 100) {
                            process = 99
                        }
                        currentProgress = java.lang.String.format(
                            getString(R.string.progress_tuna),
                            process
                        )
                    }
                    findViewById<TextView>(R.id.tvAlreadyComplete).text = currentProgress
                }

                detailItemPlanBean.completionDayWeek?.let { process ->
                    if (process.isNotEmpty()) {
                        findViewById<PlanProgressListView>(R.id.ppl).setCurrentProgressContent(process)
                    }
                }

                // The progress list is shown only when the weekly list is non-empty. Each entry
                // becomes a date label, a done flag and, for unfinished days, val2 formatted as a
                // duration.
                detailItemPlanBean.completionByWeek?.takeIf { it.isNotEmpty() }?.let { list ->
                    findViewById<PlanProgressListView>(R.id.ppl).visibility = View.VISIBLE
                    findViewById<PlanProgressListView>(R.id.ppl).setStateList(list.map {
                        var time = ""
                        it.recordDate?.let { recordDate ->
                            //yyyyMMdd
                            if (recordDate.length == 8) {
                                val month = recordDate.substring(4, 6)
                                val day = recordDate.substring(6, 8)
                                time = "${month}.${day}" + " " + convertDateToWeekDes(
                                    recordDate
                                )
                            }
                        }
                        PlanProgressData(
                            time, it.doneStatus == "1",
                            if (it.doneStatus == "1") "" else convertSecondToDes(it.val2)
                        )
                    })
                }
            }
        }
    }

    /**
     * Returns an empty string when parsing throws, because runCatching swallows the exception and
     * des keeps its starting value.
     */
    private fun convertDateToWeekDes(dateStr: String): String {
        var des = ""
        runCatching {
            val calendar = Calendar.getInstance()
            val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            simpleDateFormat.parse(dateStr)?.let {
                calendar.time = it
                // Calendar numbers the days 1 for Sunday through 7 for Saturday, so week_date_1 is
                // the Sunday text.
                des = when (calendar[Calendar.DAY_OF_WEEK]) {
                    1 -> getString(R.string.week_date_1)
                    2 -> getString(R.string.week_date_2)
                    3 -> getString(R.string.week_date_3)
                    4 -> getString(R.string.week_date_4)
                    5 -> getString(R.string.week_date_5)
                    6 -> getString(R.string.week_date_6)
                    7 -> getString(R.string.week_date_7)
                    else -> ""
                }
            }
        }
        return des
    }

    /**
     * Whole units are taken by integer division: 3599 seconds gives 59 minutes and 5400 gives 1
     * hour. A null or non-numeric value counts as 0 minutes.
     */
    private fun convertSecondToDes(seconds: String?): String {
        val intSeconds = seconds?.toIntOrNull() ?: 0
        return if (intSeconds < 60 * 60) "${intSeconds / 60}${getString(R.string.minute_unit_text)}" else {
            "${intSeconds / 3600}${getString(R.string.hour_unit)}"
        }
    }

    /**
     * Hides the check-in button and the progress list and puts the load_error image in the icon;
     * parseData shows these again only for data it actually receives.
     */
    private fun resetUI() {
        resetUIForCommonPlanBg()
        findViewById<WithImgButton>(R.id.tvProActivePunch).visibility = View.GONE
        findViewById<TextView>(R.id.tvDes).text = ""
        findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.load_error)
        findViewById<WithImgButton>(R.id.wibPlay).setText("")
        findViewById<PlanProgressListView>(R.id.ppl).visibility = View.GONE
        resetUIForCommonPlanResult()
    }

    /**
     * Called only for a response with code "0", so the share and more buttons stay in their layout
     * state until a plan has loaded.
     */
    private fun changeToolbarMenu() {
        findViewById<LinearLayout>(R.id.ll_order_tool_rely)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_complaint)?.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_share)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivMoreMenu)?.visibility = View.VISIBLE
    }
}
