package com.welrevel.znzi.business.moments.data

/**
 * What is shared to the health moments; code is the type the server stores with the moment.
 */
enum class ShareType(val code: String) {
    USER_PUBLISH("0"),
    STEP("1"),
    HEALTH_PORTRAIT("2"),
    HEALTH_ACTIVITY("3"),
    DIET("4"),
    RUNMAP("5"),
    DAY_REPORT("6"),
    M_7_REPORT("7"),
    M_30_REPORT("8"),
    M_90_REPORT("9"),
    M_180_REPORT("10"),
}
