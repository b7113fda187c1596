/*
 * A loading dialog is built in code as a spinner above a text line, and neither the back key nor
 * an outside tap closes it. Callers get one through the static factory, because the constructor is
 * private. show() starts a one-shot CountDownTimer; if the dialog is still showing when the timer
 * fires, it dismisses itself and then calls the listener. dismiss() cancels the timer first, so
 * closing the dialog by hand stops the timeout callback.
 */
package com.welrevel.znzi.base;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带超时的加载框：显示后开始倒计时，到时仍在显示则关闭并回调 OnTimeOutListener。
 */
public class TimeOutProgressDialog extends Dialog {

    public interface OnTimeOutListener {
        void onTimeOut(TimeOutProgressDialog dialog);
    }

    private final long millisInFuture;
    private final OnTimeOutListener listener;
    private CountDownTimer timer;

    private TimeOutProgressDialog(Context context, String text, long millisInFuture, OnTimeOutListener listener) {
        super(context);
        this.millisInFuture = millisInFuture;
        this.listener = listener;
        // With both of these off, only dismiss() or the timeout closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels; at density 2.0 this gives 48 px on every side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        setContentView(layout);
    }

    public static TimeOutProgressDialog createProgressDialog(Context context, String text, long millisInFuture, OnTimeOutListener listener) {
        return new TimeOutProgressDialog(context, text, millisInFuture, listener);
    }

    @Override
    public void show() {
        super.show();
        // Cancels the timer from an earlier show(), so showing the dialog twice never leaves two
        // timers running.
        cancelTimer();
        // The tick interval equals the whole duration, so onTick does no useful work and only
        // onFinish matters.
        timer = new CountDownTimer(millisInFuture, millisInFuture) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // hide() makes the dialog stop showing without going through dismiss(), so the
                // timer can still fire. This check keeps a hidden dialog from reporting a timeout.
                if (isShowing()) {
                    // Dismissing before the callback means the listener sees a closed dialog with
                    // its timer already cleared.
                    dismiss();
                    if (listener != null) {
                        listener.onTimeOut(TimeOutProgressDialog.this);
                    }
                }
            }
        };
        timer.start();
    }

    @Override
    public void dismiss() {
        cancelTimer();
        super.dismiss();
    }

    /**
     * Setting the field to null after cancel makes repeated calls harmless no-ops.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
