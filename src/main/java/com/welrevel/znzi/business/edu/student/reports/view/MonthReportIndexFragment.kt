/*
 * Shows a student's monthly sleep report: eight charts plus summary text views, all filled from
 * one ManyDaysReportData. Each chart has its own mutable lists, made with registerChartData. The
 * same list objects go to a chart builder and to a converter extension. generateChartData fills
 * the lists through the converters, and drawChart then renders through the builders. The builders
 * see that data only because both sides hold the same list instances. The user id and report date
 * come from the fragment arguments written by newInstance. Every view lookup uses view!!, so these
 * overrides need a live view.
 */
package com.welrevel.znzi.business.edu.student.reports.view

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.model.GradientColor
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.edu.student.reports.bean.ChartEntity
import com.welrevel.znzi.business.edu.student.reports.bean.ManyDaysReportData
import com.welrevel.znzi.business.edu.util.formatMinuteData
import com.welrevel.znzi.business.edu.util.formatNormalData
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils
import com.welrevel.znzi.utils.chartUtils.CombinedChartDataBean
import com.welrevel.znzi.utils.chartUtils.processor.MultiLineChartProcessor
import com.welrevel.znzi.utils.chartUtils.view.MyRoundBarChart
import com.welrevel.znzi.utils.charthelp.ChartViewUtil
import com.welrevel.znzi.utils.charthelp.processor.MinuteValueProcessor
import com.welrevel.znzi.utils.charthelp.processor.TimestampValueProcessor
import com.welrevel.znzi.utils.charthelp.toBarChartDataForSingle
import com.welrevel.znzi.utils.charthelp.toCombinedChartDataForSingleBarAndLine
import com.welrevel.znzi.utils.charthelp.toLineChartDataForDouble
import com.welrevel.znzi.utils.ktx.ResourceCompat
import com.welrevel.znzi.utils.ktx.initial
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.view.UILoaderLayout

/**
 * 学生端月报首页Fragment
 */
class MonthReportIndexFragment : BaseManyDaysReportFragment() {
    /**
     * 睡眠时长数据
     */
    private val yAxisSleepTimeCostBarData = mutableListOf<BarEntry>().registerChartData()
    /**
     * Line-layer data for the sleep-duration combined chart. It is filled in generateChartData by
     * the same converter call that fills the bar list above.
     */
    private val yAxisSleepTimeCostLineData = mutableListOf<List<Entry>>().registerChartData()
    /**
     * One set of x labels, used by both the bar and the line layer of the sleep-duration chart.
     */
    private val xAxisSleepTimeCostData = mutableListOf<String>().registerChartData()
    /**
     * Passed to barColors of the sleep-duration builder. It is filled by the same converter call
     * as the bar entries.
     */
    private val gradientColorBySleepTimeCost = mutableListOf<GradientColor>().registerChartData()
    /**
     * Built on first access for each view and dropped with that view, so it is bound to the chart
     * of the current view. view!! throws if this is read before onCreateView or after the view is
     * destroyed. viewScoped skips locking, so read it only from the main thread.
     */
    private val chartGenerateBySleepTimeCost: CombinedChartDataBean by viewScoped {
        // Among the combined charts, only this builder sets yValType("0"). The others leave it at
        // the builder's default.
        CombinedChartDataBean.Builder(
            view!!.findViewById(
                R.id.chartSleepTimeCost
            )
        ).tittle("")
            .yVals(yAxisSleepTimeCostBarData)
            .xVals(xAxisSleepTimeCostData)
            .lineData(yAxisSleepTimeCostLineData)
            .yValType("0")
            .barColors(gradientColorBySleepTimeCost)
            .build()
    }

    /**
     * 入睡时间数据
     */
    private val yAxisSleepBedTimeData = mutableListOf<List<Entry>>().registerChartData()
    /**
     * Second line series. It shares its x labels with the bed-time series above.
     */
    private val yAxisSleepFallTimeData = mutableListOf<List<Entry>>().registerChartData()
    /**
     * Both series of the bed-time / fall-asleep line chart index into these labels.
     */
    private val xAxisSleepBedAndFallTimeData = mutableListOf<String>().registerChartData()
    /**
     * The order of the series in setYAxisValues matches the order in setLineColors and
     * setLineDesc: first bed time with COLOR_73D513, then fall-asleep time with COLOR_6cadff. The
     * marker in drawChart repeats the same two labels in the same order. Reordering one of these
     * without the others pairs a line with the wrong color or caption.
     */
    private val chartGenerateBySleepFallTime: MultiLineChartProcessor by viewScoped {
        MultiLineChartProcessor.Builder(
            view!!.findViewById(
                R.id.chartSleepFallTime
            )
        ).setYAxisValues(yAxisSleepBedTimeData, yAxisSleepFallTimeData)
            .setXVals(xAxisSleepBedAndFallTimeData)
            .setLineColors(
                ContextCompat.getColor(ResourceCompat.appContext, R.color.COLOR_73D513),
                ContextCompat.getColor(ResourceCompat.appContext, R.color.COLOR_6cadff)
            )
            .setLineDesc(
                ResourceCompat.resources.getString(R.string.on_bed_time),
                ResourceCompat.resources.getString(R.string.go_sleep_date_title)
            )
            .setDrawCircleHole(false)
            .setLineStyle(LineDataSet.Mode.CUBIC_BEZIER).build()
    }

    /**
     * 入睡用时数据
     */
    private val yAxisSleepFallCostBarData = mutableListOf<BarEntry>().registerChartData()
    /**
     * Line-layer data for the time-to-fall-asleep chart. It is filled together with the bar list
     * by one converter call.
     */
    private val yAxisSleepFallCostLineData = mutableListOf<List<Entry>>().registerChartData()
    /**
     * X labels shared by the bar and line layers of the time-to-fall-asleep chart.
     */
    private val xAxisSleepFallCostData = mutableListOf<String>().registerChartData()
    /**
     * Bar colors for the time-to-fall-asleep chart, filled by the converter in generateChartData.
     */
    private val gradientColorBySleepFallCost = mutableListOf<GradientColor>().registerChartData()

    /**
     * Unlike the sleep-duration builder, this one sets no yValType and no line color or style.
     */
    private val chartGenerateBySleepFallCost: CombinedChartDataBean by viewScoped {

        // The chart id must be the same one given to initCombinedChart and showYAxisUnit.
        CombinedChartDataBean.Builder(view!!.findViewById(R.id.chartSleepFallCost))
            .tittle("")
            .yVals(yAxisSleepFallCostBarData)
            .xVals(xAxisSleepFallCostData)
            .lineData(yAxisSleepFallCostLineData)
            .barColors(gradientColorBySleepFallCost)
            .build()
    }

    /**
     * 赖床用时数据
     */
    private val yAxisLaiBedFallCostBarData = mutableListOf<BarEntry>().registerChartData()
    /**
     * Line-layer data for the lying-in-bed chart, filled from laiBedList.
     */
    private val yAxisLaiBedFallCostLineData = mutableListOf<List<Entry>>().registerChartData()
    /**
     * X labels for the lying-in-bed chart, shared by both layers.
     */
    private val xAxisLaiBedFallCostData = mutableListOf<String>().registerChartData()
    /**
     * Bar colors for the lying-in-bed chart.
     */
    private val gradientColorByLaiBedFallCost = mutableListOf<GradientColor>().registerChartData()

    /**
     * The builder setup matches the time-to-fall-asleep chart. The two charts also share the
     * Content.barChartGoSleepLength tag in initialChart.
     */
    private val chartGenerateByLaiBedFallCost: CombinedChartDataBean by viewScoped {
        // Same builder chain as the fall-asleep-duration chart, differing only in the chart id and
        // the lists.
        CombinedChartDataBean.Builder(view!!.findViewById(R.id.chartLaiBedFallCost))
            .tittle("")
            .yVals(yAxisLaiBedFallCostBarData)
            .xVals(xAxisLaiBedFallCostData)
            .lineData(yAxisLaiBedFallCostLineData)
            .barColors(gradientColorByLaiBedFallCost)
            .build()
    }

    /**
     * 清醒次数和时长数据
     */
    private val yAxisSleepWakeUpCountAndTimeBarData = mutableListOf<BarEntry>().registerChartData()
    /**
     * Line-layer data for the wake-up chart. The converter fills it through the third selector
     * passed in generateChartData.
     */
    private val yAxisSleepWakeUpCountAndTimeLineData = mutableListOf<List<Entry>>().registerChartData()
    /**
     * X labels shared by the bar and line layers of the wake-up chart.
     */
    private val xAxisSleepWakeUpCountAndTimeData = mutableListOf<String>().registerChartData()
    /**
     * Bar colors for the wake-up chart. The converter reads them through the val1Color selector.
     */
    private val gradientColorBySleepWakeUpCountAndTime = mutableListOf<GradientColor>().registerChartData()

    /**
     * This is the only combined chart with setMultipleYAxis(true), an explicit line color and a
     * cubic line. It shows two measures, so drawChart gives its y axes two units.
     */
    private val chartGenerateBySleepWakeUpCountAndTime: CombinedChartDataBean by viewScoped {
        // The chart id must match the one passed to initCombinedChart and to showYAxisUnit in
        // drawChart.
        CombinedChartDataBean.Builder(view!!.findViewById(R.id.chartSleepWakeUpCountAndTime))
            .tittle("")
            .yVals(yAxisSleepWakeUpCountAndTimeBarData)
            .xVals(xAxisSleepWakeUpCountAndTimeData)
            .lineData(yAxisSleepWakeUpCountAndTimeLineData)
            .barColors(gradientColorBySleepWakeUpCountAndTime)
            .lineColor(ContextCompat.getColor(ResourceCompat.appContext, R.color.COLOR_FF9c6c))
            .lineStyle(LineDataSet.Mode.CUBIC_BEZIER)
            .setMultipleYAxis(true)
            .build()
    }

    /**
     * 体动数据
     */
    private val yAxisBodyMovementData = mutableListOf<BarEntry>().registerChartData()
    /**
     * X labels for the body-movement bar chart.
     */
    private val xAxisBodyMovementData = mutableListOf<String>().registerChartData()
    /**
     * Bar colors for the body-movement chart.
     */
    private val gradientColorByBodyMovement = mutableListOf<GradientColor>().registerChartData()

    /**
     * Only this bar builder sets type(Content.bodyValueChart). The same constant is passed to
     * initBarChart and to the marker in drawChart, so all three calls use one tag.
     */
    private val chartGenerateByBodyMovement: BarChartDataBean by viewScoped {
        // Uses the explicit MyRoundBarChart type argument, because the builder needs that chart
        // type.
        BarChartDataBean.Builder(view!!.findViewById<MyRoundBarChart>(R.id.chartBodyMovement))
            .tittle("")
            .yVals(yAxisBodyMovementData)
            .xVals(xAxisBodyMovementData)
            .barColors(gradientColorByBodyMovement)
            .type(Content.bodyValueChart)
            .build()
    }

    /**
     * 基准心率数据
     */
    private val yAxisBaseHeartRateData = mutableListOf<BarEntry>().registerChartData()
    /**
     * X labels for the base-heart-rate bar chart.
     */
    private val xAxisBaseHeartRateData = mutableListOf<String>().registerChartData()
    /**
     * Bar colors for the base-heart-rate chart.
     */
    private val gradientColorByBaseHeartRate = mutableListOf<GradientColor>().registerChartData()
    /**
     * A plain bar builder with no type tag. Its unit, "次/分", is added later in drawChart.
     */
    private val chartGenerateByBaseHeartRate: BarChartDataBean by viewScoped {
        // Looks up chartBaseHeartRate, the same view later given the y-axis unit.
        BarChartDataBean.Builder(
            view!!.findViewById<MyRoundBarChart>(
                R.id.chartBaseHeartRate
            )
        )
            .tittle("")
            .yVals(yAxisBaseHeartRateData)
            .xVals(xAxisBaseHeartRateData)
            .barColors(gradientColorByBaseHeartRate)
            .build()
    }

    /**
     * 平均呼吸率数据
     */
    private val yAxisAvgRespRateData = mutableListOf<BarEntry>().registerChartData()   //平均呼吸率图表y轴
    /**
     * X labels for the average-breathing-rate bar chart.
     */
    private val xAxisAvgRespRateData = mutableListOf<String>().registerChartData()   //平均呼吸率图表x轴
    /**
     * Bar colors for the average-breathing-rate chart.
     */
    private val gradientColorByAvgRespRate = mutableListOf<GradientColor>().registerChartData()   //平均呼吸率填充颜色

    /**
     * Same shape as the base-heart-rate builder. It also gets the unit "次/分" in drawChart.
     */
    private val chartGenerateByAvgRespRate: BarChartDataBean by viewScoped {
        // Looks up chartAvgRespRate, the same view given initBarChart's breathing-rate tag.
        BarChartDataBean.Builder(view!!.findViewById<MyRoundBarChart>(R.id.chartAvgRespRate))
            .tittle("")
            .yVals(yAxisAvgRespRateData)
            .xVals(xAxisAvgRespRateData)
            .barColors(gradientColorByAvgRespRate)
            .build()
    }

    /**
     * Created on first use. It is passed only to the marker of the bed-time / fall-asleep line
     * chart.
     */
    private val timestampValueProcessor by lazy {
        TimestampValueProcessor()
    }

    /**
     * Created on first use. It is passed only to the combined marker of the wake-up chart.
     */
    private val minuteValueProcessor by lazy {
        MinuteValueProcessor()
    }

    /**
     * Factory that stores the report parameters in the fragment arguments. This way getUserId and
     * getReportDate can read them back later.
     */
    companion object {
        /**
         * 创建MonthReportIndexFragment实例
         */
        fun newInstance(userId: String, date: String): MonthReportIndexFragment {
            // Built with the no-argument constructor. All inputs go through the Bundle below.
            val fragment = MonthReportIndexFragment()
            val bundle = Bundle().apply {
                // Key Content.userId is the one getUserId reads back.
                putString(Content.userId, userId)
                // Key Content.date is the one getReportDate reads back.
                putString(Content.date, date)
            }
            // Set on a fragment that is not yet attached, before it is shown.
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getUserId(): String {
        // Returns "" if there are no arguments or no stored value. Callers therefore get an empty
        // string, never null.
        return arguments?.getString(Content.userId, "") ?: ""
    }

    override fun getReportDate(): String {
        // Returns "" if the fragment was made without newInstance.
        return arguments?.getString(Content.date, "") ?: ""
    }

    override fun getUILoader(): UILoaderLayout {
        // view!! throws if this is called before the view exists or after it is destroyed.
        return view!!.findViewById(R.id.uiLoader)
    }

    /**
     * The element type is nullable because findViewById gives null for an id missing from the
     * layout. The array lists the same eight chart ids the builders use.
     */
    override fun getChartView(): Array<Chart<*>?> {
        // The eight ids here are the same ones the builders and initialChart use.
        return arrayOf(
            view!!.findViewById<CombinedChart>(R.id.chartSleepTimeCost),
            view!!.findViewById<LineChart>(R.id.chartSleepFallTime),
            view!!.findViewById<CombinedChart>(R.id.chartSleepFallCost),
            view!!.findViewById<CombinedChart>(R.id.chartLaiBedFallCost),
            view!!.findViewById<CombinedChart>(R.id.chartSleepWakeUpCountAndTime),
            view!!.findViewById<MyRoundBarChart>(R.id.chartBodyMovement),
            view!!.findViewById<MyRoundBarChart>(R.id.chartBaseHeartRate),
            view!!.findViewById<MyRoundBarChart>(R.id.chartAvgRespRate)
        )
    }

    /**
     * Runs the base setup first, then configures the refresh layout of this page.
     */
    override fun initView() {
        super.initView()
        // Runs after super.initView, so the base setup is already done.
        initRefreshLayout()
    }

    /**
     * Applies the project's initial extension to the layout's SmartRefreshLayout with two false
     * flags.
     */
    private fun initRefreshLayout() {
        val refreshLayout =
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Both flags are passed as false. The extension's effect is not visible here.
        refreshLayout.initial(false, false)
    }

    /**
     * Sets up each chart view with a tag. These tags are Content constants or literals such as
     * "sleepBedAndFallTimeChart" and "sleepWakeUpCountAndTime". Some tags come back in drawChart,
     * for example Content.sleepTimeChart and Content.bodyValueChart, and the wake-up tag also goes
     * to its converter.
     */
    override fun initialChart() {
        ChartCommonUtils.initCombinedChart(
            view!!.findViewById(R.id.chartSleepTimeCost),
            Content.sleepTimeChart
        )

        // Only chartSleepFallTime is a LineChart, so only it goes through initLineChart.
        ChartCommonUtils.initLineChart(
            view!!.findViewById(R.id.chartSleepFallTime),
            "sleepBedAndFallTimeChart"
        )
        // Shares the Content.barChartGoSleepLength tag with the lying-in-bed chart below.
        ChartCommonUtils.initCombinedChart(
            view!!.findViewById(R.id.chartSleepFallCost),
            Content.barChartGoSleepLength
        )
        // The lying-in-bed chart reuses the tag of the time-to-fall-asleep chart.
        ChartCommonUtils.initCombinedChart(
            view!!.findViewById(R.id.chartLaiBedFallCost),
            Content.barChartGoSleepLength
        )
        // The same literal tag is passed to this chart's converter in generateChartData.
        ChartCommonUtils.initCombinedChart(
            view!!.findViewById(R.id.chartSleepWakeUpCountAndTime),
            "sleepWakeUpCountAndTime"
        )
        // Same tag the body-movement builder sets with type().
        ChartCommonUtils.initBarChart(view!!.findViewById<MyRoundBarChart>(R.id.chartBodyMovement), Content.bodyValueChart)
        // Base-heart-rate chart, set up with the barChartHeartFrequencyAvg tag.
        ChartCommonUtils.initBarChart(
            view!!.findViewById<MyRoundBarChart>(R.id.chartBaseHeartRate),
            Content.barChartHeartFrequencyAvg
        )
        // Average-breathing-rate chart, set up with the barChartBreathFrequencyAvg tag.
        ChartCommonUtils.initBarChart(
            view!!.findViewById<MyRoundBarChart>(R.id.chartAvgRespRate),
            Content.barChartBreathFrequencyAvg
        )
    }

    /**
     * Takes a nullable report and reads every field with ?., so a null report sends nulls to the
     * formatters. Each lookup is typed TextView? and wrapped in ?.let, so a text view missing from
     * the layout is skipped.
     */
    override fun showNormalData(manyDaysReportData: ManyDaysReportData?) {
        // A missing title view is skipped through ?.let.
        view!!.findViewById<TextView?>(R.id.tvSleepAnalysisTitle)?.let { textView ->
            val reportDateLimit = manyDaysReportData?.reportDateLimit
            // The base title is always shown. The date range is appended only when present.
            val temp = ResourceCompat.resources.getString(R.string.sleep_analysis_title)
            // Example: if reportDateLimit is "A", the text is the title, a space, then "A". If it
            // is null, "" or blank, only the title is shown.
            textView.text = if (reportDateLimit.isNullOrBlank()) {
                temp
            } else {
                "$temp $reportDateLimit"
            }
        }
        // Average sleep duration in minutes, formatted with its color tag.
        view!!.findViewById<TextView?>(R.id.tvSleepTimeCostAvg)?.let { textView ->
            textView.formatMinuteData(
                manyDaysReportData?.sleepTime, colorTag = manyDaysReportData?.sleepTimeColor
            )
        }
        // Average time to fall asleep in minutes, with its color tag.
        view!!.findViewById<TextView?>(R.id.tvSleepFallCostAvg)?.let { textView ->
            textView.formatMinuteData(
                manyDaysReportData?.inSleepTime, colorTag = manyDaysReportData?.inSleepTimeColor
            )
        }
        // Wake-up count: uses formatNormalData with the next_unit string as unit, not the minute
        // formatter.
        view!!.findViewById<TextView?>(R.id.tvSleepWakeUpCountAvg)?.let { textView ->
            textView.formatNormalData(
                manyDaysReportData?.awakeningCount,
                unit = ResourceCompat.resources.getString(R.string.next_unit),
                colorTag = manyDaysReportData?.awakeningCountColor

            )
        }
        // Body movement is passed without unit or color tag, so both take the formatter defaults.
        view!!.findViewById<TextView?>(R.id.tvBodyMovementAvg)?.let { textView ->
            textView.formatNormalData(
                manyDaysReportData?.bodyMovement
            )
        }
        // The "last*" fields fill the contrast views, mirroring the average views above.
        view!!.findViewById<TextView?>(R.id.tvSleepTimeCostContrast)?.let { textView ->
            textView.formatMinuteData(
                manyDaysReportData?.lastSleepTime,
                colorTag = manyDaysReportData?.lastSleepTimeColor
            )
        }
        // Contrast value for time to fall asleep, from lastInSleepTime.
        view!!.findViewById<TextView?>(R.id.tvSleepFallCostContrast)?.let { textView ->
            textView.formatMinuteData(
                manyDaysReportData?.lastInSleepTime,
                colorTag = manyDaysReportData?.lastInSleepTimeColor
            )
        }
        // Contrast wake-up count, with the same unit as the average count.
        view!!.findViewById<TextView?>(R.id.tvSleepWakeUpCountContrast)?.let { textView ->
            textView.formatNormalData(
                manyDaysReportData?.lastAwakeningCount,
                unit = ResourceCompat.resources.getString(R.string.next_unit),
                colorTag = manyDaysReportData?.lastAwakeningCountColor
            )
        }
        // Contrast body movement, again without unit or color tag.
        view!!.findViewById<TextView?>(R.id.tvBodyMovementContrast)?.let { textView ->
            textView.formatNormalData(
                manyDaysReportData?.lastBodyMovement
            )
        }
        // setTextOrNull gets the raw description, which may be null when the report or the field
        // is missing.
        view!!.findViewById<TextView?>(R.id.tvSleepTimeCostDesc)?.let { textView ->
            textView.setTextOrNull(manyDaysReportData?.sleepTimeDesc)
        }
        // Description for the bed-time chart, taken from goToBedTimeDesc.
        view!!.findViewById<TextView?>(R.id.tvSleepFallTimeDesc)?.let { textView ->
            textView.setTextOrNull(manyDaysReportData?.goToBedTimeDesc)
        }
        // Description for time to fall asleep.
        view!!.findViewById<TextView?>(R.id.tvSleepFallCostDesc)?.let { textView ->
            textView.setTextOrNull(manyDaysReportData?.inSleepTimeDesc)
        }
        // Description for the wake-up chart, taken from awakeningCountDesc.
        view!!.findViewById<TextView?>(R.id.tvSleepWakeUpCountAndTimeDesc)?.let { textView ->
            textView.setTextOrNull(manyDaysReportData?.awakeningCountDesc)
        }
    }

    /**
     * Takes a non-null report. Each converter receives the very list instances held by the
     * builders, so the builders see whatever the converters write into them.
     */
    override fun generateChartData(manyDaysReportData: ManyDaysReportData) {
        // The trailing comma ends the argument list. The remaining parameters take the function's
        // defaults.
        manyDaysReportData.sleepTimeList.toCombinedChartDataForSingleBarAndLine(
            yAxisSleepTimeCostBarData,
            yAxisSleepTimeCostLineData,
            xAxisSleepTimeCostData,
            gradientColorBySleepTimeCost,
        )

        // Fills both series and their shared labels. It passes true and the current user id to the
        // converter.
        manyDaysReportData.goToBedTimeList.toLineChartDataForDouble(
            yAxisSleepBedTimeData,
            yAxisSleepFallTimeData,
            xAxisSleepBedAndFallTimeData,
            true,
            getUserId()
        )

        // Fills the time-to-fall-asleep lists from sleepInList.
        manyDaysReportData.sleepInList.toCombinedChartDataForSingleBarAndLine(
            yAxisSleepFallCostBarData,
            yAxisSleepFallCostLineData,
            xAxisSleepFallCostData,
            gradientColorBySleepFallCost,
        )
        // Fills the lying-in-bed lists from laiBedList.
        manyDaysReportData.laiBedList.toCombinedChartDataForSingleBarAndLine(
            yAxisLaiBedFallCostBarData,
            yAxisLaiBedFallCostLineData,
            xAxisLaiBedFallCostData,
            gradientColorByLaiBedFallCost,
        )

        // This is the only combined conversion with a tag and selectors. The selectors pick val1,
        // val1Color and val2 from each ChartEntity, so both measures of the two-axis chart can be
        // drawn. The other combined charts leave these to the defaults.
        manyDaysReportData.awakeningList.toCombinedChartDataForSingleBarAndLine(
            yAxisSleepWakeUpCountAndTimeBarData,
            yAxisSleepWakeUpCountAndTimeLineData,
            xAxisSleepWakeUpCountAndTimeData,
            gradientColorBySleepWakeUpCountAndTime,
            "sleepWakeUpCountAndTime",
            { value: ChartEntity -> value.val1 },
            { value: ChartEntity -> value.val1Color },
            { value: ChartEntity -> value.val2 }
        )
        // A bar-only conversion: it fills entries, labels and colors, with no line list.
        manyDaysReportData.bodyMovementList.toBarChartDataForSingle(
            yAxisBodyMovementData,
            xAxisBodyMovementData,
            gradientColorByBodyMovement,
        )
        // Fills the base-heart-rate lists from heartRateBaseList.
        manyDaysReportData.heartRateBaseList.toBarChartDataForSingle(
            yAxisBaseHeartRateData,
            xAxisBaseHeartRateData,
            gradientColorByBaseHeartRate
        )
        // Fills the average-breathing-rate lists from breatheAvgList.
        manyDaysReportData.breatheAvgList.toBarChartDataForSingle(
            yAxisAvgRespRateData,
            xAxisAvgRespRateData,
            gradientColorByAvgRespRate
        )
    }

    /**
     * For each chart, it renders the data, attaches a marker and usually sets a y-axis unit.
     * Reading each builder property here may build it against the current view. The output
     * reflects whatever the lists held when generateChartData last ran.
     */
    override fun drawChart() {
        // Shows the sleep-duration data, then its marker.
        chartGenerateBySleepTimeCost.showData()
        // mActivity is cast to Context, and the cast throws if it is null or not a Context.
        chartGenerateBySleepTimeCost.showMarkerView(
            mActivity as Context,
            ResourceCompat.resources.getString(R.string.time_),
            ResourceCompat.resources.getString(R.string.hint_p_colon_time_length),
            "",
            Content.sleepTimeChart,
            false
        )
        // The tag passed here is the chart's caption. The unit is minutes.
        ChartViewUtil.showYAxisUnit(
            view!!.findViewById<CombinedChart>(R.id.chartSleepTimeCost),
            "分钟",
            tag = "睡眠时长"
        )
        // The multi-line processor uses showChart, not showData.
        chartGenerateBySleepFallTime.showChart()
        // The marker captions are spread from an array, in the same order as the series.
        chartGenerateBySleepFallTime.showMarkerView(
            mActivity as Context,
            timestampValueProcessor,
            "明细",
            "",
            "",
            *arrayOf(
                ResourceCompat.resources.getString(R.string.on_bed_time),
                ResourceCompat.resources.getString(R.string.go_sleep_date_title)
            )
        )
        // Shows the time-to-fall-asleep data, then its marker.
        chartGenerateBySleepFallCost.showData()
        // This marker gets minute_unit as its unit, where the sleep-duration marker above gets "".
        chartGenerateBySleepFallCost.showMarkerView(
            mActivity as Context,
            ResourceCompat.resources.getString(R.string.go_sleep_time_title),
            ResourceCompat.resources.getString(R.string.hint_p_colon_time_length),
            ResourceCompat.resources.getString(R.string.minute_unit),
            "",
            false
        )
        ChartViewUtil.showYAxisUnit(
            view!!.findViewById<CombinedChart>(R.id.chartSleepFallCost),
            "分钟",
            tag = "入睡时长"
        )
        // Shows the lying-in-bed data. The marker and unit follow the time-to-fall-asleep chart.
        chartGenerateByLaiBedFallCost.showData()
        chartGenerateByLaiBedFallCost.showMarkerView(
            mActivity as Context,
            "赖床时长",
            ResourceCompat.resources.getString(R.string.hint_p_colon_time_length),
            ResourceCompat.resources.getString(R.string.minute_unit),
            "",
            false
        )
        ChartViewUtil.showYAxisUnit(
            view!!.findViewById<CombinedChart>(R.id.chartLaiBedFallCost),
            "分钟",
            tag = "赖床时长"
        )
        // Shows the wake-up data, then uses the combined marker, which formats through the minute
        // processor.
        chartGenerateBySleepWakeUpCountAndTime.showData()
        // Units and captions are given in pairs: minutes for wake-up duration, next_unit for
        // wake-up count.
        chartGenerateBySleepWakeUpCountAndTime.showCombinedMarkerView(
            mActivity as Context,
            minuteValueProcessor,
            null,
            "详情",
            "",
            ResourceCompat.resources.getString(R.string.minute_unit),
            ResourceCompat.resources.getString(R.string.next_unit),
            "清醒时长",
            "清醒次数"
        )
        // Gives two units, "分钟" and "次", to match the chart built with setMultipleYAxis(true).
        ChartViewUtil.showYAxisUnit(
            view!!.findViewById<CombinedChart>(R.id.chartSleepWakeUpCountAndTime),
            "分钟",
            "次",
            "清醒次数和时长"
        )
        // The body-movement chart gets a marker but no y-axis unit.
        chartGenerateByBodyMovement.showData()
        chartGenerateByBodyMovement.showMarkerView(
            mActivity as Context,
            ResourceCompat.resources.getString(R.string.body_data_prefix_mkv_title),
            "",
            "",
            Content.bodyValueChart,
            false
        )
        // Shows base heart rate, with its marker unit matching the axis unit below.
        chartGenerateByBaseHeartRate.showData()
        chartGenerateByBaseHeartRate.showMarkerView(
            mActivity as Context,
            "基准心率",
            ResourceCompat.resources.getString(R.string.hint_p_colon_count),
            "次/分",
            "",
            false
        )
        ChartViewUtil.showYAxisUnit(
            view!!.findViewById<MyRoundBarChart>(R.id.chartBaseHeartRate),
            "次/分"
        )
        // Shows average breathing rate, using the same unit as base heart rate.
        chartGenerateByAvgRespRate.showData()
        chartGenerateByAvgRespRate.showMarkerView(
            mActivity as Context,
            ResourceCompat.resources.getString(R.string.breath_level_avg),
            ResourceCompat.resources.getString(R.string.hint_p_colon_count),
            "次/分",
            "",
            false
        )
        ChartViewUtil.showYAxisUnit(
            view!!.findViewById<MyRoundBarChart>(R.id.chartAvgRespRate),
            "次/分"
        )
    }

    /**
     * Sends every builder the same empty-state call the base class asks for. The multi-line
     * processor uses showEmptyChart, and the other seven use showNoData.
     */
    override fun drawEmptyChart() {
        chartGenerateBySleepTimeCost.showNoData()
        chartGenerateBySleepFallTime.showEmptyChart()
        chartGenerateBySleepFallCost.showNoData()
        chartGenerateByLaiBedFallCost.showNoData()
        chartGenerateBySleepWakeUpCountAndTime.showNoData()
        chartGenerateByBodyMovement.showNoData()
        chartGenerateByBaseHeartRate.showNoData()
        chartGenerateByAvgRespRate.showNoData()
    }

    /**
     * The layout must contain every id looked up in this class.
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_month_report_index_student
    }

    /**
     * The page type passed to the base class, here "month".
     */
    override fun getPageType(): String {
        return "month"
    }
}
