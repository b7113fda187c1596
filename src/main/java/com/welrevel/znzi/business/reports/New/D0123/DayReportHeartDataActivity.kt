/*
 * Shows one day's heart-rate report for a user and device: summary figures in text views plus a
 * line chart of 5-minute heart values. onCreate sets the layout, then asks a dictionary endpoint
 * whether the scatter and density buttons should be visible. initView sets up the chart and starts
 * getHeartData, and the chart request is only sent from that request's success branch, so the two
 * requests always run in that order. The latest responses are kept in heartBean and
 * heartDataChartBean, which the display methods and click listeners read. The user, device, date
 * and report flag come from intent extras, with fallbacks when an extra is absent.
 */
package com.welrevel.znzi.business.reports.New.D0123

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.github.mikephil.charting.data.Entry
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.StringUtils
import com.tsy.sdk.myutil.ToastUtils
import com.welrevel.znzi.GlobalApp
import com.welrevel.znzi.R
import com.welrevel.znzi.base.BaseActivity
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyGsonResponseHandler
import com.welrevel.znzi.business.HealthData.bean.HeartBeatDataBean
import com.welrevel.znzi.business.HealthData.view.DetailHeartPSDActivity
import com.welrevel.znzi.business.HealthData.view.DetailHeartSDActivity
import com.welrevel.znzi.business.Home.New.NewAbnormalFiveMinuteListActivity
import com.welrevel.znzi.business.Mine.bean.TypesBean
import com.welrevel.znzi.business.reports.New.utils.startExplanationPage
import com.welrevel.znzi.business.reports.New.utils.Heart
import com.welrevel.znzi.business.reports.New.utils.setLineChartLimitLineCommon
import com.welrevel.znzi.business.reports.New.utils.showArrhythmiaCount
import com.welrevel.znzi.business.reports.New.utils.showHeartAvg
import com.welrevel.znzi.business.reports.New.utils.showHeartAvgLabel
import com.welrevel.znzi.business.reports.New.utils.showHeartMaximumOrtMinimalValue
import com.welrevel.znzi.business.reports.New.utils.showHeartScore
import com.welrevel.znzi.business.reports.New.utils.showHeartTachycardiaOrBradycardiaValue
import com.welrevel.znzi.business.reports.New.utils.showNull
import com.welrevel.znzi.business.reports.New.utils.tips.ReportTipsHelp
import com.welrevel.znzi.business.reports.New.utils.tips.TipsType
import com.welrevel.znzi.business.reports.bean.HeartDataEchartsBean
import com.welrevel.znzi.utils.Utils
import com.welrevel.znzi.utils.chartUtils.BreakLineChartDataBean
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils
import com.welrevel.znzi.utils.charthelp.showYAxisUnit
import com.welrevel.znzi.utils.ktx.SimpleIntent
import com.welrevel.znzi.utils.ktx.appContext
import com.welrevel.znzi.utils.ktx.getString
import com.welrevel.znzi.utils.ktx.handleResponse
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.utils.ktx.showUnderline
import kotlinx.android.synthetic.main.activity_day_reports_heart_0123_details.*
import java.util.ArrayList
import java.util.Date
import kotlin.LazyThreadSafetyMode

class DayReportHeartDataActivity : BaseActivity() {
    /**
     * Reads the Content.userId extra through the getString extension, passing the app-wide user id
     * as the default; deviceId2 does the same with deviceId_2.
     */
    val userId2 by lazy(LazyThreadSafetyMode.NONE) { intent.getString(Content.userId, GlobalApp.getInstance().userid) }
    val deviceId2 by lazy(LazyThreadSafetyMode.NONE) { intent.getString(Content.deviceId, GlobalApp.getInstance().deviceId_2) }
    private val date by lazy(LazyThreadSafetyMode.NONE) {
        // getLongExtra returns the -1 default when "time" is missing, and the page then uses the
        // current date; any other value, including 0, becomes a Date from that millisecond count.
        intent?.getLongExtra("time", -1L).let { if (it != null && it != -1L) Date(it) else Date() }
    }
    /**
     * Falls back to true both when the extra is absent and when intent is null.
     */
    private val isFromReport by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getBooleanExtra(
            Content.isFromReport,
            true
        ) ?: true
    }

    private val tipsHelp by lazy(LazyThreadSafetyMode.NONE) { ReportTipsHelp(this) }
    var heartBean: HeartBeatDataBean? = null
    var heartDataChartBean: HeartDataEchartsBean? = null
    /**
     * Built by showChartData and null until the first successful chart response, so
     * showChartNullData has nothing to act on before that.
     */
    private var lineChartHeartDataBean: BreakLineChartDataBean? = null

    companion object {
        /**
         * 显示日报告心率页
         *  userId: 用户id
         *  deviceId: 设备id
         *  time/date: 日期
         */
        @JvmOverloads
        fun start(
            activity: FragmentActivity,
            userId: String?,
            deviceId: String?,
            time: Long?,
            isFromReport: Boolean = true,
        ) {
            // The extra keys must match the ones the lazy properties read; "time" is a literal
            // here and must stay identical to the key used for date.
            activity.startActivity(
                SimpleIntent.createIntent(
                    activity,
                    DayReportHeartDataActivity::class.java,
                    Content.userId to userId,
                    Content.deviceId to deviceId,
                    "time" to time,
                    Content.isFromReport to isFromReport
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_day_reports_heart_0123_details)
        initBtnVisible()
        setInit()
    }

    // 初始化按钮是否显示详情二级页面
    private fun initBtnVisible() {

        // Asks the dictionary service for the "appDailyReportBtn" entries that switch the detail
        // buttons on or off.
        val map: MutableMap<String, Any?> = hashMapOf()
        map["type"] = "appDailyReportBtn"

        MyOkHttp.get().postJsonD(BaseUrl.getDictList, map, object : MyGsonResponseHandler<TypesBean>() {
            override fun onSuccess(statusCode: Int, response: TypesBean) {
                // Label "heartScatterBtn" controls tvHeartScatter and "heartTimingBtn" controls
                // tvHeartDensity; a value of "1" shows the button and any other value hides it,
                // while a label missing from the list leaves the layout's visibility unchanged.
                for (item: TypesBean.DataBean in response.data) {
                    if (item.label == "heartScatterBtn") {
                        if (item.value == "1") {
                            tvHeartScatter.visibility = View.VISIBLE
                        } else {
                            tvHeartScatter.visibility = View.GONE
                        }
                    }
                    if (item.label == "heartTimingBtn") {
                        if (item.value == "1") {
                            tvHeartDensity.visibility = View.VISIBLE
                        } else {
                            tvHeartDensity.visibility = View.GONE
                        }
                    }
                }
            }

            // A failed request is ignored, so both buttons keep whatever visibility the layout
            // gives them.
            override fun onFailure(statusCode: Int, error_msg: String) {}
        })

    }

    override fun initData() {
        centerText?.text = resources.getString(R.string.heart_detail_title)
    }

    override fun initView() {
        tvHeartExplanation?.showUnderline()
        initChart()
        // Starts the request chain: summary first, then the chart once the summary succeeds.
        requestDate(date)
    }

    private fun initChart() {
        lcHeart?.apply {
            ChartCommonUtils.initLineChart(this, Content.heartChatAbnormal)
            // Draws the common limit lines at 45 and 85 on the heart chart.
            setLineChartLimitLineCommon(this, 45f, 85f)
        }
    }

    private fun requestDate(date: Date) {
        // The same getUsedTime conversion is repeated in the click listeners, so the detail pages
        // receive the same date string that was used for these requests.
        val usedTime = Utils.getUsedTime(this, date, isFromReport)
        getHeartData(usedTime)
    }

    /**
     * 获取心率图表数据
     */
    fun getHeartChartData(userId: String, deviceId: String, date: String) {

        val map: MutableMap<String, String> = HashMap()
        map[Content.userId] = userId
        map[Content.deviceId] = deviceId
        map[Content.date] = date

        MyOkHttp.get().postJsonD(
            BaseUrl.getEchartsHeart, map,
            object : MyGsonResponseHandler<HeartDataEchartsBean>() {
                override fun onSuccess(statusCode: Int, response: HeartDataEchartsBean) {
                    // Only code 0 counts as success and stores the bean before drawing; any other
                    // code, or a null bean, goes to errorOrNull, which ends by showing the chart's
                    // empty state.
                    response.handleResponse(
                        successCondition = { it.code == 0 },
                        success = {
                            this@DayReportHeartDataActivity.heartDataChartBean = response
                            showChartData()
                        },
                        errorOrNull = { bean, msg ->
                            bean?.msg ?: msg.let { ToastUtils.showShort(appContext, it) }
                            showChartNullData()
                        }
                    )
                }

                // A transport failure only shows a toast and leaves the chart as it was.
                override fun onFailure(statusCode: Int, error_msg: String) {
                    ToastUtils.showShort(appContext, error_msg)
                }
            })
    }

    /**
     * 展示图表数据
     */
    fun showChartData() {
        heartDataChartBean?.let {
            val yValList = ArrayList<ArrayList<Entry>>()
            val xVals = ArrayList<String>()

            val list5Minutes = ReportsListAddNullValueUtils.putHeartAndRespNullValue(it.heart5MinutesList)
            // Splits the points into separate series at every gap so the chart breaks the line
            // there, while each point's index stays its x position. Example: values 70, "-", 72,
            // 75 give the series [(0,70)] and [(2,72),(3,75)]. The first series is pushed when the
            // gap is reached, and the second is pushed at the last index.
            var yVals = ArrayList<Entry>()
            for (i in list5Minutes.indices) {
                // "-", empty and "0" all count as a missing reading.
                if (list5Minutes[i].heartVal2 == "-" || StringUtils.isEmpty(list5Minutes[i].heartVal2) || list5Minutes[i].heartVal2 == "0") {
                    if (yVals.size > 0) {
                        yValList.add(yVals)
                        yVals = ArrayList()
                    }
                } else {
                    // Any other value that is not numeric text makes toFloat throw
                    // NumberFormatException.
                    yVals.add(Entry(i.toFloat(), list5Minutes[i].heartVal2.toFloat()))
                    if (i == list5Minutes.size - 1) {
                        yValList.add(yVals)
                    }
                }
                // An x label is added for every index, gap or not, so xVals always has as many
                // entries as list5Minutes.
                val hHmmFormatFromYYYYMMddHHmmSS =
                    Utils.HHmmFormatFromYYYYMMddHHmmSS(list5Minutes[i].timePoint)
                xVals.add(hHmmFormatFromYYYYMMddHHmmSS)
            }
            // When every value is a gap, or the list is empty, one empty series is still passed so
            // the builder always gets a list with at least one entry.
            if (yValList.size == 0) {
                yValList.add(yVals)
            }

            // The y axis is capped at 115, and isWeek(false) selects the day layout.
            lineChartHeartDataBean =
                BreakLineChartDataBean.Builder(lcHeart).tittle("").setMaxYValue(115f).xVals(xVals)
                    .setyValsList(yValList as List<List<Entry>>).isWeek(false).build()
            lineChartHeartDataBean?.let { chartBean ->
                chartBean.showData()
                chartBean.showMarkerView(
                    this,
                    resources.getString(R.string.heart_data_mkv_title),
                    "",
                    "",
                    resources.getString(R.string.next_source_unit),
                    resources.getString(R.string.mkv_time_title)
                )

                showYAxisUnit(lcHeart, resources.getString(R.string.heart) + "(次/分)")
            }
        } ?: showChartNullData()
    }

    /**
     * 展示图表空数据提示
     */
    fun showChartNullData() {
        // Only blanks a chart that has already been built; it does nothing while
        // lineChartHeartDataBean is still null.
        lineChartHeartDataBean?.showNoData()
    }

    /**
     * 获取心率基本信息
     */
    private fun getHeartData(usedTime: String) {
        // The loading indicator is dismissed in both callbacks below, whatever the outcome.
        showLoding()
        val map: MutableMap<String, String> = HashMap()
        map[Content.userId] = userId2
        map[Content.AppId] = Content.APPID
        map[Content.date] = usedTime
        map[Content.deviceId] = deviceId2
        MyOkHttp.get().postJsonD(BaseUrl.getHeart, map, object :
            MyGsonResponseHandler<HeartBeatDataBean>() {
            override fun onSuccess(statusCode: Int, response: HeartBeatDataBean) {
                dismissLoding()
                // On code 0 the bean is stored and the views are filled, and only then is the
                // chart requested with the same usedTime; on an error code or a transport failure
                // the chart request is never made.
                response.handleResponse(
                    successCondition = { it.code == 0 },
                    success = {
                        heartBean = it
                        showHeartBasicData()
                        getHeartChartData(userId2, deviceId2, usedTime)
                    },
                    errorOrNull = { bean, msg ->
                        bean?.msg ?: msg.let { ToastUtils.showShort(appContext, it) }
                        showHeartBasicNullData()
                    })
            }

            override fun onFailure(statusCode: Int, error_msg: String) {
                dismissLoding()
                ToastUtils.showShort(appContext, error_msg)
            }
        })
    }

    fun showHeartBasicData() {
        // A response with null data falls through to showHeartBasicNullData.
        heartBean?.data?.let {

            // 展示心脏评分
            tvHeartScore.showHeartScore(
                it.heartScore,
                it.heartScoreContrast,
                it.heartScoreColor
            )

            tvHeartCompare01.setTextOrNull(it.hertProportion, "")

            // 展示心率均值
            tvHeartValue.showHeartAvg(it.heartRateAvg)

            // 展示当前心率基线
            tvHeartCurrentLevelValue.showHeartAvg(it.heartRateBase)

            // 展示长期心率基线
            tvHeartLongLevelRuleCount.showHeartAvg(it.heartRateBase30)

            // 展示心率均值状态label
            tvStatusLabel01.showHeartAvgLabel(
                it.heartRateAvgStatus,
                it.heartRateAvgDesc)

            // 展示五分钟异常发生次数
            tvArrhythmiaCount.showArrhythmiaCount(it.heartRuleCount, true)

            // 展示最高值
            tvHeartMaximumValue.showHeartMaximumOrtMinimalValue(it.heartMax)

            // 展示最低值
            tvHeartMinimalValue.showHeartMaximumOrtMinimalValue(it.heartMin)

            // An empty fcFlag leaves the view's existing text in place rather than clearing it.
            if (!it.fcFlag.isNullOrEmpty()) {
                tvFcFlag.text = it.fcFlag
            }
            tvFcFlag2.setTextOrNull(it.heartRateBaseStatusDesc)
            tvFcFlag3.setTextOrNull(it.drinkStatus)

            // Each flag is drawn red (#ff746c) when its colour field is "1"; any other value,
            // including null, uses COLOR_333333.
            tvFcFlag.setTextColor(if (it.fcFlagColor == "1") Color.parseColor("#ff746c") else resources.getColor(R.color.COLOR_333333))
            tvFcFlag2.setTextColor(if (it.heartRateBaseStatusDescColor == "1") Color.parseColor("#ff746c") else resources.getColor(R.color.COLOR_333333))
            tvFcFlag3.setTextColor(if (it.drinkStatusColor == "1") Color.parseColor("#ff746c") else resources.getColor(R.color.COLOR_333333))

            // 展示心动过速
            tvTachycardiaValue.showHeartTachycardiaOrBradycardiaValue(
                it.heartFastCount,
                true
            )

            // 展示心动过缓
            tvBradycardiaValue.showHeartTachycardiaOrBradycardiaValue(
                it.heartSlowCount,
                true
            )

            // 展示健康建议
            tvHealthAdviceContent.setTextOrNull(it.suCardiacSuggest, resources.getString(R.string.none_health_point_title_hint))
        } ?: let {
            showHeartBasicNullData()
        }
    }

    /**
     * Blanks the score and count views, but leaves the two baseline views, tvFcFlag2, tvFcFlag3
     * and the health advice as they are.
     */
    fun showHeartBasicNullData() {
        // 展示心脏评分为空
        tvHeartScore.showNull("")

        tvHeartCompare01.showNull("")

        // 展示心率均值为空
        tvHeartValue.showNull()

        // The status label is hidden rather than emptied.
        tvStatusLabel01?.visibility = View.GONE

        // 展示五分钟异常发生次数为空
        tvArrhythmiaCount.showNull()

        // 展示最高值为空
        tvHeartMaximumValue.showNull()

        // 展示最低值为空
        tvHeartMinimalValue.showNull()

        // 展示心动过速为空
        tvTachycardiaValue.showNull()

        // 展示心动过缓为空
        tvBradycardiaValue.showNull()

        tvFcFlag.showNull()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Adds status-bar spacing to the toolbar on top of the base class's immersion setup.
        mImmersionBar.titleBar(toolbar).init()
    }

    override fun setListener() {
        back?.setOnClickListener { finish() }
        // The scatter and density pages receive the same user, device and date string extras.
        tvHeartScatter?.setOnClickListener {
            val intent = Intent(this, DetailHeartSDActivity::class.java)
            intent.putExtra(Content.userId, userId2)
            intent.putExtra(Content.deviceId, deviceId2)
            intent.putExtra(Content.date, Utils.getUsedTime(this, date, isFromReport))
            startActivity(intent)
        }

        tvHeartDensity?.setOnClickListener {
            val intent = Intent(this, DetailHeartPSDActivity::class.java)
            intent.putExtra(Content.userId, userId2)
            intent.putExtra(Content.deviceId, deviceId2)
            intent.putExtra(Content.date, Utils.getUsedTime(this, date, isFromReport))
            startActivity(intent)
        }

        // All three count views open the same 5-minute abnormal list for this user, device and
        // date.
        tvArrhythmiaCount?.setOnClickListener { startBigDataAnalysisPage() }
        tvTachycardiaValue?.setOnClickListener { startBigDataAnalysisPage() }
        tvBradycardiaValue?.setOnClickListener { startBigDataAnalysisPage() }

        llHeartAvgRely?.setOnClickListener {
            // The tip only appears once a summary with a non-null heartRateAvg has loaded, and the
            // value is passed under the key "unCardiacAverage".
            heartBean?.data?.heartRateAvg?.let {
                tipsHelp.showTips(TipsType.HEART_AVG, listOf("unCardiacAverage" to it))
            }
        }

        tvHeartExplanation?.setOnClickListener {
            // Opens the shared explanation page for the Heart topic for the current user.
            startExplanationPage(
                userId = userId2,
                explanation = Heart
            )
        }
    }

    /**
     * 跳转大数据分析页面，检测页
     */
    private fun startBigDataAnalysisPage() {
        // Passes the same three extras as the scatter and density pages, with the date recomputed
        // through getUsedTime.
        val intent = Intent(this, NewAbnormalFiveMinuteListActivity::class.java)
        intent.putExtra(Content.userId, userId2)
        intent.putExtra(Content.deviceId, deviceId2)
        intent.putExtra(Content.date, Utils.getUsedTime(this, date, isFromReport))
        startActivity(intent)
    }
}
