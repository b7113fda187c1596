/*
 * Shows a date picker, with an optional 24-hour time picker, in an AlertDialog, bounded by a start
 * and an end parsed from the fixed format. On confirm it returns the choice through Callback in
 * that same format. Construct it with the bounds, optionally call showSpecificTime, then call show
 * with the initial time.
 */
package com.welrevel.znzi.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a date (and optionally a time) between a start and an end, both "yyyy-MM-dd HH:mm";
 * the choice comes back in the same form.
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private final Context context;
    private final Callback callback;
    private final Date startDate;
    private final Date endDate;
    private boolean showTime = true;
    private boolean isLoop = true;

    public CustomDatePicker(Context context, Callback callback, String startDate, String endDate) {
        this.context = context;
        this.callback = callback;
        this.startDate = parse(startDate);
        this.endDate = parse(endDate);
    }

    /**
     * Returns null for text that doesn't match the format or for null input, instead of throwing.
     */
    private static Date parse(String date) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Whether hours and minutes are picked too. */
    public void showSpecificTime(boolean show) {
        this.showTime = show;
    }

    /** Whether the wheels wrap around (kept for the caller; the platform pickers don't wrap). */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /** Opens the picker on the given "yyyy-MM-dd HH:mm" time (the end when it doesn't parse). */
    public void show(String time) {
        Calendar c = Calendar.getInstance();
        Date d = parse(time);
        // Falls back to the end bound, or to now when there is no end either.
        if (d == null) d = endDate != null ? endDate : new Date();
        c.setTime(d);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        // No change listener is set; values are read only when 确定 is pressed.
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        // A bound that failed to parse is null and leaves that side of the range open.
        if (startDate != null) datePicker.setMinDate(startDate.getTime());
        if (endDate != null) datePicker.setMaxDate(endDate.getTime());
        root.addView(datePicker);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        // When hidden, the time picker still exists but is ignored on confirm.
        timePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        root.addView(timePicker);
        new AlertDialog.Builder(context)
                .setView(root)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar out = Calendar.getInstance();
                    // Without time picking, hour and minute are 0, so the result always ends in
                    // 00:00. Seconds are always 0.
                    out.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            showTime ? timePicker.getCurrentHour() : 0, showTime ? timePicker.getCurrentMinute() : 0, 0);
                    // A null callback makes confirm only close the dialog. A new formatter is
                    // built for each result.
                    if (callback != null) callback.onTimeSelected(new SimpleDateFormat(FORMAT, Locale.CHINA).format(out.getTime()));
                })
                .show();
    }
}
