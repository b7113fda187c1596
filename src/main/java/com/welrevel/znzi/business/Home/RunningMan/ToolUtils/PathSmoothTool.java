/*
 * Replaces each track point with the mean of the points in a window around it, returning a new
 * list of the same length. A null input gives an empty list.
 */
package com.welrevel.znzi.business.Home.RunningMan.ToolUtils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooths a GPS track: each point becomes the mean of its neighbours within "intensity" points.
 */
public class PathSmoothTool {
    /**
     * Window radius, 3 points on each side unless changed.
     */
    private int intensity = 3;

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public List<LatLng> pathOptimize(List<LatLng> originlist) {
        List<LatLng> out = new ArrayList<>();
        if (originlist == null) {
            return out;
        }
        int n = originlist.size();
        for (int i = 0; i < n; i++) {
            // The window is clipped at the ends: with 5 points and intensity 3, point 0 averages
            // points 0 to 3, so count is 4.
            int from = Math.max(0, i - intensity);
            int to = Math.min(n - 1, i + intensity);
            double lat = 0;
            double lng = 0;
            for (int j = from; j <= to; j++) {
                lat += originlist.get(j).latitude;
                lng += originlist.get(j).longitude;
            }
            int count = to - from + 1;
            out.add(new LatLng(lat / count, lng / count));
        }
        return out;
    }
}
