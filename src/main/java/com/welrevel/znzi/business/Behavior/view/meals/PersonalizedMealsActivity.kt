/*
 * Shows one meal plan's details, loads them from the server and lets the user join the plan.
 * start() puts the ids, the plan state and the button text into the intent, and onCreate reads the
 * state and the text back before setInit runs. getData posts the ids and the state. parseData then
 * rebuilds the page from the response: title, description, a nutrient list with a matching chart,
 * and finally the action button through changePlanState. Joining posts to joinPlan, and
 * refreshPlanState then either restyles the button or hands over to
 * PersonalizedMealsProcessActivity. mPlayState, mBtnDes, mData and mMealsData1 are the state these
 * steps share.
 */
package com.welrevel.znzi.business.Behavior.view.meals

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.JoinPlanBean
import com.welrevel.znzi.business.Behavior.bean.PlanDetails1Bean
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.Behavior.dialog.PlanSwitchDialog
import com.welrevel.znzi.business.Behavior.other.CODE_JOIN_NOT_START
import com.welrevel.znzi.business.Behavior.other.CODE_NOT_JOIN
import com.welrevel.znzi.business.Behavior.other.getExitPlanHelper
import com.welrevel.znzi.business.Behavior.other.getUserPlanState
import com.welrevel.znzi.business.Behavior.other.parseCommonData
import com.welrevel.znzi.business.Behavior.other.resetUIForCommonPlanBg
import com.welrevel.znzi.business.Behavior.other.resetUIForCommonPlanResult
import com.welrevel.znzi.business.Behavior.view.meals.adapter.MealsData1Adapter
import com.welrevel.znzi.business.Behavior.view.meals.dialog.MealsHintDialogFragment
import com.welrevel.znzi.business.Behavior.view.meals.weiget.Meal1View
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.view.UILoaderLayout

import java.util.Locale

import kotlin.LazyThreadSafetyMode

import org.greenrobot.eventbus.EventBus

class PersonalizedMealsActivity:BaseActivity() {

    /**
     * Falls back to the global user id when the intent has no Content.userId entry.
     * LazyThreadSafetyMode.NONE skips locking, so this should only be read from the main thread.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(intent, Content.userId, GlobalApp.getInstance().userid)
    }
    private val planId by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(intent, "planId")
    }
    private val userPlanId by lazy {
        IntentHelp.getString(intent, "userPlanId")
    }
    /**
     * Both are lateinit. They are set in onCreate and replaced in refreshPlanState, and reading
     * either one before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var mPlayState: String
    private lateinit var mBtnDes: String

    /**
     * Rows for the nutrient list and the chart. resetUI empties it and parseData fills it, and
     * each change is followed by notifyDataSetChanged.
     */
    private val mMealsData1 = mutableListOf<MealsData1Adapter.Bean>()
    private val mMealsData1Adapter by lazy {
        MealsData1Adapter(mMealsData1)
    }

    private val mHintDialog by lazy {
        MealsHintDialogFragment()
    }

    private val mExitHelper by lazy { getExitPlanHelper() }

    /**
     * Built once, on first use. The listener reads mData when the user picks an item, so it exits
     * using the userPlanId of the most recently loaded plan, not the intent's. It does nothing
     * while no plan is loaded or when that id is null or empty.
     */
    private val planSwitchDialog by lazy(LazyThreadSafetyMode.NONE) {
        val planSwitchDialog=PlanSwitchDialog(this)
        planSwitchDialog.setOnChooseItemListener {
            val userPlanId = mData?.plan?.userPlanId
            if (!userPlanId.isNullOrEmpty()){
                mExitHelper.exit(userPlanId)
            }
        }
        planSwitchDialog
    }

    /**
     * Stays null until a response with code "0" arrives. A later response with a different code
     * keeps the previous value.
     */
    private var mData: PlanDetails1Bean? = null

    companion object {
        /**
         * 启动方法
         * @param activity 上下文
         * @param userId
         * @param planId
         */
        fun start(
            activity: FragmentActivity,
            userId: String?,
            planId: String?,
            userPlanId: String?,
            planState: String,
            btnDes: String
        ) {
            // The keys must match the ones read back: the planState argument is stored under
            // "playState" and btnDes under Content.content.
            val arg = arrayOf(
                Pair(Content.userId, userId),
                Pair("planId", planId),
                Pair("userPlanId", userPlanId),
                Pair("playState", planState),
                Pair(Content.content, btnDes)
            )
            // The spread operator passes the pair array as varargs.
            activity.startActivity(
                SimpleIntent.createIntent(
                    activity,
                    PersonalizedMealsActivity::class.java,
                    *arg
                )
            )
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personalized_meals)
        // This value is also sent as "planType" in getData and decides which branch
        // changePlanState takes.
        mPlayState=IntentHelp.getString(intent,"playState")
        mBtnDes=IntentHelp.getString(intent,Content.content)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Registers the toolbar as the title bar, so the immersion bar offsets it below the status
        // bar.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }
    override fun initData() {
        super.initData()
        initMyViews()
        // initMyViews runs first, so the adapter is attached before any response arrives. These
        // callbacks drive the page loader instead of the default loading dialog.
        getData(
                {
                    findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.LOADING)
                },
                {
                    findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS)
                },
                {
                    findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR)
                }
        )
    }
    private fun initMyViews() {
        // Vertical scrolling is turned off for this list. parseData adds at most three rows
        // (carbohydrate, fat, protein).
        findViewById<RecyclerView>(R.id.recycleViewMealDetails).layoutManager =
            object : LinearLayoutManager(this) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }.apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        findViewById<RecyclerView>(R.id.recycleViewMealDetails).adapter = mMealsData1Adapter
    }
    override fun setListener() {
        super.setListener()
        // The loader's retry runs the same request with the same loader callbacks as the first
        // load.
        findViewById<UILoaderLayout>(R.id.uiLoader).setRefreshListener {
            getData(
                    {
                        findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.LOADING)
                    },
                    {
                        findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS)
                    },
                    {
                        findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR)
                    }
            )
        }
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.btnAction).setOnClickListener {
            // Only the not-joined state reacts to a tap. In every other state the button is just a
            // label.
            if (mPlayState == CODE_NOT_JOIN) {
                joinPlan(userId, planId)
            }
        }
        findViewById<ImageView>(R.id.ivMoreMenu).setOnClickListener {
            // A dialog that is already showing is dismissed and shown again, so repeated taps
            // never open a second one.
            planSwitchDialog.apply {
                if (this.isShowing) {
                    dismiss()
                }
                show()
            }
        }
        findViewById<ImageView>(R.id.ivHint).setOnClickListener {
            mHintDialog.apply {
                // A DialogFragment cannot be added twice, so the dialog is only shown while it is
                // not already added and visible.
                if (this.isAdded && !isHidden) return@apply
                mHintDialog.show(supportFragmentManager, "MealsHintDialogFragment")
            }
        }
    }

    /**
     * 加入计划
     * @param userId
     * @param planId
     */
    private fun joinPlan(userId: String, planId: String) {
        showLoding()
        // The request sends "version" fixed at "2" along with the user and plan ids.
        val map = hashMapOf<String?, String?>(
            Pair(Content.userId, userId),
            Pair("planId", planId),
            Pair("version", "2")
        )
        MyOkHttp.get().postJsonD(BaseUrl.joinPlan, map, object : MyGsonResponseHandler<JoinPlanBean>() {
            override fun onFailure(statusCode: Int, error_msg: String) {
                dismissLoding()
                ToastUtils.showShort(GlobalApp.getContext(), error_msg)
            }

            override fun onSuccess(statusCode: Int, response: JoinPlanBean) {
                dismissLoding()
                // Here the join response's code is compared as the number 0. The plan detail
                // response's code is compared as the string "0".
                if (response.code == 0) {
                    ToastUtils.showLong(this@PersonalizedMealsActivity, "加入成功")
                    //刷新加入后的计划状态
                    refreshPlanState()
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), response.msg)
                }
            }
        })
    }

    //刷新计划数据
    private fun refreshPlanState() {
        // Asks for the user's current plan state after a successful join. A null result or an
        // empty planState only shows the refresh-failed toast and leaves the state unchanged.
        getUserPlanState(userId, planId, {
            if (!it?.planState.isNullOrEmpty()) {
                //通知刷新计划首页
                EventBus.getDefault().post(RefreshEventBean("planHome", true))
                // A non-empty planState must come with a non-null btnDesc, otherwise the !!
                // throws.
                mPlayState = it?.planState!!
                mBtnDes = it.btnDesc!!
                // For example, if the state comes back as CODE_JOIN_NOT_START, the button becomes
                // the grey one showing btnDesc. Any state outside these two closes this page and
                // opens the process page.
                if (setOf(
                        CODE_NOT_JOIN,
                        CODE_JOIN_NOT_START
                    ).contains(it.planState)
                ) {
                    //计划未加入或者计划未开始 只需要更新按钮即可
                    changePlanState()
                } else {
                    finish()
                    PersonalizedMealsProcessActivity.start(this, userId, planId)
                }
            } else {
                ToastUtils.showLong(this, getString(R.string.meals_list_refresh_fail))
            }
        })
    }

    /**
     * 获取数据
     * @param onRefreshLoading 开始请求时回调(默认展示loading)
     * @param onSuccessLoading 请求成功时回调(默认关闭loading)
     * @param onErrorLoading 请求失败时回调(默认关闭loading)
     */
    private fun getData(
            onRefreshLoading: () -> Unit = {
                showLoding()
            },
            onSuccessLoading: () -> Unit = {
                dismissLoding()
            },
            onErrorLoading: () -> Unit = {
                dismissLoding()
            }
    ) {
        // Runs before the request is sent, so the loading state shows while waiting.
        onRefreshLoading()
        // "planType" carries mPlayState, the state from the intent or the last refresh, not the
        // plan's own planType field.
        hashMapOf(
                Pair(Content.userId, userId),
                Pair("planId", planId),
                Pair("userPlanId", userPlanId),
                Pair("planType", mPlayState),
        ).apply {
            MyOkHttp.get().postJsonD(BaseUrl.planDetails, this, object : MyGsonResponseHandler<PlanDetails1Bean>() {
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    onErrorLoading()
                    // A null error message falls back to the generic load-error string.
                    ToastUtils.showLong(this@PersonalizedMealsActivity, error_msg ?: getString(R.string.state_load_error))
                }
                override fun onSuccess(statusCode: Int, response: PlanDetails1Bean?) {
                    // The success callback fires even for a null body or a non-zero code. In that
                    // case parseData only resets the page, so the loader shows success over empty
                    // sections.
                    onSuccessLoading()
                    parseData(response)
                }
            })
        }
    }

    /**
     *解析数据
     * @param response
     */
    fun parseData(response: PlanDetails1Bean?) {
        //先恢复到一个初始状态
        resetUI()
        // The code is compared as a string. Anything other than "0" stops here, after resetUI has
        // already hidden the sections.
        response?.let {
            if (it.code != "0") return
            //赋值
            mData = it
            parseCommonData(this, it)
            //设置计划详情参数
            mData?.plan?.let { plan ->

                //计划标签
                val planTitle = plan.planTitle
                // Each optional section was hidden by resetUI and is only shown again when its
                // text is non-empty, so no stale text stays from an earlier load.
                if (!planTitle.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tvPlanTitle2).apply {
                        visibility = View.VISIBLE
                        text = planTitle
                    }
                }

                //计划描述
                val simpleDesc = plan.simpleDesc
                if (!simpleDesc.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tvPlanContent).apply {
                        visibility = View.VISIBLE
                        text = simpleDesc
                    }
                }

                //饮食计划计划
                plan.selectPlanNutrition?.let { selectPlanNutrition ->
                    findViewById<LinearLayout>(R.id.llMealChart).visibility = View.VISIBLE
                    //总热量
                    findViewById<TextView>(R.id.tvSum).text =selectPlanNutrition.totalCalories

                    //碳水化合物占比
                    val carbohydrates = selectPlanNutrition.carbohydrates
                    // Nutrients are added in a fixed order: carbohydrate, fat, protein. Empty ones
                    // are skipped. This order sets both the row order and the chart segment order.
                    if (!carbohydrates.isNullOrEmpty()){
                        mMealsData1.add(
                            MealsData1Adapter.Bean(
                                getString(R.string.meals_plan_4),
                                carbohydrates,
                                Color.parseColor("#5B9BEF")
                            )
                        )
                    }

                    //脂肪占比
                    val adipose = selectPlanNutrition.adipose
                    if (!adipose.isNullOrEmpty()){
                        mMealsData1.add(
                            MealsData1Adapter.Bean(
                                getString(R.string.meals_plan_8),
                                adipose,
                                Color.parseColor("#FFB667")
                            )
                        )
                    }

                    //蛋白质占比
                    val protein = selectPlanNutrition.protein
                    if (!protein.isNullOrEmpty()){
                        mMealsData1.add(
                            MealsData1Adapter.Bean(
                                getString(R.string.meals_plan_6),
                                protein,
                                Color.parseColor("#59CC8C")
                            )
                        )
                    }
                    // The list must be fully built before the chart is fed from it.
                    mMealsData1Adapter.notifyDataSetChanged()
                    // Colors and values are both mapped from the same list, so they always have
                    // the same length and order. For example, carbohydrates "50", adipose "" and
                    // protein "30" give colors [blue, green] and values [50f, 30f].
                    findViewById<Meal1View>(R.id.mealChart).setColors(color = *mMealsData1.map { it.color }.toIntArray())
                    // A value that does not parse as a float becomes 1f. For example, "45%" still
                    // gets a small segment instead of failing.
                    findViewById<Meal1View>(R.id.mealChart).setData(value = *mMealsData1.map { it.value.toFloatOrNull() ?: 1f }.toFloatArray())

                    //计划方案描述
                    val nutritionDesc=selectPlanNutrition.nutritionDesc
                    if (!nutritionDesc.isNullOrEmpty()){
                        findViewById<TextView>(R.id.tvPlanContent2).apply {
                            visibility=View.VISIBLE
                            text=nutritionDesc
                        }
                    }
                }
                //更改计划状态
                changePlanState()
            }
        }
    }

    /**
     * 更改计划状态
     */
    private fun changePlanState() {
        // Shown again here because resetUI hides the button on every load.
        findViewById<Button>(R.id.btnAction).visibility=View.VISIBLE
        // Joined-but-not-started shows the grey button with the server's text and the menu icon
        // that opens the plan switch dialog. Every other state, including not joined, gets the
        // blue button with the menu hidden.
        if (mPlayState == CODE_JOIN_NOT_START) {
            findViewById<Button>(R.id.btnAction).apply {
                text = mBtnDes
            }

            //不显示分享投诉
            findViewById<Button>(R.id.btnAction).setBackgroundColor(resources.getColor(R.color.COLOR_F0F3F5))
            findViewById<Button>(R.id.btnAction).setTextColor(resources.getColor(R.color.COLOR_333333))
            // Safe calls are used because findViewById returns null when a view id is not found in
            // the inflated layout.
            findViewById<LinearLayout>(R.id.ll_order_tool_rely)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_complaint)?.visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_share)?.visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.ivMoreMenu)?.visibility = View.VISIBLE
        }
        else {
            val planType=mData?.plan?.planType
            val planCycle=mData?.plan?.planCycle
            //设置蓝色背景
            findViewById<Button>(R.id.btnAction).background = resources.getDrawable(R.drawable.bg_gradient_blue_style_02)
            findViewById<Button>(R.id.btnAction).setTextColor(resources.getColor(R.color.colorWhite))
            findViewById<LinearLayout>(R.id.ll_order_tool_rely)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_complaint)?.visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_share)?.visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.ivMoreMenu)?.visibility = View.INVISIBLE

            // Plan type 2 shows the cycle alone. Type 1 shows the next session number and the
            // cycle: for example, userCompleteCount "3" with cycle "7" formats 4 and 7. Any other
            // type keeps whatever text the button already had.
            if (Utils.toInt(planType) == 2) {
                findViewById<Button>(R.id.btnAction).text =
                    String.format(resources.getString(R.string.format_plan_str_16), planCycle)
            } else if (Utils.toInt(planType) == 1) {
                val s=mData?.plan?.userCompleteCount
                findViewById<Button>(R.id.btnAction).text =
                        String.format(Locale.getDefault(),resources.getString(R.string.format_plan_str_17),Utils.toInt(s) + 1,planCycle)
            }
        }
    }

    /**
     * 重置UI
     */
    private fun resetUI() {
        // Every parseData starts here. Without clearing mMealsData1, a refresh would append the
        // nutrient rows a second time and the chart would get six segments instead of three.
        resetUIForCommonPlanBg(this)
        resetUIForCommonPlanResult(this)
        findViewById<TextView>(R.id.tvPlanTitle2).visibility=View.GONE
        findViewById<TextView>(R.id.tvPlanContent).visibility=View.GONE
        findViewById<LinearLayout>(R.id.llMealChart).visibility=View.GONE
        mMealsData1.clear()
        mMealsData1Adapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.tvPlanContent2).visibility=View.GONE
        findViewById<Button>(R.id.btnAction).visibility=View.GONE
    }
}
