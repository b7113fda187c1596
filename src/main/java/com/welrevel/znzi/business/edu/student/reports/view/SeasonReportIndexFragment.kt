/*
 * Shows one user's multi-day sleep report (page type "day90") as summary text views plus eight
 * charts, filling in hooks declared by BaseManyDaysReportFragment. Data moves in two steps.
 * generateChartData hands each list of a ManyDaysReportData to ChartDataTransformer, which writes
 * into the registered lists held by this fragment. drawChart then renders view-scoped chart
 * objects that were built around those same list instances, and adds marker views and axis units.
 * The lists are the only state the two steps share, so generateChartData must run before drawChart
 * for its values to appear. drawEmptyChart is the alternative to drawChart.
 */
package com.welrevel.znzi.business.edu.student.reports.view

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
import com.welrevel.znzi.utils.charthelp.ChartDataTransformer
import com.welrevel.znzi.utils.charthelp.ChartViewUtil
import com.welrevel.znzi.utils.charthelp.processor.MinuteValueProcessor
import com.welrevel.znzi.utils.charthelp.processor.TimestampValueProcessor
import com.welrevel.znzi.utils.ktx.appContext
import com.welrevel.znzi.utils.ktx.initial
import com.welrevel.znzi.utils.ktx.resources as appResources
import com.welrevel.znzi.utils.ktx.setTextOrNull
import com.welrevel.znzi.view.UILoaderLayout

/**
 * The user id and date come only from fragment arguments. Every other lookup goes through
 * requireView(), which throws IllegalStateException when no view exists. Only newInstance,
 * getUserId and getReportDate work without a view.
 */
class SeasonReportIndexFragment : BaseManyDaysReportFragment() {

    /**
     * Each list instance here is handed to a chart builder on first access to that builder for a
     * view. It must be cleared and refilled in place, never reassigned, or that chart keeps drawing
     * the old list.
     */
    private val yAxisSleepTimeCostBarData = mutableListOf<BarEntry>().registerChartData()
    /**
     * A combined chart's line data is a list of entry lists. It is passed to lineData as one
     * object, so toCombinedChartDataForSingleBarAndLine fills the outer list in place alongside
     * the bar, label and colour lists of the same group.
     */
    private val yAxisSleepTimeCostLineData = mutableListOf<List<Entry>>().registerChartData()
    private val xAxisSleepTimeCostData = mutableListOf<String>().registerChartData()
    private val gradientColorBySleepTimeCost = mutableListOf<GradientColor>().registerChartData()

    /**
     * The bed-time and fall-asleep series are both filled by one toLineChartDataForDouble call
     * from goToBedTimeList. They share the x labels on the next line.
     */
    private val yAxisSleepBedTimeData = mutableListOf<List<Entry>>().registerChartData()
    private val yAxisSleepFallTimeData = mutableListOf<List<Entry>>().registerChartData()
    private val xAxisSleepBedAndFallTimeData = mutableListOf<String>().registerChartData()

    /**
     * The fall-cost group and the lie-in group further down are both set up with
     * Content.barChartGoSleepLength in initialChart. Only their data lists and view ids differ.
     */
    private val yAxisSleepFallCostBarData = mutableListOf<BarEntry>().registerChartData()
    private val yAxisSleepFallCostLineData = mutableListOf<List<Entry>>().registerChartData()
    private val xAxisSleepFallCostData = mutableListOf<String>().registerChartData()
    private val gradientColorBySleepFallCost = mutableListOf<GradientColor>().registerChartData()

    private val yAxisLaiBedFallCostBarData = mutableListOf<BarEntry>().registerChartData()
    private val yAxisLaiBedFallCostLineData = mutableListOf<List<Entry>>().registerChartData()
    private val xAxisLaiBedFallCostData = mutableListOf<String>().registerChartData()
    private val gradientColorByLaiBedFallCost = mutableListOf<GradientColor>().registerChartData()

    /**
     * Bars and line in this group come from different fields of each ChartEntity: bars from val1
     * coloured by val1Color, and the line from val2. That is why its chart gets two y axes.
     */
    private val yAxisSleepWakeUpCountAndTimeBarData = mutableListOf<BarEntry>().registerChartData()
    private val yAxisSleepWakeUpCountAndTimeLineData = mutableListOf<List<Entry>>().registerChartData()
    private val xAxisSleepWakeUpCountAndTimeData = mutableListOf<String>().registerChartData()
    private val gradientColorBySleepWakeUpCountAndTime = mutableListOf<GradientColor>().registerChartData()

    /**
     * The three bar-only groups here and below have no line list. They are filled by
     * toBarChartDataForSingle and drawn by BarChartDataBean.
     */
    private val yAxisBodyMovementData = mutableListOf<BarEntry>().registerChartData()
    private val xAxisBodyMovementData = mutableListOf<String>().registerChartData()
    private val gradientColorByBodyMovement = mutableListOf<GradientColor>().registerChartData()

    private val yAxisBaseHeartRateData = mutableListOf<BarEntry>().registerChartData()
    private val xAxisBaseHeartRateData = mutableListOf<String>().registerChartData()
    private val gradientColorByBaseHeartRate = mutableListOf<GradientColor>().registerChartData()

    private val yAxisAvgRespRateData = mutableListOf<BarEntry>().registerChartData()
    private val xAxisAvgRespRateData = mutableListOf<String>().registerChartData()
    private val gradientColorByAvgRespRate = mutableListOf<GradientColor>().registerChartData()

    /**
     * Built with no locking, so the first access must come from the main thread. It calls
     * requireView(), so the first access must also happen after the view exists. The chart is
     * looked up once at that moment and kept until that view is destroyed.
     */
    private val chartGenerateBySleepTimeCost: CombinedChartDataBean by viewScoped {
        // This is the only combined chart given yValType("0"). The other combined builders leave
        // that setting at whatever the builder defaults to.
        val builder = CombinedChartDataBean.Builder(requireView().findViewById<CombinedChart>(R.id.chartSleepTimeCost)).apply {
            tittle("")
            yVals(yAxisSleepTimeCostBarData)
            xVals(xAxisSleepTimeCostData)
            lineData(yAxisSleepTimeCostLineData)
            yValType("0")
            barColors(gradientColorBySleepTimeCost)
        }
        builder.build()
    }
    /**
     * This chart uses MultiLineChartProcessor instead of a data bean. drawChart therefore calls
     * showChart on it, and drawEmptyChart calls showEmptyChart, where every other chart uses
     * showData and showNoData.
     */
    private val chartGenerateBySleepFallTime: MultiLineChartProcessor by viewScoped {
        val builder = MultiLineChartProcessor.Builder(requireView().findViewById<LineChart>(R.id.chartSleepFallTime)).apply {
            // The two series, two colours and two descriptions are passed in matching order: bed
            // time first, then fall-asleep time. drawChart's marker repeats the same two
            // descriptions in that order.
            setYAxisValues(yAxisSleepBedTimeData, yAxisSleepFallTimeData)
            setXVals(xAxisSleepBedAndFallTimeData)
            setLineColors(
                ContextCompat.getColor(appContext, R.color.COLOR_73D513),
                ContextCompat.getColor(appContext, R.color.COLOR_6cadff)
            )
            setLineDesc(
                appResources.getString(R.string.on_bed_time),
                appResources.getString(R.string.go_sleep_date_title)
            )
            setDrawCircleHole(false)
            setLineStyle(LineDataSet.Mode.CUBIC_BEZIER)
        }
        builder.build()
    }
    private val chartGenerateBySleepFallCost: CombinedChartDataBean by viewScoped {
        val builder = CombinedChartDataBean.Builder(requireView().findViewById<CombinedChart>(R.id.chartSleepFallCost)).apply {
            tittle("")
            yVals(yAxisSleepFallCostBarData)
            xVals(xAxisSleepFallCostData)
            lineData(yAxisSleepFallCostLineData)
            barColors(gradientColorBySleepFallCost)
        }
        builder.build()
    }
    private val chartGenerateByLaiBedFallCost: CombinedChartDataBean by viewScoped {
        val builder = CombinedChartDataBean.Builder(requireView().findViewById<CombinedChart>(R.id.chartLaiBedFallCost)).apply {
            tittle("")
            yVals(yAxisLaiBedFallCostBarData)
            xVals(xAxisLaiBedFallCostData)
            lineData(yAxisLaiBedFallCostLineData)
            barColors(gradientColorByLaiBedFallCost)
        }
        builder.build()
    }
    private val chartGenerateBySleepWakeUpCountAndTime: CombinedChartDataBean by viewScoped {
        val builder = CombinedChartDataBean.Builder(requireView().findViewById<CombinedChart>(R.id.chartSleepWakeUpCountAndTime)).apply {
            tittle("")
            yVals(yAxisSleepWakeUpCountAndTimeBarData)
            xVals(xAxisSleepWakeUpCountAndTimeData)
            lineData(yAxisSleepWakeUpCountAndTimeLineData)
            barColors(gradientColorBySleepWakeUpCountAndTime)
            lineColor(ContextCompat.getColor(appContext, R.color.COLOR_FF9c6c))
            lineStyle(LineDataSet.Mode.CUBIC_BEZIER)
            // This is the only builder switched to multiple y axes. Matching this, drawChart
            // passes two units to showYAxisUnit for this chart alone.
            setMultipleYAxis(true)
        }
        builder.build()
    }
    private val chartGenerateByBodyMovement: BarChartDataBean by viewScoped {
        val builder = BarChartDataBean.Builder(requireView().findViewById<MyRoundBarChart>(R.id.chartBodyMovement)).apply {
            tittle("")
            yVals(yAxisBodyMovementData)
            xVals(xAxisBodyMovementData)
            barColors(gradientColorByBodyMovement)
            // The same Content.bodyValueChart key is also passed to initBarChart in initialChart
            // and to this chart's marker in drawChart. The heart-rate and breathing bar charts get
            // no type here.
            type(Content.bodyValueChart)
        }
        builder.build()
    }
    private val chartGenerateByBaseHeartRate: BarChartDataBean by viewScoped {
        val builder = BarChartDataBean.Builder(requireView().findViewById<MyRoundBarChart>(R.id.chartBaseHeartRate)).apply {
            tittle("")
            yVals(yAxisBaseHeartRateData)
            xVals(xAxisBaseHeartRateData)
            barColors(gradientColorByBaseHeartRate)
        }
        builder.build()
    }
    private val chartGenerateByAvgRespRate: BarChartDataBean by viewScoped {
        val builder = BarChartDataBean.Builder(requireView().findViewById<MyRoundBarChart>(R.id.chartAvgRespRate)).apply {
            tittle("")
            yVals(yAxisAvgRespRateData)
            xVals(xAxisAvgRespRateData)
            barColors(gradientColorByAvgRespRate)
        }
        builder.build()
    }
    /**
     * These processors use plain lazy rather than viewScoped, so one instance outlives view
     * recreation. Each is used by one marker in drawChart: the timestamp one by the fall-time line
     * chart, the minute one by the wake-up chart.
     */
    private val timestampValueProcessor by lazy {
        TimestampValueProcessor()
    }
    private val minuteValueProcessor by lazy {
        MinuteValueProcessor()
    }

    companion object {
        /**
         * Stores both values under the Content keys that getUserId and getReportDate read back.
         */
        fun newInstance(userId: String, date: String): SeasonReportIndexFragment {
            val fragment = SeasonReportIndexFragment()
            val args = Bundle()
            args.putString(Content.userId, userId)
            args.putString(Content.date, date)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getUserId(): String {
        // Bundle.getString with a default already returns "" for a missing or null value. The
        // elvis operator covers arguments being null, for example a fragment built with the bare
        // constructor. Either way the id is "", which is also what generateChartData then passes
        // to toLineChartDataForDouble.
        return arguments?.getString(Content.userId, "") ?: ""
    }

    override fun getReportDate(): String {
        return arguments?.getString(Content.date, "") ?: ""
    }

    override fun getUILoader(): UILoaderLayout {
        // Looks the loader up again on each call instead of caching it, so it always refers to the
        // current view.
        return requireView().findViewById<UILoaderLayout>(R.id.uiLoader)
    }

    /**
     * Returns a new array on each call, listing the eight charts in the same order used by
     * initialChart, drawChart and drawEmptyChart.
     */
    override fun getChartView(): Array<Chart<*>?> {
        return arrayOf(
            requireView().findViewById<CombinedChart>(R.id.chartSleepTimeCost),
            requireView().findViewById<LineChart>(R.id.chartSleepFallTime),
            requireView().findViewById<CombinedChart>(R.id.chartSleepFallCost),
            requireView().findViewById<CombinedChart>(R.id.chartLaiBedFallCost),
            requireView().findViewById<CombinedChart>(R.id.chartSleepWakeUpCountAndTime),
            requireView().findViewById<MyRoundBarChart>(R.id.chartBodyMovement),
            requireView().findViewById<MyRoundBarChart>(R.id.chartBaseHeartRate),
            requireView().findViewById<MyRoundBarChart>(R.id.chartAvgRespRate)
        )
    }

    override fun getLayoutResId(): Int = R.layout.fragment_season_report_index_student

    /**
     * A fixed string returned to the base class. Nothing in this file reads it.
     */
    override fun getPageType(): String = "day90"

    override fun initView() {
        // Runs the base setup before configuring the refresh layout, which also needs the view to
        // exist.
        super.initView()
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).initial(false, false)
    }

    /**
     * Each call pairs a chart view with a style key. Two keys are plain literals rather than
     * Content constants. "sleepWakeUpCountAndTime" is also the key passed to the wake-up
     * transformer call in generateChartData, so the two must be changed together.
     */
    override fun initialChart() {
        ChartCommonUtils.initCombinedChart(requireView().findViewById<CombinedChart>(R.id.chartSleepTimeCost), Content.sleepTimeChart)
        ChartCommonUtils.initLineChart(requireView().findViewById<LineChart>(R.id.chartSleepFallTime), "sleepBedAndFallTimeChart")
        ChartCommonUtils.initCombinedChart(requireView().findViewById<CombinedChart>(R.id.chartSleepFallCost), Content.barChartGoSleepLength)
        ChartCommonUtils.initCombinedChart(requireView().findViewById<CombinedChart>(R.id.chartLaiBedFallCost), Content.barChartGoSleepLength)
        ChartCommonUtils.initCombinedChart(requireView().findViewById<CombinedChart>(R.id.chartSleepWakeUpCountAndTime), "sleepWakeUpCountAndTime")
        ChartCommonUtils.initBarChart(requireView().findViewById<MyRoundBarChart>(R.id.chartBodyMovement), Content.bodyValueChart)
        ChartCommonUtils.initBarChart(requireView().findViewById<MyRoundBarChart>(R.id.chartBaseHeartRate), Content.barChartHeartFrequencyAvg)
        ChartCommonUtils.initBarChart(requireView().findViewById<MyRoundBarChart>(R.id.chartAvgRespRate), Content.barChartBreathFrequencyAvg)
    }

    override fun showNormalData(manyDaysReportData: ManyDaysReportData?) {
        // requireView() throws without a view, but the safe call skips any id missing from the
        // layout. For the title, the base string is used alone when reportDateLimit is null, empty
        // or blank. Otherwise a space and the limit are appended: base "A" and limit "B" give "A
        // B", while a limit of "  " gives just "A".
        requireView().findViewById<TextView>(R.id.tvSleepAnalysisTitle)?.apply {
            val reportDateLimit = manyDaysReportData?.reportDateLimit
            val baseTitle = appResources.getString(R.string.sleep_analysis_title)
            text = if (reportDateLimit.isNullOrBlank()) {
                baseTitle
            } else {
                "$baseTitle $reportDateLimit"
            }
        }
        // Every formatted value in this method keeps the default empty text.
        requireView().findViewById<TextView>(R.id.tvSleepTimeCostAvg)?.apply {
            // Minute-valued averages use formatMinuteData with a colour tag taken from the
            // matching *Color field. Each contrast view below uses the last* field with the same
            // formatter as its average view.
            formatMinuteData(
                manyDaysReportData?.sleepTime,
                colorTag = manyDaysReportData?.sleepTimeColor
            )
        }
        requireView().findViewById<TextView>(R.id.tvSleepFallCostAvg)?.apply {
            formatMinuteData(
                manyDaysReportData?.inSleepTime,
                colorTag = manyDaysReportData?.inSleepTimeColor
            )
        }
        // Wake-up counts use formatNormalData with the count unit string, both for the average
        // and, further down, for the contrast.
        requireView().findViewById<TextView>(R.id.tvSleepWakeUpCountAvg)?.apply {
            formatNormalData(
                manyDaysReportData?.awakeningCount,
                unit = appResources.getString(R.string.next_unit),
                colorTag = manyDaysReportData?.awakeningCountColor
            )
        }
        // Body movement is formatted with neither unit nor colour tag, for both the average and
        // the contrast.
        requireView().findViewById<TextView>(R.id.tvBodyMovementAvg)?.apply {
            formatNormalData(
                manyDaysReportData?.bodyMovement
            )
        }
        requireView().findViewById<TextView>(R.id.tvSleepTimeCostContrast)?.apply {
            formatMinuteData(
                manyDaysReportData?.lastSleepTime,
                colorTag = manyDaysReportData?.lastSleepTimeColor
            )
        }
        requireView().findViewById<TextView>(R.id.tvSleepFallCostContrast)?.apply {
            formatMinuteData(
                manyDaysReportData?.lastInSleepTime,
                colorTag = manyDaysReportData?.lastInSleepTimeColor
            )
        }
        requireView().findViewById<TextView>(R.id.tvSleepWakeUpCountContrast)?.apply {
            formatNormalData(
                manyDaysReportData?.lastAwakeningCount,
                unit = appResources.getString(R.string.next_unit),
                colorTag = manyDaysReportData?.lastAwakeningCountColor
            )
        }
        requireView().findViewById<TextView>(R.id.tvBodyMovementContrast)?.apply {
            formatNormalData(
                manyDaysReportData?.lastBodyMovement
            )
        }
        // The description views are filled with setTextOrNull from the *Desc fields. Only four
        // sections get one; body movement, heart rate and breathing have no description set here.
        requireView().findViewById<TextView>(R.id.tvSleepTimeCostDesc)?.apply {
            setTextOrNull(
                manyDaysReportData?.sleepTimeDesc
            )
        }
        requireView().findViewById<TextView>(R.id.tvSleepFallTimeDesc)?.apply {
            setTextOrNull(
                manyDaysReportData?.goToBedTimeDesc
            )
        }
        requireView().findViewById<TextView>(R.id.tvSleepFallCostDesc)?.apply {
            setTextOrNull(
                manyDaysReportData?.inSleepTimeDesc
            )
        }
        requireView().findViewById<TextView>(R.id.tvSleepWakeUpCountAndTimeDesc)?.apply {
            setTextOrNull(
                manyDaysReportData?.awakeningCountDesc
            )
        }
    }

    /**
     * Makes eight transformer calls, one per chart, and each writes only into the lists passed to
     * it. A list of the report maps to one chart, except goToBedTimeList, which fills both line
     * series. Because the chart objects hold these same list instances, changes here show up on
     * the next drawChart without rebuilding any chart.
     */
    override fun generateChartData(manyDaysReportData: ManyDaysReportData) {
        // 睡眠时长
        ChartDataTransformer.toCombinedChartDataForSingleBarAndLine(
            manyDaysReportData.sleepTimeList,
            yAxisSleepTimeCostBarData,
            yAxisSleepTimeCostLineData,
            xAxisSleepTimeCostData,
            gradientColorBySleepTimeCost
        )
        // 上床时间和入睡时间
        ChartDataTransformer.toLineChartDataForDouble(
            manyDaysReportData.goToBedTimeList,
            yAxisSleepBedTimeData,
            yAxisSleepFallTimeData,
            xAxisSleepBedAndFallTimeData,
            true,
            getUserId()
        )
        //入睡时长
        ChartDataTransformer.toCombinedChartDataForSingleBarAndLine(
            manyDaysReportData.sleepInList,
            yAxisSleepFallCostBarData,
            yAxisSleepFallCostLineData,
            xAxisSleepFallCostData,
            gradientColorBySleepFallCost
        )
        //赖床时长
        ChartDataTransformer.toCombinedChartDataForSingleBarAndLine(
            manyDaysReportData.laiBedList,
            yAxisLaiBedFallCostBarData,
            yAxisLaiBedFallCostLineData,
            xAxisLaiBedFallCostData,
            gradientColorByLaiBedFallCost
        )
        //清醒次数和时长
        ChartDataTransformer.toCombinedChartDataForSingleBarAndLine(
            manyDaysReportData.awakeningList,
            yAxisSleepWakeUpCountAndTimeBarData,
            yAxisSleepWakeUpCountAndTimeLineData,
            xAxisSleepWakeUpCountAndTimeData,
            gradientColorBySleepWakeUpCountAndTime,
            "sleepWakeUpCountAndTime",
            { item: ChartEntity -> item.val1 },
            { item: ChartEntity -> item.val1Color },
            { item: ChartEntity -> item.val2 }
        )
        //体动数
        ChartDataTransformer.toBarChartDataForSingle(
            manyDaysReportData.bodyMovementList,
            yAxisBodyMovementData,
            xAxisBodyMovementData,
            gradientColorByBodyMovement
        )
        // Like the breathing call below, this is a bar-only transform with no line series. It
        // fills the lists behind the base heart-rate chart from heartRateBaseList.
        ChartDataTransformer.toBarChartDataForSingle(
            manyDaysReportData.heartRateBaseList,
            yAxisBaseHeartRateData,
            xAxisBaseHeartRateData,
            gradientColorByBaseHeartRate
        )

        // Fills the average breathing chart's lists from breatheAvgList. This is the last of the
        // eight transforms.
        ChartDataTransformer.toBarChartDataForSingle(
            manyDaysReportData.breatheAvgList,
            yAxisAvgRespRateData,
            xAxisAvgRespRateData,
            gradientColorByAvgRespRate
        )
    }

    /**
     * On first call for a view this triggers every lazy chart builder, so it must only run once the
     * view exists. Each chart's showData/showChart call comes before its marker view call.
     */
    override fun drawChart() {
        chartGenerateBySleepTimeCost.showData()
        // This marker gets an empty unit and the Content.sleepTimeChart type. The fall-cost and
        // lie-in markers below do the reverse: a minute unit and an empty type.
        chartGenerateBySleepTimeCost.showMarkerView(
            mActivity,
            appResources.getString(R.string.time_),
            appResources.getString(R.string.hint_p_colon_time_length),
            "",
            Content.sleepTimeChart,
            false
        )
        // Passing "" for the second unit leaves only one unit for this single-axis chart. The
        // wake-up chart below is the only one given two units.
        ChartViewUtil.showYAxisUnit(requireView().findViewById<CombinedChart>(R.id.chartSleepTimeCost), "分钟", "", "睡眠时长")

        chartGenerateBySleepFallTime.showChart()
        // The marker reads values through timestampValueProcessor and labels the two lines with
        // the same two description strings given to the builder, in the same order.
        chartGenerateBySleepFallTime.showMarkerView(
            mActivity,
            timestampValueProcessor, "明细", "", "",
            appResources.getString(R.string.on_bed_time),
            appResources.getString(R.string.go_sleep_date_title)
        )

        chartGenerateBySleepFallCost.showData()
        chartGenerateBySleepFallCost.showMarkerView(
            mActivity,
            appResources.getString(R.string.go_sleep_time_title),
            appResources.getString(R.string.hint_p_colon_time_length),
            appResources.getString(R.string.minute_unit),
            "",
            false
        )
        // Same single-unit form as the sleep-time axis above. Only the title literal differs, and
        // it repeats the marker's subject.
        ChartViewUtil.showYAxisUnit(requireView().findViewById<CombinedChart>(R.id.chartSleepFallCost), "分钟", "", "入睡时长")

        chartGenerateByLaiBedFallCost.showData()
        chartGenerateByLaiBedFallCost.showMarkerView(
            mActivity,
            "赖床时长",
            appResources.getString(R.string.hint_p_colon_time_length),
            appResources.getString(R.string.minute_unit),
            "",
            false
        )
        // The lie-in chart's marker title and axis title are both literals, while the fall-cost
        // chart takes its marker title from a resource.
        ChartViewUtil.showYAxisUnit(requireView().findViewById<CombinedChart>(R.id.chartLaiBedFallCost), "分钟", "", "赖床时长")


        chartGenerateBySleepWakeUpCountAndTime.showData()
        // Passes minuteValueProcessor and null as the two value processors, then the minute unit
        // before the count unit. After those come the duration label before the count label.
        chartGenerateBySleepWakeUpCountAndTime.showCombinedMarkerView(
            mActivity,
            minuteValueProcessor, null,
            "详情",
            "",
            appResources.getString(R.string.minute_unit),
            appResources.getString(R.string.next_unit),
            "清醒时长",
            "清醒次数",
        )
        // Gives two units, minutes then counts, matching the two y axes enabled on this chart's
        // builder.
        ChartViewUtil.showYAxisUnit(requireView().findViewById<CombinedChart>(R.id.chartSleepWakeUpCountAndTime), "分钟", "次", "清醒次数和时长")

        // Body movement is the only chart here that gets no showYAxisUnit call.
        chartGenerateByBodyMovement.showData()
        chartGenerateByBodyMovement.showMarkerView(
            mActivity,
            appResources.getString(R.string.body_data_prefix_mkv_title),
            "",
            "", Content.bodyValueChart, false
        )

        chartGenerateByBaseHeartRate.showData()
        chartGenerateByBaseHeartRate.showMarkerView(
            mActivity,
            "基准心率",
            appResources.getString(R.string.hint_p_colon_count),
            "次/分",
            "", false
        )
        // For the round bar charts, showYAxisUnit is called with just one unit and no title
        // argument.
        ChartViewUtil.showYAxisUnit(requireView().findViewById<MyRoundBarChart>(R.id.chartBaseHeartRate), "次/分")
        chartGenerateByAvgRespRate.showData()
        chartGenerateByAvgRespRate.showMarkerView(
            mActivity,
            appResources.getString(R.string.breath_level_avg),
            appResources.getString(R.string.hint_p_colon_count),
            "次/分",
            "", false
        )
        ChartViewUtil.showYAxisUnit(requireView().findViewById<MyRoundBarChart>(R.id.chartAvgRespRate), "次/分")
    }

    /**
     * Touching each view-scoped property here also builds that chart object on the first call for
     * a view, so, like drawChart, this needs the view to exist.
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
}
