/*
 * Records a single whole-number value picked on a LinearRulerView scale, together with a chosen
 * date and time, and posts it to addBloodDetails with genre "19". initData installs the ruler's
 * data provider and starts the ruler at 300 or at the rounded "num" extra. It also fills the date
 * fields from the Content.date extra or from the current clock. The provider's onValueChange keeps
 * tvXtData in step with the ruler, and save reads the value back from that label. On success two
 * RefreshEventBean events are posted and the screen closes.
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

/**
 * 尿酸录入页面
 */
public class InputNiaosuanActivity extends BaseActivity {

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
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.tv_data_time)
    TextView tvDataTime;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ruler)
    LinearRulerView ruler;
    @BindView(R.id.tv_xt_data)
    TextView tvXtData;

    @BindView(R.id.tvSmallTitle)
    TextView tvSmallTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rlTimeRely)
    RelativeLayout rlTimeRely;
    /**
     * The dialog is created on the first tap of rlTimeRely and then reused.
     */
    private DateTimeSelectDialog dateTimeSelectDialog;

    /**
     * The selected date and time are held as strings. Only updateDateTime sets them, and
     * getSelectDate and getSelectDateSimple join them without separators.
     */
    private String year, month, day, hour, minute;

    private String intentData;//传入的数值
    private String intentDate;//传入的日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_niaosuan);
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
        centerText.setText(getString(R.string.niaosuan));
        tvSmallTitle.setText(getString(R.string.niaosuan));
        // Without a bundle both extras stay null, so the ruler starts at 300 and the date falls
        // back to now.
        Bundle bundle = IntentUtils.getDefault().getIntentBundle(this);
        if (bundle != null) {
            intentData = bundle.getString("num");
            intentDate = bundle.getString(Content.date);
        }
        // The provider supplies the 1 to 1000 value list the ruler shows and receives its value
        // changes.
        ruler.setData(new MyFloatDataProvider());
        if (StringUtils.isEmpty(intentData)) {
            ruler.setCurrentValue(300);
        } else {
            // A "num" above 1000 or below 0 closes the screen without saving, for example "1200".
            // A value in range is rounded, so "98.6" places the ruler at 99.
            if (Float.parseFloat(intentData) > 1000 || Float.parseFloat(intentData) < 0) {
                finish();
                return;
            }
            ruler.setCurrentValue(Math.round(Float.parseFloat(intentData)));
        }

        // A passed yyyyMMdd date is combined with the current hour and minute. Without one, every
        // part comes from the clock.
        if (!StringUtils.isEmpty(intentDate)) {
            updateDateTime(Utils.getYearForDate(intentDate, "yyyyMMdd"),
                    Utils.getMonthForDate(intentDate, "yyyyMMdd"),
                    Utils.getDayForDate(intentDate, "yyyyMMdd"), Utils.getNowHour(), Utils.getNowMinute());
        } else {
            updateDateTime(Utils.getNowYear(), Utils.getNowMonth(), Utils.getNowDay(), Utils.getNowHour(), Utils.getNowMinute());
        }
        tvDataTime.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        super.setListener();
        back.setOnClickListener(view -> finish());
        rlTimeRely.setOnClickListener(view -> showSelectTimeDialog());
        btnSave.setOnClickListener(view -> save());
    }

    private void showSelectTimeDialog() {
        if (dateTimeSelectDialog == null) {
            dateTimeSelectDialog = new DateTimeSelectDialog(this, Utils.toInt(year), Utils.toInt(month),
                    Utils.toInt(day), Utils.toInt(hour), Utils.toInt(minute));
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
        tvDate.setText(String.format("%1$s/%2$s/%3$s", year, month, day));
        tvTime.setText(String.format("%1$s:%2$s", hour, minute));
    }

    private String getSelectDate() {
        // The seconds come from the clock at save time, not from the dialog. The result is
        // yyyyMMddHHmm followed by the current second.
        return year + month + day + hour + minute + Utils.getNowSecond();
    }

    private String getSelectDateSimple() {
        // This is the day only, sent with the input callback event so that the listener knows
        // which day changed.
        return year + month + day;
    }

    private void save() {
        String num = tvXtData.getText().toString().trim();
        // A label reading exactly "0.0" sends nothing.
        if ("0.0".equals(num)) {
            return;
        }
        showLoding();
        HashMap<String, String> reqBody = new HashMap<>();
        reqBody.put(Content.userId, GlobalApp.getInstance().getUserid());
        reqBody.put("measureTime", getSelectDate());
        reqBody.put("val1", num);
        reqBody.put("genre", "19");
        MyOkHttp.get().postJsonD(BaseUrl.addBloodDetails, reqBody, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    String codeCar = response.getString("code");
                    // Only code "0" acts: it toasts the server's msg, posts both events and
                    // finishes. Any other code just dismisses the loader and keeps the screen
                    // open, with no message.
                    if (!TextUtils.isEmpty(codeCar) && codeCar.equals("0")) {
                        ToastUtils.showShort(InputNiaosuanActivity.this, response.getString("msg"));
                        EventBus.getDefault().post(new RefreshEventBean("niaosuan_input_callback", true, getSelectDateSimple()));
                        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(InputNiaosuanActivity.this, error_msg);
            }
        });
    }

    /**
     * This provider feeds the ruler and mirrors its position into tvXtData. Its limits, minVal 1
     * and maxValue 1000, bound both the list and the values that can be chosen.
     */
    private class MyFloatDataProvider extends FloatDataProvider {
        int minVal = 1;
        int maxValue = 1000;

        @Override
        public void onValueChange(float value) {
            // The cast truncates, so a ruler value of 300.7 displays as "300".
            int data = (int) value;
            tvXtData.setText(String.format("%d", data));
        }

        @Override
        public List<Float> providerFloatData() {
            List<Float> data = new ArrayList<>();
            // This yields 1000 entries, 1.0 through 1000.0, in steps of 1.
            for (float i = minVal; i <= maxValue; i++) {
                data.add(i);
            }
            return data;
        }

        @Override
        public int providerDataDistance() {
            return 10;
        }

        @Override
        public boolean providerDataIsHeight(float data) {
            // Returns true for every multiple of 10, for example 300 but not 305.
            return data % 10 == 0;
        }
    }
}
