/*
 * Provides a reusable alert with a title, short and long content, and OK and cancel buttons. The
 * back key and outside touches cannot dismiss it. Callers change the text, colours and visibility
 * through setters after construction and can register one listener. Either button first cancels
 * the dialog and then, if a listener is set, calls the matching callback. setType moves the window
 * to an overlay type so it can appear over other apps.
 */
package com.welrevel.znzi.widget;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;

public class CommonAlertDialog extends BaseDialog {
    /**
     * Optional; with no listener the buttons only close the dialog.
     */
    private MakeSureClickListener inputClickListener;
    private LinearLayout ll_dialog_title;
    private ImageView centerImg;
    private TextView txv_dialog_title, ok, cancel, txv_content, tvContentLong;

    /**
     * Views are looked up right after setContentView, so every setter can be called as soon as the
     * constructor returns.
     */
    public CommonAlertDialog(Context context) {
        super(context);
        Window window = this.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.widget_dialog_common);
        this.setCanceledOnTouchOutside(false);//点击外围不消失
        this.setCancelable(false);//按返回键不消失

        ll_dialog_title = findViewById(R.id.ll_dialog_title);
        txv_dialog_title = findViewById(R.id.txv_dialog_title);
        ok = findViewById(R.id.ok);
        cancel = findViewById(R.id.cancel);
        centerImg = findViewById(R.id.centerImg);
        txv_content = findViewById(R.id.txv_content);
        tvContentLong = findViewById(R.id.tv_content_long);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() runs before the callback, so the listener runs after the dialog has
                // been asked to close.
                cancel();
                if (inputClickListener != null) {
                    inputClickListener.SureClick();
                }
            }
        });

        // The cancel button follows the same order as OK but calls CancelClick.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                if (inputClickListener != null) {
                    inputClickListener.CancelClick();
                }
            }
        });
    }

    /**
     * Uses TYPE_APPLICATION_OVERLAY on API 26 and above and TYPE_SYSTEM_ALERT below it. Both need
     * the overlay permission and should be set before the dialog is shown.
     */
    public void setType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }

    public void setMakeSureClickListener(MakeSureClickListener inputClickListener) {
        this.inputClickListener = inputClickListener;
    }


    /**
     * HTML in the title is rendered.
     */
    public void setTitle(String title) {
        txv_dialog_title.setText(Html.fromHtml(title));
    }

    public void setContent(String content) {

        // An empty String hides the short content row, and a non-empty one shows it.
        if (!StringUtils.isEmpty(content)) {
            txv_content.setVisibility(View.VISIBLE);
            txv_content.setText(content);
        } else {
            txv_content.setVisibility(View.GONE);
        }
    }

    /**
     * This overload, used for CharSequence values such as styled text, always shows the row; a
     * plain String argument picks the String overload.
     */
    public void setContent(CharSequence content) {
        txv_content.setVisibility(View.VISIBLE);
        txv_content.setText(content);
    }

    /**
     * Works like setContent for the separate long content view.
     */
    public void setLongContent(String content) {

        if (!StringUtils.isEmpty(content)) {
            tvContentLong.setVisibility(View.VISIBLE);
            tvContentLong.setText(content);
        } else {
            tvContentLong.setVisibility(View.GONE);
        }
    }

    public void setCancel(String cancel) {
        this.cancel.setText(cancel);
    }

    public void setOk(String ok) {
        this.ok.setText(ok);
    }

    public void setOkColor(int color) {
        this.ok.setTextColor(color);
    }

    public void setCancelColor(int color) {
        this.cancel.setTextColor(color);
    }

    public void setTitleHide() {
        ll_dialog_title.setVisibility(View.GONE);

    }

    /**
     * Hiding either button also hides the centre image.
     */
    public void setCancelHide() {
        this.cancel.setVisibility(View.GONE);
        this.centerImg.setVisibility(View.GONE);
    }

    public void setOkHide() {
        this.ok.setVisibility(View.GONE);
        this.centerImg.setVisibility(View.GONE);
    }

    public void setContentGravity(int gravity) {
        this.txv_content.setGravity(gravity);
    }

    /**
     * CancelClick and SureClick are called after the dialog is cancelled.
     */
    public interface MakeSureClickListener {
        void CancelClick();

        void SureClick();
    }
}
