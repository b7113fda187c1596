/*
 * Lets the user set a high and a low blood-pressure value on two ruler views and returns them to
 * the calling screen as result extras. initData reads an optional "num" extra in "high/low" form
 * and a "date" extra. initView loads both rulers with the values 1 to 251, seeds them from that
 * extra or from 120/60, and gives each ruler a callback that keeps its int field and label in
 * step. Save accepts the pair only when high is strictly above low, then sets RESULT_OK and
 * finishes, while back finishes without a result.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;

import fy.library.views.linearrulerview.IFloatDataChater;
import fy.library.views.linearrulerview.LinearRulerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压测量
 */
public class InputBloodPressureActivity2 extends BaseActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate and set back to null by the binding's unbind in
     * onDestroy; every id must exist in the layout, or the required lookup throws.
     */
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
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
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.rulerHigh)
    LinearRulerView rulerHigh;
    @BindView(R.id.rulerLower)
    LinearRulerView rulerLower;
    @BindView(R.id.tvHighData)
    TextView tvHighData;
    @BindView(R.id.tvLowerValue)
    TextView tvLowerValue;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Raw "num" extra, expected as "high/low"; only initView parses it.
     */
    private String intentData;
    private Unbinder mUnbinder;

    public static final String KEY_NOT_SAVE = "key_not_save";
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;
    /**
     * Both start at 0 and change only in the ruler onValueChange callbacks, so returnData checks
     * whatever the rulers last reported.
     */
    private int rulerHighValue;
    private int rulerLowerValue;
    private boolean mIsNotSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_blood_pressure2);
        // Must follow setContentView, because the binding searches the inflated layout; the
        // returned Unbinder is kept for onDestroy.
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
        if (intent != null) {
            mIsNotSave = intent.getBooleanExtra(KEY_NOT_SAVE, false);
            String date = intent.getStringExtra("date");
            intentData = intent.getStringExtra("num");
            // A non-empty date must have at least eight characters: four for the year, then two
            // for the month and two for the day. A shorter string makes substring throw. Hour and
            // minute still come from the current clock.
            if (!TextUtils.isEmpty(date)) {
                String nowYear = date.substring(0, 4);
                String nowMonth = date.substring(4, 6);
                String nowDay = date.substring(6, 8);
                updateDateTime(nowYear, nowMonth, nowDay, Utils.getNowHour(), Utils.getNowMinute());
                return;
            }
        }
        // Reached when there is no intent or no date, so all five parts come from the current
        // time.
        updateDateTime(Utils.getNowYear(), Utils.getNowMonth(), Utils.getNowDay(),
                Utils.getNowHour(), Utils.getNowMinute());
    }

    // 构造血压数据
    private List<Float> getBloodPressureData() {
        // Builds 251 entries, 1.0 up to 251.0 in steps of one: i runs 0..250 inclusive and the
        // value starts at 1. Each call returns a new list.
        List<Float> bloodData = new ArrayList<>();
        float bloodPressure = 1f;
        for (int i = 0; i <= 250; i++) {
            bloodData.add(bloodPressure);
            bloodPressure = bloodPressure + 1;
        }
        return bloodData;
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(R.string.blood_pressure_input_title);
        // Both callbacks share the same data, spacing and tick test and differ only in which field
        // and label they update.
        rulerLower.setData(new IFloatDataChater() {
            @Override
            public List<Float> providerFloatData() {
                return getBloodPressureData();
            }

            @Override
            public void onValueChange(float value) {
                // The cast truncates, so a reported 79.6 becomes 79, and the label shows that same
                // int.
                rulerLowerValue = (int) value;
                tvLowerValue.setText(String.format("%d", rulerLowerValue));
            }

            @Override
            public int providerDataDistance() {
                return 10;
            }

            @Override
            public boolean providerDataIsHeight(float value) {
                return value % 10 == 0;
            }
        });
        // 默认值 120
        rulerHigh.setData(new IFloatDataChater() {
            @Override
            public List<Float> providerFloatData() {
                return getBloodPressureData();
            }

            @Override
            public void onValueChange(float value) {
                rulerHighValue = (int) value;
                tvHighData.setText(String.format("%d", rulerHighValue));
            }

            @Override
            public int providerDataDistance() {
                return 10;
            }

            @Override
            public boolean providerDataIsHeight(float value) {
                return value % 10 == 0;
            }
        });

        // Reads intentData, so it only reflects the extra if initData has already run. Missing or
        // empty input falls back to 120 high and 60 low.
        if (StringUtils.isEmpty(intentData)) {
            setDefaultValue(120f, 60f);
        } else {
            // Exactly one slash is needed: "130/85" gives two parts, while "130" or "130/85/70"
            // keep 120/60. An unparsable part falls back to its own default, so "abc/85" gives
            // 120/85.
            String[] split = intentData.split("/");
            if (split.length == 2) {
                float highValue = getHighValue(split[0]);
                float lowValue = getLowValue(split[1]);

                // Out-of-range values are clamped unevenly: a high outside 0..250 becomes 250, and
                // a low outside that range becomes 0, so "300/-5" seeds 250 and 0.
                highValue = (highValue > 250 || highValue < 0) ? 250f : highValue;
                lowValue = (lowValue > 250 || lowValue < 0) ? 0f : lowValue;
                setDefaultValue(highValue, lowValue);
            } else {
                setDefaultValue(120f, 60f);
            }
        }
    }

    private void setDefaultValue(float highValue, float lowValue) {
        rulerHigh.setCurrentValue(highValue);
        rulerLower.setCurrentValue(lowValue);
    }

    /**
     * Returns 120 when StringUtils reports the text empty or when parseFloat throws
     * NumberFormatException; a decimal such as "128.5" is kept as is.
     */
    private float getHighValue(String highData) {
        if (!StringUtils.isEmpty(highData)) {
            try {
                return Float.parseFloat(highData);
            } catch (NumberFormatException e) {
                return 120f;
            }
        }
        return 120f;
    }

    /**
     * Same as getHighValue, but with 60 as the fallback.
     */
    private float getLowValue(String lowData) {
        if (!StringUtils.isEmpty(lowData)) {
            try {
                return Float.parseFloat(lowData);
            } catch (NumberFormatException e) {
                return 60f;
            }
        }
        return 60f;
    }

    private void updateDateTime(String year, String month, String day, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    @OnClick({R.id.back, R.id.btn_save})
    public void onClick(View view) {
        // Returns early when AntiDoubleUtils treats the click as invalid, so neither finish nor
        // returnData runs.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_save:
                returnData();
                break;
        }
    }

    private void returnData() {
        // Equality is checked first so each case gets its own hint: 120/120 shows the equal-values
        // message, and 80/120 the high-below-low one.
        if (rulerLowerValue == rulerHighValue) {
            ToastUtils.showShort(this, getString(R.string.exception_hint_set_pressure_2));
            return;
        }
        if (rulerHighValue < rulerLowerValue) {
            ToastUtils.showShort(this, getString(R.string.exception_hint_set_pressure_1));
            return;
        }
        if (infoIsFull()) {
            // The values go back as strings, so high 120 and low 80 arrive as "120" and "80" and
            // must be read with getStringExtra.
            Intent intent = new Intent();
            // 高
            intent.putExtra("valueHigh", rulerHighValue + "");
            // 低
            intent.putExtra("valueLower", rulerLowerValue + "");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showShort(this, R.string.please_input_content_hint);
        }
    }

    private boolean infoIsFull() {
        return (!TextUtils.isEmpty(rulerHighValue + "")) && (!TextUtils.isEmpty(rulerLowerValue + ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bindings; a second call would throw IllegalStateException from the binding's
        // unbind.
        mUnbinder.unbind();
    }
}
