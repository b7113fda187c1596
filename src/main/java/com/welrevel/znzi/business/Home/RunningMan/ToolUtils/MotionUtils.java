/*
 * Turns AMap track points into "lat,lng;lat,lng" text and back again. It also gives a calorie
 * estimate and a clock-style time text for a run.
 */
package com.welrevel.znzi.business.Home.RunningMan.ToolUtils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Run helpers for the AMap track: points are stored as "lat,lng" joined by ";".
 */
public class MotionUtils {

    public static String amapLocationToString(LatLng point) {
        return point.latitude + "," + point.longitude;
    }

    public static String getLatLngPathLineString(List<LatLng> list) {
        StringBuilder sb = new StringBuilder();
        for (LatLng point : list) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(amapLocationToString(point));
        }
        return sb.toString();
    }

    public static List<LatLng> parseLatLngLocations(String pathLine) {
        List<LatLng> list = new ArrayList<>();
        if (pathLine == null || pathLine.isEmpty()) {
            return list;
        }
        for (String point : pathLine.split(";")) {
            String[] ll = point.split(",");
            // Pieces without exactly two comma parts are skipped; a part that is not a number
            // throws NumberFormatException.
            if (ll.length == 2) {
                list.add(new LatLng(Double.parseDouble(ll[0]), Double.parseDouble(ll[1])));
            }
        }
        return list;
    }

    /**
     * Running calories (kcal) = weight (kg) x distance (km) x 1.036.
     */
    public static double calculationCalorie(double weight, long seconds, double distance) {
        // Zero or negative time gives 0; beyond that check, time does not affect the result.
        if (seconds <= 0) {
            return 0;
        }
        // Distance is in metres: 60 kg over 5000 m gives 60 × 5 × 1.036 = 310.8.
        return weight * (distance / 1000.0) * 1.036;
    }

    /**
     * Seconds as HH:mm:ss.
     */
    public static String formatseconds(long seconds) {
        // 3725 gives 01:02:05; hours are not capped, so 360000 gives 100:00:00.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
