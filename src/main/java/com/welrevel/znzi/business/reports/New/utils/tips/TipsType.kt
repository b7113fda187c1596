/*
 * Names each report metric that can request a suggestion, with the code sent as the request's type
 * parameter. Codes repeat across sections: HEART_AVG and BREATH_AVG both send "1". Only the
 * endpoint chosen by toUrl tells the server which section is meant.
 */
package com.welrevel.znzi.business.reports.New.utils.tips

import com.welrevel.znzi.base.BaseUrl

/**
 * 各个模块下，提示类型
 */
enum class TipsType(val value: String) {

    /**
     * 心脏大模块
     */
    HEART_AVG("1"),
    HEART_FAST_SLOW("2"),
    HEART_RULE("3"),

    /**
     * 呼吸大模块
     */
    BREATH_AVG("1"),
    BREATH_REGULARITY("2"),
    BREATH_PAUSE("3"),
    SNORE_COUNT("5"),

    /**
     * 睡眠大模块
     */
    SLEEP_TIME_LONG("1"),// 睡眠时长
    SLEEP_FULL_TIME_LONG("2"),
    SLEEP_DEEP_TIME_LONG("3"),// 深睡时长
    SLEEP_LIGHT_TIME_LONG("6"),// 浅睡时长
    RAPID_EYE_MOVEMENT("7"),// 眼动时长

    /**
     * 压力大模块
     */
    HIGH_PRESSURE_RATIO("1"),
    ;

    /**
     * The when covers every constant without an else, so a new constant will not compile until it
     * is mapped to an endpoint.
     */
    fun toUrl(): String {
        return when (this) {
            HEART_AVG, HEART_FAST_SLOW, HEART_RULE -> BaseUrl.getCardiacsuggest
            BREATH_AVG, BREATH_REGULARITY, BREATH_PAUSE, SNORE_COUNT -> BaseUrl.getBreathesuggest
            SLEEP_FULL_TIME_LONG, SLEEP_DEEP_TIME_LONG, SLEEP_LIGHT_TIME_LONG, SLEEP_TIME_LONG, RAPID_EYE_MOVEMENT -> BaseUrl.getSleepsuggest
            HIGH_PRESSURE_RATIO -> BaseUrl.getPressuresuggest
        }
    }
}
