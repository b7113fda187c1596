/*
 * Records a blood-pressure reading: two rulers choose the high and low values, an edit box takes
 * the heart rate, a radio group records whether medication is being taken, and a dialog picks the
 * measurement date and time. initData reads the intent extras (a start date, a prefilled
 * "high/low" string and the not-save flag). initView uses the stored prefill string, so it depends
 * on initData having run first. On save the values are checked, then either handed back to the
 * caller as result extras or posted to the server. A successful post broadcasts a refresh event
 * and finishes with the chosen date as the result.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.DateTimeSelectDialog;

import fy.library.views.linearrulerview.IFloatDataChater;
import fy.library.views.linearrulerview.LinearRulerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InputBloodPressureActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rlTimeRely)
    RelativeLayout rlTimeRely;
    @BindView(R.id.tvHighData)
    TextView tvHighData;
    @BindView(R.id.rulerHigh)
    LinearRulerView rulerHigh;
    @BindView(R.id.tvLowerValue)
    TextView tvLowerValue;
    @BindView(R.id.rulerLower)
    LinearRulerView rulerLower;
    @BindView(R.id.heartTv)
    TextView heartTv;
    @BindView(R.id.heartValue)
    EditText heartValue;
    @BindView(R.id.rgSelect)
    RadioGroup rgSelect;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.iv_complaint)
    ImageView ivComplaint;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_more_menu)
    ImageView ivMoreMenu;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Created on the first tap and reused afterwards, so its starting values come from the date
     * fields as they stood at that first tap.
     */
    private DateTimeSelectDialog dateTimeSelectDialog;

    /**
     * These five strings are written only by updateDateTime; they feed the on-screen labels, the
     * request's measurement time and the returned date.
     */
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;

    /**
     * Filled only from the rulers' onValueChange callbacks; until a ruler reports a value, its
     * field stays 0.
     */
    private int rulerLowerValue;
    private int rulerHighValue;

    private Unbinder mUnbinder;

    /**
     * 为 true 时不直接保存，而是返回数据
     */
    public static final String KEY_NOT_SAVE = "key_not_save";

    private boolean mIsNotSave = false;
    /**
     * Raw "num" extra, expected in the form "high/low", e.g. "130/85"; initView parses it.
     */
    private String intentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_blood_pressure);
        // Binding has to follow setContentView, because it looks the views up in the layout that
        // call inflated.
        mUnbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        String date = "";

        if (intent != null) {
            mIsNotSave = intent.getBooleanExtra(KEY_NOT_SAVE, false);
            // A non-empty date is sliced as yyyyMMdd, so it needs at least eight characters; a
            // shorter string makes substring throw.
            date = intent.getStringExtra("date");
            intentData = intent.getStringExtra("num");
            if (!TextUtils.isEmpty(date)) {
                String year = date.substring(0, 4);
                String month = date.substring(4, 6);
                String day = date.substring(6, 8);
                // Only the day comes from the extra; the hour and minute are still taken from the
                // current time.
                updateDateTime(year, month, day, Utils.getNowHour(), Utils.getNowMinute());
                // The return skips the fallback below, which would otherwise overwrite the date
                // taken from the extra.
                return;
            }
        }
        // Reached when there is no intent or the date extra is empty, so the screen starts at the
        // current date and time.
        updateDateTime(Utils.getNowYear(), Utils.getNowMonth(), Utils.getNowDay(), Utils.getNowHour(), Utils.getNowMinute());
    }

    /**
     * The loop runs for i = 0..250, which is 251 passes starting at 1, so both rulers offer whole
     * values from 1 to 251.
     */
    private List<Float> getBloodPressureData() {
        List<Float> data = new ArrayList<>();
        float num = 1;
        for (int i = 0; i <= 250; i++) {
            data.add(num);
            num++;
        }
        return data;
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(R.string.blood_pressure_input_title);

        rulerLower.setData(new IFloatDataChater() {
            @Override
            public List<Float> providerFloatData() {
                return getBloodPressureData();
            }

            @Override
            public void onValueChange(float data) {
                // The cast truncates the ruler's float, e.g. 119.7 becomes 119.
                InputBloodPressureActivity.this.rulerLowerValue = (int) data;
                tvLowerValue.setText(String.format("%d", rulerLowerValue));
            }

            @Override
            public int providerDataDistance() {
                return 10;
            }

            @Override
            public boolean providerDataIsHeight(float data) {
                // Returns true only for multiples of ten, e.g. 120 but not 125.
                return data % 10 == 0;
            }
        });

        rulerHigh.setData(new IFloatDataChater() {
            @Override
            public List<Float> providerFloatData() {
                return getBloodPressureData();
            }

            @Override
            public void onValueChange(float data) {
                InputBloodPressureActivity.this.rulerHighValue = (int) data;
                tvHighData.setText(String.format("%d", rulerHighValue));
            }

            @Override
            public int providerDataDistance() {
                return 10;
            }

            @Override
            public boolean providerDataIsHeight(float data) {
                return data % 10 == 0;
            }
        });
        // With no prefill string, the rulers start at 120 over 60.
        if (StringUtils.isEmpty(intentData)) {
            setDefaultValue(120.0F, 60.0F);
        } else {
            // Exactly two parts are needed: "130/85" gives 130 and 85, while "130" or "1/2/3"
            // falls back to 120/60.
            String[] split = intentData.split("/");
            if (split.length == 2) {
                float highValue = getHighValue(split[0]);
                float lowValue = getLowValue(split[1]);
                // An out-of-range high value becomes 250 whichever side it misses, e.g. -5 or 300
                // both give 250; an out-of-range low value becomes 0.
                highValue = highValue > 250.0F || highValue < 0.0F ? 250.0F : highValue;
                lowValue = lowValue > 250.0F || lowValue < 0.0F ? 0.0F : lowValue;
                setDefaultValue(highValue, lowValue);
            } else {
                setDefaultValue(120.0F, 60.0F);
            }
        }
    }

    /**
     * This only positions the rulers; the int fields checked by saveData change through the
     * onValueChange callbacks.
     */
    private void setDefaultValue(float highValue, float lowValue) {
        rulerHigh.setCurrentValue(highValue);
        rulerLower.setCurrentValue(lowValue);
    }

    /**
     * Empty or non-numeric text falls back to 120; decimal text such as "120.5" is accepted as it
     * is.
     */
    private float getHighValue(String highValue) {
        if (!StringUtils.isEmpty(highValue)) {
            try {
                return Float.parseFloat(highValue);
            } catch (NumberFormatException e) {
                return 120.0F;
            }
        } else {
            return 120.0F;
        }
    }

    /**
     * Empty or non-numeric text falls back to 60.
     */
    private float getLowValue(String lowValue) {
        if (!StringUtils.isEmpty(lowValue)) {
            try {
                return Float.parseFloat(lowValue);
            } catch (NumberFormatException e) {
                return 60.0F;
            }
        } else {
            return 60.0F;
        }
    }


    /**
     * Stores all five parts and refreshes both labels, shown as year/month/day and hour:minute.
     */
    private void updateDateTime(String year, String month, String day, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;

        tvDate.setText(String.format("%1$s/%2$s/%3$s", this.year, this.month, this.day));
        tvTime.setText(String.format("%1$s:%2$s", this.hour, this.minute));
    }

    /**
     * Builds the measurement time by concatenating the stored strings with the current second;
     * each call reads the clock again.
     */
    private String getSelectDate() {
        return year + month + day + hour + minute + Utils.getNowSecond();
    }

    /**
     * 呼出选择时间的dialog
     */
    private void showSelectTimeDialog() {
        if (dateTimeSelectDialog == null) {
            dateTimeSelectDialog = new DateTimeSelectDialog(this,
                    Utils.toInt(year),
                    Utils.toInt(month),
                    Utils.toInt(day),
                    Utils.toInt(hour),
                    Utils.toInt(minute)
            );
            // The dialog reports ints, and String.valueOf adds no leading zero, e.g. 3 becomes
            // "3", so the stored parts can differ in length from the initial ones.
            dateTimeSelectDialog.setOnSelectedDateListener((year, month, day, hour, minute)
                    -> updateDateTime(String.valueOf(year), String.valueOf(month), String.valueOf(day), String.valueOf(hour), String.valueOf(minute)));
        }

        dateTimeSelectDialog.show();
    }

    @OnClick({R.id.back, R.id.btn_save, R.id.rlTimeRely})
    public void onClick(View view) {
        // Repeated taps on the same view are filtered out here before any action runs.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_save:
                saveData();
                break;
            case R.id.rlTimeRely:
                showSelectTimeDialog();
                break;
        }
    }

    /**
     * Returns "1" only when rbYes is checked; when nothing is checked the id is -1, which gives
     * "0".
     */
    private String isTaking() {
        int check = rgSelect.getCheckedRadioButtonId();
        return check == R.id.rbYes ? "1" : "0";
    }

    private void saveData() {
        // The high value must be strictly greater than the low one; equal values and a reversed
        // order each get their own message.
        if (rulerLowerValue == rulerHighValue) {
            ToastUtils.showShort(this, getString(R.string.exception_hint_set_pressure_2));
            return;
        }

        if (rulerHighValue < rulerLowerValue) {
            ToastUtils.showShort(this, getString(R.string.exception_hint_set_pressure_1));
            return;
        }

        String highValue = "" + rulerHighValue;
        String lowValue = "" + rulerLowerValue;

        if (TextUtils.isEmpty(highValue) || TextUtils.isEmpty(lowValue)) {
            ToastUtils.showShort(this, R.string.please_input_content_hint);
            return;
        }

        // In not-save mode no request is sent, and the heart rate and medication answer are not
        // returned.
        if (mIsNotSave) {
            notSaveAndReturn(rulerHighValue, rulerLowerValue);
            return;
        }

        // Every callback below except onGoLogin dismisses this loading indicator.
        showLoding();

        String url = BaseUrl.addBloodDetails;
        String userId = ACache.get(this).getAsString(Content.userId);

        Map<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put("genre", "2");
        map.put("bloodPressureHigh", highValue);
        map.put("bloodPressureLow", lowValue);

        String selectDate = getSelectDate();
        map.put("measureTime", selectDate); // 测量时间

        String rate = heartValue.getText().toString();
        // An empty rate or "0" leaves val1 out; parseInt also normalises text such as "072" to
        // "72".
        if (!StringUtils.isEmpty(rate) && !rate.equals("0")) {
            map.put("val1", "" + Integer.parseInt(rate));
        }
        map.put("val2", "1");
        map.put("isTaking", isTaking()); // 是否正在服用药物

        MyOkHttp.get().postJsonD(url, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    // A code of "0" means success; any other code shows the server's msg.
                    String code = (String) response.get("code");
                    if (code.equals("0")) {
                        // 发送选中的时间通知刷新
                        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true, getSelectDate()));

                        ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_success_title);
                        Intent intent = new Intent();
                        // Returns the date as year, month and day joined without separators, for
                        // the caller to refresh its data.
                        intent.putExtra("date", year + month + day);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), (String) response.get("msg"));
                    }
                } catch (JSONException e) {
                    // A missing code or msg key ends up here and shows the generic failure text.
                    e.printStackTrace();
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_failure_title);
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_failure_title);
            }

            @Override
            public void onGoLogin(int code, String message) {

            }
        });
    }

    /**
     * The caller reads the reading back as int extras under these two keys.
     */
    private void notSaveAndReturn(int rulerHighValue, int rulerLowerValue) {
        Intent intent = new Intent();
        intent.putExtra("key_pressure_high", rulerHighValue);
        intent.putExtra("key_pressure_lower", rulerLowerValue);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound view fields, so no view field may be used after this call.
        mUnbinder.unbind();
    }
}
