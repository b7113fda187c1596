/*
 * A dialog that lets the user pick upper and lower blood pressure values on two whole-number
 * rulers, checks that they are ordered, and posts them with the user id and today's date to
 * BaseUrl.addBloodDetails. The constructor sets the layout, then init looks up the views and the
 * user id, sets the texts and sets up the rulers at 120 and 60, and setListener wires the close
 * and submit buttons. Ruler callbacks write highPressure and lowerPressure, which
 * requestSaveRecord reads. The dialog closes itself only on success; on failure it stays open and
 * the listener is told.
 */
package com.welrevel.znzi.business.Behavior.view.bloodpressurecontrolplan;

import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ktx.DateHandleHelp;
import com.welrevel.znzi.utils.ktx.ResourceCompat;
import com.welrevel.znzi.widget.BaseDialog;

import fy.library.views.linearrulerview.IFloatDataChater;
import fy.library.views.linearrulerview.LinearRulerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InputBloodPressureRecordDialog extends BaseDialog {
    private ImageView ivClose;
    private TextView tvTitle, tvDesc, tvSubTitle;
    private Button btnInput;
    private TextView tvHighValue;
    private LinearRulerView lrvHighPressure;
    private TextView tvLowerValue;
    private LinearRulerView lrvLowerPressure;
    private final BaseActivity activity;

    /**
     * Written only by the ruler callbacks, as whole numbers, and read when saving.
     */
    private int highPressure, lowerPressure;
    private String userId;
    private OnResultListener listener;
    /**
     * Sent unchanged as the "isPlan" request parameter.
     */
    private final String isPlan;

    public OnResultListener getListener() {
        return listener;
    }

    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }

    public InputBloodPressureRecordDialog(BaseActivity activity, String isPlan, OnResultListener listener) {
        super(activity);
        this.activity = activity;
        this.isPlan = isPlan;
        this.listener = listener;
        // With pan mode, the window shifts rather than resizes when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The layout must be set before init, because findViewById looks up views in it.
        setContentView(R.layout.widget_dialog_plan_blood_pressure_new);
        init();
        setListener();
    }


    private void init() {
        ivClose = findViewById(R.id.ivClose);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        tvSubTitle = findViewById(R.id.tvSubTitle);

        btnInput = findViewById(R.id.btnInput);

        tvHighValue = findViewById(R.id.tvHighValue);
        lrvHighPressure = findViewById(R.id.lrvHighPressure);

        tvLowerValue = findViewById(R.id.tvLowerValue);
        lrvLowerPressure = findViewById(R.id.lrvLowerPressure);

        // Read once, at construction. If it is empty, submit shows a hint and sends nothing.
        userId = GlobalApp.getInstance().getUserid();

        initView();
        initBloodPressureData();
    }


    private void initView() {
        tvTitle.setText(ResourceCompat.INSTANCE.getString(R.string.input_blood_pressure_dialog_title));
        tvDesc.setText(ResourceCompat.INSTANCE.getString(R.string.input_blood_pressure_dialog_content));
        tvSubTitle.setText(ResourceCompat.INSTANCE.getString(R.string.input_blood_pressure_dialog_desc));
    }

    private void initBloodPressureData() {
        lrvHighPressure.setData(new IFloatDataChater() {
            @Override
            public List<Float> providerFloatData() {
                return getBloodPressureData();
            }

            @Override
            public void onValueChange(float current) {
                // The cast truncates toward zero. The list holds whole numbers only, so for
                // example 120.0 becomes 120.
                int value = (int) current;
                tvHighValue.setText(String.format("%d", value));
                highPressure = value;
            }

            @Override
            public int providerDataDistance() {
                return 10;
            }

            @Override
            public boolean providerDataIsHeight(float val) {
                // True for multiples of 10, for example 120 gives true and 125 gives false.
                return val % 10.0f == 0.0f;
            }
        });

        lrvLowerPressure.setData(new IFloatDataChater() {
            @Override
            public List<Float> providerFloatData() {
                return getBloodPressureData();
            }

            @Override
            public void onValueChange(float current) {
                final int value = (int) current;
                tvLowerValue.setText(String.format("%d", value));
                lowerPressure = value;
            }

            @Override
            public int providerDataDistance() {
                return 10;
            }

            @Override
            public boolean providerDataIsHeight(float val) {
                return val % 10.0f == 0.0f;
            }
        });

        // Starting positions; both lie inside the 0–250 list.
        lrvHighPressure.setCurrentValue(120);
        lrvLowerPressure.setCurrentValue(60);
    }

    private void setListener() {
        // Closing does not call the listener.
        ivClose.setOnClickListener(view -> this.cancel());

        btnInput.setOnClickListener(view -> requestSaveRecord());
    }

    private void requestSaveRecord() {
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_user_info_hint);
            return;
        }

        // Equal values are rejected with one hint, and upper below lower with another. For example
        // 80/80 hits this check, 70/90 the next one, and 120/80 passes both.
        if (lowerPressure == highPressure) {
            ToastUtils.showShort(GlobalApp.getContext(), ResourceCompat.INSTANCE.getString(R.string.exception_hint_set_pressure_2));
            return;
        }

        if (highPressure < lowerPressure) {
            ToastUtils.showShort(GlobalApp.getContext(), ResourceCompat.INSTANCE.getString(R.string.exception_hint_set_pressure_1));
            return;
        }

        // The loading indicator is hidden again in both response callbacks.
        if (activity != null) {
            activity.showLoding();
        }

        // The strings are built once, so the listener receives exactly the values that were sent.
        final String highPressureValue = highPressure + "";
        final String lowerPressureValue = lowerPressure + "";
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put("genre", "2");
        params.put("bloodPressureHigh", highPressureValue);
        params.put("bloodPressureLow", lowerPressureValue);
        // Today's date formatted as yyyyMMdd and passed through DateHandleHelp.applyFullTime.
        params.put("measureTime", DateHandleHelp.INSTANCE.applyFullTime(Utils.getNowDate("yyyyMMdd")));
        params.put("val2", "1");
        params.put("isPlan", isPlan);
        MyOkHttp.get().postJsonD(BaseUrl.addBloodDetails, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (activity != null) {
                    activity.dismissLoding();
                }
                try {
                    // Only a code of "0" counts as success. Any other code, or a missing "code"
                    // key (JSONException), reports failure.
                    String code = (String) response.get("code");
                    if (code.equals("0")) {
                        saveSuccess(highPressureValue, lowerPressureValue);
                    } else {
                        saveFailed();
                    }
                } catch (JSONException jsonException) {
                    saveFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (activity != null) {
                    activity.dismissLoding();
                }
                // Shows the error message, then notifies the listener. The dialog stays open, so
                // the user can submit again.
                ToastUtils.showShort(GlobalApp.getContext(), errorMsg);
                saveFailed();
            }
        });
    }

    private void saveSuccess(String highPressureValue, String lowerPressureValue) {
        // The dialog is closed before the listener is notified.
        this.dismiss();
        if (listener != null) {
            listener.onRecordSuccess(highPressureValue, lowerPressureValue);
        }
    }

    private void saveFailed() {
        if (listener != null) {
            listener.onRecordFailed();
        }
    }

    //血压数据
    private List<Float> getBloodPressureData() {
        List<Float> floatList = new ArrayList<>();
        float temp = 0.0f;
        // Builds 251 entries, 0 to 250 in steps of 1. A new list is made on every call.
        for (int i = 0; i <= 250; i++) {
            floatList.add(temp);
            temp += 1.0f;
        }
        return floatList;
    }


    /**
     * On success the callback gets the two values as the strings that were posted. On failure it
     * carries no detail.
     */
    public interface OnResultListener {
        void onRecordSuccess(String highValue, String lowerValue);

        void onRecordFailed();
    }
}
