/*
 * Chart marker for a live sleep-stage line chart. It maps the touched entry's y value to an awake,
 * light-sleep or deep-sleep label, shown after a prefix, together with a title, a date label and
 * the x value formatted by the supplied axis formatter.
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

public class BreakLineLiveSleepDeepChartMarkerView extends MarkerView {

    private final TextView mTitle;

    private final TextView mYAxisDataFirst;

    private final TextView dateType;

    private final TextView mXAxisDate;

    private IAxisValueFormatter iAxisValueFormatter;
    private String yAxisDataTitleFirst, title;
    private String unit, dateTitle;

    /**
     * Only the first value prefix is kept; the second title and the unit are accepted but not used
     * in the text shown.
     */
    public BreakLineLiveSleepDeepChartMarkerView(Context context, IAxisValueFormatter iAxisValueFormatter,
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
        // Ranges, not exact values, decide the stage. Anything above 0 is awake; 0 down to -2
        // inclusive is light sleep, so -1.5 counts as light; anything below -2 is deep sleep, for
        // example -2.5.
        if (data > 0) {
            content = "清醒";
        } else if (data <= 0 && data >= -2) {
            content = "浅睡";
        } else {
            content = "深睡";
        }
        // The unit is not appended, so the line is just the prefix plus the stage word.
        mYAxisDataFirst.setText(yAxisDataTitleFirst + content);
        mXAxisDate.setText(iAxisValueFormatter.getFormattedValue(e.getX(), null));

        // Called after the texts are set so that MarkerView's measure and layout use the new
        // content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // The view is centred horizontally on the point using integer halving, and offset downward
        // by a third of its height.
        return new MPPointF(-(getWidth() / 2), getHeight() / 3);
    }
}
