/*
 * Shows a modal confirm/cancel prompt configured by chained with* calls that only store texts and
 * listeners in fields. The fields reach the views in initView, which runs from onCreate the first
 * time the dialog is shown. So every with* call must come before withShown, or its value never
 * appears. Each button dismisses the dialog and then calls its listener, but only when that
 * listener was set.
 */
package com.welrevel.znzi.business.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrevel.znzi.R;

public class ConfrimTipDialog extends Dialog {

    private TextView btnConfirm, btnCancel, tvTitle, tvMessage;
    /**
     * Empty defaults let initView call setText unconditionally when a with* call was skipped.
     */
    private String title = "", message = "", confirmStr = "", cancleStr = "";


    private OnConfirmClickListener onConfirmClickListener;

    private OnCancelClickListener onCancelClickListener;


    public ConfrimTipDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_confrim);
        // Neither an outside touch nor the back key closes the dialog, so a button whose listener
        // was never set leaves it open with no way out through that button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel = findViewById(R.id.btn_cancel);
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        tvTitle.setText(title);
        tvMessage.setText(message);
        btnConfirm.setText(confirmStr);
        btnCancel.setText(cancleStr);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a click neither dismisses the dialog nor reports anything.
                if (onConfirmClickListener != null) {
                    ConfrimTipDialog.this.dismiss();
                    onConfirmClickListener.onConfrim();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClickListener != null) {
                    ConfrimTipDialog.this.dismiss();
                    onCancelClickListener.onCancle();
                }
            }
        });
    }


    /**
     * Stores the confirm label and listener for initView; calling this after the first show
     * changes the listener but not the label.
     */
    public ConfrimTipDialog withOnConfirmClickListener(String cstr, OnConfirmClickListener onConfirmClickListener) {
        this.confirmStr = cstr;
        this.onConfirmClickListener = onConfirmClickListener;
        return this;
    }

    public ConfrimTipDialog withOnCancelClickListener(String cstr, OnCancelClickListener onCancelClickListener) {
        this.cancleStr = cstr;
        this.onCancelClickListener = onCancelClickListener;
        return this;
    }

    public ConfrimTipDialog withTitle(String title) {
        this.title = title;
        return this;
    }


    public ConfrimTipDialog withMessage(String message) {
        this.message = message;
        return this;
    }


    /**
     * The first show runs onCreate, which applies the stored title, message and labels; later
     * with* calls won't update them.
     */
    public ConfrimTipDialog withShown() {
        this.show();
        return this;
    }


    //===========================    监听   ======================================
    public interface OnConfirmClickListener {
        void onConfrim();
    }

    public interface OnCancelClickListener {
        void onCancle();
    }

}
