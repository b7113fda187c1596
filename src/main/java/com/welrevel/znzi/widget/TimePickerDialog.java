/*
 * Shows a bottom sheet with a single BirthdayPicker for choosing an hour and minute, and hands the
 * result to a listener as strings. Constructors and setters store the title and initial time.
 * onCreate uses them once, so they must be set before the first show. Confirm notifies the
 * listener, if one is set, and then always closes the dialog.
 */
package com.welrevel.znzi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.picker.BirthdayPicker;

import java.util.Objects;

public class TimePickerDialog extends BottomSheetDialog {
    private String title;
    private boolean useCurrentTime = false;
    private int hour = 0;
    private int minute = 0;
    private OnTimeChangeListener listener;
    /**
     * Must be an Activity, because the constructors cast the context to one and the BirthdayPicker
     * is built from it.
     */
    private Activity activity;

    public TimePickerDialog(@NonNull Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    public TimePickerDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.activity = (Activity) context;
    }


    public TimePickerDialog(@NonNull Context context, int hour, int minute) {
        super(context);
        this.activity = (Activity) context;
        this.hour = hour;
        this.minute = minute;

    }

    public TimePickerDialog(@NonNull Context context, int hour, int minute, boolean useCurrentTime) {
        super(context);
        this.activity = (Activity) context;
        this.hour = hour;
        this.minute = minute;
        this.useCurrentTime = useCurrentTime;

    }

    protected TimePickerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = (Activity) context;
    }

    public void setTitle(String title){
        this.title = title;
    }

    /**
     * Only stores the values; the picker that onCreate has already built is not moved.
     */
    public void updateHourMinute(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_select);
        TextView titleText = findViewById(R.id.tv_title);
        if (titleText != null) {
            // A null or empty title falls back to the default "选择时间".
            if (TextUtils.isEmpty(title)) title = "选择时间";
            titleText.setText(title);
        }
        // requireNonNull throws if there is no window; -1 is MATCH_PARENT for width and height.
        Objects.requireNonNull(getWindow()).setLayout(-1, -1);

        LinearLayout content = findViewById(R.id.llContent);

        // The current time replaces any hour and minute given earlier.
        if (useCurrentTime) {
            int nowHour = Utils.toInt(Utils.getNowHour());
            int nowMinute = Utils.toInt(Utils.getNowMinute());

            hour = nowHour;
            minute = nowMinute;

        }

        BirthdayPicker hourPicker = new BirthdayPicker(activity, -1, 3);
        hourPicker.setLabel("","","","","");
        hourPicker.setOffset(5);
        // The stored hour and minute go into the last two arguments of setSelectedItem; the first
        // two are passed as 0.
        hourPicker.setSelectedItem(0,0,hour,minute);

        content.addView(hourPicker.getContentView());

        TextView tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                // replace drops every "点" and "分" label from the picker text before it reaches the
                // listener.
                String hourStr = hourPicker.getSelectedHour().replace("点","");
                String minuteStr = hourPicker.getSelectedMinute().replace("分","");
                listener.SelectTime(hourStr, minuteStr);
            }
            // Dismisses whether or not a listener is set, so the listener has no way to keep the
            // dialog open.
            dismiss();
        });

        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(view -> {
            // The isShowing check avoids dismissing a dialog that is no longer on screen.
            if (isShowing()) {
                dismiss();
            }
        });
    }

    public void setTimeChangeListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTimeChangeListener {
        void SelectTime(String hour, String minute);
    }
}
