// Stand-in for MPAndroidChart (not served): pie chart with optional hole; slices drawn as arcs.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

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

    @Override
    protected void drawChart(Canvas c) {
        IPieDataSet set = mData.getDataSet();
        if (set == null) return;
        float sum = mData.getYValueSum();
        if (sum <= 0f) return;
        MPPointF center = getCenterOffsets();
        float radius = getRadius();
        RectF oval = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        float angle = mRotationAngle;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getY() / sum * 360f * mPhaseY;
            mRenderPaint.setColor(set.getColor(i));
            c.drawArc(oval, angle, sweep, true, mRenderPaint);
            double mid = Math.toRadians(angle + sweep / 2f);
            float lx = (float) (center.x + Math.cos(mid) * radius * 0.75f);
            float ly = (float) (center.y + Math.sin(mid) * radius * 0.75f);
            if (set.isDrawValuesEnabled()) {
                mValuePaint.setColor(set.getValueTextColor());
                mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize() > 30f ? 9f : set.getValueTextSize()));
                float value = mUsePercentValues ? e.getY() / sum * 100f : e.getY();
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(value, e, 0, mViewPortHandler) : String.valueOf(value);
                c.drawText(text, lx, ly, mValuePaint);
            }
            if (mDrawEntryLabels && e.getLabel() != null) {
                mValuePaint.setColor(mEntryLabelColor);
                mValuePaint.setTextSize(mEntryLabelTextSize);
                c.drawText(e.getLabel(), lx, ly + mEntryLabelTextSize, mValuePaint);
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
        if (mDrawCenterText && mCenterText != null && mCenterText.length() > 0) {
            mValuePaint.setColor(Color.BLACK);
            c.drawText(mCenterText.toString(), center.x, center.y, mValuePaint);
        }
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
