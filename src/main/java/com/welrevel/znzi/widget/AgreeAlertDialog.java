/*
 * Shows a consent dialog whose confirm button works only while its checkbox is ticked. Ticking and
 * unticking swap the button's background, text colour and clickability. The agreement link asks
 * the listener to show the agreement, confirm dismisses and then calls SureClick, and cancel just
 * dismisses without a callback. Title, content, confirm text and content gravity can be set after
 * construction.
 */
package com.welrevel.znzi.widget;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welrevel.znzi.R;

public class AgreeAlertDialog extends BaseDialog {

    private MakeSureClickListener inputClickListener;
    private TextView titleTv;
    private CheckBox checkBox;
    private Button ok;
    private TextView txv_content;
    private Button cancel;
    private TextView agreementTv;

    public AgreeAlertDialog(Context context) {
        super(context);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.widget_dialog_guanai_agree);
        setCanceledOnTouchOutside(false);
        setCancelable(false);//手机物理返回键 不能关闭弹窗

        titleTv = findViewById(R.id.titleTv);
        checkBox = findViewById(R.id.checkBox);
        ok = findViewById(R.id.ok);
        txv_content = findViewById(R.id.txv_content);
        agreementTv = findViewById(R.id.agreementTv);
        cancel = findViewById(R.id.cancel);

        agreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputClickListener != null) {
                    inputClickListener.showAgreement();
                }
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses even when no listener is set; SureClick follows only if one was
                // registered.
                cancel();
                if (inputClickListener != null) {
                    inputClickListener.SureClick();
                }
            }
        });
        // setOnClickListener marks a view clickable, so this call must come after it to make the
        // starting clickability match the checkbox; the change listener below fires only on later
        // changes.
        ok.setClickable(checkBox.isChecked());


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ok.setBackground(context.getResources().getDrawable(R.drawable.bg_gradient_blue_style_02));
                    ok.setClickable(true);
                    ok.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else {
                    ok.setBackground(context.getResources().getDrawable(R.drawable.bg_gradient_gray_style_02));
                    ok.setClickable(false);
                    ok.setTextColor(context.getResources().getColor(R.color.COLOR_333333));
                }
            }
        });
    }

    public void setMakeSureClickListener(MakeSureClickListener listener) {
        this.inputClickListener = listener;
    }

    /**
     * The title is parsed as HTML, while setContent shows its text as is.
     */
    public void setTitle(String title) {
        titleTv.setText(Html.fromHtml(title));
    }

    public void setContent(String content) {
        txv_content.setText(content);
    }

    public void setOk(String okText) {
        ok.setText(okText);
    }

    public void setOkHide() {
        ok.setVisibility(View.GONE);
    }

    public interface MakeSureClickListener {
        void SureClick();

        void showAgreement();
    }

    public void setContentGravity(int gravity) {
        txv_content.setGravity(gravity);
    }
}
