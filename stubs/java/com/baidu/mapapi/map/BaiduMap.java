// Stand-in for Baidu Map SDK (not served): the map controller. Keeps overlays, status and own location; the MapView draws the lines/markers plainly.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView mMapView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mStatus;
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mMyLocationEnabled;
    private MyLocationData mLocationData;
    private MyLocationConfiguration mLocationConfiguration;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.getOverlay();
        mOverlays.add(overlay);
        mMapView.invalidate();
        return overlay;
    }

    List<Overlay> getOverlays() {
        return mOverlays;
    }

    public void clear() {
        mOverlays.clear();
        mMapView.invalidate();
    }

    /**
     * The type is only stored and the drawing never changes with it, unlike the SDK's map types,
     * which switch what the map shows.
     */
    public void setMapType(int type) {
        mMapType = type;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    /**
     * MapView never draws this data, so no own-location dot appears, unlike the SDK.
     */
    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
        mMapView.invalidate();
    }

    public MyLocationData getLocationData() {
        return mLocationData;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        mLocationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return mLocationConfiguration;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /**
     * durationMs is ignored and the change lands at once, where the SDK animates it.
     */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) mStatus = update.apply(mStatus);
        mMapView.invalidate();
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    /** Called (on the main thread) once the view is laid out. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) mMapView.post(callback::onMapLoaded);
    }

    /** Hands over a picture of the map view as drawn now. */
    public void snapshot(SnapshotReadyCallback callback) {
        if (callback == null) return;
        int w = Math.max(1, mMapView.getWidth()), h = Math.max(1, mMapView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mMapView.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }
}
