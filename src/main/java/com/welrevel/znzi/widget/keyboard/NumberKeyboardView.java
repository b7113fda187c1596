/*
 * Builds a four-row keypad in code, each row a horizontal LinearLayout of three equal-width keys.
 * Each key's click sends its string to the single OnKeyListener; the delete key shows its own
 * label but sends KEY_DELETE. The dot key's view is kept so setDotEnabled() can hide it.
 */
package com.welrevel.znzi.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A numeric keypad: 1-9, ".", 0 and delete. Key presses go to the OnKeyListener.
 */
public class NumberKeyboardView extends LinearLayout {

    public static final String KEY_DELETE = "DEL";
    public static final String KEY_DOT = ".";

    public interface OnKeyListener {
        void onKey(String key);
    }

    private OnKeyListener onKeyListener;
    private TextView dotKey;

    public NumberKeyboardView(Context context) {
        this(context, null);
    }

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        // Rows are laid out top to bottom in this order, with the dot and delete keys on either
        // side of 0.
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {KEY_DOT, "0", KEY_DELETE}};
        // Each key is 52 dp tall, e.g. 156 px at density 3.
        int height = (int) (52 * context.getResources().getDisplayMetrics().density);
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            for (final String key : row) {
                TextView tv = new TextView(context);
                tv.setText(KEY_DELETE.equals(key) ? "删除" : key);
                tv.setTextSize(20);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundColor(Color.WHITE);
                // Each TextView's lambda captures its own key; with no listener set, the click
                // does nothing.
                tv.setOnClickListener(v -> {
                    if (onKeyListener != null) onKeyListener.onKey(key);
                });
                // Width 0 with weight 1 shares the row equally among its three keys; the 1 px
                // margins let the grey background show as grid lines between the white keys.
                LayoutParams lp = new LayoutParams(0, height, 1f);
                lp.setMargins(1, 1, 1, 1);
                line.addView(tv, lp);
                if (KEY_DOT.equals(key)) dotKey = tv;
            }
            addView(line);
        }
    }

    public void setOnKeyPressListener(OnKeyListener listener) {
        this.onKeyListener = listener;
    }

    /** Shows or hides the "." key. */
    public void setDotEnabled(boolean enabled) {
        // INVISIBLE keeps the key's space, so 0 and delete stay where they are.
        if (dotKey != null) dotKey.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }
}
