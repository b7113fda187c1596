/*
 * Lays out two equal-width NumberPickers, hours 0 to 23 and minutes 0 to 59, each showing two
 * digits; both start at 00:00. A user change on either wheel reports both as "HH:mm".
 * setDefaultTime moves the wheels from text without reporting.
 */
package com.welrevel.znzi.business.Mine.view.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Hour / minute wheels. Reports each change as "HH:mm" through OnFinishListener.
 */
public class TimeSelectView extends LinearLayout {

    public interface OnFinishListener {
        void finish(String time);
    }

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private OnFinishListener onFinishListener;

    public TimeSelectView(Context context) {
        this(context, null);
    }

    public TimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hourPicker = addPicker(23);
        minutePicker = addPicker(59);
    }

    private NumberPicker addPicker(int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        // Only the display is padded; 7 shows as "07" while the value stays the int 7.
        picker.setFormatter(value -> String.format(Locale.CHINA, "%02d", value));
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            // Reads both wheels, so moving minutes to 5 while hours sit on 9 reports "09:05".
            if (onFinishListener != null) onFinishListener.finish(getTime());
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private String getTime() {
        return String.format(Locale.CHINA, "%02d:%02d", hourPicker.getValue(), minutePicker.getValue());
    }

    /** time as "HH:mm"; anything else leaves the wheels where they are. */
    public void setDefaultTime(String time) {
        if (time == null) return;
        // Extra parts are ignored, so "08:30:15" sets 08:30, and "8:3" shows as 08:03.
        String[] parts = time.trim().split(":");
        if (parts.length < 2) return;
        try {
            // If the minutes fail to parse, the hour stays set; "08:xx" changes only the hour.
            hourPicker.setValue(Integer.parseInt(parts[0]));
            minutePicker.setValue(Integer.parseInt(parts[1]));
        } catch (NumberFormatException ignored) {
        }
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }
}
