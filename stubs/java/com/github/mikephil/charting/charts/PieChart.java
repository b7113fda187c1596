// Stand-in for MPAndroidChart (not served): pie chart with optional hole; slices drawn as arcs, their values
// and labels on the slices or, where the data set asks, beside the pie.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the data set's entries as arcs starting at the rotation angle, then the hole, the centre
 * text and the slice texts. A touch inside the radius is matched to a slice by adding up the slice
 * angles.
 */
public class PieChart extends PieRadarChartBase<PieData> {
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = Utils.convertDpToPixel(13f);
    private boolean mUsePercentValues = false;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Whether the data set asks for its labels or values beside the pie rather than on the slices. */
    private boolean labelsOutside(IPieDataSet set) {
        return set instanceof PieDataSet && (((PieDataSet) set).getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || ((PieDataSet) set).getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE);
    }

    /** The value's text and the entry's label of each slice, as far as they are shown. */
    private String[] sliceTexts(IPieDataSet set, PieEntry e, float sum) {
        String value = null, label = null;
        if (set.isDrawValuesEnabled()) {
            float v = mUsePercentValues ? e.getY() / sum * 100f : e.getY();
            value = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(v, e, 0, mViewPortHandler) : String.valueOf(v);
        }
        if (mDrawEntryLabels && e.getLabel() != null && e.getLabel().length() > 0) label = e.getLabel();
        return new String[]{value, label};
    }

    private void setValuePaint(IPieDataSet set) {
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize() > 30f ? 9f : set.getValueTextSize()));
    }

    private void setLabelPaint() {
        mValuePaint.setColor(mEntryLabelColor);
        mValuePaint.setTextSize(mEntryLabelTextSize);
    }

    /** The pie's radius: the content's, less the room the labels beside it take. */
    @Override
    public float getRadius() {
        float r = super.getRadius();
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null || !labelsOutside(set)) return r;
        float sum = mData.getYValueSum(), w = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            String[] t = sliceTexts(set, set.getEntryForIndex(i), sum);
            setValuePaint(set);
            if (t[0] != null) w = Math.max(w, mValuePaint.measureText(t[0]));
            setLabelPaint();
            if (t[1] != null) w = Math.max(w, mValuePaint.measureText(t[1]));
        }
        float room = mViewPortHandler.contentWidth() / 2f - w - Utils.convertDpToPixel(22f);
        return Math.max(r * 0.4f, Math.min(r - Utils.convertDpToPixel(12f), room));
    }

    @Override
    protected void drawChart(Canvas c) {
        IPieDataSet set = mData.getDataSet();
        if (set == null) return;
        float sum = mData.getYValueSum();
        if (sum <= 0f) return;
        MPPointF center = getCenterOffsets();
        float radius = getRadius();
        boolean outside = labelsOutside(set);
        RectF oval = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        float angle = mRotationAngle;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        List<float[]> beside = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getY() / sum * 360f * mPhaseY;
            mRenderPaint.setColor(set.getColor(i));
            c.drawArc(oval, angle, sweep, true, mRenderPaint);
            double mid = Math.toRadians(angle + sweep / 2f);
            if (outside) {
                beside.add(new float[]{i, (float) Math.cos(mid), (float) Math.sin(mid)});
            } else {
                float lx = (float) (center.x + Math.cos(mid) * radius * 0.75f);
                float ly = (float) (center.y + Math.sin(mid) * radius * 0.75f);
                String[] t = sliceTexts(set, e, sum);
                if (t[0] != null) {
                    setValuePaint(set);
                    c.drawText(t[0], lx, ly, mValuePaint);
                }
                if (t[1] != null) {
                    setLabelPaint();
                    c.drawText(t[1], lx, ly + mEntryLabelTextSize, mValuePaint);
                }
            }
            angle += sweep;
        }
        if (mDrawHole) {
            mRenderPaint.setColor(mTransparentCircleColor);
            mRenderPaint.setAlpha(mTransparentCircleAlpha);
            c.drawCircle(center.x, center.y, radius * mTransparentCircleRadiusPercent / 100f, mRenderPaint);
            mRenderPaint.setAlpha(255);
            mRenderPaint.setColor(mHoleColor);
            c.drawCircle(center.x, center.y, radius * mHoleRadiusPercent / 100f, mRenderPaint);
        }
        // The centre text is drawn here as one line at the centre, with whatever size and colour
        // the value paint last had. The library lays it out with a StaticLayout that wraps it
        // inside the hole.
        if (mDrawCenterText && mCenterText != null && mCenterText.length() > 0) {
            mValuePaint.setColor(Color.BLACK);
            c.drawText(mCenterText.toString(), center.x, center.y, mValuePaint);
        }
        if (outside) drawBeside(c, set, beside, center, radius, sum);
    }

    /**
     * Each slice's value and label beside the pie at the height of the slice's middle, joined to it by a line;
     * on each side they are moved apart so none lies over another, and kept inside the view.
     */
    private void drawBeside(Canvas c, IPieDataSet set, List<float[]> slices, MPPointF center, float radius, float sum) {
        // The library does not move these texts apart, so there they can overlap. Its leader lines
        // take their lengths from the data set's value line settings, whereas the two legs here
        // are a fixed 8dp out and 10dp across.
        setValuePaint(set);
        float valueLine = Utils.getLineHeight(mValuePaint);
        setLabelPaint();
        float labelLine = Utils.getLineHeight(mValuePaint);
        float out = Utils.convertDpToPixel(8f), run = Utils.convertDpToPixel(10f), pad = Utils.convertDpToPixel(2f);
        float height = mViewPortHandler.getChartHeight();
        for (int side = 0; side < 2; side++) {
            List<float[]> items = new ArrayList<>();
            for (float[] sl : slices) if ((sl[1] >= 0) == (side == 0)) items.add(sl);
            java.util.Collections.sort(items, (p, q) -> Float.compare(p[2], q[2]));
            float[] ys = new float[items.size()], hs = new float[items.size()];
            for (int k = 0; k < items.size(); k++) {
                String[] t = sliceTexts(set, set.getEntryForIndex((int) items.get(k)[0]), sum);
                hs[k] = (t[0] != null ? valueLine : 0f) + (t[1] != null ? labelLine : 0f);
                ys[k] = center.y + items.get(k)[2] * (radius + out);
            }
            for (int k = 0; k < ys.length; k++) {
                float minY = k == 0 ? hs[k] / 2f : ys[k - 1] + hs[k - 1] / 2f + hs[k] / 2f;
                ys[k] = Math.max(ys[k], minY);
            }
            for (int k = ys.length - 1; k >= 0; k--) {
                float maxY = k == ys.length - 1 ? height - hs[k] / 2f : ys[k + 1] - hs[k + 1] / 2f - hs[k] / 2f;
                ys[k] = Math.min(ys[k], maxY);
            }
            for (int k = 0; k < items.size(); k++) {
                float[] sl = items.get(k);
                int i = (int) sl[0];
                String[] t = sliceTexts(set, set.getEntryForIndex(i), sum);
                float dir = side == 0 ? 1f : -1f;
                float x1 = center.x + sl[1] * radius, y1 = center.y + sl[2] * radius;
                float x2 = center.x + sl[1] * (radius + out), y2 = ys[k];
                float x3 = x2 + dir * run;
                boolean sliceColour = set instanceof PieDataSet && ((PieDataSet) set).isUsingSliceColorAsValueLineColor();
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                mRenderPaint.setColor(sliceColour || !(set instanceof PieDataSet) ? set.getColor(i) : ((PieDataSet) set).getValueLineColor());
                c.drawLine(x1, y1, x2, y2, mRenderPaint);
                c.drawLine(x2, y2, x3, y2, mRenderPaint);
                mRenderPaint.setStyle(Paint.Style.FILL);
                mValuePaint.setTextAlign(side == 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float top = y2 - hs[k] / 2f, x = x3 + dir * pad;
                if (t[0] != null) {
                    setValuePaint(set);
                    Paint.FontMetrics fm = mValuePaint.getFontMetrics();
                    c.drawText(t[0], x, top - fm.ascent, mValuePaint);
                    top += valueLine;
                }
                if (t[1] != null) {
                    setLabelPaint();
                    Paint.FontMetrics fm = mValuePaint.getFontMetrics();
                    c.drawText(t[1], x, top - fm.ascent, mValuePaint);
                }
            }
        }
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected MPPointF getPosition(Entry e, IDataSet<? extends Entry> set) {
        MPPointF center = getCenterOffsets();
        float sum = mData.getYValueSum();
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry x = set.getEntryForIndex(i);
            float sweep = sum <= 0 ? 0 : x.getY() / sum * 360f;
            if (x == e) {
                double mid = Math.toRadians(angle + sweep / 2f);
                return MPPointF.getInstance((float) (center.x + Math.cos(mid) * getRadius() / 2f),
                        (float) (center.y + Math.sin(mid) * getRadius() / 2f));
            }
            angle += sweep;
        }
        return center;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null) return null;
        MPPointF c = getCenterOffsets();
        if (Math.hypot(x - c.x, y - c.y) > getRadius()) return null;
        float touch = (getAngleForPoint(x, y) - mRotationAngle + 720f) % 360f;
        float sum = mData.getYValueSum(), angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            angle += sum <= 0 ? 0 : e.getY() / sum * 360f;
            // The library puts the slice's index into the highlight's x value; here it is the
            // entry's own x value.
            if (touch <= angle) return new Highlight(e.getX(), e.getY(), 0);
        }
        return null;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = Utils.convertDpToPixel(sizeDp);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }
}
