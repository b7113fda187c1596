/*
 * Shows a dialog that cannot be cancelled and asks the user to type the code shown in a picture.
 * The constructor inflates the layout, wires the buttons and requests an image at once. Each
 * request makes a new random value, which is sent as the query parameter and also kept in random.
 * The returned bytes are stored in imageByte and passed to mHandler, which draws them into codeImg
 * and brings up the keyboard. On confirm, the listener gets the typed text together with the
 * current random, so the two can be checked as a pair.
 */
package com.welrevel.znzi.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;

public class PicCodeAlertDialog extends BaseDialog {

    /**
     * Created without an explicit Looper, so it is bound to the thread that builds the dialog. The
     * image callback posts message 1 here, so the Glide load and the focus change run on that
     * thread and not on the callback's thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Glide.with(context).load(imageByte).into(codeImg);
                    showInputTips(codeEt);
                    break;
            }
            return false;
        }
    });
    private TextView txv_dialog_title;
    private TextView ok, cancel;
    private ImageView centerImg;
    private MakeSureClickListener inputClickListener;
    private LinearLayout ll_dialog_title;
    private ImageView codeImg;
    private EditText codeEt;
    /**
     * Token of the most recently requested image. Every getPic call replaces it, so after a tap on
     * codeImg, SureClick sends the value that matches the new request.
     */
    String random;
    byte[] imageByte;

    public PicCodeAlertDialog(Context context) {
        super(context);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.widget_dialog_common_pic_code);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        ll_dialog_title = (LinearLayout) findViewById(R.id.ll_dialog_title);
        txv_dialog_title = (TextView) findViewById(R.id.txv_dialog_title);
        codeImg = (ImageView) findViewById(R.id.codeImg);
        codeEt = (EditText) findViewById(R.id.codeEt);
        ok = (TextView) findViewById(R.id.ok);
        cancel = (TextView) findViewById(R.id.cancel);
        centerImg = (ImageView) findViewById(R.id.centerImg);
        ok.setOnClickListener(v -> {
            // With no listener, any press closes the dialog. With a listener, it closes only when
            // text was entered; otherwise it stays open and shows the toast below.
            if (inputClickListener == null || !StringUtils.isEmpty(codeEt.getText().toString())) {
                cancel();
            }
            if (inputClickListener != null) {
                if (!StringUtils.isEmpty(codeEt.getText().toString())) {
                    inputClickListener.SureClick(codeEt.getText().toString(), random);
                } else {
                    ToastUtils.showLong(context, "请输入正确答案");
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
        codeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the picture fetches a fresh image under a fresh random value.
                getPic();
            }
        });
        getPic();
    }

    private void getPic() {
        // A long plus a double in [0,1) gives a double, so 1520 plus 0.37 becomes "1520.37". The
        // fractional part keeps values different even when thread CPU time has not advanced
        // between calls.
        random = String.valueOf(SystemClock.currentThreadTimeMillis() + Math.random());
        Log.i("getImageSource", BaseUrl.PIC_CODE + "?random=" + random);
        MyOkHttp.get(null).getImageSource(BaseUrl.PIC_CODE + "?random=" + random, bytes -> {
            Message message = new Message();
            message.what = 1;
            // Stored before the message is sent, so the handler finds these bytes when it runs.
            imageByte = bytes;
            mHandler.sendMessage(message);
        });
    }

    public void setMakeSureClickListener(MakeSureClickListener inputClickListener) {
        this.inputClickListener = inputClickListener;
    }

    public void setTitle(String title) {
        // The title is parsed as HTML, so tags in it become styling and are not shown literally.
        txv_dialog_title.setText(Html.fromHtml(title));
    }

    public void setCancel(String title) {
        cancel.setText(title);
    }

    public void setOk(String title) {
        ok.setText(title);
    }

    public void setTitleHide() {
        ll_dialog_title.setVisibility(View.GONE);
    }

    public void setCancelHide() {
        cancel.setVisibility(View.GONE);
        // centerImg is hidden together with either button.
        centerImg.setVisibility(View.GONE);
    }

    public void setOkHide() {
        ok.setVisibility(View.GONE);
        centerImg.setVisibility(View.GONE);
    }

    public interface MakeSureClickListener {
        /**
         * code is the non-empty typed text, and random is the token of the image it was entered
         * against.
         */
        void SureClick(String code, String random);

        void CancelClick();
    }


    /**
     * 弹动键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Unlike showInputTips, this changes the soft-input mode of the given activity's window,
        // so the keyboard is kept visible for that window and not only for this dialog.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    /**
     * 弹动键盘
     */
    private void showInputTips(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard with no extra show options.
        inputManager.showSoftInput(editText, 0);

    }
}
