/*
 * Shows a purchase screen for a device service package and takes payment through Alipay or WeChat
 * Pay. Intent extras supply the user, device and package type. initView fires two requests: one
 * fills the user header, the other fills the package list through ServicePackageAdapter. The pay
 * button opens NewPayServiceDialog for the selected package, and the chosen method posts an order
 * request. The order reply then either drives PayTask on an IO thread and opens
 * AliPayEntryActivity, or builds a PayReq for the WeChat client.
 */
package com.welrevel.znzi.business.pay.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tsy.sdk.myokhttp.MyOkHttp
import com.welrevel.znzi.BuildConfig
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration
import com.welrevel.znzi.business.pay.adapter.ServiceExplainAdapter
import com.welrevel.znzi.business.pay.adapter.ServicePackageAdapter
import com.welrevel.znzi.business.pay.bean.OrderBean
import com.welrevel.znzi.business.pay.bean.PayServiceBean
import com.welrevel.znzi.business.pay.bean.ServiceExplainBean
import com.welrevel.znzi.business.pay.data.ServiceIntroduction
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.ThreadUtils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.itemDecoration.LinearMarginItemDecoration
import com.welrevel.znzi.view.transformation.CircleMarkTransformation
import com.welrevel.znzi.widget.NewPayServiceDialog
import com.welrevel.znzi.wxapi.AliPayEntryActivity

import kotlin.LazyThreadSafetyMode.NONE

/**
 * 服务购买
 */
class ServicePurchaseActivity : BaseActivity() {

    /**
     * 用户id
     */
    private val userId: String? by lazy(NONE) {
        // Read lazily from the launching intent under the same Content keys that start() writes.
        // NONE skips locking, so this and the other lazies must only be touched from the main
        // thread.
        intent.getString(Content.userId)
    }

    /**
     * 设备id
     */
    private val deviceId: String? by lazy(NONE) {
        intent.getString(Content.deviceId)
    }

    /**
     * 套餐类型
     */
    private val packageType: String? by lazy(NONE) {
        // When launched through start() without a packageType argument, this holds the default
        // from start(); getPackage sends it as the type filter.
        intent.getString(Content.packageType)
    }

    /**
     * 当前人信息
     */
    private var personInfoData: PersonInfoBean.DataBean? = null

    /**
     * 当前服务包装数据
     */
    private val packageData: MutableList<PayServiceBean.DataBean.OrderPackageListBean> by lazy(NONE) {
        // The adapter is built on this list, so both refer to the same package collection.
        ArrayList<PayServiceBean.DataBean.OrderPackageListBean>()
    }

    /**
     * 服务包适配器
     */
    private val servicePackageAdapter: ServicePackageAdapter by lazy(NONE) {
        // Created on first use, which is the first call to initialPackageRecyclerView or
        // checkSelectedPackage.
        ServicePackageAdapter(packageData)
    }

    /**
     * 图片处理类
     */
    private val options: RequestOptions by lazy(NONE) {
        // One drawable serves as both placeholder and error image, so a missing or failed head
        // image shows the default head.
        val placeholder =
            ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.mipmap.icon_defult_head_img)

        RequestOptions()
            .transform(
                CircleMarkTransformation(this)
            )
            .placeholder(placeholder)
            .error(placeholder)
    }

    /**
     * 微信支相关
     */
    lateinit var wxapi: IWXAPI

    //region 生命周期

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_purchase)

        // setInit belongs to BaseActivity; what it calls is defined there, but initView below must
        // run before any WeChat order, because it assigns the lateinit wxapi.
        setInit()
    }

    override fun setListener() {
        findViewById<ImageView?>(R.id.back)?.setOnClickListener { finish() }

        findViewById<AppCompatButton?>(R.id.btnPay)?.setOnClickListener {
            // AntiDoubleUtils filters rapid repeated taps on the button, so one press opens at
            // most one payment dialog.
            if (AntiDoubleUtils.isInvalidClick(it)) return@setOnClickListener
            selectPaymentMethod()
        }
    }

    //region class method

    /**
     * 选择支付方式
     */
    private fun selectPaymentMethod() {
        // The dialog only opens when a package is selected; otherwise checkSelectedPackage shows a
        // hint and the block never runs.
        checkSelectedPackage { orderPackageListBean ->
            NewPayServiceDialog(this).apply {
                setData(
                    orderPackageListBean.preferentialPrice,
                    orderPackageListBean.remark
                )
                // The listener index picks the method: 0 starts Alipay and 1 starts WeChat; any
                // other index does nothing. Each order method checks the selection again, so the
                // package sent is the one selected when the method is tapped.
                setListener { i ->
                    when (i) {
                        0 -> {
                            showShort(string(R.string.hint_ali))
                            createOrderByALiPay()
                        }

                        1 -> {
                            showShort(string(R.string.hint_wx))
                            createOrderByWXPay()
                        }
                    }
                }
            }.show()
        }
    }

    /**
     * 检测已选择的套餐
     */
    private fun checkSelectedPackage(block: (orderPackageListBean: PayServiceBean.DataBean.OrderPackageListBean) -> Unit) {
        val selectedPackage = servicePackageAdapter.getSelectedPackage()
        // Returning the block's Unit result ends the method early, so the "select a package" hint
        // shows only when nothing is selected.
        if (selectedPackage != null) return block.invoke(selectedPackage)

        showShort(string(R.string.please_select_package_title_hint))
    }
    //endregion

    //endregion

    //region Activity 实现方法

    override fun initImmersionBar() {
        super.initImmersionBar()

        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerText).setTextOrNull("我的服务有效期")

        // Must run before any WeChat order, because createOrderByWXPay uses the lateinit wxapi
        // assigned here.
        initialPayService()

        // 初始化服务包Recycler View
        initialPackageRecyclerView()

        // 获取我的信息
        getUserInfo()

        // 获取服务包
        getPackage()

        // 添加服务特色
        addServiceIntroductionView(
            findViewById<LinearLayoutCompat>(R.id.body),
            "服务特色",
            ServiceIntroduction.CONTENT_01
        )

        // 大数据报告服务说明
        addServiceIntroductionView(
            findViewById<LinearLayoutCompat>(R.id.body),
            string(R.string.big_data_explain_title),
            ServiceIntroduction.CONTENT_02
        )

        // 疾病风险筛查服务说明
        addServiceIntroductionView(
            findViewById<LinearLayoutCompat>(R.id.body),
            string(R.string.disease_screen_explain_title),
            ServiceIntroduction.CONTENT_03
        )

    }
    //endregion

    //region class method

    /**
     * 初始化支付服务
     */
    private fun initialPayService() {
        // Creates the WeChat API handle with signature checking turned off; registration with the
        // app id happens later, just before each payment request.
        wxapi = WXAPIFactory.createWXAPI(this, BuildConfig.WECHAT_APP_ID, false)
    }

    /**
     * 初始化服务包Recycler View
     */
    private fun initialPackageRecyclerView() {
        findViewById<RecyclerView?>(R.id.rvServicePackage)?.let { rv ->
            rv.adapter = servicePackageAdapter

            // Only the fourth argument is nonzero, so each package item gets size10 of margin on
            // one side.
            LinearMarginItemDecoration(
                0,
                0,
                0,
                size(R.dimen.size10),
                false
            ).let(rv::addItemDecoration)

        }
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        // userId may be null if the intent had no extra; the map still carries the key with a null
        // value.
        val params = hashMapOf<String, Any?>(
            Content.userId to userId,
            Content.AppId to Content.APPID
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.getUserInfo,
            params,
            object : MyGsonResponseHandler<PersonInfoBean>() {
                override fun onSuccess(statusCode: Int, response: PersonInfoBean) {
                    // A non-zero code clears personInfoData before the header redraws, so stale
                    // user data is not shown. A transport failure skips showUserInfo entirely and
                    // leaves the header as it was.
                    if (response.code == 0) {
                        // 成功获取用户信息
                        personInfoData = response.data
                    } else {
                        personInfoData = null
                        response.msg?.showShort()
                    }

                    showUserInfo()
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    error_msg.showShort()
                }
            })
    }

    /**
     * 格式化 服务到期时间
     */
    private fun formatExpireDate(
        tvExpireDate: TextView?,
        activity: ServicePurchaseActivity,
        validendday: String?
    ) {
        // A null or blank end day shows the null_text string. Otherwise DateSwitchUtils reformats
        // the value into the yyyy/MM/dd pattern inside the sentence.
        tvExpireDate?.text = if (validendday.isNullOrBlank()) {
            string(R.string.null_text)
        } else {
            "您的服务有效期截止至 ${
                DateSwitchUtils.getDetailDateTimeByCustom(
                    activity,
                    validendday,
                    "yyyy/MM/dd"
                )
            }"
        }
    }

    /**
     * 显示用户信息
     */
    private fun showUserInfo() {
        // A blank or missing headImg gives Glide a null model, which shows the default head image.
        // A relative path such as a.png becomes imgBaseUrl followed by a.png.
        Glide.with(this)
            .load(
                personInfoData?.headImg
                    ?.takeIf { it.isNotBlank() }
                    ?.let { BaseUrl.imgBaseUrl + it }
            )
            .apply(options)
            .into(findViewById<AppCompatImageView>(R.id.ivUserIcon))

        findViewById<AppCompatTextView>(R.id.tvUserName).setTextOrNull(personInfoData?.userName)

        formatExpireDate(findViewById<AppCompatTextView?>(R.id.tvExpireDate), this, personInfoData?.validendday)

    }

    /**
     * 获取服务包
     */
    private fun getPackage() {
        val params = hashMapOf<String, Any?>(
            Content.type to packageType
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.getOrderPackageList,
            params,
            object : MyGsonResponseHandler<PayServiceBean>() {
                override fun onSuccess(statusCode: Int, response: PayServiceBean) {
                    if (response.code == 0) {
                        // A success code with missing data passes null to setList, just as the
                        // error branch does. A transport failure leaves the list untouched.
                        servicePackageAdapter.setList(response.data?.orderPackageList)
                    } else {
                        servicePackageAdapter.setList(null)
                        response.msg?.showShort()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    error_msg.showShort()
                }
            })
    }

    /**
     * 微信下单
     */
    private fun createOrderByWXPay() {
        checkSelectedPackage {
            // Every path through the response handler calls dismissLoding, so the spinner never
            // outlives the request.
            showLoding()

            val params = hashMapOf<String, Any?>(
                Content.deviceId to deviceId,
                Content.userId to userId,
                Content.packageId to it.id,
                Content.currentUserId to GlobalApp.getInstance().userid,
                Content.type to ORDER_TYPE_DEVICE_SERVICE
            )

            MyOkHttp.get().postJsonD(
                BaseUrl.weChatUnifiedOrder,
                params,
                object : MyGsonResponseHandler<OrderBean>() {
                    override fun onSuccess(statusCode: Int, response: OrderBean) {
                        dismissLoding()

                        // Passes only when code is non-null, non-blank and exactly "0". A null
                        // code, "", or any other value falls through to the message toast.
                        if (response.code?.takeIf(String::isNotBlank)?.toString() == "0") {
                            response.data?.let {
                                // The order number is kept on the app-wide GlobalApp instance
                                // before the WeChat client is opened, because this activity keeps
                                // no reference to the order afterwards.
                                GlobalApp.getInstance().orderNum = it.order?.orderNum
                                // Registers the app id with the WeChat client immediately before
                                // sending. The PayReq fields come from the server's order data,
                                // except appId and packageValue, which are fixed here.
                                wxapi.registerApp(BuildConfig.WECHAT_APP_ID)

                                PayReq().apply {
                                    appId = BuildConfig.WECHAT_APP_ID
                                    partnerId = "YOUR_WECHAT_PARTNER_ID"
                                    prepayId = it.order?.weChatPrepayId
                                    packageValue = "Sign=WXPay"
                                    nonceStr = it.weChatnonceStr
                                    timeStamp = it.timeStamp
                                    sign = it.weChatSign
                                }.let(wxapi::sendReq)

                                // Returns from onSuccess so the message toast below only runs when
                                // the code check fails or data is null.
                                return
                            }
                        }

                        response.msg?.showShort()
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {
                        dismissLoding()
                        error_msg.showShort()
                    }
                })
        }

    }

    /**
     * 启动支付宝支付结果页面
     */
    private fun startALIPayResultPage(
        activity: ServicePurchaseActivity,
        map: MutableMap<String, String>,
        orderNum: String?
    ) {
        // Forwards the three Alipay result-map entries under their own key names, plus the order
        // number; a missing key puts a null extra.
        Intent(
            activity,
            AliPayEntryActivity::class.java
        ).apply {
            putExtra(
                "result",
                map["result"]
            )
            putExtra(
                "resultStatus",
                map["resultStatus"]
            )
            putExtra(
                "memo",
                map["memo"]
            )
            putExtra("orderNum", orderNum)
        }.let(activity::startActivity)

    }

    /**
     * doInBackground by alipay
     */
    private fun doInBackgroundByALIPay(
        activity: ServicePurchaseActivity,
        bean: OrderBean.DataBean
    ) {
        // payV2 blocks while the Alipay flow runs, so it is executed on an IO thread; onSuccess
        // then receives its map for the result page.
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<MutableMap<String, String>?>() {
            override fun doInBackground(): MutableMap<String, String> {
                return PayTask(activity)
                    .payV2(bean.aLiPayStr, true)
            }

            override fun onSuccess(result: MutableMap<String, String>?) {
                // A null or empty result map opens no result page, so the user stays on this
                // screen.
                if (result.isNullOrEmpty()) return
                startALIPayResultPage(activity, result, bean.order?.orderNum)
            }
        })
    }

    /**
     * 支付宝下单
     */
    private fun createOrderByALiPay() {
        checkSelectedPackage {
            showLoding()

            val params = hashMapOf<String, Any?>(
                Content.deviceId to deviceId,
                Content.userId to userId,
                Content.packageId to it.id,
                Content.currentUserId to GlobalApp.getInstance().userid,
                Content.type to ORDER_TYPE_DEVICE_SERVICE
            )
            MyOkHttp.get().postJsonD(
                BaseUrl.alipayUnifiedOrder,
                params,
                object : MyGsonResponseHandler<OrderBean>() {
                    override fun onSuccess(statusCode: Int, response: OrderBean) {
                        dismissLoding()

                        // Same success test as the WeChat branch: a non-blank code equal to "0"
                        // with non-null data starts the Alipay task, and every other reply shows
                        // the server message.
                        if (response.code?.takeIf(String::isNotBlank)?.toString() == "0") {
                            response.data?.let {
                                doInBackgroundByALIPay(this@ServicePurchaseActivity, it)
                                return
                            }
                        }

                        response.msg?.showShort()
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {
                        dismissLoding()
                        error_msg.showShort()
                    }
                })
        }
    }

    /**
     * 设置介绍Recycler View
     */
    private fun setIntroduceRecyclerView(view: RecyclerView, list: List<ServiceExplainBean>) {
        // Three columns of introduction items, with ITEM_SPACING pixels between them.
        GridLayoutManager(
            view.context,
            SPAN_COUNT
        ).let(view::setLayoutManager)

        GridSpacingItemDecoration(
            SPAN_COUNT,
            ITEM_SPACING,
            false
        ).let(view::addItemDecoration)

        view.adapter = ServiceExplainAdapter(view.context, list)

    }

    private fun addServiceIntroductionView(
        rootView: ViewGroup,
        title: String,
        introduces: List<ServiceExplainBean>
    ) {
        // Inflated with attachToRoot false, so the view gets layout params from rootView but is
        // only attached by the addView below, after its title and grid are set up.
        LayoutInflater.from(rootView.context).inflate(R.layout.layout_service_introduction, rootView, false).let {

            it.findViewById<TextView>(R.id.tvTitle).text = title

            setIntroduceRecyclerView(it.findViewById(R.id.rvIntroduction), introduces)

            rootView.addView(it)
        }
    }
    //endregion

    companion object {

        private const val SPAN_COUNT: Int = 3
        /**
         * Resolved once, when the companion object is first loaded, from the size20 dimension in
         * pixels.
         */
        private val ITEM_SPACING = ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size20)

        /**
         * 订单类型：设备服务
         */
        private const val ORDER_TYPE_DEVICE_SERVICE: String = "5"

        /**
         * 启动购买页面
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: FragmentActivity,
            userId: String?,
            deviceId: String?,
            packageType: String = "60000"
        ) {
            // JvmOverloads also gives Java callers an overload without packageType. The three
            // extras are stored under the same keys the lazy properties read back.
            SimpleIntent.createIntent(
                context,
                ServicePurchaseActivity::class.java,
                Content.userId to userId,
                Content.deviceId to deviceId,
                Content.packageType to packageType
            ).let(context::startActivity)
        }

    }

}
