/*
 * Screen for entering one whole-number value with a record date and time, then posting it to the
 * server as a user record of type 9. onCreate inflates the layout, binds the views, then calls
 * setInit; the initView, setListener and initImmersionBar overrides all touch bound views, so they
 * rely on the binding having run first. The year, month, day, hour and minute strings are the
 * shared state: initView seeds them, the date dialog overwrites them through updateDateTime, and
 * saveData concatenates them into the request. A successful save posts two EventBus events and
 * closes the screen.
 */
package com.welrevel.znzi.business.phy.view;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.DateTimeSelectDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InputSmokeActivity extends BaseActivity {

    /**
     * Fields are filled by the generated InputSmokeActivity_ViewBinding, which assigns them
     * directly, so they must not be private.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    ScrollTextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_img)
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
    @BindView(R.id.etValue)
    EditText etValue;
    @BindView(R.id.timeName)
    TextView timeName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.timeLay)
    LinearLayout timeLay;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_time_rely)
    RelativeLayout rlTimeRely;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Selected date and time parts, kept as strings exactly as supplied by Utils or the dialog;
     * they are concatenated without separators when saving.
     */
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;
    /**
     * Optional yyyyMMdd date passed in the "date" extra; when present it fixes the day, but the
     * time still starts at the current hour and minute.
     */
    private String intentDate;
    /**
     * Created on first use in showSelectTimeDialog and reused afterwards.
     */
    private DateTimeSelectDialog dateTimeSelectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_smoking);
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(getString(R.string.input_smoke));
        timeName.setText(getString(R.string.record_date));

        // An empty or missing extra falls back to the current date via the else branch.
        intentDate = getIntent().getStringExtra("date");
        if (!StringUtils.isEmpty(intentDate)) {
            updateDateTime(Utils.getYearForDate(intentDate, "yyyyMMdd"),
                    Utils.getMonthForDate(intentDate, "yyyyMMdd"),
                    Utils.getDayForDate(intentDate, "yyyyMMdd"),
                    Utils.getNowHour(),
                    Utils.getNowMinute());
        } else {
            updateDateTime(Utils.getNowYear(),
                    Utils.getNowMonth(),
                    Utils.getNowDay(),
                    Utils.getNowHour(),
                    Utils.getNowMinute());
        }
    }


    /**
     * Single point that keeps the stored parts and the two labels in step; the dialog callback
     * reuses it, so both paths update the display the same way.
     */
    private void updateDateTime(String y, String m, String d, String h, String minute) {
        this.year = y;
        this.month = m;
        this.day = d;
        this.hour = h;
        this.minute = minute;
        tvDate.setText(String.format("%1$s/%2$s/%3$s", y, m, d));
        tvTime.setText(String.format("%1$s:%2$s", h, minute));
    }

    @Override
    protected void setListener() {
        super.setListener();
        back.setOnClickListener(v -> finish());
        rlTimeRely.setOnClickListener(v -> showSelectTimeDialog());
        btnSave.setOnClickListener(v -> {
            // Input is trimmed, then rejected silently when empty, not an integer, or zero: " 12 "
            // saves 12, while "1.5" or "0" does nothing; negative integers pass through.
            String trim = etValue.getText().toString().trim();
            if (trim.isEmpty()) return;
            int i;
            try {
                i = Integer.parseInt(trim);
            } catch (NumberFormatException e) {
                return;
            }
            if (i == 0) return;
            saveData(i);
        });
    }

    private void saveData(int value) {
        showLoding();
        Map<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put("type", "9");
        // No separators are inserted and seconds are fixed to "00", so the value is a fixed-width
        // timestamp only when month, day, hour and minute are two-digit strings; an hour of "9"
        // instead of "09" makes it one character shorter.
        map.put("measuringTime",year + month + day + hour + minute + "00");
        map.put("val1", ""+value);
        MyOkHttp.get().postJsonD(BaseUrl.insertUserRecord, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                // Every branch of this handler dismisses the loading indicator before or after its
                // toast, and only a code of exactly "0" counts as success.
                try {
                    String code = jsonObject.getString("code");
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                        dismissLoding();
                    } else {
                        if (code.equals("0")) {
                            dismissLoding();
                            ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.save_data_success_title));
                            // Both events are posted before finish so subscribers receive them;
                            // one is a plain string and the other a RefreshEventBean, reaching
                            // different subscriber types.
                            EventBus.getDefault().post("message_refresh");
                            EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                            finish();
                        } else {
                            dismissLoding();
                            ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                        }
                    }
                } catch (JSONException e) {
                    // A response without a "code" key lands here and is reported like any other
                    // failure.
                    e.printStackTrace();
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                    dismissLoding();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                // Shows the handler's own error text rather than the generic failure string.
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onGoLogin(int errorCode, String errorMsg) {

            }

            @Override
            public void netError() {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
            }
        });
    }

    private void showSelectTimeDialog() {
        // The dialog is built only once, so its starting values come from the fields at the first
        // open; later opens show the same dialog instance.
        if (dateTimeSelectDialog == null) {
            dateTimeSelectDialog = new DateTimeSelectDialog(InputSmokeActivity.this,
                    Utils.toInt(year),
                    Utils.toInt(month),
                    Utils.toInt(day),
                    Utils.toInt(hour),
                    Utils.toInt(minute));
            // The callback's five string parameters line up with updateDateTime, so a pick
            // replaces all stored parts and both labels.
            dateTimeSelectDialog.setOnSelectedDateListener(this::updateDateTime);
        }
        dateTimeSelectDialog.show();
    }
}
