/*
 * Shows a bottom sheet with two hour-and-minute wheel pairs, one for a start time and one for an
 * end time, filled only from the hour and minute lists the caller supplies. Lists, title, initial
 * times, listener and checker must be set before the dialog is first shown, because onCreate reads
 * them once to build and preselect the four WheelViews. On confirm, each wheel's item is read back
 * from its list and passed through FreePickerHelper.shelling. If a checker is set, it must accept
 * the integer values before the listener gets them as strings.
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

import cn.qqtheme.framework.widget.WheelView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.FreePickerHelper;
import com.welrevel.znzi.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeDoubleFreePickerDialog extends BottomSheetDialog {
    private String title;
    /**
     * When true, onCreate overwrites all four start and end fields, so values from the constructor
     * or updateHourMinute are ignored.
     */
    private boolean useCurrentTime = false;
    private int startHour = 0;
    private int startMinute = 0;
    private int endHour = 0;
    private int endMinute = 0;
    private OnTimeChangeListener listener;
    private Activity activity;
    /**
     * Empty until setHourData or setMinuteData runs. The same list fills both the start and end
     * wheels, and confirm uses it to map each wheel's selected index back to a string.
     */
    private List<String> hourData = new ArrayList<>();
    private List<String> minuteData = new ArrayList<>();

    private WheelView wheelView1;
    private WheelView wheelView2;
    private WheelView wheelView3;
    private WheelView wheelView4;
    private OnCallbackResultChecker callbackResultChecker;

    /**
     * The context must be an Activity: the cast throws ClassCastException otherwise, and the
     * Activity is later used to construct each wheel.
     */
    public TimeDoubleFreePickerDialog(@NonNull Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    public TimeDoubleFreePickerDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.activity = (Activity) context;
    }



    public TimeDoubleFreePickerDialog(@NonNull Context context, int startHour, int startMinute, int endHour, int endMinute, boolean useCurrentTime) {
        super(context);
        this.activity = (Activity) context;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.useCurrentTime = useCurrentTime;

    }

    protected TimeDoubleFreePickerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = (Activity) context;
    }

    public void setHourData(List<Integer> hourData) {
        // Converted with the suffix "时". onCreate looks items up with casing and confirm unwraps
        // them with shelling, both using the same suffix, so all three must agree or indexOf finds
        // nothing.
        this.hourData =  FreePickerHelper.handleOriginData(hourData,"时");
    }

    public void setMinuteData(List<Integer> minuteData) {
        this.minuteData =  FreePickerHelper.handleOriginData(minuteData,"分");
    }

    public void setTitle(String title){
        this.title = title;
    }

    /**
     * Only stores the values. A dialog runs onCreate once, so calls after the first show do not
     * move wheels that are already built.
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
            // -1 is MATCH_PARENT for both width and height.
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
        // Without both containers there is nowhere to put the wheels, so the rest of setup,
        // including both button listeners, is skipped.
        if (contentStart == null || contentEnd == null) return;

        if (useCurrentTime) {
            Date nowDate = new Date();
            // The start time comes from now. The end time comes from the Date that
            // Utils.getLaterMinuteDate returns for now with argument 5, and hour and minute are
            // read separately from each Date.
            Date futrueDate = Utils.getLaterMinuteDate(nowDate, 5);

            int nowHour = Utils.toInt(Utils.getHourFromDate(nowDate));
            int nowMinute = Utils.toInt(Utils.getMinuteFromDate(nowDate));

            int futureHour = Utils.toInt(Utils.getHourFromDate(futrueDate));
            int futureMinute = Utils.toInt(Utils.getMinuteFromDate(futrueDate));

            startHour = nowHour;
            startMinute = nowMinute;

            endHour = futureHour;
            endMinute = futureMinute;
        }

        wheelView1 = new WheelView(activity);
        FreePickerHelper.setWheelViewParams(wheelView1);
        wheelView1.setItems(hourData);
        // indexOf looks for the exact string casing builds for startHour; if that hour is not in
        // hourData, -1 is passed as the index.
        wheelView1.setSelectedIndex(hourData.indexOf(FreePickerHelper.casing(startHour,"时")));

        wheelView2 = new WheelView(activity);
        FreePickerHelper.setWheelViewParams(wheelView2);
        wheelView2.setItems(minuteData);
        wheelView2.setSelectedIndex(minuteData.indexOf(FreePickerHelper.casing(startMinute,"分")));

        wheelView3 = new WheelView(activity);
        FreePickerHelper.setWheelViewParams(wheelView3);
        wheelView3.setItems(hourData);
        wheelView3.setSelectedIndex(hourData.indexOf(FreePickerHelper.casing(endHour,"时")));

        wheelView4 = new WheelView(activity);
        FreePickerHelper.setWheelViewParams(wheelView4);
        wheelView4.setItems(minuteData);
        wheelView4.setSelectedIndex(minuteData.indexOf(FreePickerHelper.casing(endMinute,"分")));

        // Start wheels go into one row and end wheels into the other; the order of addView puts
        // each hour wheel left of its minute wheel.
        contentStart.addView(wheelView1);
        contentStart.addView(wheelView2);

        contentEnd.addView(wheelView3);
        contentEnd.addView(wheelView4);

        TextView tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                // Items are read from the backing lists by selected index. A null from any of the
                // four makes confirm return without calling the listener or closing the dialog.
                String startHour = FreePickerHelper.getSelectedItem(hourData,wheelView1.getSelectedIndex());
                String startMinute = FreePickerHelper.getSelectedItem(minuteData,wheelView2.getSelectedIndex());

                String endHour = FreePickerHelper.getSelectedItem(hourData,wheelView3.getSelectedIndex());
                String endMinute = FreePickerHelper.getSelectedItem(minuteData,wheelView4.getSelectedIndex());

                if (startHour == null || startMinute == null || endHour ==null || endMinute ==null) return;

                // shelling, given the same suffix used for casing, yields the strings the listener
                // receives; Utils.toInt turns them into the checker's ints.
                startHour = FreePickerHelper.shelling(startHour,"时");
                startMinute = FreePickerHelper.shelling(startMinute,"分");

                endHour = FreePickerHelper.shelling(endHour,"时");
                endMinute = FreePickerHelper.shelling(endMinute,"分");

                // With a checker, the listener is called and the dialog dismissed only when
                // predicate accepts the four ints. Otherwise rejectCallback runs and the dialog
                // stays open so the user can pick again.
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

    /**
     * Receives the picked values as strings, in the order start hour, start minute, end hour, end
     * minute.
     */
    public interface OnTimeChangeListener {
        void SelectTime(String startHour, String startMinute, String endHour, String endMinute);
    }
    /**
     * predicate gets the same four values as ints, and returning false routes the click to
     * rejectCallback instead of the listener.
     */
    public interface OnCallbackResultChecker{
        boolean predicate(int startHour, int startMinute, int endHour, int endMinute);
        void rejectCallback();
    }
}
