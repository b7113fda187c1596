/*
 * Holds shared WheelView styling plus helpers that turn numbers into padded, suffixed picker
 * labels and back. setWheelViewParams copies the static settings onto a wheel. handleOriginData
 * and casing build the label list, shelling strips the suffix from a chosen label, and
 * getSelectedItem reads a label by position without throwing.
 */
package com.welrevel.znzi.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class FreePickerHelper {

    /**
     * These settings are static and non-final, so a change here affects every wheel styled
     * afterwards.
     */
    protected static int offset = 5;
    protected static float lineSpaceMultiplier = 2;
    protected static boolean cycleDisable = true;
    protected static boolean useWeight = true;
    protected static int textSize = 16;
    protected static boolean textSizeAutoFit = true;
    protected static int textPadding = -1;
    protected static Typeface typeface = Typeface.DEFAULT;
    protected static WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
    public static final String hourSuffix = "时";
    public static final String minuteSuffix = "分";

    public static void setWheelViewParams(WheelView wheelView) {
        wheelView.setLineSpaceMultiplier(lineSpaceMultiplier);
        wheelView.setTextPadding(textPadding);
        wheelView.setTextSize(textSize);
        wheelView.setTypeface(typeface);
        wheelView.setTextColor(Color.parseColor("#b1b1b1"), Color.parseColor("#333333"));
        // The single DividerConfig instance is shared by all wheels and set invisible on each
        // call.
        dividerConfig.setVisible(false);
        wheelView.setDividerConfig(dividerConfig);
        wheelView.setOffset(offset);
        wheelView.setCycleDisable(cycleDisable);
        wheelView.setUseWeight(useWeight);
        wheelView.setTextSizeAutoFit(textSizeAutoFit);
        // Zero width with weight 1 makes wheels in one horizontal LinearLayout share its width
        // equally.
        wheelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
    }

    public static List<String> handleOriginData(List<Integer> originData, String suffix) {
        List<String> result = new ArrayList<>();
        for (int item : originData) {
            String data = casing(item, suffix);
            result.add(data);
        }
        return result;
    }

    public static String casing(int origin, String suffix) {
        String source = String.valueOf(origin);
        // Pads only one-character numbers: 5 gives "05" plus the suffix, while 12 and -5 are left
        // as they are.
        if (1 == source.length()) source = "0" + source;
        return source + suffix;
    }

    public static String shelling(String casedValue, String suffix) {
        // Removes every occurrence of suffix but keeps any leading zero, so the label for 5 comes
        // back as "05".
        return casedValue.replace(suffix, "");
    }

    public static String getSelectedItem(List<String> data, int position) {
        String selectedItem;
        try {
            selectedItem = data.get(position);
        } catch (Exception ex) {
            return null;
        }
        return selectedItem;
    }
}
