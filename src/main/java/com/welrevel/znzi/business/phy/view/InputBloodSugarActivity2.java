/*
 * Lets the user pick a blood sugar value on a linear ruler offering 0.0 to 25.0 in 0.1 steps,
 * optionally preset from the launching intent, and hands the chosen value back to the calling
 * activity. The ruler's provider writes each change into data and the large label. saveBloodValue
 * rejects 0.0 and otherwise returns the value as a string extra named "sugar" with RESULT_OK, then
 * closes. Back closes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Mine.adapter.InputTimeAdapter;
import com.welrevel.znzi.business.Mine.bean.BloodDetailsListBean;
import com.welrevel.znzi.layoutManager.MyGridLayoutManager;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.DateTimeSelectDialog;

import fy.library.views.linearrulerview.FloatDataProvider;
import fy.library.views.linearrulerview.LinearRulerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InputBloodSugarActivity2 extends BaseActivity {
    /**
     * Grid column count for the period adapter's layout manager.
     */
    private static final int SPAN_COUNT = 4;
    /**
     * Last loop index in providerFloatData, giving 251 points from 0.0 to 25.0.
     */
    private static final int RULER_MAX_VALUE = 250;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_xt_data)
    TextView tvXTData;
    @BindView(R.id.ruler)
    LinearRulerView ruler;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Latest ruler value, set only by MyFloatDataProvider.onValueChange; stays 0 until the ruler
     * reports a value.
     */
    float data;
    /**
     * Extras from the launching intent: "num" presets the ruler, and intentDate is a yyyyMMdd day
     * used to seed the date fields.
     */
    private String intentData, intentDate;
    private String year, month, day, hour, minute;
    private DateTimeSelectDialog dateTimeSelectDialog;
    private InputTimeAdapter adapter;
    private Unbinder mUnbinder;
    private List<BloodDetailsListBean.BloodListBean> mTimeStatus;
    private BloodDetailsListBean.BloodListBean bloodListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_blood_sugar2);
        // Binding looks up views in the layout that was just set; the Unbinder is released in
        // onDestroy.
        mUnbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(toolbar)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle intentBundle = IntentUtils.getDefault().getIntentBundle(this);
        if (intentBundle != null) {
            intentData = intentBundle.getString("num");
            intentDate = intentBundle.getString(Content.date);
        }

        ruler.setData(new MyFloatDataProvider());
        // 判断大于25 或者小于0
        if (StringUtils.isEmpty(intentData)) {
            ruler.setCurrentValue(5.5f);
        } else {
            if (Float.parseFloat(intentData) > 25 || Float.parseFloat(intentData) < 0) {
                this.finish();
                return;
            }
            ruler.setCurrentValue(Float.parseFloat(intentData));
        }
        // The date comes from the intent day if one is given, while the time always comes from the
        // clock.
        if (!StringUtils.isEmpty(intentDate)) {
            updateDateTime(Utils.getYearForDate(intentDate, "yyyyMMdd"), Utils.getMonthForDate(intentDate, "yyyyMMdd"), Utils.getDayForDate(intentDate, "yyyyMMdd"), Utils.getNowHour(), Utils.getNowMinute());
        } else {
            updateDateTime(Utils.getNowYear(), Utils.getNowMonth(), Utils.getNowDay(), Utils.getNowHour(), Utils.getNowMinute());
        }

        mTimeStatus = new ArrayList<>();
        adapter = new InputTimeAdapter(this, mTimeStatus);
        MyGridLayoutManager manager = new MyGridLayoutManager(mContext, SPAN_COUNT);
        manager.setScrollEnabled(false);

        adapter.setListener((pos, bloodDetailsListBean) -> {
            adapter.setClickPos(pos);
            adapter.notifyDataSetChanged();
            bloodListBean = mTimeStatus.get(pos);
        });
    }

    /**
     * Only stores the values; this screen has no date or time labels to update.
     */
    private void updateDateTime(String years, String months, String day, String hour, String minute) {
        this.year = years;
        this.month = months;
        this.day = day;
        this.hour = hour;
        this.minute = minute;

    }

    /**
     * The fields concatenated with no separators, plus the current clock second.
     */
    private String getSelectDate() {
        return year + month + day + hour + minute + Utils.getNowSecond();
    }

    private String getSelectDateSimple() {
        return year + month + day;
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(R.string.blood_sugar_input_title);
    }

    /**
     * Only back and save are wired, matching the two listeners set up in the binding class.
     */
    @OnClick({R.id.back, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.btn_save:
                saveBloodValue();    // 保存血糖值
                break;
        }
    }

    /**
     * Builds the dialog once from the stored fields and then reuses it; selections come back
     * through updateDateTime.
     */
    private void showSelectTimeDialog() {
        if (dateTimeSelectDialog == null) {
            dateTimeSelectDialog = new DateTimeSelectDialog(this, Utils.toInt(year), Utils.toInt(month), Utils.toInt(day), Utils.toInt(hour), Utils.toInt(minute));
            dateTimeSelectDialog.setOnSelectedDateListener(this::updateDateTime);
        }
        dateTimeSelectDialog.show();
    }

    private void getTimeStatus() {
        String asString = ACache.get(this).getAsString(Content.userId);

        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, asString);
        map.put("genre", "1");
        MyOkHttp.get().getJson(BaseUrl.getBloodByUserId, map, "", new MyGsonResponseHandler<BloodDetailsListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, BloodDetailsListBean response) {
                if ("0".equals(response.getCode())) {
                    mTimeStatus.clear();
                    mTimeStatus.addAll(response.getBloodList());
                    // bloodPresent is 1-based, so "2" selects index 1.
                    int pos = Integer.parseInt(response.getBloodPresent()) - 1;
                    bloodListBean = mTimeStatus.get(pos);
                    adapter.setClickPos(pos);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void saveBloodValue() {
        // A reading of 0.0 is treated as no reading: a hint is shown and the screen stays open.
        if (data == 0) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.blood_sugar_input_hint_01);
            return;
        }

        Intent intent = new Intent();
        // The value goes back as text under the key "sugar", for example 6.2f becomes "6.2".
        intent.putExtra("sugar", String.valueOf(data));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views and click listeners.
        mUnbinder.unbind();
    }

    /**
     * 指定数值范围及与像素对应的数值
     */
    private class MyFloatDataProvider extends FloatDataProvider {

        /**
         * Runs on each ruler change, keeping data and the big label on the same value.
         */
        @Override
        public void onValueChange(float value) {
            data = value;
            // 此处用来设定中间大字显示值
            tvXTData.setText(String.valueOf(value));
        }

        @Override
        public List<Float> providerFloatData() {
            List<Float> floats = new ArrayList<>();
            float value = 0;
            // 这里可以指定数值范围
            for (int i = 0; i <= RULER_MAX_VALUE; i++) {
                floats.add(value);
                //增量为0.1,根据需要指定
                value = (i + 1) / 10f;
            }
            return floats;
        }
    }

}
