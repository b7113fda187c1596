/*
 * Static helpers that configure MPAndroidChart views and pick display colors for string values.
 * Most init methods take a chart and a string tag, then branch on the tag to set touch behaviour,
 * axis placement, label counts, fixed ranges and legend visibility; most of them end with
 * invalidate(). Two deprecated helpers load entries into a bar or line chart. The remaining
 * methods parse a value, compare it against fixed bands, and return either a GradientColor built
 * from the shared static start/end pairs or a hex color string. The try-guarded mappers fall back
 * to a default when the input throws.
 */
package com.welrevel.znzi.utils.chartUtils;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.utils.ktx.ResourceCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表的一些通用属性
 */

public class ChartCommonUtils {
    /**
     * Start/end pairs for the gradients returned by the mappers below. Each value is a packed ARGB
     * int, read once from the application resources when the class is initialized, so a later
     * resource or theme change is not picked up.
     */
    public static int endColor1 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_6ad810);
    public static int startColor1 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_62ab18);

    public static int endColor2 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_9ae966);
    public static int startColor2 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_82c539);

    public static int endColor3 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_d8eb9c);
    public static int startColor3 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_a3c065);

    public static int endColor4 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_ffdcbd);
    public static int startColor4 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_dd8b17);

    public static int endColor5 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_e74a2d);
    public static int startColor5 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_c92414);

    /**
     * The New pairs back getColorWhole, getColorBusWhole, getColorNormal, getColorDrink and
     * getColorPressuer. Pair 1New is also what those methods return when parsing fails.
     */
    public static int endColor1New = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_38FD5F);
    public static int startColor1New = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_048E5F);

    public static int endColor2New = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_A4FF59);
    public static int startColor2New = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_11A321);

    public static int endColor3New = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_D6F199);
    public static int startColor3New = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_7C931B);

    public static int endColor4New = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_FFE502);
    public static int startColor4New = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_BEAB0C);

    public static int endColor5New = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_FFCA94);
    public static int startColor5New = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_DB8F07);

    //各色值颜色

    public static int scoreColor1 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_16B41C);   //绿色
    public static int scoreColor2 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_71D82B);   //绿色
    public static int scoreColor3 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_92A767);   //灰色
    public static int scoreColor4 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_DDC70A);   //黄色
    public static int scoreColor5 = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_DD851A);  //橙色


    /**
     * Sets up a combined chart that can be dragged sideways but not scaled vertically, with a
     * bottom x axis using one-unit spacing and a left axis that draws grid lines but no labels.
     * Only the literal tag "sleepWakeUpCountAndTime" changes the layout. A null tag matches no
     * literal and gets the base setup.
     */
    public static void initCombinedChart(CombinedChart combinedChart, String tag) {
        combinedChart.getDescription().setEnabled(false);//不显示描述
        combinedChart.setNoDataText("");
        combinedChart.setPinchZoom(false);

        //是否可以双击放大
        combinedChart.setDoubleTapToZoomEnabled(false);

        combinedChart.setScaleYEnabled(false);
        combinedChart.setDrawBorders(false);
        combinedChart.setDragEnabled(true);
        combinedChart.setScaleYEnabled(false);
        combinedChart.setDrawBarShadow(false);
        combinedChart.setDrawGridBackground(false);
        // fitScreen resets any zoom or pan left from earlier use, so re-running setup on a reused
        // chart starts from the full, unscaled view.
        combinedChart.fitScreen();//自动拉伸至页面
        //x轴
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴标签在底部
        xAxis.setDrawAxisLine(false); //x轴线是否显示
        xAxis.setDrawGridLines(false);//x轴方向上的网格是否显示
        xAxis.setTextSize(10f);//X轴标签字体大小
        xAxis.setTextColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
        xAxis.setAxisLineColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
        xAxis.setGranularity(1f);//设置最小间隔，防止当放大时，出现重复标签。


        //Y轴
        YAxis yAxisRight = combinedChart.getAxisRight();
        yAxisRight.setEnabled(false);
        YAxis yAxisLeft = combinedChart.getAxisLeft();
        yAxisLeft.setTextSize(10f);//Y轴标签字体大小
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置Y轴标签在外侧
        // When the axis computes its own maximum, this adds 15 percent of the data range above the
        // highest value. For data spanning 0 to 100 the top lands at 115, while spaceBottom 0
        // keeps the bottom at the data minimum.
        yAxisLeft.setSpaceTop(15f);//设置顶部最大值的空间
        yAxisLeft.setSpaceBottom(0f);

        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setDrawLabels(false);//不描绘Y轴标签
        yAxisLeft.setAxisLineColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
        yAxisLeft.setGridColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
        yAxisLeft.setTextColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));

        yAxisLeft.setValueFormatter(new MyAxisYvalFormatter(tag));

        yAxisRight.setTextSize(10f);//Y轴标签字体大小
        yAxisRight.setDrawLabels(true);//描绘Y轴标签
        yAxisRight.setAxisLineColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
        yAxisRight.setGridColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
        yAxisRight.setTextColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));

        //隐藏图例
        Legend legend = combinedChart.getLegend();
        legend.setEnabled(false);

        // Only this tag gets visible axis lines on the x axis and both y axes, with colors taken
        // through ResourceCompat. Every other tag keeps the lines hidden as set above.
        if ("sleepWakeUpCountAndTime".equals(tag)){
            //显示x轴轴线
            xAxis.setDrawAxisLine(true);
            //显示左侧边线和网格线
            yAxisLeft.setDrawGridLines(true);
            yAxisLeft.setDrawAxisLine(true);
            yAxisLeft.setAxisLineColor(ResourceCompat.getColor(R.color.COLOR_666666));
            yAxisLeft.setGridColor(ResourceCompat.getColor(R.color.COLOR_666666));
            //右侧边线和网格线
            yAxisRight.setDrawGridLines(true);
            yAxisRight.setDrawAxisLine(true);
            yAxisRight.setAxisLineColor(ResourceCompat.getColor(R.color.COLOR_666666));
            yAxisRight.setGridColor(ResourceCompat.getColor(R.color.COLOR_666666));
        }
        // invalidate() schedules a redraw, so the new axis and legend settings show even if data
        // was already set.
        combinedChart.invalidate();
    }

    /**
     * Sets up a bar chart in one of two layouts. The three deep-sleep tags get a top x axis and a
     * fixed negative y range. Every other tag gets a bottom x axis whose left-axis label count,
     * visibility and legend depend on the tag. Both layouts disable pinch zoom, double-tap zoom
     * and vertical scaling, and the method ends with one redraw.
     */
    public static void initBarChart(BarChart barChart, String tag) {
        //深度睡眠一天分布
        if (Content.sleepLiveDeepChat.equals(tag) || Content.sleepDeepChat02.equals(tag) || Content.sleepDeepChat03.equals(tag)) {
            //深度睡眠分布
            barChart.setNoDataText("");
            barChart.setPinchZoom(false);

            //是否可以双击放大
            barChart.setDoubleTapToZoomEnabled(false);

            barChart.setScaleYEnabled(false);
            barChart.setDrawBorders(false);
            barChart.setDragEnabled(true);
            barChart.setScaleYEnabled(false);
            barChart.setDrawBarShadow(false);
            barChart.setDrawGridBackground(false);
            barChart.fitScreen();//自动拉伸至页面
            //x轴
            XAxis xAxis = barChart.getXAxis();
            //x轴在顶部
            xAxis.setPosition(XAxis.XAxisPosition.TOP);
            xAxis.setDrawGridLines(false);//x轴方向上的网格是否显示
            xAxis.setTextSize(10f);
            xAxis.setTextColor(Color.GRAY);
            xAxis.setAxisLineColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
            xAxis.setGranularity(1f);
            xAxis.setAxisLineWidth(1f);
            // Asks for about 7 x labels. With force false, the library may pick a nearby count so
            // that labels land on granularity-aligned values.
            xAxis.setLabelCount(7, false);
            //y轴
            YAxis yAxisLeft = barChart.getAxisLeft();
            yAxisLeft.setAxisLineWidth(1.1f);
            // In MPAndroidChart, setStartAtZero(true) sets the axis minimum to 0. The two calls
            // below then fix the range to -5..0, and because setAxisMinimum runs last it replaces
            // that 0. Moving setStartAtZero after them would put the minimum back at 0.
            yAxisLeft.setStartAtZero(true);
            yAxisLeft.setAxisMaximum(0f);
            yAxisLeft.setAxisMinimum(-5f);
            // Requests about 5 labels across the 5-unit range from -5 to 0.
            yAxisLeft.setLabelCount(5, false);
            yAxisLeft.setTextSize(GlobalApp.getContext().getResources().getDimension(R.dimen.size8));
            yAxisLeft.setDrawGridLines(false);
            yAxisLeft.setValueFormatter(new MyAxisYvalFormatter(tag));

            YAxis yAxisRight = barChart.getAxisRight();
            yAxisRight.setEnabled(false);

            // This overrides the dimension-based size set a few lines up, so the labels end up at
            // size 8.
            yAxisLeft.setTextSize(8f);
            // A negative offset moves each y label 5 dp upward from its default position beside
            // its value.
            yAxisLeft.setYOffset(-5f);
            // Zero spacing matters only if the fixed range is removed. With a custom minimum and
            // maximum, the library does not add these spaces.
            yAxisLeft.setSpaceTop(0f);
            yAxisLeft.setSpaceBottom(0f);
            yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置Y轴标签在外侧

            yAxisLeft.setAxisLineColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
            yAxisLeft.setGridColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
            yAxisLeft.setTextColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
            yAxisLeft.setEnabled(true);

            //隐藏图例
            Legend legend = barChart.getLegend();
            legend.setEnabled(false);
        } else {
            //默认柱状图
            barChart.setNoDataText("");
            barChart.setPinchZoom(false);

            //是否可以双击放大
            barChart.setDoubleTapToZoomEnabled(false);

            barChart.setScaleYEnabled(false);
            barChart.setDrawBorders(false);
            barChart.setDragEnabled(true);
            barChart.setScaleYEnabled(false);
            barChart.setDrawBarShadow(false);
            barChart.fitScreen();//自动拉伸至页面
            //x轴
            XAxis xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴标签在底部
            xAxis.setDrawAxisLine(false); //x轴线是否显示
            xAxis.setDrawGridLines(false);//x轴方向上的网格是否显示
            xAxis.setTextSize(10f);//X轴标签字体大小
            xAxis.setTextColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
            xAxis.setAxisLineColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
            xAxis.setGranularity(1f);//设置最小间隔，防止当放大时，出现重复标签。
            //y轴
            YAxis yAxisRight = barChart.getAxisRight();
            yAxisRight.setEnabled(false);

            YAxis yAxisLeft = barChart.getAxisLeft();
            // The left axis is re-enabled on every call, so a reused chart that was earlier set up
            // with a hiding tag shows its axis again unless a hiding tag is passed now.
            yAxisLeft.setEnabled(true);
            yAxisLeft.setDrawAxisLine(true);//描绘Y轴轴线
            yAxisLeft.setTextSize(10f);//Y轴标签字体大小
            yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置Y轴标签在外侧
            yAxisLeft.setSpaceTop(15f);//设置顶部最大值的空间
            yAxisLeft.setSpaceBottom(0f);

            yAxisLeft.setAxisLineColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
            yAxisLeft.setGridColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
            yAxisLeft.setTextColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
            // Per-tag left-axis setup. The quality chart is capped at 3 with about 3 labels. The
            // heart, breath and pressure tags get about 4 labels. The home-sleep, drink and fc bar
            // tags hide the axis entirely. Any other tag, including one that matches nothing, gets
            // about 6 labels.
            if (Content.sleepQualityChart.equals(tag)) {
                yAxisLeft.setLabelCount(3, false);
                yAxisLeft.setAxisMaximum(3f);
            } else if (Content.homeHeartChat.equals(tag)) {
                yAxisLeft.setLabelCount(4, false);
            } else if (Content.homeBreathChat.equals(tag)) {
                yAxisLeft.setLabelCount(4, false);
            } else if (Content.homeSleepChat.equals(tag) || Content.drink.equals(tag) || Content.fcBarChart.equals(tag)) {
                yAxisLeft.setEnabled(false);
            } else if (Content.pressuerLineChart.equals(tag)) {
                yAxisLeft.setLabelCount(4, false);
            } else {
                yAxisLeft.setLabelCount(6, false);//label的数量
            }
            yAxisLeft.setValueFormatter(new MyAxisYvalFormatter(tag));

            //x轴标签倾斜显示
            if ("chart_type_knowledge_bar".equals(tag)){
                // Rotated labels take more vertical room, so 5 dp of extra top and bottom offset
                // keeps them from being clipped at the chart edge.
                xAxis.setLabelRotationAngle(45f);
                barChart.setExtraTopOffset(5);
                barChart.setExtraBottomOffset(5);
            }

            Legend legend = barChart.getLegend();
            // Only these two tags show a legend, drawn as horizontal squares centered below the
            // plot. setDrawInside(false) keeps it outside the drawing area so it does not overlap
            // the bars. The drink tag hides its axis above but still takes the disabled-legend
            // path.
            if (Content.homeSleepChat.equals(tag) || Content.fcBarChart.equals(tag)) {
                legend.setForm(Legend.LegendForm.SQUARE);
                legend.setTextSize(12f);
                legend.setTextColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                legend.setDrawInside(false);
            } else {
                legend.setEnabled(false);
            }
        }

        // One redraw after whichever branch ran.
        barChart.invalidate();
    }

    //睡眠页面折线图的设置
    public static void initSleepLineChart(LineChart lineChart, String tag) {
        // Line-chart setup for the sleep page: x labels on top, a left axis with small grey labels
        // and no grid, and the right axis and legend hidden. Passing null drops the description
        // object, so no description text is drawn. This method does not call invalidate(), so a
        // chart already showing data keeps its old look until something else redraws it.
        lineChart.setDescription(null);
        lineChart.setNoDataText("");
        lineChart.setPinchZoom(false);
        //是否可以双击放大
        lineChart.setDoubleTapToZoomEnabled(false);

        lineChart.setScaleYEnabled(false);
        lineChart.setDrawBorders(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleYEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.fitScreen();//自动拉伸至页面
        //x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setGranularity(1f);
        xAxis.setAxisLineWidth(1f);
        // With force true, the library places exactly 7 x labels evenly across the range. A range
        // of 0..12 gives labels every 2 units: 0, 2, 4 and so on up to 12.
        xAxis.setLabelCount(7, true);

        MyAxisYvalFormatter myAxisYvalFormatter = new MyAxisYvalFormatter(tag);

        //y轴
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setEnabled(false);

        YAxis yAxisLeft = lineChart.getAxisLeft();
        // setStartAtZero(false) makes the minimum automatic again. With both spaces at 0, the axis
        // spans exactly the lowest to highest y value in the data.
        yAxisLeft.setStartAtZero(false);
        yAxisLeft.setValueFormatter(myAxisYvalFormatter);
        yAxisLeft.setSpaceBottom(0f);
        yAxisLeft.setSpaceTop(0f);
        yAxisLeft.setTextSize(8f);
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.setAxisLineColor(Color.BLACK);
        yAxisLeft.setGridColor(Color.BLACK);
        yAxisLeft.setTextColor(Color.GRAY);
        yAxisLeft.setEnabled(true);

        //隐藏图例
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
    }

    //折线图的设置
    public static void initLineChart(LineChart lineChart, String tag) {
        //深度睡眠分布
        if (Content.sleepLiveDeepChat.equals(tag)) {
            // Three layouts keyed by tag. The live deep-sleep and deep-sleep tags each get a top x
            // axis, a fixed y range and a hidden left axis; they differ in range (-6..2 versus
            // -4..1), in whether the 7 x labels are forced, and in colors. Every other tag gets a
            // bottom x axis and a visible left axis tuned per tag.
            lineChart.setDescription(null);
            lineChart.setNoDataText("");
            lineChart.setPinchZoom(false);
            //是否可以双击放大
            lineChart.setDoubleTapToZoomEnabled(false);

            lineChart.setScaleYEnabled(false);
            lineChart.setDrawBorders(false);
            lineChart.setDragEnabled(true);
            lineChart.setScaleYEnabled(false);
            lineChart.setDrawGridBackground(false);
            lineChart.fitScreen();//自动拉伸至页面
            //x轴
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.TOP);
            xAxis.setDrawGridLines(false);
            xAxis.setTextSize(10f);
            xAxis.setTextColor(Color.GRAY);
            xAxis.setAxisLineColor(Color.BLACK);
            xAxis.setGranularity(1f);
            xAxis.setAxisLineWidth(1f);
            xAxis.setLabelCount(7, false);
            //y轴
            YAxis yAxisLeft = lineChart.getAxisLeft();
            yAxisLeft.setStartAtZero(false);
            // setStartAtZero(false) above clears any earlier minimum, and the explicit -6 set next
            // wins. This pins the axis to -6..2 even though the axis itself is hidden below.
            yAxisLeft.setAxisMaximum(2f);
            yAxisLeft.setAxisMinimum(-6f);
            yAxisLeft.setValueFormatter(new MyAxisYvalFormatter(tag));
            //隐藏右侧Y轴
            YAxis yAxisRight = lineChart.getAxisRight();
            yAxisLeft.setSpaceBottom(0f);
            yAxisLeft.setSpaceTop(0f);
            yAxisRight.setEnabled(false);
            yAxisLeft.setTextSize(8f);
            xAxis.setDrawGridLines(false);
            yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            yAxisLeft.setAxisLineColor(Color.BLACK);
            yAxisLeft.setGridColor(Color.BLACK);
            yAxisLeft.setTextColor(Color.GRAY);
            // The axis is disabled after styling, so neither its line nor its labels show. Its
            // fixed range is still calculated and still positions the line within the chart
            // height.
            yAxisLeft.setEnabled(false);

            //隐藏图例
            Legend legend = lineChart.getLegend();
            legend.setEnabled(false);
        }else if (Content.sleepDeepChat.equals(tag)) {
            lineChart.setDescription(null);
            lineChart.setNoDataText("");
            lineChart.setPinchZoom(false);
            //是否可以双击放大
            lineChart.setDoubleTapToZoomEnabled(false);

            lineChart.setScaleYEnabled(false);
            lineChart.setDrawBorders(false);
            lineChart.setDragEnabled(true);
            lineChart.setScaleYEnabled(false);
            lineChart.setDrawGridBackground(false);
            lineChart.fitScreen();//自动拉伸至页面
            //x轴
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.TOP);
            xAxis.setDrawGridLines(false);
            xAxis.setTextSize(10f);
            xAxis.setTextColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
            xAxis.setAxisLineColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
            xAxis.setGranularity(1f);
            xAxis.setAxisLineWidth(1f);
            // Forced, so exactly 7 x labels are spread evenly. The live deep-sleep branch asks for
            // an approximate 7 instead.
            xAxis.setLabelCount(7, true);
            //y轴
            YAxis yAxisLeft = lineChart.getAxisLeft();
            yAxisLeft.setStartAtZero(false);
            yAxisLeft.setAxisMaximum(1f);
            yAxisLeft.setAxisMinimum(-4f);
            yAxisLeft.setValueFormatter(new MyAxisYvalFormatter(tag));
            //隐藏右侧Y轴
            YAxis yAxisRight = lineChart.getAxisRight();
            yAxisLeft.setSpaceBottom(0f);
            yAxisLeft.setSpaceTop(0f);
            yAxisRight.setEnabled(false);
            yAxisLeft.setTextSize(8f);
            xAxis.setDrawGridLines(false);
            yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            yAxisLeft.setAxisLineColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
            yAxisLeft.setGridColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
            yAxisLeft.setTextColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
            yAxisLeft.setEnabled(false);

            //隐藏图例
            Legend legend = lineChart.getLegend();
            legend.setEnabled(false);
        } else {
            // update description
            lineChart.getDescription().setEnabled(false);
            // Generic branch. It keeps the description object but disables it, and it does not
            // touch pinch zoom, dragging or borders, so those keep the chart's current settings.
            lineChart.setNoDataText("");
            lineChart.setDrawGridBackground(false);
            lineChart.setDoubleTapToZoomEnabled(false);
            lineChart.setScaleYEnabled(false);
            lineChart.fitScreen();//自动拉伸至页面

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setDrawAxisLine(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
            xAxis.setTextSize(10f);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(7, false);

            YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.setEnabled(false);
            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setDrawAxisLine(true);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setDrawGridLines(true);
            leftAxis.setTextColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_666666));
            leftAxis.setTextSize(10f);
            // Grid lines use a different color resource from the axis text.
            leftAxis.setGridColor(GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_f3f3f3));

            // These are the same per-tag label counts as the bar chart's default branch, plus
            // lineChartGoSleepTime, which also turns labels on. The if-blocks further down can
            // still overwrite the count chosen here.
            if (Content.sleepQualityChart.equals(tag)) {
                leftAxis.setLabelCount(3, false);
                leftAxis.setAxisMaximum(3f);
            } else if (Content.homeHeartChat.equals(tag)) {
                leftAxis.setLabelCount(4, false);
            } else if (Content.homeBreathChat.equals(tag)) {
                leftAxis.setLabelCount(4, false);
            } else if (Content.homeSleepChat.equals(tag)) {
                leftAxis.setEnabled(false);
            } else if (Content.pressuerLineChart.equals(tag)) {
                leftAxis.setLabelCount(4, false);
            } else if (Content.lineChartGoSleepTime.equals(tag)) {
                leftAxis.setLabelCount(6, false);
                leftAxis.setDrawLabels(true);
            } else {
                leftAxis.setLabelCount(6, false);//label的数量
            }
            leftAxis.setValueFormatter(new MyAxisYvalFormatter(tag));
            // setStartAtZero(false) makes the minimum automatic. It must run before the blocks
            // below, because called after them it would erase the fixed minimums they set.
            leftAxis.setStartAtZero(false);

            // Every tag outside these six gets a floor of 0. For example, a pressure chart with
            // values between 40 and 90 still starts its axis at 0. The excluded tags let the
            // minimum follow the data or set their own.
            if (!Content.lineChartGoSleepTime.equals(tag) && !"chart_type_relation_multi".equals(tag)
                    && !"chart_type_record_weight".equals(tag) && !"chart_type_breath_multi".equals(tag)
                    && !"chart_type_blood_sugar".equals(tag) && !"sleepBedAndFallTimeChart".equals(tag)) {
                leftAxis.setAxisMinimum(0f);//设置最小值
            }
            // For these tags both axis lines are hidden and about 6 labels are requested. This can
            // replace the count chosen in the chain above, and later blocks can replace it again.
            if ("chart_type_blood_sugar".equals(tag)
                    || "chart_type_blood_oxygen".equals(tag)
                    || "chart_type_record_weight".equals(tag)
                    || "chart_type_heart".equals(tag)
                    || "chart_type_pressure_multi".equals(tag)
                    || "chart_type_breath_multi".equals(tag)
                    || "chart_type_relation_multi".equals(tag)
                    || "sleepBedAndFallTimeChart".equals(tag)
                    || "chart_type_niaosuan".equals(tag)
                    || "chart_type_xuezhi".equals(tag)
            ) {
                xAxis.setDrawAxisLine(false);
                leftAxis.setDrawAxisLine(false);
                // Starting the x axis at -0.2 leaves a small gap before x = 0, so a point there is
                // not drawn on the left edge.
                xAxis.setAxisMinimum(-0.2f);
                leftAxis.setLabelCount(6, false);
            }
            if ("chart_type_relation_multi".equals(tag)
                    || "chart_type_record_weight".equals(tag)
                    || "chart_type_breath_multi".equals(tag)
                    || "chart_type_blood_sugar".equals(tag)) {
                // A forced count gives exactly 5 labels evenly spaced between the axis minimum and
                // maximum; over a range of 50 to 90 they fall at 50, 60, 70, 80 and 90. For these
                // four tags this overrides the 6 set just above.
                leftAxis.setLabelCount(5, true);
            }
            if ("chart_type_heart".equals(tag)) {
                // This tag is not in the exclusion list, so the 0 floor was applied earlier. This
                // block replaces it, giving a range of 30..210.
                leftAxis.setAxisMinimum(30);//设置最小值
                leftAxis.setAxisMaximum(210);
            }
            if ("chart_type_niaosuan".equals(tag)) {
                // Also overrides the 0 floor, fixing the axis at 208..1000 for this tag.
                leftAxis.setAxisMinimum(208);//设置最小值
                leftAxis.setAxisMaximum(1000);
            }
            if ("chart_type_xuezhi".equals(tag)) {
                leftAxis.setAxisMinimum(0.0f);//设置最小值
                leftAxis.setAxisMaximum(20f);
            }
            if ("chart_type_blood_oxygen".equals(tag)) {
                // The fixed range 69..101 overrides the 0 floor set above.
                leftAxis.setAxisMinimum(69); //设置最小值
                leftAxis.setAxisMaximum(101);
            }
            // This tag passes the 0-floor test and then gets about 3 labels with no axis line.
            if ("diaAndSys20Years".equals(tag)) {
                leftAxis.setLabelCount(3, false);
                leftAxis.setDrawAxisLine(false);
            }
            // This is the last tag block, so its forced 7 labels replace the 6 set in the group
            // block above. It also turns back on the axis lines that block hid.
            if ("sleepBedAndFallTimeChart".equals(tag)) {
                leftAxis.setDrawGridLines(true);
                leftAxis.setDrawAxisLine(true);
                xAxis.setDrawAxisLine(true);
                leftAxis.setAxisLineColor(ResourceCompat.getColor(R.color.COLOR_666666));
                leftAxis.setGridColor(ResourceCompat.getColor(R.color.COLOR_666666));
                leftAxis.setLabelCount(7, true);
            }

            // The styling stays on the legend object, but the final call turns the legend off for
            // every tag in this branch.
            Legend customlegend = lineChart.getLegend();
            customlegend.setForm(Legend.LegendForm.LINE);
            customlegend.setTextSize(12f);
            customlegend.setTextColor(Color.WHITE);
            customlegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            customlegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            customlegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            customlegend.setDrawInside(false);
            customlegend.setEnabled(false);
        }

        // One redraw after whichever branch ran.
        lineChart.invalidate();
    }


    /**
     * Scatter chart setup. The right axis and the legend are hidden, and the left axis draws no
     * line, grid or labels. The x axis sits at the bottom with grid lines. Touch stays on, so a
     * point can be highlighted when the finger is within 50 dp of it.
     */
    public static void initScatterChart(ScatterChart chart) {
        chart.setNoDataText("");
        chart.getDescription().setEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);
        chart.setMaxHighlightDistance(50f);
        //启用/禁用拖动（平移）
        chart.setDragEnabled(true);
        //启用/禁用缩放
        chart.setScaleEnabled(true);
        // setScaleEnabled(true) turns on scaling in both directions, so this call must come after
        // it to leave only vertical scaling. Swapping the two would re-enable horizontal zoom.
        chart.setScaleXEnabled(false);
        chart.setPinchZoom(false);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        //设置Y轴显示
        MyAxisYvalFormatter myAxisYvalFormatter = new MyAxisYvalFormatter("");
        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setValueFormatter(myAxisYvalFormatter);
        yAxisLeft.setDrawGridLines(false);//网格
        yAxisLeft.setDrawAxisLine(false);//轴线
        yAxisLeft.setDrawLabels(false);//标签
        // Granularity 1 stops the left axis from placing values closer than one unit apart when
        // the user zooms vertically.
        yAxisLeft.setGranularity(1f);

        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setEnabled(false);
        chart.getAxisLeft().setCenterAxisLabels(true);

        //设置X轴显示
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//文字在底部
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setGridColor(Color.parseColor("#f3f3f3"));//网格颜色改成灰色
        xAxis.setGranularity(1f);

        chart.invalidate();
    }

    /**
     * Radar chart setup: thin web lines, text size 12 on both axes, and no description or legend.
     * It starts a 1400 ms ease-in-out animation on both axes during setup. Unlike most init
     * methods here, it does not call invalidate() itself.
     */
    public static void initRadarChart(RadarChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("");

        chart.setWebLineWidth(1f);
        chart.setWebColor(Color.LTGRAY);
        chart.setWebLineWidthInner(1f);
        chart.setWebColorInner(Color.LTGRAY);
        // setWebAlpha takes 0..255, so 100 draws the web lines at about 39 percent opacity.
        chart.setWebAlpha(100);
        //显示动画
        chart.animateXY(1400, 1400, Easing.EaseInOutQuad);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setTextColor(Color.parseColor("#a6000000"));

        xAxis.setDrawLabels(true);
        YAxis yAxis = chart.getYAxis();
        yAxis.setTextSize(12f);
        yAxis.setDrawLabels(true);
        yAxis.setTextColor(Color.parseColor("#a66a6a6a"));

        Legend l = chart.getLegend();
        l.setEnabled(false);
    }

    /**
     * 设置Bar数据
     * 没有添加 各部分颜色值不一样    注意===================
     *
     * @param barChart
     * @param values
     * @param label
     */
    @Deprecated
    public static void setDataToBarChart(BarChart barChart, ArrayList<BarEntry> values, List<String> label) {
        // Wraps the entries in one data set with a single start-to-end gradient, so every bar gets
        // the same gradient. The label list becomes the x-axis text through LabelFormatter.
        BarDataSet set1;
        int startColor = Color.parseColor("#ffffbb33");
        int endColor = Color.parseColor("#ff0099cc");
        List<GradientColor> gradientColors = new ArrayList<GradientColor>();
        gradientColors.add(new GradientColor(startColor, endColor));
        set1 = new BarDataSet(values, "Data Set");
        set1.setGradientColors(gradientColors);
        set1.setDrawValues(false);
        XAxis xAxis = barChart.getXAxis();
        LabelFormatter labelFormatter = new LabelFormatter(label);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7, false);
        xAxis.setValueFormatter(labelFormatter);

        BarData data = new BarData(set1);

        // setData replaces any data already on the chart. animateY then plays the bars growing
        // over 800 ms, which also drives redraws.
        barChart.setData(data);
        barChart.invalidate();
        barChart.animateY(800);  // 柱状图动画
    }

    /**
     * 设置双折线图数据    注意===================
     */
    @Deprecated
    public static void setDoubleDataToLineChart(LineChart lineChart, ArrayList<Entry> value1, ArrayList<Entry> value2) {

        // Builds two line sets, both plotted against the left axis: one in the holo-blue template
        // color and one red, with values hidden and circles drawn without holes. It then replaces
        // the chart's data with the pair.
        LineDataSet set1;
        LineDataSet set2;

        set1 = new LineDataSet(value1, "DataSet 1");
        set1.setDrawValues(false); // 隐藏点对应的值
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(ColorTemplate.getHoloBlue());
        set1.setCircleColor(Color.WHITE);
        set1.setLineWidth(2f);  //设置线宽
        set1.setCircleRadius(3f); // 设置点的大小
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);

        set2 = new LineDataSet(value2, "DataSet 2");
        set2.setDrawValues(false);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(Color.RED);
        set2.setCircleColor(Color.WHITE);
        set2.setLineWidth(2f);  //设置线宽
        set2.setCircleRadius(3f); // 设置点的大小
        set2.setFillAlpha(65);
        set2.setFillColor(Color.RED);
        set2.setDrawCircleHole(false);
        set2.setHighLightColor(Color.rgb(244, 117, 117));

        // create a data object with the data sets
        LineData data = new LineData(set1, set2);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);
        // set data
        lineChart.setData(data);
        lineChart.invalidate();
    }

    /**
     * Maps a rate string to a gradient: "2" gets pair 4, while "0", "1" and anything else get pair
     * 1. This is a switch on a String with no try, so a null rate throws NullPointerException
     * instead of falling back.
     */
    public static GradientColor getColorOperate(String rate) {
        switch (rate) {
            case "0":
            case "1":
                return new GradientColor(startColor1, endColor1);
            case "2":
                return new GradientColor(startColor4, endColor4);
            default:
                return new GradientColor(startColor1, endColor1);
        }
    }

    /**
     * Parses an integer score into five bands: exactly 100 gives 1New, 85–99 gives 2New, 70–84
     * gives 3New, 50–69 gives 4New, and anything else, including values above 100 or below 50,
     * gives 5New. For example, "92" gives 2New and "101" gives 5New. Text that parseInt rejects,
     * such as "92.5", an empty string or null, lands in the catch and returns 1New.
     */
    public static GradientColor getColorWhole(String rate) {
        try {
            int rateColor = Integer.parseInt(rate);
            if (rateColor == 100) {
                return new GradientColor(ChartCommonUtils.startColor1New, ChartCommonUtils.endColor1New);
            } else if (rateColor <= 99 && rateColor >= 85) {
                return new GradientColor(ChartCommonUtils.startColor2New, ChartCommonUtils.endColor2New);
            } else if (rateColor < 85 && rateColor >= 70) {
                return new GradientColor(ChartCommonUtils.startColor3New, ChartCommonUtils.endColor3New);
            } else if (rateColor < 70 && rateColor >= 50) {
                return new GradientColor(ChartCommonUtils.startColor4New, ChartCommonUtils.endColor4New);
            } else {
                return new GradientColor(ChartCommonUtils.startColor5New, ChartCommonUtils.endColor5New);
            }
        } catch (Exception e) {
            return new GradientColor(ChartCommonUtils.startColor1New, ChartCommonUtils.endColor1New);
        }
    }

    /**
     * Same shape as getColorWhole but with ten-point bands: 100 gives 1New, 90–99 gives 2New,
     * 80–89 gives 3New, 70–79 gives 4New, and everything else gives 5New. So "85" gives 3New here
     * but 2New in getColorWhole. Unparseable input returns 1New.
     */
    public static GradientColor getColorBusWhole(String rate) {
        try {
            int rateColor = Integer.parseInt(rate);
            if (rateColor == 100) {
                return new GradientColor(ChartCommonUtils.startColor1New, ChartCommonUtils.endColor1New);
            } else if (rateColor <= 99 && rateColor >= 90) {
                return new GradientColor(ChartCommonUtils.startColor2New, ChartCommonUtils.endColor2New);
            } else if (rateColor <= 89 && rateColor >= 80) {
                return new GradientColor(ChartCommonUtils.startColor3New, ChartCommonUtils.endColor3New);
            } else if (rateColor <= 79 && rateColor >= 70) {
                return new GradientColor(ChartCommonUtils.startColor4New, ChartCommonUtils.endColor4New);
            } else {
                return new GradientColor(ChartCommonUtils.startColor5New, ChartCommonUtils.endColor5New);
            }
        } catch (Exception e) {
            return new GradientColor(ChartCommonUtils.startColor1New, ChartCommonUtils.endColor1New);
        }
    }

    /**
     * Uses exactly the bands of getColorBusWhole. getColorNormalStr below mirrors these bands with
     * hex strings.
     */
    public static GradientColor getColorNormal(String rate) {
        try {
            int rateColor = Integer.parseInt(rate);
            if (rateColor == 100) {
                return new GradientColor(ChartCommonUtils.startColor1New, ChartCommonUtils.endColor1New);
            } else if (rateColor <= 99 && rateColor >= 90) {
                return new GradientColor(ChartCommonUtils.startColor2New, ChartCommonUtils.endColor2New);
            } else if (rateColor <= 89 && rateColor >= 80) {
                return new GradientColor(ChartCommonUtils.startColor3New, ChartCommonUtils.endColor3New);
            } else if (rateColor <= 79 && rateColor >= 70) {
                return new GradientColor(ChartCommonUtils.startColor4New, ChartCommonUtils.endColor4New);
            } else {
                return new GradientColor(ChartCommonUtils.startColor5New, ChartCommonUtils.endColor5New);
            }
        } catch (Exception e) {
            return new GradientColor(ChartCommonUtils.startColor1New, ChartCommonUtils.endColor1New);
        }
    }

    /**
     * A parsed 0 gives 1New and every other integer gives 5New; "00" and "-0" also parse to 0.
     * Unparseable input falls back to 1New too, so only a parsed nonzero value shows pair 5New.
     */
    public static GradientColor getColorDrink(String rate) {
        try {
            int rateColor = Integer.parseInt(rate);
            if (rateColor == 0) {
                return new GradientColor(ChartCommonUtils.startColor1New, ChartCommonUtils.endColor1New);
            } else {
                return new GradientColor(ChartCommonUtils.startColor5New, ChartCommonUtils.endColor5New);
            }
        } catch (Exception e) {
            return new GradientColor(ChartCommonUtils.startColor1New, ChartCommonUtils.endColor1New);
        }
    }

    //压力
    public static GradientColor getColorPressuer(String value) {
        // Removes every "%" before parsing as a float, so "45%" reads as 45. Values of 45 and
        // above give 5New, 30 up to 45 gives 4New, and 15 through 29 gives 3New; "20.5%" therefore
        // gives 3New. Any value matching none of these tests, such as 10, gives 1New. A null value
        // throws inside the try and returns 1New.
        try {
            float rateColor = Float.parseFloat(value.replace("%", ""));
            if (rateColor >= 45) {
                return new GradientColor(ChartCommonUtils.startColor5New, ChartCommonUtils.endColor5New);
            } else if (rateColor < 45 && rateColor >= 30) {
                return new GradientColor(ChartCommonUtils.startColor4New, ChartCommonUtils.endColor4New);
            } else if (rateColor <= 29 && rateColor >= 15) {
                return new GradientColor(ChartCommonUtils.startColor3New, ChartCommonUtils.endColor3New);
            } else {
                return new GradientColor(ChartCommonUtils.startColor1New, ChartCommonUtils.endColor1New);
            }
        } catch (Exception e) {
            return new GradientColor(ChartCommonUtils.startColor1New, ChartCommonUtils.endColor1New);
        }
    }

    //压力
    public static GradientColor getColorBusPressuer(String value) {
        // Two bands, using the older pairs. Only values strictly above 45 get pair 5, so "45%"
        // stays pair 1 here, while getColorPressuer puts 45 in its top band.
        try {
            float rateColor = Float.parseFloat(value.replace("%", ""));
            if (rateColor > 45) {
                return new GradientColor(ChartCommonUtils.startColor5, ChartCommonUtils.endColor5);
            } else {
                return new GradientColor(ChartCommonUtils.startColor1, ChartCommonUtils.endColor1);
            }
        } catch (Exception e) {
            return new GradientColor(ChartCommonUtils.startColor1, ChartCommonUtils.endColor1);
        }
    }

    //睡眠时长
    public static GradientColor getColorSleepTime(String value) {
        // Parses an integer after removing "%". 360 or more gives pair 1 and anything less gives
        // pair 4, so "420" gives pair 1 and "300" gives pair 4. A decimal such as "360.5" fails
        // parseInt and also returns pair 1.
        try {
            int rateColor = Integer.parseInt(value.replace("%", ""));
            if (rateColor >= 360) {
                return new GradientColor(ChartCommonUtils.startColor1, ChartCommonUtils.endColor1);
            } else {
                return new GradientColor(ChartCommonUtils.startColor4, ChartCommonUtils.endColor4);
            }
        } catch (Exception e) {
            return new GradientColor(ChartCommonUtils.startColor1, ChartCommonUtils.endColor1);
        }
    }

    /**
     * Compares the raw string, not a number: only the exact text "0" gives pair 1, so "00" or " 0"
     * get pair 4. A null value makes equals throw NullPointerException, which the catch turns into
     * pair 1.
     */
    public static GradientColor getColorBusSleepTime(String value) {
        try {
            if (value.equals("0")) {
                return new GradientColor(ChartCommonUtils.startColor1, ChartCommonUtils.endColor1);
            } else {
                return new GradientColor(ChartCommonUtils.startColor4, ChartCommonUtils.endColor4);
            }
        } catch (Exception e) {
            return new GradientColor(ChartCommonUtils.startColor1, ChartCommonUtils.endColor1);
        }
    }

    //获取睡眠时长文字颜色
    public static String getColorSleepTimeStr(String value) {
        // The parse sits in its own try, so only parsing can reach the fallback; the band check
        // runs outside it. Values from 420 up to 539 return "#048E5F", while 540 and above or
        // below 420 return "#dd8b17". For example, "480" gives "#048E5F" and "600" gives
        // "#dd8b17".
        int rateColor;
        try {
            rateColor = Integer.parseInt(value.replace("%", ""));
        } catch (Exception e) {
            return "#048E5F";
        }
        if (rateColor >= 540) {
            return "#dd8b17";
        } else if (rateColor < 540 && rateColor >= 420) {
            return "#048E5F";
        } else {
            return "#dd8b17";
        }
    }

    /**
     * Hex-string counterpart of getColorNormal with the same bands: 100, 90–99, 80–89, 70–79, and
     * everything else. Unparseable input returns the same string as the 100 band.
     */
    public static String getColorNormalStr(String rate) {
        try {
            int rateColor = Integer.parseInt(rate);
            if (rateColor == 100) {
                return "#048E5F";
            } else if (rateColor <= 99 && rateColor >= 90) {
                return "#82c539";
            } else if (rateColor <= 89 && rateColor >= 80) {
                return "#a3c065";
            } else if (rateColor <= 79 && rateColor >= 70) {
                return "#dd8b17";
            } else {
                return "#DB8F07";
            }
        } catch (Exception e) {
            return "#048E5F";
        }
    }

    /**
     * Hex-string counterpart of getColorPressuer, using the same float tests after removing "%".
     * Unparseable or null input returns the same string as the final else branch.
     */
    public static String getColorPressuerStr(String rate) {
        try {
            float rateColor = Float.parseFloat(rate.replace("%", ""));
            if (rateColor >= 45) {
                return "#c92414";
            } else if (rateColor < 45 && rateColor >= 30) {
                return "#a3c065";
            } else if (rateColor <= 29 && rateColor >= 15) {
                return "#82c539";
            } else {
                return "#048E5F";
            }
        } catch (Exception e) {
            return "#048E5F";
        }
    }

    /**
     * Inclusive range check: 50 through 100 gives pair 1, so "50" and "100" are in range, while
     * "49" or "101" get pair 5. Unparseable input also returns pair 1.
     */
    public static GradientColor getHeartRateAvgColor(String rate) {
        try {
            int rate_int = Integer.parseInt(rate);
            if (rate_int >= 50 && rate_int <= 100) {
                return new GradientColor(ChartCommonUtils.startColor1, ChartCommonUtils.endColor1);  //绿色
            } else {
                return new GradientColor(ChartCommonUtils.startColor5, ChartCommonUtils.endColor5);  //红色
            }
        } catch (Exception e) {
            return new GradientColor(ChartCommonUtils.startColor1, ChartCommonUtils.endColor1);  //绿色
        }
    }

    /**
     * Same check with a floor of 60, so "55" is pair 1 in getHeartRateAvgColor but pair 5 here.
     */
    public static GradientColor getHeartRateBusAvgColor(String rate) {
        try {
            int rate_int = Integer.parseInt(rate);
            if (rate_int >= 60 && rate_int <= 100) {
                return new GradientColor(ChartCommonUtils.startColor1, ChartCommonUtils.endColor1);  //绿色
            } else {
                return new GradientColor(ChartCommonUtils.startColor5, ChartCommonUtils.endColor5);  //红色
            }
        } catch (Exception e) {
            return new GradientColor(ChartCommonUtils.startColor1, ChartCommonUtils.endColor1);  //绿色
        }
    }

    /**
     * Inclusive 10 through 24 gives pair 1, and "9" or "25" gives pair 5. Unparseable input falls
     * back to pair 1.
     */
    public static GradientColor getBreathRateAvgColor(String rate) {
        try {
            int rate_int = Integer.parseInt(rate);
            if (rate_int >= 10 && rate_int <= 24) {
                return new GradientColor(ChartCommonUtils.startColor1, ChartCommonUtils.endColor1);  //绿色
            } else {
                return new GradientColor(ChartCommonUtils.startColor5, ChartCommonUtils.endColor5);  //红色
            }
        } catch (Exception e) {
            return new GradientColor(ChartCommonUtils.startColor1, ChartCommonUtils.endColor1);  //绿色
        }
    }

    /**
     * 入睡时长颜色
     */
    public static GradientColor getGoSleepLengthColor(String rate) {
        // Only an upper limit applies: 30 or less, including 0 and negative numbers, gives pair 1,
        // and 31 or more gives pair 5. Unparseable input returns pair 1.
        try {
            int rate_int = Integer.parseInt(rate);
            if (rate_int <= 30) {
                return new GradientColor(ChartCommonUtils.startColor1, ChartCommonUtils.endColor1);  //绿色
            } else {
                return new GradientColor(ChartCommonUtils.startColor5, ChartCommonUtils.endColor5);  //红色
            }
        } catch (Exception e) {
            return new GradientColor(ChartCommonUtils.startColor1, ChartCommonUtils.endColor1);  //绿色
        }

    }
}
