/*
 * Shows a bottom time picker and hands the chosen time back as formatted text.
 */
package com.welrevel.znzi.utils;

import android.content.Context;
import android.view.View;

import com.lvfq.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BottomDialogUtil {

    public interface OnWheelViewClick {
        void onClick(View view, int i);
    }

    public interface TimerPickerCallBack {
        void onTimeSelect(String time);
    }

    /**
     * Opens a non-cyclic, cancelable picker preset to now. On selection the date is formatted with
     * the SimpleDateFormat pattern format in the default locale, so "HH:mm" gives "09:30".
     * callBack must not be null.
     */
    public static void alertTimerPicker(Context ctx, TimePickerView.Type type, final String format, final TimerPickerCallBack callBack) {
        TimePickerView timePickerView = new TimePickerView(ctx, type);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                callBack.onTimeSelect(sdf.format(date));
            }
        });
        timePickerView.setTextSize(16.0f);
        timePickerView.show();
    }
}
