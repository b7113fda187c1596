/*
 * Plain holder pairing a list of entry lists with one line colour and a description string; the
 * constructor and setters store the given references as they are, with no checks.
 */
package com.welrevel.znzi.utils.chartUtils.bean;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class MultiLineChartBuilderData {
    /**
     * Each inner list is one series of chart entries.
     */
    private List<List<Entry>> entries;
    private int lineColor;
    private String decs;

    public MultiLineChartBuilderData(List<List<Entry>> entries, int lineColor, String decs) {
        this.entries = entries;
        this.lineColor = lineColor;
        this.decs = decs;
    }

    public List<List<Entry>> getEntries() {
        return entries;
    }

    public void setEntries(List<List<Entry>> entries) {
        this.entries = entries;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public String getDecs() {
        return decs;
    }

    public void setDecs(String decs) {
        this.decs = decs;
    }
}
