/*
 * Draws a single filled series on an MPAndroidChart RadarChart. The Builder collects the chart,
 * colors, line width, Y range and data, and the constructor resolves the -1 placeholders to
 * default colors and width, then sets up the X renderer, padding, labels and Y range once.
 * showChart draws a fresh RadarDataSet from the stored entries, or clears the chart when there are
 * none, and updateData swaps in new entries and labels for the next showChart.
 */
package com.welrevel.znzi.utils.chartUtils.processor;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.ListUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.utils.chartUtils.LabelFormatter;
import com.welrevel.znzi.utils.chartUtils.view.RadarMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图处理类
 */
public class RadarChartProcessor implements IChartProcessor {
    private RadarChart chart;
    private int setLineColor;
    private int setFillColor;
    private int setLineWidth;
    /**
     * NaN makes initAxis fall back to 100 for the maximum and 0 for the minimum.
     */
    private float maxVal;
    private float minVal;
    private List<RadarEntry> yDataList;
    private List<String> xDataList;

    /**
     * parseBuilderData must run first, because initAxis reads chart, xDataList, maxVal and minVal
     * from the fields it sets.
     */
    private RadarChartProcessor(Builder builder) {
        parseBuilderData(builder);
        initAxis();
    }

    /**
     * The axis setup runs only at construction. Labels from a later updateData() list are
     * applied to the X formatter by updateData().
     */
    private void initAxis() {
        // Replaces the chart's default X axis renderer with the line-breaking one.
        this.chart.setXAxisRenderer(
                new LinebreakXAxisRendererRadarChart(
                        this.chart.getViewPortHandler(), this.chart.getXAxis(), this.chart
                )
        );

        float padding = 10;

        // 10 dp is converted to pixels through the application context and applied equally to all
        // four sides.
        int dip2px = DeviceUtils.dip2px(GlobalApp.getContext(), padding);

        chart.setExtraOffsets(dip2px, dip2px, dip2px, dip2px);

        XAxis xAxis = this.chart.getXAxis();
        // With a null or empty list, the axis keeps its current formatter.
        if (!ListUtils.isEmpty(xDataList)) {
            LabelFormatter labelFormatter = new LabelFormatter(xDataList);
            xAxis.setValueFormatter(labelFormatter);
        }

        YAxis yAxis = this.chart.getYAxis();
        if (!Float.isNaN(maxVal)) {
            yAxis.setAxisMaximum(maxVal);
        } else {
            yAxis.setAxisMaximum(100);
        }

        if (!Float.isNaN(minVal)) {
            yAxis.setAxisMinimum(minVal);
        } else {
            yAxis.setAxisMinimum(0);
        }

        // true forces exactly six evenly spaced labels; the default 0 to 100 range gives 0, 20,
        // 40, 60, 80 and 100.
        yAxis.setLabelCount(6, true);
    }

    /**
     * -1 means "not set" for both colors and the width, so passing -1 explicitly also gives the
     * default.
     */
    private void parseBuilderData(Builder builder) {
        chart = builder.chart;
        if (builder.setLineColor == -1) {
            setLineColor = Color.parseColor("#1890ff");
        } else {
            setLineColor = builder.setLineColor;
        }

        if (builder.setFillColor == -1) {
            setFillColor = Color.parseColor("#c8e5ff");
        } else {
            setFillColor = builder.setFillColor;
        }

        if (builder.setLineWidth == -1) {
            setLineWidth = 3;
        } else {
            setLineWidth = builder.setLineWidth;
        }

        minVal = builder.minVal;
        maxVal = builder.maxVal;
        yDataList = builder.yDataList;
        xDataList = builder.xDataList;
    }

    /**
     * This stores the new values and updates the X labels. Call showChart() to redraw.
     */
    public void updateData(List<RadarEntry> yVals, List<String> xDataList) {
        this.yDataList = yVals;
        this.xDataList = xDataList;
        // A null or empty list leaves the previous formatter in place, and the Y range is not
        // changed here.
        if (!ListUtils.isEmpty(xDataList)) {
            this.chart.getXAxis().setValueFormatter(new LabelFormatter(xDataList));
        }
    }

    @Override
    public void showChart() {
        // Returns without drawing when no chart was given.
        if (this.chart == null) {
            return;
        }
        if (!ListUtils.isEmpty(yDataList)) {
            processDataAndDrawChart();
        } else {
            showEmptyChart();
        }
    }

    private void processDataAndDrawChart() {
        // Both branches build the same dataset. The second first clears the existing chart data so
        // the new dataset replaces it.
        if (chart.getData() == null || chart.getData().getDataSetCount() <= 0) {

            //设置线条及填充样式
            RadarDataSet radarDataSet = new RadarDataSet(yDataList, "");
            radarDataSet.setColor(setLineColor);
            radarDataSet.setFillColor(setFillColor);
            radarDataSet.setDrawFilled(true);
            // 180 out of 255 gives a partly transparent fill over the web.
            radarDataSet.setFillAlpha(180);
            radarDataSet.setLineWidth(setLineWidth);
            radarDataSet.setDrawHighlightCircleEnabled(true);
            radarDataSet.setHighlightCircleFillColor(setLineColor);
            radarDataSet.setHighlightCircleStrokeColor(setLineColor);
            // The highlight is shown only as a circle in the line color, with no indicator lines.
            radarDataSet.setDrawHighlightIndicators(false);

            ArrayList<IRadarDataSet> dataSets = new ArrayList<>();
            dataSets.add(radarDataSet);
            RadarData data = new RadarData(dataSets);
            data.setValueTextSize(8f);
            // Values are not drawn on the points, so they only show through the marker.
            data.setDrawValues(false);
            data.setValueTextColor(Color.WHITE);
            chart.setData(data);
            chart.invalidate();
        } else {
            // Clears the old data before the replacement is built.
            clearValue();
            //设置线条及填充样式
            RadarDataSet radarDataSet = new RadarDataSet(yDataList, "");
            radarDataSet.setColor(setLineColor);
            radarDataSet.setFillColor(setFillColor);
            radarDataSet.setDrawFilled(true);
            radarDataSet.setFillAlpha(180);
            radarDataSet.setLineWidth(setLineWidth);
            radarDataSet.setDrawHighlightCircleEnabled(true);
            radarDataSet.setHighlightCircleFillColor(setLineColor);
            radarDataSet.setHighlightCircleStrokeColor(setLineColor);
            radarDataSet.setDrawHighlightIndicators(false);

            ArrayList<IRadarDataSet> dataSets = new ArrayList<>();
            dataSets.add(radarDataSet);
            RadarData data = new RadarData(dataSets);
            data.setValueTextSize(8f);
            data.setDrawValues(false);
            data.setValueTextColor(Color.WHITE);
            chart.setData(data);
            chart.invalidate();
            return;
        }

    }

    public void showMarkerView(Context context, String title) {
        // No invalidate here, so the marker takes effect on the chart's next draw.
        MarkerView mv = new RadarMarkerView(context, title);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
    }

    @Override
    public void showEmptyChart() {
        // Clears the data, then invalidates so the chart draws its empty state.
        clearValue();
        chart.invalidate();
    }

    /**
     * Does nothing when chart is null. A NullPointerException from either clear call is caught and
     * printed, so showEmptyChart still reaches invalidate.
     */
    private void clearValue() {
        if (chart != null) {
            try {
                chart.clearValues();
                chart.clear();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the chart is required. Colors and width default to -1 and the range to NaN; the
     * processor replaces both with its own defaults.
     */
    public static final class Builder {
        private RadarChart chart;
        private int setLineColor = -1;
        private int setFillColor = -1;
        private int setLineWidth = -1;
        /**
         * y值范围最小值
         */
        private float minVal = Float.NaN;
        /**
         * y值范围最大值
         */
        private float maxVal = Float.NaN;

        private List<RadarEntry> yDataList;
        private List<String> xDataList;

        public Builder(RadarChart chart) {
            this.chart = chart;
        }

        public Builder setSetLineColor(int setLineColor) {
            this.setLineColor = setLineColor;
            return this;
        }

        public Builder setSetFillColor(int setFillColor) {
            this.setFillColor = setFillColor;
            return this;
        }

        public Builder setSetLineWidth(int setLineWidth) {
            this.setLineWidth = setLineWidth;
            return this;
        }

        public Builder setMinVal(float minVal) {
            this.minVal = minVal;
            return this;
        }

        public Builder setMaxVal(float maxVal) {
            this.maxVal = maxVal;
            return this;
        }

        public Builder setyDataList(List<RadarEntry> yDataList) {
            this.yDataList = yDataList;
            return this;
        }

        public Builder setxDataList(List<String> xDataList) {
            this.xDataList = xDataList;
            return this;
        }

        public RadarChartProcessor build() {
            return new RadarChartProcessor(this);
        }
    }
}
