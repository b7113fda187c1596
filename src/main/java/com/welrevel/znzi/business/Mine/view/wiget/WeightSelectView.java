/*
 * Shows one NumberPicker from 20 to 200 followed by a "kg" label. Each user change reports the new
 * number as text. setDefault moves the wheel without reporting.
 */
package com.welrevel.znzi.business.Mine.view.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 体重 wheel (20-200 kg). Reports each change as the number through OnFinishListener.
 */
public class WeightSelectView extends LinearLayout {

    public interface OnFinishListener {
        void finish(String value);
    }

    private final NumberPicker picker;
    private OnFinishListener onFinishListener;

    public WeightSelectView(Context context) {
        this(context, null);
    }

    public WeightSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        picker = new NumberPicker(context);
        picker.setMinValue(20);
        picker.setMaxValue(200);
        // This value shows until setDefault moves the wheel.
        picker.setValue(60);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            // Reports the wheel value as whole-number text, e.g. "65". With no listener set, the
            // change is only shown.
            if (onFinishListener != null) onFinishListener.finish(String.valueOf(newVal));
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView unit = new TextView(context);
        unit.setText("kg");
        addView(unit);
    }

    /** The starting value, e.g. "60" or "60.5" (rounded); empty or bad input is ignored. */
    public void setDefault(String value) {
        if (value == null || value.trim().isEmpty()) return;
        try {
            // Text with a fraction is rounded, so "60.5" gives 61 and "59.4" gives 59. Text such
            // as "abc" throws and leaves the wheel as it was.
            int v = Math.round(Float.parseFloat(value.trim()));
            // Out-of-range input is pulled to the nearest end: "250" gives 200 and "5" gives 20.
            picker.setValue(Math.max(20, Math.min(200, v)));
        } catch (NumberFormatException ignored) {
        }
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }
}
