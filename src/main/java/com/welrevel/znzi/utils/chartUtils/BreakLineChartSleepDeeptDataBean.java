/*
 * Draws a set of line series on an MPAndroidChart LineChart whose left Y axis is pinned to the
 * range -6 to 0. A Builder collects the chart, title, X labels and series, and build hands them to
 * the bean, which keeps the Builder's own lists rather than copies. showData sets up the axes,
 * animation and description, then creates one dataset per series, filling the first half with
 * COLOR_6cadff and the rest with opaque white. showMarkerView reuses the label formatter made by
 * showData, so it should come after it, and showNoData empties the chart.
 */
package com.welrevel.znzi.utils.chartUtils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.share.open.utils.TDevice;
import com.welrevel.znzi.utils.chartUtils.view.BreakLineChartMarkerView;

import java.util.ArrayList;
import java.util.List;

public class BreakLineChartSleepDeeptDataBean {
    private XAxis xAxis;
    private LineChart lineChart;
    private LabelFormatter labelFormatter;

    private boolean isPressure; //是否是血压
    private boolean isWeek; //是否是周统计
    private boolean isSleepTime; //是否是睡眠专用

    private String tittle;
    /**
     * One inner list per line series; showData turns each into a dataset in order, and the list
     * index decides that dataset's fill colour.
     */
    private List<List<Entry>> yValsList;
    /**
     * X axis labels handed to LabelFormatter; their count also chooses how many X labels are
     * drawn.
     */
    private List<String> xVals;
    private List<GradientColor> barColors;
    private float maxY;


    /**
     * Only references are copied, so the bean shares the Builder's xVals and yValsList; refilling
     * them through the Builder after build changes what showData draws.
     */
    private BreakLineChartSleepDeeptDataBean (Builder builder) {
        this.isWeek = builder.isWeek;
        this.lineChart = builder.lineChart;
        this.tittle = builder.tittle;
        this.xVals = builder.xVals;
        this.yValsList = builder.yValsList;
        this.barColors = builder.barColors;
        this.isPressure = builder.isPressure;
        this.isSleepTime = builder.isSleepTime;
        this.maxY = builder.maxY;

    }

    public void showData(){
        YAxis leftAxis = lineChart.getAxisLeft();
        // With no series, or an empty first series, nothing is configured and labelFormatter stays
        // unset, so the chart keeps whatever it showed before.
        if (yValsList.isEmpty() || yValsList.get(0).size() == 0){
            return;
        }
        // The range is fixed from -6 up to 0 rather than computed from the entries, so Y values
        // are expected to fall inside it.
        leftAxis.setAxisMaximum(0);
        leftAxis.setAxisMinimum(-6);//最小值
        xAxis = lineChart.getXAxis();
        labelFormatter = new LabelFormatter(xVals);
        // More than 7 labels gives exactly 7 evenly spaced forced labels, so 24 labels show 7;
        // otherwise the count equals the label count without forcing, so 5 labels give 5.
        if (xVals.size() > 7) {
            xAxis.setLabelCount(7, true);
        } else {
            xAxis.setLabelCount(xVals.size(), false);
        }
        //设置X轴标签倾斜角度
        xAxis.setLabelRotationAngle(0);
        xAxis.setValueFormatter(labelFormatter);

        //X、Y轴动画
        lineChart.animateX(1200);
        lineChart.animateY(1200);

        //折线图描述
        Description description = new Description();
        description.setTextSize(12);
        description.setText(tittle);
        description.setTextColor(Color.WHITE);
        description.setPosition(TDevice.getScreenWidth() / 2, 35);
        lineChart.setDescription(description);


        //后一半的数据集用白色填充
        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < yValsList.size(); i++) {
            LineDataSet set = new LineDataSet(yValsList.get(i), "");
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.colorWhite));//线条颜色
            set.setCircleColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_6cadff));//圆点颜色
            set.setLineWidth(0.5f);
            set.setCircleRadius(1f);
            set.setDrawFilled(true);
            // Integer division splits the series: with 4 series, indices 0 and 1 get the
            // COLOR_6cadff fill and 2 and 3 the white one; with 3 series, 3 / 2 = 1, so only index
            // 0 gets the colour fill.
            if (i >= yValsList.size()/2) {
                set.setFillColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.colorWhite));
                set.setFillAlpha(255);
            } else {
                set.setFillColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_6cadff));
            }
            set.setHighLightColor(Color.rgb(244, 117, 117));

            // A one-point series has no line segment, so its point is drawn as a solid circle to
            // stay visible; longer series show only the line.
            if (yValsList.get(i).size() == 1) {
                set.setDrawCircleHole(false);
                set.setDrawCircles(true);
            } else {
                set.setDrawCircles(false);
            }
            set.setDrawValues(false);//不显示值
            //线条模式
            set.setMode(LineDataSet.Mode.LINEAR);
            dataSets.add(set); // add the datasets
        }

        // create a data object with the datasets
        LineData data = new LineData(dataSets);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);

        // set data
        lineChart.setData(data);
        lineChart.invalidate();

    }


    /**
     * labelFormatter is set only in showData, so before showData has drawn data the marker view
     * receives null. Each call replaces the chart's previous marker.
     */
    public void showMarkerView(Context context, String hour, String minute, String time1, String time2, String time3) {
        BreakLineChartMarkerView mv = new BreakLineChartMarkerView(context, labelFormatter, hour, minute,
                time1, time2, time3);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart
        lineChart.invalidate();
    }

    /**
     * 获取最大值
     */
    private float getMaxValue(List<List<Entry>> yValsList) {
        float maxY = 0;
        for (List<Entry> list : yValsList) {
            for (Entry entry : list) {
                if (entry.getY() > maxY) {
                    maxY = entry.getY();
                }
            }
        }
        return maxY;
    }

    public void showNoData(){
        // Any exception from clearing is discarded, and the chart is redrawn either way.
        try {
            lineChart.clearValues();
            lineChart.clear();
        }catch (Exception e)
        {

        }
        lineChart.invalidate();
    }

    public static final class Builder{
        private LineChart lineChart;

        private boolean isWeek;

        private boolean isPressure; //是否是血压

        private String tittle;
        private List<List<Entry>> yValsList;
        private List<String> xVals;
        private List<GradientColor> barColors;

        private boolean isSleepTime; //是否是睡眠专用

        private float maxY;

        /**
         * Starts with empty lists that the setters refill in place; build hands these same list
         * objects to the bean.
         */
        public Builder(LineChart lineChart){
            xVals = new ArrayList<>();
            yValsList = new ArrayList<>();
            this.lineChart = lineChart;
        }

        public Builder isPressure (boolean isPressure) {
            this.isPressure = isPressure;
            return this;
        }

        /**
         * 如果是睡眠的话 传入这个
         */
        public Builder isSleepTime (boolean isSleepTime) {
            this.isSleepTime = isSleepTime;
            return this;
        }

        public Builder lineChart(LineChart val) {
            lineChart = val;
            return this;
        }

        public Builder setMaxYValue (float maxYValue) {
            this.maxY = maxYValue;
            return this;
        }

        public Builder tittle(String val) {
            tittle = val;
            return this;
        }

        public Builder isWeek(boolean val) {
            isWeek = val;
            return this;
        }

        /**
         * Returns the Builder's live list, the same one the built bean will use.
         */
        public List<List<Entry>> getyValsList() {
            return yValsList;
        }

        /**
         * Clears and refills the Builder's list instead of keeping the caller's, so later changes
         * to the caller's list have no effect; a null argument throws from addAll.
         */
        public Builder setyValsList(List<List<Entry>> yValsList) {
            this.yValsList.clear();
            this.yValsList.addAll(yValsList);
            return this;
        }

        /**
         * Copies into the existing list the same way setyValsList does.
         */
        public Builder xVals(List<String> val) {
            xVals.clear();
            xVals.addAll(val);
            return this;
        }
        public Builder barColors(List<GradientColor> val) {
            barColors = val;
            return this;
        }

        public BreakLineChartSleepDeeptDataBean build(){
            return new BreakLineChartSleepDeeptDataBean(this);
        }
    }
}
