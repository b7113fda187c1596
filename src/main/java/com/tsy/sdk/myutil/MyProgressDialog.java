/*
 * Builds the whole view in code: a vertical panel holding a spinner and a message line, sized from
 * the screen density. The panel is the content of a dialog whose window background is made
 * transparent, so only the rounded panel shows. setTvMsg can change the message after
 * construction, and it hides the line when the text is empty.
 */
package com.tsy.sdk.myutil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner above a message, on a dark rounded panel.
 */
public class MyProgressDialog extends Dialog {

    private final TextView tvMsg;

    public MyProgressDialog(Context context, String msg, boolean cancelable) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels; for example, density 2 gives 32 px above and below and 64 px at the
        // sides.
        int pad = (int) (16 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable background = new GradientDrawable();
        // ARGB value: black with alpha 0xCC, so the screen behind shows through slightly.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        panel.setBackground(background);

        panel.addView(new ProgressBar(context));
        tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.WHITE);
        tvMsg.setPadding(0, pad / 2, 0, 0);
        panel.addView(tvMsg);
        // This must come after tvMsg is assigned, because setTvMsg uses that field.
        setTvMsg(msg);

        setContentView(panel);
        if (getWindow() != null) {
            // Clears the default window frame so the rounded corners show; the null check covers a
            // dialog without a window.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCancelable(cancelable);
        // One flag controls both the back key and a touch outside the panel.
        setCanceledOnTouchOutside(cancelable);
    }

    public void setTvMsg(String msg) {
        tvMsg.setText(msg);
        tvMsg.setVisibility(StringUtils.isEmpty(msg) ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
