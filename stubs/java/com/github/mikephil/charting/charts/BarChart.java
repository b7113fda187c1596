// Stand-in for MPAndroidChart (not served): bar chart (plain, stacked and grouped bars).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

/**
 * Bar chart: half a bar width of x room at each end, and zero always in the y range.
 */
public class BarChart extends BarLineChartBase<BarData> {
    protected boolean mDrawBarShadow = false;
    protected boolean mDrawValueAboveBar = true;
    protected boolean mHighlightFullBarEnabled = false;
    protected boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    protected float[] xRangePadding() {
        float half = mData == null ? 0f : mData.getBarWidth() / 2f;
        return new float[]{half, half};
    }

    @Override
    protected boolean includeZeroInYRange() {
        return true;
    }

    @Override
    protected void drawData(Canvas c) {
        drawBarData(c, mData);
    }

    /** Groups the bars of the data sets side by side starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) throw new RuntimeException("You need to set data for the chart before grouping bars.");
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    /**
     * Unlike MPAndroidChart, these flags are only stored; drawBarData never reads them.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }
}
