/*
 * A screen for recording a sun-exposure duration: the user drags a linear ruler over whole values
 * 0 to 700, picks a date and time, and saves the record to the server. The five date/time string
 * fields are the shared state. initData fills them from the launching intent or the clock, the
 * time dialog overwrites them, and save concatenates them into the request. The ruler callback
 * writes the chosen value into tvXtData, and save reads that label back as the submitted value. A
 * success response with code "0" broadcasts a refresh event and closes the screen.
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
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.DateTimeSelectDialog;

import fy.library.views.linearrulerview.IFloatDataChater;
import fy.library.views.linearrulerview.LinearRulerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InputSunbatheActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;

    @BindView(R.id.tv_xt_data)
    TextView tvXtData;

    @BindView(R.id.ruler)
    LinearRulerView ruler;

    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Date parts kept as strings and concatenated in save; clock values are zero-padded to fixed
     * width, while dialog values come from String.valueOf and carry no padding.
     */
    private String year,month,day,hour,minute;
    /**
     * Fixed-width pattern, so the substring offsets in initData always land on the same fields:
     * 0-10 is the date, 11-16 is HH:mm, and 0-4, 5-7, 8-10, 11-13, 14-16 give year, month, day,
     * hour and minute.
     */
    private SimpleDateFormat mDataFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    private SimpleDateFormat mDataFormat2 = new SimpleDateFormat("ss", Locale.getDefault());
    /**
     * Created on first use in showSelectTimeDialog and then reused, so its starting values are the
     * fields as they stood on that first call.
     */
    private DateTimeSelectDialog dateTimeSelectDialog;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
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
    @BindView(R.id.ll_order_tool_rely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvSmallTitle)
    TextView tvSmallTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_data_time)
    TextView tvDataTime;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.timeName)
    TextView timeName;
    @BindView(R.id.timeLay)
    LinearLayout timeLay;
    @BindView(R.id.rl_time_rely)
    RelativeLayout rlTimeRely;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks the views up in it; every
        // bound field is read after this point.
        setContentView(R.layout.activity_sunbathe);
        ButterKnife.bind(this);

        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status bar with the app's main colour and keeps content out from under the
        // system bars.
        mImmersionBar
                .statusBarColorInt(getResources().getColor(R.color.colorMain))
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        centerText.setText("记录晒太阳时间");
        tvSmallTitle.setText("请滑动选择时长");
        // Supplies the ruler with its value list, its spacing and which marks are major, and
        // mirrors each change into the value label.
        ruler.setData(new IFloatDataChater() {
            @Override
            public List<Float> providerFloatData() {
                return getBloodPressureData();
            }

            @Override
            public void onValueChange(float value) {
                // The float is truncated for display, so 42.7 shows as "42"; this label text is
                // exactly what save submits.
                tvXtData.setText(String.format("%d", (int)value));
            }

            @Override
            public int providerDataDistance() {
                return 10;
            }

            @Override
            public boolean providerDataIsHeight(float value) {
                // Only multiples of 10 count as major marks: 30 returns true, 35 returns false.
                if (value % 10 == 0) {
                    return true;
                }
                return false;
            }
        });

        // The separate time label stays hidden; date and time are shown in tvDate and tvTime
        // instead.
        tvDataTime.setVisibility(View.GONE);
        Intent intent = getIntent();
        if(intent != null){
            // A non-empty "date" extra is read as yyyyMMdd from its first 8 characters, and
            // anything shorter throws on substring; only hour and minute come from the current
            // time.
            String date = intent.getStringExtra("date");
            if (!TextUtils.isEmpty(date)) {
                updateDateTime(date.substring(0, 4), date.substring(4, 6), date.substring(6, 8), Utils.getNowHour(), Utils.getNowMinute());
            } else {
                String now = mDataFormat.format(new Date());
                tvDate.setText(now.substring(0, 10));
                tvTime.setText(now.substring(11, 16));
                year = now.substring(0, 4);
                month = now.substring(5, 7);
                day = now.substring(8, 10);
                hour = now.substring(11, 13);
                minute = now.substring(14, 16);
            }

            // Starts the ruler at the caller's value, or at 50 when the extra is missing.
            float defaultBodyWeight = intent.getFloatExtra("defaultBodyWeight",50f);
            ruler.setCurrentValue(defaultBodyWeight);
        }else {
            ruler.setCurrentValue(50f);
            String now = mDataFormat.format(new Date());
            tvDate.setText(now.substring(0, 10));
            tvTime.setText(now.substring(11, 16));
            year = now.substring(0, 4);
            month = now.substring(5, 7);
            day = now.substring(8, 10);
            hour = now.substring(11, 13);
            minute = now.substring(14, 16);
        }
    }

    /**
     * Returns 701 consecutive values, 0 through 700 in steps of 1, as the ruler's selectable
     * range.
     */
    private List<Float> getBloodPressureData() {
        List<Float> re = new ArrayList<>();
        float value = 0;
        for (int i = 0; i <= 700; i++) {
            re.add(value);
            value += 1;
        }
        return re;
    }

    @Override
    protected void setListener() {
        super.setListener();

        back.setOnClickListener(view -> {
            finish();
        });

        rlTimeRely.setOnClickListener(view -> {
            showSelectTimeDialog();
        });

        btnSave.setOnClickListener(view -> {
            save();
        });
    }

    /**
     * Shows the loading indicator, sends the record, and dismisses the indicator on both success
     * and failure.
     */
    private void save() {
        showLoding();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(Content.userId, GlobalApp.getInstance().getUserid());
        // Concatenates the date parts with the current second, so the timestamp's width depends on
        // whether the parts are padded.
        hashMap.put("measureTime",year+month+day+hour+minute+Utils.getNowSecond());
        hashMap.put("val1",tvXtData.getText().toString().trim());
        // Fixed record type sent with every save from this screen.
        hashMap.put("genre","12");
        MyOkHttp.get().postJsonD(BaseUrl.addBloodDetails, hashMap, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    String code = response.getString("code");
                    // Any code other than "0" just clears the loading indicator; the screen stays
                    // open and no message is shown.
                    if (!TextUtils.isEmpty(code)) {
                        if (code.equals("0")) {

                            // Tells event-bus subscribers to refresh before this screen closes.
                            EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                            finish();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showLong(InputSunbatheActivity.this, error_msg);
            }
        });
    }

    private void showSelectTimeDialog() {

        // The dialog is seeded with the current fields via Utils.toInt only when it is first
        // created.
        if (dateTimeSelectDialog == null) {
            dateTimeSelectDialog = new DateTimeSelectDialog(this, Utils.toInt(year), Utils.toInt(month), Utils.toInt(day), Utils.toInt(hour), Utils.toInt(minute));
            dateTimeSelectDialog.setOnSelectedDateListener((year, month, day, hour, minute) -> {
                // The lambda parameters shadow the fields; updateDateTime copies them into the
                // fields.
                updateDateTime(String.valueOf(year), String.valueOf(month), String.valueOf(day), String.valueOf(hour), String.valueOf(minute));
            });
        }
        dateTimeSelectDialog.show();
    }

    /**
     * Stores the parts for save and shows them as "y/m/d" and "h:m", exactly as passed with no
     * padding added.
     */
    private void updateDateTime(String year, String month, String day, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        tvDate.setText(String.format("%1$s/%2$s/%3$s", year, month, day));
        tvTime.setText(String.format("%1$s:%2$s", hour, minute));
    }

}
