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

class EduDayReportsDetailsFragment : BaseFragment() {
    companion object {
        /**
         * Parameters go into the arguments bundle so the fragment can be recreated with them.
         */
        fun newInstance(
            userId: String,
            deviceId: String,
            gender: String,
            selectTime: String
        ): EduDayReportsDetailsFragment {
            val fragment = EduDayReportsDetailsFragment()
            val bundle = Bundle()
            bundle.putString("userId", userId)
            bundle.putString("deviceId", deviceId)
            bundle.putString("gender", gender)
            bundle.putString("selectTime", selectTime)
            fragment.arguments = bundle
            return fragment
        }

        private const val REQUEST_CODE_CALENDAR = 10
    }

    private var barChartAlertDialog: BarChartAlertDialog? = null
    private var bodyDataAnalysisBean: BodyDataAnalysisBean? = null
    private var bodyDataEchartsBean: BodyDataEchartsBean? = null
    var heartDataChartBean: HeartDataEchartsBean? = null
    private var lineChartBreathDataBean: BreakLineChartDataBean? = null
    private var lineChartHeartDataBean: BreakLineChartDataBean? = null
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    private var mSleepDateBean: EduReportBean? = null
    var respDataChartBean: RespDataEchartsBean? = null
    private var sleepDataEchartsBean: SleepDataEchartsBean? = null
    private var sleepDataEchartsBean2: SleepDataEchartsBean? = null
    private var userHealth: UserMonitorBean? = null
    private var userMonitorAfter: UserMonitorBean? = null
    private var userMonitorBefore: UserMonitorBean? = null
    private var userStatusBean: UserStatusBean? = null
    private var yValue1: ArrayList<BarEntry>? = null

    /**
     * Read on first access; a missing argument becomes "".
     */
    private val userId by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("userId") ?: "" }

    private val deviceId by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("deviceId") ?: "" }

    private val gender by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("gender") ?: "" }

    private var ca: Calendar? = null

    var xVals = ArrayList<String>()

    var selectDate: String = ""

    private var isFinish = false

    /**
     * Message 1 hides the loading indicator at most once, because isFinish stays true afterwards.
     * Any other queued copies of message 1 are then dropped. Returning false lets the Handler's
     * own handleMessage run as well.
     */
    private var handler: Handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            1 -> {
                if (!isFinish) {
                    isFinish = true
                    hideLoading()
                }
                handler.removeMessages(1)
            }
        }
        false
    })

    /**
     * The adapter keeps a reference to userMonitorList, so that list must be changed in place
     * rather than replaced.
     */
    private val historyAdapter by lazy(LazyThreadSafetyMode.NONE) {
        StatusHistoryListAdapter(context, userMonitorList)
    }

    private val userMonitorList by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<UserMonitorBean>() }

    private val mBeforeSleepDataList by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<UserMonitorBean>() }

    private val mHealthDataList by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<UserMonitorBean>() }

    private val mAfterSleepDataList by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<UserMonitorBean>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Defaults to yesterday. Calendar rolls the month and year over, so on the 1st it gives
        // the last day of the previous month.
        ca = Calendar.getInstance()
        ca?.let {
            // 查日报，默认查询昨天数据
            it.add(Calendar.DAY_OF_MONTH, -1)
            mYear = it.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so January is 0.
            mMonth = it.get(Calendar.MONTH)
            mDay = it.get(Calendar.DAY_OF_MONTH)
        }
        return inflater.inflate(R.layout.edu_fragment_day_reports, container, false)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(requireView().findViewById<Toolbar>(R.id.toolbar)).init()
    }
    override fun initData() {
        super.initData()
        initEdit()
        initHistoryList()
        // EventBus throws if this instance is already registered, so this must run only once per
        // registration.
        EventBus.getDefault().register(this)
        selectDate = arguments?.getString("selectTime") ?: ""
        // An empty or missing selectTime keeps the default date from onCreateView.
        if (selectDate.isNotEmpty()) {
            setReportDate(selectDate)
        }

        requireView().findViewById<LineChart>(R.id.lcHeart)?.let {
            ChartCommonUtils.initLineChart(it, Content.heartChatAbnormal)
        }
        requireView().findViewById<LineChart>(R.id.lcBreath)?.let {
            ChartCommonUtils.initLineChart(it, Content.breathChatAbnormal)
        }
        ChartCommonUtils.initBarChart(requireView().findViewById<BarChart>(R.id.onBedBarChart), Content.homeSleepChat)
        ChartCommonUtils.initBarChart(requireView().findViewById<MyRoundBarChart>(R.id.bodyBarChart), Content.homeHeartChat)

        // selectDate may still be empty here when no selectTime was passed.
        getSleepStatus(userId, deviceId, selectDate)

        // 设置初始日期 yyyy-MM-dd
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // ca is set in onCreateView, so this must run after the view is created or the !! throws.
        // The date is formatted as yyyy-MM-dd before being turned into the long label with the
        // weekday.
        val date: String = sdf.format(ca!!.time)
        requireView().findViewById<TextView>(R.id.tvDate).text = DateSwitchUtils.getStandardDateByLong(
            mActivity, date, DateSwitchType.LONG_WEEK)

    }


    override fun setListener() {
        super.setListener()
        requireView().findViewById<TextView>(R.id.editAndSave)?.setOnClickListener{
            showEditSleepRemarksDialog()
        }
        //上一天
        requireView().findViewById<RelativeLayout>(R.id.rlDateLeft).setOnClickListener { changeDateLeft() }
        //下一天
        requireView().findViewById<RelativeLayout>(R.id.rlDateRight).setOnClickListener { changeDateRight() }
        requireView().findViewById<TextView>(R.id.tvDate).setOnClickListener { showCalendarSelect() }

        requireView().findViewById<TextView>(R.id.tvSleepExplanation).setOnClickListener { v ->
            if (AntiDoubleUtils.isInvalidClick(v)) {
                return@setOnClickListener
            }
            // userId is never null (it defaults to ""), so this always runs.
            userId?.let { mActivity.startExplanationPage(it, Sleep) }
        }
        //入睡时间建议
        requireView().findViewById<RelativeLayout>(R.id.iv_fall_sleep_time_tips_touch).setOnClickListener {
            val sleepParams = HashMap<String, String>()
            sleepParams["type"] = "2"
            // Requires mSleepDateBean and its studentReport to be loaded; the !! throws otherwise.
            // The same holds for every tip handler below.
            sleepParams["unSleepFallAsleep"] = mSleepDateBean!!.data.studentReport.inSleepTime
            getTipsData(sleepParams, BaseUrl.getSleepsuggest)
        }
        //深度睡眠时长建议
        requireView().findViewById<RelativeLayout>(R.id.iv_deep_sleep_time_tips_touch).setOnClickListener {
            val sleepParams = HashMap<String, String>()
            sleepParams["type"] = "3"
            sleepParams["unSleepDuration"] = mSleepDateBean!!.data.studentReport.sleepTimeOper
            sleepParams["unSleepDeepSleep"] = mSleepDateBean!!.data.studentReport.sleepSevereOper
            getTipsData(sleepParams, BaseUrl.getSleepsuggest)
        }
        //中轻度睡眠时长建议
        requireView().findViewById<RelativeLayout>(R.id.ivLightSlightSleepTimeTipsTouch).setOnClickListener {
            val sleepParams = HashMap<String, String>()
            sleepParams["type"] = "6"
            sleepParams["unSleepDuration"] = mSleepDateBean!!.data.studentReport.sleepTimeOper
            sleepParams["unLightSleep"] = mSleepDateBean!!.data.studentReport.sleepModerateOper
            sleepParams["unShallowSleep"] = mSleepDateBean!!.data.studentReport.sleepSlightOper
            getTipsData(sleepParams, BaseUrl.getSleepsuggest)
        }
        //中轻度睡眠时长建议
        requireView().findViewById<RelativeLayout>(R.id.ivLightSlightSleepTimeTipsTouch02).setOnClickListener {
            val sleepParams = HashMap<String, String>()
            sleepParams["type"] = "6"
            sleepParams["unSleepDuration"] = mSleepDateBean!!.data.studentReport.sleepTimeOper
            sleepParams["unLightSleep"] = mSleepDateBean!!.data.studentReport.sleepModerateOper
            sleepParams["unShallowSleep"] = mSleepDateBean!!.data.studentReport.sleepSlightOper
            getTipsData(sleepParams, BaseUrl.getSleepsuggest)
        }
        //快速睡眠时长建议
        requireView().findViewById<RelativeLayout>(R.id.ivFastSleepTimeTipsTouch).setOnClickListener {
            val sleepParams = HashMap<String, String>()
            sleepParams["type"] = "7"
            sleepParams["unSleepDuration"] = mSleepDateBean!!.data.studentReport.sleepTimeOper
            sleepParams["unEyeMovement"] = mSleepDateBean!!.data.studentReport.sleepFastOper
            getTipsData(sleepParams, BaseUrl.getSleepsuggest)
        }
        requireView().findViewById<TextView>(R.id.iv_bodyChart02).setOnClickListener{
            mActivity.showLoding()
            // Reuses the cached 5-minute list when it is non-empty, otherwise fetches it. The
            // loading indicator is shown first on both paths.
            if (bodyDataAnalysisBean != null && bodyDataAnalysisBean?.sleepBody5MinutesList != null && bodyDataAnalysisBean?.sleepBody5MinutesList!!.size > 0) {
                showBodyDataAnalysisChartForBig()
            } else {
                getEchartsBodyDataAnalysis(userId, deviceId, selectDate)
            }

        }
        requireView().findViewById<ImageView>(R.id.share)?.setOnClickListener{view ->
            kotlinx.coroutines.MainScope().launch {
                if (view != null) {
                    showShareDialog(mActivity, 2, view, sleepDataEchartsBean, sleepDataEchartsBean2, selectDate, "", mSleepDateBean)
                }
            }
        }
    }
}
