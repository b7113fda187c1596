/*
 * Fills three MPAndroidChart pie charts from a JSON report. init parses the string with Gson and
 * picks the month, 90-day or 180-day block by dataType. It then hands each chart one count map
 * from that block. initChart applies shared styling, then initChartData turns the map into slices,
 * translating each code key to display text through integerToTextMap. Every chart given to init is
 * remembered in a weak set, so clearData can empty all of them later; the lookup table is filled
 * once, when the class loads.
 */
package com.welrevel.znzi.utils.chartUtils;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.reports.bean.PIeDataOf30Or90ReportBean;

import fy.library.utils.PxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class PieChartUtil {


    public static final int TYPE_MONTH = 1; // 月
    public static final int TYPE_DAY90 = 2;// 日 90天
    public static final int TYPE_DAY180 = 3;// 日 180天

    /**
     * Maps the code keys found in the report's count maps to display text. A key missing here
     * makes initChartData drop that slice. The table is filled once in the static block below and
     * not changed afterwards.
     */
    private static Map<String, String> integerToTextMap = new HashMap<>();

    private static Set<PieChart> pieChartList = Collections.newSetFromMap(new WeakHashMap<>());// PieChart列表；
    private static final String TAG = "PieChartUtil";


    static {
        // The strings are read from GlobalApp's context when the class loads. So the class must
        // not be touched before that context exists, and a later language change does not update
        // this table.
        integerToTextMap.put("201", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_201));
        integerToTextMap.put("202", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_202));
        integerToTextMap.put("203", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_203));
        integerToTextMap.put("204", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_204));
        integerToTextMap.put("205", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_205));
        integerToTextMap.put("206", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_206));
        integerToTextMap.put("207", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_207));
        integerToTextMap.put("208", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_208));

        integerToTextMap.put("301", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_301));
        integerToTextMap.put("302", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_302));
        integerToTextMap.put("303", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_303));
        integerToTextMap.put("304", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_304));
        integerToTextMap.put("305", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_305));
        // Unlike its neighbours, this text is a literal rather than a string resource, so it stays
        // the same in every locale.
        integerToTextMap.put("306", "其它不适");

        // messageAfter and messageCouse both map to the same hint_other text, so if both appear in
        // one map they give two slices with the same label.
        integerToTextMap.put("messageAfter", GlobalApp.getContext().getResources().getString(R.string.hint_other));

        integerToTextMap.put("101", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_101));
        integerToTextMap.put("102", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_102));
        integerToTextMap.put("103", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_103));
        integerToTextMap.put("104", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_104));
        integerToTextMap.put("105", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_105));
        integerToTextMap.put("106", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_106));
        integerToTextMap.put("107", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_107));
        integerToTextMap.put("108", GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_108));
        integerToTextMap.put("messageCouse", GlobalApp.getContext().getResources().getString(R.string.hint_other));

    }

    /**
     * Each call fully reconfigures the three charts: pieChart gets the pre-sleep map, pieChart2
     * the sleep progress map and pieChart3 the wake map. The no-data paths call all three charts
     * directly, so none may be null here, although initChart itself returns early on null.
     */
    public static void init(PieChart pieChart, PieChart pieChart2, PieChart pieChart3, String TestData, int dataType) {
        // clearData later acts on every chart added here. Each chart is kept once and only weakly,
        // so charts of closed screens drop out.
        pieChartList.add(pieChart3);
        pieChartList.add(pieChart);
        pieChartList.add(pieChart2);

        Gson gson = new Gson();
        PIeDataOf30Or90ReportBean pIeDataOf30Or90ReportBean = null;
        // Gson returns null for null or empty input, and any Throwable from a malformed string is
        // swallowed with the bean left null. In both cases the charts only get the no-data text.
        try {
            pIeDataOf30Or90ReportBean = gson.fromJson(TestData, PIeDataOf30Or90ReportBean.class);
        } catch (Throwable t) {

        }

        if (pIeDataOf30Or90ReportBean == null) {
            pieChart.setNoDataText(GlobalApp.getContext().getResources().getString(R.string.hint_not_data));
            pieChart2.setNoDataText(GlobalApp.getContext().getResources().getString(R.string.hint_not_data));
            pieChart3.setNoDataText(GlobalApp.getContext().getResources().getString(R.string.hint_not_data));
            return;
        }

        PIeDataOf30Or90ReportBean.Data data = null;


        // dataType selects which block of the bean is charted. A value other than the three TYPE_
        // constants leaves data null and reaches the no-data branch below, just like a bean whose
        // chosen block is missing.
        switch (dataType) {
            case TYPE_MONTH: {
                data = pIeDataOf30Or90ReportBean.getMonth();
            }
            break;

            case TYPE_DAY90: {
                data = pIeDataOf30Or90ReportBean.getData90();
            }
            break;

            case TYPE_DAY180: {
                data = pIeDataOf30Or90ReportBean.getData180();
            }
            break;

            default: {

            }
            break;
        }


        if (data != null) {
            //睡前状态
            initChart(pieChart, data.getSleepBeforeData());

            //睡眠进度
            initChart(pieChart2, data.getSleepProgressData());

            //醒后情绪
            initChart(pieChart3, data.getWakeData());

        } else {
            pieChart.setNoDataText(GlobalApp.getContext().getResources().getString(R.string.hint_not_data));
            pieChart2.setNoDataText(GlobalApp.getContext().getResources().getString(R.string.hint_not_data));
            pieChart3.setNoDataText(GlobalApp.getContext().getResources().getString(R.string.hint_not_data));
        }
    }


    /**
     * 初始化PieChart
     */
    private static void initChart(PieChart mPieChart, Map<String, Integer> pieDataMap) {
        if (mPieChart == null) {
            return;
        }

        // Only styling is applied here. animateX and animateY run on every call, so each refresh
        // replays the 1200 ms sweep on both axes.
        Description description = mPieChart.getDescription();
        description.setEnabled(false);
        mPieChart.animateX(1200);
        mPieChart.animateY(1200);
        mPieChart.setExtraOffsets(10.f, 10.f, 10.f, 10.f);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);


        mPieChart.setTouchEnabled(true);


        mPieChart.setNoDataText(null);


        mPieChart.setEntryLabelColor(Color.BLACK);
        // getDimension returns pixels while setEntryLabelTextSize expects dp, hence the px2dp
        // conversion.
        mPieChart.setEntryLabelTextSize(PxUtil.INSTANCE.px2dp(GlobalApp.getContext(), GlobalApp.getContext().getResources().getDimension(R.dimen.size7)));


        //设置中心圆
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        //设置图例
        Legend l = mPieChart.getLegend();
        l.setEnabled(false);


        // Data is applied last, after all the styling above is in place.
        initChartData(mPieChart, pieDataMap);


    }


    /**
     * 设置数据
     */
    private static void initChartData(PieChart mPieChart, Map<String, Integer> pieDataMap) {

        //pieDatas,,,, {值=数量}

        if (pieDataMap == null || pieDataMap.size() == 0) {
            // A null or empty map returns without touching the chart's current data, unlike the
            // all-filtered case below, which clears it.
            return;
        }

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();


        for (HashMap.Entry<String, Integer> entry : pieDataMap.entrySet()) {
            // Each map key is a code string and its value is a count. Keys with no text in
            // integerToTextMap are logged and skipped, and zero counts are skipped so no empty
            // slice or label appears. Example: {"201"=4, "202"=0, "999"=1} yields one slice of 4
            // labelled with the text for 201.
            String key = integerToTextMap.get(entry.getKey());

            if (TextUtils.isEmpty(key)) {
                Log.d(TAG, "错误的数据键" + entry.getKey());
                continue;
            }

            if (entry.getValue() == 0) {
                continue;
            }

            entries.add(new PieEntry(entry.getValue(), key));

        }

        // Every key was unknown or zero, so the chart is emptied rather than keeping an earlier
        // call's slices. A NullPointerException thrown while clearing is ignored so that the
        // redraw still happens.
        if (entries.size() == 0) {
            try {
                mPieChart.clear();
                mPieChart.clearValues();
            } catch (NullPointerException e) {
            }

            mPieChart.invalidate();
            return;
        }


        PieDataSet dataSet = new PieDataSet(entries, "");
        // 这里是设置每一块项状图的线的颜色
        dataSet.setValueLineColor(Color.parseColor("#fca7b8"));

        // 3f leaves a gap between slices, and 12f is how far a selected slice moves outward.
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(12f);


        dataSet.setUsingSliceColorAsValueLineColor(true);// 每一块的划线颜色和块的颜色保持一致

         /*颜色不够用的时候 会重复使用。。。*/

        List<Integer> colors = new ArrayList<>();

        // Five fixed colours come first, followed by the library's VORDIPLOM_COLORS. Slice i takes
        // colour i modulo the list size, so the first five slices always get the fixed ones.
        int color1 = Color.parseColor("#ffe7a5");
        int color2 = Color.parseColor("#d3f485");
        int color3 = Color.parseColor("#97bdff");
        int color4 = Color.parseColor("#fdb29c");
        int color5 = Color.parseColor("#FBA6B7");

        colors.add(color1);
        colors.add(color2);
        colors.add(color3);
        colors.add(color4);
        colors.add(color5);


        for (int i = 0; i < ColorTemplate.VORDIPLOM_COLORS.length; i++) {
            colors.add(ColorTemplate.VORDIPLOM_COLORS[i]);
        }


        dataSet.setColors(colors);

        // 折线起点偏移占比
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        // 第一段长度(线长)
        dataSet.setValueLinePart1Length(0.4f);
        // 第二段长度
        dataSet.setValueLinePart2Length(0.8f);
        // 值的位置
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // Because both the text and the count are placed outside the slice, they are drawn
        // together at the end of the value line.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


        // Values show as whole counts followed by the next_unit string, so a slice of 4.0 shows as
        // "4" plus that unit. The int cast is exact because every value comes from an Integer
        // count.
        PieData data = new PieData(dataSet);
        // 非百分比的数值格式化
        data.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> (int) value + GlobalApp.getContext().getString(R.string.next_unit));


        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);
        mPieChart.invalidate();

    }


    /**
     * Charts stay in the set after clearing, so a later init on the same charts adds nothing new.
     */
    public static void clearData() {

        // Clears every chart passed to init that is still held; a NullPointerException while clearing is
        // logged and the chart is still redrawn.
        for (PieChart pieChart : pieChartList) {
            if (pieChart != null) {
                try {
                    pieChart.clearValues();
                    pieChart.clear();
                } catch (NullPointerException nullPointerException) {
                    Log.e("clearValue", nullPointerException.toString());
                }
                pieChart.invalidate();
            }
        }


    }


}
