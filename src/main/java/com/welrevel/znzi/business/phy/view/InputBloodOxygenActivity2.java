/*
 * Collects a blood oxygen reading with the same 70-to-100 ruler as the recording screen. Instead
 * of posting the value, it hands it back to the activity that started it. initData seeds the ruler
 * from an optional "num" extra and the date fields from an optional date extra. save then returns
 * the ruler text under the "oxygen" extra with RESULT_OK and closes. updateDateTime stores the
 * year-to-minute fields but writes them to no view, and this layout binds no time row.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.DateTimeSelectDialog;

import fy.library.views.linearrulerview.FloatDataProvider;
import fy.library.views.linearrulerview.LinearRulerView;

import java.util.ArrayList;
import java.util.List;

public class InputBloodOxygenActivity2 extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.centerText)
    ScrollTextView centerText;

    @BindView(R.id.centerImg )
    ImageView centerImg ;

    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;

    @BindView(R.id.switch_land_line)
    Switch switchLandLine;

    @BindView(R.id.right_text)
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

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvSmallTitle)
    TextView tvSmallTitle;     //小标题

    @BindView(R.id.tv_xt_data)
    TextView tvXtData;

    @BindView(R.id.tvDes)
    TextView tvDes;

    @BindView(R.id.ruler)
    LinearRulerView ruler;

    @BindView(R.id.tv_data_time)
    TextView tvDataTime;

    @BindView(R.id.et_text)
    EditText etText;

    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Raw reading from the "num" extra. Null leaves the ruler at 100, and values outside 0 to 100
     * close the screen at once.
     */
    private String intentData;

    /**
     * Measurement time parts, stored for the picker and the timestamp helpers but never written to
     * any view here.
     */
    private String year, month, day, hour, minute;

    private String intentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain every id the binding class requires, or binding fails.
        setContentView(R.layout.activity_input_blood_sugar2);
        ButterKnife.bind(this);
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
        centerText.setText(getString(R.string.record_xueyang1));
        tvSmallTitle.setText(getString(R.string.xueyangbaohedu));

        //获取传递来的数据
        Bundle intentBundle = IntentUtils.getDefault().getIntentBundle(this);
        if (intentBundle != null) {
            intentData = intentBundle.getString("num");
            intentDate = intentBundle.getString(Content.date);
        }
        //初始化数据
        ruler.setData(new FloatDataProvider() {
            @Override
            public List<Float> providerFloatData() {
                List<Float> data = new ArrayList<>();
                // Builds the same 31 marks, 70 through 100.
                for (float i = 70; i <= 100; i++) {
                    data.add(i);
                }
                return data;
            }

            @Override
            public void onValueChange(float value) {
                // Rounds to a whole number, so 88.4 becomes "88". This is the text save returns.
                tvXtData.setText(String.format("%.0f", value));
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

        if (StringUtils.isEmpty(intentData)) {
            ruler.setCurrentValue(100);
        } else {
            // Readings above 100 or below 0 close the screen before any result is set, so the
            // caller sees RESULT_CANCELED.
            if (Float.parseFloat(intentData) > 100 || Float.parseFloat(intentData) < 0) {
                finish();
                return;
            }
            // Math.round maps 99.5 to 100, the top mark.
            ruler.setCurrentValue(Math.round(Float.parseFloat(intentData)));
        }

        if (!StringUtils.isEmpty(intentDate)) {
            // Takes the day from the yyyyMMdd extra and the hour and minute from the current
            // clock.
            updateDateTime(Utils.getYearForDate(intentDate, "yyyyMMdd"), Utils.getMonthForDate(intentDate, "yyyyMMdd"), Utils.getDayForDate(intentDate, "yyyyMMdd"),
                    Utils.getNowHour(), Utils.getNowMinute());
        } else {
            updateDateTime(Utils.getNowYear(), Utils.getNowMonth(), Utils.getNowDay(), Utils.getNowHour(), Utils.getNowMinute());
        }

        tvDes.setText("%");

        tvDataTime.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Back closes without setting a result, which the caller receives as RESULT_CANCELED.
        back.setOnClickListener(v -> finish());
        btnSave.setOnClickListener(v -> save());
    }

    private DateTimeSelectDialog dateTimeSelectDialog;

    private void showSelectTimeDialog() {
        if (dateTimeSelectDialog == null) {
            // Built once from the current fields. The listener writes picks back through
            // updateDateTime.
            dateTimeSelectDialog = new DateTimeSelectDialog(this, Utils.toInt(year), Utils.toInt(month), Utils.toInt(day), Utils.toInt(hour), Utils.toInt(minute));
            dateTimeSelectDialog.setOnSelectedDateListener(this::updateDateTime);
        }
        dateTimeSelectDialog.show();
    }

    private void updateDateTime(String year, String month, String day, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    private String getSelectDate() {
        // Appends the current second to the chosen parts, so Y, M, D, h, m and second s give
        // YMDhms.
        return year + month + day + hour + minute + Utils.getNowSecond();
    }

    private String getSelectDateSimple() {
        return year + month + day;
    }

    //保存
    private void save() {
        String bloodOxygen = tvXtData.getText().toString().trim();
        if ("0.0".equals(bloodOxygen)) {
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.xueyang_value_is_not_null));
            return;
        }
        Intent intent = new Intent();
        // The caller reads the reading as a string from the "oxygen" extra in its result callback.
        intent.putExtra("oxygen",bloodOxygen);
        // The result must be set before finish so it is delivered with RESULT_OK.
        setResult(RESULT_OK,intent);
        finish();
    }


}
