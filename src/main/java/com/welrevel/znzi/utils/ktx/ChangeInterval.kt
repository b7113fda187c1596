/*
 * Step size that ChangeDateHelp uses to move its date and test the limit.
 */
package com.welrevel.znzi.utils.ktx

enum class ChangeInterval {
    INTERVAL_DAY, INTERVAL_WEEK, INTERVAL_MONTH, INTERVAL_YEAR,
}
