/*
 * Two-call contract: draw the chart with its data, or draw it empty.
 */
package com.welrevel.znzi.utils.chartUtils.processor;

public interface IChartProcessor {
    void showChart();

    void showEmptyChart();
}
