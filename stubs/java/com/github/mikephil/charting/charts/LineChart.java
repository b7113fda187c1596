// Stand-in for MPAndroidChart (not served): line chart drawing each ILineDataSet as a path.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    /**
     * This stub draws each non-null set itself; MPAndroidChart's LineChart leaves drawing to its
     * LineChartRenderer.
     */
    @Override
    protected void drawData(Canvas c) {
        if (mData == null) return;
        for (ILineDataSet set : mData.getDataSets()) {
            if (set != null) drawLineDataSet(c, set);
        }
    }
}
