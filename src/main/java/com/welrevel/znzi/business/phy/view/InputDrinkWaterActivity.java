/*
 * Lets the user enter an amount of water drunk, in millilitres or in cups, pick the date and time
 * of the drink, and send it to the server's addBloodDetails endpoint as a record with genre "5".
 * The overrides initData and setListener share the year, month, day, hour and minute string
 * fields: initData seeds them, the date dialog rewrites them through updateDateTime, and the save
 * handler concatenates them into the request's measureTime. After a successful save it posts a
 * refresh event and hands the selected yyyyMMdd date back to the caller.
 */
package com.welrevel.znzi.business.phy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.DateTimeSelectDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 饮水数据录入
 */
public class InputDrinkWaterActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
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
    @BindView(R.id.unitTv01)
    TextView unitTv01;
    @BindView(R.id.unitTv02)
    TextView unitTv02;
    @BindView(R.id.hightValue)
    EditText hightValue;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.timeLay)
    LinearLayout timeLay;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.timeName)
    TextView timeName;
    @BindView(R.id.rlTimeRely)
    RelativeLayout rlTimeRely;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * True when the typed amount is in millilitres, false when it is a count of cups. It starts
     * true, which matches initData highlighting unitTv01, and only the two unit buttons change it.
     */
    boolean isML = true;

    private DateTimeSelectDialog dateTimeSelectDialog;
    private String intentDate;

    /**
     * When set from the substrings in initData they keep zero padding (month "03", not "3").
     * saveBloodValue joins them without separators, so each part's width decides the layout of
     * measureTime.
     */
    private String year,month,day,hour,minute;

    /**
     * In this pattern the hour sits at characters 11-12 and the minute at 14-15, which the
     * substring calls in initData rely on.
     */
    private SimpleDateFormat mDataFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    /**
     * Millilitres per cup, used only in cup mode. initData replaces this value with the
     * "amountCup" extra.
     */
    private int cupAmount = 225;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_drink_water);
        // The views are bound before setInit so that the listeners and texts set there find
        // non-null fields.
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColorInt(getResources().getColor(R.color.colorMain)).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {
        super.initData();
        centerText.setText(getString(R.string.record_drink));
        timeName.setText(getString(R.string.record_date));

        unitTv01.setBackgroundResource(R.drawable.shape_pay_service_btn_bg);
        unitTv02.setBackgroundResource(R.drawable.shape_pay_vip_btn_bg);
        unitTv02.setTextColor(getResources().getColor(R.color.COLOR_666666));
        unitTv01.setTextColor(getResources().getColor(R.color.colorWhite));

        // Bundle.getInt returns 0 when "amountCup" is absent, and every cup entry then converts to
        // 0 ml.
        cupAmount = getIntent().getBundleExtra(Content.bundle).getInt("amountCup");

        //传入的日期
        intentDate = getIntent().getBundleExtra(Content.bundle).getString("date");
        // A passed date must be a yyyyMMdd string of at least eight characters: characters 0-3
        // are the year, 4-5 the month and 6-7 the day. Without one, today's date is used.
        String sourceDate = StringUtils.isEmpty(intentDate)
                ? new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()) : intentDate;
        year = sourceDate.substring(0,4);
        month = sourceDate.substring(4,6);
        day = sourceDate.substring(6,8);

        //当前时间
        Date date = new Date();
        String currentTime = mDataFormat.format(date);
        // For a formatted time of "09:05:30", the substrings give hour "09" and minute "05".
        hour = currentTime.substring(11,13);
        minute = currentTime.substring(14,16);

        // With a passed date the fields are set again through updateDateTime, which also writes
        // tvDate and tvTime, and the hour and minute come from the current clock.
        if (!StringUtils.isEmpty(intentDate)) {
            updateDateTime(Utils.getYearForDate(intentDate, "yyyyMMdd"),
                    Utils.getMonthForDate(intentDate, "yyyyMMdd"),
                    Utils.getDayForDate(intentDate, "yyyyMMdd"),Utils.getNowHour(),Utils.getNowMinute());
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        back.setOnClickListener(view -> finish());

        rlTimeRely.setOnClickListener(view -> showSelectTimeDialog());

        btnSave.setOnClickListener(view -> {
            String value = hightValue.getText().toString();
            // Empty input sends nothing and shows no message.
            if (!StringUtils.isEmpty(value)) {
                //按杯录入时换算成毫升
                try {
                    // In cup mode, 3 cups with cupAmount 225 sends "675". In millilitre mode the
                    // text is sent exactly as typed, without parsing.
                    saveBloodValue(isML?value:String.valueOf(Integer.parseInt(value)*cupAmount));
                } catch (NumberFormatException e) {
                    // A cup count too large for an int is dropped, like empty input.
                }
            }
        });

        unitTv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unitTv01.setBackgroundResource(R.drawable.shape_pay_service_btn_bg);
                unitTv02.setBackgroundResource(R.drawable.shape_pay_vip_btn_bg);
                unitTv01.setTextColor(getResources().getColor(R.color.colorWhite));
                unitTv02.setTextColor(getResources().getColor(R.color.COLOR_666666));
                isML = true;
            }
        });
        unitTv02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unitTv01.setBackgroundResource(R.drawable.shape_pay_vip_btn_bg);
                unitTv02.setBackgroundResource(R.drawable.shape_pay_service_btn_bg);
                unitTv01.setTextColor(getResources().getColor(R.color.COLOR_666666));
                unitTv02.setTextColor(getResources().getColor(R.color.colorWhite));
                isML = false;
            }
        });
    }

    //保存饮水记录
    private void saveBloodValue(String value) {
        showLoding();
        ACache cache = ACache.get(this);
        String userId = cache.getAsString(Content.userId);
        HashMap<String, String> reqBody = new HashMap<>();
        reqBody.put(Content.userId, userId);
        reqBody.put("genre", "5");
        reqBody.put("val1", value);
        reqBody.put("measureTime", year+month+day+hour+minute+"00");

        MyOkHttp.get().getJson(BaseUrl.addBloodDetails, reqBody, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    int code = response.getInt("code");
                    // Only code 0 counts as saved. Any other code shows the failure toast and
                    // leaves the screen open. A JSONException also leaves it open, with the loader
                    // already dismissed.
                    if (code == 0) {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_success_title);
                        //通知刷新，并带日期返回
                        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                        Bundle bundle = new Bundle();
                        // Only the day goes back to the caller, as yyyyMMdd, and IntentUtils
                        // receives it together with result code 1.
                        bundle.putString("date", year+month+day);
                        IntentUtils.getDefault().finishForResult(InputDrinkWaterActivity.this, bundle, 1);
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.save_data_failure_title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                // The message shown is the error text passed to onFailure.
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }

    private void showSelectTimeDialog() {
        // The dialog is built once, seeded from the fields as they are at the first tap. Later
        // taps reopen the same instance instead of building a new one.
        if (dateTimeSelectDialog == null) {
            dateTimeSelectDialog = new DateTimeSelectDialog(this, Utils.toInt(year), Utils.toInt(month),
                    Utils.toInt(day),Utils.toInt(hour),Utils.toInt(minute));
            dateTimeSelectDialog.setOnSelectedDateListener(this::updateDateTime);
        }
        dateTimeSelectDialog.show();
    }

    /**
     * This is the only place that writes tvDate and tvTime. Both initData and the dialog callback
     * go through it, so the saved time always equals the displayed one.
     */
    private void updateDateTime(String year, String month, String day, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        tvDate.setText(String.format("%1$s/%2$s/%3$s", year, month, day));
        tvTime.setText(String.format("%1$s:%2$s",hour, minute));
    }
}
