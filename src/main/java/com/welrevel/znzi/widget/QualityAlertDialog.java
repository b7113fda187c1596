/*
 * Builds a fixed confirm dialog with a title row, a center image, a content text and two buttons.
 * All views are bound in the constructor, so callers can use the setters right after construction
 * to change text, colours and visibility. The dialog can't be cancelled by the back key or by
 * outside taps. Either button closes it and then calls the matching MakeSureClickListener method,
 * if one has been set.
 */
package com.welrevel.znzi.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevel.znzi.R;

public class QualityAlertDialog extends BaseDialog {

    /**
     * Optional. When it is null, both buttons just close the dialog.
     */
    private MakeSureClickListener inputClickListener;


    public interface MakeSureClickListener {
        void SureClick();

        void CancelClick();
    }

    public void setMakeSureClickListener(MakeSureClickListener inputClickListener) {
        this.inputClickListener = inputClickListener;
    }

    private Button ok;
    private Button cancel;
    private ImageView centerImg;

    private TextView txv_dialog_title;
    private LinearLayout ll_dialog_title;
    private TextView txv_content;


    /**
     * Binds every view up front, unlike dialogs that bind in onCreate, so the setters below work
     * before show().
     */
    public QualityAlertDialog(Context context) {
        super(context);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.widget_dialog_quality);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        ll_dialog_title = (LinearLayout) findViewById(R.id.ll_dialog_title);
        txv_dialog_title = (TextView) findViewById(R.id.txv_dialog_title);
        ok = (Button) findViewById(R.id.ok);
        cancel = (Button) findViewById(R.id.cancel);
        txv_content = (TextView) findViewById(R.id.txv_content);
        centerImg = (ImageView) findViewById(R.id.centerImg);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the callback runs, so a listener that opens
                // another dialog doesn't stack it on this one.
                cancel();
                if (inputClickListener != null) {
                    inputClickListener.SureClick();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (inputClickListener != null) {
                    inputClickListener.CancelClick();
                }
            }
        });
    }

    public void setTitle(String title) {
        txv_dialog_title.setText(title);
    }

    /**
     * textColor is a packed ARGB int, as TextView.setTextColor expects, not a resource id.
     */
    public void setTitle(String title, int textColor) {
        txv_dialog_title.setText(title);
        txv_dialog_title.setTextColor(textColor);
    }

    public void setCenterImg(Drawable drawable) {
        centerImg.setImageDrawable(drawable);
    }

    public void setContent(String mContent, int textColor) {
        txv_content.setText(mContent);
        txv_content.setTextColor(textColor);
    }

    public void setContent(String mContent) {
        txv_content.setText(mContent);
    }


    public void setCancel(String content) {
        cancel.setText(content);
    }

    public void setOk(String content) {
        ok.setText(content);
    }

    /**
     * Hides the whole title row, not just the title text.
     */
    public void setTitleHide() {
        ll_dialog_title.setVisibility(View.GONE);
    }

    public void setCancelHide() {
        cancel.setVisibility(View.GONE);
    }

    public void setOkHide() {
        ok.setVisibility(View.GONE);
    }

    /**
     * 设置布局重心
     */
    public void setContentGravity(int gravity) {
        // Takes android.view.Gravity flags and aligns the content text within its view.
        txv_content.setGravity(gravity);
    }

}
