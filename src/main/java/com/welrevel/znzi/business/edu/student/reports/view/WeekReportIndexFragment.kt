/*
 * Shows a weekly sleep report for one user as summary text and eight charts, filling the hooks
 * that BaseManyDaysReportFragment calls. newInstance stores the user id and date in the arguments,
 * and getUserId and getReportDate read them back. For each chart, generateChartData passes the
 * chart's lists to ChartDataTransformer. A view-scoped builder holding the same list objects then
 * renders them in drawChart. drawEmptyChart clears every chart instead, and all view lookups go
 * through requireView, so every hook needs a live view.
 */
package com.welrevel.znzi.business.edu.student.reports.view

import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.model.GradientColor
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welrevel.znzi.R
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.business.edu.student.reports.bean.ManyDaysReportData
import com.welrevel.znzi.business.edu.util.formatMinuteData
import com.welrevel.znzi.business.edu.util.formatNormalData
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils
import com.welrevel.znzi.utils.chartUtils.CombinedChartDataBean
import com.welrevel.znzi.utils.chartUtils.processor.MultiLineChartProcessor
import com.welrevel.znzi.utils.charthelp.ChartDataTransformer
import com.welrevel.znzi.utils.charthelp.ChartViewUtil
import com.welrevel.znzi.utils.charthelp.processor.MinuteValueProcessor
import com.welrevel.znzi.utils.charthelp.processor.TimestampValueProcessor
import com.welrevel.znzi.utils.ktx.getAppContext
import com.welrevel.znzi.utils.ktx.initial
import com.welrevel.znzi.utils.ktx.resources as appResources
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.view.UILoaderLayout

/**
 * 周报首页 Fragment，展示周维度睡眠分析图表。
 */
class WeekReportIndexFragment : BaseManyDaysReportFragment() {

    /**
     * Each chart has its own y-values, x-labels and, for bar charts, per-bar gradient colours, all
     * passed through registerChartData. Each list is a single instance for the fragment's
     * lifetime, and the same object goes both to ChartDataTransformer and to the matching builder
     * below.
     */
    private val yAxisSleepTimeCostData = ArrayList<BarEntry>().registerChartData()
    private val xAxisSleepTimeCostData = ArrayList<String>().registerChartData()
    private val gradientColorBySleepTimeCost = ArrayList<GradientColor>().registerChartData()

    /**
     * The bed-time and fall-asleep lines are two series on one chart, so they share the single
     * x-label list below.
     */
    private val yAxisSleepBedTimeData = ArrayList<List<Entry>>().registerChartData()
    private val yAxisSleepFallTimeData = ArrayList<List<Entry>>().registerChartData()
    private val xAxisSleepBedAndFallTimeData = ArrayList<String>().registerChartData()

    private val yAxisSleepFallCostData = ArrayList<BarEntry>().registerChartData()
    private val xAxisSleepFallCostData = ArrayList<String>().registerChartData()
    private val gradientColorBySleepFallCost = ArrayList<GradientColor>().registerChartData()

    private val yAxisLaiBedFallCostData = ArrayList<BarEntry>().registerChartData()
    private val xAxisLaiBedFallCostData = ArrayList<String>().registerChartData()
    private val gradientColorByLaiBedFallCost = ArrayList<GradientColor>().registerChartData()

    /**
     * The wake-up chart is combined, with bars from one value and a line from another on the same
     * x-labels, as selected in generateChartData.
     */
    private val yAxisSleepWakeUpCountAndTimeBarData = ArrayList<BarEntry>().registerChartData()
    private val yAxisSleepWakeUpCountAndTimeLineData = ArrayList<List<Entry>>().registerChartData()
    private val xAxisSleepWakeUpCountAndTimeData = ArrayList<String>().registerChartData()
    private val gradientColorBySleepWakeUpCountAndTime = ArrayList<GradientColor>().registerChartData()

    private val yAxisBodyMovementData = ArrayList<BarEntry>().registerChartData()
    private val xAxisBodyMovementData = ArrayList<String>().registerChartData()
    private val gradientColorByBodyMovement = ArrayList<GradientColor>().registerChartData()

    private val yAxisBaseHeartRateData = ArrayList<BarEntry>().registerChartData()
    private val xAxisBaseHeartRateData = ArrayList<String>().registerChartData()
    private val gradientColorByBaseHeartRate = ArrayList<GradientColor>().registerChartData()

    private val yAxisAvgRespRateData = ArrayList<BarEntry>().registerChartData()
    private val xAxisAvgRespRateData = ArrayList<String>().registerChartData()
    private val gradientColorByAvgRespRate = ArrayList<GradientColor>().registerChartData()

    /**
     * requireView() throws until the fragment has a view, so the first access must come after
     * onCreateView. viewScoped keeps the builder bound to the current view and builds it again for
     * a new one. It skips locking, so it must only be read on the main thread.
     */
    private val chartGenerateBySleepTimeCost by viewScoped {
        BarChartDataBean.Builder(requireView().findViewById(R.id.chartSleepTimeCost))
            .tittle("")
            .isWeek(true)
            .yVals(yAxisSleepTimeCostData)
            .xVals(xAxisSleepTimeCostData)
            .yValType("0")
            .barColors(gradientColorBySleepTimeCost)
            .build()
    }

    /**
     * Builds the two-line chart from the bed-time and fall-asleep series. The colours and legend
     * texts are given in the same order as the series passed to setYAxisValues. It follows the
     * same view-bound rules as the first chart builder.
     */
    private val chartGenerateBySleepFallTime by viewScoped {
        MultiLineChartProcessor.Builder(requireView().findViewById(R.id.chartSleepFallTime))
            .setYAxisValues(yAxisSleepBedTimeData, yAxisSleepFallTimeData)
            .setXVals(xAxisSleepBedAndFallTimeData)
            .setLineColors(
                ContextCompat.getColor(getAppContext(), R.color.COLOR_73D513),
                ContextCompat.getColor(getAppContext(), R.color.COLOR_6cadff)
            )
            .setLineDesc(
                appResources.getString(R.string.on_bed_time),
                appResources.getString(R.string.go_sleep_date_title)
            )
            .setDrawCircleHole(false)
            .setLineStyle(LineDataSet.Mode.CUBIC_BEZIER)
            .build()
    }

    /**
     * The fall-asleep and lying-in-bed builders are the same apart from their lists and view id,
     * and neither sets yValType.
     */
    private val chartGenerateBySleepFallCost by viewScoped {
        BarChartDataBean.Builder(requireView().findViewById(R.id.chartSleepFallCost))
            .tittle("")
            .isWeek(true)
            .yVals(yAxisSleepFallCostData)
            .xVals(xAxisSleepFallCostData)
            .barColors(gradientColorBySleepFallCost)
            .build()
    }

    private val chartGenerateByLaiBedFallCost by viewScoped {
        BarChartDataBean.Builder(requireView().findViewById(R.id.chartLaiBedFallCost))
            .tittle("")
            .isWeek(true)
            .yVals(yAxisLaiBedFallCostData)
            .xVals(xAxisLaiBedFallCostData)
            .barColors(gradientColorByLaiBedFallCost)
            .build()
    }

    /**
     * Unlike the bar builders, it receives both bar values and line series plus a single line
     * colour. It also turns on setMultipleYAxis, which fits the two units given to showYAxisUnit
     * in drawChart.
     */
    private val chartGenerateBySleepWakeUpCountAndTime by viewScoped {
        CombinedChartDataBean.Builder(requireView().findViewById(R.id.chartSleepWakeUpCountAndTime))
            .tittle("")
            .yVals(yAxisSleepWakeUpCountAndTimeBarData)
            .xVals(xAxisSleepWakeUpCountAndTimeData)
            .lineData(yAxisSleepWakeUpCountAndTimeLineData)
            .barColors(gradientColorBySleepWakeUpCountAndTime)
            .isWeek(true)
            .lineColor(ContextCompat.getColor(getAppContext(), R.color.COLOR_FF9c6c))
            .lineStyle(LineDataSet.Mode.CUBIC_BEZIER)
            .setMultipleYAxis(true)
            .build()
    }

    /**
     * This is the only bar builder that passes a type, the same Content.bodyValueChart constant
     * that initialChart and its marker use.
     */
    private val chartGenerateByBodyMovement by viewScoped {
        BarChartDataBean.Builder(requireView().findViewById(R.id.chartBodyMovement))
            .tittle("")
            .isWeek(true)
            .yVals(yAxisBodyMovementData)
            .xVals(xAxisBodyMovementData)
            .barColors(gradientColorByBodyMovement)
            .type(Content.bodyValueChart)
            .build()
    }

    private val chartGenerateByBaseHeartRate by viewScoped {
        BarChartDataBean.Builder(requireView().findViewById(R.id.chartBaseHeartRate))
            .tittle("")
            .isWeek(true)
            .yVals(yAxisBaseHeartRateData)
            .xVals(xAxisBaseHeartRateData)
            .barColors(gradientColorByBaseHeartRate)
            .build()
    }

    private val chartGenerateByAvgRespRate by viewScoped {
        BarChartDataBean.Builder(requireView().findViewById(R.id.chartAvgRespRate))
            .tittle("")
            .isWeek(true)
            .yVals(yAxisAvgRespRateData)
            .xVals(xAxisAvgRespRateData)
            .barColors(gradientColorByAvgRespRate)
            .build()
    }

    /**
     * The value processors are lazy and held for the fragment, not the view, so one instance is
     * reused across view rebuilds.
     */
    private val timestampValueProcessor by lazy { TimestampValueProcessor() }
    private val minuteValueProcessor by lazy { MinuteValueProcessor() }

    /**
     * Returns an empty string when there are no arguments or no user id under that key.
     * newInstance always sets the key, so the empty case only arises when the fragment is created
     * another way.
     */
    override fun getUserId(): String = arguments?.getString(Content.userId, "").orEmpty()

    /**
     * Follows the same empty-string rule as getUserId, reading the date stored by newInstance.
     */
    override fun getReportDate(): String = arguments?.getString(Content.date, "").orEmpty()

    /**
     * Looked up on each call instead of cached, so it always returns the loader of the current
     * view.
     */
    override fun getUILoader(): UILoaderLayout {
        return requireView().findViewById(R.id.uiLoader)
    }

    /**
     * Runs the base setup first, then configures the refresh layout from the inflated view.
     */
    override fun initView() {
        super.initView()
        initRefreshLayout()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_week_report_index_student
    override fun getPageType(): String = "week"
    /**
     * Sets up each chart type by view id. The fall-asleep and lying-in-bed charts share the
     * Content.barChartGoSleepLength style, and the line and combined charts take string keys
     * rather than Content constants.
     */
    override fun initialChart() {
        ChartCommonUtils.initBarChart(requireView().findViewById(R.id.chartSleepTimeCost), Content.sleepTimeChart)
        ChartCommonUtils.initLineChart(requireView().findViewById(R.id.chartSleepFallTime), "sleepBedAndFallTimeChart")
        ChartCommonUtils.initBarChart(requireView().findViewById(R.id.chartSleepFallCost), Content.barChartGoSleepLength)
        ChartCommonUtils.initBarChart(requireView().findViewById(R.id.chartLaiBedFallCost), Content.barChartGoSleepLength)
        ChartCommonUtils.initCombinedChart(requireView().findViewById(R.id.chartSleepWakeUpCountAndTime), "sleepWakeUpCountAndTime")
        ChartCommonUtils.initBarChart(requireView().findViewById(R.id.chartBodyMovement), Content.bodyValueChart)
        ChartCommonUtils.initBarChart(requireView().findViewById(R.id.chartBaseHeartRate), Content.barChartHeartFrequencyAvg)
        ChartCommonUtils.initBarChart(requireView().findViewById(R.id.chartAvgRespRate), Content.barChartBreathFrequencyAvg)
    }

    /**
     * Returns the eight charts in the same order as initialChart. The array type allows null
     * entries because findViewById returns null for an id missing from the layout.
     */
    override fun getChartView(): Array<Chart<*>?> = arrayOf(
        requireView().findViewById<Chart<*>>(R.id.chartSleepTimeCost),
        requireView().findViewById<Chart<*>>(R.id.chartSleepFallTime),
        requireView().findViewById<Chart<*>>(R.id.chartSleepFallCost),
        requireView().findViewById<Chart<*>>(R.id.chartLaiBedFallCost),
        requireView().findViewById<Chart<*>>(R.id.chartSleepWakeUpCountAndTime),
        requireView().findViewById<Chart<*>>(R.id.chartBodyMovement),
        requireView().findViewById<Chart<*>>(R.id.chartBaseHeartRate),
        requireView().findViewById<Chart<*>>(R.id.chartAvgRespRate)
    )

    /**
     * Fills the summary texts from nullable report data, so a null report still reaches every text
     * view and each formatter receives null values. Each view is looked up with a safe call, so an
     * id absent from the layout is skipped, not dereferenced.
     */
    override fun showNormalData(manyDaysReportData: ManyDaysReportData?) {
        requireView().findViewById<TextView>(R.id.tvSleepAnalysisTitle)?.let {
            // With a null report or a blank reportDateLimit, the title is the bare string
            // resource. Otherwise the range is appended after one space.
            val rangeDate = manyDaysReportData?.reportDateLimit
            it.text = if (rangeDate.isNullOrBlank()) {
                appResources.getString(R.string.sleep_analysis_title)
            } else {
                "${appResources.getString(R.string.sleep_analysis_title)} $rangeDate"
            }
        }
        // The averages for the current range use the plain fields, while the contrast views
        // further down use the matching last-prefixed fields with their own colour tags.
        requireView().findViewById<TextView>(R.id.tvSleepTimeCostAvg)?.let {
            it.formatMinuteData(
                manyDaysReportData?.sleepTime,
                colorTag = manyDaysReportData?.sleepTimeColor
            )
        }
        requireView().findViewById<TextView>(R.id.tvSleepFallCostAvg)?.let {
            it.formatMinuteData(
                manyDaysReportData?.inSleepTime,
                colorTag = manyDaysReportData?.inSleepTimeColor
            )
        }
        requireView().findViewById<TextView>(R.id.tvSleepWakeUpCountAvg)?.let {
            it.formatNormalData(
                value = manyDaysReportData?.awakeningCount,
                unit = appResources.getString(R.string.next_unit),
                colorTag = manyDaysReportData?.awakeningCountColor
            )
        }
        // Body movement is formatted with no unit or colour tag, unlike the wake-up count, which
        // passes the next_unit string and a colour.
        requireView().findViewById<TextView>(R.id.tvBodyMovementAvg)?.let {
            it.formatNormalData(manyDaysReportData?.bodyMovement)
        }
        requireView().findViewById<TextView>(R.id.tvSleepTimeCostContrast)?.let {
            it.formatMinuteData(
                manyDaysReportData?.lastSleepTime,
                colorTag = manyDaysReportData?.lastSleepTimeColor
            )
        }
        requireView().findViewById<TextView>(R.id.tvSleepFallCostContrast)?.let {
            it.formatMinuteData(
                manyDaysReportData?.lastInSleepTime,
                colorTag = manyDaysReportData?.lastInSleepTimeColor
            )
        }
        requireView().findViewById<TextView>(R.id.tvSleepWakeUpCountContrast)?.let {
            it.formatNormalData(
                value = manyDaysReportData?.lastAwakeningCount,
                unit = appResources.getString(R.string.next_unit),
                colorTag = manyDaysReportData?.lastAwakeningCountColor
            )
        }
        requireView().findViewById<TextView>(R.id.tvBodyMovementContrast)?.let {
            it.formatNormalData(manyDaysReportData?.lastBodyMovement)
        }
        // setTextOrNull is given the description straight from the report, which may be null when
        // the report or the field is absent.
        requireView().findViewById<TextView>(R.id.tvSleepTimeCostDesc)?.let {
            it.setTextOrNull(manyDaysReportData?.sleepTimeDesc)
        }
        requireView().findViewById<TextView>(R.id.tvSleepFallTimeDesc)?.let {
            it.setTextOrNull(manyDaysReportData?.goToBedTimeDesc)
        }
        requireView().findViewById<TextView>(R.id.tvSleepFallCostDesc)?.let {
            it.setTextOrNull(manyDaysReportData?.inSleepTimeDesc)
        }
        requireView().findViewById<TextView>(R.id.tvSleepWakeUpCountAndTimeDesc)?.let {
            it.setTextOrNull(manyDaysReportData?.awakeningCountDesc)
        }
    }

    /**
     * Takes a non-null report and converts each list into the fragment's chart lists in place of
     * returning values. drawChart shows whatever those lists hold, so it should follow this call
     * for the same report.
     */
    override fun generateChartData(manyDaysReportData: ManyDaysReportData) {
        ChartDataTransformer.toBarChartDataForSingle(
            manyDaysReportData.sleepTimeList, yAxisSleepTimeCostData, xAxisSleepTimeCostData, gradientColorBySleepTimeCost
        )
        // One source list feeds both line series and the shared x-labels. The call also passes
        // true and the current user id from the arguments.
        ChartDataTransformer.toLineChartDataForDouble(
            manyDaysReportData.goToBedTimeList, yAxisSleepBedTimeData, yAxisSleepFallTimeData, xAxisSleepBedAndFallTimeData, true, getUserId()
        )
        ChartDataTransformer.toBarChartDataForSingle(
            manyDaysReportData.sleepInList, yAxisSleepFallCostData, xAxisSleepFallCostData, gradientColorBySleepFallCost
        )
        ChartDataTransformer.toBarChartDataForSingle(
            manyDaysReportData.laiBedList, yAxisLaiBedFallCostData, xAxisLaiBedFallCostData, gradientColorByLaiBedFallCost
        )
        // For each awakening item the lambdas pick val1 as the bar value, val1Color as its colour
        // and val2 as the line value. The string key matches the one initialChart uses for this
        // chart.
        ChartDataTransformer.toCombinedChartDataForSingleBarAndLine(
            manyDaysReportData.awakeningList, yAxisSleepWakeUpCountAndTimeBarData, yAxisSleepWakeUpCountAndTimeLineData,
            xAxisSleepWakeUpCountAndTimeData, gradientColorBySleepWakeUpCountAndTime, "sleepWakeUpCountAndTime",
            { it.val1 }, { it.val1Color }, { it.val2 }
        )
        ChartDataTransformer.toBarChartDataForSingle(
            manyDaysReportData.bodyMovementList, yAxisBodyMovementData, xAxisBodyMovementData, gradientColorByBodyMovement
        )
        ChartDataTransformer.toBarChartDataForSingle(
            manyDaysReportData.heartRateBaseList, yAxisBaseHeartRateData, xAxisBaseHeartRateData, gradientColorByBaseHeartRate
        )
        ChartDataTransformer.toBarChartDataForSingle(
            manyDaysReportData.breatheAvgList, yAxisAvgRespRateData, xAxisAvgRespRateData, gradientColorByAvgRespRate
        )
    }

    /**
     * Each builder is read here for the first time after the view exists, which creates it for the
     * current view. Each bar chart gets showData, then a marker, then usually an axis unit. Body
     * movement and the two-line chart get no axis unit call.
     */
    override fun drawChart() {
        chartGenerateBySleepTimeCost.showData()
        chartGenerateBySleepTimeCost.showMarkerView(
            mActivity,
            appResources.getString(R.string.time_),
            appResources.getString(R.string.hint_p_colon_time_length),
            "",
            Content.sleepTimeChart,
            false
        )
        // Adds the minute unit with a tag, applied to the view looked up again by id, not through
        // the builder.
        ChartViewUtil.showYAxisUnit(requireView().findViewById(R.id.chartSleepTimeCost), "分钟", tag = "睡眠时长")

        // The line builder uses showChart instead of showData, and its marker formats values with
        // the timestamp processor. The two legend strings are repeated in the order given to
        // setLineDesc.
        chartGenerateBySleepFallTime.showChart()
        chartGenerateBySleepFallTime.showMarkerView(
            mActivity,
            timestampValueProcessor,
            "详情",
            "",
            "",
            appResources.getString(R.string.on_bed_time),
            appResources.getString(R.string.go_sleep_date_title)
        )

        // Unlike the sleep-time marker, this passes minute_unit as a unit string and an empty
        // string in the position where the sleep-time marker passes Content.sleepTimeChart.
        chartGenerateBySleepFallCost.showData()
        chartGenerateBySleepFallCost.showMarkerView(
            mActivity,
            appResources.getString(R.string.go_sleep_time_title),
            appResources.getString(R.string.hint_p_colon_time_length),
            appResources.getString(R.string.minute_unit),
            "",
            false
        )
        ChartViewUtil.showYAxisUnit(requireView().findViewById(R.id.chartSleepFallCost), "分钟", tag = "入睡时长")

        chartGenerateByLaiBedFallCost.showData()
        chartGenerateByLaiBedFallCost.showMarkerView(
            mActivity,
            "赖床时长",
            appResources.getString(R.string.hint_p_colon_time_length),
            appResources.getString(R.string.minute_unit),
            "",
            false
        )
        ChartViewUtil.showYAxisUnit(requireView().findViewById(R.id.chartLaiBedFallCost), "分钟", tag = "赖床时长")

        chartGenerateBySleepWakeUpCountAndTime.showData()
        // The combined marker formats through the minute processor and gets two units and two
        // labels, minute_unit and the minute label first, then next_unit and the count label.
        chartGenerateBySleepWakeUpCountAndTime.showCombinedMarkerView(
            mActivity,
            minuteValueProcessor,
            null,
            "详情",
            "",
            appResources.getString(R.string.minute_unit),
            appResources.getString(R.string.next_unit),
            "清醒时长",
            "清醒次数"
        )
        // Passes two units, one per y-axis, plus a tag. This matches setMultipleYAxis on this
        // builder.
        ChartViewUtil.showYAxisUnit(requireView().findViewById(R.id.chartSleepWakeUpCountAndTime), "分钟", "次", "清醒次数和时长")

        chartGenerateByBodyMovement.showData()
        chartGenerateByBodyMovement.showMarkerView(
            mActivity,
            appResources.getString(R.string.body_data_prefix_mkv_title),
            "",
            "",
            Content.bodyValueChart,
            false
        )

        // Heart rate and breathing rate use the same marker layout with hint_p_colon_count and a
        // per-minute unit. Each also sets that unit on its y-axis, without a tag.
        chartGenerateByBaseHeartRate.showData()
        chartGenerateByBaseHeartRate.showMarkerView(
            mActivity,
            "基准心率",
            appResources.getString(R.string.hint_p_colon_count),
            "次/分",
            "",
            false
        )
        ChartViewUtil.showYAxisUnit(requireView().findViewById(R.id.chartBaseHeartRate), "次/分")

        chartGenerateByAvgRespRate.showData()
        chartGenerateByAvgRespRate.showMarkerView(
            mActivity,
            appResources.getString(R.string.breath_level_avg),
            appResources.getString(R.string.hint_p_colon_count),
            "次/分",
            "",
            false
        )
        ChartViewUtil.showYAxisUnit(requireView().findViewById(R.id.chartAvgRespRate), "次/分")
    }

    /**
     * Clears all eight charts without touching the data lists. Reading the builders here also
     * requires a live view. The line chart uses showEmptyChart, since its builder type differs
     * from the bar and combined ones.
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
     * Configured once per view from initView, with both flags passed as false.
     */
    private fun initRefreshLayout() {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.initial(false, false)
    }

    companion object {
        /**
         * Stores both values under the same keys that getUserId and getReportDate read, so a
         * fragment built here never falls back to the empty-string default.
         */
        fun newInstance(userId: String, date: String): WeekReportIndexFragment {
            val fragment = WeekReportIndexFragment()
            val args = Bundle()
            args.putString(Content.userId, userId)
            args.putString(Content.date, date)
            fragment.arguments = args
            return fragment
        }
    }
}
