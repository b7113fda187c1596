/*
 * Lets a user pick a paid service package for a device and pay for it with Alipay or WeChat. The
 * companion's start puts the user id, device id and package type into the Intent, and lazy
 * properties read them back on first use. When the view is set up, two independent requests fill
 * the screen: one loads the user header, the other fills the package list that
 * ServicePackageAdapter owns and from which the current selection is later read. Tapping pay opens
 * a dialog whose choice leads to one of two order paths. Each path posts an order to the server,
 * then either sends a WeChat PayReq or runs Alipay's PayTask on an IO thread and forwards its
 * result to AliPayEntryActivity.
 */
package com.welrevel.znzi.business.pay.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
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
import com.tsy.sdk.myutil.ToastUtils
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
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.itemDecoration.LinearMarginItemDecoration
import com.welrevel.znzi.view.transformation.CircleMarkTransformation
import com.welrevel.znzi.widget.NewPayServiceDialog
import com.welrevel.znzi.wxapi.AliPayEntryActivity

/**
 * The screen state is the package list held by the adapter, the fetched person data and the WeChat
 * API handle, which the order callbacks use after the user picks a payment method.
 */
class ServicePurchaseActivityForAI : BaseActivity() {
    companion object {
        /**
         * Used for both the grid's column count and its spacing decoration, so the two always
         * agree.
         */
        private const val SPAN_COUNT = 3
        private const val ORDER_TYPE_DEVICE_SERVICE = "5"

        /**
         * Resolved once, when the companion is first used, from ResourceCompat's resources rather
         * than from an activity.
         */
        private val ITEM_SPACING =
            ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size20)

        @JvmStatic
        @JvmOverloads
        fun start(
            context: FragmentActivity,
            userId: String?,
            deviceId: String?,
            packageType: String = "60000"
        ) {
            val intent = SimpleIntent.createIntent(
                context,
                ServicePurchaseActivityForAI::class.java,
                Content.userId to userId,
                Content.deviceId to deviceId,
                Content.packageType to packageType
            )
            context.startActivity(intent)
        }
    }

    /**
     * NONE skips locking, so the first read of each of these lazies must not race across threads.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) { IntentHelp.getString(intent, Content.userId) }

    private val deviceId by lazy(LazyThreadSafetyMode.NONE) { IntentHelp.getString(intent, Content.deviceId) }

    private val packageType by lazy(LazyThreadSafetyMode.NONE) { IntentHelp.getString(intent, Content.packageType) }

    /**
     * This list is passed to ServicePackageAdapter when the adapter is built, and the adapter
     * keeps it as its data.
     */
    private val packageData by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<PayServiceBean.DataBean.OrderPackageListBean>() }

    private val servicePackageAdapter by lazy(LazyThreadSafetyMode.NONE) { ServicePackageAdapter(packageData) }

    /**
     * Both the placeholder and the error image are the default head, so a missing or failed avatar
     * still shows a circle-transformed default.
     */
    private val options by lazy(LazyThreadSafetyMode.NONE) {
        val defaultHeadDrawable = ContextCompat.getDrawable(ResourceCompat.getAppContext(), R.mipmap.icon_defult_head_img)
        RequestOptions()
            .transform(CircleMarkTransformation(this))
            .placeholder(defaultHeadDrawable)
            .error(defaultHeadDrawable)
    }

    /**
     * Stays null until user info arrives with code 0 and is reset to null on any other code;
     * showUserInfo reads it null-safely.
     */
    private var personInfoData: PersonInfoBean.DataBean? = null

    /**
     * Assigned in initialPayService during initView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wxapi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_purchase_for_ai)
        setInit()
    }

    /**
     * The pay button goes through AntiDoubleUtils.isInvalidClick so that rapid repeat taps do not
     * open several payment dialogs.
     */
    override fun setListener() {
        findViewById<ImageView?>(R.id.back)?.setOnClickListener {
            finish()
        }
        findViewById<TextView?>(R.id.btnPay)?.setOnClickListener {
            if (!AntiDoubleUtils.isInvalidClick(it)) {
                selectPaymentMethod()
            }
        }
    }

    /**
     * Opens the dialog only if a package is selected, showing its preferential price and remark.
     * Dialog choice 0 goes to Alipay, 1 goes to WeChat, and any other value does nothing. Each
     * order path calls checkSelectedPackage again, so it uses whatever package is selected at the
     * moment the user taps, not the one captured here.
     */
    private fun selectPaymentMethod() {
        checkSelectedPackage { selectedPackage ->
            val newPayServiceDialog = NewPayServiceDialog(this).apply {
                setData(selectedPackage.preferentialPrice, selectedPackage.remark)
                setListener {
                    when (it) {
                        0 -> {
                            // 支付宝支付
                            ToastUtils.showShort(
                                ResourceCompat.getAppContext(),
                                ResourceCompat.getResources().getString(R.string.hint_ali)
                            )
                            createOrderByALiPay()
                        }

                        1 -> {
                            // 微信支付
                            ToastUtils.showShort(
                                ResourceCompat.getAppContext(),
                                ResourceCompat.getResources().getString(R.string.hint_wx)
                            )
                            createOrderByWXPay()
                        }
                    }
                }
            }
            newPayServiceDialog.show()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar?>(R.id.toolbar)).init()
    }

    /**
     * The WeChat handle is created before either request starts. The user info and package
     * requests run in parallel, so whichever answers first is drawn first.
     */
    override fun initView() {
        findViewById<ScrollTextView?>(R.id.centerText)?.setTextOrNull("服务有效期")
        initialPayService()
        initialPackageRecyclerView()
        getUserInfo()
        getPackage()
        addDistinguishedServiceView(findViewById(R.id.body), "尊享服务", ServiceIntroduction.CONTENT_01)
    }

    private fun initialPayService() {
        // The third argument of createWXAPI turns off signature checking.
        wxapi = WXAPIFactory.createWXAPI(this, "your_wechat_app_id", false)
    }

    private fun initialPackageRecyclerView() {
        findViewById<RecyclerView?>(R.id.rvServicePackage)?.apply {
            adapter = servicePackageAdapter
            addItemDecoration(LinearMarginItemDecoration(
                0,
                0,
                0,
                ResourceCompat.getResources()
                    .getDimensionPixelOffset(R.dimen.size10),
                false
            ))
        }
    }

    /**
     * On code 0 the response data is kept; on any other code the data is cleared and the server
     * message is shown. showUserInfo runs in both cases, so the header is redrawn either way. On a
     * network failure only a toast appears and the header keeps its old contents.
     */
    private fun getUserInfo() {
        val map = hashMapOf<String?, Any?>()
        map[Content.userId] = userId
        map[Content.AppId] = Content.APPID
        MyOkHttp.get().postJsonD(BaseUrl.getUserInfo, map,
            object : MyGsonResponseHandler<PersonInfoBean>() {
                override fun onSuccess(statusCode: Int, response: PersonInfoBean) {
                    personInfoData = if (response.code == 0) {
                        response.data
                    } else {
                        null.also {
                            response.msg?.let {
                                ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                            }
                        }
                    }
                    showUserInfo()
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                }
            })
    }

    /**
     * A blank or null date shows null_text. Otherwise the dashes are removed and six zeros are
     * appended, so a yyyy-MM-dd day becomes a yyyyMMddHHmmss timestamp at midnight. That value is
     * reformatted as yyyy/MM/dd and followed by " 到期". Because the receiver is nullable, a missing
     * view makes this a no-op.
     */
    private fun TextView?.formatExpireDate(context: Context, expireDate: String?) {
        this?.text = if (expireDate.isNullOrBlank()) {
            ResourceCompat.getResources().getString(R.string.null_text)
        } else {
            DateSwitchUtils.getDetailDateTimeByCustom(
                context,
                "${expireDate.replace("-", "")}000000",
                "yyyy/MM/dd"
            ) + " 到期"
        }
    }

    /**
     * A blank or absent headImg yields a null model, so Glide falls back to the default head from
     * options; a non-blank one is prefixed with imgBaseUrl.
     */
    @SuppressLint("SetTextI18n")
    private fun showUserInfo() {
        Glide.with(this)
            .load(
                personInfoData?.headImg?.takeIf { !it.isNullOrBlank() }
                    ?.let { BaseUrl.imgBaseUrl + it })
            .apply(options).into(findViewById<AppCompatImageView>(R.id.ivUserIcon))
        findViewById<AppCompatTextView?>(R.id.tvUserName)?.setTextOrNull(personInfoData?.userName)
        findViewById<TextView?>(R.id.tvExpireDate).formatExpireDate(this, personInfoData?.aiendday)
    }

    /**
     * Sends the package type from the Intent along with the platform. On a non-zero code the list
     * is set to null so stale packages disappear; on a network failure the list is left as it was.
     */
    private fun getPackage() {
        val map = hashMapOf<String?, Any?>()
        map[Content.type] = packageType
        map["platform"] = "android"
        MyOkHttp.get().postJsonD(BaseUrl.getOrderPackageList, map,
            object : MyGsonResponseHandler<PayServiceBean>() {
                override fun onSuccess(statusCode: Int, response: PayServiceBean) {
                    if (response.code == 0) {
                        servicePackageAdapter.setList(response.data?.orderPackageList)
                    } else {
                        servicePackageAdapter.setList(null)
                        response.msg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                }
            })
    }

    /**
     * The loading indicator shown here is dismissed in both callbacks. The request carries the
     * device, the target user, the chosen package id, the logged-in user and
     * ORDER_TYPE_DEVICE_SERVICE as the type.
     */
    private fun createOrderByWXPay() {
        checkSelectedPackage { selectedPackage ->
            showLoding()
            val map = hashMapOf<String?, Any?>()
            map[Content.deviceId] = deviceId
            map[Content.userId] = userId
            map[Content.packageId] = selectedPackage.id
            map[Content.currentUserId] = GlobalApp.getInstance().userid
            map[Content.type] = ORDER_TYPE_DEVICE_SERVICE
            MyOkHttp.get().postJsonD(BaseUrl.weChatUnifiedOrderForAi, map,
                object : MyGsonResponseHandler<OrderBean>() {
                    override fun onSuccess(statusCode: Int, response: OrderBean) {
                        dismissLoding()
                        // code is a String here, so a null code, a blank code or a code such as
                        // "1" all give null; only "0" keeps the response.
                        val orderBean = if (response.code.isNullOrBlank() || response.code != "0") null else response
                        val bean = orderBean?.data
                        if (bean == null) {
                            response.msg?.let {
                                ToastUtils.showShort(
                                    ResourceCompat.getAppContext(),
                                    it
                                )
                            }
                            return
                        }

                        // The order number is kept on GlobalApp, so it outlives this screen after
                        // control passes to WeChat.
                        GlobalApp.getInstance().orderNum = bean.order?.orderNum //保存订单Num在全局里面
                        wxapi.registerApp("your_wechat_app_id") //微信支付注册APPID

                        //拉起微信支付
                        val req = PayReq().apply {
                            appId = "your_wechat_app_id"
                            partnerId = "your_wechat_partner_id" //商户号
                            prepayId = bean.order?.weChatPrepayId  //通过统一下单操作拿到一次有效的prepayid
                            packageValue = "Sign=WXPay"
                            nonceStr = bean.weChatnonceStr //通过统一下单操作拿到该订单的随机值nonceStr
                            timeStamp = bean.timeStamp //时间戳，格式是字符串
                            sign = bean.weChatSign //通过统一下单操作拿到该订单的签名sign
                        }
                        // sendReq hands control to the WeChat app; this activity receives no
                        // payment result here.
                        wxapi.sendReq(req)
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {
                        dismissLoding()
                        ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                    }
                })
        }
    }

    /**
     * Copies the result, resultStatus and memo entries of the Alipay result map, plus the order
     * number, into extras. A key missing from the map becomes a null extra.
     */
    private fun startALIPayResultPage(context: Context, res: Map<String?, String?>, orderID: String?) {
        val intent = Intent(context, AliPayEntryActivity::class.java).apply {
            putExtra("result", res["result"])
            putExtra("resultStatus", res["resultStatus"])
            putExtra("memo", res["memo"])
            putExtra("orderNum", orderID)
        }
        context.startActivity(intent)
    }


    // 将 ALiPay 执行方法移动到后台线程执行
    private fun doInBackgroundByALIPay(context: Context, orderBean: OrderBean.DataBean) {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Map<String?, String?>>() {
            override fun doInBackground(): Map<String?, String?> {
                return PayTask(this@ServicePurchaseActivityForAI).payV2(orderBean.getaLiPayStr(), true)
            }

            override fun onSuccess(result: Map<String?, String?>?) {
                if (result.isNullOrEmpty()) {
                    return
                }
                startALIPayResultPage(context, result, orderBean.getOrder()?.orderNum)
            }
        })
    }

    /**
     * Builds the same parameters as the WeChat path but posts them to the Alipay order endpoint. A
     * valid response's data carries the signed order string that payV2 consumes.
     */
    private fun createOrderByALiPay() {
        checkSelectedPackage { selectedPackage ->
            showLoding()
            val map = hashMapOf<String?, Any?>()
            map[Content.deviceId] = deviceId
            map[Content.userId] = userId
            map[Content.packageId] = selectedPackage.id
            map[Content.currentUserId] = GlobalApp.getInstance().userid
            map[Content.type] = ORDER_TYPE_DEVICE_SERVICE
            MyOkHttp.get().postJsonD(BaseUrl.alipayUnifiedOrderForAi, map,
                object : MyGsonResponseHandler<OrderBean>() {
                    override fun onSuccess(statusCode: Int, response: OrderBean) {
                        dismissLoding()
                        // 方案：code为空直接判断code == 0 会报错
                        //     1.code 为空不进行判断
                        //     2.将orderBean设置为null
                        val orderBean = if (response.code.isNullOrBlank() || response.code != "0") null else response
                        // Only a response with code "0" and non-null data goes on to payment;
                        // anything else shows the server message, if there is one, and stops.
                        val data = orderBean?.data
                        if (data == null) {
                            response.msg?.let {
                                ToastUtils.showShort(
                                    ResourceCompat.getAppContext(),
                                    it
                                )
                            }
                            return
                        }

                        // 将 ALiPay 执行方法移动到后台线程执行
                        doInBackgroundByALIPay(this@ServicePurchaseActivityForAI, data)
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {
                        dismissLoding()
                        ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                    }
                })
        }
    }

    /**
     * block runs only when the adapter reports a selection. Since block returns Unit, the let
     * result is never null, so the toast after ?: fires only when nothing is selected.
     */
    private fun checkSelectedPackage(block: (PayServiceBean.DataBean.OrderPackageListBean) -> Unit) {
        servicePackageAdapter.getSelectedPackage()?.let {
            block(it)
        } ?: ToastUtils.showShort(
            ResourceCompat.getAppContext(),
            ResourceCompat.getResources().getString(R.string.please_select_package_title_hint)
        )
    }

    /**
     * Each call adds a new GridSpacingItemDecoration, so calling it twice on the same RecyclerView
     * would stack the spacing. includeEdge = false leaves the outer edges without spacing.
     */
    private fun setIntroduceRecyclerView(recyclerView: RecyclerView, data: List<ServiceExplainBean>) {
        recyclerView.apply {
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, ITEM_SPACING, includeEdge = false))
            adapter = ServiceExplainAdapter(context, data)
        }
    }


    /**
     * The view is inflated with attachToRoot false so that it picks up rootView's layout params,
     * then added exactly once through addView.
     */
    private fun addServiceIntroductionView(rootView: ViewGroup, title: String, introduces: List<ServiceExplainBean>) {
        LayoutInflater.from(rootView.context).inflate(R.layout.layout_service_introduction, rootView, false).apply {
            val titleView = findViewById<TextView>(R.id.tvTitle)
            titleView.text = title
            val contentRecyclerView = findViewById<RecyclerView>(R.id.rvIntroduction)
            setIntroduceRecyclerView(contentRecyclerView, introduces)
            rootView.addView(this)
        }
    }

    /**
     * Uses the same inflate-then-add pattern; the banner image is a local mipmap loaded through
     * Glide with the root view's context.
     */
    private fun addDistinguishedServiceView(rootView: ViewGroup, title: String, introduces: List<ServiceExplainBean>) {
        LayoutInflater.from(rootView.context).inflate(R.layout.layout_distinguished_service, rootView, false).apply {
            val titleView = findViewById<TextView>(R.id.tvTitle)
            titleView.text = title
            Glide.with(rootView.context).load(R.mipmap.icon_distinguished_service).into(findViewById<ImageView>(R.id.iv))
            rootView.addView(this)
        }
    }
}
