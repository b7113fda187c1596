/*
 * Marker shown when a line-chart point is highlighted. It lists every dataset's value at that same
 * x, one row per series, with the formatted x below. The chained setters configure the title,
 * per-position Y descriptions, unit and date title before the chart uses the view. refreshContent
 * treats each dataset's label as its position, parsed with Utils.toInt. That position orders the
 * rows, matches missing series to placeholders and indexes yAxisDataTitle.
 */
package com.welrevel.znzi.utils.chartUtils.processor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.charthelp.processor.IChartSpecialValueProcessor;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 多行的折线图标记控件View, 在选中点数的时候显示的多行文字
 */
@SuppressLint("ViewConstructor")
public class MultiLineChartMarkerView extends MarkerView {

    private static final String TAG = "MultiLineChartMV";


    // 格式化小数位数的对象
    private DecimalFormat format = new DecimalFormat("0.0");
    /**
     * Default prefix for the X text and the hint for missing values, both loaded from string
     * resources in the constructor.
     */
    private String DEFAULT_DATE_TITLE ;
    private String EMPTY_DATA ;

    private final TextView dateType;
    private final TextView mTitle;
    private final TextView mYAxisDataFirst;
    private final TextView mXAxisDate;
    // 此View的标题
    private String title;
    // Y轴的数据说明
    private List<String> yAxisDataTitle;
    // x轴的日期标题单位
    private String dateTitle;
    // y轴的数据的单位
    private String unit;
    // entry子对象数据封装
    private List<EntryChildDataBean> entryChildDataBeans;
    /**
     * Dataset labels with adjacent duplicates collapsed; its size is taken as the number of series
     * expected in the marker.
     */
    private List<String> listLabel;

    // x轴的下标数据显示
    private IAxisValueFormatter iAxisValueFormatter;
    // y轴的数据显示判断
    private IChartSpecialValueProcessor valueProcessor;


    /**
     * The formatter must be non-null, since every refresh with data formats the x value through
     * it.
     */
    public MultiLineChartMarkerView(Context context ,IAxisValueFormatter iAxisValueFormatter) {
        super(context, R.layout.layout_break_linechart_markerview);

        this.iAxisValueFormatter = iAxisValueFormatter;

        DEFAULT_DATE_TITLE = context.getString(R.string.mkv_date_title);
        EMPTY_DATA = context.getString(R.string.hint_not_data);

        dateType = (TextView) findViewById(R.id.dateTypeTv);
        mTitle = (TextView) findViewById(R.id.mv_title);
        mYAxisDataFirst = (TextView) findViewById(R.id.tv_y_axis_data_first);
        mXAxisDate = (TextView) findViewById(R.id.tv_x_axis_date);

        entryChildDataBeans = new ArrayList<>();
        listLabel = new ArrayList<>();
    }

    /**
     * 设置二次处理器
     */
    public MultiLineChartMarkerView setChartSpecialValueProcessor(IChartSpecialValueProcessor valueProcessor){
        this.valueProcessor = valueProcessor;
        return this;
    }

    /**
     * 设置标题
     */
    public MultiLineChartMarkerView setTitle(String title){
        this.title = title;
        return this;
    }

    /**
     * 设置Y轴数据说明
     */
    public MultiLineChartMarkerView setyAxisDataTitle(List<String> yAxisDataTitle){
        this.yAxisDataTitle = yAxisDataTitle;
        return this;
    }

    /**
     * 设置Y轴数据单位
     */
    public MultiLineChartMarkerView setUnit(String unit){
        this.unit = unit;
        return this;
    }

    /**
     * 设置日期的标题
     */
    public MultiLineChartMarkerView setDateTitle(String dateTitle){
        this.dateTitle = dateTitle;
        return this;
    }


    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @SuppressWarnings("unchecked")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        mTitle.setText(title);
        dateType.setText(dateTitle);
        // 获取各条线的数据点
        Chart<?> chart = getChartView();
        if (chart instanceof LineChart) {
            entryChildDataBeans.clear();
            LineChart lineChart = (LineChart) chart;

            LineData lineData = lineChart.getLineData();

            List<ILineDataSet> dataSets = lineData.getDataSets();
            // 遍历所有的线
            listLabel.clear();
            // index always points at the last element of listLabel. Labels are compared only with
            // the previous one: "0","0","1" gives ["0","1"], but "0","1","0" gives three entries.
            int index = 0;
            for (int j = 0; j < dataSets.size(); j++) {
                LineDataSet d = (LineDataSet) dataSets.get(j);
                List<Entry> values = d.getValues();

                String label = d.getLabel();
                // 只和上一个记录的label比较,不同则记为新的label
                if (listLabel.size() == 0){
                    listLabel.add(label);
                }else if (!label.equals(listLabel.get(index))){
                    listLabel.add(label);
                    index ++;
                }

                for (int k = 0; k < values.size(); k++) {

                    Entry entry = values.get(k);

                    // Exact float comparison; every entry at that x is collected, so a dataset
                    // with two entries at the same x contributes two rows.
                    boolean isSelect = entry.getX() == e.getX();

                    // 可以确定x轴是否吻合,先初步保存真实的值到收集的集合中
                    if (isSelect) {
                        // The processor may turn an entry into any text; without one the raw Y is
                        // used as a string.
                        if (valueProcessor != null){
                            entryChildDataBeans.add(
                                    new EntryChildDataBean(
                                            valueProcessor.process(values.get(k)),
                                            d.getLabel()));
                        }else {
                            entryChildDataBeans.add(
                                    new EntryChildDataBean(
                                            String.valueOf(values.get(k).getY()),
                                            d.getLabel()));
                        }
                    }
                }
            }
        }

        if (!ListUtils.isEmpty(entryChildDataBeans)) {

            // 先对获得集合数据进行再次处理
            // 某条线在选中的x上没有数据时,补上一个空值
            int size = listLabel.size();
            // Runs only when counts differ. Each position 0..size-1 with no collected value gets a
            // placeholder whose value is null. E.g. series "0","1","2" with values only for "0"
            // and "2" add a placeholder at "1". Adding stops once the counts match.
            if (size != entryChildDataBeans.size()){
                for (int i =0;i < size ;i++){
                    boolean found = false;
                    for (int j = 0; j < entryChildDataBeans.size(); j++) {
                        EntryChildDataBean bean = entryChildDataBeans.get(j);
                        int pos = Utils.toInt(bean.getPos());

                        if(pos == i){
                            found = true;
                            break;
                        }
                    }
                    if (found || size == entryChildDataBeans.size()){
                        continue;
                    }

                    EntryChildDataBean placeholder = new EntryChildDataBean(null, String.valueOf(i));
                    entryChildDataBeans.add(placeholder);
                }
            }

            // 对集合的数据进行排序
            sortEntryChildDataList(entryChildDataBeans);

            StringBuilder sb = new StringBuilder();
            Log.d(TAG,entryChildDataBeans.toString());

            int bSize = entryChildDataBeans.size();
            for (int i = 0; i < bSize; i++) {
                EntryChildDataBean bean = entryChildDataBeans.get(i);
                int pos = Utils.toInt(bean.getPos());

                // A description is used only when ListUtils.indexContains accepts pos for
                // yAxisDataTitle. ": " is appended unless the text already contains a colon
                // anywhere.
                if(ListUtils.indexContains(yAxisDataTitle,pos)){
                    String s = yAxisDataTitle.get(pos);

                    if (!StringUtils.isEmpty(s)){
                        sb.append(s);
                        if (s.lastIndexOf(":") == -1){
                            sb.append(": ");
                        }
                    }
                }

                // Rows are joined by newlines with none after the last; a placeholder row shows
                // the empty-data hint.
                sb.append(formatYAxisDataToMarker(bean.getValue(), unit));
                if (i != bSize - 1) {
                    sb.append("\n");
                }
            }

            mYAxisDataFirst.setText(sb.toString());
            mXAxisDate.setText(formatXAxisDataToMarker(e.getX(), dateTitle));

        }
        // MarkerView's own refresh then re-measures and lays out the view with the new text.
        super.refreshContent(e, highlight);
    }

    /**
     * 格式化Y轴数值对象，返回String类型
     *
     * @param yValue 要格式化的值
     * @param unit   单位
     * @return 值为空时显示无数据的提示；否则显示为保留一位小数的值 + 单位
     */
    private String formatYAxisDataToMarker(String yValue, String unit) {
        // Null or empty values show EMPTY_DATA. Others are parsed as float and shown with one
        // decimal: "12.34" with unit "kg" becomes "12.3kg". Text that does not parse, e.g. "--",
        // is kept as is and the unit is appended.
        if (StringUtils.isEmpty(yValue)) {
            return StringUtils.isEmpty(EMPTY_DATA) ? "" : EMPTY_DATA ;
        }
        unit = unit == null ? "" : unit ;
        String value = "";
        try {
            value = format.format(Float.valueOf(yValue) ) + unit;
        } catch (Exception e) {
            value = yValue + unit ;
        }

        return value;
    }

    /**
     * 格式化X轴数值对象
     *
     * @param xValue    x轴的值
     * @param dateType String类型，表示日期的单位
     * @return 格式化完成的String
     */
    private String formatXAxisDataToMarker(Float xValue, String dateType) {
        // The axis argument is null, so the supplied formatter must not rely on it. An empty
        // dateType falls back to the default date title as prefix.
        String s = iAxisValueFormatter.getFormattedValue(xValue, null);
        return StringUtils.isEmpty(dateType) ?
                (StringUtils.isEmpty(DEFAULT_DATE_TITLE) ? "" : DEFAULT_DATE_TITLE) + s :
                dateType + s;
    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker horizontally over the point and shifts it down by a third of its
        // height.
        return new MPPointF(-(getWidth() / 2f), getHeight() / 3f);
    }

    /**
     * One marker row: value is null for placeholders, pos holds the dataset label used as its
     * position.
     */
    private static class EntryChildDataBean {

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

    /**
     * 对List列表进行排序
     */
    private void sortEntryChildDataList(List<EntryChildDataBean> list){

        Collections.sort(list, new Comparator<EntryChildDataBean>() {
            @Override
            public int compare(EntryChildDataBean o1, EntryChildDataBean o2) {
                // Ascending by parsed position; Collections.sort is stable, so duplicate positions
                // keep their collection order.
                int pos1 = Utils.toInt(o1.getPos());
                int pos2 = Utils.toInt(o2.getPos());
                return pos1 - pos2;
            }
        });

    }

}
