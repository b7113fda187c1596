// Stand-in for MPAndroidChart (not served): the x axis (position, label rotation, label sizes). Its labels sit
// at whole positions (entry indices), each a whole step apart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public int mLabelWidth = 1;
    public int mLabelHeight = 1;
    public int mLabelRotatedWidth = 1;
    public int mLabelRotatedHeight = 1;
    protected float mLabelRotationAngle = 0f;
    private boolean mAvoidFirstLastClipping = false;
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxis() {
        super();
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    @Override
    protected void computeEntries() {
        computeWholeEntries(mAxisMinimum, mAxisMaximum, 0f);
    }

    /**
     * Labels at the whole positions from {@code from} to {@code to}, about labelCount of them (at most that many
     * when forced), a whole step apart that is a multiple of the granularity (at least 1; whole steps where the
     * range is narrower than the granularity) and at least {@code minStep}.
     */
    public void computeWholeEntries(float from, float to, float minStep) {
        double lo = Math.ceil(from - 1e-3), hi = Math.floor(to + 1e-3);
        mDecimals = 0;
        if (Double.isNaN(lo) || Double.isNaN(hi) || hi < lo) {
            mEntries = new float[]{};
            mEntryCount = 0;
            return;
        }
        double base = mGranularityEnabled ? Math.max(1.0, Math.ceil(mGranularity - 1e-6)) : 1.0;
        // a granularity wider than the whole range would leave one label: whole steps then
        if (base > hi - lo) base = 1.0;
        int count = Math.max(2, getLabelCount());
        double raw = mForceLabels ? (hi - lo) / (count - 1) : roundToNextSignificant((to - from) / count);
        double step = Math.max(base, Math.ceil(raw / base - 1e-6) * base);
        if (minStep > step) step = Math.ceil(minStep / base - 1e-6) * base;
        int n = (int) Math.min(1000, Math.floor((hi - lo) / step + 1e-6) + 1);
        mEntries = new float[n];
        for (int i = 0; i < n; i++) mEntries[i] = (float) (lo + i * step);
        mEntryCount = n;
    }
}
