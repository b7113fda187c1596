// Stand-in for Baidu Map SDK (not served): how to build a Polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private int color = 0xff000000;
    private int width = 5;
    private boolean gradient;
    private int zIndex;
    private List<LatLng> points = new ArrayList<>();

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions isGradient(boolean gradient) {
        this.gradient = gradient;
        return this;
    }

    /**
     * The Baidu SDK rejects a null list or fewer than two points with IllegalArgumentException;
     * this stub copies any non-null list.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    @Override
    Overlay getOverlay() {
        Polyline p = new Polyline();
        p.color = color;
        p.width = width;
        p.gradient = gradient;
        p.points = new ArrayList<>(points);
        p.zIndex = zIndex;
        return p;
    }
}
