/*
 * Holds one scatter chart and its series, assembled through the nested Builder, and draws them on
 * request. showData sets the x labels and picks a y-range from the sort type and the extreme
 * entry. It turns each inner list of entries into its own data set, with a point image chosen from
 * the first entry's attached SleepLiveStatusData. showMarkerView attaches a tap marker, and
 * showNoData empties the chart.
 */
package com.welrevel.znzi.utils.chartUtils;

import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.welrevel.znzi.utils.chartUtils.view.DrawableShapeRenderer;
import com.welrevel.znzi.utils.chartUtils.view.ScatterChartMarkerView;

import java.util.ArrayList;
import java.util.List;

public class ScatterChartDataBean {

    /**
     * UP keeps the y-axis from -5 up to at least 50, and DOWN from at most -50 up to 5.
     */
    public enum StatusSortType {
        UP,//涨,正数
        DOWN,//跌,负数
    }


    private ScatterChart chart;
    private List<List<Entry>> yValue;
    private List<String> xValue;
    private StatusSortType statusSortType;
    private static final String TAG = "ScatterChartDataBean";

    private ScatterChartDataBean(Builder builder) {
        this.chart = builder.mScatterChart;
        this.yValue = builder.yValue;
        this.xValue = builder.xValue;
        this.statusSortType = builder.statusSortType;
    }

    /**
     * yValue must be set, and each inner list needs a first entry whose data is a
     * SleepLiveStatusData, because the loop reads it to pick an image. An empty outer list returns
     * early and leaves whatever the chart showed before.
     */
    public void showData() {
        if (yValue.size() == 0) {
            return;
        }

        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(7, false);
        xAxis.setValueFormatter(new LabelFormatter(xValue));

        YAxis yAxis = chart.getAxisLeft();
        if (statusSortType != null) {
            switch (statusSortType) {
                case UP:
                    // The top grows past 50 only when the data needs it, with 10 units of
                    // headroom: a max of 42 keeps 50, while a max of 63 gives 73.
                    float maxValue = getEntryMaxValue(yValue);
                    if (maxValue >= 50) {
                        yAxis.setAxisMaximum(maxValue + 10);
                    } else {
                        yAxis.setAxisMaximum(50);// 设置最大值
                    }

                    yAxis.setAxisMinimum(-5);// 设置最小值

                    break;
                case DOWN:
                    // This mirrors UP: a min of -30 keeps -50, a min of -72 gives -82, and the top
                    // stays at 5.
                    float minValue = getEntryMinValue(yValue);
                    if (minValue <= -50) {
                        yAxis.setAxisMinimum(minValue - 10);
                    } else {
                        yAxis.setAxisMinimum(-50);// 设置最小值
                    }

                    yAxis.setAxisMaximum(5);
                    break;
            }
        } else {
            // Without a sort type the axis limits keep their previous values, and only this log
            // records it.
            Log.e(TAG, "未设置状态排列类型");
        }


        yAxis.setLabelCount(7, false);


        List<IScatterDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < yValue.size(); i++) {

            // Each inner list becomes a separate data set so it can carry its own shape renderer.
            // The first entry's data decides the image for the whole list.
            SleepLiveStatusData data = (SleepLiveStatusData) yValue.get(i).get(0).getData();
            ScatterDataSet set = new ScatterDataSet(yValue.get(i), "");
            //设置形状
            set.setShapeRenderer(new DrawableShapeRenderer(chart.getContext(), CharUtil.getSleepStatusDrawable(data.getImgId())));
            //设置默认数值不显示
            set.setDrawValues(false);
            // With a transparent highlight colour, tapping a point draws no visible highlight
            // lines.
            set.setHighLightColor(Color.TRANSPARENT);
            dataSets.add(set); // add the datasets
        }

        ScatterData data = new ScatterData(dataSets);
        chart.setData(data);
        chart.invalidate();

    }


    //设置标记
    public void showMarkerView(boolean isSleepFragment) {
        // A new marker is built on each call, so calling again is how isSleepFragment is changed.
        ScatterChartMarkerView mv = new ScatterChartMarkerView(chart.getContext(), isSleepFragment);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
        chart.invalidate();
    }


    public void showNoData() {
        // Any exception from clearing is logged and swallowed so that invalidate still runs.
        try {
            chart.clearValues();
            chart.clear();
        }catch (Exception e){
            Log.e(TAG,"Exception: "+e.toString());
        }

        chart.invalidate();
    }


    private float getEntryMaxValue(List<List<Entry>> yValue) {
        int size = yValue.size();
        // Starting from Integer.MIN_VALUE means any real y replaces it. If every inner list is
        // empty, that start value is returned and UP falls back to 50.
        float max = Integer.MIN_VALUE;

        for (int i = 0; i < size; i++) {
            int size1 = yValue.get(i).size();
            List<Entry> entry = yValue.get(i);
            for (int j = 0; j < size1; j++) {
                max = Math.max(entry.get(j).getY(), max);
            }
        }
        return max;
    }


    private float getEntryMinValue(List<List<Entry>> yValue) {
        int size = yValue.size();
        // This is the same scan with Integer.MAX_VALUE as the start. With no entries, DOWN falls
        // back to -50.
        float min = Integer.MAX_VALUE;

        for (int i = 0; i < size; i++) {
            int size1 = yValue.get(i).size();
            List<Entry> entry = yValue.get(i);
            for (int j = 0; j < size1; j++) {
                min = Math.min(entry.get(j).getY(), min);
            }
        }
        return min;
    }


    /**
     * Only the chart is required. showData still needs yValue, and the sort type decides the
     * y-range.
     */
    public static class Builder {
        private ScatterChart mScatterChart;
        private List<List<Entry>> yValue;
        private List<String> xValue;
        private StatusSortType statusSortType;


        //必须设置的参数
        public Builder(ScatterChart mScatterChart) {
            this.mScatterChart = mScatterChart;
        }

        public Builder setYValue(List<List<Entry>> yValue) {
            this.yValue = yValue;
            return this;
        }

        public Builder setXValue(List<String> xValue) {
            this.xValue = xValue;
            return this;
        }

        public Builder setStatusSortType(StatusSortType statusSortType) {
            this.statusSortType = statusSortType;
            return this;
        }

        //调用此方法开始构建
        public ScatterChartDataBean build() {
            return new ScatterChartDataBean(this);
        }
    }
}
