/*
 * Draws one or more series on an MPAndroidChart LineChart, where each series can hold several
 * lines that share one color. The Builder collects the chart, data and style options, and the
 * constructor copies them and turns the y-value arrays, colors and descriptions into per-series
 * data through parseBuildData. showChart sets up the axes and then either builds new LineDataSets
 * on the first draw or swaps new values into the existing ones, after which an optional drawing
 * operation runs. updateChart only replaces the data, so showChart must follow it, and
 * showMarkerView uses the label formatter that showChart creates.
 */
package com.welrevel.znzi.utils.chartUtils.processor;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.tsy.sdk.myutil.ListUtils;
import com.welrevel.znzi.utils.chartUtils.LabelFormatter;
import com.welrevel.znzi.utils.chartUtils.bean.MultiLineChartBuilderData;
import com.welrevel.znzi.utils.chartUtils.processor.operation.IDrawingOperation;
import com.welrevel.znzi.utils.charthelp.processor.IChartSpecialValueProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 折线图构建处理
 * 包括默认设置以及数值改变
 */
public class MultiLineChartProcessor extends LineChartProcessorImpl {
    private static final String TAG = "MultiLineChartProcessor";
    /**
     * x轴默认动画时长
     */
    private static final int X_AXIS_ANIMATE_DURATION_MILLIS = 1200;
    /**
     * y轴默认动画时长
     */
    private static final int Y_AXIS_ANIMATE_DURATION_MILLIS = 1200;
    /**
     * x 轴最多显示label个数
     */
    private static final int X_AXIS_LABEL_COUNT = 7;


    private LineChart lineChart;
    private LabelFormatter labelFormatter;
    /**
     * Both axes are fetched from the chart in showChart, so they stay null until the first
     * showChart call; resetParams and the draw paths depend on them.
     */
    private XAxis xAxis;
    private YAxis yAxis;
    /**
     * 各线条及各系列的点数缓存
     */
    private List<Integer> cacheEntrySize;
    /**
     * 每个系列的y值数据
     */
    private List<List<Entry>>[] yValsList;
    private List<String> xVals;

    /**
     * 多类型折线 配置
     */
    private String multiType;
    /**
     * Fill color and alpha go unchanged to the base setLineStyle; the builder defaults both to -1.
     */
    private int lineFillColor;
    private int lineFillAlpha;
    private int[] colors;
    private String[] desc;
    /**
     * These offsets are added to the list maximum and minimum to set the Y axis ends. NaN is the
     * builder default and leaves that end to the chart's own scaling.
     */
    private float maxInterval;
    private float minInterval;
    /**
     * Optional hook. reset is called before each redraw and before is called after the new data is
     * set.
     */
    private IDrawingOperation<LineChart> drawingOperation;
    private boolean drawCircleHole;
    private LineDataSet.Mode lineStyle;

    /**
     * Holds one entry per series and is rebuilt from yValsList, colors and desc at construction
     * and on every updateChart. When it is null or empty, showChart falls back to the empty chart.
     */
    private List<MultiLineChartBuilderData> lineChartBuilderData;

    /**
     * initVar must run last, because parsing reads the yValsList, colors and desc fields assigned
     * just above.
     */
    private MultiLineChartProcessor(Builder builder) {
        super(builder.lineChart);
        this.lineChart = builder.lineChart;
        this.yValsList = builder.yValsList;
        this.xVals = builder.xVals;
        this.multiType = builder.multiType;
        this.lineFillColor = builder.lineFillColor;
        this.lineFillAlpha = builder.lineFillAlpha;
        this.colors = builder.colors;
        this.desc = builder.desc;
        this.maxInterval = builder.maxInterval;
        this.minInterval = builder.minInterval;
        this.drawingOperation = builder.drawingOperation;
        this.drawCircleHole = builder.drawCircleHole;
        this.lineStyle = builder.lineStyle;
        initVar();
    }

    private void initVar() {
        initChartBuilderData();

        cacheEntrySize = new ArrayList<>();
    }

    /**
     * Replaces the parsed series from the current fields; the previous list is dropped, not
     * merged.
     */
    private void initChartBuilderData() {
        if (lineChartBuilderData != null) {
            lineChartBuilderData = null;
        }
        lineChartBuilderData = parseBuildData(this.yValsList,
                this.colors, this.desc);
    }


    /**
     * 更新图表
     *
     * @param xVals
     * @param yValsList 每类数据总集合
     */
    @SafeVarargs
    public final void updateChart(List<String> xVals, List<List<Entry>>... yValsList) {
        // Stores and reparses the data but draws nothing, so showChart must be called afterwards.
        // Each varargs element is one series.
        this.xVals = xVals;
        this.yValsList = yValsList;
        initChartBuilderData();
    }


    @Override
    public void showChart() {
        if (!ListUtils.isEmpty(lineChartBuilderData)) {
            // Axis references are captured on every call, before processLineDataAndDrawChart and
            // resetParams use them.
            xAxis = lineChart.getXAxis();
            yAxis = lineChart.getAxisLeft();


            // A new formatter is built for the current xVals each time, and showMarkerView hands
            // this instance to the marker, so a marker set before the first showChart receives
            // null.
            labelFormatter = new LabelFormatter(this.xVals);
            // Shows at most seven labels; false lets the library choose the spacing instead of
            // forcing exactly seven.
            xAxis.setLabelCount(X_AXIS_LABEL_COUNT, false);
            xAxis.setValueFormatter(labelFormatter);
            xAxis.setLabelRotationAngle(45);
            // The extra bottom offset gives the 45-degree rotated labels more room under the axis.
            lineChart.setExtraBottomOffset(10);

            lineChart.animateX(X_AXIS_ANIMATE_DURATION_MILLIS);
            lineChart.animateY(Y_AXIS_ANIMATE_DURATION_MILLIS);
            processLineDataAndDrawChart();
        } else {
            showEmptyChart();
        }
    }

    /**
     * 设置线条样式
     *
     * @param lineDataSet
     * @param color
     * @param lineFillColor
     * @param lineFillAlpha
     */
    @Override
    void setLineStyle(final LineDataSet lineDataSet, int color, int lineFillColor, int lineFillAlpha,
                      LineDataSet.Mode lineStyle, boolean isSinglePoint, boolean drawCircleHole) {
        super.setLineStyle(lineDataSet, color, lineFillColor, lineFillAlpha, lineStyle, isSinglePoint, drawCircleHole);
    }

    /**
     * When the chart has no data yet, this builds new styled datasets and adjusts the Y range;
     * otherwise it reuses the existing datasets in order. Both paths rebuild cacheEntrySize: each
     * line appends its series' line count, and the end of each series appends that series' total
     * points. Example: series 0 with lines of 5 and 3 points and series 1 with one line of 4
     * points gives [2, 2, 8, 1, 4].
     */
    private void processLineDataAndDrawChart() {
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        // Runs first so the cache, zoom and any interval-fixed Y limits are cleared before they
        // are rebuilt.
        resetParams();

        if (lineChart.getData() == null || lineChart.getData().getDataSetCount() <= 0) {
            for (int i = 0; i < lineChartBuilderData.size(); i++) {
                MultiLineChartBuilderData chartBuilderData = lineChartBuilderData.get(i);
                List<List<Entry>> multiLineDataList = chartBuilderData.getEntries();
                int color = chartBuilderData.getLineColor();

                Log.d(TAG, "color -> " + color + " , desc" + chartBuilderData.getDecs());

                int itemCount = 0;
                int l = multiLineDataList.size();

                for (int i1 = 0; i1 < l; i1++) {
                    itemCount += multiLineDataList.get(i1).size();
                    cacheEntrySize.add(l);
                    // The dataset label is the series index, so all lines of one series share a
                    // label such as "0".
                    LineDataSet dataSet = new LineDataSet(multiLineDataList.get(i1), String.valueOf(i));
                    //设置线条样式(设置后Y轴不支持动态更新)
                    setLineStyle(dataSet, color, lineFillColor, lineFillAlpha, lineStyle, multiLineDataList.get(i1).size() == 1, drawCircleHole);
                    // Each line becomes its own dataset. isSinglePoint, passed above, is true when
                    // the line has exactly one entry.
                    lineDataSets.add(dataSet);
                }
                cacheEntrySize.add(itemCount);
            }


            LineData lineData = new LineData(lineDataSets);
            lineData.setValueTextColor(Color.WHITE);
            float setValueTextSize = 9f;
            lineData.setValueTextSize(setValueTextSize);
            // The 0.2 margin keeps the last point off the right edge; a largest x of 6 gives an
            // axis maximum of 6.2.
            xAxis.setAxisMaximum(lineData.getXMax() + 0.2f);
            // After setData the chart has computed its own Y limits for the new data, and the next
            // step reads them as the fallback.
            lineChart.setData(lineData);

            //按列表最值及设置的间隔调整Y轴范围
            changeYAxisMaxOrMinVal(yAxis.getAxisMaximum(), yAxis.getAxisMinimum());

            // Receives the same getMaxVal and getMinVal values that changeYAxisMaxOrMinVal reads,
            // after the data and Y range are set.
            if (drawingOperation != null) {
                drawingOperation.before(lineChart, xAxis, yAxis, getMaxVal(), getMinVal());
            }

            lineChart.invalidate();
        } else {
            // This index runs across all series, so the chart must already hold a dataset at each
            // index from 0 up to the total line count minus one, in the same series-then-line
            // order used when they were created.
            int dataSetIndex = 0;
            for (int i = 0; i < lineChartBuilderData.size(); i++) {
                MultiLineChartBuilderData chartBuilderData = lineChartBuilderData.get(i);
                List<List<Entry>> multiLineDataList = chartBuilderData.getEntries();

                int itemCount = 0;
                int l = multiLineDataList.size();

                for (int i1 = 0; i1 < l; i1++) {
                    itemCount += multiLineDataList.get(i1).size();
                    LineDataSet dataSet = (LineDataSet) (((LineData) lineChart.getData()).getDataSetByIndex(dataSetIndex++));
                    // Only the values and the fill flag change here; color, mode and other styling
                    // stay as set on the first build.
                    dataSet.setValues(multiLineDataList.get(i1));
                    cacheEntrySize.add(l);
                    dataSet.setDrawFilled(false);
                    lineDataSets.add(dataSet);
                }
                cacheEntrySize.add(itemCount);
            }

            ((LineData) lineChart.getData()).notifyDataChanged();
            // The X maximum is recomputed after notifyDataChanged so getXMax reflects the new
            // values. This path does not call changeYAxisMaxOrMinVal, so limits that resetParams
            // cleared stay automatic.
            xAxis.setAxisMaximum(((LineData) lineChart.getData()).getXMax() + 0.2f);
            lineChart.notifyDataSetChanged();
            if (drawingOperation != null) {
                drawingOperation.before(lineChart, xAxis, yAxis, getMaxVal(), getMinVal());
            }
            lineChart.invalidate();
        }
    }

    /**
     * 重置参数
     */
    private void resetParams() {
        // The cache is cleared here and refilled during the draw, and fitScreen resets zoom and
        // pan.
        cacheEntrySize.clear();
        lineChart.fitScreen();
        //重置Y轴自适应设置
        if (!Float.isNaN(maxInterval)) {
            // A limit is reset only when its interval is set, because only then did
            // changeYAxisMaxOrMinVal fix it.
            yAxis.resetAxisMaximum();
        }
        if (!Float.isNaN(minInterval)) {
            yAxis.resetAxisMinimum();
        }
        if (drawingOperation != null) {
            // Lets the hook undo what its before call drew on the previous pass.
            drawingOperation.reset(lineChart, xAxis, yAxis);
        }
    }

    /**
     * Prefers the list extremes from getMaxVal and getMinVal and falls back to the chart-computed
     * limits when those are NaN, then adds the interval. Example: a max of 80 with maxInterval 10
     * gives an axis maximum of 90. A min of 20 with minInterval -5 gives 15, because the min
     * interval is added, not subtracted.
     */
    private void changeYAxisMaxOrMinVal(float sysMax, float sysMin) {
        Log.d(TAG, "系统计算Y轴最大值: " + sysMax);
        Log.d(TAG, "系统计算Y轴最小值: " + sysMin);
        float max;
        float min;
        if (Float.isNaN(max = getMaxVal())) {
            max = sysMax;
            Log.d(TAG, "未找到列表最大值, 使用系统计算的: " + max);
        } else {
            Log.d(TAG, "找到列表最大值:  " + max);
        }

        if (Float.isNaN(min = getMinVal())) {
            min = sysMin;
            Log.d(TAG, "未找到列表最小值, 使用系统计算的: " + min);
        } else {
            Log.d(TAG, "找到列表最小值:  " + min);
        }


        if (!Float.isNaN(maxInterval)) {
            yAxis.setAxisMaximum(max + maxInterval);
            Log.d(TAG, "更改后的Y轴最大值为: " + yAxis.getAxisMaximum());
        }
        if (!Float.isNaN(minInterval)) {
            yAxis.setAxisMinimum(min + minInterval);
            Log.d(TAG, "更改后的Y轴最小值为: " + yAxis.getAxisMinimum());
        }
    }

    /**
     * 设置MarkView
     * 在触摸表格视图时显示图形值
     *
     * @param context 上下文
     */
    public void showMarkerView(Context context, String title, String dateTitle, String unit, String... yAxisTitle) {
        // Same as the full overload with no special-value processor.
        showMarkerView(context, null, title, dateTitle, unit, yAxisTitle);
    }

    public void showMarkerView(Context context, IChartSpecialValueProcessor chartSpecialValueProcessor,
                               String title, String dateTitle, String unit, String... yAxisTitle) {

        // The marker shares labelFormatter from the last showChart, so its x labels match the axis
        // labels.
        MultiLineChartMarkerView mv =
                new MultiLineChartMarkerView(context, labelFormatter)
                        .setChartSpecialValueProcessor(chartSpecialValueProcessor)
                        .setTitle(title)
                        .setyAxisDataTitle(Arrays.asList(yAxisTitle))
                        .setDateTitle(dateTitle)
                        .setUnit(unit);

        mv.setChartView(lineChart);  // For bounds control
        lineChart.setMarker(mv);
        // Redraws so the new marker applies at once.
        lineChart.invalidate();
    }


    /**
     * Only the chart is required. Unset options keep these defaults: NaN intervals turn off Y
     * adjustment, fill color and alpha are -1, circle holes are drawn and the line style is null.
     */
    public static final class Builder {
        private LineChart lineChart;
        private String multiType;
        private int lineFillColor = -1;
        private int lineFillAlpha = -1;
        private List<List<Entry>>[] yValsList;
        private List<String> xVals;
        private int[] colors;
        private String[] desc;
        private float maxInterval = Float.NaN;
        private float minInterval = Float.NaN;
        private IDrawingOperation<LineChart> drawingOperation;
        private boolean drawCircleHole = true;
        private LineDataSet.Mode lineStyle;

        public Builder(LineChart lineChart) {
            this.lineChart = lineChart;
        }

        public Builder setLineFillColor(int lineFillColor) {
            this.lineFillColor = lineFillColor;
            return this;
        }

        public Builder setLineFillAlpha(int lineFillAlpha) {
            this.lineFillAlpha = lineFillAlpha;
            return this;
        }

        public Builder setMultiType(String multiType) {
            this.multiType = multiType;
            return this;
        }

        public Builder setLineDesc(String... desc) {
            this.desc = desc;
            return this;
        }

        public Builder setLineColors(int... colors) {
            this.colors = colors;
            return this;
        }

        /**
         * 每个数据集合表示一个系列,一个系列可能会有多条线
         */
        @SafeVarargs
        public final Builder setYAxisValues(List<List<Entry>>... yValsList) {
            this.yValsList = yValsList;
            return this;
        }

        public Builder setXVals(List<String> xVals) {
            this.xVals = xVals;
            return this;
        }

        //设置自适应Y轴间隔
        public Builder setMaxInterval(float maxInterval) {
            this.maxInterval = maxInterval;
            return this;
        }

        //设置自适应Y轴间隔
        public Builder setMinInterval(float minInterval) {
            this.minInterval = minInterval;
            return this;
        }

        public Builder setDrawingOperation(IDrawingOperation<LineChart> drawingOperation) {
            this.drawingOperation = drawingOperation;
            return this;
        }

        public Builder setDrawCircleHole(boolean drawCircleHole) {
            this.drawCircleHole = drawCircleHole;
            return this;
        }

        public Builder setLineStyle(LineDataSet.Mode lineStyle) {
            this.lineStyle = lineStyle;

            return this;
        }

        public MultiLineChartProcessor build() {
            return new MultiLineChartProcessor(this);
        }
    }
}
