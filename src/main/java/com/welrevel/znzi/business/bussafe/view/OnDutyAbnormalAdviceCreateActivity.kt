/*
 * Shows a screen where the signed-in user writes an intervention for one abnormal-advice record
 * and submits it. onCreate closes the screen when the record id is empty and otherwise calls
 * setInit. initView starts the first request, and its success fills the header, driver info,
 * status tags, default content and template list, then starts a second request for health labels
 * and links. The template list is shared state: it is read by the drop-down choose window, which
 * writes the picked template into the content editor. Submitting sends the editor text with the
 * driver id taken from the loaded record, so it only proceeds after the first request has
 * succeeded.
 */
package com.welrevel.znzi.business.bussafe.view

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.Home.bean.HealthyRecordBean
import com.welrevel.znzi.business.bussafe.bean.AbnormalAdviceInfoBean
import com.welrevel.znzi.business.bussafe.bean.AdviceTemplateData
import com.welrevel.znzi.business.bussafe.bean.HealthLableBean
import com.welrevel.znzi.business.bussafe.bean.UserSuggestList
import com.welrevel.znzi.business.bussafe.help.checkUncollected
import com.welrevel.znzi.business.bussafe.help.formatHealthLabelTrend
import com.welrevel.znzi.business.bussafe.help.handleChooseTemplateResult
import com.welrevel.znzi.business.bussafe.help.notifyRefreshWithAbnormalAdvice
import com.welrevel.znzi.business.bussafe.help.setDriverBasicInfo
import com.welrevel.znzi.business.bussafe.help.setDriverOverviewInfo
import com.welrevel.znzi.business.bussafe.help.setTagDataWithAbnormalStatus
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.checkContentLineBreaksAndSpaces
import com.welrevel.znzi.utils.ktx.finishForResult
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.view.ScrollEditTextView
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.widget.choosewindow.ChooseWindowGroup
import com.welrevel.znzi.widget.choosewindow.GroupChooseWindow

import org.json.JSONObject

/**
 * 值班异常干预
 */
class OnDutyAbnormalAdviceCreateActivity : BaseActivity() {
    /**
     * Id of the signed-in user from GlobalApp, sent as adviceUserId when submitting.
     * LazyThreadSafetyMode.NONE skips synchronization, and every read shown here happens on the UI
     * callbacks.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) { GlobalApp.getInstance().userid }
    /**
     * Record id read from the launch intent under the key that start() writes. onCreate checks it
     * before any request is sent.
     */
    private val abnormalAdviceId by lazy(LazyThreadSafetyMode.NONE) {
        intent.getString("abnormalAdviceId")
    }

    //    驾驶员数据
    private var adviceInfoData: AbnormalAdviceInfoBean.DataBean? = null
    /**
     * The same list instance is passed to chooseTemplateWindow, and updateAdviceTemplate refills
     * it in place rather than assigning a new list.
     */
    private val templateGroupData: MutableList<ChooseWindowGroup> by lazy(LazyThreadSafetyMode.NONE) { mutableListOf() }
    /**
     * Built on first access, which happens from a header click, so the width of rlChooseHeader is
     * read once the view is on screen. The onGet callback hands the chosen bean, the chosen-title
     * view and the content editor to handleChooseTemplateResult.
     */
    private val chooseTemplateWindow by lazy(LazyThreadSafetyMode.NONE) {
        GroupChooseWindow(
            this,
            findViewById<RelativeLayout>(R.id.rlChooseHeader).width,
            templateGroupData,
            onGet = { bean ->
                handleChooseTemplateResult(
                    findViewById<ScrollTextView>(R.id.tvChooseContent),
                    findViewById<ScrollEditTextView>(R.id.etAdviceContent),
                    bean
                )
            }
        )

    }

    /**
     * Entry point for other screens: only the record id is passed, and everything else is loaded
     * by this activity.
     */
    companion object {
        /**
         * 启动该 activity
         */
        fun start(context: androidx.fragment.app.FragmentActivity, abnormalAdviceId: String) {
            // The id travels as an intent extra under "abnormalAdviceId", the key the lazy
            // abnormalAdviceId property reads back.
            context.startActivity(
                SimpleIntent.createIntent(
                    context, OnDutyAbnormalAdviceCreateActivity::class.java,
                    "abnormalAdviceId" to abnormalAdviceId
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_duty_abnormal_advice_create)
        // An empty id shows a toast and finishes the screen. The return skips setInit, so no
        // request is sent with an empty id.
        if (abnormalAdviceId.isEmpty()) {
            ToastUtils.showShort(getAppContext(), "异常叮嘱ID异常，请退出刷新重试...")
            finish()
            return
        }
        setInit()
    }

    /**
     * Sets the title and makes the right-hand text a visible "提交" button, then starts loading the
     * record.
     */
    override fun initView() {
//        设置标题
        findViewById<ScrollTextView>(R.id.centerTextTop)?.apply {
            text = "异常干预"
        }
//        设置右边标题
        findViewById<TextView>(R.id.tvRightText)?.apply {
            visibility = View.VISIBLE
            text = "提交"
        }
//        请求驾驶员数据
        requestAdviceInfoData()
    }

    override fun setListener() {
//        返回
        findViewById<ImageView>(R.id.back)?.apply {
            setOnClickListener { finish() }
        }
//        提交按钮
        findViewById<TextView>(R.id.tvRightText)?.apply {
            // The submit button does its own checks in requestCreateAdvice, so tapping it before
            // data arrives only shows a toast.
            setOnClickListener { requestCreateAdvice() }
        }
//        选择模版内容
        findViewById<RelativeLayout>(R.id.rlChooseHeader)?.apply {
            // Opening the template list is refused by showChooseTemplateWindow while
            // templateGroupData is empty.
            setOnClickListener { showChooseTemplateWindow() }
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.run {
            titleBar(findViewById<Toolbar>(R.id.toolbar))
            init()
        }
    }

    /**
     * Shows the loading dialog and posts the record id. Both callbacks dismiss the dialog before
     * anything else.
     */
    private fun requestAdviceInfoData() {
        showLoding()
        val jsonMap = hashMapOf(
            "abnormalAdviceId" to abnormalAdviceId
        )

        MyOkHttp.get()
            .postJsonD(BaseUrl.getAbnormalAdviceById,
                jsonMap,
                object : MyGsonResponseHandler<AbnormalAdviceInfoBean>() {
                    override fun onSuccess(statusCode: Int, response: AbnormalAdviceInfoBean) {
                        dismissLoding()
                        // A successful HTTP result can still carry a business error code, which
                        // the handler checks.
                        handleAdviceInfoResponseData(response)
                    }

                    override fun onFailure(statusCode: Int, error_msg: String?) {
                        dismissLoding()
                        error_msg?.run {
                            ToastUtils.showShort(getAppContext(), this)
                        }
                    }
                })
    }

    /**
     * Success requires code to be exactly "0"; for example, code "1" or a blank code goes to
     * errorOrNull instead. The health-label request is chained inside success because it needs the
     * userId of the record just stored.
     */
    private fun handleAdviceInfoResponseData(adviceInfoBean: AbnormalAdviceInfoBean) {
        adviceInfoBean.handleResponse(
            successCondition = { !it.code.isNullOrBlank() && it.code == "0" },
            success = {
//                异常叮嘱信息
                adviceInfoData = it.data
//                展示数据
                showInfoDataToView()
//                请求画像
                requestHealthLableData()
            },
            errorOrNull = { bean, msg ->
                if (bean?.msg == null) {
                    // The toast is shown only when the response carries no msg of its own.
                    ToastUtils.showShort(getAppContext(), msg)
                }
            }
        )
    }

    private fun showInfoDataToView() {
        // Runs only when adviceInfoData is non-null; otherwise the views keep their layout
        // defaults.
        adviceInfoData?.run {
//            时间
            findViewById<ScrollTextView>(R.id.centerTextBottom)?.apply {
                // The record date is formatted with DateSwitchType.LONG into the lower title line.
                text = DateSwitchUtils.getStandardDateByLong(
                    getAppContext(),
                    recordDate.maybeEmpty(),
                    DateSwitchType.LONG
                )
            }
//            用户信息
            findViewById<TextView>(R.id.tvDriverOverviewInfo).setDriverOverviewInfo(
                userName.maybeEmpty(), officeName.maybeEmpty(), userPhone.maybeEmpty()
            )
//            用户基础信息
            findViewById<TextView>(R.id.tvDriverBasicInfo).setDriverBasicInfo(
                userSex.maybeEmpty(), userAge.maybeEmpty(), userHeight.maybeEmpty(),
                userWeight.maybeEmpty(), bmi.maybeEmpty()
            )
//            未采集数据的状态标签
            findViewById<TagFlowLayout>(R.id.flAbnormalAdviceStatus).apply {
                // checkUncollected builds the tag list from the abnormal data list, the three
                // measurement flags and adviceApp, and the TagFlowLayout then shows those tags.
                val tags = checkUncollected(
                    busAbnormalDataList,
                    bloodPressFlag,
                    temperatureFlag,
                    alcoholMeasureFlag,
                    adviceApp
                )
                setTagDataWithAbnormalStatus(tags)
            }
//            选择模版等填入的干预内容
            setDefaultAdviceContent(adviceContent)
//            模版数据
            updateAdviceTemplate(adviceTemplates)
        }

    }

    /**
     * Only non-blank content replaces the editor text. Null or whitespace leaves whatever the
     * editor already holds.
     */
    private fun setDefaultAdviceContent(defaultAdviceDesc: String?) {
        if (!defaultAdviceDesc.isNullOrBlank()) {
            findViewById<ScrollEditTextView>(R.id.etAdviceContent).setText(defaultAdviceDesc)
        }
    }

    /**
     * The list is cleared first, so a reload never keeps stale templates. An empty input leaves it
     * empty, and the header click then shows the "not initialized" toast.
     */
    private fun updateAdviceTemplate(adviceTemplate: List<AdviceTemplateData>) {
        templateGroupData.clear()
        if (adviceTemplate.isNotEmpty()) templateGroupData.addAll(adviceTemplate)
    }

    private fun requestCreateAdvice() {
        // The driver id comes from the loaded record. If the first request failed or returned no
        // userId, submission stops here.
        val driverId = adviceInfoData?.userId
        if (driverId.isNullOrBlank()) {
            // The message passes through Utils.replaceUserRole, and a toast appears only when that
            // returns non-null.
            Utils.replaceUserRole("驾驶员ID异常，请返回重试")?.run {
                ToastUtils.showShort(getAppContext(), this)
            }
            return
        }
        val etAdviceContent = findViewById<ScrollEditTextView>(R.id.etAdviceContent).text.toString()
        // When this check returns true, the content counts as missing and nothing is sent.
        if (etAdviceContent.checkContentLineBreaksAndSpaces()) {
            ToastUtils.showShort(getAppContext(), "请输入干预内容")
            return
        }
        showLoding()
        // adviceStatus and isApp are fixed to "1" and "0". The driver goes under Content.userId,
        // and the current user goes under adviceUserId.
        val jsonMap = hashMapOf(
            Content.userId to driverId,
            "abnormalId" to abnormalAdviceId,
            "adviceUserId" to userId,
            "adviceContent" to etAdviceContent,
            "adviceStatus" to "1",
            "isApp" to "0"
        )
        MyOkHttp.get()
            .postJsonD(BaseUrl.managerSaveAdvice, jsonMap, object : MyJsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    dismissLoding()
                    handleCreateAdviceResponseData(response)
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    error_msg?.run {
                        ToastUtils.showShort(getAppContext(), this)
                    }
                }
            })
    }

    /**
     * getString throws when "code" is absent, so the catch gives a malformed reply the same "发布失败"
     * toast as a non-zero code.
     */
    private fun handleCreateAdviceResponseData(response: JSONObject) {
        try {
            if (response.getString("code") == "0") {
                publishSuccess()
            } else {
                ToastUtils.showShort(getAppContext(), "发布失败")
            }
        } catch (e: Exception) {
            ToastUtils.showShort(getAppContext(), "发布失败")
        }
    }

    /**
     * Success shows a toast, calls notifyRefreshWithAbnormalAdvice, then closes the screen with
     * result "code" to "0".
     */
    private fun publishSuccess() {
        ToastUtils.showShort(getAppContext(), "发布成功")
        notifyRefreshWithAbnormalAdvice()
        finishForResult("code" to "0")
    }

    private fun showChooseTemplateWindow() {
        // The list is never null, so this check only catches an empty template list.
        if (templateGroupData.isNullOrEmpty()) {
            ToastUtils.showShort(getAppContext(), "模板数据未初始化")
            return
        }
        // The window drops down under the header whose width it was sized to.
        chooseTemplateWindow.showAsDropDown(findViewById(R.id.rlChooseHeader))
    }

    //  健康画像数据
    private fun requestHealthLableData() {
        // The body carries the driver's userId, not the signed-in user's id.
        showLoding()
        val json = hashMapOf(
            Content.userId to adviceInfoData?.userId
        )
        MyOkHttp.get()
            .postJsonD(BaseUrl.getHealthLable, json, object :
                MyGsonResponseHandler<HealthLableBean>() {
                override fun onSuccess(statusCode: Int, response: HealthLableBean) {
                    dismissLoding()
                    handleHealthLableResponseData(response)
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    error_msg?.run {
                        ToastUtils.showShort(getAppContext(), this)
                    }
                }
            })
    }

    /**
     * The same "0"-only success rule applies as for the record request.
     */
    private fun handleHealthLableResponseData(response: HealthLableBean) {
        response.handleResponse(
            successCondition = { !it.code.isNullOrBlank() && it.code == "0" },
            success = {
//                数据
                if (it.data.isNullOrEmpty()) {
                    // An empty or null label list hides the whole card instead of showing an empty
                    // flow layout.
                    findViewById<CardView>(R.id.healthLableCard).visibility = View.GONE
                } else {
                    findViewById<CardView>(R.id.healthLableCard).visibility = View.VISIBLE
                    showHealthLableToView(response)
                }
//                健康画像
                if (it.healthPortraitUrl?.length ?: 0 > 0) {
                    findViewById<TextView>(R.id.tvHealthRecord).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvHealthRecord).setOnClickListener {
                        WebViewActivity.startWeb(
                            this@OnDutyAbnormalAdviceCreateActivity,
                            "健康画像",
                            response.healthPortraitUrl
                        )
                    }
                } else {
                    findViewById<TextView>(R.id.tvHealthRecord).visibility = View.GONE
                }
//                个人职业档案
                if (it.occArchivesUrl?.length ?: 0 > 0) {
                    findViewById<TextView>(R.id.tvPersonalFiles).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvPersonalFiles).setOnClickListener {
                        WebViewActivity.startWeb(
                            this@OnDutyAbnormalAdviceCreateActivity,
                            "个人职业档案",
                            response.occArchivesUrl
                        )
                    }
                } else {
                    findViewById<TextView>(R.id.tvPersonalFiles).visibility = View.GONE
                }
            },
            errorOrNull = { bean, msg ->
                if (bean?.msg == null) {
                    ToastUtils.showShort(getAppContext(), msg)
                }
            }
        )
    }

    /**
     * Builds one rounded, colored TextView per entry of userSuggestList, created in the adapter's
     * getView.
     */
    @SuppressLint("SetTextI18n")
    internal fun showHealthLableToView(data: HealthLableBean) {
        findViewById<TagFlowLayout>(R.id.flowLayout).run {
            adapter = object : TagAdapter<UserSuggestList>(data.userSuggestList) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    suggestData: UserSuggestList?
                ): View {
                    val dangerColors = UserSuggestList.Companion.dangerColors
                    // Pairs are read as first = background color and second = text color. The
                    // first entry of UserSuggestList.dangerColors is the fallback.
                    var lableTextColor = dangerColors.values.first().second
                    var lableTextBgColor = dangerColors.values.first().first
                    // When HealthyRecordBean.DataBean.dangerColors has key "1", its pair replaces
                    // the fallback. In that case every tag gets the same colors, whatever its
                    // suggestData.
                    HealthyRecordBean.DataBean.dangerColors["1"]?.run {
                        lableTextColor = this.second
                        lableTextBgColor = this.first
                    }
                    val tvTag = TextView(this@OnDutyAbnormalAdviceCreateActivity)
                    // Text is set by formatHealthLabelTrend from trend and value. A null item
                    // yields a tag with no text set.
                    suggestData?.apply {
                        tvTag.formatHealthLabelTrend(suggestTrend, suggestValue)
                    }
                    // COMPLEX_UNIT_PX is used because getDimension already returns pixels, so the
                    // size is not scaled a second time.
                    tvTag.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.size12)
                    )
                    // Horizontal padding uses size12 and vertical padding uses size3, all in
                    // pixels.
                    with(resources.getDimensionPixelSize(R.dimen.size12)) {
                        tvTag.setPadding(
                            this, resources.getDimensionPixelSize(R.dimen.size3),
                            this, resources.getDimensionPixelSize(R.dimen.size3)
                        )
                    }

                    // The background is a rounded rectangle filled with the background color. Its
                    // border uses the text color, so border and text always match.
                    val bgDrawable = GradientDrawable()
                    tvTag.setTextColor(lableTextColor)
                    bgDrawable.apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(lableTextBgColor)
                        cornerRadius = resources.getDimension(R.dimen.size14)
                        setStroke(
                            resources.getDimensionPixelSize(R.dimen.size1),
                            lableTextColor
                        )
                    }
                    tvTag.background = bgDrawable
                    return tvTag
                }
            }
        }
    }

}
