/*
 * Builds a white 280 dp card in code, holding centred message text and a green confirm label.
 * Tapping the label dismisses the dialog first and then calls the listener, if one is set. The
 * text of both the message and the label can be changed after construction.
 */
package com.welrevel.znzi.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a single confirm button.
 */
public class HintDialog extends BaseDialog {

    public interface MakeSureClickListener {
        void SureClick();
    }

    private final TextView tvContent;
    private final TextView tvOk;
    private MakeSureClickListener listener;

    public HintDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Bottom padding is halved because the confirm label adds its own padding below.
        root.setPadding(pad, pad, pad, pad / 2);
        tvContent = new TextView(context);
        tvContent.setTextColor(Color.parseColor("#333333"));
        tvContent.setGravity(Gravity.CENTER);
        root.addView(tvContent);
        tvOk = new TextView(context);
        tvOk.setText("确定");
        tvOk.setGravity(Gravity.CENTER);
        tvOk.setTextColor(Color.parseColor("#1CBF72"));
        tvOk.setPadding(0, pad, 0, pad / 2);
        tvOk.setOnClickListener(v -> {
            // Dismissed before the callback, so the listener runs with this dialog already closed.
            dismiss();
            if (listener != null) listener.SureClick();
        });
        root.addView(tvOk);
        // Fixed at 280 dp wide; the height follows the message.
        setContentView(root, new LinearLayout.LayoutParams((int) (280 * density), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setOk(String ok) {
        tvOk.setText(ok);
    }

    public void setMakeSureClickListener(MakeSureClickListener listener) {
        this.listener = listener;
    }
}
