/*
 * Shows a full-window bottom-sheet date picker. Its range runs from a start date given to the
 * constructor up to ten years after the current date. onCreate reads the stored fields once to
 * build the picker. updateDate stores a preselected date and, once the picker exists, also applies
 * it and rebuilds the container. Confirm passes the selection to a raw listener and a formatted
 * listener, then dismisses.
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

public class BirthdaySelectDialog2 extends BottomSheetDialog {
    /**
     * The context must be an Activity because every constructor casts it; the picker is built from
     * this activity in onCreate.
     */
    private Activity activity;
    private BirthdayPicker2 datePicker;
    private LinearLayout linearLayout;
    /**
     * Preselected date, written only by updateDate; a year of 0 means no preselection.
     */
    private int year, month, day;
    private BirthdaySelectDialog2.OnConfirmBirthdayListener listener;
    private OnConfirmDateListener listener02;
    /**
     * Start of the range. Only the four-argument constructor sets it, so the other constructors
     * leave all three at 0 when onCreate passes them to setDateRangeStart.
     */
    private int startYear, startMonth, startDay;

    public BirthdaySelectDialog2(@NonNull Context context) {
        super(context);
        activity = (Activity) context;
    }

    public BirthdaySelectDialog2(@NonNull Context context, int defaultYear, int defaultMonth, int defaultDay) {
        super(context);
        activity = (Activity) context;
        // The default date becomes the earliest selectable date, not the preselected item.
        startYear = defaultYear;
        startMonth = defaultMonth;
        startDay = defaultDay;

    }

    public BirthdaySelectDialog2(@NonNull Context context, int theme) {
        super(context, theme);
        activity = (Activity) context;
    }

    protected BirthdaySelectDialog2(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        activity = (Activity) context;
    }

    /**
     * 功能描述: 更新当前选中的日期
     *
     * @param dateStr 选中的日期
     */
    public void updateDate(String dateStr) {
        // The fields are stored even before show, so onCreate preselects them later; the block
        // below applies them now only if the picker and container already exist.
        this.year = DateHandleHelp.getYearWithFullDate(dateStr);
        this.month = DateHandleHelp.getMonthWithFullDate(dateStr);
        this.day = DateHandleHelp.getDayWithFullDate(dateStr);

        if (datePicker != null && linearLayout != null) {
            if (year != 0) {
                try {
                    // Selects the date, empties the container, nulls the picker's centerView field
                    // through ReflectUtil, and re-adds getContentView; any exception is swallowed.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birthday_select);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout = (LinearLayout) findViewById(R.id.birthday_container);
        datePicker = new BirthdayPicker2(activity, 0, -1);
        datePicker.setOffset(4);
        datePicker.setDateRangeStart(startYear, startMonth, startDay);
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        //设置终止时间为当前日期加十年
        Calendar date = Calendar.getInstance();
        // Calendar.add moves the current date ten years forward with month and day kept, except
        // that day 29 of month 2 becomes day 28 when the target year is not a leap year.
        date.add(Calendar.YEAR, 10); // 加n年
        // The yyyy-MM-dd text is split on '-' into integer year, month and day for the range end.
        String sDate = dateFormat1.format(date.getTime());
        datePicker.setDateRangeEnd(Integer.parseInt(sDate.split("-")[0]), Integer.parseInt(sDate.split("-")[1]),
                Integer.parseInt(sDate.split("-")[2]));
        datePicker.setLabel("", "", "", "", "");
        // Applies only when updateDate stored a nonzero year before the dialog was first shown.
        if (year != 0) {
            //将默认值写入到选择框中
            datePicker.setSelectedItem(year, month, day, 0, 0);
        }
        linearLayout.addView(datePicker.getContentView());

        //添加确定事件
        TextView confirmBtn = (TextView) findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirm(datePicker.getSelectedYear(), datePicker.getSelectedMonth(), datePicker.getSelectedDay());
            }
            if (listener02 != null) {
                // Strips 年, 月 and 日 and pads month and day to two digits, so 9月 and 1日 arrive as
                // 09 and 01.
                listener02.onConfirm(datePicker.getSelectedYear().replace("年", ""), String.format("%02d", Integer.parseInt(datePicker.getSelectedMonth().replace("月", ""))), String.format("%02d", Integer.parseInt(datePicker.getSelectedDay().replace("日", ""))));
            }
            // Dismisses after the callbacks, even when no listener is set.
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
