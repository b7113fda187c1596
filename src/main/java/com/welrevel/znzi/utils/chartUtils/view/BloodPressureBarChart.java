package com.welrevel.znzi.utils.chartUtils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Bar chart of blood pressure: each bar runs from the diastolic (lower) to the systolic value.
 */
public class BloodPressureBarChart extends BarChart {

    public BloodPressureBarChart(Context context) {
        super(context);
    }

    public BloodPressureBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BloodPressureBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A bar whose y is the systolic value and lowerValue the diastolic one. */
    public static class BloodPressureBarEntry extends BarEntry {
        private float lowerValue;

        public BloodPressureBarEntry(float x, float y) {
            super(x, y);
        }

        public float getLowerValue() {
            return lowerValue;
        }

        public void setLowerValue(float lowerValue) {
            this.lowerValue = lowerValue;
        }
    }
}
