/*
 * Shows a bottom sheet with two BirthdayPicker time pickers, one for a start time and one for an
 * end time, and reports the chosen hours and minutes to a listener. Constructors and setters only
 * store the title, initial times and callbacks. onCreate reads them once, so they must be set
 * before the dialog is first shown. On confirm, the label characters are stripped from each
 * picker's text, an optional checker validates the values as ints, and the listener receives them
 * as strings.
 */
package com.welrevel.znzi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.picker.BirthdayPicker;

public class TimeDoublePickerDialog extends BottomSheetDialog {
    private String title;
    /**
     * When true, onCreate sets both start and end to the current hour and minute, so both pickers
     * open at the same time.
     */
    private boolean useCurrentTime = false;
    private int startHour = 0;
    private int startMinute = 0;
    private int endHour = 0;
    private int endMinute = 0;
    private OnTimeChangeListener listener;
    private Activity activity;
    private OnCallbackResultChecker callbackResultChecker;

    /**
     * The context must be an Activity: the cast fails otherwise, and the Activity is passed to
     * each BirthdayPicker.
     */
    public TimeDoublePickerDialog(@NonNull Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    public TimeDoublePickerDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.activity = (Activity) context;
    }



    public TimeDoublePickerDialog(@NonNull Context context, int startHour, int startMinute, int endHour, int endMinute, boolean useCurrentTime) {
        super(context);
        this.activity = (Activity) context;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.useCurrentTime = useCurrentTime;

    }

    protected TimeDoublePickerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = (Activity) context;
    }

    public void setTitle(String title){
        this.title = title;
    }

    /**
     * Only stores the values. The pickers are built in onCreate, so later calls do not change a
     * dialog that has already been created.
     */
    public void updateHourMinute(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_double_select);
        Window window = getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT for both dimensions.
            window.setLayout(-1, -1);
        }
        TextView titleText = findViewById(R.id.tv_title);
        if (titleText != null) {
            // A null or empty title falls back to the default "选择时间".
            if (TextUtils.isEmpty(title)) title = "选择时间";
            titleText.setText(title);
        }

        LinearLayout contentStart = findViewById(R.id.llContentStart);
        LinearLayout contentEnd = findViewById(R.id.llContentEnd);
        // Without both containers, neither picker nor any button listener is set up.
        if (contentStart == null || contentEnd == null) return;

        if (useCurrentTime) {
            int nowHour = Utils.toInt(Utils.getNowHour());
            int nowMinute = Utils.toInt(Utils.getNowMinute());

            startHour = nowHour;
            startMinute = nowMinute;

            endHour = nowHour;
            endMinute = nowMinute;
        }

        // The two pickers share the same configuration and differ only in their preselected hour
        // and minute.
        BirthdayPicker hourPicker = new BirthdayPicker(activity, -1, 3);
        hourPicker.setLabel("","","","","");
        hourPicker.setOffset(5);
        hourPicker.setSelectedItem(0,0,startHour,startMinute);

        BirthdayPicker hourPicker2 = new BirthdayPicker(activity, -1, 3);
        hourPicker2.setLabel("","","","","");
        hourPicker2.setOffset(5);
        hourPicker2.setSelectedItem(0,0,endHour,endMinute);

        // Only the content views are placed in the layout. The pickers stay local and are captured
        // by the confirm lambda, which reads their selections.
        contentStart.addView(hourPicker.getContentView());
        contentEnd.addView(hourPicker2.getContentView());

        TextView tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                // String.replace strips every occurrence of the label character from the picker
                // text. The remaining strings go to the listener unchanged and through Utils.toInt
                // to the checker.
                String startHour = hourPicker.getSelectedHour().replace("点","");
                String startMinute = hourPicker.getSelectedMinute().replace("分","");

                String endHour = hourPicker2.getSelectedHour().replace("点","");
                String endMinute = hourPicker2.getSelectedMinute().replace("分","");

                // A rejected pick calls rejectCallback and keeps the dialog open; an accepted one
                // reaches the listener and then closes the dialog.
                if (callbackResultChecker != null) {
                    if (callbackResultChecker.predicate(Utils.toInt(startHour), Utils.toInt(startMinute), Utils.toInt(endHour), Utils.toInt(endMinute))) {
                        listener.SelectTime(startHour, startMinute, endHour, endMinute);
                        dismiss();
                    } else {
                        callbackResultChecker.rejectCallback();
                    }
                } else {
                    listener.SelectTime(startHour, startMinute, endHour, endMinute);
                }
            } else {
                // With no listener set, confirm only closes the dialog.
                dismiss();
            }

        });

        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(view -> {
            // The isShowing check avoids dismissing a dialog that is no longer on screen.
            if (isShowing()) {
                dismiss();
            }
        });
    }

    /**设置回调结果检查器*/
    public void setCallbackResultChecker(OnCallbackResultChecker checker){
        this.callbackResultChecker= checker;
    }

    public void setTimeChangeListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTimeChangeListener {
        void SelectTime(String startHour, String startMinute, String endHour, String endMinute);
    }
    /**
     * Receives the same four values as ints; returning false blocks the listener.
     */
    public interface OnCallbackResultChecker{
        boolean predicate(int startHour, int startMinute, int endHour, int endMinute);
        void rejectCallback();
    }
}
