// Stand-in for MPAndroidChart (not served): draws the x labels around a radar web, each just outside the web
// and inside the view.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRendererRadarChart extends XAxisRenderer {
    private final RadarChart mChart;

    public XAxisRendererRadarChart(ViewPortHandler viewPortHandler, XAxis xAxis, RadarChart chart) {
        super(viewPortHandler, xAxis);
        mChart = chart;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled() || mChart.getData() == null) return;
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float slice = mChart.getSliceAngle();
        float factor = mChart.getFactor();
        MPPointF center = mChart.getCenterOffsets();
        float gap = Utils.convertDpToPixel(5f);
        float width = mViewPortHandler.getChartWidth(), height = mViewPortHandler.getChartHeight();
        int count = 0;
        for (IRadarDataSet set : mChart.getData().getDataSets()) count = Math.max(count, set.getEntryCount());
        for (int i = 0; i < count; i++) {
            String label = mXAxis.getValueFormatter().getFormattedValue(i, mXAxis);
            if (label == null || label.length() == 0) continue;
            float angle = (slice * i + mChart.getRotationAngle()) % 360f;
            MPPointF p = mChart.getPosition(center, mChart.getYRange() * factor + gap, angle);
            // the label lies outside the web: its box touches the point from the side facing the centre
            String[] lines = label.split("\n");
            float w = 0f;
            for (String line : lines) w = Math.max(w, mAxisLabelPaint.measureText(line));
            float h = RadarChart.getLabelHeight(mAxisLabelPaint, lines.length);
            double rad = Math.toRadians(angle);
            float x = p.x + w * (float) (0.5 * Math.cos(rad));
            float top = p.y - h * (float) (0.5 - 0.5 * Math.sin(rad));
            // Keeping each label box inside the chart is done only in this stub; the library
            // places radar labels just past the web edge and does not clamp them to the view.
            x = Math.max(w / 2f, Math.min(width - w / 2f, x));
            top = Math.max(0f, Math.min(height - h, top));
            drawLabel(c, label, x, top, MPPointF.getInstance(0.5f, 0f), mXAxis.getLabelRotationAngle());
        }
    }
}
