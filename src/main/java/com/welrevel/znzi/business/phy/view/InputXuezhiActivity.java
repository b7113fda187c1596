/*
 * Lets the user enter four numeric readings on sliding rulers, choose a measurement date and time,
 * and post them to the server. initData takes an optional day and previous reading from the
 * launching intent. initView seeds the rulers from that reading or from fixed defaults, and each
 * ruler's provider copies its value into a TextView. saveData later reads those TextViews and the
 * stored date fields and posts them. On a "0" code it broadcasts two refresh events and closes the
 * screen.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.DateTimeSelectDialog;

import fy.library.views.linearrulerview.FloatDataProvider;
import fy.library.views.linearrulerview.LinearRulerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for setInit, the loading dialog and mImmersionBar; the bound view fields
 * are filled in onCreate and cleared in onDestroy.
 */
public class InputXuezhiActivity extends BaseActivity {


    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, after which every bound
     * view field is null.
     */
    private Unbinder mUnbinder;

    /**
     * Each TextView below shows its ruler's current value, and saveData reads the readings from
     * these texts rather than from the rulers.
     */
    @BindView(R.id.tvCholesterolData)
    TextView tvCholesterolData;
    @BindView(R.id.rulerCholesterol)
    LinearRulerView rulerCholesterol;
    @BindView(R.id.tvTriglyceridesValue)
    TextView tvTriglyceridesValue;
    @BindView(R.id.rulerTriglycerides)
    LinearRulerView rulerTriglycerides;
    @BindView(R.id.tvLowProteinValue)
    TextView tvLowProteinValue;
    @BindView(R.id.rulerLowProtein)
    LinearRulerView rulerLowProtein;
    @BindView(R.id.tvHeightProteinValue)
    TextView tvHeightProteinValue;
    @BindView(R.id.rulerHeightProtein)
    LinearRulerView rulerHeightProtein;

    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTime)
    TextView tvTime;


    /**
     * Intent extra that initData reads into mIsNotSave; when the extra is absent the flag stays
     * false.
     */
    public static final String KEY_NOT_SAVE = "key_not_save";

    private boolean mIsNotSave = false;



    /**
     * Date and time parts kept as strings and changed only through updateDateTime; they feed the
     * labels, the dialog's starting values and measureTime.
     */
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;

    /**
     * Created on the first open and reused after that.
     */
    private DateTimeSelectDialog dateTimeSelectDialog;
    /**
     * Previous reading from the launching bundle, as four numbers joined by '|'; null when none
     * was passed.
     */
    private String intentData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_xuezhi);
        // Binding comes before setInit so the view fields are non-null for whatever setup it runs.
        mUnbinder = ButterKnife.bind(this);

        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the bound toolbar, so it is only valid once ButterKnife.bind has run.
        mImmersionBar.titleBar(toolbar).init();
    }

    /**
     * The bundle's "date" is read as yyyyMMdd, so it needs at least 8 characters or substring throws.
     * Hour and minute always come from the current clock.
     */
    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            mIsNotSave = intent.getBooleanExtra(KEY_NOT_SAVE, false);
            // The day page (and the AI bubble) pass the day and the last reading in Content.bundle.
            Bundle bundle = intent.getBundleExtra(Content.bundle);
            String date = bundle == null ? null : bundle.getString(Content.date);
            intentData = bundle == null ? null : bundle.getString("num");
            if (!TextUtils.isEmpty(date)) {
                // The three substrings cut yyyyMMdd into year, month and day, and the return skips
                // the fallback to today.
                updateDateTime(date.substring(0, 4), date.substring(4, 6), date.substring(6, 8), Utils.getNowHour(), Utils.getNowMinute());
                return;
            }
        }

        // Reached when there is no intent, no bundle or an empty date.
        updateDateTime(Utils.getNowYear(), Utils.getNowMonth(), Utils.getNowDay(), Utils.getNowHour(), Utils.getNowMinute());
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(getResources().getString(R.string.xuezhi));
        rulerCholesterol.setData(new CholesterolFloatDataProvider());
        rulerTriglycerides.setData(new TriglyceridesFloatDataProvider());
        rulerLowProtein.setData(new LowProteinFloatDataProvider());
        rulerHeightProtein.setData(new HeightProteinFloatDataProvider());

        // A passed reading is used only if initData has already stored intentData.
        if(StringUtils.isEmpty(intentData)){
            setDefaultValue(5f,1.5f,2.4f,1.5f);
        }else{
            // split takes a regex, so '|' is escaped; "5.2|1.3|2.8|1.1" gives four parts. Any
            // other count, including a single value, falls back to the defaults, and a part that
            // is not a number makes parseFloat throw.
            String [] data = intentData.split("\\|");
            if(data.length==4){
                setDefaultValue(Float.parseFloat(data[0]),Float.parseFloat(data[1]),Float.parseFloat(data[2]),Float.parseFloat(data[3]));
            }else{
                setDefaultValue(5f,1.5f,2.4f,1.5f);
            }
        }


    }

    /**
     * Arguments follow the same ruler order as in initView.
     */
    private void setDefaultValue(float cholesterol,float triglycerides,float lowProtein,float heightProtein){
        rulerCholesterol.setCurrentValue(cholesterol);
        rulerTriglycerides.setCurrentValue(triglycerides);
        rulerLowProtein.setCurrentValue(lowProtein);
        rulerHeightProtein.setCurrentValue(heightProtein);
    }

    /**
     * Each provider serves the shared 0 to 25 scale and writes the selected value into its label
     * as plain text; 5f shows as "5.0".
     */
    private class CholesterolFloatDataProvider extends FloatDataProvider {


        @Override
        public void onValueChange(float value) {
            tvCholesterolData.setText(String.valueOf(value));


        }

        @Override
        public List<Float> providerFloatData() {
            return getData();
        }


    }

    private class TriglyceridesFloatDataProvider extends FloatDataProvider {


        @Override
        public void onValueChange(float value) {
            tvTriglyceridesValue.setText(String.valueOf(value));

        }

        @Override
        public List<Float> providerFloatData() {
            return getData();
        }


    }

    private class LowProteinFloatDataProvider extends FloatDataProvider {
        @Override
        public void onValueChange(float value) {
            tvLowProteinValue.setText(String.valueOf(value));

        }

        @Override
        public List<Float> providerFloatData() {
            return getData();
        }


    }

    private class HeightProteinFloatDataProvider extends FloatDataProvider {

        @Override
        public void onValueChange(float value) {
            tvHeightProteinValue.setText(String.valueOf(value));

        }

        @Override
        public List<Float> providerFloatData() {
            return getData();
        }


    }

    /**
     * Gives 251 entries from 0 to 25 in 0.1 steps.
     */
    private List<Float> getData() {
        List<Float> dataList = new ArrayList<>();
        float floatValue = 0;
        for (int value = 0; value <= 250; value++) {
            dataList.add(floatValue);
            // The value is computed from the counter instead of adding 0.1 again and again, so
            // each entry is the float nearest n/10 with no build-up of rounding error. At value
            // 249 it becomes 25.0, the last entry added.
            floatValue = (value + 1) / 10f;
        }
        return dataList;
    }
    private List<Float> getData1() {
        List<Float> dataList = new ArrayList<>();
        float floatValue = 0;
        for (int value = 0; value <= 25; value++) {
            dataList.add(floatValue);
            floatValue += 0.11f;
        }
        return dataList;
    }

    /**
     * Stores the values exactly as given. Bundle parts keep their digits, but dialog picks come
     * through String.valueOf(int), so month 3 is stored as "3".
     */
    private void updateDateTime(String year, String month, String day, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        // 更新展示
        tvDate.setText(String.format("%1$s/%2$s/%3$s", year, month, day));
        tvTime.setText(String.format("%1$s:%2$s", hour, minute));
    }

    private String getSelectDate() {
        // Plain concatenation plus the clock's current second, which is read again on each call.
        // saveData and its success callback each call this, so the two results can differ in
        // seconds.
        return year + month + day + hour + minute + Utils.getNowSecond();
    }

    private String getSelectDateSimple() {
        // Day-only value sent with the xuezhi_input_callback event.
        return year + month + day;
    }

    private void showSelectTimeDialog() {
        // The dialog takes its starting values from the fields on the first open only, and later
        // opens reuse it.
        if (null == dateTimeSelectDialog) {
            dateTimeSelectDialog = new DateTimeSelectDialog(this,
                    Utils.toInt(year), Utils.toInt(month), Utils.toInt(day), Utils.toInt(hour), Utils.toInt(minute));
            // A pick goes back through updateDateTime, so the labels and the fields change
            // together.
            dateTimeSelectDialog.setOnSelectedDateListener((year, month, day, hour, minute) -> updateDateTime(String.valueOf(year), String.valueOf(month), String.valueOf(day), String.valueOf(hour), String.valueOf(minute)));
        }
        dateTimeSelectDialog.show();
    }



    @OnClick({R.id.btn_back, R.id.btn_save, R.id.layoutTime})
    public void onClick(View view) {
        // AntiDoubleUtils decides which repeated clicks to drop, and a dropped click does nothing.
        if (AntiDoubleUtils.isInvalidClick(view)){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_save:

                saveData();
                break;
            case R.id.layoutTime:
                showSelectTimeDialog();

                break;
        }
    }

    private void saveData() {
        String bloodSugar = tvCholesterolData.getText().toString().trim();
        String bloodOxygen = tvTriglyceridesValue.getText().toString().trim();
        String lowPressure = tvLowProteinValue.getText().toString().trim();
        String highPressure = tvHeightProteinValue.getText().toString().trim();


        // Every showLoding needs a dismissLoding, and both callbacks below call it first.
        showLoding();
        String userId = ACache.get(InputXuezhiActivity.this).getAsString(Content.userId);
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        // Fixed genre value sent with every save from this screen.
        params.put("genre", "18");
        params.put("measureTime", getSelectDate());
        // The four label texts map to request keys in order: cholesterol to bloodSugar,
        // triglycerides to bloodOxygen, low protein to bloodPressureLow and high protein to
        // bloodPressureHigh.
        params.put("bloodSugar", bloodSugar);
        params.put("bloodOxygen", bloodOxygen);
        params.put("bloodPressureLow", lowPressure);
        params.put("bloodPressureHigh", highPressure);

        MyOkHttp.get().postJsonD(BaseUrl.addBloodDetails, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                dismissLoding();
                try {
                    // code is read as a String and compared with "0"; any other value shows the
                    // server's msg and leaves the screen open.
                    if (((String) jsonObject.get("code")).equals("0")) {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_success_title);
                        // home_live_part_callback carries the full measure time with seconds,
                        // while xuezhi_input_callback carries only the day.
                        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true,getSelectDate()));
                        EventBus.getDefault().post(new RefreshEventBean("xuezhi_input_callback", true,getSelectDateSimple()));

                        finish();
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), (String) jsonObject.get("msg"));
                    }
                } catch (
                        JSONException e)
                {
                    // A missing code or msg field ends up here and shows the generic failure
                    // toast.
                    e.printStackTrace();
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_failure_title);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                // Shows the handler's error text, and the screen stays open so the user can try
                // again.
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });


    }

    private void notSaveAndReturn(int pressureHigh, int pressureLow) {
        Intent intent = new Intent();
        intent.putExtra("key_pressure_high", pressureHigh);
        intent.putExtra("key_pressure_lower", pressureLow);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound fields and click listeners, and a second call throws, so it runs
        // only here.
        mUnbinder.unbind();
    }
}
