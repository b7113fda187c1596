/*
 * Shows one abnormal-advice record whose ID comes from the launching intent. It fetches the
 * record, renders it, then fetches health labels for that record's user. Driver-role users with
 * operate permission can confirm a pending record by opening DriverSignActivity. The result comes
 * back as an EventBus message and is uploaded; a refresh event is then posted and the page closes.
 * The loaded record is kept in adviceInfoData, and the label request and the upload both read from
 * it, so the record must be loaded first.
 */
package com.welrevel.znzi.business.bussafe.view

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.HttpResult
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.Home.bean.HealthyRecordBean
import com.welrevel.znzi.business.bussafe.adapter.AbnormalAdviceStatusAdapter
import com.welrevel.znzi.business.bussafe.bean.AbnormalAdviceInfoBean
import com.welrevel.znzi.business.bussafe.bean.AbnormalAdviceStatusData
import com.welrevel.znzi.business.bussafe.bean.HealthLableBean
import com.welrevel.znzi.business.bussafe.bean.UserSuggestList
import com.welrevel.znzi.business.bussafe.help.checkAdviceDevice
import com.welrevel.znzi.business.bussafe.help.formatHealthLabelTrend
import com.welrevel.znzi.business.bussafe.help.setAdviceConfirmStatusLabel
import com.welrevel.znzi.business.bussafe.help.setDriverBasicInfo
import com.welrevel.znzi.business.bussafe.help.setDriverOverviewInfo
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.GlideHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import kotlin.LazyThreadSafetyMode
import kotlinx.android.synthetic.main.activity_abnormal_advice_details.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//异常干预详情页
class AbnormalAdviceDetailsActivity : BaseActivity() {

    companion object {
        /**
         * Passes the ID and role flag as intent extras; the role defaults to false, so callers
         * that omit it get the non-driver layout with personal info shown and no confirm button.
         */
        fun start(context: FragmentActivity, abnormalAdviceId: String, isDriverRole:Boolean = false) {
            val intent = SimpleIntent.createIntent(
                context = context,
                target = AbnormalAdviceDetailsActivity::class.java,
                "abnormalAdviceId" to abnormalAdviceId,
                "isDriverRole" to isDriverRole
            )
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until an info response with code "0" arrives; the health-label request takes
     * userId from it and the upload takes recordDate from it.
     */
    private var adviceInfoData: AbnormalAdviceInfoBean.DataBean? = null

    /**
     * Backing list handed to the status adapter at creation.
     */
    private val data: MutableList<AbnormalAdviceStatusData> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList()
    }

    /**
     * Item clicks only log the position; the list has no other interaction.
     */
    private val statusAdapter: AbnormalAdviceStatusAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AbnormalAdviceStatusAdapter(data).apply {
            setOnItemClickListener { _, _, position ->
                LogUtil.d(msg = "Click item pos: $position")
            }
        }
    }

    /**
     * Inflated with rvStatus as root and context, so it is null if rvStatus is missing, and then
     * no empty view is set; the image and text are filled only if their views exist in the layout.
     */
    private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            rvStatus?.context,
            rvStatus,
            R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView?>(R.id.iv_empty)?.let { image ->
                GlideHelp.load(
                    image,
                    ContextCompat.getDrawable(
                        ResourceCompat.getAppContext(),
                        R.drawable.icon_no_device_new
                    )
                )
            }
            findViewById<TextView?>(R.id.empty_tip_tv)?.apply {
                text = ResourceCompat.getResources().getString(R.string.current_no_data)
            }
        }
    }

    /**
     * A null intent or missing extra yields "", which onCreate treats as invalid.
     */
    private val abnormalAdviceId: String by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getString("abnormalAdviceId") ?: ""
    }
    /**
     * A null intent or missing extra falls back to the non-driver role.
     */
    private val isDriverRole: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getBooleanExtra("isDriverRole",false) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_abnormal_advice_details)

        // Returning before registration and setInit means no request is sent and no event can
        // arrive for an unusable ID.
        if(abnormalAdviceId.isEmpty()) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "异常干预ID异常，请退出刷新重试...")
            finish()
            return
        }
        // Registration must happen before the user can open the signing page, or its result would
        // be missed.
        EventBus.getDefault().register(this)
        setInit()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles only messages tagged "abnormal", the same tag the confirm button passes to
     * DriverSignActivity. valueType 1 maps to "1" and 2 maps to "2", matching the confirmType
     * labels shown for signed records (1 for signature, 2 for face recognition). Any other value
     * is still uploaded, with an empty type; for example, valueType 2 uploads with type "2".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceive(msg: DriverSignActivity.MessageIdentify) {
        if (msg.requestFlag == "abnormal") {
            val signType = when (msg.valueType) {
                1 -> "1"
                2 -> "2"
                else -> ""
            }
            upLoadInfo(msg.value, signType)
        }
    }

    /**
     * Sets the fixed page title; the record date is written later into centerTextBottom.
     */
    override fun initData() {
        centerTextTop?.text = "异常干预"
    }

    /**
     * The list is attached before the request starts, so the adapter and empty view are in place
     * when results arrive.
     */
    override fun initView() {
        initialList()
        requestAdviceInfoData()
    }

    private fun initialList() {
        rvStatus?.apply {
            layoutManager = LinearLayoutManager(this@AbnormalAdviceDetailsActivity)
            addItemDecoration(LineItemDecoration(this@AbnormalAdviceDetailsActivity, LinearLayoutManager.VERTICAL))
            adapter = statusAdapter
            emptyView?.let {
                statusAdapter.setEmptyView(it)
            }
        }
    }

    /**
     * Applies the immersion bar to the toolbar so the title bar sits below the status bar.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(toolbar).init()
    }

    override fun setListener() {
        back?.setOnClickListener {
            finish()
        }
        // The signing result does not return here but through onEventReceive.
        btnConfirmAdvice?.setOnClickListener {
            // 跳转司机端签名Activity
            DriverSignActivity.startActivity(this, "abnormal")
        }
    }
    /**
     * The loading dialog is dismissed on both success and failure; on failure only a non-null
     * message is toasted.
     */
    private fun requestAdviceInfoData() {
        showLoding()
        val params = hashMapOf("abnormalAdviceId" to abnormalAdviceId)
        MyOkHttp.get().postJsonD(
            BaseUrl.getAbnormalAdviceById,
            params,
            object : MyGsonResponseHandler<AbnormalAdviceInfoBean>() {
                override fun onSuccess(statusCode: Int, response: AbnormalAdviceInfoBean) {
                    dismissLoding()
                    handleAdviceInfoResponseData(response)
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    error_msg?.apply {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), this)
                    }
                }
            })
    }
    /**
     * Only a response whose code is exactly "0" is stored and rendered. The health-label request
     * is chained here because it needs the userId from the record just stored.
     */
    private fun handleAdviceInfoResponseData(response: AbnormalAdviceInfoBean) {
        response.handleResponse({ !it.code.isNullOrBlank() && it.code == "0" }, success = {
            adviceInfoData = it.data
            showInfoDataToView()
            // 获取健康标签
            requestHealthLableData()
        })
    }

    /**
     * Does nothing while no record is loaded.
     */
    private fun showInfoDataToView() {
        adviceInfoData?.run {
            // 是否为待确认状态
            val isSigned = "1" == adviceStatus
            if (isDriverRole) {
                llPersonInfoRely?.isVisible = false
                //有操作权限且待确认时显示确认按钮
                if(isSigned && GlobalApp.getInstance().getIsHaveOperatePermission()) {
                    btnConfirmAdvice?.isVisible = true
                }else {
                    btnConfirmAdvice?.isVisible = false
                }

            } else {
                //非司机角色 显示人员信息
                llPersonInfoRely?.isVisible = true
                // Non-driver viewers never get the confirm button.
                btnConfirmAdvice?.isVisible = false
            }

            //记录日期
            centerTextBottom?.text = DateSwitchUtils.getStandardDateByLong(
                ResourceCompat.getAppContext(),
                recordDate.maybeEmpty(),
                DateSwitchType.LONG
            )

            // officeName is passed as the bus number shown in the overview line.
            tvDriverOverviewInfo.setDriverOverviewInfo(
                name = userName.maybeEmpty(),
                busNumber = officeName.maybeEmpty(),
                phoneNumber = userPhone.maybeEmpty()
            )

            tvDriverBasicInfo.setDriverBasicInfo(
                gender = userSex.maybeEmpty(),
                age = userAge.maybeEmpty(),
                height = userHeight.maybeEmpty(),
                weight = userWeight.maybeEmpty(),
                bmi = bmi.maybeEmpty()
            )

            //干预内容
            tvAdviceDesc?.text = adviceContent.maybeEmpty()

            // 干预人员
            tvAdviceAdminName?.text = adviceName.maybeEmpty()

            // 设备状态列表
            statusAdapter.setList(busAbnormalDataList.checkAdviceDevice(adviceApp))

            // 确认状态
            ivAdviceConfirmStatus.setAdviceConfirmStatusLabel(adviceStatus)

            // 签署人信息
            if ("2" == adviceStatus) {
                // The signer block appears only for status "2"; the date uses the yyyy.MM.dd
                // pattern.
                llSignInfo?.isVisible = true
                //签署时间
                tvSignTime?.text = DateSwitchUtils.getDetailDateTimeByCustom(
                    ResourceCompat.getAppContext(),
                    signatureTime,
                    "yyyy.MM.dd",
                    DateSwitchType.TIME_SHORT
                )

                // Maps the same codes that onEventReceive sends as type back to labels; any other
                // value shows as unknown.
                tvSignType?.text = when (confirmType) {
                    "1" -> "已签字确认"
                    "2" -> "已面部识别确认"
                    else -> "未知状态"
                }
            } else {
                // Hides stale signer info for any status other than "2".
                llSignInfo?.isVisible = false
            }
        }
    }
    /**
     * The page closes only after the server accepts the upload; on failure it stays open so the
     * user can sign again.
     */
    private fun upLoadInfo(value: String, type: String) {
        uploadImage(value, type){
            // 通知列表刷新并关闭页面
            EventBus.getDefault().post(DriverDailyAdviceFragment.MessageRefresh())
            finish()
        }
    }
    /**
     * The date comes from the loaded record and may be null if the record never loaded. dailyId is
     * always empty here, adviceType is fixed at "1", isApp at "0". abnormalId carries this page's
     * ID.
     */
    private fun uploadImage(img: String, type: String, onSuccess: () -> Unit) {

        showLoding()
        val params = hashMapOf("userId" to GlobalApp.getInstance().getUserid(),
            "date" to  adviceInfoData?.recordDate,
            "type" to type,
            "image" to img,
            "dailyId" to "",
            "abnormalId" to abnormalAdviceId,
            "adviceType" to "1",
            "isApp" to "0"
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.signatureAdvice,
            params,
            object : MyGsonResponseHandler<HttpResult<Unit>>() {
                override fun onSuccess(statusCode: Int, response: HttpResult<Unit>) {
                    dismissLoding()
                    // onSuccess runs only for code "0"; any other code toasts the server message
                    // and keeps the page open.
                    if (response.code == "0") {
                        Toast.makeText(this@AbnormalAdviceDetailsActivity, "保存成功", Toast.LENGTH_SHORT).show()
                        onSuccess()
                    } else {
                        Toast.makeText(this@AbnormalAdviceDetailsActivity, response.msg, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    // Transport failures toast error_msg as given, even when it is null.
                    Toast.makeText(this@AbnormalAdviceDetailsActivity, error_msg, Toast.LENGTH_SHORT).show()
                }
            }
        )
    }


    /**
     * Uses a separate loading dialog from the info request, since it starts only after that
     * request has succeeded.
     */
    private fun requestHealthLableData() {
        showLoding()
        val params = hashMapOf(Content.userId to adviceInfoData?.userId)
        MyOkHttp.get().postJsonD(BaseUrl.getHealthLable, params, object : MyGsonResponseHandler<HealthLableBean>() {
            override fun onSuccess(statusCode: Int, response: HealthLableBean) {
                dismissLoding()
                handleHealthLableResponseData(response)
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                dismissLoding()
                error_msg?.apply {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), this)

                }
            }
        })
    }

    /**
     * The label area depends on data being non-empty. Each archive link is shown only when its URL
     * is non-empty, and clicking it opens the URL in WebViewActivity under a fixed title. All
     * three are hidden when their field is empty or null.
     */
    private fun handleHealthLableResponseData(response: HealthLableBean) {
        response.handleResponse({ !it.code.isNullOrBlank() && it.code == "0" }, success = {
            if (response.data.isNullOrEmpty()) {
                healthLable.isVisible = false
            } else {
                healthLable.isVisible = true
                showHealthLableToView(response)
            }
            // 健康画像
            if (response.healthPortraitUrl?.isNotEmpty() == true) {
                tvHealthRecord.isVisible = true
                tvHealthRecord.setOnClickListener {
                    WebViewActivity.startWeb(
                        this,
                        "健康画像",
                        response.healthPortraitUrl
                    )
                }
            } else {
                tvHealthRecord.isVisible = false
            }

            // 个人职业档案
            if (response.occArchivesUrl?.isNotEmpty() == true) {
                tvPersonalFiles.isVisible = true

                tvPersonalFiles.setOnClickListener {
                    WebViewActivity.startWeb(
                        this,
                        "个人职业档案",
                        response.occArchivesUrl
                    )
                }
            } else {
                tvPersonalFiles.isVisible = false
            }
        })
    }

    /**
     * Tags are built from userSuggestList, one TextView per item, while visibility was decided by
     * data in the caller.
     */
    fun showHealthLableToView(bean: HealthLableBean) {
        flowLayout.adapter = object : TagAdapter<UserSuggestList>(bean.userSuggestList) {

            override fun getView(parent: FlowLayout, position: Int, t: UserSuggestList?): View {
                // Each colour pair holds the background first and the text/border colour second.
                // first() requires dangerColors to be non-empty.
                val dangerColors = UserSuggestList.dangerColors
                var defaultColor = dangerColors.values.first().second
                var backGroundColor = dangerColors.values.first().first
                // When HealthyRecordBean's map has key "1", its pair replaces the defaults. Every
                // tag therefore gets the same colours whatever its trend.
                HealthyRecordBean.DataBean.dangerColors["1"]?.let {
                    defaultColor = it.second
                    backGroundColor = it.first
                }
                val textView = TextView(this@AbnormalAdviceDetailsActivity)
                // A null item still produces a styled but empty tag.
                t?.apply {
                    textView.formatHealthLabelTrend(suggestTrend, suggestValue)
                }
                // getDimension already returns pixels, so the size is applied in px to avoid
                // scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.size12))
                val paddingBig = resources.getDimensionPixelSize(R.dimen.size12)
                val paddingSmall = resources.getDimensionPixelSize(R.dimen.size3)
                textView.setPadding(paddingBig, paddingSmall, paddingBig, paddingSmall)

                // Rounded rectangle filled with the background colour and outlined in the text
                // colour, so border and text match.
                val drawable = GradientDrawable()
                textView.setTextColor(defaultColor)
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setColor(backGroundColor)
                drawable.cornerRadius = resources.getDimension(R.dimen.size14)
                drawable.setStroke(resources.getDimensionPixelSize(R.dimen.size1), defaultColor)
                textView.background = drawable

                return textView
            }
        }
    }


}
