/*
 * Shows one mall order. It fetches the order by the user and order ids from the launching intent,
 * keeps the result in order, and fills the layout's address, product, price, points, payment and
 * after-sales views from it. changeUI first decides which cards and action buttons are visible
 * from the two status codes, and the show* helpers then fill them, so a later step such as the
 * countdown can still change a view that changeUI set. For status "21" a CountDownTimer runs until
 * the payment deadline and then cancels the order; onDestroy stops that timer. The action buttons
 * use whatever order was last loaded and do nothing before a load succeeds. Leaving through
 * onBackPressed returns reload=true to the callback registered in start.
 */
package com.welrevel.znzi.business.mall.order.page

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.mall.buy.payUtil.PayUtil
import com.welrevel.znzi.business.mall.helper.checkOrderID
import com.welrevel.znzi.business.mall.helper.doCommonRequest
import com.welrevel.znzi.business.mall.helper.formatFullDateTime
import com.welrevel.znzi.business.mall.helper.showAfterSalesProcess
import com.welrevel.znzi.business.mall.helper.showOrderPriceDetails
import com.welrevel.znzi.business.mall.helper.showOrderProducts
import com.welrevel.znzi.business.mall.helper.showOrderStatusDesc
import com.welrevel.znzi.business.mall.helper.toFreightInsuranceDesc
import com.welrevel.znzi.business.mall.helper.converter.toAddress
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.business.mall.order.data.AfterSalesProcess
import com.welrevel.znzi.business.mall.order.data.Order
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.SpanUtils
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.appContext
import com.welrevel.znzi.utils.ktx.finishForResult
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.loading
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.utils.ktx.netError
import com.welrevel.znzi.utils.ktx.quickPostV2
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.utils.ktx.startActivityForResult
import com.welrevel.znzi.utils.ktx.success
import com.welrevel.znzi.widget.CommonAlertDialog
import kotlinx.android.synthetic.main.activity_order_details.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 订单详情
 */
class OrderDetailsActivity : BaseActivity() {
    /**
     * Falls back to the global app user id when the intent carries no Content.userId extra.
     * LazyThreadSafetyMode.NONE is used because this is only read from UI callbacks and coroutines
     * launched on lifecycleScope.
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) { intent.getString(Content.userId, GlobalApp.getInstance().userid) }
    /**
     * Defaults to an empty string when the extra is missing, so the request is still sent, just
     * with an empty orderId.
     */
    private val orderId: String by lazy(LazyThreadSafetyMode.NONE) { intent.getString("orderId", "") }
    /**
     * Kept so onDestroy can stop the payment countdown. It is replaced each time
     * initExpirationCountdown starts a new timer.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * The last successfully loaded order. It stays null until the first response arrives, and
     * every button handler and doOrderCancelled check it before acting.
     */
    internal var order: Order? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setInit, because every synthetic view property used later
        // resolves against this content view.
        setContentView(R.layout.activity_order_details)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Attaches the immersion bar to the toolbar view so the title bar is laid out with the
        // status bar taken into account.
        mImmersionBar.titleBar(toolbar).init()
    }

    override fun initView() {
        initToolbar()
        requestData()
    }

    private fun initToolbar() {
        centerText?.text = "订单详情"
    }

    internal fun requestData() {
        uiLoader?.loading()
        // The block starts only once the activity is resumed and suspends while it is not. A
        // refresh from uiLoader therefore waits for the page to be in the foreground.
        lifecycleScope.launchWhenResumed {
            try {
                val params = hashMapOf<String, String>().apply {
                    put(Content.userId, userId)
                    put("orderId", orderId)
                }
                // On success the order field is replaced before rendering, so the button handlers
                // always act on the same data that is shown. Any failure reported by parse
                // switches the loader to its error view.
                quickPostV2<BaseResponse<Order>>(BaseUrl.getOrderById, params).parse(success = { res ->
                    order = res
                    showOrderData(order)
                    // The loader switches to success only when the response succeeded.
                    uiLoader?.success()
                }, failed = { _, _ ->
                    uiLoader?.netError()
                })
            } catch (e: HttpCoroutineException) {
                // Only HttpCoroutineException is handled here: its message is toasted, when it has
                // one, and the loader is switched to the retryable error state.
                e.message?.let { message -> ToastUtils.showShort(appContext, message) }
                uiLoader?.netError()
            }
        }
    }

    internal fun showOrderData(order: Order?) {
        // A null order or null statuses become empty strings, so changeUI falls through to its
        // else branch and the after-sales list is skipped.
        val orderStatus = order?.orderStatus.maybeEmpty("")
        val orderReturnStatus = order?.orderReturnStatus.maybeEmpty("")
        // Visibility is decided before the views are filled. This order matters because
        // initExpirationCountdown, reached through showOrderHeaderData, can show or hide
        // tvCountdown again after changeUI has set it.
        changeUI(orderStatus, orderReturnStatus)
        showOrderAddress(order)
        showOrderHeaderData(order)
        showOrderPoints(order)
        showOrderNumber(order)
        // The after-sales timeline is built only when a return status exists; otherwise its card
        // was already hidden by changeUI.
        if (orderReturnStatus.isNotBlank()) {
            showOrderAfterSalesProcess(order)
        }
    }

    private fun showOrderAddress(order: Order?) {
        val address = order?.shopUserAddress.toAddress()
        tvNameOrPhoneNumber?.let {
            // Builds one styled line: the name in bold, a gap of size10 pixels, then the phone
            // number at size12 in grey. create writes the result into the TextView.
            SpanUtils.with(it)?.apply {
                append(address?.name.maybeEmpty())
                setBold()
                appendSpace(resources.getDimensionPixelSize(R.dimen.size10))
                append(address?.phoneNumber.maybeEmpty())
                setFontSize(resources.getDimensionPixelSize(R.dimen.size12), false)
                setForegroundColor(ContextCompat.getColor(appContext, R.color.COLOR_666666))
                create()
            }
        }
        tvAddressFullContent?.setTextOrNull(address?.fullContent)
    }

    private fun showOrderHeaderData(order: Order?) {
        // 订单状态
        centerText?.showOrderStatusDesc(order)

        // 商品列表
        llOrderProductsArea?.showOrderProducts(order?.goodsList)

        // 商品数量
        val totalCount = order?.goodsList?.sumOf { it.productCnt?.toIntOrNull() ?: 0 }
        // Unparseable or missing product counts add 0. For example, counts "2", "abc" and "3" show
        // "x5". An empty list shows "x0", and only a null goodsList shows an empty string.
        tvOrderTotalCount?.setTextOrNull(if (totalCount != null) "x$totalCount" else "")

        // 配送方式
        tvOrderModeTransport?.setTextOrNull(if ("1" == order?.distributionMode) "快递运输" else "自取")

        // 订单总价
        val orderTotalPrice = order?.orderMoney
        // Prefixes the yuan sign only when a price exists, so "12.50" shows "¥12.50" and a blank
        // value shows nothing.
        tvOrderTotalPrice?.setTextOrNull(if (orderTotalPrice.isNullOrBlank()) "" else "¥$orderTotalPrice")

        // 订单实收
        tvActualPayment?.showOrderPriceDetails(order)

        // 运费险
        val freightInsuranceDesc = order?.freightInsurance.toFreightInsuranceDesc()
        // The freight-insurance row is shown only when the converted description is non-blank;
        // otherwise the whole row is hidden.
        if (freightInsuranceDesc.isNotBlank()) {
            llFreightInsurance?.isVisible = true
            tvFreightInsuranceDesc?.text = freightInsuranceDesc
        } else {
            llFreightInsurance?.isGone = true
        }

        // 订单有效期
        val orderStatus = order?.orderStatus.maybeEmpty("")
        val payCancelOrderTime = order?.payCancelOrderTime
        // The countdown depends on orderStatus alone, so it also starts for status "21" when
        // changeUI took the after-sales branch.
        when (orderStatus) {
            "21" -> {
                if (!payCancelOrderTime.isNullOrBlank()) {
                    initExpirationCountdown(payCancelOrderTime)
                }
            }
        }
    }

    private fun initExpirationCountdown(endTime: String) {
        // The deadline must be a 14-digit yyyyMMddHHmmss string. Anything parse rejects becomes
        // null through runCatching and hides the countdown.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        val now = Date()
        val payCancelOrderTimeDate = kotlin.runCatching { simpleDateFormat.parse(endTime) }.getOrNull()
        if (payCancelOrderTimeDate != null) {
            tvCountdown?.isVisible = true
            // This difference is passed straight to CountDownTimer as the remaining time in
            // milliseconds.
            val countdownValidityPeriod = Utils.differFrom(now, payCancelOrderTimeDate)
            // Anything of one second or less counts as already expired and cancels the order at
            // once instead of starting a timer.
            if (countdownValidityPeriod > 1000L) {
                countDownTimer = object : CountDownTimer(countdownValidityPeriod, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        // 剩余支付时间，分:秒
                        val totalSeconds = millisUntilFinished / 1000
                        // Shows whole minutes and seconds, with minutes not capped at 60. For
                        // example, 125400 ms left is 125 s, shown as "02:05", and 3700 s is shown
                        // as "61:40".
                        tvCountdown?.text = String.format(Locale.getDefault(), "%02d:%02d",
                                totalSeconds / 60, totalSeconds % 60)
                    }

                    override fun onFinish() {
                        // When the countdown reaches zero, the unpaid order is cancelled through
                        // doOrderCancelled.
                        doOrderCancelled()
                    }
                }.also {
                    // The timer is started only after being stored in countDownTimer, so onDestroy
                    // can always reach it.
                    it.start()
                }
            } else {
                // 订单已失效
                doOrderCancelled()
            }
        } else {
            // A deadline that cannot be parsed hides the countdown instead of showing stale text.
            tvCountdown?.isGone = true
        }
    }

    /**
     * Posts the order to the cancel endpoint through doCommonRequest and, in its trailing
     * callback, toasts that the order expired and leaves the page with reload=true.
     */
    fun doOrderCancelled() {
        val order = this.order
        if (order != null) {
            val api = BaseUrl.cancelOrder
            order.doCommonRequest(this, userId, api) {
                ToastUtils.showShort(appContext, "订单已失效")
                onBackPressed()
            }
        } else {
            // With no loaded order there is nothing to cancel, so the page simply closes.
            onBackPressed()
        }
    }

    private fun showOrderPoints(order: Order?) {
        val orderPoint = order?.orderPoint
        tvOrderPointsDesc?.let {
            // Renders "获得", then the points value coloured with colorMain, then "积分". A blank or
            // missing value clears the text.
            if (!orderPoint.isNullOrBlank()) {
                SpanUtils.with(it)?.apply {
                    append("获得")
                    append(orderPoint)
                    setForegroundColor(ContextCompat.getColor(appContext, R.color.colorMain))
                    append("积分")
                    create()
                }
            } else {
                it.setTextOrNull("")
            }
        }
    }

    private fun showOrderNumber(order: Order?) {
        tvOrderNumber?.setTextOrNull(order?.orderSn)
        tvPayDate?.setTextOrNull(order?.payTime.formatFullDateTime(this))
        // Only paymentMethod "1" shows Alipay; every other value, including null, shows WeChat.
        tvPayMethod?.setTextOrNull(if ("1" == order?.paymentMethod) "支付宝" else "微信")
        // An empty remark falls back to the hint_none string resource.
        tvOrderUserRemark?.setTextOrNull(order?.userRemark, resources.getString(R.string.hint_none))
    }

    override fun initData() {
    }

    private fun showOrderAfterSalesProcess(order: Order?) {
        // The timeline is built in getAfterSalesProcessList and handed to the shared renderer for
        // llAfterSalesList.
        llAfterSalesList?.showAfterSalesProcess(getAfterSalesProcessList(order))
    }

    private fun getAfterSalesProcessList(order: Order?): List<AfterSalesProcess> {
        // Builds at most two timeline entries from exField1 and exField2, then returns them newest
        // first.
        return if (order == null) emptyList()
        else {
            val afterSalesProcessList = arrayListOf<AfterSalesProcess>()
            val exField1 = order.exField1.orEmpty()
            val exField2 = order.exField2.orEmpty()

            when {
                // The entry for exField1 is added only when that field is set. Its text and colour
                // depend on exField2: while exField2 is blank it reads "等待客服处理" in red, otherwise
                // "已处理" in grey.
                exField1.isNotBlank() -> {
                    afterSalesProcessList.add(AfterSalesProcess().apply {
                        title = "买家发起了售后服务申请"
                        date = exField1
                        content = if (exField2.isBlank()) "等待客服处理" else "已处理"
                        contentColor = if (exField2.isBlank()) Color.parseColor("#E44921") else ContextCompat.getColor(appContext, R.color.COLOR_999999)
                    })
                }
            }
            when {
                // The exField2 entry is independent of exField1, so an order with only exField2
                // set still yields one entry.
                exField2.isNotBlank() -> {
                    afterSalesProcessList.add(AfterSalesProcess().apply {
                        title = "商家处理了本次售后服务申请"
                        date = exField2
                        content = "已处理"
                        contentColor = ContextCompat.getColor(appContext, R.color.COLOR_999999)
                    })
                }
            }
            // Reversing puts the exField2 entry above the exField1 entry. With both fields set the
            // list is [merchant handled, buyer applied].
            afterSalesProcessList.reversed()
        }
    }

    private fun changeUI(orderStatus: String, orderReturnStatus: String) {
        // Branch order matters: status "50" wins over any return status, and any non-blank return
        // status wins over the remaining statuses "21", "22", "11" and "12". Unknown codes hide
        // the action bar and the points card.
        when {
            "50" == orderStatus -> {
                changeUIBlock01.invoke()
                llActionArea?.isGone = true
            }
            orderReturnStatus.isNotBlank() -> {
                // 有售后
                changeUIBlock02.invoke()
                llActionArea.also {
                    it?.isVisible = true
                    tvCountdown?.isGone = true
                    // The cancel-after-sales button is offered only while orderReturnStatus is
                    // "31"; every other return status shows the action bar with all buttons
                    // hidden.
                    btnCancelAfterSale?.isVisible = "31" == orderReturnStatus
                    btnApplyAfterSales?.isGone = true
                    btnCheckLogistics?.isGone = true
                    btnConfirmReceipt?.isGone = true
                    btnPay?.isGone = true
                }
            }
            "21" == orderStatus -> {
                changeUIBlock03.invoke()
                // 待支付
                llActionArea.also {
                    it?.isVisible = true
                    // The countdown view is shown here, but initExpirationCountdown may hide it
                    // again if the deadline is missing or cannot be parsed.
                    tvCountdown?.isVisible = true
                    btnCancelAfterSale?.isGone = true
                    btnApplyAfterSales?.isGone = true
                    btnCheckLogistics?.isGone = true
                    btnConfirmReceipt?.isGone = true
                    btnPay?.isVisible = true
                }
            }
            "22" == orderStatus -> {
                changeUIBlock01.invoke()
                llActionArea?.isGone = true
            }
            "11" == orderStatus -> {
                // 待收货
                changeUIBlock01.invoke()
                llActionArea.also {
                    it?.isVisible = true
                    tvCountdown?.isGone = true
                    btnCancelAfterSale?.isGone = true
                    btnApplyAfterSales?.isGone = true
                    btnCheckLogistics?.isVisible = true
                    btnConfirmReceipt?.isVisible = true
                    btnPay?.isGone = true
                }
            }
            "12" == orderStatus -> {
                // 已收货
                changeUIBlock01.invoke()
                llActionArea.also {
                    it?.isVisible = true
                    tvCountdown?.isGone = true
                    btnCancelAfterSale?.isGone = true
                    btnApplyAfterSales?.isVisible = true
                    btnCheckLogistics?.isVisible = true
                    btnConfirmReceipt?.isGone = true
                    btnPay?.isGone = true
                }
            }
            else -> {
                changeUIBlock03.invoke()
                llActionArea?.isGone = true
            }
        }
    }

    /**
     * Shows every card except the after-sales timeline.
     */
    private val changeUIBlock01: () -> Unit = {
        cdOrderAddress?.isVisible = true
        cdOrderHeader?.isVisible = true
        cdOrderPoints?.isVisible = true
        cdOrderNumber?.isVisible = true
        cdOrderAfterSalesProcess?.isGone = true
    }
    /**
     * Shows all cards, including the after-sales timeline.
     */
    private val changeUIBlock02: () -> Unit = {
        cdOrderAddress?.isVisible = true
        cdOrderHeader?.isVisible = true
        cdOrderPoints?.isVisible = true
        cdOrderNumber?.isVisible = true
        cdOrderAfterSalesProcess?.isVisible = true
    }
    /**
     * Like changeUIBlock01 but also hides the points card. It is used for pending payment and
     * unknown statuses.
     */
    private val changeUIBlock03: () -> Unit = {
        cdOrderAddress?.isVisible = true
        cdOrderHeader?.isVisible = true
        cdOrderPoints?.isGone = true
        cdOrderNumber?.isVisible = true
        cdOrderAfterSalesProcess?.isGone = true
    }

    override fun onBackPressed() {
        // The result is set before super finishes the activity, so the caller's reload callback
        // from start sees reload=true.
        finishForResult("reload" to true)
        super.onBackPressed()
    }

    override fun setListener() {
        back?.setOnClickListener {
            onBackPressed()
        }
        // Retrying from the error view repeats the whole load, and a successful load re-renders
        // the page and resets the UI state.
        uiLoader?.setRefreshListener {
            requestData()
        }
        btnConfirmReceipt?.setOnClickListener {
            // Each action first drops rapid repeat taps. It then reads the current order, and a
            // null order means the tap is ignored.
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            val order = this.order
            if (order != null) {
                val dialog = CommonAlertDialog(this)
                dialog.setContent("确定已收到货吗？") //设置自定义显示文字
                dialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                    override fun SureClick() {
                        // The action runs only after the user confirms the dialog; cancelling does
                        // nothing.
                        doConfirmReceipt(order)
                    }

                    override fun CancelClick() {
                    }
                })
                dialog.show()
            }
        }
        btnApplyAfterSales?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            val order = this.order
            if (order != null) {
                val dialog = CommonAlertDialog(this)
                dialog.setContent("确定申请售后吗？") //设置自定义显示文字
                dialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                    override fun SureClick() {
                        doApplyAfterSales(order)
                    }

                    override fun CancelClick() {
                    }
                })
                dialog.show()
            }
        }
        btnCancelAfterSale?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            val order = this.order
            if (order != null) {
                val dialog = CommonAlertDialog(this)
                dialog.setContent("确定取消售后吗？") //设置自定义显示文字
                dialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                    override fun SureClick() {
                        doCancelAfterSales(order)
                    }

                    override fun CancelClick() {
                    }
                })
                dialog.show()
            }
        }
        btnCheckLogistics?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            val order = this.order
            if (order != null) {
                doCheckLogistics(order)
            }
        }
        btnPay?.setOnClickListener {
            if (AntiDoubleUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            val order = this.order
            if (order != null) {
                doPay(order)
            }
        }
    }

    fun doConfirmReceipt(order: Order) {
        DebugHelper.logMallHome("确认收货")
        // Confirm receipt goes through checkOrderID with a ConfirmReceiptRequest that carries the
        // user id, the confirm-receipt endpoint and this order.
        order.checkOrderID(ConfirmReceiptRequest(this, userId, BaseUrl.confirmReciveGoods, null, order, this))
    }

    fun doApplyAfterSales(order: Order) {
        DebugHelper.logMallHome("申请售后")
        val baseActivity: BaseActivity = this
        val api = BaseUrl.returnGoods
        // Applying for after-sales and cancelling it differ only in the endpoint passed to the
        // shared doCommonRequest helper.
        order.doCommonRequest(baseActivity, userId, api)
    }

    fun doCancelAfterSales(order: Order) {
        DebugHelper.logMallHome("取消售后")
        val baseActivity: BaseActivity = this
        val api = BaseUrl.cancelReturnGoods
        order.doCommonRequest(baseActivity, userId, api)
    }

    private fun doCheckLogistics(order: Order) {
        DebugHelper.logMallHome("查看物流")
        // checkOrderID supplies the id that opens the logistics page for this user.
        order.checkOrderID {
            OrderLogisticsActivity.start(this@OrderDetailsActivity, userId, it)
        }
    }

    private fun doPay(order: Order) {
        DebugHelper.logMallHome("立即支付")
        // The payment helper gets the order id and the shipping address id, or an empty string
        // when there is no address.
        val payUtil = PayUtil(this, null, order.id,
                order.shopUserAddress?.id.orEmpty(),
                "", "")
        // A null or non-numeric paymentMethod falls back to 2.
        payUtil.payByType(order.paymentMethod?.toIntOrNull() ?: 2, 2)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the timer here keeps onFinish from calling doOrderCancelled after the page is
        // gone.
        countDownTimer?.cancel()
    }

    companion object {
        /**
         * Opens the detail page. reload runs only when the page finishes with reload=true, which
         * onBackPressed always sets.
         */
        fun start(activity: FragmentActivity, userId: String, orderId: String, reload: () -> Unit) {
            // The extra keys match the ones the lazy userId and orderId properties read back.
            activity.startActivityForResult<OrderDetailsActivity>(
                    Content.userId to userId,
                    "orderId" to orderId) { resultData ->
                if (resultData.getBooleanExtra("reload", false)) {
                    reload.invoke()
                }
            }
        }
    }

}
