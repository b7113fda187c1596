/*
 * Radar-chart X-axis renderer for labels that contain "\n". Axis sizing measures only the first
 * line of the longest label and adds a fixed width. Drawing puts the first line at the normal
 * position and each further line below it. Single-line labels go through the library's normal
 * drawing.
 */
package com.welrevel.znzi.utils.chartUtils.processor;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRendererRadarChart;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X轴自动换行文本渲染
 */
public class LinebreakXAxisRendererRadarChart extends XAxisRendererRadarChart {

    /**
     * Pixels added only to the rotated label width, widening the space the axis accounts for
     * labels.
     */
    private final int xOffset = 160;

    public LinebreakXAxisRendererRadarChart(ViewPortHandler viewPortHandler,
                                            XAxis xAxis, RadarChart chart) {
        super(viewPortHandler, xAxis, chart);
    }

    /**
     * 计算x轴文字宽高的时候,多行文字只取第一行的宽度作为文字宽度
     *
     * @param min The minimum value (the smallest value on the x-axis).
     * @param max The maximum value (the greatest value on the x-axis).
     * @param inverted If true, the chart has been inverted.
     */
    @Override
    public void computeAxis(float min, float max, boolean inverted) {
        String longest = mXAxis.getLongestLabel();

        // 修改计算x坐标时长度的bug
        String[] splitString = longest.split("\n");
        // Only the first segment is measured, e.g. "Mon\nextra" is sized as "Mon"; single-line
        // labels are measured whole.
        if (splitString.length > 1) {
            longest = splitString[0];
        }

        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        FSize labelSize = Utils.calcTextSize(mAxisLabelPaint, longest);
        float labelWidth = labelSize.width;
        // Height comes from the single glyph "Q", so extra lines of a multi-line label are not
        // counted in the label height.
        float labelHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q");

        FSize labelRotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(
                labelWidth,
                labelHeight,
                mXAxis.getLabelRotationAngle());

        // 需要对默认是宽度进行适当的增加
        mXAxis.mLabelWidth = Math.round(labelWidth);
        mXAxis.mLabelHeight = Math.round(labelHeight);
        mXAxis.mLabelRotatedWidth = Math.round(labelRotatedSize.width) + xOffset;
        mXAxis.mLabelRotatedHeight = Math.round(labelRotatedSize.height);

        // FSize objects come from a pool; they are returned only after their values were copied
        // into the axis fields.
        FSize.recycleInstance(labelRotatedSize);
        FSize.recycleInstance(labelSize);
    }

    /**
     * draws the x-labels on the specified y-position
     */
    @Override
    protected void drawLabel(Canvas c, String label, float x, float y, MPPointF anchor, float angleDegrees) {
        String line[] = label.split("\n");
        // Gap between the first line and the following ones.
        float textHeight = Utils.convertDpToPixel(5);

        // 对X轴显示的文字进行回车处理
        if(line.length > 1){
            Utils.drawXAxisValue(c, line[0], x, y, mAxisLabelPaint, anchor, angleDegrees);
            for (int i = 1; i < line.length; i++) {
                Utils.drawXAxisValue(c, line[i], x, y + textHeight + (mAxisLabelPaint.getTextSize() * i), mAxisLabelPaint, anchor, angleDegrees);
            }
            
        }else {
            super.drawLabel(c, label, x, y, anchor, angleDegrees);
        }
    }

}
