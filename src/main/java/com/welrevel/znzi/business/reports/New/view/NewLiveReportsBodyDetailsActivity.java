/*
 * Shows a person's in-bed status and an in-bed bar chart for one date. initData reads the user,
 * device, date and report flag from the launching intent, and getData sends three independent GET
 * requests with one formatted date: bed state, body chart and sleep chart. Each response callback
 * stores its bean in a field before posting a message code. handler turns the bed-state codes into
 * text fields, and dataChartHandler turns the sleep-chart code into the bar chart. mUnbinder is
 * non-null from binding until onDestroy, and the bed-state callback and handler read it as the
 * sign that views may still be touched. Pull-to-refresh repeats all three requests for the same
 * showDate.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.HealthData.bean.PhysicalShockDataBean;
import com.welrevel.znzi.business.reports.bean.BodyDataEchartsBean;
import com.welrevel.znzi.business.reports.bean.SleepDataEchartsBean;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.BodyBarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewLiveReportsBodyDetailsActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    BodyDataEchartsBean bodyDataEchartsBean;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.iv_icon_body)
    ImageView ivIconBody;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_score_status)
    ImageView ivScoreStatus;
    private Unbinder mUnbinder;
    @BindView(R.id.onBedBarChart)
    BarChart onBedBarChart;
    /**
     * Assigned only when the bed-state response has code 0, just before message 0 is posted, so
     * showLiveData always reads the bean from that success.
     */
    private PhysicalShockDataBean physicalShockBean;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.rightText)
    TextView rightText;
    /**
     * Fixed once in initData; refresh reuses it instead of the current time.
     */
    private Date showDate;
    /**
     * Assigned only on a code-0 sleep-chart response, before message 2 is posted to
     * dataChartHandler, which is what lets showSleepChartData read it.
     */
    SleepDataEchartsBean sleepDataEchartsBean2;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_data_time_range)
    TextView tvDataTimeRange;
    @BindView(R.id.tv_health_score)
    TextView tvHealthScore;
    @BindView(R.id.tv_leave_bed_count)
    TextView tvLeaveBedCount;
    @BindView(R.id.tv_leave_bed_time_h)
    TextView tvLeaveBedTimeH;
    @BindView(R.id.tv_leave_bed_time_h_unit)
    TextView tvLeaveBedTimeHUnit;
    @BindView(R.id.tv_leave_bed_time_m)
    TextView tvLeaveBedTimeM;
    @BindView(R.id.tv_leave_bed_time_m_unit)
    TextView tvLeaveBedTimeMUnit;
    @BindView(R.id.tv_leave_bed_unit)
    TextView tvLeaveBedUnit;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    /**
     * Starts empty and is replaced in initData by the intent extra, or by the app-wide user id
     * when the extra is missing or empty.
     */
    private String userId = "";
    private String deviceId = "";
    private boolean isFromReport = false;
    /**
     * Created with the looper of the thread that builds the activity, the main thread, so the view
     * updates below run there. It ignores messages once the activity is finishing or unbound. Code
     * 0 fills the fields from physicalShockBean, code 2 fills placeholders, and any other code
     * does nothing.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (!NewLiveReportsBodyDetailsActivity.this.isFinishing() && NewLiveReportsBodyDetailsActivity.this.mUnbinder != null) {
                int i = message.what;
                if (i == 0) {
                    NewLiveReportsBodyDetailsActivity.this.showLiveData();
                } else if (i == 2) {
                    NewLiveReportsBodyDetailsActivity.this.showNullData();
                }
            } else {
                Log.e("LiveBodyDetails", "activity is finishing");
            }
            return false;
        }
    });
    Handler dataChartHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return NewLiveReportsBodyDetailsActivity.this.handleChartMessage(message);
        }
    });

    // 0: body chart data loaded, 2: sleep chart data loaded
    private boolean handleChartMessage(Message msg) {
        // Codes 1 and 3, which the chart requests post on error responses, fall through to the
        // last branch and draw nothing.
        int i = msg.what;
        if (i == 0) {
            showBodyChartData();
            return false;
        } else if (i == 2) {
            showSleepChartData();
            return false;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_reports_body_details);
        // mUnbinder is assigned here, and until this point the response callbacks and handler
        // would treat the screen as already destroyed.
        this.mUnbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        this.mImmersionBar.titleBar(this.toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        this.centerText.setText(getString(R.string.sleep_in_bed_data_mkv_title));
        Intent intent = getIntent();
        // The flag is passed on to Utils.getUsedTime, which builds the date string for all three
        // requests.
        this.isFromReport = intent.getBooleanExtra(Content.isFromReport, false);
        this.userId = intent.getStringExtra(Content.userId);
        if (StringUtils.isEmpty(this.userId)) {
            this.userId = GlobalApp.getInstance().getUserid();
        }
        this.deviceId = intent.getStringExtra(Content.deviceId);
        // When the launching intent has no "time" extra, the screen shows the current moment.
        long time = intent.getLongExtra("time", new Date().getTime());
        this.showDate = new Date(time);
    }

    @Override
    protected void initView() {
        super.initView();
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                NewLiveReportsBodyDetailsActivity newLiveReportsBodyDetailsActivity = NewLiveReportsBodyDetailsActivity.this;
                // Refresh reloads the originally chosen showDate, not today.
                newLiveReportsBodyDetailsActivity.getData(newLiveReportsBodyDetailsActivity.showDate);
            }
        });
        // Only pull-down refresh is enabled; there is no paging, so load-more is switched off.
        this.refreshLayout.setEnableRefresh(true);
        this.refreshLayout.setEnableLoadMore(false);
        getData(this.showDate);
        ChartCommonUtils.initBarChart(this.onBedBarChart, Content.homeSleepChat);
    }

    /**
     * The bed-state request and both chart requests send the same date.
     */
    private void getData(Date date) {
        String usedTime = Utils.getUsedTime(this, date, this.isFromReport);
        getHeartData(usedTime);
        httpGetBodyEchartsData(this.userId, this.deviceId, usedTime);
        httpGetSleep2EchartsData(this.userId, this.deviceId, usedTime);
    }

    private void getHeartData(String time) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, this.userId);
        map.put(Content.AppId, Content.APPID);
        map.put(Content.date, time);
        map.put(Content.deviceId, this.deviceId);
        // Only this bed-state request finishes the refresh spinner; the two chart requests never
        // touch refreshLayout.
        MyOkHttp.get().getJson(BaseUrl.getBody, map, "", new MyGsonResponseHandler<PhysicalShockDataBean>() {
            @Override
            public void onSuccess(int statusCode, PhysicalShockDataBean bean) {
                // After onDestroy the bound views are cleared, so the callback stops before
                // touching refreshLayout.
                if (NewLiveReportsBodyDetailsActivity.this.mUnbinder == null) {
                    return;
                }
                NewLiveReportsBodyDetailsActivity.this.refreshLayout.finishRefresh();
                Message message = new Message();
                // Code 0 is success. Any other code shows the server message and posts 2, so the
                // fields switch to placeholders instead of keeping old values.
                if (bean.getCode() == 0) {
                    NewLiveReportsBodyDetailsActivity.this.physicalShockBean = bean;
                    message.what = 0;
                } else {
                    ToastUtils.showShort(NewLiveReportsBodyDetailsActivity.this.getApplicationContext(), bean.getMsg());
                    message.what = 2;
                }
                NewLiveReportsBodyDetailsActivity.this.handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String error) {
                if (NewLiveReportsBodyDetailsActivity.this.mUnbinder == null) {
                    return;
                }
                // A transport failure posts no message, so whatever the fields showed before stays
                // on screen.
                NewLiveReportsBodyDetailsActivity.this.refreshLayout.finishRefresh();
                ToastUtils.showShort(NewLiveReportsBodyDetailsActivity.this.getApplicationContext(), error);
            }
        });
    }

    private void showBodyChartData() {
    }

    private void showSleepChartData() {
        List<BarEntry> yVals1 = new ArrayList<>();
        List<BarEntry> yVals2 = new ArrayList<>();
        List<String> xValues = new ArrayList<>();
        // Each entry's index i becomes both the bar's x position and the position of its label in
        // xValues, so bars and labels stay aligned.
        List<SleepDataEchartsBean.Summary5MinutesListBean> allList = ReportsListAddNullValueUtils.putOnBedTimeNullValue(this.sleepDataEchartsBean2.getSummary5MinutesList());
        for (int i = 0; i < allList.size(); i++) {
            // "-" gives a zero-height bar in series 1, "0" gives a 1.99 bar in series 1, and any
            // other state gives a 2.0 bar in series 2. For example, states "0","-","1" give series
            // 1 = {(0,1.99),(1,0)} and series 2 = {(2,2.0)}.
            if ("-".equals(allList.get(i).getLeaveState())) {
                yVals1.add(new BarEntry(i, 0.0f));
            } else {
                String leaveState = allList.get(i).getLeaveState();
                if (leaveState.equals("0")) {
                    yVals1.add(new BarEntry(i, 1.99f));
                } else {
                    yVals2.add(new BarEntry(i, 2.0f));
                }
            }
            // Each label is the hour and minute taken from the entry's full timestamp.
            xValues.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(allList.get(i).getTimePoint()));
        }
        BarChart barChart = this.onBedBarChart;
        // The lists are built first; if the chart view has already been unbound, nothing is drawn.
        if (barChart == null) {
            return;
        }
        // The two series go to the builder as separate value lists along with the shared x labels.
        BodyBarChartDataBean chartDataBean = new BodyBarChartDataBean.Builder(barChart).tittle(getResources().getString(R.string.sleep_in_bed_time_chart_title)).yVals1(yVals1).yVals2(yVals2).xVals(xValues).build();
        chartDataBean.showData();
        chartDataBean.showMarkerView(this, getResources().getString(R.string.sleep_in_bed_data_mkv_title), "", "", Content.homeOnBedChat, true);
    }

    private void httpGetBodyEchartsData(String userId, String deviceId, String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.deviceId, deviceId);
        params.put(Content.date, date);
        String url = BaseUrl.getEchartsBody;
        MyOkHttp.get().getJson(url, params, "", new MyGsonResponseHandler<BodyDataEchartsBean>() {
            @Override
            public void onSuccess(int statusCode, BodyDataEchartsBean bean) {
                Log.i("===http===Day===", statusCode + " " + bean.toString());
                Message message = new Message();
                // Success posts 0 and failure posts 1 to dataChartHandler; a transport failure
                // only logs and posts nothing.
                if (bean.getCode() == 0) {
                    NewLiveReportsBodyDetailsActivity.this.bodyDataEchartsBean = bean;
                    message.what = 0;
                } else {
                    ToastUtils.showShort(NewLiveReportsBodyDetailsActivity.this, bean.getMsg());
                    message.what = 1;
                }
                NewLiveReportsBodyDetailsActivity.this.dataChartHandler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String error) {
                Log.i("===http===Day===", statusCode + " " + error);
            }
        });
    }

    private void httpGetSleep2EchartsData(String userId, String deviceId, String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.deviceId, deviceId);
        params.put(Content.date, date);
        String url = BaseUrl.getEchartsSleep2;
        MyOkHttp.get().getJson(url, params, "", new MyGsonResponseHandler<SleepDataEchartsBean>() {
            @Override
            public void onSuccess(int statusCode, SleepDataEchartsBean bean) {
                Log.i("===http===Day===", statusCode + " " + bean.toString());
                Message message = new Message();
                // Success posts 2, which draws the chart. An error response posts 3, which
                // handleChartMessage ignores, so an older chart stays visible.
                if (bean.getCode() == 0) {
                    NewLiveReportsBodyDetailsActivity.this.sleepDataEchartsBean2 = bean;
                    message.what = 2;
                } else {
                    ToastUtils.showShort(NewLiveReportsBodyDetailsActivity.this, bean.getMsg());
                    message.what = 3;
                }
                NewLiveReportsBodyDetailsActivity.this.dataChartHandler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String error) {
                Log.i("===http===Day===", statusCode + " " + error);
            }
        });
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        int id = view.getId();
        // Only the back button is bound to this handler, and it closes the screen.
        if (id == R.id.back) {
            finish();
        }
    }

    private void showLiveData() {
        // A range is shown only when both start and end are present, as "start~end" in
        // month-day-time form; otherwise a placeholder is shown.
        if (!StringUtils.isEmpty(this.physicalShockBean.getData().getCheckStartTime()) && !StringUtils.isEmpty(this.physicalShockBean.getData().getCheckEndTime())) {
            this.tvDataTimeRange.setText(Utils.MMddHHMMSSformatFromYYYYMMDDHHMMSS(this.physicalShockBean.getData().getCheckStartTime()) + "~" + Utils.MMddHHMMSSformatFromYYYYMMDDHHMMSS(this.physicalShockBean.getData().getCheckEndTime()));
        } else {
            this.tvDataTimeRange.setText(R.string.null_text);
        }
        // "true" shows in bed, "false" shows out of bed, and any other non-null value shows the
        // device as offline.
        String inBedState = this.physicalShockBean.getData().getInBedState();
        if (inBedState.equals("true")) {
            this.tvLocation.setText(R.string.bed_in);
        } else if (inBedState.equals("false")) {
            this.tvLocation.setText(R.string.bed_out);
        } else {
            this.tvLocation.setText(R.string.device_offline);
        }
        if (!StringUtils.isEmpty(this.physicalShockBean.getData().getLeaveBedCount())) {
            this.tvLeaveBedCount.setText(this.physicalShockBean.getData().getLeaveBedCount());
        } else {
            this.tvLeaveBedCount.setText(R.string.null_text);
        }
        if (!StringUtils.isEmpty(this.physicalShockBean.getData().getLeaveBedTime())) {
            int leaveBedTime = Integer.parseInt(this.physicalShockBean.getData().getLeaveBedTime());
            // The value is split by 60, and integer division already truncates, so floor adds
            // nothing for non-negative values. For example, 135 gives hour 2 and min 15, and 45
            // gives hour 0 and min 45.
            int hour = (int) Math.floor(leaveBedTime / 60);
            int min = leaveBedTime % 60;
            // With no whole hour, the hour text is blanked and its unit hidden, so only the
            // minutes show.
            if (hour == 0) {
                this.tvLeaveBedTimeM.setText(String.valueOf(min));
                this.tvLeaveBedTimeHUnit.setVisibility(View.GONE);
                this.tvLeaveBedTimeH.setText("");
                return;
            }
            this.tvLeaveBedTimeM.setText(String.valueOf(min));
            this.tvLeaveBedTimeHUnit.setVisibility(View.VISIBLE);
            this.tvLeaveBedTimeH.setText(String.valueOf(hour));
            // Both branches above return so the placeholder code below runs only when the value is
            // empty.
            return;
        }
        // The hour unit is made visible again because an earlier result may have hidden it.
        this.tvLeaveBedTimeHUnit.setVisibility(View.VISIBLE);
        this.tvLeaveBedTimeH.setText(R.string.null_text);
        this.tvLeaveBedTimeM.setText(R.string.null_text);
    }

    /**
     * Used when the bed-state response has a non-zero code. It resets every field that
     * showLiveData sets and restores the hour unit in case it was hidden.
     */
    private void showNullData() {
        this.tvDataTimeRange.setText(R.string.null_text);
        this.tvLocation.setText(R.string.null_text);
        this.tvLeaveBedCount.setText(R.string.null_text);
        this.tvLeaveBedTimeHUnit.setVisibility(View.VISIBLE);
        this.tvLeaveBedTimeH.setText(R.string.null_text);
        this.tvLeaveBedTimeM.setText(R.string.null_text);
    }

    @Override
    protected void onDestroy() {
        // Pending bed-state messages are dropped so none is handled after this screen is torn
        // down.
        this.handler.removeCallbacksAndMessages(null);
        Unbinder unbinder = this.mUnbinder;
        if (unbinder != null) {
            // Unbinding clears the views, and nulling mUnbinder makes the bed-state callback and
            // handler skip any later work.
            unbinder.unbind();
            this.mUnbinder = null;
        }
        super.onDestroy();
    }
}
