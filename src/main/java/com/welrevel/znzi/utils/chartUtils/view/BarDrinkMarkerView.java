/*
 * Shows the touched drinking bar's label and its amount rounded to whole ml. Each time a bar is
 * touched the texts are filled and the base class lays the bubble out again.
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
 * Bubble over a touched drinking bar: its date and the amount in ml.
 */
public class BarDrinkMarkerView extends MarkerView {

    private final LabelFormatter labelFormatter;
    private final TextView mValue;
    private final TextView mDate;

    public BarDrinkMarkerView(Context context, LabelFormatter labelFormatter) {
        super(context, R.layout.layout_linechart_markerview);
        this.labelFormatter = labelFormatter;
        mValue = findViewById(R.id.tv_y_axis_data_first);
        mDate = findViewById(R.id.tv_x_axis_date);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // "###" rounds to a whole number: 249.6 shows as "250ml".
        if (mValue != null) mValue.setText(new DecimalFormat("###").format(e.getY()) + "ml");
        // The date is the axis label at the bar's x. With no formatter, the date line is left as
        // it was.
        if (mDate != null && labelFormatter != null) mDate.setText(labelFormatter.getFormattedValue(e.getX(), null));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the bubble horizontally and sets it fully above the touched bar.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
