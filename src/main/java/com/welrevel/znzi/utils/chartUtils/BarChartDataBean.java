/*
 * Configures an MPAndroidChart BarChart from the entries, labels and options collected by the
 * nested Builder. showData takes the fixed set of steps. It scales the left axis to the data,
 * installs a LabelFormatter on the x axis, and then either swaps new values into the chart's
 * existing first data set or builds a new stacked or plain one. showMarkerView and
 * showDrinkMakerView pass along the labelFormatter that showData creates, so they need to run
 * after showData or they pass null. showNoData wipes whatever the chart holds.
 */
package com.welrevel.znzi.utils.chartUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.share.open.utils.TDevice;
import com.welrevel.znzi.utils.chartUtils.view.BarChartMarkerView;
import com.welrevel.znzi.utils.chartUtils.view.BarDrinkMarkerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 条形图数据实体bean
 */
public class BarChartDataBean {
    private BarChart barChart;
    private String tittle;
    private String legendTitle;
    private boolean isWeek;//是否是周数据
    private String type;//图表显示类型
    /**
     * Bar entries. An entry whose stack array has more than one value counts as a stacked bar, and
     * its height for axis scaling is the sum of that stack.
     */
    private List<BarEntry> yVals;
    /**
     * Labels looked up by x position through LabelFormatter. showData calls size() on this, so it
     * must be set before showData runs.
     */
    private List<String> xVals;
    private List<GradientColor> barColors;
    private XAxis xAxis;
    /**
     * Stays null until showData runs. The marker views receive whatever this holds when they are
     * created.
     */
    private LabelFormatter labelFormatter;
    private String yValType;
    private int color;

    /**
     * Copies list references rather than list contents, so the bean and the caller share the same
     * lists.
     */
    private BarChartDataBean(Builder builder) {
        type = builder.type;
        isWeek = builder.isWeek;
        this.barChart = builder.barChart;
        this.tittle = builder.tittle;
        this.legendTitle = builder.legendTitle;
        this.yVals = builder.yVals;
        this.xVals = builder.xVals;
        this.barColors = builder.barColors;
        this.yValType = builder.yValType;
        this.color = builder.color;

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

    /**
     * Sets a 0-to-rounded-max left axis and the x labels, animates, then either updates or creates
     * the data set. Axis settings are applied even on the update path.
     */
    public void showData() {
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(5, true);
        float maxvalue = 0;
        //由最后一条数据决定是否为堆叠条形图
        boolean isStackBar = false;
        List<Float> maxvalues = new ArrayList<>();
        // Each entry contributes one candidate height: its stack sum if stacked, otherwise its y.
        // For example, entries [3,4] and 12 give candidates [7,12].
        for (int i = 0; i < yVals.size(); i++) {
            if (yVals.get(i).getYVals() != null && yVals.get(i).getYVals().length > 1) {
                float sum = 0;
                for (float value : yVals.get(i).getYVals()) {
                    sum += value;
                }
                isStackBar = true;
                maxvalues.add((float) sum);
            } else {
                maxvalues.add(yVals.get(i).getY());
                isStackBar = false;
            }
        }

        // With no entries the list is empty, Collections.max would throw, and maxvalue stays 0.
        if (maxvalues.size() > 0) {
            maxvalue = Collections.max(maxvalues);
        }

        // Any maximum below 10, including 0 for empty or all-zero data, becomes exactly 10, so the
        // axis never spans less than 0–10.
        if (maxvalue < 10) {
            maxvalue += 10 - maxvalue;
        }

        // Rounds up to the next multiple of 10. For example, 23 becomes 23 - 3 + 10 = 30, 23.5
        // also becomes 30, and 40 stays 40.
        if (maxvalue % 10 != 0) {
            maxvalue = maxvalue - maxvalue % 10 + 10;
        }

        Log.d("result---->", "maxvalue:" + maxvalue);

        leftAxis.setAxisMaximum(maxvalue);
        xAxis = barChart.getXAxis();
        labelFormatter = new LabelFormatter(xVals);
        // More than 7 labels are reduced to 7 forced evenly spaced ones. Otherwise there is one
        // label per x value, without forcing.
        if (xVals.size() > 7) {
            xAxis.setLabelCount(7, true);
        } else {
            xAxis.setLabelCount(xVals.size(), false);
        }

        xAxis.setValueFormatter(labelFormatter);

        // For this chart type the x labels are spaced at least 300 x units apart.
        if (Content.bodyMoveArray2.equals(type)) {
            xAxis.setGranularity(300f);
        }

        barChart.animateX(2400);
        barChart.animateY(2400);

        //图标标题
        if (tittle != null) {
            // Shown only when a title was given, centered horizontally at 35 px from the top.
            Description description = new Description();

            description.setTextSize(12);
            description.setText(tittle);
            description.setTextColor(Color.WHITE);
            description.setPosition(TDevice.getScreenWidth() / 2f, 35);
            barChart.setDescription(description);
        }

        // Reuse path. Only the first data set's values are replaced, and its colors, stack labels
        // and bar width are kept. A chart first drawn as stacked keeps its stacked styling when
        // refilled.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            Log.d("result---->", "notnull");
            BarDataSet dataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);

            dataSet.setValues(yVals);
            // Data, then chart, then invalidate. The data recalculates its bounds, the chart
            // re-reads them, and the chart is redrawn.
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
            barChart.invalidate();

        } else {
            Log.d("result---->", "null");
            // isStackBar is true only if the last entry is stacked, so that entry's stack array
            // below is non-null.
            if (isStackBar) {
                Log.d("result---->", "stacked bar");
                BarDataSet set;

                //固定位置：运动消耗/基础代谢 饮食摄入/其他
                set = new BarDataSet(yVals, "");
                // The palette comes from the last entry's stack size. Exactly two values get the
                // two-part palette, and any other size gets the three-part one.
                if (yVals.get(yVals.size() - 1).getYVals().length == 2) {
                    Log.d("result---->", "stacked bar 运动消耗");
                    set.setColors(new int[]{Color.parseColor("#AB6EF4"), Color.parseColor("#49A4FA")});
                    set.setStackLabels(new String[]{"运动消耗", "基础代谢"});
                } else {
                    Log.d("result---->", "stacked bar 饮食摄入");
                    barChart.getDescription().setEnabled(true);
                    set.setColors(Color.parseColor("#E45955"), Color.parseColor("#FFC748"), Color.parseColor("#08E2B3"));
                    set.setStackLabels(new String[]{"脂肪", "碳水", "蛋白质"});
                }

                // Only one data set exists. Each bar's segments take the palette colors in stack
                // order.
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set);

                BarData data = new BarData(dataSets);
                data.setDrawValues(false);
                // Week view turns off horizontal zoom and makes each bar 0.3 of an x unit wide,
                // leaving gaps between days.
                if (isWeek) {
                    barChart.setScaleXEnabled(false);
                    data.setBarWidth(0.3f);
                }

                barChart.setData(data);
                barChart.invalidate();

            } else {
                Log.d("result---->", "normal bar");
                // Plain bars use legendTitle as the data set label.
                BarDataSet dataSet = new BarDataSet(yVals, legendTitle);
                if (barColors != null && barColors.size() > 0) {
                    dataSet.setGradientColors(barColors);
                }
                // The solid color is set whether or not gradient colors were applied just above.
                dataSet.setColors(new int[]{Color.parseColor("#6daecd")});
                dataSet.setDrawValues(false);

                BarData barData = new BarData(dataSet);

                if (isWeek) {
                    barChart.setScaleXEnabled(false);
                    barData.setBarWidth(0.3f);
                }

                barChart.setData(barData);
                barChart.invalidate();
            }
        }
    }

    /**
     * Any exception while clearing is swallowed, and the chart is still invalidated so it redraws.
     */
    public void showNoData() {
        try {
            barChart.clearValues();
            barChart.clear();
        } catch (Exception e) {

        }
        barChart.invalidate();
    }

    /**
     * Attaches a marker that shows the tapped bar with the given title, description, color and
     * unit. It depends on labelFormatter from showData for the x label.
     */
    public void showMarkerView(Context context, String tittle, String barDescribe, String barColor, String unit, boolean isWeek) {
        BarChartMarkerView markerView = new BarChartMarkerView(context, labelFormatter, tittle, barDescribe, barColor, unit, isWeek);
        markerView.setChartView(barChart);
        barChart.setMarker(markerView);
        barChart.invalidate();
    }

    public void showDrinkMakerView(Context context) {
        BarDrinkMarkerView markerView = new BarDrinkMarkerView(context, labelFormatter);
        markerView.setChartView(barChart);
        barChart.setMarker(markerView);
        barChart.invalidate();
    }

    /**
     * Every setter is optional, but yVals and xVals are dereferenced in showData and must be
     * supplied. Chain the setters, then call build().
     */
    public static final class Builder {
        private BarChart barChart;
        private String tittle;
        private String legendTitle;
        private boolean isWeek;
        private String type;
        private List<BarEntry> yVals;
        private List<String> xVals;
        private List<GradientColor> barColors;
        private String yValType;
        private int color;

        public Builder(BarChart barChart) {
            this.barChart = barChart;
        }

        public Builder tittle(String tittle) {
            this.tittle = tittle;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder isWeek(boolean isWeek) {
            this.isWeek = isWeek;
            return this;
        }

        public Builder legendTitle(String legendTitle) {
            this.legendTitle = legendTitle;
            return this;
        }

        public Builder yVals(List<BarEntry> yVals) {
            this.yVals = yVals;
            return this;
        }

        public Builder xVals(List<String> xVals) {
            this.xVals = xVals;
            return this;
        }

        public Builder barColors(List<GradientColor> barColors) {
            this.barColors = barColors;
            return this;
        }

        public Builder barColor(int color) {
            this.color = color;
            return this;
        }

        public Builder yValType(String yValType) {
            this.yValType = yValType;
            return this;
        }


        /**
         * Passes values straight through, with no defaults or checks.
         */
        public BarChartDataBean build() {
            return new BarChartDataBean(this);
        }
    }
}
