/*
 * Turns a chart entry's y value, read as whole minutes, into an hour-and-minute label.
 */
package com.welrevel.znzi.utils.charthelp.processor

import com.github.mikephil.charting.data.Entry

class MinuteValueProcessor : IChartSpecialValueProcessor {
    override fun process(yAxisEntry: Entry): String {
        val value = StringBuilder()
        val min = yAxisEntry.y.toInt()
        val hour = min / 60
        val minutes = min % 60

        if (hour != 0) {
            value.append(hour.toString())
            value.append("h")
        }

        // Minutes show when nonzero or when there are no hours, so 120 gives "2h", 75 gives
        // "1h15m" and 0 gives "0m".
        if (minutes != 0 || hour == 0) {
            value.append(minutes.toString())
            value.append("m")
        }

        return value.toString()
    }
}
