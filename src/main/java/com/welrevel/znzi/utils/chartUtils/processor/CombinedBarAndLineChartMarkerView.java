/*
 * Marker for a CombinedChart that holds both bar and line data: when a point is highlighted,
 * refreshContent() gathers every value sharing its x coordinate across all bar and line sets and
 * writes them, with a date line, into the layout's text views. In combined mode, the default, bar
 * text and multi-line text are built separately, merged with a newline and shown together;
 * otherwise the helper for the tapped chart writes its own text. Titles, units and optional value
 * processors are set beforehand through the setters, and two list buffers are cleared and refilled
 * on every line refresh.
 */
package com.welrevel.znzi.utils.chartUtils.processor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.charthelp.processor.IChartSpecialValueProcessor;
import com.welrevel.znzi.utils.ktx.ResourceCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 组合图表的MarkerView
 */
public class CombinedBarAndLineChartMarkerView extends MarkerView {

    private static final String TAG = "CombinedBarAndLineChart";
    /**
     * Both strings are read from resources once, when the marker is constructed.
     */
    private final String DEFAULT_DATE_TITLE = ResourceCompat.getString(R.string.mkv_date_title);
    private final String EMPTY_DATA = ResourceCompat.getString(R.string.hint_not_data);
    private final TextView mYAxisDataFirst;
    private final TextView mXAxisDate;
    private final TextView dateType;
    private final TextView mTitle;
    /**
     * Pattern "0" rounds to a whole number with no decimals, e.g. 12.6 becomes "13".
     */
    private final DecimalFormat format = new DecimalFormat("0");
    private final IAxisValueFormatter iAxisValueFormatter;
    /**
     * Scratch buffers reused across refreshes: one (value, pos) item per line value at the
     * selected x, and the data set labels seen in order.
     */
    private final List<EntryChildDataBean> entryChildDataBeans;
    private final List<String> listLabel;

    ///////////////////////////////////
    private String title;
    private String barChartDataTitle;
    private List<String> lineChartDataTitles;
    private String barChartUnit;
    private String lineChartUnit;
    private String dateTitle;
    private boolean combined = true;    //是否采用合并形式的MarkerView
    /**
     * When set, these turn an entry into its display text in place of the rounded number plus
     * unit.
     */
    private IChartSpecialValueProcessor barValueProcessor;
    private IChartSpecialValueProcessor lineValueProcessor;
    ///////////////////////////////////

    public CombinedBarAndLineChartMarkerView(Context context, IAxisValueFormatter iAxisValueFormatter) {
        super(context, R.layout.layout_break_linechart_markerview);
        this.iAxisValueFormatter = iAxisValueFormatter;
        dateType = (TextView) findViewById(R.id.dateTypeTv);
        mTitle = (TextView) findViewById(R.id.mv_title);
        mYAxisDataFirst = (TextView) findViewById(R.id.tv_y_axis_data_first);
        mXAxisDate = (TextView) findViewById(R.id.tv_x_axis_date);
        entryChildDataBeans = new ArrayList<>();
        listLabel = new ArrayList<>();
    }


    /**
     * 设置柱状图数据类型 转换解析类型
     *
     * @param barValueProcessor
     */
    @SuppressWarnings("unused")
    public void setChartSpecialBarValueProcessor(IChartSpecialValueProcessor barValueProcessor) {
        this.barValueProcessor = barValueProcessor;
    }

    /**
     * 设置线型图数据类型 转换解析类型
     *
     * @param lineValueProcessor
     */
    @SuppressWarnings("unused")
    public void setChartSpecialLineValueProcessor(IChartSpecialValueProcessor lineValueProcessor) {
        this.lineValueProcessor = lineValueProcessor;
    }

    @SuppressWarnings("unused")
    public void setTitle(String title) {
        this.title = title;
    }

    @SuppressWarnings("unused")
    public void setBarChartDataTitle(String barChartDataTitle) {
        this.barChartDataTitle = barChartDataTitle;
    }

    @SuppressWarnings("unused")
    public void setLineChartDataTitles(List<String> lineChartDataTitles) {
        this.lineChartDataTitles = lineChartDataTitles;
    }

    @SuppressWarnings("unused")
    public void setBarChartUnit(String barChartUnit) {
        this.barChartUnit = barChartUnit;
    }

    @SuppressWarnings("unused")
    public void setLineChartUnit(String lineChartUnit) {
        this.lineChartUnit = lineChartUnit;
    }

    @SuppressWarnings("unused")
    public void setDateTitle(String dateTitle) {
        this.dateTitle = dateTitle;
    }

    @SuppressWarnings("unused")
    public void setCombined(boolean combined) {
        this.combined = combined;
    }

    // 自定义内容
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        mTitle.setText(title);
        dateType.setText(dateTitle);
        // The marker must be attached to a CombinedChart, or this cast fails.
        CombinedChart combinedChart = (CombinedChart) getChartView();
        if (e != null && combinedChart != null) {
            //组合的MarkerView
            if (combined) {
                //是否没有数据, 两个图表都无数据才置为true
                boolean hasNoData = false;
                //根据所有图表中, 选择的x坐标 获取到该x坐标所在的所有图表的y坐标
                String yAxisDataFirst = "";
                String yAxisDataLast = "";
                // BarEntry extends Entry, so this check is what tells a bar selection from a line
                // selection.
                if (e instanceof BarEntry) {
                    // 当前选中图表为柱状图
                    yAxisDataFirst = refreshContentByBarChart(e);
                    //矫正数据
                    Entry entry1 = findSameCoordinateEntryByCurrentEntry(e, combinedChart);
                    // Null when no line set has an entry at exactly this x, which leaves the line
                    // text empty.
                    if (entry1 != null) {
                        yAxisDataLast = refreshContentByMultiLineChart(entry1, combinedChart);
                    }
                    //判断是否两个图表都无数据
                    if (yAxisDataFirst.contains(EMPTY_DATA) && TextUtils.isEmpty(yAxisDataLast)) {
                        hasNoData = true;
                    }
                } else {
                    // 当前选中图表为多线图
                    yAxisDataLast = refreshContentByMultiLineChart(e, combinedChart);
                    //矫正数据
                    BarEntry barEntry = findSameCoordinateBarEntryByCurrentEntry(e, combinedChart);
                    if (barEntry != null) {
                        yAxisDataFirst = refreshContentByBarChart(barEntry);
                    }
                    //判断是否两个图表都无数据
                    if (TextUtils.isEmpty(yAxisDataLast) && (TextUtils.isEmpty(yAxisDataFirst) || yAxisDataFirst.contains(EMPTY_DATA))) {
                        hasNoData = true;
                    }
                }
                /**
                 * 影响到的改变
                 * 1.mYAxisDataFirst.setText(yAxisDataFirst)数据为两个图表数据的合并
                 */
                StringBuilder stringBuilder = new StringBuilder();
                // With no data the whole body is just EMPTY_DATA; otherwise the bar text comes
                // first, then the line text, with a newline only when both exist.
                if (hasNoData) {
                    stringBuilder.append(EMPTY_DATA);
                } else {
                    if (!TextUtils.isEmpty(yAxisDataFirst)) {
                        stringBuilder.append(yAxisDataFirst);
                    }
                    if (!TextUtils.isEmpty(yAxisDataFirst) && !TextUtils.isEmpty(yAxisDataLast)) {
                        stringBuilder.append("\n");
                    }

                    if (!TextUtils.isEmpty(yAxisDataLast)) {
                        stringBuilder.append(yAxisDataLast);
                    }
                }
                mYAxisDataFirst.setText(stringBuilder.toString());
                // The date comes from the selected entry's x, which both parts share.
                mXAxisDate.setText(formatXAxisDataToMarker(e.getX(), dateTitle));
            } else {
                //非组合的MarkerView
                if (e instanceof BarEntry) {
                    // 当前选中图表为柱状图
                    refreshContentByBarChart(e);
                } else {
                    // 当前选中图表为多线图
                    refreshContentByMultiLineChart(e, combinedChart);
                }
            }
        }

        // this will perform necessary layouting
        super.refreshContent(e, highlight);
    }

    //根据当前的x坐标 获取到BarChart的相同x坐标的数据
    private BarEntry findSameCoordinateBarEntryByCurrentEntry(Entry e, CombinedChart combinedChart) {
        // Scans every bar set and keeps the last entry whose x equals e's x exactly (float ==);
        // returns null when none matches, and expects the chart to hold bar data.
        BarEntry resultBarEntry = null;
        if (e == null || combinedChart == null) return resultBarEntry;
        List<IBarDataSet> barDataSets = combinedChart.getBarData().getDataSets();
        for (int i = 0; i < barDataSets.size(); i++) {
            BarDataSet barDataSet = (BarDataSet) barDataSets.get(i);
            List<BarEntry> barEntries = barDataSet.getValues();
            for (int j = 0; j < barEntries.size(); j++) {
                if (barEntries.get(j).getX() == e.getX()) {
                    resultBarEntry = barEntries.get(j);
                }
            }
        }
        return resultBarEntry;
    }

    //根据当前的x坐标 获取到LineChart的相同x坐标的数据
    private Entry findSameCoordinateEntryByCurrentEntry(Entry e, CombinedChart combinedChart) {
        // Same scan over every line set, with the last exact match winning; the caller only uses
        // the returned entry's x.
        Entry resultEntry = null;
        if (e == null || combinedChart == null) return resultEntry;
        List<ILineDataSet> lineDataSets = combinedChart.getLineData().getDataSets();
        for (int i = 0; i < lineDataSets.size(); i++) {
            LineDataSet lineDataSet = (LineDataSet) lineDataSets.get(i);
            List<Entry> entries = lineDataSet.getValues();
            for (int j = 0; j < entries.size(); j++) {
                if (entries.get(j).getX() == e.getX()) {
                    resultEntry = entries.get(j);
                }
            }
        }
        return resultEntry;
    }

    //根据BarEntry格式化MarkerView内容
    private String refreshContentByBarChart(Entry e) {
        String yAxisData;
        float yAxisDataFloat = e.getY();
        float xAxisDataFloat = e.getX();
        // Zero is treated as no data, giving the bar title, ": " and EMPTY_DATA.
        if (yAxisDataFloat == 0) {
            yAxisData = barChartDataTitle + ": " + EMPTY_DATA;
        } else {
            String formatYAxisData;
            if (barValueProcessor != null) {
                formatYAxisData = barValueProcessor.process(e);
            } else {
                // Without a processor the value is rounded and the unit appended, e.g. 12.6 with
                // unit "kg" gives "13kg".
                formatYAxisData = format.format(yAxisDataFloat) + barChartUnit;
            }
            yAxisData = barChartDataTitle + ": " + formatYAxisData;
        }
        // Only in non-combined mode does this helper write the views itself; in combined mode the
        // caller merges the text and writes it.
        if (!combined) {
            mYAxisDataFirst.setText(yAxisData);
            mXAxisDate.setText(formatXAxisDataToMarker(xAxisDataFloat, dateTitle));
        }
        return yAxisData;
    }

    //根据Entry格式化MarkerView内容
    private String refreshContentByMultiLineChart(Entry e, CombinedChart combinedChart) {
        // Both buffers are cleared first so items from the previous highlight never carry over.
        entryChildDataBeans.clear();
        List<ILineDataSet> lineDataSets = combinedChart.getLineData().getDataSets();
        listLabel.clear();
        int p = 0;
        for (int i = 0; i < lineDataSets.size(); i++) {
            LineDataSet lineDataSet = (LineDataSet) lineDataSets.get(i);
            List<Entry> entries = lineDataSet.getValues();
            String currentLabel = lineDataSet.getLabel();
            //记录不同的数据集标签, 与上一个标签相同时不重复记录
            if (listLabel.size() == 0) {
                listLabel.add(currentLabel);
            } else {
                // p indexes the last added label, so a label is added only when it differs from
                // the previous set's: labels A, A, B give [A, B], while A, B, A give [A, B, A].
                if (!currentLabel.equals(listLabel.get(p))) {
                    p += 1;
                    listLabel.add(currentLabel);
                }
            }
            for (int j = 0; j < entries.size(); j++) {
                if (entries.get(j).getX() == e.getX()) {
                    if (lineValueProcessor != null) {
                        // The set's label is stored as pos and later read back with Utils.toInt as
                        // a y-axis index, so set labels act as index strings.
                        entryChildDataBeans.add(new EntryChildDataBean(lineValueProcessor.process(entries.get(j)), lineDataSet.getLabel()));
                    } else {
                        entryChildDataBeans.add(new EntryChildDataBean(String.valueOf(entries.get(j).getY()), lineDataSet.getLabel()));
                    }
                }
            }
        }
        // No line value at this x returns an empty string, which the caller reads as no line data.
        if (ListUtils.isEmpty(entryChildDataBeans)) {
            return "";
        }
        /**
         * 判定某个y轴无值的问题：
         * entryChildDataBeans 中是当前x坐标有值的数据，每个数据的pos即所在y轴的下标
         * 若 listLabel.size() 与 entryChildDataBeans.size() 不一致，说明有y轴在此处无值，
         * 则为缺少的下标补充一个value为null的假对象，显示时该项显示为无数据
         */
        int listLabelSize = listLabel.size();

        if (listLabelSize != entryChildDataBeans.size()) {
            for (int k = 0; k < listLabelSize; k++) {
                boolean hasPos = false;
                for (int l = 0; l < entryChildDataBeans.size(); l++) {
                    if (Utils.toInt(entryChildDataBeans.get(l).getPos()) == k) {
                        hasPos = true;
                        break;
                    }
                }
                // Example: labels "0", "1", "2" with values only in "0" and "2" give 2 items
                // against 3 labels; k = 1 finds no pos and gets a null-valued item, after which
                // the counts match and this recheck stops further padding.
                if (!hasPos && listLabelSize != entryChildDataBeans.size()) {
                    // 用缺少的下标补充假对象
                    entryChildDataBeans.add(new EntryChildDataBean(null, String.valueOf(k)));
                }
            }
        }

        // Sorting by pos puts padded items back into axis order before the text is built.
        sortEntryChildDataList(entryChildDataBeans);
        StringBuilder yAxisDatas = new StringBuilder();
        Log.d(TAG, entryChildDataBeans.toString());
        for (int x = 0; x < entryChildDataBeans.size(); x++) {
            EntryChildDataBean entryChildDataBean = entryChildDataBeans.get(x);
            int pos = Utils.toInt(entryChildDataBean.getPos());
            // An item's title comes from lineChartDataTitles at its pos, only when
            // ListUtils.indexContains accepts that index; ": " is appended unless the title
            // already contains a colon anywhere.
            if (ListUtils.indexContains(lineChartDataTitles, pos)) {
                String itemLineChartDataTitle = lineChartDataTitles.get(pos);
                if (!StringUtils.isEmpty(itemLineChartDataTitle)) {
                    yAxisDatas.append(itemLineChartDataTitle);
                    if (itemLineChartDataTitle.lastIndexOf(":") == -1) {
                        yAxisDatas.append(": ");
                    }
                }
            }

            String formatYAxisData = formatYAxisDataToMarker(entryChildDataBean.getValue(), lineChartUnit);
            yAxisDatas.append(formatYAxisData);
            // Items are joined by newlines, with none after the last.
            if (x != entryChildDataBeans.size() - 1) {
                yAxisDatas.append("\n");
            }
        }

        if (!combined) {
            mYAxisDataFirst.setText(yAxisDatas.toString());
            mXAxisDate.setText(formatXAxisDataToMarker(e.getX(), dateTitle));
        }

        return yAxisDatas.toString();
    }

    //格式化Y轴值
    private String formatYAxisDataToMarker(String yAxisData, String unit) {
        //yAxisData为null或空时显示无数据
        if (StringUtils.isEmpty(yAxisData)) {
            return StringUtils.isEmpty(EMPTY_DATA) ? "" : EMPTY_DATA;
        }
        if (unit == null) {
            unit = "";
        }
        // Numeric text is rounded, e.g. "72.4" with unit "x" gives "72x"; text that does not
        // parse, such as a processor's own formatted string, keeps its form and just gets the
        // unit.
        try {
            Float transData = Float.valueOf(yAxisData);
            yAxisData = format.format(transData) + unit;
        } catch (Exception ex) {
            yAxisData = yAxisData + unit;
        }
        return yAxisData;
    }

    //格式化X轴值
    private String formatXAxisDataToMarker(float f, String dateTitle) {
        // The formatter is called with a null axis, so it has to work from the value alone.
        String xAxisData = iAxisValueFormatter.getFormattedValue(f, null);
        // A set dateTitle is used as the prefix; otherwise the default title from resources, or
        // nothing when that is empty.
        if (!StringUtils.isEmpty(dateTitle)) {
            xAxisData = dateTitle + xAxisData;
        } else {
            xAxisData = (StringUtils.isEmpty(DEFAULT_DATE_TITLE) ? "" : DEFAULT_DATE_TITLE) + xAxisData;
        }
        return xAxisData;
    }

    /**
     * Shifting left by half the width centres the marker on the point; the positive y offset moves
     * it down by a third of its height.
     */
    @Override
    public MPPointF getOffset() {
        //X轴居中
        return new MPPointF(-(getWidth() / 2f), getHeight() / 3f);
    }

    //排序用实体类
    @SuppressWarnings("all")
    private static class EntryChildDataBean {
        /**
         * value is null for a padded item, meaning no data at that index; pos holds the data set
         * label used as the index.
         */
        private String value;
        private String pos;

        EntryChildDataBean(String value, String pos) {
            this.value = value;
            this.pos = pos;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }


        @Override
        public String toString() {
            return "EntryChildDataBean{" +
                    "value=" + value +
                    ", pos='" + pos + '\'' +
                    '}';
        }
    }


    //工具方法

    //按pos字段排序
    private void sortEntryChildDataList(List<EntryChildDataBean> entryChildDataList) {
        // Ascending by parsed pos; Collections.sort is stable, so equal positions keep their
        // insertion order.
        Collections.sort(entryChildDataList, (o1, o2) -> {
            return Utils.toInt(o1.getPos()) - Utils.toInt(o2.getPos());
        });
    }
}
