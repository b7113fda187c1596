/*
 * Shows a bottom sheet for picking a date and time with a BirthdayPicker, limited to dates from
 * 1900-01-01 00:00 up to today. If a year was given to the five-value constructor, that value is
 * preselected. Confirm reads each picker column, strips its unit suffix, zero-pads it and parses
 * the result. A time later than now shows a toast and keeps the sheet open; otherwise the listener
 * gets the padded strings and the sheet closes. Every constructor casts the context to Activity.
 */
package com.welrevel.znzi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.view.picker.BirthdayPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeSelectDialog extends BottomSheetDialog {

    /**
     * Held for the picker and the toast; the constructors need an Activity context.
     */
    private Activity activity;
    private OnSelectedDateListener listener;
    /**
     * These values are set only by the five-value constructor; the other constructors leave them
     * at 0, so no value is preselected.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;


    public DateTimeSelectDialog(@NonNull Context context) {
        super(context);
        activity = (Activity) context;

    }
    public DateTimeSelectDialog(@NonNull Context context, int year, int month, int day, int hour,int minute) {
        super(context);
        activity = (Activity) context;
        this.year=year;
        this.month=month;
        this.day=day;
        this.hour=hour;
        this.minute=minute;
    }
    public DateTimeSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        activity = (Activity) context;
    }

    protected DateTimeSelectDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.view.View content = getLayoutInflater().inflate(R.layout.dialog_birthday_select, null);
        setContentView(content);
        // -1 is MATCH_PARENT for both width and height.
        getWindow().setLayout(-1, -1);

        // Looked up inside the content: the bottom sheet's own frame also has the id "container".
        LinearLayout container = content.findViewById(R.id.container);
        BirthdayPicker picker = new BirthdayPicker(activity, 0, 3);
        picker.setOffset(4);//偏移量
        // The lower bound is 1900-01-01 at 00:00.
        picker.setDateRangeStart(1900, 1, 1);
        picker.setTimeRangeStart(0, 0);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.CHINA);
        // The pattern joined by dashes splits into five parts: year, month, day, hour and minute.
        // Only the first three set the end of the range, so today is the last day that can be
        // picked.
        String[] StringDate = dateFormat.format(new Date()).split("-");
        picker.setDateRangeEnd(Integer.parseInt(StringDate[0]), Integer.parseInt(StringDate[1]), Integer.parseInt(StringDate[2]));
        picker.setLabel("", "", "", "", "");

        // A year of 0 means that no initial value was given.
        if (year!=0){
            picker.setSelectedItem(year,month,day,hour,minute);

        }

        container.addView(picker.getContentView());

        // Looked up on the dialog, not on the content view.
        TextView textConfirm = findViewById(R.id.text_confirm);
        textConfirm.setOnClickListener(v -> {
            if (listener != null) {
                // Each column's unit suffix is removed and the value is padded to two digits, so a
                // four-digit year plus four two-digit parts gives 12 characters that match
                // yyyyMMddHHmm.
                final String sy = processDate(picker.getSelectedYear().replace("年", ""));
                final String sm = processDate(picker.getSelectedMonth().replace("月", ""));
                final String sd = processDate(picker.getSelectedDay().replace("日", ""));
                final String sh = processDate(picker.getSelectedHour().replace("点", ""));
                final String smi = processDate(picker.getSelectedMinute().replace("分", ""));
                //格式化
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
                Date date = null;
                try {
                    date = formatter.parse(sy + sm + sd + sh + smi);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // 选中的时间晚于当前时间时提示并保持弹窗
                if (new Date().getTime() < date.getTime()) {
                    // The return keeps the sheet open so the user can choose again.
                    ToastUtils.showLong(activity,"时间选择有误");
                    return;
                }
                // The listener gets zero-padded strings, for example "05" for May, not integers.
                listener.onConfirm(sy, sm, sd, sh, smi);
            }
            // With no listener, confirm only closes the sheet without checking the time.
            dismiss();
        });
        TextView cancel = findViewById(R.id.text_cancel);
        cancel.setOnClickListener(v -> {
            if (isShowing()) {

                dismiss();
            }
        });
    }

    /**
     * Pads a one-character value with a leading zero, for example "5" becomes "05". Longer values
     * pass through unchanged, and null gives "01".
     */
    private String processDate(String data) {
        try {
            if (data.length() == 1) {
                return "0" + data;
            } else {
                return data;
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
            return "01";
        }
    }

    public void setOnSelectedDateListener(OnSelectedDateListener listener) {
        this.listener = listener;
    }

    /**
     * Called only for a time that is not later than now.
     */
    public interface OnSelectedDateListener {
        void onConfirm(String year, String month, String day, String hour, String min);
    }
}
