/*
 * MPAndroidChart calls refreshContent with the touched bar just before it draws this bubble. The
 * four texts are fixed when the marker is built, and only the value and date lines change with
 * each entry. getOffset then places the bubble centred above the touched point.
 */
package com.welrevel.znzi.utils.chartUtils.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.chartUtils.LabelFormatter;

import java.text.DecimalFormat;

/**
 * Bubble over a touched bar: a title, the bar's x label and its value with a description and unit.
 * The four texts are what the chart bean hands in (title, description, colour/date, unit).
 */
public class BarChartMarkerView extends MarkerView {

    private final LabelFormatter labelFormatter;
    private final String title;
    private final String describe;
    private final String extra;
    private final String unit;
    /**
     * Only when this is true does the second line show extra.
     */
    private final boolean flag;
    private final TextView mTitle;
    private final TextView mValue;
    private final TextView mSecond;
    private final TextView mDate;

    public BarChartMarkerView(Context context, LabelFormatter labelFormatter, String title, String describe,
                              String extra, String unit, boolean flag) {
        super(context, R.layout.layout_linechart_markerview);
        this.labelFormatter = labelFormatter;
        this.title = title;
        this.describe = describe;
        this.extra = extra;
        this.unit = unit;
        this.flag = flag;
        mTitle = findViewById(R.id.mv_title);
        mValue = findViewById(R.id.tv_y_axis_data_first);
        mSecond = findViewById(R.id.tv_y_axis_data_second);
        mDate = findViewById(R.id.tv_x_axis_date);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // At most one decimal: 72.46 shows as "72.5" and 80.0 as "80".
        DecimalFormat format = new DecimalFormat("###.#");
        if (mTitle != null) mTitle.setText(title == null ? "" : title);
        // With describe "Avg ", unit "bpm" and y 72.46, this shows "Avg 72.5bpm"; a null describe
        // or unit adds nothing.
        if (mValue != null) mValue.setText((describe == null ? "" : describe) + format.format(e.getY()) + (unit == null ? "" : unit));
        // A value that starts with "#" is never shown, even when flag is set.
        if (mSecond != null) mSecond.setText(flag && extra != null && !extra.startsWith("#") ? extra : "");
        // LabelFormatter never reads the axis argument, so null is passed for it. The line shows
        // the label for the bar's x.
        if (mDate != null && labelFormatter != null) mDate.setText(labelFormatter.getFormattedValue(e.getX(), null));
        // The base MarkerView measures and lays out the view here, so it has to run after the
        // texts change or the bubble keeps its old size.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The bubble's top-left corner is moved left by half its width and up by its full height,
        // so it sits centred just above the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
