/*
 * Shows the touched point's data object as text. Its position, above or below the point, depends
 * on the screen it is used in.
 */
package com.welrevel.znzi.utils.chartUtils.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.welrevel.znzi.R;

/**
 * Bubble over a touched sleep-state point: the state it stands for (the entry's data, as text).
 */
public class ScatterChartMarkerView extends MarkerView {

    private final boolean isSleepFragment;
    private final TextView mValue;

    public ScatterChartMarkerView(Context context, boolean isSleepFragment) {
        super(context, R.layout.layout_linechart_markerview);
        this.isSleepFragment = isSleepFragment;
        mValue = findViewById(R.id.tv_y_axis_data_first);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // String.valueOf uses the object's toString, so for a SleepLiveStatusData it shows its
        // imgId. An entry with no data shows "".
        if (mValue != null) mValue.setText(e.getData() == null ? "" : String.valueOf(e.getData()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Outside the sleep screen the y offset is 0. The bubble's top edge then sits on the
        // point, so it hangs below it.
        return new MPPointF(-(getWidth() / 2f), isSleepFragment ? -getHeight() : 0);
    }
}
