/*
 * Shows one day's heart-rate report for a user and device, for a date taken from the launching
 * intent. Two requests run side by side: one for the five-minute chart series and one for the
 * summary figures. Each network callback stores its reply in a field and posts a message to one of
 * two main-thread handlers. Those handlers draw the chart, or fill in the summary, VIP panel and
 * plan lists. Callbacks and handlers check mUnbinder, which onDestroy clears, so replies arriving
 * after the screen closes are ignored. Clicks open interpretation tips, VIP-gated detail screens,
 * plan pages, or purchase and demo dialogs, chosen by the VIP state in the last summary reply.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ListUtils;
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
import com.welrevel.znzi.business.HealthData.bean.HeartBeatDataBean;
import com.welrevel.znzi.business.HealthData.view.DetailHeartPPTActivity;
import com.welrevel.znzi.business.HealthData.view.DetailHeartPSDActivity;
import com.welrevel.znzi.business.HealthData.view.DetailHeartSDActivity;
import com.welrevel.znzi.business.Home.New.NewAbnormalFiveMinuteListActivity;
import com.welrevel.znzi.business.pay.New.NewBuyServiceActivity;
import com.welrevel.znzi.business.pay.New.VipServiceActivity;
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;
import com.welrevel.znzi.business.reports.New.adapter.DayReportPlanAdapter;
import com.welrevel.znzi.business.reports.bean.DayReportPlanBean;
import com.welrevel.znzi.business.reports.bean.HeartDataEchartsBean;
import com.welrevel.znzi.business.reports.bean.TipsDataBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ViewStateUtil;
import com.welrevel.znzi.utils.chartUtils.BreakLineChartDataBean;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 日报详情 心率
 */
public class NewDayReportsHeartDetailsActivity extends BaseActivity {
    /**
     * Passed as the resID of buyVipDialog. Being non-zero, it selects the demo-dialog branch, and
     * matching it exactly hides that dialog's OK button; it is also never a valid image resource
     * there.
     */
    private static final int DIALOG_HIDE_OK = 128;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.centerImg)
    ImageView centerImg;

    @BindView(R.id.centerText)
    TextView centerText;

    @BindView(R.id.rightImg)
    ImageView rightImg;

    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;

    @BindView(R.id.lc_heart)
    LineChart lcHeart;

    @BindView(R.id.tv_health_score)
    TextView tvHealthScore;
    @BindView(R.id.iv_icon_heart)
    ImageView ivIconHeart;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;

    /**
     * Set by ButterKnife in onCreate and cleared in onDestroy. A null value is the signal every
     * async callback and handler uses to stop touching views.
     */
    private Unbinder mUnbinder;
    private String userId = "";
    private String deviceId = "";
    /**
     * Never reassigned in this class, so every date string built by Utils.getUsedTime here is made
     * with true.
     */
    private boolean isFromReport = true;

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.tv_data_time_range)
    TextView tvDataTimeRange;
    @BindView(R.id.tv_heart_avg_value)
    TextView tvHeartAvgValue;
    @BindView(R.id.llHeartAvg)
    LinearLayout llHeartAvg;
    @BindView(R.id.tv_heart_max_value)
    TextView tvHeartMaxValue;
    @BindView(R.id.tv_heart_max_unit)
    TextView tvHeartMaxVUnit;
    @BindView(R.id.tv_heart_min_value)
    TextView tvHeartMinValue;
    @BindView(R.id.tv_heart_min_unit)
    TextView tvHeartMinUnit;
    @BindView(R.id.tv_heart_beat_speed_value)
    TextView tvHeartBeatSpeedValue;
    @BindView(R.id.tv_heart_beat_speed_unit)
    TextView tvHeartBeatSpeedUnit;
    @BindView(R.id.tv_heart_regularity_status)
    TextView tvHeartRegularityStatus;
    @BindView(R.id.tv_health_advice_content)
    TextView tvHealthAdviceContent;
    @BindView(R.id.tvHeartCompare01)
    TextView tvHeartCompare01;
    @BindView(R.id.tvHeartCompare02)
    TextView tvHeartCompare02;
    @BindView(R.id.iv_heart_rate_tips_touch)
    ImageView ivHeartRateTipsTouch;
    @BindView(R.id.iv_heart_beat_tips_touch)
    ImageView ivHeartBeatTipsTouch;
    @BindView(R.id.iv_heart_regularity_tips_touch)
    ImageView ivHeartRegularityTipsTouch;
    @BindView(R.id.tv_heart_beat_slow_value)
    TextView tvHeartBeatSlowValue;
    @BindView(R.id.tv_heart_beat_slow_unit)
    TextView tvHeartBeatSlowUnit;


    @BindView(R.id.tvDataLy)
    TextView tvDataLy;
    @BindView(R.id.tvDataLy1)
    TextView tvDataLy1;
    @BindView(R.id.tvDataLy2)
    TextView tvDataLy2;
    @BindView(R.id.tvDataLy3)
    TextView tvDataLy3;
    @BindView(R.id.ivDataLy1)
    TypefaceTextView ivDataLy1;
    @BindView(R.id.ivDataLy2)
    TypefaceTextView ivDataLy2;
    @BindView(R.id.ivDataLy3)
    TypefaceTextView ivDataLy3;

    @BindView(R.id.tvDataHints)
    TextView tvDataHints;
    @BindView(R.id.ll_show_big_data_result)
    LinearLayout llShowBigDataResult;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.planLay)
    LinearLayout planLay;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.llDataLy)
    LinearLayout llDataLy;
    @BindView(R.id.iv_vip_status)
    ImageView ivVipStatus;
    @BindView(R.id.tv_vip_remaining_day_value)
    TextView tvVipRemainingDayValue;
    @BindView(R.id.ll_heart_rate_inter)
    LinearLayout llHeartRateInter;
    @BindView(R.id.tv_heart_beat_inter_content)
    TextView tvHeartBeatInterContent;
    @BindView(R.id.tv_heart_rate_inter_content)
    TextView tvHeartRateInterContent;
    @BindView(R.id.tv_heart_regularity_inter_content)
    TextView tvHeartRegularityInterContent;
    @BindView(R.id.ll_vip_rely)
    LinearLayout llVipRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.tv_heart_avg_status)
    TextView tvHeartAvgStatus;
    @BindView(R.id.iv_icon_health_taps)
    ImageView ivIconHealthTaps;
    @BindView(R.id.iv_icon_big_data)
    ImageView ivIconBigData;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.tv_heart_avg_unit)
    TextView tvHeartAvgUnit;


    //底部view
    @BindView(R.id.rvHeartProcessPlanList)
    RecyclerView rvHeartProcessPlanList;
    @BindView(R.id.tv_join_more_plan)
    TextView tvJoinMorePlan;
    private DayReportPlanAdapter reportProcessPlanAdapter;
    @BindView(R.id.rvHeartRecPlanList)
    RecyclerView rvHeartRecPlanList;
    private DayReportPlanAdapter reportRecPlanAdapter;
    private List<DayReportPlanBean> reportRecPlanBeans = new ArrayList<>();
    private List<DayReportPlanBean> reportProcessPlanBeans = new ArrayList<>();
    @BindView(R.id.ll_heart_regularity_inter)
    LinearLayout llHeartRegularityInter;
    @BindView(R.id.ll_heart_beat_inter)
    LinearLayout llHeartBeatInter;
    @BindView(R.id.rl_heart_rate_psd)
    RelativeLayout rlHeartRatePsd;
    @BindView(R.id.rl_heart_rate_ppt)
    RelativeLayout rlHeartRatePpt;
    @BindView(R.id.rl_heart_rate_sda)
    RelativeLayout rlHeartRateSda;
    @BindView(R.id.llHeartMax)
    LinearLayout llHeartMax;
    @BindView(R.id.llHeartMin)
    LinearLayout llHeartMin;

    /**
     * Fixed once in initData from the intent. It is reused for pull-to-refresh and for the "date"
     * extra passed to every detail screen, so all of them show the same day.
     */
    private Date showDate;
    /**
     * Written by the chart callback just before it posts message 0, so showChartData always reads
     * the reply that triggered it.
     */
    private HeartDataEchartsBean heartDataChartBean;
    /**
     * Null until a successful summary reply with data arrives, and reset to null when a reply has
     * no data. isVip and the tip clicks test it before reading VIP or value fields.
     */
    private HeartBeatDataBean heartBean;
    /**
     * Together with heartNormalEndValue, drawn as the two limit lines on the chart. The pair also
     * bounds the range outside which the max and min values are colored as flagged.
     */
    private final int heartNormalStartValue = 45;
    private final int heartNormalEndValue = 85;


    /**
     * 刷新图表数据的handler
     */
    @SuppressLint("HandlerLeak")
    private Handler chartHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Guards against a reply that arrives while the activity is closing or after onDestroy
            // has unbound the views.
            if (isFinishing() || mUnbinder == null) {
                Log.e("DayHeartDetails", "Activity is finishing");
                return false;
            }
            // Only codes 0 and 2 are acted on; getHeartChartData posts nothing on a network
            // failure, so the chart then keeps whatever it last showed.
            switch (msg.what) {
                case 0://有数据
                    showChartData();
                    break;
                case 2://无数据
                    showChartNullData();
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * 刷新数据的handler
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Same closing guard as the chart handler. It matters here because tip replies from
            // getTipsData are posted without checking mUnbinder first.
            if (isFinishing() || mUnbinder == null) {
                Log.e("HeartDetails", "Activity is finishing");
                return false;
            }
            // The message codes are 0 for a summary with data, 2 for no data, and a tip icon's
            // view id for a tip reply. getTipsData's failure code -1 matches no case and is
            // ignored.
            switch (msg.what) {
                case 0://历史数据
                    // isVip runs before showHisData because it refreshes the VIP badge and the
                    // data-layout panel from the same heartBean.
                    isVip();
                    showHisData();
                    break;
                case R.id.iv_heart_rate_tips_touch:
                    // Marking the icon selected and showing the panel is the open state. onClick
                    // tests the panel's visibility to decide whether the next tap fetches a tip or
                    // closes it.
                    ivHeartRateTipsTouch.setSelected(true);
                    llHeartRateInter.setVisibility(View.VISIBLE);
                    String rateSuggestion = (String) msg.obj;
                    // An empty suggestion from the server still opens the panel, with a
                    // placeholder text instead.
                    if (StringUtils.isEmpty(rateSuggestion)) {
                        tvHeartRateInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvHeartRateInterContent.setText(rateSuggestion);
                    }

                    break;
                case R.id.iv_heart_beat_tips_touch:
                    ivHeartBeatTipsTouch.setSelected(true);
                    llHeartBeatInter.setVisibility(View.VISIBLE);
                    String beatSuggestion = (String) msg.obj;
                    if (StringUtils.isEmpty(beatSuggestion)) {
                        tvHeartBeatInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvHeartBeatInterContent.setText(beatSuggestion);
                    }
                    break;
                case R.id.iv_heart_regularity_tips_touch:
                    ivHeartRegularityTipsTouch.setSelected(true);
                    llHeartRegularityInter.setVisibility(View.VISIBLE);
                    String regularitySuggestion = (String) msg.obj;
                    if (StringUtils.isEmpty(regularitySuggestion)) {
                        tvHeartRegularityInterContent.setText(R.string.none_interpret_data_title_hint);
                    } else {
                        tvHeartRegularityInterContent.setText(regularitySuggestion);
                    }
                    break;
                case 2:
                    // With no data, isVip takes its heartBean-null branch, so the badge reads as
                    // not opened and the screen shows placeholders.
                    isVip();
                    showNullData();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife must bind after setContentView so the annotated fields resolve. setInit,
        // from BaseActivity, then drives the initView and initData overrides.
        setContentView(R.layout.activity_day_reports_heart_details);
        mUnbinder = ButterKnife.bind(this);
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
        centerText.setText(R.string.heart_detail_title);
        Intent intent = getIntent();
        // A missing or empty userId falls back to the app's current user id, so the screen can
        // open without extras and show the user's own report.
        userId = intent.getStringExtra(Content.userId);
        if (StringUtils.isEmpty(userId)) {
            userId = GlobalApp.getInstance().getUserid();
        }
        deviceId = intent.getStringExtra(Content.deviceId);
        // Without a "time" extra the report is for the moment of launch.
        long time = intent.getLongExtra("time", new Date().getTime());
        showDate = new Date(time);
        // The plan section is shown only when GlobalApp reports isLoginUser for this userId.
        if (GlobalApp.getInstance().isLoginUser(userId)){
            planLay.setVisibility(View.VISIBLE);
        }else {
            planLay.setVisibility(View.GONE);
        }
        // Starts both the chart request and the summary request for showDate.
        getData(showDate);
    }

    @Override
    protected void initView() {
        super.initView();
        // Refresh calls getData again for the same date, but the next lines turn pull-to-refresh
        // and load-more off, so this listener only fires if refresh is enabled elsewhere.
        refreshLayout.setOnRefreshListener(v -> {
            getData(showDate);
        });
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // All three tip icons start unselected, which matches their panels starting hidden.
        ivHeartBeatTipsTouch.setSelected(false);
        ivHeartRegularityTipsTouch.setSelected(false);
        ivHeartRateTipsTouch.setSelected(false);
        ChartCommonUtils.initLineChart(lcHeart, Content.heartChatAbnormal);
        // Limit lines go on after initLineChart has configured the chart, so the left axis they
        // attach to is already set up.
        setLineChartLimitLine(lcHeart, heartNormalStartValue, heartNormalEndValue);
        initRVByRec();
        initRVByProcess();

    }

    /**
     * 设置 图表的上下限
     *
     * @param mLineChart
     * @param heartStartValue
     * @param heartEndValue
     */
    private void setLineChartLimitLine(LineChart mLineChart, int heartStartValue, int heartEndValue) {
        // Adds two horizontal limit lines on the left axis, each labelled with its own value. With
        // 45 and 85 the labels read "45" and "85"; both lines share one color.
        LimitLine ll1 = new LimitLine(heartStartValue, heartStartValue + "");
        ll1.setLineColor(Color.parseColor("#ff801a"));
        ll1.setTextColor(Color.parseColor("#ff801a"));
        mLineChart.getAxisLeft().addLimitLine(ll1);

        LimitLine ll2 = new LimitLine(heartEndValue, heartEndValue + "");
        ll2.setLineColor(Color.parseColor("#ff801a"));
        ll2.setTextColor(Color.parseColor("#ff801a"));
        mLineChart.getAxisLeft().addLimitLine(ll2);
    }


    private void initRVByProcess() {
        // The adapter wraps reportProcessPlanBeans. When replaceData swaps in a server list, the
        // click handler below reads positions from that same list.
        reportProcessPlanAdapter = new DayReportPlanAdapter(reportProcessPlanBeans);
        initRV(rvHeartProcessPlanList, reportProcessPlanAdapter);
        // The empty view appears whenever the list is empty, which includes the initial state
        // before any reply.
        reportProcessPlanAdapter.setEmptyView(R.layout.layout_empty_process_plan_view);
        reportProcessPlanAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A child click on the empty view or on a null item is ignored. Otherwise the item's
            // plan id goes to jumpPlanDetails.
            if (ListUtils.isEmpty(reportProcessPlanBeans)) {
                return;
            }
            DayReportPlanBean planBean = reportProcessPlanBeans.get(position);
            if (planBean == null) {
                return;
            }
            jumpPlanDetails(planBean.getPlanId());
        });
    }

    private void initRVByRec() {
        // Same setup as initRVByProcess, but for the recommended plans and with their own empty
        // layout.
        reportRecPlanAdapter = new DayReportPlanAdapter(reportRecPlanBeans);
        initRV(rvHeartRecPlanList, reportRecPlanAdapter);
        reportRecPlanAdapter.setEmptyView(R.layout.layout_empty_rec_plan_view);
        reportRecPlanAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ListUtils.isEmpty(reportRecPlanBeans)) {
                return;
            }
            DayReportPlanBean planBean = reportRecPlanBeans.get(position);
            if (planBean == null) {
                return;
            }
            jumpPlanDetails(planBean.getPlanId());
        });
    }

    private void initRV(RecyclerView rv, BaseQuickAdapter adapter) {
        // Nested scrolling is turned off so the outer NestedScrollView does the scrolling while
        // the grid lays out at full height.
        rv.setNestedScrollingEnabled(false);
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Two columns, with spacing from the size10 dimension; false passes the decoration's edge
        // flag.
        GridLayoutManager manager = new GridLayoutManager(this.mContext, 2);
        rv.setLayoutManager(manager);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.size10), false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(adapter);
    }

    /**
     * 跳转计划详情
     *
     * @param planId
     */
    private void jumpPlanDetails(String planId) {
        // Plans without an id do nothing. Others go to CheckPlanStateJumpUtils, which picks the
        // destination from the plan's state.
        if (StringUtils.isEmpty(planId)) {
            return;
        }
        new CheckPlanStateJumpUtils(NewDayReportsHeartDetailsActivity.this).checkStateJump(planId);
    }

    private void getData(Date date) {
        // Both requests get a date string built from the same date and isFromReport, so chart and
        // summary describe one day. Their replies can arrive in either order.
        String heartDate = Utils.getUsedTime(this, date, isFromReport);
        getHeartChartData(userId, deviceId, heartDate);
        getHeartData(Utils.getUsedTime(this, date, isFromReport));
    }

    /**
     * 获取折线图数据
     */
    private void getHeartChartData(String userId, String deviceId, String time) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.deviceId, deviceId);
        map.put(Content.date, time);

        // Asks for the five-minute chart series of this user, device and date.
        MyOkHttp.get().getJson(BaseUrl.getEchartsHeart, map, "", new MyGsonResponseHandler<HeartDataEchartsBean>() {
            @Override
            public void onSuccess(int statusCode, HeartDataEchartsBean response) {
                if (mUnbinder == null) {
                    return;
                }
                Message message = new Message();
                // Only code 0 counts as success. Any other code shows the server message and posts
                // 2, so the chart handler takes its no-data path.
                if (response.getCode() == 0) {
                    heartDataChartBean = response;
                    message.what = 0;
                } else {
                    ToastUtils.showShort(getApplicationContext(), response.getMsg());
                    message.what = 2;
                }
                chartHandler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (mUnbinder == null) {
                    return;
                }
                // On network failure only a toast appears and no message is posted.
                ToastUtils.showShort(getApplicationContext(), error_msg);
            }
        });
    }

    /**
     * 显示折线图数据
     */

    private void showChartData() {

        List<List<Entry>> showData = new ArrayList<>();
        //创建x轴标签值
        List<String> xVals = new ArrayList<>();
        // The helper receives the raw five-minute list and returns the list the loop walks. Each
        // index becomes one x position, so gaps keep their place on the time axis.
        List<HeartDataEchartsBean.Resp5MinutesListBean> listBeans = ReportsListAddNullValueUtils.putHeartAndRespNullValue(heartDataChartBean.getHeart5MinutesList());
        List<Entry> showPart = new ArrayList<>();
        for (int i = 0; i < listBeans.size(); i++) {
            // A "-", empty or "0" value is a gap: it closes the current run of points. Example for
            // values 60,-,0,70,72: index 0 starts run [(0,60)], index 1 closes it, index 2 adds
            // nothing, and indexes 3 and 4 form [(3,70),(4,72)], closed by the last-index check.
            // That gives two line pieces and five x labels.
            if ("-".equals(listBeans.get(i).getHeartVal2()) || StringUtils.isEmpty(listBeans.get(i).getHeartVal2()) || listBeans.get(i).getHeartVal2().equals("0")) {
                if (showPart.size() > 0) {
                    showData.add(showPart);
                    showPart = new ArrayList<>();
                }
            } else {
                showPart.add(new Entry(i, Float.parseFloat(listBeans.get(i).getHeartVal2())));
                // A run that reaches the final index is never closed by a gap, so it is added
                // here.
                if (i == listBeans.size() - 1) {
                    showData.add(showPart);
                }
            }
            //获取X坐标轴的值
            xVals.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(listBeans.get(i).getTimePoint()));
        }
        //没有分段时也传入当前段
        if (showData.size()==0){
            showData.add(showPart);
        }
        BreakLineChartDataBean.Builder builder = new BreakLineChartDataBean.Builder(lcHeart);

        // The y axis is built with a fixed top of 115, whatever the day's values are.
        float maxYValue = 115;
        BreakLineChartDataBean breakLineChartDataBean = builder.tittle("")
                .setMaxYValue(maxYValue)
                .xVals(xVals)
                .setyValsList(showData)
                .isWeek(false)
                .build();
        // Draws the pieces and then attaches a marker view that uses the heart title, the unit
        // string and the time title when a point is touched.
        breakLineChartDataBean.showData();
        breakLineChartDataBean.showMarkerView(
                NewDayReportsHeartDetailsActivity.this,
                getResources().getString(R.string.heart_data_mkv_title),
                "",
                "",
                getResources().getString(R.string.next_source_unit),
                getResources().getString(R.string.mkv_time_title)
        );
    }

    /**
     * 无数据显示的视图
     */
    private void showChartNullData() {

    }

    private void clickHeartFiveMinuteChart() {

    }

    /**
     * 获取心率数据
     */
    private void getHeartData(String date) {
        // The loading indicator is dismissed in both callbacks before the mUnbinder check, so it
        // closes even if the screen was destroyed meanwhile.
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.AppId, Content.APPID);
        map.put(Content.date, date);
        map.put(Content.deviceId, deviceId);

        // Asks for the summary figures, which also carry the VIP state and plan lists, for this
        // user, device, app id and date.
        MyOkHttp.get().getJson(BaseUrl.getHeart, map, "", new MyGsonResponseHandler<HeartBeatDataBean>() {
            @Override
            public void onSuccess(int statusCode, HeartBeatDataBean response) {
                dismissLoding();
                if (mUnbinder == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                Message msg = new Message();
                if (response.getCode() == 0) {
                    // A reply without data counts as no data for the day.
                    heartBean = response.getData() == null ? null : response;
                    // Code 0 with data posts 0 (show history); any other code, or code 0 without
                    // data, posts 2 (show placeholders).
                    msg.what = heartBean == null ? 2 : 0;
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
                // Ends any refresh animation on failure too; heartBean keeps its previous value
                // and no message is posted.
                refreshLayout.finishRefresh();
                ToastUtils.showShort(getApplicationContext(), error_msg);

            }
        });
    }

    /**
     * 展示历史数据
     */
    private void showHisData() {
        // Set whenever the average is missing or outside 50 to 100; it decides whether the average
        // block becomes clickable.
        boolean isShowFiveMinuteChart = false;
        // Set only when the regularity color code is "1", and then the regularity text gets a
        // click listener.
        boolean isRegularityAbnormal = false;
        if (heartBean.getData() != null) {
            HeartBeatDataBean.DataBean rhBean = heartBean.getData();
            String heart_score = rhBean.getHeartScore();//综合健康分数
            String heartScoreColor = rhBean.getHeartScoreColor();//综合健康分数颜色值
            String heart_score_contrast = rhBean.getHeartScoreContrast();//综合健康分数对比
            if (!StringUtils.isEmpty(heart_score)) {
                // The score text is formatted by Utils.formatScore from the score, its comparison
                // value and its color; an empty score clears the text.
                Utils.formatScore(mContext, tvHealthScore, heart_score, heart_score_contrast, heartScoreColor);
            } else {
                tvHealthScore.setText("");
            }
            String heart_compare_01 = rhBean.getHertProportion();
            tvHeartCompare01.setText(StringUtils.isEmpty(heart_compare_01) ? "" : heart_compare_01);
            String heart_compare_02 = rhBean.getHeartRateAvgProportion();
            if (!StringUtils.isEmpty(heart_compare_02)) {
                tvHeartCompare02.setVisibility(View.VISIBLE);
                tvHeartCompare02.setText(heart_compare_02);
            } else {
                tvHeartCompare02.setVisibility(View.GONE);
            }
            List<DayReportPlanBean> recommendPlanList = rhBean.getRecommendPlanList();
            // Each plan list is replaced only when the reply holds items, so an empty or missing
            // list leaves the adapter's earlier contents.
            if (!ListUtils.isEmpty(recommendPlanList)) {
                reportRecPlanAdapter.replaceData(recommendPlanList);
            }
            List<DayReportPlanBean> userPlanList = rhBean.getUserPlanList();
            if (!ListUtils.isEmpty(userPlanList)) {
                reportProcessPlanAdapter.replaceData(userPlanList);
            }

        }

        // The range is shown only when both start and end times are present, each reformatted and
        // joined with "~".
        if (!StringUtils.isEmpty(heartBean.getData().getCheckStartTime()) && !StringUtils.isEmpty(heartBean.getData().getCheckEndTime())) {
            tvDataTimeRange.setText(Utils.MMddHHMMSSformatFromYYYYMMDDHHMMSS(heartBean.getData().getCheckStartTime()) + "~" + Utils.MMddHHMMSSformatFromYYYYMMDDHHMMSS(heartBean.getData().getCheckEndTime()));
        } else {
            tvDataTimeRange.setText(R.string.null_text);
        }
        if (heartBean.getData().getHeartRateAvg() != null && !StringUtils.isEmpty(heartBean.getData().getHeartRateAvg())) {
            tvHeartAvgValue.setText(heartBean.getData().getHeartRateAvg());
            // The average must be a whole-number string here; unlike max and min it is not parsed
            // through getIntValue. Examples: "48" is under 50, so it turns slow-colored and gets
            // the slow status. "105" is over 100 and gets the fast status. "72" gets the normal
            // status and color.
            int heartRateAvg = Integer.parseInt(heartBean.getData().getHeartRateAvg());
            if (heartRateAvg < 50 || heartRateAvg > 100) {
                isShowFiveMinuteChart = true;
                if (heartRateAvg < 50) {
                    tvHeartAvgValue.setTextColor(getResources().getColor(R.color.COLOR_ff9901));
                    tvHeartAvgUnit.setTextColor(getResources().getColor(R.color.COLOR_ff9901));
                    tvHeartAvgStatus.setTextColor(getResources().getColor(R.color.COLOR_ff9901));
                    tvHeartAvgStatus.setText(R.string.status_last_slow);
                } else {
                    tvHeartAvgValue.setTextColor(getResources().getColor(R.color.COLOR_ff746c1));
                    tvHeartAvgUnit.setTextColor(getResources().getColor(R.color.COLOR_ff746c1));
                    tvHeartAvgStatus.setTextColor(getResources().getColor(R.color.COLOR_ff746c1));
                    tvHeartAvgStatus.setText(R.string.status_last_speed);
                }
            } else {
                tvHeartAvgStatus.setText(R.string.status_normal);
                tvHeartAvgValue.setTextColor(getResources().getColor(R.color.COLOR_1ec31f));
                tvHeartAvgUnit.setTextColor(getResources().getColor(R.color.COLOR_1ec31f));
                tvHeartAvgStatus.setTextColor(getResources().getColor(R.color.COLOR_1ec31f));
            }
        } else {
            tvHeartAvgValue.setText(R.string.null_text);
            tvHeartAvgStatus.setText(R.string.null_text);
            isShowFiveMinuteChart = true;
        }
        // The listener is cleared when the average is in range, so a reload with normal data
        // removes a listener set by an earlier load.
        if (isShowFiveMinuteChart) {
            llHeartAvg.setOnClickListener(v -> clickHeartFiveMinuteChart());
        } else {
            llHeartAvg.setOnClickListener(null);
        }
        String heartMax = heartBean.getData().getHeartMax();
        if (TextUtils.isEmpty(heartMax)) {
            tvHeartMaxValue.setText(R.string.null_text);
        } else {
            tvHeartMaxValue.setText(heartMax);
            // getIntValue turns an unparseable value into 0, which is below 45, so such a value is
            // colored as flagged. Example: "92" is above 85 and is flagged, while "60" gets the
            // other color.
            int parseInt = getIntValue(heartMax);
            if (parseInt < heartNormalStartValue || parseInt > heartNormalEndValue) {
                tvHeartMaxValue.setTextColor(Color.parseColor("#ff746c"));
                tvHeartMaxVUnit.setTextColor(Color.parseColor("#ff746c"));
                llHeartMax.setOnClickListener(v -> clickHeartFiveMinuteChart());
            } else {
                tvHeartMaxValue.setTextColor(Color.parseColor("#62b416"));
                tvHeartMaxVUnit.setTextColor(Color.parseColor("#62b416"));
            }
        }

        String heartMin = heartBean.getData().getHeartMin();
        if (TextUtils.isEmpty(heartMin)) {
            tvHeartMinValue.setText(R.string.null_text);
        } else {
            tvHeartMinValue.setText(heartMin);
            // Same rule as the maximum: outside 45 to 85, or not a number, is flagged and made
            // clickable.
            int parseInt = getIntValue(heartMin);
            if (parseInt < heartNormalStartValue || parseInt > heartNormalEndValue) {
                tvHeartMinValue.setTextColor(Color.parseColor("#ff746c"));
                tvHeartMinUnit.setTextColor(Color.parseColor("#ff746c"));
                llHeartMin.setOnClickListener(v -> clickHeartFiveMinuteChart());
            } else {
                tvHeartMinValue.setTextColor(Color.parseColor("#62b416"));
                tvHeartMinUnit.setTextColor(Color.parseColor("#62b416"));
            }
        }
        if (!StringUtils.isEmpty(heartBean.getData().getHeartRuleStatus())) {
            // Only color code "1" marks regularity as abnormal. "0" and any other code get the
            // normal color.
            switch (heartBean.getData().getHeartRuleStatusColor()) {
                case "1":
                    tvHeartRegularityStatus.setTextColor(getResources().getColor(R.color.COLOR_ff746c));
                    isRegularityAbnormal = true;
                    break;
                case "0":
                default:
                    tvHeartRegularityStatus.setTextColor(getResources().getColor(R.color.COLOR_62b416));
                    break;
            }
            tvHeartRegularityStatus.setText(heartBean.getData().getHeartRuleStatus());
        } else {
            tvHeartRegularityStatus.setText(R.string.null_text);
        }

        if (isRegularityAbnormal) {
            tvHeartRegularityStatus.setOnClickListener(v -> clickHeartFiveMinuteChart());
        }
        if (!StringUtils.isEmpty(heartBean.getData().getSuCardiacSuggest())) {
            tvHealthAdviceContent.setText(heartBean.getData().getSuCardiacSuggest());
        } else {
            tvHealthAdviceContent.setText(R.string.none_health_point_title_hint);
        }

        String next_unit = getResources().getString(R.string.next_unit);
        String heartFastCount = heartBean.getData().getHeartFastCount();
        if (!StringUtils.isEmpty(heartFastCount)) {
            // The count and its unit are rendered from an HTML font tag, so they share one color,
            // with the count big and the unit small. A count of "0" is still shown but not made
            // clickable.
            String str = "<font color='#ff746c'><big>" + heartFastCount + "</big><small>" + next_unit + "</small></font>";
            tvHeartBeatSpeedValue.setText(Html.fromHtml(str));

            if (!heartFastCount.equals("0")) {
                tvHeartBeatSpeedValue.setOnClickListener(v -> clickHeartFiveMinuteChart());
            }
        } else {
            tvHeartBeatSpeedValue.setText(R.string.null_text);
        }

        String heartSlowCount = heartBean.getData().getHeartSlowCount();
        if (!StringUtils.isEmpty(heartSlowCount)) {
            // Same rendering as the fast-beat count, for the slow-beat count.
            String str = "<font color='#ff746c'><big>" + heartSlowCount + "</big><small>" + next_unit + "</small></font>";
            tvHeartBeatSlowValue.setText(Html.fromHtml(str));

            if (!heartSlowCount.equals("0")) {
                tvHeartBeatSlowValue.setOnClickListener(v -> clickHeartFiveMinuteChart());
            }
        } else {
            tvHeartBeatSlowValue.setText(R.string.null_text);
        }

    }

    private int getIntValue(String heartMin) {
        // Any parse failure, including a null or non-numeric string, yields 0 rather than an
        // exception.
        try {
            return Integer.parseInt(heartMin);
        } catch (Throwable throwable) {
            return 0;
        }
    }

    private void showNullData() {
        // Puts placeholder text on the summary fields. Text colors and click listeners from an
        // earlier load are left as they were.
        tvDataTimeRange.setText(R.string.null_text);
        tvHeartAvgValue.setText(R.string.null_text);
        tvHeartAvgStatus.setText(R.string.null_text);
        tvHeartMaxValue.setText(R.string.null_text);
        tvHeartMinValue.setText(R.string.null_text);
        tvHeartBeatSpeedValue.setText(R.string.null_text);
        tvHeartRegularityStatus.setText(R.string.null_text);
    }


    @OnClick({R.id.back,
            R.id.iv_heart_rate_tips_touch,
            R.id.iv_heart_beat_tips_touch,
            R.id.iv_heart_regularity_tips_touch,
            R.id.ll_show_big_data_result,
            R.id.tv_join_more_plan,
            R.id.rl_heart_rate_psd,
            R.id.rl_heart_rate_ppt,
            R.id.rl_heart_rate_sda,
            R.id.ll_vip_rely
    })
    public void onClick(View view) {
        // Repeated taps caught by AntiDoubleUtils are dropped before any branch runs, so a tip
        // request or screen launch is not started twice.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            //返回
            case R.id.back:
                this.finish();
                break;
            case R.id.iv_heart_rate_tips_touch:
                // A tap while the panel is hidden fetches the tip and lets the handler open it. A
                // tap while it is shown, or before any data has arrived, closes the panel and
                // deselects the icon. Type "1" sends the average.
                if (llHeartRateInter.getVisibility() == View.GONE && heartBean != null) {
                    HashMap map = new HashMap();
                    map.put("type", "1");
                    map.put("unCardiacAverage", heartBean.getData().getHeartRateAvg());
                    getTipsData(map, BaseUrl.getCardiacsuggest, R.id.iv_heart_rate_tips_touch);
                } else {
                    ivHeartRateTipsTouch.setSelected(false);
                    llHeartRateInter.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_heart_beat_tips_touch:
                if (llHeartBeatInter.getVisibility() == View.GONE && heartBean != null) {
                    HashMap map = new HashMap();
                    // Type "2" sends both the slow and fast beat counts.
                    map.put("type", "2");
                    map.put("unCardiacHeartSlow", heartBean.getData().getHeartSlowCount());
                    map.put("unCardiacHeartOverspeed", heartBean.getData().getHeartFastCount());
                    getTipsData(map, BaseUrl.getCardiacsuggest, R.id.iv_heart_beat_tips_touch);
                } else {
                    ivHeartBeatTipsTouch.setSelected(false);
                    llHeartBeatInter.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_heart_regularity_tips_touch:
                if (llHeartRegularityInter.getVisibility() == View.GONE && heartBean != null) {
                    HashMap map = new HashMap();
                    // Type "3" sends the regularity level.
                    map.put("type", "3");
                    map.put("unCardiacHeartRate", heartBean.getData().getHeartRuleLevel());

                    getTipsData(map, BaseUrl.getCardiacsuggest, R.id.iv_heart_regularity_tips_touch);
                } else {
                    ivHeartRegularityTipsTouch.setSelected(false);
                    llHeartRegularityInter.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_show_big_data_result:
                // isVip also refreshes the VIP views as a side effect. Non-VIP users for whom
                // isLoginUser holds get the demo dialog with OK hidden; all others get the
                // purchase dialog.
                if (isVip()) {
                    Intent intent = new Intent(this, NewAbnormalFiveMinuteListActivity.class);
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra(Content.deviceId, deviceId);
                    intent.putExtra("date", Utils.getUsedTime(this, showDate, isFromReport));
                    startActivity(intent);
                } else if (GlobalApp.getInstance().isLoginUser(userId)) {
                    buyVipDialog(DIALOG_HIDE_OK, null);
                } else {
                    buyVipDialog(0, null);
                }

                break;
            case R.id.ll_vip_rely:
                // Only VIP users open the service screen, with the remaining VIP days from the
                // summary.
                if (isVip()) {
                    Intent intent = new Intent(this, VipServiceActivity.class);
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra("vipDays", heartBean.getData().getVipDays());
                    startActivity(intent);
                }
                break;
            case R.id.rl_heart_rate_psd:
                // VIP users open the detail screen for the same user, device and date. Otherwise
                // isLoginUser users get a demo dialog whose OK opens that screen with the image id
                // as SHOW_TYPE_CASE, and all others get the purchase dialog.
                if (isVip()) {
                    Intent intentPsd = new Intent(this, DetailHeartPSDActivity.class);
                    intentPsd.putExtra(Content.userId, userId);
                    intentPsd.putExtra(Content.deviceId, deviceId);
                    intentPsd.putExtra("date", Utils.getUsedTime(this, showDate, isFromReport));
                    startActivity(intentPsd);
                } else if (GlobalApp.getInstance().isLoginUser(userId)) {
                    buyVipDialog(R.mipmap.xinbo_gonglv_midu, DetailHeartPSDActivity.class);
                } else {
                    buyVipDialog(0, null);
                }
                break;
            case R.id.rl_heart_rate_ppt:
                // Same VIP gate and fallbacks as the PSD entry, for the PPT detail screen.
                if (isVip()) {
                    Intent intentPpt = new Intent(this, DetailHeartPPTActivity.class);
                    intentPpt.putExtra(Content.userId, userId);
                    intentPpt.putExtra(Content.deviceId, deviceId);
                    intentPpt.putExtra("date", Utils.getUsedTime(this, showDate, isFromReport));
                    startActivity(intentPpt);
                } else if (GlobalApp.getInstance().isLoginUser(userId)) {
                    buyVipDialog(R.mipmap.xinbo_gonglv_pinpu, DetailHeartPPTActivity.class);
                } else {
                    buyVipDialog(0, null);
                }
                break;
            case R.id.rl_heart_rate_sda:
                // Same VIP gate and fallbacks as the PSD entry, for the SD detail screen.
                if (isVip()) {
                    Intent intentSda = new Intent(this, DetailHeartSDActivity.class);
                    intentSda.putExtra(Content.userId, userId);
                    intentSda.putExtra(Content.deviceId, deviceId);
                    intentSda.putExtra("date", Utils.getUsedTime(this, showDate, isFromReport));
                    startActivity(intentSda);
                } else if (GlobalApp.getInstance().isLoginUser(userId)) {
                    buyVipDialog(R.mipmap.xinlv_sandian, DetailHeartSDActivity.class);
                } else {
                    buyVipDialog(0, null);
                }
                break;
            case R.id.tv_join_more_plan:
                jumpAllPlanPage();
                break;

            default:
                break;
        }
    }


    private void jumpAllPlanPage() {
        Intent intent = new Intent(mContext, AllPlanActivity.class);
        startActivity(intent);
    }

    /*是否是vip处理*/
    boolean isVip() {
        // Returns false with the not-opened badge when there is no heartBean, skipping the
        // data-layout update. Otherwise only a vipState of "0" counts as not VIP. Remaining days
        // are shown only when isLoginUser holds for this userId.
        boolean isV = true;
        if (heartBean == null) {
            ivVipStatus.setSelected(false);
            tvVipRemainingDayValue.setText(R.string.not_open_vip_title);
            isV = false;
            return isV;
        }
        if ("0".equals(heartBean.getData().getVipState())) {
            isV = false;
            ivVipStatus.setSelected(false);
            tvVipRemainingDayValue.setText(R.string.not_open_vip_title);
        } else {
            ivVipStatus.setSelected(true);
            if (GlobalApp.getInstance().isLoginUser(userId)) {
                String remaining_vip_days_format = getResources().getString(R.string.remaining_vip_days_format);
                tvVipRemainingDayValue.setText(String.format(remaining_vip_days_format, heartBean.getData().getVipDays()));
            } else {
                tvVipRemainingDayValue.setText("");
            }
        }
        // Passes the VIP result to ViewStateUtil, which updates the data-layout rows, the big-data
        // entry and the hint text together.
        ViewStateUtil.setHeartDataLy(this, isV, llDataLy, tvDataLy, tvDataLy1, tvDataLy2, tvDataLy3, tvDataLy3, ivDataLy1, ivDataLy2, ivDataLy3, ivDataLy3, llShowBigDataResult, tvDataHints);
        return isV;
    }


    /**
     * 显示购买重要数据弹窗
     */
    private void buyVipDialog(int resID, Class targetCaseClass) {

        // A non-zero resID shows the demo dialog. On OK it launches targetCaseClass with resID as
        // SHOW_TYPE_CASE; with a null class, OK only dismisses. A resID of 0 shows the purchase
        // dialog.
        if (resID != 0) {
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this);
            commonAlertDialog.setTitle(getString(R.string.hint_title));
            commonAlertDialog.setContent(getResources().getString(R.string.jump_to_buy_vip1) + "\"" + getResources().getString(R.string.text_me) + "\"" + getResources().getString(R.string.jump_to_buy_vip2));
            commonAlertDialog.setOk(getResources().getString(R.string.look_demo));
            commonAlertDialog.setCancel(getResources().getString(R.string.status_close_hint));
            // DIALOG_HIDE_OK hides the OK button, leaving only close.
            if (resID == DIALOG_HIDE_OK) {
                commonAlertDialog.setOkHide();
            }
            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    if (commonAlertDialog.isShowing()) {
                        commonAlertDialog.dismiss();
                    }
                    if (targetCaseClass != null) {
                        Intent intent = new Intent(NewDayReportsHeartDetailsActivity.this, targetCaseClass);
                        intent.putExtra("SHOW_TYPE_CASE", resID);
                        startActivity(intent);
                    }
                }

                @Override
                public void CancelClick() {
                    if (commonAlertDialog.isShowing()) {
                        commonAlertDialog.dismiss();
                    }
                }
            });
            commonAlertDialog.show();

        } else {
            // The purchase path needs a bound device, because the purchase screen gets deviceId;
            // without one only a toast is shown.
            if (StringUtils.isEmpty(deviceId)){
                ToastUtils.showShort(mContext, R.string.not_bind_devices_title);
                return;
            }
            // The prompt text differs when the report belongs to the current app user rather than
            // to another user.
            String tipMessage = userId.equals(GlobalApp.getInstance().getUserid()) ?
                    getResources().getString(R.string.is_go_pay_vip_title_hint) :
                    getResources().getString(R.string.is_go_pay_vip_to_friend_title_hint);
            final CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
            commonAlertDialog.setTitle(R.string.open_vip_title);
            commonAlertDialog.setContent(tipMessage);
            commonAlertDialog.setCancel(getResources().getString(R.string.hint_cruel_refuse));
            commonAlertDialog.setOk(getResources().getString(R.string.hint_pay));
            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    commonAlertDialog.dismiss();
                    Intent intent = new Intent(mContext, NewBuyServiceActivity.class);
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra(Content.deviceId, deviceId);
                    // The purchase screen opens for this user and device with the "vip1" type.
                    intent.putExtra("vipType", "vip1");
                    startActivity(intent);

                }

                @Override
                public void CancelClick() {
                    commonAlertDialog.dismiss();
                }
            });
            commonAlertDialog.show();
        }

    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // Unbinding and nulling mUnbinder before super.onDestroy makes every pending network
        // callback and handler message return early instead of touching released views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    /*获取tips的数据*/
    void getTipsData(HashMap map, String url, int id) {
        // On success with code "0", posts the suggestion as obj under the tapped icon's id, so the
        // handler knows which panel to open. Any other code posts nothing, and a failure posts -1,
        // which the handler ignores, so the panel stays closed.
        MyOkHttp.get().getJson(url, map, "", new MyGsonResponseHandler<TipsDataBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Message msg = new Message();
                msg.what = -1;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(int statusCode, TipsDataBean response) {
                if (response.getCode().equals("0")) {
                    Message msg = new Message();
                    msg.what = id;
                    msg.obj = response.getData().getSuggest();
                    handler.sendMessage(msg);
                }
            }
        });


    }
}
