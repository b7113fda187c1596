/*
 * Keeps the selection as plain int fields that can be set before or after the wheels exist. The
 * wheels are built on the first getContentView call, so range setters must be called before then:
 * the start and end years and the start hour are read only while building. After that, a turned
 * wheel writes its field, clampToRange corrects the date, and applySelection pushes all fields
 * back to the wheels. Only hour and minute changes reach the listener.
 */
package com.welrevel.znzi.view.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date and/or time wheels to embed in the app's dialogs (getContentView()).
 * dateMode: 0 year-month-day, 1 year-month, 2 month-day, -1 none; timeMode: 3 or 4 hour-minute
 * (24 h), -1 none. Selected values come back as two-digit strings followed by their unit (年, 月, 日, 点,
 * 分), whatever labels the wheels show.
 */
public class BirthdayPicker {

    public static final int NONE = -1;
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;

    /** Told of every change of hour or minute. */
    public interface OnDateTimePickListener {
        void onDateTimePicked(String hour, String minute);
    }

    private final Activity activity;
    private final int dateMode;
    private final int timeMode;
    private int offset = 3;
    private String yearLabel = "年", monthLabel = "月", dayLabel = "日", hourLabel = "点", minuteLabel = "分";
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear, endMonth = 12, endDay = 31;
    private int startHour = 0, startMinute = 0;
    private int year, month, day, hour, minute;
    private OnDateTimePickListener onDateTimePickListener;
    /** Built on the first getContentView() and kept; clearing it rebuilds the wheels. */
    private View centerView;
    private NumberPicker yearView, monthView, dayView, hourView, minuteView;

    public BirthdayPicker(Activity activity, int dateMode, int timeMode) {
        this.activity = activity;
        this.dateMode = dateMode;
        this.timeMode = timeMode;
        Calendar c = Calendar.getInstance();
        // By default the range runs from 1900-01-01 to December 31 fifty years after the current
        // year.
        endYear = c.get(Calendar.YEAR) + 50;
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
    }

    /** Rows shown above and below the selection (kept for the dialogs' layout). */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    /** Labels after each value; null or "" shows none. */
    public void setLabel(String yearLabel, String monthLabel, String dayLabel, String hourLabel, String minuteLabel) {
        this.yearLabel = yearLabel == null ? "" : yearLabel;
        this.monthLabel = monthLabel == null ? "" : monthLabel;
        this.dayLabel = dayLabel == null ? "" : dayLabel;
        this.hourLabel = hourLabel == null ? "" : hourLabel;
        this.minuteLabel = minuteLabel == null ? "" : minuteLabel;
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    /** Year and month (year-month mode) or month and day (month-day mode). */
    public void setDateRangeStart(int first, int second) {
        // In YEAR_MONTH_DAY and NONE modes, this form sets the start year and month.
        if (dateMode == MONTH_DAY) {
            startMonth = first;
            startDay = second;
        } else {
            startYear = first;
            startMonth = second;
        }
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setDateRangeEnd(int first, int second) {
        if (dateMode == MONTH_DAY) {
            endMonth = first;
            endDay = second;
        } else {
            endYear = first;
            endMonth = second;
        }
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        applySelection();
    }

    /** The two date fields of a two-field mode (or ignored without date), then the time. */
    public void setSelectedItem(int first, int second, int hour, int minute) {
        // In YEAR_MONTH_DAY or NONE mode, first and second are dropped and only the time changes.
        if (dateMode == MONTH_DAY) {
            this.month = first;
            this.day = second;
        } else if (dateMode == YEAR_MONTH) {
            this.year = first;
            this.month = second;
        }
        this.hour = hour;
        this.minute = minute;
        applySelection();
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    public String getSelectedYear() {
        // Not padded, e.g. "1990年". The other getters pad to two digits, e.g. 5 gives "05月".
        return year + "年";
    }

    public String getSelectedMonth() {
        return two(month) + "月";
    }

    public String getSelectedDay() {
        return two(day) + "日";
    }

    public String getSelectedHour() {
        return two(hour) + "点";
    }

    public String getSelectedMinute() {
        return two(minute) + "分";
    }

    private static String two(int v) {
        // A fixed locale keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.CHINA, "%02d", v);
    }

    public View getContentView() {
        if (centerView == null) centerView = makeCenterView();
        return centerView;
    }

    private View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // Cleared because onWheelChanged matches wheels by identity, and any wheel the mode does
        // not build must stay null.
        yearView = monthView = dayView = hourView = minuteView = null;
        if (dateMode == YEAR_MONTH_DAY || dateMode == YEAR_MONTH) {
            // Math.max keeps min ≤ max when the end year lies before the start; the wheel then
            // shows the start year alone.
            yearView = wheel(layout, startYear, Math.max(startYear, endYear), yearLabel);
        }
        if (dateMode != NONE) {
            // Always 1 to 12. The month limits of the range are enforced afterwards by
            // clampToRange, not by the wheel.
            monthView = wheel(layout, 1, 12, monthLabel);
        }
        if (dateMode == YEAR_MONTH_DAY || dateMode == MONTH_DAY) {
            // Always 31 entries. A day past its month's end is cut down by clampToRange after a
            // change.
            dayView = wheel(layout, 1, 31, dayLabel);
        }
        if (timeMode != NONE) {
            hourView = wheel(layout, startHour, 23, hourLabel);
            minuteView = wheel(layout, 0, 59, minuteLabel);
        }
        // Assigned before applySelection, which returns early while centerView is null.
        centerView = layout;
        applySelection();
        return layout;
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, String label) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // One label per value, e.g. min 1, max 12 and "月" give "01月" to "12月".
        String[] shown = new String[max - min + 1];
        for (int i = min; i <= max; i++) shown[i - min] = two(i) + label;
        picker.setDisplayedValues(shown);
        picker.setWrapSelectorWheel(false);
        // Blocks focus on the picker's inner text field, so turning the wheel does not raise the
        // keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onWheelChanged(p, newVal));
        // Zero width with weight 1 gives each wheel an equal share of the row.
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void onWheelChanged(NumberPicker picker, int value) {
        if (picker == yearView) year = value;
        else if (picker == monthView) month = value;
        else if (picker == dayView) day = value;
        else if (picker == hourView) hour = value;
        else if (picker == minuteView) minute = value;
        // Clamp first, then push, so the wheels show the corrected values, e.g. a day that snaps
        // from 31 to 28.
        clampToRange();
        applySelection();
        if ((picker == hourView || picker == minuteView) && onDateTimePickListener != null) {
            onDateTimePickListener.onDateTimePicked(getSelectedHour(), getSelectedMinute());
        }
    }

    /** Keeps the date inside [start, end] and the day inside its month. */
    private void clampToRange() {
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1. Math.max keeps a month of 0 in January.
        c.set(year, Math.max(0, month - 1), 1);
        // E.g. day 31 with February 2023 becomes 28, and with February 2024 becomes 29.
        day = Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (dateMode == YEAR_MONTH_DAY || dateMode == YEAR_MONTH) {
            // Packs the date as yyyymmdd, e.g. 2023-02-28 becomes 20230228. In YEAR_MONTH mode the
            // day is fixed at 1, so only year and month compare.
            long value = year * 10000L + month * 100L + (dateMode == YEAR_MONTH ? 1 : day);
            long start = startYear * 10000L + startMonth * 100L + (dateMode == YEAR_MONTH ? 1 : startDay);
            long end = endYear * 10000L + endMonth * 100L + (dateMode == YEAR_MONTH ? 1 : endDay);
            // Out of range snaps the whole date to the start (or the end), day included.
            if (value < start) {
                year = startYear;
                month = startMonth;
                day = startDay;
            } else if (value > end) {
                year = endYear;
                month = endMonth;
                day = endDay;
            }
        } else if (dateMode == MONTH_DAY) {
            // E.g. March 15 becomes 315; the year plays no part in this mode.
            int value = month * 100 + day;
            if (value < startMonth * 100 + startDay) {
                month = startMonth;
                day = startDay;
            } else if (value > endMonth * 100 + endDay) {
                month = endMonth;
                day = endDay;
            }
        }
    }

    private void applySelection() {
        // Before the wheels exist, setters only store the fields.
        if (centerView == null) return;
        set(yearView, year);
        set(monthView, month);
        set(dayView, day);
        set(hourView, hour);
        set(minuteView, minute);
    }

    private static void set(NumberPicker picker, int value) {
        if (picker == null) return;
        // Clamped to the wheel's bounds, e.g. year 1850 on a wheel starting at 1900 shows 1900.
        picker.setValue(Math.max(picker.getMinValue(), Math.min(picker.getMaxValue(), value)));
    }
}
