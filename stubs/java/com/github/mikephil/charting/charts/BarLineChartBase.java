// Stand-in for MPAndroidChart (not served): chart with x axis and left/right y axes. Maps values to
// pixels over the visible x window (y growing upward from the axis minimum) and draws grid, axes, labels,
// limit lines, lines and bars plainly; the labels get room outside the content and never lie over each other.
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

/**
 * Base for bar and line charts. Each drawing recomputes the axis ranges from the data, the room
 * around the content and the label positions. It then draws the grid, and the data and highlight
 * lines clipped to the content, with values, limit lines and labels on top. Value-to-pixel mapping
 * uses a visible x window: its start comes from moveViewToX, and its width from the touch matrix's
 * x scale within the range limits.
 */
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

    /**
     * Room around the content for what is drawn outside it: the y labels beside it (as wide as the widest),
     * the x labels above or below it (as high as the highest, turned as the app asks), the values drawn above
     * the highest bars or points, the legend; never more than most of the view.
     */
    @Override
    protected void calculateOffsets() {
        float left = mExtraLeftOffset, right = mExtraRightOffset, top = mExtraTopOffset, bottom = mExtraBottomOffset;
        float yHalf = 0f;
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            setAxisPaint(axis);
            yHalf = Math.max(yHalf, Utils.getLineHeight(mAxisPaint) / 2f + Math.abs(axis.getYOffset()));
            if (axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) continue;
            float w = 0f;
            for (int i = 0; i < axis.mEntries.length; i++) w = Math.max(w, mAxisPaint.measureText(axis.getFormattedLabel(i)));
            if (axis == mAxisLeft) left += w + axis.getXOffset() * 2f;
            else right += w + axis.getXOffset() * 2f;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = xLabelBox().height + xLabelGap();
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) bottom += h;
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) top += h;
        }
        // Unlike MPAndroidChart, one line of room is kept above the content whenever values are
        // written, so the values of the highest bars or points are not cut off.
        if (drawsValues()) {
            mValuePaint.setTextSize(valueTextSize(null));
            top += Utils.getLineHeight(mValuePaint) + Utils.convertDpToPixel(4f);
        }
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            float h = mLegend.getTextSize() + mLegend.getYOffset() * 2f;
            if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP) top += h;
            else bottom += h;
        }
        float min = Utils.convertDpToPixel(mMinOffset);
        left = Math.max(min, left);
        right = Math.max(min, right);
        top = Math.max(Math.max(min, yHalf), top);
        bottom = Math.max(Math.max(min, yHalf), bottom);
        float w = mViewPortHandler.getChartWidth(), h = mViewPortHandler.getChartHeight();
        // Unlike MPAndroidChart, each pair of offsets is scaled down together to at most 80% of
        // the view. For example, left 200 and right 100 px in a 300 px wide view give k = 240 /
        // 300 = 0.8, so they become 160 and 80.
        if (w > 0 && left + right > w * 0.8f) {
            float k = w * 0.8f / (left + right);
            left *= k;
            right *= k;
        }
        if (h > 0 && top + bottom > h * 0.8f) {
            float k = h * 0.8f / (top + bottom);
            top *= k;
            bottom *= k;
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private void setAxisPaint(com.github.mikephil.charting.components.AxisBase axis) {
        mAxisPaint.setStyle(Paint.Style.FILL);
        mAxisPaint.setTextAlign(Paint.Align.LEFT);
        mAxisPaint.setTextSize(axis.getTextSize());
        mAxisPaint.setTypeface(axis.getTypeface());
    }

    /** Space between the content and the x labels (at least half a y label, so the two never touch). */
    private float xLabelGap() {
        float gap = mXAxis.getYOffset();
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            mValuePaint.setTextSize(axis.getTextSize());
            gap = Math.max(gap, Utils.getLineHeight(mValuePaint) / 2f + Math.abs(axis.getYOffset()));
        }
        return gap;
    }

    /** The largest box (turned as the app asks) of the x labels at the axis's current positions. */
    private com.github.mikephil.charting.utils.FSize xLabelBox() {
        setAxisPaint(mXAxis);
        float lh = Utils.getLineHeight(mAxisPaint), w = 0f;
        float shift = xLabelShift();
        for (float v : mXAxis.mEntries) w = Math.max(w, mAxisPaint.measureText(xLabel(v + shift)));
        return Utils.getSizeOfRotatedRectangleByDegrees(w, lh, mXAxis.getLabelRotationAngle());
    }

    /** Half a label step when the app centres the x labels between their positions (grouped bars). */
    private float xLabelShift() {
        if (!mXAxis.isCenterAxisLabelsEnabled()) return 0f;
        return (mXAxis.mEntries.length > 1 ? mXAxis.mEntries[1] - mXAxis.mEntries[0] : 1f) / 2f;
    }

    private String xLabel(float v) {
        String s = mXAxis.getValueFormatter().getFormattedValue(v, mXAxis);
        return s == null ? "" : s;
    }

    /** Whether some shown data set writes its values (drawn above the bars and points). */
    protected boolean drawsValues() {
        if (mData == null || mData.getEntryCount() > mMaxVisibleCount) return false;
        for (IDataSet<? extends Entry> set : allDataSets()) {
            if (set != null && set.isVisible() && set.isDrawValuesEnabled() && set.getEntryCount() > 0) return true;
        }
        return false;
    }

    /** Every data set the chart draws (a combined chart's bars and lines alike). */
    protected List<? extends IDataSet<? extends Entry>> allDataSets() {
        return mData == null ? java.util.Collections.<IDataSet<? extends Entry>>emptyList() : mData.getDataSets();
    }

    private float valueTextSize(IDataSet<? extends Entry> set) {
        float size = set == null ? 9f : set.getValueTextSize();
        if (set == null) {
            for (IDataSet<? extends Entry> s : allDataSets()) if (s != null && s.isDrawValuesEnabled()) size = s.getValueTextSize();
        }
        return Utils.convertDpToPixel(size > 30f ? 9f : size);
    }

    /**
     * Fits the labels to the content: as many y labels as fit one above the other, and x labels at whole
     * positions in the visible range, far enough apart that none lies over its neighbour.
     */
    protected void fitAxisLabels() {
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled()) continue;
            setAxisPaint(axis);
            // Unlike MPAndroidChart, which keeps the label count the app set, y labels are
            // recomputed with one fewer (down to two) until each gets 1.2 line heights. For
            // example, 200 px of content and 20 px lines fit 200 / 24 = 8, plus one, so 9.
            int fit = (int) (mViewPortHandler.contentHeight() / (Utils.getLineHeight(mAxisPaint) * 1.2f)) + 1;
            for (int count = axis.getLabelCount(); axis.mEntries.length > fit && count > 2; ) {
                axis.computeEntries(--count);
            }
        }
        float from = getLowestVisibleX(), range = visibleXRange();
        // centred labels sit between positions: start one step early so the first gap gets its label too
        float early = mXAxis.isCenterAxisLabelsEnabled() ? 1f : 0f;
        mXAxis.computeWholeEntries(from - early, from + range, 0f);
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled() || mViewPortHandler.contentWidth() <= 0) return;
        float pxPerUnit = mViewPortHandler.contentWidth() / range;
        float gap = Utils.convertDpToPixel(4f);
        // Unlike MPAndroidChart, whose x labels may lie over each other, the step is widened up to
        // five times until a label's footprint plus a 4 dp gap fits between neighbouring
        // positions.
        for (int i = 0; i < 5; i++) {
            setAxisPaint(mXAxis);
            float lh = Utils.getLineHeight(mAxisPaint), w = 0f;
            float shift = xLabelShift();
            for (float v : mXAxis.mEntries) w = Math.max(w, mAxisPaint.measureText(xLabel(v + shift)));
            float angle = mXAxis.getLabelRotationAngle();
            float footprint = Utils.getSizeOfRotatedRectangleByDegrees(w, lh, angle).width;
            double sin = Math.abs(Math.sin(Math.toRadians(angle)));
            if (sin > 0.1) footprint = (float) Math.min(footprint, lh / sin);
            float step = mXAxis.mEntries.length > 1 ? mXAxis.mEntries[1] - mXAxis.mEntries[0] : Float.MAX_VALUE;
            float need = (footprint + gap) / pxPerUnit;
            if (step >= need) break;
            mXAxis.computeWholeEntries(from - early, from + range, need);
        }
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
                // Only the horizontal pixel distance counts, and the first of equally near entries
                // wins. MPAndroidChart's highlighter also compares vertical distance among the
                // entries at the nearest x.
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
        // Axis settings the app makes after setData count too.
        calcMinMax();
        calculateOffsets();
        fitAxisLabels();
        if (mDrawGridBackground) c.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        drawGrid(c);
        c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        drawData(c);
        drawHighlightLines(c);
        c.restore();
        // values outside the clip, so those of the highest bars show in the room kept above the content
        mValueBoxes.clear();
        for (IDataSet<? extends Entry> set : allDataSets()) {
            if (set != null) drawValues(c, set, (int) Math.ceil(set.getEntryCount() * mPhaseX));
        }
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
                if (y < mViewPortHandler.contentTop() - 1 || y > mViewPortHandler.contentBottom() + 1) continue;
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.TOP_INSIDE || p == XAxis.XAxisPosition.BOTH_SIDED) {
                c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mAxisPaint);
            }
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTTOM_INSIDE || p == XAxis.XAxisPosition.BOTH_SIDED) {
                c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisPaint);
            }
        }
        for (YAxis axis : axes) {
            if (!axis.isEnabled() || !axis.isDrawAxisLineEnabled()) continue;
            mAxisPaint.setColor(axis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(axis.getAxisLineWidth());
            float x = axis == mAxisLeft ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
        }
    }

    /**
     * The x labels through the app's formatter, each once, at their whole positions and kept inside the view;
     * the y labels beside their grid lines, each once.
     */
    protected void drawAxisLabels(Canvas c) {
        float width = getWidth() > 0 ? getWidth() : mViewPortHandler.getChartWidth();
        float height = getHeight() > 0 ? getHeight() : mViewPortHandler.getChartHeight();
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            setAxisPaint(mXAxis);
            mAxisPaint.setColor(mXAxis.getTextColor());
            float lh = Utils.getLineHeight(mAxisPaint), angle = mXAxis.getLabelRotationAngle(), gap = xLabelGap();
            XAxis.XAxisPosition p = mXAxis.getPosition();
            String previous = null;
            float shift = xLabelShift();
            for (float v0 : mXAxis.mEntries) {
                float v = v0 + shift;
                String label = xLabel(v);
                // Unlike MPAndroidChart, empty labels and a label equal to the one just drawn are
                // skipped. Each x label is also moved inward so its turned box stays inside the
                // view width.
                if (label.length() == 0 || label.equals(previous)) continue;
                float x = xToPixel(v);
                if (x < mViewPortHandler.contentLeft() - 1 || x > mViewPortHandler.contentRight() + 1) continue;
                previous = label;
                float boxWidth = Utils.getSizeOfRotatedRectangleByDegrees(mAxisPaint.measureText(label), lh, angle).width;
                x = Math.max(boxWidth / 2f, Math.min(width - boxWidth / 2f, x));
                if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) {
                    Utils.drawXAxisValue(c, label, x, mViewPortHandler.contentBottom() + gap, mAxisPaint, MPPointF.getInstance(0.5f, 0f), angle);
                }
                if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) {
                    Utils.drawXAxisValue(c, label, x, mViewPortHandler.contentTop() - gap, mAxisPaint, MPPointF.getInstance(0.5f, 1f), angle);
                }
                if (p == XAxis.XAxisPosition.TOP_INSIDE) {
                    Utils.drawXAxisValue(c, label, x, mViewPortHandler.contentTop() + mXAxis.getYOffset(), mAxisPaint, MPPointF.getInstance(0.5f, 0f), angle);
                }
                if (p == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                    Utils.drawXAxisValue(c, label, x, mViewPortHandler.contentBottom() - mXAxis.getYOffset(), mAxisPaint, MPPointF.getInstance(0.5f, 1f), angle);
                }
            }
        }
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            setAxisPaint(axis);
            mAxisPaint.setColor(axis.getTextColor());
            Paint.FontMetrics fm = mAxisPaint.getFontMetrics();
            boolean left = axis == mAxisLeft;
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            mAxisPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? mViewPortHandler.contentLeft() + (outside ? -axis.getXOffset() : axis.getXOffset())
                    : mViewPortHandler.contentRight() + (outside ? axis.getXOffset() : -axis.getXOffset());
            String previous = null;
            for (int i = 0; i < axis.mEntries.length; i++) {
                String label = axis.getFormattedLabel(i);
                // The same skipping of empty and repeated labels applies to y labels, and each
                // baseline is held inside the view height, neither of which MPAndroidChart does.
                if (label == null || label.length() == 0 || label.equals(previous)) continue;
                float y = yToPixel(axis.mEntries[i], axis.getAxisDependency());
                if (y < mViewPortHandler.contentTop() - 1 || y > mViewPortHandler.contentBottom() + 1) continue;
                previous = label;
                // centred on its line, moved by the axis's y offset, and inside the view
                float baseline = y - (fm.ascent + fm.descent) / 2f + axis.getYOffset();
                baseline = Math.max(-fm.ascent, Math.min(height - fm.descent, baseline));
                c.drawText(label, x, baseline, mAxisPaint);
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
            // Only a vertical line is drawn for each highlight, bars included. MPAndroidChart
            // shades a highlighted bar and, by default, also draws a horizontal line through a
            // highlighted line point.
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
                // Every mode other than LINEAR and STEPPED is drawn with midpoint control points.
                // MPAndroidChart's CUBIC_BEZIER uses the set's cubic intensity instead.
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
                // Stack segments are piled in order from zero whatever their sign: {3, -1} gives 0
                // to 3, then 3 down to 2. MPAndroidChart piles positive values up and negative
                // values down from zero separately.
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
        }
    }

    /** The values of the set above its points and bars (below bars that go down), inside the view, none over another. */
    protected void drawValues(Canvas c, IDataSet<? extends Entry> set, int count) {
        if (!set.isVisible() || !set.isDrawValuesEnabled() || mData == null || mData.getEntryCount() > mMaxVisibleCount) return;
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(valueTextSize(set));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mValuePaint.getFontMetrics();
        float space = Utils.convertDpToPixel(4f);
        float width = getWidth() > 0 ? getWidth() : mViewPortHandler.getChartWidth();
        IValueFormatter f = set.getValueFormatter();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX());
            if (x < mViewPortHandler.contentLeft() - 1 || x > mViewPortHandler.contentRight() + 1) continue;
            // The formatter always gets 0 as the data set index, whereas MPAndroidChart passes the
            // set's own index.
            String text = f != null ? f.getFormattedValue(e.getY(), e, 0, mViewPortHandler) : mValueFormat.format(e.getY());
            if (text == null || text.length() == 0) continue;
            float y = yToPixel(e.getY(), set.getAxisDependency());
            boolean below = e instanceof BarEntry && e.getY() < 0 && !getAxis(set.getAxisDependency()).isInverted();
            float baseline = below ? y + space - fm.ascent : y - space - fm.descent;
            baseline = Math.max(-fm.ascent, baseline);
            float half = mValuePaint.measureText(text) / 2f;
            x = Math.max(half, Math.min(width - half, x));
            android.graphics.RectF box = new android.graphics.RectF(x - half, baseline + fm.ascent, x + half, baseline + fm.descent);
            boolean free = true;
            // Unlike MPAndroidChart, a value whose box meets one already written in this drawing
            // is left out, and values are moved inward to stay inside the view width.
            for (android.graphics.RectF r : mValueBoxes) free &= !android.graphics.RectF.intersects(r, box);
            if (!free) continue;
            mValueBoxes.add(box);
            c.drawText(text, x, baseline, mValuePaint);
        }
    }

    /** Where values have been written in the current drawing (a value that would lie over one is left out). */
    private final List<android.graphics.RectF> mValueBoxes = new java.util.ArrayList<>();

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
        // Values are hidden once the data has more entries than this, whatever the zoom.
        // MPAndroidChart multiplies the limit by the x zoom.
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
