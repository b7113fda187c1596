/*
 * Shows one day's sport records for the current user, with the calories total in a list header,
 * and lets the user edit, delete or add entries. changeDateHelp holds the selected yyyyMMdd date,
 * and every date change, whether from the arrows, the picker or an EventBus callback, leads to
 * requestData. requestData turns the callback-based HTTP call into a coroutine, then
 * handleResponse fills the adapter and the header total is recomputed from sportData. Edits and
 * deletes go through dialogs to editSportRecord or deleteSportRecord, which post RefreshEventBean
 * events for other screens. Two flags, isCallbackRefresh and isEditRefresh, coordinate these
 * refreshes so that each one loads at most once and scrolling behaves as intended.
 */
package com.welrevel.znzi.business.phy.view.sport

import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseResponseData
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean
import com.welrevel.znzi.business.phy.Widget.ConvertStepTag
import com.welrevel.znzi.business.phy.Widget.InputSportDialog
import com.welrevel.znzi.business.phy.adapter.SportRecordAdapter
import com.welrevel.znzi.business.phy.bean.GeneralSportDataBean
import com.welrevel.znzi.business.phy.bean.SportBean
import com.welrevel.znzi.utils.LogUtil
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.ChangeDateHelp
import com.welrevel.znzi.utils.ktx.ChangeInterval
import com.welrevel.znzi.utils.ktx.ChangeType
import com.welrevel.znzi.utils.ktx.HttpCoroutineException
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.getFormatResourceFunString
import com.welrevel.znzi.utils.ktx.getResourceFunString
import com.welrevel.znzi.utils.ktx.inflaterLayoutWithRoot
import com.welrevel.znzi.utils.ktx.load
import com.welrevel.znzi.utils.ktx.notEquals
import com.welrevel.znzi.utils.ktx.quickPostToJson
import com.welrevel.znzi.utils.ktx.resources as compatResources
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration
import com.welrevel.znzi.widget.BirthdaySelectDialog
import com.welrevel.znzi.widget.CommonAlertDialog

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.properties.Delegates

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SportRecordActivity : BaseActivity() {
    /**
     * Set by recordChangeCallback just before it changes the date, so the date-change callback
     * skips its own request; onResume then makes the single request and clears the flag.
     */
    private var isCallbackRefresh = false

    /**
     * Set true just before the reload after a successful edit, so handleResponse keeps the scroll
     * position; requestData resets it once its coroutine finishes.
     */
    private var isEditRefresh = false

    /**
     * Backing list handed to the adapter; click positions and deleteSportRecord index into it, and
     * the header total is summed from it, so they assume the adapter's rows are this list.
     */
    private val sportData = ArrayList<GeneralSportDataBean>()

    private val sportRecordAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val adapter: SportRecordAdapter = SportRecordAdapter(sportData)
        adapter.addChildClickViewIds(R.id.rlContainer, R.id.btnDelete)
        // The click position indexes sportData directly; the delete button asks for confirmation,
        // while a tap on the row body opens the detail and edit dialog.
        adapter.setOnItemChildClickListener { _, view, position ->
            val dataBean = sportData[position]
            when (view.id) {
                R.id.btnDelete -> {
                    confirmDelete(dataBean)
                }

                R.id.rlContainer -> {
                    showInputDialog(dataBean)
                }
            }
        }
        return@lazy adapter
    }

    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        GlobalApp.getInstance().userid
    }

    private val changeDateHelp by lazy(LazyThreadSafetyMode.NONE) {
        // Starts at today's date in yyyyMMdd form and steps one day at a time; each new date
        // triggers a load unless an EventBus callback is driving the change.
        ChangeDateHelp(Utils.getNowDate("yyyyMMdd"), ChangeInterval.INTERVAL_DAY, { lastDate, newDate ->
            LogUtil.d(msg = "Old date: $lastDate , New date: $newDate")
            if (!isCallbackRefresh) {
                requestData(newDate)
            }

        }) { isNew ->
            findViewById<ImageView>(R.id.btnNext).setImageResource(
                if (isNew) {
                    // The second callback receives a flag from the helper and switches the next
                    // arrow between these two icons.
                    R.mipmap.icon_large_blue_arrow_right_unnormal
                } else {
                    R.mipmap.icon_large_blue_arrow_right
                }
            )
        }
    }

    private val dateSelectDialog by lazy(LazyThreadSafetyMode.NONE) {
        // The picker is built once, seeded with the date selected at that moment; setListener
        // calls updateDate before each show so it follows later changes.
        val calendarDate = changeDateHelp.observableDate
        val dialog = BirthdaySelectDialog(
            this,
            Utils.toInt(Utils.getYearForDate(calendarDate, "yyyyMMdd")),
            Utils.toInt(Utils.getMonthForDate(calendarDate, "yyyyMMdd")),
            Utils.toInt(Utils.getDayForDate(calendarDate, "yyyyMMdd"))
        )
        dialog.setOnBirthdayConfirmListener { year, month, day ->
            val date = Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(day)
            if (date notEquals changeDateHelp.observableDate) {
                changeDateHelp.observableDate = date
            }
        }
        dialog
    }

    private val inputSportDialog by lazy(LazyThreadSafetyMode.NONE) {
        val dialog = InputSportDialog.newInstance()
        dialog.openType = 2
        // Both dialog callbacks route back into this activity: a result becomes an edit request,
        // and delete reuses the confirmation flow.
        dialog.onResult = { newText, dataBean, convertStepTag ->
            editSportRecord(newText, dataBean, convertStepTag)
        }
        dialog.onDelete = { dataBean ->
            confirmDelete(dataBean)
        }
        dialog
    }

    private val confirmDeleteDialog by lazy(LazyThreadSafetyMode.NONE) {
        val dialog = CommonAlertDialog(this)
        dialog.setContent(R.string.delete_data_comfirm.getFormatResourceFunString(1))
        dialog.setMakeSureClickListener(object : CommonAlertDialog.MakeSureClickListener {
            override fun SureClick() {
                // Reads focusSportData, which confirmDelete always sets before showing this
                // dialog; the notNull delegate would throw if the field were read before any
                // assignment.
                deleteSportRecord(focusSportData)
            }

            override fun CancelClick() {
                // Closes the row's swiped-open menu so the row does not stay open after a
                // cancelled delete.
                val cacheMenuView = SwipeMenuLayout.getViewCache()
                cacheMenuView?.smoothClose()
                ToastUtils.showShort(getAppContext(), R.string.cancelled_hint.getResourceFunString())
            }
        })
        dialog
    }

    /**
     * The record awaiting delete confirmation; it is overwritten each time confirmDelete runs.
     */
    private var focusSportData: GeneralSportDataBean by Delegates.notNull()

    private val headerView by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated with the RecyclerView as parent so its layout params fit the list; it can be
        // null, so every use goes through a safe call.
        findViewById<RecyclerView>(R.id.rvSport)?.context.inflaterLayoutWithRoot(
            findViewById<RecyclerView>(R.id.rvSport),
            R.layout.layout_sport_record_header
        )
    }

    private val emptyView by lazy(LazyThreadSafetyMode.NONE) {
        // The placeholder the adapter shows when there are no rows; its image and text are set
        // once, when it is first created.
        val rootView = findViewById<RecyclerView>(R.id.rvSport)?.context.inflaterLayoutWithRoot(
            findViewById<RecyclerView>(R.id.rvSport),
            R.layout.layout_empt_view
        )

        rootView?.apply {
            findViewById<ImageView>(R.id.iv_empty)
                ?.load(ContextCompat.getDrawable(getAppContext(), R.drawable.icon_no_device_new))

            findViewById<TextView>(R.id.empty_tip_tv)?.text =
                R.string.current_no_data.getResourceFunString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sport_record)
        // 注册EventBus
        EventBus.getDefault().register(this)
        setInit()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun initData() {
        findViewById<ScrollTextView>(R.id.centerText).setText(R.string.sport_record.getResourceFunString())
    }

    override fun initView() {
        initRecyclerView()
        // 加载默认时间
        requestData(changeDateHelp.observableDate)
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rvSport)?.run {
            layoutManager = LinearLayoutManager(this@SportRecordActivity)
            // Spacing for the divider between rows, taken from a dimension resource in pixels.
            val intervalSize = compatResources.getDimensionPixelSize(R.dimen.size20)
            addItemDecoration(
                LineItemDecoration(
                    this@SportRecordActivity,
                    LinearLayout.VERTICAL,
                    intervalSize,
                    true
                )
            )
            adapter = sportRecordAdapter

            headerView?.run { sportRecordAdapter.setHeaderView(this) }

            emptyView?.run { sportRecordAdapter.setEmptyView(this) }
        }
    }

    private fun requestData(newDate: String) {
        // Runs on lifecycleScope, so an in-flight load is cancelled with the activity. The loader
        // shows LOADING, then SUCCESS or NET_ERROR.
        lifecycleScope.launch {
            updateRecordDateToView(newDate)
            findViewById<UILoaderLayout>(R.id.uiLoader)?.notifyUIStatus(UILoaderLayout.UIStatus.LOADING)
            val postParameters = HashMap<String, String>()
            postParameters[Content.userId] = userId
            postParameters[Content.date] = newDate
            try {
                val response = suspendCoroutine<SportBean?> { cont ->
                    var isBack = false

                    MyOkHttp.get().postJsonD(
                        BaseUrl.getSportDayByUserId,
                        postParameters,
                        object : MyGsonResponseHandler<SportBean>() {
                            override fun onSuccess(statusCode: Int, response: SportBean?) {
                                if (!isBack) {
                                    isBack = true
                                    cont.resume(response)
                                }
                            }

                            override fun onFailure(statusCode: Int, errorMsg: String?) {
                                // Turns a failed HTTP call into an HttpCoroutineException caught
                                // below, using the network-error string when the server gives no
                                // message.
                                cont.resumeWithException(
                                    HttpCoroutineException(
                                        errorMsg ?: R.string.state_network_error.getResourceFunString()
                                    )
                                )
                            }
                        })
                }

                findViewById<UILoaderLayout>(R.id.uiLoader)?.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS)
                handleResponse(response)
                // Recomputes the header total from sportData after the adapter has been refilled.
                updateTotalCaloriesToView(sportData)
            } catch (exception: HttpCoroutineException) {//网络请求异常
                findViewById<UILoaderLayout>(R.id.uiLoader)?.notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR)
                exception.message?.let {
                    ToastUtils.showShort(getAppContext(), it)
                }
            }
            isEditRefresh = false
        }
    }

    private fun handleResponse(response: SportBean?) {
        // Treats the response as the generic wrapper to read code, msg and the record list.
        val innerResponse = (response as BaseResponseData<GeneralSportDataBean>?)
        innerResponse?.run {
            // A code of "0" means success; any other code, or a blank one, shows the server
            // message if there is one.
            if (!code.isNullOrBlank() && code == "0") {
                val renewData = dataBeans
                if (renewData.isNullOrEmpty()) {
                    // A null or empty list clears the rows, so the registered empty view takes
                    // their place.
                    sportRecordAdapter.setList(null)
                } else {
                    sportRecordAdapter.setList(renewData)
                    // 编辑是不需要UI刷新到下一条数据，UI只有第一次操作的时候才刷新
                    if (!isEditRefresh) {
                        // Fresh loads scroll to the top; reloads after an edit keep the user's
                        // place.
                        findViewById<RecyclerView>(R.id.rvSport)?.scrollToPosition(0)
                    }
                }
            } else {
                msg?.let { msg -> ToastUtils.showShort(getAppContext(), msg) }
            }

        } ?: run { ToastUtils.showShort(getAppContext(), R.string.http_failure_txt.getResourceFunString()) }
    }

    /**
     * 显示详细的运动数据
     */
    private fun showInputDialog(entityDataBean: GeneralSportDataBean) {
        // The dialog instance is shared, so the record must be assigned before each show.
        inputSportDialog.sportDataBean = entityDataBean
        inputSportDialog.show(supportFragmentManager, "SportRecordActivity")
    }

    private fun editSportRecord(
        value: String,
        data: GeneralSportDataBean,
        convertStepTag: ConvertStepTag
    ) {
        lifecycleScope.launch {
            try {
                // Nothing has changed when the value still equals recordTime and either the
                // phone-upload option is hidden or its tag still matches btnPhoneStatus; for
                // example, value "30" against recordTime "30" with HIDE is rejected without any
                // network call.
                if (!(value notEquals data.recordTime) && (convertStepTag == ConvertStepTag.HIDE || !(convertStepTag.tag notEquals data.btnPhoneStatus))
                ) {
                    // 没有进行修改
                    ToastUtils.showShort(getAppContext(), R.string.unmodified.getResourceFunString())
                    return@launch
                }

                showLoding()

                // Captured before the request so the reload refreshes the day the edit was made
                // on.
                val onResultDate = changeDateHelp.observableDate

                val postParameters = HashMap<String, String>()
                postParameters[Content.userId] = userId
                postParameters[Content.type] = "7"
                postParameters["val1"] = value
                postParameters["recordId"] = data.recordId
                postParameters["foodId"] = data.sportId
                // Builds the timestamp from the selected day plus the current hour, minute and
                // second.
                postParameters["measuringTime"] =
                    onResultDate + Utils.getNowHour() + Utils.getNowMinute() + Utils.getNowSecond()
                // 记录运动是否是手机上传的
                if (convertStepTag != ConvertStepTag.HIDE) {
                    // Sent only when the dialog showed the phone-upload option.
                    postParameters["btnPhoneStatus"] = convertStepTag.tag
                }

                val responseBody = quickPostToJson(BaseUrl.insertUserRecord, postParameters)
                dismissLoding()
                if (responseBody != null) {
                    // A missing or non-string field falls back to an empty string, which then
                    // counts as failure below.
                    val code: String = try {
                        responseBody.getString("code")
                    } catch (e: Exception) {
                        ""
                    }
                    val msg: String = try {
                        responseBody.getString("msg")
                    } catch (e: Exception) {
                        ""
                    }

                    if (!code.isNullOrBlank() && code == "0") {
                        // 通知首页部件刷新
                        EventBus.getDefault()
                            .post(RefreshEventBean("home_live_part_callback", true))
                        // 通知首页刷新
                        val newDate = changeDateHelp.observableDate
                        // This type differs from "sport_input_callback", the only type
                        // recordChangeCallback handles here, so this activity does not react to
                        // its own post.
                        EventBus.getDefault().post(
                            RefreshEventBean(
                                "sport_input_callback_type02", true, newDate
                            )
                        )
                        // Must be set before requestData so that the reload keeps the current
                        // scroll position.
                        isEditRefresh = true
                        requestData(onResultDate)
                        ToastUtils.showShort(getAppContext(), R.string.edit_success_hint.getResourceFunString())
                    } else {
                        ToastUtils.showShort(getAppContext(), R.string.edit_failure_hint.getResourceFunString())
                    }
                } else {
                    ToastUtils.showShort(getAppContext(), R.string.http_failure_txt.getResourceFunString())
                }

            } catch (exception: HttpCoroutineException) {//网络请求异常
                dismissLoding()
                exception.message?.let {
                    ToastUtils.showShort(getAppContext(), it)
                }
            }
        }
    }

    private fun deleteSportRecord(data: GeneralSportDataBean) {
        lifecycleScope.launch {
            try {
                // Looked up before the network call so that a record no longer in the list is
                // rejected early, and so that removeAt has a valid row to remove after the server
                // confirms.
                val targetIndex = sportData.indexOf(data)

                if (targetIndex == -1) {
                    ToastUtils.showShort(getAppContext(), R.string.unknown_error_text.getResourceFunString())
                    return@launch
                }

                showLoding()

                val postParameters = HashMap<String, String>()
                postParameters[Content.id] = data.recordId

                val responseBody = quickPostToJson(BaseUrl.deleteUserRecord, postParameters)
                dismissLoding()
                if (responseBody != null) {
                    val code: String = try {
                        responseBody.getString("code")
                    } catch (e: Exception) {
                        ""
                    }
                    val msg: String = try {
                        responseBody.getString("msg")
                    } catch (e: Exception) {
                        ""
                    }

                    if (!code.isNullOrBlank() && code == "0") {
                        // 通知首页部件刷新
                        EventBus.getDefault()
                            .post(RefreshEventBean("home_live_part_callback", true))

                        val newDate = changeDateHelp.observableDate
                        EventBus.getDefault().post(
                            RefreshEventBean("sport_input_callback_type02", true, newDate)
                        )

                        // Removes the single row locally instead of reloading the day, then
                        // recomputes the total from the updated list.
                        sportRecordAdapter.removeAt(targetIndex)
                        updateTotalCaloriesToView(sportData)
                        ToastUtils.showShort(getAppContext(), R.string.delete_success_hint.getResourceFunString())
                    } else {
                        ToastUtils.showShort(getAppContext(), R.string.delete_failure_hint.getResourceFunString())
                    }
                } else {
                    ToastUtils.showShort(getAppContext(), R.string.http_failure_txt.getResourceFunString())
                }
            } catch (exception: HttpCoroutineException) {//网络请求异常
                dismissLoding()
                exception.message?.let {
                    ToastUtils.showShort(getAppContext(), it)
                }
            }
        }
    }

    private fun confirmDelete(data: GeneralSportDataBean) {
        // Stored first, because the confirm button reads this field; the show call is skipped when
        // the dialog is already open.
        focusSportData = data
        if (!confirmDeleteDialog.isShowing) {
            confirmDeleteDialog.show()
        }
    }

    private fun updateRecordDateToView(date: String) {
        // The "today" label is visible only when the shown date equals the current date in
        // yyyyMMdd form.
        findViewById<TextView>(R.id.tvToday).isVisible = (date == Utils.getNowDate("yyyyMMdd"))
        findViewById<TextView>(R.id.tvDate).run {
            if (date != text) {
                // Converts the raw yyyyMMdd string into a readable long-form date for display.
                text = DateSwitchUtils.getStandardDateByLong(getAppContext(), date, DateSwitchType.LONG)
            }
        }
    }

    private fun updateTotalCaloriesToView(data: List<GeneralSportDataBean>) {
        headerView?.findViewById<TextView>(R.id.tvSportAmount)?.run {
            // Sums calories over the given records and writes the formatted total into the header.
            SportCommon.caloriesFormat03(this, SportCommon.getCaloriesTotal(data).toString())
        }
    }

    private fun addRecord() {
        startActivity(
            SimpleIntent.createIntent(
                this, SportInputActivity::class.java,
                Content.date to changeDateHelp.observableDate,
            )
        )
    }

    /**
     * Runs on the main thread. For a refreshing "sport_input_callback" event, it sets the flag
     * before moving to the carried date, so the date-change callback skips loading and onResume
     * makes one request when the user returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun recordChangeCallback(refresh: RefreshEventBean) {
        if ("sport_input_callback" == refresh.type && refresh.isRefresh) {
            isCallbackRefresh = true
            changeDateHelp.observableDate = refresh.carryData
        }
    }

    override fun onResume() {
        super.onResume()
        if (isCallbackRefresh) {
            // Loads the date set by recordChangeCallback; the flag is then cleared in every case.
            requestData(changeDateHelp.observableDate)
        }
        isCallbackRefresh = false
    }

    override fun onPause() {
        super.onPause()
        // Keeps the swiped row open while the delete confirmation is showing; otherwise closes any
        // open swipe menu when the activity leaves the foreground.
        if (!confirmDeleteDialog.isShowing) {
            // 关闭已展开的侧滑菜单
            val cacheMenuView = SwipeMenuLayout.getViewCache()
            cacheMenuView?.smoothClose()
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.llDataRely).setOnClickListener {
            // Syncs the picker to the current date, because it may have changed through the arrows
            // or an event.
            dateSelectDialog.updateDate(changeDateHelp.observableDate)
            if (!dateSelectDialog.isShowing) {
                dateSelectDialog.show()
            }
        }

        findViewById<ImageView>(R.id.btnPre).setOnClickListener {
            // Steps back one day; the helper's date-change callback then loads it.
            changeDateHelp.changeDate(ChangeType.PRE)
        }

        findViewById<ImageView>(R.id.btnNext).setOnClickListener {
            changeDateHelp.changeDate(ChangeType.NEXT)
        }

        findViewById<ImageView>(R.id.btnAddSportRecord).setOnClickListener {
            addRecord()
        }

        findViewById<UILoaderLayout>(R.id.uiLoader)?.run {
            // The loader's retry action reloads the selected date.
            setRefreshListener {
                requestData(changeDateHelp.observableDate)
            }
        }

        findViewById<RecyclerView>(R.id.rvSport).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val cacheMenuView = SwipeMenuLayout.getViewCache()
                // Any touch release on the list closes an open swipe menu.
                cacheMenuView?.smoothClose()
            }
            // Returning false leaves the touch to the RecyclerView, so scrolling and clicks still
            // work.
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销EventBus
        EventBus.getDefault().unregister(this)
    }
}
