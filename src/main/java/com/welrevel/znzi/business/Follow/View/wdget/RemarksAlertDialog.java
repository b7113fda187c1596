/*
 * Shows a modal dialog with a title, an editable remarks field and OK and Cancel buttons, and
 * passes the result to a listener. initView, run from the constructor, loads the layout, looks up
 * the views and wires both buttons. Each button hides the keyboard, closes the dialog and then
 * calls the listener; OK also passes the field's current text. The setters change texts or hide
 * the title row, and the listener must be set before either button is pressed.
 */
package com.welrevel.znzi.business.Follow.View.wdget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.BaseDialog;

public class RemarksAlertDialog extends BaseDialog {

    private LinearLayout ll_dialog_title;
    private TextView txv_dialog_title;
    private TextView ok;
    private TextView cancel;
    private EditText edt_content;

    private MakeSureClickListener inputClickListener;


    public RemarksAlertDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(R.layout.widget_dialog_remarks);
        // Touching outside and the back key both leave the dialog open, so it closes only through
        // OK or Cancel.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // With ADJUST_NOTHING the window is neither resized nor panned when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        ll_dialog_title = findViewById(R.id.ll_dialog_title);
        txv_dialog_title = findViewById(R.id.txv_dialog_title);
        ok = findViewById(R.id.ok);
        cancel = findViewById(R.id.cancel);
        edt_content = findViewById(R.id.edt_content);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideDialogSoftInput(edt_content);
                cancel();
                // The text is read after cancel(); the EditText still holds it, so an empty field
                // yields an empty string.
                inputClickListener.SureClick(edt_content.getText().toString());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideDialogSoftInput(edt_content);
                cancel();
                inputClickListener.CancelClick();
            }
        });

    }

    public void setMakeSureClickListener(MakeSureClickListener inputClickListener) {
        this.inputClickListener = inputClickListener;
    }

    public void setTitle(String Title) {
        txv_dialog_title.setText(Title);
    }

    /**
     * Prefills the editable field; the user may change it, and OK reports whatever it holds at
     * that moment.
     */
    public void setContent(String Content) {
        edt_content.setText(Content);
    }

    public void setCancel(String cancel) {
        this.cancel.setText(cancel);
    }

    public void setOk(String ok) {
        this.ok.setText(ok);
    }

    /**
     * GONE hides the whole title row, so it also takes no space in the layout.
     */
    public void setTitleHide(){
        ll_dialog_title.setVisibility(View.GONE);
    }

    public interface MakeSureClickListener {
        // 确定按键监听
        void SureClick(String remarks);

        // 取消按键监听
        void CancelClick();
    }
}
