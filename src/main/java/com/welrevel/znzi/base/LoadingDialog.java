/*
 * Shows a loading message in an AlertDialog built with the loading_dialog style, with a close icon
 * that dismisses the dialog and then calls an optional stop listener. The constructor stores the
 * message, and onCreate inflates the layout, looks up the views and applies the message. Because
 * the text view is only found in onCreate, setText works only after the dialog has been created.
 */
package com.welrevel.znzi.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevel.znzi.R;

/**
 * 描 述：统一的Loading对话框
 */

public class LoadingDialog extends AlertDialog {
    private OnLoadingStop onLoadingStop;

    public void setOnLoadingStop(OnLoadingStop onLoadingStop) {
        this.onLoadingStop = onLoadingStop;
    }

    private String message;
    private TextView tips_loading_msg;
    private ImageView ivClose;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.loading_dialog);
        this.message = message;
        this.setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_tips_loading);
        tips_loading_msg = findViewById(R.id.tips_loading_msg);
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener sees a closed
                // dialog. A missing listener is simply skipped.
                dismiss();
                if(onLoadingStop !=null)
                    onLoadingStop.onStop();
            }
        });
        tips_loading_msg.setText(message);
        // This replaces the true set in the constructor once the view exists. After creation the
        // back key no longer cancels the dialog, so only the close icon or a dismiss call ends it.
        setCancelable(false);
    }

    public void setText(String message) {
        this.message = message;
        // tips_loading_msg stays null until onCreate runs, so calling this before show throws a
        // NullPointerException.
        tips_loading_msg.setText(message);
    }

    public void setText(int str_id) {
        setText(getContext().getResources().getString(str_id));
    }

    public interface OnLoadingStop {
        void onStop();
    }
}
