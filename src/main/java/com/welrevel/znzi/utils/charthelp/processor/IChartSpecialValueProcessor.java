/*
 * Turns one chart Entry into display text for special values.
 */
package com.welrevel.znzi.utils.charthelp.processor;

import com.github.mikephil.charting.data.Entry;

public interface IChartSpecialValueProcessor {
    String process(Entry e);
}
