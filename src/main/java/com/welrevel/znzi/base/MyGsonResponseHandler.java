/*
 * Base for Gson response handlers that leaves the login callback empty and handles network errors.
 * The first failure, while the app-wide first-request flag is still set, shows a one-time alert
 * whose confirm button ends the process. Every later failure is passed to onFailure with code 99.
 */
package com.welrevel.znzi.base;

import android.content.Context;

import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.widget.CommonAlertDialog;

public abstract class MyGsonResponseHandler<T> extends GsonResponseHandler<T> {
    @Override
    public void onGoLogin(int errCode, String errMsg) {
    }

    @Override
    public void netError() {
        if (GlobalApp.getInstance().isFirstRequest()) {
            Context context = GlobalApp.getInstanceContext();
            // The flag is not cleared when there is no context, so the next network error tries
            // the alert again.
            if (context == null) {
                return;
            }
            // The flag is cleared before the alert is built, so errors that arrive while it is
            // open go to onFailure instead of stacking more alerts.
            GlobalApp.getInstance().setFirstRequest(false);
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(context);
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
            // 99 is the fixed code every caller's onFailure receives for network errors after the
            // first.
            onFailure(99, "网络开小差啦");
        }
    }
}
