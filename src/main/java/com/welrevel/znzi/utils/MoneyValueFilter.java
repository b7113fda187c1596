package com.welrevel.znzi.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * DigitsKeyListener(false, true) allows unsigned digits with a decimal point and no sign.
 */
public class MoneyValueFilter extends DigitsKeyListener {

    private static final String TAG = "MoneyValueFilter";
    /**
     * Maximum digits after the point. setDigits changes it.
     */
    private int digits = 1;//小数点后保留位数，默认为1，如果需要保留更多位传相应的数字即可

    public MoneyValueFilter() {
        super(false, true);
    }

    /**
     * 保留位数
     *
     * @param digits 小数点后面的保留位数
     */
    public MoneyValueFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The parent strips disallowed characters. The remaining checks then run on its output.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // if changed, replace the source
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;

        // if deleting, source is empty
        // and deleting can't break anything
        if (len == 0) {
            return source;
        }

        // A leading "." becomes "0.".
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }

        // When the field is exactly "0", only "." is accepted, so "05" cannot be formed.
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }

        int dlen = dest.length();

        // Find the position of the decimal .
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // being here means, that a number has
                // been inserted after the dot
                // check if the amount of digits is right
                return (dlen - (i + 1) + len > digits) ?
                        "" :
                        new SpannableStringBuilder(source, start, end);
            }
        }

        // Inserting a dot counts the digits it would leave after it. Example: "." into "123" at
        // position 1 leaves 2 decimals, so it is rejected when digits is 1.
        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                // being here means, dot has been inserted
                // check if the amount of digits is right
                if ((dlen - dend) + (end - (i + 1)) > digits)
                    return "";
                else
                    break;
            }
        }

        // if the dot is after the inserted part,
        return new SpannableStringBuilder(source, start, end);
    }
}
