/*
 * Shows one student's daily sleep report for a chosen day, and lets the user step between days,
 * pick a day in a calendar, share the report and edit the pre-sleep, health and post-sleep labels.
 * Every change of day goes through getSleepStatus, which wipes the page, fetches the report and
 * hands it to initBaseData. There dailyReportState picks a plain message, the report-generation
 * control or the full report. For a full report, initSleepData fills the summary views, while
 * separate requests for notes, heart, sleep stages, in-bed time and body data each draw their own
 * part when they return. ca, mYear/mMonth/mDay and selectDate together describe the shown day, and
 * tips and report-generation outcomes reach the UI through handler messages 2 and 22.
 */
package com.welrevel.znzi.business.edu.student.reports.view

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarEntry
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseFragment
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.edu.student.reports.bean.EduReportBean
import com.welrevel.znzi.business.remark.adapter.StatusHistoryListAdapter
import com.welrevel.znzi.business.remark.bean.UserMonitorBean
import com.welrevel.znzi.business.remark.bean.UserStatusBean
import com.welrevel.znzi.business.reports.New.utils.Sleep
import com.welrevel.znzi.business.reports.New.utils.startExplanationPage
import com.welrevel.znzi.business.reports.bean.BodyDataAnalysisBean
import com.welrevel.znzi.business.reports.bean.BodyDataEchartsBean
import com.welrevel.znzi.business.reports.bean.HeartDataEchartsBean
import com.welrevel.znzi.business.reports.bean.RespDataEchartsBean
import com.welrevel.znzi.business.reports.bean.SleepDataEchartsBean
import com.welrevel.znzi.utils.AntiDoubleUtils
import com.welrevel.znzi.utils.chartUtils.BreakLineChartDataBean
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils
import com.welrevel.znzi.utils.chartUtils.view.MyRoundBarChart
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.widget.BarChartAlertDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import android.os.Message
import android.util.Log
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.DateUtils
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils
import com.welrevel.znzi.utils.chartUtils.SleepDeepBarChartDataBean
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.ShareHelper
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.github.mikephil.charting.model.GradientColor
import com.tsy.sdk.myutil.StringUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.business.reports.view.New.YuanProgress
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean
import com.welrevel.znzi.utils.chartUtils.BodyBarChartDataBean
import java.text.DecimalFormat
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.TypedValue
import com.welrevel.znzi.utils.SpanUtils
import java.text.ParseException
import android.content.Intent
import android.os.Looper
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.Entry
import com.tsy.sdk.myokhttp.response.JsonResponseHandler
import com.welrevel.znzi.business.remark.view.ReportNoteTodayActivity
import com.welrevel.znzi.business.reports.bean.TipsDataBean
import com.welrevel.znzi.utils.ktx.ResponseHelp
import com.welrevel.znzi.widget.CommonAlertDialog
import com.welrevel.znzi.widget.calendar.selector.CalendarDaySelectorActivity
import org.json.JSONException
import org.json.JSONObject
import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrevel.znzi.business.edu.student.reports.view.dialog.EduSleepLabelsEditDialogFragment
import com.welrevel.znzi.business.remark.bean.MonitorImgBean
import com.welrevel.znzi.view.ScrollEditTextView
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.view.UILoaderLayout
import com.zhy.view.flowlayout.TagFlowLayout
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.business.Follow.New.View.FollowHomeDetailsActivity
import com.welrevel.znzi.business.Home.bean.ReportMsg
import com.welrevel.znzi.utils.ktx.resources as appResources
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EduDayReportsDetailsFragment : BaseFragment() {
    companion object {
        /**
         * Stores all four values as strings in the arguments Bundle. The lazy userId, deviceId and
         * gender properties read them back under the same keys, and initData reads selectTime, so
         * renaming a key here means renaming it there too. A null argument is read back as "".
         */
        fun newInstance(userId: String?, deviceId: String?, gender: String?, selectTime: String?): EduDayReportsDetailsFragment {
            val fragment = EduDayReportsDetailsFragment()
            val args = Bundle()
            // Pass data to the fragment by putting values in the Bundle
            args.putString("userId", userId)
            args.putString("deviceId", deviceId)
            args.putString("gender", gender)
            args.putString("selectTime", selectTime)
            fragment.arguments = args
            return fragment
        }

        /**
         * 根据性别获取睡前状态无记录的提示
         */
        private fun toBeforeSleepHint(gender: String?): String {
            // Gender code "1" selects the "his" hint and "0" the "her" hint. Any other value,
            // including "", gets the neutral hint. Within this file it is called only from
            // parseBeforeSleepData, when the viewed user is not the logged-in user.
            return when (gender) {
                //男
                "1" -> {
                    appResources.getString(R.string.his_none_record_before_status_title_hint)
                }

                //女
                "0" -> {
                    appResources.getString(R.string.her_none_record_before_status_title_hint)
                }

                else -> {
                    appResources.getString(R.string.ta_none_record_before_status_title_hint)
                }
            }
        }

        private fun toHealthHint(gender: String?): String {
            // Uses the same gender mapping as toBeforeSleepHint ("1", "0", anything else), but for
            // the empty health-label section that parseHealthData fills.
            return when (gender) {
                //男
                "1" -> {
                    appResources.getString(R.string.his_none_record_health_status_title_hint)
                }

                //女
                "0" -> {
                    appResources.getString(R.string.her_none_record_health_status_title_hint)
                }

                else -> {
                    appResources.getString(R.string.ta_none_record_health_status_title_hint)
                }
            }
        }

        private fun toAfterSleepHint(gender: String?): String {
            // Uses the same gender mapping as toBeforeSleepHint, but for the empty post-sleep
            // section that parseAfterSleepData fills.
            return when (gender) {
                //男
                "1" -> {
                    appResources.getString(R.string.his_none_record_after_status_title_hint)
                }

                //女
                "0" -> {
                    appResources.getString(R.string.her_none_record_after_status_title_hint)
                }

                else -> {
                    appResources.getString(R.string.ta_none_record_after_status_title_hint)
                }
            }
        }

        /**
         * Request code shared by showCalendarSelect and onActivityResult. Results from any other
         * request code are ignored by this fragment.
         */
        private const val REQUEST_CODE_CALENDAR = 10

        /**
         * Lives in the companion, so it gets the fragment passed in explicitly instead of
         * capturing it. For what 2, obj must be the tip text: a missing, non-String or empty obj
         * shows nothing, and anything else opens the hint dialog. What 22 puts the page into state
         * 0, the message-only layout.
         */
        private fun handleMessage(thisFragment: EduDayReportsDetailsFragment, msg: Message): Boolean {
            when (msg.what) {
                2 -> {
                    val hintString = msg.obj as? String ?: ""
                    if (!StringUtils.isEmpty(hintString)) {
                        thisFragment.showHintDialog(hintString)
                    }
                }
                22 -> thisFragment.homeShowHide(0)
            }
            return false
        }
    }

    /**
     * A new dialog is created on every call of showBodyDataAnalysisChartForBig. This field only
     * keeps a reference to the latest one.
     */
    private var barChartAlertDialog: BarChartAlertDialog? = null
    /**
     * Per-second body data behind the enlarged chart. getSleepStatus sets it back to null, so
     * after a change of day the enlarge button fetches the data again instead of showing the
     * previous day's.
     */
    private var bodyDataAnalysisBean: BodyDataAnalysisBean? = null
    private var bodyDataEchartsBean: BodyDataEchartsBean? = null
    var heartDataChartBean: HeartDataEchartsBean? = null
    private var lineChartBreathDataBean: BreakLineChartDataBean? = null
    private var lineChartHeartDataBean: BreakLineChartDataBean? = null
    /**
     * mMonth follows java.util.Calendar and is zero-based. Every place that turns these fields
     * into text adds 1 to the month.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    /**
     * Holds the last report whose code was 0. The tip click handlers in setListener dereference it
     * with !!, so they need a report to be loaded first.
     */
    private var mSleepDateBean: EduReportBean? = null
    var respDataChartBean: RespDataEchartsBean? = null
    /**
     * Filled by httpGetSleepEchartsData and drawn by showSleepChart as the sleep-stage chart.
     */
    private var sleepDataEchartsBean: SleepDataEchartsBean? = null
    /**
     * Comes from the second sleep endpoint, whose summary5MinutesList showSleepChartData draws as
     * the in-bed chart.
     */
    private var sleepDataEchartsBean2: SleepDataEchartsBean? = null
    /**
     * userHealth, userMonitorAfter and userMonitorBefore are set together by getSleepNoteStatus
     * and set back to null by clearMonitor. showEditSleepRemarksDialog copies their full label
     * lists for editing.
     */
    private var userHealth: UserMonitorBean? = null
    private var userMonitorAfter: UserMonitorBean? = null
    private var userMonitorBefore: UserMonitorBean? = null
    private var userStatusBean: UserStatusBean? = null
    /**
     * Cache for the enlarged body chart, with one bar per second. It is built together with xVals,
     * and it counts as valid only while both are non-empty.
     */
    private var yValue1: ArrayList<BarEntry>? = null

    /**
     * Read lazily on first use, which comes after newInstance has set the arguments. A missing
     * value becomes "", so the property is never null.
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("userId") ?: "" }

    private val deviceId by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("deviceId") ?: "" }

    private val gender by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("gender") ?: "" }

    /**
     * The Calendar for the shown day. onCreateView creates it and sets it to yesterday, and every
     * change of day moves or sets it, so it is null only before onCreateView.
     */
    private var ca: Calendar? = null

    /**
     * X-axis labels that run in parallel with yValue1. getSleepStatus does not reset them, but
     * showBodyDataAnalysisChartForBig rebuilds both lists whenever yValue1 is null or empty.
     */
    var xVals = ArrayList<String>()

    /**
     * The shown day as yyyyMMdd, with a one-based month. It is sent as the date in every report
     * request.
     */
    var selectDate: String = ""

    /**
     * Set by handler message 1. onResume reloads the report when it is true and then clears it, so
     * each message 1 causes at most one reload on the next resume.
     */
    private var isFinish = false

    /**
     * Message 1 hides the loading indicator at most once, because isFinish stays true afterwards.
     * Any other queued copies of message 1 are then dropped. Messages 2 (a tip string) and 22
     * (homeShowHide(0)) go to handleMessage. Returning false lets the Handler's own handleMessage
     * run as well.
     */
    private var handler: Handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            1 -> {
                if (!isFinish) {
                    isFinish = true
                    endLoading()
                }
                msg.target.removeMessages(1)
            }
            2, 22 -> return@Callback handleMessage(this, msg)
        }
        false
    })

    /**
     * Built lazily on the userMonitorList instance itself. parseNightRemarksData changes that list
     * in place and notifies the adapter, so the list must never be replaced by a new one.
     */
    private val historyAdapter by lazy(LazyThreadSafetyMode.NONE) {
        StatusHistoryListAdapter(context, userMonitorList)
    }

    private val userMonitorList by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<UserMonitorBean>() }

    /**
     * mBeforeSleepDataList, mHealthDataList and mAfterSleepDataList are the labels the three tag
     * layouts currently show. The parse methods fill them with selected labels, the edit dialog's
     * OK replaces them, and saveSleepNoteStatus reads them.
     */
    private val mBeforeSleepDataList by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<MonitorImgBean>() }

    private val mHealthDataList by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<MonitorImgBean>() }

    private val mAfterSleepDataList by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<MonitorImgBean>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ca is prepared before the layout is inflated, so initData can already format it into the
        // date title. mYear, mMonth and mDay are copied from it so that they start out describing
        // the same day.
        ca = Calendar.getInstance()
        ca?.let {
            // 查日报，默认查询昨天数据
            it.add(Calendar.DAY_OF_MONTH, -1)
            mYear = it.get(Calendar.YEAR)
            mMonth = it.get(Calendar.MONTH)
            mDay = it.get(Calendar.DAY_OF_MONTH)
        }
        return inflater.inflate(R.layout.edu_fragment_day_reports, container, false)
    }

    /**
     * Passes the toolbar as the title bar, which needs the inflated view, so this only works once
     * onCreateView has returned.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(requireView().findViewById<Toolbar>(R.id.toolbar)).init()
    }
    override fun initData() {
        // initEdit and initHistoryList only touch views. The EventBus registration here is undone
        // in onDestroy. The argument date is applied before the first request, so that request and
        // the title both use it.
        super.initData()
        initEdit()
        initHistoryList()
        EventBus.getDefault().register(this)
        selectDate = arguments?.getString("selectTime") ?: ""
        // With no selectTime argument, ca stays at yesterday but selectDate stays empty, and the
        // first getSleepStatus call sends that empty date.
        if (selectDate.isNotEmpty()) {
            setReportDate(selectDate)
        }

        // The line charts are given their threshold settings before any data arrives. The bar
        // charts below are set up the same way.
        requireView().findViewById<LineChart>(R.id.lcHeart)?.let {
            ChartCommonUtils.initLineChart(it, Content.heartChatAbnormal)
        }
        requireView().findViewById<LineChart>(R.id.lcBreath)?.let {
            ChartCommonUtils.initLineChart(it, Content.breathChatAbnormal)
        }
        ChartCommonUtils.initBarChart(requireView().findViewById<BarChart>(R.id.onBedBarChart), Content.homeSleepChat)
        ChartCommonUtils.initBarChart(requireView().findViewById<MyRoundBarChart>(R.id.bodyBarChart), Content.homeHeartChat)

        getSleepStatus(userId, deviceId, selectDate)

        // 设置初始日期 yyyy-MM-dd
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // ca here holds either the argument date, through setReportDate, or yesterday. This call
        // passes yyyy-MM-dd, while the other title updates pass selectDate as yyyyMMdd.
        val date: String = sdf.format(ca!!.time)
        requireView().findViewById<TextView>(R.id.tvDate).text = DateSwitchUtils.getStandardDateByLong(
            mActivity, date, DateSwitchType.LONG_WEEK)

    }


    override fun setListener() {
        super.setListener()
        // The edit button only exists for the logged-in user's own report (see initEdit). It opens
        // the dialog, whose OK saves the labels.
        requireView().findViewById<TextView>(R.id.editAndSave)?.setOnClickListener{
            showEditSleepRemarksDialog()
        }
        //上一天
        requireView().findViewById<RelativeLayout>(R.id.rlDateLeft).setOnClickListener { changeDateLeft() }
        //下一天
        requireView().findViewById<RelativeLayout>(R.id.rlDateRight).setOnClickListener { changeDateRight() }
        requireView().findViewById<TextView>(R.id.tvDate).setOnClickListener { showCalendarSelect() }

        // AntiDoubleUtils drops a repeated tap on the same view, so the explanation page is not
        // opened twice.
        requireView().findViewById<TextView>(R.id.tvSleepExplanation).setOnClickListener { v ->
            if (AntiDoubleUtils.isInvalidClick(v)) {
                return@setOnClickListener
            }
            userId?.let { mActivity.startExplanationPage(it, Sleep) }
        }
        //入睡时间建议
        requireView().findViewById<RelativeLayout>(R.id.iv_fall_sleep_time_tips_touch).setOnClickListener {
            // Every tip request sends a type code along with the matching values from the loaded
            // report. The reply is shown by getTipsData through handler message 2. Type "2"
            // carries the time it took to fall asleep.
            val sleepParams = HashMap<String, String>()
            sleepParams["type"] = "2"
            sleepParams["unSleepFallAsleep"] = mSleepDateBean!!.data.studentReport.inSleepTime
            getTipsData(sleepParams, BaseUrl.getSleepsuggest)
        }
        //深度睡眠时长建议
        requireView().findViewById<RelativeLayout>(R.id.iv_deep_sleep_time_tips_touch).setOnClickListener {
            // Type "3" sends the total sleep duration and the deep-sleep duration.
            val sleepParams = HashMap<String, String>()
            sleepParams["type"] = "3"
            sleepParams["unSleepDuration"] = mSleepDateBean!!.data.studentReport.sleepTimeOper
            sleepParams["unSleepDeepSleep"] = mSleepDateBean!!.data.studentReport.sleepSevereOper
            getTipsData(sleepParams, BaseUrl.getSleepsuggest)
        }
        //中轻度睡眠时长建议
        requireView().findViewById<RelativeLayout>(R.id.ivLightSlightSleepTimeTipsTouch).setOnClickListener {
            // Type "6" sends the total sleep duration together with the moderate and slight sleep
            // durations.
            val sleepParams = HashMap<String, String>()
            sleepParams["type"] = "6"
            sleepParams["unSleepDuration"] = mSleepDateBean!!.data.studentReport.sleepTimeOper
            sleepParams["unLightSleep"] = mSleepDateBean!!.data.studentReport.sleepModerateOper
            sleepParams["unShallowSleep"] = mSleepDateBean!!.data.studentReport.sleepSlightOper
            getTipsData(sleepParams, BaseUrl.getSleepsuggest)
        }
        //中轻度睡眠时长建议
        requireView().findViewById<RelativeLayout>(R.id.ivLightSlightSleepTimeTipsTouch02).setOnClickListener {
            // A second touch area sends exactly the same type "6" request as the one above.
            val sleepParams = HashMap<String, String>()
            sleepParams["type"] = "6"
            sleepParams["unSleepDuration"] = mSleepDateBean!!.data.studentReport.sleepTimeOper
            sleepParams["unLightSleep"] = mSleepDateBean!!.data.studentReport.sleepModerateOper
            sleepParams["unShallowSleep"] = mSleepDateBean!!.data.studentReport.sleepSlightOper
            getTipsData(sleepParams, BaseUrl.getSleepsuggest)
        }
        //快速睡眠时长建议
        requireView().findViewById<RelativeLayout>(R.id.ivFastSleepTimeTipsTouch).setOnClickListener {
            // Type "7" sends the total sleep duration and the fast (REM) sleep duration.
            // initSleepData hides this touch area when that duration is "0" or empty.
            val sleepParams = HashMap<String, String>()
            sleepParams["type"] = "7"
            sleepParams["unSleepDuration"] = mSleepDateBean!!.data.studentReport.sleepTimeOper
            sleepParams["unEyeMovement"] = mSleepDateBean!!.data.studentReport.sleepFastOper
            getTipsData(sleepParams, BaseUrl.getSleepsuggest)
        }
        requireView().findViewById<TextView>(R.id.iv_bodyChart02).setOnClickListener{
            // The loading indicator is shown first. Both branches later dismiss it: the cached
            // branch through showBodyDataAnalysisChartForBig, and the fetch through either its
            // success path or its failure paths.
            mActivity.showLoding()
            if (bodyDataAnalysisBean != null && bodyDataAnalysisBean?.sleepBody5MinutesList != null && bodyDataAnalysisBean?.sleepBody5MinutesList!!.size > 0) {
                showBodyDataAnalysisChartForBig()
            } else {
                getEchartsBodyDataAnalysis(userId, deviceId, selectDate)
            }

        }
        // The share icon is looked up with ?., so a layout without it simply has no share action.
        requireView().findViewById<ImageView>(R.id.share)?.setOnClickListener{view ->
            onShareClick(view)
        }
    }

    private fun onShareClick(view: View?) {
        // 教育端点击分享，文案使用接口返回的 studentReport 字段
        val sr = mSleepDateBean?.data?.studentReport
        // Sharing needs a report with a non-blank shareURLWhole. Without one, the user only sees
        // the empty-report toast.
        if (sr == null || sr.shareURLWhole.isNullOrBlank()) {
            ToastUtils.showShort(ResourceCompat.getAppContext(), ResourceCompat.getResources().getString(R.string.null_report))
            return
        }
        val timeStr = DateSwitchUtils.getStandardDateByLongByCustom(mActivity, selectDate, "yyyy-MM-dd")
        // With shareTitle "A" and a formatted date "D", the title becomes "A D". A null shareTitle
        // leaves just "D".
        val title = sr.shareTitle?.let { "$it $timeStr" } ?: timeStr
        ShareHelper.shareReport(
            mActivity,
            title,
            sr.shareContent,
            sr.shareCoverUrl,
            sr.shareURLWhole
        )
    }

    private fun changeDateLeft() {
        // Steps one day back. There is no lower limit, and Calendar handles month and year
        // rollover.
        ca?.add(Calendar.DATE, -1)
        mYear = ca!!.get(Calendar.YEAR)
        mMonth = ca!!.get(Calendar.MONTH)
        mDay = ca!!.get(Calendar.DATE)
        // Builds yyyyMMdd from the fields, adding 1 to the zero-based month. For example, month
        // field 0 and day 5 give "01" and "05" after the four-digit year.
        selectDate = (String.format(Locale.getDefault(), "%04d", mYear)
                + String.format(Locale.getDefault(), "%02d", mMonth + 1) +
                String.format(Locale.getDefault(), "%02d", mDay))
        // The request starts before the title changes. Both use the new selectDate.
        getSleepStatus(userId, deviceId, selectDate)
        //标题
        (requireView().findViewById<View>(R.id.tvDate) as TextView).text =
            DateSwitchUtils.getStandardDateByLong(mActivity, selectDate, DateSwitchType.LONG_WEEK)
    }

    private fun changeDateRight() {
        // Steps one day forward, but only as far as DateUtils.compare_dateTIme allows against the
        // reference date below.
        ca?.add(Calendar.DATE, +1)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The reference date is what DateUtils.getBeforeDate returns for the current moment,
        // formatted as yyyy-MM-dd like the candidate date.
        val beforeStr = sdf.format(DateUtils.getBeforeDate(Date()))
        val date = sdf.format(ca?.time)

        // When the comparison is true, the user sees a toast and the added day is taken off again,
        // so ca, the fields and selectDate all stay as they were.
        if (DateUtils.compare_dateTIme(date, beforeStr)) {
            ToastUtils.showShort(
                mActivity,
                getString(R.string.current_date_is_new_title_hint)
            )
            ca?.add(Calendar.DATE, -1)
            return
        }

        mYear = ca!!.get(Calendar.YEAR)
        mMonth = ca!!.get(Calendar.MONTH)
        mDay = ca!!.get(Calendar.DATE)
        selectDate = (String.format(Locale.getDefault(), "%04d", mYear)
                + String.format(Locale.getDefault(), "%02d", mMonth + 1) +
                String.format(Locale.getDefault(), "%02d", mDay))
        getSleepStatus(userId, deviceId, selectDate)
        //标题
        (requireView().findViewById<View>(R.id.tvDate) as TextView).text =
            DateSwitchUtils.getStandardDateByLong(mActivity, selectDate, DateSwitchType.LONG_WEEK)
    }

    /**
     * 获取睡眠状态 报告
     *
     * @param userId
     * @param deviceId
     * @param date
     */
    private fun getSleepStatus(userId: String, deviceId: String, date: String?) {
        // Wipes everything the previous day left behind (in-bed chart, labels, notes, nap rows,
        // summary texts) before the new request, so a failed or empty reply never shows stale
        // data.
        clearChartData()
        clearMonitor()
        clearNapList()
        clearNormalData()
        // Dropping both caches forces the enlarged body chart to be fetched and rebuilt for the
        // new day.
        bodyDataAnalysisBean = null
        yValue1 = null

        val map = HashMap<String, String?>()
        map["userId"] = userId
        map["deviceId"] = deviceId
        map["date"] = date
        // This request uses literal keys plus the app id entry. The chart requests below use the
        // Content key constants instead.
        map[Content.AppId] = Content.APPID

        MyOkHttp.get()
            .getJson(
                BaseUrl.getStudentReport,
                map,
                "",
                object : MyGsonResponseHandler<EduReportBean>() {
                    override fun onFailure(statusCode: Int, error_msg: String) {
                        // The reply can arrive after the view has been destroyed. Returning early
                        // avoids requireView() throwing in that case.
                        if (view == null) return
                        homeShowHide(0)
                        requireView().findViewById<TextView>(R.id.tvBindDev).text = "抱歉，暂无日报告"
                    }

                    override fun onSuccess(statusCode: Int, response: EduReportBean?) {
                        if (view == null) return
                        // A null reply or a non-zero code is treated like a failure: state 0 with
                        // the "no report" text.
                        if (response==null||response.code!=0) {
                            homeShowHide(0)
                            requireView().findViewById<TextView>(R.id.tvBindDev).text = "抱歉，暂无日报告"
                        } else{
                            // The bean is stored before initBaseData runs, because initBaseData
                            // and everything it calls read mSleepDateBean.
                            mSleepDateBean = response
                            initBaseData()
                        }
                    }
                })
    }

    /**
     * 获取睡眠折线数据
     *
     * @param userId
     * @param deviceId
     * @param date
     */
    private fun httpGetSleepEchartsData(userId: String, deviceId: String, date: String?) {

        val map = HashMap<String, String?>()
        // Sends userId, deviceId and date under the Content key constants. The reply feeds the
        // sleep-stage chart.
        map[Content.userId] = userId
        map[Content.deviceId] = deviceId
        map[Content.date] = date
        val httpPath = BaseUrl.getEchartsSleepVal2
        MyOkHttp.get().getJson(httpPath, map, "",
            object : MyGsonResponseHandler<SleepDataEchartsBean?>() {

                override fun onSuccess(statusCode: Int, response: SleepDataEchartsBean?) {
                    Log.i("===http===Day===", "$statusCode $response")
                    val msg = Message()
                    // A null reply or a non-zero code shows the server message as a toast (empty
                    // when the reply is null), and the chart is left as it was. Transport failures
                    // are only logged.
                    if (response == null || (response.code != 0)) {
                        ToastUtils.showShort(mActivity, response?.msg)
                        return
                    }
                    sleepDataEchartsBean = response
                    showSleepChart()
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    Log.i("===http===Day===", "$statusCode $error_msg")
                }
            })
    }

    /**
     * 获取睡眠状态数据
     *
     * @param userId
     * @param deviceId
     * @param date
     */
    private fun httpGetSleep2EchartsData(userId: String, deviceId: String, date: String?) {

        val map = HashMap<String, String?>()
        // Same parameters as httpGetSleepEchartsData, but a different endpoint. Its
        // summary5MinutesList becomes the in-bed chart.
        map[Content.userId] = userId
        map[Content.deviceId] = deviceId
        map[Content.date] = date
        val httpPath = BaseUrl.getEchartsSleep2
        MyOkHttp.get().getJson(httpPath, map, "",
            object : MyGsonResponseHandler<SleepDataEchartsBean?>() {

                override fun onSuccess(statusCode: Int, response: SleepDataEchartsBean?) {
                    Log.i("===http===Day===", "$statusCode $response")
                    val msg = Message()
                    // Replies are checked the same way as in httpGetSleepEchartsData. Only a reply
                    // with code 0 is stored and drawn.
                    if (response == null || (response.code != 0)) {
                        ToastUtils.showShort(mActivity, response?.msg)
                        return
                    }
                    sleepDataEchartsBean2 = response
                    showSleepChartData()
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    Log.i("===http===Day===", "$statusCode $error_msg")
                }
            })
    }

    /**
     * 获取折线图
     *
     * @param userId
     * @param deviceId
     * @param date
     */
    private fun httpGetBodyEchartsData(userId: String, deviceId: String, date: String?) {
     
        val map = HashMap<String, String?>()
        // Fetches the five-minute body values that showBodyChartData draws as a bar chart with an
        // average.
        map[Content.userId] = userId
        map[Content.deviceId] = deviceId
        map[Content.date] = date
        val httpPath = BaseUrl.getEchartsBody
        MyOkHttp.get().getJson(httpPath, map, "",
            object : MyGsonResponseHandler<BodyDataEchartsBean?>() {

                override fun onSuccess(statusCode: Int, response: BodyDataEchartsBean?) {
                    Log.i("===http===Day===", "$statusCode $response")
                    val msg = Message()
                    if (response == null || (response.code != 0)) {
                        ToastUtils.showShort(mActivity, response?.msg)
                        return
                    }
                    bodyDataEchartsBean = response
                    showBodyChartData()
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    Log.i("===http===Day===", "$statusCode $error_msg")
                }
            })
    }

    /**
     * 获取身体数据分析
     *
     * @param userId
     * @param deviceId
     * @param date
     */
    private fun getEchartsBodyDataAnalysis(userId: String, deviceId: String, date: String?) {
        // Fetches per-second body data for the enlarged chart. Failure paths dismiss the loading
        // shown by the click handler, while success leaves that to
        // showBodyDataAnalysisChartForBig.
        val map = HashMap<String, String?>()
        map[Content.userId] = userId
        map[Content.deviceId] = deviceId
        map[Content.date] = date

        MyOkHttp.get().getJson(BaseUrl.getEchartsBodyDataAnalysis, map, "",
            object : MyGsonResponseHandler<BodyDataAnalysisBean?>() {

                override fun onSuccess(statusCode: Int, response: BodyDataAnalysisBean?) {
                    Log.i("===http===Day===", "$statusCode $response")
                    if (response == null || response.code != 0) {
                        mActivity.dismissLoding()
                        return
                    }
                    bodyDataAnalysisBean = response
                    showBodyDataAnalysisChartForBig()
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    Log.i("===http===Day===", "$statusCode $error_msg")
                    mActivity.dismissLoding()
                }
            })
    }

    private fun showSleepChart() {
        //清醒
        val yVals0 = ArrayList<BarEntry>()
        //快速眼动
        val yVals1 = ArrayList<BarEntry>()
        val yVals2 = ArrayList<BarEntry>()
        val yVals3 = ArrayList<BarEntry>()
        val yVals4 = ArrayList<BarEntry>()
        val yVals5 = ArrayList<BarEntry>()
        ///透明占位
        val whiteVals = ArrayList<BarEntry>()
        val xValues = ArrayList<String>()

        // An empty or missing list returns before the chart is touched, so the chart keeps its
        // initial setup.
        if (sleepDataEchartsBean?.sleepBody5MinutesList.isNullOrEmpty()) return

        // ReportsListAddNullValueUtils prepares the list. Entries marked "-" are then drawn as
        // empty slots below.
        val sources =
            ReportsListAddNullValueUtils.putSleepDeepNullValue(sleepDataEchartsBean?.sleepBody5MinutesList)
        var xIndex = 0 //X轴索引

        // Any "3" (REM) value switches the chart to the layout with a REM row and shifts the lower
        // stages down one step.
        var isLiveSleep = false
        for (i in sources.indices) {
            if (sources[i].sleepvVal == "3") {
                isLiveSleep = true
            }
        }
        //按是否有快速眼动初始化睡眠图
        if (isLiveSleep) {
            ChartCommonUtils.initBarChart(
                requireView().findViewById(R.id.homeSleepChat),
                Content.sleepLiveDeepChat
            )
        } else {
            ChartCommonUtils.initBarChart(
                requireView().findViewById(R.id.homeSleepChat),
                Content.sleepDeepChat02
            )
        }
        // With REM rows present, light, moderate and deep bars move down by 1, making room for REM
        // at -2. For example, a "4" goes to -3 instead of -2.
        val dx: Float = if (isLiveSleep) {
            -1f
        } else {
            0f
        }

        // Each source entry produces exactly one bar and one label at xIndex, which always equals
        // i. Wake is -1, REM -2, and light, moderate and deep are -2, -3 and -4 plus dx. Unknown
        // or "-" values get a 0 bar. Every stage below wake also adds a placeholder bar one step
        // above its own value.
        for (i in sources.indices) {
            Log.v("getSleepvVal1", sources.size.toString() + "")
            if ("-" == sources.get(i).sleepvVal) {
                yVals5.add(BarEntry(xIndex.toFloat(), 0f))
            } else {
                when (sources[i].sleepvVal) {
                    "2" -> yVals0.add(BarEntry(xIndex.toFloat(), -1f))  //YyyValues 清醒
                    "3" -> { //YyyValues 快速眼动
                        yVals1.add(BarEntry(xIndex.toFloat(), -2f))
                        whiteVals.add(BarEntry(xIndex.toFloat(), -1f))
                    }
                    "4" -> { //浅睡
                        yVals2.add(BarEntry(xIndex.toFloat(), -2f + dx))
                        whiteVals.add(BarEntry(xIndex.toFloat(), -1f + dx))
                    }
                    "6" -> { //中睡
                        yVals3.add(BarEntry(xIndex.toFloat(), -3f + dx))
                        whiteVals.add(BarEntry(xIndex.toFloat(), -2f + dx))
                    }
                    "8" -> { //深睡
                        yVals4.add(BarEntry(xIndex.toFloat(), -4f + dx))
                        whiteVals.add(BarEntry(xIndex.toFloat(), -3f + dx))
                    }
                    else -> { //YyyValues 无测量，透明占位
                        yVals5.add(BarEntry(xIndex.toFloat(), 0f))
                    }
                }
            }
            // The timePoint in yyyyMMddHHmmss form becomes an HH:mm label.
            val time = Utils.HHmmFormatFromYYYYMMddHHmmSS(sources[i].timePoint)
            xValues.add(time)
            xIndex++
        }
        //睡眠数据赋值
        val bean =
            SleepDeepBarChartDataBean.Builder(requireView().findViewById(R.id.homeSleepChat))
                .tittle("")
                .yVals1(yVals1)
                .yVals2(yVals2)
                .yVals3(yVals3)
                .yVals4(yVals4)
                .yVals5(yVals5)
                .yVals0(yVals0)
                .whiteYvalue(whiteVals)
                .xVals(xValues).build()
        bean.showData()
        // The marker uses the same chart constant that was chosen for initBarChart above, so the
        // two stay in step.
        bean.showMarkerView(
            mActivity,
            resources.getString(R.string.sleep_status_data_mkv_title),
            resources.getString(R.string.sleep_status_data_prefix_mkv_title),
            "",
            if (isLiveSleep) Content.sleepLiveDeepChat else Content.sleepDeepChat02,
            true
        )

        // The legend text matches the two layouts, and the REM entry appears only when a "3" was
        // found.
        requireView().findViewById<TextView>(R.id.sleepDeepLableTv)
            .text  = if (isLiveSleep) {
            "W:清醒  R:快速眼动  N1:浅睡  N2:中睡  N3:深睡"
        } else {
            " W:清醒  N1:浅睡  N2:中睡  N3:深睡"
        }
    }

    private fun showBodyChartData() {
        val entries = ArrayList<BarEntry>()
        val xData = ArrayList<String>()
        // ReportsListAddNullValueUtils prepares the list. Entries marked "-" become 0 bars and are
        // left out of the average.
        val bodyData: List<BodyDataEchartsBean.SleepBody5MinutesListBean> = ReportsListAddNullValueUtils.putSleepBodyNullValue(
            bodyDataEchartsBean?.sleepBody5MinutesList)

        val df = DecimalFormat("0.00")
        var fRespList = 0
        var fRespListSUM = 0f
        for (i in bodyData.indices) {
            val body: String = bodyData[i].bodyVal1
            if ("-" == body) {
                entries.add(BarEntry(i.toFloat(), 0f))
            } else {
                fRespList++
                val fValue = body.toFloat()
                fRespListSUM += fValue
                entries.add(BarEntry(i.toFloat(), fValue))
            }
            val content: String = Utils.HHmmFormatFromYYYYMMddHHmmSS(bodyData[i].timePoint)
            xData.add(content)
        }
        // Average of the real values only. For example, "2", "-", "3" gives 5 / 2 = 2.5, shown as
        // "2.50". If every value is "-", this is 0 / 0, which is NaN, so the check fails and the
        // average text stays hidden or unchanged.
        val aa = fRespListSUM / fRespList
        if (aa > 0){
            requireView().findViewById<TextView>(R.id.tvBodyTimeAvgNumber).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvBodyTimeAvgNumber).text = getString(R.string.breath_average) + df.format(aa)
        }
        // A single vertical gradient, built from these two colour resources, is used for all bars.
        val topColor = resources.getColor(R.color.COLOR_0cc3db)
        val bottomColor = resources.getColor(R.color.COLOR_0590b4)
        val colors: MutableList<GradientColor> = ArrayList()
        colors.add(GradientColor(topColor, bottomColor))
        val builder: BarChartDataBean =
            BarChartDataBean.Builder(requireView().findViewById<MyRoundBarChart>(R.id.bodyBarChart))
                .tittle(resources.getString(R.string.body_time_data_chart_title))
                .yVals(entries)
                .xVals(xData)
                .barColors(colors)
                .build()
        builder.showData()
        builder.showMarkerView(mActivity, resources.getString(R.string.body_data_mkv_title),
            resources.getString(R.string.body_data_prefix_mkv_title), "", Content.homeBodyChat, true)

    }

    private fun showSleepChartData() {
        val inEntries = ArrayList<BarEntry>()
        val outEntries = ArrayList<BarEntry>()
        val xData = ArrayList<String>()
        // Relies on sleepDataEchartsBean2 being set, which httpGetSleep2EchartsData does right
        // before calling this method.
        val userTimeData: MutableList<SleepDataEchartsBean.Summary5MinutesListBean> =
            ReportsListAddNullValueUtils.putOnBedTimeNullValue(
                sleepDataEchartsBean2!!.summary5MinutesList
            )
        // leaveState "-" gives a 0 bar, "0" gives a 1.99 bar in the in-bed series, and any other
        // value gives a 2 bar in the out-of-bed series, so every index lands in exactly one
        // series.
        for (i in userTimeData.indices) {
            if ("-" == userTimeData[i].leaveState) {
                inEntries.add(BarEntry(i.toFloat(), 0f))
            } else if (userTimeData[i].leaveState == "0") {
                inEntries.add(BarEntry(i.toFloat(), 1.99f))
            } else {
                outEntries.add(BarEntry(i.toFloat(), 2f))
            }
            val content: String =
                Utils.HHmmFormatFromYYYYMMddHHmmSS(userTimeData[i].timePoint)
            xData.add(content)
        }
        val builder: BodyBarChartDataBean =
            BodyBarChartDataBean.Builder(requireView().findViewById<BarChart>(R.id.onBedBarChart))
                .tittle(resources!!.getString(R.string.sleep_in_bed_time_chart_title))
                .yVals1(inEntries)
                .yVals2(outEntries)
                .xVals(xData)
                .build()
        builder.showData()
        builder.showMarkerView(
            mActivity, resources.getString(
                R.string.sleep_in_bed_data_mkv_title
            ), "", "", Content.homeOnBedChat, true
        )
    }

    private fun initBaseData() {
        // When the report carries a summaryDate, the page adopts it as the shown day, and ca, the
        // fields and the title follow.
        if (mSleepDateBean != null && mSleepDateBean!!.data != null && mSleepDateBean!!.data.studentReport != null && mSleepDateBean!!.data.studentReport.summaryDate != null){
            setReportDate(mSleepDateBean!!.data.studentReport.summaryDate)
        }
        // Only the four states listed here change the layout. Any other value, or a null, leaves
        // the page as getSleepStatus cleared it.
        when (mSleepDateBean?.data?.dailyReportState) {
            "unTime" -> {
                // When the report is not ready yet, the logged-in user's own report gets a wait
                // message, and anyone else's gets the "no report" text.
                if (GlobalApp.getInstance().userid == userId) {
                    homeShowHide(0)
                    requireView().findViewById<TextView>(R.id.tvBindDev).text = "未到日报生成时间，请等待"
                }else{
                    homeShowHide(0)
                    requireView().findViewById<TextView>(R.id.tvBindDev).text = "抱歉，暂无日报告"
                }
            }
            "doReport" -> {
                // The logged-in user's own report gets the generate-report control. It is built
                // only when the report has a summaryDate.
                if (GlobalApp.getInstance().userid == userId) {
                    homeShowHide(1)
                    if (mSleepDateBean != null && mSleepDateBean!!.data != null && mSleepDateBean!!.data.studentReport != null && mSleepDateBean!!.data.studentReport.summaryDate != null) {
                        parseEndSleep(mSleepDateBean!!.data.studentReport.summaryDate)
                    }
                }else{
                    homeShowHide(0)
                    requireView().findViewById<TextView>(R.id.tvBindDev).text = "抱歉，暂无日报告"
                }
            }
            "noReport" -> {
                homeShowHide(0)
                requireView().findViewById<TextView>(R.id.tvBindDev).text = "抱歉，暂无日报告"
            }
            "normal" -> {
                // The summary views are filled synchronously. The five requests after them run
                // independently and each updates its own part of the page when it returns.
                homeShowHide(3)
                initSleepData()
                getSleepNoteStatus()
                getHeartChartData(
                    userId, deviceId, selectDate
                )
                httpGetSleepEchartsData(
                    userId, deviceId, selectDate
                )
                httpGetSleep2EchartsData(
                    userId, deviceId, selectDate
                )
                httpGetBodyEchartsData(
                    userId, deviceId, selectDate
                )
            }
        }
    }

    // 0: message only, 1: create report, 2: report being created, 3: report data
    private fun homeShowHide(position: Int) {
        Log.v("homeShowHide", "" + position)
        // Each state sets the visibility of all six containers, so the outcome never depends on
        // which state was shown before.
        when (position) {
            0 -> {
                requireView().findViewById<CardView>(R.id.noteCardview).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivNoDevice).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvBindDev).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.dataLay).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.createReportLay).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.creatingReportLay).visibility = View.GONE
            }
            1 -> {
                requireView().findViewById<CardView>(R.id.noteCardview).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivNoDevice).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvBindDev).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.dataLay).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.creatingReportLay).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.createReportLay).visibility = View.VISIBLE
            }
            2 -> {
                requireView().findViewById<CardView>(R.id.noteCardview).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivNoDevice).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvBindDev).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.dataLay).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.creatingReportLay).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.createReportLay).visibility = View.GONE
            }
            3 -> {
                requireView().findViewById<CardView>(R.id.noteCardview).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivNoDevice).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvBindDev).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.dataLay).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.createReportLay).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.creatingReportLay).visibility = View.GONE
            }
        }
    }

    private fun parseEndSleep(endSleepTime: String) {
        val yuanProgress = YuanProgress(mActivity)
        // A touch ends monitoring and requests the report for endSleepTime on the UI thread, then
        // also posts a message with what 21 to handler.
        yuanProgress.setTouchStateListener(){
            mActivity.runOnUiThread {
                endSleepAndGenerateReport(endSleepTime)
            }
            val msg = Message()
            msg.what = 21
            handler!!.sendMessage(msg)
        }
        yuanProgress.setUnitJinDu(360)
        yuanProgress.startShow()
        // The container is cleared before the new progress view is added, so repeated calls
        // replace the view instead of stacking them.
        requireView().findViewById<LinearLayout>(R.id.reportProgressLay).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.reportProgressLay).removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.reportProgressLay).addView(yuanProgress)
    }

    private fun setReportDate(date: String?) {
        // Expects yyyyMMdd. The year is taken from characters 0–3, the month from 4–5 minus 1 and
        // the day from 6–7; for example, month digits "03" give mMonth 2. A shorter string throws
        // in substring. Empty or null input changes nothing.
        if (!StringUtils.isEmpty(date)) {
            selectDate = date ?: ""
            mYear = selectDate!!.substring(0, 4).toInt()
            mMonth = selectDate!!.substring(4, 6).toInt() - 1
            mDay = selectDate!!.substring(6, 8).toInt()
            // Kotlin's indexed assignment calls Calendar.set(year, month, day), which moves ca to
            // the parsed day.
            ca!![mYear, mMonth] = mDay
            requireView().findViewById<TextView>(R.id.tvDate).text = DateSwitchUtils.getStandardDateByLong(mActivity, date, DateSwitchType.LONG_WEEK)
        }
    }

    private fun initSleepData() {

        //总在床睡眠时长
        val sleepTimeOper: String = mSleepDateBean!!.data.studentReport.sleepTimeOper

        // A status of "0" picks the normal background. Any other non-empty status picks the
        // abnormal one, and an empty status keeps whatever background is already there.
        val sleepTimeOperStatus: String? = mSleepDateBean!!.data.studentReport.sleepTimeOperStatus
        if (!StringUtils.isEmpty(sleepTimeOperStatus)) {
            var drawable: Drawable? = null
            if ("0" == sleepTimeOperStatus) {
                drawable = resources.getDrawable(R.mipmap.bg_sleep_time_report_normal)
            } else {
                drawable = resources.getDrawable(R.mipmap.bg_sleep_time_report_unnormal)
            }
            requireView().findViewById<LinearLayout>(R.id.laySleepTime).setBackground(drawable)
        }

        // getTimeFormat returns HTML with big numbers and small units, so Html.fromHtml is needed
        // to show it.
        requireView().findViewById<TextView>(R.id.tvTotalSleepTime)
            .setText(Html.fromHtml(getTimeFormat(sleepTimeOper)))
        //年级排名相关
        val schoolRank: String? = mSleepDateBean!!.data.studentReport.getSchoolRank()
        val rankTitle: String? = mSleepDateBean!!.data.studentReport.getSchoolRankTitle()
        val gradeAVGTime: String? = mSleepDateBean!!.data.studentReport.gradeAVGTime
        val gradeAVGTimeTitle: String? = mSleepDateBean!!.data.studentReport.gradeAVGTimeTitle

        // The rank row appears only when schoolRank is non-empty. The number gets a larger font
        // than the text around it.
        if (!StringUtils.isEmpty(schoolRank)) {
            requireView().findViewById<RelativeLayout>(R.id.relayRanking).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTitleRanking).setText(rankTitle)
            SpanUtils.with(requireView().findViewById<TextView>(R.id.tvValueRanking))
                .append("第 ")
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text10))
                .append(schoolRank!!)
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text14))
                .append(" 名")
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text10))
                .create()
        } else {
            requireView().findViewById<RelativeLayout>(R.id.relayRanking).visibility = View.GONE
        }

        // The grade-average row follows the same rule: it shows only when gradeAVGTime is
        // non-empty.
        if (!StringUtils.isEmpty(gradeAVGTime)) {
            requireView().findViewById<RelativeLayout>(R.id.relayGrade).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTitleTimeLong).setText(gradeAVGTimeTitle)
            requireView().findViewById<TextView>(R.id.tvValueTimeLong).setText(
                Html.fromHtml(
                    if (gradeAVGTime == null) null else getTimeFormat(
                        gradeAVGTime
                    )
                )
            )
        } else {
            requireView().findViewById<RelativeLayout>(R.id.relayGrade).visibility = View.GONE
        }

        //入睡时间点
        val inSleepTimePoint: String? = mSleepDateBean!!.data.studentReport.inSleepTimePoint
        //醒来时间点
        val wakeUpTimePoint: String? = mSleepDateBean!!.data.studentReport.wakeUpTimePoint
        //起床时间点
        val offBedTime: String? = mSleepDateBean!!.data.studentReport.offBedTime
        //上床时间点
        val onBedTime: String? = mSleepDateBean!!.data.studentReport.onBedTime
        //入睡时长
        val inBedTime: String? = mSleepDateBean!!.data.studentReport.inBedTime
        //在床睡眠时间
        val stayInbed: String? = mSleepDateBean!!.data.studentReport.stayInbed

        // Each time field that follows shows its value when present, and otherwise the shared
        // null_text placeholder.
        if (!StringUtils.isEmpty(inBedTime)) {
            requireView().findViewById<TextView>(R.id.inBedTimeTv)
                .setText(Html.fromHtml(if (inBedTime == null) null else getTimeFormat(inBedTime)))
        } else {
            requireView().findViewById<TextView>(R.id.inBedTimeTv)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }


        // The time-in-bed row hides entirely when stayInbed is empty. Its status label shows only
        // when stayInbedStatus is present: "0" reads as normal and anything else as too long.
        if (!StringUtils.isEmpty(stayInbed)) {
            if (mSleepDateBean!!.data.studentReport?.stayInbedStatus.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.tvSleepZQTimeState).visibility=View.GONE
            }else{
                if ("0" == mSleepDateBean!!.data.studentReport?.stayInbedStatus) {
                    requireView().findViewById<TextView>(R.id.tvSleepZQTimeState).background=resources.getDrawable(R.drawable.bg_report_status_good_label)

                    requireView().findViewById<TextView>(R.id.tvSleepZQTimeState).text="正常"

                } else {
                    requireView().findViewById<TextView>(R.id.tvSleepZQTimeState).background=resources.getDrawable(R.drawable.bg_report_abnormal_status_label_moderate_03)
                    requireView().findViewById<TextView>(R.id.tvSleepZQTimeState).text="过长"
                }
                requireView().findViewById<TextView>(R.id.tvSleepZQTimeState).visibility=View.VISIBLE
            }

            requireView().findViewById<TextView>(R.id.sleepZQTimeTv)
                .setText(Html.fromHtml(if (stayInbed == null) null else getTimeFormat(stayInbed)))
            requireView().findViewById<RelativeLayout>(R.id.sleepQualityLayout).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.sleepQualityLayout).visibility =
                View.GONE
        }

        // Timestamps for getting into bed, falling asleep, waking and getting up are cut down to
        // HH:mm from yyyyMMddHHmmss.
        if (!StringUtils.isEmpty(onBedTime)) {
            requireView().findViewById<TextView>(R.id.onBedTimeTv)
                .setText(Utils.HHmmFormatFromYYYYMMddHHmmSS(onBedTime))
        } else {
            requireView().findViewById<TextView>(R.id.onBedTimeTv)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }

        if (!StringUtils.isEmpty(inSleepTimePoint)) {
            requireView().findViewById<TextView>(R.id.tvSleepTime)
                .setText(Utils.HHmmFormatFromYYYYMMddHHmmSS(inSleepTimePoint))
        } else {
            requireView().findViewById<TextView>(R.id.tvSleepTime)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }

        if (!StringUtils.isEmpty(wakeUpTimePoint)) {
            requireView().findViewById<TextView>(R.id.awakeTimeTv)
                .setText(Utils.HHmmFormatFromYYYYMMddHHmmSS(wakeUpTimePoint))
        } else {
            requireView().findViewById<TextView>(R.id.awakeTimeTv)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }

        if (!StringUtils.isEmpty(offBedTime)) {
            requireView().findViewById<TextView>(R.id.getUpTimeTv)
                .setText(Utils.HHmmFormatFromYYYYMMddHHmmSS(offBedTime))
        } else {
            requireView().findViewById<TextView>(R.id.getUpTimeTv)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }

        // The fall-asleep-point label needs both a description and a status, with "0" as good and
        // anything else as abnormal. Missing either hides it.
        if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.inSleepTimePointDesc)) {
            if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.inSleepTimePointStatus)) {
                var drawable: Drawable? = null
                drawable =
                    if (mSleepDateBean!!.data.studentReport.inSleepTimePointStatus == "0") {
                        resources.getDrawable(R.drawable.bg_report_status_good_label)
                    } else {
                        resources.getDrawable(R.drawable.bg_report_abnormal_status_label_moderate_03)
                    }
                requireView().findViewById<TextView>(R.id.tvTitle01)
                    .setText(mSleepDateBean!!.data.studentReport.inSleepTimePointDesc)
                requireView().findViewById<TextView>(R.id.tvTitle01)
                    .setBackground(drawable)
                requireView().findViewById<TextView>(R.id.tvTitle01)
                    .visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tvTitle01).visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle01).visibility = View.GONE
        }

        val inSleepTime: String? = mSleepDateBean!!.data.studentReport.inSleepTime

        if (!StringUtils.isEmpty(inSleepTime)) {
            requireView().findViewById<TextView>(R.id.tvInSleepTime)
                .setText(Html.fromHtml(if (inSleepTime == null) null else getTimeFormat(inSleepTime)))
        } else {
            requireView().findViewById<TextView>(R.id.tvInSleepTime)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }

        // The fall-asleep-duration label shows only when inSleepTimeColour is also present. "0"
        // reads as normal and anything else as poor.
        if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.inSleepTime)) {
            if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.inSleepTimeColour)) {
                val drawable: Drawable?
                if ("0" == mSleepDateBean!!.data.studentReport.inSleepTimeColour) {
                    drawable = resources.getDrawable(R.drawable.bg_report_status_good_label)
                    requireView().findViewById<TextView>(R.id.tvTitle02).setText("正常")
                } else {
                    drawable =
                        resources.getDrawable(R.drawable.bg_report_abnormal_status_label_moderate_03)
                    requireView().findViewById<TextView>(R.id.tvTitle02).setText("差")
                }
                requireView().findViewById<TextView>(R.id.tvTitle02).setBackground(drawable)
                requireView().findViewById<TextView>(R.id.tvTitle02).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tvTitle02).visibility = View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle02).visibility = View.GONE
        }

        //心率
        if (mSleepDateBean!!.data.studentReport.heartRateBaseTitle != null && mSleepDateBean!!.data.studentReport.heartRateBaseTitle.length > 0) {
            requireView().findViewById<TextView>(R.id.tvThisTimeHeartValTitle)
                .setText(mSleepDateBean!!.data.studentReport.heartRateBaseTitle)
        }

        if (mSleepDateBean!!.data.studentReport.heartRateBase != null && mSleepDateBean!!.data.studentReport.heartRateBase.length > 0) {
            SpanUtils.with(requireView().findViewById<TextView>(R.id.tvThisTimeHeartVal))
                .append(mSleepDateBean!!.data.studentReport.heartRateBase)
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text14))
                .append("次/分")
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text10))
                .create()
        }

        //30分钟心率
        if (mSleepDateBean!!.data.studentReport.heartRateBase30Title != null && mSleepDateBean!!.data.studentReport.heartRateBase30Title.length > 0) {
            requireView().findViewById<TextView>(R.id.tvLongTimeHeartValTitle)
                .setText(mSleepDateBean!!.data.studentReport.heartRateBase30Title)
        }

        if (mSleepDateBean!!.data.studentReport.heartRateBase30 != null && mSleepDateBean!!.data.studentReport.heartRateBase30.length > 0) {
            SpanUtils.with(requireView().findViewById<TextView>(R.id.tvLongTimeHeartVal))
                .append(mSleepDateBean!!.data.studentReport.heartRateBase30)
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text14))
                .append("次/分")
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text10))
                .create()
        }

        //呼吸率
        if (mSleepDateBean!!.data.studentReport.breatheAvgTitle != null && mSleepDateBean!!.data.studentReport.breatheAvgTitle.length > 0) {
            requireView().findViewById<TextView>(R.id.tvBreathValTitle)
                .setText(mSleepDateBean!!.data.studentReport.breatheAvgTitle)
        }

        if (mSleepDateBean!!.data.studentReport.breatheAvg != null && mSleepDateBean!!.data.studentReport.breatheAvg.length > 0) {
            SpanUtils.with(requireView().findViewById<TextView>(R.id.tvBreathVal))
                .append(mSleepDateBean!!.data.studentReport.breatheAvg)
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text14))
                .append("次/分")
                .setFontSize(ResourceCompat.getResources().getDimensionPixelSize(R.dimen.text10))
                .create()
        }

        //深睡

        if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.sleepSevereOper)) {
            requireView().findViewById<TextView>(R.id.tvDeepSleep)
                .setText(Html.fromHtml(if (mSleepDateBean!!.data.studentReport.sleepSevereOper == null) null else getTimeFormat(
                    mSleepDateBean!!.data.studentReport.sleepSevereOper!!
                )))
        } else {
            requireView().findViewById<TextView>(R.id.tvDeepSleep)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }

        val DeepSleepPercentage: String? =
            mSleepDateBean!!.data.studentReport?.sleepSeverePercentage

        // The deep-sleep percentage colour depends on deepSleepTimeColour: "0" gives one colour,
        // any other non-empty value another, and a missing value the neutral text colour.
        if (!StringUtils.isEmpty(DeepSleepPercentage)) {
            val deepSleepTimeColour: String? =
                mSleepDateBean!!.data.studentReport?.deepSleepTimeColour
            if (!StringUtils.isEmpty(deepSleepTimeColour)) {
                if ("0" == deepSleepTimeColour) {
                    requireView().findViewById<TextView>(R.id.tvDeepSleepPercentage)
                        .setTextColor(resources.getColor(R.color.COLOR_62b416))
                } else {
                    requireView().findViewById<TextView>(R.id.tvDeepSleepPercentage)
                        .setTextColor(resources.getColor(R.color.COLOR_ff746c))
                }

            } else {
                requireView().findViewById<TextView>(R.id.tvDeepSleepPercentage)
                    .setTextColor(resources.getColor(R.color.COLOR_333333))
            }

            // The number is wrapped in HTML with a smaller percent sign. The other stage
            // percentages below are built the same way and are blanked when missing.
            val DeepSleepPercentageStr: String =
                "<font>" + DeepSleepPercentage + "</font>" + "<font><small>" + "%" + "</small></font>"
            requireView().findViewById<TextView>(R.id.tvDeepSleepPercentage)
                .setText(Html.fromHtml(DeepSleepPercentageStr))

        } else {
            requireView().findViewById<TextView>(R.id.tvDeepSleepPercentage).setText("")
        }

        val fastSleepPercentage: String? =
            mSleepDateBean!!.data.studentReport?.sleepFastPercentage
        if (!StringUtils.isEmpty(fastSleepPercentage)) {
            val fastSleepPercentageStr: String =
                "<font>" + fastSleepPercentage + "</font>" + "<font><small>" + "%" + "</small></font>"
            requireView().findViewById<TextView>(R.id.tvFastSleepPercentage)
                .setText(Html.fromHtml(fastSleepPercentageStr))

        } else {
            requireView().findViewById<TextView>(R.id.tvFastSleepPercentage).setText("")
        }

        val LightSleepPercentage: String? =
            mSleepDateBean!!.data.studentReport?.sleepModeratePercentage
        if (!StringUtils.isEmpty(LightSleepPercentage)) {
            val LightSleepPercentageStr: String =
                "<font>" + LightSleepPercentage + "</font>" + "<font><small>" + "%" + "</small></font>"
            requireView().findViewById<TextView>(R.id.tvLightSleepPercentage)
                .setText(Html.fromHtml(LightSleepPercentageStr))
        } else {
            requireView().findViewById<TextView>(R.id.tvLightSleepPercentage).setText("")
        }

        val slightSleepPercentage: String? =
            mSleepDateBean!!.data.studentReport?.sleepSlightPercentage

        if (!StringUtils.isEmpty(slightSleepPercentage)) {
            val slightSleepPercentageStr: String =
                "<font>" + slightSleepPercentage + "</font>" + "<font><small>" + "%" + "</small></font>"
            requireView().findViewById<TextView>(R.id.tvSlightSleepPercentage)
                .setText(Html.fromHtml(slightSleepPercentageStr))
        } else {
            requireView().findViewById<TextView>(R.id.tvSlightSleepPercentage).setText("")
        }

        if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.sleepSlightOper)) {
            requireView().findViewById<TextView>(R.id.tvSlightSleep)
                .setText(Html.fromHtml(if (mSleepDateBean!!.data.studentReport.sleepSlightOper == null) null else getTimeFormat(
                    mSleepDateBean!!.data.studentReport.sleepSlightOper!!
                )))

        } else {
            requireView().findViewById<TextView>(R.id.tvSlightSleep)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }

        if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.sleepModerateOper)) {
            requireView().findViewById<TextView>(R.id.tvLightSleep)
                .setText(Html.fromHtml(if (mSleepDateBean!!.data.studentReport.sleepModerateOper == null) null else getTimeFormat(
                    mSleepDateBean!!.data.studentReport.sleepModerateOper!!
                )))
        } else {
            requireView().findViewById<TextView>(R.id.tvLightSleep)
                .setText(ResourceCompat.getResources().getString(R.string.null_text))
        }

        // A fast-sleep duration of "0" hides its tip touch area and leaves the duration text as
        // clearNormalData blanked it.
        if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.sleepFastOper)) {
            if (mSleepDateBean!!.data.studentReport.sleepFastOper != "0") {
                requireView().findViewById<TextView>(R.id.tvFastSleep)
                    .setText(Html.fromHtml(if (mSleepDateBean!!.data.studentReport.sleepFastOper == null) null else getTimeFormat(
                        mSleepDateBean!!.data.studentReport.sleepFastOper!!
                    )))
                requireView().findViewById<RelativeLayout>(R.id.ivFastSleepTimeTipsTouch).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.ivFastSleepTimeTipsTouch).visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.ivFastSleepTimeTipsTouch).visibility =
                View.GONE
        }

        //睡眠周期
        val sleepCycle: String? = mSleepDateBean!!.data.studentReport.sleepCycle
        //睡眠总效率
        val sleepEff:  String? = mSleepDateBean!!.data.studentReport.sleepEfficiency
        // Both values must be present. The efficiency is a fraction that gets scaled to a whole
        // percent by truncation, so "0.5" shows as "50%".
        if (!StringUtils.isEmpty(sleepCycle) && !StringUtils.isEmpty(sleepEff)) {
            val sleepEfficiency = (sleepEff!!.toFloat()*100).toInt()
            requireView().findViewById<LinearLayout>(R.id.sleepDataLine2Lay).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.sleepEffTv).text = "$sleepEfficiency%"
            requireView().findViewById<TextView>(R.id.sleepZQTv).text = sleepCycle
        } else {
            requireView().findViewById<LinearLayout>(R.id.sleepDataLine2Lay).visibility =
                View.GONE
        }

        //离床次数
        if (!StringUtils.isEmpty(mSleepDateBean!!.data.studentReport.awakenCount)) {
            if (mSleepDateBean!!.data.studentReport.awakenCount != "0") {
                var leaveBedCount: String = "觉醒"
                leaveBedCount = leaveBedCount + mSleepDateBean!!.data.studentReport.awakenCount + "次"
                leaveBedCount = leaveBedCount + "                             "
                leaveBedCount = leaveBedCount + getTimeFormat2(
                    mSleepDateBean!!.data.studentReport.awakenTime
                )
                requireView().findViewById<TextView>(R.id.tvLeaveBedCount).setText(leaveBedCount)
            } else {
                requireView().findViewById<TextView>(R.id.tvLeaveBedCount).setText("整晚未醒")
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvLeaveBedCount).setText("整晚未醒")
        }

        // A non-empty nap list gives a summary line, one row per nap and a hint at the end. An
        // empty or null list gives only the no-nap hint.
        if (mSleepDateBean!!.data.reportNapList != null) {
            if (mSleepDateBean!!.data.reportNapList.size > 0) {
                //午睡
                try {
                    var napTimeStr: String? = null
                    // napTime must be non-null, because it is passed to a parameter of type
                    // String.
                    val napTime: String = mSleepDateBean!!.data.studentReport.napTime

                    napTimeStr = getTimeFormat2(napTime)

                    if (null != napTimeStr) {
                        SpanUtils.with(requireView().findViewById<TextView>(R.id.tvNap))
                            .append("在床")
                            .append(mSleepDateBean!!.data.studentReport.napCount)
                            .append("次（共")
                            .append(napTimeStr)
                            .append(")")
                            .create()
                    }


                    val sdf = SimpleDateFormat("yyyyMMddHHmmss")
                    val sdfTime = SimpleDateFormat("HH:mm")
                    // Rows are numbered from 1. The begin and end times are read as yyyyMMddHHmmss
                    // and shown as HH:mm; for example, a nap from 13:05 to 13:40 shows "13:05 ~
                    // 13:40".
                    for (i in mSleepDateBean!!.data.reportNapList.indices) {
                        val bean: EduReportBean.DateBean.ReportNapListBean? = mSleepDateBean!!.data.reportNapList.get(i)
                        val napLayout: RelativeLayout = View.inflate(
                            mActivity,
                            R.layout.layout_item_nap,
                            null
                        ) as RelativeLayout
                        val tvNum = napLayout.findViewById<TextView>(R.id.tvNum)
                        val tvTimeMinute =
                            napLayout.findViewById<TextView>(R.id.tvTimeMinute)
                        val tvTimeRange =
                            napLayout.findViewById<TextView>(R.id.tvTimeRange)
                        tvNum.text = (i + 1).toString()
                        if (bean != null) {
                            tvTimeMinute.text = getTimeFormat2(bean.sleepTime)
                        }
                        tvTimeRange.text = (sdfTime.format(sdf.parse(bean?.beginTime)) + " ~ " + sdfTime.format(
                            sdf.parse(
                                bean?.endTime
                            )
                        ))

                        // Rows are added to napListLay. clearNapList in getSleepStatus empties it,
                        // so rows from the previous day never add up.
                        requireView().findViewById<LinearLayout>(R.id.napListLay)
                            .addView(napLayout)
                    }

                    //温馨提示
                    val tvHint = TextView(mActivity)
                    val lp1 = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    tvHint.layoutParams = lp1
                    val sleepNapHint: String = ResourceCompat.getResources()
                        .getString(R.string.sleep_nap_title_hint)
                    tvHint.text = sleepNapHint
                    tvHint.setTextColor(
                        mActivity.getResources()
                            .getColor(R.color.colorMain)
                    )
                    tvHint.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        mActivity.getResources().getDimension(R.dimen.size12)
                    )
                    requireView().findViewById<LinearLayout>(R.id.napListLay).addView(tvHint)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } else {
                val tvEmpty = TextView(mActivity)
                requireView().findViewById<TextView>(R.id.tvNap).setText("")
                val lp1 = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tvEmpty.layoutParams = lp1
                val sleepNotNapHint: String = ResourceCompat.getResources()
                    .getString(R.string.sleep_not_nap_hint)
                tvEmpty.text = sleepNotNapHint
                tvEmpty.setTextColor(resources.getColor(R.color.COLOR_666666))
                tvEmpty.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    mActivity.getResources().getDimension(R.dimen.text12)
                )
                requireView().findViewById<LinearLayout>(R.id.napListLay).addView(tvEmpty)
            }
        } else {
            val tvEmpty = TextView(mActivity)
            requireView().findViewById<TextView>(R.id.tvNap).setText("")
            val lp1 = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tvEmpty.layoutParams = lp1
            val sleepNotNapHint: String = ResourceCompat.getResources()
                .getString(R.string.sleep_not_nap_hint)
            tvEmpty.text = sleepNotNapHint
            tvEmpty.setTextColor(resources.getColor(R.color.COLOR_666666))
            tvEmpty.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mActivity.getResources().getDimension(R.dimen.text12)
            )
            requireView().findViewById<LinearLayout>(R.id.napListLay).addView(tvEmpty)
        }
    }

    //获取心率图表数据
    private fun getHeartChartData(userId: String, deviceId: String, date: String) {
        // Sends a JSON POST instead of the GET used by the sleep charts. The reply goes through
        // ResponseHelp.handleResponse and its three callbacks.
        val params = HashMap<String, String>()
        params[Content.userId] = userId
        params[Content.deviceId] = deviceId
        params[Content.date] = date
        MyOkHttp.get().postJsonD(
            BaseUrl.getEchartsHeart,
            params,
            object : MyGsonResponseHandler<HeartDataEchartsBean>() {
                override fun onSuccess(statusCode: Int, response: HeartDataEchartsBean) {
                    // The first callback shows a network toast, the second stores and draws the
                    // heart data and then asks for two tips, and the third sets the page to state
                    // 0.
                    ResponseHelp.handleResponse(response, onSuccessFirst = {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), R.string.network_error_hint)
                    }, onSuccessSecond = {
                        heartDataChartBean = response
                        showHeartChartData()

                        //获取两个今日静息正常基准心率/今日最大心率值
                        getTipsData(object :
                            HashMap<String, String>() {
                            init {
                                put(Content.userId, userId)
                                put(Content.deviceId, deviceId)
                                put(Content.date, date)
                            }
                        }, BaseUrl.getTodayTips_1)

                        getTipsData(object :
                            HashMap<String, String>() {
                            init {
                                put(Content.userId, userId)
                                put(Content.deviceId, deviceId)
                                put(Content.date, date)
                            }
                        }, BaseUrl.getTodayTips_2)


                    }, onSuccessThird = { _, _ ->
                        homeShowHide(0)
                    })
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                }
            })
    }

    //获取呼吸图表数据
    @Suppress("SameParameterValue")
    internal fun getBreathChartData(userId: String?, deviceId: String?, date: String?) {
        // Same request shape as getHeartChartData, for breathing data. On success it stores the
        // bean and draws the breath chart.
        val params: MutableMap<String, String?> = HashMap()
        params[Content.userId] = userId
        params[Content.deviceId] = deviceId
        params[Content.date] = date
        MyOkHttp.get()
            .postJsonD(BaseUrl.getEchartsResp, params, object : MyGsonResponseHandler<RespDataEchartsBean>() {
                override fun onSuccess(statusCode: Int, response: RespDataEchartsBean) {
                    ResponseHelp.handleResponse(response, onSuccessFirst = {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), R.string.network_error_hint)
                    }, onSuccessSecond = {
                        respDataChartBean = response
                        showBreathChartData()
                    }, onSuccessThird = { _, _ ->
                        homeShowHide(0)
                    })
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                }
            })
    }

    // 显示心率图表数据
    internal fun showHeartChartData() {
        // With no stored bean, the method only asks the previous chart object, if there is one, to
        // show its empty state.
        val beanOld = heartDataChartBean ?: run {
            //没有获取到心率图表数据,显示没有数据
            showHeartChartNullData()
            return
        }

        val yVals = arrayListOf<List<Entry>>()

        val xVals = mutableListOf<String>()

        val array: List<HeartDataEchartsBean.Resp5MinutesListBean> = ReportsListAddNullValueUtils.putHeartAndRespNullValue(beanOld.heart5MinutesList)

        var values = arrayListOf<Entry>()

        // Each run of valid values becomes its own line, so the chart breaks at gaps. For example,
        // 60, 62, "-", 58 gives [[60, 62], [58]] at x 0, 1 and 3. A value of "-", an empty value
        // or "0" counts as a gap.
        for (i in array.indices) {
            val value = array[i].heartVal2
            if ("-" == value || StringUtils.isEmpty(value) || value == (0.toString())) {
                // 有为null值的，则重放
                if (values.size > 0) {
                    yVals.add(values)
                    values = arrayListOf()
                }
            } else {
                values.add(Entry(i.toFloat(), value.toFloat()))
                // Without this, a run that reaches the last index would never be added, because
                // only a gap closes a run.
                if (i == array.size - 1) { // 最后一个时候，加进去
                    yVals.add(values)
                }
            }
            val xTime = Utils.HHmmFormatFromYYYYMMddHHmmSS(array[i].timePoint)
            xVals.add(xTime)
        }
        // 为null情况下: 添加一个列表进去
        if (yVals.size == 0) {
            yVals.add(values)
        }
        // The heart chart uses a fixed Y maximum of 115, and the breath chart below uses 30.
        lineChartHeartDataBean = BreakLineChartDataBean.Builder(view!!.findViewById<LineChart>(R.id.lcHeart))
            .tittle("")
            .setMaxYValue(115f)//如果按照一个最大数
            .xVals(xVals)
            .setyValsList(yVals)
            .isWeek(false)
            .build()

        lineChartHeartDataBean?.run {
            this.showData()
            this.showMarkerView(
                mActivity, ResourceCompat.getResources().getString(R.string.heart_data_mkv_title), "", "",
                ResourceCompat.getResources().getString(R.string.next_source_unit), ResourceCompat.getResources().getString(R.string.mkv_time_title)
            )
        } ?: run {
            //没有获取到心率图表数据,显示没有数据
            showHeartChartNullData()
        }
    }

    // 显示穿戴心率图表没有数据
    internal fun showHeartChartNullData() {
        lineChartHeartDataBean?.showNoData()
    }

    // 显示呼吸图表数据
    internal fun showBreathChartData() {
        val beanOld = respDataChartBean ?: run {
            //没有获取到呼吸图表数据,显示没有数据
            showBreathChartNullData()
            return
        }

        val yVals = arrayListOf<List<Entry>>()

        val xVals = mutableListOf<String>()

        val barEntries  = mutableListOf<BarEntry>()

        val array: List<RespDataEchartsBean.Resp5MinutesListBean> = ReportsListAddNullValueUtils.putBreathNullValue(beanOld.resp5MinutesList)

        var values = arrayListOf<Entry>()

        for (i in array.indices) {
            val value = array[i].respVal1
            // Breath values are split into lines at gaps using the same rules and worked example
            // as showHeartChartData.
            if ("-" == value || StringUtils.isEmpty(value) || value == (0.toString())) {
                // 有为null值的，则重放
                if (values.size > 0) {
                    yVals.add(values)
                    values = arrayListOf()
                }
            } else {
                values.add(Entry(i.toFloat(), value.toFloat()))
                if (i == array.size - 1) { // 最后一个时候，加进去
                    yVals.add(values)
                }
            }
            val xTime = Utils.HHmmFormatFromYYYYMMddHHmmSS(array[i].timePoint)
            xVals.add(xTime)

            //打鼾
            val value1 = array[i].snoreVal3
            if ("-" != value1 && !StringUtils.isEmpty(value1)) {
                barEntries.add(BarEntry(i.toFloat(), value1.toFloat()))
            } else {
                barEntries.add(BarEntry(i.toFloat(), -1f))
            }
        }
        // 为null情况下: 添加一个列表进去
        if (yVals.size == 0) {
            yVals.add(values)
        }
        lineChartBreathDataBean = BreakLineChartDataBean.Builder(view!!.findViewById<LineChart>(R.id.lcBreath))
            .tittle("")
            .setMaxYValue(30f)//如果按照一个最大数
            .xVals(xVals)
            .setyValsList(yVals)
            .isWeek(false)
            .build()

        lineChartBreathDataBean?.run {
            this.showData()
            this.showMarkerView(
                mActivity, ResourceCompat.getResources().getString(R.string.breath_data_mkv_title), "", "",
                ResourceCompat.getResources().getString(R.string.next_source_unit), ResourceCompat.getResources().getString(R.string.mkv_time_title)
            )
        }

        // 渐变色
        val endColor1 = ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_6ad810)
        val startColor1 = ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_62ab18)
        val gradientColors = mutableListOf(GradientColor(startColor1, endColor1))

    }

    // 显示呼吸图表没有数据
    internal fun showBreathChartNullData() {
        lineChartBreathDataBean?.showNoData()
    }

    /**
     * 处理时间：转化为 x小时x分 格式的HTML文字
     */
    private fun getTimeFormat(time: String): String {
        // Utils splits the duration into hour and minute strings. Zero hours shows only the
        // minutes, zero minutes shows only the hours, and otherwise both are shown, each number in
        // big type with its unit in small type.
        val hourOfSum = Utils.getHourOfSum(time)
        val minuteOfSum = Utils.getMinuteOfSum(time)
        return if (hourOfSum == "00") {
            "<big>" + Utils.getMinuteOfSum(time) + "</big><small>\u5206\u949f</small></font>"
        } else if (minuteOfSum == "00") {
            "<big>" + Utils.getHourOfSum(time) + "</big><small>\u5c0f\u65f6</small>"

        } else {
            (("<big>" + Utils.getHourOfSum(time) + "</big><small>\u5c0f\u65f6</small>"
                    + "<big>" + Utils.getMinuteOfSum(time)) + "</big><small>\u5206</small></font>")
        }
    }

    /**
     * 处理时间：转化为 x小时x分 格式
     */
    private fun getTimeFormat2(time: String): String {
        // Plain-text version of getTimeFormat with the same three cases, used where no HTML is
        // rendered, such as awake time and nap durations.
        return Utils.getHourOfSum(time).let {
            when {
                it == "00" -> {
                    Utils.getMinuteOfSum(time) + "\u5206\u949f"
                }
                Utils.getMinuteOfSum(time) == "00" -> {
                    Utils.getHourOfSum(time) + "\u5c0f\u65f6"

                }
                else -> {
                    (Utils.getHourOfSum(time) + "\u5c0f\u65f6" + Utils.getMinuteOfSum(time)) + "\u5206"
                }
            }
        }
    }

    /**
     * 获取精准提示
     */
    private fun getTipsData(hashMap: HashMap<String, String>, url: String) {
        // Only a reply whose code is the string "0" is used. Its suggestion goes to handler as
        // what 2, so the dialog opens on the handler's thread. Failures are ignored without any
        // message.
        MyOkHttp.get().getJson(url, hashMap, "", object : MyGsonResponseHandler<TipsDataBean?>() {
            override fun onSuccess(statusCode: Int, response: TipsDataBean?) {
                when {
                    response?.code == "0" -> {
                        val message = Message()
                        message.what = 2
                        message.obj = response!!.data.suggest
                        handler.sendMessage(message)
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
            }
        })
    }

    /**
     * 点击日历按钮选择日期
     */
    fun showCalendarSelect() {
        val intent = Intent(mActivity, CalendarDaySelectorActivity::class.java)
        // Passes the shown user, device and day so the selector opens on the current day.
        intent.putExtra("userId", userId)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("year", mYear)
        // mMonth is kept zero-based, and the selector is given a one-based month. The result comes
        // back with REQUEST_CODE_CALENDAR.
        intent.putExtra("month", mMonth + 1)
        intent.putExtra("day", mDay)
        // The type extra tells the selector to return the picked day in the result instead of
        // acting on it.
        intent.putExtra(Content.type, "type_select_time")
        startActivityForResult(intent, REQUEST_CODE_CALENDAR)
    }

    /**
     * 显示警告的弹框
     */
    private fun showHintDialog(hintContent: String) {
        // Plain dialog with no title and no cancel button. A single OK button dismisses it.
        val dialog = CommonAlertDialog(mActivity)
        dialog.setTitleHide()
        dialog.setLongContent(hintContent)
        dialog.setCancelHide()
        dialog.setOk("\u77e5\u9053\u4e86")
        dialog.show()
    }

    //点击一键总结，结束监测
    private fun endSleepAndGenerateReport(date: String) {
        // Ends monitoring for the report day given by the caller, using the current time as
        // offBedTime.
        val params: MutableMap<String, String> = HashMap()
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())

        params["userId"] = userId.toString()
        params["deviceId"] = deviceId.toString()
        params["reportDate"] = date


        // offBedTime is the device's current time in yyyyMMddHHmmss.
        val summaryTime = format.format(Date())
        params["offBedTime"] = summaryTime


        MyOkHttp.get().get(BaseUrl.calculateReport, params, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, response: JSONObject) {
                try {
                    Log.e("======", "onSuccess: $response")
                    val code = response["code"] as Int
                    val msg = response["msg"] as String
                    // Code 0 with a report object opens ReportNoteTodayActivity for the returned
                    // summaryDate. A missing report field or a non-zero code shows a dialog and
                    // then posts 22, which puts the page into state 0.
                    when (code) {
                        0 -> {
                            try {
                                val reportJsonObject = response.getJSONObject("report")
                                val summaryDate = reportJsonObject.getString("summaryDate")
                                //跳转
                                val intent = Intent(mActivity, ReportNoteTodayActivity::class.java)
                                intent.putExtra("type", "1")
                                intent.putExtra("date", summaryDate)
                                startActivity(intent)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                val dialog = CommonAlertDialog(mActivity)
                                dialog.setTitle(R.string.hint_title)
                                dialog.setContent(e.message)
                                dialog.setCancelHide()
                                dialog.show()
                                val message = Message()
                                message.what = 22
                                handler.sendMessage(message)
                            }
                        }
                        else -> {
                            val dialog = CommonAlertDialog(mActivity)
                            dialog.setTitle(R.string.hint_title)
                            dialog.setContent(msg)
                            dialog.setCancelHide()
                            dialog.show()
                            val message = Message()
                            message.what = 22
                            handler.sendMessage(message)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    val message = Message()
                    message.what = 22
                    handler.sendMessage(message)
                }
            }


            override fun onFailure(statusCode: Int, error_msg: String) {
                ToastUtils.showShort(mActivity, error_msg)
                val message = Message()
                message.what = 22
                handler.sendMessage(message)
            }

            // A login redirect only stops the activity's loading. The page state is not changed.
            override fun onGoLogin(i: Int, msg: String) {
                mActivity.stopLoading()
            }

            // Network errors show a toast and post 22, like the failure path.
            override fun netError() {
                ToastUtils.showShort(mActivity, R.string.network_error_hint)
                val message = Message()
                message.what = 22
                handler.sendMessage(message)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, and results other than RESULT_OK, are ignored.
        if (requestCode == REQUEST_CODE_CALENDAR && resultCode == Activity.RESULT_OK) {
            // The selector is expected to return year, month and day extras, with the month
            // one-based.
            val year = data!!.getIntExtra("year", 2018)
            val month = data.getIntExtra("month", 1)
            val day = data.getIntExtra("day", 1)
            mYear = year
            mMonth = month - 1
            mDay = day
            // Builds yyyyMMdd from the picked values; for example, month 3 and day 7 give "03" and
            // "07", while mMonth stores 2.
            val strYear = String.format(Locale.getDefault(), "%04d", year)
            val strMonth = String.format(Locale.getDefault(), "%02d", month)
            val strDay = String.format(Locale.getDefault(), "%02d", day)
            selectDate = strYear + strMonth + strDay
            ca?.set(mYear, mMonth, mDay)
            (requireView().findViewById<View>(R.id.tvDate) as TextView).text =
                DateSwitchUtils.getStandardDateByLong(mActivity, selectDate, DateSwitchType.LONG_WEEK)
            // Both ids are non-null strings, so the reload always runs after the title update.
            userId?.let {
                deviceId?.let { it1 ->
                    getSleepStatus(it, it1, selectDate)
                }
            }
        }
    }

    private fun showEditSleepRemarksDialog() {
        val list = userMonitorBefore?.monitorImgList
        val list1 = userMonitorAfter?.monitorImgList
        val list2 = userHealth?.monitorImgList

        // The dialog gets new lists holding the same MonitorImgBean objects. These are the full
        // label lists, unselected labels included, while the parse methods keep only selected
        // ones.
        val tempList2 = mutableListOf<MonitorImgBean>()
        if (list2.isNullOrEmpty().not()) tempList2.addAll(list2!!)

        val tempList = mutableListOf<MonitorImgBean>()
        if (list.isNullOrEmpty().not()) tempList.addAll(list!!)

        val tempList1 = mutableListOf<MonitorImgBean>()
        if (list1.isNullOrEmpty().not()) tempList1.addAll(list1!!)

        // The remark is trimmed of leading and trailing whitespace and control characters before
        // it is handed to the dialog.
        val tvRemark = requireView().findViewById<ScrollEditTextView>(R.id.tvRemark)
            .text
            .toString()
            .trim { it <= ' ' }
        EduSleepLabelsEditDialogFragment(
            tempList2, tempList, tempList1, tvRemark
        ).apply {
            // On OK, the returned remark replaces the text, the edited lists replace the three
            // working lists, and then everything is saved. Cancelling leaves the working lists
            // untouched.
            setOnOk { remark ->
                this@EduDayReportsDetailsFragment.requireView()
                    .findViewById<ScrollEditTextView>(R.id.tvRemark).setText(remark)
                mBeforeSleepDataList.clear()
                mBeforeSleepDataList.addAll(tempList)
                mHealthDataList.clear()
                mHealthDataList.addAll(tempList2)
                mAfterSleepDataList.clear()
                mAfterSleepDataList.addAll(tempList1)
                saveSleepNoteStatus()
            }
        }.show(childFragmentManager, "SleepLabelsEditDialogFragment")
    }

    private fun initEdit() {
        // The remark field is made non-focusable so it can only be changed through the edit
        // dialog. The edit button is shown only for the logged-in user's own report.
        requireView().findViewById<ScrollTextView>(R.id.tvClose).visibility = View.GONE
        val hintEditor = ResourceCompat.getResources().getString(R.string.hint_editor)

        requireView().findViewById<TextView>(R.id.editAndSave).apply {
            text = hintEditor
        }

        if (GlobalApp.getInstance().isLoginUser(userId)) {
            requireView().findViewById<TextView>(R.id.editAndSave)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.editAndSave)?.visibility = View.GONE
        }
        requireView().findViewById<ScrollEditTextView>(R.id.tvRemark).isFocusable = false
        requireView().findViewById<ScrollEditTextView>(R.id.tvRemark).clearFocus()

    }

    private fun initHistoryList(): RecyclerView? {
        // Nested scrolling is turned off so the list scrolls with its parent. Its adapter is the
        // lazily built historyAdapter.
        return requireView().findViewById<RecyclerView>(R.id.rvLivingNote)?.apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = historyAdapter
        }
    }

    /**
     * 在床监测
     */
    fun getSleepNoteStatus() {
        // Shows the loader and hides llRely. Both the success and failure callbacks call
        // endLoading to undo this.
        startLoading()
        val params = HashMap<String, String?>()
        params[Content.userId] = userId
        params[Content.date] = selectDate

        MyOkHttp.get()
            .postJsonD(BaseUrl.getUserMonitor, params, object :
                MyGsonResponseHandler<UserStatusBean>() {
                override fun onSuccess(statusCode: Int, response: UserStatusBean) {
                    endLoading()
                    // With code 0, the three monitor beans are stored before
                    // parseDataBySleepStatus reads them. Any other code shows the server message,
                    // if there is one, and changes nothing else.
                    if (response.code == 0) {
                        userStatusBean = response
                        userMonitorBefore = userStatusBean?.data?.userMonitorBefore
                        userMonitorAfter = userStatusBean?.data?.userMonitorAfter
                        userHealth = userStatusBean?.data?.userMonitorHealth
                        parseDataBySleepStatus()
                    } else {
                        response.msg?.let {
                            ToastUtils.showShort(ResourceCompat.getAppContext(), it)
                        }
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    endLoading()
                    ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
                }
            })
    }

    private fun startLoading() {
        requireView().findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(
            UILoaderLayout.UIStatus.LOADING
        )
        requireView().findViewById<LinearLayout>(R.id.llRely)?.visibility = View.GONE
    }

    private fun endLoading() {
        requireView().findViewById<UILoaderLayout>(R.id.uiLoader).notifyUIStatus(
            UILoaderLayout.UIStatus.SUCCESS
        )
        requireView().findViewById<LinearLayout>(R.id.llRely)?.visibility = View.VISIBLE
    }

    /**
     * 查看大图
     */
    private fun showBodyDataAnalysisChartForBig() {
        // A non-empty cache is reused as is. getSleepStatus clears yValue1 on every change of day,
        // which forces a rebuild.
        if (yValue1 != null && xVals != null && yValue1!!.size > 0 && xVals!!.size > 0) {
            //有缓存
        } else {
            yValue1 = ArrayList()
            xVals = ArrayList()
            Log.v("debugTime", "" + Date().time)
            // Needs bodyDataAnalysisBean. Both callers make sure it has been loaded before
            // calling.
            var sleepBody5MinutesList = bodyDataAnalysisBean!!.sleepBody5MinutesList
            sleepBody5MinutesList =
                ReportsListAddNullValueUtils.putSleepBodyPositionNullValue(sleepBody5MinutesList)
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            Log.v("debugTime", "" + Date().time)
            for (i in sleepBody5MinutesList.indices) {
                // Each five-minute record holds comma-separated per-second values. "-" or empty
                // values become 0.
                val array = sleepBody5MinutesList[i].bodyArray2.split("[,]".toRegex()).toTypedArray()
                var time: Long = 0
                try {
                    // The record time marks the end of its five minutes, so 300000 ms are
                    // subtracted to get the first second. For example, a 10:05:00 record starts at
                    // 10:00:00. If parsing fails, time stays 0 and the labels are based on the
                    // epoch.
                    time = sdf.parse(sleepBody5MinutesList[i].timePoint).time
                    time -= 300000
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                for (j in array.indices) {
                    val yValue = if ("-" == array[j] || StringUtils.isEmpty(array[j])) {
                        0f
                    } else {
                        array[j].toFloat()
                    }
                    // X positions are i * 300 + j, so record 1, value 0 lands at x 300. Each label
                    // is the HH:mm of that second.
                    yValue1!!.add(BarEntry((i * 300 + j).toFloat(), yValue))
                    xVals!!.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(sdf.format(Date(time + j * 1000))))
                }
            }
        }
        Log.v("debugTime", "" + Date().time)
        // Loading is dismissed here, which ends the loading started by the click handler whether
        // the data was cached or fetched.
        mActivity.dismissLoding()
        barChartAlertDialog = BarChartAlertDialog(mActivity)
        barChartAlertDialog!!.setData(yValue1, xVals)
        barChartAlertDialog!!.setTitle(R.string.body_chart_name_position_change_time_line)
        barChartAlertDialog!!.show()
    }

    private fun parseDataBySleepStatus() {
        // The three label sections and the night notes are filled from the stored beans. The
        // remark text comes from the pre-sleep bean's message, or "" when it is missing.
        parseHealthData()
        parseNightRemarksData()
        parseBeforeSleepData()
        parseAfterSleepData()
        requireView().findViewById<ScrollEditTextView>(R.id.tvRemark).setText(userMonitorBefore?.message ?: "")
    }

    /**
     * 夜间备注
     */
    private fun parseNightRemarksData() {
        val array = userStatusBean?.data?.userMonitorList
        // An empty note list hides the list and shows the hint. Otherwise the shared list is
        // refilled in place and the adapter is notified.
        if (array.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rvLivingNote)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvNoteHint)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvLivingNote)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvNoteHint)?.visibility = View.GONE
            userMonitorList.apply {
                clear()
                addAll(array)
            }
            historyAdapter.notifyDataSetChanged()
        }
    }

    private fun parseBeforeSleepData() {
        mBeforeSleepDataList.clear()
        // Only labels whose selected field is "1" are kept. A missing bean or label list counts as
        // empty.
        val list = userMonitorBefore?.getMonitorImgList()?.let {
            val selectBeforeList: MutableList<MonitorImgBean> = mutableListOf()
            if (!it.isNullOrEmpty()) {
                it.forEachIndexed { index, monitorImgBean ->
                    if (it[index].selected == "1") {
                        selectBeforeList.add(it[index])
                    }
                }
            }
            selectBeforeList
        } ?: let {
            emptyList()
        }
        // With no selected labels, the hint text shows: the own-user hint for the logged-in user,
        // otherwise a gender-specific hint.
        if (list.size == 0) {
            requireView().findViewById<TextView>(R.id.tvBeforeSleep)?.visibility = View.VISIBLE
            this.requireView().findViewById<TagFlowLayout>(R.id.rvBeforeSleepStatusFl)?.visibility = View.GONE
            this.requireView().findViewById<TextView>(R.id.tvBeforeSleep).text = if (GlobalApp.getInstance().isLoginUser(userId))
                appResources.getString(R.string.your_none_record_before_status_title_hint) else
                if (!FollowHomeDetailsActivity.sex.isNullOrBlank()) {
                    //这里主要为了特殊场景用到 比如说好友消息以及其他存在的地方是没有FollowHomeDetailsActivity对象的
                    //就交给下方的getGender 从bundle中提取
                    toBeforeSleepHint(FollowHomeDetailsActivity.sex)
                } else {
                    toBeforeSleepHint(gender)
                }

        } else {
            requireView().findViewById<TextView>(R.id.tvBeforeSleep)?.visibility = View.GONE
            this.requireView().findViewById<TagFlowLayout>(R.id.rvBeforeSleepStatusFl)?.visibility = View.VISIBLE
            /** 睡前状态数据集*/
            mBeforeSleepDataList.addAll(list)
            setTagData(this.requireView().findViewById<TagFlowLayout>(R.id.rvBeforeSleepStatusFl), mBeforeSleepDataList)
        }
    }

    private fun parseHealthData() {
        mHealthDataList.clear()
        // Same filtering and empty handling as parseBeforeSleepData, applied to the health labels.
        val mutableList = userHealth?.getMonitorImgList()?.let {
            val selectList = mutableListOf<MonitorImgBean>()
            if (it.isNotEmpty()) {
                it.forEachIndexed { index, monitorImgBean ->
                    if (it[index].selected == "1") {
                        selectList.add(it[index])
                    }
                }
            }
            selectList
        } ?: let {
            emptyList()
        }
        if (mutableList.size == 0) {
            this.requireView().findViewById<TextView>(R.id.tvHealth)?.visibility = View.VISIBLE
            this.requireView().findViewById<TagFlowLayout>(R.id.rvHealthFl)?.visibility = View.GONE
            this.requireView().findViewById<TextView>(R.id.tvHealth).text = if (GlobalApp.getInstance().isLoginUser(userId))
                appResources.getString(R.string.your_none_record_health_status_title_hint) else if (!FollowHomeDetailsActivity.sex.isNullOrBlank()) {
                //这里主要为了特殊场景用到 比如说好友消息以及其他存在的地方是没有FollowHomeDetailsActivity对象的
                //就交给下方的getGender 从bundle中提取
                toHealthHint(FollowHomeDetailsActivity.sex)
            } else {
                toHealthHint(gender)
            }

        } else {
            requireView().findViewById<TextView>(R.id.tvHealth)?.visibility = View.GONE
            this.requireView().findViewById<TagFlowLayout>(R.id.rvHealthFl)?.visibility = View.VISIBLE
            /** 健康数据集*/
            mHealthDataList.addAll(mutableList)
            setTagData(this.requireView().findViewById<TagFlowLayout>(R.id.rvHealthFl), mHealthDataList)
        }
    }

    private fun parseAfterSleepData() {
        mAfterSleepDataList.clear()
        // Same filtering and empty handling as parseBeforeSleepData, applied to the post-sleep
        // labels.
        val list = userMonitorAfter?.getMonitorImgList()?.let {
            val selectAfterList = mutableListOf<MonitorImgBean>()
            if (it.isNotEmpty()) {
                it.forEachIndexed { index, monitorImgBean ->
                    if (it[index].selected == "1") {
                        selectAfterList.add(it[index])
                    }
                }
            }
            selectAfterList
        } ?: let {
            emptyList()
        }
        if (list.size == 0) {
            this.requireView().findViewById<TextView>(R.id.tvAfterSleep)?.visibility = View.VISIBLE
            this.requireView().findViewById<TagFlowLayout>(R.id.rvWeakStatusFL)?.visibility = View.GONE
            this.requireView().findViewById<TextView>(R.id.tvAfterSleep).text = if (GlobalApp.getInstance().isLoginUser(userId))
                appResources.getString(R.string.your_none_record_after_status_title_hint) else if (!FollowHomeDetailsActivity.sex.isNullOrBlank()) {
                //这里主要为了特殊场景用到 比如说好友消息以及其他存在的地方是没有FollowHomeDetailsActivity对象的
                //就交给下方的getGender 从bundle中提取
                toAfterSleepHint(FollowHomeDetailsActivity.sex)
            } else {
                toAfterSleepHint(gender)
            }

        } else {
            requireView().findViewById<TextView>(R.id.tvAfterSleep)?.visibility = View.GONE
            this.requireView().findViewById<TagFlowLayout>(R.id.rvWeakStatusFL)?.visibility = View.VISIBLE
            /** 睡后状态数据集*/
            mAfterSleepDataList.addAll(list)
            setTagData(this.requireView().findViewById<TagFlowLayout>(R.id.rvWeakStatusFL), mAfterSleepDataList)
        }
    }

    /**
     * Gives the layout a new adapter over the given list, and does nothing when the layout is
     * null.
     */
    private fun setTagData(flowLayout: TagFlowLayout?, dtos: MutableList<MonitorImgBean>): TagFlowLayout? {
        flowLayout?.adapter = TagLabelAdapter(dtos)
        return flowLayout
    }

    /**
     * 保存睡眠备注的状态
     */
    private fun saveSleepNoteStatus() {
        // Needs a BaseActivity host for the loading indicator and the reply handler. Without one,
        // nothing is saved.
        val thisAct = this.activity as? BaseActivity ?: return

        val beforeValue = StringBuilder()
        val afterValue = StringBuilder()
        val healthValue = StringBuilder()
        // Selected image ids are joined with a trailing comma; for example, ids 3 and 5 give
        // "3,5,". No selected ids give "".
        mHealthDataList.forEach {
            if ("1" == it.selected) healthValue.append(it.imgId).append(",")
        }

        mBeforeSleepDataList.forEach {
            if ("1" == it.selected) beforeValue.append(it.imgId).append(",")
        }

        mAfterSleepDataList.forEach {
            if ("1" == it.selected) afterValue.append(it.imgId).append(",")
        }

        thisAct.showLoding()
        val map = HashMap<String, String?>()
        map[Content.userId] = userId
        map[Content.date] = selectDate

        // The remark is sent untrimmed, exactly as the field currently shows it.
        map[Content.monitorMessage] = this.requireView().findViewById<ScrollEditTextView>(R.id.tvRemark).text.toString()

        map[Content.monitorImgBeforeList] = beforeValue.toString()
        map[Content.monitorImgAfterList] = afterValue.toString()
        map[Content.monitorImgHealthList] = healthValue.toString()
        // The reply goes to SaveSleepNoteStatusHandler, which is given the activity and this
        // fragment.
        MyOkHttp.get()
            .postJsonD(BaseUrl.saveUserMonitor, map, SaveSleepNoteStatusHandler(thisAct, this))
    }

    private fun clearMonitor() {
        // Empties the shared note list without notifying the adapter. The next
        // parseNightRemarksData call refills it and notifies.
        userMonitorList.clear()
        mBeforeSleepDataList.clear()
        mAfterSleepDataList.clear()
        mHealthDataList.clear()
        userStatusBean = null
        //此时睡眠备注状态也得重置
        userMonitorBefore = null
        userMonitorAfter = null
        userHealth = null
    }

    private fun clearNapList() {
        // Removes every nap row and hint so that initSleepData starts from an empty container.
        this.requireView().findViewById<LinearLayout>(R.id.napListLay).removeAllViews()
        this.requireView().findViewById<TextView>(R.id.tvNap).text = ""
    }

    private fun clearChartData() {
        // Only the in-bed bar chart is wiped here, and only when it has data. The other charts
        // keep their last drawing until their next request redraws them.
        if (this.requireView().findViewById<BarChart>(R.id.onBedBarChart).data != null) {
            this.requireView().findViewById<BarChart>(R.id.onBedBarChart).clearValues()
            this.requireView().findViewById<BarChart>(R.id.onBedBarChart).clear()
        }
    }

    private fun clearNormalData() {
        // Blanks every summary value that initSleepData fills, and hides both status labels.
        this.requireView().findViewById<TextView>(R.id.tvTotalSleepTime).text = ""
        this.requireView().findViewById<TextView>(R.id.tvTitleRanking).text = ""
        this.requireView().findViewById<TextView>(R.id.tvValueRanking).text = ""
        this.requireView().findViewById<TextView>(R.id.tvTitleTimeLong).text = ""
        this.requireView().findViewById<TextView>(R.id.tvValueTimeLong).text = ""
        this.requireView().findViewById<TextView>(R.id.inBedTimeTv).text = ""
        this.requireView().findViewById<TextView>(R.id.sleepZQTimeTv).text = ""
        this.requireView().findViewById<TextView>(R.id.onBedTimeTv).text = ""
        this.requireView().findViewById<TextView>(R.id.tvSleepTime).text = ""
        this.requireView().findViewById<TextView>(R.id.awakeTimeTv).text = ""
        this.requireView().findViewById<TextView>(R.id.getUpTimeTv).text = ""
        this.requireView().findViewById<TextView>(R.id.tvTitle01).text = ""
        this.requireView().findViewById<TextView>(R.id.tvTitle01).visibility = View.GONE
        this.requireView().findViewById<TextView>(R.id.tvInSleepTime).text = ""
        this.requireView().findViewById<TextView>(R.id.tvTitle02).text = ""
        this.requireView().findViewById<TextView>(R.id.tvDeepSleep).text = ""
        this.requireView().findViewById<TextView>(R.id.tvDeepSleepPercentage).text = ""
        this.requireView().findViewById<TextView>(R.id.tvFastSleepPercentage).text = ""
        this.requireView().findViewById<TextView>(R.id.tvLightSleepPercentage).text = ""
        this.requireView().findViewById<TextView>(R.id.tvSlightSleepPercentage).text = ""
        this.requireView().findViewById<TextView>(R.id.tvSlightSleep).text = ""
        this.requireView().findViewById<TextView>(R.id.tvLightSleep).text = ""
        this.requireView().findViewById<TextView>(R.id.tvFastSleep).text = ""
        this.requireView().findViewById<TextView>(R.id.sleepEffTv).text = ""
        this.requireView().findViewById<TextView>(R.id.sleepZQTv).text = ""
        this.requireView().findViewById<TextView>(R.id.tvLeaveBedCount).text = ""
        this.requireView().findViewById<TextView>(R.id.tvThisTimeHeartVal).text = ""
        this.requireView().findViewById<TextView>(R.id.tvLongTimeHeartVal).text = ""
        this.requireView().findViewById<TextView>(R.id.tvBreathVal).text = ""

        this.requireView().findViewById<TextView>(R.id.tvSleepZQTimeState).visibility = View.GONE
    }

    /**
     * Runs on the main thread through EventBus. Only messages flagged isReportNoteToday reload,
     * and they change selectDate alone, leaving ca, the day fields and the title as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(reportMsg: ReportMsg) {
        Log.v("refresh", reportMsg.date.toString())
        if (reportMsg.isReportNoteToday) {
            selectDate = reportMsg.date
            getSleepStatus(userId, deviceId, selectDate)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only after a message 1 has been handled since the last resume, then clears the
        // flag. The first resume does not reload, because initData already started the request.
        if (isFinish) {
            getSleepStatus(userId, deviceId, selectDate)
        }
        isFinish =false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initData, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}
