/*
 * Shows one housework check-in plan: it loads the plan details from the server, shows today's
 * tasks and this week's completion counts, and lets the user tick a task off, which sends a
 * check-in and reloads the details. getData posts userId and planId, and its success handler
 * passes the response to parseData. parseData hides every optional section through resetUI and
 * then shows only those with non-empty data. mData holds the last response whose code was "0"; the
 * task list handler, the share button and the plan-switch dialog all read it.
 */
package com.welrevel.znzi.business.Behavior.view.happyhousework

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.PlanDetails1Bean
import com.welrevel.znzi.business.Behavior.dialog.PlanSwitchDialog
import com.welrevel.znzi.business.Behavior.other.getExitPlanHelper
import com.welrevel.znzi.business.Behavior.other.parseCommonData
import com.welrevel.znzi.business.Behavior.other.planPunchCard
import com.welrevel.znzi.business.Behavior.other.quickSharePlan
import com.welrevel.znzi.business.Behavior.other.resetUIForCommonPlanBg
import com.welrevel.znzi.business.Behavior.other.resetUIForCommonPlanResult
import com.welrevel.znzi.business.Behavior.view.ExitPlanHelp
import com.welrevel.znzi.business.Behavior.view.RecommendPlanFragment
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.view.UILoaderLayout

/**
 * 功能模块：打卡步骤
 *
 */
class HappyHouseWorkActivity:BaseActivity() {

    /**
     * Falls back to the app's current user id when the intent has no userId extra. NONE means no
     * locking, so first access must not race across threads.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) { IntentHelp.getString(intent, Content.userId, GlobalApp.getInstance().userid) }
    /**
     * Sent unchanged as "planId" in the details request and also passed to the recommendation
     * fragment.
     */
    private val planId by lazy(LazyThreadSafetyMode.NONE) {  IntentHelp.getString(intent, "planId")  }
    /**
     * Replaced only by a response with code "0". A failed request or any other code leaves the
     * previous value here.
     */
    private var mData:PlanDetails1Bean?=null

    /**
     * 切换计划dailog
     */
    private val planSwitchDialog: PlanSwitchDialog by lazy(LazyThreadSafetyMode.NONE) {
        PlanSwitchDialog(this).apply {
            setOnChooseItemListener {
                // Exits the current plan by its userPlanId. It does nothing when mData, its plan
                // or that id is null or empty.
                mData?.plan?.userPlanId?.takeIf { it.isNotEmpty() }?.let { mExitHelper.exit(it) }
            }
        }
    }

    /**
     * 计划退出处理帮助类
     */
    private val mExitHelper: ExitPlanHelp by lazy { getExitPlanHelper() }

    /**
     * 推荐计划的fragment
     */
    private val recommendPlanFragment: RecommendPlanFragment by lazy(LazyThreadSafetyMode.NONE) { RecommendPlanFragment.newInstance(GlobalApp.getInstance().userid,planId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_happy_house_work)
        setInit()
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        super.initView()
        // i indexes todayItems, because parseData builds this list from todayItems in the same
        // order.
        findViewById<HouseWorkRecycleView>(R.id.rvEditHouseWork).setOnItemSelectListener { i ->

            val item = mData?.detailItemPlan?.todayItems?.get(i)

            // A task without an id is rejected with a toast, and no request is sent.
            if (item?.id.isNullOrEmpty()) {
                ToastUtils.showLong(this@HappyHouseWorkActivity, getString(R.string.exception_for_id))
              return@setOnItemSelectListener
            }
            // Status "2" cannot be toggled, so the user gets the not-accepted message instead.
            if (item?.doneStatus == "2") {
                ToastUtils.showLong(this@HappyHouseWorkActivity, getString(R.string.exception_for_not_accept))
                return@setOnItemSelectListener
            }
            // Toggle rule: "1" becomes "3", and any other status, including "3" or null, becomes
            // "1".
            val doneStatus = if (item?.doneStatus == "1") "3" else "1"
            if (item?.id.isNullOrEmpty()) {
                ToastUtils.showLong(this@HappyHouseWorkActivity, getString(R.string.exception_for_id))
            } else {
                // After the check-in the details are reloaded with an empty start callback, so no
                // loading indicator is shown at the start. The default finish callbacks still call
                // dismissLoding.
                planPunchCard(userId,item?.id!!,doneStatus,this@HappyHouseWorkActivity, onSuccess = {}, onSuccessLoading ={
                    getData(onRefreshLoading = {})
                })
            }
        }
    }

    /**
     * 初始化沉浸式状态栏
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pads the toolbar below the status bar so content does not draw under it.
        mImmersionBar
            .titleBar(findViewById(R.id.toolbar))
            .init()
    }

    /**
     * 设置监听
     */
    override fun setListener() {
        super.setListener()
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        // A retry from the loader layout drives the same LOADING, SUCCESS and NET_ERROR states as
        // the first load.
        findViewById<UILoaderLayout>(R.id.uiLoader).setRefreshListener { getData(onRefreshLoading ={
            findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.LOADING)
        }, onSuccessLoading ={
            findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS)
        }, onErrorLoading ={
            findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR)
        }) }
        findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            // mData may still be null here if no successful response has arrived yet.
            quickSharePlan(mData)
        }
        findViewById<ImageView>(R.id.ivMoreMenu).setOnClickListener {
            // Dismissing first means a second tap re-shows the dialog instead of leaving it as it
            // was.
            if (planSwitchDialog.isShowing) {
                planSwitchDialog.dismiss()
            }
            planSwitchDialog.show()
        }
    }

    /**
     * 添加推荐计划
     */
    private fun addRecommendFragment() {
       // The tag is this class name plus a suffix. The fragment was built with the app's user id,
       // not the userId from the intent.
       CommonUtil.replace(recommendPlanFragment,supportFragmentManager,R.id.fragmentContainer,(javaClass.toString() + "+RecommendPlanFragment"))
    }

    /**
     * init数据
     */
    override fun initData() {
        super.initData()
        // The first load maps the request's progress onto the loader layout's states.
        getData(onRefreshLoading ={
            findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.LOADING)
        }, onSuccessLoading ={
            findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS)
        }, onErrorLoading ={
            findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR)
        })
        // The recommendation fragment is added right away, without waiting for the details
        // response.
        addRecommendFragment()
    }

    /**
     * 获取数据
     * @param onRefreshLoading Function0<Unit>
     * @param onSuccessLoading Function0<Unit>
     * @param onErrorLoading Function0<Unit>
     */
    private fun getData(onRefreshLoading :()->Unit={showLoding()}, onSuccessLoading:() ->Unit={dismissLoding()}, onErrorLoading :()->Unit={dismissLoding()}){
        // Runs before the request is built. By default it shows the loading dialog, and both
        // finish callbacks dismiss it.
        onRefreshLoading.invoke()
        val map = hashMapOf<String,String>()
        map[Content.userId] = userId
        map["planId"] = planId

        // The map carries only the user id and plan id. The response is parsed into
        // PlanDetails1Bean.
        MyOkHttp.get().postJsonD(BaseUrl.planDetails1, map,object : MyGsonResponseHandler<PlanDetails1Bean>(){
            override fun onFailure(statusCode: Int, error_msg: String?) {
                onErrorLoading.invoke()
                // Shows the server's message, or a generic load-error text when that message is
                // null.
                ToastUtils.showLong(this@HappyHouseWorkActivity, error_msg?:getString(R.string.state_load_error))
            }

            override fun onSuccess(statusCode: Int, response: PlanDetails1Bean?) {
                // The success callback runs before parseData checks the code, so the loader shows
                // SUCCESS even for a non-"0" code.
                onSuccessLoading.invoke()
                parseData(response)

            }

        })
    }


    /**
     * Always resets the UI first. A code other than "0" therefore leaves every optional section
     * hidden and mData unchanged.
     */
    internal fun parseData(response: PlanDetails1Bean?){
        resetUI()
        if (response?.code == "0") {
            this.mData = response
            response.plan?.let {
                // The share and menu icons appear only when the response includes a plan.
                changeToolbarMenu()
                parseCommonData(this, response)
            }

            response.detailItemPlan?.let { detailItemPlan ->

                detailItemPlan.weekStepDesc?.takeIf { it.isNotEmpty() }?.let {
                    findViewById<TextView>(R.id.tvAlreadyCompleteDays).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvAlreadyCompleteDays).text = it
                }
                detailItemPlan.weekOverallDesc?.takeIf { it.isNotEmpty() }?.let {
                    findViewById<TextView>(R.id.tvAlreadyCompleteDesc).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvAlreadyCompleteDesc).text = it
                }

                // Each task becomes a row with its title (or a placeholder), an image URL of
                // imgBaseUrl followed by img, and a check mark exactly when doneStatus is "1".
                detailItemPlan.todayItems?.takeIf { it.isNotEmpty() }?.let {
                    findViewById<LinearLayout>(R.id.llEditList).visibility = View.VISIBLE
                    findViewById<HouseWorkRecycleView>(R.id.rvEditHouseWork).apply {
                           setData(it.map { item->
                               HouseWorkRecycleView.HouseWorkBean(
                                item.title?:getString(R.string.null_text), BaseUrl.imgBaseUrl+item.img, item.doneStatus == "1"
                            )
                      })

                    }
                }

                detailItemPlan.completionByWeekCount?.takeIf { it.isNotEmpty() }?.let {
                    findViewById<TextView>(R.id.tvCompleteStatus).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvCompleteStatus).text = it
                }
                detailItemPlan.completionByWeek?.takeIf { it.isNotEmpty() }?.let {
                    findViewById<LinearLayout>(R.id.llCompleteList).visibility = View.VISIBLE
                    findViewById<HouseWorkRecycleView>(R.id.rvShowHouseWork).apply {
                        // The label is the title followed by the count and "次". For example, title
                        // "Sweep" with itemCount "3" gives "Sweep3次", and an empty count gives
                        // "Sweep0次". These rows are never checked.
                        setData(it.map { item -> HouseWorkRecycleView.HouseWorkBean(
                            "${item.title?:getString(R.string.null_text)}${if (item.itemCount.isNullOrEmpty()) "0" else item.itemCount}次", BaseUrl.imgBaseUrl+item.img,false) })
                    }
                }
            }
        }



    }

    private fun resetUI(){
        resetUIForCommonPlanBg(this)
        // All five sections are hidden so that nothing from a previous response stays visible
        // after a reload.
        findViewById<LinearLayout>(R.id.llEditList).visibility = View.GONE
        findViewById<TextView>(R.id.tvAlreadyCompleteDays).visibility = View.GONE
        findViewById<TextView>(R.id.tvAlreadyCompleteDesc).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llCompleteList).visibility = View.GONE
        findViewById<TextView>(R.id.tvCompleteStatus).visibility = View.GONE

        resetUIForCommonPlanResult(this)
    }

    private fun changeToolbarMenu() {
        // Safe calls skip any of these views that are missing from the layout. The complaint icon
        // stays hidden, while share and more-menu are shown.
        findViewById<LinearLayout>(R.id.ll_order_tool_rely)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_complaint)?.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_share)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivMoreMenu)?.visibility = View.VISIBLE
    }
    companion object{
        fun start(activity: FragmentActivity,userId: String,planId: String){
            // Puts userId and planId under the same keys that the lazy properties read back from
            // the intent.
            SimpleIntent.createIntent(activity, HappyHouseWorkActivity::class.java, *arrayOf(Content.userId to userId,"planId" to planId)).let { activity.startActivity(it) }
        }
    }
}
