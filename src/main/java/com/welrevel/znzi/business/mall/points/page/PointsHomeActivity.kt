/*
 * Shows the current user's points balance, a points-details list and an exchange entry, all driven
 * by one POST to the myShopPoint endpoint. initView configures the toolbar and list and then calls
 * requestData, which suspends on the callback-based HTTP call inside a lifecycle coroutine and
 * drives the UILoaderLayout between loading, success and network-error states. The response is
 * kept in shopPoint, which the header, the rules-link button and the exchange dialog all read. A
 * confirmed exchange shows a success dialog and then calls requestData again, so the balance and
 * list are fetched afresh.
 */
package com.welrevel.znzi.business.mall.points.page

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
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
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.business.mall.points.adapter.PointsDetailsAdapter
import com.welrevel.znzi.business.mall.points.data.PointsDetails
import com.welrevel.znzi.business.mall.points.data.api.MyShopPoint
import com.welrevel.znzi.business.mall.points.dialog.PointsExchangeConfirmDialogV2
import com.welrevel.znzi.business.mall.points.dialog.PointsExchangeSuccessDialog
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.appContext
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.loading
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.utils.ktx.netError
import com.welrevel.znzi.utils.ktx.resources as appResources
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.utils.ktx.success
import com.welrevel.znzi.utils.ktx.toFullUrlCheckDomain
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration

import java.util.UUID

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class PointsHomeActivity : BaseActivity() {

    companion object {
        fun start(activity: FragmentActivity, userId: String) {
            activity.startActivity(
                SimpleIntent.createIntent(
                    activity,
                    PointsHomeActivity::class.java,
                    Content.userId to userId
                )
            )
        }
    }

    /**
     * Read lazily on first use from the launching intent, with GlobalApp's user id passed as the
     * fallback value, so start() callers normally supply it explicitly.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        intent.getString(Content.userId, GlobalApp.getInstance().userid)
    }

    /**
     * Given to the adapter at construction; later updates go through pointsDetailsAdapter.setList
     * rather than through this list.
     */
    private val pointsDetails = mutableListOf<PointsDetails>()

    private val pointsDetailsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PointsDetailsAdapter(pointsDetails)
    }

    /**
     * Inflated with the RecyclerView as root. Any missing view makes this null, which is why
     * initPointsList attaches it only through ?.let.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            findViewById<RecyclerView>(R.id.rvPointsList)?.context,
            findViewById<ViewGroup>(R.id.rvPointsList),
            R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.let {
                it.load(
                    ContextCompat.getDrawable(
                        appContext,
                        R.drawable.icon_no_device_new
                    )
                )
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.text =
                appResources.getString(R.string.current_no_data)
        }
    }

    /**
     * Last successful payload; stays null until a request succeeds, so the rules and exchange
     * buttons must tolerate null.
     */
    var shopPoint: MyShopPoint? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_home)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Passes the toolbar to the immersion bar so its content sits below the status bar.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        initToolbar()
        initPointsList()
        requestData()
    }

    private fun initToolbar() {
        findViewById<ScrollTextView>(R.id.centerText)?.text = "我的积分"
    }

    private fun initPointsList() {
        findViewById<RecyclerView>(R.id.rvPointsList)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(
                LineItemDecoration(
                    it.context,
                    LinearLayoutManager.VERTICAL,
                    appResources.getDimensionPixelOffset(R.dimen.size20)
                )
            )
            it.adapter = pointsDetailsAdapter
            // The adapter shows this view whenever its list is empty, including before the first
            // response arrives.
            emptyView?.let { view -> pointsDetailsAdapter.setEmptyView(view) }
        }
    }

    private fun requestData(changeType: Int = 0x201) {
        // Each call, including pull-to-refresh and the post-exchange reload, first puts the loader
        // into its loading state.
        findViewById<UILoaderLayout>(R.id.uiLoader)?.loading()

        // The block only runs while the activity is at least resumed, so a response arriving in
        // the background is handled once the activity resumes.
        lifecycleScope.launchWhenResumed {
            try {
                // Bridges the callback API into a suspend call: the coroutine waits here until
                // onSuccess resumes it with the response or onFailure resumes it with an
                // exception.
                suspendCoroutine<BaseResponse<MyShopPoint>> { continuation ->
                    val params = hashMapOf(
                        Content.userId to userId,
                        "changeType" to ""
                    )
                    MyOkHttp.get().postStandardJson(
                        BaseUrl.myShopPoint,
                        params,
                        object : MyGsonResponseHandler<BaseResponse<MyShopPoint>>() {
                            // Keeps onSuccess from resuming the continuation twice, which would
                            // throw IllegalStateException.
                            private var isResume = false

                            override fun onSuccess(statusCode: Int, response: BaseResponse<MyShopPoint>) {
                                if (!isResume) {
                                    isResume = true
                                    continuation.resume(response)
                                }
                            }

                            // Turns any failure into HttpCoroutineException, using the generic
                            // network-error string when errorMsg is null, so the catch block below
                            // handles it.
                            override fun onFailure(statusCode: Int, errorMsg: String?) {
                                continuation.resumeWithException(
                                    HttpCoroutineException(
                                        errorMsg ?: appResources.getString(
                                            R.string.state_network_error
                                        )
                                    )
                                )
                            }
                        },
                    )
                }.parse<MyShopPoint>(null, {
                    // Success branch of parse: stores the payload, fills the header and replaces
                    // the list. A null itemList is passed straight to setList.
                    shopPoint = it
                    showHeaderData(it)
                    pointsDetailsAdapter.setList(it?.itemList)
                }, { errorCode, errorMsg ->
                    ToastUtils.showShort(appContext, errorMsg)
                })

                // Reached after either parse branch, so a business-level error still leaves the
                // loader in its success state, with only the toast to report it.
                findViewById<UILoaderLayout>(R.id.uiLoader)?.success()
            } catch (e: HttpCoroutineException) {
                // Only HttpCoroutineException is caught here; any other exception is not handled
                // by this block.
                e.message?.let {
                    ToastUtils.showShort(appContext, it)
                }
                findViewById<UILoaderLayout>(R.id.uiLoader)?.netError()
            }
        }
    }

    /**
     * A null payload passes null to each setTextOrNull call rather than skipping the views.
     */
    fun showHeaderData(data: MyShopPoint?) {
        findViewById<ScrollTextView>(R.id.tvPoints)?.let {
            it.setTextOrNull(data?.point)
        }
        findViewById<ScrollTextView>(R.id.tvExpiryDesc)?.let {
            it.setTextOrNull(data?.appStatusDesc)
        }
        findViewById<TextView>(R.id.tvPointExchangeExplain)?.let {
            it.setTextOrNull(data?.pointExchangeExplain)
        }
    }


    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            onBackPressed()
        }

        findViewById<UILoaderLayout>(R.id.uiLoader)?.setRefreshListener {
            requestData()
        }

        findViewById<ImageView>(R.id.btnPointHints)?.setOnClickListener {
            // Drops rapid repeat taps on the same view.
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            // Works on a possibly null URL; when the result is blank, nothing is opened.
            val url = shopPoint?.pointExchangeUrl.toFullUrlCheckDomain()
            if (url.isNotBlank()) {
                WebViewActivity.startWeb(this, "积分兑换规则说明", url)
            }
        }

        findViewById<TextView>(R.id.btnPointExchange)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            DebugHelper.logMallHome("点击积分兑换")
            showExchangeDialog()
        }
    }

    private fun showExchangeDialog() {
        // A missing payload or a non-numeric field becomes -1. For example, point "120",
        // changeRate "0" and minChangePoint "50" fail the check below because changeRate must be
        // at least 1, while a null shopPoint fails on all three fields.
        val points = shopPoint?.point?.toIntOrNull() ?: -1
        val changeRate = shopPoint?.changeRate?.toIntOrNull() ?: -1
        val minChangePoint = shopPoint?.minChangePoint?.toIntOrNull() ?: -1
        if (points < 0 || changeRate <= 0 || minChangePoint < 0) {
            ToastUtils.showShort(appContext, "数据异常")
            return
        }
        PointsExchangeConfirmDialogV2.newInstance(
            userId,
            points,
            changeRate,
            minChangePoint,
        ).apply {
            // After a successful exchange, the dialog's text goes to the success dialog and the
            // data is refetched so the header and list reflect the spent points.
            reload = {
                showSuccessDialog(it)
                requestData()
            }
        }.show(supportFragmentManager, "PECDialog-${UUID.randomUUID()}")
    }

    private fun showSuccessDialog(desc: CharSequence?) {
        PointsExchangeSuccessDialog.newInstance(
            desc?.toString().maybeEmpty(""),
        ).show(supportFragmentManager, "PESDialog-${UUID.randomUUID()}")

    }

    override fun initData() {

    }
}
