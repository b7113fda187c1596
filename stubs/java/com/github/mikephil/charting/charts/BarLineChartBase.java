// Stand-in for MPAndroidChart (not served): chart with x axis and left/right y axes. Maps values to
// pixels over the visible x window and draws grid, axes, labels, limit lines, lines and bars plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineRadarDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected int mMaxVisibleCount = 100;
    protected float mMinOffset = 15f;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
    protected float mVisibleXRangeMinimum = 0f;
    protected float mViewXStart = Float.NaN;
    protected final Paint mGridBackgroundPaint = new Paint();
    protected final Paint mBorderPaint = new Paint();
    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.0");

    public BarLineChartBase(Context context) {
        super(context);
        initBarLine();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBarLine();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBarLine();
    }

    private void initBarLine() {
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mXAxis.setPosition(XAxis.XAxisPosition.TOP);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    protected void calcMinMax() {
        if (mData == null) return;
        float xMin = mData.getXMin(), xMax = mData.getXMax();
        float[] x = xRangePadding();
        mXAxis.calculate(xMin - x[0], xMax + x[1]);
        float lMin = Float.MAX_VALUE, lMax = -Float.MAX_VALUE, rMin = Float.MAX_VALUE, rMax = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set == null || set.getEntryCount() == 0) continue;
            if (set.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
                rMin = Math.min(rMin, set.getYMin());
                rMax = Math.max(rMax, set.getYMax());
            } else {
                lMin = Math.min(lMin, set.getYMin());
                lMax = Math.max(lMax, set.getYMax());
            }
        }
        if (lMin == Float.MAX_VALUE) {
            lMin = rMin;
            lMax = rMax;
        }
        if (rMin == Float.MAX_VALUE) {
            rMin = lMin;
            rMax = lMax;
        }
        if (lMin == Float.MAX_VALUE) {
            lMin = 0f;
            lMax = 1f;
            rMin = 0f;
            rMax = 1f;
        }
        if (includeZeroInYRange()) {
            lMin = Math.min(0f, lMin);
            lMax = Math.max(0f, lMax);
            rMin = Math.min(0f, rMin);
            rMax = Math.max(0f, rMax);
        }
        mAxisLeft.calculate(lMin, lMax);
        mAxisRight.calculate(rMin, rMax);
    }

    /** Extra x space before the first and after the last value (half a bar for bar charts). */
    protected float[] xRangePadding() {
        return new float[]{0f, 0f};
    }

    protected boolean includeZeroInYRange() {
        return false;
    }

    @Override
    protected void calculateOffsets() {
        float left = mExtraLeftOffset, right = mExtraRightOffset, top = mExtraTopOffset, bottom = mExtraBottomOffset;
        mAxisPaint.setTextSize(mAxisLeft.getTextSize());
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() && mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            left += Utils.calcTextWidth(mAxisPaint, mAxisLeft.getLongestLabel()) + mAxisLeft.getXOffset() * 2f;
        }
        mAxisPaint.setTextSize(mAxisRight.getTextSize());
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled() && mAxisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            right += Utils.calcTextWidth(mAxisPaint, mAxisRight.getLongestLabel()) + mAxisRight.getXOffset() * 2f;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mAxisPaint.setTextSize(mXAxis.getTextSize());
            float h = Utils.calcTextHeight(mAxisPaint, "Q") + mXAxis.getYOffset();
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) bottom += h;
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) top += h;
        }
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            float h = mLegend.getTextSize() + mLegend.getYOffset() * 2f;
            if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP) top += h;
            else bottom += h;
        }
        float min = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top), Math.max(min, right), Math.max(min, bottom));
    }

    // ---- value <-> pixel mapping over the visible x window ----

    public float getLowestVisibleX() {
        float min = mXAxis.mAxisMinimum;
        if (!Float.isNaN(mViewXStart)) min = Math.max(min, Math.min(mViewXStart, mXAxis.mAxisMaximum - visibleXRange()));
        return min;
    }

    /** The x range shown: the whole range divided by the touch matrix's x scale, within the set limits. */
    protected float visibleXRange() {
        float range = mXAxis.mAxisRange;
        if (range <= 0) range = 1f;
        float[] m = new float[9];
        mViewPortHandler.getMatrixTouch().getValues(m);
        float scaled = range / Math.max(1f, m[Matrix.MSCALE_X]);
        return Math.max(Math.min(scaled, mVisibleXRangeMaximum), Math.min(range, mVisibleXRangeMinimum));
    }

    protected float xToPixel(float x) {
        return mViewPortHandler.contentLeft() + (x - getLowestVisibleX()) / visibleXRange() * mViewPortHandler.contentWidth();
    }

    protected float yToPixel(float y, YAxis.AxisDependency dep) {
        YAxis axis = getAxis(dep);
        float range = axis.mAxisRange <= 0 ? 1f : axis.mAxisRange;
        float frac = (y - axis.mAxisMinimum) / range;
        if (axis.isInverted()) frac = 1f - frac;
        return mViewPortHandler.contentBottom() - frac * mViewPortHandler.contentHeight() * mPhaseY;
    }

    @Override
    protected MPPointF getPosition(Entry e, IDataSet<? extends Entry> set) {
        return MPPointF.getInstance(xToPixel(e.getX()), yToPixel(e.getY(), set.getAxisDependency()));
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float px, float py) {
        if (mData == null) return null;
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (set == null || !set.isHighlightEnabled() || !set.isVisible()) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float dist = Math.abs(xToPixel(e.getX()) - px);
                if (dist < bestDist) {
                    bestDist = dist;
                    best = new Highlight(e.getX(), e.getY(), dataSetIndexOf(set, i));
                }
            }
        }
        return bestDist <= mMaxHighlightDistance ? best : null;
    }

    /** Index of the set as getData().getDataSetByIndex() sees it. */
    protected int dataSetIndexOf(IDataSet<? extends Entry> set, int index) {
        return index;
    }

    // ---- drawing ----

    @Override
    protected void drawChart(Canvas c) {
        if (mDrawGridBackground) c.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        drawGrid(c);
        c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        drawData(c);
        drawHighlightLines(c);
        c.restore();
        drawLimitLines(c, mAxisLeft);
        drawLimitLines(c, mAxisRight);
        drawAxisLabels(c);
        if (mDrawBorders) c.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
    }

    protected abstract void drawData(Canvas c);

    protected void drawGrid(Canvas c) {
        mAxisPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(mXAxis.getGridColor());
            mAxisPaint.setStrokeWidth(mXAxis.getGridLineWidth());
            for (float v : mXAxis.mEntries) {
                float x = xToPixel(v);
                if (x < mViewPortHandler.contentLeft() || x > mViewPortHandler.contentRight()) continue;
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
            }
        }
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            mAxisPaint.setColor(axis.getGridColor());
            mAxisPaint.setStrokeWidth(axis.getGridLineWidth());
            for (float v : axis.mEntries) {
                float y = yToPixel(v, axis.getAxisDependency());
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE
                    ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
        }
        for (YAxis axis : axes) {
            if (!axis.isEnabled() || !axis.isDrawAxisLineEnabled()) continue;
            mAxisPaint.setColor(axis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(axis.getAxisLineWidth());
            float x = axis == mAxisLeft ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
        }
    }

    protected void drawAxisLabels(Canvas c) {
        mAxisPaint.setStyle(Paint.Style.FILL);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mAxisPaint.setColor(mXAxis.getTextColor());
            mAxisPaint.setTextSize(mXAxis.getTextSize());
            mAxisPaint.setTypeface(mXAxis.getTypeface());
            boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            float y = top ? mViewPortHandler.contentTop() - mXAxis.getYOffset() - mXAxis.getTextSize()
                    : mViewPortHandler.contentBottom() + mXAxis.getYOffset();
            float half = mXAxis.isCenterAxisLabelsEnabled() && mXAxis.mEntries.length > 1
                    ? (mXAxis.mEntries[1] - mXAxis.mEntries[0]) / 2f : 0f;
            for (int i = 0; i < mXAxis.mEntries.length; i++) {
                float x = xToPixel(mXAxis.mEntries[i] + half);
                if (x < mViewPortHandler.contentLeft() - 1 || x > mViewPortHandler.contentRight() + 1) continue;
                String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i] + half, mXAxis);
                Utils.drawXAxisValue(c, label, x, y, mAxisPaint, MPPointF.getInstance(0.5f, 0f), mXAxis.getLabelRotationAngle());
            }
        }
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            mAxisPaint.setColor(axis.getTextColor());
            mAxisPaint.setTextSize(axis.getTextSize());
            mAxisPaint.setTypeface(axis.getTypeface());
            boolean left = axis == mAxisLeft;
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            mAxisPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? mViewPortHandler.contentLeft() + (outside ? -axis.getXOffset() : axis.getXOffset())
                    : mViewPortHandler.contentRight() + (outside ? axis.getXOffset() : -axis.getXOffset());
            for (int i = 0; i < axis.mEntries.length; i++) {
                float y = yToPixel(axis.mEntries[i], axis.getAxisDependency()) + axis.getTextSize() / 3f + axis.getYOffset();
                c.drawText(axis.getFormattedLabel(i), x, y, mAxisPaint);
            }
            mAxisPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    protected void drawLimitLines(Canvas c, YAxis axis) {
        for (LimitLine l : axis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float y = yToPixel(l.getLimit(), axis.getAxisDependency());
            mAxisPaint.setStyle(Paint.Style.STROKE);
            mAxisPaint.setColor(l.getLineColor());
            mAxisPaint.setStrokeWidth(l.getLineWidth());
            mAxisPaint.setPathEffect(l.getDashPathEffect());
            Path p = new Path();
            p.moveTo(mViewPortHandler.contentLeft(), y);
            p.lineTo(mViewPortHandler.contentRight(), y);
            c.drawPath(p, mAxisPaint);
            mAxisPaint.setPathEffect(null);
            String label = l.getLabel();
            if (label != null && label.length() > 0) {
                mAxisPaint.setStyle(l.getTextStyle());
                mAxisPaint.setStrokeWidth(0.5f);
                mAxisPaint.setColor(l.getTextColor());
                mAxisPaint.setTextSize(l.getTextSize());
                mAxisPaint.setTextAlign(Paint.Align.RIGHT);
                c.drawText(label, mViewPortHandler.contentRight() - l.getXOffset(), y - l.getYOffset(), mAxisPaint);
                mAxisPaint.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    protected void drawHighlightLines(Canvas c) {
        if (mIndicesToHighlight == null || mData == null) return;
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || (set instanceof LineRadarDataSet && !((LineRadarDataSet<?>) set).isDrawHighlightIndicators())) continue;
            float x = xToPixel(h.getX());
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getHighLightColor());
            mRenderPaint.setStrokeWidth(set instanceof LineDataSet ? Utils.convertDpToPixel(((LineDataSet) set).getHighlightLineWidth()) : 2f);
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mRenderPaint);
        }
    }

    protected void drawLineDataSet(Canvas c, ILineDataSet set) {
        int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
        if (count == 0 || !set.isVisible()) return;
        YAxis.AxisDependency dep = set.getAxisDependency();
        Path path = new Path();
        float prevX = 0f, prevY = 0f;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX()), y = yToPixel(e.getY(), dep);
            if (i == 0) path.moveTo(x, y);
            else if (set.getMode() == LineDataSet.Mode.LINEAR) path.lineTo(x, y);
            else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, prevY);
                path.lineTo(x, y);
            } else {
                float mid = (prevX + x) / 2f;
                path.cubicTo(mid, prevY, mid, y, x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            float fillY = set.getFillFormatter() != null && this instanceof com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
                    ? yToPixel(set.getFillFormatter().getFillLinePosition(set, (com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider) this), dep)
                    : mViewPortHandler.contentBottom();
            Path fill = new Path(path);
            fill.lineTo(prevX, fillY);
            fill.lineTo(xToPixel(set.getEntryForIndex(0).getX()), fillY);
            fill.close();
            Drawable drawable = set instanceof LineDataSet ? ((LineDataSet) set).getFillDrawable() : null;
            if (drawable != null) {
                c.save();
                c.clipPath(fill);
                drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                drawable.draw(c);
                c.restore();
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                c.drawPath(fill, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        c.drawPath(path, mRenderPaint);
        if (set.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            float r = Utils.convertDpToPixel(set.getCircleRadius());
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                mRenderPaint.setColor(set.getCircleColor(i));
                float x = xToPixel(e.getX()), y = yToPixel(e.getY(), dep);
                c.drawCircle(x, y, r, mRenderPaint);
                if (set instanceof LineDataSet && ((LineDataSet) set).isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(((LineDataSet) set).getCircleHoleColor());
                    c.drawCircle(x, y, Utils.convertDpToPixel(((LineDataSet) set).getCircleHoleRadius()), mRenderPaint);
                }
            }
        }
        drawValues(c, set, count);
    }

    protected void drawBarData(Canvas c, BarData data) {
        if (data == null) return;
        float half = data.getBarWidth() / 2f;
        for (IBarDataSet set : data.getDataSets()) {
            if (set == null || !set.isVisible()) continue;
            YAxis.AxisDependency dep = set.getAxisDependency();
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = xToPixel(e.getX() - half), right = xToPixel(e.getX() + half);
                float[] vals = e.getYVals();
                if (vals == null) vals = new float[]{e.getY()};
                float base = 0f;
                for (int k = 0; k < vals.length; k++) {
                    float top = yToPixel(base + vals[k], dep), bottom = yToPixel(base, dep);
                    base += vals[k];
                    int colorIndex = vals.length > 1 ? k : i;
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setShader(null);
                    GradientColor g = set instanceof BarDataSet ? ((BarDataSet) set).getGradientColor(colorIndex) : null;
                    if (g != null) {
                        mRenderPaint.setShader(new LinearGradient(left, top, left, bottom, g.getStartColor(), g.getEndColor(), Shader.TileMode.CLAMP));
                    } else {
                        mRenderPaint.setColor(set.getColor(colorIndex));
                    }
                    c.drawRect(left, Math.min(top, bottom), right, Math.max(top, bottom), mRenderPaint);
                    mRenderPaint.setShader(null);
                    if (set.getBarBorderWidth() > 0f) {
                        mRenderPaint.setStyle(Paint.Style.STROKE);
                        mRenderPaint.setColor(set.getBarBorderColor());
                        mRenderPaint.setStrokeWidth(set.getBarBorderWidth());
                        c.drawRect(left, Math.min(top, bottom), right, Math.max(top, bottom), mRenderPaint);
                    }
                }
            }
            drawValues(c, set, count);
        }
    }

    protected void drawValues(Canvas c, IDataSet<? extends Entry> set, int count) {
        if (!set.isDrawValuesEnabled() || mData == null || mData.getEntryCount() > mMaxVisibleCount) return;
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize() > 30f ? 9f : set.getValueTextSize()));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        IValueFormatter f = set.getValueFormatter();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            String text = f != null ? f.getFormattedValue(e.getY(), e, 0, mViewPortHandler) : mValueFormat.format(e.getY());
            c.drawText(text, xToPixel(e.getX()), yToPixel(e.getY(), set.getAxisDependency()) - Utils.convertDpToPixel(4f), mValuePaint);
        }
    }

    // ---- settings the app makes ----

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Moves the visible window so it starts at xValue. */
    public void moveViewToX(float xValue) {
        mViewXStart = xValue;
        invalidate();
    }

    /** Shows the whole x range again. */
    public void fitScreen() {
        mViewPortHandler.getMatrixTouch().reset();
        mViewXStart = Float.NaN;
        mVisibleXRangeMaximum = Float.MAX_VALUE;
        mVisibleXRangeMinimum = 0f;
        invalidate();
    }
}
