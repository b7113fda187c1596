/*
 * Full-screen dialog fragment that shows a web page in MyWebView. It closes on the close icon, or
 * when the page's JS callback sends the success string resource. setUrl also stores the URL in the
 * arguments, and loadUrl falls back to that argument when the field is empty. The back key steps
 * back through web history before the dialog's own back handling. ButterKnife binds the views in
 * onCreateView and releases them in onDestroyView. show forces the base class's shown flags by
 * reflection and adds the fragment with commitAllowingStateLoss.
 */
package com.welrevel.znzi.business.phy.Widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.widget.webview.MyWebView;

import java.lang.reflect.Field;

/**
 * 居家监控弹窗
 */
public class EpidemicReportDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    private static final String TAG = "EpidemicReportDialog";
    private static final String ARG_URL = "url";
    private View view;
    private Unbinder bind;


    @BindView(R.id.wv)
    MyWebView wv;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private String url;

    public String getUrl() {
        return url;
    }

    /**
     * Returns this for chaining. It creates the arguments Bundle if the instance has none, so the
     * URL is stored there as well as in the field.
     */
    public EpidemicReportDialog setUrl(String url) {
        this.url = url;
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putString(ARG_URL, url);
        return this;
    }

    public static EpidemicReportDialog newInstance(){
        Bundle args = new Bundle();
        EpidemicReportDialog epidemicReportDialog = new EpidemicReportDialog();
        epidemicReportDialog.setArguments(args);
        return epidemicReportDialog;
    }

    /**
     * 用来设置对话框的属性 包括大小，动画等
     */
    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog's window exists. It makes the window full-screen
        // with no decor padding and a transparent background, and is reapplied on every start.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();

            // 设置背景显示方式
            params.gravity = Gravity.CENTER;
            // 设置宽高
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            window.getDecorView().setPadding(0, 0, 0, 0);
            // 去掉默认的背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置动画
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.dialog_epidemic_report, container, false);
        view.setSaveEnabled(false);
        bind = ButterKnife.bind(this, view);
        Dialog dialog = getDialog();
        if(dialog != null) {
            // Touches outside do not close the dialog, and back presses go through onKey.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(this);
        }

        // initView must run before loadUrl so that JavaScript and the JS listener are set before
        // the page starts loading.
        initView();
        loadUrl();
        return view;
    }

    private void initView() {
        wv.setJavaScriptEnabled(true);
        /* 设置支持缩放 */
        wv.setBuiltInZoomControls(true);
        wv.setUseWideViewPort(true);
        //缩放比例 50
        wv.setInitialScale(50);
        wv.setDisplayZoomControls(false);
        wv.setSupportZoom(false);//不可缩放

        // Every non-empty message from the page is shown as a toast. Only an exact match with the
        // success string also dismisses the dialog.
        wv.setOnJSListener(s -> {
            if (!StringUtils.isEmpty(s)){
                ToastUtils.showShort(GlobalApp.getContext(), s);
                if (getString(R.string.shangbaochenggong).equals(s)){
                    dismiss();
                }
            }
        });
    }

    private void loadUrl() {
        // The field is used when it is set. The argument is read only when the field is empty, as
        // it is after the fragment is recreated.
        if (StringUtils.isEmpty(url) && getArguments() != null) {
            url = getArguments().getString(ARG_URL);
        }
        if (!StringUtils.isEmpty(url)){
            wv.loadUrl(url);
        } else {
            Log.e(TAG, "URL为空");
        }
    }

    @OnClick(R.id.iv_close)
    public void close(){
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and the close-icon listener. A second call would throw.
        bind.unbind();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Sets DialogFragment's private mDismissed to false and mShownByMe to true, as the
            // base show would. If a field is not found, the error is printed and the fragment is
            // still added.
            Class c = this.getClass().getSuperclass();
            if (c != null) {
                Field mDismissed = c.getDeclaredField("mDismissed");
                Field mShownByMe = c.getDeclaredField("mShownByMe");

                mDismissed.setAccessible(true);
                mShownByMe.setAccessible(true);
                mDismissed.setBoolean(this, false);
                mShownByMe.setBoolean(this, true);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Lets show succeed even after the host's state has been saved. In that case the
        // transaction is not part of the saved state.
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // While the page has history, both the down and up back events are consumed, but
        // navigation happens only on up, so one press goes back one page. With no history, false
        // lets the dialog's default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                wv.goBack();
            }
            return true;
        }
        return false;
    }
}
