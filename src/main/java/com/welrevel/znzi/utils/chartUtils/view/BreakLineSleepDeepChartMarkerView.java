/*
 * Chart marker for a sleep-stage line chart whose y values are discrete stage codes. It turns the
 * touched entry's code into one of four stage labels shown after a prefix, alongside a title, a
 * date label and the x value formatted by the supplied axis formatter.
 */
package com.welrevel.znzi.utils.chartUtils.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.welrevel.znzi.R;

public class BreakLineSleepDeepChartMarkerView extends MarkerView {

    private final TextView mTitle;

    private final TextView mYAxisDataFirst;

    private final TextView dateType;

    private final TextView mXAxisDate;

    private IAxisValueFormatter iAxisValueFormatter;
    private String yAxisDataTitleFirst, title;
    private String unit, dateTitle;

    /**
     * Stores the prefix, title and date label for refreshContent; the second prefix and the unit
     * are not used in the output.
     */
    public BreakLineSleepDeepChartMarkerView(Context context, IAxisValueFormatter iAxisValueFormatter,
                                             String title, String yAxisDataTitleFirst, String yAxisDataTitleSecond
            , String unit, String dateTitle) {
        super(context, R.layout.layout_break_linechart_markerview);
        this.iAxisValueFormatter = iAxisValueFormatter;
        this.title = title;
        this.dateTitle = dateTitle;

        this.yAxisDataTitleFirst = yAxisDataTitleFirst;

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

        float data = e.getY();
        String content = "";
        // Codes are matched by exact float equality: 0 is awake, -1 light, -2 middle and
        // everything else deep. So an unexpected value such as 1 or -1.5 is also labelled deep
        // sleep.
        if (data == 0) {
            content = "清醒";
        } else if (data == -1) {
            content = "浅睡";
        } else if (data == -2) {
            content = "中睡";
        } else {
            content = "深睡";
        }
        // No unit is appended; the line is the prefix followed by the stage word.
        mYAxisDataFirst.setText(yAxisDataTitleFirst + content);
        mXAxisDate.setText(iAxisValueFormatter.getFormattedValue(e.getX(), null));

        // Kept last so the base class measures and lays out the view after its text changes.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Centres the marker horizontally over the point, with integer halving, and moves it down
        // by a third of its height.
        return new MPPointF(-(getWidth() / 2), getHeight() / 3);
    }
}
