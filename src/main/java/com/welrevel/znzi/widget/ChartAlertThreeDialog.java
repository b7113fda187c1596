/*
 * Modal dialog that loads a single fixed chart page into a WebView. setData stores the date, user,
 * device and time zone, and setWx then builds the page URL from those stored values and loads it.
 * The layout is inflated in the constructor, and back press and outside touches are disabled, so
 * only the close image dismisses the dialog.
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

public class ChartAlertThreeDialog extends BaseDialog {
    private MyWebView myWebView;
    private ImageView closeImg;
    private TextView txv_dialog_title;
    private String time;
    private String userId;
    private String deviceId;
    /**
     * Read directly by setWebViewData rather than passed through setWx like the other values.
     */
    private String timeZone;

    public ChartAlertThreeDialog(Context context) {
        super(context);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.widget_dialog_warnning_three_chart);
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
                ChartAlertThreeDialog.this.cancel();
            }
        });
    }

    public void setTitle(String titleStr) {
        txv_dialog_title.setText(titleStr);
    }

    /**
     * 功能描述: 将数据存储
     */
    public void setData(String txv_date, String userID, String device_id, String timeZone) {
        time = txv_date;
        this.userId = userID;
        deviceId = device_id;
        this.timeZone = timeZone;

    }

    /**
     * 功能描述: 用存储的数据加载网页
     */
    public void setWx() {
        setWebViewData(userId, deviceId, time);
    }

    /**
     * WebView联调
     *
     * @param userID
     * @param deviceID
     * @param time
     */
    private void setWebViewData(String userID, String deviceID, String time) {
        myWebView.setJavaScriptEnabled(true);
        myWebView.setBuiltInZoomControls(true);
        myWebView.setUseWideViewPort(true);
        myWebView.setDisplayZoomControls(false);
        myWebView.setLayoutAlgorithm();
        myWebView.setSupportZoom(true);
        myWebView.setWebContentsDebuggingEnabled(false);
        // Always loads heartRestBodyMove and appends userId, deviceId, date and timeZone in that
        // order; a value that setData never set is joined as the text null.
        myWebView.loadUrl(BaseUrl.heartRestBodyMove + "?userId=" + userID + "&deviceId=" + deviceID + "&date=" + time + "&timeZone=" + timeZone);
    }

    public interface MakeSureClickListener {
        void SureClick();

        void CancelClick();
    }
}
