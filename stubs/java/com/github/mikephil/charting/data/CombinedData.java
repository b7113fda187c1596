// Stand-in for MPAndroidChart (not served): line and bar data shown together.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;
    private ScatterData mScatterData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public void setData(ScatterData data) {
        mScatterData = data;
        notifyDataChanged();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public ScatterData getScatterData() {
        return mScatterData;
    }

    public List<ChartData<?>> getAllData() {
        List<ChartData<?>> list = new ArrayList<>();
        if (mLineData != null) list.add(mLineData);
        if (mBarData != null) list.add(mBarData);
        if (mScatterData != null) list.add(mScatterData);
        return list;
    }

    @Override
    public List<IDataSet<? extends Entry>> getDataSets() {
        List<IDataSet<? extends Entry>> list = new ArrayList<>();
        if (mDataSets != null) list.addAll(mDataSets);
        for (ChartData<?> d : getAllData()) list.addAll(d.getDataSets());
        return list;
    }

    @Override
    public void notifyDataChanged() {
        if (mLineData != null) mLineData.notifyDataChanged();
        if (mBarData != null) mBarData.notifyDataChanged();
        if (mScatterData != null) mScatterData.notifyDataChanged();
        calcMinMax();
    }

    @Override
    public void clearValues() {
        mLineData = null;
        mBarData = null;
        mScatterData = null;
        super.clearValues();
    }
}
