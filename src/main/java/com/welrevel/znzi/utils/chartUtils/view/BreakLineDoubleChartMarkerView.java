/*
 * Chart marker for a line chart whose data sets come in pairs: the first half holds one series and
 * the second half holds the matching series. When the marker refreshes, it finds the touched x in
 * the first half and reads the entry at the same position in the partner set, then shows both
 * values on two lines with a date label. If the host chart is not a LineChart, only the touched
 * entry's own value and date are shown.
 */
package com.welrevel.znzi.utils.chartUtils.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.welrevel.znzi.R;

import java.text.DecimalFormat;
import java.util.List;

public class BreakLineDoubleChartMarkerView extends MarkerView {

    private final TextView mTitle;

    private final TextView mYAxisDataFirst;

    private final TextView dateType;

    private final TextView mXAxisDate;

    private IAxisValueFormatter iAxisValueFormatter;
    private String yAxisDataTitleFirst, yAxisDataTitleSecond, title;
    private String unit, dateTitle;

    public BreakLineDoubleChartMarkerView(Context context, IAxisValueFormatter iAxisValueFormatter,
                                          String title, String yAxisDataTitleFirst, String yAxisDataTitleSecond
            , String unit, String dateTitle) {
        super(context, R.layout.layout_break_linechart_markerview);
        this.iAxisValueFormatter = iAxisValueFormatter;
        this.title = title;
        this.dateTitle = dateTitle;

        this.yAxisDataTitleFirst = yAxisDataTitleFirst;
        this.yAxisDataTitleSecond = yAxisDataTitleSecond;
        this.unit = unit;
        dateType = (TextView) findViewById((R.id.dateTypeTv));
        mTitle = (TextView) findViewById(R.id.mv_title);

        mYAxisDataFirst = (TextView) findViewById((R.id.tv_y_axis_data_first));


        mXAxisDate = (TextView) findViewById(R.id.tv_x_axis_date);


    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        mTitle.setText(title);
        dateType.setText(dateTitle);

        // This single-value text and the plain date are fallbacks; both are overwritten below
        // whenever the chart is a LineChart.
        mYAxisDataFirst.setText(yAxisDataTitleFirst + (int) e.getY() + unit);
        mXAxisDate.setText(iAxisValueFormatter.getFormattedValue(e.getX(), null));

        DecimalFormat mFormat = new DecimalFormat("###");
        if (getChartView() instanceof LineChart) {

            LineChart lineChart = (LineChart) getChartView();

            LineData lineData = lineChart.getLineData();
            List<ILineDataSet> sets = lineData.getDataSets();

            // These indexes stay 0 when no entry matches, so the first entry of the first set is
            // shown in that case.
            int xIndexFirst = 0;
            int yIndexFirst = 0;

            // the first half of the data sets holds the first series, the second half the matching second series
            for (int xIndex = 0; xIndex < sets.size() / 2; xIndex++) {
                LineDataSet set = (LineDataSet) sets.get(xIndex);
                int count = set.getValues().size();
                for (int i = 0; i < count; i++) {
                    // The x values are compared exactly as floats. Every set in the first half is
                    // scanned, and the last match wins.
                    if (e.getX() == set.getValues().get(i).getX()) {
                        xIndexFirst = xIndex;
                        yIndexFirst = i;
                    }
                }
            }

            float firstYAxisData = ((LineDataSet) (sets.get(xIndexFirst))).getValues().get(yIndexFirst).getY();
            // The partner set sits half the list further on. For example, with 4 sets and a match
            // in set 1, the second value comes from set 3. The entry index is reused, so paired
            // sets must have the same order and length.
            float secondYAxisData = ((LineDataSet) (sets.get(xIndexFirst + sets.size() / 2))).getValues().get(yIndexFirst).getY();

            // Both values are truncated to ints, for example 98.7 becomes 98, and put on separate
            // lines sharing the same unit.
            mYAxisDataFirst.setText(yAxisDataTitleFirst + (int) firstYAxisData + unit + "\n" + yAxisDataTitleSecond + (int) secondYAxisData + unit);
            mXAxisDate.setText("日期：" + iAxisValueFormatter.getFormattedValue(e.getX(), null));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // getWidth() / 2 is integer division, so a width of 101 gives an offset of -50. The marker
        // is roughly centred and pushed down by a third of its height.
        return new MPPointF(-(getWidth() / 2), getHeight() / 3);
    }
}
