/*
 * Configures an MPAndroidChart LineChart from prepared data: a Builder collects the chart, the x
 * labels and one entry list per line, build() copies them into this bean, and showData() draws
 * them. showData() either refreshes the data sets the chart already holds or, the first time,
 * creates styled, filled bezier sets. The two marker methods pass on the label formatter that
 * showData() creates, so showData() has to run before them. showNoData() empties the chart, so the
 * next showData() builds fresh sets.
 */
package com.welrevel.znzi.utils.chartUtils;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.chartUtils.view.BreakLineLiveSleepDeepChartMarkerView;
import com.welrevel.znzi.utils.chartUtils.view.BreakLineSleepDeepChartMarkerView;

import java.util.ArrayList;
import java.util.List;

public class SleepDeepLineChartDataBean {

    private LineChart lineChart;
    private String tittle;
    private XAxis xAxis;
    /**
     * Created by showData() from xVals and null until then; each marker view receives whatever
     * this holds at the moment it is built.
     */
    private LabelFormatter labelFormatter;
    private List<String> xVals;
    private List<List<Entry>> yValsList;
    private List<GradientColor> barColors;

    private SleepDeepLineChartDataBean(Builder builder) {
        lineChart = builder.lineChart;
        tittle = builder.tittle;
        xVals = builder.xVals;
        yValsList = builder.yValsList;
        barColors = builder.barColors;
    }

    public void showData() {
        XAxis xAxis = lineChart.getXAxis();
        labelFormatter = new LabelFormatter(xVals);
        xAxis.setValueFormatter(labelFormatter);
        // At most seven x labels; false lets the library place them instead of forcing exactly
        // seven.
        xAxis.setLabelCount(7, false);
        // Both directions animate over 1200 ms each time data is shown.
        lineChart.animateX(1200);
        lineChart.animateY(1200);
        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        // Existing data means an earlier showData() built the sets, so they keep their styling and
        // only get new values, matched by position: chart set i receives yValsList.get(i).
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            for (int i = 0; i < yValsList.size(); i++) {
                LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(i);
                lineDataSet.setValues(yValsList.get(i));
                lineDataSet.setDrawFilled(true);
                iLineDataSets.add(lineDataSet);
            }
            // The data object recalculates its min/max first, then the chart recomputes its axes
            // from it, then it redraws; without the notify calls the axis ranges would stay stale.
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        } else {
            for (int i = 0; i < yValsList.size(); i++) {
                // Each inner list becomes its own set with an empty label.
                LineDataSet lineDataSet = new LineDataSet(yValsList.get(i), "");
                lineDataSet.setColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_6CADFF));
                lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                lineDataSet.setDrawCircles(false);
                lineDataSet.setLineWidth(1f);
                lineDataSet.setDrawValues(false);
                lineDataSet.setDrawFilled(true);
                // The fill runs between the line and the left axis maximum, so the shaded area
                // lies above the curve up to the top of the chart rather than down to zero.
                lineDataSet.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return lineChart.getAxisLeft().getAxisMaximum();
                    }
                });
                // Alpha is out of 255, so 122 is a little under half opaque.
                lineDataSet.setFillAlpha(122);
                lineDataSet.setFillColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_DBECFF));
                iLineDataSets.add(lineDataSet);
            }
            LineData lineData = new LineData(iLineDataSets);
            lineChart.setData(lineData);
            lineChart.invalidate();
        }
    }

    /**
     * Both marker methods build a marker around the current labelFormatter and attach it to the
     * chart; whichever is called last replaces the earlier marker.
     */
    public void showMarkerView(Context context, String unitText, String sleepLevelText, String interruptCountTotalText, String interruptCountText) {
        BreakLineSleepDeepChartMarkerView mv = new BreakLineSleepDeepChartMarkerView(
                context,
                labelFormatter,
                unitText,
                sleepLevelText,
                interruptCountTotalText,
                interruptCountText,
                context.getResources().getString(R.string.mkv_time_title));
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        lineChart.invalidate();
    }

    public void showLiveMarkerView(Context context, String unitText, String sleepLevelText, String interruptCountTotalText, String interruptCountText) {
        BreakLineLiveSleepDeepChartMarkerView mv = new BreakLineLiveSleepDeepChartMarkerView(
                context,
                labelFormatter,
                unitText,
                sleepLevelText,
                interruptCountTotalText,
                interruptCountText,
                context.getResources().getString(R.string.mkv_time_title));
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        lineChart.invalidate();
    }


    /**
     * clearValues() empties the data sets and clear() drops the chart data, so a later showData()
     * takes the creation branch again.
     */
    public void showNoData() {
        lineChart.clearValues();
        lineChart.clear();
        lineChart.invalidate();
    }

    /**
     * ***************************************************** Builder 建造类
     */
    public static final class Builder {
        private LineChart lineChart;
        private List<List<Entry>> yValsList;
        private String tittle;
        private boolean isWeek;
        private List<Entry> yVals1;
        private List<String> xVals;
        private List<GradientColor> barColors;

        /**
         * Chainable builder; build() copies only lineChart, tittle, xVals, yValsList and barColors
         * into the bean.
         */
        public Builder(LineChart lineChart) {
            this.lineChart = lineChart;
        }

        public Builder lineChart(LineChart lineChart) {
            this.lineChart = lineChart;
            return this;
        }

        /**
         * The position of each inner list in the outer list is the index used when existing sets
         * are refreshed.
         */
        public Builder setyValsList(List<List<Entry>> yValsList) {
            this.yValsList = yValsList;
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

        public Builder yVals1(List<Entry> yVals1) {
            this.yVals1 = yVals1;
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

        public SleepDeepLineChartDataBean build() {
            return new SleepDeepLineChartDataBean(this);
        }
    }
}
