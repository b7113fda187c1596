package com.welrevel.znzi.utils.dateSwitchUtils;

/**
 * Output forms of DateSwitchUtils.
 */
public enum DateSwitchType {
    LONG, SHORT, MONTH, MONTH_OF_DAY, LONG_WEEK, ALL_WEEK, TIME_SHORT, TIME_LONG, DATERANGE
}
