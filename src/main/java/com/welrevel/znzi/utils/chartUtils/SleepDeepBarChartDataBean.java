/*
 * Draws sleep-stage bars on a bar chart from per-stage entry lists gathered by the nested Builder.
 * showData fixes the left axis to -5..0 and installs the x labels and a title description. It then
 * adds one coloured data set for each non-empty stage list, in the order R, W, N1, N2, N3,
 * followed by the white list. showMarkerView reuses the label formatter that showData creates, so
 * showData must run first; showNoData empties the chart.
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
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.welrevel.znzi.share.open.utils.TDevice;
import com.welrevel.znzi.utils.chartUtils.view.BarChartMarkerView;

import java.util.ArrayList;
import java.util.List;

public class SleepDeepBarChartDataBean {


    private BarChart barChart;
    private XAxis xAxis;
    private String tittle;
    private String legendTitle;
    private List<BarEntry> yVals0;//W 清醒
    private List<BarEntry> yVals1;//R 眼动
    private List<BarEntry> yVals2;//N1
    private List<BarEntry> yVals3;//N2
    private List<BarEntry> yVals4;//N3
    private List<BarEntry> yVals5;
    private List<String> xVals;
    private List<GradientColor> barColors;
    private String yValType;

    /**
     * This is created in showData and handed to the marker in showMarkerView.
     */
    private LabelFormatter labelFormatter;
    private List<BarEntry> whiteYvalus;

    private SleepDeepBarChartDataBean(Builder builder) {
        this.barChart = builder.barChart;
        this.tittle = builder.tittle;
        this.legendTitle = builder.legendTitle;
        this.yVals0 = builder.yVals0;
        this.yVals1 = builder.yVals1;
        this.yVals2 = builder.yVals2;
        this.yVals3 = builder.yVals3;
        this.yVals4 = builder.yVals4;
        this.yVals5 = builder.yVals5;
        this.xVals = builder.xVals;
        this.barColors = builder.barColors;

        this.yValType = builder.yValType;
        this.whiteYvalus = builder.whiteYvalus;
    }


    public void showData() {

        // The axis range is fixed, so entries are expected to lie between -5 and 0 for the bars to
        // fit.
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setAxisMinimum(-5f);
        leftAxis.setAxisMaximum(0f);

        xAxis = barChart.getXAxis();
        labelFormatter = new LabelFormatter(xVals);
        // Forcing 7 labels spaces them evenly, so the formatter can receive x values that are not
        // whole numbers.
        xAxis.setLabelCount(7, true);
        xAxis.setValueFormatter(labelFormatter);

        barChart.animateX(1200);
        barChart.animateY(1200);

        Description description = new Description();

        description.setTextSize(12f);
        description.setText(tittle);
        description.setTextColor(Color.WHITE);
        // The title is centred on the screen width rather than the chart's own width, 10 pixels
        // from the top.
        description.setPosition(TDevice.getScreenWidth() / 2f, 10);
        barChart.setDescription(description);


        List<IBarDataSet> dataSets = new ArrayList<>();


        // Data sets are added in this order, so R is index 0 when present. Every later index
        // shifts down when an earlier list is null or empty.
        if (yVals1 != null && yVals1.size() > 0) {
            BarDataSet rSet1 = new BarDataSet(this.yVals1, "R");
            rSet1.setColor(Color.parseColor("#4F83A2"));
            rSet1.setBarBorderWidth(0.5f);
            rSet1.setBarBorderColor(Color.parseColor("#4F83A2"));
            rSet1.setDrawValues(false);
            dataSets.add(rSet1);
        }

        if (yVals0 != null && yVals0.size() > 0) {
            BarDataSet wSet = new BarDataSet(this.yVals0, "W");
            wSet.setColor(Color.parseColor("#CAD8E0"));
            wSet.setBarBorderWidth(0.5f);
            wSet.setBarBorderColor(Color.parseColor("#CAD8E0"));
            wSet.setDrawValues(false);
            dataSets.add(wSet);
        }

        if (yVals2 != null && yVals2.size() > 0) {
            BarDataSet n1Set = new BarDataSet(this.yVals2, "N1");
            n1Set.setColor(Color.parseColor("#68c4ff"));
            n1Set.setBarBorderWidth(0.5f);
            n1Set.setBarBorderColor(Color.parseColor("#68c4ff"));
            n1Set.setDrawValues(false);
            dataSets.add(n1Set);
        }


        if (yVals3 != null && yVals3.size() > 0) {
            BarDataSet n2Set = new BarDataSet(this.yVals3, "N2");
            n2Set.setColor(Color.parseColor("#0095ed"));
            n2Set.setBarBorderWidth(0.5f);
            n2Set.setBarBorderColor(Color.parseColor("#0095ed"));
            n2Set.setDrawValues(false);
            dataSets.add(n2Set);
        }

        if (yVals4 != null && yVals4.size() > 0) {
            BarDataSet n3Set = new BarDataSet(this.yVals4, "N3");
            n3Set.setColor(Color.parseColor("#4c75b9"));
            n3Set.setBarBorderWidth(0.5f);
            n3Set.setBarBorderColor(Color.parseColor("#4c75b9"));
            n3Set.setDrawValues(false);
            dataSets.add(n3Set);
        }

        if (yVals5 != null && yVals5.size() > 0) {
            // 构建后未加入数据集
            BarDataSet bcSet = new BarDataSet(this.yVals5, " ");
            bcSet.setColor(Color.parseColor("#FFFFFF"));
            bcSet.setBarBorderWidth(0.5f);
            bcSet.setBarBorderColor(Color.parseColor("#FFFFFF"));
            bcSet.setDrawValues(false);
        }

        // The white set goes last and has a 1f border, twice the stage sets' width.
        if (whiteYvalus != null && whiteYvalus.size() > 0) {
            BarDataSet bcSet = new BarDataSet(this.whiteYvalus, " ");
            bcSet.setColor(Color.parseColor("#FFFFFF"));
            bcSet.setBarBorderWidth(1f);
            bcSet.setBarBorderColor(Color.parseColor("#FFFFFF"));
            bcSet.setDrawValues(false);
            dataSets.add(bcSet);
        }


        BarData data = new BarData(dataSets);
        // The formatter only affects drawn values, and every set here has value drawing turned
        // off.
        data.setValueFormatter(new LargeValueFormatter());

        // A width of 1f fills a whole x unit, so bars at adjacent integer x positions touch.
        data.setBarWidth(1f);

        barChart.setData(data);
        barChart.invalidate();
    }

    /**
     * labelFormatter is null until showData has run. The four text lines and the flag go straight
     * to the marker.
     */
    public void showMarkerView(Context context, String line1, String line2, String line3, String line4, boolean isSleepFragment) {
        BarChartMarkerView mv = new BarChartMarkerView(context, labelFormatter, line1, line2, line3, line4, isSleepFragment);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart
        barChart.invalidate();
    }

    /**
     * Unlike ScatterChartDataBean.showNoData, exceptions from clearing are not caught here.
     */
    public void showNoData() {
        barChart.clearValues();
        barChart.clear();
        barChart.invalidate();
    }


    /**
     * Only the chart is required. Each setter overwrites its field and returns the builder for
     * chaining.
     */
    public static final class Builder {

        private BarChart barChart;
        private String tittle;
        private String legendTitle;
        private List<BarEntry> yVals0;
        private List<BarEntry> yVals1;
        private List<BarEntry> yVals2;
        private List<BarEntry> yVals3;
        private List<BarEntry> yVals4;
        private List<BarEntry> yVals5;
        private List<String> xVals;
        private List<GradientColor> barColors;
        private String yValType;
        private List<BarEntry> whiteYvalus;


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

        public Builder yVals0(List<BarEntry> yVals0) {
            this.yVals0 = yVals0;
            return this;
        }

        public Builder yVals1(List<BarEntry> yVals1) {
            this.yVals1 = yVals1;
            return this;
        }

        public Builder yVals2(List<BarEntry> yVals2) {
            this.yVals2 = yVals2;
            return this;
        }

        public Builder yVals3(List<BarEntry> yVals3) {
            this.yVals3 = yVals3;
            return this;
        }

        public Builder yVals4(List<BarEntry> yVals4) {
            this.yVals4 = yVals4;
            return this;
        }

        public Builder yVals5(List<BarEntry> yVals5) {
            this.yVals5 = yVals5;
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


        public Builder whiteYvalue(List<BarEntry> whiteYvalus) {
            this.whiteYvalus = whiteYvalus;
            return this;
        }

        public SleepDeepBarChartDataBean build() {
            return new SleepDeepBarChartDataBean(this);
        }
    }
}
