/*
 * Shows one mall product's details page: it reads the user and product ids from the launching
 * intent, fetches the product from the server and hands the result to a RecyclerView adapter that
 * draws every section. While the list scrolls, a helper fades in the transparent toolbar, and the
 * back icon, title visibility and the adapter's own alpha listener follow the same alpha value.
 * Address changes arrive as EventBus events, and the add-to-cart and buy buttons both go through
 * the adapter's choose-item provider. Back presses first give the adapter a chance to leave a
 * full-window state before the activity closes.
 */
package com.welrevel.znzi.business.mall.product.page

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.youth.banner.util.BannerUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.mall.cart.page.CartActivity
import com.welrevel.znzi.business.mall.helper.converter.toProductDetails
import com.welrevel.znzi.business.mall.helper.debug.DebugHelper
import com.welrevel.znzi.business.mall.product.adapter.details.ProductDetailsAdapter
import com.welrevel.znzi.business.mall.product.data.Address
import com.welrevel.znzi.business.mall.product.data.ProductDetails
import com.welrevel.znzi.business.mall.product.data.api.ShopGood
import com.welrevel.znzi.business.phy.view.assistant.ChatWithAssistantActivity
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.appContext
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.resources as appResources
import com.welrevel.znzi.view.OnAlphaChangeListener
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.layoutmanager.LinearLayoutManagerEx
import com.welrevel.znzi.view.scroll.DynamicAlphaScrollHelper
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商品详情页
 **/
class ProductDetailsActivity : BaseActivity() {

    /**
     * Read from the intent extra under Content.userId, falling back to the global app's user id
     * when the extra is absent; NONE skips locking because it is only read on the main thread,
     * including inside lifecycleScope coroutines.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        intent.getString(Content.userId, GlobalApp.getInstance().userid)
    }

    /**
     * Uses the same "productId" key that start() writes; an intent without it yields an empty id
     * that is still sent to the server.
     */
    private val productId: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getString("productId", "")
    }

    /**
     * Backing list owned by the adapter; loadData replaces its contents through setList rather
     * than touching this list directly.
     */
    private val productDetailsData = ArrayList<ProductDetails>()

    val productDetailsAdapter = ProductDetailsAdapter(productDetailsData)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_details)
        // Registered here and unregistered in onDestroy, so address events are only received while
        // the activity exists.
        EventBus.getDefault().register(this)
        setInit()
    }

    /**
     * Runs on the main thread because it touches adapter views; a null address is passed on
     * unchanged, and nothing happens if the adapter has no choose-item provider yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAddressByEvent(address: Address?) {
        productDetailsAdapter.productChooseItemProvider?.updateAddress(address)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initData() {
    }

    override fun initView() {
        Log.i("ProduceDetailsActivity", "商品ID：$productId")

        initToolbar()
        initDynamicAlphaScroll()
        initRecyclerView()

        loadData()
    }

    private fun initToolbar() {
        changeBackIcon(false)

        // mutate() gives this toolbar its own background state, so setting alpha to 0 does not
        // change other views sharing the same drawable; the bar starts fully transparent over the
        // content.
        findViewById<Toolbar>(R.id.toolbar)?.apply { background.mutate().alpha = 0 }

        findViewById<ScrollTextView>(R.id.centerText)?.apply {
            visibility = View.GONE
            text = "商品详情"
        }
    }

    private fun changeBackIcon(isFusion: Boolean) {
        findViewById<ImageView>(R.id.back)?.setImageResource(
            if (isFusion) R.mipmap.icon_new_tool_back else R.mipmap.icon_back_not_fusion
        )
    }

    /**
     * The toolbar's alpha is tied to the list's vertical scroll, counted over a 450dp distance.
     */
    private fun initDynamicAlphaScroll() {
        DynamicAlphaScrollHelper.bindRecyclerViewLinearVerticalDynamicAlpha(
            findViewById(R.id.rvProductDetails),
            findViewById(R.id.toolbar),
            alphaFullHeight = BannerUtils.dp2px(450f).toFloat(),
            onAlphaChangeListener = object : OnAlphaChangeListener {
                override fun onAlpha(alpha: Int) {
                    // The same threshold drives the icon and the title: at alpha 151 the fusion
                    // back icon and the title show, at 150 the other icon is used and the title
                    // stays hidden.
                    changeBackIcon(alpha > 150)

                    findViewById<ScrollTextView>(R.id.centerText)?.apply {
                        val visible = alpha > 150
                        visibility = if (visible) View.VISIBLE else View.GONE
                    }

                    // Also forwards every alpha value to the adapter, so adapter items can react
                    // to the same scroll state.
                    productDetailsAdapter.onAlphaChangeListener?.onAlpha(alpha)
                }
            })
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rvProductDetails)?.apply {
            layoutManager = LinearLayoutManagerEx(context, this).apply {
                setOffscreenPageLimit(3)
            }
            adapter = productDetailsAdapter
        }
    }

    /**
     * Called on start and again from the loader's refresh listener; each call shows the loading
     * state and launches a new request.
     */
    private fun loadData() {
        findViewById<UILoaderLayout>(R.id.uiLoader)?.let { CommonUtil.loading(it) }

        // launchWhenResumed holds the block back until the activity is resumed and pauses it
        // whenever the activity drops below the resumed state.
        lifecycleScope.launchWhenResumed {
            val params = hashMapOf(
                Content.id to productId,
                Content.userId to userId,
            )

            try {
                // Wraps the callback-style HTTP call in a suspend point; the isResume flag keeps
                // onSuccess from resuming the continuation a second time, since resuming twice
                // throws.
                suspendCoroutine<BaseResponse<ShopGood>> { continuation ->
                    var isResume = false
                    MyOkHttp.get().postStandardJson(
                        BaseUrl.getShopGood,
                        params,
                        object : MyGsonResponseHandler<BaseResponse<ShopGood>>() {
                            override fun onSuccess(statusCode: Int, response: BaseResponse<ShopGood>) {
                                if (!isResume) {
                                    isResume = true
                                    continuation.resume(response)
                                }
                            }

                            // A null error message falls back to the generic network-error string,
                            // so the catch block below always has text to show.
                            override fun onFailure(statusCode: Int, errorMsg: String?) {
                                val failure =
                                    HttpCoroutineException(
                                        errorMsg ?: appResources.getString(
                                            R.string.state_network_error
                                        )
                                    )
                                continuation.resumeWithException(failure)
                            }
                        })
                }.parse(
                    success = {
                        val list = it?.shopGood.toProductDetails()
                        productDetailsAdapter.setList(list)
                    },
                    failed = { _, msg ->
                        ToastUtils.showShort(appContext, msg)
                    }
                )
                // Reached after either parse branch, so the loader shows its success state even
                // when the response took the failed path and only a toast was shown.
                findViewById<UILoaderLayout>(R.id.uiLoader)?.let { CommonUtil.success(it) }
            } catch (e: HttpCoroutineException) {
                e.message?.let { ToastUtils.showShort(appContext, it) }
                findViewById<UILoaderLayout>(R.id.uiLoader)?.let { CommonUtil.netError(it) }
            }
        }
    }

    /**
     * Opens the choose-item dialog in cart mode; if the adapter has no provider yet, the click
     * does nothing.
     */
    private fun appendCart() {
        DebugHelper.logMallHome("[商品详情页] click appendCart ...")

        productDetailsAdapter.productChooseItemProvider?.showProductChooseDialogWithActionBar(
            "action_type_cart"
        )
    }

    private fun justBuy() {
        DebugHelper.logMallHome("[商品详情页] click justBuy ...")

        productDetailsAdapter.productChooseItemProvider?.showProductChooseDialogWithActionBar(
            "action_type_buy"
        )
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }
        findViewById<UILoaderLayout>(R.id.uiLoader)?.apply {
            setRefreshListener {
                loadData()
            }
        }
        findViewById<TextView>(R.id.btnChart)?.apply {
            setOnClickListener {
                DebugHelper.logMallHome("点击进入客服页面")
                // The log is written before the double-click check, so filtered clicks are still
                // logged.
                if (AntiDoubleUtils.isInvalidClick(this)) return@setOnClickListener
                ChatWithAssistantActivity.start(this@ProductDetailsActivity)
            }
        }

        findViewById<TextView>(R.id.btnCart)?.apply {
            setOnClickListener {
                DebugHelper.logMallHome("点击进入购物车首页")
                if (AntiDoubleUtils.isInvalidClick(this)) return@setOnClickListener
                CartActivity.start(this@ProductDetailsActivity, userId)
            }
        }

        findViewById<Button>(R.id.btnAppendCart).setOnClickListener { view ->
            if (AntiDoubleUtils.isInvalidClick(view)) return@setOnClickListener
            appendCart()
        }
        findViewById<Button>(R.id.btnBuy).setOnClickListener { view ->
            if (AntiDoubleUtils.isInvalidClick(view)) return@setOnClickListener
            justBuy()
        }
    }

    override fun onBackPressed() {
        // backFromWindowFull returning true means the adapter consumed the back press; only
        // otherwise does the activity handle it normally.
        if (!productDetailsAdapter.backFromWindowFull()) super.onBackPressed()
    }

    companion object {

        /**
         * Writes the extras under the exact keys the lazy userId and productId properties read
         * back.
         */
        fun start(activity: FragmentActivity, userId: String, productId: String) {
            activity.startActivity(
                SimpleIntent.createIntent(
                    activity,
                    ProductDetailsActivity::class.java,
                    *arrayOf(
                        Content.userId to userId,
                        "productId" to productId
                    )
                )
            )
        }

    }

}
