/*
 * Runs a two-step gate before a pre-chosen doctor is accepted: a local check of the current time
 * against the doctor's hours, then a server check of the doctor for the report type. A local hit
 * shows a confirm dialog whose OK continues to the server check and whose cancel calls
 * selectOther. The server step brackets the request with showLoading and dismissLoading and calls
 * validPassed only on code 0.
 */
package com.welrevel.znzi.business.Interpret.New.help;

import android.app.Activity;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.CommonAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Checks whether a doctor chosen in advance can take an order of the given report type now.
 * Outside the doctor's service hours (empty hours mean 0900 to 2300), or within the last hour of
 * them, the user first confirms a hint or chooses another doctor; then the server decides.
 */
public class CheckDoctorPermissionHelp {

    /**
     * Replaced by a new dialog on each hint; only the latest one is referenced.
     */
    private CommonAlertDialog hintDialog;

    public void checkPermission(Activity activity, String reportType, String doctorId,
                                String startTime, String endTime, OnCheckDoctorPermissionListener listener) {
        // Each empty bound is replaced on its own, e.g. an empty startTime with endTime "1800"
        // checks the window "0900" to "1800".
        String start = StringUtils.isEmpty(startTime) ? "0900" : startTime;
        String end = StringUtils.isEmpty(endTime) ? "2300" : endTime;
        try {
            // The out-of-hours case is tested first, so the last-hour hint only shows when
            // isWithInServiceHours has returned true.
            if (!Utils.isWithInServiceHours(start, end)) {
                showHintDialog(activity, reportType, doctorId, activity.getString(R.string.service_time_hint_01), listener);
            } else if (Utils.isWithInOneHourBeforeEnd(start, end)) {
                showHintDialog(activity, reportType, doctorId, activity.getString(R.string.service_time_hint_02), listener);
            } else {
                checkDoctorValidity(activity, reportType, doctorId, listener);
            }
        } catch (Exception e) {
            // When either time check throws, the trace is printed and no listener method runs, so
            // the caller gets no callback.
            e.printStackTrace();
        }
    }

    private void showHintDialog(Activity activity, String reportType, String doctorId, String hint,
                                OnCheckDoctorPermissionListener listener) {
        hintDialog = new CommonAlertDialog(activity);
        hintDialog.setCancel(activity.getString(R.string.service_time_menu_cancel));
        hintDialog.setLongContent(hint);
        hintDialog.setOk(activity.getString(R.string.service_time_menu_ok));
        hintDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick() {
                // Confirming the hint still goes through the server check rather than passing the
                // doctor directly.
                checkDoctorValidity(activity, reportType, doctorId, listener);
            }

            @Override
            public void CancelClick() {
                listener.selectOther();
            }
        });
        hintDialog.show();
    }

    private void checkDoctorValidity(Activity activity, String reportType, String doctorId,
                                     OnCheckDoctorPermissionListener listener) {
        // Every outcome below calls dismissLoading first, pairing this showLoading.
        listener.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.doctorId, doctorId);
        map.put(Content.reportType, reportType);
        MyOkHttp.get().postJsonD(BaseUrl.examineDoctorUnscrambleState, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                listener.dismissLoading();
                try {
                    // getInt throws when code is missing or not numeric; the catch only prints it,
                    // so neither validPassed nor a toast follows.
                    if (response.getInt("code") == 0) {
                        listener.validPassed();
                    } else {
                        // Any other code shows the server's msg and makes no further listener
                        // call.
                        ToastUtils.showShort(GlobalApp.getContext(), response.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                listener.dismissLoading();
                ToastUtils.showShort(GlobalApp.getContext(), activity.getString(R.string.state_load_error) + ", " + errorMsg);
            }
        });
    }
}
