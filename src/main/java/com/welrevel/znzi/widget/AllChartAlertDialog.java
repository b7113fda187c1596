/*
 * Shows a web page chart in a non-dismissable dialog that only its close icon shuts. setData
 * stores the query values and page type, and setWx then configures the web view and loads the
 * page. setData must therefore be called first.
 */
package com.welrevel.znzi.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.widget.webview.MyWebView;

public class AllChartAlertDialog extends Dialog {

    private MyWebView myWebView;
    private TextView txv_dialog_title;


    public AllChartAlertDialog(Context context) {
        super(context);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.widget_dialog_warnning_chart);
        setCanceledOnTouchOutside(false);
        setCancelable(false);//手机物理返回键 不能关闭弹窗

        myWebView = findViewById(R.id.chart);
        txv_dialog_title = findViewById(R.id.title);
        myWebView.setBackGround(R.color.COLOR_98E5E0);
        closeImg = findViewById(R.id.closeImg);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    private ImageView closeImg;

    public void setTitle(String title) {
        txv_dialog_title.setText(title);
    }

    private String time, userId, deviceId, type;

    public void setData(String _time, String _userId, String _deviceId, String _type) {
        time = _time;
        userId = _userId;
        deviceId = _deviceId;
        type = _type;
    }

    /**
     * Uses the values stored by setData; the page type is read from the field while the other
     * three are passed along.
     */
    public void setWx() {
        setWebViewData(userId, deviceId, time);
    }

    private void setWebViewData(String userId, String deviceId, String time) {
        myWebView.setJavaScriptEnabled(true);//可用JS 必须设置
        myWebView.setBuiltInZoomControls(true);
        myWebView.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        myWebView.setDisplayZoomControls(false);//是否显示缩放按钮
        myWebView.setLayoutAlgorithm();  //将屏幕适应页面大小
        myWebView.setSupportZoom(true);

        String bodyUrl = "";
        // type picks one of four BaseUrl pages for "0" to "3", and type.equals throws if setData
        // was never called. Any other type leaves bodyUrl empty, so only the query string is
        // loaded.
        if (type.equals("0")) {
            bodyUrl = BaseUrl.heartArray3JSP;
        } else if (type.equals("1")) {
            bodyUrl = BaseUrl.respArray1JSP;
        } else if ("2".equals(type)) {
            bodyUrl = BaseUrl.bodyArray1JSP;
        } else if ("3".equals(type)) {
            bodyUrl = BaseUrl.bodyArray2JSP;
        }

        // The values are joined without encoding: type "1" with userId "u", deviceId "d" and time
        // "t" loads respArray1JSP + "?userId=u&deviceId=d&date=t".
        myWebView.loadUrl(bodyUrl + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + time);
    }

    public interface MakeSureClickListener {
        void SureClick();

        void CancelClick();
    }
}
