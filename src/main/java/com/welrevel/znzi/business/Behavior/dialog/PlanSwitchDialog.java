/*
 * Bottom sheet offering two actions: cancel, or exit the current plan. The layout and click
 * handlers are set up in onCreate. Both buttons dismiss the sheet, and the exit button then
 * notifies the optional listener. Set the listener before the user can tap exit, or the tap only
 * closes the sheet.
 */
package com.welrevel.znzi.business.Behavior.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welrevel.znzi.R;

/**
 * describe:计划切换Dialog
 */
public class PlanSwitchDialog extends BottomSheetDialog {
    private TextView tvCancel,tvExit;
    public PlanSwitchDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content and handlers are set before super.onCreate, so the views exist when the base
        // class sets up the sheet.
        setContentView(R.layout.dialog_plan_switch);
        tvCancel=findViewById(R.id.tv_dialog_cancel);
        tvExit=findViewById(R.id.tvPlanExit);
        tvCancel.setOnClickListener(view->dismiss());
        tvExit.setOnClickListener(view->{
            dismiss();
            if (onChooseItemListener!=null)onChooseItemListener.onExitPlan();
        });
        super.onCreate(savedInstanceState);
    }

    private OnChooseItemListener onChooseItemListener;
    public interface OnChooseItemListener{
        void onExitPlan();
    }

    public void setOnChooseItemListener(OnChooseItemListener onChooseItemListener) {
        this.onChooseItemListener = onChooseItemListener;
    }
}
