/*
 * Turns an axis position into a label by truncating the float and using it as an index into the
 * given list.
 */
package com.welrevel.znzi.utils.chartUtils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class SleepDeepLabelFormatter implements IAxisValueFormatter {
    private final List<String> mLabels;

    public SleepDeepLabelFormatter(List<String> labels) {
        this.mLabels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // A null or empty list yields an empty label.
        String label = "";
        if (mLabels != null && mLabels.size() > 0) {
            try {
                // The cast truncates toward zero, so 2.7 gives index 2 and -0.4 gives 0. An
                // out-of-range index, such as -1 from -1.2 or one past the end, prints the trace
                // and falls back to the first label.
                label = mLabels.get((int) value);
            }catch (Exception e){
                e.printStackTrace();
                label=mLabels.get(0);
            }

        }
        return label;
    }
}
