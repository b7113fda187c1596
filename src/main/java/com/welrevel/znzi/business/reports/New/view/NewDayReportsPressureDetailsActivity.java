/*
 * Shows one day's pressure report by running two independent requests for the same date string:
 * one fetches the live and 24-hour pressure summary, the other fetches 5-minute chart points and
 * the low/normal/high ratios. Both network callbacks only store the response in a field and post a
 * message code, so every view update runs in the handler's callback on the thread that created the
 * activity. `mUnbinder` is the shared liveness flag: it is set by ButterKnife binding, cleared in
 * onDestroy, and tested by the callbacks and the handler before they touch views. Tapping the menu
 * or interpretation view requests advice text, which arrives through the same handler and opens a
 * dialog.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.github.mikephil.charting.components.LimitLine;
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
import com.welrevel.znzi.business.Behavior.other.CheckPlanStateJumpUtils;
import com.welrevel.znzi.business.Behavior.view.AllPlanActivity;
import com.welrevel.znzi.business.HealthData.bean.PressureDataBean;
import com.welrevel.znzi.business.reports.New.utils.ExplanationUtil;
import com.welrevel.znzi.business.reports.New.utils.Pressure;
import com.welrevel.znzi.business.reports.bean.HeartDataEchartsBean;
import com.welrevel.znzi.business.reports.bean.TipsDataBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.BreakLineChartDataBean;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils;
import com.welrevel.znzi.utils.charthelp.ChartViewUtil;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.utils.ktx.ResourceCompat;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewDayReportsPressureDetailsActivity extends BaseActivity {

    //虚线数据区域 start
    private final float pressureNormalStartValue = 1.5f, pressureNormalEndValue = 2.0f;
    @BindView(R.id.lowView)
    View lowView;
    @BindView(R.id.normalView)
    View normalView;
    @BindView(R.id.highView)
    View highView;
    //虚线数据区域 end
    private String userId = "";
    private String deviceId = "";
    /**
     * The Handler is built in a field initializer during construction, so it uses the main
     * thread's looper; callbacks that post here therefore reach the views on that thread, whatever
     * thread the response arrived on.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages can still be delivered after the screen closes; mUnbinder is null once
            // onDestroy has run, so returning here keeps the handler away from unbound views.
            if (isFinishing() || mUnbinder == null) {
                //界面销毁后直接返回
                Log.e("DayPressureDetails", "activity is finishing");
                return false;
            }

            // Only 0, 2, 3 and 4 do anything; the 99 and -1 codes posted by the failure paths
            // below fall to the default branch and change no view.
            switch (msg.what) {
                case 0:
                    showLiveData();
                    break;
                case 2:
                    showNullData();
                    break;
                case 3:
                    showPressChartData();
                    showPressurePercentView();
                    break;
                case 4:
                    // The suggestion string set by getTipsData; an empty or null suggestion opens
                    // no dialog.
                    String content = (String) msg.obj;
                    if (!StringUtils.isEmpty(content)) {
                        showHintDialog(content);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    //返回按钮
    @BindView(R.id.iv_back)
    ImageView back;
    //屏幕中间的文字
    @BindView(R.id.tv_center_title)
    TextView centerText;
    //屏幕中间的图标
    @BindView(R.id.iv_home_top_center_img)
    ImageView centerImg;
    //屏幕右边的图标
    @BindView(R.id.iv_home_top_right_img)
    ImageView rightImg;
    //屏幕右边的文字
    @BindView(R.id.tv_home_top_right_title)
    TextView rightText;
    @BindView(R.id.tv_pressure_score)
    TextView tvPressureScore;
    @BindView(R.id.tv_pressure_compare_01)
    TextView tvPressureCompare01;
    @BindView(R.id.tv_pressure_explanation)
    TextView tvPressureExplanation;
    //压力图表
    @BindView(R.id.chart_details_pressure)
    LineChart detailsPressureChart;
    //下拉刷新
    @BindView(R.id.refresh_pressure_layout)
    SmartRefreshLayout refreshLayout;
    //低
    @BindView(R.id.ll_low_layout)
    LinearLayout lowLayout;
    @BindView(R.id.tv_low_textdetails)
    TextView lowTextView;
    //中
    @BindView(R.id.ll_normal_layout)
    LinearLayout normalLayout;
    @BindView(R.id.tv_normal_textdetails)
    TextView normalTextView;
    //高
    @BindView(R.id.ll_high_layout)
    LinearLayout highLayout;
    @BindView(R.id.tv_high_text)
    TextView highTextView;
    //实时压力值
    @BindView(R.id.file_realtime_datetimefreqdetails)
    TextView curPressureTextView;
    //24小时平均压力值
    @BindView(R.id.file_longtime_datetimefreqdetails)
    TextView longPressureTextView;
    @BindView(R.id.tv_spirit_health_advice_content)
    TextView tvSpiritHealthAdviceContent;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.iv_icon_spirit)
    ImageView ivIconSpirit;
    @BindView(R.id.tv_data_time_range)
    TextView tvDataTimeRange;
    @BindView(R.id.tv_high_pressure_ratio)
    TextView tvHighPressureRatio;
    @BindView(R.id.tv_pressure_ratio_inter_content)
    TextView tvPressureRatioInterContent;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    //心率图表数据
    private HeartDataEchartsBean heartDataChartBean;
    //压力实时   24小时  数据
    private PressureDataBean pressureDataBean;
    //ButterKnife Binder
    private Unbinder mUnbinder;
    //报告传递的时间
    private Date showDate;
    /**
     * The initializer value is replaced in initData by the intent extra, whose fallback there is
     * false, so true is not what an intent without the extra ends up with.
     */
    private boolean isFromReport = true;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Attaches the base class's immersion bar to the toolbar as its title bar.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_reports_pressure_details);
        // Binding both injects the views and sets mUnbinder, which the handler and every network
        // callback test to decide whether the screen is still live.
        mUnbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initData() {
        super.initData();
        centerText.setText(R.string.pressure_detail_title);
        //初始化Echarts
        ChartCommonUtils.initLineChart(detailsPressureChart, Content.pressuerLineChart);

        Intent gIntent = getIntent();
        // Passed with the date to Utils.getUsedTime in getData, so it decides how the date string
        // sent to both requests is built.
        isFromReport = gIntent.getBooleanExtra(Content.isFromReport, false);
        userId = gIntent.getStringExtra(Content.userId);
        // Without a userId extra, the logged-in user's id from the application object is used.
        if (StringUtils.isEmpty(userId)) userId = GlobalApp.getInstance().getUserid();
        //设备id
        deviceId = gIntent.getStringExtra(Content.deviceId);
        // Without a "time" extra the report shows the current moment; the millis are wrapped into
        // showDate for getData.
        long longDate = gIntent.getLongExtra("time", new Date().getTime());
        showDate = new Date(longDate);
    }

    private void setLineChartLimitLine(LineChart chart, float startY, float endY) {
        LimitLine lowLine = new LimitLine(startY, startY + "");
        lowLine.setLineColor(Color.parseColor("#ff801a"));
        lowLine.setTextColor(Color.parseColor("#ff801a"));
        chart.getAxisLeft().addLimitLine(lowLine);
        LimitLine highLine = new LimitLine(endY, endY + "");
        highLine.setLineColor(Color.parseColor("#ff801a"));
        highLine.setTextColor(Color.parseColor("#ff801a"));
        chart.getAxisLeft().addLimitLine(highLine);
    }

    @Override
    protected void initView() {
        super.initView();
        CommonUtil.showUnderline(tvPressureExplanation);
        //设置下拉刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getData(showDate);
        });
        // With refresh and load-more both disabled, the listener is not reached through a pull
        // gesture; the initial load is the direct getData call below, which passes showDate, so
        // initData must have set it first.
        refreshLayout.setEnableRefresh(false);
        //设置上拉加载
        refreshLayout.setEnableLoadMore(false);
        //获取数据
        getData(showDate);
    }
    private void jumpPlanDetails(String targetId) {
        if (!StringUtils.isEmpty(targetId)) {
            new CheckPlanStateJumpUtils(this).checkStateJump(targetId);
        }
    }
    /**
     * Both requests use the same computed date, and their responses may come back in either order;
     * each one fills separate views (codes 0 and 3), so no ordering is needed between them.
     */
    private void getData(Date targetDate) {
        //压力实时数据
        getHeartData(Utils.getUsedTime(this,targetDate,isFromReport));
        //心率  24小时  图表数据
        getHeartChartData(userId, deviceId, Utils.getUsedTime(this,targetDate,isFromReport));
    }

    /**
     * 获取数据实时数据
     */
    private void getHeartData(String date) {
        // The loading indicator covers only this request; the chart request shows none and does
        // not dismiss it.
        showLoding();
        HashMap<String, String> parmsMap = new HashMap<>();
        parmsMap.put(Content.userId, userId);
        parmsMap.put(Content.AppId, Content.APPID);
        parmsMap.put(Content.date, date);
        parmsMap.put(Content.deviceId, deviceId);
        // Numeric code 0 means success here: the bean is kept for showLiveData and message 0 is
        // posted; any other code toasts the server message and posts 2, which shows the empty time
        // range.
        MyOkHttp.get().getJson(BaseUrl.getPressure, parmsMap, "", new MyGsonResponseHandler<PressureDataBean>() {
                    @Override
                    public void onSuccess(int statusCode, PressureDataBean response) {
                        dismissLoding();
                        // dismissLoding runs before this check, so the indicator is closed even
                        // when the screen is already gone.
                        if (mUnbinder == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        Message msg = new Message();
                        if (response.getCode() == 0) {
                            pressureDataBean = response;
                            msg.what = 0;
                        } else {
                            ToastUtils.showShort(getApplicationContext(), response.getMsg());
                            msg.what = 2;
                        }
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dismissLoding();
                        if (mUnbinder == null) {
                            return;
                        }
                        refreshLayout.finishRefresh();
                        ToastUtils.showShort(getApplicationContext(), error_msg);
                    }
                }
        );
    }


    /**
     * A single-button dialog with no title and no cancel button; it carries only the advice text
     * and an acknowledge button.
     */
    private void showHintDialog(String hintContent) {
        CommonAlertDialog  dialog = new CommonAlertDialog(NewDayReportsPressureDetailsActivity.this);
        dialog.setTitleHide();
        dialog.setLongContent(hintContent);
        dialog.setCancelHide();
        dialog.setOk("知道了");
        dialog.show();
    }

    private void showLiveData() {
        // With null data the method returns before touching the time range, values or advice, so
        // those views keep whatever they showed before.
        if (pressureDataBean.getData() != null) {
            tvPressureScore.setText("");
            tvPressureCompare01.setText("（LF/HF）");
        } else {
            return;
        }
        // 显示时间
        if (!StringUtils.isEmpty(pressureDataBean.getData().getCheckStartTime()) && !StringUtils.isEmpty(pressureDataBean.getData().getCheckEndTime())) {
            // Both start and end times must be non-empty; if either is missing the whole range
            // shows the placeholder text.
            tvDataTimeRange.setText(Utils.MMddHHMMSSformatFromYYYYMMDDHHMMSS(pressureDataBean.getData().getCheckStartTime()) + "~" + Utils.MMddHHMMSSformatFromYYYYMMDDHHMMSS(pressureDataBean.getData().getCheckEndTime()));
        } else {
            tvDataTimeRange.setText(R.string.null_text);
        }


        //实时压力值
        if (!StringUtils.isEmpty(pressureDataBean.getData().getPressureAvg())) {
            // Two decimals, for example "1.5" shows as "1.50". The 24-hour average is shown only
            // when the live value is present and the average itself is not empty.
            curPressureTextView.setText(String.format("%.02f", Float.parseFloat(pressureDataBean.getData().getPressureAvg())));
            //24小时平均压力值
            longPressureTextView.setText(StringUtils.isEmpty(pressureDataBean.getData().getPressureSumAvg()) ? "" : String.format("%.02f", Float.parseFloat(pressureDataBean.getData().getPressureSumAvg())));
        } else {
            // An empty live value also blanks the 24-hour value, even when the server sent one.
            curPressureTextView.setText("");
            longPressureTextView.setText( "");
        }

        //根据值填写健康度
        if (!StringUtils.isEmpty(pressureDataBean.getData().getSuPressure())) {
            // The advice text comes straight from the server; if it is empty a fixed hint string
            // is shown.
            tvSpiritHealthAdviceContent.setText(pressureDataBean.getData().getSuPressure());
        } else {
            tvSpiritHealthAdviceContent.setText(R.string.none_health_point_title_hint);
        }
    }


    private void showNullData() {
        tvDataTimeRange.setText(R.string.null_text);
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super and then nulling the field is what makes the liveness checks in
        // the callbacks and handler return early from now on.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.iv_point_menu, R.id.tv_pressure_explanation})
    public void OnViewClick(View view) {
        // A click the helper reports as invalid is dropped before any branch runs.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.pressureClickView: // "解读" beside the high-pressure share (the binding wires pressureClickView, not iv_point_menu)
            case R.id.iv_point_menu:
                // Without live data there is no high-pressure value to send, so no advice request
                // is made.
                if (pressureDataBean == null || pressureDataBean.getData() == null) {
                    break;
                }
                HashMap<String, String> tipsMap = new HashMap<String, String>();
                // The advice request sends type "1" and the live response's high-pressure value as
                // unPressure; the result comes back as message 4.
                tipsMap.put("type", "1");
                tipsMap.put("unPressure", pressureDataBean.getData().getPressureHigh());
                getTipsData(tipsMap, BaseUrl.getPressuresuggest);
                break;
            case R.id.back: // the title bar's back arrow (the binding wires back, not iv_back)
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pressure_explanation: {
                ExplanationUtil.startExplanationPage(this,userId, Pressure.INSTANCE);
                break;
            }
        }
    }

    private void jumpAllPlanPage() {
        startActivity(new Intent(mContext, AllPlanActivity.class));
    }

    /**
     * Unlike the other requests, this one reads the code as a string and compares it with "0"; a
     * non-zero code posts nothing, and neither callback checks mUnbinder, leaving that check to
     * the handler.
     */
    void getTipsData(HashMap requestParam,String url) {
        MyOkHttp.get().getJson(url, requestParam, "", new MyGsonResponseHandler<TipsDataBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Message msg = new Message();
                msg.what = -1;
                handler.sendMessage(msg);
            }
            @Override
            public void onSuccess(int statusCode,TipsDataBean response) {
                if (response.getCode().equals("0")) {
                    Message msg = new Message();
                    msg.what = 4;
                    // The suggestion is carried in msg.obj so the handler can cast it back to
                    // String for the dialog.
                    msg.obj = response.getData().getSuggest();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Fills heartDataChartBean, which is read by both showPressChartData and
     * showPressurePercentView when message 3 is handled.
     */
    private void getHeartChartData(String userId, String deviceId, String date) {
        HashMap<String, String> parmsMap = new HashMap<>();
        parmsMap.put(Content.userId, userId);
        parmsMap.put(Content.deviceId, deviceId);
        parmsMap.put(Content.date, date);
        MyOkHttp.get().getJson(BaseUrl.getEchartsHeart, parmsMap, "", new MyGsonResponseHandler<HeartDataEchartsBean>() {
                    @Override
                    public void onSuccess(int statusCode, HeartDataEchartsBean response) {
                        if (mUnbinder == null) {
                            return;
                        }
                        Message msg = new Message();
                        // A non-zero code only toasts; message 99 is ignored by the handler, so
                        // the chart and ratio bars keep their previous state.
                        if (response.getCode() == 0) {
                            heartDataChartBean = response;
                            msg.what = 3;
                        } else {
                            ToastUtils.showShort(getApplicationContext(), response.getMsg());
                            msg.what = 99;
                        }
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (mUnbinder == null) {
                            return;
                        }
                        ToastUtils.showShort(getApplicationContext(), error_msg);
                    }
                }
        );
    }

    private void showPressChartData() {
        List<List<Entry>> totalList = new ArrayList<>();
        List<String> xVals = new ArrayList<>();
        // Each 5-minute item carries a time label and a value in getHeartVal1, which is plotted as
        // pressure.
        List<HeartDataEchartsBean.Resp5MinutesListBean> resp5MinutesListBeans = heartDataChartBean.getHeart5MinutesList();
        // The list returned by the helper replaces the server list, and all indexing below uses
        // that returned list.
        resp5MinutesListBeans = ReportsListAddNullValueUtils.putHeartAndRespNullValue(resp5MinutesListBeans);

        List<Entry> yVals1 = new ArrayList<>();
        // Splits the points into runs of valid values so the chart draws separate line pieces
        // across gaps; each Entry's x is the list index i, which keeps a point at the same
        // position as its time label in xVals.
        for (int i = 0; i < resp5MinutesListBeans.size(); i++) {
            // A point is valid only when its value is not "-", not empty and not "0"; any other
            // string is parsed as a float, so a non-numeric value throws here.
            if (!"-".equals(resp5MinutesListBeans.get(i).getHeartVal1()) && !StringUtils.isEmpty(resp5MinutesListBeans.get(i).getHeartVal1())
                    && !(resp5MinutesListBeans.get(i).getHeartVal1().equals("0"))) {
                yVals1.add(new Entry(i, Float.parseFloat(resp5MinutesListBeans.get(i).getHeartVal1())));
                // The last run has no invalid point after it to close it, so it is added here once
                // the final index is valid.
                if (i == resp5MinutesListBeans.size() - 1) {
                    totalList.add(yVals1);
                }
            } else if (yVals1.size() > 0) {
                // An invalid point closes the current run. Example: values 1.2, 1.4, "-", "0", 1.6
                // give runs [x0, x1] and [x4]; the second invalid point adds nothing because the
                // new run is still empty.
                totalList.add(yVals1);
                yVals1 = new ArrayList<>();
            }
            // A label is added for every item, valid or not, so xVals always has one entry per
            // index.
            xVals.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(resp5MinutesListBeans.get(i).getTimePoint()));
        }
        // If no value was valid, a single empty run is passed so the builder still gets a
        // non-empty list of runs.
        if (totalList.size() == 0) totalList.add(yVals1);
        // The pressure flag, the split runs and the per-index labels together describe a day chart
        // with breaks at invalid points.
        BreakLineChartDataBean dataBean = new BreakLineChartDataBean.Builder(detailsPressureChart)
                .isPressure(true)
                .tittle("")
                .xVals(xVals)
                .setyValsList(totalList)
                .isWeek(false)
                .build();
        // The data is drawn first, then the marker is attached with its title, prefix and time
        // captions, and the y-axis unit label is set last.
        dataBean.showData();
        dataBean.showMarkerView(this, getResources().getString(R.string.pressure_data_mkv_title), getResources().getString(R.string.pressure_data_prefix_mkv_title), "", "", getResources().getString(R.string.mkv_time_title));
        ChartViewUtil.showYAxisUnit(detailsPressureChart, ResourceCompat.getString(R.string.pressure)+"(LF/HF)");
    }


    //压力 低中高比例
    private void showPressurePercentView() {
        // The three ratios are parsed from strings, so a null or non-numeric value throws here
        // before any bar changes.
        float proportion = Float.parseFloat(heartDataChartBean.getPressure().getRatio());
        float proportionLow = Float.parseFloat(heartDataChartBean.getPressure().getRatioMin());
        float proportionHigh = Float.parseFloat(heartDataChartBean.getPressure().getRatioMax());
        //显示比例效果
        lowLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, proportionLow));
        // Each bar gets width 0 and the ratio as its weight, so the three share the row in
        // proportion to their ratios; example: 0.2, 0.5 and 0.3 give 20%, 50% and 30% of the width
        // and labels "低20%", "中50%", "高30%" (no decimals, %% printing a literal percent sign).
        lowTextView.setText(String.format("低%.00f%%", proportionLow * 100));
        normalLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, proportion));
        normalTextView.setText(String.format("中%.00f%%", proportion * 100));
        highLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, proportionHigh));
        highTextView.setText(String.format("高%.00f%%", proportionHigh * 100));
    }

}
