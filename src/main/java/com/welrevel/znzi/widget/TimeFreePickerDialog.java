/*
 * Shows a bottom sheet with one hour wheel and one minute wheel, whose items come from integer
 * lists the caller supplies, and returns the picked pair to a listener. The lists, title and
 * initial time are read once in onCreate, so they must be set before the first show. The
 * listener's boolean return decides whether the dialog closes, which lets the caller keep it open
 * and ask for another choice.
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

import cn.qqtheme.framework.widget.WheelView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.FreePickerHelper;
import com.welrevel.znzi.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TimeFreePickerDialog extends BottomSheetDialog {

    private String title;
    /**
     * When true, onCreate uses the current hour and minute instead of the stored ones.
     */
    private boolean useCurrentTime = false;
    private int hour = 0;
    private int minute = 0;
    private OnTimeChangeListener listener;
    private Activity activity;
    /**
     * Empty until setHourData or setMinuteData runs. The same list fills the wheel and, on
     * confirm, turns the wheel's selected index back into a string.
     */
    private List<String> hourData = new ArrayList<>();
    private List<String> minuteData = new ArrayList<>();

    private WheelView wheelView1;
    private WheelView wheelView2;

    public TimeFreePickerDialog(@NonNull Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    public TimeFreePickerDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.activity = (Activity) context;
    }


    public TimeFreePickerDialog(@NonNull Context context, int hour, int minute) {
        super(context);
        this.activity = (Activity) context;
        this.hour = hour;
        this.minute = minute;

    }

    /**
     * The context must be an Activity, because the cast fails otherwise and the wheels are built
     * from it.
     */
    public TimeFreePickerDialog(@NonNull Context context, int hour, int minute, boolean useCurrentTime) {
        super(context);
        this.activity = (Activity) context;
        this.hour = hour;
        this.minute = minute;
        this.useCurrentTime = useCurrentTime;

    }

    protected TimeFreePickerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = (Activity) context;
    }

    public void setHourData(List<Integer> hourData) {
        // Converted with the suffix "时". casing in onCreate and shelling on confirm use the same
        // suffix, so all three must stay consistent for the lookups to match.
        this.hourData =  FreePickerHelper.handleOriginData(hourData,"时");
    }

    public void setMinuteData(List<Integer> minuteData) {
        this.minuteData =  FreePickerHelper.handleOriginData(minuteData,"分");
    }

    public void setTitle(String title){
        this.title = title;
    }

    /**
     * Only stores the values; this has no effect on wheels that onCreate has already built.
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
        // requireNonNull throws if the dialog has no window; -1 is MATCH_PARENT in both
        // directions.
        Objects.requireNonNull(getWindow()).setLayout(-1, -1);

        LinearLayout content = findViewById(R.id.llContent);
        // Without the container, no wheels or button listeners are set up.
        if (content == null) return;

        if (useCurrentTime) {
            int nowHour = Utils.toInt(Utils.getNowHour());
            int nowMinute = Utils.toInt(Utils.getNowMinute());

            hour = nowHour;
            minute = nowMinute;

        }

        wheelView1 = new WheelView(activity);
        FreePickerHelper.setWheelViewParams(wheelView1);
        wheelView1.setItems(hourData);
        // indexOf returns -1 when the string casing builds for the hour is not in hourData.
        wheelView1.setSelectedIndex(hourData.indexOf(FreePickerHelper.casing(hour,"时")));


        wheelView2 = new WheelView(activity);
        FreePickerHelper.setWheelViewParams(wheelView2);
        wheelView2.setItems(minuteData);
        wheelView2.setSelectedIndex(minuteData.indexOf(FreePickerHelper.casing(minute,"分")));

        content.addView(wheelView1);
        content.addView(wheelView2);

        TextView tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                // A null item from either list ends the confirm without calling the listener or
                // closing the dialog.
                String hourStr = FreePickerHelper.getSelectedItem(hourData,wheelView1.getSelectedIndex());
                String minuteStr = FreePickerHelper.getSelectedItem(minuteData,wheelView2.getSelectedIndex());
                if (hourStr == null || minuteStr == null) return;

                hourStr = FreePickerHelper.shelling(hourStr,"时");
                minuteStr = FreePickerHelper.shelling(minuteStr,"分");

                // Returning false from SelectTime keeps the dialog open for another pick;
                // returning true closes it.
                if (listener.SelectTime(hourStr, minuteStr)) {
                    dismiss();
                }

            }

        });

        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });
    }

    public void setTimeChangeListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * SelectTime has a default body that returns true, so the interface has no abstract method.
     * Implementations override it to receive the values and to veto closing.
     */
    public interface OnTimeChangeListener {
        default boolean SelectTime(String hour, String minute) {
            return true;
        }
    }
}
