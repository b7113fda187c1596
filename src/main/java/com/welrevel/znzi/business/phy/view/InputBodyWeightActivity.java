/*
 * Lets the user pick a body weight on a horizontal ruler, plus a date and time, and posts it as a
 * weight record. initData fills the ruler. It then picks a start weight and date from the launch
 * intent: a default extra, 50, or the last value that getData fetched. The ruler's change callback
 * writes into tvXtData, and save reads that text back, so the label is the only link between what
 * is shown and what is sent. The year, month, day, hour and minute fields are shared by initData,
 * getData, the date dialog and save, which joins them into measureTime.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.phy.bean.WeightBean;
import com.welrevel.znzi.utils.IntentUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description： 录入体重
 */

public class InputBodyWeightActivity extends BaseActivity {

    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ruler)
    LinearRulerView ruler;
    @BindView(R.id.tv_xt_data)
    TextView tvXtData;
    @BindView(R.id.tv_data_time)
    TextView tvDataTime;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_complaint)
    ImageView ivComplaint;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_more_menu)
    ImageView ivMoreMenu;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.ll_order_tool_rely)
    LinearLayout llOrderToolRely;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rl_time_rely)
    RelativeLayout rlTimeRely;
    @BindView(R.id.tvSmallTitle)
    TextView tvSmallTitle;
    @BindView(R.id.tvDes)
    TextView tvDes;

    /**
     * Used only to format the current time. Its fixed layout lets callers cut parts by index: 0-4
     * year, 5-7 month, 8-10 day, 11-13 hour, 14-16 minute, 17-19 second.
     */
    private SimpleDateFormat mDataFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    /**
     * Yields only the current seconds as two digits. save appends them, so measureTime carries
     * seconds that the date dialog never offers.
     */
    private SimpleDateFormat mDataFormat2 = new SimpleDateFormat("ss", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_blood_sugar);
        // Fills the @BindView fields, so it must come before setInit; any view access made from
        // there finds them set.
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
        //设置中间文字
        centerText.setText(getResources().getString(R.string.record_weight));
        tvSmallTitle.setText(getResources().getString(R.string.slide_wieght_hint));
        //设置尺子数据
        ruler.setData(new FloatDataProvider() {
            @Override
            public List<Float> providerFloatData() {
                List<Float> data = new ArrayList<>();
                // This yields 1800 readings, from 20.0 to 199.9, in 0.1 steps.
                for (int i = 200; i < 2000; i++) {
                    data.add(i / 10f);
                }
                return data;
            }

            @Override
            public void onValueChange(float f) {
                // Mirrors every ruler move into tvXtData. %s on a float turns 65.5 into the text
                // "65.5", which is exactly what save later sends as val1.
                tvXtData.setText(String.format("%s", f));
            }
        });
        tvDes.setText(getString(R.string.kg_unit));
        tvDataTime.setVisibility(View.GONE);

        Intent intent = getIntent();
        if (intent != null) {
            Log.i("测量体重====", "intent ！= null");
            // When a bundle is present, history is loaded only if "newsNum" is non-empty.
            // The date fields start at the current time. Otherwise this branch does not set the ruler.
            Bundle b = IntentUtils.getDefault().getIntentBundle(this);
            if (b != null) { //获取历史数据
                String nowDate = mDataFormat.format(new Date());
                // Cuts the formatted current time at fixed indexes, so month, day, hour and minute
                // keep their leading zeros.
                updateDateTime(nowDate.substring(0, 4), nowDate.substring(5, 7), nowDate.substring(8, 10), nowDate.substring(11, 13), nowDate.substring(14, 16));
                if (!TextUtils.isEmpty(b.getString("newsNum"))) {
                    getData();
                }
            } else { //重置数据
                // The date extra is cut as eight digits with no separators: 0-4 year, 4-6 month,
                // 6-8 day. This differs from the slashed layout of mDataFormat.
                String date = intent.getStringExtra("date");
                // Falls back to 50 when the caller gives no defaultBodyWeight.
                float defaultWight = intent.getFloatExtra("defaultBodyWeight", 50f);

                ruler.setCurrentValue(defaultWight);
                if (!TextUtils.isEmpty(date)) {//设置日期
                    updateDateTime(
                            date.substring(0, 4)  //年
                            , date.substring(4, 6)//月
                            , date.substring(6, 8)//日
                            , Utils.getNowHour()   //小时
                            , Utils.getNowMinute() //分钟
                    );
                } else {
                    // Sets the labels directly rather than through updateDateTime. The result is
                    // the same: tvDate takes yyyy/MM/dd and tvTime HH:mm from the same string.
                    String nowDate = mDataFormat.format(new Date());
                    tvDate.setText(nowDate.substring(0, 10));
                    tvTime.setText(nowDate.substring(11, 16));
                    year = nowDate.substring(0, 4);  //年
                    month = nowDate.substring(5, 7);//月
                    day = nowDate.substring(8, 10);//日
                    hour = nowDate.substring(11, 13);   //小时
                    minute = nowDate.substring(14, 16); //分钟
                }

            }

        } else {
            Log.i("测量体重====", "intent == null");
            // With no intent, the screen starts at 50 on the ruler and at the current time.
            ruler.setCurrentValue(50f);
            String nowDate = mDataFormat.format(new Date());
            tvDate.setText(nowDate.substring(0, 10));
            tvTime.setText(nowDate.substring(11, 16));
            year = nowDate.substring(0, 4);  //年
            month = nowDate.substring(5, 7);//月
            day = nowDate.substring(8, 10);//日
            hour = nowDate.substring(11, 13);   //小时
            minute = nowDate.substring(14, 16); //分钟
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        back.setOnClickListener(view -> finish());
        rlTimeRely.setOnClickListener(view -> showSelectTimeDialog());
        btnSave.setOnClickListener(v -> save());
    }

    //获取历史数据
    private void getData() {
        // Each of the four callbacks below dismisses this indicator, whether the request succeeds
        // or fails.
        showLoding();
        HashMap<String, String> getParameter = new HashMap<>();
        getParameter.put(Content.userId, GlobalApp.getInstance().getUserid());
        MyOkHttp.get().postJsonD(BaseUrl.getWeightInfo, getParameter, new GsonResponseHandler<WeightBean>() {
            @Override
            public void netError() {
                dismissLoding();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
            }

            @Override
            public void onGoLogin(int loginCode, String errMsg) {
                dismissLoding();
            }

            @Override
            public void onSuccess(int statusCode, WeightBean response) {
                dismissLoding();
                // Any status other than 200, or a code other than "0", leaves the ruler and date
                // as initData set them.
                if (statusCode == 200) {
                    String requestCode = response.getCode();
                    if (!TextUtils.isEmpty(requestCode)) {
                        if (requestCode.equals("0")) {
                            List<WeightBean.DataBean.ListBean> list = response.getData().getList();
                            // With no stored records, the ruler resets to 50.
                            if (null == list || list.isEmpty()){ //新的
                                ruler.setCurrentValue(50f);
                                String nowDate = mDataFormat.format(new Date());
                                tvDate.setText(nowDate.substring(0, 10));
                                tvTime.setText(nowDate.substring(11, 16));
                                year = nowDate.substring(0, 4);  //年
                                month = nowDate.substring(5, 7);//月
                                day = nowDate.substring(8, 10);//日
                                hour = nowDate.substring(11, 13);   //小时
                                minute = nowDate.substring(14, 16); //分钟
                            } else {
                                Log.i("测量体重====", "intent == null");
                                // The last list entry supplies the start weight, and an unparsable
                                // val1 becomes 0 through getFloatFromString. Either way, the date
                                // fields reset to the current time, not to the record's time.
                                ruler.setCurrentValue(getFloatFromString(list.get(list.size() - 1).getVal1()));
                                String nowDate = mDataFormat.format(new Date());

                                tvDate.setText(nowDate.substring(0, 10));
                                tvTime.setText(nowDate.substring(11, 16));
                                year = nowDate.substring(0, 4);  //年
                                month = nowDate.substring(5, 7);//月
                                day = nowDate.substring(8, 10);//日
                                hour = nowDate.substring(11, 13);   //小时
                                minute = nowDate.substring(14, 16); //分钟
                            }
                        }
                    }
                }

            }
        });
    }

    //录入体重
    private void save() {
        HashMap<String, String> getParameter = new HashMap<>();
        getParameter.put(Content.userId, GlobalApp.getInstance().getUserid());
        // Joins the five date parts and the current seconds with no separators; padded parts such
        // as hour "09" and minute "07" give ...0907 and then the seconds. Parts picked in the
        // dialog pass through String.valueOf, so a single-digit month or minute arrives unpadded
        // and the string is shorter.
        getParameter.put("measureTime", year + month + day + hour + minute + mDataFormat2.format(new Date()));
        // Sends the ruler label's text rather than the ruler's value, so whatever onValueChange
        // last wrote is what gets saved.
        getParameter.put("val1", tvXtData.getText().toString().trim());
        getParameter.put("genre", "4");//添加体重记录
        MyOkHttp.get().postJsonD(BaseUrl.addBloodDetails, getParameter, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    String requestCode = response.getString("code");
                    if (!TextUtils.isEmpty(requestCode)) {
                        // Only code "0" closes the screen. It posts a refresh event tagged
                        // "home_live_part_callback", shows the server message and returns
                        // RESULT_OK to the caller. Other codes change nothing on screen.
                        if (requestCode.equals("0")) {
                            EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                            ToastUtils.showShort(InputBodyWeightActivity.this, response.getString("msg"));
                            setResult(RESULT_OK);  //提交成功返回一个成功的状态码
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Shows the error text and leaves the screen open, so the user can try again.
                ToastUtils.showShort(InputBodyWeightActivity.this, error_msg);
            }
        });
    }

    /**
     * Created on first use and reused after that, so it starts from the field values at the first
     * opening; later openings do not pass the fields again.
     */
    private DateTimeSelectDialog dateTimeSelectDialog;
    /**
     * Date parts shared by initData, getData, the dialog and save. They are kept as strings so
     * save can join them directly.
     */
    private String year, month, day, hour, minute;

    private void showSelectTimeDialog() {
        if (dateTimeSelectDialog == null) {
            dateTimeSelectDialog = new DateTimeSelectDialog(this, Utils.toInt(year), Utils.toInt(month), Utils.toInt(day), Utils.toInt(hour), Utils.toInt(minute));
            // A pick goes through updateDateTime, so the fields and both labels change together.
            dateTimeSelectDialog.setOnSelectedDateListener((Y, M, D, h, m) -> updateDateTime(String.valueOf(Y), String.valueOf(M), String.valueOf(D), String.valueOf(h), String.valueOf(m)));
        }
        dateTimeSelectDialog.show();
    }

    private void updateDateTime(String year, String month, String day, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        // The labels read as y/m/d and h:m from whatever strings are passed in, padded or not.
        tvDate.setText(String.format("%1$s/%2$s/%3$s", year, month, day));
        tvTime.setText(String.format("%1$s:%2$s", hour, minute));
    }

    /**
     * Returns 0 for any string that Float.parseFloat rejects, null included, instead of throwing.
     */
    private float getFloatFromString(String str) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            return 0;
        }
    }
}
