/*
 * Edits one day's manual sleep record. The record has bed, sleep, wake and rise times,
 * night-waking intervals, multi-select status chips for before and after sleep, and a remark. On
 * creation it loads the time records and the sleep status from the server. Each time edit is
 * validated against the other rows in manualRecords, posted at once, and followed by a full
 * reload. The save button validates the required times and posts the status and remark. Only on
 * success does it ask the server to regenerate the report, post a ReportMsg on EventBus and
 * finish. Type "1" locks the screen: no close button and back is ignored.
 */
package com.welrevel.znzi.business.remark.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.DateUtils
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.Home.bean.ManualRecord
import com.welrevel.znzi.business.Home.bean.ManualRecordApi
import com.welrevel.znzi.business.Home.bean.ManualRecordHelper
import com.welrevel.znzi.business.Home.bean.ReportMsg
import com.welrevel.znzi.business.Home.helper.ManualRecordDataConverter
import com.welrevel.znzi.business.bussafe.weiget.BaseResponse
import com.welrevel.znzi.business.bussafe.weiget.parse
import com.welrevel.znzi.business.remark.adapter.AfterSleepStatusAdapter
import com.welrevel.znzi.business.remark.adapter.BeforeSleepStatusAdapter
import com.welrevel.znzi.business.remark.adapter.HealthStatusAdapter
import com.welrevel.znzi.business.remark.adapter.ManualRecordEditAdapter
import com.welrevel.znzi.business.remark.bean.MonitorImgBean
import com.welrevel.znzi.business.remark.bean.UserStatusBean
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.ktx.CommonUtil
import com.welrevel.znzi.utils.ktx.DateHandleHelp
import com.welrevel.znzi.utils.ktx.DateSelectDialogEx
import com.welrevel.znzi.utils.ktx.IntentHelp
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.view.itemDecoration.LinearMarginItemDecoration
import com.welrevel.znzi.widget.CommonAlertDialog
import com.welrevel.znzi.widget.TimeDoubleFreePickerDialog
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Implements OnItemChildClickListener so that the edit, add and delete buttons inside
 * manual-record rows all route to onItemChildClick.
 */
class ReportNoteManualRecordActivityKT : BaseActivity(), OnItemChildClickListener {
    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity, date: String, type: String) {
            val c = ReportNoteManualRecordActivityKT::class.java
            val i = SimpleIntent.createIntent(
                activity,
                c,
                Content.date to date,
                Content.type to type
            )
            activity.startActivity(i)
        }
    }

    /**
     * Read from the intent once on first access, defaulting to GlobalApp's userid; sent as the
     * user id in every request.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(intent, Content.userId, GlobalApp.getInstance().userid)
    }

    /**
     * Report date string, empty when absent; sent as summaryDate or date in requests and passed
     * into every ManualRecord so full date-times can be built from it.
     */
    internal val date by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(intent, Content.date, "")
    }

    /**
     * "1" hides the close button and makes back do nothing, so saving is the only way out; any
     * other value, default "0", allows closing.
     */
    private val type by lazy(LazyThreadSafetyMode.NONE) {
        IntentHelp.getString(intent, Content.type, "0")
    }

    // 人工录入
    internal val manualRecords by lazy(LazyThreadSafetyMode.NONE) {
        // Data list given to ManualRecordEditAdapter; the ordering checks look up rows here by key
        // (257, 258, 513, 514, 769) and take the first match.
        mutableListOf<ManualRecord>()
    }

    // 睡眠状态
    private val healthSleepStatus by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf<MonitorImgBean>()
    }

    private val beforeSleepStatus by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf<MonitorImgBean>()
    }

    private val afterSleepStatus by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf<MonitorImgBean>()
    }

    /**
     * Last data object from the sleep-status response; its userMonitorBefore message prefills the
     * remark field.
     */
    private var userStatusDataBean: UserStatusBean.DataBean? = null
    private var userMonitorImgHealth: List<MonitorImgBean>? = null
    private var userMonitorImgBefore: List<MonitorImgBean>? = null
    private var userMonitorImgAfter: List<MonitorImgBean>? = null

    /**
     * Created on first use with manualRecords as its data and this activity as child-click
     * listener.
     */
    internal val manualRecordEditAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val adapter = ManualRecordEditAdapter(manualRecords)
        adapter.setOnItemChildClickListener(this)
        adapter
    }

    /**
     * Single-select behaviour: tapping the selected item clears every item; tapping another
     * selects only that one. Example: items 0 and 2 with 0 selected, tap 2 gives 0="0", 2="1"; tap
     * 2 again gives all "0".
     */
    private val healthSleepStatusAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val adapter = HealthStatusAdapter(this, healthSleepStatus, "0")
        adapter.setmListener {
            // getOrNull ignores a position that no longer exists in the list instead of throwing.
            val item = healthSleepStatus.getOrNull(it) ?: return@setmListener
            if ("1" == item.selected) {
                healthSleepStatus.forEach { bean ->
                    bean.selected = "0"
                }
            } else {
                healthSleepStatus.forEachIndexed { index, bean ->
                    bean.selected = if (it == index) "1" else "0"
                }
            }
            adapter.notifyDataSetChanged()
        }
        adapter
    }

    /**
     * Multi-select: each tap flips only the tapped item between "1" and "0"; genParams later sends
     * the ids still marked "1".
     */
    private val beforeSleepStatusAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val adapter = BeforeSleepStatusAdapter(this, beforeSleepStatus, "0")
        adapter.setmListener {
            val item = beforeSleepStatus.getOrNull(it) ?: return@setmListener
            item.selected = if ("1" == item.selected) "0" else "1"
            adapter.notifyDataSetChanged()
        }
        adapter
    }

    private val afterSleepStatusAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val adapter = AfterSleepStatusAdapter(this, afterSleepStatus, "0")
        adapter.setmListener {
            val item = afterSleepStatus.getOrNull(it) ?: return@setmListener
            item.selected = if ("1" == item.selected) "0" else "1"
            adapter.notifyDataSetChanged()
        }
        adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_note_manual_record)
        init()
    }

    private fun init() {
        // Stops a touch outside the activity window from finishing it, which matters when the
        // window is shown like a dialog.
        setFinishOnTouchOutside(false)
        // 弹出键盘时输入框跟随键盘移动
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Adapters are attached before the requests start, so the response callbacks fill lists
        // that are already bound to views.
        initList()
        setView()
        requestData()
    }

    /**
     * Shared setup for all three lists: nested scrolling off and a LinearLayoutManager in the
     * given orientation.
     */
    private fun initListCommonSet(view: RecyclerView, orientation: Int) {
        view.isNestedScrollingEnabled = false
        val layoutManager = LinearLayoutManager(view.context)
        layoutManager.orientation = orientation
        view.layoutManager = layoutManager
    }

    private fun initList() {
        val rvManualRecordList = findViewById<RecyclerView>(R.id.rvManualRecordList)
        rvManualRecordList?.apply {
            initListCommonSet(this, RecyclerView.VERTICAL)
            adapter = manualRecordEditAdapter
            addItemDecoration(
                LinearMarginItemDecoration(
                    0,
                    0,
                    0,
                    ResourceCompat.getResources().getDimensionPixelOffset(R.dimen.size10),
                    false
                )
            )
            // All animation durations are zero and change animations are off, so the frequent
            // notifyDataSetChanged and remove calls after edits redraw rows at once without
            // flashing.
            itemAnimator?.apply {
                addDuration = 0
                changeDuration = 0
                moveDuration = 0
                removeDuration = 0
                (this as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }

        findViewById<RecyclerView>(R.id.rvBeforeSleepStatus)?.apply {
            initListCommonSet(this, RecyclerView.HORIZONTAL)
            adapter = beforeSleepStatusAdapter
        }

        findViewById<RecyclerView>(R.id.rvAfterStatus)?.apply {
            initListCommonSet(this, RecyclerView.HORIZONTAL)
            adapter = afterSleepStatusAdapter
        }
    }

    private fun setView() {
        findViewById<TextView>(R.id.btnSave)?.apply {
            CommonUtil.setOnDoubleCheckClickListener(this) {
                // Closes the keyboard before validation toasts and the loading state appear.
                hideKeyboard()

                // Steps run strictly in sequence: saveSleepStatus validates and posts; only its
                // success triggers requestCalManualReport; only that success broadcasts the date
                // with isReportNoteToday and finishes. A failure at any step leaves the screen
                // open with a toast.
                saveSleepStatus {
                    // 保存成功后，重新生成报告
                    requestCalManualReport {
                        val reportMsg = ReportMsg()
                        reportMsg.date = date
                        reportMsg.isReportNoteToday = true
                        EventBus.getDefault().post(reportMsg)
                        finish()
                    }
                }
            }
        }

        findViewById<ImageView>(R.id.closeImg)?.apply {
            // Locked mode ("1") removes the close button; together with onBackPressed this forces
            // the user through save.
            visibility = if ("1" == type) {
                View.GONE
            } else {
                View.VISIBLE
            }

            setOnClickListener {
                finish()
            }
        }
    }

    private fun requestData() {
        requestManualRecordData()
        requestSleepStatus()
    }

    /**
     * Rapid repeat taps are dropped by AntiDoubleUtils. A position outside manualRecords returns
     * before any button is handled, including the add button.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return
        }
        val item = manualRecords.getOrNull(position) ?: return
        when (view.id) {
            // 新增起夜记录
            R.id.btnShot -> {
                // Adds a night-waking interval (key 769). The picker applies
                // doubleTimeSelectCallbackResultChecker before onResult fires, so onResult only
                // ever sees spans of 1 to 30 minutes.
                DateSelectDialogEx.showDoubleTimeSelectStep(
                    this,
                    ManualRecord.asTitle(769),
                    callbackResultChecker = doubleTimeSelectCallbackResultChecker,
                    onResultCallback = object : DateSelectDialogEx.OnTimeDoubleResultCallback {
                        override fun onResult(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int) {
                            // A new record built from the picked start and end pairs and the
                            // report date; the tapped row is not changed, and the server result
                            // replaces the list on reload.
                            val record = ManualRecord(769, startHour to startMinute, endHour to endMinute, date)
                            // Blocks the upload when no bed or sleep time exists yet, or when the
                            // interval starts before it.
                            if (checkQYTimeSaveRecord(record)) {
                                return
                            }

                            // After a successful save the whole list is reloaded from the server
                            // rather than patched locally.
                            saveManualRecordSingleData(769, record) {
                                requestManualRecordData()
                            }
                        }
                    })
            }

            R.id.btnEdit -> {
                // 上床、入睡、起床、清醒  都是显示单个选择框
                // 起夜（769）是显示双控件的
                val title = ManualRecord.asTitle(item.key)
                // Only single-time rows open a picker here; a 769 row ignores the edit button.
                if (769 != item.key) {
                    // The initial picker time is chosen by the helper from this row and the whole
                    // list.
                    val time = ManualRecordHelper.getDefaultSelectTime(item, manualRecords)
                    DateSelectDialogEx.showSingleTimeSelect(this, title, time,
                        object :
                            DateSelectDialogEx.OnTimeSingleResultCallback {
                            override fun onResult(hour: Int, min: Int) {
                                // Candidate value carrying only the picked time; it is checked
                                // against the other rows before anything is sent, so a rejected
                                // pick leaves the row unchanged.
                                val temp = ManualRecord(item.key, hour to min, reportDate = date)
                                if (checkSaveRecord(item, temp)) {
                                    return
                                }

                                saveManualRecordSingleData(item.key, temp) {
                                    // 修改成功后，重新加载数据
                                    requestManualRecordData()
                                }
                            }
                        })
                }
            }

            R.id.btnDel -> {
                val commonAlertDialog = CommonAlertDialog(this)
                commonAlertDialog.setContent("确定要删除此条记录吗？")
                commonAlertDialog.setMakeSureClickListener(object :
                    CommonAlertDialog.MakeSureClickListener {
                    override fun CancelClick() {
                    }

                    override fun SureClick() {
                        // Deletes by server id; removeQYRecordItem returns without a request for a
                        // blank id, so nothing below runs then.
                        removeQYRecordItem(item.id) {
                            // 至少保留一个起夜的行，所以只有一条时清空时间数据
                            val size = manualRecords.count { it.key == 769 }
                            if (size == 1) {
                                // 只有一条，那么只需要清空时间
                                item.time1 = ManualRecord.EMPTY_TIME
                                item.time2 = ManualRecord.EMPTY_TIME
                                manualRecordEditAdapter.notifyDataSetChanged()
                            } else {
                                manualRecordEditAdapter.remove(item)
                            }
                        }
                    }
                })
                commonAlertDialog.show()
            }
        }
    }

    /**
     * Allows a span only when its length in minutes is between 1 and 30 inclusive. For example,
     * 02:10 to 02:35 is 25 minutes and passes; 02:10 to 02:45 is 35 and is rejected with the
     * toast.
     */
    private val doubleTimeSelectCallbackResultChecker by lazy(LazyThreadSafetyMode.NONE) {
        object : TimeDoubleFreePickerDialog.OnCallbackResultChecker {
            override fun predicate(
                startHour: Int,
                startMinute: Int,
                endHour: Int,
                endMinute: Int
            ): Boolean {
                val s = DateHandleHelp.timeRange(startHour, startMinute, endHour, endMinute)
                val minute = DateHandleHelp.formTimeInMillisToMinute(s)
                return minute in 1..30
            }

            override fun rejectCallback() {
                ToastUtils.showShort(
                    ResourceCompat.getAppContext(),
                    "时间选择无效，最少间隔1分钟，最多间隔30分钟"
                )
            }
        }
    }

    /**
     * Returns true to block the save. The anchor is the first filled sleep time (513), or else the
     * first filled bed time (257). Without an anchor the user is told to fill one first; if the
     * anchor is later than the interval start, the interval is rejected.
     */
    private fun checkQYTimeSaveRecord(item: ManualRecord): Boolean {
        // 填写了入睡时间或者上床时间，才能填写起夜时间
        val temp = manualRecords.firstOrNull { it.key == 513 && !it.isEmptySingleTime }
            ?: manualRecords.firstOrNull { it.key == 257 && !it.isEmptySingleTime }
        if (temp == null || temp.isEmptySingleTime) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "前先填写上床时间或入睡时间点")
            return true
        } else {
            // compareDate(a, b) is used throughout as "a is later than b", which matches every
            // error message in these checks.
            val compareDate = Utils.compareDate(temp.fullDateTime1, item.fullDateTime1, "yyyyMMddHHmmss")
            if (compareDate) {
                val s = "起夜时间需要在${ManualRecord.asName(temp.key)}之后"
                ToastUtils.showShort(
                    ResourceCompat.getAppContext(),
                    s
                )
                return true
            }
        }
        return false
    }

    /**
     * Returns true and shows a toast when the new time breaks the night's order; item.key picks
     * the rule and temp supplies the time. The first block checks the paired row: bed before
     * sleep, wake before rise. Example: sleep row at 23:00 and a new bed time of 23:30 gives
     * compareDate(23:00, 23:30) false, so the bed time is rejected.
     */
    internal fun checkSaveRecord(item: ManualRecord, temp: ManualRecord): Boolean {
        // 上床时间和入睡时间
        if (item.key == 257) {
            val target = manualRecords.firstOrNull { it.key == 513 }
            // An empty paired row imposes no limit, so the first time entered in a pair is always
            // accepted by this block.
            if (target != null && !target.isEmptySingleTime) {
                val c1 = Utils.compareDate(
                    target.fullDateTime1,
                    temp.fullDateTime1,
                    "yyyyMMddHHmmss"
                )
                if (!c1) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), "上床时间需要在入睡时间之前")
                    return true
                }
            }
        } else if (item.key == 513) {
            val compareDoorTarget = manualRecords.firstOrNull { it.key == 257 }
            if (compareDoorTarget != null && !compareDoorTarget.isEmptySingleTime) {
                val c1 = Utils.compareDate(
                    temp.fullDateTime1,
                    compareDoorTarget.fullDateTime1,
                    "yyyyMMddHHmmss"
                )
                if (!c1) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), "入睡时间需要在上床时间之后")
                    return true
                }
            }
        } else if (item.key == 258) {
            val wakeUpTarget = manualRecords.firstOrNull { it.key == 514 }
            if (wakeUpTarget != null && !wakeUpTarget.isEmptySingleTime) {
                val c1 = Utils.compareDate(
                    temp.fullDateTime1,
                    wakeUpTarget.fullDateTime1,
                    "yyyyMMddHHmmss"
                )
                if (!c1) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), "起床时间需要在清醒时间之后")
                    return true
                }
            }
        } else if (item.key == 514) {
            val compareDoorTarget = manualRecords.firstOrNull { it.key == 258 }
            if (compareDoorTarget != null && !compareDoorTarget.isEmptySingleTime) {
                val c1 = Utils.compareDate(
                    compareDoorTarget.fullDateTime1,
                    temp.fullDateTime1,
                    "yyyyMMddHHmmss"
                )
                if (!c1) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), "清醒时间需要在起床时间之前")
                    return true
                }
            }
        }

        //上床、入睡时间与起床、清醒时间时间
        if (item.key == 257 || item.key == 513) {
            val compareDoorTarget = manualRecords.firstOrNull { it.key == 514 && !it.isEmptySingleTime }
                ?: manualRecords.firstOrNull { it.key == 258 && !it.isEmptySingleTime }
            if (compareDoorTarget != null && !compareDoorTarget.isEmptySingleTime) {
                val c3 = Utils.compareDate(
                    compareDoorTarget.fullDateTime1,
                    temp.fullDateTime1,
                    "yyyyMMddHHmmss"
                )
                if (!c3) {
                    val s = "${ManualRecord.asName(item.key)}需要在${ManualRecord.asName(compareDoorTarget.key)}之前"
                    ToastUtils.showShort(ResourceCompat.getAppContext(), s)
                    return true
                }
            }
        } else if (item.key == 258 || item.key == 514) {
            val compareDoorTarget = manualRecords.firstOrNull { it.key == 513 && !it.isEmptySingleTime }
                ?: manualRecords.firstOrNull { it.key == 257 && !it.isEmptySingleTime }
            if (compareDoorTarget != null && !compareDoorTarget.isEmptySingleTime) {
                val c3 = Utils.compareDate(
                    temp.fullDateTime1,
                    compareDoorTarget.fullDateTime1,
                    "yyyyMMddHHmmss"
                )
                if (!c3) {
                    val s = "${ManualRecord.asName(item.key)}需要在${ManualRecord.asName(compareDoorTarget.key)}之后"
                    ToastUtils.showShort(ResourceCompat.getAppContext(), s)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Uploads one edited time. The base map carries summaryDate and userId. Interval records (769)
     * go to saveleaveBedPonit with begin and end times. Other keys go to saveDailyReportByUser
     * with a single field named after the key, and an unknown key sends only the base map.
     */
    internal fun saveManualRecordSingleData(key: Int, item: ManualRecord, successBlock: () -> Unit) {
        showLoding()
        val map = hashMapOf<String, String?>("summaryDate" to date, Content.userId to userId)
        // 起夜（QY：769）调用一个独立的接口，入睡上床等是另外一个接口
        val map1: HashMap<String, String?>
        val url: String
        if (key == 769) {
            url = BaseUrl.saveleaveBedPonit
            // apply adds to and returns the same map, so map1 and map are one object.
            map1 = map.apply {
                this += "beginTime" to item.fullDateTime1
                this += "endTime" to item.fullDateTime2
            }
        } else {
            url = BaseUrl.saveDailyReportByUser
            val value: String = item.fullDateTime1
            map1 = when (key) {
                257 -> {
                    map.apply { this += "onBedTime" to value }
                }
                258 -> {
                    map.apply { this += "offBedTime" to value }
                }
                513 -> {
                    map.apply { this += "inSleepTimePoint" to value }
                }
                514 -> {
                    map.apply { this += "wakeUpTimePoint" to value }
                }
                else -> map
            }
        }

        MyOkHttp.get().postJsonD(url, map1, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject?) {
                // successBlock runs only when parse reports success; otherwise the server message
                // is toasted. Loading is dismissed in both cases and on network failure.
                response.parse(success = { _: String, _: String ->
                    successBlock()
                }) { _: String, msg: String ->
                    ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                }
                dismissLoding()
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                errorMsg?.let {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                }
                dismissLoding()
            }
        })
    }

    // 删除起夜记录条目
    internal fun removeQYRecordItem(s: String, successBlock: () -> Unit) {
        // A blank id returns before showing loading, so no loading state is left behind and
        // successBlock never runs.
        if (s.isBlank()) return
        showLoding()
        val params = hashMapOf(
            Content.userId to userId,
            Content.id to s,
        )
        MyOkHttp.get().postJsonD(BaseUrl.delLeaveBedPonit, params, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject?) {
                response.parse(success = { _: String, _: String ->
                    successBlock()
                }) { _: String, msg: String ->
                    ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                }
                dismissLoding()
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                errorMsg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                dismissLoding()
            }
        })
    }

    /**
     * Asks the server to generate the user report for this date; called only after the status save
     * succeeds.
     */
    internal fun requestCalManualReport(successBlock: () -> Unit) {
        showLoding()
        val params = hashMapOf(Content.userId to userId, "summaryDate" to date)
        MyOkHttp.get().postJsonD(BaseUrl.generateUserReport, params, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject?) {
                response.parse(success = { _: String, _: String ->
                    successBlock()
                }) { _: String, msg: String ->
                    ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                }
                dismissLoding()
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                errorMsg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
                dismissLoding()
            }
        })
    }

    // 人工录入数据
    internal fun requestManualRecordData() {
        val param = hashMapOf(Content.userId to userId, "summaryDate" to date)
        MyOkHttp.get().postJsonD(BaseUrl.getDailyReportByUserRecord, param, object : MyGsonResponseHandler<BaseResponse<ManualRecordApi?>>() {
            override fun onSuccess(statusCode: Int, response: BaseResponse<ManualRecordApi?>?) {
                response.parse(success = { t: ManualRecordApi? ->
                    val list = ManualRecordDataConverter.formApiToLocalList(t, date, true)
                    manualRecordEditAdapter.setList(list)
                }) { _: String, msg: String ->
                    ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                errorMsg?.let { ToastUtils.showShort(ResourceCompat.getAppContext(), it) }
            }
        })
    }

    // 获取睡眠状态
    private fun requestSleepStatus() {
        showLoding()
        val map = hashMapOf(
            Content.userId to userId,
            Content.date to date,
            Content.isIndex to "1"
        )
        MyOkHttp.get().postJsonD(BaseUrl.getUserMonitorByManual, map, object : MyGsonResponseHandler<UserStatusBean?>() {
            override fun onSuccess(statusCode: Int, response: UserStatusBean?) {
                dismissLoding()
                // A null response only dismisses loading. A non-zero code or missing data toasts
                // the message, and the chip lists keep their previous contents.
                if (response != null) {
                    userStatusDataBean = response.data
                    if (response.code == 0 && userStatusDataBean != null) {
                        userMonitorImgBefore = userStatusDataBean?.userMonitorBefore?.monitorImgList
                        userMonitorImgAfter = userStatusDataBean?.userMonitorAfter?.monitorImgList
                        showSleepStatus()
                    } else {
                        response.msg?.let {
                            ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                        }
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                dismissLoding()
                errorMsg?.let {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                }
            }
        })
    }

    /**
     * Clears, then copies in place, so each list stays the instance its adapter already holds and
     * notifyDataSetChanged is enough; null data leaves the list empty.
     */
    private fun <T : Any> fillList(list: MutableList<T>, data: Collection<T>?) {
        list.clear()
        if (data != null) {
            list.addAll(data)
        }
    }

    /**
     * Fills the date header, weekday and remark, then rebuilds both chip lists from the last
     * response.
     */
    private fun showSleepStatus() {
        findViewById<TextView>(R.id.tvDate)?.text = Utils.formatDate02(date)
        findViewById<TextView>(R.id.tvDayOfWeek)?.text = DateUtils.dayForWeek(date)
        // 备注
        findViewById<EditText>(R.id.etRemarks)?.apply {
            setText(userStatusDataBean?.userMonitorBefore?.message)
        }

        // 睡眠前/后 状态
        fillList(beforeSleepStatus, userMonitorImgBefore)
        beforeSleepStatusAdapter.notifyDataSetChanged()
        // 起床后
        fillList(afterSleepStatus, userMonitorImgAfter)
        afterSleepStatusAdapter.notifyDataSetChanged()
    }

    /**
     * Joins the imgId of every selected item, each followed by a comma. Example: ids 3 and 7
     * selected gives "3,7,"; nothing selected gives an empty string.
     */
    private fun genParams(list: MutableList<MonitorImgBean>): String {
        val builder = StringBuilder()
        for (i in list) {
            if ("1" == i.selected) {
                builder.append("${i.imgId},")
            }
        }
        return builder.toString()
    }

    /**
     * Runs checkManualRecord first; when it fails, nothing is sent and successBlock never runs.
     */
    private fun saveSleepStatus(successBlock: () -> Unit) {
        if (!checkManualRecord()) {
            return
        }

        showLoding()
        // 式睡眠前状态
        val sleepBeforeStatus = genParams(beforeSleepStatus)
        // 式睡眠后状态
        val sleepAfterStatus = genParams(afterSleepStatus)
        // 备注
        val remark: String = findViewById<EditText?>(R.id.etRemarks)?.text?.toString() ?: ""
        val params = hashMapOf(
            Content.userId to userId,
            Content.date to date,
            Content.monitorMessage to remark,
            Content.monitorImgBeforeList to sleepBeforeStatus,
            Content.monitorImgAfterList to sleepAfterStatus,
        )
        MyOkHttp.get().postJsonD(BaseUrl.saveUserMonitorByManual, params, object : MyJsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject?) {
                dismissLoding()
                // runCatching swallows JSON errors such as a missing code or msg field. Loading
                // was already dismissed, so such a response just ends quietly without calling
                // successBlock.
                runCatching {
                    if (response != null && response.getInt("code") == 0) {
                        val s = ResourceCompat.getResources().getString(R.string.save_data_success_title)
                        ToastUtils.showShort(ResourceCompat.getAppContext(), s)
                        successBlock()
                    } else {
                        if (response != null) {
                            val msg = response.getString("msg")
                            ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                        }
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                dismissLoding()
                errorMsg?.let {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                }
            }
        })
    }

    /**
     * Rules for saving: the list is not empty, bed (257) and rise (258) times are filled, and the
     * bed-to-rise span passes isAccordWakeUpRule2. When both sleep (513) and wake (514) are
     * filled, their span must pass the same rule. Interval rows (769) are not checked here.
     */
    private fun checkManualRecord(): Boolean {
        if (manualRecords.isEmpty()) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "睡眠记录列表为空")
            return false
        }

        // 要填写上床时间和起床时间
        val doorTarget = manualRecords.firstOrNull { it.key == 257 }
        if (doorTarget == null || doorTarget.isEmptySingleTime) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "请填写上床时间")
            return false
        }
        val wakeUpTarget = manualRecords.firstOrNull { it.key == 258 }
        if (wakeUpTarget == null || wakeUpTarget.isEmptySingleTime) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "请填写起床时间")
            return false
        }
        // 上床和起床时间，需要大于3个小时
        val c2 = ManualRecordHelper.isAccordWakeUpRule2(doorTarget.fullDateTime1, wakeUpTarget.fullDateTime1)
        if (!c2) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), "睡眠时长需大于3个小时，请检查`上床时间`和`起床时间`")
            return false
        }

        // 要填写入睡和清醒时间，需要大于3个小时
        val itTarget = manualRecords.firstOrNull { it.key == 513 }
        val wakUpTarget = manualRecords.firstOrNull { it.key == 514 }
        if (itTarget != null && !itTarget.isEmptySingleTime && wakUpTarget != null && !wakUpTarget.isEmptySingleTime) {
            // 入睡和清醒时间，需要大于3个小时
            val c3 = ManualRecordHelper.isAccordWakeUpRule2(itTarget.fullDateTime1, wakUpTarget.fullDateTime1)
            if (!c3) {
                ToastUtils.showShort(ResourceCompat.getAppContext(), "睡眠时长需大于3个小时，请检查`入睡时间`和`清醒时间`")
                return false
            }
        }
        return true
    }

    /**
     * In locked mode back is swallowed completely; otherwise default handling finishes the
     * activity.
     */
    override fun onBackPressed() {
        if ("1" == type) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Closes the keyboard whenever the screen loses the foreground.
        hideKeyboard()
    }

    // 隐藏键盘
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus
        // Only hides when the input method is active and a focused view is attached to a window;
        // with HIDE_NOT_ALWAYS a keyboard opened explicitly by the user may stay open.
        if (imm.isActive && view != null && view.windowToken != null) {
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
