/*
 * Shows one NumberPicker from 50 to 250 followed by a "cm" label. Each user change reports the new
 * number as text. setDefault moves the wheel without reporting.
 */
package com.welrevel.znzi.business.Mine.view.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 身高 wheel (50-250 cm). Reports each change as the number through OnFinishListener.
 */
public class HightSelectView extends LinearLayout {

    public interface OnFinishListener {
        void finish(String value);
    }

    private final NumberPicker picker;
    private OnFinishListener onFinishListener;

    public HightSelectView(Context context) {
        this(context, null);
    }

    public HightSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        picker = new NumberPicker(context);
        picker.setMinValue(50);
        picker.setMaxValue(250);
        // This value shows until setDefault moves the wheel.
        picker.setValue(170);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            // Reports the wheel value as whole-number text, e.g. "172". With no listener set, the
            // change is only shown.
            if (onFinishListener != null) onFinishListener.finish(String.valueOf(newVal));
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView unit = new TextView(context);
        unit.setText("cm");
        addView(unit);
    }

    /** The starting value, e.g. "170" or "170.5" (rounded); empty or bad input is ignored. */
    public void setDefault(String value) {
        if (value == null || value.trim().isEmpty()) return;
        try {
            // Text with a fraction is rounded, so "170.5" gives 171 and "169.4" gives 169. Text
            // such as "abc" throws and leaves the wheel as it was.
            int v = Math.round(Float.parseFloat(value.trim()));
            // Out-of-range input is pulled to the nearest end: "300" gives 250 and "10" gives 50.
            picker.setValue(Math.max(50, Math.min(250, v)));
        } catch (NumberFormatException ignored) {
        }
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }
}
