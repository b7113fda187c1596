/*
 * Chart marker that shows up to two series values for the touched x of a line chart. It treats the
 * x value as an index into each data set's entries, and formats the first two sets' y values into
 * two separate lines. Values get two decimals when the unit is a percent sign and whole numbers
 * otherwise. The date comes from the supplied axis formatter.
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

public class LineChartMarkerView extends MarkerView {

    private final TextView mTitle;

    private final TextView mYAxisDataFirst;

    private final TextView mYAxisDataSecond;

    private final TextView mXAxisDate;

    private IAxisValueFormatter iAxisValueFormatter;
    private String yAxisDataTitleFirst, yAxisDataTitleSecond, title;
    private String unit;

    public LineChartMarkerView(Context context, IAxisValueFormatter iAxisValueFormatter, String title,
                               String yAxisDataTitleFirst, String yAxisDataTitleSecond, String unit) {
        super(context, R.layout.layout_linechart_markerview);
        this.iAxisValueFormatter = iAxisValueFormatter;
        this.title = title;
        this.yAxisDataTitleFirst = yAxisDataTitleFirst;
        this.yAxisDataTitleSecond = yAxisDataTitleSecond;
        this.unit = unit;

        mTitle = (TextView) findViewById(R.id.mv_title);

        mYAxisDataFirst = (TextView) findViewById((R.id.tv_y_axis_data_first));

        mYAxisDataSecond = (TextView) findViewById((R.id.tv_y_axis_data_second));

        mXAxisDate = (TextView) findViewById(R.id.tv_x_axis_date);


    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        mTitle.setText(title);
        // "###" rounds to a whole number, while "###.##" keeps up to two decimals without trailing
        // zeros; for example, 12.7 becomes "13" with the first and "12.7" with the second.
        DecimalFormat mFormat = new DecimalFormat("###");
        DecimalFormat mFormat1 = new DecimalFormat("###.##");
        if (getChartView() instanceof LineChart) {

            LineChart lineChart = (LineChart) getChartView();

            LineData lineData = lineChart.getLineData();
            List<ILineDataSet> sets = lineData.getDataSets();

            // Every set is read, but only sets 0 and 1 update a label; any further sets have no
            // effect.
            for (int i = 0; i < sets.size(); i++) {
                LineDataSet set = (LineDataSet) sets.get(i);
                try {
                    // The x value is cast to an int and used as a list position, so entries must
                    // have x equal to their index; for example, x = 3 reads the fourth entry of
                    // each set.
                    float y = set.getValues().get((int) e.getX()).getY();
                    // The unit must not be null here, or this comparison throws and the exception
                    // is swallowed by the catch below.
                    if (unit.equals("%")) {
                        if (i == 0) {
                            mYAxisDataFirst.setText(yAxisDataTitleFirst + mFormat1.format(y) + unit);
                        }
                        if (i == 1) {
                            mYAxisDataSecond.setText(yAxisDataTitleSecond + mFormat1.format(y) + unit);
                        }
                    } else {
                        if (i == 0) {
                            mYAxisDataFirst.setText(yAxisDataTitleFirst + mFormat.format(y) + unit);
                        }
                        if (i == 1) {
                            mYAxisDataSecond.setText(yAxisDataTitleSecond + mFormat.format(y) + unit);
                        }
                    }
                } catch (Exception exception) {

                }

            }
            // The date is only refreshed when the chart is a LineChart.
            mXAxisDate.setText(iAxisValueFormatter.getFormattedValue(e.getX(), null));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Integer halving centres the marker horizontally, and it sits a third of its height below
        // the point.
        return new MPPointF(-(getWidth() / 2), getHeight() / 3);
    }
}
