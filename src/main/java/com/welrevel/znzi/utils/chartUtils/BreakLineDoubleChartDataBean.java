/*
 * Draws two groups of line series on one LineChart, the first in COLOR_6cadff and the second in
 * COLOR_dd8b17, with a legend title only on each group's first series. A Builder collects the
 * chart, title, X labels, both groups and legend titles, and build passes its references to the
 * bean unchanged. showData sets the axis labels, animation and description, then either refreshes
 * the chart's existing datasets in place, when hasSameGroupLayout confirms they match the current
 * group sizes, or builds a fresh LineData. showMarkerView depends on the label formatter created
 * in showData, and showNoData empties the chart.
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
import com.welrevel.znzi.utils.chartUtils.view.BreakLineDoubleChartMarkerView;

import java.util.ArrayList;
import java.util.List;

public class BreakLineDoubleChartDataBean {
    private XAxis xAxis;
    private LineChart lineChart;
    private String legendTitle1;
    private String legendTitle2;

    private LabelFormatter labelFormatter;

    private boolean isWeek;

    private String tittle;
    /**
     * First group; its datasets take chart indices 0 to yValsList.size() - 1.
     */
    private List<List<Entry>> yValsList;
    /**
     * Second group; its datasets follow the first, at index yValsList.size() + i.
     */
    private List<List<Entry>> yValsList2;
    private List<String> xVals;
    private List<GradientColor> barColors;


    /**
     * The lists are kept by reference, not copied. xVals, yValsList and yValsList2 start null in
     * the Builder and showData reads all three sizes, so each must be set before showData.
     */
    private BreakLineDoubleChartDataBean (Builder builder) {
        this.isWeek = builder.isWeek;
        this.lineChart = builder.lineChart;
        this.tittle = builder.tittle;
        this.xVals = builder.xVals;
        this.yValsList = builder.yValsList;
        this.yValsList2 = builder.yValsList2;
        this.barColors = builder.barColors;
        this.legendTitle1 = builder.legendTitle1;
        this.legendTitle2 = builder.legendTitle2;

    }

    public void showData(){
        // Week views turn off horizontal zoom; other views leave the chart's current X scaling
        // setting as it is.
        if (isWeek) {
            lineChart.setScaleXEnabled(false);
        }
        xAxis = lineChart.getXAxis();
        labelFormatter = new LabelFormatter(xVals);
        // Labels are always forced here: more than 7 gives 7 evenly spaced labels, otherwise one
        // per label, so 5 labels give 5.
        if (xVals.size() > 7) {
            xAxis.setLabelCount(7, true);
        } else {
            xAxis.setLabelCount(xVals.size(), true);
        }
        //按两组数据的最大值设置Y轴标签数

            try {
                List<List<Entry>> totalList = new ArrayList<>();
                totalList.addAll(yValsList);
                totalList.addAll(yValsList2);
                // The maximum is taken over both groups together, so whichever group reaches
                // higher sets the label count.
                float maxValue = CharUtil.getEntryMaxFloatValue(totalList);
                //如果最大值小于6 隐藏一些线条
                if ((int)maxValue < 6) {
                    lineChart.getAxisLeft().setLabelCount((int)maxValue, true);
                }
            }catch (Exception o)
            {

            }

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


        //已有数据时更新原数据集，否则新建
        List<ILineDataSet> dataSets = new ArrayList<>();
        // The datasets are reused only when the chart holds exactly yValsList.size() +
        // yValsList2.size() of them with the same group split; otherwise they are rebuilt. Colours, widths
        // and legend labels stay as first built, and only the values and fill are replaced.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0 && hasSameGroupLayout()) {
            // First-group sets are switched to unfilled and second-group sets below to filled,
            // while freshly built sets in the else branch start unfilled in both groups.
            for (int i = 0; i < yValsList.size(); i++) {
                LineDataSet lineDataSet = (LineDataSet)lineChart.getData().getDataSetByIndex(i);
                lineDataSet.setValues(yValsList.get(i));
                lineDataSet.setDrawFilled(false);
                dataSets.add(lineDataSet);
            }

            //第二组数据集排在第一组之后
            for (int i = 0; i < yValsList2.size(); i++) {
                // The offset reaches the second group: with 2 first-group and 3 second-group
                // series, it updates indices 2, 3 and 4.
                LineDataSet lineDataSet = (LineDataSet)lineChart.getData().getDataSetByIndex(yValsList.size() + i);
                lineDataSet.setValues(yValsList2.get(i));
                lineDataSet.setDrawFilled(true);
                dataSets.add(lineDataSet);
            }

            ((LineData) lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();

        } else {
            for (int i = 0; i < yValsList.size(); i++) {
                LineDataSet set;
                // Only a group's first series carries a legend title; the rest get an empty label.
                if (i == 0 ) {
                    set  = new LineDataSet(yValsList.get(i), legendTitle1);
                }else{
                    set = new LineDataSet(yValsList.get(i), "");
                }
                set.setAxisDependency(YAxis.AxisDependency.LEFT);
                // hasSameGroupLayout recognises first-group datasets by this colour, so changing
                // it here needs the same change there.
                set.setColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_6cadff));//线条颜色
                set.setCircleColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_6cadff));//圆点颜色
                set.setLineWidth(2f);
                set.setCircleRadius(1f);
                set.setFillAlpha(122);
                set.setDrawFilled(false);
                set.setHighLightColor(Color.rgb(244, 117, 117));

                // A one-point series has no line segment, so its point is drawn as a solid circle
                // to stay visible; longer series show only the line.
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

            for (int i = 0; i < yValsList2.size(); i++) {

                LineDataSet set;
                if (i == 0) {
                    set = new LineDataSet(yValsList2.get(i), legendTitle2);
                }else{
                    set = new LineDataSet(yValsList2.get(i), "");
                }
                set.setAxisDependency(YAxis.AxisDependency.LEFT);
                // This colour must differ from COLOR_6cadff, or hasSameGroupLayout could not tell
                // the two groups apart.
                set.setColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_dd8b17));//线条颜色
                set.setCircleColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_dd8b17));//圆点颜色
                set.setLineWidth(2f);
                set.setCircleRadius(1f);
                set.setFillAlpha(122);
                set.setDrawFilled(false);
                set.setHighLightColor(Color.rgb(244, 117, 117));

                if (yValsList2.get(i).size() == 1) {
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
    }


    /**
     * Reached only when the chart already has data, so data is non-null here. The dataset count
     * must equal both group sizes combined, and each set must have the first-group colour exactly
     * when its index is in the first group: with firstCount 2 and total 5, sets 0 and 1 need
     * COLOR_6cadff and sets 2 to 4 must not have it.
     */
    private boolean hasSameGroupLayout() {
        LineData data = lineChart.getData();
        int firstCount = yValsList.size();
        int total = firstCount + yValsList2.size();
        if (data.getDataSetCount() != total) {
            return false;
        }
        int firstColor = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_6cadff);
        for (int i = 0; i < total; i++) {
            if ((data.getDataSetByIndex(i).getColor() == firstColor) != (i < firstCount)) {
                return false;
            }
        }
        return true;
    }

    /**
     * labelFormatter is set only in showData, so before showData the marker view receives null.
     * Each call replaces the chart's previous marker.
     */
    public void showMarkerView(Context context, String hour, String minute, String time1, String time2, String time3) {
        BreakLineDoubleChartMarkerView mv = new BreakLineDoubleChartMarkerView(context, labelFormatter, hour, minute,
                time1, time2, time3);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart
        lineChart.invalidate();
    }

    /**
     * After clear the chart holds no data, so the next showData takes the rebuild branch rather
     * than reusing datasets.
     */
    public void showNoData(){
        lineChart.clearValues();
        lineChart.clear();
        lineChart.invalidate();
    }

    public static final class Builder{
        private LineChart lineChart;

        private boolean isWeek;

        private String tittle;
        private String legendTitle1;
        private String legendTitle2;
        private List<List<Entry>> yValsList;
        private List<List<Entry>> yValsList2;
        private List<String> xVals;
        private List<GradientColor> barColors;

        public Builder setLegendTitle1(String legendTitle1) {
            this.legendTitle1 = legendTitle1;
            return this;
        }

        public Builder setLegendTitle2(String legendTitle2) {
            this.legendTitle2 = legendTitle2;
            return this;
        }

        public List<List<Entry>> getyValsList2() {
            return yValsList2;
        }

        /**
         * Stores the caller's list itself, so later changes the caller makes show up in the built
         * bean.
         */
        public Builder setyValsList2(List<List<Entry>> yValsList2) {
            this.yValsList2 = yValsList2;
            return this;
        }

        /**
         * Only the chart is set here; every list stays null until its setter runs.
         */
        public Builder(LineChart lineChart){
            this.lineChart = lineChart;
        }

        public Builder lineChart(LineChart val) {
            lineChart = val;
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

        public List<List<Entry>> getyValsList() {
            return yValsList;
        }

        public Builder setyValsList(List<List<Entry>> yValsList) {
            this.yValsList = yValsList;
            return this;
        }

        public Builder xVals(List<String> val) {
            xVals = val;
            return this;
        }
        public Builder barColors(List<GradientColor> val) {
            barColors = val;
            return this;
        }

        public BreakLineDoubleChartDataBean build(){
            return new BreakLineDoubleChartDataBean(this);
        }
    }
}
