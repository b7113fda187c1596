/*
 * Shows a full-window bottom-sheet date picker. The picker is built only in onCreate, from fields
 * set beforehand: a preselected year, month and day, a start bound that defaults to year 1900,
 * month 1, day 1, and an optional end bound that otherwise falls back to today. setEndDate,
 * setDateRangeStart and the listener setters only store values, so they must run before the dialog
 * is first shown. updateDate also changes a picker that already exists. Confirm passes the
 * selection to up to two listeners, one raw and one reformatted, and then dismisses.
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
import com.welrevel.znzi.view.picker.BirthdayPicker;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BirthdaySelectDialog extends BottomSheetDialog {
    /**
     * Every constructor casts the context to Activity, so any other Context throws
     * ClassCastException; onCreate hands this activity to the picker.
     */
    private Activity activity;
    private String title = "";
    private BirthdayPicker datePicker;
    private LinearLayout linearLayout;
    /**
     * Preselected date. A year of 0 means none, and both onCreate and updateDate then skip
     * setSelectedItem.
     */
    private int year = 0, month = 0, day = 0;
    /**
     * End bound of the range. All zeros mean unset, and onCreate then uses the current date
     * instead.
     */
    private int endYear = 0, endMonth = 0, endDay = 0;
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private OnConfirmBirthdayListener listener;
    private OnConfirmDateListener listener02;

    public BirthdaySelectDialog(@NonNull Context context) {
        super(context);
        activity = (Activity) context;
    }

    public BirthdaySelectDialog(@NonNull Context context, int theme) {
        super(context, theme);
        activity = (Activity) context;
    }

    public BirthdaySelectDialog(@NonNull Context context, int defaultYear, int defaultMonth, int defaultDay) {
        super(context);
        activity = (Activity) context;
        year = defaultYear;
        month = defaultMonth;
        day = defaultDay;
    }

    public BirthdaySelectDialog(@NonNull Context context, int defaultYear, int defaultMonth, int defaultDay, String title) {
        super(context);
        activity = (Activity) context;
        year = defaultYear;
        month = defaultMonth;
        day = defaultDay;
        this.title = title;
    }

    protected BirthdaySelectDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        activity = (Activity) context;
    }

    /**
     * 功能描述: 设置日期的结束范围
     *
     * @param endDate 日期
     */
    public void setEndDate(String endDate) {
        // A null argument keeps the previous end bound, whether set or unset.
        if (endDate != null) {
            this.endYear = DateHandleHelp.getYearWithFullDate(endDate);
            this.endMonth = DateHandleHelp.getMonthWithFullDate(endDate);
            this.endDay = DateHandleHelp.getDayWithFullDate(endDate);
        }
    }

    /**
     * 功能描述: 判断是否设置了结束日期范围
     *
     * @return: boolean
     */
    public boolean isValidEndDate() {
        // Any zero part counts as unset. For example, endYear 2000 with endMonth 0 still makes
        // onCreate fall back to today.
        return endYear != 0 && endMonth != 0 && endDay != 0;
    }

    /**
     * 功能描述: 更新当前选中的日期
     *
     * @param dateStr 选中的日期
     */
    public void updateDate(String dateStr) {
        // The fields are always stored, so a call made before show preselects the date in
        // onCreate; the block below runs only once onCreate has built the picker and the
        // container.
        this.year = DateHandleHelp.getYearWithFullDate(dateStr);
        this.month = DateHandleHelp.getMonthWithFullDate(dateStr);
        this.day = DateHandleHelp.getDayWithFullDate(dateStr);

        if (datePicker != null && linearLayout != null) {
            if (year != 0) {
                try {
                    // After the selection is set, the container is emptied, the picker's
                    // centerView field is nulled through ReflectUtil, and getContentView is added
                    // again; any exception from these steps is swallowed.
                    datePicker.setSelectedItem(year, month, day, 0, 0);
                    linearLayout.removeAllViews();
                    Field centerView = ReflectUtil.findField(datePicker, "centerView");
                    centerView.set(datePicker, null);
                    linearLayout.addView(datePicker.getContentView());
                } catch (Exception ignore) {

                }
            }
        }
    }

    /**
     * There is no null check here, unlike setEndDate; the parsed values replace the 1900/1/1
     * default and are read only in onCreate.
     */
    public void setDateRangeStart(String dateStart) {
        this.startYear = DateHandleHelp.getYearWithFullDate(dateStart);
        this.startMonth = DateHandleHelp.getMonthWithFullDate(dateStart);
        this.startDay = DateHandleHelp.getDayWithFullDate(dateStart);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birthday_select);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout = findViewById(R.id.birthday_container);
        TextView titleView = findViewById(R.id.birthday_title);
        // An empty title keeps whatever text the layout already holds.
        if (!title.isEmpty()) {
            titleView.setText(title);
        }
        datePicker = new BirthdayPicker(activity, 0, -1);
        datePicker.setOffset(4);
        datePicker.setDateRangeStart(startYear, startMonth, startDay);
        if (isValidEndDate()) {
            datePicker.setDateRangeEnd(endYear, endMonth, endDay);
        } else {
            // With no valid end bound, the current date is formatted as yyyy-MM-dd and split on
            // '-' into integer year, month and day for the range end.
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String sDate = dateFormat1.format(new Date());
            datePicker.setDateRangeEnd(Integer.parseInt(sDate.split("-")[0]), Integer.parseInt(sDate.split("-")[1]), Integer.parseInt(sDate.split("-")[2]));
        }
        // All five labels are passed as empty strings.
        datePicker.setLabel("", "", "", "", "");
        if (year != 0) {
            //将默认值写入到选择框中
            datePicker.setSelectedItem(year, month, day, 0, 0);
        }
        linearLayout.addView(datePicker.getContentView());
        //添加确定事件
        TextView confirmBtn = findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(v -> {
            if (listener != null) {
                // Gets the picker's selected strings unchanged.
                listener.onConfirm(datePicker.getSelectedYear(), datePicker.getSelectedMonth(), datePicker.getSelectedDay());
            }
            if (listener02 != null) {
                // Strips the 年, 月 and 日 suffixes and pads month and day to two digits, so 3月 and
                // 7日 arrive as 03 and 07; parseInt throws if the remaining text is not numeric.
                listener02.onConfirm(datePicker.getSelectedYear().replace("年", ""), String.format("%02d", Integer.parseInt(datePicker.getSelectedMonth().replace("月", ""))), String.format("%02d", Integer.parseInt(datePicker.getSelectedDay().replace("日", ""))));
            }
            // Dismisses after the callbacks, whether or not either listener is set.
            dismiss();
        });
        TextView cancelBtn = findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(v -> {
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

    /**
     * Registers the formatted-date listener, which is kept apart from the raw listener; both can
     * fire on the same confirm.
     */
    public void OnConfirmDateListener(OnConfirmDateListener listener) {
        this.listener02 = listener;
    }

    //日期格式化后回调
    public interface OnConfirmDateListener {
        void onConfirm(String year, String month, String day);
    }

    public interface OnConfirmBirthdayListener {
        void onConfirm(String year, String month, String day);
    }
}
