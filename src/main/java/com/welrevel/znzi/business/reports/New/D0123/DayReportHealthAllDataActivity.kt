/*
 * Shows one day's health report for a user and device: heart, breathing, snoring, pressure, sleep
 * and body-movement figures and charts, plus an abnormal-data fragment. After the view setup in
 * initView, a chain of network calls runs strictly one after another: the daily report, then
 * heart, then breathing, then the first and second sleep chart data, then body-movement data. Each
 * call is started only from the previous call's success path, so one failure stops every later
 * section. Each response is stored in a nullable field and drawn by a matching show method; the
 * sleep stage chart records some time points in weekTimeVals, which the later body chart reads, so
 * that order must be kept. Click listeners open detail pages with the same user, device and date
 * extras, or tip dialogs fed from the daily report, and a per-second body position chart is loaded
 * on demand and cached in yValue1 and xVals.
 */
package com.welrevel.znzi.business.reports.New.D0123

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.model.GradientColor
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.StringUtils
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.HealthData.view.DetailBreathPSDActivity
import com.welrevel.znzi.business.HealthData.view.DetailBreathSDActivity
import com.welrevel.znzi.business.HealthData.view.DetailBreathSnoreSDActivity
import com.welrevel.znzi.business.HealthData.view.DetailHeartPSDActivity
import com.welrevel.znzi.business.HealthData.view.DetailHeartSDActivity
import com.welrevel.znzi.business.Home.New.NewAbnormalFiveMinuteListActivity
import com.welrevel.znzi.business.Mine.bean.TypesBean
import com.welrevel.znzi.business.reports.New.utils.Breathe
import com.welrevel.znzi.business.reports.New.utils.Heart
import com.welrevel.znzi.business.reports.New.utils.Pressure
import com.welrevel.znzi.business.reports.New.utils.Sleep
import com.welrevel.znzi.business.reports.New.utils.setLineChartLimitLineCommon
import com.welrevel.znzi.business.reports.New.utils.showApneaIndexValue
import com.welrevel.znzi.business.reports.New.utils.showArrhythmiaCount
import com.welrevel.znzi.business.reports.New.utils.showBreathAvg
import com.welrevel.znzi.business.reports.New.utils.showBreathAvgLabel
import com.welrevel.znzi.business.reports.New.utils.showBreathLongPauseValue
import com.welrevel.znzi.business.reports.New.utils.showBreathPauseLabel
import com.welrevel.znzi.business.reports.New.utils.showBreathPauseValue
import com.welrevel.znzi.business.reports.New.utils.showBreathRegularityValue
import com.welrevel.znzi.business.reports.New.utils.showBreathScore
import com.welrevel.znzi.business.reports.New.utils.showBreathSpeedOrSlowCountValue
import com.welrevel.znzi.business.reports.New.utils.showHeartAvg
import com.welrevel.znzi.business.reports.New.utils.showHeartAvgLabel
import com.welrevel.znzi.business.reports.New.utils.showHeartMaximumOrtMinimalValue
import com.welrevel.znzi.business.reports.New.utils.showHeartScore
import com.welrevel.znzi.business.reports.New.utils.showHeartTachycardiaOrBradycardiaValue
import com.welrevel.znzi.business.reports.New.utils.showHypoventilationIndexValue
import com.welrevel.znzi.business.reports.New.utils.showNull
import com.welrevel.znzi.business.reports.New.utils.showSnoreCountValue
import com.welrevel.znzi.business.reports.New.utils.startExplanationPage
import com.welrevel.znzi.business.reports.New.utils.tips.ReportTipsHelp
import com.welrevel.znzi.business.reports.New.utils.tips.TipsType
import com.welrevel.znzi.business.reports.bean.BodyDataAnalysisBean
import com.welrevel.znzi.business.reports.bean.BodyDataEchartsBean
import com.welrevel.znzi.business.reports.bean.DailyReportBean
import com.welrevel.znzi.business.reports.bean.HeartDataEchartsBean
import com.welrevel.znzi.business.reports.bean.RespDataEchartsBean
import com.welrevel.znzi.business.reports.bean.SleepDataEchartsBean
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.Utils.HHmmFormatFromYYYYMMddHHmmSS
import com.welrevel.znzi.utils.Utils.getHourOfSum
import com.welrevel.znzi.utils.Utils.getMinuteOfSum
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean
import com.welrevel.znzi.utils.chartUtils.BodyBarChartDataBean
import com.welrevel.znzi.utils.chartUtils.BreakLineChartDataBean
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils
import com.welrevel.znzi.utils.chartUtils.SleepDeepBarChartDataBean
import com.welrevel.znzi.utils.chartUtils.view.MyRoundBarChart
import com.welrevel.znzi.utils.charthelp.showYAxisUnit
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.replace
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.utils.ktx.showUnderline
import com.welrevel.znzi.view.ScrollTextView
import com.welrevel.znzi.widget.BarChartAlertDialog
import java.text.ParseException

/**
 * Built on BaseActivity, which supplies setInit, mContext, mImmersionBar and the
 * showLoding/dismissLoding pair; this class fills in initView, setListener and initImmersionBar.
 * Most fields below are nullable holders for one response each and stay null until that response
 * arrives with code 0.
 */
class DayReportHealthAllDataActivity() : BaseActivity() {
    /**
     * Filled only from getReport's success path. showBasicData, initSleepData, initPressureData
     * and the tip listeners all reach it through null checks, so their sections show placeholders
     * or stay unchanged while it is absent.
     */
    internal var dailyReportBean: DailyReportBean? = null
    private var barChartAlertDialog: BarChartAlertDialog? = null
    /**
     * Response of the getEchartsSleepVal2 request. Its sleepBody5MinutesList feeds the stage chart
     * in showSleepChart, and its data.leaveBedCount is read later by showSleepChartData, so that
     * method must not run before this field is set.
     */
    private var sleepDataEchartsBean: SleepDataEchartsBean? = null
    /**
     * Response of the getEchartsSleep2 request; only its summary5MinutesList is used here, for the
     * on-bed chart.
     */
    private var sleepDataEchartsBean2: SleepDataEchartsBean? = null
    /**
     * Heart response. showHeartChartData, showPressChartData and showPressurePercentView all read
     * it, and the last two need it to be set, so they are called only right after it is assigned.
     */
    internal var heartDataChartBean: HeartDataEchartsBean? = null
    /**
     * Breathing response, read by showBreathChartData for both the respiration line and the snore
     * bars.
     */
    internal var respDataChartBean: RespDataEchartsBean? = null
    /**
     * Loaded only when the zoom icon is tapped. Once it holds a non-empty list, later taps draw
     * from it without another request.
     */
    private var bodyDataAnalysisBean: BodyDataAnalysisBean? = null
    /**
     * Body-movement response from getBody01ChartData; showBodyChartData reads its 5-minute list
     * and data.turnOver.
     */
    private var bodyDataEchartsBean: BodyDataEchartsBean? = null

    /**
     * LazyThreadSafetyMode.NONE adds no locking. The extra is read on first use and falls back to
     * the global app's user id when the caller sent none.
     */
    private val userId: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getString(Content.userId, GlobalApp.getInstance().userid)
    }

    /**
     * Same pattern as userId, falling back to the global app's deviceId_2.
     */
    private val deviceId: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getString(Content.deviceId, GlobalApp.getInstance().deviceId_2)
    }

    /**
     * Only tested for blank in onCreate and handed to the abnormal-data fragment; the network
     * requests in this class do not send it.
     */
    private val reportId: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getString(Content.reportId)
    }

    /**
     * Read from the dateStr extra written by start, not from Content.date. It is sent as
     * Content.date in every report and chart request and in every detail-page intent.
     */
    private val date: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getString("dateStr")
    }

    /**
     * Passed on only to the abnormal-data fragment.
     */
    private val gender: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getString("gender")
    }

    /**
     * The safe call and elvis give false when the intent or extra is missing, so by default the
     * title shows only the plain title string.
     */
    private val isShowTitleDate by lazy(LazyThreadSafetyMode.NONE) { intent?.getBooleanExtra("isShowTitleDate", false) ?: false }

    /**
     * Created on the first tap of a tips area and reused for every later tip dialog.
     */
    private val tipsHelp by lazy(LazyThreadSafetyMode.NONE) {
        ReportTipsHelp(this)
    }

    /**
     * Uses the default synchronized lazy. It is built with the five extras on first access in
     * initPhysicalAbnormal, and later receives the abnormal part of the daily report in
     * showBasicData.
     */
    private val physicalAbnormalDataFragment: PhysicalAbnormalDataFragment by lazy {
        PhysicalAbnormalDataFragment.newInstance(userId, reportId, deviceId, date, gender)
    }

    /**
     * X labels for the per-second body position dialog, paired index by index with yValue1; the
     * two together act as a cache that is rebuilt only when either one is empty.
     */
    var xVals: MutableList<String> = ArrayList()
    /**
     * The three chart holders are kept so the matching NullData methods can call showNoData on a
     * chart built earlier; before any build they are null and those calls do nothing.
     */
    private var lineChartHeartDataBean: BreakLineChartDataBean? = null
    private var lineChartBreathDataBean: BreakLineChartDataBean? = null
    private var barChartSnoreDataBean: BarChartDataBean? = null
    /**
     * Time labels of stage points whose code is "2", appended by showSleepChart. showBodyChartData
     * gives zero-height bars at these times and leaves them out of its average, which is why the
     * sleep requests run before the body request.
     */
    private val weekTimeVals = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_day_reports_health_all_0123_details)
        // Checked before setInit, so a blank report id leaves the screen before any view setup or
        // request starts; the return stops onCreate after finish.
        if (reportId.isBlank()){
            ToastUtils.showShort(getAppContext(),"报告ID为空")
            finish()
            return
        }
        setInit()
    }

    /**
     * Order matters: the chart styles and the fragment must be in place before requestData starts
     * the chain whose callbacks fill them. The button visibility request runs on its own and may
     * finish before or after the report.
     */
    override fun initView() {
        initBtnVisible()
        initExplanation()
        initPageTitle()
        initUserPage()
        initCharts()
        initPhysicalAbnormal()
        requestData(date)
    }

    /**
     * Underlines the five explanation links; a view missing from the layout is skipped by the safe
     * call.
     */
    private fun initExplanation() {
        findViewById<TextView>(R.id.tvHeartExplanation)?.let {
            it.showUnderline()
        }
        findViewById<TextView>(R.id.tvBreatheExplanation)?.let {
            it.showUnderline()
        }
        findViewById<TextView>(R.id.tvSleepExplanation)?.let {
            it.showUnderline()
        }
        findViewById<TextView>(R.id.tvSleepExplanation2)?.let {
            it.showUnderline()
        }
        findViewById<TextView>(R.id.tvPressureExplanation)?.let {
            it.showUnderline()
        }
    }

    /**
     * With the flag set, the title becomes the month-and-day form of date, a space and the detail
     * title string, joined by the positional format; otherwise only the title string shows.
     */
    private fun initPageTitle() {
        if (isShowTitleDate) {
            findViewById<ScrollTextView>(R.id.centerText).text = String.format(
                "%1\$s %2\$s", DateSwitchUtils.getStandardDateByLong(
                mContext, date, DateSwitchType.MONTH_OF_DAY
            ), getString(R.string.health_detail_title))
        } else {
            findViewById<ScrollTextView>(R.id.centerText).setText(R.string.health_detail_title)
        }
    }

    private fun initUserPage() {
        GlobalApp.getInstance().isLoginUser(userId)
    }

    private fun initCharts() {
        // Each chart gets a style key from Content here, before any data exists; the show methods
        // later attach data to the same views by id. Limit lines go at 45 and 85 on the heart
        // chart and at 12 and 20 on the breathing chart.
        findViewById<LineChart>(R.id.lcHeart)?.let {
            ChartCommonUtils.initLineChart(it, Content.heartChatAbnormal)
            // 设置心跳图表的 Y 轴限制线
            setLineChartLimitLineCommon(it, 45f, 85f)
        }
        findViewById<LineChart>(R.id.lcBreath)?.let {
            ChartCommonUtils.initLineChart(it, Content.breathChatAbnormal)
            // 设置呼吸图表的 Y 轴限制线
            setLineChartLimitLineCommon(findViewById(R.id.lcBreath), 12f, 20f)
        }
        // Snore, on-bed, body, chart1 and stage charts get their bar styles here. The stage chart
        // is set up again in showSleepChart with a key chosen from the data.
        ChartCommonUtils.initBarChart(findViewById<MyRoundBarChart>(R.id.detailsSnoreBarChart), Content.snoreBarChart)
        ChartCommonUtils.initBarChart(findViewById<BarChart>(R.id.onBedBarChart), Content.homeSleepChat)
        ChartCommonUtils.initBarChart(findViewById<MyRoundBarChart>(R.id.bodyBarChart), Content.bodyValueChart)
        ChartCommonUtils.initBarChart(findViewById<BarChart>(R.id.chart1), Content.bodyMoveArray2)
        ChartCommonUtils.initBarChart(findViewById<BarChart>(R.id.homeSleepChat), Content.sleepLiveDeepChat)
        findViewById<LineChart>(R.id.lcBreath)?.let {
            ChartCommonUtils.initLineChart(
                findViewById(R.id.detailsPressureChart), Content.pressuerLineChart
            )
        }
    }

    private fun initPhysicalAbnormal() {
        // Installs the lazily built fragment into the fcAbnormal container so showBasicData can
        // hand it data later.
        physicalAbnormalDataFragment.replace(supportFragmentManager, R.id.fcAbnormal)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pads the toolbar for the immersive status bar after the base class has set it up.
        mImmersionBar.titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
    }

    private fun requestData(date: String) {
        // Starts the request chain; every later request in it reuses the same user, device and
        // date.
        getReport(userId, deviceId, date)
    }

    private fun initBtnVisible() {
        // Asks the dictionary endpoint for the appDailyReportBtn entries and toggles the five
        // detail buttons from them. Labels not listed in the when are ignored, and on failure
        // nothing changes, so the buttons keep the visibility the layout gives them.
        val params = hashMapOf("type" to "appDailyReportBtn")
        MyOkHttp.get().postJsonD(BaseUrl.getDictList, params, object : MyGsonResponseHandler<TypesBean>() {
            override fun onSuccess(statusCode: Int, typesBean: TypesBean) {
                for (bean in typesBean.data) {
                    when (bean.label) {
                        "heartScatterBtn" -> {
                            // Only the exact string "1" shows the button; any other value, null
                            // included, hides it with GONE so it takes no space. The same rule
                            // repeats for each label below.
                            if ("1" == bean.value) {
                                findViewById<ScrollTextView>(R.id.tvHeartScatter)
                                    .visibility = View.VISIBLE
                            } else {
                                findViewById<ScrollTextView>(R.id.tvHeartScatter)
                                    .visibility = View.GONE
                            }
                        }

                        "heartTimingBtn" -> {
                            if ("1" == bean.value) {
                                findViewById<ScrollTextView>(R.id.tvHeartDensity)
                                    .visibility = View.VISIBLE
                            } else {
                                findViewById<ScrollTextView>(R.id.tvHeartDensity)
                                    .visibility = View.GONE
                            }
                        }

                        "respScatterBtn" -> {
                            if ("1" == bean.value) {
                                findViewById<ScrollTextView>(R.id.tvBreathScatter)
                                    .visibility = View.VISIBLE
                            } else {
                                findViewById<ScrollTextView>(R.id.tvBreathScatter)
                                    .visibility = View.GONE
                            }
                        }

                        "respTimingBtn" -> {
                            if ("1" == bean.value) {
                                findViewById<ScrollTextView>(R.id.tvBreathDensity)
                                    .visibility = View.VISIBLE
                            } else {
                                findViewById<ScrollTextView>(R.id.tvBreathDensity)
                                    .visibility = View.GONE
                            }
                        }

                        "snoreScatterBtn" -> {
                            if ("1" == bean.value) {
                                findViewById<ScrollTextView>(R.id.tvSnoreScatter)
                                    .visibility = View.VISIBLE
                            } else {
                                findViewById<ScrollTextView>(R.id.tvSnoreScatter)
                                    .visibility = View.GONE
                            }
                        }
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {

            }
        })
    }

    private fun getReport(userId: String, deviceId: String, date: String) {
        // The loading indicator covers only this first request. It is dismissed on either outcome,
        // before the code is checked, and the chart requests that follow run without it.
        showLoding()
        val params = HashMap<String, String>().also {
            it[Content.userId] = userId
            it[Content.deviceId] = deviceId
            it[Content.date] = date
        }
        MyOkHttp.get().postJsonD(BaseUrl.getDailyReport, params, object : MyGsonResponseHandler<DailyReportBean>() {
            override fun onSuccess(statusCode: Int, dailyReportBean: DailyReportBean) {
                dismissLoding()
                // handleResponse receives the code-equals-zero test, the success block and a block
                // that toasts the message. On success the bean is stored before showBasicData
                // reads it, and only then does the heart request start.
                dailyReportBean.handleResponse(
                    { it.code == 0 },
                    {
                        this@DayReportHealthAllDataActivity.dailyReportBean = dailyReportBean
                        showBasicData()
                        getHeartChartData(userId, deviceId, date)
                    }
                ) { _, msg -> ToastUtils.showShort(this@DayReportHealthAllDataActivity, msg) }
            }

            // A transport failure toasts the error and starts no further request, so every chart
            // section stays as initCharts left it.
            override fun onFailure(statusCode: Int, error_msg: String) {
                dismissLoding()
                ToastUtils.showShort(getAppContext(), error_msg)
            }
        })
    }

    internal fun getHeartChartData(userId: String, deviceId: String, date: String) {
        val params = HashMap<String, String>().also {
            it[Content.userId] = userId
            it[Content.deviceId] = deviceId
            it[Content.date] = date
        }
        // Second link of the chain. The heart response feeds three views: the heart line, the
        // pressure line built from another field of the same list, and the low, medium and high
        // pressure bar.
        MyOkHttp.get().postJsonD(BaseUrl.getEchartsHeart, params, object : MyGsonResponseHandler<HeartDataEchartsBean>() {
            override fun onSuccess(statusCode: Int, heartDataEchartsBean: HeartDataEchartsBean) {
                heartDataEchartsBean.handleResponse(
                    { it.code == 0 },
                    {
                        heartDataChartBean = heartDataEchartsBean
                        showHeartChartData()
                        showPressChartData()
                        showPressurePercentView()
                        // Called after the three heart renders, so the breathing request starts
                        // only when the heart step succeeded.
                        getBreathChartData(userId, deviceId, date)
                    }
                ) { _, msg -> ToastUtils.showShort(this@DayReportHealthAllDataActivity, msg) }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                ToastUtils.showShort(getAppContext(), error_msg)
            }
        })
    }

    internal fun getBreathChartData(userId: String, deviceId: String, date: String) {
        val params = HashMap<String, String>().also {
            it[Content.userId] = userId
            it[Content.deviceId] = deviceId
            it[Content.date] = date
        }
        // Third link; on code 0 it stores the breathing bean and draws the respiration and snore
        // charts before asking for sleep data.
        MyOkHttp.get().postJsonD(BaseUrl.getEchartsResp, params, object : MyGsonResponseHandler<RespDataEchartsBean>() {
            override fun onSuccess(statusCode: Int, respDataEchartsBean: RespDataEchartsBean) {
                respDataEchartsBean.handleResponse(
                    { it.code == 0 },
                    {
                        respDataChartBean = respDataEchartsBean
                        showBreathChartData()
                        getSleep02ChartData(userId, deviceId, date)
                    }
                ) { _, msg -> ToastUtils.showShort(this@DayReportHealthAllDataActivity, msg) }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                ToastUtils.showShort(getAppContext(), error_msg)
            }
        })
    }

    internal fun getSleep02ChartData(userId: String, deviceId: String, date: String) {
        val params = HashMap<String, String>().also {
            it[Content.userId] = userId
            it[Content.deviceId] = deviceId
            it[Content.date] = date
        }
        // Fourth link, sent with getJson rather than postJsonD. Unlike the earlier links it tests
        // response.code itself instead of calling handleResponse.
        MyOkHttp.get().getJson(
            BaseUrl.getEchartsSleepVal2,
            params,
            "",
            object : MyGsonResponseHandler<SleepDataEchartsBean>() {
                override fun onSuccess(statusCode: Int, response: SleepDataEchartsBean) {
                    Log.i("===http===Day===", statusCode.toString() + " " + response)
                    if (response.code == 0) {
                        sleepDataEchartsBean = response
                        showSleepChart()
                        // The second sleep request must follow showSleepChart, which fills
                        // weekTimeVals; sleepDataEchartsBean is set first because
                        // showSleepChartData reads it.
                        httpGetSleep2EchartsData(userId, deviceId, date)
                    } else {
                        ToastUtils.showShort(this@DayReportHealthAllDataActivity, response.msg)
                    }
                }

                // Failure only logs; no toast appears and the later sleep and body charts are
                // never requested.
                override fun onFailure(statusCode: Int, error_msg: String) {
                    Log.i("===http===Day===", "$statusCode $error_msg")
                }
            })
    }

    //体动信息图表
    private fun getBody01ChartData(userId: String, deviceId: String, date: String) {
        val params = HashMap<String, String>().also {
            it[Content.userId] = userId
            it[Content.deviceId] = deviceId
            it[Content.date] = date
        }
        // Last link of the automatic chain, started from httpGetSleep2EchartsData after the on-bed
        // chart is drawn.
        MyOkHttp.get().getJson(BaseUrl.getEchartsBody, params, "",
            object : MyGsonResponseHandler<BodyDataEchartsBean>() {
                override fun onSuccess(statusCode: Int, response: BodyDataEchartsBean) {
                    Log.i("===http===Day===", statusCode.toString() + " " + response)
                    val message = Message()
                    if (response.code == 0) {
                        bodyDataEchartsBean = response
                        showBodyChartData()
                    } else {
                        ToastUtils.showShort(this@DayReportHealthAllDataActivity, response.msg)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    Log.i("===http===Day===", statusCode.toString() + " " + error_msg)
                }
            })
    }

    // 体动数据统计
    private fun getBody02ChartData(userId: String, deviceId: String, date: String) {
        val params = HashMap<String, String>().also {
            it[Content.userId] = userId
            it[Content.deviceId] = deviceId
            it[Content.date] = date
        }

        // Not part of the automatic chain; only the zoom icon listener calls it, with the report's
        // summaryDate. It dismisses the loading indicator that the listener showed, on both
        // outcomes.
        MyOkHttp.get().getJson(BaseUrl.getEchartsBodyDataAnalysis, params, "",
            object : MyGsonResponseHandler<BodyDataAnalysisBean>() {
                override fun onSuccess(statusCode: Int, response: BodyDataAnalysisBean) {
                    Log.i("===http===Day===", statusCode.toString() + " " + response)
                    dismissLoding()
                    if (response.code == 0) {
                        bodyDataAnalysisBean = response
                        // Builds and opens the per-second dialog from the bean just stored.
                        showBodyDataAnalysisChartForBig()
                    } else {
                        ToastUtils.showShort(this@DayReportHealthAllDataActivity, response.msg)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    Log.i("===http===Day===", "$statusCode $error_msg")
                    dismissLoding()
                }
            })
    }

    /**
     * Fifth link. On code 0 it stores the on-bed data, draws that chart and then requests
     * body-movement data; otherwise the chain ends with a toast.
     */
    private fun httpGetSleep2EchartsData(userId: String, deviceId: String, date: String) {
        val params = HashMap<String, String>().also {
            it[Content.userId] = userId
            it[Content.deviceId] = deviceId
            it[Content.date] = date
        }
        MyOkHttp.get().getJson(
            BaseUrl.getEchartsSleep2,
            params,
            "",
            object : MyGsonResponseHandler<SleepDataEchartsBean>() {
                override fun onSuccess(statusCode: Int, response: SleepDataEchartsBean) {
                    Log.i("===http===Day===", statusCode.toString() + " " + response)
                    val message = Message()
                    if (response.code == 0) {
                        sleepDataEchartsBean2 = response
                        showSleepChartData()
                        getBody01ChartData(userId, deviceId, date)
                    } else {
                        ToastUtils.showShort(this@DayReportHealthAllDataActivity, response.msg)
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    Log.i("===http===Day===", statusCode.toString() + " " + error_msg)
                }
            })
    }

    /**
     * Fills the heart and breathing summary texts through the report util extensions, each of
     * which decides its own formatting. Whether or not data is present, it ends by filling the
     * sleep and pressure sections, which handle a null report themselves.
     */
    internal fun showBasicData() {
        val dailyReport = dailyReportBean
        if (dailyReport != null && dailyReport.data != null) {
            // The abnormal report info goes to the fragment first, then the heart fields, then the
            // breathing fields.
            val dailyReportData = dailyReport.data

            // 显示异常报告信息
            physicalAbnormalDataFragment.setData(dailyReportData.abnormalReportInfo)

            dailyReportData.also {
                // 显示心脏评分
                findViewById<TextView>(R.id.tvHeartScore).showHeartScore(it.heartScore, it.heartScoreContrast, it.heartScoreColor
                )
                // The empty fallback blanks the comparison text when hertProportion is missing.
                findViewById<TextView>(R.id.tvHeartCompare01).setTextOrNull(it.hertProportion, "")
                // 平均心率及相关指标
                // 显示平均心率
                findViewById<TextView>(R.id.tvHeartValue).showHeartAvg(it.heartRateAvg)

                // 显示基础心率
                findViewById<TextView>(R.id.tvHeartCurrentLevelValue).showHeartAvg(it.heartRateBase)

                findViewById<TextView>(R.id.tvHeartLongLevelRuleCount).showHeartAvg(it.heartRateBase30)

                // 心率描述
                findViewById<TextView>(R.id.tvStatusLabel01).showHeartAvgLabel(it.heartRateAvgStatus, it.heartRateAvgDesc)

                // 心律失常事件/次
                findViewById<TextView>(R.id.tvArrhythmiaCount).showArrhythmiaCount(it.heartRuleCount, true)
                // 显示最大心率
                findViewById<TextView>(R.id.tvHeartMaximumValue).showHeartMaximumOrtMinimalValue(it.heartMax)
                // 显示最小心率
                findViewById<TextView>(R.id.tvHeartMinimalValue).showHeartMaximumOrtMinimalValue(it.heartMin)
                // 显示异常状态标识
                if (!it.fcFlag.isNullOrEmpty()) {
                    // Set only when non-empty; otherwise tvFcFlag keeps the text it already had.
                    findViewById<ScrollTextView>(R.id.tvFcFlag).text = it.fcFlag
                }

                findViewById<TextView>(R.id.tvFcFlag2).setTextOrNull(it.heartRateBaseStatusDesc)
                findViewById<TextView>(R.id.tvFcFlag3).setTextOrNull(it.drinkStatus)

                // Each of the three flag texts takes the literal colour #ff746c when its colour
                // field is exactly "1", and COLOR_333333 otherwise, including when the field is
                // null.
                findViewById<ScrollTextView>(R.id.tvFcFlag).setTextColor(
                    if ("1" == it.fcFlagColor) {
                        Color.parseColor("#ff746c")
                    } else {
                        getResources().getColor(R.color.COLOR_333333)
                    }
                )
                findViewById<ScrollTextView>(R.id.tvFcFlag2).setTextColor(
                    if ("1" == it.heartRateBaseStatusDescColor) {
                        Color.parseColor("#ff746c")
                    } else {
                        getResources().getColor(R.color.COLOR_333333)
                    }
                )
                findViewById<ScrollTextView>(R.id.tvFcFlag3).setTextColor(
                    if ("1" == it.drinkStatusColor) {
                        Color.parseColor("#ff746c")
                    } else {
                        getResources().getColor(R.color.COLOR_333333)
                    }
                )

                // 心动过速/过缓
                findViewById<TextView>(R.id.tvTachycardiaValue).showHeartTachycardiaOrBradycardiaValue(it.heartFastCount, true)
                // 显示心动过缓次数
                findViewById<TextView>(R.id.tvBradycardiaValue).showHeartTachycardiaOrBradycardiaValue(it.heartSlowCount, true)

                // 建议
                findViewById<TextView>(R.id.tvHealthAdviceContent).setTextOrNull(
                    it.suCardiacSuggest,
                    getResources().getString(R.string.none_health_point_title_hint)
                )

                // 呼吸信息
                // 显示呼吸评分
                findViewById<TextView>(R.id.tvBreathScore).showBreathScore(it.respScore, it.respScoreContrast, it.respScoreColor
                )
                findViewById<TextView>(R.id.tvBreathCompare01).setTextOrNull(it.breatheProportion, "")

                // 平均呼吸率及相关指标
                // 显示平均呼吸率
                findViewById<TextView>(R.id.tvBreathRespAvgValue).showBreathAvg(it.breatheAvg)
                //显示呼吸描述
                findViewById<TextView>(R.id.tvStatusLabel03).showBreathAvgLabel(it.breatheRateAvgStatus, it.breatheRateAvgDesc)


                // 呼吸规律合计
                findViewById<TextView>(R.id.tvBreathRegularityValue).showBreathRegularityValue(it.respRuleCount, true)

                // 显示呼吸暂停次数及相关指标
                findViewById<TextView>(R.id.tvBreathPauseCountValue).showBreathPauseValue(it.apneaNum)
                findViewById<TextView>(R.id.tvStatusLabel04).showBreathPauseLabel(it.apnoeaNumStatus, it.apnoeaNumDesc)
                // 显示呼吸长暂停时间及相关指标
                findViewById<TextView>(R.id.tvBreathLongPauseTimeValue).showBreathLongPauseValue(it.apneaMaxDuration)
                // 呼吸暂停指数
                findViewById<TextView>(R.id.tvApneaIndexValue).showApneaIndexValue(it.apneaResp5)
                // 低通气指数
                findViewById<TextView>(R.id.tvHypoventilationIndexValue).showHypoventilationIndexValue(it.apneaResp6)

                // 显示快呼吸/慢呼吸计数
                findViewById<TextView>(R.id.tvBreathSpeedCountValue).showBreathSpeedOrSlowCountValue(it.respFastCount, true)
                findViewById<TextView>(R.id.tvBreathSlowCountValue).showBreathSpeedOrSlowCountValue(it.respSlowCount, true)

                // 显示鼾声计数
                findViewById<TextView>(R.id.tvSnoreCountValue).showSnoreCountValue(it.snoreCount)

                // 建议
                if (null == findViewById<TextView>(R.id.tvHealthAdviceContent02).setTextOrNull(
                        it.suggest,
                        getResources().getString(R.string.none_health_point_title_hint)
                    )
                ) {
                    // Runs when setTextOrNull returns null for the advice text; it then overwrites
                    // every heart and breathing field written above with placeholders.
                    showBasicNullData()
                }
            }
        } else {
            showBasicNullData()
        }
        // Called on both branches so the sleep and pressure sections are always refreshed from the
        // same report.
        initSleepData()
        initPressureData()
    }

    /**
     * Puts placeholder text into the heart and breathing summary fields and hides the three status
     * labels with GONE. Scores and comparisons get an empty placeholder argument, the rest the
     * default one. The heart advice text, tvFcFlag2, tvFcFlag3 and the apnea and hypoventilation
     * indexes are not touched.
     */
    internal fun showBasicNullData() {
        // 显示心脏评分
        findViewById<TextView>(R.id.tvHeartScore).showNull("")
        findViewById<TextView>(R.id.tvHeartCompare01).showNull("")

        // 平均心率及相关指标
        // 显示平均心率
        findViewById<TextView>(R.id.tvHeartValue).showNull()
        findViewById<View>(R.id.tvStatusLabel01)?.visibility = View.GONE
        // 心律失常事件/次
        findViewById<TextView>(R.id.tvArrhythmiaCount).showNull()

        // 显示最大心率
        findViewById<TextView>(R.id.tvHeartMaximumValue).showNull()
        // 显示最小心率
        findViewById<TextView>(R.id.tvHeartMinimalValue).showNull()

        // 显示异常状态标识
        findViewById<TextView>(R.id.tvFcFlag).showNull()

        // 心动过速/过缓
        // 显示心动过速次数
        findViewById<TextView>(R.id.tvTachycardiaValue).showNull()
        // 显示心动过缓次数
        findViewById<TextView>(R.id.tvBradycardiaValue).showNull()

        // 呼吸信息
        // 显示呼吸评分
        findViewById<TextView>(R.id.tvBreathScore).showNull("")
        findViewById<TextView>(R.id.tvBreathCompare01).showNull("")
        // 显示平均呼吸率
        findViewById<TextView>(R.id.tvBreathRespAvgValue).showNull()
        findViewById<View>(R.id.tvStatusLabel03)?.visibility = View.GONE
        // 呼吸规律合计
        findViewById<TextView>(R.id.tvBreathRegularityValue).showNull()

        // 显示呼吸暂停次数
        findViewById<TextView>(R.id.tvBreathPauseCountValue).showNull()
        findViewById<View>(R.id.tvStatusLabel04)?.visibility = View.GONE

        // 显示呼吸长暂停时间及相关指标
        findViewById<TextView>(R.id.tvBreathLongPauseTimeValue).showNull()

        // 显示鼾声计数
        findViewById<TextView>(R.id.tvSnoreCountValue).showNull()

        // 建议
        findViewById<TextView>(R.id.tvHealthAdviceContent02).showNull()
    }

    /**
     * Builds the heart rate line from heartVal2 of each 5-minute point, splitting it into separate
     * segments wherever a value is missing so the chart shows gaps instead of joining across them.
     */
    internal fun showHeartChartData() {
        if (heartDataChartBean != null) {
            val lineData = ArrayList<List<Entry>>()
            val timData: MutableList<String> = ArrayList()
            // The list first goes through putHeartAndRespNullValue; the loop then treats "-",
            // empty and "0" as gaps.
            val mData = ReportsListAddNullValueUtils.putHeartAndRespNullValue(heartDataChartBean!!.heart5MinutesList)
            var yVals2 = ArrayList<Entry>()
            for (i in mData.indices) {
                // Example: values 70, "-", 72, 74 at indexes 0 to 3. Index 1 closes the segment
                // [0:70]; index 3 is the last point, so [2:72, 3:74] is closed there. Entries keep
                // their list index as x, so the gap at index 1 stays visible and x lines up with
                // the time labels.
                if ("-" == mData[i].heartVal2 || StringUtils.isEmpty(mData[i].heartVal2) || "0" == mData[i].heartVal2) {
                    if (yVals2.size > 0) {
                        lineData.add(yVals2)
                        yVals2 = ArrayList()
                    }
                } else {
                    val v = mData[i].heartVal2.toFloat()
                    yVals2.add(Entry(i.toFloat(), v))
                    // A segment is otherwise closed only by a following gap; without this the
                    // final run of values would never be added.
                    if (i == mData.size - 1) {
                        lineData.add(yVals2)
                    }
                }
                // One label per point, gaps included, so a label's index equals the x of its
                // entry.
                val timHHmm: String = HHmmFormatFromYYYYMMddHHmmSS(mData[i].timePoint)
                timData.add(timHHmm)
            }
            // With no valid point at all, one empty segment is still passed so the builder
            // receives a non-empty list.
            if (lineData.size == 0) {
                lineData.add(yVals2)
            }
            // The Y axis of the heart chart is capped at 115.
            lineChartHeartDataBean = BreakLineChartDataBean.Builder(findViewById(R.id.lcHeart)).tittle("")
                .setMaxYValue(115f)
                .xVals(timData)
                .setyValsList(lineData).isWeek(false).build()
            lineChartHeartDataBean?.also {
                it.showData()
                it.showMarkerView(
                    this,
                    getResources().getString(R.string.heart_data_mkv_title),
                    "",
                    "",
                    getResources().getString(R.string.next_source_unit),
                    getResources().getString(R.string.mkv_time_title)
                )
                showYAxisUnit(
                    findViewById<LineChart>(R.id.lcHeart),
                    getResources().getString(R.string.heart) + "(次/分)"
                )
            } ?: run {
                // also returns its receiver, so this branch runs only if build() returned null.
                showHeartChartNullData()
            }
        } else {
            showHeartChartNullData()
        }
    }

    /**
     * Does nothing when no heart chart has been built yet, since the holder is still null.
     */
    internal fun showHeartChartNullData() {
        lineChartHeartDataBean?.showNoData()
    }

    /**
     * Same segmenting as the heart chart using respVal1, with the Y axis capped at 30, plus one
     * snore bar per point from snoreVal3 on the snore bar chart.
     */
    internal fun showBreathChartData() {
        if (respDataChartBean != null) {
            val lineData = ArrayList<List<Entry>>()
            val timData: MutableList<String> = ArrayList()
            val barData: MutableList<BarEntry> = ArrayList()
            val mData = ReportsListAddNullValueUtils.putBreathNullValue(respDataChartBean!!.resp5MinutesList)
            var yVals2 = ArrayList<Entry>()
            for (i in mData.indices) {
                if ("-" == mData[i].respVal1 || StringUtils.isEmpty(mData[i].respVal1) || "0" == mData[i].respVal1) {
                    if (yVals2.size > 0) {
                        lineData.add(yVals2)
                        yVals2 = ArrayList()
                    }
                } else {
                    val v = mData[i].respVal1.toFloat()
                    yVals2.add(Entry(i.toFloat(), v))
                    if (i == mData.size - 1) {
                        lineData.add(yVals2)
                    }
                }
                val timHHmm: String = HHmmFormatFromYYYYMMddHHmmSS(mData[i].timePoint)
                timData.add(timHHmm)
                // A missing snore value becomes a bar of -1 rather than being skipped, so every
                // index keeps a bar that matches its time label. Unlike the breathing line, "0"
                // here is a real value. Example: snoreVal3 "-", "3" gives bars (0, -1) and (1, 3).
                if ("-" == mData[i].snoreVal3 || StringUtils.isEmpty(mData[i].snoreVal3)) {
                    barData.add(BarEntry(i.toFloat(), -1f))
                } else {
                    val v=mData[i].snoreVal3.toFloat()
                    barData.add(BarEntry(i.toFloat(),v))
                }
            }
            if (lineData.size == 0) {
                lineData.add(yVals2)
            }
            lineChartBreathDataBean =
                BreakLineChartDataBean.Builder(findViewById(R.id.lcBreath)).tittle("")
                    .setMaxYValue(30f)
                    .xVals(timData)
                    .setyValsList(lineData).isWeek(false).build()
            lineChartBreathDataBean?.also {
                it.showData()
                it.showMarkerView(
                    this,
                    getResources().getString(R.string.breath_data_mkv_title),
                    "",
                    "",
                    getResources().getString(R.string.next_source_unit),
                    getResources().getString(R.string.mkv_time_title)
                )
                showYAxisUnit(
                    findViewById<LineChart>(R.id.lcBreath),
                    getResources().getString(R.string.breath_level) + "(次/分)"
                )
            }

            /**
             * 鼾声数据
             */
            val gradientColors = ArrayList<GradientColor>()
            // One two-stop gradient is used for all snore bars.
            gradientColors.add(
                GradientColor(
                    ContextCompat.getColor(getAppContext(), R.color.COLOR_62ab18),
                    ContextCompat.getColor(getAppContext(), R.color.COLOR_6ad810)
                )
            )

            // Shares timData with the breathing line so both charts carry the same x labels.
            barChartSnoreDataBean = BarChartDataBean.Builder(findViewById(R.id.detailsSnoreBarChart))
                .tittle("")
                .type(Content.homeBodyChat).isWeek(false)
                .yVals(barData)
                .xVals(timData)
                .barColors(gradientColors)
                .build()
            barChartSnoreDataBean?.also {
                it.showData()
                it.showMarkerView(
                    this,
                    getResources().getString(R.string.snore_data_mkv_title),
                    getResources().getString(R.string.snore_data_prefix_mkv_title),
                    getResources().getString(R.string.next_unit), Content.snoreBarChart, true
                )
                showYAxisUnit(
                    findViewById<MyRoundBarChart>(R.id.detailsSnoreBarChart),
                    getResources().getString(R.string.hint_snore) + "(次)"
                )
            } ?: run {
                // Reached only if the snore builder returned null; it clears both breathing
                // charts.
                showBreathChartNullData()
            }
        } else {
            showBreathChartNullData()
        }
    }

    /**
     * Clears whichever breathing and snore charts were built earlier; a null holder is skipped.
     */
    internal fun showBreathChartNullData() {
        lineChartBreathDataBean?.showNoData()
        barChartSnoreDataBean?.showNoData()
    }

    /**
     * Builds the pressure line from heartVal1 of the heart list with the same gap segmenting,
     * marks it isPressure and sets no Y cap. It needs heartDataChartBean to be set and is called
     * only from the heart success path right after that assignment.
     */
    internal fun showPressChartData() {
        val lineData = ArrayList<List<Entry>>()
        val timData: MutableList<String> = ArrayList()
        val mData = ReportsListAddNullValueUtils.putHeartAndRespNullValue(heartDataChartBean!!.heart5MinutesList)
        var yVals2 = ArrayList<Entry>()
        for (i in mData.indices) {
            if ("-" == mData[i].heartVal1 || StringUtils.isEmpty(mData[i].heartVal1) || "0" == mData[i].heartVal1) {
                if (yVals2.size > 0) {
                    lineData.add(yVals2)
                    yVals2 = ArrayList()
                }
            } else {
                val v = mData[i].heartVal1.toFloat()
                yVals2.add(Entry(i.toFloat(), v))
                if (i == mData.size - 1) {
                    lineData.add(yVals2)
                }
            }
            val timHHmm: String = HHmmFormatFromYYYYMMddHHmmSS(mData[i].timePoint)
            timData.add(timHHmm)
        }
        if (lineData.size == 0) {
            lineData.add(yVals2)
        }
        val bd1 = BreakLineChartDataBean.Builder(findViewById(R.id.detailsPressureChart))
            .isPressure(true)
            .tittle("")
            .xVals(timData)
            .setyValsList(lineData).isWeek(false).build()
        bd1.showData()
        bd1.showMarkerView(
            this, getResources().getString(R.string.pressure_data_mkv_title),
            getResources().getString(R.string.pressure_data_prefix_mkv_title), "", "",
            getResources().getString(R.string.mkv_time_title)
        )
        showYAxisUnit(
            findViewById<LineChart>(R.id.detailsPressureChart),
            getString(R.string.pressure) + "(LF/HF)"
        )
    }

    /**
     * Sizes three bars by weight: each LinearLayout gets width 0 and its ratio as weight, so
     * widths follow ratioMin, ratio and ratioMax. Example: 0.2, 0.5, 0.3 give 20%, 50% and 30% of
     * the row, labelled 低20%, 中50%, 高30%; the %.00f pattern prints no decimals, so 0.456 shows as
     * 46. A ratio string that is not a number makes toFloat throw NumberFormatException.
     */
    internal fun showPressurePercentView() {
        val ratio = heartDataChartBean!!.pressure.ratio.toFloat()
        val ratioMin = heartDataChartBean!!.pressure.ratioMin.toFloat()
        val ratioMax = heartDataChartBean!!.pressure.ratioMax.toFloat()
        (findViewById<View>(R.id.lowLayout) as LinearLayout).layoutParams =
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, ratioMin)
        (findViewById<View>(R.id.lowTextView) as TextView).text =
            String.format("低%.00f%%", ratioMin * 100)
        (findViewById<View>(R.id.normalLayout) as LinearLayout).layoutParams =
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, ratio)
        (findViewById<View>(R.id.normalTextView) as TextView).text =
            String.format("中%.00f%%", ratio * 100)
        (findViewById<View>(R.id.highLayout) as LinearLayout).layoutParams =
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, ratioMax)
        (findViewById<View>(R.id.highTextView) as TextView).text =
            String.format("高%.00f%%", ratioMax * 100)
    }

    /**
     * Fills the pressure text block from the daily report. The score is cleared and the unit label
     * set only when data exists.
     */
    private fun initPressureData() {
        val data = dailyReportBean?.data
        if (data != null) {
            findViewById<TextView>(R.id.tv_pressure_score).text = ""
            (findViewById<View>(R.id.tvPressureCompare01) as TextView).text = "（LF/HF）"
        }
        // Both averages are shown only when pressureAvg is present, each formatted to two
        // decimals, e.g. "1.2345" becomes 1.23. A missing pressureSumAvg leaves that text null
        // even when pressureAvg exists.
        if (!StringUtils.isEmpty(data?.pressureAvg)) {
            (findViewById<View>(R.id.curPressureTextView) as TextView).text =
                data?.pressureAvg?.let { String.format("%.02f", it.toFloat()) }
            (findViewById<View>(R.id.longPressureTextView) as TextView).text =
                data?.pressureSumAvg?.let { String.format("%.02f", it.toFloat()) }
        } else {
            (findViewById<View>(R.id.curPressureTextView) as TextView).text = ""
            (findViewById<View>(R.id.longPressureTextView) as TextView).text = ""
        }
        // Missing advice falls back to the shared no-advice string.
        if (!StringUtils.isEmpty(data?.suPressure)) {
            findViewById<TextView>(R.id.tv_spirit_health_advice_content).text = data?.suPressure
        } else {
            findViewById<TextView>(R.id.tv_spirit_health_advice_content).setText(R.string.none_health_point_title_hint)
        }
    }

    /**
     * Draws the sleep stage chart from sleepvVal codes. Each code goes into its own bar series at
     * a fixed negative height, and for codes 3, 4, 6 and 8 whiteYvalue gets a second bar one level
     * higher at the same x.
     */
    private fun showSleepChart() {
        val yVals1 = ArrayList<BarEntry>()
        val yVals2 = ArrayList<BarEntry>()
        val yVals3 = ArrayList<BarEntry>()
        val yVals4 = ArrayList<BarEntry>()
        val yVals5 = ArrayList<BarEntry>()
        val yVals0 = ArrayList<BarEntry>()
        val whiteYvalue = ArrayList<BarEntry>()
        val xVals = ArrayList<String>()
        // With no list the method returns before restyling the chart, leaving it as initCharts set
        // it and adding nothing to weekTimeVals.
        if (null == sleepDataEchartsBean!!.sleepBody5MinutesList) {
            return
        }
        val mData = ReportsListAddNullValueUtils.putSleepDeepNullValue(sleepDataEchartsBean!!.sleepBody5MinutesList)
        var bl = false
        var isNaN = 0f
        // bl becomes true if any point has code "3"; that switches the chart style, the marker key
        // and the legend to the variant that lists R.
        for (i in mData.indices) {
            if ("3" == mData[i].sleepvVal) {
                bl = true
            }
        }
        if (bl) {
            // The -1 offset pushes codes 4, 6 and 8 one row further down so code 3 can take row
            // -2. Example: with no code 3, code 6 sits at -3 and its white bar at -2; with one,
            // they move to -4 and -3.
            isNaN = -1f
            ChartCommonUtils.initBarChart(
                findViewById<BarChart>(R.id.homeSleepChat),
                Content.sleepLiveDeepChat
            )
        } else {
            ChartCommonUtils.initBarChart(
                findViewById<BarChart>(R.id.homeSleepChat),
                Content.sleepDeepChat02
            )
        }
        for (i in mData.indices) {
            when (mData[i].sleepvVal) {
                "2" -> {
                    // Code "2" is drawn at -1 and its formatted time is also remembered for
                    // showBodyChartData.
                    yVals0.add(BarEntry(i.toFloat(), -1f))
                    val timHHmm: String = HHmmFormatFromYYYYMMddHHmmSS(mData[i].timePoint)
                    weekTimeVals.add(timHHmm)
                }
                "3" -> {
                    yVals1.add(BarEntry(i.toFloat(), -2f))
                    whiteYvalue.add(BarEntry(i.toFloat(), -1f))
                }
                "4" -> {
                    yVals2.add(BarEntry(i.toFloat(), -2f + isNaN))
                    whiteYvalue.add(BarEntry(i.toFloat(), isNaN - 1f))
                }
                "6" -> {
                    yVals3.add(BarEntry(i.toFloat(), isNaN - 3f))
                    whiteYvalue.add(BarEntry(i.toFloat(), -2f + isNaN))
                }
                "8" -> {
                    yVals4.add(BarEntry(i.toFloat(), -4f + isNaN))
                    whiteYvalue.add(BarEntry(i.toFloat(), isNaN - 3f))
                }
                else -> yVals5.add(BarEntry(i.toFloat(), 0f))
            }
            // Every point, whatever its code, adds a label, so label index matches x. Codes
            // outside the listed ones become height-0 bars in yVals5.
            val timHHmm: String = HHmmFormatFromYYYYMMddHHmmSS(mData[i].timePoint)
            xVals.add(timHHmm)
        }
        // The seven series and the labels go to SleepDeepBarChartDataBean; the same chart key
        // chosen above is passed to the marker so its text follows the style in use.
        val bd = SleepDeepBarChartDataBean.Builder(findViewById(R.id.homeSleepChat)).tittle("")
            .yVals1(yVals1)
            .yVals2(yVals2)
            .yVals3(yVals3)
            .yVals4(yVals4)
            .yVals5(yVals5)
            .yVals0(yVals0)
            .whiteYvalue(whiteYvalue)
            .xVals(xVals)
            .build()
        bd.showData()
        bd.showMarkerView(
            this,
            resources.getString(R.string.sleep_status_data_mkv_title),
            resources.getString(R.string.sleep_status_data_prefix_mkv_title), "",
            if (bl) {
                Content.sleepLiveDeepChat
            } else {
                Content.sleepDeepChat02
            },
            true
        )
        (findViewById<View>(R.id.sleepDeepLableTv) as TextView).text = if (bl) {
            "W:清醒  R:快速眼动  N1:浅睡  N2:中睡  N3:深睡"
        } else {
            "W:清醒  N1:浅睡  N2:中睡  N3:深睡"
        }
    }

    /**
     * Draws 5-minute body movement bars from bodyVal1 and decides whether to show the turn-over
     * count.
     */
    private fun showBodyChartData() {
        val yVals2 = java.util.ArrayList<BarEntry>()
        val xVals: MutableList<String> =
            java.util.ArrayList()
        val mData = ReportsListAddNullValueUtils.putSleepBodyNullValue(bodyDataEchartsBean!!.sleepBody5MinutesList)
        val df = java.text.DecimalFormat("0.00")
        var c = 0
        var count = 0f
        for (i in mData.indices) {
            // "-" 表示无数据
            val time = mData[i].bodyVal1
            // Missing values and times found in weekTimeVals both become zero bars that count
            // toward neither count nor c, so only real, non-excluded points shape the average.
            if ("-" == time) {
                yVals2.add(BarEntry(i.toFloat(), 0f))
            } else if (weekTimeVals.contains(HHmmFormatFromYYYYMMddHHmmSS(mData[i].timePoint))) {
                // weekTimeVals 中的时间点不计入
                yVals2.add(BarEntry(i.toFloat(), 0f))
            } else {
                val tempDouble: Float = time.toFloat()
                count += tempDouble
                c++
                yVals2.add(BarEntry(i.toFloat(), time.toFloat()))
            }
            val timHHmm: String = HHmmFormatFromYYYYMMddHHmmSS(mData[i].timePoint)
            xVals.add(timHHmm)
        }
        // The turn-over text is set only when the mean is positive. Example: 2, "-", 4 gives count
        // 6 and c 2, mean 3, so data.turnOver shows. With c at 0 the float division yields NaN,
        // the test fails and the text keeps its old value.
        if (count / c > 0) {
            if (bodyDataEchartsBean != null) {
                findViewById<TextView>(R.id.tvBodyTimesValue).text = bodyDataEchartsBean!!.data.turnOver
            } else {
                findViewById<TextView>(R.id.tvBodyTimesValue).setText("-")
            }
        }

        val color = resources.getColor(R.color.COLOR_0cc3db)
        val end_color = resources.getColor(R.color.COLOR_0590b4)
        val gradientColors = java.util.ArrayList<GradientColor>()
        gradientColors.add(GradientColor(color, end_color))
        // Bars use one gradient from COLOR_0cc3db to COLOR_0590b4 and carry the body time chart
        // title.
        val bd = BarChartDataBean.Builder(findViewById(R.id.bodyBarChart))
            .tittle(resources.getString(R.string.body_time_data_chart_title))
            .yVals(yVals2)
            .xVals(xVals)
            .barColors(gradientColors)
            .build()
        bd.showData()
        bd.showMarkerView(
            this,
            resources.getString(R.string.body_data_mkv_title),
            resources.getString(R.string.body_data_prefix_mkv_title),
            "", Content.bodyValueChart, true
        )
    }

    /**
     * Y values for the per-second dialog, cached together with xVals.
     */
    private var yValue1: MutableList<BarEntry>? = null

    /**
     * Expands each 5-minute record into per-second bars and shows them in a dialog. Rebuilding
     * happens only when the cache is empty, so repeat taps reuse the first result.
     */
    private fun showBodyDataAnalysisChartForBig() {
        if (!(yValue1 != null && yValue1!!.size > 0 && xVals.size > 0)) {
            yValue1 = java.util.ArrayList()
            xVals = java.util.ArrayList()
            Log.v("debugTime", java.util.Date().time.toString() + "")
            val mData =
                ReportsListAddNullValueUtils.putSleepBodyPositionNullValue(bodyDataAnalysisBean!!.sleepBody5MinutesList)

            val sdf =
                java.text.SimpleDateFormat("yyyyMMddHHmmss")
            Log.v("debugTime", java.util.Date().time.toString() + "")
            for (i in mData.indices) {
                val bodyArray2 = mData[i].bodyArray2
                // bodyArray2 holds comma-separated values, one per second of the record; "-" and
                // empty entries become zero bars.
                val arr = bodyArray2.split(",".toRegex()).toTypedArray()
                var today: Long = 0
                try {
                    // If parsing throws, the stack trace prints, today stays 0 and the labels are
                    // computed from the epoch plus j seconds.
                    today = sdf.parse(mData[i].timePoint).time
                    today -= 5 * 60 * 1000 //当前点的时间戳-5分钟=开始时间
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                for (j in arr.indices) {
                    // "-" 表示无数据
                    if ("-" == arr[j] || StringUtils.isEmpty(arr[j])) {
                        // x is 300 * i + j, so each record owns a block of 300 slots. Example:
                        // record 2, entry 10 gets x 610.
                        yValue1!!.add(BarEntry((300 * i + j).toFloat(), 0f))
                    } else {
                        yValue1!!.add(
                            BarEntry(
                                (300 * i + j).toFloat(),
                                arr[j].toFloat()
                            )
                        )
                    }
                    // The label for entry j is the start time plus j seconds. Example: a record
                    // stamped 01:05:00 starts at 01:00:00, so entry 10 is 01:00:10 before
                    // HHmmFormatFromYYYYMMddHHmmSS formats it.
                    val timHHmmss: String = HHmmFormatFromYYYYMMddHHmmSS(
                        sdf.format(java.util.Date(today + 1000 * j))
                    )
                    xVals.add(timHHmmss)
                }
            }
        }
        Log.v("debugTime", java.util.Date().time.toString() + "")
        // Dismissed here as well, which covers the cached path where no request ran.
        dismissLoding()
        // A new dialog is made on each call, replacing the reference to any earlier one.
        barChartAlertDialog = BarChartAlertDialog(mContext)
        barChartAlertDialog!!.setData(yValue1, xVals)
        barChartAlertDialog!!.setTitle(R.string.body_chart_name_position_change_time_line)
        barChartAlertDialog!!.show()
    }

    /**
     * Draws the on-bed chart from leaveState and sets the leave-bed count text.
     */
    private fun showSleepChartData() {
        val yVals0 = java.util.ArrayList<BarEntry>()
        val yVals1 = java.util.ArrayList<BarEntry>()
        val xVals: MutableList<String?> =
            java.util.ArrayList()
        // The safe call passes null when the second sleep response is absent;
        // putOnBedTimeNullValue decides what that yields.
        val mData = ReportsListAddNullValueUtils.putOnBedTimeNullValue(sleepDataEchartsBean2?.summary5MinutesList)
        for (i in mData.indices) {
            // "-" 表示无数据
            if ("-" == mData[i].leaveState) {
                // Example: states "-", "0", "1" at indexes 0, 1, 2 give a 0 bar and a 1.99 bar in
                // the first series and a 2 bar in the second. Any value other than "-" and "0"
                // counts as off bed.
                yVals0.add(BarEntry(i.toFloat(), 0f))
            } else if ("0" == mData[i].leaveState) {
                // 0在床
                yVals0.add(BarEntry(i.toFloat(), 1.99f))
            } else {
                // 1,2等离床
                yVals1.add(BarEntry(i.toFloat(), 2f))
            }
            val timHHmm: String =
                HHmmFormatFromYYYYMMddHHmmSS(mData[i].timePoint)
            xVals.add(timHHmm)
        }
        val bd = BodyBarChartDataBean.Builder(findViewById(R.id.onBedBarChart))
            .tittle(resources.getString(R.string.sleep_in_bed_time_chart_title))
            .yVals1(yVals0)
            .yVals2(yVals1)
            .xVals(xVals)
            .build()
        bd.showData()
        bd.showMarkerView(
            this,
            resources.getString(R.string.sleep_in_bed_data_mkv_title),
            "", "", Content.homeOnBedChat, true
        )

        // 显示离床次数
        if (!StringUtils.isEmpty(sleepDataEchartsBean!!.data.leaveBedCount)) {
            // Reads the count from the first sleep response, not sleepDataEchartsBean2. Example:
            // count "3" yields 离床次数：3次.
            val tvLeaveBedCount =
                StringBuffer("离床次数：").append(sleepDataEchartsBean!!.data.leaveBedCount).append("次")
            findViewById<TextView>(R.id.tvLeaveBedCount).text = tvLeaveBedCount.toString()
        } else {
            // An empty or null count shows the whole-night-in-bed text.
            findViewById<TextView>(R.id.tvLeaveBedCount).text = "整晚未离床"
        }
    }

    /**
     * Fills the sleep section from the daily report. Only the score and comparison need data to be
     * non-null; every other field uses safe calls and falls back to null_text, an empty string or
     * a hidden view when data or the field is missing.
     */
    private fun initSleepData() {
        val data = dailyReportBean?.data
        if (data != null) {
            val sleepScore = data.sleepScore
            val sleepScoreColor = data.sleepScoreColor
            val sleepScoreContrast = data.sleepScoreContrast

            if (!StringUtils.isEmpty(sleepScore)) {
                // Utils.formatScore renders score, contrast and colour into the score view; with
                // no score the view is cleared.
                Utils.formatScore(
                    mContext,
                    findViewById(R.id.tv_sleep_health_score),
                    sleepScore,
                    sleepScoreContrast,
                    sleepScoreColor
                )
            } else {
                findViewById<TextView>(R.id.tv_sleep_health_score).setText("")
            }
            val sleepProportion = data.sleepProportion
            findViewById<TextView>(R.id.tvSleepCompare01).setText(if (!StringUtils.isEmpty(sleepProportion)) sleepProportion else "")
        }

        if (!StringUtils.isEmpty(data?.suSleepSuggest)) {
            findViewById<TextView>(R.id.tv_sleep_health_advice_content).text =
                data?.suSleepSuggest
        } else {
            findViewById<TextView>(R.id.tv_sleep_health_advice_content).setText(R.string.none_health_point_title_hint)
        }

        // Durations go through getTimeFormat and Html.fromHtml so hours and minutes show in big
        // text with small units.
        if (!StringUtils.isEmpty(data?.sleepTimeOper)) {
            findViewById<TextView>(R.id.tvSleepTimeOper).text =
                Html.fromHtml(getTimeFormat(data?.sleepTimeOper!!))
        } else {
            findViewById<TextView>(R.id.tvSleepTimeOper).setText(R.string.null_text)
        }


        val status: Drawable
        // The status label needs both status and description; status "0" picks the basic
        // background, anything else the serious one. Missing either hides the label with
        // INVISIBLE, which keeps its space.
        if (!StringUtils.isEmpty(data?.sleepTimeOperStatus) && !StringUtils.isEmpty(data?.sleepTimeOperDesc)) {
            status = if (data?.sleepTimeOperStatus == "0") {
                resources.getDrawable(R.drawable.bg_report_abnormal_status_label_basic_01)
            } else {
                resources.getDrawable(R.drawable.bg_report_abnormal_status_label_serious_04)
            }
            findViewById<TextView>(R.id.tvStatusLable).text =
                data?.sleepTimeOperDesc
            findViewById<TextView>(R.id.tvStatusLable).setBackground(status)
        } else {
            findViewById<TextView>(R.id.tvStatusLable).visibility = View.INVISIBLE
        }


        var sleepTime: String? = null
        var wakeupTime: String? = null
        var inSleepTime: String? = null
        var offBedTime: String? = null
        var onBedTime: String? = null

        sleepTime = data?.inSleepTimePoint
        wakeupTime = data?.wakeupTimePoint
        offBedTime = data?.offBedTime
        onBedTime = data?.onBedTime

        // Get-up, on-bed, fall-asleep and wake-up times are each shown formatted, or as null_text
        // when missing.
        if (!offBedTime.isNullOrEmpty()) {
            findViewById<TextView>(R.id.getUpTimeTv).text =
                HHmmFormatFromYYYYMMddHHmmSS(offBedTime)
        } else {
            findViewById<TextView>(R.id.getUpTimeTv).setText(R.string.null_text)
        }

        if (!StringUtils.isEmpty(onBedTime)) {
            findViewById<TextView>(R.id.onBedTimeTv).text =
                HHmmFormatFromYYYYMMddHHmmSS(onBedTime!!)
        } else {
            findViewById<TextView>(R.id.onBedTimeTv).setText(R.string.null_text)
        }

        if (!StringUtils.isEmpty(sleepTime)) {
            findViewById<TextView>(R.id.tvSleepTime).text =
                HHmmFormatFromYYYYMMddHHmmSS(sleepTime!!)
        } else {
            findViewById<TextView>(R.id.tvSleepTime).setText(R.string.null_text)
        }
        if (!StringUtils.isEmpty(wakeupTime)) {
            findViewById<TextView>(R.id.awakeTimeTv).text =
                HHmmFormatFromYYYYMMddHHmmSS(wakeupTime!!)
        } else {
            findViewById<TextView>(R.id.awakeTimeTv).setText(R.string.null_text)
        }
        // Same pattern as the sleep time label, but status "0" uses the good background and a
        // missing field hides the label with GONE.
        if (!StringUtils.isEmpty(data?.inSleepTimePointDesc)&&!StringUtils.isEmpty(data?.inSleepTimePointStatus)) {
            val status1: Drawable
            status1 = if (data?.inSleepTimePointStatus == "0") {
                resources.getDrawable(R.drawable.bg_report_status_good_label)
            } else {
                resources.getDrawable(R.drawable.bg_report_abnormal_status_label_serious_04)
            }
            findViewById<TextView>(R.id.tvTitle01).text = data?.inSleepTimePointDesc
            findViewById<TextView>(R.id.tvTitle01).setBackground(status1)
        } else {
            findViewById<TextView>(R.id.tvTitle01).visibility = View.GONE
        }
        // inSleepTime is reused below to decide the grade label.
        inSleepTime = data?.inSleepTime
        if (!StringUtils.isEmpty(inSleepTime)) {
            findViewById<TextView>(R.id.tvInSleepTime).text =
                Html.fromHtml(getTimeFormat(inSleepTime!!))
        } else {
            findViewById<TextView>(R.id.tvInSleepTime).setText(R.string.null_text)
        }

        val inBedTime = data?.inBedTime
        // sleepQuailty is shown as it is, and its whole layout is hidden when it is empty.
        val sleepZQTime = data?.sleepQuailty
        if (!StringUtils.isEmpty(inBedTime)) {
            findViewById<TextView>(R.id.inBedTimeTv).text =
                Html.fromHtml(getTimeFormat(inBedTime!!))
        } else {
            findViewById<TextView>(R.id.inBedTimeTv).setText(R.string.null_text)
        }
        if (!StringUtils.isEmpty(sleepZQTime)) {
            findViewById<TextView>(R.id.sleepZQTimeTv).setText(sleepZQTime!!)
            findViewById<RelativeLayout>(R.id.sleepQualityLayout).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.sleepQualityLayout).visibility =
                View.GONE
        }


        // Grades the fall-asleep time: colour "0", "1" and "2" map to 正常, 一般 and 差 with matching
        // backgrounds, and any other non-empty value to 很差. The label is hidden when the time or
        // the colour is empty.
        if (!StringUtils.isEmpty(inSleepTime)&&!StringUtils.isEmpty(data?.inSleepTimeColour)) {
            val statusA: Drawable
            if (data?.inSleepTimeColour == "0") {
                statusA = resources.getDrawable(R.drawable.bg_report_status_good_label)
                findViewById<TextView>(R.id.tvTitle02).text = "正常"
            } else if (data?.inSleepTimeColour == "1") {
                statusA =
                    resources.getDrawable(R.drawable.bg_report_abnormal_status_label_mild_02)
                findViewById<TextView>(R.id.tvTitle02).text = "一般"
            } else if (data?.inSleepTimeColour == "2") {
                statusA =
                    resources.getDrawable(R.drawable.bg_report_abnormal_status_label_moderate_03)
                findViewById<TextView>(R.id.tvTitle02).text = "差"
            } else {
                statusA =
                    resources.getDrawable(R.drawable.bg_report_abnormal_status_label_serious_04)
                findViewById<TextView>(R.id.tvTitle02).text = "很差"
            }
            findViewById<TextView>(R.id.tvTitle02).setBackground(statusA)
        } else {
            findViewById<TextView>(R.id.tvTitle02).visibility = View.GONE
        }


        if (!StringUtils.isEmpty(data?.sleepSevereOper)) {
            findViewById<TextView>(R.id.tv_deep_sleep).text =
                Html.fromHtml(getTimeFormat(data?.sleepSevereOper!!))
        } else {
            findViewById<TextView>(R.id.tv_deep_sleep).setText(R.string.null_text)
        }


        if (!StringUtils.isEmpty(data?.sleepSeverePercentage)) {
            val sleepSeverePercentage =
                data?.sleepSeverePercentage
            // Deep-sleep percentage colour: "0" uses COLOR_62b416, any other value COLOR_ff746c,
            // and an empty field COLOR_333333.
            if (!StringUtils.isEmpty(data?.deepSleepTimeColour)) {
                if (data?.deepSleepTimeColour == "0") {
                    findViewById<TextView>(R.id.tv_deep_sleep_percentage)
                        .setTextColor(resources.getColor(R.color.COLOR_62b416))
                } else {
                    findViewById<TextView>(R.id.tv_deep_sleep_percentage)
                        .setTextColor(resources.getColor(R.color.COLOR_ff746c))
                }
            } else {
                findViewById<TextView>(R.id.tv_deep_sleep_percentage)
                    .setTextColor(resources.getColor(R.color.COLOR_333333))
            }
            // The percentage is wrapped in font tags with a small percent sign, so 23 renders as
            // 23 followed by a smaller %. The same markup is used for the REM, moderate and light
            // percentages below.
            val html01 = "<font>" + sleepSeverePercentage + "</font>" +
                    "<font><small>%</small></font>"
            findViewById<TextView>(R.id.tv_deep_sleep_percentage).text =
                Html.fromHtml(html01)
        } else {
            findViewById<TextView>(R.id.tv_deep_sleep_percentage).setText("")
        }


        // SleepFastPercentage 快速眼动占比
        if (!StringUtils.isEmpty(data?.sleepFastPercentage)) {
            val sleepFastPercentageStr =
                data?.sleepFastPercentage
            val html04 = "<font>" + sleepFastPercentageStr + "</font>" +
                    "<font><small>%</small></font>"
            findViewById<TextView>(R.id.tv_fast_sleep_percentage).text =
                Html.fromHtml(html04)
        } else {
            findViewById<TextView>(R.id.tv_fast_sleep_percentage).setText("")
        }


        // SleepModeratePercentage 中度睡眠占比
        if (!StringUtils.isEmpty(data?.sleepModeratePercentage)) {
            val sleepModeratePercentageStr =
                data?.sleepModeratePercentage
            val html02 = "<font>" + sleepModeratePercentageStr + "</font>" +
                    "<font><small>%</small></font>"
            findViewById<TextView>(R.id.tv_light_sleep_percentage).text =
                Html.fromHtml(html02)
        } else {
            findViewById<TextView>(R.id.tv_light_sleep_percentage).setText("")
        }
        // SleepSlightPercentage 浅睡时间占比
        if (!StringUtils.isEmpty(data?.sleepSlightPercentage)) {
            val sleepSlightPercentageStr =
                data?.sleepSlightPercentage
            val html03 = "<font>" + sleepSlightPercentageStr + "</font>" +
                    "<font><small>%</small></font>"
            findViewById<TextView>(R.id.tv_slight_sleep_percentage).text =
                Html.fromHtml(html03)
        } else {
            findViewById<TextView>(R.id.tv_slight_sleep_percentage).setText("")
        }

        if (!StringUtils.isEmpty(data?.sleepSlightOper)) {
            findViewById<TextView>(R.id.tv_slight_sleep).text =
                Html.fromHtml(getTimeFormat(data?.sleepSlightOper!!))
        } else {
            findViewById<TextView>(R.id.tv_slight_sleep).setText(R.string.null_text)
        }

        // SleepModerateOper 中度睡眠时间
        if (!StringUtils.isEmpty(data?.sleepModerateOper)) {
            findViewById<TextView>(R.id.tv_light_sleep).text =
                Html.fromHtml(getTimeFormat(data?.sleepModerateOper!!))
        } else {
            findViewById<TextView>(R.id.tv_light_sleep).setText(R.string.null_text)
        }
        // SleepFastOper 快速眼动时长
        if (!StringUtils.isEmpty(data?.sleepFastOper) && data?.sleepFastOper != "0") {
            // A REM duration of "0" counts as none: the duration is not written and the tips row
            // is hidden.
            findViewById<TextView>(R.id.tv_fast_sleep).text =
                Html.fromHtml(getTimeFormat(data?.sleepFastOper!!))
            findViewById<RelativeLayout>(R.id.iv_fast_sleep_time_tips_touch).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.iv_fast_sleep_time_tips_touch).visibility = View.GONE
        }

        // SleepCycle 睡眠周期
        // SleepEfficiency 睡眠效率
        val sleepCycle =
            data?.sleepCycle
        val sleepEfficiency =
            data?.sleepEfficiency
        // The cycle and efficiency row appears only when both values are present; either one
        // missing hides it.
        if (!StringUtils.isEmpty(sleepCycle)) {
            if (!StringUtils.isEmpty(sleepEfficiency)) {
                findViewById<LinearLayout>(R.id.sleepDataLine2Lay).visibility = View.VISIBLE
                findViewById<TextView>(R.id.sleepEffTv).text = sleepEfficiency
                findViewById<TextView>(R.id.sleepZQTv).text = sleepCycle
            } else {
                findViewById<LinearLayout>(R.id.sleepDataLine2Lay).visibility =
                    View.GONE
            }
        } else {
            findViewById<LinearLayout>(R.id.sleepDataLine2Lay).visibility = View.GONE
        }

        // 体动时长
        findViewById<TextView>(R.id.tvBodyTimeAvgNumberValue).text = data?.bodyAvg //平均体动时长
    }

    /**
     * Builds HTML for a duration from the hour and minute strings that getHourOfSum and
     * getMinuteOfSum return. Hours "00" give minutes only with 分钟; minutes "00" give hours only
     * with 小时; otherwise both, e.g. hours 01 and minutes 30 give big 01, small 小时, big 30, small
     * 分.
     */
    private fun getTimeFormat(string: String): String {
        val hour = getHourOfSum(string)
        val minute = getMinuteOfSum(string)
        return if (hour == "00") {
            "<big>" + getMinuteOfSum(string) + "</big><small>分钟</small></font>"
        } else {
            if (minute == "00") {
                "<font color='#666666'><big>" + getHourOfSum(string) + "</big><small>小时</small>"
            } else {
                "<font color='#666666'><big>" + getHourOfSum(string) + "</big><small>小时</small>" +
                "<big>" + getMinuteOfSum(string) + "</big><small>分</small></font>"
            }
        }
    }

    /**
     * Plain-text form of the same three cases with no markup, e.g. hours 01 and minutes 30 give
     * 01小时30分.
     */
    private fun getTimeFormat2(string: String): String {
        val hour = getHourOfSum(string)
        val minute = getMinuteOfSum(string)
        if (hour == "00") {
            return getMinuteOfSum(string) + "分钟"
        } else {
            if (minute == "00") {
                return getHourOfSum(string) + "小时"
            } else {
                return getHourOfSum(string) + "小时" + getMinuteOfSum(string) + "分"
            }
        }
    }

    /**
     * Wires every click on the screen. Detail pages get userId, deviceId and date under the
     * Content keys. Tips open only when the report data is non-null, and the heart, breathing and
     * snore tips also need their value non-null, so taps before the report loads do nothing.
     */
    override fun setListener() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener { finish() }
        findViewById<ScrollTextView>(R.id.tvHeartScatter)?.setOnClickListener{
            // Opens the heart scatter view for the same user, device and date; the density,
            // breathing and snore buttons follow the same pattern with their own activities.
            val intent = Intent(this, DetailHeartSDActivity::class.java)
            intent.putExtra(Content.userId, userId)
            intent.putExtra(Content.deviceId, deviceId)
            intent.putExtra(Content.date, date)
            startActivity(intent)
        }

        findViewById<ScrollTextView>(R.id.tvHeartDensity)?.setOnClickListener{
            val intent = Intent(this, DetailHeartPSDActivity::class.java)
            intent.putExtra(Content.userId, userId)
            intent.putExtra(Content.deviceId, deviceId)
            intent.putExtra(Content.date, date)
            startActivity(intent)
        }
        // Arrhythmia, tachycardia and bradycardia counts all open the same abnormal five-minute
        // list.
        findViewById<ScrollTextView>(R.id.tvArrhythmiaCount)?.setOnClickListener{
            startHeartBigDataAnalysisPage()
        }
        findViewById<ScrollTextView>(R.id.tvTachycardiaValue)?.setOnClickListener{
            startHeartBigDataAnalysisPage()
        }
        findViewById<ScrollTextView>(R.id.tvBradycardiaValue)?.setOnClickListener{
            startHeartBigDataAnalysisPage()
        }
        // Passes the average heart rate to the tips helper under the key unCardiacAverage; the
        // other tip areas pass their values under their own keys.
        findViewById<LinearLayout>(R.id.llHeartAvgRely)?.setOnClickListener {
            dailyReportBean?.data?.heartRateAvg?.let {
                tipsHelp.showTips(
                    TipsType.HEART_AVG, listOf(
                        Pair(
                            "unCardiacAverage", it
                        )
                    )
                )
            }
        }
        /**
         * 呼吸率事件
         */
        findViewById<ScrollTextView>(R.id.tvBreathScatter)?.setOnClickListener {
            val intent = Intent(this, DetailBreathSDActivity::class.java)
            intent.putExtra(Content.userId, userId)
            intent.putExtra(Content.deviceId, deviceId)
            intent.putExtra(Content.date, date)
            startActivity(intent)
        }
        findViewById<ScrollTextView>(R.id.tvBreathDensity)?.setOnClickListener {
            val intent = Intent(this, DetailBreathPSDActivity::class.java)
            intent.putExtra(Content.userId, userId)
            intent.putExtra(Content.deviceId, deviceId)
            intent.putExtra(Content.date, date)
            startActivity(intent)
        }

        findViewById<ScrollTextView>(R.id.tvSnoreScatter)?.setOnClickListener {
            val intent = Intent(this, DetailBreathSnoreSDActivity::class.java)
            intent.putExtra(Content.userId, userId)
            intent.putExtra(Content.deviceId, deviceId)
            intent.putExtra(Content.date, date)
            startActivity(intent)
        }

        // 呼吸速率
        findViewById<ScrollTextView>(R.id.tvBreathSpeedCountValue)?.setOnClickListener { startBreathBigDataAnalysisPage() }
        findViewById<ScrollTextView>(R.id.tvBreathSlowCountValue)?.setOnClickListener { startBreathBigDataAnalysisPage() }

        // 呼吸规律性
        findViewById<ScrollTextView>(R.id.tvBreathRegularityValue)?.setOnClickListener { startBreathBigDataAnalysisPage() }

        findViewById<LinearLayout>(R.id.llBreathAvgRely)?.setOnClickListener {
            dailyReportBean?.data?.breatheAvg?.let {
                tipsHelp.showTips(
                    TipsType.BREATH_AVG, listOf(
                        Pair(
                            "unBreatheFrequency", it
                        )
                    )
                )
            }
        }

        findViewById<LinearLayout>(R.id.llBreathRegularityRely)?.setOnClickListener {
            dailyReportBean?.data?.respStabilityResult?.let {
                tipsHelp.showTips(
                    TipsType.BREATH_REGULARITY, listOf(
                        Pair(
                            "unBreatheRhythm", it
                        )
                    )
                )
            }
        }

        findViewById<LinearLayout>(R.id.llBreathPauseRely)?.setOnClickListener {
            dailyReportBean?.data?.apneaNum?.let {
                tipsHelp.showTips(
                    TipsType.BREATH_PAUSE, listOf(
                        Pair(
                            "unBreatheSuspend", it
                        )
                    )
                )
            }
        }

        // The snore tip passes snoreScore, not snoreCount.
        findViewById<RelativeLayout>(R.id.rlSnoreCountRely)?.setOnClickListener {
            dailyReportBean?.data?.snoreScore?.let {
                tipsHelp.showTips(
                    TipsType.SNORE_COUNT, listOf(
                        Pair(
                            "unBreatheSnore", it
                        )
                    )
                )
            }
        }


        //点击放大图标
        findViewById<TextView>(R.id.iv_bodyChart02)?.setOnClickListener {
            // Shows loading first. The cached path closes it inside
            // showBodyDataAnalysisChartForBig, the request path in getBody02ChartData's callbacks,
            // and the elvis branch closes it directly when the report has no summaryDate.
            showLoding()
            if (bodyDataAnalysisBean != null) {
                if (null != bodyDataAnalysisBean!!.sleepBody5MinutesList && bodyDataAnalysisBean!!.sleepBody5MinutesList.size > 0) {
                    showBodyDataAnalysisChartForBig()
                    return@setOnClickListener
                }
            }
            // The request uses the report's summaryDate rather than the date extra.
            dailyReportBean?.data?.summaryDate?.let { date1 ->
                getBody02ChartData(
                    userId, deviceId, date1
                )
            } ?: dismissLoding()
        }

        findViewById<RelativeLayout>(R.id.iv_sleep_time_tips_touch)?.setOnClickListener {
            dailyReportBean?.data?.let {
                tipsHelp.showTips(
                    TipsType.SLEEP_TIME_LONG, listOf(
                        Pair(
                            "unSleepDuration", it.sleepTimeOper
                        )
                    )
                )
            }
        }
        findViewById<RelativeLayout>(R.id.iv_fall_sleep_time_tips_touch)?.setOnClickListener {
            dailyReportBean?.data?.let {
                tipsHelp.showTips(
                    TipsType.SLEEP_FULL_TIME_LONG, listOf(
                        Pair("unSleepFallAsleep", it.inSleepTime)
                    )
                )
            }
        }

        findViewById<RelativeLayout>(R.id.iv_deep_sleep_time_tips_touch).setOnClickListener {
            dailyReportBean?.data?.let {
                tipsHelp.showTips(
                    TipsType.SLEEP_DEEP_TIME_LONG, listOf(
                        Pair(
                            "unSleepDuration", it.sleepTimeOper

                        ), Pair("unSleepDeepSleep", it.sleepSevereOper)
                    )
                )
            }
        }

        findViewById<RelativeLayout>(R.id.iv_light_slight_sleep_time_tips_touch)?.setOnClickListener {
            dailyReportBean?.data?.let {
                tipsHelp.showTips(
                    TipsType.SLEEP_LIGHT_TIME_LONG, listOf(
                        Pair(
                            "unSleepDuration", it.sleepTimeOper
                        ), Pair("unLightSleep", it.sleepModerateOper), Pair(
                            "unShallowSleep", it.sleepSlightOper
                        )
                    )
                )
            }
        }

        // Both light-sleep tip areas open the same tip with the same three durations.
        findViewById<RelativeLayout>(R.id.iv_light_slight_sleep_time_tips_touch02)?.setOnClickListener {
            dailyReportBean?.data?.let {
                tipsHelp.showTips(
                    TipsType.SLEEP_LIGHT_TIME_LONG, listOf(
                        Pair(
                            "unSleepDuration", it.sleepTimeOper
                        ), Pair("unLightSleep", it.sleepModerateOper), Pair(
                            "unShallowSleep", it.sleepSlightOper
                        )
                    )
                )
            }
        }

        findViewById<RelativeLayout>(R.id.iv_fast_sleep_time_tips_touch)?.setOnClickListener {
            dailyReportBean?.data?.let {
                tipsHelp.showTips(
                    TipsType.RAPID_EYE_MOVEMENT, listOf(
                        Pair(
                            "unSleepDuration", it.sleepTimeOper

                        ), Pair("unEyeMovement", it.sleepFastOper)
                    )
                )
            }
        }

        findViewById<RelativeLayout>(R.id.iv_pressure_ratio_tips_touch)?.setOnClickListener {
            dailyReportBean?.data?.let {
                tipsHelp.showTips(
                    TipsType.HIGH_PRESSURE_RATIO, listOf(
                        Pair("unPressure", it.pressureHigh)
                    )
                )
            }
        }

        findViewById<TextView>(R.id.tvHeartExplanation)?.setOnClickListener {
            startExplanationPage(userId, Heart)
        }
        findViewById<TextView>(R.id.tvBreatheExplanation)?.setOnClickListener {
            startExplanationPage(userId, Breathe)
        }
        findViewById<TextView>(R.id.tvSleepExplanation)?.setOnClickListener {
            startExplanationPage(userId, Sleep)
        }
        findViewById<TextView>(R.id.tvSleepExplanation2)?.setOnClickListener {
            // This sleep explanation passes an extra numeric argument to startExplanationPage; the
            // other four pass only the user and the section.
            startExplanationPage(userId, Sleep, 30014)
        }
        findViewById<TextView>(R.id.tvPressureExplanation)?.setOnClickListener {
            startExplanationPage(userId, Pressure)
        }
    }

    /**
     * The heart and breathing entry points open the same list activity with identical extras.
     */
    private fun startHeartBigDataAnalysisPage() {
        Intent(this, NewAbnormalFiveMinuteListActivity::class.java).apply {
            putExtra(Content.userId, userId)
            putExtra(Content.deviceId, deviceId)
            putExtra(Content.date, date)
            startActivity(this)
        }
    }

    private fun startBreathBigDataAnalysisPage() {
        Intent(this, NewAbnormalFiveMinuteListActivity::class.java).apply {
            putExtra(Content.userId, userId)
            putExtra(Content.deviceId, deviceId)
            putExtra(Content.date, date)
            startActivity(this)
        }
    }

    companion object {
        /**
         * JvmOverloads lets Java callers leave out isShowTitleDate. The extra keys here must match
         * the ones read by the lazy properties, including the literal dateStr, gender and
         * isShowTitleDate keys; a blank reportId makes onCreate finish at once.
         */
        @JvmOverloads
        fun start(
            activity: FragmentActivity,
            userId: String?,
            deviceId: String?,
            reportId: String?,
            dateStr: String?,
            gender: String?,
            isShowTitleDate: Boolean = false
        ) {
            activity.startActivity(
                SimpleIntent.createIntent(
                    activity, DayReportHealthAllDataActivity::class.java,
                    Content.userId to userId,
                    Content.deviceId to deviceId,
                    Content.reportId to reportId,
                    "dateStr" to dateStr,
                    "gender" to gender,
                    "isShowTitleDate" to isShowTitleDate,
                )
            )
        }
    }
}
