/*
 * Shows one day's breathing and snoring report: a score panel, a breathing-rate line chart, a
 * snoring bar chart, and links to detail pages. onCreate inflates the layout and asks a dictionary
 * endpoint which of three detail buttons to show. The overridden BaseActivity hooks then set the
 * title, configure the charts and start the data request. getBreathData loads the summary and
 * fills the text views, and only after that succeeds does getBreathChartData load the five-minute
 * series that both charts draw from. The stored summary bean is what the tip click listeners later
 * read, so tips appear only after a successful load.
 */
package com.welrevel.znzi.business.reports.New.D0123

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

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
import com.welrevel.znzi.business.HealthData.bean.BreatheDataBean
import com.welrevel.znzi.business.HealthData.view.DetailBreathPSDActivity
import com.welrevel.znzi.business.HealthData.view.DetailBreathSDActivity
import com.welrevel.znzi.business.HealthData.view.DetailBreathSnoreSDActivity
import com.welrevel.znzi.business.Home.New.NewAbnormalFiveMinuteListActivity
import com.welrevel.znzi.business.Mine.bean.TypesBean
import com.welrevel.znzi.business.reports.New.utils.Breathe
import com.welrevel.znzi.business.reports.New.utils.startExplanationPage
import com.welrevel.znzi.business.reports.New.utils.showBreathScore
import com.welrevel.znzi.business.reports.New.utils.showBreathAvg
import com.welrevel.znzi.business.reports.New.utils.showBreathAvgLabel
import com.welrevel.znzi.business.reports.New.utils.showBreathRegularityValue
import com.welrevel.znzi.business.reports.New.utils.showBreathPauseValue
import com.welrevel.znzi.business.reports.New.utils.showBreathPauseLabel
import com.welrevel.znzi.business.reports.New.utils.showBreathLongPauseValue
import com.welrevel.znzi.business.reports.New.utils.showApneaIndexValue
import com.welrevel.znzi.business.reports.New.utils.showHypoventilationIndexValue
import com.welrevel.znzi.business.reports.New.utils.showBreathSpeedOrSlowCountValue
import com.welrevel.znzi.business.reports.New.utils.showSnoreCountValue
import com.welrevel.znzi.business.reports.New.utils.showNull
import com.welrevel.znzi.business.reports.New.utils.setLineChartLimitLineCommon
import com.welrevel.znzi.business.reports.New.utils.tips.ReportTipsHelp
import com.welrevel.znzi.business.reports.New.utils.tips.TipsType
import com.welrevel.znzi.business.reports.bean.RespDataEchartsBean
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean
import com.welrevel.znzi.utils.chartUtils.BreakLineChartDataBean
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils
import com.welrevel.znzi.utils.charthelp.showYAxisUnit
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.utils.ktx.showUnderline

import kotlinx.android.synthetic.main.activity_day_reports_breath_0123_details.*

import java.util.Date

import kotlin.LazyThreadSafetyMode

class DayReportBreathDataActivity : BaseActivity() {
    /**
     * Read from the intent's Content.userId extra, with the app-wide user id passed as the
     * default; it is sent with every request and forwarded to every page opened from here.
     */
    private val userId_2 by lazy(LazyThreadSafetyMode.NONE) { intent.getString(Content.userId, GlobalApp.getInstance().userid) }
    private val deviceId_2 by lazy(LazyThreadSafetyMode.NONE) { intent.getString(Content.deviceId, GlobalApp.getInstance().deviceId_2) }
    /**
     * A missing extra or a null intent falls back to the current time. -1 is the default passed to
     * getLongExtra and is treated as "no value", so a real timestamp of -1 also becomes now.
     */
    private val date: Date by lazy(LazyThreadSafetyMode.NONE) {
        val longExtra = intent?.getLongExtra("time", -1L)
        if (longExtra == null || -1L == longExtra) {
            Date()
        } else {
            Date(longExtra)
        }
    }
    /**
     * Defaults to true when the extra is absent; it is passed to Utils.getUsedTime wherever the
     * request date string is built.
     */
    private val isFromReport: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getBooleanExtra(Content.isFromReport, true) ?: true
    }

    /**
     * Both chart beans stay null until the first successful chart response, so showChartNullData
     * does nothing before then.
     */
    private var lineChartBreathDataBean: BreakLineChartDataBean? = null
    private var barChartSnoreDataBean: BarChartDataBean? = null
    private val tipsHelp: ReportTipsHelp by lazy(LazyThreadSafetyMode.NONE) { ReportTipsHelp(this) }

    /**
     * The layout must be set before initBtnVisible, because its callback writes to the synthetic
     * view properties.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_day_reports_breath_0123_details)
        initBtnVisible()
        setInit()
    }

    /**
     * Each returned dictionary entry is matched by label. A value of "1" shows the matching button
     * and any other value hides it. A button whose label is absent keeps its layout visibility,
     * and a failed request changes nothing.
     */
    private fun initBtnVisible() {
        val params = hashMapOf("type" to "appDailyReportBtn")
        MyOkHttp.get().postJsonD(BaseUrl.getDictList, params, object : MyGsonResponseHandler<TypesBean>() {
            override fun onSuccess(statusCode: Int, response: TypesBean) {
                for (bean in response.getData()) {
                    if (bean.label == "respScatterBtn") {
                        if (bean.value == "1") {
                            tvBreathScatter.visibility = View.VISIBLE
                        } else {
                            tvBreathScatter.visibility = View.GONE
                        }
                    }
                    if (bean.label == "respTimingBtn") {
                        if (bean.value == "1") {
                            tvBreathDensity.visibility = View.VISIBLE
                        } else {
                            tvBreathDensity.visibility = View.GONE
                        }
                    }
                    if (bean.label == "snoreScatterBtn") {
                        if (bean.value == "1") {
                            tvSnoreScatter.visibility = View.VISIBLE
                        } else {
                            tvSnoreScatter.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String) {

            }
        })

    }

    override fun initData() {
        centerText?.text = ResourceCompat.getResources().getString(R.string.breath_detail_title)
    }

    /**
     * Charts are configured before the request starts, so the response always draws into
     * configured charts.
     */
    override fun initView() {
        tvBreatheExplanation?.showUnderline()
        initChart()
        requestDate(date)
    }

    private fun initChart() {
        if (lcBreath != null) {
            ChartCommonUtils.initLineChart(lcBreath, Content.breathChatAbnormal)
            setLineChartLimitLineCommon(lcBreath, 12f, 20f)
        }
        ChartCommonUtils.initBarChart(detailsSnoreBarChart, Content.snoreBarChart)
    }

    /**
     * The same getUsedTime conversion is repeated in the click listeners, so detail pages receive
     * the same day string this page requested.
     */
    private fun requestDate(date: Date) {
        val usedTime = Utils.getUsedTime(this, date, isFromReport)
        getBreathData(usedTime)
    }

    private var respDataChartBean: RespDataEchartsBean? = null
    /**
     * Called only from getBreathData after the summary succeeds. A code of 0 stores the bean and
     * draws it. Any other result shows the toast only when the response carries no msg, then
     * blanks the charts. A network failure only shows a toast and leaves the charts as they were.
     */
    private fun getBreathChartData(userId: String, deviceId: String, usedDate: String) {
        val map = hashMapOf<String, String>()
        map[Content.userId] = userId
        map[Content.deviceId] = deviceId
        map[Content.date] = usedDate
        MyOkHttp.get().postJsonD(BaseUrl.getEchartsResp, map, object : MyGsonResponseHandler<RespDataEchartsBean>() {
            override fun onSuccess(statusCode: Int, response: RespDataEchartsBean) {
                response.handleResponse({ it.code == 0 }, {
                    respDataChartBean = response
                    showChartData()
                }, errorOrNull = { respBean, msg ->
                    if (respBean?.msg == null) {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                    }
                    showChartNullData()
                })
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
            }
        })
    }

    /**
     * Both charts are built from one padded list and share index-based x values. Entry i on either
     * chart lines up with time label i.
     */
    private fun showChartData() {
        respDataChartBean?.let {
            // 呼吸
            val breathLinesList = mutableListOf<MutableList<Entry>>()
            var breathTimeLables = mutableListOf<String>()
            var breathPauseBarValsList = mutableListOf<BarEntry>()
            // The list is padded by putBreathNullValue before use, so indexes follow the padded
            // timeline rather than the raw server list.
            val list = ReportsListAddNullValueUtils.putBreathNullValue(it.resp5MinutesList)
            var lineEntries = arrayListOf<Entry>()
            // Consecutive valid rates form one line segment, and an invalid point closes it, which
            // leaves a gap in the chart. For example, rates [15, 16, "-", 14] give the segment
            // {0:15, 1:16} when index 2 is reached, then {3:14}, which is flushed because index 3
            // is the last one.
            for (index in 0 until list.size) {
                // "0" is treated as missing, the same as "-" or empty, so zero rates break the
                // line instead of dropping to the axis.
                if ("-" != list[index].respVal1 && !StringUtils.isEmpty(list[index].respVal1) && "0" != list[index].respVal1) {
                    lineEntries.add(Entry(index.toFloat(), list[index].respVal1.toFloat()))
                    // The final segment has no later invalid point to close it, so it is added
                    // here. If the list ends with an invalid point, the segment was already
                    // flushed in the else branch and lineEntries is empty.
                    if (index == list.size - 1) {
                        breathLinesList.add(lineEntries)
                    }
                } else {
                    // The size check stops consecutive invalid points from adding empty segments.
                    if (lineEntries.size > 0) {
                        breathLinesList.add(lineEntries)
                        lineEntries = arrayListOf()
                    }
                }
                //时间
                breathTimeLables.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(list[index].timePoint))
                //打鼾次数，无数据用 -1 占位
                if ("-" == list[index].snoreVal3 || StringUtils.isEmpty(list[index].snoreVal3)) {
                    breathPauseBarValsList.add(BarEntry(index.toFloat(), -1f))
                } else {
                    breathPauseBarValsList.add(BarEntry(index.toFloat(), list[index].snoreVal3.toFloat()))
                }
            }
            // When every point is invalid or the list is empty, one empty segment is added so the
            // builder always gets at least one line.
            if (breathLinesList.size == 0) {
                breathLinesList.add(lineEntries)
            }

            // The y axis is capped at 30, and breathTimeLables holds one label per index, shared
            // with the bar chart below.
            lineChartBreathDataBean = BreakLineChartDataBean.Builder(lcBreath)//傳入chart控制項
                .tittle("")// X軸title
                .setMaxYValue(30f)// 最大值
                .xVals(breathTimeLables)//X 軸資料的名字
                .setyValsList(breathLinesList)// Y軸資料 多線
                .isWeek(false)//周報為true
                .build()
            lineChartBreathDataBean?.apply {
                showData()
                showMarkerView(
                    this@DayReportBreathDataActivity,
                    ResourceCompat.getResources().getString(R.string.breath_data_mkv_title),
                    "",
                    "",
                    ResourceCompat.getResources().getString(R.string.next_source_unit),
                    ResourceCompat.getResources().getString(R.string.mkv_time_title)
                )
                // The unit is appended directly to the localized label, giving text such as
                // "<breath_level>(次/分)".
                showYAxisUnit(lcBreath, ResourceCompat.getResources().getString(R.string.breath_level) + "(次/分)")
            }

            // 打鼾
            var snoreBarColors = mutableListOf<GradientColor>()
            val startColor: Int = ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_6ad810)
            val endColor: Int = ContextCompat.getColor(ResourceCompat.getAppContext(), R.color.COLOR_62ab18)
            // MPAndroidChart's GradientColor takes (startColor, endColor), so passing endColor
            // first starts the gradient at COLOR_62ab18 and ends it at COLOR_6ad810.
            snoreBarColors.add(GradientColor(endColor, startColor))
            // The bars reuse breathTimeLables and the -1 placeholders built above, so every time
            // slot has a bar entry even when no snoring value exists.
            barChartSnoreDataBean = BarChartDataBean.Builder(detailsSnoreBarChart) // 传入chart控件
                .tittle("") // X轴 title
                .type(Content.homeBodyChat)
                .isWeek(false) //周报为true
                .yVals(breathPauseBarValsList) // Y轴 Bar图data
                .xVals(breathTimeLables)//X轴 资料的名字
                .barColors(snoreBarColors)// 颜色数组
                .build()
            barChartSnoreDataBean?.apply {
                showData()
                showMarkerView(
                    this@DayReportBreathDataActivity,
                    ResourceCompat.getResources().getString(R.string.snore_data_mkv_title),
                    ResourceCompat.getResources().getString(R.string.snore_data_prefix_mkv_title),
                    ResourceCompat.getResources().getString(R.string.next_unit),
                    Content.snoreBarChart, true
                )
                showYAxisUnit(detailsSnoreBarChart, ResourceCompat.getResources().getString(R.string.hint_snore) + "(次)")
            }
        } ?: apply { showChartNullData() }
    }

    /**
     * Each bean is null-checked, so before the first successful chart load this leaves the charts
     * in their initialized state.
     */
    private fun showChartNullData() {
        lineChartBreathDataBean?.showNoData()
        barChartSnoreDataBean?.showNoData()
    }

    //获取呼吸数据
    private fun getBreathData(usedDate: String) {
        showLoding()
        val params = hashMapOf<String, String>()
        params[Content.userId] = userId_2
        params[Content.AppId] = Content.APPID
        params[Content.date] = usedDate
        params[Content.deviceId] = deviceId_2
        MyOkHttp.get().getJson(BaseUrl.getResp, params, "", object : MyGsonResponseHandler<BreatheDataBean>() {
            override fun onSuccess(statusCode: Int, response: BreatheDataBean) {
                dismissLoding()
                response.handleResponse({ it.code == 0 }, {
                    // Kept in a field because the tip click listeners read it after loading.
                    breatheDataBean = it
                    showBreathBasicData()
                    getBreathChartData(userId_2, deviceId_2, usedDate)
                }, errorOrNull = { respBean, msg ->
                    if (respBean?.msg == null) {
                        ToastUtils.showShort(ResourceCompat.getAppContext(), msg)
                    }
                    showBreathBasicNullData()
                })
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                dismissLoding()
                ToastUtils.showShort(ResourceCompat.getAppContext(), error_msg)
            }
        })
    }

    private var breatheDataBean: BreatheDataBean? = null

    /**
     * Each field goes through a formatting extension that handles its own value. A bean without
     * data falls back to the blank display.
     */
    private fun showBreathBasicData() {
        breatheDataBean?.data?.let {
            tvBreathScore.showBreathScore(
                it.respScore, it.respScoreContrast, it.respScoreColor
            )
            // An empty string is passed as the fallback text for a missing proportion.
            tvBreathCompare01.setTextOrNull(it.breatheProportion, "")

            tvBreathRespAvgValue.showBreathAvg(it.breatheRateAvg)
            tvStatusLabel03.showBreathAvgLabel(it.breatheRateAvgStatus, it.breatheRateAvgDesc)
            tvBreathRegularityValue.showBreathRegularityValue(it.breatheRuleCount, true)

            tvBreathPauseCountValue.showBreathPauseValue(it.apnoeaNum)
            tvStatusLabel04.showBreathPauseLabel(it.apnoeaNumStatus, it.apnoeaNumDesc)

            tvBreathLongPauseTimeValue.showBreathLongPauseValue(it.apnoeaMaxTime)
            tvApneaIndexValue.showApneaIndexValue(it.apneaResp5)

            tvHypoventilationIndexValue.showHypoventilationIndexValue(it.apneaResp6)
            tvBreathSpeedCountValue.showBreathSpeedOrSlowCountValue(it.respFastCount, true)

            tvBreathSlowCountValue.showBreathSpeedOrSlowCountValue(it.respSlowCount, true)
            tvSnoreCountValue.showSnoreCountValue(it.snoringNum)

            // A missing suggestion shows the localized "no health point" hint instead of blank
            // text.
            tvHealthAdviceContent02.setTextOrNull(
                it.suggest, ResourceCompat.getResources().getString(R.string.none_health_point_title_hint)
            )
        } ?: apply {
            showBreathBasicNullData()
        }
    }

    /**
     * Blanks the score, comparison, average, regularity, pause, longest pause, snore count and
     * advice views. The apnea index, hypoventilation index and fast/slow count views are not
     * touched here and keep whatever they last showed.
     */
    private fun showBreathBasicNullData() {
        tvBreathScore.showNull("")
        tvBreathCompare01.showNull("")


        tvBreathRespAvgValue.showNull()
        // The status labels are hidden rather than blanked, so no empty badge remains.
        tvStatusLabel03?.visibility = View.GONE
        tvBreathRegularityValue.showNull()

        tvBreathPauseCountValue.showNull()
        tvStatusLabel04?.visibility = View.GONE
        tvBreathLongPauseTimeValue.showNull()

        tvSnoreCountValue.showNull()

        tvHealthAdviceContent02.showNull()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // ImmersionBar's titleBar offsets the toolbar so it sits below the status bar.
        mImmersionBar.titleBar(toolbar).init()
    }

    override fun setListener() {
        back?.setOnClickListener { finish() }
        // All three detail pages receive the same user, device and day string. The date string is
        // recomputed on each click from the same lazy date.
        tvBreathScatter?.setOnClickListener {
            startActivity(Intent(this@DayReportBreathDataActivity, DetailBreathSDActivity::class.java).apply {
                putExtra(Content.userId, userId_2)
                putExtra(Content.deviceId, deviceId_2)
                putExtra(Content.date, Utils.getUsedTime(this@DayReportBreathDataActivity, date, isFromReport))
            })
        }
        tvBreathDensity?.setOnClickListener {
            startActivity(Intent(this@DayReportBreathDataActivity, DetailBreathPSDActivity::class.java).apply {
                putExtra(Content.userId, userId_2)
                putExtra(Content.deviceId, deviceId_2)
                putExtra(Content.date, Utils.getUsedTime(this@DayReportBreathDataActivity, date, isFromReport))
            })
        }
        tvSnoreScatter?.setOnClickListener {
            startActivity(Intent(this@DayReportBreathDataActivity, DetailBreathSnoreSDActivity::class.java).apply {
                putExtra(Content.userId, userId_2)
                putExtra(Content.deviceId, deviceId_2)
                putExtra(Content.date, Utils.getUsedTime(this@DayReportBreathDataActivity, date, isFromReport))
            })
        }


        // The regularity, fast-count and slow-count values all open the same five-minute abnormal
        // list.
        tvBreathRegularityValue?.setOnClickListener { startBigDataAnalysisPage() }
        tvBreathSpeedCountValue?.setOnClickListener { startBigDataAnalysisPage() }
        tvBreathSlowCountValue?.setOnClickListener { startBigDataAnalysisPage() }

        // Until the summary has loaded, or while the field is null, this click does nothing. The
        // key string is passed to showTips together with the value.
        llBreathAvgRely?.setOnClickListener {
            breatheDataBean?.data?.let {
                val breatheRateAvg = it.breatheRateAvg
                if (breatheRateAvg != null) {
                    tipsHelp.showTips(TipsType.BREATH_AVG, listOf("unBreatheFrequency" to breatheRateAvg))
                }
            }
        }

        // The tip uses breatheStabilityLevel, not breatheRuleCount, which is the value shown in
        // the regularity view.
        llBreathRegularityRely?.setOnClickListener {
            breatheDataBean?.data?.let {
                val breatheStabilityLevel = it.breatheStabilityLevel
                if (breatheStabilityLevel != null) {
                    tipsHelp.showTips(TipsType.BREATH_REGULARITY, listOf("unBreatheRhythm" to breatheStabilityLevel))
                }
            }
        }
        llBreathPauseRely?.setOnClickListener {
            breatheDataBean?.data?.let {
                val apnoeaNum = it.apnoeaNum
                if (apnoeaNum != null) {
                    tipsHelp.showTips(TipsType.BREATH_PAUSE, listOf("unBreatheSuspend" to apnoeaNum))
                }
            }
        }
        // The tip uses snoreScore, not snoringNum, which is the value shown in the snore count
        // view.
        rlSnoreCountRely?.setOnClickListener {
            breatheDataBean?.data?.let {
                val snoreScore = it.snoreScore
                if (snoreScore != null) {
                    tipsHelp.showTips(TipsType.SNORE_COUNT, listOf("unBreatheSnore" to snoreScore))
                }
            }
        }

        // Opens the explanation page for the Breathe category for this user.
        tvBreatheExplanation?.setOnClickListener {
            startExplanationPage(userId_2, Breathe)
        }
    }

    /**
     * Sends the same user, device and day string as the other detail links.
     */
    private fun startBigDataAnalysisPage() {
        startActivity(Intent(this, NewAbnormalFiveMinuteListActivity::class.java).apply {
            putExtra(Content.userId, userId_2)
            putExtra(Content.deviceId, deviceId_2)
            putExtra(Content.date, Utils.getUsedTime(this@DayReportBreathDataActivity, date, isFromReport))
        })
    }

    companion object {
        @JvmOverloads
        fun start(activity: FragmentActivity, userId: String?, deviceId: String?, time: Long?, isFromReport: Boolean = true) {
            activity.startActivity(SimpleIntent.createIntent(activity, DayReportBreathDataActivity::class.java, Content.userId to userId, Content.deviceId to deviceId, "time" to time, Content.isFromReport to isFromReport))
        }
    }
}
