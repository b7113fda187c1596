/*
 * Shows the mall "mine" page with order entries and address management. On every onResume it posts
 * userId to BaseUrl.getOrderCount, wraps MyOkHttp's callback in a coroutine, and writes the
 * pending-payment, pending-receipt and after-sale counts into three badge TextViews. The userId
 * comes from the intent built by start and is read lazily. Both the count request and every click
 * handler use it. Each entry click passes a double-click guard and then opens OrderHomeActivity
 * with a page-type string, or opens AddressManagementActivity.
 */
package com.welrevel.znzi.business.mall.home.page

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.mall.address.page.AddressManagementActivity
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.business.mall.home.data.OrderCount
import com.welrevel.znzi.business.mall.order.page.OrderHomeActivity
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.showBadgeCount
import com.welrevel.znzi.view.ScrollTextView
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * # MallMineActivity
 *
 * **功能**：商城「我的」页，提供订单入口与收货地址管理。
 */
class MallMineActivity : BaseActivity() {

    companion object {
        /**
         * Puts userId into the intent under Content.userId, the same key the userId property reads
         * back.
         */
        fun start(activity: FragmentActivity, userId: String) {
            activity.startActivity(
                SimpleIntent.createIntent(
                    activity,
                    MallMineActivity::class.java,
                    Content.userId to userId
                )
            )
        }
    }

    /**
     * Read once on first access from the intent extra Content.userId, with GlobalApp's userid
     * passed as the default. NONE skips locking, since it is only read on the main thread from
     * click handlers and lifecycleScope coroutines.
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(intent, Content.userId, GlobalApp.getInstance().userid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_mine)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        findViewById<ScrollTextView?>(R.id.centerText)?.text = "订单"
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the badge counts reload every time the page comes back to the
        // front.
        requestNumber()
    }

    /**
     * 获取各状态订单数量并显示角标
     */
    private fun requestNumber() {
        // launchWhenResumed suspends the block while the activity is below RESUMED, so badge views
        // are only touched while the page is in front. The coroutine is cancelled when the
        // lifecycle is destroyed.
        lifecycleScope.launchWhenResumed {
            try {
                val params = hashMapOf<String, String>(Content.userId to userId)
                // Turns the MyOkHttp callback into a suspend point. The coroutine waits until
                // onSuccess resumes it with the parsed response, or onFailure resumes it with an
                // HttpCoroutineException.
                val resp = suspendCoroutine<Any?> { continuation ->
                    var isResume = false
                    MyOkHttp.get().postJsonD(
                        BaseUrl.getOrderCount,
                        params,
                        object : MyGsonResponseHandler<BaseResponse<OrderCount>>() {
                            override fun onSuccess(statusCode: Int, response: BaseResponse<OrderCount>?) {
                                // The isResume flag lets onSuccess resume the continuation at most
                                // once.
                                if (!isResume) {
                                    isResume = true
                                    continuation.resume(response)
                                }
                            }

                            override fun onFailure(statusCode: Int, errorMsg: String?) {
                                // Falls back to the state_network_error string when errorMsg is
                                // null, so the exception caught below always carries a message.
                                continuation.resumeWithException(
                                    HttpCoroutineException(
                                        errorMsg
                                            ?: ResourceCompat.getResources().getString(R.string.state_network_error)
                                    )
                                )
                            }
                        }
                    )
                } as BaseResponse<*>?
                val orderCount = resp?.data as OrderCount?
                val dzfCount = orderCount?.dzfCount
                val dshCount = orderCount?.dshCount
                val thCount = orderCount?.thCount
                // A null response or null data leaves all three counts null, and each is still
                // passed to showBadgeCount. A view missing from the layout is skipped by the safe
                // call.
                findViewById<TextView?>(R.id.tvWaitPayCount)?.showBadgeCount(dzfCount)
                findViewById<TextView?>(R.id.tvWaitReceiptCount)?.showBadgeCount(dshCount)
                findViewById<TextView?>(R.id.tvAfterSaleCount)?.showBadgeCount(thCount)
            } catch (e: HttpCoroutineException) {
                // Only HttpCoroutineException is caught here. Its message is shown as a short
                // toast using the application context.
                e.message?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
            }
        }
    }

    override fun setListener() {
        findViewById<ImageView?>(R.id.back)?.setOnClickListener { onBackPressed() }

        // Each order entry drops repeated taps via AntiDoubleUtils.isInvalidClick and logs the
        // tap. It then opens OrderHomeActivity with the same userId and its own page-type string:
        // all, wait_pay, wait_receipt or after_sale.
        findViewById<TextView?>(R.id.btnAllOrder)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            DebugHelper.logMallHome("点击「全部」订单入口")
            OrderHomeActivity.start(this, userId, "order_page_type_all")
        }

        findViewById<FrameLayout?>(R.id.btnWaitPay)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            DebugHelper.logMallHome("点击「待支付」订单入口")
            OrderHomeActivity.start(this, userId, "order_page_type_wait_pay")
        }

        findViewById<FrameLayout?>(R.id.btnWaitReceipt)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            DebugHelper.logMallHome("点击「待收货」订单入口")
            OrderHomeActivity.start(this, userId, "order_page_type_wait_receipt")
        }

        findViewById<FrameLayout?>(R.id.btnAfterSale)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            DebugHelper.logMallHome("点击「退款/售后」订单入口")
            OrderHomeActivity.start(this, userId, "order_page_type_after_sale")
        }

        // Follows the same guard-and-log steps but passes only userId to
        // AddressManagementActivity.
        findViewById<RelativeLayout?>(R.id.rlAddressManager)?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            DebugHelper.logMallHome("点击「收货地址管理」入口")
            AddressManagementActivity.start(this, userId)
        }
    }
}
