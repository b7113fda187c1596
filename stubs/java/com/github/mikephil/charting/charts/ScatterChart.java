// Stand-in for MPAndroidChart (not served): scatter chart; points use the data set's shape renderer or a dot.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws each visible set's points up to the x phase. A set without a shape renderer gets a plain
 * dot here, where the library draws nothing for that set.
 */
public class ScatterChart extends BarLineChartBase<ScatterData> {
    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScatterChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScatterData getScatterData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas c) {
        if (mData == null) return;
        for (IScatterDataSet set : mData.getDataSets()) {
            if (set == null || !set.isVisible()) continue;
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xToPixel(e.getX()), y = yToPixel(e.getY(), set.getAxisDependency());
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getColor(i));
                if (set.getShapeRenderer() != null) {
                    set.getShapeRenderer().renderShape(c, set, mViewPortHandler, x, y, mRenderPaint);
                } else {
                    c.drawCircle(x, y, Utils.convertDpToPixel(set.getScatterShapeSize()) / 2f, mRenderPaint);
                }
            }
        }
    }
}
