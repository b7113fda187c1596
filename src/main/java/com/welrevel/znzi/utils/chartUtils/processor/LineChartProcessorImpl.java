/*
 * Abstract base for line-chart processors that wrap one MPAndroidChart LineChart. Subclasses
 * implement showChart and use these helpers. parseBuildData checks and packages the entry arrays,
 * styles the datasets, rounds axis bounds to multiples of ten and scrolls the viewport. Each
 * successful parse with a non-empty result also records the largest and smallest Y over all kept
 * entries in maxVal/minVal. The getters return those values, or 0 before any such parse.
 */
package com.welrevel.znzi.utils.chartUtils.processor;

import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.tsy.sdk.myutil.ListUtils;
import com.welrevel.znzi.utils.chartUtils.bean.MultiLineChartBuilderData;

import java.util.ArrayList;
import java.util.List;

abstract class LineChartProcessorImpl implements IChartProcessor {

    private static final String TAG = "LineChartProcessorImpl";
    private LineChart lineChart;

    /**
     * Written only by parseEntryMaxOrMineVal; becomes NaN when the kept lists hold no entries at
     * all.
     */
    private float maxVal;
    private float minVal;

    public float getMaxVal() {
        return maxVal;
    }

    private void setMaxVal(float maxVal) {
        this.maxVal = maxVal;
    }

    public float getMinVal() {
        return minVal;
    }

    private void setMinVal(float minVal) {
        this.minVal = minVal;
    }

    LineChartProcessorImpl(LineChart chart) {
        this.lineChart = chart;
    }

    public LineChart getLineChart() {
        return lineChart;
    }

    /**
     * 清空曲线图
     */
    @Override
    public void showEmptyChart() {
        // A NullPointerException from clearing is only logged, so invalidate below still runs and
        // redraws the empty chart.
        try {
            lineChart.clearValues();
            lineChart.clear();
        } catch (NullPointerException e) {
            Log.d("clearValue", e.toString());
        }

        lineChart.invalidate();
    }
    /**
     * 构建真正的数据
     */
    List<MultiLineChartBuilderData> parseBuildData(List<List<Entry>>[] entryLists,
                                                   int[] pos , String[] labels) {
        List<MultiLineChartBuilderData> result;

        int entryListsLength = entryLists.length;
        int posLength = pos.length;
        int labelsLength = labels.length;

        // pos and labels are optional: an empty array means "use the array index" or "no label". A
        // non-empty one must match entryLists in length, otherwise null is returned and
        // maxVal/minVal stay unchanged; e.g. three entry lists with pos {0, 2} give null.
        if (posLength > 0 && entryListsLength != posLength ){
            return null;
        }
        if (labelsLength > 0 && entryListsLength != labelsLength){
            return null;
        }

        result = new ArrayList<>();

        for (int i = 0; i < entryLists.length; i++) {
            List<List<Entry>> listList = entryLists[i];
            // Lists that ListUtils reports empty are skipped, but i still advances, so default
            // positions keep the original index: [a, empty, c] yields positions 0 and 2.
            if (!ListUtils.isEmpty(listList)){
                result.add(new MultiLineChartBuilderData(listList,
                        posLength > 0 ? pos[i] : i, labelsLength > 0 ? labels[i] : null));
            }
        }

        parseEntryMaxOrMineVal(result);

        return result;
    }

    /**
     * 解析出Entry里面的最大值与最小值
     */
    private void parseEntryMaxOrMineVal(List<MultiLineChartBuilderData> result) {
        // With nothing kept, the previous max/min values are left in place.
        if (!ListUtils.isEmpty(result)){
            float entryMaxVal = getEntryMaxVal(result);
            Log.d(TAG, "列表最大值: "+entryMaxVal);
            setMaxVal(entryMaxVal);

            float entryMinVal = getEntryMinVal(result);
            Log.d(TAG, "列表最小值: "+entryMinVal);
            setMinVal(entryMinVal);
        }
    }

    /**
     * 对X轴进行滑动
     *
     * @param chart 图表对象
     * @param xAxisEndPos 滑动的x轴位置,为了保证当新的数据加入展示的时候,chart的折线能够根据新的索引展示在X轴上
     */
    void scrollToXAxisEnd(LineChart chart,int xAxisEndPos) {
        Matrix matrix = new Matrix();
        // Stretching the X scale 2.5 times and applying it to the viewport without redrawing zooms
        // the chart in before the visible range is capped and the view is moved.
        matrix.postScale(2.5f, 1f);
        chart.getViewPortHandler().refresh(matrix, chart, false);

        // 最多同时显示多少个数据
        chart.setVisibleXRangeMaximum(7);
        // In MPAndroidChart moveViewToX puts the left edge of the visible range at this x value.
        chart.moveViewToX(xAxisEndPos);
    }

    /**
     * 获得集合中最大的值
     */
    int getAllEntryMaxSize(List<Integer> list) {
         // Starts below any int so the first element always wins; e.g. [3, 9, 4] gives 9, and an
         // empty list gives 0.
         int max = Integer.MIN_VALUE;
         if (!ListUtils.isEmpty(list)){
             for (int i : list) {
                 if (i > max ){
                     max = i ;
                 }
             }
         }else {
             max = 0;
         }
        return max;
    }

    /**
     * 获得 多个集合中Y值里面的最大值
     */
    private float getEntryMaxVal(List<MultiLineChartBuilderData> list) {
        // If no entry was seen the start value survives the loops and is turned into NaN below,
        // which callers can use as the "no data" signal.
        float max = -Float.MAX_VALUE ; // 注意这里的最大值是从最小值起
        for (int i = 0; i < list.size(); i++) {
            MultiLineChartBuilderData val = list.get(i);
            List<List<Entry>> entryLists = val.getEntries();
            for (int j = 0; j < entryLists.size(); j++) {
                List<Entry> es = entryLists.get(j);
                for (int e = 0; e < es.size(); e++) {
                    Entry entry = es.get(e);
                    max = Math.max(entry.getY() , max);
                }
            }
        }

        max = max == -Float.MAX_VALUE ? Float.NaN : max;
        return max;
    }

    /**
     * 获得 多个集合中Y值里面的最小值
     */
    private float getEntryMinVal(List<MultiLineChartBuilderData> list) {
        // Mirror of getEntryMaxVal: start above any Y, and NaN if no entry lowered it.
        float min = Float.MAX_VALUE ; // 注意这里的最小值是从最大值起
        for (int i = 0; i < list.size(); i++) {
            MultiLineChartBuilderData val = list.get(i);
            List<List<Entry>> entryLists = val.getEntries();
            for (int j = 0; j < entryLists.size(); j++) {
                List<Entry> es = entryLists.get(j);
                for (int e = 0; e < es.size(); e++) {
                    Entry entry = es.get(e);
                    min = Math.min(entry.getY() , min);
                }
            }
        }

        min = min == Float.MAX_VALUE ? Float.NaN : min;
        return min;
    }

    /**
     * 获得 10的倍数
     * @param scale 要处理的值
     * @param flag 正负标识 true为正 false为负
     */
    float getMultiplesOfTen(float scale, boolean flag) {
        // 先四舍五入
        double roundToUp = Math.rint(scale);

        // 取得余数
        double remainder = Math.abs(roundToUp % 10.0);

        // Math.rint rounds halves to even (22.5 becomes 22). Positive flag, 23.4: roundToUp 23,
        // remainder 3, 23 + 3 = 26 is not a multiple, so 23 + 7 = 30. For 25 the sum 30 is already
        // a multiple and is returned; 40 returns 40.
        if (flag){
            // 正数的情况下保证是10的倍数
            double result = roundToUp + remainder;
            if (Math.abs(result % 10.0) == 0.0){
                Log.d(TAG, "已经是10的倍数，直接输出");
                return (float) result;
            }
            Log.d(TAG, "不是10的倍数，处理下");
            return (float) (roundToUp + (10.0 - remainder));
        }
        // 负数的情况下保证负10的倍数
        double result = roundToUp - remainder;
        // Negative flag, -23.4: roundToUp -23, remainder |-3| = 3, -26 is not a multiple, so -23 -
        // 7 = -30. For -25 the difference -30 is returned directly.
        if (Math.abs(result % 10.0) == 0.0){
            Log.d(TAG, "已经是10的倍数，直接输出");
            return (float) result;
        }
        Log.d(TAG, "不是10的倍数，处理下");
        return (float) (roundToUp - (10.0 - remainder));
    }


    /**
     * -1 is a sentinel: alpha -1 becomes 80, and fillColor -1 turns filling off with color 0.
     * Because Color.WHITE is also -1 as an int, white cannot be used as a fill. A null mode falls
     * back to LINEAR. breakLine gives larger hollow circles (radius 3, hole 2). Otherwise small
     * radius-1 circles are drawn solid only when drawCircle is set. Every set uses the left axis
     * and draws no value text.
     */
    void setLineStyle(LineDataSet set, int color, int fillColor,int alpha,
                      LineDataSet.Mode mode, boolean drawCircle, boolean breakLine) {
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setCircleColor(color);
        set.setCircleHoleColor(Color.WHITE);
        set.setColor(color);
        set.setLineWidth(2);

        // 中断曲线样式
        if (breakLine){
            set.setCircleRadius(3);
            set.setCircleHoleRadius(2);
            set.setDrawCircles(true);
            set.setDrawCircleHole(true);
        }else{
            set.setCircleRadius(1);
            if (drawCircle){
                set.setDrawCircles(true);
                set.setDrawCircleHole(false);
            }else{
                set.setDrawCircles(false);
            }
        }

        alpha = alpha == -1 ? 80 : alpha ;
        set.setFillAlpha(alpha);
        set.setFillColor(fillColor == -1 ? 0 : fillColor);
        set.setDrawFilled(fillColor != -1);
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setDrawValues(false);

        mode = mode == null ? LineDataSet.Mode.LINEAR : mode;
        set.setMode(mode);
    }

    /**
     * Each concrete processor decides how its data is built and shown.
     */
    @Override
    public abstract void showChart();

}
