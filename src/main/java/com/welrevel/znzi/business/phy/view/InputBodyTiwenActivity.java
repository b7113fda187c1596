/*
 * Lets the user pick a body temperature on a ruler, choose a measurement date and time, and post
 * the reading to a server. initData fills the ruler and seeds the year, month, day, hour and
 * minute fields, either from an intent "date" extra or from the current clock. The picker dialog
 * later overwrites those same fields through updateDateTime. save reads the fields and the ruler's
 * displayed value, and finishes with RESULT_OK only when the server answers code "0". ButterKnife
 * injects the views in onCreate before setInit runs.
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

import fy.library.views.linearrulerview.FloatDataProvider;
import fy.library.views.linearrulerview.LinearRulerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体温录入
 */
public class InputBodyTiwenActivity extends BaseActivity {

    /**
     * The bound fields are package-private so the generated binding class can assign them
     * directly; they are null before ButterKnife.bind and again after unbind.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rlTimeRely)
    RelativeLayout rlTimeRely;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tvSmallTitle)
    TextView tvSmallTitle;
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
    /**
     * The date and time parts are kept as strings and concatenated straight into measureTime by
     * save, so whatever digits they hold are sent as they are.
     */
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;
    /**
     * The fixed-width pattern is what the substring offsets in initData rely on; mDataFormat2
     * yields only the current two-digit second, which save appends to measureTime.
     */
    private SimpleDateFormat mDataFormat;
    private SimpleDateFormat mDataFormat2;
    /**
     * Created on the first click on the time row, then reused for every later click.
     */
    private DateTimeSelectDialog dateTimeSelectDialog;

    public InputBodyTiwenActivity() {
        mDataFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        mDataFormat2 = new SimpleDateFormat("ss", Locale.getDefault());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bind, because binding looks views up in it; the
        // titles and unit set in initData relabel this shared layout for temperature.
        setContentView(R.layout.activity_input_blood_sugar);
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
        centerText.setText(getString(R.string.tiwen_hint1));
        tvSmallTitle.setText(getString(R.string.tiwen_hint2));

        // Each ruler change writes its value into tvXtData, and that text, not etText, is what
        // save sends as val1.
        ruler.setData(new FloatDataProvider() {

            @Override
            public List<Float> providerFloatData() {
                List<Float> datas = new ArrayList<>();
                // Each value is computed from an integer count of tenths, so none drift. There are
                // 200 of them from 30 to just under 50.
                for (int i = 300;
                     i < 500;
                     i++) {
                    datas.add(i / 10f);
                }
                return datas;
            }

            @Override
            public void onValueChange(float value) {
                // The "%s" format prints the float's default string form; for example, 36.5f
                // becomes "36.5".
                tvXtData.setText(String.format("%s", value));
            }
        });
        tvDes.setText("℃");
        tvDataTime.setVisibility(View.GONE);

        Intent intent = getIntent();
        if (intent != null) {
            // A non-empty date extra must hold at least eight characters, read as a four-digit
            // year, then a two-digit month and day; a shorter string throws
            // StringIndexOutOfBoundsException. Hour and minute still come from the current clock.
            String date = intent.getStringExtra("date");
            if (!TextUtils.isEmpty(date)) {
                updateDateTime(date.substring(0, 4),
                        date.substring(4, 6),
                        date.substring(6, 8),
                        Utils.getNowHour(),
                        Utils.getNowMinute());
            } else {
                // In "yyyy/MM/dd HH:mm:ss", the date with its slashes sits at positions 0–9 and
                // HH:mm at 11–15. The end-exclusive substrings pull out the year at 0–4, month at
                // 5–7, day at 8–10, hour at 11–13 and minute at 14–16.
                String s = mDataFormat.format(new Date());
                tvDate.setText(s.substring(0, 10));
                tvTime.setText(s.substring(11, 16));
                year = s.substring(0, 4);
                month = s.substring(5, 7);
                day = s.substring(8, 10);
                hour = s.substring(11, 13);
                minute = s.substring(14, 16);
            }
            // The starting value is read under the key "defaultBodyWeight"; without that extra the
            // ruler starts at 36.5.
            float mDefaultBodyWeight = intent.getFloatExtra("defaultBodyWeight", 36.5f);
            ruler.setCurrentValue(mDefaultBodyWeight);
        } else {
            // With no intent, the ruler and the date fields get the same defaults as the branches
            // above.
            ruler.setCurrentValue(36.5f);
            String s = mDataFormat.format(new Date());
            tvDate.setText(s.substring(0, 10));
            tvTime.setText(s.substring(11, 16));
            year = s.substring(0, 4);
            month = s.substring(5, 7);
            day = s.substring(8, 10);
            hour = s.substring(11, 13);
            minute = s.substring(14, 16);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Clicks are wired here because the binding class for this activity attaches no listeners.
        back.setOnClickListener(v -> finish());
        rlTimeRely.setOnClickListener(v -> showSelectTimeDialog());
        btnSave.setOnClickListener(v -> save());
    }

    // 保存
    private void save() {
        // The loading indicator is shown before the request, and both callbacks dismiss it.
        showLoding();
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        // With two-digit parts seeded from the clock, this yields a 14-digit yyyyMMddHHmmss
        // string; the seconds always come from the moment of saving, not from the picker.
        params.put("measureTime", year + month + day + hour + minute + mDataFormat2.format(new Date()));
        params.put("val1", tvXtData.getText().toString().trim());
        // Every record posted from this screen carries the fixed genre value "11".
        params.put("genre", "11");

        MyOkHttp.get().postJsonD(BaseUrl.addBloodDetails, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    // A missing "code" key throws JSONException, which is only printed. Like a
                    // non-"0" code, it leaves the screen open with the loading indicator dismissed
                    // and no message shown.
                    String code = response.getString("code");
                    if (!TextUtils.isEmpty(code)) {
                        if (code.equals("0")) {
                            // The refresh event is posted before finish, so subscribers listening
                            // for "home_live_part_callback" can reload.
                            EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                            ToastUtils.showShort(InputBodyTiwenActivity.this, response.getString("msg"));
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                dismissLoding();
                ToastUtils.showShort(InputBodyTiwenActivity.this, error);
            }
        });
    }

    private void showSelectTimeDialog() {
        // The current fields seed the dialog only when it is first created; later opens reuse that
        // instance without passing new values.
        if (dateTimeSelectDialog == null) {
            dateTimeSelectDialog = new DateTimeSelectDialog(this,
                    Utils.toInt(year),
                    Utils.toInt(month),
                    Utils.toInt(day),
                    Utils.toInt(hour),
                    Utils.toInt(minute));
            // The lambda's int parameters shadow the fields and are converted with String.valueOf,
            // so a month of 3 is stored as "3", not "03".
            dateTimeSelectDialog.setOnSelectedDateListener((year, month, day, hour, minute) ->
                    updateDateTime(String.valueOf(year), String.valueOf(month), String.valueOf(day), String.valueOf(hour), String.valueOf(minute)));
        }

        dateTimeSelectDialog.show();
    }

    private void updateDateTime(String year, String month, String day, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;

        // The date is shown as year/month/day and the time as hour:minute, using the raw strings
        // just stored.
        tvDate.setText(String.format("%1$s/%2$s/%3$s", year, month, day));
        tvTime.setText(String.format("%1$s:%2$s", hour, minute));
    }
}
