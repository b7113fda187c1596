/*
 * Base bottom-sheet dialog for the pickers. Subclasses supply the content view, the title and the
 * confirm action. onCreate loads a shared layout, puts the subclass view into its container, and
 * wires the OK and cancel buttons. The protected style fields are shared wheel settings that
 * subclasses read when they build their wheels. The context must be an Activity, because every
 * constructor casts it.
 */
package com.welrevel.znzi.view.picker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welrevel.znzi.R;

import java.util.Objects;

public abstract class BasePicker extends BottomSheetDialog {
    /////////////////////////////////////////////////////////////////////////
    // Fields
    /////////////////////////////////////////////////////////////////////////

    protected Activity activity;
    /**
     * Raw generic type, so each subclass decides what result object it passes. When it is null, OK
     * only closes the dialog.
     */
    protected OnConfirmListener listener;
    //控件参数
    protected float lineSpaceMultiplier = 2.0F;//行距
    protected int textPadding = -1;//内边距
    protected int textSize = 16;//字体大小
    protected Typeface typeface = Typeface.DEFAULT;//字体
    protected int textColorNormal = 0XFFBBBBBB;//默认文字颜色
    protected int textColorFocus = 0XFF0288CE;//选中文字颜色
    protected int labelTextColor = 0XFF0288CE;//单位文字颜色
    protected int offset = 3;//偏移量
    protected boolean cycleDisable = true;//是否循环滚动
    protected boolean useWeight = true;//是否使用比重显示
    protected boolean textSizeAutoFit = true;//是否自适应文字大小
    protected WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();//隔离带样式

    /////////////////////////////////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////////////////////////////////

    public BasePicker(Context context) {
        super(context);
        // The cast throws ClassCastException for a context that is not an Activity.
        activity = (Activity) context;
    }

    public BasePicker(Context context, int themeResId) {
        super(context, themeResId);
        activity = (Activity) context;
    }

    protected BasePicker(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        activity = (Activity) context;
    }
    /////////////////////////////////////////////////////////////////////////
    // onCreate
    /////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_birthday_select);

        //宽高扩展
        Objects.requireNonNull(this.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //容器和视图
        LinearLayout ll_have_container = (LinearLayout) findViewById(R.id.ll_have_container);
        // makeView runs here, so the subclass's wheel fields exist only after the dialog is
        // created. The OK handler relies on them.
        ll_have_container.addView(makeView());
        //标题
        TextView title = (TextView) findViewById(R.id.birthday_title);
        title.setText(getTitle());
        //确定按钮
        findViewById(R.id.day_ok).setOnClickListener(v -> {
            // onOkClick is called only with a listener set, so subclasses can call listener
            // without a null check. The dialog closes either way.
            if (listener != null) {
                onOkClick();
            }
            dismiss();
        });
        //取消按钮
        findViewById(R.id.day_exit).setOnClickListener(v -> {
            if (this.isShowing()) {
                this.dismiss();
            }
        });
    }

    //设置确定按钮监听器
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    protected abstract View makeView();
    protected abstract String getTitle();
    protected abstract void onOkClick();

    /////////////////////////////////////////////////////////////////////////
    // Interface
    /////////////////////////////////////////////////////////////////////////

    public interface OnConfirmListener<D> {
        /**
         * Receives the subclass's chosen value; its type is set by the subclass, for example a
         * label string or a list of labels.
         */
        void onConfirm(D result);
    }

}
