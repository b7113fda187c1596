/*
 * Turns y axis values into label text for MPAndroidChart, choosing the format by the chart type
 * string given at construction. getFormattedValue checks the type against Content constants and a
 * few literal names in order, and the first match decides; any other type prints the value
 * truncated to an int. Several branches map specific whole values to fixed labels and return an
 * empty string for everything else, so only those grid lines get labels.
 */
package com.welrevel.znzi.utils.chartUtils;

import android.util.Log;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.utils.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyAxisYvalFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;
    /**
     * Up to one decimal place, trailing zero dropped: 72.36 gives "72.4", 60.0 gives "60".
     */
    private DecimalFormat decimal02 = new DecimalFormat("#.#");//保留1位小数;
    /**
     * Compared from the constant side, so a null type falls through to the default branch.
     */
    private String type;

    public MyAxisYvalFormatter(String type) {
        mFormat = new DecimalFormat("###,###,###,##0.0");
        this.type = type;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if(Content.sleepQualityChart.equals(type)) {
            Log.d("sleepQualityChart", "result: " + value);
            // Exact float comparison: 1, 2 and 3 map to the cha, yiban and hao strings; other
            // values, such as 1.5, get no label.
            if (value == 1) {
                return GlobalApp.getContext().getResources().getString(R.string.cha);
            } else if ( value == 2) {
                return GlobalApp.getContext().getResources().getString(R.string.yiban);
            } else if ( value == 3) {
                return GlobalApp.getContext().getResources().getString(R.string.hao);
            } else {
                return "";
            }
        } else if (Content.sleepLiveDeepChat.equals(type)) {
                // Matches on the float's string form, so only whole values hit: -3f becomes "-3.0"
                // and returns N1, while -3.5f returns "".
                switch (String.valueOf(value)) {
                    case "-1.0":
                        return "W";
                    case "-2.0":
                        return "R";
                    case "-3.0":
                        return "N1";
                    case "-4.0":
                        return "N2";
                    case "-5.0":
                        return "N3";
                    default:
                        return "";
                }
        } else if (Content.sleepDeepChat02.equals(type)) {
            // Same string matching with one fewer stage: here -2.0 is N1 rather than R.
            switch (String.valueOf(value)) {
                case "-1.0":
                    return "W";
                case "-2.0":
                    return "N1";
                case "-3.0":
                    return "N2";
                case "-4.0":
                    return "N3";
                default:
                    return "";
            }
        } else if (Content.sleepDeepChat03.equals(type)) {
            // Only -2 and -4 are labelled.
            switch (String.valueOf(value)) {
                case "-2.0":
                    return "W";
                case "-4.0":
                    return "S";
                default:
                    return "";
            }
        } else if (Content.homePressureChat.equals(type)) {
            // Each 10-unit step labels a tenfold value, from 0.01 at 0 to 100 at 40.
            if (value == 0f) {
                return "0.01";
            } else if (value == 10f) {
                return "0.1";
            } else if (value == 20f) {
                return "1";
            } else if (value == 30f) {
                return "10";
            } else if (value == 40f) {
                return "100";
            } else {
                return "";
            }
        } else if (Content.sleepDeepChat.equals(type)) {
            Log.d("Y-Value", String.valueOf(value));
            // Values from 2 down to -6 in steps of 2 map to five string resources.
            switch (String.valueOf(value)) {
                case "2.0":
                    return GlobalApp.getContext().getResources().getString(R.string.awake);
                case "0.0":
                    return GlobalApp.getContext().getResources().getString(R.string.speed_eye_sleep_time_title);
                case "-2.0":
                    return GlobalApp.getContext().getResources().getString(R.string.sleep_moderate);
                case "-4.0":
                    return GlobalApp.getContext().getResources().getString(R.string.sleep_slight);
                case "-6.0":
                    return GlobalApp.getContext().getResources().getString(R.string.sleep_severe);
                default:
                    return "";
            }
        } else if (Content.sleepTimeChart.equals(type) || "sleepWakeUpCountAndTime".equals(type)) {
            String hour = String.valueOf(Utils.getHour(value));
            String minute = String.valueOf(Utils.getMinute(value));
            // Zero parts are left out: an hour part of "0" gives just minutes, e.g. "45m"; a
            // minute part of "0" gives e.g. "7h"; otherwise both, as "7h45m".
            if (hour.equals("0")) {
                return minute + "m";
            } else if (minute.equals("0")) {
                return hour + "h";
            } else {
                return hour + "h" + Utils.getMinute(value) + "m";
            }
        } else if (Content.highPressuerChat.equals(type)) {
            // Rounded to a whole number, then %: 42.6 gives "43%".
            return new DecimalFormat("0").format(value) + "%";
        } else if (Content.pressuerLineChart.equals(type) ||
                Content.bodyValueChart.equals(type)) {
            // Up to two decimals with trailing zeros dropped: 3.14159 gives "3.14", 5 gives "5".
            return String.valueOf(new DecimalFormat("#.##").format(value));
        } else if (Content.lineChartGoSleepTime.equals(type) || "sleepBedAndFallTimeChart".equals(type)) {
            // NaN is excluded first because new BigDecimal throws NumberFormatException for it.
            if (!Float.isNaN(value)) {
                BigDecimal bd = new BigDecimal(value);
                NumberFormat nf2 = NumberFormat.getInstance();
                // The value is read as epoch milliseconds; turning grouping off keeps separators
                // out of the text parsed by Long.valueOf.
                nf2.setGroupingUsed(false);
                Long time = Long.valueOf(nf2.format(bd));
                // Shown as 24-hour time in the default locale and time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                return sdf.format(new Date(time));
            } else {
                return "";
            }
        } else if ("chart_type_relation_multi".equals(type) ||
                "chart_type_record_weight".equals(type) ||
                "chart_type_blood_sugar".equals(type)) {
            return String.valueOf(decimal02.format(value));
        } else if ("diaAndSys20Years".equals(type)) {
            // One-decimal value followed by a literal percent sign, e.g. 12.5 gives "12.5%".
            return String.format("%s%%", decimal02.format(value));
        }else {
            // The cast truncates toward zero: 7.9 gives "7", -2.5 gives "-2".
            return String.valueOf((int) value);
        }
    }
}
