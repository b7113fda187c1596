/*
 * Shows one plan's details for a user. It posts the user id and plan id to the plan-details
 * endpoint, keeps the reply in mData, and fills a swipeable list of today's steps and a progress
 * list for yesterday. mData is the shared state that sharing, the exit dialog, step marking and
 * the button text all read, so those actions do nothing useful until a load has succeeded. Each
 * load first calls resetUI and then shows only the sections the reply has data for. Marking a step
 * changes the stored item and its page in place, without a reload.
 */
package com.welrevel.znzi.business.Behavior.view.improvesleep

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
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
import com.welrevel.znzi.business.Behavior.view.RecommendPlanFragment
import com.welrevel.znzi.business.Behavior.weight.PlanProgressData
import com.welrevel.znzi.business.Behavior.weight.scrollcontentview.ScrollContent2View
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.view.UILoaderLayout
import kotlinx.android.synthetic.main.activity_improve_sleep.*

class ImproveSleepActivity : BaseActivity() {
    // Holds the last reply whose code was "0"; it stays null until then, and a failed or rejected
    // reload keeps the previous value.
    private var mData: PlanDetails1Bean? = null
    // Taken from the launch intent, with the global user id as the fallback; it is sent with every
    // details request and every step mark.
    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(
            intent,
            Content.userId,
            GlobalApp.getInstance().userid
        )
    }

    // Taken from the intent extra that start() sets, with no fallback; it is sent with the details
    // request and also given to the recommendation fragment.
    private val planId by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(intent, "planId")
    }

    private val planSwitchDialog by lazy(LazyThreadSafetyMode.NONE) {
        PlanSwitchDialog(this).apply {
            // Choosing an item in the dialog exits the plan, but only when the loaded data has a
            // non-empty userPlanId, so nothing happens before a successful load.
            setOnChooseItemListener {
                mData?.plan?.userPlanId?.let {
                    if (it.isNotEmpty()) {
                        mExitHelper.exit(it)
                    }
                }
            }
        }
    }

    private val mExitHelper by lazy {
        getExitPlanHelper()
    }

    // Built with the global user id, not the userId taken from the intent, together with the plan
    // id from the intent.
    private val recommendPlanFragment by lazy(LazyThreadSafetyMode.NONE) {
        RecommendPlanFragment.newInstance(GlobalApp.getInstance().userid, planId)
    }

    companion object {
        /**
         * The extra keys here must match the ones the userId and planId delegates read.
         */
        fun start(activity: FragmentActivity, userId: String, planId: String) {
            val pairs = arrayOf(Content.userId to userId, "planId" to planId)
            activity.startActivity(
                SimpleIntent.createIntent(activity, ImproveSleepActivity::class.java, *pairs)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_improve_sleep)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(toolbar).init()
    }


    override fun setListener() {
        super.setListener()
        iv_share.setOnClickListener {
            quickSharePlan(mData)
        }
        ivMoreMenu.setOnClickListener {
            // Closing the dialog before show() means a tap while it is open reopens it rather than
            // stacking a second one.
            if (planSwitchDialog!!.isShowing) planSwitchDialog!!.dismiss()
            planSwitchDialog!!.show()
        }
        back.setOnClickListener { finish() }
        // A refresh shows its progress only through uiLoader's states (loading, success, network
        // error), not through the default loading dialog.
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
        // Each page change updates the yes/no buttons to match the step now shown.
        ccv.setItemClick(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onChangeTodayItemText(position)
            }
        })
        btnYes.setOnClickListener {
            planPunchCard("1")
        }

        tvNo.setOnClickListener {
            planPunchCard("3")
        }

    }


    // Replacing by a tag built from the class name, not adding, keeps a single copy of the
    // fragment in the container.
    private fun addRecommendFragment() {
        // 添加 RecommendPlanFragment 到 fragmentContainer
        CommonUtil.replace(
            recommendPlanFragment,
            supportFragmentManager,
            R.id.fragmentContainer,
            "${javaClass}+RecommendPlanFragment"
        )
    }


    override fun initData() {
        super.initData()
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

    // The defaults show and hide the base loading dialog. Callers pass their own callbacks to
    // drive uiLoader instead.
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
        onRefreshLoading.invoke()
        val params = hashMapOf(
            Content.userId to this.userId,
            "planId" to this.planId
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.planDetails1,
            params,
            object : MyGsonResponseHandler<PlanDetails1Bean>() {
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    onErrorLoading.invoke()
                    ToastUtils.showLong(
                        this@ImproveSleepActivity,
                        error_msg ?: getString(R.string.state_load_error)
                    )
                }

                // The success callback runs before parseData, so uiLoader shows success even when
                // the reply is null or its code is not "0".
                override fun onSuccess(statusCode: Int, response: PlanDetails1Bean?) {
                    onSuccessLoading.invoke()
                    parseData(response)
                }
            }
        )
    }

    // Marks the step now shown in the list. In this screen, "1" comes from the yes button and "3"
    // from the no button.
    private fun planPunchCard(status: String) {
        val currentIndex = ccv.currentIndex
        val currentItem = ccv.currentItem
        // currentIndex is used to index todayItems, so it assumes the pages are in the same order
        // as todayItems, as parseData builds them.
        val items = mData?.detailItemPlan?.todayItems?.get(currentIndex)
        // When the item or its id is missing, this shows a toast and returns without calling the
        // server.
        if (items?.id.isNullOrEmpty()) ToastUtils.showLong(
            this,
            getString(R.string.exception_for_id)
        ).also { return }
        planPunchCard(
            userId,
            items!!.id!!,
            status,
            this
        ) {
            // When the helper runs this block, it updates the stored item, the page's icon and the
            // buttons in place. The new status is no longer "0", so onChangeTodayItemText hides
            // both buttons.
            items.doneStatus = status
            currentItem.isCompleteImageRes = convertStatusToImageRes(status)
            ccv.notifyItemChange(currentIndex)
            onChangeTodayItemText(currentIndex)
        }
    }


    // Returns null for "0" or any unknown status, so a step not yet marked has no completion icon.
    private fun convertStatusToImageRes(status: String?) = when {
        status == "1" -> R.drawable.already_complete
        status == "3" -> R.drawable.not_complete
        else -> null
    }

    private fun parseData(response: PlanDetails1Bean?) {
        // The UI is reset before the code check, so a rejected reply leaves all the plan sections
        // hidden.
        resetUI()
        if (response != null && response.code == "0") {
            changeToolbarMenu()
            mData = response // 保存数据
            parseCommonData(this, response)
            val mDetailItemPlan = response.detailItemPlan
            if (mDetailItemPlan != null) {
                mDetailItemPlan.completedPlanAll?.let {
                    // The hint shows only when the completed count is zero. For example, "0/7"
                    // splits into "0" and "7", the first part is "0", and the hint appears; "2/7"
                    // leaves it hidden.
                    if (it.isNotEmpty() && it.contains("/") && it.split("/")[0] == "0") {
                        btnHint.visibility = View.VISIBLE
                    }
                }
                (if (!mDetailItemPlan.todayItems.isNullOrEmpty()
                )
                    mDetailItemPlan.todayItems
                else null)
                    ?.let { todayItems ->
                        llStepContainer.visibility = View.VISIBLE
                        // Builds one page per today item, in the same order, with the image path
                        // added to the image base URL.
                        ccv.setData(mutableListOf<ScrollContent2View.ContentBean2>()
                            .apply {
                                todayItems.forEach {
                                    add(
                                        ScrollContent2View.ContentBean2(
                                            it.title,
                                            it.desc,
                                            image = Uri.parse(BaseUrl.imgBaseUrl + it.img),
                                            isCompleteImageRes = convertStatusToImageRes(it.doneStatus)
                                        )
                                    )
                                }
                            })
                        // Sets the buttons for the first page, since a new data set starts at
                        // index 0.
                        onChangeTodayItemText(0)
                    }

                // The progress text is set before the list's visibility is decided, so it is kept
                // even when there are no yesterday items.
                if (!mDetailItemPlan.doneYestoday.isNullOrEmpty()) {
                    ppl.setCurrentProgressContent(mDetailItemPlan.doneYestoday!!)
                }

                (if (!mDetailItemPlan.yestodayItems.isNullOrEmpty()
                )
                    mDetailItemPlan.yestodayItems
                else null)
                    ?.let { yesterdayItems ->
                        ppl.visibility = View.VISIBLE
                        ppl.setTitle(ResourceCompat.resources.getString(R.string.last_night_completion_text))
                        // An item counts as done only when its status is "1", and a missing
                        // subtitle is shown with the null-text string.
                        ppl.setStateList(
                            yesterdayItems.map {
                                PlanProgressData(
                                    it.subTitle ?: getString(R.string.null_text),
                                    it.doneStatus == "1"
                                )
                            }.toMutableList()
                        )
                    }
            }
        }
    }

    private fun onChangeTodayItemText(index: Int) {
        val mDetailItemPlan = mData?.detailItemPlan ?: return
        val mTodayItems = mDetailItemPlan.todayItems ?: return
        // Out-of-range indexes, such as -1 from an empty list, leave the buttons unchanged.
        if (index > -1 && index < mTodayItems.size) {
            mTodayItems[index].apply {
                btnYes.text = this.doneButton
                tvNo.text = this.undoneButton
                // The buttons show only while the step is still "0", meaning not yet marked.
                if (this.doneStatus == "0") {
                    btnYes.visibility = View.VISIBLE
                    tvNo.visibility = View.VISIBLE
                } else {
                    btnYes.visibility = View.GONE
                    tvNo.visibility = View.GONE
                }
            }
        }

    }

    // Hides every section that depends on data, so each load starts from a blank state. The shared
    // helpers reset the common background and result areas.
    private fun resetUI() {
        resetUIForCommonPlanBg(this)
        llStepContainer.visibility = View.GONE
        ppl.visibility = View.GONE
        btnHint.visibility = View.GONE
        resetUIForCommonPlanResult(this)
    }

    // Called only after a successful reply, so the share and more-menu icons appear only once
    // mData holds data. The complaint icon stays hidden.
    private fun changeToolbarMenu() {
        ll_order_tool_rely?.visibility = View.VISIBLE
        iv_complaint?.visibility = View.GONE
        iv_share?.visibility = View.VISIBLE
        ivMoreMenu?.visibility = View.VISIBLE
    }
}
