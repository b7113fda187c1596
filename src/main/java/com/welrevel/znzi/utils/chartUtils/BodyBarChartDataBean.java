/*
 * Draws category bars on a BarChart whose left axis is fixed at 0–2, with each category supplied
 * as its own entry list through the Builder. showData picks the layout from yValType.
 * Content.fcBarChart gives three colored sets from yVals1–yVals3. Content.drink gives two sets
 * with "无"/"有" labels and gradients. Any other or empty type gives two sets labeled with the
 * bed_in/bed_out string resources. A bar's color and legend entry come from the list it was placed
 * in. showMarkerView uses the labelFormatter created in showData, so it belongs after showData.
 */
package com.welrevel.znzi.utils.chartUtils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.model.GradientColor;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.share.open.utils.TDevice;
import com.welrevel.znzi.utils.chartUtils.view.BarChartMarkerView;

import java.util.List;

/**
 * 条形图数据实体bean
 */
public class BodyBarChartDataBean {
    private BarChart barChart;
    private String tittle;
    private String legendTitle;
    /**
     * Per-category entry lists. Which list maps to which legend label depends on yValType in
     * showData.
     */
    private List<BarEntry> yVals0;
    private List<BarEntry> yVals1;
    private List<BarEntry> yVals2;
    private List<BarEntry> yVals3;
    private List<String> xVals;
    private List<GradientColor> barColors;
    private LabelFormatter labelFormatter;

    //X轴
    private XAxis xAxis;
    private String yValType;

    /**
     * Holds the builder's list references, without copying them.
     */
    private BodyBarChartDataBean(Builder builder) {
        this.barChart = builder.barChart;
        this.tittle = builder.tittle;
        this.legendTitle = builder.legendTitle;
        this.yVals0 = builder.yVals0;
        this.yVals1 = builder.yVals1;
        this.yVals2 = builder.yVals2;
        this.yVals3 = builder.yVals3;
        this.xVals = builder.xVals;
        this.barColors = builder.barColors;
        this.yValType = builder.yValType;
    }


    /**
     * Rebuilds the data from scratch on every call, because it always calls setData rather than
     * updating existing sets.
     */
    public void showData() {
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        // The maximum is fixed at 2 and does not follow the data.
        leftAxis.setAxisMaximum(2f);

        xAxis = barChart.getXAxis();
        labelFormatter = new LabelFormatter(xVals);
        // More than 7 labels are reduced to 7 forced ones. Otherwise there is one label per value,
        // without forcing.
        if (xVals.size() > 7) {
            xAxis.setLabelCount(7, true);
        } else {
            xAxis.setLabelCount(xVals.size(), false);
        }
        xAxis.setValueFormatter(labelFormatter);

        barChart.animateX(1200);
        barChart.animateY(1200);

        //图标标题
        Description description = new Description();

        description.setTextSize(12);
        description.setText(tittle);
        description.setTextColor(Color.WHITE);
        description.setPosition(TDevice.getScreenWidth() / 2f, 10);
        barChart.setDescription(description);

        BarDataSet set0, set1, set2, set3;
        // A null or empty yValType falls to the bed_in/bed_out layout at the end.
        if (!StringUtils.isEmpty(yValType)) {
            if (yValType.equals(Content.fcBarChart)) {
                set0 = new BarDataSet(yVals0, "无数据");
                set1 = new BarDataSet(yVals1, "正常");
                set2 = new BarDataSet(yVals2, "疑似阵发性房颤");
                set3 = new BarDataSet(yVals3, "疑似持续性房颤");

                set1.setColor(ChartCommonUtils.startColor1New);
                set2.setColor(ChartCommonUtils.startColor5New);
                set3.setColor(ChartCommonUtils.startColor5);

                set1.setDrawValues(false);
                set2.setDrawValues(false);
                set3.setDrawValues(false);

                // Each set is drawn in its own color, and the legend lists the three labels in
                // this order.
                BarData data = new BarData(set1, set2, set3);
                data.setValueFormatter(new LargeValueFormatter());
                // A width of 1 x unit makes bars at consecutive integer x positions touch, forming
                // a continuous strip.
                data.setBarWidth(1f);

                barChart.setData(data);
            }else {
                // Both the drink layout and every other non-empty type produce two sets, differing
                // only in labels and gradient.
                if (yValType.equals(Content.drink)) {
                    set1 = new BarDataSet(yVals1, "无");
                    set2 = new BarDataSet(yVals2, "有");
                } else {
                    set1 = new BarDataSet(yVals1, barChart.getResources().getString(R.string.bed_in));
                    set2 = new BarDataSet(yVals2, barChart.getResources().getString(R.string.bed_out));
                }

                set1.setColor(Color.parseColor("#00b7ff"));
                set2.setColor(Color.parseColor("#facf50"));

                // Drink bars also get a start-to-end gradient per set, on top of the solid color
                // set just above.
                if (Content.drink.equals(yValType)) {
                    set1.setGradientColor(ChartCommonUtils.startColor1New, ChartCommonUtils.endColor1New);
                    set2.setGradientColor(ChartCommonUtils.startColor5New, ChartCommonUtils.endColor5New);
                }
                set1.setDrawValues(false);
                set2.setDrawValues(false);

                BarData data = new BarData(set1, set2);
                data.setValueFormatter(new LargeValueFormatter());
                data.setBarWidth(1f);
                barChart.setData(data);
            }
        } else {
            set1 = new BarDataSet(yVals1, barChart.getResources().getString(R.string.bed_in));
            set2 = new BarDataSet(yVals2, barChart.getResources().getString(R.string.bed_out));

            set1.setColor(Color.parseColor("#00b7ff"));
            set2.setColor(Color.parseColor("#facf50"));

            if (Content.drink.equals(yValType)) {
                set1.setGradientColor(ChartCommonUtils.startColor1New, ChartCommonUtils.endColor1New);
                set2.setGradientColor(ChartCommonUtils.startColor5New, ChartCommonUtils.endColor5New);
            }
            set1.setDrawValues(false);
            set2.setDrawValues(false);

            BarData data = new BarData(set1, set2);
            data.setValueFormatter(new LargeValueFormatter());
            data.setBarWidth(1f);
            barChart.setData(data);
        }

        // A single invalidate covers every branch, after setData.
        barChart.invalidate();
    }

    /**
     * Attaches a marker showing the tapped bar's x label through labelFormatter, which is null
     * until showData has run.
     */
    public void showMarkerView(Context context, String tittle, String barDescribe, String barColor, String unit, boolean isWeek) {
        BarChartMarkerView markerView = new BarChartMarkerView(context, labelFormatter, tittle, barDescribe, barColor, unit, isWeek);
        markerView.setChartView(barChart);
        barChart.setMarker(markerView);
        barChart.invalidate();
    }

    /**
     * Any exception from clearing propagates to the caller.
     */
    public void showNoData() {
        barChart.clearValues();
        barChart.clear();
        barChart.invalidate();
    }

    /**
     * barChart comes from the constructor and the rest are optional. yValType selects the layout,
     * and xVals must be set before showData.
     */
    public static final class Builder {
        private BarChart barChart;
        private String tittle;
        private String legendTitle;
        private List<BarEntry> yVals0;
        private List<BarEntry> yVals1;
        private List<BarEntry> yVals2;
        private List<BarEntry> yVals3;
        private List<String> xVals;
        private List<GradientColor> barColors;
        private String yValType;

        public Builder(BarChart barChart) {
            this.barChart = barChart;
        }

        public Builder tittle(String tittle) {
            this.tittle = tittle;
            return this;
        }

        public Builder legendTitle(String legendTitle) {
            this.legendTitle = legendTitle;
            return this;
        }

        public Builder yVals0(List<BarEntry> yVals) {
            this.yVals0 = yVals;
            return this;
        }

        public Builder yVals1(List<BarEntry> yVals) {
            this.yVals1 = yVals;
            return this;
        }

        public Builder yVals2(List<BarEntry> yVals) {
            this.yVals2 = yVals;
            return this;
        }

        public Builder yVals3(List<BarEntry> yVals) {
            this.yVals3 = yVals;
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

        public Builder yValType(String yValType) {
            this.yValType = yValType;
            return this;
        }


        public BodyBarChartDataBean build() {
            return new BodyBarChartDataBean(this);
        }
    }
}
