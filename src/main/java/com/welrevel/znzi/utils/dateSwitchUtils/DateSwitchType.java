package com.welrevel.znzi.utils.dateSwitchUtils;

public enum DateSwitchType {
    LONG,
    SHORT,
    MONTH,
    MONTH_OF_DAY,
    LONG_WEEK,
    ALL_WEEK,
    TIME_SHORT,
    /**
     * Valid only as the time part of detail inputs; date formatting rejects it.
     */
    TIME_LONG,
    DATERANGE//日期范围 yyyyMMdd
}
