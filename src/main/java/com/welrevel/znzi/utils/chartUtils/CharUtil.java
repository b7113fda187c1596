/*
 * Converts health-record beans into MPAndroidChart inputs and sets up blood-pressure bar charts,
 * using only static helpers that share no state beyond the application context read through
 * GlobalApp. Most builders append to lists the caller supplies and give item i the x value i,
 * while blood-pressure bars start at 1, so values, labels and colors stay index-aligned only when
 * the caller passes fresh lists. Line builders either split a series into separate segments at
 * missing values or keep one list per line with NaN gaps. The sort and min/max helpers work on
 * entries that are already built, and the ones that read timestamps need entries carrying a
 * SleepTimeChartCarryDataBean from the timestamp path of disposeLineChartList.
 * initConfigBloodPressureStyleChart prepares a chart once, and showBloodPressureData fills it on
 * each data load.
 */
package com.welrevel.znzi.utils.chartUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.MPPointF;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.business.phy.bean.BloodOxygenChartBean;
import com.welrevel.znzi.business.phy.bean.BloodPressureMulBean;
import com.welrevel.znzi.business.phy.bean.BloodSugarChartBean;
import com.welrevel.znzi.business.phy.bean.BreathChartBean;
import com.welrevel.znzi.business.phy.bean.DietHistoryMulBean;
import com.welrevel.znzi.business.phy.bean.DietHistoryMulBeanNew;
import com.welrevel.znzi.business.phy.bean.DrinkWaterChartBean;
import com.welrevel.znzi.business.phy.bean.MessureChartBean;
import com.welrevel.znzi.business.phy.bean.PressureChartBean;
import com.welrevel.znzi.business.phy.bean.RecordSunbatheChartBean;
import com.welrevel.znzi.business.phy.bean.RecordWeightChartBean;
import com.welrevel.znzi.business.phy.bean.RelationChartBean;
import com.welrevel.znzi.business.phy.bean.SmokeMulBean;
import com.welrevel.znzi.business.phy.bean.StepChartBean;
import com.welrevel.znzi.business.reports.bean.MoreDayReportBean;
import com.welrevel.znzi.business.reports.bean.NewMulReportBean;
import com.welrevel.znzi.business.reports.bean.SleepStatusScatterBean;
import com.welrevel.znzi.business.reports.bean.SleepTimeChartCarryDataBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.bean.GeneralChartBean;
import com.welrevel.znzi.utils.chartUtils.view.BloodPressureBarChart;
import com.welrevel.znzi.utils.ktx.ResourceCompat;
import com.welrevel.znzi.view.drawable.CustomDrawable;

import fx.common.utils.PxUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CharUtil {
    private static final int STATUS_IMG_PADDING = 10;

    /**
     * 处理一条线上面有多个数据的情况,百分比圆点只显示最高值与最低值
     * 传入的是需要所有的集合(一条线代表一个集合数据)
     *
     * @param dataSets
     */
    public static void sort(List<List<Entry>> dataSets, boolean isTop, boolean convertStr) {
        // Each line is first reduced to its own max and min, then the overall max and min are
        // picked from that short candidate list, so at most two points across all lines get a
        // badge. Example: lines [3, 9, 5] and [1, 4] give the candidates 9, 3, 4 and 1, so 9 gets
        // the red badge and 1 the gray one.
        ArrayList<Entry> entries = new ArrayList<>();
        //取出最高值和最低值的点
        for (List<Entry> list : dataSets) {
            SimpleArrayMap<String, Entry> simpleArrayMap = getMaxAndMinEntry(list);
            if (simpleArrayMap.get("max") != null) {
                entries.add(simpleArrayMap.get("max"));
            }
            if (simpleArrayMap.get("min") != null) {
                entries.add(simpleArrayMap.get("min"));
            }
        }
        // When every line is empty both lookups return null and nothing is decorated. With a
        // single point overall, max and min are the same Entry, and because the min step runs last
        // that point ends up with the gray badge.
        SimpleArrayMap<String, Entry> arrayMap = getMaxAndMinEntry(entries);
        Entry max = arrayMap.get("max");
        Entry min = arrayMap.get("min");
        if (max != null) {
            CustomDrawable customDrawable = new CustomDrawable(GlobalApp.getContext());
            // convertStr requires every entry to carry a SleepTimeChartCarryDataBean as its data,
            // as built by disposeLineChartList with isConverStr true. The label is then the stored
            // exact timestamp shown as HH:mm rather than the float Y.
            if (convertStr) {
                SleepTimeChartCarryDataBean bean = (SleepTimeChartCarryDataBean) max.getData();
                customDrawable.setmText("" + timeStampToDateForStr(bean.getBigDecimal()), isTop);
                // In time mode setmIsUp(false) is applied only to the maximum badge, and the
                // minimum badge keeps the CustomDrawable default.
                customDrawable.setmIsUp(false);
            } else {
                // Plain mode prints the float Y through string concatenation, so a value of 72 is
                // shown as "72.0".
                customDrawable.setmText(max.getY() + "", isTop);
            }
            customDrawable.setmBackGroundColor(Color.RED);
            max.setIcon(customDrawable);
        }

        if (min != null) {
            CustomDrawable customDrawable = new CustomDrawable(GlobalApp.getContext());
            if (convertStr) {
                SleepTimeChartCarryDataBean bean = (SleepTimeChartCarryDataBean) min.getData();
                customDrawable.setmText("" + timeStampToDateForStr(bean.getBigDecimal()), isTop);

            } else {
                customDrawable.setmText(min.getY() + "", isTop);
            }
            customDrawable.setmBackGroundColor(Color.GRAY);
            min.setIcon(customDrawable);
        }
    }

    /**
     * 获取一组entry 中最大值最最小的entry
     *
     * @param list
     * @return
     */
    private static SimpleArrayMap<String, Entry> getMaxAndMinEntry(List<Entry> list) {
        // Two passes keep the first entry with the highest Y and the first with the lowest Y,
        // because the comparisons are strict and later ties never replace them. An empty list
        // leaves both keys mapped to null, and every caller checks for null before using the
        // result.
        SimpleArrayMap<String, Entry> arrayMap = new SimpleArrayMap<>();

        Entry max = null;
        Entry min = null;
        for (Entry entry : list) {
            if (max == null || max.getY() < entry.getY()) {
                max = entry;
            }
        }
        for (Entry entry : list) {
            if (min == null || min.getY() > entry.getY()) {
                min = entry;
            }
        }
        arrayMap.put("max", max);
        arrayMap.put("min", min);
        return arrayMap;
    }

    /**
     * 获取图表最大值最最小的entry
     *
     * @param list
     * @return
     * @apiNote 用于在有延迟的情况下, 解析预留时间戳使用
     */
    @Deprecated
    public static float getEntryMaxValue(List<List<Entry>> list) {
        // Uses the same two-stage reduction as sort but keeps only the maxima. The winner is
        // chosen by its float Y, and then its exact timestamp is read from the carried
        // SleepTimeChartCarryDataBean, so the entries must come from the timestamp path of
        // disposeLineChartList.
        ArrayList<Entry> entries = new ArrayList<>();
        for (List<Entry> item : list) {
            SimpleArrayMap<String, Entry> arrayMap = getMaxAndMinEntry(item);
            if (arrayMap.get("max") != null) {
                entries.add(arrayMap.get("max"));
            }
        }

        Entry max = getMaxAndMinEntry(entries).get("max");
        if (max == null) {
            return 0;
        }
        // One hour is 1000 * 60 * 60 = 3,600,000 ms, so a latest point at 1,600,000,000,000 gives
        // an axis top of 1,600,003,600,000, returned as a float. The method returns 0 when no line
        // has any points.
        SleepTimeChartCarryDataBean bean = (SleepTimeChartCarryDataBean) max.getData();
        // 图表向上延迟1小时
        return Float.valueOf(String.valueOf(timeStampToDateForLong(bean.getBigDecimal()) + 1000 * 60 * 60));
    }

    /**
     * 获取图表最大值最最小的entry
     *
     * @param list
     * @return
     * @apiNote 用于在有延迟的情况下, 解析预留时间戳使用
     */
    @Deprecated
    public static float getEntryMinValue(List<List<Entry>> list) {
        // Mirrors getEntryMaxValue. It returns the lowest point's exact timestamp minus 3,600,000
        // ms, or 0 when every line is empty.
        ArrayList<Entry> entries = new ArrayList<>();
        for (List<Entry> item : list) {
            SimpleArrayMap<String, Entry> arrayMap = getMaxAndMinEntry(item);
            if (arrayMap.get("min") != null) {
                entries.add(arrayMap.get("min"));
            }
        }

        Entry min = getMaxAndMinEntry(entries).get("min");
        if (min == null) {
            return 0;
        }
        SleepTimeChartCarryDataBean bean = (SleepTimeChartCarryDataBean) min.getData();
        // 图表向下延迟1小时
        return Float.valueOf(String.valueOf(timeStampToDateForLong(bean.getBigDecimal()) - 1000 * 60 * 60));
    }

    /**
     * 获取图表最大值
     *
     * @param list
     * @return
     * @apiNote Entry中get值
     */
    public static float getEntryMaxFloatValue(List<List<Entry>> list) {
        // Returns the highest Y across all lines, or 0 when all lines are empty, so a result of 0
        // cannot tell an empty chart from one whose top value really is 0.
        ArrayList<Entry> entries = new ArrayList<>();
        for (List<Entry> item : list) {
            SimpleArrayMap<String, Entry> arrayMap = getMaxAndMinEntry(item);
            if (arrayMap.get("max") != null) {
                entries.add(arrayMap.get("max"));
            }
        }

        Entry max = getMaxAndMinEntry(entries).get("max");
        if (max == null) {
            return 0;
        }
        return max.getY();
    }

    /**
     * 获取图表最小值
     *
     * @param list
     * @return
     * @apiNote Entry中get值
     */
    public static float getEntryMinFloatValue(List<List<Entry>> list) {
        // Returns the lowest Y across all lines, or 0 when all lines are empty, with the same
        // ambiguity at 0 as getEntryMaxFloatValue.
        ArrayList<Entry> entries = new ArrayList<>();
        for (List<Entry> item : list) {
            SimpleArrayMap<String, Entry> arrayMap = getMaxAndMinEntry(item);
            if (arrayMap.get("min") != null) {
                entries.add(arrayMap.get("min"));
            }
        }

        Entry min = getMaxAndMinEntry(entries).get("min");
        if (min == null) {
            return 0;
        }
        return min.getY();
    }

    /**
     * 时间戳转换成时间字符串
     *
     * @param bigDecimal
     * @return
     */
    public static String timeStampToDateForStr(BigDecimal bigDecimal) {
        // Formats the timestamp as hour and minute in the default locale and time zone with no day
        // shift, so a timestamp that falls at 23:05 local time gives "23:05".
        return timeStampToDateForStr(bigDecimal, "HH:mm", null);
    }
    /**
     * 时间戳转换成时间字符串
     *
     * @param bigDecimal
     * @param formatStr 转换日期的时候所需要的格式化的形式
     * @param circleRate 圈数(按天偏移)
     * @return
     */
    public static String timeStampToDateForStr(BigDecimal bigDecimal, String formatStr, Integer circleRate) {
        // NumberFormat with grouping turned off writes the BigDecimal as a bare digit string that
        // Long.valueOf can read. With grouping on, 1600000000000 would come out as
        // "1,600,000,000,000" in an English locale and would not parse.
        NumberFormat nf = NumberFormat.getInstance();
        // 去掉千位符
        nf.setGroupingUsed(false);
        Long milliSeconds = Long.valueOf(nf.format(bigDecimal));

        // SimpleDateFormat applies the pattern in the default locale and in the JVM's default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.getDefault());

        // circleRate shifts the instant by whole days: 1 adds 86,400,000 ms, -1 subtracts that
        // amount, and null leaves the time unchanged. The product is computed as a long because of
        // the 1000L factor.
        long offset = 0;
        if (circleRate != null) {
            offset = circleRate * (1000L * 60 * 60 * 24);
        }
        return sdf.format(new Date(milliSeconds + offset));
    }

    /**
     * 时间戳转换成毫秒数
     *
     * @param bigDecimal
     * @return
     */
    public static Long timeStampToDateForLong(BigDecimal bigDecimal) {
        // Uses the same digit-string conversion as timeStampToDateForStr and returns the raw
        // millisecond count without any date formatting.
        NumberFormat nf = NumberFormat.getInstance();
        // 去掉千位符
        nf.setGroupingUsed(false);
        Long milliSeconds = Long.valueOf(nf.format(bigDecimal));

        return milliSeconds;
    }

    /**
     * 获取睡眠状态表情
     *
     * @param type
     */
    public static int getSleepStatusDrawable(String type) {
        // Maps a status code string to an icon resource. Any code outside 101–108, 201–208 and
        // 301–306 falls back to the default icon.
        switch (type) {
            case "101":
                return R.mipmap.icon_status_101_normal;
            case "102":
                return R.mipmap.icon_status_102_normal;
            case "103":
                return R.mipmap.icon_status_103_normal;
            case "104":
                return R.mipmap.icon_status_104_normal;
            case "105":
                return R.mipmap.icon_status_105_normal;
            case "106":
                return R.mipmap.icon_status_106_normal;
            case "107":
                return R.mipmap.icon_status_107_normal;
            case "108":
                return R.mipmap.icon_status_108_normal;
            case "201":
                return R.mipmap.icon_status_201_normal;
            case "202":
                return R.mipmap.icon_status_202_normal;
            case "203":
                return R.mipmap.icon_status_203_normal;
            case "204":
                return R.mipmap.icon_status_204_normal;
            case "205":
                return R.mipmap.icon_status_205_normal;
            case "206":
                return R.mipmap.icon_status_206_normal;
            case "207":
                return R.mipmap.icon_status_207_normal;
            case "208":
                return R.mipmap.icon_status_208_normal;
            case "301":
                return R.mipmap.icon_status_301_normal;
            case "302":
                return R.mipmap.icon_status_302_normal;
            case "303":
                return R.mipmap.icon_status_303_normal;
            case "304":
                return R.mipmap.icon_status_304_normal;
            case "305":
                return R.mipmap.icon_status_305_normal;
            case "306":
                return R.mipmap.icon_status_306_normal;
            default:
                return R.mipmap.icon_status_default;
        }
    }

    /**
     * 获取睡眠状态表情背后的文字描述内容
     *
     * @param type
     */
    public static String getSleepStatusText(String type) {
        // Uses the same code table as getSleepStatusDrawable and resolves the string through the
        // application context, so no Activity is needed. Unknown codes return the no-data hint
        // text.
        switch (type) {
            case "101":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_101);
            case "102":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_102);
            case "103":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_103);
            case "104":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_104);
            case "105":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_105);
            case "106":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_106);
            case "107":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_107);
            case "108":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_108);
            case "201":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_201);
            case "202":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_202);
            case "203":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_203);
            case "204":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_204);
            case "205":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_205);
            case "206":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_206);
            case "207":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_207);
            case "208":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_208);
            case "301":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_301);
            case "302":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_302);
            case "303":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_303);
            case "304":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_304);
            case "305":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_305);
            case "306":
                return GlobalApp.getContext().getResources().getString(R.string.sleep_status_emoji_text_306);
            default:
                return GlobalApp.getContext().getResources().getString(R.string.hint_not_data);
        }
    }

    /**
     * 设置喝水数据解析
     */
    public static void disPhyWaterBarChartList(List<DrinkWaterChartBean.DataBean.ListBean> list, List<BarEntry> values, List<String> xAxisValue, String type) {
        // Appends one bar per item to the caller's lists, using the item index as x, so a list of
        // 7 items adds 7 bars and 7 labels. A "-" or empty amount becomes a zero-height bar rather
        // than a gap, and any other non-numeric text makes Float.parseFloat throw.
        DrinkWaterChartBean.DataBean.ListBean entity;
        int len = list.size();
        for (int i = 0; i < len; i++) {
            entity = list.get(i);
            if (("-").equals(entity.getAmount()) || StringUtils.isEmpty(entity.getAmount())) {
                values.add(new BarEntry(i, 0));
            } else {
                values.add(new BarEntry(i, Float.parseFloat(entity.getAmount())));
            }
            // The label comes from the item's date, formatted according to type by
            // Utils.phyChartXAxisValueFormat.
            xAxisValue.add(Utils.phyChartXAxisValueFormat(list.get(i).getDate(), type));
        }
    }

    /**
     * 设置阳光暴晒数据解析
     */
    public static void disPhySunbatheBarChartList(List<RecordSunbatheChartBean.DataBean.ListBean> list, List<BarEntry> values, List<String> xAxisValue, String type) {
        // Same conversion as disPhyWaterBarChartList, reading the sunbathe amount: "-" or empty
        // gives a zero bar, and anything else is parsed as the bar height.
        RecordSunbatheChartBean.DataBean.ListBean entity;
        int len = list.size();
        for (int i = 0; i < len; i++) {
            entity = list.get(i);
            if (("-").equals(entity.getAmount()) || StringUtils.isEmpty(entity.getAmount())) {
                values.add(new BarEntry(i, 0));
            } else {
                values.add(new BarEntry(i, Float.parseFloat(entity.getAmount())));
            }
            xAxisValue.add(Utils.phyChartXAxisValueFormat(list.get(i).getDate(), type));
        }
    }

    /**
     * 设置步数数据解析
     */
    public static void disPhyStepBarChartList(List<StepChartBean.DataBean.ListBean> list, List<BarEntry> values, List<String> xAxisValue, String type) {
        // Same pattern for step counts: "8500" becomes BarEntry(i, 8500), and "-" or empty becomes
        // BarEntry(i, 0).
        StepChartBean.DataBean.ListBean entity;
        int len = list.size();
        for (int i = 0; i < len; i++) {
            entity = list.get(i);
            if (("-").equals(entity.getStep()) || StringUtils.isEmpty(entity.getStep())) {
                values.add(new BarEntry(i, 0));
            } else {
                values.add(new BarEntry(i, Float.parseFloat(entity.getStep())));
            }
            xAxisValue.add(Utils.phyChartXAxisValueFormat(list.get(i).getDate(), type));
        }
    }

    /**
     * 设置饮食数据解析
     */
    public static void disPhyFoodBarChartList(List<DietHistoryMulBean.DataBean.ListBean> list, List<BarEntry> values, List<String> xAxisValue, String type) {
        // Same pattern for the older diet bean's amount, with one bar and one date label per item.
        DietHistoryMulBean.DataBean.ListBean entity;
        int len = list.size();
        for (int i = 0; i < len; i++) {
            entity = list.get(i);
            if (("-").equals(entity.getAmount()) || StringUtils.isEmpty(entity.getAmount())) {
                values.add(new BarEntry(i, 0));
            } else {
                values.add(new BarEntry(i, Float.parseFloat(entity.getAmount())));
            }
            xAxisValue.add(Utils.phyChartXAxisValueFormat(list.get(i).getDate(), type));
        }
    }


    /**
     * 设置饮食数据集解析
     */
    public static void disFoodBarChartListNew(List<DietHistoryMulBeanNew.DataBean.ListBean> list, List<BarEntry> values, List<String> xAxisValue, String type) {
        // Builds stacked bars. Each item gives one BarEntry whose float array holds three segments
        // in the order dbz, zf, ts, and any segment that is "-" or empty counts as 0. Example: dbz
        // "20", zf "-" and ts "5" give the stack {20, 0, 5} with a total height of 25.
        DietHistoryMulBeanNew.DataBean.ListBean entity;
        int len = list.size();
        for (int i = 0; i < len; i++) {
            entity = list.get(i);
            float dbz = 0;
            float zf = 0;
            float ts = 0;
            if (!("-").equals(entity.getDbz()) && !StringUtils.isEmpty(entity.getDbz())) {
                dbz = Float.parseFloat(entity.getDbz());
            } else {
                dbz = 0;
            }

            if (!("-").equals(entity.getZf()) && !StringUtils.isEmpty(entity.getZf())) {
                zf = Float.parseFloat(entity.getZf());
            } else {
                zf = 0;
            }

            if (!("-").equals(entity.getTs()) && !StringUtils.isEmpty(entity.getTs())) {
                ts = Float.parseFloat(entity.getTs());
            } else {
                ts = 0;
            }

            // The order of this array sets which stack color and label each segment gets on the
            // data set, so it must match any stack colors or labels the caller assigns.
            values.add(new BarEntry(i, new float[]{dbz, zf, ts}));
            xAxisValue.add(Utils.phyChartXAxisValueFormat(list.get(i).getDate(), type));
        }
    }

    /**
     * 设置饮食数据集运动解析
     */
    public static void disFoodBarChartListNewForSport(List<DietHistoryMulBeanNew.DataBean.ListBean> list, List<BarEntry> values, List<String> xAxisValue, String type) {
        // Two-segment stacked variant. The array is written with jcdx first and ydxh second, so
        // ydxh "300" and jcdx "1800" give the stack {1800, 300}.
        DietHistoryMulBeanNew.DataBean.ListBean entity;
        int len = list.size();
        for (int i = 0; i < len; i++) {
            entity = list.get(i);
            float ydxh = 0;
            float jcdx = 0;
            if (!("-").equals(entity.getYdxh()) && !StringUtils.isEmpty(entity.getYdxh())) {
                ydxh = Float.parseFloat(entity.getYdxh());
            } else {
                ydxh = 0;
            }

            if (!("-").equals(entity.getJcdx()) && !StringUtils.isEmpty(entity.getJcdx())) {
                jcdx = Float.parseFloat(entity.getJcdx());
            } else {
                jcdx = 0;
            }

            values.add(new BarEntry(i, new float[]{jcdx, ydxh}));
            xAxisValue.add(Utils.phyChartXAxisValueFormat(list.get(i).getDate(), type));
        }
    }

    /**
     * 设置吸烟数据解析
     */
    public static void disPhySmokeChartList(List<SmokeMulBean.DateBean.ListBean> list, List<BarEntry> values, List<String> xAxisValue, String type) {
        // Same single-value pattern for cigarette counts: "-" or empty gives a zero bar.
        SmokeMulBean.DateBean.ListBean entity;
        int len = list.size();
        for (int i = 0; i < len; i++) {
            entity = list.get(i);
            if (("-").equals(entity.getCount()) || StringUtils.isEmpty(entity.getCount())) {
                values.add(new BarEntry(i, 0));
            } else {
                values.add(new BarEntry(i, Float.parseFloat(entity.getCount())));
            }
            xAxisValue.add(Utils.phyChartXAxisValueFormat(list.get(i).getDate(), type));
        }
    }

    /**
     * 解析图表数据并设置
     *
     * @param mValues
     */
    public static void disposeBarChartList(List<MoreDayReportBean.DataBean.SevenReportEntity> mValues, List<BarEntry> values, List<String> xAxisValue, List<GradientColor> gradientColorList, ChartColorType mChartColorType) {
        // A null or empty source list returns at once and leaves every output list untouched.
        // Otherwise each item appends exactly one bar and one label. It also appends one gradient
        // color for each chart type handled in the switch, but a type that reaches the default
        // branch adds no color, so the color list then falls behind the bars.
        if (mValues == null || mValues.size() == 0)
            return;
        int len = mValues.size();
        for (int i = 0; i < len; i++) {
            MoreDayReportBean.DataBean.SevenReportEntity entity = mValues.get(i);
            if ("-".equals(entity.getVal()) || StringUtils.isEmpty(entity.getVal())) {
                // Missing values still get a color, computed as if the value were "0", so each bar
                // slot keeps a color even at zero height. SNORE instead takes its color from the
                // item's snore color, and DRINK from the raw value.
                switch (mChartColorType) {
                    case HEALTH_SOURCE:
                        gradientColorList.add(ChartCommonUtils.getColorWhole("0"));
                        break;
                    case NORMAL:
                        gradientColorList.add(ChartCommonUtils.getColorNormal("0"));
                        break;
                    case HEART_RATE:
                        // 心率图表颜色特殊处理
                        gradientColorList.add(ChartCommonUtils.getHeartRateAvgColor("0"));
                        break;
                    case BREATH_RATE:
                        // 呼吸图表颜色特殊处理
                        gradientColorList.add(ChartCommonUtils.getBreathRateAvgColor("0"));
                        break;
                    case SLEEP_TIME:
                        // 睡眠时长
                        gradientColorList.add(ChartCommonUtils.getColorSleepTime("0"));
                        break;
                    case GO_SLEEP_LENGTH:
                        gradientColorList.add(ChartCommonUtils.getGoSleepLengthColor("0"));
                        break;
                    case PRESSURE:
                        gradientColorList.add(ChartCommonUtils.getColorPressuer("0"));
                        break;
                    case SNORE:
                        // 打鼾数据处理解析
                        gradientColorList.add(ChartCommonUtils.getColorNormal(entity.getSnoreColor()));
                        break;
                    case DRINK:
                        // 喝水
                        gradientColorList.add(ChartCommonUtils.getColorDrink(entity.getVal()));
                        break;
                    default:
                        break;
                }

                if (mChartColorType == ChartColorType.DRINK) {
                    // 喝水图表特殊设置值
                    if (!"-".equals(entity.getVal()) && !StringUtils.isEmpty(entity.getVal())) {
                        if (Float.parseFloat(entity.getVal()) == 0) {
                            values.add(new BarEntry(i, 1));
                        } else {
                            values.add(new BarEntry(i, 0.99f));
                        }
                    } else {
                        values.add(new BarEntry(i, 0));
                    }
                } else {
                    // A missing value is drawn as a zero-height bar at its own index, so the x
                    // positions stay continuous.
                    values.add(new BarEntry(i, 0));
                }
            } else {
                switch (mChartColorType) {
                    case HEALTH_SOURCE:
                        gradientColorList.add(ChartCommonUtils.getColorWhole(entity.getVal()));
                        break;
                    case NORMAL:
                        gradientColorList.add(ChartCommonUtils.getColorNormal(entity.getVal()));
                        break;
                    case HEART_RATE:
                        // 心率图表颜色特殊处理
                        gradientColorList.add(ChartCommonUtils.getHeartRateAvgColor(entity.getVal()));
                        break;
                    case BREATH_RATE:
                        // 呼吸图表颜色特殊处理
                        gradientColorList.add(ChartCommonUtils.getBreathRateAvgColor(entity.getVal()));
                        break;
                    case SLEEP_TIME:
                        // 睡眠时长
                        gradientColorList.add(ChartCommonUtils.getColorSleepTime(entity.getVal()));
                        break;
                    case GO_SLEEP_LENGTH:
                        gradientColorList.add(ChartCommonUtils.getGoSleepLengthColor(entity.getVal()));
                        break;
                    case PRESSURE:
                        // 压力
                        gradientColorList.add(ChartCommonUtils.getColorPressuer(entity.getVal()));
                        break;
                    case SNORE:
                        // 打鼾数据解析
                        gradientColorList.add(ChartCommonUtils.getColorNormal(entity.getSnoreColor()));
                        break;
                    case DRINK:
                        // 喝水
                        gradientColorList.add(ChartCommonUtils.getColorDrink(entity.getVal()));
                        break;
                    default:
                        break;
                }
                // For DRINK the bar height ignores the amount: a parsed 0 gives height 10 and
                // anything else 10.01, so "0" gives 10 and "1500" gives 10.01. The heights are
                // therefore almost equal, and the bars differ mainly by the color chosen above.
                if (mChartColorType == ChartColorType.DRINK) {
                    // 喝水图表特殊设置值
                    if (Float.parseFloat(entity.getVal()) == 0) {
                        values.add(new BarEntry(i, 10));
                    } else {
                        values.add(new BarEntry(i, 10.01f));
                    }
                } else {
                    // Other types plot the parsed value directly, so "86" becomes a bar of height
                    // 86.
                    values.add(new BarEntry(i, Float.parseFloat(entity.getVal())));
                }
            }
            // One label is added per item, from its time field, whether or not the item had a
            // value.
            xAxisValue.add(Utils.MMddFormatFromYYYYMMdd(entity.getTime()));
        }
    }

    /**
     * 一周健康报告柱状图
     *
     * @param mValues
     * @param values
     * @param xAxisValue
     * @param gradientColorList
     * @param mChartColorType
     */
    public static void disposeBusBarChartList(List<MoreDayReportBean.DataBean.SevenReportEntity> mValues, List<BarEntry> values, List<String> xAxisValue, List<GradientColor> gradientColorList, ChartColorType mChartColorType) {
        // Weekly-report variant of disposeBarChartList with no null or empty guard on mValues. For
        // several types it uses the bus color helpers, and for SLEEP_TIME and DRINK it colors by
        // the item's status rather than its value.
        int len = mValues.size();
        for (int i = 0; i < len; i++) {
            MoreDayReportBean.DataBean.SevenReportEntity entity = mValues.get(i);
            if ("-".equals(entity.getVal()) || StringUtils.isEmpty(entity.getVal())) {
                switch (mChartColorType) {
                    case HEALTH_SOURCE:
                        // 设置渐变颜色
                        gradientColorList.add(ChartCommonUtils.getColorWhole("0"));
                        break;
                    case NORMAL:
                        gradientColorList.add(ChartCommonUtils.getColorNormal("0"));
                        break;
                    case HEART_RATE:
                        // 心率图表颜色特殊处理
                        gradientColorList.add(ChartCommonUtils.getHeartRateAvgColor("0"));
                        break;
                    case BREATH_RATE:
                        // 呼吸图表颜色特殊处理
                        gradientColorList.add(ChartCommonUtils.getBreathRateAvgColor("0"));
                        break;
                    case SLEEP_TIME:
                        // 睡眠时长
                        gradientColorList.add(ChartCommonUtils.getColorSleepTime("0"));
                        break;
                    case GO_SLEEP_LENGTH:
                        gradientColorList.add(ChartCommonUtils.getGoSleepLengthColor("0"));
                        break;
                    case PRESSURE:
                        // 压力
                        gradientColorList.add(ChartCommonUtils.getColorPressuer("0"));
                        break;
                    case SNORE:
                        // 打鼾数据解析
                        gradientColorList.add(ChartCommonUtils.getColorNormal(entity.getSnoreColor()));
                        break;
                    case DRINK:
                        // 喝水
                        gradientColorList.add(ChartCommonUtils.getColorDrink(entity.getStatus()));
                        break;
                    default:
                        break;
                }
                // For "-" or "" the parse throws a NumberFormatException, which is swallowed, so
                // drinkValue stays 0 and the day draws a bar of height 10 instead of an empty
                // slot.
                if (mChartColorType == ChartColorType.DRINK) {
                    float drinkValue = 0;
                    try {
                        drinkValue = Float.parseFloat(entity.getVal());
                    } catch (NumberFormatException e) {
                    }
                    if (drinkValue == 0) {
                        values.add(new BarEntry(i, 10));
                    } else {
                        values.add(new BarEntry(i, 10.01f));
                    }
                } else {
                    values.add(new BarEntry(i, 0));
                }
            } else {
                // Present values use the bus helpers for HEALTH_SOURCE, HEART_RATE and PRESSURE,
                // and the status for SLEEP_TIME. NORMAL, BREATH_RATE, GO_SLEEP_LENGTH and SNORE
                // use the same helpers as disposeBarChartList.
                switch (mChartColorType) {
                    case HEALTH_SOURCE:
                        // 设置渐变颜色
                        gradientColorList.add(ChartCommonUtils.getColorBusWhole(entity.getVal()));
                        break;
                    case NORMAL:
                        gradientColorList.add(ChartCommonUtils.getColorNormal(entity.getVal()));
                        break;
                    case HEART_RATE:
                        // 心率图表颜色特殊处理
                        gradientColorList.add(ChartCommonUtils.getHeartRateBusAvgColor(entity.getVal()));
                        break;
                    case BREATH_RATE:
                        // 呼吸图表颜色特殊处理
                        gradientColorList.add(ChartCommonUtils.getBreathRateAvgColor(entity.getVal()));
                        break;
                    case SLEEP_TIME:
                        // 睡眠时长
                        gradientColorList.add(ChartCommonUtils.getColorBusSleepTime(entity.getStatus()));
                        break;
                    case GO_SLEEP_LENGTH:
                        gradientColorList.add(ChartCommonUtils.getGoSleepLengthColor(entity.getVal()));
                        break;
                    case PRESSURE:
                        // 压力
                        gradientColorList.add(ChartCommonUtils.getColorBusPressuer(entity.getVal()));
                        break;
                    case SNORE:
                        // 打鼾数据解析
                        gradientColorList.add(ChartCommonUtils.getColorNormal(entity.getSnoreColor()));
                        break;
                    case DRINK:
                        // 喝水
                        gradientColorList.add(ChartCommonUtils.getColorDrink(entity.getStatus()));
                        break;
                    default:
                        break;
                }

                // As in disposeBarChartList, a drink value of 0 gives a bar of height 10 and any
                // other number gives 10.01.
                if (mChartColorType == ChartColorType.DRINK) {
                    // 喝水图表特殊设置值
                    if (Float.parseFloat(entity.getVal()) == 0) {
                        values.add(new BarEntry(i, 10));
                    } else {
                        values.add(new BarEntry(i, 10.01f));
                    }
                } else {
                    // Any other type plots the parsed value, so "7.5" gives a bar of height 7.5.
                    values.add(new BarEntry(i, Float.parseFloat(entity.getVal())));
                }
            }
            xAxisValue.add(Utils.MMddFormatFromYYYYMMdd(entity.getTime()));
        }
    }

    /**
     * 解析图表数据并设置
     *
     * @param mValues
     * @param values
     * @param xAxisValue
     * @param gradientColorList
     * @param mChartColorType
     */
    public static void disposeBarChartListNewHealth(List<NewMulReportBean.NewHealthOverallEvaluation> mValues, List<BarEntry> values, List<String> xAxisValue, List<GradientColor> gradientColorList, ChartColorType mChartColorType) {
        // Reads reportScore and reportDate from the newer report bean. Its switches cover only
        // seven chart types and have no default branch, so SNORE, DRINK or any other type still
        // gets bars and labels but no colors.
        int len = mValues.size();
        for (int i = 0; i < len; i++) {
            NewMulReportBean.NewHealthOverallEvaluation entity = mValues.get(i);
            if ("-".equals(entity.getReportScore()) || StringUtils.isEmpty(entity.getReportScore())) {
                switch (mChartColorType) {
                    case HEALTH_SOURCE:
                        // 设置渐变颜色
                        gradientColorList.add(ChartCommonUtils.getColorWhole("0"));
                        break;
                    case NORMAL:
                        gradientColorList.add(ChartCommonUtils.getColorNormal("0"));
                        break;
                    case HEART_RATE:
                        // 心率图表颜色特殊处理
                        gradientColorList.add(ChartCommonUtils.getHeartRateAvgColor("0"));
                        break;
                    case BREATH_RATE:
                        // 呼吸图表颜色特殊处理
                        gradientColorList.add(ChartCommonUtils.getBreathRateAvgColor("0"));
                        break;
                    case SLEEP_TIME:
                        // 睡眠时长
                        gradientColorList.add(ChartCommonUtils.getColorSleepTime("0"));
                        break;
                    case GO_SLEEP_LENGTH:
                        gradientColorList.add(ChartCommonUtils.getGoSleepLengthColor("0"));
                        break;
                    case PRESSURE    :
                        // 压力
                        gradientColorList.add(ChartCommonUtils.getColorPressuer("0"));
                        break;
                }
                // A missing score is drawn as a zero-height bar, while a present score is plotted
                // as its parsed value, so "92" gives height 92.
                values.add(new BarEntry(i, 0));
            } else {
                switch (mChartColorType) {
                    case HEALTH_SOURCE:
                        // 设置渐变颜色
                        gradientColorList.add(ChartCommonUtils.getColorWhole(entity.getReportScore()));
                        break;
                    case NORMAL:
                        gradientColorList.add(ChartCommonUtils.getColorNormal(entity.getReportScore()));
                        break;
                    case HEART_RATE:
                        // 心率图表颜色特殊处理
                        gradientColorList.add(ChartCommonUtils.getHeartRateAvgColor(entity.getReportScore()));
                        break;
                    case BREATH_RATE:
                        // 呼吸图表颜色特殊处理
                        gradientColorList.add(ChartCommonUtils.getBreathRateAvgColor(entity.getReportScore()));
                        break;
                    case SLEEP_TIME:
                        // 睡眠时长
                        gradientColorList.add(ChartCommonUtils.getColorSleepTime(entity.getReportScore()));
                        break;
                    case GO_SLEEP_LENGTH:
                        gradientColorList.add(ChartCommonUtils.getGoSleepLengthColor(entity.getReportScore()));
                        break;
                    case PRESSURE:
                        // 压力
                        gradientColorList.add(ChartCommonUtils.getColorPressuer(entity.getReportScore()));
                        break;
                }
                values.add(new BarEntry(i, Float.parseFloat(entity.getReportScore())));
            }
            xAxisValue.add(Utils.MMddFormatFromYYYYMMdd(entity.getReportDate()));
        }
    }

    /**
     * 解析图表数据并设置Line
     *
     * @param mValues
     * @param lineSets
     */
    public static void disposeLineChartList(List<MoreDayReportBean.DataBean.SevenReportEntity> mValues, List<List<Entry>> lineSets, List<String> labels) {
        // Plain numeric line with no zero filtering and no timestamp data.
        disposeLineChartList(mValues, lineSets, labels, false, false, "");
    }

    /**
     * 解析图表数据并设置Line
     *
     * @param mValues
     * @param lineSets
     * @param labels
     * @param isConverStr
     */
    public static void disposeLineChartList(List<MoreDayReportBean.DataBean.SevenReportEntity> mValues, List<List<Entry>> lineSets, List<String> labels, boolean isConverStr, String curReportTime) {
        // Timestamp-capable variant. With isConverStr true, each point keeps its exact BigDecimal
        // time, its time zone and curReportTime in a SleepTimeChartCarryDataBean.
        disposeLineChartList(mValues, lineSets, labels, isConverStr, false, curReportTime);
    }

    /**
     * Splits the series into separate line segments at every "-" or empty value, so missing days
     * show as breaks instead of drops to zero. Example: the values 5, -, 7, 8 give two segments,
     * [(0,5)] and [(2,7),(3,8)], plus four labels.
     */
    private static void disposeLineChartList(List<MoreDayReportBean.DataBean.SevenReportEntity> mValues, List<List<Entry>> lineSets, List<String> labels, boolean isConverStr, boolean isTurnMinus, String curReportTime) {
        List<Entry> entries = new ArrayList<>();
        int len = mValues.size();
        for (int i = 0; i < len; i++) {
            MoreDayReportBean.DataBean.SevenReportEntity entity = mValues.get(i);
            String value = entity.getVal();
            // isTurnMinus treats an integer "0" as missing. Only text that Integer.parseInt
            // accepts is affected, so "0.0" stays a real point at 0.
            if (isTurnMinus) {
                // 值为0时按无数据处理
                try {
                    int parseInt = Integer.parseInt(value);
                    if (parseInt == 0) {
                        value = "-";
                    }
                } catch (Exception e) {
                }
            }
            if (("-").equals(value) || StringUtils.isEmpty(value)) {
                // A gap closes the current segment only when it holds points, so a run of
                // consecutive gaps never creates empty segments.
                if (entries.size() > 0) {
                    lineSets.add(entries);
                    entries = new ArrayList<>();
                }
            } else {
                if (isConverStr) {
                    String timeZone = entity.getTimeZone();
                    // A null time zone is stored as an empty string in the carried bean.
                    if (timeZone == null) {
                        timeZone = "";
                    }
                    // The float Y is the timestamp cast to float and is used for plotting and for
                    // max/min comparisons. The BigDecimal in the carried bean keeps the exact
                    // millisecond value that sort and getEntryMaxValue format later.
                    BigDecimal timeStamp = new BigDecimal(value);
                    SleepTimeChartCarryDataBean timeChartCarryDataBean = new SleepTimeChartCarryDataBean(timeZone, timeStamp, curReportTime);
                    entries.add(new Entry(i, timeStamp.floatValue(), timeChartCarryDataBean));
                } else {
                    entries.add(new Entry(i, Float.parseFloat(value)));
                }
                // The last index flushes the open segment. When the last value is a gap, the
                // segment was already flushed by the gap branch.
                if (i == len - 1) {
                    lineSets.add(entries);
                }
            }
            labels.add(Utils.MMddFormatFromYYYYMMdd(entity.getTime()));
        }
        // 集合中没有数据
        if (lineSets.size() == 0) {
            // When lineSets starts empty, this runs only when every value is missing or the input
            // is empty, and it adds one empty segment.
            lineSets.add(entries);
        }
    }

    /**
     * Applies the same segmenting and zero handling as the private disposeLineChartList to
     * reportScore values, with labels taken from reportDate. Points are added only when
     * isConverStr is false.
     */
    public static void disposeLineChartList2(List<NewMulReportBean.NewHealthOverallEvaluation> mValues, List<List<Entry>> lineSets,
                                             List<String> labels, boolean isConverStr, boolean isTurnMinus, String curReportTime) {
        List<Entry> entries = new ArrayList<>();
        int len = mValues.size();
        for (int i = 0; i < len; i++) {
            NewMulReportBean.NewHealthOverallEvaluation entity = mValues.get(i);
            String value = entity.getReportScore();
            if (isTurnMinus) {
                // 值为0时按无数据处理
                try {
                    int parseInt = Integer.parseInt(value);
                    if (parseInt == 0) {
                        value = "-";
                    }
                } catch (Exception e) {
                }
            }
            if (("-").equals(value) || StringUtils.isEmpty(value)) {
                if (entries.size() > 0) {
                    lineSets.add(entries);
                    entries = new ArrayList<>();
                }
            } else {
                if (!isConverStr) {
                    entries.add(new Entry(i, Float.parseFloat(value)));
                }
                if (i == len - 1) {
                    lineSets.add(entries);
                }
            }
            labels.add(Utils.MMddFormatFromYYYYMMdd(entity.getReportDate()));
        }
        // 集合中没有数据
        if (lineSets.size() == 0) {
            lineSets.add(entries);
        }
    }

    /**
     * 解析图表数据并设置双类chart
     *
     * @param mValues 集合数据
     * @param values  柱状图数据集合
     */
    public static void disposeCombinedChartList(List<MoreDayReportBean.DataBean.SevenReportEntity> mValues, List<BarEntry> values, List<List<Entry>> lineSets, List<String> xAxisValue, List<GradientColor> gradientColorList, ChartColorType mChartColorType) {
        // The bar and line views are built from the same items. The line pass uses isTurnMinus
        // true, so an integer "0" shows as a zero-height bar but as a break in the line.
        disposeBarChartList(mValues, values, xAxisValue, gradientColorList, mChartColorType);
        disposeLineChartList(mValues, lineSets, xAxisValue, false, true, "");
    }

    /**
     * Each status becomes its own single-entry list, so every point ends up in a separate data
     * set. Points on the same day share x = day index and step y by 10 per status: UP gives 0, 10,
     * 20; DOWN gives 0, -10, -20; any other sort type stacks them all at 0.
     */
    public static void disposeScatterChartListBySleepLive(List<SleepStatusScatterBean.DataBean.UserMonitorListBean> mValues, List<List<Entry>> entries, List<String> xAxisValue, ScatterChartDataBean.StatusSortType statusSortType) {
        int _len = mValues.size();
        // 首先效验是否都为空数据
        int checkLen = 0;
        for (int i = 0; i < _len; i++) {
            SleepStatusScatterBean.DataBean.UserMonitorListBean entity = mValues.get(i);
            List<SleepStatusScatterBean.DataBean.UserMonitorListBean.ListBean> clist = entity.getList();
            if (clist.size() == 0) {
                checkLen++;
            }
        }

        // If no day has any status, nothing is appended, labels included, and the caller's entries
        // and xAxisValue stay as they were.
        if (checkLen == _len) {
            // 都无数据时直接返回
            return;
        }

        for (int i = 0; i < _len; i++) {
            SleepStatusScatterBean.DataBean.UserMonitorListBean entity = mValues.get(i);
            List<SleepStatusScatterBean.DataBean.UserMonitorListBean.ListBean> list = entity.getList();
            int len = list.size();
            float factor = 0f;
            // A day with no statuses still gets a placeholder point at y = 30 carrying the
            // "default" status, which keeps that day's x position occupied.
            if (len == 0) {
                // 首先添加一个虚的点
                List<Entry> entryList = new ArrayList<>();
                SleepLiveStatusData sleepStatusData = new SleepLiveStatusData("default");
                entries.add(entryList);
                Entry _entry = new Entry(i, 30f, sleepStatusData);
                entryList.add(_entry);
            }
            for (int j = 0; j < len; j++) {
                // The time point string is parsed into a BigDecimal and stored with the image id
                // in the point's data.
                SleepStatusScatterBean.DataBean.UserMonitorListBean.ListBean bean = (SleepStatusScatterBean.DataBean.UserMonitorListBean.ListBean) entity.getList().get(j);
                BigDecimal timePoint = new BigDecimal(bean.getTimePoint());
                SleepLiveStatusData sleepStatusData = new SleepLiveStatusData(bean.getImgId(), timePoint);
                // 添加新的entryList
                List<Entry> entryList = new ArrayList<>();
                entries.add(entryList);
                Entry _entry = new Entry(i, factor, sleepStatusData);
                entryList.add(_entry);

                switch (statusSortType) {
                    case UP:
                        factor += 10f;
                        break;
                    case DOWN:
                        factor -= 10f;
                        break;
                    default:
                        break;
                }
            }
            xAxisValue.add(Utils.MMddFormatFromYYYYMMdd(entity.getDate()));
        }
    }

    /**
     * 解析睡眠前与睡眠后的数据使用
     *
     * @param mValues
     * @param entries
     * @param xAxisValue
     * @param statusSortType
     */
    public static void disposeScatterChartListBySleepAfterAndBefore(List<SleepStatusScatterBean.DataBean.UserMonitorAfterBeforeListBean> mValues, List<List<Entry>> entries, List<String> xAxisValue, ScatterChartDataBean.StatusSortType statusSortType) {
        // Same layout as disposeScatterChartListBySleepLive, with three differences: statuses are
        // plain image id strings with no time point, an empty day's placeholder sits at y = -30,
        // and labels come from reportDate.
        int _len = mValues.size();
        // 首先效验是否都为空数据
        int checkLen = 0;
        for (int i = 0; i < _len; i++) {
            SleepStatusScatterBean.DataBean.UserMonitorAfterBeforeListBean entity = mValues.get(i);
            List<String> clist = entity.getImgs();
            if (clist.size() == 0) {
                checkLen++;
            }
        }

        if (checkLen == _len) {
            // 都无数据时直接返回
            return;
        }

        for (int i = 0; i < _len; i++) {
            SleepStatusScatterBean.DataBean.UserMonitorAfterBeforeListBean entity = mValues.get(i);
            int len = entity.getImgs().size();
            float factor = 0f;
            if (len == 0) {
                // 首先添加一个虚的点
                List<Entry> entryList = new ArrayList<>();
                SleepLiveStatusData sleepStatusData = new SleepLiveStatusData("default");
                entries.add(entryList);
                Entry _entry = new Entry(i, -30f, sleepStatusData);
                entryList.add(_entry);
            }
            for (int j = 0; j < len; j++) {
                String img = (String) entity.getImgs().get(j);
                SleepLiveStatusData sleepStatusData = new SleepLiveStatusData(img);
                // 添加新的entryList
                List<Entry> entryList = new ArrayList<>();
                entries.add(entryList);
                Entry _entry = new Entry(i, factor, sleepStatusData);
                entryList.add(_entry);

                switch (statusSortType) {
                    case UP:
                        factor += 10f;
                        break;
                    case DOWN:
                        factor -= 10f;
                        break;
                    default:
                        break;
                }
            }
            xAxisValue.add(Utils.MMddFormatFromYYYYMMdd(entity.getReportDate()));
        }
    }

    /**
     * 解析血糖
     *
     * @param list
     * @param entryAfterList
     * @param entryBeforeList
     * @param lineSets
     */
    public static void disposeBloodSugarMultiLineChart(List<BloodSugarChartBean.DataBean.ListBean> list, List<List<Entry>> entryAfterList, List<List<Entry>> entryBeforeList, List<String> lineSets, String type) {
        // Both readings are copied into (value, date) GeneralChartBean lists and passed on
        // together, after-meal at index 0 and before-meal at index 1, so both lines share one set
        // of x labels. When ListUtils.isEmpty reports the input empty, the outputs are left
        // untouched.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        List<GeneralChartBean> afterList = new ArrayList<>();
        List<GeneralChartBean> beforeList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GeneralChartBean afterChartBean = new GeneralChartBean(list.get(i).getAfter(), list.get(i).getDate());
            afterList.add(afterChartBean);

            GeneralChartBean beforeChartBean = new GeneralChartBean(list.get(i).getBefore(), list.get(i).getDate());
            beforeList.add(beforeChartBean);
        }
        disposeMultiLineChartData(new List[]{afterList, beforeList}, new List[]{entryAfterList, entryBeforeList}, lineSets, type);
    }

    /**
     * 解析血氧
     *
     * @param list
     * @param lines
     * @param xlss
     */
    public static void disposeBloodOxygenMultiLineChart(List<BloodOxygenChartBean.DataBean.ListBean> list, List<List<Entry>> lines, List<String> xlss, String type) {
        // Single-line wrapper for the oxygen value and date. Zeros and missing values become NaN
        // gaps in disposeMultiLineChartData.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        List<GeneralChartBean> tmpList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GeneralChartBean afterChartBean = new GeneralChartBean(list.get(i).getOxygen(), list.get(i).getDate());
            tmpList.add(afterChartBean);
        }
        disposeMultiLineChartData(new List[]{tmpList}, new List[]{lines}, xlss, type);
    }

    /**
     * 解析尿酸
     *
     * @param list
     * @param lines
     * @param xlss
     * @param type
     */
    public static void disposeNiaosuanMultiLineChart(List<MessureChartBean.DataBean> list, List<List<Entry>> lines, List<String> xlss, String type) {
        // Single-line wrapper that plots val1 of each measurement against its date.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        List<GeneralChartBean> tmpList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GeneralChartBean chartBean = new GeneralChartBean(list.get(i).getVal1(), list.get(i).getDate());
            tmpList.add(chartBean);
        }
        disposeMultiLineChartData(new List[]{tmpList}, new List[]{lines}, xlss, type);
    }

    /**
     * 解析血脂
     *
     * @param list
     * @param lines
     * @param xlss
     * @param type
     * @param blxx 选择显示的血脂项
     */
    public static void disposeXuezhiMultiLineChart(List<MessureChartBean.DataBean> list, List<List<Entry>> lines, List<String> xlss, String type, int blxx) {
        // blxx chooses which value field feeds the line: 0 reads val4, 1 reads val3, 2 reads val2
        // and 3 reads val1. Any other number collects nothing, so the line ends up as one empty
        // list and no labels are added.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        List<GeneralChartBean> tmpList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            if (blxx == 0) {
                GeneralChartBean chartBean = new GeneralChartBean(list.get(i).getVal4(), list.get(i).getDate());
                tmpList.add(chartBean);
            } else if (blxx == 1) {
                GeneralChartBean chartBean = new GeneralChartBean(list.get(i).getVal3(), list.get(i).getDate());
                tmpList.add(chartBean);
            } else if (blxx == 2) {
                GeneralChartBean chartBean1 = new GeneralChartBean(list.get(i).getVal2(), list.get(i).getDate());
                tmpList.add(chartBean1);
            } else if (blxx == 3) {
                GeneralChartBean chartBean2 = new GeneralChartBean(list.get(i).getVal1(), list.get(i).getDate());
                tmpList.add(chartBean2);
            }

        }
        disposeMultiLineChartData(new List[]{tmpList}, new List[]{lines}, xlss, type);
    }

    /**
     * 心率
     *
     * @param list
     * @param lines
     * @param xlss
     * @param type
     */
    public static void disposeHeartMultiLineChart(List<BloodPressureMulBean.DataBean.HeartListBean> list, List<List<Entry>> lines, List<String> xlss, String type) {
        // Single-line wrapper for heart rate against date.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        List<GeneralChartBean> tmpList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GeneralChartBean afterChartBean = new GeneralChartBean(list.get(i).getHeartRate(), list.get(i).getDate());
            tmpList.add(afterChartBean);
        }
        disposeMultiLineChartData(new List[]{tmpList}, new List[]{lines}, xlss, type);
    }

    /**
     * 压力
     *
     * @param list
     * @param lines
     * @param xlss
     * @param type
     */
    public static void disposePressureMultiLineChart(List<PressureChartBean.DataBean.ListBean> list, List<List<Entry>> lines, List<String> xlss, String type) {
        // Single-line wrapper for the pressure value against date.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        List<GeneralChartBean> tmpList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GeneralChartBean afterChartBean = new GeneralChartBean(list.get(i).getPressure(), list.get(i).getDate());
            tmpList.add(afterChartBean);
        }
        disposeMultiLineChartData(new List[]{tmpList}, new List[]{lines}, xlss, type);
    }

    /**
     * 呼吸
     *
     * @param list
     * @param lines
     * @param xlss
     * @param type
     */
    public static void disposeBreathMultiLineChart(List<BreathChartBean.DataBean.ListBean> list, List<List<Entry>> lines, List<String> xlss, String type) {
        // Single-line wrapper for the resp value against date.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        List<GeneralChartBean> tmpList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GeneralChartBean afterChartBean = new GeneralChartBean(list.get(i).getResp(), list.get(i).getDate());
            tmpList.add(afterChartBean);
        }
        disposeMultiLineChartData(new List[]{tmpList}, new List[]{lines}, xlss, type);
    }

    /**
     * 关系
     *
     * @param list
     * @param lines
     * @param xlss
     * @param type
     */
    public static void disposeRelationMultiLineChart(List<RelationChartBean.DataBean.ListBean> list, List<List<Entry>> lines, List<String> xlss, String type) {
        // Single-line wrapper for the relation value against date.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        List<GeneralChartBean> tmpList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GeneralChartBean afterChartBean = new GeneralChartBean(list.get(i).getRelation(), list.get(i).getDate());
            tmpList.add(afterChartBean);
        }
        disposeMultiLineChartData(new List[]{tmpList}, new List[]{lines}, xlss, type);
    }

    /**
     * 体重
     *
     * @param list
     * @param lines
     * @param xlss
     * @param type
     */
    public static void disposeWeightMultiLineChart(List<RecordWeightChartBean.DataBean.ListBean> list, List<List<Entry>> lines, List<String> xlss, String type) {
        // Single-line wrapper for weight against date. A weight of "0" is shown as a gap, not as a
        // point at 0.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        List<GeneralChartBean> tmpList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GeneralChartBean afterChartBean = new GeneralChartBean(list.get(i).getWeight(), list.get(i).getDate());
            tmpList.add(afterChartBean);
        }
        disposeMultiLineChartData(new List[]{tmpList}, new List[]{lines}, xlss, type);
    }

    /**
     * 此方法可多条线复用
     *
     * @param dataList 数据源集合
     * @param line     目标
     * @param type     模式
     * @apiNote 此处多条线仅用于x坐标值一致的情况
     */
    private static void disposeMultiLineChartData(List<GeneralChartBean>[] dataList, List<List<Entry>>[] line, List<String> lineSets, String type) {
        // The two arrays must have the same length, and dataList[k] is paired with line[k];
        // otherwise nothing happens. Unlike disposeLineChartList, each line stays one continuous
        // list in which missing points are Float.NaN entries at their index, and that list is
        // added to its target once, at the last index.
        if (dataList.length != line.length) {
            return;
        }
        for (int index = 0; index < dataList.length; index++) {
            List<GeneralChartBean> list = dataList[index];
            List<List<Entry>> lineOfBlood = line[index];
            List<Entry> entries = new ArrayList<>();
            int len = list.size();
            for (int i = 0; i < len; i++) {
                GeneralChartBean entity = list.get(i);
                String value = entity.getyValue();
                // null, "-", empty and any value that parses to 0 are all treated as missing. So
                // "0", "0.0" and "-" each become Entry(i, NaN), while "98.5" becomes Entry(i,
                // 98.5).
                if (value == null) {
                    value = "-";
                }
                try {
                    // 值为0时按无数据处理
                    if (Float.parseFloat(value) == 0) {
                        value = "-";
                    }
                } catch (Exception e) {
                }
                if (("-").equals(value) || StringUtils.isEmpty(value)) {
                    // 添加一个空的数据点
                    entries.add(new Entry(i, Float.NaN));
                    if (i == len - 1) {
                        lineOfBlood.add(entries);
                    }
                } else {
                    entries.add(new Entry(i, Float.parseFloat(value)));
                    if (i == len - 1) {
                        lineOfBlood.add(entries);
                    }
                }
                // Labels are appended only while their count differs from this line's length. When
                // lineSets starts empty and all lines have the same length, the first line fills
                // it and later lines add nothing, so two 7-day series give 7 labels, not 14.
                if (lineSets.size() != len) {
                    lineSets.add(Utils.phyChartXAxisValueFormat(list.get(i).getxValue(), type));
                }
            }

            // 集合中没有数据
            if (lineOfBlood.size() == 0) {
                lineOfBlood.add(entries);
            }
        }
    }

    /**
     * 统计报告页面, 单位包裹; 有两个颜色
     *
     * @param src
     * @param type
     * @param unit
     * @return
     */
    public static String formatUnitTwoColor(String src, String type, String unit) {
        // Builds an HTML font fragment for report text. Type "0" colors the value green and type
        // "1" colors it red, with the number enlarged and the unit shrunk after it. Any other type
        // returns src alone, without the unit.
        if ("0".equals(type)) {
            return "<font color='#1ec31f'><big>" + src + "</big>" + "<small>" + unit + "</small></font>";
        } else if ("1".equals(type)) {
            return "<font color='#ff746c'><big>" + src + "</big>" + "<small>" + unit + "</small></font>";
        } else {
            return src;
        }
    }

    /**
     * 统计报告页面, 单位包裹; 有三个颜色
     *
     * @param src
     * @param type
     * @param unit
     * @return
     */
    public static String formatUnitThreeColor(String src, String type, String unit) {
        // Same as formatUnitTwoColor plus type "2" in black. Any other type returns src without
        // its unit.
        if ("0".equals(type)) {
            return "<font color='#1ec31f'><big>" + src + "</big>" + "<small>" + unit + "</small></font>";
        } else if ("1".equals(type)) {
            return "<font color='#ff746c'><big>" + src + "</big>" + "<small>" + unit + "</small></font>";
        } else if ("2".equals(type)) {
            return "<font color='#000000'><big>" + src + "</big>" + "<small>" + unit + "</small></font>";
        } else {
            return src;
        }
    }

    /**
     * 统计报告页面, 单位包裹; 有四个颜色
     *
     * @param src
     * @param type
     * @param unit
     * @return
     */
    public static String formatUnitFourColor(String src, String type, String unit) {
        // Four-level version: "0" is green, "1" orange, "2" red, and any other non-null type gray.
        // Unlike the two- and three-color versions, the unit is kept in every case.
        String result;
        switch (type) {
            case "0":
                result = "<font color='#1ec31f'><big>" + src + "</big>" + "<small>" + unit + "</small></font>";
                break;
            case "1":
                result = "<font color='#dd851a'><big>" + src + "</big>" + "<small>" + unit + "</small></font>";
                break;
            case "2":
                result = "<font color='#ff746c'><big>" + src + "</big>" + "<small>" + unit + "</small></font>";
                break;
            default:
                result = "<font color='#666666'><big>" + src + "</big>" + "<small>" + unit + "</small></font>";
                break;
        }
        return result;
    }

    /**
     * 统计报告页面, 单位包裹; 有6个颜色
     *
     * @param src
     * @param type
     * @param unit
     * @return
     */
    public static String formatUnitSixColor(String src, String type, String unit) {
        // Six-level version with five colored levels, "0" to "4", and gray for any other non-null
        // type. The colors match getColorBySixDegree level by level.
        String result;
        switch (type) {
            case "0":
                result = "<font color='#62ab18'><big>" + src + "</big>" + "<small>" + unit + "</small></font>";
                break;
            case "1":
                result = "<font color='#1ec31f'><big>" + src + "</big>" + "<small>" + unit + "</small></font>";
                break;
            case "2":
                result = "<font color='#92a767'><big>" + src + "</big>" + "<small>" + unit + "</small></font>";
                break;
            case "3":
                result = "<font color='#dd851a'><big>" + src + "</big>" + "<small>" + unit + "</small></font>";
                break;
            case "4":
                result = "<font color='#ff746c'><big>" + src + "</big>" + "<small>" + unit + "</small></font>";
                break;
            default:
                result = "<font color='#666666'><big>" + src + "</big>" + "<small>" + unit + "</small></font>";
                break;
        }
        return result;
    }

    /**
     * 获取 6个色值
     *
     * @param type
     */
    public static int getColorBySixDegree(String type) {
        // Returns the same six colors as formatUnitSixColor as color ints, so text and chart
        // elements at the same level get the same color.
        int result;
        switch (type) {
            case "0":
                result = Color.parseColor("#62ab18");
                break;
            case "1":
                result = Color.parseColor("#1ec31f");
                break;
            case "2":
                result = Color.parseColor("#92a767");
                break;
            case "3":
                result = Color.parseColor("#dd851a");
                break;
            case "4":
                result = Color.parseColor("#ff746c");
                break;
            default:
                result = Color.parseColor("#666666");
                break;
        }
        return result;
    }

    /**
     * 获取 2个色值
     *
     * @param type
     */
    public static int getColorByTwoDegree(String type) {
        // Only "0" and "1" map to colors. Any other type returns 0, which as an ARGB int is fully
        // transparent.
        int result = 0;
        if ("0".equals(type))
            result = Color.parseColor("#1ec31f");
        else if ("1".equals(type)) {
            result = Color.parseColor("#ff746c");
        }
        return result;
    }

    /**
     * 获取 四个色值
     *
     * @param type
     * @return
     */
    public static int getColorByFourDegree(String type) {
        // Color-int counterpart of formatUnitFourColor, with the same three levels and the gray
        // default.
        int result;
        switch (type) {
            case "0":
                result = Color.parseColor("#1ec31f");
                break;
            case "1":
                result = Color.parseColor("#dd851a");
                break;
            case "2":
                result = Color.parseColor("#ff746c");
                break;
            default:
                result = Color.parseColor("#666666");
                break;
        }
        return result;
    }

    /**
     * 根据分值来源状态获取对应的分数颜色值
     *
     * @param source 当前分值来源状态
     * @return 当前状态对应的分数颜色值
     */
    public static int getColorIntBySource(String source) {
        // The level order runs opposite to the scoreColor constants: "0" takes scoreColor5 and "3"
        // takes scoreColor2. Empty input or any other code keeps the gray default.
        int mColorValue = Color.parseColor("#666666");
        if (!StringUtils.isEmpty(source)) {
            switch (source) {
                case "0":
                    mColorValue = ChartCommonUtils.scoreColor5;
                    break;
                case "1":
                    mColorValue = ChartCommonUtils.scoreColor4;
                    break;
                case "2":
                    mColorValue = ChartCommonUtils.scoreColor3;
                    break;
                case "3":
                    mColorValue = ChartCommonUtils.scoreColor2;
                    break;

            }
        }
        return mColorValue;
    }

    /**
     * 获取空数据
     *
     * @return
     */
    public static String getNullDataTextByMoreReport() {
        // Gray, enlarged no-data text for the multi-day report, with the wording taken from
        // resources.
        return "<font color='#666666'><big>" + ResourceCompat.getString(R.string.hint_not_data) + "</big></font>";
    }

    /**
     * 初始化血压图表样式
     *
     * @param barChart
     */
    public static void initConfigBloodPressureStyleChart(BloodPressureBarChart barChart) {
        // 背景
        barChart.setNoDataText("");
        // Sets up a BloodPressureBarChart before data arrives: no description or legend,
        // horizontal drag without zoom, a left axis from 0 with light grid lines and two reference
        // lines, and rotated date labels at the bottom.
        barChart.getDescription().setEnabled(false);
        // 缩放
        barChart.setScaleYEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        // 支持拖动 左右滑动
        barChart.setDragEnabled(true);
        // 背景网格
        barChart.setDrawGridBackground(false);
        // 底部比例，不显示
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        // y轴左线
        YAxis leftYAxis = barChart.getAxisLeft();
        leftYAxis.setTextColor(Color.parseColor("#666666"));
        // Dimension resources are read in pixels, but these MPAndroidChart setters take dp, so
        // each size is passed through PxUtil.px2dp first.
        leftYAxis.setTextSize(PxUtil.INSTANCE.px2dp(GlobalApp.getContext(), GlobalApp.getContext().getResources().getDimension(R.dimen.size10)));
        // 网格线
        leftYAxis.setGridColor(Color.parseColor("#f3f3f3"));
        leftYAxis.setGridLineWidth(PxUtil.INSTANCE.px2dp(GlobalApp.getContext(), GlobalApp.getContext().getResources().getDimension(R.dimen.size1)));
        // x方向偏移
        leftYAxis.setXOffset(PxUtil.INSTANCE.px2dp(GlobalApp.getContext(), GlobalApp.getContext().getResources().getDimension(R.dimen.size10)));
        // y轴不显示轴线
        leftYAxis.setDrawAxisLine(false);
        // y轴值从0开始, 不处理负数部分
        leftYAxis.setAxisMinimum(0);
        // 右Y轴不显示
        YAxis yAxisRight = barChart.getAxisRight();
        yAxisRight.setEnabled(false);

        // 血压限制线
        LimitLine limitLine = new LimitLine(85, "85");
        // Two orange limit lines are drawn on the left axis at y = 85 and y = 135, each labeled
        // with its own number.
        limitLine.setLineColor(Color.parseColor("#ff801a"));
        limitLine.setTextColor(Color.parseColor("#ff801a"));
        leftYAxis.addLimitLine(limitLine);

        LimitLine limitLine1 = new LimitLine(135, "135");
        limitLine1.setLineColor(Color.parseColor("#ff801a"));
        limitLine1.setTextColor(Color.parseColor("#ff801a"));
        leftYAxis.addLimitLine(limitLine1);

        // x坐标
        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 stops the axis from placing labels at fractional x values between
        // bars while dragging.
        xAxis.setGranularity(1f);
        // 不显示网格
        xAxis.setDrawGridLines(false);

        xAxis.setAxisLineColor(Color.parseColor("#f3f3f3"));
        xAxis.setAxisLineWidth(PxUtil.INSTANCE.px2dp(GlobalApp.getContext(), GlobalApp.getContext().getResources().getDimension(R.dimen.size1)));

        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setTextSize(PxUtil.INSTANCE.px2dp(GlobalApp.getContext(), GlobalApp.getContext().getResources().getDimension(R.dimen.size10)));

        // 设置label的角度
        xAxis.setLabelRotationAngle(45f);

        // 预留边距
        barChart.setExtraTopOffset(10f);
        // Adds 10 dp of extra space above and below the plot area, next to the 45-degree rotated
        // labels.
        barChart.setExtraBottomOffset(10f);
    }

    /**
     * 显示血压数据
     *
     * @param context
     * @param sBarChart5
     * @param totalList
     * @param type
     */
    public static void showBloodPressureData(Activity context, BarChart sBarChart5, List<BloodPressureMulBean.DataBean.ListBean> totalList, String type) {
        // A null or empty list clears the chart's data and redraws it empty. The clear calls are
        // wrapped so that an exception there still lets invalidate run.
        if (totalList == null || totalList.isEmpty()) {
            // 无数据清空
            try {
                sBarChart5.clearValues();
                sBarChart5.clear();
            } catch (Throwable e) {
            }
            sBarChart5.invalidate();
            return;
        }
        List<GradientColor> gradientColorList = new ArrayList<>();
        // Bars sit at x = 1..n, so the formatter maps x back to list index x - 1, and x 3 reads
        // the third item's date. Negative or out-of-range indices and null dates give an empty
        // label. The lambda reads totalList at draw time, so later changes to that list show up in
        // the labels.
        sBarChart5.getXAxis().setValueFormatter((value, axis) -> {
            // 增加判空判断
            if(totalList.isEmpty()) return  "";
            // x轴从1开始
            int index = (int) value - 1;
            if((index<0)||(index>=totalList.size())){
                return "";
            }
            String date = totalList.get((int) value - 1).getDate();
            return date == null ? "" : Utils.phyChartXAxisValueFormat(date, type);
        });
        List<BarEntry> values = new ArrayList<>();
        int emptyLoc = -1;
        // Each bar carries the high value as its Y and the low value as its lower bound, both
        // parsed with getFloatValue so bad text becomes 0. emptyLoc ends as the largest x whose
        // item has a high or low other than "0", or -1 when no item does.
        for (int i = 1; i < totalList.size() + 1; i++) {
            BloodPressureMulBean.DataBean.ListBean entity = totalList.get(i - 1);
            BloodPressureBarChart.BloodPressureBarEntry barEntry = new BloodPressureBarChart.BloodPressureBarEntry(i, getFloatValue(entity.getHigh()));
            barEntry.setLowerValue(getFloatValue(entity.getLow()));
            values.add(barEntry);
            if(isHasValue(entity)){
                 emptyLoc = i;
            }
            // A color is added only for items with a non-empty colorType, so the gradient list can
            // be shorter than the bar list.
            if (!StringUtils.isEmpty(entity.getColorType())) {
                // 收缩压
                gradientColorList.add(ChartCommonUtils.getColorOperate(entity.getColorType()));
            }
        }
        BarData data = sBarChart5.getData();
        // An existing first data set is reused and only its values are replaced. The data is
        // notified before the chart so that the data bounds are recomputed before the axes are.
        if (data != null && data.getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) data.getDataSetByIndex(0);
            set1.setValues(values);
            ((BarData) sBarChart5.getData()).notifyDataChanged();
            sBarChart5.notifyDataSetChanged();
        } else {
            // A new set hides value labels, gets a fixed base color and, when any color types were
            // found, per-bar gradient colors.
            BarDataSet dataSet = new BarDataSet(values, "dataSetLabel1");
            dataSet.setDrawValues(false);
            dataSet.setColor(Color.parseColor("#aee54a"));
            if (gradientColorList.size() > 0) {
                dataSet.setGradientColors(gradientColorList);
            }
            List<IBarDataSet> iBarDataSet = new ArrayList<>();
            iBarDataSet.add(dataSet);
            BarData barData = new BarData(iBarDataSet);
            sBarChart5.setData(barData);
        }
        ((BarData) sBarChart5.getData()).setBarWidth(0.2f);

        // Once any item has a value, emptyLoc is at least 1, so this branch runs only when every
        // item's high and low are "0". The data just set is then cleared, and the chart shows its
        // empty state.
        if(emptyLoc<=6 && emptyLoc<0){
            // 首次为空视图清除
            try {
                sBarChart5.clearValues();
                sBarChart5.clear();
            } catch (Throwable e) {}
            sBarChart5.invalidate();
            return;
        }

        // The marker and the fixed 30–210 left-axis range are applied only when data is shown, and
        // the range replaces the minimum of 0 set by initConfigBloodPressureStyleChart.
        BloodPressureMarkView bloodPressureMarkView = new BloodPressureMarkView(context, R.layout.mark_view_blood_pressure);
        bloodPressureMarkView.setChartView(sBarChart5);
        sBarChart5.setMarker(bloodPressureMarkView);

        sBarChart5.getAxisLeft().setAxisMinimum(30f);
        sBarChart5.getAxisLeft().setAxisMaximum(210f);
        sBarChart5.invalidate();
    }

    /**
     * Returns 0 for null or non-numeric text instead of throwing, so "-" gives 0.
     */
    private static float getFloatValue(String str){
        try {
            return Float.parseFloat(str);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * True when either reading differs from the string "0". A null reading also counts as present,
     * and "0.0" is not treated as zero.
     */
    private static boolean isHasValue(BloodPressureMulBean.DataBean.ListBean entity){
        return !"0".equals(entity.getHigh()) ||  !"0".equals(entity.getLow());
    }

    /**
     * Marker shown when a bar is touched, printing that bar's high and low. A new one is created
     * on each showBloodPressureData call, using that call's Activity.
     */
    private static class BloodPressureMarkView extends MarkerView {
        private TextView tvContent;

        public BloodPressureMarkView(Context context, int layoutResource) {
            super(context, layoutResource);
            // The layout passed in, here mark_view_blood_pressure, must contain a view with id
            // title, because refreshContent writes into it.
            tvContent = (TextView) findViewById(R.id.title);
        }

        /**
         * The x offset of -width/2 centers the marker horizontally on the touch point. The y
         * offset height/3 uses integer division, so a 100 px tall view gives 33 and the marker
         * moves down by that amount.
         */
        @Override
        public MPPointF getOffset() {
            // 水平居中显示
            return new MPPointF(-getWidth() / 2f, getHeight() / 3);
        }

        /**
         * The cast requires entries built as BloodPressureBarEntry, as showBloodPressureData
         * builds them. Both values print with no decimals, so 128.0 and 82.0 become "128/82". The
         * base class is refreshed last so it measures the updated text.
         */
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            BloodPressureBarChart.BloodPressureBarEntry ce = (BloodPressureBarChart.BloodPressureBarEntry) e;
            tvContent.setText(String.format("%.0f/%.0f", ce.getY(), ce.getLowerValue()));
            super.refreshContent(e, highlight);
        }
    }
}
