/*
 * Runs a shopping cart screen: it loads the user's cart into a list, lets the user change
 * quantities and select items, and then either deletes the selection or opens order confirmation
 * with it. initView sets up the toolbar, refresh layout and list, fetches an address, and triggers
 * a refresh whose callbacks call requestData to fill cartAdapter. Selection changes and
 * server-confirmed quantity edits recompute the totals shown at the bottom. currentMode is toggled
 * by the toolbar's right text and decides whether the bottom button deletes or checks out. A
 * ReloadCartEvent from EventBus only sets a flag, and the reload runs on the next onResume.
 */
package com.welrevel.znzi.business.mall.cart.page

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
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
import com.welrevel.znzi.business.mall.address.data.api.AddressAPI
import com.welrevel.znzi.business.mall.buy.ConfirmOrderActivity
import com.welrevel.znzi.business.mall.cart.adapter.CartAdapter
import com.welrevel.znzi.business.mall.cart.data.CartProduct
import com.welrevel.znzi.business.mall.cart.data.api.ShopCarMain
import com.welrevel.znzi.business.mall.helper.converter.toAddressList
import com.welrevel.znzi.business.mall.helper.converter.toCartProductList
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.business.mall.product.data.Address
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.quickPostToJson
import com.welrevel.znzi.utils.pagination.PaginationHelp
import com.welrevel.znzi.view.IPaginationLoadListener
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.count.CountAssignView
import com.welrevel.znzi.view.count.callback.OnCountAssignCallback
import com.welrevel.znzi.widget.CommonAlertDialog
import com.welrevel.znzi.widget.editadapterv2.listener.IEditSelectedListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 购物车界面
 */

class CartActivity : BaseActivity() {
    /**
     * Read from the launching intent under Content.userId, with GlobalApp's userid passed as the
     * fallback argument; it is sent with every cart and address request.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(
            intent,
            Content.userId,
            GlobalApp.getInstance().userid
        )
    }

    /**
     * Starts as MODE_SHOW, so the bottom button first means checkout; only changeMode switches it.
     */
    private var currentMode = MODE_SHOW

    /**
     * Handed to CartAdapter at construction; requestData also reads its size as the offset for
     * pages after the first.
     */
    private val cartList: MutableList<CartProduct> = mutableListOf()

    /**
     * Built on first access from initCartList, after setContentView, so the findViewById for the
     * select-all checkbox can resolve.
     */
    private val cartAdapter: CartAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CartAdapter(cartList).apply {
            onCountAssignCallback = (
                object: OnCountAssignCallback {
                    // The new quantity goes to the server before the count view changes:
                    // confirmBlock runs only on success and failedBlock only on a server failure.
                    // Example: an item at 2 is raised to 3, so goodCount "3" is posted; on success
                    // the view applies 3 and the totals are recomputed from the selected items.
                    override fun onUpdateNeedConfirmation(
                        view: CountAssignView?,
                        value: Int,
                        confirmBlock: () -> Unit,
                        failedBlock: () -> Unit,
                        position: Int,
                        itemData: Any?,
                    ) {
                        // A missing or blank id, or itemData that is not a CartProduct, only shows
                        // a toast; no request is made and neither block runs.
                        val goodId = (itemData as? CartProduct)?.id
                        if (goodId?.isNotBlank() == true) {
                            showLoding()
                            // launchWhenResumed runs this block only while the activity is at
                            // least resumed and suspends it otherwise.
                            lifecycleScope.launchWhenResumed {
                                try {
                                    //网络请求
                                    val params = hashMapOf<String, String>(
                                        "itemId" to goodId,
                                        "editType" to "0",
                                        "goodCount" to "$value",
                                    )
                                    // editType "0" marks a quantity change; deleteSelectedItem
                                    // posts to the same endpoint with "1".
                                    quickPostToJson(BaseUrl.editShopCar, params)
                                        .parse (
                                            success = { code, _ ->
                                                confirmBlock.invoke()

                                                calTotalCountOrPrice(this@apply.getSelectedList())
                                            }, failed = { code, tip ->
                                                ToastUtils.showShort(ResourceCompat.appContext, tip)
                                                failedBlock.invoke()
                                            }
                                        )

                                    // The loading indicator is dismissed after parse on success or
                                    // failure, and again in the catch branch, so it is dismissed
                                    // on each path the catch covers.
                                    dismissLoding()
                                } catch (e: HttpCoroutineException) {
                                    e.message?.apply {
                                        ToastUtils.showShort(ResourceCompat.appContext, this)
                                    }

                                    // On a transport error only the toast is shown; neither
                                    // confirmBlock nor failedBlock is called.
                                    dismissLoding()
                                }
                            }
                        } else {
                            ToastUtils.showShort(ResourceCompat.appContext, "购物车商品ID异常")
                        }
                    }
                }
            )

            editSelectedListener = (object: IEditSelectedListener<CartProduct> {
                // Every selection change recomputes the totals from the list the adapter passes
                // in, without reading cartList.
                override fun onSelectedItem(selectedList: List<CartProduct>, count: Int) {
                    calTotalCountOrPrice(selectedList)
                }

                // Entering edit mode by long press has no effect here; the mode changes only
                // through the toolbar button.
                override fun onLongClickEnterEditMode() {}
            })

            bindExternalCheckBox(
                findViewById(R.id.checkBoxChooseAll)
            )
        }
    }

    /**
     * 列表为空占位
     */
    private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated against the list's context and root; if any lookup returns null, the chain
        // yields null and initCartList skips setEmptyView.
        CommonUtil.inflaterLayoutWithRoot(
            findViewById<RecyclerView>(R.id.rvCartList)?.context,
            findViewById(R.id.rvCartList),
            R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.setImageResource(R.mipmap.icon_empty_cart)
            findViewById<TextView>(R.id.empty_tip_tv)?.setText("购物车是空的")
        }
    }

    /**
     * Carries no data; subscribers match on its type only.
     */
    class ReloadCartEvent

    companion object {
        /**
         * Sent as currentCount, so every request asks for the whole cart at once; the same value
         * goes to checkItemLoadAllMethod2 together with the size of the returned list.
         */
        private const val LOAD_COUNT = Int.MAX_VALUE
        /**
         * Arbitrary distinct values; the mode is only ever compared for equality.
         */
        private const val MODE_EDIT = 0x1001
        private const val MODE_SHOW = 0x1002

        /**
         * Puts userId under Content.userId, the key the userId property reads back.
         */
        fun start(activity: FragmentActivity, userId: String, ) {
            activity.startActivity(
                SimpleIntent.createIntent(
                    activity,
                    CartActivity::class.java,
                    Content.userId to userId
                )
            )
        }

        @JvmStatic
        @get:JvmName("RELOAD_EVENT")
        val RELOAD_EVENT: ReloadCartEvent
            get() {
                return ReloadCartEvent()
            }
    }

    private val paginationHelp: PaginationHelp = PaginationHelp()

    /**
     * Sums the quantities and price × quantity over the selection; a null or unparseable price
     * counts as 0. Example: ("12.5", 2) and ("3", 1) give 3 items and 28.0, shown as "已选3件" and
     * "¥28.00".
     */
    private fun calTotalCountOrPrice(selectedList: List<CartProduct>) {
        var sCount = 0
        var sPrice = 0f
        selectedList.forEach {
            sCount += it.count
            //单个总价=单价*数量
            val singlePrice = it.price?.toFloatOrNull() ?: 0f
            sPrice += singlePrice * it.count
        }
        showTotalCount(sCount)
        showTotalPrice(sPrice)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_cart)

        // Registered here and unregistered in onDestroy, so events posted while another screen is
        // on top still reach onRefresh.
        EventBus.getDefault().register(this)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    /**
     * The list and adapter are set up before autoRefresh, whose refresh callback leads to
     * requestData filling cartAdapter; requestAddress runs in its own coroutine alongside.
     */
    override fun initView() {
        initToolbar()

        initSmartRefresh()

        initCartList()

        requestAddress()

        autoRefresh()
    }

    private fun autoRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
    }

    private fun initSmartRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let {
            // Refresh and load-more both go to requestData with the page PaginationHelp supplies;
            // page 1 replaces the list and any other page appends.
            paginationHelp.bindSmartRefreshLayout(it, object : IPaginationLoadListener {
                override fun onRefresh(page: Int) {
                    requestData(page)
                }

                override fun onLoadMore(page: Int) {
                    requestData(page)
                }
            })
            // Stops SmartRefreshLayout from loading more automatically when the list is scrolled
            // to the bottom.
            it.setEnableAutoLoadMore(false)
        }

    }

    private fun initToolbar() {
        findViewById<ScrollTextView?>(R.id.centerText)?.setText("购物车")
        findViewById<TextView?>(R.id.rightText)?.apply {
            visibility = View.VISIBLE
            setText("管理")
        }
    }

    /**
     * 初始化购物车商品列表
     */
    private fun initCartList() {
        findViewById<RecyclerView>(R.id.rvCartList)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = cartAdapter
            emptyView?.let {
                cartAdapter.setEmptyView(it)
            }
        }
    }

    /**
     * 获取用户的地址
     */
    private var address: Address? = null
    /**
     * Keeps only the first address returned, or null for an empty list; server failures and
     * transport errors are swallowed, so address can stay null when submitOrders passes it on.
     */
    private fun requestAddress() {
        lifecycleScope.launchWhenResumed {
            try {
                val params = hashMapOf<String, Any>(
                    Content.userId to userId,
                )
                // Bridges the callback API to a coroutine; isResume makes any repeated onSuccess a
                // no-op, because a continuation may be resumed only once.
                val responseResult = suspendCoroutine<BaseResponse<List<AddressAPI>>?> {cont ->
                    MyOkHttp.get()
                        .postStandardJson(BaseUrl.getShopUserAddrList, params, object: MyGsonResponseHandler<BaseResponse<List<AddressAPI>>>() {
                            private var isResume = false
                            override fun onSuccess(statusCode: Int, response: BaseResponse<List<AddressAPI>>?) {
                                if (isResume) {
                                    return
                                }
                                isResume = true
                                cont.resume(response)
                            }

                            override fun onFailure(statusCode: Int, errorMsg: String?) {
                                // A null error message is replaced by the state_network_error
                                // string; the exception is caught below without any message.
                                val finalErrorMsg = errorMsg ?: ResourceCompat.resources.getString(R.string.state_network_error)
                                cont.resumeWithException(HttpCoroutineException(finalErrorMsg))
                            }
                        })
                }

                responseResult.parse(
                    success = {data ->
                        address = data.toAddressList().getOrNull(0)
                    }, failed = { code, tip ->
                    }
                )
            } catch (e: HttpCoroutineException) {
            }
        }
    }

    /**
     * Page defaults to 1, which onResume relies on for a full reload. startCount is "0" for page
     * 1, otherwise the current row count: with 20 rows loaded, page 2 sends "20".
     */
    private fun requestData(page: Int = 1) {
        lifecycleScope.launchWhenResumed {
            try {
                val params = hashMapOf<String, Any>(
                    Content.userId to userId,
                    "startCount" to if (1 == page) "0" else "${cartList.size}",
                    "currentCount" to "$LOAD_COUNT"
                )

                // Same callback-to-coroutine bridge as in requestAddress, with the same once-only
                // guard on onSuccess.
                val responseResult = suspendCoroutine<BaseResponse<ShopCarMain>?> {cont ->
                    MyOkHttp.get()
                        .postJsonD(BaseUrl.getShopCarMain, params, object: MyGsonResponseHandler<BaseResponse<ShopCarMain>>() {
                            private var isResume = false
                            override fun onSuccess(statusCode: Int, response: BaseResponse<ShopCarMain>?) {
                                if (isResume) {
                                    return
                                }
                                isResume = true
                                cont.resume(response)
                            }

                            override fun onFailure(statusCode: Int, errorMsg: String?) {
                                val finalErrorMsg = errorMsg ?: ResourceCompat.resources.getString(R.string.state_network_error)
                                cont.resumeWithException(HttpCoroutineException(finalErrorMsg))
                            }
                        })
                }

                responseResult.parse(
                    success = {data ->
                        paginationHelp.loadSuccess()

                        val newList = data?.shopCar?.itemList.toCartProductList()

                        if (1 == page) {
                            // Page 1 replaces the adapter's contents, so a reload drops rows that
                            // the server no longer returns.
                            cartAdapter.setList(newList)
                        } else {
                            // Later pages are appended after the existing rows.
                            cartAdapter.addData(newList)
                        }

                        paginationHelp.checkItemLoadAllMethod2(newList.size, LOAD_COUNT)
                    }, failed = { code, tip ->
                        ToastUtils.showShort(ResourceCompat.appContext, tip)
                        paginationHelp.loadFailure()
                    }
                )
            } catch (e: HttpCoroutineException) {
                e.message?.apply {
                    ToastUtils.showShort(ResourceCompat.appContext, this)
                }

                // Both the server-failure branch and this transport-error branch report
                // loadFailure to paginationHelp.
                paginationHelp.loadFailure()
            }
        }
    }

    private fun showTotalCount(count: Int) {
        findViewById<TextView>(R.id.tvChooseCount)?.setText("已选${count}件")
    }

    private fun showTotalPrice(price: Float) {
        findViewById<ScrollTextView>(R.id.tvTotalPrice)?.apply{
            // Always two decimals: 28f shows "¥28.00" and 3.456f shows "¥3.46".
            text = String.format("¥%.2f", price)
        }
    }

    /**
     * In edit mode the totals area becomes INVISIBLE, which keeps its layout space, and the button
     * shows the hint_delete text; show mode restores "管理", "去结算" and the totals.
     */
    private fun changeMode() {
        if (MODE_SHOW == currentMode) {
            currentMode = MODE_EDIT
            findViewById<LinearLayout?>(R.id.llTotalInfoArea)?.visibility = View.INVISIBLE
            findViewById<TextView?>(R.id.rightText)?.setText("完成")
            findViewById<Button?>(R.id.btnSubmitOrders)?.setText(
                ResourceCompat.resources.getString(R.string.hint_delete)
            )
        } else {
            currentMode = MODE_SHOW
            findViewById<LinearLayout?>(R.id.llTotalInfoArea)?.visibility = View.VISIBLE
            findViewById<TextView?>(R.id.rightText)?.setText("管理")
            findViewById<Button?>(R.id.btnSubmitOrders)?.setText("去结算")
        }
    }

    /**
     * 删除选中商品
     */
    private fun deleteSelectedItem() {
        // An empty selection stops here with a toast, before the loading indicator or any request.
        val selectedList = cartAdapter.getSelectedList()
        if (selectedList.isEmpty()) {
            ToastUtils.showShort(ResourceCompat.appContext, "未选择商品")
            return
        }

        showLoding()
        lifecycleScope.launchWhenResumed {
            try {
                val params = hashMapOf<String, String>(
                    "itemId" to selectedList.joinToString(separator = ",") { it.id ?: "" },
                    "editType" to "1",
                )
                quickPostToJson(BaseUrl.editShopCar, params)
                    .parse (
                        success = { code, _ ->
                            cartAdapter.removeSelectedItem()
                        }, failed = { code, tip ->
                            ToastUtils.showShort(ResourceCompat.appContext, tip)
                        }
                    )

                dismissLoding()
            } catch (e: HttpCoroutineException) {
                e.message?.apply {
                    ToastUtils.showShort(ResourceCompat.appContext, this)
                }

                dismissLoding()
            }
        }
    }

    /**
     * 提交订单并跳转确认订单界面
     */
    private fun submitOrders() {
        val selectedList = cartAdapter.getSelectedList()

        if (selectedList.isEmpty()) {
            ToastUtils.showShort(ResourceCompat.appContext, "未选择商品")
            return
        }

        // The summed quantity is only logged; it is not passed on to the next screen.
        var selectCount = 0
        selectedList.forEach {
            selectCount += it.count
        }

        DebugHelper.logMallHome(
            """
            提交订单
            选择商品数量: ${selectCount}
        """.trimIndent()
        )

        val intent = Intent(ResourceCompat.appContext, ConfirmOrderActivity::class.java)
        // The selected items go as a Parcelable list, along with "cart" as the source and the same
        // userId this screen used.
        intent.putExtra("from", "cart")
        intent.putExtra("userId", userId)
        intent.putParcelableArrayListExtra("products", ArrayList(selectedList))
        // The address goes in through a separate Bundle merged into the extras, and may be null if
        // requestAddress found nothing.
        intent.putExtras(Bundle().apply {
            putParcelable("address", address)
        })
        startActivity(intent)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView?>(R.id.rightText)?.setOnClickListener {
            // The tap is dropped when AntiDoubleUtils.isInvalidClick reports it invalid, so
            // changeMode is not run for it.
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener

            changeMode()
        }

        findViewById<Button?>(R.id.btnSubmitOrders)?.setOnClickListener {
            // In edit mode the button asks for confirmation, and only SureClick deletes; in show
            // mode it goes straight to checkout.
            if (MODE_EDIT == currentMode) {
                val dialog = CommonAlertDialog(this@CartActivity).apply {
                    setContent("确定要删除吗？")
                    setMakeSureClickListener(object :  CommonAlertDialog.MakeSureClickListener {
                        override fun CancelClick() {}

                        override fun SureClick() {
                            deleteSelectedItem()
                        }
                    })
                }
                dialog.show()
            } else {
                submitOrders()
            }
        }
    }

    /**
     * Set by onRefresh and cleared in onResume, so any number of events received while away cause
     * a single reload on return.
     */
    private var isCallbackRefresh = false
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(reload: ReloadCartEvent) {
        isCallbackRefresh = true
    }

    override fun onResume() {
        super.onResume()

        // The reload waits for onResume instead of running in the event handler; requestData()
        // with its default page 1 then replaces the whole list.
        if (isCallbackRefresh) {
            requestData()
            isCallbackRefresh = false
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
    }
}
