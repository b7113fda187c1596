package com.welrevel.znzi.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private double min, max;

    public InputFilterMinMax(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The candidate text is dest with the range dstart..dend replaced by source.
            String newVal = dest.toString().substring(0, dstart) + source.subSequence(start, end).toString()
                    + dest.toString().substring(dend);
            double input = Double.parseDouble(newVal);

            // Input is accepted only if it parses, lies in range (or, below it, is still shorter
            // than the lower bound's whole part, so more digits can bring it in) and has at most
            // one decimal place.
            double low = Math.min(min, max);
            boolean growing = input < low && newVal.length() < String.valueOf((long) low).length();
            if ((isInRange(min, max, input) || growing) && decimalPlaces(newVal) <= 1 && !isExtraZero(source, newVal)) {
                return null;
            }
        } catch (Exception e) {
        }
        // Returning "" rejects the keystroke. A text that cannot be parsed, such as "-" or ".", is
        // also rejected.
        return "";
    }

    //计算小数位数
    private int decimalPlaces(String text) {
        int decimal = text.indexOf(".");
        if (decimal < 0) {
            return 0;
        } else {
            return text.substring(decimal + 1).length();
        }
    }

    //小数位已超过一位时输入的0
    private boolean isExtraZero(CharSequence source, String newVal) {
        return source.toString().equals("0") && newVal.indexOf(".") != -1 && decimalPlaces(newVal) > 1;
    }

    private boolean isInRange(double a, double b, double c) {
        // min and max may be given in either order.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
