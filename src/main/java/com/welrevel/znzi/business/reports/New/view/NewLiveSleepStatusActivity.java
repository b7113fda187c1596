/*
 * Shows one day's sleep summary and a sleep-depth line chart for a user and device. onCreate reads
 * the user id (falling back to the app's current user), the device id and a "time" timestamp from
 * the intent. checkDateAndShowData then sends two independent GET requests for the same date
 * string. Each callback stores its response in a field and posts a message: the summary handler
 * fills the text views, and the chart handler builds the chart series. onDestroy nulls mUnbinder,
 * and the summary callbacks and both handlers check it, so results that arrive after destruction
 * are dropped.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.HealthData.bean.SleepDataBean;
import com.welrevel.znzi.business.Home.View.HintsActivity;
import com.welrevel.znzi.business.reports.bean.SleepDataEchartsBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils;
import com.welrevel.znzi.utils.chartUtils.SleepDeepLineChartDataBean;
import com.welrevel.znzi.widget.HintDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewLiveSleepStatusActivity extends BaseActivity {
    //  线性图表
    @BindView(R.id.homeSleepChat)
    LineChart homeSleepChat;
    @BindView(R.id.tv_awake_time)
    TextView tvAwakeTime;
    @BindView(R.id.onBedTimeTv)
    TextView onBedTimeTv;// 上床时刻
    @BindView(R.id.tv_data_time_range)
    TextView tvDataTimeRange;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    private String mTodayString;
    private String deviceId = "";
    private String userId = "";

    private Date mDate;
    /**
     * Defaults to false when the intent lacks the extra; it is passed with mDate to
     * Utils.getUsedTime to pick the date string sent to both requests.
     */
    private boolean isFromReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_sleep_status);
        mUnbinder = ButterKnife.bind(this);
        isFromReport = getIntent().getBooleanExtra(Content.isFromReport, false);
        userId = getIntent().getStringExtra(Content.userId);
        // An empty or missing userId extra falls back to GlobalApp's stored user id.
        if (StringUtils.isEmpty(userId)) {
            userId = GlobalApp.getInstance().getUserid();
        }

        // The chart is configured before any request is sent, so showSleepChart only has to supply
        // data to an already set-up chart.
        ChartCommonUtils.initLineChart(homeSleepChat, Content.sleepLiveDeepChat);

        deviceId = getIntent().getStringExtra(Content.deviceId);
        // Without a "time" extra the current moment is used, so getUsedTime receives today's date.
        long timestamp = getIntent().getLongExtra("time", new Date().getTime());
        mDate = new Date(timestamp);
        checkDateAndShowData();
        setInit();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        centerText.setText(R.string.sleep);
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is turned off, so data is requested only from onCreate; finishRefresh in
        // the callbacks just stops any indicator.
        refreshLayout.setEnableRefresh(false);
        rightImg.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rightImg, R.id.back})
    public void OnClick(View v) {
        // When AntiDoubleUtils reports the click as invalid, it is dropped before any navigation.
        if (AntiDoubleUtils.isInvalidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_img: // the title bar's hint icon (the binding wires right_img, not rightImg)
            case R.id.rightImg:
                // Opens the hints screen with type "2" as a string extra.
                Intent intent = new Intent(NewLiveSleepStatusActivity.this, HintsActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            default:
        }
    }

    private void checkDateAndShowData() {
        // Both requests share this date string so the summary and the chart describe the same day.
        String today = Utils.getUsedTime(this, mDate, isFromReport);
        setSleepStatus(userId, deviceId, today);
        httpGetSleepEchartsData(userId, deviceId, today);
    }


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
    @BindView(R.id.iv_icon_sleep)
    ImageView ivIconSleep;
    @BindView(R.id.iv_sleep_score_status)
    ImageView ivSleepScoreStatus;
    @BindView(R.id.tv_sleep_score)
    TextView tvSleepHealthScore;
    //睡眠信息
    @BindView(R.id.tv_sleep_time)
    TextView tvSleepTime;
    @BindView(R.id.sleepDeepTv)
    TextView sleepDeepTv;
    @BindView(R.id.sleepModerateTv)
    TextView sleepModerateTv;

    @BindView(R.id.view01)
    View view01;
    @BindView(R.id.ll_sleep_time_avg_inter)
    LinearLayout llSleepTimeAvgInter;
    @BindView(R.id.tv_sleep_time_inter_content)
    TextView tvSleepTimeInterContent;

    private int mLLwidth;
    private Unbinder mUnbinder;
    /**
     * Fetches the summary with userId, deviceId, date and the app id. On code 0 the bean is
     * stored; message.what stays at its default 0 when the data is marked as history, and the
     * handler ignores that value. A non-zero code also posts what 0, leaving any earlier bean in
     * place.
     */
    private void setSleepStatus(String userId, String deviceId, String time) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("deviceId", deviceId);
        map.put("date", time);
        map.put(Content.AppId, Content.APPID);

        String getSleep = BaseUrl.getSleep;
        MyOkHttp.get().getJson(getSleep, map, "", new MyGsonResponseHandler<SleepDataBean>() {
            @Override
            public void onSuccess(int statusCode, SleepDataBean response) {
                // A null mUnbinder means onDestroy has run and the bound views are gone, so the
                // response is ignored.
                if (mUnbinder == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                Message message = new Message();
                if (response.getCode() == 0) {
                    // Only non-history data is shown; history data is kept in mSleepDateBean but
                    // does not fill the text views.
                    if (!response.getData().isHistory()) {
                        message.what = 1;
                    }
                    mSleepDateBean = response;
                }
                // The view update is posted to the handler rather than done here, and the handler
                // repeats the mUnbinder check when the message is delivered.
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String error) {
                if (mUnbinder == null) {
                    return;
                }
                refreshLayout.finishRefresh();
            }
        });
    }

    private SleepDataBean mSleepDateBean;
    /**
     * Message codes: -1 shows placeholder text, 1 fills the summary from mSleepDateBean, and 3
     * opens a blocking dialog whose text comes from msg.obj.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (mUnbinder == null) {
                return false;
            }
            switch (msg.what) {
                case -1:
                    setNoDataSatus();
                    break;
                case 1:
                    initSleepData();
                    break;
                case 3:
                    HintDialog hintDialog = new HintDialog(NewLiveSleepStatusActivity.this);
                    hintDialog.setContent((String) msg.obj);
                    hintDialog.setOk(getResources().getString(R.string.ok));
                    hintDialog.setMakeSureClickListener(new HintDialog.MakeSureClickListener() {
                        @Override
                        public void SureClick() {
                            finish();
                        }
                    });
                    // Because the dialog cannot be cancelled, its OK button is the only way out,
                    // and that button finishes the activity.
                    hintDialog.setCancelable(false);
                    hintDialog.show();
                    break;
            }
            return false;
        }
    });


    /**
     * Requires mSleepDateBean to have been set by the summary callback before message 1 is posted.
     * Each field shows null_text when its value is empty; otherwise the value is split into hours
     * and minutes by Utils.getHourOfSum and getMinuteOfSum.
     */
    private void initSleepData() {
        if (StringUtils.isEmpty(mSleepDateBean.getData().getCheckStartTime()) || StringUtils.isEmpty(mSleepDateBean.getData().getCheckEndTime())) {
            tvDataTimeRange.setText(R.string.null_text);
        } else {
            // Start and end times are each reformatted and joined with "~"; if either one is
            // empty, the whole range shows null_text.
            tvDataTimeRange.setText(Utils.MMddHHMMSSformatFromYYYYMMDDHHMMSS(mSleepDateBean.getData().getCheckStartTime()) + "~" + Utils.MMddHHMMSSformatFromYYYYMMDDHHMMSS(mSleepDateBean.getData().getCheckEndTime()));
        }

        if (StringUtils.isEmpty(mSleepDateBean.getData().getSleep())) {
            tvSleepTime.setText(R.string.null_text);
        } else {
            // Builds HTML with large numbers and small "h" and "m" units inside one font colour,
            // and Html.fromHtml turns it into styled text. The same pattern is used for the light,
            // deep and moderate sleep fields.
            String line_string = "<font color='#1ec31f'><big>" + Utils.getHourOfSum(mSleepDateBean.getData().getSleep()) + "</big><small>h</small><big>" + Utils.getMinuteOfSum(mSleepDateBean.getData().getSleep()) + "</big><small>m</small></font>";
            tvSleepTime.setText(Html.fromHtml(line_string));
        }

        if (StringUtils.isEmpty(mSleepDateBean.getData().getSleepMild())) {
            tvAwakeTime.setText(R.string.null_text);
        } else {
            String line_string = "<font color='#1ec31f'><big>" + Utils.getHourOfSum(mSleepDateBean.getData().getSleepMild()) + "</big><small>h</small><big>" + Utils.getMinuteOfSum(mSleepDateBean.getData().getSleepMild()) + "</big><small>m</small></font>";
            tvAwakeTime.setText(Html.fromHtml(line_string));
        }

        if (StringUtils.isEmpty(mSleepDateBean.getData().getOnBedTime())) {
            onBedTimeTv.setText(R.string.null_text);
        } else {
            // Bed time is shown as hours and minutes, not as a duration.
            onBedTimeTv.setText(Utils.formatDateHHmm(mSleepDateBean.getData().getOnBedTime()));
        }

        if (StringUtils.isEmpty(mSleepDateBean.getData().getSleepSevere())) {
            sleepDeepTv.setText(R.string.null_text);
        } else {
            String line_string = "<font color='#1ec31f'><big>" + Utils.getHourOfSum(mSleepDateBean.getData().getSleepSevere()) + "</big><small>h</small><big>" + Utils.getMinuteOfSum(mSleepDateBean.getData().getSleepSevere()) + "</big><small>m</small></font>";
            sleepDeepTv.setText(Html.fromHtml(line_string));
        }

        if (StringUtils.isEmpty(mSleepDateBean.getData().getSleepModerate())) {
            sleepModerateTv.setText(R.string.null_text);
        } else {
            String line_string = "<font color='#1ec31f'><big>" + Utils.getHourOfSum(mSleepDateBean.getData().getSleepModerate()) + "</big><small>h</small><big>" + Utils.getMinuteOfSum(mSleepDateBean.getData().getSleepModerate()) + "</big><small>m</small></font>";
            sleepModerateTv.setText(Html.fromHtml(line_string));
        }
    }

    /**
     * Resets the five summary values to placeholder text and leaves tvDataTimeRange unchanged.
     */
    void setNoDataSatus() {

        onBedTimeTv.setText(R.string.null_text);
        tvAwakeTime.setText(R.string.null_text);
        sleepModerateTv.setText(R.string.null_text);
        sleepDeepTv.setText(R.string.null_text);
        tvSleepTime.setText(R.string.null_text);
    }

    //_____________________________________________________________________________________________________________________
    //_________________________________________________________折线图______________________________________________________

    private SleepDataEchartsBean sleepDataEchartsBean;

    /**
     * Requests the chart data with userId, deviceId and date but without the app id that the
     * summary request adds. Failures are only logged; a non-zero code shows the server's message
     * in a toast, and the chart is not drawn.
     */
    private void httpGetSleepEchartsData(String userId, String deviceId, String date) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.deviceId, deviceId);
        map.put(Content.date, date);

        String get = BaseUrl.getEchartsSleepVal;
        MyOkHttp.get().getJson(get, map, "", new MyGsonResponseHandler<SleepDataEchartsBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.i("===http===Day===", statusCode + " " + error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SleepDataEchartsBean response) {
                Log.i("===http===Day===", statusCode + " " + response.toString());
                Message message = new Message();
                if (response.getCode() == 0) {
                    sleepDataEchartsBean = response;
                    // This what value 3 goes to chartHandler, where it means draw the chart; on
                    // the summary handler the same value would open the dialog instead.
                    message.what = 3;
                    chartHandler.sendMessage(message);
                } else {
                    ToastUtils.showShort(NewLiveSleepStatusActivity.this, response.getMsg());
                }
            }
        });
    }

    private Handler chartHandler = new Handler(msg -> {
        // 检查 Activity 是否已经销毁
        if (isFinishing() || mUnbinder == null) {
            Log.e("DayHeartDetails", "Activity is finishing");
            return false;
        }
        switch (msg.what) {
            case 3:
                showSleepChart();
                break;
            default:
                break;
        }
        return false;
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling mUnbinder after unbinding is the marker that every callback and handler checks
        // before touching the views.
        mUnbinder.unbind();
        mUnbinder = null;
    }

    /**
    * @Description: 展示睡眠深睡数据的折线图
    */
    private void showSleepChart() {
        // Each inner list is one unbroken series; a gap in the data starts a new list, so the
        // chart draws separate line pieces rather than joining across gaps.
        List<List<Entry>> yVals = new ArrayList<>();

        List<String> xList = new ArrayList<>();
        List<Entry> yList = new ArrayList<>();
        // The list returned here is what gets plotted, and each element's index becomes both its x
        // value and the position of its time label.
        List<SleepDataEchartsBean.SleepBody5MinutesList> list = ReportsListAddNullValueUtils.putSleepDeepNullValue(sleepDataEchartsBean.getSleepBody5MinutesList());
        for (int i = 0; i < list.size(); i++) {
            // Values of "-", empty or "0" count as gaps and end the current series.
            if (!"-".equals(list.get(i).getSleepvVal()) && !StringUtils.isEmpty(list.get(i).getSleepvVal()) && !list.get(i).getSleepvVal().equals("0")) {
                float y_value = Float.parseFloat(list.get(i).getSleepvVal());
                // Values below -5 keep their fractional part below -5: -7.3 becomes -7.3 + 7 - 5 =
                // -5.3, so these land in (-6, -5]. The result is negative, so the next branch does
                // not touch it.
                if (y_value < -5) {
                    y_value = y_value + (int) Math.abs(y_value) + (-5);
                }
                // Positive values are reduced to their fractional part, for example 2.75 becomes
                // 0.75 and 3.0 becomes 0; values from -5 to 0 pass unchanged.
                if (y_value > 0.0f) {
                    y_value = Math.abs(y_value - (int) y_value);
                }
                yList.add(new Entry(i, y_value));
                // A valid last point closes the open series here, because no later gap will close
                // it.
                if (i == list.size() - 1) {
                    yVals.add(yList);
                }
            } else {
                //如果断开就添加series，保证 数据 的断开性
                if (yList.size() > 0) {
                    // The finished series is stored and a new list started; nothing is added while
                    // yList is still empty, so consecutive gaps create no empty series.
                    yVals.add(yList);
                    yList = new ArrayList<>();
                }
            }

            // A time label is added for every index, including gaps, so label positions stay
            // aligned with the entries' x values.
            xList.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(list.get(i).getTimePoint()));
        }
        // yVals can only be empty when no valid point exists, and then yList is also empty, so the
        // chart gets a single empty series.
        if (yVals.size() == 0) {
            yVals.add(yList);
        }
        //得到Data数据集
        SleepDeepLineChartDataBean sleepDeepLineChartDataBean = new SleepDeepLineChartDataBean.Builder(homeSleepChat)
                .tittle(getResources().getString(R.string.sleep_chart_name_time_line))
                .setyValsList(yVals)
                .xVals(xList)
                .build();
        // Data is drawn first, then the marker view for touched points is attached, using the
        // title and prefix strings.
        sleepDeepLineChartDataBean.showData();
        sleepDeepLineChartDataBean.showLiveMarkerView(this, getResources().getString(R.string.live_sleep_data_mkv_title),
                getResources().getString(R.string.live_sleep_data_mkv_prefix_title), "", "");
    }


}
