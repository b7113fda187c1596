/*
 * Marker for a radar chart that shows the touched entry's value, rounded to a whole number and
 * followed by an optional unit, in a single text view. The marker is placed above the touched
 * point.
 */
package com.welrevel.znzi.utils.chartUtils.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;

import java.text.DecimalFormat;

public class RadarMarkerView extends MarkerView {

    private final TextView tvContent;
    /**
     * The "##0" pattern always shows at least one digit and no decimals, so 0.4 shows as "0" and
     * 87.6 as "88".
     */
    private final DecimalFormat format = new DecimalFormat("##0");
    private String unit;

    public RadarMarkerView(Context context, String unit) {
        super(context, R.layout.radar_markerview);
        // A null or empty unit becomes an empty string, so refreshContent never appends "null".
        this.unit = StringUtils.isEmpty(unit) ? "" : unit;

        tvContent = findViewById(R.id.mv_content_text_view);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        tvContent.setText(format.format(e.getY()) + unit);

        // Called after setText so that the base class measures and lays out the view with the new
        // content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Centres the marker horizontally and lifts it by its full height plus 10 pixels, so it
        // appears above the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight() - 10);
    }
}
