package com.welrevel.znzi.utils.chartUtils;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum ChartColorType {
    HEALTH_SOURCE,
    NORMAL,
    HEART_RATE, //心率
    BREATH_RATE, //呼吸率
    SLEEP_TIME, //睡眠时长线
    GO_SLEEP_LENGTH,//入睡时长线
    PRESSURE,
    SNORE,
    BODY , //体位
    DRINK // 入量
}
