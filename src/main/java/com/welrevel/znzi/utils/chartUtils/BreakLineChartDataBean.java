/*
 * Draws one or more line series on a LineChart. Each inner list of yValsList becomes its own
 * LineDataSet with the same blue line and gradient fill. The constructor hands the series to
 * CharUtil.sort along with the pressure and sleep flags. showData then sets the left axis in a
 * fixed order: sleep range, then the maxY floor, then the lower margin, then the upper margin, so
 * a later step overrides an earlier maximum. The Builder copies the incoming lists into its own
 * ArrayLists. showMarkerView relies on the labelFormatter that showData creates.
 */
package com.welrevel.znzi.utils.chartUtils;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.Utils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.share.open.utils.TDevice;
import com.welrevel.znzi.utils.chartUtils.view.BreakLineChartMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图数据实体bean
 */
public class BreakLineChartDataBean {
    private LineChart lineChart;
    private String tittle;

    private boolean isWeek;

    private List<String> xVals;

    //支持多条线画折线
    private List<List<Entry>> yValsList;
    private List<GradientColor> barColors;

    //X轴
    private XAxis xAxis;
    /**
     * Null until showData reaches its x-axis step. A sleep chart with no data returns before that
     * point.
     */
    private LabelFormatter labelFormatter;
    /**
     * Added above the largest value to set the axis maximum. A value of 0 turns the margin off.
     */
    private float maxFloating;
    /**
     * Subtracted from the smallest value to set the axis minimum. A value of 0 turns the margin
     * off.
     */
    private float minFloating;
    private boolean isPressure;//是否是血压图形
    private boolean isSleepTime;//是否是睡眠图形
    private float maxY;//Y轴最大数 不小于画线的数据最大数

    /**
     * yValsList here is the builder's own list, not the caller's outer list. CharUtil.sort
     * therefore receives that copy.
     */
    private BreakLineChartDataBean(Builder builder) {
        this.isWeek = builder.isWeek;
        this.lineChart = builder.lineChart;
        this.tittle = builder.tittle;
        this.xVals = builder.xVals;
        this.yValsList = builder.yValsList;
        this.barColors = builder.barColors;
        this.isPressure = builder.isPressure;
        this.isSleepTime = builder.isSleepTime;
        this.maxFloating = builder.maxFloating;
        this.minFloating = builder.minFloating;
        this.maxY = builder.maxY;

        CharUtil.sort(yValsList, isPressure, isSleepTime);
    }

    /**
     * Axis limits are set before the data, and each step that is enabled overwrites the previous
     * one's setting.
     */
    public void showData() {
        if (isWeek) {
            lineChart.setScaleXEnabled(false);
        }
        // For sleep charts, an empty series list or empty first series returns immediately. No
        // formatter, title or data is set, and the chart is left as it was.
        if (isSleepTime) {
            YAxis leftAxis = lineChart.getAxisLeft();
            if (yValsList.isEmpty() || yValsList.get(0).size() == 0) {
                return;
            }
            leftAxis.setAxisMaximum(CharUtil.getEntryMaxValue(yValsList));
            leftAxis.setAxisMinimum(CharUtil.getEntryMinValue(yValsList));
        }
        // The maximum becomes the larger of the data peak and maxY. For example, a peak of 130
        // with maxY 200 gives 200, and a peak of 230 gives 230.
        if (maxY != 0) {
            if (yValsList.isEmpty() || yValsList.get(0).isEmpty()) {
            } else {
                lineChart.getAxisLeft().setAxisMaximum(Math.max(getMaxValue(yValsList), maxY));
            }
        }
        if (minFloating != 0) {
            if (yValsList.isEmpty() || yValsList.get(0).isEmpty()) {
            } else {
                // For example, a smallest value of 60 with minFloating 10 puts the axis floor at
                // 50.
                lineChart.getAxisLeft().setAxisMinimum(CharUtil.getEntryMinFloatValue(yValsList) - minFloating);
            }
        }
        // Runs after the maxY step, so when both are set this maximum replaces the maxY one.
        if (maxFloating != 0) {
            if (yValsList.isEmpty() || yValsList.get(0).isEmpty()) {
            } else {
                lineChart.getAxisLeft().setAxisMaximum(CharUtil.getEntryMaxFloatValue(yValsList) + maxFloating);
            }
        }
        xAxis = lineChart.getXAxis();
        labelFormatter = new LabelFormatter(xVals);
        // Unlike the bar charts, labels are forced to even spacing in both cases.
        if (xVals.size() > 7) {
            xAxis.setLabelCount(7, true);
        } else {
            xAxis.setLabelCount(xVals.size(), true);
        }
        // For small peaks the label count equals the truncated peak, so a peak of 4.7 gives 4
        // labels. Any exception here is swallowed and the labels are left unchanged.
        try {
            int counts = (int) CharUtil.getEntryMaxFloatValue(yValsList);
            if (counts < 6) {
                lineChart.getAxisLeft().setLabelCount(counts, true);
            }
        } catch (Exception e) {

        }
        xAxis.setValueFormatter(labelFormatter);
        lineChart.animateX(1200);
        lineChart.animateY(1200);
        //图标标题
        Description description = new Description();

        description.setTextSize(12);
        description.setText(tittle);
        description.setTextColor(Color.WHITE);
        description.setPosition(TDevice.getScreenWidth() / 2f, 35);
        lineChart.setDescription(description);

        List<ILineDataSet> chartList = new ArrayList<>();
        // Each series gets an empty label and identical styling.
        for (int i = 0; i < yValsList.size(); i++) {
            LineDataSet chart = new LineDataSet(yValsList.get(i), "");
            chart.setAxisDependency(YAxis.AxisDependency.LEFT);
            chart.setColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_6cadff));
            chart.setCircleColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_6cadff));
            chart.setLineWidth(2);
            chart.setCircleRadius(1f);
            chart.setFillAlpha(0x7a);
            chart.setDrawFilled(true);
            chart.setFillColor(Color.YELLOW);
            chart.setHighlightLineWidth(GlobalApp.getContext().getResources().getDimension(R.dimen.size_zero1));
            chart.setHighLightColor(Color.rgb(0xb1, 0xb1, 0xb1));
            // A single-point series has no segment to draw, so it is shown as a solid circle.
            // Longer series hide their circles.
            if (yValsList.get(i).size() == 1) {
                chart.setDrawCircleHole(false);
                chart.setDrawCircles(true);
            } else {
                chart.setDrawCircles(false);
            }
            chart.setDrawValues(false);
            chart.setMode(LineDataSet.Mode.LINEAR);
            // On API 18 and above a gradient drawable fills under the line. On older versions the
            // yellow fill set above is replaced by a flat color.
            if (Utils.getSDKInt() >= 18) {
                chart.setFillDrawable(ContextCompat.getDrawable(GlobalApp.getInstance().getApplicationContext(), R.drawable.bg_gradient_line_02));
            } else {
                chart.setFillColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_7aa4cc));
            }
            chartList.add(chart);
        }
        LineData data = new LineData(chartList);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);
        lineChart.setData(data);
        lineChart.invalidate();
    }

    /**
     * Attaches a marker that reads x labels through labelFormatter and is given the unit,
     * constant, type and two level strings.
     */
    public void showMarkerView(Context context, String unit, String constValue, String wholeType, String urlLevel01, String urlLevel02) {
        BreakLineChartMarkerView markerView = new BreakLineChartMarkerView(context, labelFormatter, unit, constValue, wholeType, urlLevel01, urlLevel02);
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);
        lineChart.invalidate();
    }

    /**
     * Returns the largest y across all series. It starts at 0, so empty or all-negative data
     * yields 0.
     */
    private float getMaxValue(List<List<Entry>> yValsList) {
        float max = 0;
        for (List<Entry> e : yValsList) {
            for (Entry entry : e) {
                if (entry.getY() > max) {
                    max = entry.getY();
                }
            }
        }
        return max;
    }

    /**
     * Any exception while clearing is swallowed, and the chart is still invalidated.
     */
    public void showNoData() {
        try {
            lineChart.clearValues();
            lineChart.clear();
        } catch (Exception e) {

        }
        lineChart.invalidate();
    }

    /**
     * The lists start as empty ArrayLists, so showData works even if they are never set. Their
     * setters copy contents in, and passing null to them throws.
     */
    public static final class Builder {
        private LineChart lineChart;
        private String tittle;
        private boolean isWeek;
        private List<String> xVals = new ArrayList<>();

        //支持多条线画折线
        private List<List<Entry>> yValsList = new ArrayList<>();
        private List<GradientColor> barColors;
        private float maxFloating;
        private float minFloating;
        private float maxY;

        private boolean isPressure;//是否是血压图形
        private boolean isSleepTime;//是否是睡眠图形


        public Builder(LineChart lineChart) {
            this.lineChart = lineChart;
        }

        public Builder isPressure(boolean isPressure) {
            this.isPressure = isPressure;
            return this;
        }

        public Builder isSleepTime(boolean isSleepTime) {
            this.isSleepTime = isSleepTime;
            return this;
        }

        /**
         * Replaces the chart given to the constructor.
         */
        public Builder lineChart(LineChart lineChart) {
            this.lineChart = lineChart;
            return this;
        }

        /**
         * 0, the default, turns the maxY floor off.
         */
        public Builder setMaxYValue(float maxY) {
            this.maxY = maxY;
            return this;
        }

        public Builder setMaxFloating(float maxFloating) {
            this.maxFloating = maxFloating;
            return this;
        }

        public Builder setMinFloating(float minFloating) {
            this.minFloating = minFloating;
            return this;
        }

        public Builder tittle(String tittle) {
            this.tittle = tittle;
            return this;
        }

        public Builder isWeek(boolean isWeek) {
            this.isWeek = isWeek;
            return this;
        }

        /**
         * Returns the builder's live list, so changes made through it before build() reach the
         * chart.
         */
        public List<List<Entry>> getyValsList() {
            return yValsList;
        }


        /**
         * Clears and refills in place, so later changes to the caller's outer list do not affect
         * the builder.
         */
        public Builder setyValsList(List<List<Entry>> yValsList) {
            this.yValsList.clear();
            this.yValsList.addAll(yValsList);
            return this;
        }

        public Builder xVals(List<String> xVals) {
            this.xVals.clear();
            this.xVals.addAll(xVals);
            return this;
        }


        public Builder barColors(List<GradientColor> barColors) {
            this.barColors = barColors;
            return this;
        }


        public BreakLineChartDataBean build() {
            return new BreakLineChartDataBean(this);
        }
    }

}
