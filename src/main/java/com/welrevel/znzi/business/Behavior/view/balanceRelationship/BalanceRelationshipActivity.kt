/*
 * Shows the detail screen for one plan, identified by the userId and planId extras, and lets the
 * user check off today's steps. initData and the loader's refresh listener both call getData,
 * which posts the two ids to BaseUrl.planDetails1 and hands the response to parseData. parseData
 * first hides every section, then fills the today pager and the yesterday progress list from the
 * response and keeps it in mData. The page listener, the punch button and the share and menu
 * actions all read mData. They look up today's items by the pager's current index, so the pager
 * must be built from the same todayItems list, in the same order.
 */
package com.welrevel.znzi.business.Behavior.view.balanceRelationship

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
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
import com.welrevel.znzi.business.Behavior.view.ExitPlanHelp
import com.welrevel.znzi.business.Behavior.view.RecommendPlanFragment
import com.welrevel.znzi.business.Behavior.weight.PlanProgressData
import com.welrevel.znzi.business.Behavior.weight.PlanProgressListView
import com.welrevel.znzi.business.Behavior.weight.WithImgButton
import com.welrevel.znzi.business.Behavior.weight.scrollcontentview.Common2ScrollContentView
import com.welrevel.znzi.business.Behavior.weight.scrollcontentview.ScrollContent2View
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.replace
import com.welrevel.znzi.utils.ktx.resources as appResources
import com.welrevel.znzi.view.UILoaderLayout
import kotlin.LazyThreadSafetyMode

/**
 * 平衡心理【联系】详情页
 */
class BalanceRelationshipActivity : BaseActivity() {
    /**
     * The extras are read once, on first access, and lazy(NONE) is enough because they are only
     * read from the main thread; GlobalApp's userid is passed as the second argument to getString.
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) { intent.getString(Content.userId, GlobalApp.getInstance().userid) }
    private val planId: String by lazy(LazyThreadSafetyMode.NONE) { intent.getString("planId") }


    /**
     * Set only when a response arrives with code "0". Until then share passes null, the menu exit
     * does nothing and punching shows an id error.
     */
    private var mData: PlanDetails1Bean? = null

    private val planSwitchDialog by lazy(LazyThreadSafetyMode.NONE) {
        // Picking any item in the dialog exits the current plan by its userPlanId; a null or empty
        // id makes the pick do nothing.
        PlanSwitchDialog(this).also { it.setOnChooseItemListener { mData?.plan?.userPlanId?.takeIf { id -> id.isNotEmpty() }?.let { id -> mExitHelper.exit(id) } } }
    }

    private val mExitHelper: ExitPlanHelp by lazy { getExitPlanHelper() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_balance_relationship)
        setInit()
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun setListener() {
        super.setListener()

        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }

        // A refresh runs the same request, but loading, success and error are shown as
        // UILoaderLayout states instead of the default loading dialog.
        findViewById<UILoaderLayout>(R.id.uiLoader).setRefreshListener {
            getData(
                onRefreshLoading = {
                    findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.LOADING)
                },
                onSuccessLoading = {
                    findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS)
                },
                onErrorLoading = {
                    findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR)
                }
            )
        }

        // Keeps the punch button's text and visibility in step with the step page being shown.
        findViewById<Common2ScrollContentView>(R.id.ccv).setItemClick(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                onChangeTodayItemText(position)
            }
        })
        // Status "1" is the one convertStatusToImageRes maps to the completed image.
        findViewById<WithImgButton>(R.id.wib).setOnClickListener { planPunchCard("1") }
        findViewById<ImageView>(R.id.iv_share).setOnClickListener { quickSharePlan(mData) }
        findViewById<ImageView>(R.id.ivMoreMenu).setOnClickListener {
            planSwitchDialog.apply {
                // A dialog that is already open is closed and opened again, so repeated taps leave
                // a single dialog on screen.
                if (isShowing) {
                    dismiss()
                }
                show()
            }
        }
    }


    override fun initData() {
        super.initData()
        getData(
            onRefreshLoading = {
                findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.LOADING)
            },
            onSuccessLoading = {
                findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS)
            },
            onErrorLoading = {
                findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR)
            }
        )
        // The recommendation fragment is added whatever the result of the request above.
        addRecommendFragment()
    }

    private val recommendPlanFragment by lazy(LazyThreadSafetyMode.NONE) {
        // This uses GlobalApp's userid rather than the userId extra, so the two can differ when
        // another user's id is passed in.
        RecommendPlanFragment.newInstance(GlobalApp.getInstance().userid, planId)
    }

    private fun addRecommendFragment() {
        // The tag is the class name plus a fixed suffix.
        recommendPlanFragment.replace(supportFragmentManager, R.id.fragmentContainer, "${javaClass}+RecommendPlanFragment")
    }

    /**
     * The default callbacks show and hide the loading dialog; both callers in this class pass
     * loader-layout callbacks instead.
     */
    private fun getData(
        onRefreshLoading: () -> Unit = { showLoding() },
        onSuccessLoading: () -> Unit = { dismissLoding() },
        onErrorLoading: () -> Unit = { dismissLoding() },
    ) {
        onRefreshLoading()
        val map =
            hashMapOf(
                Content.userId to userId,
                "planId" to planId,
            )

        MyOkHttp.get().postJsonD(
            BaseUrl.planDetails1,
            map,
            object : MyGsonResponseHandler<PlanDetails1Bean>() {
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    onErrorLoading()

                    // Shows a generic load-error string when the server sends no message.
                    ToastUtils.showLong(this@BalanceRelationshipActivity, error_msg ?: getString(R.string.state_load_error))
                }

                override fun onSuccess(
                    statusCode: Int,
                    response: PlanDetails1Bean?,
                ) {
                    onSuccessLoading()

                    // A null response is passed on too; parseData still resets the screen for it.
                    parseData(response)
                }
            },
        )
    }

    /**
     * 打卡
     */
    private fun planPunchCard(
        status: String,
    ) {
        // The pager's index picks the matching entry in todayItems, and its current item is
        // updated in place after a successful punch.
        val currentIndex = findViewById<Common2ScrollContentView>(R.id.ccv).currentIndex
        val currentItem = findViewById<Common2ScrollContentView>(R.id.ccv).currentItem
        val items = mData?.detailItemPlan?.todayItems?.get(currentIndex)
        val recordId = items?.recordId
        // Stops with a toast when there is no data for that index or the record has no id, so no
        // request is sent without a recordId.
        if (items == null || recordId.isNullOrEmpty()) {
            ToastUtils.showLong(this@BalanceRelationshipActivity, getString(R.string.exception_for_id))
            return
        }
        // On success the screen is updated locally without fetching again: the item's doneStatus
        // becomes the new status, the pager image is swapped and the item is redrawn.
        // onChangeTodayItemText then hides the button, because the status is no longer "0".
        planPunchCard(userId, recordId, status, this) {
            items.apply { doneStatus = status }
            currentItem.isCompleteImageRes = convertStatusToImageRes(status)
            findViewById<Common2ScrollContentView>(R.id.ccv).notifyItemChange(currentIndex)
            onChangeTodayItemText(currentIndex)
        }
    }


    /**
     * For example, "1" gives already_complete and "3" gives not_complete; "0", null and any other
     * value give null, so the step shows no status image.
     */
    private fun convertStatusToImageRes(status: String?) = when (status) {
        "1" -> R.drawable.already_complete
        "3" -> R.drawable.not_complete
        else -> null
    }

    private fun parseData(response: PlanDetails1Bean?) {
        // Resetting first makes sure no section from an earlier load stays visible when the code
        // is not "0" or the lists are empty.
        resetUI()
        response?.let { _response ->
            if (_response.code == "0") {
                changeToolbarMenu()
                mData = _response
                parseCommonData(_response)

                _response.detailItemPlan?.apply {
                    todayItems?.takeIf { it.isNotEmpty() }?.let {
                        findViewById<LinearLayout>(R.id.llStepContainer).visibility = View.VISIBLE
                        // Each step's image URI is BaseUrl.imgBaseUrl with the item's img appended
                        // as plain text.
                        findViewById<Common2ScrollContentView>(R.id.ccv).setData(
                            it.map { items -> ScrollContent2View.ContentBean2(items.title, items.desc, Uri.parse(BaseUrl.imgBaseUrl + items.img), convertStatusToImageRes(items.doneStatus)) }
                        )
                        // The pager starts at the first step, so the button is set from index 0.
                        onChangeTodayItemText(0)
                    }

                    // The progress header is filled whenever doneYestoday is present, but the list
                    // stays hidden unless yestodayItems has entries.
                    doneYestoday?.takeIf { it.isNotEmpty() }?.let { findViewById<PlanProgressListView>(R.id.ppl).setCurrentProgressContent(it) }

                    yestodayItems?.takeIf { it.isNotEmpty() }?.let {
                        findViewById<PlanProgressListView>(R.id.ppl).visibility = View.VISIBLE
                        findViewById<PlanProgressListView>(R.id.ppl).setTitle(appResources.getString(R.string.yesterday_completion_text))
                        // A yesterday item counts as done only when its doneStatus is exactly "1";
                        // a missing subTitle falls back to the null_text string.
                        findViewById<PlanProgressListView>(R.id.ppl).setStateList(
                            it.map { items ->
                                PlanProgressData(items.subTitle ?: getString(R.string.null_text), items.doneStatus == "1")
                            }.toMutableList()
                        )
                    }
                }
            }
        }
    }

    private fun onChangeTodayItemText(index: Int) {
        val items = mData?.detailItemPlan?.todayItems
        // Ignores an index outside the list; with 3 items, index 3 or -1 returns without changes.
        if (items.isNullOrEmpty() || index <= -1 || index >= items.size) {
            return
        }

        items[index].let {
            findViewById<WithImgButton>(R.id.wib).setText(it.doneButton ?: getString(R.string.null_text))
            // The punch button is shown only while the step is still open, that is, doneStatus
            // "0".
            findViewById<WithImgButton>(R.id.wib).visibility = if (it.doneStatus == "0") View.VISIBLE else View.GONE
        }
    }

    private fun resetUI() {
        // 重置显示平衡心理背景
        resetUIForCommonPlanBg()
        with(this@BalanceRelationshipActivity) {
            findViewById<LinearLayout>(R.id.llStepContainer).visibility = View.GONE
            findViewById<PlanProgressListView>(R.id.ppl).visibility = View.GONE
        }

        resetUIForCommonPlanResult()
    }

    private fun changeToolbarMenu() {
        // The safe calls let layouts without these toolbar views pass without error.
        findViewById<LinearLayout>(R.id.ll_order_tool_rely)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_complaint)?.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_share)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivMoreMenu)?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Puts both ids into the intent under the same keys the lazy properties read back.
         */
        fun start(
            activity: FragmentActivity,
            userId: String,
            planId: String,
        ) {
            activity.startActivity(
                SimpleIntent.createIntent(
                    activity,
                    BalanceRelationshipActivity::class.java,
                    Content.userId to userId,
                    "planId" to planId,
                ),
            )
        }
    }
}
