package com.welrevel.znzi.utils.chartUtils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * The reports' bar chart (bars with rounded tops in the design).
 */
public class MyRoundBarChart extends BarChart {

    public MyRoundBarChart(Context context) {
        super(context);
    }

    public MyRoundBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRoundBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
