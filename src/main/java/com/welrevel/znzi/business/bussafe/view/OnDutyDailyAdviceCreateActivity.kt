/*
 * Composes a new daily advice or shows an existing one that can be deleted; initData picks the
 * mode by checking that both the advice id and status extras are non-blank. initView and
 * setListener read isCreateMode, so initData has to run before them. The info request fills the
 * header, the date label and the bus-number tags, and only the first response loads the office
 * list, the templates and the default content. In create mode, choosing a different office sends
 * the info request again. Publishing posts the content with the chosen start date, and server
 * codes 1, 2 and 4 open confirmation dialogs that resend it with a matching cover value.
 */
package com.welrevel.znzi.business.bussafe.view

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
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
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.bussafe.bean.AdviceTemplateData
import com.welrevel.znzi.business.bussafe.bean.DailyAdviceInfoBean
import com.welrevel.znzi.business.bussafe.bean.OfficeData
import com.welrevel.znzi.business.bussafe.help.handleChooseTemplateResult
import com.welrevel.znzi.business.bussafe.help.notifyRefreshWithDailyAdvice
import com.welrevel.znzi.business.bussafe.help.setAdviceEnableStatusLabel
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.checkContentLineBreaksAndSpaces
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.maybeEmpty
import com.welrevel.znzi.utils.ktx.updateTextEfficient
import com.welrevel.znzi.view.ScrollEditTextView
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.widget.BirthdaySelectDialog3
import com.welrevel.znzi.widget.CommonAlertDialog
import com.welrevel.znzi.widget.choosewindow.ChooseWindowGroup
import com.welrevel.znzi.widget.choosewindow.GroupChooseWindow
import kotlin.properties.Delegates
import org.json.JSONObject

class OnDutyDailyAdviceCreateActivity : BaseActivity() {
    /**
     * Replaced by each successful info response. While it is null, requestCreateAdvice returns
     * without sending anything and without a toast.
     */
    private var adviceInfoData: DailyAdviceInfoBean.DataBean? = null // 日常叮嘱信息
    /**
     * Every assignment runs updateStartDateToView, including the reset to an empty string in
     * showInfoDataToView. An empty value means no date was chosen, and requestCreateAdvice refuses
     * to publish while it is empty.
     */
    private var startDate by Delegates.observable("") { _, _, newValue ->
        updateStartDateToView(newValue)
    } // 有效期起始日期
    /**
     * Built on first use, with the initial year, month and day each parsed from today's date in
     * yyyyMMdd form.
     */
    private val startDateSelectDialog: BirthdaySelectDialog3 by lazy {
        // 日期选择弹窗
        BirthdaySelectDialog3(
            this,
            Utils.getNowDate("yyyyMMdd").run {
                Utils.toInt(Utils.getYearForDate(this, "yyyyMMdd"))
            },
            Utils.getNowDate("yyyyMMdd").run {
                Utils.toInt(Utils.getMonthForDate(this, "yyyyMMdd"))
            },
            Utils.getNowDate("yyyyMMdd").run {
                Utils.toInt(Utils.getDayForDate(this, "yyyyMMdd"))
            }
        ).apply {
            // Joins the three processed parts in year, month, day order. Assigning startDate fires
            // the observable, so the date label updates without an explicit call.
            setOnBirthdayConfirmListener { year, month, day ->
                startDate =
                    "${Utils.processDialogCallbackDate(year)}${
                        Utils.processDialogCallbackDate(
                            month
                        )
                    }${Utils.processDialogCallbackDate(day)}"
            }
        }
    }
    /**
     * Opened when the create response has code 1. Confirming resends the same advice with cover
     * set to 1, and cancelling does nothing.
     */
    private val dateRangeHintDialog: CommonAlertDialog by lazy { // 日期范围提示
        CommonAlertDialog(this).apply {
            setContent("该叮嘱将立即生效，是否确认保存？")
            setOk("确认")
            setCancel("取消")
            setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                override fun SureClick() {
                    requestCreateAdvice(1)
                }

                override fun CancelClick() {}
            })
        }
    }
    /**
     * Opened for create response code 2. Confirming resends with cover 2, which makes the request
     * replace the pending advice.
     */
    private val dateHintDialog: CommonAlertDialog by lazy { // 日期提示（覆盖）
        CommonAlertDialog(this).apply {
            setContent("已存在待发布叮嘱，是否替换？")
            setOk("替换")
            setCancel("取消")
            setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                override fun SureClick() {
                    requestCreateAdvice(2)
                }

                override fun CancelClick() {}
            })
        }
    }
    /**
     * Opened for create response code 4. Confirming resends with cover 4.
     */
    private val coverTeamHintDialog: CommonAlertDialog by lazy { // 覆盖车队提示
        CommonAlertDialog(this).apply {
            setContent("本次发布叮嘱将覆盖至所有场站，是否发布？")
            setOk("发布")
            setCancel("取消")
            setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                override fun SureClick() {
                    requestCreateAdvice(4)
                }

                override fun CancelClick() {}
            })
        }
    }
    /**
     * Reachable only from the right-hand button when it carries TAG_DELETE. Confirming calls
     * deleteDevice, which posts the id to the delete endpoint.
     */
    private val deleteAdviceConfirmDialog: CommonAlertDialog by lazy { // 删除叮嘱确认
        CommonAlertDialog(this).apply {
            setContent("确定要删除叮嘱吗？")
            setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
                override fun SureClick() {
                    deleteDevice()
                }

                override fun CancelClick() {}
            })
        }
    }
    /**
     * The same list instance is handed to chooseTemplateWindow. updateAdviceTemplate fills it
     * once, on the first info response.
     */
    private val templateGroupData by lazy { ArrayList<ChooseWindowGroup>() }
    /**
     * Created lazily on the first successful showChooseTemplateWindow, so the header width is read
     * once at that moment. The chosen item goes to handleChooseTemplateResult together with the
     * template label and the content field.
     */
    private val chooseTemplateWindow by lazy { // 模板分组二级联动选择弹窗
        GroupChooseWindow(
            this,
            findViewById<RelativeLayout>(R.id.rlChooseHeader).width,
            templateGroupData
        ) {
            handleChooseTemplateResult(
                findViewById(R.id.tvChooseContent),
                findViewById(R.id.etAdviceContent),
                it
            )
        }
    }
    private val officeGroupData by lazy { ArrayList<ChooseWindowGroup>() }
    /**
     * Created lazily on first use; the width of rlChooseHeader02 is read once at that time.
     */
    private val chooseOfficeWindow by lazy { // 场站分组二级联动选择弹窗
        GroupChooseWindow(
            this,
            findViewById<RelativeLayout>(R.id.rlChooseHeader02).width,
            officeGroupData,
            0
        ) { selectedGroup ->
            selectedGroup?.let {
                val groupId = it.groupId
                // A new request is sent only when the chosen group has an id that differs from the
                // office currently shown. Picking the current office again therefore sends
                // nothing.
                if (groupId != null && lastOfficeId != groupId) {
                    requestAdviceInfoData(groupId)
                }
            }
        }
    }
    /**
     * The backing list of busNumberTagAdapter. updateBusNumber mutates it in place and then calls
     * onChanged on the flow layout.
     */
    private val busNumberData: MutableList<String> by lazy { ArrayList() }
    private val busNumberTagAdapter: TagAdapter<String> by lazy {
        object : TagAdapter<String>(busNumberData) {
            /**
             * Each tag is a plain TextView. getDimension returns pixels, which is why the text
             * size is applied with COMPLEX_UNIT_PX.
             */
            override fun getView(parent: FlowLayout?, position: Int, item: String): View {
                val textView = TextView(this@OnDutyDailyAdviceCreateActivity)
                textView.text = item
                textView.setTextColor(
                    ContextCompat.getColor(
                        getAppContext(),
                        R.color.COLOR_333333
                    )
                )
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.size12)
                )
                return textView
            }
        }
    }
    /**
     * Read from GlobalApp once, on first use, and sent as Content.userId with the info and create
     * requests.
     */
    private val userId by lazy {
        GlobalApp.getInstance().getUserid()
    }
    /**
     * Sent as checkerPosition when publishing.
     */
    private val userRoleName by lazy {
        GlobalApp.getInstance().getRoleName()
    }
    /**
     * start passes an empty string when no id is given, and initData treats a blank value as
     * create mode.
     */
    private val dailyAdviceId by lazy {
        intent.getString("dailyAdviceId")
    } // 日常叮嘱id
    private val adviceStatus by lazy {
        intent.getString("adviceStatus")
    } // 日常叮嘱状态
    private val entrySource by lazy {
        intent.getString("entrySource")
    } // 入口来源，用于区分不同入口
    /**
     * Also decides whether requestAdviceInfoData sends dailyAdviceId, and which view
     * setDefaultAdviceContent writes into.
     */
    private var isCreateMode = true // 是否为创建模式，true表示创建，false表示查看历史记录
    /**
     * Set from the officeId of each response, not from the picked group. The office window
     * callback compares against it to skip redundant requests.
     */
    private var lastOfficeId: String = "" // 上一次选择的场站ID，用于判断是否需要更新数据
    /**
     * Because the lists and default content load only once, switching office afterwards refreshes
     * the header, date and bus numbers but keeps the office list, the templates and any text
     * already typed.
     */
    private var isFirstRequest = true // 是否第一次请求接口数据，用于初始化数据

    companion object {
        private const val TAG_PUBLISH = "publish"
        private const val TAG_DELETE = "delete"
        /**
         * Checked by the history icon: this value opens the task list screen, ENTRY_SOURCE_HISTORY
         * just closes this screen, and any other value does nothing.
         */
        const val ENTRY_SOURCE_CREATE = "entry_source_create" // 入口来源：创建
        const val ENTRY_SOURCE_HISTORY = "entry_source_history" // 入口来源：历史记录

        /**
         * 启动 OnDutyDailyAdviceCreateActivity 的便捷方法
         *
         * @param activity Activity 实例，用于启动新的 Activity
         * @param dailyAdviceId 日常叮嘱ID，默认为空字符串
         * @param adviceStatus 日常叮嘱状态，默认为空字符串
         * @param entrySource 入口来源，用于区分不同入口，必填参数
         */
        fun start(
            activity: FragmentActivity,
            dailyAdviceId: String = "",
            adviceStatus: String = "",
            entrySource: String
        ) {
            // Passing a blank dailyAdviceId or adviceStatus opens the screen in create mode.
            activity.startActivity(
                SimpleIntent.createIntent(
                    activity,
                    OnDutyDailyAdviceCreateActivity::class.java,
                    "dailyAdviceId" to dailyAdviceId,
                    "adviceStatus" to adviceStatus,
                    "entrySource" to entrySource
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_duty_daily_advice_create)
        setInit()
    }

    override fun initData() {
        // Either extra being blank is enough. For example, id "12" with status "" still opens
        // create mode.
        isCreateMode = dailyAdviceId.isBlank() || adviceStatus.isBlank()
    }

    override fun initView() {
        findViewById<ScrollTextView>(R.id.centerText)?.let {
            it.text = "日常叮嘱"
        }
        findViewById<TextView>(R.id.tvRightText)?.let {
            it.visibility = View.VISIBLE
            // In view mode a status of "0" gives neither text nor tag. The button is still made
            // visible, but the click handler matches neither tag and does nothing.
            if (isCreateMode) {
                it.text = "发布"
                it.tag = TAG_PUBLISH
            } else if (adviceStatus != "0") {
                it.text = "删除"
                it.tag = TAG_DELETE
            }
        }
        // The template and office choosers and the editable field exist only in create mode. View
        // mode shows the read-only text view instead.
        findViewById<RelativeLayout>(R.id.rlChooseHeader)?.let {
            if (isCreateMode) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        findViewById<RelativeLayout>(R.id.rlChooseHeader02)?.let {
            if (isCreateMode) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        findViewById<ScrollEditTextView>(R.id.etAdviceContent)?.let {
            if (isCreateMode) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        findViewById<TextView>(R.id.tvShowAdviceContent)?.let {
            if (isCreateMode) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
        }

        findViewById<ImageView>(R.id.ivAdviceTaskStatus).setAdviceEnableStatusLabel(adviceStatus) // 叮嘱任务状态标签

        initialBusNumberFlow() // 初始化车牌号流式布局
        // The first request sends no officeId, so its params are only userId, version and, in view
        // mode, dailyAdviceId.
        requestAdviceInfoData()
    }

    /**
     * @description: 初始化车牌号流式布局
     */
    private fun initialBusNumberFlow() {
        findViewById<TagFlowLayout>(R.id.flBusNumber)?.let {
            it.adapter = busNumberTagAdapter
        }
    }

    /**
     * @description: 请求叮嘱信息数据
     * @param officeId 场站ID，可选参数，默认为null
     */
    internal fun requestAdviceInfoData(officeId: String? = null) {
        showLoding()

        val params = hashMapOf<String, Any>(
            Content.userId to userId,
            "version" to "1"
        )
        // View mode ties the lookup to the chosen advice; create mode leaves the id out.
        if (!isCreateMode) params["dailyAdviceId"] = dailyAdviceId
        // Both null and blank office ids are left out of the params.
        if (!officeId.isNullOrBlank()) {
            params["officeId"] = officeId
        }

        MyOkHttp.get().postJsonD(
            BaseUrl.getDailyAdviceByUserId,
            params,
            object : MyGsonResponseHandler<DailyAdviceInfoBean>() {
                override fun onSuccess(statusCode: Int, response: DailyAdviceInfoBean) {
                    dismissLoding()
                    handleAdviceInfoResponseData(response)
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    dismissLoding()
                    ToastUtils.showShort(getAppContext(), error_msg)
                }
            })
    }

    /**
     * @description: 处理叮嘱信息响应数据
     * @param response 响应数据
     */
    private fun handleAdviceInfoResponseData(response: DailyAdviceInfoBean) {
        // Only the exact code "0" counts as success. On error, messageF is shown only when the
        // data part's msg is null.
        response.handleResponse({ !it.code.isNullOrBlank() && it.code == "0" }, {
            adviceInfoData = it.data
            showInfoDataToView()
        }, errorOrNull = { dataF, messageF ->
            if (dataF?.msg == null) ToastUtils.showShort(getAppContext(), messageF)
        })
    }

    /**
     * @description: 显示叮嘱信息数据到视图
     */
    private fun showInfoDataToView() {
        adviceInfoData?.let {
            findViewById<TextView>(R.id.tvAdviceTaskTitle)?.let { tv ->
                tv.text = it.depot.maybeEmpty() // 字符串判空处理
            }
            findViewById<TextView>(R.id.tvDriverAmount)?.let { tv ->
                tv.text =
                    Utils.replaceUserRole("${it.userCount.maybeEmpty()}位驾驶员") // 替换角色
            }
            findViewById<TextView>(R.id.tvAdviceAdminName)?.let { tv ->
                tv.text = it.name.maybeEmpty() // 字符串判空处理
            }

            if (isCreateMode) {
                // Every create-mode response clears the chosen date, including the one that
                // follows an office switch. The user must pick the date again before publishing.
                startDate = ""
                findViewById<TextView>(R.id.tvCreateTime).setText("点击选择生效日期")
            } else {
                // View mode shows the server's stored start date, formatted with
                // DateSwitchType.LONG.
                findViewById<TextView>(R.id.tvCreateTime).setText(
                    DateSwitchUtils.getStandardDateByLong(
                        getAppContext(), it.startDate, DateSwitchType.LONG
                    )
                )
            }
            // Despite its name, officeName is the list shown as bus-number tags.
            updateBusNumber(it.officeName)
            lastOfficeId = it.officeId
            findViewById<ScrollTextView>(R.id.tvChooseContent02)?.let { tv ->
                tv.text = it.depot.maybeEmpty()
            }

            // Limits the list and content setup to the first response, so later office switches do
            // not overwrite the content being edited.
            if (isFirstRequest) {
                updateOfficeList(it.officeList)
                setDefaultAdviceContent(it.defaultAdviceTemplate)
                updateAdviceTemplate(it.adviceTemplate)
                isFirstRequest = false
            }
        }
    }

    /**
     * @description: 设置默认叮嘱内容
     * @param defaultAdviceDesc 默认叮嘱描述
     */
    private fun setDefaultAdviceContent(defaultAdviceDesc: String?) {
        // A null or empty default leaves the field untouched.
        defaultAdviceDesc.takeIf { !it.isNullOrEmpty() }?.let {
            if (isCreateMode) {
                findViewById<ScrollEditTextView>(R.id.etAdviceContent).setText(it)
            } else {
                findViewById<TextView>(R.id.tvShowAdviceContent).setText(it)
            }
        }
    }

    /**
     * @description: 更新车牌号
     * @param officeName 车牌号列表
     */
    private fun updateBusNumber(officeName: List<String>?) {
        // Clearing first means a null or empty list in the response removes all old tags.
        busNumberData.clear()
        officeName.takeIf { it?.isNotEmpty() == true }?.let {
            busNumberData.addAll(it)
        }
        findViewById<TagFlowLayout>(R.id.flBusNumber).onChanged()
    }

    /**
     * @description: 更新叮嘱模板
     * @param adviceTemplate 叮嘱模板列表
     */
    private fun updateAdviceTemplate(adviceTemplate: List<AdviceTemplateData>?) {
        templateGroupData.clear()
        adviceTemplate.takeIf { it?.isNotEmpty() == true }?.let {
            templateGroupData.addAll(it)
        }
    }

    /**
     * @description: 更新场站列表
     * @param officeData 场站数据列表
     */
    private fun updateOfficeList(officeData: List<OfficeData>?) {
        officeGroupData.clear()
        officeData.takeIf { it?.isNotEmpty() == true }?.let {
            officeGroupData.addAll(it)
        }
    }

    /**
     * @description: 请求创建叮嘱
     * @param isCover 是否覆盖，可选参数，默认为0，表示不覆盖
     */
    internal fun requestCreateAdvice(isCover: Int = 0) {
        val adviceContent = findViewById<ScrollEditTextView>(R.id.etAdviceContent).text.toString()
        // When the check returns true, a toast is shown and nothing is sent. The date check below
        // runs only after this one passes.
        if (adviceContent.checkContentLineBreaksAndSpaces()) { // 叮嘱内容非空
            ToastUtils.showShort(getAppContext(), "请输入叮嘱内容")
            return
        }
        adviceInfoData?.let {
            if (startDate.isEmpty()) { // 生效日期非空
                ToastUtils.showShort(getAppContext(), "未选择生效日期")
                return
            }

            showLoding()

            // Office ids come from the last info response, not straight from the window selection.
            // The title is always sent as an empty string.
            val params = hashMapOf(
                Content.userId to userId,
                "officeId" to it.officeId,
                "subsidiaries" to it.officeIds,
                "contentTitle" to "",
                "contentDesc" to adviceContent,
                "checkerPosition" to userRoleName,
                "startDate" to startDate,
                "version" to "1"
            )
            // With the default isCover 0 from the publish button, no cover key is sent. For
            // example, if the first send gets code 2, confirming dateHintDialog calls this again
            // with 2, rereads the content and date, and adds cover "2".
            when (isCover) {
                1 -> params["cover"] = "1"
                2 -> params["cover"] = "2"
                4 -> params["cover"] = "4"
            }

            MyOkHttp.get().postJsonD(
                BaseUrl.insertBusDailyAdvice,
                params,
                object : MyJsonResponseHandler() {
                    override fun onSuccess(statusCode: Int, response: JSONObject) {
                        dismissLoding()
                        handleCreateAdviceResponseData(response)
                    }

                    override fun onFailure(statusCode: Int, error_msg: String) {
                        dismissLoding()
                        ToastUtils.showShort(getAppContext(), error_msg)
                    }
                })
        }
    }

    /**
     * @description: 处理创建叮嘱响应数据
     * @param response 响应数据
     */
    private fun handleCreateAdviceResponseData(response: JSONObject) {
        try {
            // getString throws when code is missing. The catch shows the same failure toast as an
            // unknown code.
            when (response.getString("code")) {
                "0" -> { // 发布成功
                    publishSuccess()
                }

                "1" -> { // 日期范围提示
                    showDateRangeHintDialog()
                }

                "2" -> { // 日期（覆盖）
                    showDateDialog()
                }

                "4" -> { // 覆盖车队
                    showCoverTeamDialog()
                }

                else -> {
                    ToastUtils.showShort(getAppContext(), "发布失败")
                }
            }
        } catch (e: Exception) {
            ToastUtils.showShort(getAppContext(), "发布失败")
        }
    }

    /**
     * @description: 发布成功处理
     */
    private fun publishSuccess() {
        ToastUtils.showShort(getAppContext(), "发布成功")
        // Shows the toast and closes this screen.
        finish()
    }

    /**
     * @description: 请求删除叮嘱
     */
    internal fun deleteDevice() {
        showLoding()

        // The delete request carries only the advice id from the intent.
        val params = hashMapOf(
            "dailyAdviceId" to dailyAdviceId
        )
        MyOkHttp.get().postJsonD(
            BaseUrl.delBusDailyAdvice,
            params,
            object : MyJsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    dismissLoding()
                    handleDeleteAdviceResponseData(response)
                }

                // This handler's message is nullable, and a null message shows no toast.
                override fun onFailure(statusCode: Int, error_msg: String?) {
                    dismissLoding()
                    error_msg?.let { ToastUtils.showShort(getAppContext(), it) }
                }
            })
    }

    /**
     * @description: 处理删除叮嘱响应数据
     * @param response 响应数据
     */
    private fun handleDeleteAdviceResponseData(response: JSONObject) {
        try {
            when (response.getString("code")) {
                "0" -> { // 删除成功
                    deleteSuccess()
                }

                "-1" -> { // 叮嘱不存在
                    // If msg is missing, getString throws and the catch shows "删除失败" without
                    // closing the screen.
                    adviceDoesNotExist(response.getString("msg"))
                }

                else -> {
                    ToastUtils.showShort(getAppContext(), "删除失败")
                }
            }
        } catch (e: Exception) {
            ToastUtils.showShort(getAppContext(), "删除失败")
        }
    }

    /**
     * @description: 删除成功处理
     */
    private fun deleteSuccess() {
        // Sends the refresh notice before the screen closes.
        notifyRefreshWithDailyAdvice() // 通知日常叮嘱已更新
        finish()
    }

    /**
     * @description: 叮嘱不存在处理
     * @param message 提示信息
     */
    private fun adviceDoesNotExist(message: String?) {
        // The elvis branch shows the toast only when message is null, and the screen closes in
        // both cases.
        message ?: ToastUtils.showShort(getAppContext(), "删除失败")
        finish()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvRightText)?.setOnClickListener {
            // The tag set in initView picks the action. A null tag matches neither branch.
            when (it.tag) {
                TAG_PUBLISH -> { // 发布
                    requestCreateAdvice()
                }

                TAG_DELETE -> { // 删除
                    showDeleteAdviceConfirmDialog()
                }
            }
        }
        findViewById<ImageView>(R.id.ivShowAdviceHistory)?.setOnClickListener {
            if (entrySource == ENTRY_SOURCE_CREATE) {
                startActivity(
                    SimpleIntent.createIntent(this, OnDutyDailyAdviceTaskActivity::class.java)
                )
            } else if (entrySource == ENTRY_SOURCE_HISTORY) {
                finish()
            }
        }
        // These listeners are bound only in create mode, so in view mode taps on the date row and
        // the choosers do nothing.
        if (isCreateMode) {
            findViewById<RelativeLayout>(R.id.layCreateTime)?.setOnClickListener {
                showSelectStartDateDialog()
            }
            findViewById<RelativeLayout>(R.id.rlChooseHeader)?.setOnClickListener {
                showChooseTemplateWindow()
            }
            findViewById<RelativeLayout>(R.id.rlChooseHeader02)?.setOnClickListener {
                showChooseOfficeWindow()
            }
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Uses the toolbar as the immersion bar's title bar so the layout accounts for the status
        // bar.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    /**
     * @description: 显示删除叮嘱确认对话框
     */
    private fun showDeleteAdviceConfirmDialog() {
        deleteAdviceConfirmDialog.also {
            // The isShowing guard stops repeated taps from showing the same dialog twice.
            if (!it.isShowing) it.show()
        }
    }

    /**
     * @description: 显示日期范围提示对话框
     */
    private fun showDateRangeHintDialog() {
        dateRangeHintDialog.also {
            if (!it.isShowing) it.show()
        }
    }

    /**
     * @description: 显示日期替换提示对话框
     */
    private fun showDateDialog() {
        dateHintDialog.also {
            if (!it.isShowing) it.show()
        }
    }

    /**
     * @description: 显示覆盖车队提示对话框
     */
    private fun showCoverTeamDialog() {
        coverTeamHintDialog.also {
            if (!it.isShowing) it.show()
        }
    }

    /**
     * @description: 显示选择开始日期对话框
     */
    private fun showSelectStartDateDialog() {
        startDateSelectDialog.also {
            if (!it.isShowing) {
                // Each time the dialog opens, today's date is passed to updateDate after show.
                it.show()
                it.updateDate(Utils.getNowDate("yyyyMMdd"))
            }
        }
    }

    /**
     * @description: 更新开始日期到视图
     * @param date 开始日期
     */
    internal fun updateStartDateToView(date: String) {
        // The lambda formats the raw date with DateSwitchType.LONG before the text view is
        // updated.
        findViewById<TextView>(R.id.tvCreateTime).updateTextEfficient(
            date
        ) {
            DateSwitchUtils.getStandardDateByLong(getAppContext(), it, DateSwitchType.LONG)
        }
    }

    /**
     * @description: 更新结束日期到视图
     * @param date 结束日期
     */
    private fun updateEndDateToView(date: String) {
        findViewById<TextView>(R.id.tvEndDate).updateTextEfficient(
            date
        ) {
            DateSwitchUtils.getStandardDateByLong(getAppContext(), it, DateSwitchType.LONG)
        }
    }

    /**
     * @description: 显示选择模板
     */
    private fun showChooseTemplateWindow() {
        // Also keeps the lazy window from being built while there are no groups to list.
        if (templateGroupData.isEmpty()) {
            ToastUtils.showShort(getAppContext(), "模板数据未初始化")
            return
        }
        chooseTemplateWindow.showAsDropDown(findViewById<RelativeLayout>(R.id.rlChooseHeader))
    }

    /**
     * @description: 显示选择场站
     */
    private fun showChooseOfficeWindow() {
        // Also keeps the lazy office window from being built before the first response has filled
        // officeGroupData.
        if (officeGroupData.isEmpty()) {
            ToastUtils.showShort(getAppContext(), "数据未初始化")
            return
        }
        chooseOfficeWindow.showAsDropDown(findViewById<RelativeLayout>(R.id.rlChooseHeader02))
    }
}
