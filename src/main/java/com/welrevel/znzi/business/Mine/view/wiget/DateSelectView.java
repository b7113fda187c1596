/*
 * Lays out three equal-width NumberPickers: years from 1900 to the current year, months 1 to 12
 * and days 1 to 31. Any wheel change goes to onChanged, which cuts the day wheel's top to the
 * month's length and then reports getDate to the listener. setDefaultDate moves the wheels from
 * text without reporting, since setValue called in code does not fire the change listener.
 */
package com.welrevel.znzi.business.Mine.view.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year / month / day wheels. Reports each change as "yyyy-MM-dd" through OnFinishListener.
 */
public class DateSelectView extends LinearLayout {

    public interface OnFinishListener {
        void finish(String time);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private OnFinishListener onFinishListener;

    public DateSelectView(Context context) {
        this(context, null);
    }

    public DateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        yearPicker = addPicker(1900, thisYear);
        monthPicker = addPicker(1, 12);
        dayPicker = addPicker(1, 31);
        // Month and day start at their minimum of 1, so the wheels open on January 1 of the
        // current year.
        yearPicker.setValue(thisYear);
    }

    private NumberPicker addPicker(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // The listener does not care which wheel moved; every change rebuilds the whole date.
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onChanged());
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void onChanged() {
        Calendar calendar = Calendar.getInstance();
        // Day 1 keeps Calendar from rolling over. Keeping day 31 while moving to February would
        // land in March and give the wrong month length.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // Lowering the maximum also pulls a too-high day down. Day 31 with February of a common
        // year becomes 28.
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (onFinishListener != null) {
            onFinishListener.finish(getDate());
        }
    }

    private String getDate() {
        // A fixed locale keeps ASCII digits and padding. Year 2024, month 3 and day 5 give
        // "2024-03-05".
        return String.format(Locale.CHINA, "%04d-%02d-%02d",
                yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }

    /** date as "yyyy-MM-dd"; anything else leaves the wheels where they are. */
    public void setDefaultDate(String date) {
        if (date == null) return;
        String[] parts = date.trim().split("-");
        // For example, "2024-03" has only two parts and changes nothing.
        if (parts.length < 3) return;
        try {
            // If a later part fails to parse, the wheels already set keep their new values.
            // "2024-xx-01" changes only the year.
            yearPicker.setValue(Integer.parseInt(parts[0]));
            monthPicker.setValue(Integer.parseInt(parts[1]));
            Calendar calendar = Calendar.getInstance();
            calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
            // The day limit is updated for the parsed month before setting the day. If the wheels
            // were on February and the text is "2024-03-31", the old limit of 28 or 29 would cut
            // 31.
            dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            // Only the first two characters of the day are used, so "2024-03-05 08:30" reads day
            // "05".
            dayPicker.setValue(Integer.parseInt(parts[2].substring(0, Math.min(2, parts[2].length()))));
        } catch (NumberFormatException ignored) {
        }
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }
}
