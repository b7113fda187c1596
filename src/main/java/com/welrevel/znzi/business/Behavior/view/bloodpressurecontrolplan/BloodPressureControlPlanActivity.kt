/*
 * Shows one blood pressure control plan: it reads the user and plan ids from the intent, posts
 * them to the plan detail endpoint and fills the header, today's step carousel, yesterday's
 * progress and the effect evaluations from the reply. The two fields set by handlePlanDetailData
 * hold all loaded state, and every later action reads them, so until a load succeeds, punches fail
 * and exit does nothing. The bottom buttons follow the carousel's visible index. Step 0 gets an
 * input button that opens the blood pressure dialog, and other steps get finish and unfinish
 * buttons that post a punch. A successful punch changes the step and its carousel item in place,
 * notifies the carousel, recomputes the buttons and posts a planHome refresh event.
 */
package com.welrevel.znzi.business.Behavior.view.bloodpressurecontrolplan

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.tsy.sdk.myokhttp.MyOkHttp
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.Behavior.bean.plandetail.BloodPressureControlBean
import com.welrevel.znzi.business.Behavior.bean.plandetail.GeneralPlanDetailData
import com.welrevel.znzi.business.Behavior.bean.plandetail.PlanStepData
import com.welrevel.znzi.business.Behavior.dialog.PlanSwitchDialog
import com.welrevel.znzi.business.Behavior.other.checkPlanDetailRequestParams
import com.welrevel.znzi.business.Behavior.other.getStepStateIconResID
import com.welrevel.znzi.business.Behavior.other.getStepUri
import com.welrevel.znzi.business.Behavior.other.quickSharePlan
import com.welrevel.znzi.business.Behavior.view.ExitPlanHelp
import com.welrevel.znzi.business.Behavior.view.RecommendPlanFragment
import com.welrevel.znzi.business.Behavior.weight.PlanProgressData
import com.welrevel.znzi.business.Behavior.weight.PlanProgressListView
import com.welrevel.znzi.business.Behavior.weight.WithImgButton
import com.welrevel.znzi.business.Behavior.weight.scrollcontentview.Common2ScrollContentView
import com.welrevel.znzi.business.Behavior.weight.scrollcontentview.ScrollContent2View
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.getColor
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.getStringOrNull
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.utils.ktx.quickPostToJson
import com.welrevel.znzi.utils.ktx.replace
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.utils.ktx.toast
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout

import kotlinx.coroutines.launch

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 血压控制计划（降压计划）
 */
class BloodPressureControlPlanActivity : BaseActivity() {
    companion object {
        /**
         * Puts the ids under Content.userId and "planId", the same keys the lazy userId and planId
         * fields read back.
         */
        fun start(activity: FragmentActivity, userId: String, planId: String) {
            activity.startActivity(
                SimpleIntent.createIntent(
                    activity, BloodPressureControlPlanActivity::class.java,
                    Pair(Content.userId, userId),
                    Pair("planId", planId)
                )
            )
        }
    }

    /**
     * Passes the app's current user id as the default argument for a missing Content.userId extra.
     */
    private val userId by lazy { intent.getString(Content.userId, GlobalApp.getInstance().userid) }
    /**
     * No default is given here; checkPlanDetailRequestParams tests it before any request is made.
     */
    private val planId by lazy { intent.getString("planId") }
    /**
     * Set only from a successful detail response; the header, sharing and plan exit read it.
     */
    private var planGeneralData: GeneralPlanDetailData? = null
    /**
     * Its todayStepList is mapped in the same order into the carousel, so carousel index i always
     * refers to todayStepList[i]; punches change those steps in place.
     */
    private var bloodPressureControlBean: BloodPressureControlBean.Data? = null
    /**
     * Uses the app's current user id, not the userId extra.
     */
    private val recommendPlanFragment by lazy {
        //推荐计划页面
        RecommendPlanFragment.newInstance(GlobalApp.getInstance().userid, planId)
    }
    //输入血压记录的Dialog
    private val inputBloodPressureRecordDialog by lazy {
        // Built once on first use; its two callbacks send results into the punch-success and
        // punch-failed paths of this activity.
        InputBloodPressureRecordDialog(
            this,
            "0",
            object : InputBloodPressureRecordDialog.OnResultListener {
                override fun onRecordSuccess(highPressure: String, lowerPressure: String) {
                    // Receives the two entered values and writes them onto the visible carousel
                    // item.
                    punchBloodPressureRecordSuccess(highPressure, lowerPressure)
                }

                override fun onRecordFailed() {
                    // Only shows the failure toast; the returned string is discarded.
                    punchFailed()
                }

            })

    }
    //退出计划的帮助类
    private val exitPlanHelp = ExitPlanHelp(this, true, object : ExitPlanHelp.OnExitListener {
        // ExitPlanHelp drives the loading overlay through these callbacks while the exit request
        // runs.
        override fun onStartLoading() {
            showLoding()
        }

        override fun onEndLoading() {
            dismissLoding()
        }

        // Uses the same planHome event as a punch, so the plan home refreshes after either one.
        override fun onExitSuccess() {
            //退出成功需要发送刷新事件并结束当前页面
            EventBus.getDefault().post(RefreshEventBean("planHome", true))
            finish()
        }

        override fun onExitFailed() {
        }
    })

    //计划切换/退出的Dialog
    private val planSwitchDialog by lazy {
        // The listener never looks at which item was chosen, so any choice starts an exit. Before
        // the detail loads, userPlanId cannot be read, so nothing happens.
        PlanSwitchDialog(this).apply {
            setOnChooseItemListener {
                //选择后退出当前计划
                planGeneralData?.userPlanId?.let { exitPlanHelp.exit(it) }
            }
        }
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        // Hands the toolbar to the immersion bar so its layout accounts for the status bar.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar))
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blood_pressure_control_plan)
        setInit()
    }

    /**
     * Adds the fragment before the request, so the recommendation part does not wait on the plan
     * detail.
     */
    override fun initView() {
        //添加“推荐计划”的RecommendPlanFragment
        addRecommendFragment()
        //请求的计划详情数据后展示到UI上
        requestData()
    }

    /**
     * Also runs from the loader's refresh listener, and each call shows LOADING again.
     */
    private fun requestData() {
        lifecycleScope.launch {
            // On bad ids, only a toast is shown; the loader state is left as it was and nothing is
            // posted.
            if (!checkPlanDetailRequestParams(userId, planId)) {
                toast(R.string.state_load_error)
                return@launch
            }
            val map: HashMap<String, String?> = hashMapOf(
                Content.userId to userId,
                "planId" to planId
            )
            val uiLoaderLayout = findViewById<UILoaderLayout>(R.id.uiLoader)
            try {
                uiLoaderLayout?.notifyUIStatus(UILoaderLayout.UIStatus.LOADING)
                // Turns the callback-style post into a suspend call. The isResume flag stops a
                // repeated onSuccess from resuming the continuation twice, which would throw.
                val result: BloodPressureControlBean = suspendCoroutine { continuation ->
                    var isResume = false
                    MyOkHttp.get()
                        .postJsonD(
                            BaseUrl.planDetails1,
                            map,
                            object : MyGsonResponseHandler<BloodPressureControlBean>() {
                                override fun onSuccess(statusCode: Int, response: BloodPressureControlBean?) {
                                    if (!isResume) {
                                        isResume = true
                                        continuation.resume(response as BloodPressureControlBean)
                                    }
                                }

                                override fun onFailure(statusCode: Int, errorMsg: String?) {
                                    // A missing error message is replaced by the generic network
                                    // error text, and the catch below shows it.
                                    continuation.resumeWithException(
                                        HttpCoroutineException(
                                            errorMsg ?: getString(R.string.state_network_error)
                                        )
                                    )
                                }
                            })
                }
                handlePlanDetailData(result)
            } catch (ex: HttpCoroutineException) {
                // Only HttpCoroutineException is caught here; it switches the loader to NET_ERROR,
                // from which the user can refresh.
                uiLoaderLayout?.notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR)
                ex.message?.let { toast(it) }
            }
        }
    }

    private fun handlePlanDetailData(result: BloodPressureControlBean) {
        // The first lambda decides success: only code "0" passes. A reply with code "500" or no
        // code goes to the third lambda, which marks the data empty and toasts the message it
        // receives.
        result.handleResponse(
            { !it.code.isNullOrBlank() && it.code == "0" },
            {
                val uiLoaderLayout = findViewById<UILoaderLayout>(R.id.uiLoader)
                uiLoaderLayout?.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS)
                // Both fields are replaced before rendering, because showPlanDetailDataToUI and
                // the button logic read only these fields.
                this.planGeneralData = it.plan
                this.bloodPressureControlBean = it.detailItemPlan
                showPlanDetailDataToUI()
            },
            {
                val uiLoaderLayout = findViewById<UILoaderLayout>(R.id.uiLoader)
                uiLoaderLayout?.notifyUIStatus(UILoaderLayout.UIStatus.DATA_EMPTY)
                toast(it)
            }
        )
    }


    /**
     * 展示当前计划详情数据到UI
     */
    private fun showPlanDetailDataToUI() {
        //更新Toolbar的更多菜单
        changeToolbarMenu()
        // Missing text values become empty through maybeEmpty. The cover URL is imgBaseUrl with
        // the plan's imgUrl appended directly.
        planGeneralData?.let { planData ->
            val planName = planData.planName.maybeEmpty()
            findViewById<ScrollTextView>(R.id.centerText).setTextOrNull(planName)
            findViewById<TextView?>(R.id.tvPlanTitle).setTextOrNull(planName)
            findViewById<ImageView?>(R.id.ivPlanCover)?.let {
                it.load(BaseUrl.imgBaseUrl + planData.imgUrl)
            }
            findViewById<TextView?>(R.id.tvPlanInfo).setTextOrNull(
                planData.other,
                ""
            )
            //计划来源
            findViewById<TextView?>(R.id.tvPlanSource).setTextOrNull(
                planData.planSource
            )
            // Formats the completer count into format_plan_str_02.
            findViewById<TextView?>(R.id.tvCompletePerNum).setTextOrNull(
                resources.getString(
                    R.string.format_plan_str_02,
                    planData.completePersonCount.maybeEmpty()
                )
            )
        }
        bloodPressureControlBean?.let { data ->
            //今日任务列表
            data.todayStepList?.map {
                // Each step becomes one carousel item, with its icon chosen from doneStatus. If
                // todayStepList is null, the carousel and buttons are left untouched.
                ScrollContent2View.ContentBean2(
                    it.title.maybeEmpty(),
                    it.desc.maybeEmpty(),
                    getStepUri(it.img),
                    getStepStateIconResID(it.doneStatus)
                )
            }?.let {
                //更新今日任务列表数据
                findViewById<Common2ScrollContentView>(R.id.csc)?.setData(it)
                //根据当前已经显示的任务，更新对应的按钮
                handlePageChange(findViewById<Common2ScrollContentView?>(R.id.csc)?.currentIndex ?: 0)
            }
            //昨日任务完成进度
            val yesterdayStateList = data.yesterdayStepList?.map { step ->
                PlanProgressData(step.subTitle.maybeEmpty(), step.doneStatus == "1")
            }
            //设置昨日任务进度数据
            findViewById<PlanProgressListView?>(R.id.ppl)?.run {
                setTitle(resources.getString(R.string.yesterday_completion_text))
                setCurrentProgressContent(data.yesterdayStepRatioDesc.maybeEmpty())
                // Only doneStatus "1" counts as done, so the statuses "1", "0" and "3" show as
                // true, false, false. If the reply has no yesterday list, null is passed.
                setStateList(yesterdayStateList)
            }
            //计划总任务完成情况-标题
            findViewById<TextView?>(R.id.tvOverallEffectEvalTitle).setTextOrNull(
                resources.getString(
                    R.string.overall_completion_format,
                    data.completed.maybeEmpty()
                )
            )
            //计划总任务完成情况-具体内容
            findViewById<TextView?>(R.id.tvOverallEffectEvalContent).setTextOrNull(
                data.ratioDesc
            )
            //当前效果评估
            findViewById<TextView?>(R.id.tvStageEffectEvalTitle)?.text =
                resources.getString(R.string.stage_effect_evaluation_text)
            //从接口中拿到当前阶段效果评估的内容和颜色
            findViewById<TextView?>(R.id.tvStageEffectEvalContent)?.run {
                text = data.effectDesc.maybeEmpty()
                // The colour comes from the response string through the getColor extension.
                setTextColor(data.effectColor.getColor())
            }
        }
    }

    /**
     * 计划任务打卡
     * @param status 打卡状态（3 未完成  1 完成）
     */
    private fun planPunch(status: String) {
        // Captures the visible index and its step before the request, and both are sent to the
        // success handler afterwards.
        lifecycleScope.launch {
            val currentIndex =
                findViewById<Common2ScrollContentView?>(R.id.csc)?.currentIndex
            if (currentIndex == null) {
                punchFailed()
                return@launch
            }
            val currentStep = bloodPressureControlBean?.todayStepList?.get(currentIndex)
            // Before any detail has loaded, todayStepList is null, so a punch ends here with the
            // failure toast.
            if (currentStep == null) {
                punchFailed()
                return@launch
            }
            try {
                showLoding()
                // A null recordId is sent as an empty string.
                val map: HashMap<String, String> = hashMapOf(
                    Content.userId to userId,
                    "userItemId" to currentStep.recordId.orEmpty(),
                    "doneStatus" to status
                )
                val result: JSONObject? = quickPostToJson(BaseUrl.planPunchCard, map)
                // Loading is dismissed before the result is judged, and the catch path dismisses
                // it too, so the overlay closes on both outcomes.
                dismissLoding()
                result.handleResponse(
                    {
                        val code = it.getStringOrNull("code")
                        // Success needs code "0" in the JSON reply. A null result or any other
                        // code goes to punchFailed.
                        !code.isNullOrBlank() && code == "0"
                    },
                    {
                        // Reads the carousel's current item again at reply time, to set its
                        // completion icon.
                        punchSuccessUpdateUI(
                            status, currentIndex, currentStep,
                            findViewById<Common2ScrollContentView?>(R.id.csc)?.currentItem
                        )
                    },
                    {
                        punchFailed()
                    }
                )
            } catch (ex: HttpCoroutineException) {
                dismissLoding()
                ex.message?.let {
                    toast(it)
                }
            }
        }
    }

    /**
     * “输入血压”打卡
     */
    private fun inputBloodPressurePunch() {
        // A showing dialog is dismissed before show() is called again.
        if (inputBloodPressureRecordDialog.isShowing) {
            inputBloodPressureRecordDialog.dismiss()
        }
        inputBloodPressureRecordDialog.show()
    }

    /**
     * 血压记录输入成功后更新当前任务
     * @param highPressure 输入的血压记录-高压
     * @param lowerPressure 输入的血压记录-低压
     */
    public fun punchBloodPressureRecordSuccess(highPressure: String, lowerPressure: String) {
        // Makes no request of its own. If the carousel, the step list or the current item is
        // missing, it returns quietly without any toast.
        val currentIndex = findViewById<Common2ScrollContentView?>(R.id.csc)?.currentIndex
            ?: return
        val currentStep =
            bloodPressureControlBean?.todayStepList?.get(currentIndex)
                ?: return
        //该任务项要展示输入的值
        val currentItem =
            findViewById<Common2ScrollContentView?>(R.id.csc)?.currentItem
                ?: return
        // For inputs 130 and 85, the title becomes "130/85 " followed by the unit string.
        currentItem.title =
            "$highPressure/$lowerPressure ${resources.getString(R.string.blood_pressure_unit_s_hint)}"
        currentItem.content =
            resources.getString(R.string.blood_pressure_recorded_last_time_text)
        punchSuccessUpdateUI(
            "1",//血压这里只会设置为完成
            currentIndex,
            currentStep,
            currentItem
        )
    }

    /**
     * 打卡成功之后更新UI
     * @param status 打卡状态 (3（未完成）1（完成）)
     * @param currentIndex 当前任务的索引，用来更新Common2ScrollContentView中对应的项
     * @param stepData 当前的计划步骤数据，用来设置这个对象中的状态以及更新打卡的结果到数据源
     */
    fun punchSuccessUpdateUI(
        status: String,
        currentIndex: Int?,
        stepData: PlanStepData?,
        currentItem: ScrollContent2View.ContentBean2?
    ) {
        // The order matters. doneStatus is written to the step before handlePageChange runs,
        // because the buttons are computed from that field. If the order were reversed, the
        // buttons would show the old status. Status "3" also gives doneStatus other than "0", so
        // both finish and unfinish hide the button area.
        toast("打卡成功")
        //使用EventBus发送刷新计划首页的事件
        EventBus.getDefault().post(RefreshEventBean("planHome", true))
        //修改项中的状态
        stepData?.run {
            this.doneStatus = status
        }
        currentItem?.run {
            // The icon comes from the same status mapping the carousel uses when it is built.
            this.isCompleteImageRes = getStepStateIconResID(status)
        }
        currentIndex?.let {
            // Redraws only the changed item, so the carousel stays on its current page.
            findViewById<Common2ScrollContentView?>(R.id.csc)?.notifyItemChange(it)
            //完成之后，更新按钮
            handlePageChange(it)
        }
    }

    /**
     * 计划详情加载成功之后，修改Toolbar菜单
     */
    private fun changeToolbarMenu() {
        // Shown only after a successful load, so share and more are unavailable until plan data
        // exists.
        findViewById<LinearLayout?>(R.id.ll_order_tool_rely)?.visibility = View.VISIBLE
        findViewById<ImageView?>(R.id.iv_complaint)?.visibility = View.GONE
        findViewById<ImageView?>(R.id.iv_share)?.visibility = View.VISIBLE
        findViewById<ImageView?>(R.id.ivMoreMenu)?.visibility = View.VISIBLE
    }

    /**
     * 推荐计划部分，添加RecommendPlanFragment
     */
    private fun addRecommendFragment() {
        // The tag is the activity's class string with "+RecommendPlanFragment" appended.
        recommendPlanFragment.replace(
            supportFragmentManager,
            R.id.fragmentContainer,
            "${javaClass}+RecommendPlanFragment"
        )
    }

    /**
     * 变换底部按钮的状态
     * @param currentIndex 当前展示的任务索引
     * @param isUnfinished 当前任务是否未完成，此值影响到显示什么UI
     */
    private fun changeButtonStatus(currentIndex: Int, isUnfinished: Boolean) {
        // Step 0 is the blood pressure input step, so it shows the single input button. Every
        // other step shows the finish and unfinish pair. A step that is no longer unfinished hides
        // the whole button frame.
        if (isUnfinished) {
            findViewById<FrameLayout?>(R.id.flBtnRely)?.visibility = View.VISIBLE
            if (currentIndex == 0) {
                findViewById<WithImgButton?>(R.id.btnInput)?.visibility = View.VISIBLE
                findViewById<LinearLayout?>(R.id.llBtnRely)?.visibility = View.GONE
            } else {
                findViewById<WithImgButton?>(R.id.btnInput)?.visibility = View.GONE
                findViewById<LinearLayout?>(R.id.llBtnRely)?.visibility = View.VISIBLE
            }
        } else {
            findViewById<FrameLayout?>(R.id.flBtnRely)?.visibility = View.GONE
        }
    }

    /**
     * 任务列表翻页或者项完成之后的处理
     */
    private fun handlePageChange(currentIndex: Int) {
        // getOrNull makes an out-of-range index or a missing list do nothing. For index 0 with
        // doneStatus "0", the input button shows the doneButton text. For index 2 with "1", the
        // frame is hidden, but the button texts are still set.
        bloodPressureControlBean?.todayStepList?.getOrNull(currentIndex)?.let {
            changeButtonStatus(currentIndex, it.doneStatus == "0")
            if (currentIndex == 0) {
                findViewById<WithImgButton?>(R.id.btnInput)?.setText(it.doneButton.maybeEmpty())
            } else {
                findViewById<WithImgButton?>(R.id.btnFinish)?.setText(it.doneButton.maybeEmpty())
                findViewById<WithImgButton?>(R.id.btnUnFinish)?.setText(it.undoneButton.maybeEmpty())
            }
        }
    }

    override fun setListener() {
        //返回
        findViewById<ImageView?>(R.id.back)?.setOnClickListener {
            finish()
        }
        //分享
        findViewById<ImageView?>(R.id.iv_share)?.setOnClickListener {
            //快速分享
            quickSharePlan(planGeneralData)
        }
        //更多菜单
        findViewById<ImageView?>(R.id.ivMoreMenu)?.setOnClickListener {
            // Same dismiss-then-show pattern as the blood pressure dialog.
            if (planSwitchDialog.isShowing) {
                planSwitchDialog.dismiss()
            }
            planSwitchDialog.show()
        }
        //“输入血压”按钮
        findViewById<WithImgButton?>(R.id.btnInput)?.setOnClickListener {
            inputBloodPressurePunch()
        }
        //未完成
        findViewById<WithImgButton?>(R.id.btnUnFinish)?.setOnClickListener {
            // "3" marks the visible step unfinished.
            planPunch("3")
        }
        //完成
        findViewById<WithImgButton?>(R.id.btnFinish)?.setOnClickListener {
            // "1" marks the visible step done.
            planPunch("1")
        }
        //添加ViewPager2的页面改变监听器
        findViewById<Common2ScrollContentView?>(R.id.csc)?.setItemClick(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the buttons in step with the page the user has swiped to.
                handlePageChange(position)
            }
        })
        //设置刷新监听器
        findViewById<UILoaderLayout?>(R.id.uiLoader)?.setRefreshListener {
            // On success, this reloads and replaces both stored data fields.
            requestData()
        }
    }

    /**
     * 打卡失败提示
     */
    fun punchFailed(): String {
        // Returns the same text it shows in the toast; callers in this class ignore the returned
        // value.
        toast("打卡失败")
        return "打卡失败"
    }
}
