/*
 * Turns a chart's x value into the label at that position in a list, and gives "" where no label
 * fits.
 */
package com.welrevel.znzi.utils.chartUtils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * X-axis labels by index: value 3 shows labels[3]; values outside the list show "".
 */
public class LabelFormatter implements IAxisValueFormatter {

    private final List<String> labels;

    public LabelFormatter(List<String> labels) {
        // A null list becomes an empty one, so every value then shows "".
        this.labels = labels == null ? new ArrayList<>() : labels;
    }

    public LabelFormatter(String[] labels) {
        // The array is copied into a resizable list. getLabels hands out that live list, so
        // changes made through it show up on the axis.
        this(labels == null ? null : new ArrayList<>(Arrays.asList(labels)));
    }

    public List<String> getLabels() {
        return labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The value is rounded to the nearest index: 2.6 gives labels[2+1] and 2.4 gives
        // labels[2]. Negative values fall outside and show "".
        int index = Math.round(value);
        return index >= 0 && index < labels.size() && labels.get(index) != null ? labels.get(index) : "";
    }
}
