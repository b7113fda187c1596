/*
 * Shows the detail screen for a weight-loss plan the user has joined: it loads the plan detail
 * from the server, then fills the header, a pager of plan steps, weekly progress, effect
 * evaluations and a sport/diet record fragment. requestData runs the HTTP call inside a coroutine
 * and passes the parsed bean to handlePlanDetailData, which stores the two data objects that
 * showPlanDetailDataToUI and the click handlers read. The step pager's selected page decides
 * whether sport or diet records and their entry buttons are shown. Sport or diet input events
 * received over EventBus only set a flag, and the page reloads on the next onResume.
 */
package com.welrevel.znzi.business.Behavior.view.weightloss

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.Behavior.bean.plandetail.GeneralPlanDetailData
import com.welrevel.znzi.business.Behavior.bean.plandetail.HealthWeightLossBean
import com.welrevel.znzi.business.Behavior.dialog.PlanSwitchDialog
import com.welrevel.znzi.business.Behavior.other.checkPlanDetailRequestParams
import com.welrevel.znzi.business.Behavior.other.getStepStateIconResIDByWeightLoss
import com.welrevel.znzi.business.Behavior.other.getStepUri
import com.welrevel.znzi.business.Behavior.other.quickSharePlan
import com.welrevel.znzi.business.Behavior.view.ExitPlanHelp
import com.welrevel.znzi.business.Behavior.view.RecommendPlanFragment
import com.welrevel.znzi.business.Behavior.weight.PlanProgressData
import com.welrevel.znzi.business.Behavior.weight.scrollcontentview.ScrollContent2View
import com.welrevel.znzi.business.phy.view.InputDietActivity
import com.welrevel.znzi.business.phy.view.sport.SportInputActivity
import com.welrevel.znzi.utils.IntentUtils
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ResponseHelp
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.view.UILoaderLayout
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.android.synthetic.main.activity_health_weight_loss.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Plan detail screen; the plan data fields stay null until the first successful response, so every
 * reader handles null.
 */
class HealthWeightLossPlanActivity : BaseActivity() {

    /**
     * Falls back to the logged-in user's id when the intent carries no user id.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) { IntentHelp.getString(intent, Content.userId, GlobalApp.getInstance().userid) }
    private val planId by lazy(LazyThreadSafetyMode.NONE) { IntentHelp.getString(intent, "planId") }
    /**
     * The recommendation fragment is always built with the logged-in user's id, not the userId
     * read from the intent.
     */
    private val recommendPlanFragment by lazy(LazyThreadSafetyMode.NONE) { RecommendPlanFragment.newInstance(GlobalApp.getInstance().userid, planId) }
    private val sportDietFragment by lazy(LazyThreadSafetyMode.NONE) { SportDietRecordFragment.newInstance() }
    /**
     * Lazy, so the initial weight and BMI are read only when the dialog is first shown; later
     * reloads of healthWeightLossBean do not update them, and "0" is passed when the data is still
     * missing.
     */
    private val quickInputWeightDialog by lazy(LazyThreadSafetyMode.NONE) { QuickInputWeightDialog(this).apply {
        initWeight = CommonUtil.maybeEmpty(healthWeightLossBean?.initialWeight, "0")
        initBMI = CommonUtil.maybeEmpty(healthWeightLossBean?.initialBmi, "0")
    } }
    /**
     * Choosing an item starts the plan exit, but only once plan data with a userPlanId has loaded;
     * before that the choice does nothing.
     */
    private val planSwitchDialog by lazy(LazyThreadSafetyMode.NONE) { PlanSwitchDialog(this).apply {
        setOnChooseItemListener {
           planGeneralData?.userPlanId?.let {
               exitPlanHelp.exit(it)
           }
        }
    } }
    /**
     * Pager page to restore after data loads: taken from the intent on first load, and from the
     * pager's current page on reloads.
     */
    private var lastPageIndex = 0//上次页面的index

    private var planGeneralData: GeneralPlanDetailData? = null
    private var healthWeightLossBean: HealthWeightLossBean.Data? = null
    /**
     * Set by input events and consumed in onResume, which delays the reload until the user is back
     * on this screen.
     */
    private var isCallbackRefresh = false//输入或修改成功页面数据刷新回来
    /**
     * After a successful exit, the plan home is told to refresh and this screen closes; failure
     * keeps the user here with nothing shown.
     */
    private val exitPlanHelp = ExitPlanHelp(this, true, object : ExitPlanHelp.OnExitListener {
        override fun onStartLoading() {
            showLoding()
        }

        override fun onEndLoading() {
            dismissLoding()
        }

        override fun onExitSuccess() {
            EventBus.getDefault().post(RefreshEventBean("planHome", true))
            finish()
        }

        override fun onExitFailed() {
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_weight_loss)
        // Registered before setInit so no input event is missed; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this)
        setInit()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.run {
            titleBar(toolbar).init()
        }
    }

    override fun initData() {
        // Set by start(); it defaults to 0, the sport page.
        lastPageIndex = intent?.getIntExtra("index", 0) ?: 0
    }

    override fun initView() {
        // Both fragments are attached before the request starts, so sportDietFragment is ready
        // when handlePageChange calls changeType on it.
        showSportDietFragment()
        showRecommendFragment()
        requestData()
    }

    private var isFirstRequest = true

    /**
     * 请求入组详情数据
     */
    private fun requestData() {
        // On reloads, keep the page the user is looking at instead of jumping back to the launch
        // index.
        if (!isFirstRequest) {
            lastPageIndex = csc?.currentIndex ?: 0
        }
        lifecycleScope.launch {
            // Bad parameters only show a toast; the loader status is not changed and no request is
            // sent.
            if (!checkPlanDetailRequestParams(userId, planId)) {//检查参数
                val msg = ResourceCompat.getResources().getString(R.string.state_load_error)
                ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                return@launch
            }
            val params = hashMapOf(
                Content.userId to userId,
                "planId" to planId
            )
            try {
                uiLoader?.notifyUIStatus(UILoaderLayout.UIStatus.LOADING)
                // Turns the callback-style HTTP call into a suspending call: success resumes with
                // the bean, failure resumes with an HttpCoroutineException caught below.
                val result = suspendCoroutine<HealthWeightLossBean> {
                    // Resuming a continuation twice throws IllegalStateException, so a repeated
                    // success callback is ignored.
                    var isResume = false
                    MyOkHttp.get().postJsonD(BaseUrl.planDetails1, params, object : MyGsonResponseHandler<HealthWeightLossBean>() {
                        override fun onSuccess(statusCode: Int, response: HealthWeightLossBean) {
                            if (!isResume) {
                                isResume = true
                                it.resume(response)
                            }
                        }

                        override fun onFailure(statusCode: Int, errorMsg: String?) {
                            it.resumeWithException(HttpCoroutineException(errorMsg ?: ResourceCompat.getResources().getString(R.string.state_network_error)))
                        }
                    })
                }
                // Only HttpCoroutineException is caught here; any other exception escapes the
                // coroutine.
                handlePlanDetailData(result)
            } catch (e: HttpCoroutineException) {
                uiLoader?.notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR)
                e.message?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
            }
        }
    }

    /**
     * 处理入组详情返回的数据
     * @param result HealthWeightLossBean
     */
    private fun handlePlanDetailData(result: HealthWeightLossBean) {
        // A response counts as success only when code is exactly "0"; any other code, including
        // null, shows the empty state and a toast.
        ResponseHelp.handleResponse(
            result,
            { response -> response.code?.isNotBlank() == true && response.code == "0" },
            { response ->
                uiLoader?.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS)
                planGeneralData = response.plan
                healthWeightLossBean = response.detailItemPlan
                showPlanDetailDataToUI()
            },
            { errorMsg ->
                uiLoader?.notifyUIStatus(UILoaderLayout.UIStatus.DATA_EMPTY)
                ToastUtils.showShort(ResourceCompat.getAppContext(), errorMsg)
            }
        )
    }

    /**
     * 将数据显示到UI上
     */
    private fun showPlanDetailDataToUI() {
        changeToolbarMenu()
        // Clears the fragment's empty state before changeType fills it again for the current page.
        sportDietFragment.restoreEmptyView()
        planGeneralData?.let {
            val title = it.planName
            CommonUtil.setTextOrNull(centerText, title)
            CommonUtil.setTextOrNull(tvPlanTitle, title)
            ivPlanCover?.let { v ->
                GlideHelp.load(v, BaseUrl.imgBaseUrl + it.imgUrl)
            }
            CommonUtil.setTextOrNull(tvPlanInfo, it.other, "")
            CommonUtil.setTextOrNull(tvPlanSource, it.planSource)
            val perCountTxt = ResourceCompat.getResources().getString(R.string.format_plan_str_02, CommonUtil.maybeEmpty(it.completePersonCount))
            CommonUtil.setTextOrNull(tvCompletePerNum, perCountTxt)
        }
        // Nothing in this block runs when detailItemPlan is null, and the header above is still
        // filled from plan data.
        healthWeightLossBean?.let {
            //阶段里程碑
            val contentBeans = it.stepList?.mapIndexed { index, planStepData ->
                ScrollContent2View.ContentBean2(
                    CommonUtil.maybeEmpty(planStepData.title),
                    CommonUtil.maybeEmpty(planStepData.desc),
                    getStepUri(planStepData.img),
                    getStepStateIconResIDByWeightLoss(planStepData.doneStatus, index == 0),
                    CommonUtil.maybeEmpty(planStepData.weekStepDesc)
                )
            }
            // With a null step list, the pager is not filled and handlePageChange is not called,
            // so the sport/diet section keeps its previous state.
            if (contentBeans != null) {
                // For example, launched with index 1 and two steps, the index and size 2 are
                // passed to obtainValidIndex, and the pager is filled starting at the result.
                val nextIndex = CommonUtil.obtainValidIndex(lastPageIndex, contentBeans.size)
                csc?.setData(contentBeans, nextIndex)
                // On the first load the pager may not be laid out yet, so a non-zero page is
                // selected again after 100 ms; reloads rely on setData alone.
                if (isFirstRequest && nextIndex > 0) {
                    //延时切换到目标页
                    csc?.postDelayed({ csc?.setCurrentIndex(nextIndex) }, 100)
                }
                handlePageChange(nextIndex)
            }
            //行为进度
            val weekLabelList = it.stepList?.map { s ->
                PlanProgressData(
                    CommonUtil.maybeEmpty(s.subTitle),
                    s.val2 == "1",
                    s.val1?.let { n -> ResourceCompat.getResources().getString(R.string.day_unit_02_format, n) } ?: ""
                )
            }
            ppl?.apply {
                setTitle(CommonUtil.maybeEmpty(it.weekOverallDesc))
                setCurrentProgressContent(CommonUtil.maybeEmpty(it.weekStepRatioDesc))
                setStateList(weekLabelList)
            }
            //总体效果评价
            val overallEffectEvalTitle = ResourceCompat.getResources().getString(R.string.overall_completion_format, CommonUtil.maybeEmpty(it.completed))
            CommonUtil.setTextOrNull(tvOverallEffectEvalTitle, overallEffectEvalTitle)
            CommonUtil.setTextOrNull(tvOverallEffectEvalContent, it.ratioDesc)
            //阶段效果评价
            tvStageEffectEvalTitle?.text = ResourceCompat.getResources().getString(R.string.stage_effect_evaluation_text)
            tvStageEffectEvalContent?.apply {
                text = CommonUtil.maybeEmpty(it.valueDesc)
                setTextColor(CommonUtil.getColor(it.valueColor))
            }
            //修正体重
            val plannedDays = CommonUtil.convertInt(it.plannedExecutionDays, 0)
            // Weight correction appears only when the plan runs more than 7 days; "7" hides the
            // button and "8" shows it, and 0 is the default passed to convertInt.
            val showCorrectWeightBtn = plannedDays > 7
            if (showCorrectWeightBtn) {
                btnRecordWeight?.visibility = View.VISIBLE
            } else {
                btnRecordWeight?.visibility = View.GONE
            }
        }
        // Cleared only after the UI is filled, so a failed first request still gets the delayed
        // page switch when a later request succeeds.
        isFirstRequest = false
    }

    private fun changeToolbarMenu() {
        ll_order_tool_rely?.visibility = View.VISIBLE
        iv_complaint?.visibility = View.GONE
        iv_share?.visibility = View.VISIBLE
        ivMoreMenu?.visibility = View.VISIBLE
    }

    private fun showSportDietFragment() {
        CommonUtil.replace(sportDietFragment, supportFragmentManager, R.id.fragmentContainerPart, "${javaClass}+SportDietRecordFragment")
    }

    private fun showRecommendFragment() {
        CommonUtil.replace(recommendPlanFragment, supportFragmentManager, R.id.fragmentContainerRecommendPlan, "${javaClass}+RecommendPlanFragment")
    }

    /**
     * Page 0 shows sport records with the sport days and consumption, page 1 shows diet records
     * with diet days and intake; any other page changes nothing.
     */
    private fun handlePageChange(position: Int) {
        when (position) {
            0 -> {
                llDietMenu?.visibility = View.GONE
                btnAddSportRecord?.visibility = View.VISIBLE
                sportDietFragment.changeType(SportDietRecordFragment.RecordType.SPORT, healthWeightLossBean?.sportDay, null, CommonUtil.maybeEmpty(healthWeightLossBean?.consume, "0"))
            }
            1 -> {
                btnAddSportRecord?.visibility = View.GONE
                llDietMenu?.visibility = View.VISIBLE
                sportDietFragment.changeType(SportDietRecordFragment.RecordType.DIET, null, healthWeightLossBean?.dietDay, CommonUtil.maybeEmpty(healthWeightLossBean?.eat, "0"))
            }
        }
    }

    /**
     * 快速输入体重
     */
    private fun quickInputWeight() {
        // An already visible dialog is dismissed before show(), so the button always ends with the
        // dialog freshly shown.
        quickInputWeightDialog.apply {
            if (isShowing) {
                dismiss()
            }
            show()
        }
    }

    /**
     * 开始饮食记录
     * @param inputType 餐次类型
     */
    private fun startDietRecord(inputType: DietInputType) {
        // Diet entry always targets today in yyyyMMdd format, with "isPlan" set to "0".
        val bundle = Bundle().apply {
            putString(Content.inputType, inputType.inputType)
            putString(Content.date, Utils.getNowDate("yyyyMMdd"))
            putString("isPlan", "0")
        }
        IntentUtils.getDefault().startActivity(this, InputDietActivity::class.java, bundle)
    }

    override fun onResume() {
        super.onResume()
        // Reloads this page and tells the plan home to refresh; the posted "planHome" event does
        // not match the types below, so it does not set the flag again.
        if (isCallbackRefresh) {
            requestData()//若有输入结果，刷新页面
            //刷新个人计划
            EventBus.getDefault().post(RefreshEventBean("planHome", true))
        }
        // Cleared on every resume, so one input event causes at most one reload.
        isCallbackRefresh = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recordChangeCallback(refresh: RefreshEventBean) {
        // Only sport or diet input callbacks that ask for a refresh set the flag; every other
        // RefreshEventBean is ignored here.
        if ((refresh.type == "sport_input_callback" || refresh.type == "diet_input_callback") && refresh.isRefresh) {
            isCallbackRefresh = true
        }
    }

    override fun setListener() {
        back?.setOnClickListener { finish() }
        iv_share?.setOnClickListener { quickSharePlan(planGeneralData) }
        ivMoreMenu?.setOnClickListener {
            // Dismissed first if already showing, the same re-show pattern as the weight dialog.
            planSwitchDialog.apply {
                if (isShowing) {
                    dismiss()
                }
                show()
            }
        }
        btnAddSportRecord?.setOnClickListener {
            // The sport input is opened for today with the same "isPlan" value of "0" as diet
            // entry.
            startActivity(SimpleIntent.createIntent(this, SportInputActivity::class.java, Content.date to Utils.getNowDate("yyyyMMdd"), "isPlan" to "0"))
        }
        ivBreakFast?.setOnClickListener { startDietRecord(DietInputType.Breakfast) }
        ivLunch?.setOnClickListener { startDietRecord(DietInputType.Lunch) }
        ivDinner?.setOnClickListener { startDietRecord(DietInputType.Dinner) }
        ivMeal?.setOnClickListener { startDietRecord(DietInputType.ExtraMeal) }
        btnRecordWeight?.setOnClickListener { quickInputWeight() }
        // Swiping or tapping between step pages switches the sport/diet section through
        // handlePageChange.
        csc?.setItemClick(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                handlePageChange(position)
            }
        })
        // The loader's refresh action repeats the request, which also keeps the current pager
        // page.
        uiLoader?.setRefreshListener { requestData() }
    }

    companion object {
        @JvmOverloads
        fun start(activity: FragmentActivity, userId: String, planId: String, initialPageIndex: Int = 0) {
            activity.startActivity(SimpleIntent.createIntent(activity, HealthWeightLossPlanActivity::class.java, Content.userId to userId, "planId" to planId, "index" to initialPageIndex))
        }
    }
}
