// Stand-in for Baidu Map SDK (not served): a change of centre/zoom or a box to show.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final MapStatus status;
    final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    MapStatus apply(MapStatus current) {
        if (status != null) return status;
        if (bounds != null) return new MapStatus(bounds.getCenter(), current == null ? 12f : current.zoom);
        return current;
    }
}
