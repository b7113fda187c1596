// Stand-in for Baidu Map SDK (not served): map view. No tiles: draws the polylines and markers of its BaiduMap scaled into the view.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.List;

public final class MapView extends FrameLayout {
    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * These lifecycle calls do nothing, and onDestroy only clears overlays, while the SDK view
     * pauses, resumes and frees its rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(242, 239, 233));
        // The view fits all overlays itself and ignores the map status centre and zoom, unlike the
        // SDK.
        LatLngBounds.Builder b = LatLngBounds.builder();
        boolean any = false;
        for (Overlay o : mMap.getOverlays()) {
            if (o instanceof Polyline) for (LatLng p : ((Polyline) o).points) {
                b.include(p);
                any = true;
            }
            if (o instanceof Marker && ((Marker) o).position != null) {
                b.include(((Marker) o).position);
                any = true;
            }
        }
        if (!any || getWidth() == 0 || getHeight() == 0) return;
        LatLngBounds bounds = b.build();
        double latSpan = Math.max(1e-6, bounds.northeast.latitude - bounds.southwest.latitude);
        double lngSpan = Math.max(1e-6, bounds.northeast.longitude - bounds.southwest.longitude);
        float pad = 0.1f;
        float w = getWidth() * (1 - 2 * pad), h = getHeight() * (1 - 2 * pad);
        // Overlays draw in list order, so zIndex and polyline gradient have no effect here, though
        // the SDK honours them.
        for (Overlay o : mMap.getOverlays()) {
            if (!o.isVisible()) continue;
            if (o instanceof Polyline) {
                Polyline line = (Polyline) o;
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(line.color);
                mPaint.setStrokeWidth(line.width);
                List<LatLng> pts = line.points;
                for (int i = 1; i < pts.size(); i++) {
                    canvas.drawLine(x(pts.get(i - 1), bounds, lngSpan, w, pad), y(pts.get(i - 1), bounds, latSpan, h, pad),
                            x(pts.get(i), bounds, lngSpan, w, pad), y(pts.get(i), bounds, latSpan, h, pad), mPaint);
                }
            } else if (o instanceof Marker && ((Marker) o).position != null) {
                // Each marker is a fixed red dot and its icon is never drawn, as the SDK would
                // draw it.
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.RED);
                LatLng p = ((Marker) o).position;
                canvas.drawCircle(x(p, bounds, lngSpan, w, pad), y(p, bounds, latSpan, h, pad), 10f, mPaint);
            }
        }
    }

    private float x(LatLng p, LatLngBounds b, double span, float w, float pad) {
        return getWidth() * pad + (float) ((p.longitude - b.southwest.longitude) / span) * w;
    }

    private float y(LatLng p, LatLngBounds b, double span, float h, float pad) {
        return getHeight() * pad + (float) ((b.northeast.latitude - p.latitude) / span) * h;
    }
}
