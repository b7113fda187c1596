/*
 * Builds and applies a combined bar-and-line chart onto the CombinedChart handed to the Builder.
 * The Builder collects bar entries, x labels, line series and styling, and build() passes them to
 * the private constructor. showData() then sets up both y axes and the x axis, wraps the bars in
 * one BarDataSet and each line list in its own LineDataSet, and pushes the CombinedData to the
 * chart. The left axis maximum comes from the largest value across bars and lines. showData() must
 * run before either marker method, because it creates the LabelFormatter the markers receive;
 * showNoData() clears the chart instead.
 */
package com.welrevel.znzi.utils.chartUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.share.open.utils.TDevice;
import com.welrevel.znzi.utils.chartUtils.processor.CombinedBarAndLineChartMarkerView;
import com.welrevel.znzi.utils.chartUtils.view.BarChartMarkerView;
import com.welrevel.znzi.utils.charthelp.processor.IChartSpecialValueProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CombinedChartDataBean{
    private String tittle; //柱状图标题
    private String type; //柱状图的种类。例如：活动步数图
    private String legendTitle; //柱状图图例
    private String yValType; //Y值的单位。例如：值、次、kcal 等

    private CombinedChart barChart; //数据显示的图表
    /**
     * Bar values; the list is the builder's own, but the BarEntry objects are the caller's, and
     * showData clears their icons in place.
     */
    private List<BarEntry> yVals; //柱状图的数值
    private List<String> xVals;
    private List<GradientColor> barColors; //柱状图的柱子渐变色集合
    private int color; //柱子的颜色

    /**
     * One inner list per line series, each becoming a separate LineDataSet; an empty outer list
     * means no line data is added.
     */
    private List<List<Entry>> lineData; //折线图的数据
    /**
     * -1 means use the COLOR_6cadff resource; Color.WHITE also has the int value -1, so passing it
     * selects the resource colour too.
     */
    private int lineColor; //折线图折线的颜色
    private LineDataSet.Mode lineStyle; //折线图的样式
    private boolean isWeek;
    /**
     * When true the right axis is enabled and every line series is plotted against it, while bars
     * stay on the left.
     */
    private boolean multipleYAxis;

    private XAxis xAxis;
    private LabelFormatter labelFormatter;
    /**
     * Extra headroom added on top of the computed left axis maximum; 0 adds none.
     */
    private float mYDistanceForBarToLine = 0f;

    /**
     * Copies the builder's fields; collections are taken by reference, so bean and builder share
     * the same lists.
     */
    private CombinedChartDataBean(Builder builder) {
        type = builder.type;
        isWeek = builder.isWeek;
        barChart = builder.barChart;
        tittle = builder.tittle;
        legendTitle = builder.legendTitle;
        yVals= builder.yVals;
        xVals = builder.xVals;
        barColors = builder.barColors;
        yValType = builder.yValType;
        color = builder.color;
        lineData = builder.lineData;
        lineColor = builder.lineColor;
        lineStyle = builder.lineStyle;
        multipleYAxis = builder.multipleYAxis;
    }

    public String getTittle() {
        return tittle;
    }

    public List<BarEntry> getyVals() {
        return yVals;
    }

    public List<String> getxVals() {
        return xVals;
    }

    public List<GradientColor> getBarColors() {
        return barColors;
    }

    public void showData() {
        // The right axis starts at 0 with about 4 labels (count not forced), giving line values
        // their own scale.
        if(multipleYAxis){
            YAxis rightAxis = barChart.getAxisRight();
            rightAxis.setEnabled(true);
            rightAxis.setLabelCount(4, false);
            rightAxis.setAxisMinimum(0f);
        }

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(true);
        // Forced to exactly 5 evenly spaced labels; with the maximum rounded to a multiple of 10,
        // a 0..40 range gives labels at 0, 10, 20, 30, 40.
        leftAxis.setLabelCount(5, true);
        // The maximum covers both bars and lines even when lines use the right axis, e.g. bar peak
        // 23 and line peak 37 gives 40.
        leftAxis.setAxisMaximum(getLeftYAxisMaxValue(yVals, lineData)+ mYDistanceForBarToLine);

        xAxis = barChart.getXAxis();
        // Half a unit of padding keeps the first bar, centred on x 0, fully visible.
        xAxis.setAxisMinimum(-0.5f);
        // Created fresh on each call and handed to both marker methods, so those must run after
        // this.
        labelFormatter = new LabelFormatter(xVals);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(labelFormatter);
        // Compared from the constant side, so a null type just skips this.
        if (Content.bodyMoveArray2.equals(type)) {
            // For this chart type, x labels are spaced at least 300 units apart.
            xAxis.setGranularity(300f);
        }
        barChart.animateX(2400);//X轴上的数据动画
        barChart.animateY(2400);//Y轴上的数据动画
        // The description is set only when a title was given; otherwise the chart keeps its
        // existing description.
        if (tittle != null) {
            Description mDescription = new Description();
            mDescription.setTextSize(12);
            mDescription.setText(tittle);
            mDescription.setTextColor(Color.WHITE);
            // Centred horizontally on the screen width, 35 px down.
            mDescription.setPosition(TDevice.getScreenWidth() / 2f, 35);
            barChart.setDescription(mDescription);
        }

        CombinedData data = new CombinedData();
        // Clears icons on the bar entries before they are wrapped in the data set.
        generaYValues(yVals);
        BarDataSet barDataSet = new BarDataSet(yVals, legendTitle);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Gradient colours are set only when the builder received a non-empty list.
        if (barColors != null && barColors.size() > 0)
            barDataSet.setGradientColors(barColors);
        int[] cColors = new int[1];
        cColors[0] = Color.parseColor("#6daecd");
        barDataSet.setColors(cColors);
        barDataSet.setDrawValues(false); //柱状上面的值设置不显示

        BarData barData = new BarData(barDataSet);
        // Weekly charts lock horizontal zoom and use bars 0.3 of an x unit wide.
        if (isWeek) {
            barChart.setScaleXEnabled(false);
            barData.setBarWidth(0.3f);
        }
        data.setData(barData);
        // Must follow creating barData so getXMax reflects the bars; 7 bars at x 0..6 give an axis
        // from -0.5 to 6.5.
        xAxis.setAxisMaximum(barData.getXMax() + 0.5f);
        // Line data goes into the same CombinedData as the bars, so both render on one chart.
        generalLineData(data);

        barChart.setData(data);
        barChart.invalidate();
    }

    /**
     * Removes any icon from each bar entry, changing the caller's entry objects.
     */
    private void generaYValues(List<BarEntry> yVals){
        for (BarEntry barEntry : yVals) {
            barEntry.setIcon(null);
        }
    }

    /**
     * Builds one LineDataSet per series, all with the same colour, width and mode, and adds them
     * as one LineData; with no series nothing is added and the chart shows bars only.
     */
    private void generalLineData(CombinedData data) {
        if (lineData != null && lineData.size()!= 0) {
            List<ILineDataSet> lineDataSets = new ArrayList<>();
            for (List<Entry> lineDataEntry : lineData) {
                for (Entry value : lineDataEntry) {
                    value.setIcon(null);
                    if (value.getY() > 0) {
                        value.setY(value.getY());
                    }
                }
                // Every series gets the label "0", so line legend entries are not told apart by
                // name.
                LineDataSet dataSet = new LineDataSet(lineDataEntry, "0");
                dataSet.setCircleRadius(1f);
                // A single point draws no line segment, so a solid circle keeps it visible; longer
                // series hide circles.
                if (lineDataEntry.size()==1) {
                    dataSet.setDrawCircles(true);
                    dataSet.setDrawCircleHole(false);
                } else {
                    dataSet.setDrawCircles(false);
                }
                // Lines follow the right axis only when multiple axes are on.
                dataSet.setAxisDependency(multipleYAxis ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT);
                int color = lineColor;
                // -1 is the builder's default, meaning no colour was chosen.
                if (lineColor == -1) {
                    color = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_6cadff);
                }
                dataSet.setColor(color);
                dataSet.setCircleColor(color);
                dataSet.setLineWidth(2f);
                dataSet.setDrawValues(false); //线上面的值设置不显示
                // A null style falls back to LINEAR.
                dataSet.setMode(lineStyle == null ? LineDataSet.Mode.LINEAR : lineStyle);
                lineDataSets.add(dataSet);
            }
            LineData lineData = new LineData(lineDataSets);
            data.setData(lineData);
        }
    }

    /**
     * 加载数据为空时候
     */
    public void showNoData() {
        // A NullPointerException from clearing is logged and swallowed, so invalidate still runs.
        try {
            barChart.clearValues();
            barChart.clear();
        } catch (NullPointerException e) {
            Log.d("clearValue", e.toString());
        }
        barChart.invalidate();
    }

    /**
     * Installs a marker showing bar and line values together; each varargs entry becomes one line
     * series title, in order.
     */
    public void showCombinedMarkerView(Context context,
                           IChartSpecialValueProcessor barProcessor,
                           IChartSpecialValueProcessor lineProcessor,
                           String title, String date,
                           String barChartUnit, String lineChartUnit,
                           String barChartDataTitle,
                           String... data) {
        // labelFormatter is null unless showData has already run.
        CombinedBarAndLineChartMarkerView combinedMarkerView = new CombinedBarAndLineChartMarkerView(context, labelFormatter);
        combinedMarkerView.setChartSpecialBarValueProcessor(barProcessor);
        combinedMarkerView.setChartSpecialLineValueProcessor(lineProcessor);
        combinedMarkerView.setTitle(title);
        combinedMarkerView.setDateTitle(date);
        combinedMarkerView.setBarChartUnit(barChartUnit);
        combinedMarkerView.setLineChartUnit(lineChartUnit);
        combinedMarkerView.setBarChartDataTitle(barChartDataTitle);
        combinedMarkerView.setLineChartDataTitles(Arrays.asList(data));
        combinedMarkerView.setChartView(barChart);
        barChart.setMarker(combinedMarkerView); //设置图表的MarkerView
        barChart.invalidate();
    }

    /**
     * Installs a bar-only marker using the LabelFormatter created by showData.
     */
    public void showMarkerView(Context context, String title, String date, String unit, String dataTitle, boolean showLine) {
        BarChartMarkerView markerView = new BarChartMarkerView(context, labelFormatter, title, date, unit, dataTitle, showLine);
        markerView.setChartView(barChart);
        barChart.setMarker(markerView); // 设置图表的MarkerView
        barChart.invalidate();
    }

    /**
     * 计算柱形图和折线图数据中的最大值
     *
     * @param barEntries 为柱形图数据表
     * @param list       为折线图数据集合
     */
    private float getMaxValue(List<BarEntry> barEntries, List<List<Entry>> list) {
        // Collects bar y values; Collections.max throws on an empty list, hence the size check,
        // which leaves 0 when there are no bars.
        List<Float> resultList = new ArrayList<>();
        for (int i = 0; i < barEntries.size(); i++) {
            resultList.add(barEntries.get(i).getY());
        }
        float maxValueOfBar = 0;
        if (resultList.size() > 0) {
            maxValueOfBar = Collections.max(resultList);
        }
        // E.g. bars up to 12.5 and lines up to 9 give 12.5.
        float maxValueOfLine = getMultiLineChartMaxValue(list);
        return Math.max(maxValueOfBar, maxValueOfLine);
    }

    /**
     * 拿到左侧Y轴最大值：至少为10，并向上取整到10的倍数
     */
    private float getLeftYAxisMaxValue(List<BarEntry> barEntries, List<List<Entry>> list) {
        float max = getMaxValue(barEntries, list);
        // Below 10 the result is exactly 10, e.g. 7 + (10 - 7); negative maxima also become 10.
        if(max < 10) {
            max+= (10 - max);
        } else {
            // Float remainder, so fractions count: 23.5 % 10 = 3.5 gives 23.5 - 3.5 + 10 = 30,
            // while 40 stays 40.
            float modulo = max % 10;
            // 余数为0的情况保持原值
            if (modulo != 0f) {
                max = max - modulo + 10;
            }
        }

        return max;
    }

    /**
     * 多条折线图
     */
    private float getMultiLineChartMaxValue(List<List<Entry>> list) {

        // Float.MIN_VALUE is the smallest positive float, so with no points or only negative
        // points the result is that tiny positive value.
        float Max = Float.MIN_VALUE;
        for (int t = 0; t < list.size(); t++) {
            List<Entry> entries = list.get(t);
            for (int i = 0; i < entries.size(); i++) { // 遍历每条折线上的点
                Max = Math.max(entries.get(i).getY(), Max);
            }
        }
        return Max;
    }

    /**
     * Collects settings for one chart; defaults are empty lists, lineColor -1 and LINEAR lines.
     */
    public static final class Builder {
        private String type;
        private String tittle;
        private boolean isWeek;
        private String legendTitle;
        private String yValType;
        private List<BarEntry> yVals = new ArrayList<>();
        private List<String> xVals = new ArrayList<>();
        private List<GradientColor> barColors = new ArrayList<>();
        private int color;

        private List<List<Entry>> lineData = new ArrayList<>();
        private int lineColor = -1;
        private LineDataSet.Mode lineStyle = LineDataSet.Mode.LINEAR;

        private CombinedChart barChart;
        private boolean multipleYAxis = false;

        public Builder(CombinedChart barChart) {
            this.barChart = barChart;
        }

        public Builder tittle(String val) {
            tittle = val;
            return this;
        }

        public Builder type(String val) {
            type = val;
            return this;
        }

        public Builder isWeek(boolean val) {
            isWeek = val;
            return this;
        }

        public Builder legendTitle(String val) {
            legendTitle = val;
            return this;
        }

        /**
         * Replaces the builder's list contents with the given entries; a null argument throws from
         * addAll.
         */
        public Builder yVals(List<BarEntry> val) {
            yVals.clear();
            yVals.addAll(val);
            return this;
        }

        public Builder xVals(List<String> val) {
            xVals.clear();
            xVals.addAll(val);
            return this;
        }

        public Builder barColors(List<GradientColor> val) {
            barColors.clear();
            barColors.addAll(val);
            return this;
        }

        public Builder barColor(int val) {
            color = val;
            return this;
        }

        public Builder yValType(String val) {
            yValType = val;
            return this;
        }

        /**
         * The outer list is copied; inner lists and their entries are shared with the caller.
         */
        public Builder lineData(List<List<Entry>> val) {
            lineData.clear();
            lineData.addAll(val);
            return this;
        }

        public Builder lineColor(int val) {
            lineColor = val;
            return this;
        }

        public Builder lineStyle(LineDataSet.Mode val) {
            lineStyle = val;
            return this;
        }

        public Builder setMultipleYAxis(boolean multipleYAxis) {
            this.multipleYAxis = multipleYAxis;
            return this;
        }

        /**
         * The new bean shares this builder's lists, so reusing the builder to set new values also
         * changes beans already built.
         */
        public CombinedChartDataBean build() {
            return new CombinedChartDataBean(this);
        }
    }
}
