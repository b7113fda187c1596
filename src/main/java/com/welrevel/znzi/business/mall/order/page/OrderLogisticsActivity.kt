/*
 * Shows an order's shipping details: the first product, the latest status, the courier and
 * tracking number, the delivery address and the full list of tracking records. requestData sends
 * userId and orderId to the logistics endpoint and suspends on the callback-based HTTP client
 * until it answers. A successful reply fills the header views through showOrderInfo and hands the
 * record list to the adapter. The UILoaderLayout switches between loading, success and error
 * states, and its refresh listener runs requestData again.
 */
package com.welrevel.znzi.business.mall.order.page

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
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
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.mall.address.data.api.AddressAPI
import com.welrevel.znzi.business.mall.helper.converter.toAddress
import com.welrevel.znzi.business.mall.order.adapter.OrderLogisticsAdapter
import com.welrevel.znzi.business.mall.order.data.Logistics
import com.welrevel.znzi.business.mall.order.data.Order
import com.welrevel.znzi.business.mall.order.data.api.LogisticsRecord
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.appContext
import com.welrevel.znzi.utils.ktx.copyText
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.loading
import com.welrevel.znzi.utils.ktx.netError
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.utils.ktx.success
import com.welrevel.znzi.utils.ktx.toFullUrlCheckDomain
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * 订单物流详情
 */
class OrderLogisticsActivity : BaseActivity() {
    companion object {
        /**
         * Puts the ids into the intent under the same keys that the lazy userId and orderId fields
         * read back.
         */
        fun start(activity: FragmentActivity, userId: String, orderId: String) {
            activity.startActivity(
                SimpleIntent.createIntent(
                    activity,
                    OrderLogisticsActivity::class.java,
                    Content.userId to userId,
                    "orderId" to orderId
                )
            )
        }
    }

    /**
     * If the intent has no user id extra, this uses the id held by GlobalApp.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) { IntentHelp.getString(intent, Content.userId, GlobalApp.getInstance().userid) }
    private val orderId by lazy(LazyThreadSafetyMode.NONE) { IntentHelp.getString(intent, "orderId", "") }
    /**
     * The adapter is built on this list and takes later data through setList.
     */
    private val logistics = mutableListOf<Logistics>()
    private val orderLogisticsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy OrderLogisticsAdapter(logistics)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_logistics)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initData() {
    }

    /**
     * The RecyclerView gets its adapter before the request starts, so the reply always has
     * somewhere to go.
     */
    override fun initView() {
        initToolbar()
        initLogisticsList()
        requestData()
    }

    private fun initToolbar() {
        findViewById<ScrollTextView>(R.id.centerText)?.apply {
            text = "最新物流"
        }
    }

    private fun initLogisticsList() {
        findViewById<RecyclerView>(R.id.rvLogistics)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = orderLogisticsAdapter
        }
    }

    private fun requestData() {
        // Clears the copy-on-click from any earlier load. showExpressNumber sets it again only
        // when the new reply has a tracking number.
        findViewById<ScrollTextView>(R.id.tvExpressNumber)?.setOnClickListener(null)
        findViewById<UILoaderLayout>(R.id.uiLoader)?.loading()
        // The block waits until the activity is resumed and belongs to lifecycleScope, so it stops
        // with the activity.
        lifecycleScope.launchWhenResumed {
            val params = hashMapOf<String, Any>(
                Content.userId to userId,
                "orderId" to orderId
            )
            try {
                // Wraps the callback request in a suspend call. The isResume flag makes onSuccess
                // resume the continuation only once, because a second resume would throw.
                suspendCoroutine<BaseResponse<LogisticsRecord?>> { continuation ->
                    var isResume = false
                    MyOkHttp.get().postStandardJson(
                        BaseUrl.getLogisticsRecord,
                        params,
                        object : MyGsonResponseHandler<BaseResponse<LogisticsRecord?>>() {
                            override fun onFailure(statusCode: Int, errorMsg: String?) {
                                // A failure resumes with HttpCoroutineException, which the catch
                                // block below handles. If the handler has no message, the generic
                                // network error string is used.
                                continuation.resumeWithException(
                                    HttpCoroutineException(
                                        errorMsg ?: getString(
                                            R.string.state_network_error
                                        )
                                    )
                                )
                            }

                            override fun onSuccess(statusCode: Int, response: BaseResponse<LogisticsRecord?>?) {
                                if (!isResume) {
                                    isResume = true
                                    continuation.resume(
                                        response as BaseResponse<LogisticsRecord?>
                                    )
                                }
                            }
                        }
                    )
                }.apply {
                    // The first lambda handles a successful business result: it fills the header
                    // and replaces the list with entity's shopLogisticsRecord. The second lambda
                    // toasts the message that comes with any other result.
                    parse(success = { entity ->
                        showOrderInfo(entity)
                        orderLogisticsAdapter.setList(entity?.shopLogisticsRecord)
                    }) { _, msg ->
                        ToastUtils.showShort(appContext, msg)
                    }
                }
                // This runs after either parse branch, so a business-level error still leaves the
                // loader in its content state.
                findViewById<UILoaderLayout>(R.id.uiLoader)?.success()
            } catch (e: HttpCoroutineException) {
                e.message?.apply {
                    ToastUtils.showShort(appContext, this)
                }
                findViewById<UILoaderLayout>(R.id.uiLoader)?.netError()
            }
        }
    }

    /**
     * The product shown is the first goods item, and the status text comes from the first
     * logistics record. getOrNull leaves both empty on an empty list instead of throwing.
     */
    internal fun showOrderInfo(logisticsRecord: LogisticsRecord?) {
        val product = logisticsRecord?.shopOrder?.goodsList?.getOrNull(0)
        findViewById<ImageView>(R.id.ivProductCover)?.apply {
            load(product?.goodIcon.toFullUrlCheckDomain())
        }

        findViewById<ScrollTextView>(R.id.tvProductParentName)?.apply {
            setTextOrNull(product?.parentName)
        }

        findViewById<TextView>(R.id.tvStateDesc)?.apply {
            setTextOrNull(logisticsRecord?.shopLogisticsRecord?.getOrNull(0)?.statusDesc)
        }

        findViewById<ScrollTextView>(R.id.tvExpressNumber)?.apply {
            showExpressNumber(this, logisticsRecord?.shopOrder)
        }

        findViewById<TextView>(R.id.tvAddressInfo)?.apply {
            showAddressInfo(this, logisticsRecord?.shopOrder?.shopUserAddress)
        }
    }

    /**
     * With courier "SF" and number "123" the text is "SF 123", and a click copies only "123". With
     * a courier but no number, the text is "SF " and no click listener is set.
     */
    private fun showExpressNumber(
        textView: TextView,
        shopOrder: Order?,
    ) {
        if (null != shopOrder) {
            val expressNumberStr = StringBuilder()

            val expressName = shopOrder.shippingCompName
            if (!expressName.isNullOrBlank()) {
                expressNumberStr.append(expressName).append(" ")
            }

            val number = shopOrder.shippingSn
            if (!number.isNullOrBlank()) {
                expressNumberStr.append(number)
                textView.setOnClickListener {
                    number.copyText()
                }
            }

            textView.setTextOrNull(expressNumberStr.toString())
        } else {
            textView.setTextOrNull("")
        }
    }

    /**
     * The text is "[收件地址]" followed by fullContent, then the name and phone, each added with a
     * leading space only if it is not blank. When toAddress gives null, the text is cleared.
     */
    private fun showAddressInfo(
        textView: TextView,
        shopUserAddress: AddressAPI?,
    ) {
        val address = shopUserAddress.toAddress()
        if (null != address) {
            val addressInfo = StringBuilder()
            addressInfo.append("[收件地址]").append(address.fullContent)
            val userName = address.name
            if (!userName.isNullOrBlank()) {
                addressInfo.append(" ").append(userName)
            }
            val phone = address.phoneNumber
            if (!phone.isNullOrBlank()) {
                addressInfo.append(" ").append(phone)
            }
            textView.setTextOrNull(addressInfo.toString())
        } else {
            textView.setTextOrNull("")
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.apply {
            setOnClickListener {
                onBackPressed()
            }
        }

        findViewById<UILoaderLayout>(R.id.uiLoader)?.apply {
            // Retry runs the whole request again, including resetting the copy listener and
            // showing the loading state.
            setRefreshListener {
                requestData()
            }
        }
    }
}
