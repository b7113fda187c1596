/*
 * Shows one weekly or monthly abnormal-advice record, chosen by an id passed in the intent, and
 * lets a driver confirm it by signature or face check, or lets the typed advice be published. Each
 * onResume posts the id to the detail endpoint. A successful reply is stored in adviceInfoData,
 * drawn by showInfoDataToView, and followed by the health-label request, which needs that record's
 * userId. Confirmation takes a round trip: the button opens DriverSignActivity with the tag
 * "week_or_month", and the result comes back as an EventBus MessageIdentify. onEventReceive then
 * uploads it with adviceStatus "2" and closes the screen. EventBus registration in initView must
 * be paired with the unregister in onDestroy.
 */
package com.welrevel.znzi.business.bussafe.view.DispatcherCaptain

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.HttpResult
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
import com.welrevel.znzi.business.bussafe.bean.UserSuggestList
import com.welrevel.znzi.business.bussafe.bean.VideoListBean
import com.welrevel.znzi.business.bussafe.help.formatHealthLabelTrend
import com.welrevel.znzi.business.bussafe.help.notifyRefreshWithAbnormalAdvice
import com.welrevel.znzi.business.bussafe.help.setDriverBasicInfo
import com.welrevel.znzi.business.bussafe.help.setDriverOverviewInfo
import com.welrevel.znzi.business.bussafe.help.showInterveneTypeDataOnlyShow
import com.welrevel.znzi.business.bussafe.help.syncdate.ChangeReportTypeTemp
import com.welrevel.znzi.business.bussafe.view.DriverDailyAdviceFragment
import com.welrevel.znzi.business.bussafe.view.DriverSignActivity
import com.welrevel.znzi.utils.IntentUtils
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
import com.welrevel.znzi.view.ScrollEditTextView
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import com.welrevel.znzi.widget.ChartDialog
import com.welrevel.znzi.widget.choosewindow.ChooseWindowGroup
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.welrevel.znzi.utils.ktx.CommonUtil

class DispatcherWeekAbnormalAdviceInfoActivity : BaseActivity() {
    /**
     * Latest busSummaryRecord from a successful detail reply. It stays null until the first reply
     * arrives and is replaced on every onResume reload, so the video click handler, the label
     * request and the publish check all treat it as possibly null.
     */
    private var adviceInfoData: AbnormalAdviceInfoWeekBean.DataBean.BusSummaryRecordBean? = null
    /**
     * Sent as its decimal string ("0" or "1") under "isDoctor" in requestCreateAdvice.
     */
    private var isDoctor = 0 // 是否允许医生独立干预(0:不允许1:允许)
    /**
     * Sent the same way under "isHoliday" in requestCreateAdvice.
     */
    private var isHoliday = 0 // 是否允许在假期时段干预(0:不允许,1:允许)

    //干预模板
    private val templateGroupData: MutableList<ChooseWindowGroup> by lazy(LazyThreadSafetyMode.NONE) { mutableListOf() }


    // 判断是否是驾驶员
    private val isDriver by lazy { intent.getBooleanExtra("isDriverRole", false) }

    // 当前用户id
    private val userId by lazy(LazyThreadSafetyMode.NONE) { GlobalApp.getInstance().userid }

    /**
     * Read from the "abnormalAdviceId" extra written by start. onCreate finishes on an empty value
     * before any request runs, so every later request can rely on a non-empty id.
     */
    private val abnormalAdviceId: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getString("abnormalAdviceId")
    }

    /**
     * Backing list handed to abnormalAdviceAdapter; showInfoDataToView replaces its contents
     * through setList.
     */
    private val data: MutableList<BusAbnormalDataListBean> by lazy(LazyThreadSafetyMode.NONE) { mutableListOf() }

    /**
     * 异常数据列表适配器
     */
    private val abnormalAdviceAdapter: AbnormalInfoListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Only the tvShowChart child is registered for clicks. It opens a ChartDialog filled with
        // that row's dataUrl and dataTitle, indexed by position in the adapter's current data.
        AbnormalInfoListAdapter(data).apply {
            addChildClickViewIds(R.id.tvShowChart)
            setOnItemChildClickListener { _, _, position ->
                val dialog = ChartDialog(this@DispatcherWeekAbnormalAdviceInfoActivity)
                dialog.getData(this.data[position].dataUrl, this.data[position].dataTitle)
                dialog.show()
            }
        }
    }

    /**
     * Backing list handed to abnormalVideoListAdapter. The confirm button scans the adapter's data
     * for unwatched videos.
     */
    private val videoData: MutableList<VideoListBean> by lazy(LazyThreadSafetyMode.NONE) { mutableListOf() }

    /**
     * 视频列表适配器
     */
    private val abnormalVideoListAdapter: AbnormalVideoListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Clicking a row opens VideoWebViewActivity with the video's name and busVideoUrl. The
        // labelled receiver videoAdapter keeps data pointing at the adapter rather than the
        // activity.
        AbnormalVideoListAdapter(videoData, "2").apply videoAdapter@{
            setOnItemClickListener { _, _, position ->
                val bundle = Bundle()
                bundle.apply {
                    putString("title", this@videoAdapter.data[position].name)
                    putString("video", this@videoAdapter.data[position].busVideoUrl)
                    // time and videoId are added only when the viewer is a driver and the record
                    // status is "1", the status that setAdviceStaus shows with the unconfirmed
                    // icon. In every other case the player gets only title and video.
                    if (isDriver) {
                        if (adviceInfoData?.adviceStatus == "1") {
                            putString("time", this@videoAdapter.data[position].time)
                            putString("videoId", this@videoAdapter.data[position].id)
                        }
                    }
                }
                // getDefault() is called with a safe call, so when it returns null the click opens
                // nothing.
                IntentUtils.getDefault()
                    ?.startActivity(this@DispatcherWeekAbnormalAdviceInfoActivity, VideoWebViewActivity::class.java, bundle)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dispatcher_week_abnormal_advice_info)
        // The id check runs after setContentView and before setInit. An empty id therefore shows a
        // toast and closes the screen without initialising views or starting any request.
        if (abnormalAdviceId.isEmpty()) {
            ToastUtils.showShort(appContext, "异常叮嘱ID异常，请退出刷新重试...");
            finish()
            return
        }
        setInit()
    }


    override fun initView() {
        // The right-hand title text is hidden here, but setListener still wires it to
        // requestCreateAdvice.
        findViewById<ScrollTextView>(R.id.centerTextTop)?.text = "异常干预"
        findViewById<TextView>(R.id.tvRightText).isVisible = false
        // Both adapters are attached before onResume's first reply, so setList calls in
        // showInfoDataToView update visible lists.
        initList()
        // Subscribes to the MessageIdentify that DriverSignActivity posts back; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the record on every return to the screen, for example after watching a video, so
        // statuses and the confirm check use fresh data. Each reload also re-requests the health
        // labels.
        requestAdviceInfoData()
    }


    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvRightText)?.setOnClickListener {
            requestCreateAdvice()
        }
        findViewById<Button>(R.id.btnConfirmAdvice).apply {
            setOnClickListener {
                // Any video whose videoStatus is "1" blocks confirmation. For statuses "2","1","2"
                // the loop stops at index 1, shows a toast and never opens the sign screen.
                for (i in 0 until abnormalVideoListAdapter.data.size) {
                    if (abnormalVideoListAdapter.getItem(i).videoStatus == "1") {
                        ToastUtils.showShort(appContext, "您有尚未看完的干预视频，请看完后再确认")
                        return@setOnClickListener
                    }
                }
                // The "week_or_month" tag is echoed back as requestFlag. onEventReceive matches it
                // so only results from this flow are uploaded.
                DriverSignActivity.startActivity(this@DispatcherWeekAbnormalAdviceInfoActivity, "week_or_month")
            }
        }
    }

    /**
     * Handles the sign-screen result on the main thread. valueType 1 or 2 becomes the upload type
     * "1" or "2", and any other value uploads an empty type. After a successful upload it posts
     * MessageRefresh for its subscribers and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceive(msg: DriverSignActivity.MessageIdentify) {
        if (msg.requestFlag == "week_or_month") {
            val upLoadType = when (msg.valueType) {
                1 -> "1"
                2 -> "2"
                else -> ""

            }
            upLoadInfo(upLoadType, msg.value) {
                EventBus.getDefault().post(DriverDailyAdviceFragment.MessageRefresh())
                finish()
            }
        }

    }

    /**
     * 上传人脸和签字的方法
     */
    private fun upLoadInfo(type: String, value: String, onSuccess: () -> Unit) {
        // Posts the record id, the current user, adviceStatus "2" (the value setAdviceStaus treats
        // as confirmed), the sign result in image, and the type. Only a reply code of "0" runs
        // onSuccess. Other codes and transport failures toast the message and keep the screen
        // open, so the driver can confirm again.
        showLoding()
        val map = hashMapOf<String, String>(
            "id" to abnormalAdviceId,
            "userId" to userId,
            "adviceStatus" to "2",
            "image" to value,
            "type" to type
        )
        // HttpResult<Unit> is used because only code and msg of the reply are read.
        MyOkHttp.get().postJsonD(BaseUrl.upDateBusSummaryAdviceById, map, object : MyGsonResponseHandler<HttpResult<Unit>>() {
            override fun onSuccess(statusCode: Int, response: HttpResult<Unit>) {
                dismissLoding()
                if (response.code == "0") {
                    Toast.makeText(this@DispatcherWeekAbnormalAdviceInfoActivity, "保存成功", Toast.LENGTH_SHORT).show()
                    onSuccess.invoke()
                } else {
                    Toast.makeText(this@DispatcherWeekAbnormalAdviceInfoActivity, response.msg, Toast.LENGTH_SHORT).show()

                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                dismissLoding()
                Toast.makeText(this@DispatcherWeekAbnormalAdviceInfoActivity, error_msg, Toast.LENGTH_SHORT).show()
            }

        })
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Sets the toolbar as the immersion title bar so the status bar area sits above it.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    private fun initList() {
        // Both lists get a vertical LinearLayoutManager and the same LineItemDecoration. Each gets
        // its own empty view, so an empty setList shows a placeholder.
        findViewById<RecyclerView>(R.id.flAbnormalAdviceStatus)?.apply {
            layoutManager = LinearLayoutManager(this@DispatcherWeekAbnormalAdviceInfoActivity)
            addItemDecoration(LineItemDecoration(this@DispatcherWeekAbnormalAdviceInfoActivity, 1, 0, true))
            adapter = abnormalAdviceAdapter
            // If inflating the empty view returns null, the adapter simply has no empty view.
            emptyView?.let { abnormalAdviceAdapter.setEmptyView(it) }
        }
        findViewById<RecyclerView>(R.id.videoList)?.apply {
            layoutManager = LinearLayoutManager(this@DispatcherWeekAbnormalAdviceInfoActivity)
            addItemDecoration(LineItemDecoration(this@DispatcherWeekAbnormalAdviceInfoActivity, 1, 0, true))
            adapter = abnormalVideoListAdapter
            emptyView2?.let { abnormalVideoListAdapter.setEmptyView(it) }
        }
    }


    /**
     * Inflated lazily with flAbnormalAdviceStatus as root. It is a separate instance from
     * emptyView2 because an Android View can have only one parent.
     */
    private val emptyView: View? by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            findViewById<RecyclerView>(R.id.flAbnormalAdviceStatus)?.context,
            findViewById<RecyclerView>(R.id.flAbnormalAdviceStatus), R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.apply {
                load(ContextCompat.getDrawable(appContext, R.drawable.icon_no_device_new))
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.apply {
                this.text = appResources.getString(R.string.current_no_data)
            }
        }
    }
    /**
     * Same placeholder as emptyView, inflated against videoList for the video adapter.
     */
    private val emptyView2: View? by lazy(LazyThreadSafetyMode.NONE) {
        CommonUtil.inflaterLayoutWithRoot(
            findViewById<RecyclerView>(R.id.videoList)?.context, findViewById<RecyclerView>(R.id.videoList), R.layout.layout_empt_view
        )?.apply {
            findViewById<ImageView>(R.id.iv_empty)?.apply {
                load(ContextCompat.getDrawable(appContext, R.drawable.icon_no_device_new))
            }
            findViewById<TextView>(R.id.empty_tip_tv)?.apply {
                this.text = appResources.getString(R.string.current_no_data)
            }
        }
    }

    /**
     * 请求健康标签数据
     */
    private fun requestHealthLableData() {
        // Runs only from a successful detail reply, because it posts adviceInfoData's userId under
        // the Content.userId key.
        showLoding()
        val data = HashMap<String, String?>().apply {
            put(Content.userId, adviceInfoData?.userId)
        }
        MyOkHttp.get().postJsonD(BaseUrl.getHealthLable, data, object : MyGsonResponseHandler<HealthLableBean>() {
            override fun onSuccess(statusCode: Int, response: HealthLableBean) {
                dismissLoding()
                handleHealthLableResponseData(response)
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                dismissLoding()
                error_msg?.let {
                    ToastUtils.showShort(appContext, it)
                }
            }
        })
    }

    /**
     * 处理健康标签数据
     */
    private fun handleHealthLableResponseData(response: HealthLableBean) {
        // Success requires a non-blank code equal to "0". The label card is shown only when data
        // is non-empty. The health portrait and occupational archive links are each shown only
        // when their URL is present, and open WebViewActivity. In the error branch the empty let
        // yields Unit when err.msg is non-null, so error_msg is toasted only when err or its msg
        // is null.
        response.handleResponse(
            { !it.code.isNullOrBlank() && it.code == "0" },
            { _ ->
                if (!response.data.isNullOrEmpty()) {
                    findViewById<CardView>(R.id.healthLableCard).isVisible = true
                    showHealthLableToView(response)
                } else {
                    findViewById<CardView>(R.id.healthLableCard).isVisible = false
                }
                findViewById<TextView>(R.id.tvHealthRecord).apply {
                    if (response.healthPortraitUrl.isNullOrEmpty()) {
                        isVisible = false
                    } else {
                        isVisible = true
                        setOnClickListener {
                            WebViewActivity.startWeb(this@DispatcherWeekAbnormalAdviceInfoActivity, "健康画像", response.healthPortraitUrl)
                        }
                    }
                }
                findViewById<TextView>(R.id.tvPersonalFiles).apply {
                    if (response.occArchivesUrl.isNullOrEmpty()) {
                        isVisible = false
                    } else {
                        isVisible = true
                        setOnClickListener {
                            WebViewActivity.startWeb(this@DispatcherWeekAbnormalAdviceInfoActivity, "个人职业档案", response.occArchivesUrl)
                        }
                    }
                }
            },
            errorOrNull = { err, error_msg ->
                err?.msg?.let {
                } ?: run { ToastUtils.showShort(appContext, error_msg) }
            }
        )
    }

    //将多个标签显示到页面上
    fun showHealthLableToView(bean: HealthLableBean) {
        // Builds one styled TextView per userSuggestList entry for the TagFlowLayout. The colour
        // pair starts as the first entry of UserSuggestList.dangerColors and is replaced by
        // HealthyRecordBean.DataBean.dangerColors["1"] when that key exists. The first value of
        // the pair is the background and the second is the border, which is also used as the text
        // colour. The pair is chosen the same way for every position.
        val tagFlowLayout = findViewById<TagFlowLayout>(R.id.flowLayout)
        val tagAdapter = object : TagAdapter<UserSuggestList>(bean.userSuggestList) {
            override fun getView(parent: FlowLayout?, position: Int, t: UserSuggestList?): View {
                val textView = TextView(this@DispatcherWeekAbnormalAdviceInfoActivity)
                var bgColor = UserSuggestList.dangerColors.values.first().first
                var borderColor = UserSuggestList.dangerColors.values.first().second
                HealthyRecordBean.DataBean.dangerColors.get("1")?.let {
                    bgColor = it.first
                    borderColor = it.second
                }
                t?.apply {
                    // Text comes from formatHealthLabelTrend using the item's trend and value; a
                    // null item leaves the label without text.
                    textView.formatHealthLabelTrend(suggestTrend, suggestValue)
                }
                textView.apply {
                    // The unit is pixels because getDimension already returns pixels; passing an
                    // sp unit would scale the size a second time.
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.size12)
                    )

                    val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.size12)
                    val paddingVertical = resources.getDimensionPixelSize(R.dimen.size3)
                    setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

                    // 设置背景
                    // 使用 GradientDrawable 来设置圆角和边框
                    val drawable = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(bgColor) // 设置背景颜色
                        cornerRadius = resources.getDimension(R.dimen.size14) // 设置圆角大小
                        setStroke(resources.getDimensionPixelSize(R.dimen.size1), borderColor) // 设置边框宽度和颜色
                    }
                    textView.setTextColor(borderColor)
                    background = drawable
                }

                return textView
            }

        }
        // 给 TagFlowLayout 设置 Adapter
        tagFlowLayout.adapter = tagAdapter
    }

    // 请求数据
    private fun requestAdviceInfoData() {
        // Posts the record id together with "version" "2" and "system" "android". A reply is
        // handed to handleAdviceInfoResponseData; a failure only dismisses the loading dialog and
        // shows a toast.
        showLoding()
        val map = hashMapOf<String, String>(
            Content.id to abnormalAdviceId,
            "version" to "2",
            "system" to "android"
        )
        MyOkHttp.get()
            .postJsonD(BaseUrl.getBusSummaryAdviceById, map, object : MyGsonResponseHandler<AbnormalAdviceInfoWeekBean>() {
                override fun onSuccess(statusCode: Int, response: AbnormalAdviceInfoWeekBean) {
                    dismissLoding()
                    handleAdviceInfoResponseData(response)
                }

                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    error_msg?.let {
                        ToastUtils.showShort(appContext, it)
                    }
                }
            })
    }

    /**
     * On code "0" the record is stored first, then drawn, then used for the health-label request.
     * This order is needed because both later steps read adviceInfoData. Error toasting follows
     * the same err.msg rule as the label handler.
     */
    private fun handleAdviceInfoResponseData(response: AbnormalAdviceInfoWeekBean) {
        response.handleResponse(
            { !it.code.isNullOrBlank() && it.code == "0" },
            { data ->
                adviceInfoData = data.data.busSummaryRecord
                showInfoDataToView()
                requestHealthLableData()
            },
            errorOrNull = { err, error_msg ->
                err?.msg?.let {
                } ?: run { ToastUtils.showShort(appContext, error_msg) }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs the register call in initView so the finished activity receives no more events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Does nothing while adviceInfoData is null. Otherwise every view on the screen is refreshed
     * from the record.
     */
    private fun showInfoDataToView() {
        adviceInfoData?.apply {
            // For type "0" the subtitle shows beginDate and endDate, converted from yyyyMMdd to
            // yyyy.MM.dd and joined by "~".
            if (type == "0") {
                val originFormat = SimpleDateFormat("yyyyMMdd")
                val targetFormat = SimpleDateFormat("yyyy.MM.dd")
                val beginDate = targetFormat.format(originFormat.parse(beginDate.maybeEmpty()))
                val endDate = targetFormat.format(originFormat.parse(endDate.maybeEmpty()))
                findViewById<ScrollTextView>(R.id.centerTextBottom)?.text = "$beginDate~$endDate"
            } else {
                // For other types the subtitle is set only when ChangeReportTypeTemp.type is "1".
                // The month, in yyyyMM form, is then shown as year and month; otherwise the
                // subtitle keeps its previous text.
                if (ChangeReportTypeTemp.type == "1") {
                    val originFormat = SimpleDateFormat("yyyyMM")
                    val targetFormat = SimpleDateFormat("yyyy年MM月")
                    val endDate = targetFormat.format(originFormat.parse(month.maybeEmpty()))

                    findViewById<ScrollTextView>(R.id.centerTextBottom)?.text = ("$endDate")
                }
            }
            findViewById<TextView>(R.id.tvDriverOverviewInfo).apply {
                setDriverOverviewInfo(name.maybeEmpty(), officeName.maybeEmpty(), mobile.maybeEmpty())
            }
            findViewById<TextView>(R.id.tvDriverBasicInfo).let {
                it.setDriverBasicInfo(
                    if (gender.toString() == "1") "男" else "女",
                    age.maybeEmpty(),
                    height.maybeEmpty(),
                    weight.maybeEmpty(),
                    bmi.maybeEmpty()
                )
            }


            // A null or empty list is replaced by null in setList, which clears rows left from an
            // earlier load so the empty view shows.
            this@apply.busAbnormalDataList.also {
                if (it.isNullOrEmpty()) {
                    abnormalAdviceAdapter.setList(null)
                } else {
                    abnormalAdviceAdapter.setList(it)
                }
            }


            // The video card is hidden when there are no videos and shown after setList when there
            // are.
            this@apply.videoDataList.also { data ->
                findViewById<CardView>(R.id.videoCard).apply {
                    if (data.isNullOrEmpty()) {
                        isVisible = false
                    } else {
                        abnormalVideoListAdapter.setList(data)
                        isVisible = true
                    }
                }
            }
            // Only a non-blank server value overwrites the content box, so a blank value leaves
            // whatever is already typed there.
            setDefaultAdviceContent(adviceContent)
            // 更新干预模板
            updateAdviceTemplate(adviceTemplate)

            // 设置干预状态
            setAdviceStaus(adviceStatus)

            // 显示干预类型
            findViewById<TagFlowLayout>(R.id.flowIntervene).showInterveneTypeDataOnlyShow(interveneList)

            // The view is always made visible. Its text reads "干预人：" plus the name only when both
            // adviceUserName and adviceUserRoleName are present, and is empty otherwise.
            findViewById<TextView>(R.id.tvDingZhuRen)?.apply {
                isVisible = true
                text = if (adviceUserName.isNullOrEmpty() || adviceUserRoleName.isNullOrEmpty()) {
                    ""
                } else {
                    "干预人：${adviceUserName}"
                }
            }
            // 设置确认信息
            if (adviceStatus == "2") {
                // Sign details appear only for confirmed records, status "2".
                findViewById<LinearLayout>(R.id.llSignInfo).isVisible = true
                findViewById<TextView>(R.id.tvSignTime).apply {
                    // confirmTime is read as yyyyMMddHHmm. Characters 0–4 give the year, 4–6 the
                    // month, 6–8 the day, 8–10 the hour and 10–12 the minute, shown as
                    // "year.month.day  hour:minute". Strings shorter than 12 give "", and a null
                    // value sets null text.
                    this@apply.text = confirmTime?.let {
                        if (it.length < 12) {
                            "";
                        } else {
                            val year = it.substring(0, 4)
                            val month = it.substring(4, 6)
                            val day = it.substring(6, 8)
                            val hour = it.substring(8, 10)
                            val minute = it.substring(10, 12)
                            "$year.$month.$day  $hour:$minute";
                        }
                    }
                }
                findViewById<TextView>(R.id.tvSignType).apply {
                    // Type "1" means signature and "2" means face recognition. For "3" the wording
                    // depends on Utils.isBusRole(). Any other value shows an unknown-state label.
                    this@apply.text = when (confirmType) {
                        "1" -> {
                            "已签字确认"
                        }

                        "2" -> {
                            "已面部识别确认"
                        }
                        "3" -> {
                            if (Utils.isBusRole()) {
                                "已停止上车"
                            } else {
                                "已停止作业"
                            }
                        }

                        else -> {
                            "未知状态"
                        }
                    }

                }
            }
        }
    }

    /**
     * Maps statuses "0", "1" and "2" to their tag icons; any other value hides the icon. The
     * confirm button is hidden for "0" and "2" and shown for "1" only when isDriver. For a
     * non-driver on "1", or for an unknown status, the button keeps its current visibility.
     */
    private fun setAdviceStaus(adviceStatus: String) {
        var statusResId: Int? = null // 先声明一个变量，用于存储最终要显示的图片ID，并初始化为null

        when (adviceStatus) {
            "0" -> {
                statusResId = R.mipmap.icon_tag_status_un_duty // 根据状态，给变量赋值
                // 同时控制按钮的可见性
                findViewById<Button?>(R.id.btnConfirmAdvice)?.isVisible = false
            }
            "1" -> {
                statusResId = R.mipmap.icon_tag_status_un_confirmed
                if (isDriver) {
                    findViewById<Button?>(R.id.btnConfirmAdvice)?.isVisible = true
                }
            }
            "2" -> {
                statusResId = R.mipmap.icon_tag_status_confirmed
                findViewById<Button?>(R.id.btnConfirmAdvice)?.isVisible = false
            }

            else -> {
                statusResId = null
            }
        }
        findViewById<ImageView>(R.id.ivAdviceStatus).apply {
            if (statusResId != null) {
                isVisible = true
                setImageResource(statusResId)
            } else {
                isVisible = false
            }
        }
    }

    /**
     * Writes server text into the content box only when it is non-blank, leaving existing input
     * otherwise.
     */
    private fun setDefaultAdviceContent(defaultAdviceDesc: String?) {
        if (!defaultAdviceDesc.isNullOrBlank()) {
            defaultAdviceDesc.let {
                findViewById<ScrollEditTextView>(R.id.etAdviceContent).setText(it)
            }
        }
    }


    /**
     * 更新干预模板
     */
    private fun updateAdviceTemplate(adviceTemplate: List<AdviceTemplateData>) {
        // Clearing first makes the list mirror the latest reply exactly, including an empty reply.
        templateGroupData.clear()
        if (!adviceTemplate.isNullOrEmpty()) {
            templateGroupData.addAll(adviceTemplate)
        }
    }

    /**
     * Requires a loaded record with a non-blank userId. The warning toast appears only when
     * Utils.replaceUserRole returns a non-null string. Content that
     * checkContentLineBreaksAndSpaces flags as empty is rejected before any request. A valid post
     * saves the typed content with adviceStatus "1".
     */
    private fun requestCreateAdvice() {
        if (adviceInfoData?.userId.isNullOrBlank()) {
            Utils.replaceUserRole("驾驶员ID异常，请返回重试")?.let {
                ToastUtils.showShort(appContext, it)
            }
            return
        }
        val adviceContent = findViewById<ScrollEditTextView>(R.id.etAdviceContent).text.toString()
        if (adviceContent.checkContentLineBreaksAndSpaces()) {
            ToastUtils.showShort(appContext, "请输入干预内容")
            return
        }
        showLoding()
        val data = hashMapOf<String, String>(
            Content.id to abnormalAdviceId,
            Content.userId to userId,
            "adviceContent" to adviceContent,
            "adviceStatus" to "1",
            "isDoctor" to isDoctor.toString(),
            "isHoliday" to isHoliday.toString()
        )
        // The raw JSONObject is parsed in handleCreateAdviceResponseData.
        MyOkHttp.get().postJsonD(BaseUrl.saveBusSummaryAdviceById, data, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                dismissLoding()
                handleCreateAdviceResponseData(response)
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                dismissLoding()
                error_msg?.let {
                    ToastUtils.showShort(appContext, it)
                }
            }
        })
    }

    /**
     * 处理发布干预的返回数据
     */
    private fun handleCreateAdviceResponseData(response: JSONObject) {
        // getString throws when "code" is missing, so the catch shows the same failure toast as a
        // non-"0" code.
        try {
            if (response.getString("code") == "0") {
                publishSuccess()
            } else {
                ToastUtils.showShort(appContext, "发布失败")
            }
        } catch (e: Exception) {
            ToastUtils.showShort(appContext, "发布失败")
        }
    }

    /**
     * Sends the refresh notice before finishing, and returns "code" "0" to the caller via
     * finishForResult.
     */
    private fun publishSuccess() {
        ToastUtils.showShort(appContext, "发布成功")
        notifyRefreshWithAbnormalAdvice()
        finishForResult("code" to "0")
    }

    companion object {
        /**
         * The extra keys here must match those read by the abnormalAdviceId and isDriver lazies.
         * isDriver defaults to false, which hides the driver-only confirm path.
         */
        fun start(context: FragmentActivity, abnormalAdviceId: String, isDriver: Boolean = false) {
            context.startActivity(
                SimpleIntent.createIntent(
                    context,
                    DispatcherWeekAbnormalAdviceInfoActivity::class.java,
                    "abnormalAdviceId" to abnormalAdviceId,
                    "isDriverRole" to isDriver,
                )
            )
        }
    }
}
