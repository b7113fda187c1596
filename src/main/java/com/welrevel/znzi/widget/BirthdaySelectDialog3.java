/*
 * Shows a full-window bottom-sheet date picker. The constructor's default date is both the
 * earliest selectable date and the initial selection, and the latest date is ten years after the
 * current date. onCreate reads the fields once to build the picker. updateDate only changes a
 * picker that already exists. Confirm passes the raw selected strings to the single listener and
 * dismisses.
 */
package com.welrevel.znzi.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.ktx.DateHandleHelp;
import com.welrevel.znzi.utils.ktx.ReflectUtil;
import com.welrevel.znzi.view.picker.BirthdayPicker2;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class BirthdaySelectDialog3 extends BottomSheetDialog {
    /**
     * Each constructor casts the context to Activity, so any other Context throws
     * ClassCastException.
     */
    private Activity activity;
    private BirthdayPicker2 datePicker;
    private LinearLayout linearLayout;
    /**
     * Default date from the four-argument constructor, used for both range start and selection;
     * the other constructors leave it at 0, so onCreate then sets a zero start and skips
     * preselection.
     */
    private int year, month, day;
    private OnConfirmBirthdayListener listener;

    public BirthdaySelectDialog3(@NonNull Context context) {
        super(context);
        activity = (Activity) context;

    }

    public BirthdaySelectDialog3(@NonNull Context context, int theme) {
        super(context, theme);
        activity = (Activity) context;
    }

    public BirthdaySelectDialog3(@NonNull Context context, int defaultYear, int defaultMonth, int defaultDay) {
        super(context);
        activity = (Activity) context;
        year = defaultYear;
        month = defaultMonth;
        day = defaultDay;
    }

    protected BirthdaySelectDialog3(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        activity = (Activity) context;
    }

    public void updateDate(String dateStr) {
        // The parsed values stay in locals rather than the fields. A call before onCreate has
        // built the picker therefore does nothing, and onCreate still uses the constructor's date.
        int year_tep = DateHandleHelp.getYearWithFullDate(dateStr);
        int month_tep = DateHandleHelp.getMonthWithFullDate(dateStr);
        int day_temp = DateHandleHelp.getDayWithFullDate(dateStr);
        if (datePicker != null && linearLayout != null) {
            if (year_tep != 0) {
                try {
                    // Selects the date, empties the container, nulls the picker's centerView field
                    // through ReflectUtil, and re-adds getContentView; any exception is swallowed.
                    datePicker.setSelectedItem(year_tep, month_tep, day_temp, 0, 0);
                    linearLayout.removeAllViews();
                    Field centerView = ReflectUtil.findField(datePicker, "centerView");
                    centerView.set(datePicker, null);
                    linearLayout.addView(datePicker.getContentView());
                } catch (Exception ignore) {

                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birthday_select);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout = (LinearLayout) findViewById(R.id.birthday_container);
        datePicker = new BirthdayPicker2(activity, 0, -1);
        datePicker.setOffset(4);
        //以默认日期作为起始日期
        datePicker.setDateRangeStart(year, month, day);
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        //设置终止时间为当前日期加十年
        Calendar date = Calendar.getInstance();
        // Moves the current date ten years forward; the yyyy-MM-dd text is then split on '-' into
        // integer year, month and day for the range end.
        date.add(Calendar.YEAR, 10); // 加n年
        String sDate = dateFormat1.format(date.getTime());
        datePicker.setDateRangeEnd(Integer.parseInt(sDate.split("-")[0]), Integer.parseInt(sDate.split("-")[1]),
                Integer.parseInt(sDate.split("-")[2]));
        datePicker.setLabel("", "", "", "", "");
        // The same default date that set the range start is also selected, so the picker opens at
        // the earliest allowed date.
        if (year != 0) {
            //将默认值写入到选择框中
            datePicker.setSelectedItem(year, month, day, 0, 0);
        }
        linearLayout.addView(datePicker.getContentView());

        //添加确定事件
        TextView confirmBtn = (TextView) findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(view -> {
            if (listener != null) {
                // Passes the picker's strings unchanged; there is no formatted listener in this
                // variant.
                listener.onConfirm(datePicker.getSelectedYear(), datePicker.getSelectedMonth(), datePicker.getSelectedDay());
            }
            dismiss();
        });

        TextView cancelBtn = (TextView) findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnBirthdayConfirmListener(OnConfirmBirthdayListener listener) {
        this.listener = listener;
    }


    public interface OnConfirmBirthdayListener {
        void onConfirm(String year, String month, String day);

    }
}
