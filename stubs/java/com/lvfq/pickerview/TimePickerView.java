// Stand-in for pickerview (com.lvfq, not served): picks a date and/or time with the platform pickers
// and hands the result to OnTimeSelectListener.
package com.lvfq.pickerview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context mContext;
    private final Type mType;
    private final Calendar mTime = Calendar.getInstance();
    private boolean mCancelable = true;
    private boolean mCyclic;
    private float mTextSize;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        mContext = context;
        mType = type;
    }

    public void setTime(Date date) {
        mTime.setTime(date == null ? new Date() : date);
    }

    /**
     * The cyclic flag and the text size are stored but never read here, because the platform
     * dialogs have no such options. The library's wheel picker loops its wheels and sizes their
     * text.
     */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        if (mType == Type.HOURS_MINS) showTime();
        else showDate();
    }

    private void showDate() {
        DatePickerDialog dialog = new DatePickerDialog(mContext, (view, year, month, day) -> {
            mTime.set(Calendar.YEAR, year);
            mTime.set(Calendar.MONTH, month);
            mTime.set(Calendar.DAY_OF_MONTH, day);
            // YEAR_MONTH still opens the full date dialog with a day, so the chosen day is kept.
            // The library shows only the year and month wheels for that type.
            if (mType == Type.ALL || mType == Type.MONTH_DAY_HOUR_MIN) showTime();
            else deliver();
        }, mTime.get(Calendar.YEAR), mTime.get(Calendar.MONTH), mTime.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(mCancelable);
        dialog.show();
    }

    private void showTime() {
        TimePickerDialog dialog = new TimePickerDialog(mContext, (view, hour, minute) -> {
            mTime.set(Calendar.HOUR_OF_DAY, hour);
            mTime.set(Calendar.MINUTE, minute);
            deliver();
        }, mTime.get(Calendar.HOUR_OF_DAY), mTime.get(Calendar.MINUTE), true);
        dialog.setCancelable(mCancelable);
        dialog.show();
    }

    private void deliver() {
        if (mListener != null) mListener.onTimeSelect(mTime.getTime());
    }
}
