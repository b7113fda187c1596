/*
 * Shows one personalized meal plan for a user: a plan summary, a macronutrient breakdown with a
 * chart, and today's punch-card items. initData sets up the two lists and calls getData, which
 * posts userId and planId to the plan-details endpoint. The response goes to parseData, which
 * always calls resetUI first and fills the shared lists mMealsData1 and mMealsData only when the
 * response code is "0". Checking off an item calls planPunchCard, marks it done and redraws its
 * row through refreshItemChange. The retry, share and exit actions all reuse getData or the last
 * loaded mData.
 */
package com.welrevel.znzi.business.Behavior.view.meals

import android.graphics.Color
import android.os.Bundle
import android.view.View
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
import com.welrevel.znzi.business.Behavior.bean.PlanDetails1Bean
import com.welrevel.znzi.business.Behavior.bean.PlanDetails1Bean.TodayItems
import com.welrevel.znzi.business.Behavior.dialog.PlanSwitchDialog
import com.welrevel.znzi.business.Behavior.other.getExitPlanHelper
import com.welrevel.znzi.business.Behavior.other.parseCommonData
import com.welrevel.znzi.business.Behavior.other.planPunchCard
import com.welrevel.znzi.business.Behavior.other.quickSharePlan
import com.welrevel.znzi.business.Behavior.other.resetUIForCommonPlanBg
import com.welrevel.znzi.business.Behavior.other.resetUIForCommonPlanResult
import com.welrevel.znzi.business.Behavior.view.ExitPlanHelp
import com.welrevel.znzi.business.Behavior.view.RecommendPlanFragment
import com.welrevel.znzi.business.Behavior.view.meals.adapter.MealsData1Adapter
import com.welrevel.znzi.business.Behavior.view.meals.adapter.MealsDataAdapter
import com.welrevel.znzi.business.Behavior.view.meals.dialog.MealsHintDialogFragment
import com.welrevel.znzi.business.Behavior.view.meals.weiget.Meal1View
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.view.UILoaderLayout

class PersonalizedMealsProcessActivity : BaseActivity() {
    /**
     * Set only by a response whose code is "0"; a failed or rejected later load keeps the previous
     * value, and it stays null until the first valid load.
     */
    private var mData: PlanDetails1Bean? = null

    /**
     * Falls back to the logged-in user's id when the intent has no userId extra; the lazy value is
     * not synchronized, so it is read only from UI callbacks here.
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) { IntentHelp.getString(intent, Content.userId, GlobalApp.getInstance().getUserid()) }
    private val planId: String by lazy(LazyThreadSafetyMode.NONE) { IntentHelp.getString(intent, "planId") }

    //    膳食营养统计
    private val mMealsData1: MutableList<MealsData1Adapter.Bean> = mutableListOf()
    private val mMealsData1Adapter: MealsData1Adapter by lazy { MealsData1Adapter(mMealsData1) }

    //    膳食打卡计划
    private val mMealsData: MutableList<TodayItems> = mutableListOf()
    /**
     * The click callback receives the tapped item. With a null or empty id, it shows a toast and
     * sends no request.
     */
    private val mMealsDataAdapter: MealsDataAdapter by lazy {
        MealsDataAdapter(mMealsData) {
            var refreshId: String? = it.id
            if (refreshId.isNullOrEmpty()) {
                ToastUtils.showLong(this, getString(R.string.exception_for_id))
                return@MealsDataAdapter
            }
            // Sends the punch with status "1"; the callback marks the item's doneStatus as "1" and
            // redraws only its row.
            planPunchCard(userId, refreshId!!, "1", this) {
                it.doneStatus = "1"
                refreshItemChange(it)
            }
        }
    }


    /**
     * Built with the globally logged-in user id, not the userId extra this screen was started
     * with.
     */
    private val recommendPlanFragment: RecommendPlanFragment by lazy(LazyThreadSafetyMode.NONE) { RecommendPlanFragment.newInstance(GlobalApp.getInstance().getUserid(), planId) }
    private val mHintDialog: MealsHintDialogFragment by lazy { MealsHintDialogFragment() }
    private val mExitHelper: ExitPlanHelp by lazy { this.getExitPlanHelper() }
    /**
     * Choosing an item exits the plan through mExitHelper, but only after a load has supplied a
     * non-empty userPlanId; before that, choosing does nothing.
     */
    private val planSwitchDialog: PlanSwitchDialog by lazy(LazyThreadSafetyMode.NONE) {
        PlanSwitchDialog(this).apply {
            setOnChooseItemListener {
                var userPlanId = mData?.plan?.userPlanId
                if (!userPlanId.isNullOrEmpty()) mExitHelper.exit(userPlanId!!)
            }
        }
    }

    /**
     * Finds the row by equality within mData's todayItems, which lines up with adapter positions
     * because parseData copies that whole list into mMealsData after clearing it. A missing item
     * gives -1 and notifies nothing.
     */
    internal fun refreshItemChange(it: TodayItems) {
        var indexOf = mData?.detailItemPlan?.todayItems?.indexOf(it) ?: -1
        if (indexOf > -1) mMealsDataAdapter.notifyItemChanged(indexOf)
    }

    private fun addRecommendFragment() {
        // The tag is built from this class name, so repeated calls replace the fragment under the
        // same tag.
        CommonUtil.replace(recommendPlanFragment, supportFragmentManager, R.id.fragmentContainer, javaClass.toString() + "+RecommendPlanFragment")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personalized_meals_process)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Registers the toolbar as the title bar so the immersion bar keeps it clear of the status
        // bar.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initData() {
        super.initData()
        initMyView()
        // Routes the loading, success and error states to the UILoaderLayout instead of getData's
        // default loading dialog.
        getData(onRefreshLoading = {
            findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.LOADING)
        }, onSuccessLoading = {
            findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS)
        }, onErrorLoading = {
            findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR)
        })
    }


    private fun initMyView() {
        addRecommendFragment()
        //        膳食达标
        findViewById<RecyclerView>(R.id.recycleViewMealDetails).apply {
            // Turns off this list's own vertical scrolling, so its rows do not scroll separately
            // from the surrounding screen.
            layoutManager = object : LinearLayoutManager(this@PersonalizedMealsProcessActivity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }.apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = mMealsData1Adapter
        }
        //        打卡计划
        findViewById<RecyclerView>(R.id.recycleviewData).apply {
            layoutManager = LinearLayoutManager(this@PersonalizedMealsProcessActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = mMealsDataAdapter
        }
    }

    override fun setListener() {
        super.setListener()
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            // Passes mData as it stands, which is null before the first valid load.
            quickSharePlan(mData)
        }
        // Retry repeats the initial load with the same loader states.
        findViewById<UILoaderLayout>(R.id.uiLoader).setRefreshListener {
            getData(onRefreshLoading = {
                findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.LOADING)
            }, onSuccessLoading = {
                findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS)
            }, onErrorLoading = {
                findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR)
            })
        }
        findViewById<ImageView>(R.id.ivMoreMenu).setOnClickListener {
            planSwitchDialog.apply {
                // If the dialog is already open, it is dismissed and shown again rather than
                // stacked.
                if (isShowing) dismiss()
                show()
            }
        }
        findViewById<ImageView>(R.id.ivHint).setOnClickListener {
            mHintDialog.apply {
                // Skips showing the dialog while it is added and visible, because adding the same
                // DialogFragment twice throws an IllegalStateException.
                if (isAdded && !isHidden) return@setOnClickListener
                show(supportFragmentManager, "MealsHintDialogFragment")
            }
        }
    }

    /**
     * The defaults use the base activity's loading dialog; both callers in this class override all
     * three.
     */
    private fun getData(
        onRefreshLoading: () -> Unit = { showLoding() },
        onSuccessLoading: () -> Unit = { dismissLoding() },
        onErrorLoading: () -> Unit = { dismissLoding() },
    ) {
        onRefreshLoading()
        MyOkHttp.get().postJsonD(BaseUrl.planDetails1, hashMapOf(Content.userId to userId, "planId" to planId), object : MyGsonResponseHandler<PlanDetails1Bean?>() {
            override fun onFailure(statusCode: Int, error_msg: String?) {
                onErrorLoading()
                ToastUtils.showLong(this@PersonalizedMealsProcessActivity, error_msg ?: getString(R.string.state_load_error))
            }

            // The success state is shown for any parsed response, even one whose code is not "0";
            // in that case parseData only clears the screen.
            override fun onSuccess(statusCode: Int, response: PlanDetails1Bean?) {
                onSuccessLoading()
                parseData(response)
            }
        })
    }

    internal fun parseData(response: PlanDetails1Bean?) {
        // Runs before the code check, so every response, including a null one, wipes the previous
        // lists and hides the sections.
        resetUI()
        // A null response gives a null code, which is not "0", so it returns here as well.
        if (response?.code != "0") return
        changeToolbarMenu()
        mData = response
        parseCommonData(response)
        //       计划简介
        mData?.plan?.let {
            if (!it.planTitle.isNullOrEmpty()) findViewById<TextView>(R.id.tvPlanTitle2).apply {
                visibility = View.VISIBLE
                text = it.planTitle
            }
            if (!it.simpleDesc.isNullOrEmpty()) findViewById<TextView>(R.id.tvPlanContent).apply {
                visibility = View.VISIBLE
                text = it.simpleDesc
            }
        }
        // 膳食统计
        mData?.detailItemPlan?.selectPlanNutrition?.let { it ->
            findViewById<LinearLayout>(R.id.llMealChart).visibility = View.VISIBLE
            // Set without a null check, unlike the macronutrient fields below.
            findViewById<TextView>(R.id.tvSum).text = it.totalCalories
            // Rows are added in a fixed order of carbohydrates, fat and protein, and empty values
            // are skipped. If only protein is present, the chart gets one segment.
            if (!it.carbohydrates.isNullOrEmpty()) mMealsData1.add(MealsData1Adapter.Bean(R.string.meals_plan_4.let { getString(it) }, it.carbohydrates, Color.parseColor("#5B9BEF")))
            if (!it.adipose.isNullOrEmpty()) mMealsData1.add(MealsData1Adapter.Bean(R.string.meals_plan_8.let { getString(it) }, it.adipose, Color.parseColor("#FFB667")))
            if (!it.protein.isNullOrEmpty()) mMealsData1.add(MealsData1Adapter.Bean(R.string.meals_plan_6.let { getString(it) }, it.protein, Color.parseColor("#59CC8C")))
            mMealsData1Adapter.notifyDataSetChanged()

            findViewById<Meal1View>(R.id.mealChart).setColors(*mMealsData1.map { it.color }.toIntArray())
            // Values that cannot be parsed become 1f, so "45.5" gives 45.5f and "abc" gives 1f.
            // Colors and values come from the same list, so they stay paired.
            findViewById<Meal1View>(R.id.mealChart).setData(*mMealsData1.map { it.value.toFloatOrNull() ?: 1f }.toFloatArray())

            if (!it.nutritionDesc.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvPlanContent2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvPlanContent2).text = it.nutritionDesc
            }
        }
        // 膳食计划
        mData?.detailItemPlan?.todayItems?.takeIf { it.isNotEmpty() }?.let {
            findViewById<RecyclerView>(R.id.recycleviewData).visibility = View.VISIBLE
            // Appends to a list that resetUI just cleared, so positions match mData's todayItems,
            // which refreshItemChange relies on.
            mMealsData.addAll(it)
            mMealsDataAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Clearing both lists here is what stops a reload or retry from appending duplicate rows to
     * the previous data.
     */
    private fun resetUI() {
        resetUIForCommonPlanBg()
        resetUIForCommonPlanResult()
        findViewById<TextView>(R.id.tvPlanTitle2).visibility = View.GONE
        findViewById<TextView>(R.id.tvPlanContent).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llMealChart).visibility = View.GONE
        findViewById<TextView>(R.id.tvPlanContent2).visibility = View.GONE

        mMealsData1.clear()
        mMealsData1Adapter.notifyDataSetChanged()
        mMealsData.clear()
        mMealsDataAdapter.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.recycleviewData).visibility = View.GONE
    }

    private fun changeToolbarMenu() {
        // Uses safe calls, so a view missing from the layout is skipped instead of throwing.
        findViewById<LinearLayout>(R.id.ll_order_tool_rely)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_complaint)?.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_share)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivMoreMenu)?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Puts userId and planId into the intent under the same keys that the lazy fields read
         * back.
         */
        fun start(activity: FragmentActivity, userId: String, planId: String) =
                activity.startActivity(SimpleIntent.createIntent(activity, PersonalizedMealsProcessActivity::class.java,
                        Content.userId to userId, "planId" to planId))
    }
}
