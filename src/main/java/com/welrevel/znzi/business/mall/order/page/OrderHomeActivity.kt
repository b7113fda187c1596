/*
 * Shows one user's mall orders as a paged list split into four tabs, and runs the per-order
 * actions offered on each row. A tab sets currentPageType. autoRefresh then starts the
 * SmartRefreshLayout, whose PaginationHelp listener calls requestData with a page number.
 * requestData turns the tab into filter parameters, replaces or appends adapter rows, and reports
 * success or failure back to paginationHelp. Row button clicks go from orderAdapter to
 * handleOperateClick, which either navigates or asks for confirmation and then posts to the
 * server. currentPageType is lateinit, so initData must run before initView or requestData read
 * it.
 */
package com.welrevel.znzi.business.mall.order.page

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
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
import com.welrevel.znzi.business.mall.buy.payUtil.PayUtil
import com.welrevel.znzi.business.mall.helper.checkOrderID
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.business.mall.order.adapter.OrderAdapter
import com.welrevel.znzi.business.mall.order.data.Order
import com.welrevel.znzi.business.mall.order.data.api.ShopOrderByUserId
import com.welrevel.znzi.business.mall.order.dialog.OrderAfterSalesApplySuccessDialog
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.checkRefresh
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.quickPostToJson
import com.welrevel.znzi.utils.ktx.resources as appResources
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import com.welrevel.znzi.widget.CommonAlertDialog
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class OrderHomeActivity : BaseActivity() {

    companion object {
        /**
         * Tab keys carried in the "pageType" extra; setDefaultTab maps them to radio buttons and
         * the tab listener maps buttons back to them.
         */
        const val ORDER_PAGE_TYPE_ALL = "order_page_type_all"
        const val ORDER_PAGE_TYPE_WAIT_PAY = "order_page_type_wait_pay"
        const val ORDER_PAGE_TYPE_WAIT_RECEIPT = "order_page_type_wait_receipt"
        const val ORDER_PAGE_TYPE_AFTER_SALE = "order_page_type_after_sale"

        /**
         * Page size, sent as currentCount; a returned page is compared against it to decide
         * whether more pages exist.
         */
        private const val LOAD_COUNT = 10

        /**
         * Opens the order list for userId; pageType picks the initial tab and defaults to all
         * orders.
         */
        fun start(
            activity: FragmentActivity,
            userId: String,
            pageType: String = ORDER_PAGE_TYPE_ALL
        ) {
            activity.startActivity(
                SimpleIntent.createIntent(
                    activity,
                    OrderHomeActivity::class.java,
                    Content.userId to userId,
                    "pageType" to pageType
                )
            )
        }
    }

    /**
     * Read inside the request coroutine when it actually runs, not when it is scheduled, so a tab
     * change before the activity resumes changes which filter is sent.
     */
    lateinit var currentPageType: String
    /**
     * Falls back to the global app user id when the launching intent carries no user id extra.
     */
    private val userId: String by lazy {
        intent.getString(
            Content.userId,
            GlobalApp.getInstance().userid
        )
    }
    /**
     * Missing values become ORDER_PAGE_TYPE_ALL, and unknown strings also end up on the all-orders
     * tab through setDefaultTab's else branch.
     */
    private val pageType: String by lazy {
        intent.getString(
            "pageType",
            ORDER_PAGE_TYPE_ALL
        )
    }

    /**
     * List handed to the adapter at creation; its size is used as the startCount offset for later
     * pages.
     */
    private val orders = ArrayList<Order>()

    /**
     * Built lazily, so both listeners are attached once on first use. Whole-row clicks only pass
     * through the double-click guard and trigger nothing else. Child clicks are dropped when the
     * guard rejects them or the position no longer has data.
     */
    internal val orderAdapter by lazy {
        OrderAdapter(orders).also { adapter ->
            adapter.setOnItemClickListener { _, view, _ ->
                AntiDoubleUtils.isInvalidClick(view)
            }
            adapter.setOnItemChildClickListener { _, view, position ->
                if (AntiDoubleUtils.isInvalidClick(view)) return@setOnItemChildClickListener
                adapter.data.getOrNull(position)?.let {
                    handleOperateClick(view, it, position)
                }
            }
        }
    }

    /**
     * Inflated against the RecyclerView so layout params match. Every lookup is nullable, so if
     * the list view is absent this is null and no empty view is set.
     */
    private val emptyView by lazy {
        findViewById<RecyclerView>(R.id.rvOrderList)?.context.inflaterLayoutWithRoot(
            findViewById<RecyclerView>(R.id.rvOrderList),
            R.layout.layout_empt_view
        )?.also {
            it.findViewById<ImageView>(R.id.iv_empty)
                ?.load(ContextCompat.getDrawable(getAppContext(), R.drawable.icon_no_device_new))
            it.findViewById<TextView>(R.id.empty_tip_tv)
                ?.text = appResources.getString(R.string.current_no_data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_home)
        setInit()
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
            .titleBar(findViewById<Toolbar>(R.id.toolbar))
            .init()
    }

    override fun initData() {
        currentPageType = pageType
    }

    /**
     * Stays -1 until setDefaultTab runs; afterwards it holds the last accepted tab, used to
     * restore the selection when a switch is refused during a refresh.
     */
    private var currentRadioButtonId:Int = -1

    /**
     * Any value other than the three specific types selects the all-orders button. If the
     * RadioGroup listener from setListener is already attached, check() also fires it, which
     * clears the list and starts a refresh.
     */
    private fun setDefaultTab(pageType: String) {
        currentRadioButtonId = when (pageType) {
            ORDER_PAGE_TYPE_WAIT_PAY -> {
                R.id.btnOrderWaitPay
            }
            ORDER_PAGE_TYPE_WAIT_RECEIPT -> {
                R.id.btnOrderWaitReceipt
            }
            ORDER_PAGE_TYPE_AFTER_SALE -> {
                R.id.btnOrderAfterSale
            }
            else -> {
                R.id.btnOrderAll
            }
        }
        findViewById<RadioGroup?>(R.id.rgOrderTab)?.check(currentRadioButtonId)
    }

    /**
     * The refresh layout and adapter are bound before the tab is set and autoRefresh runs, because
     * the automatic refresh only reaches requestData through the listener bound in
     * initSmartRefresh.
     */
    override fun initView() {
        initToolbar()
        initSmartRefresh()
        initOrderList()
        setDefaultTab(currentPageType)
        autoRefresh()
    }

    private fun initToolbar() {
        findViewById<ScrollTextView>(R.id.centerText)?.text = "订单"
    }


    /**
     * A pull to refresh clears the rows before requesting page 1, so old data from another tab is
     * not shown while loading. Load-more appends instead. Automatic load-more is off, so later
     * pages load only on an explicit pull.
     */
    private fun initSmartRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let {
            paginationHelp.bindSmartRefreshLayout(it, object : IPaginationLoadListener {
                override fun onRefresh(page: Int) {
                    cleanList()
                    requestData(page)
                }

                override fun onLoadMore(page: Int) {
                    DebugHelper.logMallHome("[触发加载更多] page $page")
                    requestData(page)
                }
            })
            it.setEnableAutoLoadMore(false)
        }
    }

    private fun initOrderList() {
        findViewById<RecyclerView?>(R.id.rvOrderList)?.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.addItemDecoration(LineItemDecoration(rv.context, LinearLayoutManager.VERTICAL))
            rv.adapter = orderAdapter
            emptyView?.let(orderAdapter::setEmptyView)
        }
    }

    private fun autoRefresh() {
        findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.autoRefresh()
    }

    /**
     * Builds the filter from the current tab. WAIT_PAY sends orderStatus "21", WAIT_RECEIPT sends
     * "11", AFTER_SALE sends orderReturnStatus "30", and ALL leaves both empty. Example: page 1
     * sends startCount "0"; page 3 with 20 orders in orders sends startCount "20" and currentCount
     * "10".
     */
    private fun requestData(page: Int = 1) {
        DebugHelper.logMallHome("Order requestData page $page pageType: $currentPageType")
        // launchWhenResumed holds the body until the activity is resumed, so a request started
        // while paused waits rather than touching views.
        lifecycleScope.launchWhenResumed {
            val isOrderWaitPay = currentPageType == ORDER_PAGE_TYPE_WAIT_PAY
            val isOrderWaitReceipt = currentPageType == ORDER_PAGE_TYPE_WAIT_RECEIPT
            val isOrderAfterSale = currentPageType == ORDER_PAGE_TYPE_AFTER_SALE
            val params = hashMapOf(
                Content.userId to userId,
                "orderStatus" to if (isOrderWaitPay) "21" else if (isOrderWaitReceipt) "11" else "",
                "orderReturnStatus" to if (isOrderAfterSale) "30" else "",
                "startCount" to if (1 == page) "0" else orders.size.toString(),
                "currentCount" to LOAD_COUNT.toString(),
            )
            try {
                // Bridges the callback-style HTTP call into the coroutine. isResume stops a second
                // success callback from resuming the continuation twice, which would throw
                // IllegalStateException.
                val response = suspendCoroutine<Any?> {
                    var isResume = false
                    MyOkHttp.get().postStandardJson(
                        BaseUrl.getShopOrderByUserId,
                        params,
                        object : MyGsonResponseHandler<BaseResponse<ShopOrderByUserId>>() {
                            override fun onSuccess(statusCode: Int, response: BaseResponse<ShopOrderByUserId>?) {
                                if (!isResume) {
                                    isResume = true
                                    it.resume(response)
                                }
                            }

                            override fun onFailure(statusCode: Int, errorMsg: String?) {
                                it.resumeWithException(
                                    HttpCoroutineException(
                                        errorMsg
                                            ?: appResources.getString(R.string.state_network_error)
                                    )
                                )
                            }
                        })
                }
                (response as BaseResponse<ShopOrderByUserId>).parse(failed = { _, msg ->
                    ToastUtils.showShort(getAppContext(), msg)
                    paginationHelp.loadFailure()

                }, success = { pageResponse ->
                    paginationHelp.loadSuccess()
                    val content = pageResponse?.data ?: emptyList()

                    if (1 == page) {
                        // Page 1 replaces all rows and later pages append. A null data field
                        // counts as an empty page, so for example 7 returned rows, fewer than
                        // LOAD_COUNT 10, are what checkItemLoadAllMethod2 receives.
                        orderAdapter.setList(content)
                    } else {
                        orderAdapter.addData(content)
                    }
                    paginationHelp.checkItemLoadAllMethod2(content.size, LOAD_COUNT)
                })
            } catch (e: HttpCoroutineException) {
                // Transport failures surface here as HttpCoroutineException carrying the server
                // message or the generic network error string; both failure paths end with
                // loadFailure on paginationHelp.
                e.message?.let {
                    ToastUtils.showShort(getAppContext(), it)
                }
                paginationHelp.loadFailure()
            }
        }

    }

    /**
     * Dispatches on the clicked child view id. Delete, after-sales and confirm-receipt first ask
     * for confirmation and act only on the confirm button. Logistics, details and pay run
     * immediately, and any other id is ignored.
     */
    private fun handleOperateClick(view: View, order: Order, position: Int) {
        when (view.id) {
            //删除订单
            R.id.btnDeleteOrder -> {
                CommonAlertDialog(this).apply {
                    setContent("确定要删除吗？")
                    setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener{
                        override fun SureClick() {
                            doDeleteOrderItem(order)
                        }

                        override fun CancelClick() {

                        }

                    })
                    show()
                }
            }
            //查看物流
            R.id.btnCheckLogistics -> {
                doCheckLogistics(order)
            }
            //查看详情
            R.id.btnShowDetails -> {
                doShowDetails(order)
            }
            //申请售后
            R.id.btnApplyAfterSales -> {
                CommonAlertDialog(this).apply {
                    setContent("确定申请售后吗？")
                    setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener{
                        override fun SureClick() {
                            doApplyAfterSales(order)
                        }

                        override fun CancelClick() {

                        }

                    })
                    show()
                }
            }
            //确认收货
            R.id.btnConfirmReceipt -> {
                CommonAlertDialog(this).apply {
                    setContent("确定已收到货吗？")
                    setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener{
                        override fun SureClick() {
                            doConfirmReceipt(order)
                        }

                        override fun CancelClick() {

                        }

                    })
                    show()
                }
            }

            //立即支付
            R.id.btnPay -> {
                doPay(order)
            }
        }
    }

    /**
     * The callback given to the detail screen reloads page 1 of the current tab, which replaces
     * the rows through setList without clearing them first.
     */
    private fun doShowDetails(order: Order) {
        DebugHelper.logMallHome("查看详情")
        order.checkOrderID{
            OrderDetailsActivity.start(
                this,
                userId,
                it
            ){
                requestData()
            }

        }
    }

    /**
     * Shows the loading indicator before the request and dismisses it on both the normal path and
     * HttpCoroutineException. On success the all-orders tab keeps the row, sets its
     * orderReturnStatus to "12" and redraws it, while filtered tabs remove the order.
     */
    internal fun doConfirmReceipt(order: Order) {
        DebugHelper.logMallHome("确认收货")
        order.checkOrderID {
            showLoding()
            lifecycleScope.launchWhenResumed {
                try{
                    val params = hashMapOf(
                        Content.userId to userId,
                        "orderId" to it
                    )
                    quickPostToJson(BaseUrl.confirmReciveGoods, params).parse(
                        success = { _, msg ->
                            ToastUtils.showShort(getAppContext(),"确认收货成功")
                            if(currentPageType == ORDER_PAGE_TYPE_ALL){
                                order.orderReturnStatus = "12"
                                orderAdapter.notifyItemChanged(orderAdapter.data.indexOf(order))
                            } else{
                                orderAdapter.remove(order)
                            }
                        }, failed = { _, msg ->
                            ToastUtils.showShort(getAppContext(), msg)
                        })
                    dismissLoding()
                } catch (e:HttpCoroutineException){
                    dismissLoding()
                }
            }
        }
    }

    /**
     * Opens the logistics screen for the order id supplied by checkOrderID; nothing is requested
     * here.
     */
    private fun doCheckLogistics(order: Order) {
        DebugHelper.logMallHome("查看物流")
        order.checkOrderID {
            OrderLogisticsActivity.start(
                this,
                userId,
                it
            )
        }
    }
    //申请售后
    internal fun doApplyAfterSales(order: Order) {
        DebugHelper.logMallHome("申请售后")
        order.checkOrderID {
            showLoding()
            lifecycleScope.launchWhenResumed {
                try{
                    val params = hashMapOf(
                        Content.userId to userId,
                        "orderId" to it
                    )
                    quickPostToJson(BaseUrl.returnGoods, params).parse(
                        success = { _, msg ->
                            ToastUtils.showShort(getAppContext(),"申请售后成功")
                            //申请成功
                            OrderAfterSalesApplySuccessDialog.newInstance(msg).also {
                                // A random UUID in the tag gives each dialog instance a distinct
                                // fragment tag.
                                it.show(supportFragmentManager,"OASASDialog-${UUID.randomUUID()}")
                            }
                            order.orderReturnStatus = "31"
                            orderAdapter.notifyItemChanged(orderAdapter.data.indexOf(order))
                        }, failed = { _, msg ->
                            ToastUtils.showShort(getAppContext(), msg)
                        })
                    dismissLoding()
                } catch (e:HttpCoroutineException){
                    dismissLoding()
                }
            }
        }
    }

    private fun doPay(order: Order) {
        DebugHelper.logMallHome("立即支付")
        // A missing address is sent as "", and a missing or non-numeric payment method as WeChat
        // (2).
        PayUtil(
            this@OrderHomeActivity,
            null,
            order.id,
            order.shopUserAddress?.id.orEmpty(),
            "",
            ""
        ).payByType(
            order.paymentMethod?.toIntOrNull() ?: 2,
            2
        )
    }


    internal fun doDeleteOrderItem(order: Order) {
        DebugHelper.logMallHome("删除订单")
    }

    /**
     * Passing null to setList leaves the adapter with an empty list, which lets the empty view
     * show while the next page loads.
     */
    private fun cleanList() {
        orderAdapter.setList(null)
    }

    //分页帮助类
    internal val paginationHelp: PaginationHelp = PaginationHelp()

    //监听
    override fun setListener() {
        findViewById<ImageView?>(R.id.back)?.setOnClickListener {
            this.onBackPressed()
        }
        // While a refresh is running the switch is refused and the previous button is re-checked.
        // Re-checking the already checked id does not fire the listener again.
        findViewById<RadioGroup?>(R.id.rgOrderTab)?.setOnCheckedChangeListener { group, checkedId ->
            //如果处于刷新状态
            if(findViewById<SmartRefreshLayout?>(R.id.refreshLayout).checkRefresh()){
                ToastUtils.showShort(getAppContext(),"请等待刷新完成")
                group?.check(currentRadioButtonId)
                return@setOnCheckedChangeListener
            }
            // Any unexpected checked id maps to the all-orders type, matching setDefaultTab's
            // fallback.
            currentRadioButtonId = checkedId
            currentPageType = when(checkedId){
                R.id.btnOrderAll -> ORDER_PAGE_TYPE_ALL
                R.id.btnOrderWaitPay -> ORDER_PAGE_TYPE_WAIT_PAY
                R.id.btnOrderWaitReceipt -> ORDER_PAGE_TYPE_WAIT_RECEIPT
                R.id.btnOrderAfterSale -> ORDER_PAGE_TYPE_AFTER_SALE
                else -> ORDER_PAGE_TYPE_ALL
            }
            // The list is cleared here and again in onRefresh once autoRefresh triggers it, which
            // then requests page 1 with the new filter.
            cleanList()
            autoRefresh()
        }
    }


}
