/*
 * Shows one user's points-exchange packages in a three-column grid and lets the user redeem one.
 * requestData posts the user id to the package endpoint, turns the callback into a coroutine
 * result, and fills the adapter. Tapping a package opens a confirm dialog. When that dialog's
 * reload callback fires, a success dialog is shown, the list is fetched again without the loading
 * overlay, and isReload is set. On back, that flag makes the activity return "reload" = true,
 * which the start helper reads to call the caller's own reload lambda.
 */
package com.welrevel.znzi.business.mall.points.page

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.mall.points.adapter.PointsExchangePackageAdapter
import com.welrevel.znzi.business.mall.points.data.PointsExchangePackage
import com.welrevel.znzi.business.mall.points.dialog.PointsExchangeConfirmDialog
import com.welrevel.znzi.business.mall.points.dialog.PointsExchangeSuccessDialog
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.loading
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.utils.ktx.netError
import com.welrevel.znzi.utils.ktx.startActivityForResult
import com.welrevel.znzi.utils.ktx.success
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout
import java.util.UUID
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * 积分兑换首页
 */
class PointsExchangeActivity : BaseActivity() {

    /**
     * Read once from the intent extra under Content.userId, with the global app user id passed as
     * the default. It is used both for the request body and for the confirm dialog.
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(intent, Content.userId, GlobalApp.getInstance().userid)
    }

    /**
     * The initial list handed to the adapter. Later loads replace the adapter's contents through
     * setList.
     */
    private val pointsPackages = mutableListOf<PointsExchangePackage>()

    /**
     * 兑换套餐适配器
     */
    private val pointsExchangePackageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PointsExchangePackageAdapter(pointsPackages).apply {
            // Repeated taps on the same view are dropped by AntiDoubleUtils, so a double tap does
            // not stack two confirm dialogs.
            setOnItemClickListener { _, view, position ->
                if (AntiDoubleUtils.isInvalidClick(view)) return@setOnItemClickListener
                // getOrNull guards against a position that no longer exists after a refresh has
                // swapped the list.
                this.data.getOrNull(position)?.let { item ->
                    showExchangeDialog(item)
                }
            }
        }
    }

    /**
     * Set after any successful exchange and never cleared, so every later back press reports a
     * reload to the caller.
     */
    private var isReload = false

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The init methods look views up with findViewById, so the layout is set before setInit.
        setContentView(R.layout.activity_points_exchange)
        setInit()
    }

    override fun initView() {
        initToolbar()
        initPointsExchangePackageList()
        requestData()
    }

    /**
     * 初始化标题栏
     * */
    private fun initToolbar() {
        findViewById<ScrollTextView?>(R.id.centerText)?.text = "积分兑换"
    }

    /**
     * 初始化积分兑换套餐列表
     * */
    private fun initPointsExchangePackageList() {
        findViewById<RecyclerView?>(R.id.rvPointsExchangePackageList)?.run {
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            // Adds size25 pixel spacing between the SPAN_COUNT columns.
            addItemDecoration(
                GridSpacingItemDecoration(
                    SPAN_COUNT,
                    ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size25),
                    false
                )
            )
            adapter = pointsExchangePackageAdapter
        }
    }

    /**
     * 请求数据
     * */
    private fun requestData(isLoader: Boolean = true) {
        // Only the first load and manual retries pass true. The refresh after an exchange passes
        // false, so the grid updates in place without being covered.
        if (isLoader) findViewById<UILoaderLayout?>(R.id.uiLoader)?.loading()

        // The block waits until the activity is resumed and is suspended again while it is paused.
        lifecycleScope.launchWhenResumed {
            try {
                // Bridges the OkHttp callback into a suspending call. onSuccess resumes with the
                // possibly null response, and onFailure resumes by throwing.
                val baseResponse = suspendCoroutine<BaseResponse<List<PointsExchangePackage>>?> { continuation ->
                    var isResume = false

                    val map = HashMap<String, Any>()
                    map[Content.userId] = userId

                    val url: String = BaseUrl.getShopDeviceServerPackage

                    MyOkHttp.get().postStandardJson(
                        url,
                        map,
                        object : MyGsonResponseHandler<BaseResponse<List<PointsExchangePackage>>>() {
                            override fun onSuccess(statusCode: Int, response: BaseResponse<List<PointsExchangePackage>>?) {
                                // A continuation may be resumed only once, since a second resume
                                // throws IllegalStateException. This flag keeps a repeated success
                                // callback from crashing.
                                if (!isResume) {
                                    isResume = true
                                    continuation.resume(response)
                                }
                            }

                            override fun onFailure(statusCode: Int, errorMsg: String?) {
                                // Without a server message, the generic network-error string is
                                // used, so the toast below always has text.
                                val message = errorMsg
                                    ?: ResourceCompat.getResources().getString(R.string.state_network_error)
                                continuation.resumeWithException(HttpCoroutineException(message))
                            }
                        }
                    )
                }.parse(
                    success = { pointsPackages ->
                        pointsExchangePackageAdapter.setList(pointsPackages)
                    },
                    failed = { _, errorMessage ->
                        ToastUtils.showShort(
                            ResourceCompat.getAppContext(),
                            errorMessage
                        )
                    }
                )
                // Reached after either parse branch, so a failed business result still ends in the
                // success state, with only the toast shown.
                if (isLoader) findViewById<UILoaderLayout?>(R.id.uiLoader)?.success()
            } catch (e: HttpCoroutineException) {
                e.message?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                // Only transport failures switch the loader to its network-error view, which
                // offers the retry wired in setListener.
                if (isLoader) findViewById<UILoaderLayout?>(R.id.uiLoader)?.netError()
            }
        }
    }

    /**
     * 显示积分兑换弹框
     * */
    private fun showExchangeDialog(item: PointsExchangePackage) {
        PointsExchangeConfirmDialog.newInstance(userId, item)
            .run {
                // Order: flag the caller for a reload, show what was redeemed, then refresh the
                // list quietly.
                reload = {
                    isReload = true
                    showSuccessDialog(it)
                    requestData(false)
                }
                // A random tag gives each shown dialog its own tag, so repeated shows never share
                // a fragment tag.
                show(supportFragmentManager, "PECDialog-${UUID.randomUUID()}")
            }
    }

    /**
     * 显示兑换成功提示
     * */
    private fun showSuccessDialog(desc: CharSequence?) {
        PointsExchangeSuccessDialog.newInstance(desc?.toString().maybeEmpty(""))
            .show(
                supportFragmentManager,
                "PESDialog-${UUID.randomUUID()}"
            )
    }

    override fun setListener() {
        findViewById<ImageView?>(R.id.back)?.setOnClickListener {
            onBackPressed()
        }
        // Retry from the error view reloads with the overlay shown.
        findViewById<UILoaderLayout?>(R.id.uiLoader)?.setRefreshListener {
            requestData()
        }
    }

    override fun initData() {}

    override fun onBackPressed() {
        if (isReload) {
            // The result is set before super.onBackPressed finishes the activity, so the caller
            // receives it.
            IntentHelp.finishForResult(this, "reload" to true)
        }
        super.onBackPressed()
    }

    companion object {

        private const val SPAN_COUNT = 3

        /**
         * Opens the activity with the user id. The result callback runs reload only when the
         * returned "reload" extra is true; a missing extra or no result data counts as false.
         */
        fun start(activity: FragmentActivity, userId: String, reload: () -> Unit) {
            activity.startActivityForResult<PointsExchangeActivity>(
                Content.userId to userId
            ) { resultData ->
                if (resultData?.getBooleanExtra("reload", false) == true) reload()
            }
        }
    }


}
