/*
 * Converts a list of ChartEntity report rows into MPAndroidChart bar and line entries, filling
 * output lists that the caller supplies. Bar data maps each row to one BarEntry at its row index,
 * with a gradient colour and an x label. Line data goes through BaseChartBean lists and is split
 * into separate segments wherever a value is missing. The combined builder runs the bar step
 * first, which adds the labels, then builds one line without labels. The double builder builds two
 * lines and takes labels from the first only.
 */
package com.welrevel.znzi.utils.charthelp;

import androidx.arch.core.util.Function;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.model.GradientColor;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.business.edu.student.reports.bean.ChartEntity;
import com.welrevel.znzi.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ChartDataTransformer {
    /**
     * Uses val1 for bars, colours and the line, with no chart type, so each bar's colour comes
     * from its row's colour tag.
     */
    public static void toCombinedChartDataForSingleBarAndLine(List<ChartEntity> DataChartEntitys, List<BarEntry> barChartValues, List<List<Entry>> lineChartValues,
                                                              List<String> xAxisValues,
                                                              List<GradientColor> gradientColors) {
        toCombinedChartDataForSingleBarAndLine(DataChartEntitys, barChartValues, lineChartValues, xAxisValues, gradientColors, null);
    }

    /**
     * A non-null chartType replaces the per-row colour tags for every bar that has a value.
     */
    public static void toCombinedChartDataForSingleBarAndLine(List<ChartEntity> DataChartEntitys, List<BarEntry> barChartValues, List<List<Entry>> lineChartValues,
                                                              List<String> xAxisValues,
                                                              List<GradientColor> gradientColors, String chartType) {
        toCombinedChartDataForSingleBarAndLine(DataChartEntitys, barChartValues, lineChartValues, xAxisValues, gradientColors, chartType,
                ChartEntity::getVal1, ChartEntity::getVal1Color, ChartEntity::getVal1);
    }

    /**
     * Null getters fall back to getVal1 and getVal1Color. Because isZero is true below, a row
     * whose value is an integer 0 shows as a zero-height bar but as a gap in the line.
     */
    public static void toCombinedChartDataForSingleBarAndLine(List<ChartEntity> DataChartEntitys, List<BarEntry> barChartValues, List<List<Entry>> lineChartValues,
                                                              List<String> xAxisValues,
                                                              List<GradientColor> gradientColors, String chartType,
                                                              Function<ChartEntity, String> barValueGetter, Function<ChartEntity, String> barColorGetter,
                                                              Function<ChartEntity, String> lineValueGetter) {

        if (ListUtils.isEmpty(DataChartEntitys)) {
            return;
        }

        toBarChartDataForSingle(DataChartEntitys, barChartValues, xAxisValues, gradientColors, chartType, barValueGetter, barColorGetter);

        List<BaseChartBean> lineBeans = new ArrayList<>();
        for (int i = 0; i < DataChartEntitys.size(); i++) {
            String XAxisValue = DataChartEntitys.get(i).getReportDate();

            ChartEntity chartEntity = DataChartEntitys.get(i);
            String val1 = lineValueGetter != null ? lineValueGetter.apply(chartEntity) : chartEntity.getVal1();
            BaseChartBean bean = new BaseChartBean(val1, XAxisValue);
            lineBeans.add(bean);
        }

        // Passing null for the labels keeps the bar step's labels from being added a second time.
        // The one-element arrays reuse the multi-series path for a single line.
        toLineChartDataForMulti(new List[]{lineBeans}, new List[]{lineChartValues}, null, true, false, "");
    }

    public static void toBarChartDataForSingle(List<ChartEntity> DataChartEntitys, List<BarEntry> values, List<String> xAxisValues, List<GradientColor> gradientColors) {
        toBarChartDataForSingle(DataChartEntitys, values, xAxisValues, gradientColors, null);
    }

    public static void toBarChartDataForSingle(List<ChartEntity> DataChartEntitys, List<BarEntry> values, List<String> xAxisValues, List<GradientColor> gradientColors, String chartType) {
        toBarChartDataForSingle(DataChartEntitys, values, xAxisValues, gradientColors, chartType, ChartEntity::getVal1, ChartEntity::getVal1Color);
    }

    public static void toBarChartDataForSingle(List<ChartEntity> DataChartEntitys, List<BarEntry> values, List<String> xAxisValues, List<GradientColor> gradientColors, String chartType,
                                               Function<ChartEntity, String> val1Getter, Function<ChartEntity, String> val1ColorGetter) {
        // With an empty list, all output lists are left untouched.
        if (ListUtils.isEmpty(DataChartEntitys)) {
            return;
        }

        int size = DataChartEntitys.size();
        for (int i = 0; i < size; i++) {

            ChartEntity bean = DataChartEntitys.get(i);
            String val1 = val1Getter != null ? val1Getter.apply(bean) : bean.getVal1();
            // A dash or empty string marks a missing value. The bar still takes its index with
            // height 0 and the gray gradient, so bars, colours and labels stay one per row. Any
            // other non-numeric text makes parseFloat throw, leaving the outputs partly filled.
            if (!"-".equals(val1) && !StringUtils.isEmpty(val1)) {
                // When both are present, chartType takes precedence over the row's colour tag.
                GradientColor gradientColor = chartType != null ? ChartColorManager.toNormalGradientColorByChartType(chartType) : ChartColorManager.toNormalGradientColorByColorTag(val1ColorGetter != null ? val1ColorGetter.apply(bean) : bean.getVal1Color());
                gradientColors.add(gradientColor);
                values.add(new BarEntry(i, Float.parseFloat(val1)));
            } else {
                gradientColors.add(ChartColorManager.GRADIENT_COLOR_EMPTY);
                values.add(new BarEntry(i, 0));
            }
            // Every row adds a label, with or without a value. For example, three rows give three
            // labels.
            xAxisValues.add(Utils.MMddFormatFromYYYYMMdd(bean.getReportDate()));
        }
    }

    /**
     * Builds two lines from val1 and val2 of the same rows. Here isZero is false, so 0 is drawn as
     * a real point. With isTimeZone, each entry carries a ChartTimezoneBundle for
     * TimestampValueProcessor to format.
     */
    public static void toLineChartDataForDouble(List<ChartEntity> DataChartEntitys,
                                                List<List<Entry>> lineChartValuesVal1, List<List<Entry>> lineChartValuesVal2,
                                                List<String> xAxisValues,
                                                boolean isTimeZone,
                                                String timeZone) {

        if (ListUtils.isEmpty(DataChartEntitys)) {
            return;
        }

        List<BaseChartBean> lineBeansVal1 = new ArrayList<>();
        List<BaseChartBean> lineBeansVal2 = new ArrayList<>();
        for (int i = 0; i < DataChartEntitys.size(); i++) {
            String XAxisValue = DataChartEntitys.get(i).getReportDate();

            BaseChartBean beanVal1 = new BaseChartBean(DataChartEntitys.get(i).getVal1(), XAxisValue);
            BaseChartBean beanVal2 = new BaseChartBean(DataChartEntitys.get(i).getVal2(), XAxisValue);

            lineBeansVal1.add(beanVal1);
            lineBeansVal2.add(beanVal2);
        }

        // Only the series at index 0 adds labels, so each row yields one label even though two
        // lines are built.
        toLineChartDataForMulti(new List[]{lineBeansVal1, lineBeansVal2}, new List[]{lineChartValuesVal1, lineChartValuesVal2}, xAxisValues, false, isTimeZone, timeZone);

    }

    private static void toLineChartDataForMulti(List<BaseChartBean>[] baseChartBeans,
                                                List<List<Entry>>[] lineChartValues,
                                                List<String> xAxisValues,
                                                boolean isZero,
                                                boolean isTimeZone,
                                                String timeZone) {
        // The two arrays pair up by index. If their lengths differ, nothing is built at all.
        if (baseChartBeans.length != lineChartValues.length) {
            return;
        }
        for (int ttii = 0; ttii < baseChartBeans.length; ttii++) {
            toLineChartDataForMultiWithCore(baseChartBeans[ttii], lineChartValues[ttii], xAxisValues, ttii == 0, isZero, isTimeZone, timeZone);
        }
    }

    private static void toLineChartDataForMultiWithCore(List<BaseChartBean> baseChartBeans,
                                                        List<List<Entry>> lineChartValues,
                                                        List<String> xAxisValues,
                                                        boolean isAddXAxisValues,
                                                        boolean isZero,
                                                        boolean isTimeZone,
                                                        String timeZone) {
        // Holds the current unbroken run of points. Finished runs are handed to lineChartValues as
        // separate lists.
        List<Entry> values = new ArrayList<>();

        int size = baseChartBeans.size();
        for (int i = 0; i < size; i++) {
            BaseChartBean bean = baseChartBeans.get(i);

            String yValue = bean.getYAxisValue();
            // A value that parses as the integer 0 becomes a gap. Text such as "0.0" or "0.5"
            // makes parseInt throw; that is caught, and the text is kept as a number.
            if (isZero) {
                try {
                    if (Integer.parseInt(yValue) == 0) {
                        yValue = "-";
                    }
                } catch (Exception e) {
                }
            }
            if (!"-".equals(yValue) && !StringUtils.isEmpty(yValue)) {
                if (isTimeZone) {
                    String xAxisValue = bean.getYAxisValue();
                    // The exact decimal and the time zone travel on the entry inside the bundle.
                    // The float from b is only the plotted height, which can be rounded for large
                    // values.
                    BigDecimal b = new BigDecimal(yValue);
                    ChartTimezoneBundle chartTimezoneBundle = new ChartTimezoneBundle(xAxisValue == null ? "" : xAxisValue, b, timeZone);
                    values.add(new Entry(i, b.floatValue(), chartTimezoneBundle));
                } else {
                    values.add(new Entry(i, Float.parseFloat(yValue)));
                }
                // The last row closes an open run here. If the data ends with a gap, the else
                // branch has already closed it.
                if (i == size - 1 && !ListUtils.isEmpty(values)) {
                    lineChartValues.add(values);
                }
            } else {
                // A gap ends the current line segment
                if (values.size() > 0) {
                    lineChartValues.add(values);
                    // A fresh list is needed because the old one now belongs to lineChartValues.
                    // For example, values "1", "-", "2", "3" give the runs [x0] and [x2, x3].
                    values = new ArrayList<>();
                }
            }

            // When allowed, a label is added for every row, including gaps, so labels line up with
            // x indices.
            if (xAxisValues == null || !isAddXAxisValues) {
                continue;
            }

            String xValue = bean.getXAxisValue();

            xAxisValues.add(Utils.MMddFormatFromYYYYMMdd(xValue));
        }
        // When no run was added, for example because every value is missing or there are no beans,
        // one list is still added, possibly empty. This way the output never stays empty.
        if (lineChartValues.size() == 0) {
            lineChartValues.add(values);
        }
    }
}
