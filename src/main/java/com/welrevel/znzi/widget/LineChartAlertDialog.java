/*
 * Builds a fixed-width dialog in code from the values gathered by its Builder: a title, a line
 * chart of the Builder's entries and a text view that dismisses it. The constructor is reached
 * only through Builder.build(), and it lays out the views and fills the chart at once, so every
 * Builder setter must run before build(). One LabelFormatter made from the x labels is shared by
 * the x axis and the marker, so both map an entry's x to the same label.
 */
package com.welrevel.znzi.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.welrevel.znzi.utils.chartUtils.LabelFormatter;
import com.welrevel.znzi.utils.chartUtils.view.LineChartMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with one line chart: the title, the points (yValue1) with their x labels (xVals), and
 * a marker that shows the touched value with its unit. Build it with Builder, then show().
 */
public class LineChartAlertDialog extends BaseDialog {

    /**
     * Kept for the dialog's lifetime; init() and showData() read every chart input from it while
     * the constructor runs, so Builder values changed after build() do not reach the chart already
     * drawn.
     */
    private final Builder builder;
    private LineChart lineChart;
    private boolean initialized;

    private LineChartAlertDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        init();
    }

    /** Lays out the chart; runs once (build() already calls it). */
    public void init() {
        // The constructor has already run init(), so the flag makes any later public call return
        // without adding a second set of views.
        if (initialized) return;
        initialized = true;
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Sizes are dp converted to pixels by density; at density 3, the 16 dp padding is 48 px
        // and the 220 dp chart is 660 px tall.
        int pad = (int) (16 * density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(builder.alertTitle);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        lineChart = new LineChart(context);
        root.addView(lineChart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (220 * density)));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, pad, 0, 0);
        close.setOnClickListener(v -> dismiss());
        root.addView(close);
        // The root is 320 dp wide (960 px at density 3) and as tall as its content.
        setContentView(root, new LinearLayout.LayoutParams((int) (320 * density), LinearLayout.LayoutParams.WRAP_CONTENT));
        showData();
    }

    private void showData() {
        // A null chartType becomes an empty legend label; the entry list is passed as the Builder
        // holds it.
        LineDataSet dataSet = new LineDataSet(builder.yValue1, builder.chartType == null ? "" : builder.chartType);
        dataSet.setColor(Color.parseColor("#1CBF72"));
        lineChart.setData(new LineData(dataSet));
        LabelFormatter formatter = new LabelFormatter(builder.xVals);
        lineChart.getXAxis().setValueFormatter(formatter);
        lineChart.getDescription().setEnabled(false);
        // The marker gets the same formatter as the x axis; a null unit is passed as an empty
        // string.
        LineChartMarkerView marker = new LineChartMarkerView(getContext(), formatter, builder.makerViewTitle, "", "", builder.unit == null ? "" : builder.unit);
        marker.setChartView(lineChart);
        lineChart.setMarker(marker);
        lineChart.invalidate();
    }

    public LineChart getLineChart() {
        return lineChart;
    }

    public static class Builder {
        private Context context;
        private String alertTitle = "";
        /**
         * The lists default to empty, so a Builder given no data still builds a chart with no
         * points.
         */
        private List<Entry> yValue1 = new ArrayList<>();
        private List<String> xVals = new ArrayList<>();
        private String unit = "";
        private String chartType;
        private String makerViewTitle = "";

        /**
         * Needed before build(), which creates the dialog and all its views from this context.
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAlertTitle(String alertTitle) {
            this.alertTitle = alertTitle;
            return this;
        }

        public Builder setyValue1(List<Entry> yValue1) {
            this.yValue1 = yValue1;
            return this;
        }

        public Builder setxVals(List<String> xVals) {
            this.xVals = xVals;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setChartType(String chartType) {
            this.chartType = chartType;
            return this;
        }

        public Builder setMakerViewTitle(String makerViewTitle) {
            this.makerViewTitle = makerViewTitle;
            return this;
        }

        public LineChartAlertDialog build() {
            return new LineChartAlertDialog(this);
        }
    }
}
