// Stand-in for MPAndroidChart (not served): the values and styling of one radar web.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet extends LineRadarDataSet<RadarEntry> implements IRadarDataSet {
    private boolean mDrawHighlightCircleEnabled = false;
    /**
     * Starts at 0 (transparent) here; the library starts it at white.
     */
    private int mHighlightCircleFillColor;
    private int mHighlightCircleStrokeColor;

    public RadarDataSet(List<RadarEntry> yVals, String label) {
        super(yVals, label);
        for (int i = 0; i < mValues.size(); i++) mValues.get(i).setX(i);
        calcMinMax();
    }

    public void setDrawHighlightCircleEnabled(boolean enabled) {
        mDrawHighlightCircleEnabled = enabled;
    }

    public boolean isDrawHighlightCircleEnabled() {
        return mDrawHighlightCircleEnabled;
    }

    public void setHighlightCircleFillColor(int color) {
        mHighlightCircleFillColor = color;
    }

    public int getHighlightCircleFillColor() {
        return mHighlightCircleFillColor;
    }

    public void setHighlightCircleStrokeColor(int color) {
        mHighlightCircleStrokeColor = color;
    }

    public int getHighlightCircleStrokeColor() {
        return mHighlightCircleStrokeColor;
    }
}
