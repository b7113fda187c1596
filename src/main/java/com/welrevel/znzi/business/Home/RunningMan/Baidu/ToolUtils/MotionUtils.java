/*
 * Turns a list of Baidu map points into one text and back again. Each point is written as latitude
 * then longitude, and points are separated by semicolons.
 */
package com.welrevel.znzi.business.Home.RunningMan.Baidu.ToolUtils;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Run helpers for the Baidu track: points are stored as "lat,lng" joined by ";".
 */
public class MotionUtils {

    public static String amapLocationToString(LatLng point) {
        return point.latitude + "," + point.longitude;
    }

    public static String getLatLngPathLineString(List<LatLng> list) {
        StringBuilder sb = new StringBuilder();
        for (LatLng point : list) {
            // The separator goes only before the second and later points, so points a and b give
            // "a;b" and an empty list gives "".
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
            // A piece without exactly two comma parts is skipped; a part that is not a number
            // throws NumberFormatException.
            if (ll.length == 2) {
                list.add(new LatLng(Double.parseDouble(ll[0]), Double.parseDouble(ll[1])));
            }
        }
        return list;
    }
}
