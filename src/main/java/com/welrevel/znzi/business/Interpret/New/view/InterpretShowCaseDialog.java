/*
 * A cancellable dialog that shows a web page in MyWebView, with a close image that dismisses it.
 * Callers construct it and then call setWebViewData, which sets up the web view and loads the
 * page. Only the two-argument constructor stores a Lifecycle.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import com.welrevel.znzi.R;
import com.welrevel.znzi.widget.BaseDialog;
import com.welrevel.znzi.widget.webview.MyWebView;

public class InterpretShowCaseDialog extends BaseDialog {

    private MyWebView myWebView;
    private ImageView closeImg;
    /**
     * Stays null when the one-argument constructor is used.
     */
    private Lifecycle lifecycle;

    public InterpretShowCaseDialog(Context context, Lifecycle lifecycle) {
        super(context);
        init(context);
        this.lifecycle = lifecycle;
    }

    public InterpretShowCaseDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        if (getWindow() != null) {
            // The window can be null, hence the check; ADJUST_PAN moves the content up instead of
            // resizing it when the keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // Must come before the findViewById calls, which search this layout.
        setContentView(R.layout.widget_dialog_interpret_case);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        myWebView = findViewById(R.id.wv_case);
        myWebView.setBackGround(R.color.COLOR_FFFFFF);
        closeImg = findViewById(R.id.img_close);
        closeImg.setOnClickListener(view -> dismiss());

    }

    /**
     * Web contents debugging is turned on only when the app is built debuggable.
     */
    public void setWebViewData(String url) {
        myWebView.setInitialScale(50);// 初始缩放为50%
        myWebView.setJavaScriptEnabled(true);// 设置WebView是否支持使用JavaScript
        myWebView.setBuiltInZoomControls(true);// 启用内置缩放控件
        myWebView.setUseWideViewPort(true);// 使用宽视口，使html界面自适应屏幕
        myWebView.setDisplayZoomControls(false);// 不显示缩放按钮
        myWebView.setLayoutAlgorithm();
        // 禁止缩放
        myWebView.setSupportZoom(false);
        // 启用调试模式
        myWebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // The parameter is joined with '&', so url must already carry a query; for example,
        // page?id=7 becomes page?id=7&balance=0.
        myWebView.loadUrl(url + "&balance=0");
    }
}
