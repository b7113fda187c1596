/*
 * Builds its whole view in code: a vertical layout with a title, a number-only text field and a
 * confirm button. The confirm button parses the field and range-checks it. A failed check shows a
 * toast and leaves the dialog open. A passing check sends the number as text to the callback set
 * by setCallBaclValue and closes the dialog.
 */
package com.welrevel.znzi.business.Home.RunningMan.Widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Asks for the highest heart rate of the run (30 to 250) and hands it to the callback.
 */
public class RunningHeartDialog extends Dialog {
    private CallBaclValue callBaclValue;
    private final EditText etHeart;

    public interface CallBaclValue {
        void callbackValue(String value);
    }

    public RunningHeartDialog(Context context) {
        super(context);
        // 16dp in pixels, truncated: density 2.75 gives 44.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("请输入运动时的最高心率(次/分)");
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        etHeart = new EditText(context);
        // The number input class brings up a digit keyboard, but the parse below still handles
        // text it can't read.
        etHeart.setInputType(InputType.TYPE_CLASS_NUMBER);
        etHeart.setHint("最高心率");
        root.addView(etHeart);
        Button btnSure = new Button(context);
        btnSure.setText("确定");
        btnSure.setOnClickListener(v -> {
            String value = etHeart.getText().toString().trim();
            int heart;
            try {
                // Empty input counts as 0, and so does text too long for an int, such as
                // "99999999999", which throws here; either way 0 then fails the range check.
                heart = TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                heart = 0;
            }
            // Bounds are inclusive: 30 and 250 pass, while 29 and 251 show the toast and leave the
            // dialog open for another try.
            if (heart < 30 || heart > 250) {
                Toast.makeText(getContext(), "请输入30~250之间的心率", Toast.LENGTH_SHORT).show();
                return;
            }
            if (callBaclValue != null) {
                // The parsed int is sent, not the raw text, so "0120" arrives as "120".
                callBaclValue.callbackValue(String.valueOf(heart));
            }
            // Closes even when no callback was set.
            dismiss();
        });
        root.addView(btnSure);
        setContentView(root);
    }

    public void setCallBaclValue(CallBaclValue callBaclValue) {
        this.callBaclValue = callBaclValue;
    }
}
