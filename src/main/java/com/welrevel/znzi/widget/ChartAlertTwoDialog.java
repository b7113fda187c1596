/*
 * Modal dialog that shows one chart page in a WebView, choosing the page by a type code passed as
 * the fourth setData argument. setData only stores values, and setWx then configures the WebView
 * and loads the page with user, device and date as query parameters. setWx must follow setData
 * because it dereferences the stored type. The layout is inflated in the constructor, and back
 * press and outside touches are disabled, so only the close image dismisses the dialog.
 */
package com.welrevel.znzi.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.widget.webview.MyWebView;

public class ChartAlertTwoDialog extends BaseDialog {
    private MyWebView myWebView;
    private ImageView closeImg;
    private TextView txv_dialog_title;
    private String time;
    private String userId;
    private String deviceId;
    /**
     * Type code 0 to 3 that setWebViewData maps to a page.
     */
    private String type;

    public ChartAlertTwoDialog(Context context) {
        super(context);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.widget_dialog_warnning_two_chart);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        myWebView = (MyWebView) findViewById(R.id.chart);
        txv_dialog_title = (TextView) findViewById(R.id.title);
        myWebView.setBackGround(R.color.COLOR_98E5E0);
        closeImg = (ImageView) findViewById(R.id.img_close);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so any cancel listener also fires.
                ChartAlertTwoDialog.this.cancel();
            }
        });
    }

    public void setTitle(String titleStr) {
        txv_dialog_title.setText(titleStr);
    }

    /**
     * Whatever its name, the fourth argument is stored as the type code that picks the page.
     */
    public void setData(String txv_date, String userID, String device_id, String bodyArray2) {
        time = txv_date;
        this.userId = userID;
        deviceId = device_id;
        type = bodyArray2;
    }

    public void setWx() {
        setWebViewData(userId, deviceId, time);
    }

    /**
     * WebView联调
     *
     * @param userID
     * @param deviceID
     * @param date
     */
    private void setWebViewData(String userID, String deviceID, String date) {
        myWebView.setJavaScriptEnabled(true);
        myWebView.setBuiltInZoomControls(true);
        myWebView.setUseWideViewPort(true);
        myWebView.setDisplayZoomControls(false);
        myWebView.setLayoutAlgorithm();
        myWebView.setSupportZoom(true);
        myWebView.setWebContentsDebuggingEnabled(false);
        String url = "";
        // Codes 0 to 3 each pick one BaseUrl page. Any other code leaves url empty, so only the
        // query string is loaded.
        if (type.equals("0")) {
            //对应心率3
            url = BaseUrl.heartArray3MoveJSP;
        } else if (type.equals("1")) {
            //对应呼吸1
            url = BaseUrl.respArray1MoveJSP;
        } else if ("2".equals(type)) {
            //对应体动1
            url = BaseUrl.bodyArray1JSP;
        } else if ("3".equals(type)) {
            //对应体动2
            url = BaseUrl.bodyArray2MoveJSP;
        }
        // The date parameter comes from the stored time field, the same value setWx passes in as
        // date.
        url += "?userId=" + userID + "&deviceId=" + deviceID + "&date=" + time;
        myWebView.loadUrl(url);
    }

    public interface MakeSureClickListener {
        void SureClick();

        void CancelClick();
    }
}
