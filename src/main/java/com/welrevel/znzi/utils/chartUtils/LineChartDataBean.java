/*
 * Shows one or two line series on the LineChart given to the Builder. showData() either swaps new
 * values into the data sets already on the chart or, when the chart has none, creates styled data
 * sets with gradient fill and sets them as new LineData. It also installs the x axis
 * LabelFormatter built from xVals, which showMarkerView() passes to the marker, so showData()
 * should run first.
 */
package com.welrevel.znzi.utils.chartUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.Utils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.share.open.utils.TDevice;
import com.welrevel.znzi.utils.chartUtils.view.LineChartMarkerView;

import java.util.List;

public class LineChartDataBean{
    private boolean isWeek;

    private String tittle; //图表标题

    private LineChart lineChart; //数据显示的图表
    /**
     * Primary series, plotted as data set 0.
     */
    private List<Entry> yVals1; //折线图图例1 的值
    /**
     * Optional second series; null or empty means one line only.
     */
    private List<Entry> yVals2; //折线图图例2 的值
    private String legendTitle1; //折线图图例
    private String legendTitle2; //折线图图例2
    private List<String> xVals;
    private List<GradientColor> barColors;

    private XAxis xAxis;
    private LabelFormatter labelFormatter;

    /**
     * Takes the builder's lists by reference; nothing is copied.
     */
    private LineChartDataBean(Builder builder) {
        isWeek = builder.isWeek;
        lineChart = builder.lineChart;
        tittle = builder.tittle;
        legendTitle1= builder.legendTitle1;
        legendTitle2= builder.legendTitle2;
        yVals1 = builder.yVals1;
        yVals2 = builder.yVals2;
        xVals = builder.xVals;
        barColors = builder.barColors;
    }

    public void showData() {
        if (isWeek) {
            // Weekly charts lock horizontal zoom.
            lineChart.setScaleXEnabled(false);
        }

        xAxis = lineChart.getXAxis();

        labelFormatter = new LabelFormatter(xVals);
        // Forces exactly 7 evenly spaced x labels.
        xAxis.setLabelCount(7, true);
        xAxis.setValueFormatter(labelFormatter);
        lineChart.animateX(1200);
        lineChart.animateY(1200);
        Description mDescription = new Description();
        mDescription.setTextSize(12);
        // The description is always replaced, even when no title was set.
        mDescription.setText(tittle);
        mDescription.setTextColor(Color.WHITE);
        mDescription.setPosition(TDevice.getScreenWidth() / 2f, 35);
        lineChart.setDescription(mDescription);

        // When the chart already holds data, only the entry lists are swapped in, keeping existing
        // styling; legend titles are not reapplied on this path.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            Log.d("result---->", "notnull");
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet.setValues(yVals1);
            lineDataSet.setDrawFilled(true);
            // The second series is updated only if the chart already has a second data set;
            // otherwise yVals2 is ignored here.
            if (yVals2 != null && yVals2.size() > 0 && lineChart.getData().getDataSetCount() > 1) {
                ((LineDataSet) lineChart.getData().getDataSetByIndex(1)).setValues(yVals2);
            }

            // Both the data and the chart are notified so bounds are recalculated before
            // redrawing.
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        } else {
            LineDataSet set1 = new LineDataSet(yVals1, legendTitle1);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_6cadff));
            set1.setCircleColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_b1d3ff));
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(122);
            set1.setDrawFilled(true);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);
            // Circles are off, so the radius and hole settings have no visible effect unless
            // circles are turned on.
            set1.setDrawCircles(false);
            set1.setDrawValues(false);
            // Toggles the mode; a newly built set starts linear, so this yields horizontal Bezier
            // smoothing.
            set1.setMode(set1.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER ?
                    LineDataSet.Mode.LINEAR : LineDataSet.Mode.HORIZONTAL_BEZIER);

            LineData data;
            // Drawable fills are used on API 18 and up; older versions get a solid fill colour.
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(GlobalApp.getInstance().getApplicationContext(), R.drawable.bg_gradient_line_02));
            } else {
                set1.setFillColor(Color.BLACK);
            }

            // A second, orange set is added only for a non-empty yVals2; both sets use the left
            // axis.
            if (yVals2 != null && yVals2.size() > 0) {
            LineDataSet set2 = new LineDataSet(yVals2, legendTitle2);
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setColor(Color.parseColor("#ff5104"));
            set2.setCircleColor(Color.WHITE);
            set2.setLineWidth(2f);
            set2.setCircleRadius(3f);
            set2.setFillAlpha(122);
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));
            set2.setDrawValues(false);
                data = new LineData(set1, set2);
                if (Utils.getSDKInt() >= 18) {
                    set2.setFillDrawable(ContextCompat.getDrawable(GlobalApp.getInstance().getApplicationContext(), R.drawable.bg_gradient_line_02));
                } else {
                    set2.setFillColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_7aa4cc));
                }
            } else {
                data = new LineData(set1);
            }
            // Value text settings apply to all sets, though drawing values is off for both.
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);
            lineChart.setData(data);
            lineChart.invalidate();
        }
    }

    /**
     * The marker receives a null formatter unless showData ran first.
     */
    public void showMarkerView(Context context, String title, String date, String unit, String dataTitle) {
        LineChartMarkerView markerView = new LineChartMarkerView(context, labelFormatter, title, date, unit, dataTitle);
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView); // 设置图表的MarkerView
        lineChart.invalidate();
    }

    /**
     * Setters store the caller's lists themselves, so later edits to those lists show up at the
     * next showData.
     */
    public static final class Builder {
        private boolean isWeek;
        private String tittle;
        private String legendTitle1;
        private String legendTitle2;
        private List<Entry> yVals1;
        private List<Entry> yVals2;
        private List<String> xVals;
        private List<GradientColor> barColors;
        private LineChart lineChart;

        public Builder(LineChart lineChart) {
            this.lineChart = lineChart;
        }

        /**
         * Replaces the chart passed to the constructor.
         */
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

        public Builder legendTitle1(String val) {
            legendTitle1 = val;
            return this;
        }

        public Builder legendTitle2(String val) {
            legendTitle2 = val;
            return this;
        }

        public Builder yVals1(List<Entry> val) {
            yVals1 = val;
            return this;
        }

        public Builder yVals2(List<Entry> val) {
            yVals2 = val;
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

        public LineChartDataBean build() {
            return new LineChartDataBean(this);
        }
    }
}
