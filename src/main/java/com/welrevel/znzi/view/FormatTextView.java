/*
 * Builds spanned text from two parts. The value (mMaxText) gets its colour and 1.6 times the
 * view's text size, and the unit (mMinText) that follows gets its own colour. Every setter stores
 * its part and rebuilds the whole text with compose, so the setters can be called in any order.
 */
package com.welrevel.znzi.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a value in large type followed by its unit in small type ("12次"), each in its own colour.
 */
public class FormatTextView extends AppCompatTextView {

    private String mMaxText = "";
    private String mMinText = "";
    private int mMaxTextColor;
    private int mMinTextColor;

    public FormatTextView(Context context) {
        this(context, null);
    }

    public FormatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both colours start as the view's current text colour, so an unset colour looks like
        // plain text.
        mMaxTextColor = getCurrentTextColor();
        mMinTextColor = getCurrentTextColor();
    }

    public void setmMaxText(String text) {
        // null becomes an empty string, so compose can always append.
        mMaxText = text == null ? "" : text;
        compose();
    }

    public void setmMinText(String text) {
        mMinText = text == null ? "" : text;
        compose();
    }

    public void setmMaxTextColor(int color) {
        mMaxTextColor = color;
        compose();
    }

    public void setmMinTextColor(int color) {
        mMinTextColor = color;
        compose();
    }

    private void compose() {
        float size = getTextSize();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(mMaxText);
        sb.setSpan(new ForegroundColorSpan(mMaxTextColor), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the value part is enlarged. With a 30 px text size it is drawn at 48 px, while the
        // unit keeps the view's own 30 px.
        sb.setSpan(new AbsoluteSizeSpan(Math.round(size * 1.6f)), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The unit's colour span starts where the value ends. An empty value puts it at 0.
        int start = sb.length();
        sb.append(mMinText);
        sb.setSpan(new ForegroundColorSpan(mMinTextColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(sb);
    }
}
