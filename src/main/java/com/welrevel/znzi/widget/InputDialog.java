/*
 * Builds a white 280 dp card in code with one number field and a row of cancel and OK labels.
 * Cancel only dismisses. OK passes the trimmed text to the listener and leaves the dialog open.
 * setMaxLength can limit the field after construction.
 */
package com.welrevel.znzi.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for one number: the hint says what, OK hands the typed text to the listener (which
 * decides when to dismiss), cancel closes.
 */
public class InputDialog extends BaseDialog {

    public interface OnOkListener {
        void onOk(String content);
    }

    private final EditText etInput;
    private OnOkListener onOkListener;

    public InputDialog(Context context, String hint) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        etInput = new EditText(context);
        etInput.setHint(hint);
        // Digits and a decimal point only. Without the signed flag, a minus sign cannot be typed.
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        root.addView(etInput);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(context, "取消", Color.parseColor("#999999"));
        // Closes without calling the listener.
        cancel.setOnClickListener(v -> dismiss());
        TextView ok = button(context, "确定", Color.parseColor("#1CBF72"));
        ok.setOnClickListener(v -> {
            // The text may be empty or just ".", so the listener has to parse and check it itself.
            // Nothing happens when no listener is set.
            if (onOkListener != null) onOkListener.onOk(etInput.getText().toString().trim());
        });
        // Equal weights split the row in half between the two labels.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, (int) (44 * density), 1f));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, (int) (44 * density), 1f));
        root.addView(buttons);
        setContentView(root, new LinearLayout.LayoutParams((int) (280 * density), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Plain centred text used as a button; the caller sets its click action.
     */
    private static TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(color);
        return tv;
    }

    /** Most characters that can be typed. */
    public void setMaxLength(int maxLength) {
        // Replaces any filters already on the field, so only the last call's limit applies.
        etInput.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
    }

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }
}
