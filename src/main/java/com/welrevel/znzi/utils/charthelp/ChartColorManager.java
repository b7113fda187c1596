/*
 * Maps a chart type or a per-value colour tag to one of five fixed gradient pairs, built once from
 * colour resources when the class loads. ChartDataTransformer uses the chart-type lookup when a
 * chart type is given and the tag lookup otherwise. Bars with no value get the gray empty gradient
 * instead.
 */
package com.welrevel.znzi.utils.charthelp;

import com.github.mikephil.charting.model.GradientColor;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.ktx.ResourceCompat;

class ChartColorManager {
    /**
     * These colours are resolved during static initialisation, so ResourceCompat must be able to
     * serve colours before this class is first used.
     */
    private static final int COLOR_RED_START = ResourceCompat.getColor(R.color.COLOR_DB8F07);
    private static final int COLOR_RED_END = ResourceCompat.getColor(R.color.COLOR_FFCA94);

    private static final int COLOR_GREEN_START = ResourceCompat.getColor(R.color.COLOR_62ab18);
    private static final int COLOR_GREEN_END = ResourceCompat.getColor(R.color.COLOR_6ad810);

    private static final int COLOR_BLUE_START = ResourceCompat.getColor(R.color.COLOR_187FAB);
    private static final int COLOR_BLUE_END = ResourceCompat.getColor(R.color.COLOR_10ABD8);

    private static final int COLOR_PURPLE_START = ResourceCompat.getColor(R.color.COLOR_181FAB);
    private static final int COLOR_PURPLE_END = ResourceCompat.getColor(R.color.COLOR_6410D8);

    private static final int COLOR_GRAY_START = ResourceCompat.getColor(R.color.COLOR_666666);
    private static final int COLOR_GRAY_END = ResourceCompat.getColor(R.color.COLOR_999999);


    /**
     * The gradients are shared instances, and each entry of a colour list may point to the same
     * object.
     */
    public static final GradientColor GRADIENT_COLOR_RED = new GradientColor(COLOR_RED_START, COLOR_RED_END);
    public static final GradientColor GRADIENT_COLOR_GREEN = new GradientColor(COLOR_GREEN_START, COLOR_GREEN_END);
    public static final GradientColor GRADIENT_COLOR_PURPLE = new GradientColor(COLOR_PURPLE_START, COLOR_PURPLE_END);
    public static final GradientColor GRADIENT_COLOR_DEFAULT = new GradientColor(COLOR_BLUE_START, COLOR_BLUE_END);
    public static final GradientColor GRADIENT_COLOR_EMPTY = new GradientColor(COLOR_GRAY_START, COLOR_GRAY_END);

    /**
     * Only the exact string sleepWakeUpCountAndTime gives purple. Any other value, including null,
     * falls back to the default blue, because equals is called on the literal.
     */
    public static GradientColor toNormalGradientColorByChartType(String chartType) {
        if ("sleepWakeUpCountAndTime".equals(chartType)) {
            return GRADIENT_COLOR_PURPLE;
        }
        return GRADIENT_COLOR_DEFAULT;
    }


    /**
     * Tag "0" gives green and "1" gives red. Null, empty or any other tag gives the default blue.
     */
    public static GradientColor toNormalGradientColorByColorTag(String colorTag) {
        if (colorTag == null) {
            return GRADIENT_COLOR_DEFAULT;
        }
        switch (colorTag) {
            case "0":
                return GRADIENT_COLOR_GREEN;
            case "1":
                return GRADIENT_COLOR_RED;
            default:

                return GRADIENT_COLOR_DEFAULT;
        }
    }

}
