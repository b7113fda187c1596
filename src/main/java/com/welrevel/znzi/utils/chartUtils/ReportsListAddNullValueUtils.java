package com.welrevel.znzi.utils.chartUtils;

import android.util.Log;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Report curves come as one row per 5 minutes (each row has a yyyyMMddHHmmss timePoint). Where
 * rows are missing, empty rows (only the timePoint set) are put in, so the chart shows a gap
 * instead of joining the points across it. A list whose rows can't be read comes back unchanged.
 */
public class ReportsListAddNullValueUtils {

    private static final long STEP = 5 * 60 * 1000L;
    private static final String FORMAT = "yyyyMMddHHmmss";

    public static <T> List<T> putHeartAndRespNullValue(List<T> list) {
        return fillGaps(list);
    }

    public static <T> List<T> putBreathNullValue(List<T> list) {
        return fillGaps(list);
    }

    public static <T> List<T> putSleepDeepNullValue(List<T> list) {
        return fillGaps(list);
    }

    public static <T> List<T> putOnBedTimeNullValue(List<T> list) {
        return fillGaps(list);
    }

    public static <T> List<T> putSleepBodyNullValue(List<T> list) {
        return fillGaps(list);
    }

    public static <T> List<T> putSleepBodyPositionNullValue(List<T> list) {
        return fillGaps(list);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> fillGaps(List<T> list) {
        if (list == null || list.size() < 2) return list;
        try {
            Class<?> cls = list.get(0).getClass();
            Method getter = cls.getMethod("getTimePoint");
            Method setter = cls.getMethod("setTimePoint", String.class);
            SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.getDefault());
            List<T> result = new ArrayList<>();
            Date previous = null;
            for (T item : list) {
                Date current = format.parse(String.valueOf(getter.invoke(item)));
                if (previous != null && current != null) {
                    for (long t = previous.getTime() + STEP; t < current.getTime() - STEP / 2; t += STEP) {
                        T empty = (T) cls.getDeclaredConstructor().newInstance();
                        setter.invoke(empty, format.format(new Date(t)));
                        result.add(empty);
                    }
                }
                result.add(item);
                previous = current;
            }
            return result;
        } catch (ParseException | ReflectiveOperationException | RuntimeException e) {
            Log.w("ReportsListAddNull", "list left as it is: " + e);
            return list;
        }
    }
}
