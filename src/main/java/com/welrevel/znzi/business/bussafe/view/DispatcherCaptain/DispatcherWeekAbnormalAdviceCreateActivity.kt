/*
 * Shows one driver's weekly abnormal-health record and lets the user write an intervention advice
 * and submit it with at least one chosen video. Loading is a chain: requestAdviceInfoData fetches
 * the record by the id passed to start, its handler fills the views, the template list and the
 * intervene types, and then requestHealthLableData runs with the record's userId. Videos are
 * picked in BusVideoListSelectActivity through the static list
 * BusVideoListSelectActivity.videoData, which this screen seeds before launching it and reads back
 * in onActivityResult. The title-bar button runs requestCreateAdvice, which validates, posts the
 * advice and finishes with a result on success.
 */
package com.welrevel.znzi.business.bussafe.view.DispatcherCaptain

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Common.view.VideoWebViewActivity
import com.welrevel.znzi.business.Common.view.WebViewActivity
import com.welrevel.znzi.business.Home.bean.HealthyRecordBean
import com.welrevel.znzi.business.bussafe.adapter.AbnormalInfoListAdapter
import com.welrevel.znzi.business.bussafe.adapter.AbnormalVideoListAdapter
import com.welrevel.znzi.business.bussafe.bean.AbnormalAdviceInfoWeekBean
import com.welrevel.znzi.business.bussafe.bean.AdviceTemplateData
import com.welrevel.znzi.business.bussafe.bean.BusAbnormalDataListBean
import com.welrevel.znzi.business.bussafe.bean.HealthLableBean
import com.welrevel.znzi.business.bussafe.bean.InterveneTypeData
import com.welrevel.znzi.business.bussafe.bean.UserSuggestList
import com.welrevel.znzi.business.bussafe.bean.VideoListBean
import com.welrevel.znzi.business.bussafe.help.formatHealthLabelTrend
import com.welrevel.znzi.business.bussafe.help.getSelectedInterveneType
import com.welrevel.znzi.business.bussafe.help.handleChooseTemplateResult
import com.welrevel.znzi.business.bussafe.help.notifyRefreshWithAbnormalAdvice
import com.welrevel.znzi.business.bussafe.help.setDriverBasicInfo
import com.welrevel.znzi.business.bussafe.help.setDriverOverviewInfo
import com.welrevel.znzi.business.bussafe.help.setInterveneTypeList
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeReportTypeTemp
import com.welrevel.znzi.business.bussafe.view.BusVideoListSelectActivity
import com.welrevel.znzi.utils.IntentUtils
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.appContext
import com.welrevel.znzi.utils.ktx.checkContentLineBreaksAndSpaces
import com.welrevel.znzi.utils.ktx.finishForResult
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.utils.ktx.resources as appResources
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import com.welrevel.znzi.widget.ChartDialog
import com.welrevel.znzi.widget.choosewindow.ChooseWindowGroup
import com.welrevel.znzi.widget.choosewindow.GroupChooseWindow
import kotlinx.android.synthetic.main.activity_dispatcher_week_abnormal_advice_create.*
import org.json.JSONObject
import java.text.SimpleDateFormat
import com.welrevel.znzi.utils.ktx.CommonUtil

class DispatcherWeekAbnormalAdviceCreateActivity : BaseActivity() {
    /**
     * Record returned by the detail request; null until that request succeeds, and
     * requestCreateAdvice refuses to submit while its userId is blank.
     */
    private var adviceInfoData: AbnormalAdviceInfoWeekBean.DataBean.BusSummaryRecordBean? = null
    private var isDoctor: Int = 0
    private var isHoliday: Int = 0
    /**
     * Shared by reference with chooseTemplateWindow, so updateAdviceTemplate refills the list the
     * popup shows without recreating it.
     */
    private val templateGroupData by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<ChooseWindowGroup>() }

    /**
     * Built on first use from showChooseTemplateWindow, after a click, so rlChooseHeader has been
     * laid out and its width is real; the popup is then reused with that width.
     */
    private val chooseTemplateWindow by lazy(LazyThreadSafetyMode.NONE) {
        GroupChooseWindow(
            this,
            rlChooseHeader.width,
            templateGroupData
        ) {
            // The picked template result is handed to the helper together with the label and the
            // advice edit box.
            handleChooseTemplateResult(tvChooseContent, etAdviceContent, it)
        }
    }

    private val userId: String by lazy(LazyThreadSafetyMode.NONE) {
        GlobalApp.getInstance().userid
    }
    /**
     * Read from the extra put by start; onCreate closes the screen when it is empty, so every
     * request below runs with a non-empty id.
     */
    private val abnormalAdviceId by lazy(LazyThreadSafetyMode.NONE) {
        intent.getString("abnormalAdviceId")
    }

    private val level by lazy(LazyThreadSafetyMode.NONE) {
        intent.getString("level")
    }

    private val data by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf<BusAbnormalDataListBean>()
    }
    /**
     * The list holds the record's abnormal items; the chart button of a row opens a ChartDialog
     * loaded with that row's dataUrl and dataTitle.
     */
    private val abnormalAdviceAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AbnormalInfoListAdapter(data).apply {
            addChildClickViewIds(R.id.tvShowChart)
            setOnItemChildClickListener { _, _, position ->
                val alarmDialog = ChartDialog(this@DispatcherWeekAbnormalAdviceCreateActivity)
                alarmDialog.getData(
                    this.data[position].dataUrl,
                    this.data[position].dataTitle
                )
                alarmDialog.show()
            }
        }
    }
    private val videoData by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf<VideoListBean>()
    }
    /**
     * A row click opens VideoWebViewActivity with the clicked entry's name as the title and its
     * busVideoUrl as the video.
     */
    private val abnormalVideoListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AbnormalVideoListAdapter(videoData, "0").apply {
            addChildClickViewIds(R.id.tv_video_delete)
            setOnItemClickListener { _, view, position ->
                val bundle = Bundle()
                bundle.putString("title", data[position].name)
                bundle.putString("video", data[position].busVideoUrl)
                IntentUtils.getDefault()
                    ?.startActivity(this@DispatcherWeekAbnormalAdviceCreateActivity, VideoWebViewActivity::class.java, bundle)
            }
        }
    }

    private val interveneTypeData by lazy {
        mutableListOf<InterveneTypeData>()
    }

    companion object {
        /**
         * Puts the two keys read by the abnormalAdviceId and level properties into the launch
         * intent.
         */
        fun start(context: FragmentActivity, abnormalAdviceId: String, level: String) {
            context.startActivity(
                SimpleIntent.createIntent(
                    context,
                    DispatcherWeekAbnormalAdviceCreateActivity::class.java,
                    "abnormalAdviceId" to abnormalAdviceId,
                    "level" to level,
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dispatcher_week_abnormal_advice_create)
        // Stop before setInit so no request is ever built with an empty id.
        if (abnormalAdviceId.isEmpty()) {
            ToastUtils.showShort(
                appContext,
                "异常叮嘱ID异常，请退出刷新重试..."
            )
            finish()
            return
        }
        setInit()
    }

    override fun initView() {
        // The right-hand title text becomes the submit button wired in setListener.
        centerTextTop?.text = "异常干预"
        tvRightText?.isVisible = true
        tvRightText?.text = "提交"

        initList()
        // Lists must be set up first, because the response handler fills their adapters.
        requestAdviceInfoData()
    }

    private fun initList() {
        flAbnormalAdviceStatus?.apply {
            layoutManager = LinearLayoutManager(this@DispatcherWeekAbnormalAdviceCreateActivity)
            addItemDecoration(LineItemDecoration(this@DispatcherWeekAbnormalAdviceCreateActivity, LinearLayoutManager.VERTICAL, 0, true))
            adapter = abnormalAdviceAdapter
            // The empty views are lazy and inflated here on first access, using the list as
            // parent.
            emptyView?.let { abnormalAdviceAdapter.setEmptyView(it) }
        }
        videoList?.apply {
            layoutManager = LinearLayoutManager(this@DispatcherWeekAbnormalAdviceCreateActivity)
            addItemDecoration(LineItemDecoration(this@DispatcherWeekAbnormalAdviceCreateActivity, LinearLayoutManager.VERTICAL, 0, true))
            adapter = abnormalVideoListAdapter
            emptyView2?.let { abnormalVideoListAdapter.setEmptyView(it) }
        }
    }

    override fun setListener() {
        back?.setOnClickListener {
            finish()
        }
        tvRightText?.setOnClickListener {
            requestCreateAdvice()
        }
        rlChooseHeader?.setOnClickListener {
            showChooseTemplateWindow()
        }
        // Both toggles only flip their selected state; nothing in this screen reads them when
        // submitting.
        seeDoctor.setOnClickListener {
            seeDoctor.isSelected = !seeDoctor.isSelected
        }
        haveRest.setOnClickListener {
            haveRest.isSelected = !haveRest.isSelected
        }
        addVideo?.setOnClickListener {
            // With the label still at its initial text and the record loaded, the selector is
            // seeded with the record's demo videos; after a pick the label changes, so the
            // selector reopens on the list left from the last pick, keeping its selections.
            if (addVideo.text == "添加" && adviceInfoData != null) {
                BusVideoListSelectActivity.videoData = adviceInfoData?.videoDemoList!!
            }
            // Request code 0 is the one checked in onActivityResult.
            startActivityForResult(Intent(this, BusVideoListSelectActivity::class.java), 0)
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(toolbar).init()
    }

    /**
     * Empty state for the abnormal list, with a no-data image and tip text set on the inflated
     * layout.
     */
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            this@DispatcherWeekAbnormalAdviceCreateActivity,
            flAbnormalAdviceStatus,
            R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.let {
                it.load(ContextCompat.getDrawable(appContext, R.drawable.icon_no_device_new))
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.text = appResources.getString(R.string.current_no_data)
        }
    }

    private fun requestAdviceInfoData() {
        showLoding()
        // Content.id carries the advice id; the version and system values are sent as fixed
        // strings.
        val params = hashMapOf<String, Any?>(
            Content.id to abnormalAdviceId,
            "version" to "2",
            "system" to "android",
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.getBusSummaryAdviceById,
            params,
            object : MyGsonResponseHandler<AbnormalAdviceInfoWeekBean>() {
                override fun onSuccess(statusCode: Int, response: AbnormalAdviceInfoWeekBean) {
                    dismissLoding()
                    handleAdviceInfoResponseData(response)
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    error_msg?.let { ToastUtils.showShort(appContext, it) }
                }
            }
        )
    }

    private fun handleAdviceInfoResponseData(response: AbnormalAdviceInfoWeekBean) {
        // Success means a non-blank code equal to "0"; only then is the record stored, shown and
        // the health-label request started, so that request always has the record's userId.
        response.handleResponse(
            { !it.code.isNullOrBlank() && it.code == "0" },
            success = {
                adviceInfoData = it.data.busSummaryRecord
                showInfoDataToView()
                requestHealthLableData()
            },
            errorOrNull = { bean, msg ->
                if (bean?.msg == null) {
                    // The toast appears here only when the bean carries no msg of its own.
                    ToastUtils.showShort(appContext, msg)
                }
            },
        )
    }

    private fun showInfoDataToView() {
        adviceInfoData?.also {
            // Type "0" shows the begin and end dates reformatted from yyyyMMdd to yyyy.MM.dd and
            // joined by a tilde; any other type shows the month as year and month only when
            // ChangeReportTypeTemp.type is "1", otherwise the bottom title is left unchanged.
            if (it.type == "0") {
                val time1 = SimpleDateFormat("yyyy.MM.dd").format(SimpleDateFormat("yyyyMMdd").parse(it.beginDate.maybeEmpty()))
                val time2 = SimpleDateFormat("yyyy.MM.dd").format(SimpleDateFormat("yyyyMMdd").parse(it.endDate.maybeEmpty()))
                centerTextBottom?.text = "$time1~$time2"
            } else {
                if (ChangeReportTypeTemp.type == "1") {
                    val time1 = SimpleDateFormat("yyyy年MM月").format(SimpleDateFormat("yyyyMM").parse(it.month.maybeEmpty()))
                    centerTextBottom?.text = time1
                }
            }
            tvDriverOverviewInfo.setDriverOverviewInfo(
                it.name.maybeEmpty(),
                it.officeName.maybeEmpty(),
                it.mobile.maybeEmpty(),
            )
            tvDriverBasicInfo.setDriverBasicInfo(
                if (it.gender == "1") "男" else "女",
                it.age.maybeEmpty(),
                it.height.maybeEmpty(),
                it.weight.maybeEmpty(),
                it.bmi.maybeEmpty(),
            )
            val abnormalAdviceAdapter = abnormalAdviceAdapter
            val busAbnormalDataList = it.busAbnormalDataList
            // A null or empty list is passed as null so the adapter shows its empty view.
            if (busAbnormalDataList.isNullOrEmpty()) {
                abnormalAdviceAdapter.setList(null)
            } else {
                abnormalAdviceAdapter.setList(busAbnormalDataList)
            }

            // The shown video list starts empty on every load; videos only appear after a pick
            // returns in onActivityResult.
            abnormalVideoListAdapter.setList(null)

            // The server default text is written into the edit box only when it is not blank, so
            // an empty default keeps whatever was typed.
            setDefaultAdviceContent(it.defaultAdviceTemplate)
            updateAdviceTemplate(it.adviceTemplate)
            showInterveneTypeData(it.interveneList)
        }
    }

    /**
     * 请求健康标签
     */
    private fun requestHealthLableData() {
        // Runs with its own loading indicator after the detail request has already dismissed its
        // own.
        showLoding()
        val params = hashMapOf<String, Any?>(
            Content.userId to adviceInfoData?.userId,
        )
        MyOkHttp.get().postJsonD(BaseUrl.getHealthLable, params,
            object : MyGsonResponseHandler<HealthLableBean>() {
                override fun onSuccess(statusCode: Int, response: HealthLableBean) {
                    dismissLoding()
                    handleHealthLableResponseData(response)
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    error_msg?.let { ToastUtils.showShort(appContext, it) }
                }
            })
    }

    private fun handleHealthLableResponseData(response: HealthLableBean) {
        // Same success rule as the detail request: a non-blank code equal to "0".
        response.handleResponse(
            { !it.code.isNullOrBlank() && it.code == "0" },
            success = {
                if (!response.data.isNullOrEmpty()) {
                    // The tag card is shown only when data is non-empty, and each link button only
                    // when its URL is non-empty; a listener is set only on a button that is shown.
                    healthLableCard.visibility = View.VISIBLE
                    showHealthLableToView(response)
                } else {
                    healthLableCard.visibility = View.GONE
                }
                if (!response.healthPortraitUrl.isNullOrEmpty()) {
                    tvHealthRecord.visibility = View.VISIBLE
                    tvHealthRecord.setOnClickListener {
                        WebViewActivity.startWeb(this, "健康画像", response.healthPortraitUrl)
                    }
                } else {
                    tvHealthRecord.visibility = View.GONE
                }
                if (!response.occArchivesUrl.isNullOrEmpty()) {
                    tvPersonalFiles.visibility = View.VISIBLE
                    tvPersonalFiles.setOnClickListener {
                        WebViewActivity.startWeb(this, "个人职业档案", response.occArchivesUrl)
                    }
                } else {
                    tvPersonalFiles.visibility = View.GONE
                }
            },
            errorOrNull = { bean, msg ->
                if (bean == null || bean.msg == null) {
                    ToastUtils.showShort(appContext, msg)
                }
            },
        )
    }

    /**
     * 展示健康标签数据
     */
    fun showHealthLableToView(bean: HealthLableBean) {
        // One tag view is built for each entry of userSuggestList.
        flowLayout.adapter = object : TagAdapter<UserSuggestList>(bean.userSuggestList) {
            override fun getView(parent: FlowLayout, position: Int, t: UserSuggestList?): View {
                val dangerColors = UserSuggestList.dangerColors
                // Colors start from the first entry of UserSuggestList.dangerColors and are
                // replaced by HealthyRecordBean.DataBean.dangerColors["1"] when that key exists;
                // in each pair, first is the background and second is the text and stroke color.
                var textColor =
                    dangerColors.values.first().second
                var bgColor =
                    dangerColors.values.first().first
                HealthyRecordBean.DataBean.dangerColors["1"]?.let {
                    textColor = it.second
                    bgColor = it.first
                }
                val tv: TextView = TextView(this@DispatcherWeekAbnormalAdviceCreateActivity)
                t?.let {
                    // With a null item the tag keeps no text but still gets the size, padding and
                    // background below.
                    tv.formatHealthLabelTrend(t.suggestTrend, t.suggestValue)
                }
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.size12))
                tv.setPadding(
                    resources.getDimensionPixelSize(R.dimen.size12),
                    resources.getDimensionPixelSize(R.dimen.size3),
                    resources.getDimensionPixelSize(R.dimen.size12),
                    resources.getDimensionPixelSize(R.dimen.size3)
                )
                // Rounded rectangle background filled with the pair's first color and outlined in
                // the text color.
                val ab = GradientDrawable()
                tv.setTextColor(textColor)
                ab.shape = GradientDrawable.RECTANGLE
                ab.setColor(bgColor)
                ab.cornerRadius = resources.getDimension(R.dimen.size14)
                ab.setStroke(
                    resources.getDimensionPixelSize(R.dimen.size1),
                    textColor
                )
                tv.background = ab
                return tv
            }
        }
    }

    private fun showInterveneTypeData(interveneList: List<InterveneTypeData>?) {
        // Cleared before refilling so a repeated load never keeps old types; the same list is
        // later passed to getSelectedInterveneType when submitting.
        interveneTypeData.clear()
        if (!interveneList.isNullOrEmpty()) {
            interveneTypeData.addAll(interveneList)
        }
        flowIntervene.setInterveneTypeList(interveneTypeData)
    }

    private fun setDefaultAdviceContent(defaultAdviceDesc: String?) {
        if (!defaultAdviceDesc.isNullOrBlank()) {
            etAdviceContent.setText(defaultAdviceDesc)
        }
    }

    private fun updateAdviceTemplate(adviceTemplate: MutableList<AdviceTemplateData>) {
        // Clears and refills the list the popup already holds, so a new load replaces the old
        // templates instead of adding to them.
        templateGroupData.clear()
        if (adviceTemplate.isNotEmpty()) {
            templateGroupData.addAll(adviceTemplate)
        }
    }

    private fun requestCreateAdvice() {
        // Checks the driver id from the loaded record, which is also null before the detail
        // request succeeds; the toast is shown only when the replacement helper returns text.
        if (adviceInfoData?.userId.isNullOrBlank()) {
            Utils.replaceUserRole("驾驶员ID异常，请返回重试")?.let {
                ToastUtils.showShort(appContext, it)
            }
            return
        }

        val adviceContent = etAdviceContent.text.toString()
        // A true result from the check means the content is rejected and nothing is sent.
        if (adviceContent.checkContentLineBreaksAndSpaces()) {
            ToastUtils.showShort(
                appContext,
                "请输入干预内容"
            )
            return
        }

        val stringBuilder = StringBuilder()
        // At least one video is required; the ids are joined with commas and no trailing comma, so
        // ids 3, 7 and 9 give "3,7,9".
        if (videoData.size == 0) {
            ToastUtils.showShort(appContext, "请选择视频")
            return
        } else {
            for (i in videoData.indices) {
                stringBuilder.append(videoData[i].id)
                if (i != videoData.size - 1) {
                    stringBuilder.append(",")
                }
            }
        }

        showLoding()

        // The selected intervene type is read from the flow view against interveneTypeData and is
        // sent as isDoctor; this local hides the isDoctor field.
        val isDoctor = flowIntervene.getSelectedInterveneType(interveneTypeData)

        LogUtil.e(msg = "选择结果:$isDoctor")
        // The sent userId is the logged-in user's id from GlobalApp, not the driver's id checked
        // above; adviceStatus is always "1".
        val params = hashMapOf<String, Any?>(
            Content.id to abnormalAdviceId,
            Content.userId to userId,
            "adviceContent" to adviceContent,
            "adviceStatus" to "1",
            "videoId" to stringBuilder.toString(),
            "isDoctor" to isDoctor
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.saveBusSummaryAdviceById,
            params,
            object : MyJsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    dismissLoding()
                    handleCreateAdviceResponseData(response)
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    error_msg?.let { ToastUtils.showShort(appContext, it) }
                }
            }
        )
    }

    private fun handleCreateAdviceResponseData(response: JSONObject) {
        try {
            // getString throws when "code" is absent, and that case lands in the catch with the
            // same failure toast.
            if (response.getString("code") == "0") {
                publishSuccess()
            } else {
                ToastUtils.showShort(appContext, "发布失败")
            }
        } catch (e: Exception) {
            ToastUtils.showShort(appContext, "发布失败")
        }
    }

    private fun publishSuccess() {
        ToastUtils.showShort(appContext, "发布成功")
        // Other screens are notified to refresh before this one closes and passes back the code
        // "0" pair.
        notifyRefreshWithAbnormalAdvice()
        finishForResult("code" to "0")
    }

    private fun showChooseTemplateWindow() {
        // Without this check an empty popup would open before the detail request has delivered
        // templates.
        if (templateGroupData.isEmpty()) {
            ToastUtils.showShort(appContext, "模板数据未初始化")
            return
        }
        chooseTemplateWindow.showAsDropDown(rlChooseHeader)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 0 matches the request code passed by addVideo. Only RESULT_FIRST_USER counts as a confirmed
        // pick; any other result keeps the current selection.
        if (requestCode == 0 && resultCode == RESULT_FIRST_USER) {
            // The shown selection is rebuilt from the static list: the label turns to the modify
            // text whenever that list has entries, even if none is selected, and only entries with
            // isSelected are kept, so 5 entries with 2 selected show 2 videos.
            videoData.clear()
            val count = BusVideoListSelectActivity.videoData.size
            if (count > 0) {
                addVideo.text = "修改"
            } else {
                addVideo.text = "添加"
            }
            for (i in 0 until count) {
                if (BusVideoListSelectActivity.videoData[i].isSelected) {
                    videoData.add(BusVideoListSelectActivity.videoData[i])
                }
            }
            abnormalVideoListAdapter.setList(videoData)
        }
    }

    /**
     * Empty state for the video list, inflated from the list's own context with the list as
     * parent.
     */
    private val emptyView2 by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            videoList?.context,
            videoList,
            R.layout.layout_video_empt_view
        )
    }
}
