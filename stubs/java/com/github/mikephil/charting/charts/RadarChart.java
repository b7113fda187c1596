// Stand-in for MPAndroidChart (not served): radar (spider web) chart; one web axis per entry index.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.XAxisRendererRadarChart;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws the web, each data set's filled and stroked polygon, and the x labels around the centre.
 * Unlike the library, it draws no y-axis labels, limit lines or data values.
 */
public class RadarChart extends PieRadarChartBase<RadarData> {
    /**
     * These defaults are used as pixels here. The library replaces them on construction with 1.5dp
     * and 0.75dp converted to pixels.
     */
    private float mWebLineWidth = 2.5f;
    private float mInnerWebLineWidth = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;
    private boolean mDrawWeb = true;
    private int mSkipWebLineCount = 0;
    private YAxis mYAxis;
    protected XAxisRenderer mXAxisRenderer;

    public RadarChart(Context context) {
        super(context);
        initRadar();
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRadar();
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRadar();
    }

    private void initRadar() {
        mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
        mXAxisRenderer = new XAxisRendererRadarChart(mViewPortHandler, mXAxis, this);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    @Override
    protected void calcMinMax() {
        if (mData == null) return;
        mYAxis.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
        int max = 0;
        for (IRadarDataSet set : mData.getDataSets()) max = Math.max(max, set.getEntryCount());
        mXAxis.calculate(0, Math.max(0, max - 1));
    }

    public float getSliceAngle() {
        int count = 0;
        if (mData != null) for (IRadarDataSet set : mData.getDataSets()) count = Math.max(count, set.getEntryCount());
        return count == 0 ? 360f : 360f / count;
    }

    public float getFactor() {
        float range = mYAxis.mAxisRange <= 0 ? 1f : mYAxis.mAxisRange;
        return getRadius() / range;
    }

    /** The web's radius: the content's, less the room its x labels take around it. */
    @Override
    public float getRadius() {
        float r = super.getRadius();
        if (mData == null || !mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return r;
        float[] box = getLabelBox();
        float gap = Utils.convertDpToPixel(5f);
        float room = Math.min(mViewPortHandler.contentWidth() / 2f - box[0] - gap, mViewPortHandler.contentHeight() / 2f - box[1] - gap);
        return Math.max(r * 0.3f, Math.min(r, room));
    }

    /** Width and height of the largest x label (lines split at "\n"). */
    public float[] getLabelBox() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(mXAxis.getTextSize());
        p.setTypeface(mXAxis.getTypeface());
        float w = 0f, h = 0f;
        int count = Math.round(360f / getSliceAngle());
        for (int i = 0; i < count; i++) {
            String label = mXAxis.getValueFormatter().getFormattedValue(i, mXAxis);
            if (label == null) continue;
            String[] lines = label.split("\n");
            for (String line : lines) w = Math.max(w, p.measureText(line));
            h = Math.max(h, getLabelHeight(p, lines.length));
        }
        return new float[]{w, h};
    }

    /** Height of a label of the given number of lines (further lines 5dp plus a text size apart). */
    public static float getLabelHeight(Paint p, int lines) {
        float lh = Utils.getLineHeight(p);
        return lines <= 1 ? lh : lh + Utils.convertDpToPixel(5f) + (lines - 1) * p.getTextSize();
    }

    public float getYChartMin() {
        return mYAxis.mAxisMinimum;
    }

    public float getYRange() {
        return mYAxis.mAxisRange;
    }

    public MPPointF getPosition(MPPointF center, float dist, float angle) {
        double r = Math.toRadians(angle);
        return MPPointF.getInstance((float) (center.x + dist * Math.cos(r)), (float) (center.y + dist * Math.sin(r)));
    }

    @Override
    protected void drawChart(Canvas c) {
        MPPointF center = getCenterOffsets();
        float slice = getSliceAngle();
        float factor = getFactor();
        int count = Math.round(360f / slice);
        if (mDrawWeb) {
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(mWebColor);
            mRenderPaint.setAlpha(mWebAlpha);
            mRenderPaint.setStrokeWidth(mWebLineWidth);
            for (int i = 0; i < count; i += mSkipWebLineCount + 1) {
                MPPointF p = getPosition(center, mYAxis.mAxisRange * factor, mRotationAngle + slice * i);
                c.drawLine(center.x, center.y, p.x, p.y, mRenderPaint);
            }
            mRenderPaint.setColor(mWebColorInner);
            mRenderPaint.setAlpha(mWebAlpha);
            mRenderPaint.setStrokeWidth(mInnerWebLineWidth);
            for (float v : mYAxis.mEntries) {
                float r = (v - mYAxis.mAxisMinimum) * factor;
                for (int i = 0; i < count; i++) {
                    MPPointF a = getPosition(center, r, mRotationAngle + slice * i);
                    MPPointF b = getPosition(center, r, mRotationAngle + slice * (i + 1));
                    c.drawLine(a.x, a.y, b.x, b.y, mRenderPaint);
                }
            }
            mRenderPaint.setAlpha(255);
        }
        for (IRadarDataSet set : mData.getDataSets()) {
            if (set == null || !set.isVisible() || set.getEntryCount() == 0) continue;
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                MPPointF p = getPosition(center, (e.getY() - mYAxis.mAxisMinimum) * factor * mPhaseY, mRotationAngle + slice * i);
                if (i == 0) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                c.drawPath(path, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            c.drawPath(path, mRenderPaint);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() && mXAxisRenderer != null) {
            mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
            mXAxisRenderer.renderAxisLabels(c);
        }
    }

    @Override
    protected MPPointF getPosition(Entry e, IDataSet<? extends Entry> set) {
        int index = 0;
        for (int i = 0; i < set.getEntryCount(); i++) if (set.getEntryForIndex(i) == e) index = i;
        return getPosition(getCenterOffsets(), (e.getY() - mYAxis.mAxisMinimum) * getFactor(), mRotationAngle + getSliceAngle() * index);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0) return null;
        // Only the first data set is looked at here, and only by the touch angle. The library's
        // radar highlighter picks the data set whose entry at that index lies closest to the touch
        // point.
        float angle = (getAngleForPoint(x, y) - mRotationAngle + 720f + getSliceAngle() / 2f) % 360f;
        int index = (int) (angle / getSliceAngle());
        IRadarDataSet set = mData.getDataSetByIndex(0);
        if (index >= set.getEntryCount()) return null;
        Entry e = set.getEntryForIndex(index);
        return new Highlight(e.getX(), e.getY(), 0);
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = Utils.convertDpToPixel(width);
    }

    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = Utils.convertDpToPixel(width);
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }
}
