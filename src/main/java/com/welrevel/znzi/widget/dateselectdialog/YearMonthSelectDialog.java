/*
 * Bottom-sheet dialog that lets the user pick a year and month. The range runs from January 2020
 * to the current month. The picker is created in onCreate and placed into a container from the
 * layout. updateDate can later reselect and rebuild it, but only after onCreate has run. On
 * confirm, the chosen year and a two-digit month go to the listener as strings, and the dialog
 * closes.
 */
package com.welrevel.znzi.widget.dateselectdialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.utils.ktx.DateHandleHelp;
import com.welrevel.znzi.utils.ktx.ReflectUtil;
import com.welrevel.znzi.view.picker.BirthdayPicker;

import java.lang.reflect.Field;

public class YearMonthSelectDialog extends BottomSheetDialog {

    /**
     * Null until onCreate runs.
     */
    private BirthdayPicker datePicker;

    private OnDateSelectListener listener;
    /**
     * The layout container that holds the picker's content view.
     */
    private LinearLayout linearLayout;

    /**
     * Reselects the picker from a year-month string parsed by DateHandleHelp, then rebuilds the
     * shown picker. It does nothing if called before onCreate or if the parsed year is 0.
     */
    public void updateDate(String date) {
        int year = DateHandleHelp.getYearWithYearMonth(date);
        int month = DateHandleHelp.getMonthWithYearMonth(date);
        if (datePicker != null && linearLayout != null && year != 0) {
            try {
                datePicker.setSelectedItem(year, month, 0, 0);
                linearLayout.removeAllViews();
                // Clears the picker's field named "centerView" by reflection before asking it for
                // its content view again.
                Field field = ReflectUtil.findField(datePicker, "centerView");
                field.set(datePicker, null);
                linearLayout.addView(datePicker.getContentView());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Every constructor casts the context to Activity, so any other context type throws
     * ClassCastException.
     */
    private final Activity activity;
    /**
     * year stays 0 unless the year/month constructor is used. In that case onCreate skips the
     * preselection.
     */
    private int year;
    private int month;

    public YearMonthSelectDialog(@NonNull Context context) {
        super(context);
        activity = (Activity) context;
    }

    public YearMonthSelectDialog(@NonNull Context context, int year, int month) {
        super(context);
        activity = (Activity) context;
        this.year = year;
        this.month = month;
    }

    public YearMonthSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        activity = (Activity) context;
    }

    protected YearMonthSelectDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birthday_select);
        Window win = getWindow();
        // Makes the dialog window fill the screen in both directions.
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        linearLayout = findViewById(R.id.birthday_date_picker);
        datePicker = new BirthdayPicker(activity, 1, -1);
        datePicker.setOffset(4);//偏移量
        datePicker.setDateRangeStart(2020, 1);
        final String strTime = Utils.getNowDate("yyyy-MM-dd");
        // The end of the range is today's year and month from a "yyyy-MM-dd" string. parseInt
        // turns a month part of "03" into 3.
        datePicker.setDateRangeEnd(Integer.parseInt(strTime.split("-")[0]), Integer.parseInt(strTime.split("-")[1]));
        datePicker.setLabel("", "", "", "", "");
        if (year != 0) {
            datePicker.setSelectedItem(year, month, 0, 0);
        }
        linearLayout.addView(datePicker.getContentView());
        TextView confirm = findViewById(R.id.birthdayCommon);
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                // Strips the year and month unit characters the picker appends. A one-digit month
                // is then padded, so "3" becomes "03".
                String year = datePicker.getSelectedYear().replace("年", "");
                String month = datePicker.getSelectedMonth().replace("月", "");
                if (month.length() == 1) {
                    month = "0" + month;
                }
                CommonUtil.quickLog("OnConfirmBirthdayListener, Year: " + year + " Month: " + month);
                listener.onSelected(year, month);
            }
            // Dismisses on confirm even when no listener is set.
            dismiss();
        });

        TextView close = findViewById(R.id.birthdayClose);
        close.setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });
    }

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown.
     */
    public void setOnDateSelectedListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectListener {
        /**
         * year is the picker's year without its unit character, and month is always two digits.
         */
        void onSelected(String year, String month);
    }
}
