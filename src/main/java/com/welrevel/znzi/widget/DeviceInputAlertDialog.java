/*
 * Asks the user for the last part of a device ID behind a fixed prefix shown in a label. The back
 * key and outside touches cannot dismiss it. OK accepts input of at least three characters,
 * cancels the dialog and passes the prefix joined with the input to the listener; shorter input
 * shows a toast and leaves the dialog open. Cancel closes the dialog and calls CancelClick.
 */
package com.welrevel.znzi.widget;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;

public class DeviceInputAlertDialog extends BaseDialog {
    private MakeSureClickListener inputClickListener;
    private LinearLayout ll_dialog_title;
    private ImageView centerImg;
    private TextView txv_dialog_title,deviceidHead,ok, cancel,tvContentLong;

    /**
     * Holds the part the user types; deviceidHead holds the prefix set by setDeviceidHead.
     */
    private EditText deviceidEnd;

    public DeviceInputAlertDialog(Context context) {
        super(context);
        Window window = this.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.widget_dialog_common_input);
        this.setCanceledOnTouchOutside(false);//点击外围不消失
        this.setCancelable(false);//按返回键不消失

        ll_dialog_title = findViewById(R.id.ll_dialog_title);
        txv_dialog_title = findViewById(R.id.txv_dialog_title);
        ok = findViewById(R.id.ok);
        cancel = findViewById(R.id.cancel);
        centerImg = findViewById(R.id.centerImg);
        deviceidEnd = findViewById(R.id.deviceid_end);
        deviceidHead = findViewById(R.id.deviceid_head);
        // Checks the typed text before closing: for example "ab" shows the hint toast, while "abc"
        // passes.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断不能空字符串
                if (StringUtils.isEmpty(deviceidEnd.getText().toString()) || deviceidEnd.getText().toString().length() < 3) {
                    // The toast uses the application context from GlobalApp, not the dialog
                    // context.
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.please_input_devices_last_three_number_hint);
                } else {
                    cancel();
                    if (inputClickListener != null) {
                        // The ID sent is the prefix followed by the input, for example "AB12" and
                        // "345" give "AB12345".
                        inputClickListener.SureClick(deviceidHead.getText().toString()+deviceidEnd.getText().toString());
                    }
                }
            }
        });

        // No check is made here; the dialog closes and then notifies the listener if one is set.
        cancel.setOnClickListener(view -> {
            cancel();
            if (inputClickListener != null) {
                inputClickListener.CancelClick();
            }
        });
    }


    public void setMakeSureClickListener(MakeSureClickListener inputClickListener) {
        this.inputClickListener = inputClickListener;
    }


    public void setTitle(String title) {
        txv_dialog_title.setText(Html.fromHtml(title));
    }

    /**
     * The prefix is shown as plain text and cannot be edited in this dialog.
     */
    public void setDeviceidHead(String content) {
        this.deviceidHead.setText(content);
    }


    public void setCancel(String cancel) {
        this.cancel.setText(cancel);
    }

    public void setOk(String ok) {
        this.ok.setText(ok);
    }


    public void setTitleHide() {
        ll_dialog_title.setVisibility(View.GONE);

    }

    /**
     * The centre image is hidden together with the cancel button.
     */
    public void setCancelHide() {
        this.cancel.setVisibility(View.GONE);
        this.centerImg.setVisibility(View.GONE);
    }



    /**
     * SureClick receives the whole ID and runs only after the length check passes.
     */
    public interface MakeSureClickListener {
        void CancelClick();

        void SureClick(String deviceId);
    }
}
