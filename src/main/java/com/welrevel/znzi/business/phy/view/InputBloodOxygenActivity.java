/*
 * Records one blood oxygen saturation reading. A ruler spanning 70 to 100 drives the number shown
 * in tvXtData, a date/time picker sets the measurement time, and the save button posts both to the
 * server. initData seeds the ruler from an optional "num" extra and the date from an optional date
 * extra. After that, updateDateTime keeps the year-to-minute fields and the two time labels in
 * step. Those five string fields are shared by the picker, the labels and getSelectDate, which
 * builds the timestamp that save sends. After a response with code "0", save broadcasts two
 * refresh events over EventBus and closes the screen.
 */
package com.welrevel.znzi.business.phy.view;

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

import fy.library.views.linearrulerview.FloatDataProvider;
import fy.library.views.linearrulerview.LinearRulerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InputBloodOxygenActivity extends BaseActivity {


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

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rlTimeRely)
    RelativeLayout rlTimeRely;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvDate)
    TextView tvDate;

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
     * Raw reading passed in under "num". It is null when there is no bundle or no such key, and
     * the ruler then starts at 100.
     */
    private String intentData;

    /**
     * Selected measurement time parts, kept as strings. They are written only through
     * updateDateTime and joined without separators by getSelectDate and getSelectDateSimple.
     */
    private String year, month, day, hour, minute;

    /**
     * Day passed in under Content.date and parsed with the yyyyMMdd pattern. The hour and minute
     * still come from the current clock.
     */
    private String intentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_blood_sugar);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout. setInit comes last so whatever it runs sees the bound fields.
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
                // Builds 31 marks, 70 through 100 in steps of 1. A float counter is exact here
                // because every value is a small whole number.
                for (float i = 70; i <= 100; i++) {
                    data.add(i);
                }
                return data;
            }

            @Override
            public void onValueChange(float value) {
                // Formats the value as a whole number, so 97.6 becomes "98". save reads and sends
                // exactly this text.
                tvXtData.setText(String.format("%.0f", value));
            }

            @Override
            public int providerDataDistance() {
                return 10;
            }

            @Override
            public boolean providerDataIsHeight(float data) {
                // Marks 70, 80, 90 and 100 as the taller ticks.
                return data % 10 == 0;
            }
        });

        if (StringUtils.isEmpty(intentData)) {
            ruler.setCurrentValue(100);
        } else {
            // Readings above 100 or below 0 close the screen before any date is set. Text that is
            // not a number makes parseFloat throw NumberFormatException.
            if (Float.parseFloat(intentData) > 100 || Float.parseFloat(intentData) < 0) {
                finish();
                return;
            }
            // Rounds to the nearest whole value, so "95.5" selects 96.
            ruler.setCurrentValue(Math.round(Float.parseFloat(intentData)));
        }

        if (!StringUtils.isEmpty(intentDate)) {
            // Takes the date from the extra and the time of day from now.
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
        back.setOnClickListener(v -> finish());
        rlTimeRely.setOnClickListener(v -> showSelectTimeDialog());
        btnSave.setOnClickListener(v -> save());
    }

    /**
     * Created lazily on first open and then reused. Later opens do not pass the current fields in
     * again, and picks come back only through its listener.
     */
    private DateTimeSelectDialog dateTimeSelectDialog;

    private void showSelectTimeDialog() {
        if (dateTimeSelectDialog == null) {
            dateTimeSelectDialog = new DateTimeSelectDialog(this, Utils.toInt(year), Utils.toInt(month), Utils.toInt(day), Utils.toInt(hour), Utils.toInt(minute));
            // Each pick goes through updateDateTime, so the fields and both labels change
            // together.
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
        // Shows the parts as year/month/day and hour:minute exactly as they were passed, with no
        // padding added here.
        tvDate.setText(String.format("%1$s/%2$s/%3$s", year, month, day));
        tvTime.setText(String.format("%1$s:%2$s", hour, minute));
    }

    private String getSelectDate() {
        // Seconds are not chosen in the dialog, so the current second is appended. With parts Y,
        // M, D, h, m and current second s, the result is YMDhms with no separators.
        return year + month + day + hour + minute + Utils.getNowSecond();
    }

    private String getSelectDateSimple() {
        // Day-only key carried by the blood oxygen refresh event so listeners know which date
        // changed.
        return year + month + day;
    }

    //保存
    private void save() {
        String bloodOxygen = tvXtData.getText().toString().trim();
        if ("0.0".equals(bloodOxygen)) {
            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.xueyang_value_is_not_null));
            return;
        }
        // The loading indicator shown here is dismissed in both callbacks below.
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put("measureTime", getSelectDate());
        map.put("bloodOxygen", bloodOxygen);
        map.put("genre", "3");
        // Sends userId, measureTime, bloodOxygen and genre as a JSON post. The callbacks below run
        // once the server answers.
        MyOkHttp.get().postJsonD(BaseUrl.addBloodDetails, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    String code = response.getString("code");
                    // Only code "0" counts as saved. Any other code just dismisses the loader and
                    // leaves the screen open with no message.
                    if (!TextUtils.isEmpty(code) && code.equals("0")) {  //正确返回
                        ToastUtils.showShort(InputBloodOxygenActivity.this, response.getString("msg"));
                        // The saved day travels with the blood oxygen event. A second event, keyed
                        // home_live_part_callback, follows before the screen closes.
                        EventBus.getDefault().post(new RefreshEventBean("blood_oxygen_input_callback", true, getSelectDateSimple()));
                        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                        finish();
                    }
                } catch (JSONException e) {
                    // A response lacking code or msg is only logged, and the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                // Shows the handler's error text and keeps the chosen value so saving can be tried
                // again.
                ToastUtils.showShort(InputBloodOxygenActivity.this, error_msg);
            }
        });
    }


}
