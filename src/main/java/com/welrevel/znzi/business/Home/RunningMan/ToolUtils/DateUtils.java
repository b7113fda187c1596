package com.welrevel.znzi.business.Home.RunningMan.ToolUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the run records.
 */
public class DateUtils {

    /**
     * The record's date tag, yyyy-MM-dd.
     */
    public static String getStringDateShort(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * The run's start as shown on the result screen.
     */
    public static String getStringByShort(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
