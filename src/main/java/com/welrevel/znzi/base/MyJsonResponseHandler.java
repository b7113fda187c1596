/*
 * Base for JSON response handlers that does the same work as the Gson counterpart. The login
 * callback does nothing, the first network error shows an alert that ends the process, and later
 * errors go to onFailure with code 99. Unlike the Gson version, it does not check the context for
 * null before building the alert.
 */
package com.welrevel.znzi.base;

import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.widget.CommonAlertDialog;

public abstract class MyJsonResponseHandler extends JsonResponseHandler {
    @Override
    public void onGoLogin(int errCode, String errMsg) {
    }

    @Override
    public void netError() {
        if (GlobalApp.getInstance().isFirstRequest()) {
            // The flag is cleared first, so only one alert is ever shown and later failures take
            // the onFailure branch.
            GlobalApp.getInstance().setFirstRequest(false);
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(GlobalApp.getInstanceContext());
            commonAlertDialog.setTitle("温馨提示");
            commonAlertDialog.setContent("服务器或网络出现问题，请退出应用后重试");
            commonAlertDialog.setCancelHide();
            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    System.exit(0);
                }

                @Override
                public void CancelClick() {

                }
            });
            commonAlertDialog.show();
        } else {
            onFailure(99, "网络开小差啦");
        }
    }
}
