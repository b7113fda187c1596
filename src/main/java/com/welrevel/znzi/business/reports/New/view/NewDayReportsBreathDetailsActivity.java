/*
 * Shows one day's breathing and snoring report for a user and device, with VIP-gated links to
 * detail charts and personal or recommended plan lists. initData takes the user id, device id and
 * day from the intent, falling back to the logged-in user and the current time. initView sets up
 * the charts and plan grids, then getData sends two independent GET requests: one for the report
 * summary and one for the five-minute chart series. Each response stores its bean in a field and
 * posts a Message to its own Handler, which fills the views on the main thread. The report bean is
 * the shared state that the VIP checks and the tip buttons read. mUnbinder turning null in
 * onDestroy tells late callbacks and handlers to leave the views alone.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.model.GradientColor;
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
import com.welrevel.znzi.business.HealthData.bean.BreatheDataBean;
import com.welrevel.znzi.business.HealthData.view.DetailBreathPPTActivity;
import com.welrevel.znzi.business.HealthData.view.DetailBreathPSDActivity;
import com.welrevel.znzi.business.HealthData.view.DetailBreathSDActivity;
import com.welrevel.znzi.business.HealthData.view.DetailBreathSnoreSDActivity;
import com.welrevel.znzi.business.Home.New.NewAbnormalFiveMinuteListActivity;
import com.welrevel.znzi.business.pay.New.NewBuyServiceActivity;
import com.welrevel.znzi.business.pay.New.VipServiceActivity;
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;
import com.welrevel.znzi.business.reports.New.adapter.DayReportPlanAdapter;
import com.welrevel.znzi.business.reports.bean.DayReportPlanBean;
import com.welrevel.znzi.business.reports.bean.RespDataEchartsBean;
import com.welrevel.znzi.business.reports.bean.TipsDataBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.ViewStateUtil;
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.BreakLineChartDataBean;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils;
import com.welrevel.znzi.utils.chartUtils.view.MyRoundBarChart;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * View fields are injected by ButterKnife from activity_day_reports_breath_details. The other
 * fields hold the request keys (userId, deviceId, showDate), the two loaded response beans and the
 * plan lists. The network callbacks, the two handlers and the click handler all read and write
 * these fields.
 */
public class NewDayReportsBreathDetailsActivity extends BaseActivity {


    /**
     * Set in onCreate and cleared in onDestroy. The report and chart callbacks and both handlers
     * check it for null, so that no view is touched after the views have been unbound.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.iv_icon_big_data)
    ImageView ivIconBigData;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.ll_vip_rely)
    LinearLayout llVipRely;
    @BindView(R.id.iv_vip_status)
    ImageView ivVipStatus;
    @BindView(R.id.tv_vip_remaining_day_value)
    TextView tvVipRemainingDayValue;
    @BindView(R.id.planLay)
    LinearLayout planLay;
    @BindView(R.id.planSnoreLay)
    LinearLayout planSnoreLay;
    @BindView(R.id.lc_breath)
    LineChart lcBreath;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    // 睡眠心率 呼吸表-Start
    @BindView(R.id.tv_breath_score)
    TextView tvBreathScore;
    @BindView(R.id.iv_icon_heart)
    ImageView ivIconHeart;
    @BindView(R.id.iv_icon_health_taps)
    ImageView ivIconHealthTaps;
    @BindView(R.id.tv_breath_compare_01)
    TextView tvBreathCompare01;
    @BindView(R.id.tvBreathCompare02)
    TextView tvBreathCompare02;
    @BindView(R.id.tvBreathCompare03)
    TextView tvBreathCompare03;
    @BindView(R.id.tv_data_time_range)
    TextView tvDataTimeRange;
    @BindView(R.id.llBreath)
    LinearLayout llBreath;
    @BindView(R.id.tv_breath_avg_status)
    TextView tvBreathAvgStatus;
    @BindView(R.id.tv_breath_avg_value)
    TextView tvBreathAvgValue;
    @BindView(R.id.tv_breath_avg_unit)
    TextView tvBreathAvgUnit;
    @BindView(R.id.llBreathPause)
    LinearLayout llBreathPause;
    @BindView(R.id.tv_breath_pause_count_value)
    TextView tvBreathPauseCountValue;
    @BindView(R.id.tv_breath_pause_count_unit)
    TextView tvBreathPauseCountUnit;
    @BindView(R.id.tv_long_breath_pause_time_value)
    TextView tvLongBreathPauseTimeValue;
    @BindView(R.id.tv_long_breath_pause_time_unit)
    TextView tvLongBreathPauseTimeUnit;
    @BindView(R.id.tv_breath_regularity_status)
    TextView tvBreathRegularityStatus;
    @BindView(R.id.tv_health_advice_content)
    TextView tvHealthAdviceContent;
    @BindView(R.id.rl_breath_rate_ppt)
    RelativeLayout rlBreathRatePpt;
    @BindView(R.id.rl_breath_rate_psd)
    RelativeLayout rlBreathRatePsd;
    @BindView(R.id.rl_breath_rate_sda)
    RelativeLayout rlBreathRateSda;
    //规则
    @BindView(R.id.iv_breath_avg_tips_touch)
    ImageView ivBreathAvgTipsTouch;
    @BindView(R.id.ll_breath_avg_inter)
    LinearLayout llBreathAvgInter;
    @BindView(R.id.tv_breath_avg_inter_content)
    TextView tvBreathAvgInterContent;
    @BindView(R.id.iv_breath_pause_tips_touch)
    ImageView ivBreathPauseTipsTouch;
    @BindView(R.id.ll_breath_pause_inter)
    LinearLayout llBreathPauseInter;
    @BindView(R.id.tv_breath_pause_inter_content)
    TextView tvBreathPauseInterContent;
    @BindView(R.id.iv_breath_regularity_tips_touch)
    ImageView ivBreathRegularityTipsTouch;
    @BindView(R.id.ll_breath_regularity_inter)
    LinearLayout llBreathRegularityInter;
    @BindView(R.id.tv_breath_regularity_inter_content)
    TextView tvBreathRegularityInterContent;
    //大数据部分
    @BindView(R.id.tvDataLyHints)
    TextView tvDataLyHints;
    @BindView(R.id.llDataLy)
    LinearLayout llDataLy;
    @BindView(R.id.tvDataLy)
    TextView tvDataLy;
    @BindView(R.id.tvDataLy1)
    TextView tvDataLy1;
    @BindView(R.id.tvDataLy2)
    TextView tvDataLy2;
    @BindView(R.id.tvDataLy3)
    TextView tvDataLy3;
    @BindView(R.id.tvDataLy4)
    TextView tvDataLy4;
    @BindView(R.id.ivDataLy1)
    TypefaceTextView ivDataLy1;
    @BindView(R.id.ivDataLy2)
    TypefaceTextView ivDataLy2;
    @BindView(R.id.ivDataLy3)
    TypefaceTextView ivDataLy3;
    @BindView(R.id.ivDataLy4)
    TypefaceTextView ivDataLy4;
    @BindView(R.id.ll_show_big_data_result)
    LinearLayout llShowBigDataResult;
    // 睡眠心率 呼吸表-over

    // 睡眠鼾声结合-Start
    @BindView(R.id.tvSnoreCompare01)
    TextView tvSnoreCompare01;
    @BindView(R.id.iv_icon_snoring)
    ImageView ivIconSnoring;
    @BindView(R.id.tvSnoreCount)
    TextView tvSnoreCount;
    @BindView(R.id.iv_snoring_score_status)
    ImageView ivSnoringScoreStatus;
    @BindView(R.id.iv_icon_snoring_health_taps)
    ImageView ivIconSnoringHealthTaps;
    @BindView(R.id.tv_snoring_health_advice_content)
    TextView tvSnoringHealthAdviceContent;

    @BindView(R.id.detailsSnoreBarChart)
    MyRoundBarChart detailsSnoreBarChart;
    @BindView(R.id.rl_snore_sda)
    RelativeLayout rlSnoreSda;


    //规则
    @BindView(R.id.iv_snoring_count_tips_touch)
    ImageView ivSnoringCountTipsTouch;
    @BindView(R.id.ll_snoring_count_inter)
    LinearLayout llSnoringCountInter;
    @BindView(R.id.tv_snoring_count_inter_content)
    TextView tvSnoringCountInterContent;



    /**
     * Replaced in initData by the intent extra. An empty extra falls back to the logged-in user's
     * id. It is sent with every request and compared with the login to decide what the VIP and
     * plan areas show.
     */
    private String userId = "";
    /**
     * Taken from the intent and possibly empty. The purchase dialog in buyVipDialog refuses to
     * open without it and shows a "not bound" toast instead.
     */
    private String deviceId = "";
    /**
     * Passed to Utils.getUsedTime with showDate wherever a date string is built, so requests and
     * detail screens all use the same conversion. Nothing in this class changes it.
     */
    private boolean isFromReport = true;
    /**
     * Null until a report response arrives with code 0. isVip and the tip buttons check it for
     * null first. showHisData runs only after it has been set.
     */
    private BreatheDataBean breatheDataBean;
    /**
     * Written only by a successful chart response, just before chartHandler is told to draw.
     * showChartData reads it from there.
     */
    private RespDataEchartsBean respDataEchartsBean;
    /**
     * Used for the two orange limit lines on the breath chart, at 12 and 20. The status text in
     * showHisData grades the average with its own 10 to 24 range instead.
     */
    private final int breathNormalStartValue = 12;
    private final int breathNormalEndValue = 20;

    /**
     * Passed to buyVipDialog as resID. Being non-zero, it selects the demo-style dialog, and this
     * exact value hides that dialog's OK button.
     */
    private static final int DIALOG_HIDE_OK = 128;

    /**
     * Built from the intent's "time" extra in milliseconds, or from now when the extra is absent.
     * It is turned into the request date by Utils.getUsedTime.
     */
    private Date showDate;
    //个人的计划
    @BindView(R.id.rvBreathProcessPlanList)
    RecyclerView rvBreathProcessPlanList;
    /**
     * Shows the user's own plans from the report's getUserPlanList. The grid is backed by
     * reportProcessPlanBeans.
     */
    private DayReportPlanAdapter reportProcessPlanAdapter;
    /**
     * Backing list handed to reportRecPlanAdapter. Its click listener looks up the tapped plan
     * here by position.
     */
    private List<DayReportPlanBean> reportRecPlanBeans = new ArrayList<>();
    /**
     * Backing list handed to reportProcessPlanAdapter. Its click listener looks up the tapped plan
     * here by position.
     */
    private List<DayReportPlanBean> reportProcessPlanBeans = new ArrayList<>();


    @BindView(R.id.rvBreathRecPlanList)
    RecyclerView rvBreathRecPlanList;
    private DayReportPlanAdapter reportRecPlanAdapter;//推荐计划

    @BindView(R.id.tv_join_more_plan)
    TextView tvJoinMorePlan;

    // 睡眠鼾声结合-Over
    @BindView(R.id.tv_snoring_health_score)
    TextView tvSnoringHealthScore;
    @BindView(R.id.tv_snoring_join_more_plan)
    TextView tvSnoringJoinMorePlan;
    @BindView(R.id.btn_snoring_join_plan_1)
    Button btnSnoringJoinPlan1;
    @BindView(R.id.btn_snoring_join_plan_2)
    Button btnSnoringJoinPlan2;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.iv_complaint)
    ImageView ivComplaint;


    /**
     * A single handler serves every listed view. Each tip icon toggles its explanation panel: when
     * the panel is hidden, the icon only sends a request, and the panel becomes visible later when
     * the handler receives the text; when the panel is shown, the icon hides it and deselects
     * itself. The chart tiles open their detail screens for VIPs and a dialog for everyone else.
     */
    @OnClick({R.id.back, R.id.iv_breath_avg_tips_touch, R.id.iv_breath_pause_tips_touch,
            R.id.iv_breath_regularity_tips_touch, R.id.ll_show_big_data_result, R.id.ll_vip_rely,
            R.id.rl_breath_rate_ppt, R.id.iv_snoring_count_tips_touch,
            R.id.tv_join_more_plan, R.id.tv_snoring_join_more_plan, R.id.rl_breath_rate_psd, R.id.rl_breath_rate_sda,
            R.id.btn_snoring_join_plan_1, R.id.btn_snoring_join_plan_2, R.id.rl_snore_sda})
    public void onClick(View view) {
        // Repeated taps on the same view within the utility's interval are dropped before any
        // branch runs.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_breath_avg_tips_touch:
                // The panel's visibility is the toggle state. GONE means the tap should fetch and
                // open the tip; anything else means close it.
                if (llBreathAvgInter.getVisibility() == View.GONE) {
                    HashMap map = new HashMap();
                    map.put("type", "1");
                    // Reads from the loaded report, so nothing is fetched until getBreathData has
                    // set breatheDataBean.
                    if (breatheDataBean == null) {
                        break;
                    }
                    // Sends the report's average rate as the value to be interpreted, with "1" as
                    // the tip kind.
                    map.put("unBreatheFrequency", breatheDataBean.getData().getBreatheRateAvg());
                    // The view id doubles as the Message.what for the reply, which is how the
                    // handler knows which panel to open.
                    getTipsData(map, BaseUrl.getBreathesuggest, R.id.iv_breath_avg_tips_touch);
                } else {
                    ivBreathAvgTipsTouch.setSelected(false);
                    llBreathAvgInter.setVisibility(View.GONE);
                }


                break;
            case R.id.iv_breath_pause_tips_touch:
                // Same toggle as the average-rate tip, with kind "3" and the apnoea count as the
                // value.
                if (llBreathPauseInter.getVisibility() == View.GONE) {
                    if (breatheDataBean == null) {
                        break;
                    }
                    HashMap map = new HashMap();
                    map.put("type", "3");
                    map.put("unBreatheSuspend", breatheDataBean.getData().getApnoeaNum());
                    getTipsData(map, BaseUrl.getBreathesuggest, R.id.iv_breath_pause_tips_touch);
                } else {
                    ivBreathPauseTipsTouch.setSelected(false);
                    llBreathPauseInter.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_breath_regularity_tips_touch:
                // Same toggle again, with kind "2" and the breath stability level as the value.
                if (llBreathRegularityInter.getVisibility() == View.GONE) {
                    if (breatheDataBean == null) {
                        break;
                    }
                    Log.d("getBreatheStability", breatheDataBean.getData().getBreatheStabilityLevel());
                    HashMap map = new HashMap();
                    map.put("type", "2");
                    map.put("unBreatheRhythm", breatheDataBean.getData().getBreatheStabilityLevel());
                    getTipsData(map, BaseUrl.getBreathesuggest, R.id.iv_breath_regularity_tips_touch);
                } else {
                    ivBreathRegularityTipsTouch.setSelected(false);
                    llBreathRegularityInter.setVisibility(View.GONE);
                }
                break;

            // Each of the four detail tiles follows this pattern. isVip is recomputed from the
            // loaded report on every tap, which also refreshes the VIP header. VIPs get the detail
            // screen for the same user, device and date. A non-VIP viewing their own report gets
            // the demo dialog with the tile's image. Anyone else gets the purchase prompt.
            case R.id.rl_breath_rate_psd://功率谱密度
                if (isVip()) {
                    Intent intent = new Intent(this, DetailBreathPSDActivity.class);
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra(Content.deviceId, deviceId);
                    intent.putExtra("date", Utils.getUsedTime(this, showDate, isFromReport));
                    startActivity(intent);
                } else {
                    if (GlobalApp.getInstance().isLoginUser(userId)) {
                        // Any non-zero resID takes the demo branch of buyVipDialog. Its OK button
                        // opens the same detail screen with this image id as SHOW_TYPE_CASE.
                        buyVipDialog(R.mipmap.huxi_gonglv_pinpu_midu, DetailBreathPSDActivity.class);
                    } else {
                        // Zero selects the purchase dialog, which opens only when a device id is
                        // present.
                        buyVipDialog(0, null);
                    }
                }
                break;
            case R.id.rl_breath_rate_ppt://功率谱
                if (isVip()) {
                    Intent intent = new Intent(this, DetailBreathPPTActivity.class);
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra(Content.deviceId, deviceId);
                    intent.putExtra("date", Utils.getUsedTime(this, showDate, isFromReport));
                    startActivity(intent);
                } else {
                    if (GlobalApp.getInstance().isLoginUser(userId)) {
                        buyVipDialog(R.mipmap.huxi_gonglv_pinpu, DetailBreathPPTActivity.class);
                    } else {
                        buyVipDialog(0, null);
                    }
                }
                break;
            case R.id.rl_breath_rate_sda://呼吸节律散点图
                if (isVip()) {
                    Intent intent = new Intent(this, DetailBreathSDActivity.class);
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra(Content.deviceId, deviceId);
                    intent.putExtra("date", Utils.getUsedTime(this, showDate, isFromReport));
                    startActivity(intent);
                } else {
                    if (GlobalApp.getInstance().isLoginUser(userId)) {
                        buyVipDialog(R.mipmap.huxi_jielv_sandian, DetailBreathSDActivity.class);
                    } else {
                        buyVipDialog(0, null);
                    }
                }
                break;
            case R.id.rl_snore_sda://鼾声散点图
                if (isVip()) {
                    Intent intent = new Intent(this, DetailBreathSnoreSDActivity.class);
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra(Content.deviceId, deviceId);
                    intent.putExtra("date", Utils.getUsedTime(this, showDate, isFromReport));
                    startActivity(intent);
                } else {
                    if (GlobalApp.getInstance().isLoginUser(userId)) {
                        buyVipDialog(R.mipmap.dahan_sandian, DetailBreathSnoreSDActivity.class);
                    } else {
                        buyVipDialog(0, null);
                    }
                }
                break;
            case R.id.iv_snoring_count_tips_touch:
                // Snore tip toggle, sending kind "5" with the snore score.
                if (llSnoringCountInter.getVisibility() == View.GONE) {
                    if (breatheDataBean == null) {
                        break;
                    }
                    HashMap map = new HashMap();
                    map.put("type", "5");
                    map.put("unBreatheSnore", breatheDataBean.getData().getSnoreScore());
                    getTipsData(map, BaseUrl.getBreathesuggest, R.id.iv_snoring_count_tips_touch);
                } else {
                    ivSnoringCountTipsTouch.setSelected(false);
                    llSnoringCountInter.setVisibility(View.GONE);
                }
                break;

            // Both snore plan buttons, and the snore "more plans" link further down, only show a
            // coming-soon toast.
            case R.id.btn_snoring_join_plan_1:
                ToastUtils.showShort(GlobalApp.getContext(), R.string.coming_soon_title);
                break;
            case R.id.btn_snoring_join_plan_2:
                ToastUtils.showShort(GlobalApp.getContext(), R.string.coming_soon_title);
                break;

            case R.id.ll_show_big_data_result:
                // Non-VIPs viewing their own report get the dialog without an OK button and with
                // no target screen, so it can only be closed.
                if (isVip()) {
                    Intent intent = new Intent(this, NewAbnormalFiveMinuteListActivity.class);
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra(Content.deviceId, deviceId);
                    intent.putExtra("date", Utils.getUsedTime(this, showDate, isFromReport));
                    startActivity(intent);
                } else {
                    if (GlobalApp.getInstance().isLoginUser(userId)) {
                        buyVipDialog(DIALOG_HIDE_OK, null);
                    } else {
                        buyVipDialog(0, null);
                    }
                }
                break;
            case R.id.tv_join_more_plan:
                jumpAllPlanPage();
                break;
            case R.id.ll_vip_rely:
                // Only VIPs go on. isVip returns true only when breatheDataBean is loaded, so
                // getVipDays is read from a loaded report.
                if (isVip()) {
                    Intent intent = new Intent(this, VipServiceActivity.class);
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra("vipDays", breatheDataBean.getData().getVipDays());
                    startActivity(intent);
                }
                break;
            case R.id.tv_snoring_join_more_plan:
                ToastUtils.showShort(GlobalApp.getContext(), R.string.coming_soon_title);
                break;
        }


    }

    /**
     * Opens the full plan list with no extras.
     */
    private void jumpAllPlanPage() {
        Intent intent = new Intent(mContext, AllPlanActivity.class);
        startActivity(intent);
    }

    private void hideBreathAvgTips() {
        llBreathAvgInter.setVisibility(View.GONE);
    }

    private void hideBreathRegularityTips() {
    }

    //判断vip 是否
    boolean isVip() {
        boolean isSetVip = false;
        if (breatheDataBean == null) {
            ivVipStatus.setSelected(false);
            tvVipRemainingDayValue.setText(R.string.not_open_vip_title);
            isSetVip = false;
        } else {
            // Writing the comparison as "0".equals(...) avoids a null pointer when the state is
            // missing.
            if ("0".equals(breatheDataBean.getData().getVipState())) {
                ivVipStatus.setSelected(false);
                tvVipRemainingDayValue.setText(R.string.not_open_vip_title);
                isSetVip = false;
            } else {
                ivVipStatus.setSelected(true);
                // The remaining-days count is only shown on the logged-in user's own report. On
                // anyone else's report the text is cleared.
                if (GlobalApp.getInstance().isLoginUser(userId)) {
                    String s = getResources().getString(R.string.remaining_vip_days_format);
                    tvVipRemainingDayValue.setText(String.format(s, breatheDataBean.getData().getVipDays()));
                } else {
                    tvVipRemainingDayValue.setText("");
                }

                isSetVip = true;
            }
            // Switches the big-data rows and hints between their VIP and non-VIP looks. This runs
            // only when a report is loaded.
            ViewStateUtil.setHeartDataLy(this, isSetVip, llDataLy, tvDataLy, tvDataLy1, tvDataLy2, tvDataLy3, tvDataLy4, ivDataLy1, ivDataLy2, ivDataLy3, ivDataLy4,
                    llShowBigDataResult, tvDataLyHints);
        }
        return isSetVip;
    }

    /**
     * Builds one of two dialogs, chosen by resID. A non-zero resID gives a hint dialog with "look
     * demo" and close buttons; when targetCaseClass is set, OK opens that class with resID as
     * SHOW_TYPE_CASE. Zero gives an open-VIP prompt whose OK goes to NewBuyServiceActivity with
     * the user, the device and vipType "vip1".
     */
    private void buyVipDialog(int resID, Class targetCaseClass) {
        if (resID != 0) {
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this);
            commonAlertDialog.setTitle(getString(R.string.hint_title));
            commonAlertDialog.setContent(getResources().getString(R.string.jump_to_buy_vip1) + "\"" + getResources().getString(R.string.text_me) + "\"" + getResources().getString(R.string.jump_to_buy_vip2));
            commonAlertDialog.setOk(getResources().getString(R.string.look_demo));
            commonAlertDialog.setCancel(getResources().getString(R.string.status_close_hint));
            // For DIALOG_HIDE_OK no demo target exists, so the OK button is hidden and only close
            // remains.
            if (resID == DIALOG_HIDE_OK) {
                commonAlertDialog.setOkHide();
            }
            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    if (commonAlertDialog.isShowing()) {
                        commonAlertDialog.dismiss();
                    }
                    // A null class, as with DIALOG_HIDE_OK, means OK just dismisses the dialog.
                    if (targetCaseClass != null) {
                        Intent intent = new Intent(NewDayReportsBreathDetailsActivity.this, targetCaseClass);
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
            // Buying needs a device, so without one the user sees a toast and no dialog.
            if (StringUtils.isEmpty(deviceId)) {
                ToastUtils.showShort(mContext, R.string.not_bind_devices_title);
                return;
            }
            String content = null;
            // The wording differs between buying for yourself and buying for a friend whose report
            // is being viewed.
            if (userId.equals(GlobalApp.getInstance().getUserid())) {
                content = getResources().getString(R.string.is_go_pay_vip_title_hint);
            } else {
                content = getResources().getString(R.string.is_go_pay_vip_to_friend_title_hint);
            }
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
            commonAlertDialog.setTitle(R.string.open_vip_title);
            commonAlertDialog.setContent(content);
            commonAlertDialog.setCancel(getResources().getString(R.string.hint_cruel_refuse));
            commonAlertDialog.setOk(getResources().getString(R.string.hint_pay));
            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    commonAlertDialog.dismiss();
                    Intent intent = new Intent(mContext, NewBuyServiceActivity.class);
                    intent.putExtra(Content.userId, userId);
                    intent.putExtra(Content.deviceId, deviceId);
                    //开通会员类型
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before setInit, so any view work that setInit starts finds the fields
        // filled. After this point mUnbinder is non-null, which is what the callbacks test.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_reports_breath_details);
        mUnbinder = ButterKnife.bind(this);
        setInit();

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar(); //初始化状态栏
        // Makes the toolbar the status-bar-aware title bar, so it is laid out below the status
        // bar.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        centerText.setText(R.string.breath_detail_title);
        Intent intent = getIntent();
        // May be null or empty when the caller did not pass a user.
        userId = intent.getStringExtra(Content.userId);

        if (StringUtils.isEmpty(userId)) {
            userId = GlobalApp.getInstance().getUserid();
        }

        deviceId = intent.getStringExtra(Content.deviceId);
        // The "time" extra is epoch milliseconds; when it is absent the current moment is used.
        long now = intent.getLongExtra("time", (new Date()).getTime());
        showDate = new Date(now);
        // The personal plan section is shown only when the report belongs to the logged-in user.
        if (GlobalApp.getInstance().isLoginUser(userId)) {
            planLay.setVisibility(View.VISIBLE);
        } else {
            planLay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Reloads both requests for the same day. getBreathData calls finishRefresh when its
        // response ends.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getData(showDate);//刷新
        });
        //设置不支持下拉刷新
        refreshLayout.setEnableRefresh(false);
        //设置不支持加载更多
        refreshLayout.setEnableLoadMore(false);

        ivBreathAvgTipsTouch.setSelected(false);
        ivBreathPauseTipsTouch.setSelected(false);
        ivBreathRegularityTipsTouch.setSelected(false);

        // Each chart is styled with its own Content constant; showChartData later supplies the
        // data.
        ChartCommonUtils.initLineChart(lcBreath, Content.breathChatAbnormal);
        ChartCommonUtils.initBarChart(detailsSnoreBarChart, Content.snoreBarChart);

        setLineChartLimitLine(lcBreath, breathNormalStartValue, breathNormalEndValue);
        initRVByRec();
        initRVByProcess();
        getData(showDate);
    }

    /**
     * Adds two horizontal limit lines to the left axis, labelled with their own values. For
     * example, the call (12, 20) draws lines labelled "12" and "20" in the same orange. Each call
     * adds two more lines, and this class calls it once.
     */
    private void setLineChartLimitLine(LineChart currentLineChart, int yMinValue, int yMaxValue) {
        LimitLine ll1 = new LimitLine(yMinValue, yMinValue + "");
        ll1.setLineColor(Color.parseColor("#ff801a"));
        ll1.setTextColor(Color.parseColor("#ff801a"));
        currentLineChart.getAxisLeft().addLimitLine(ll1);

        LimitLine ll2 = new LimitLine(yMaxValue, yMaxValue + "");
        ll2.setLineColor(Color.parseColor("#ff801a"));
        ll2.setTextColor(Color.parseColor("#ff801a"));
        currentLineChart.getAxisLeft().addLimitLine(ll2);
    }



    /**
     * The grid for the user's own plans. It has its own empty view, and a child click opens the
     * plan by its id.
     */
    private void initRVByProcess() {
        reportProcessPlanAdapter = new DayReportPlanAdapter(reportProcessPlanBeans);
        initRV(rvBreathProcessPlanList, reportProcessPlanAdapter);
        reportProcessPlanAdapter.setEmptyView(R.layout.layout_empty_process_plan_view);
        reportProcessPlanAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Guards the position lookup for the moment before any plans have been loaded.
            if (!ListUtils.isEmpty(reportProcessPlanBeans)) {
                DayReportPlanBean planBean = reportProcessPlanBeans.get(position);
                if (null != planBean) {
                    jumpPlanDetails(planBean.getPlanId());
                }
            }
        });
    }

    /*
     *初始化推荐的计划列表
     * */
    private void initRVByRec() {
        // Same wiring as the process grid, using the recommended list and its own empty view.
        reportRecPlanAdapter = new DayReportPlanAdapter(reportRecPlanBeans);
        initRV(rvBreathRecPlanList, reportRecPlanAdapter);
        reportRecPlanAdapter.setEmptyView(R.layout.layout_empty_rec_plan_view);
        reportRecPlanAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!ListUtils.isEmpty(reportRecPlanBeans)) {
                DayReportPlanBean planBean = reportRecPlanBeans.get(position);
                if (null != planBean) {
                    jumpPlanDetails(planBean.getPlanId());
                }
            }
        });

    }

    /**
     * Lays out two columns with size10 spacing and no edge spacing. Nested scrolling and
     * overscroll are switched off, so the grid scrolls with the page instead of on its own.
     */
    private void initRV(RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.size10), false));
        recyclerView.setAdapter(baseQuickAdapter);
    }

    /**
     * An empty plan id is ignored. Otherwise CheckPlanStateJumpUtils decides which screen to open.
     */
    private void jumpPlanDetails(String planId) {
        if (!StringUtils.isEmpty(planId)) {
            CheckPlanStateJumpUtils checkPlanStateJumpUtils = new CheckPlanStateJumpUtils(NewDayReportsBreathDetailsActivity.this);
            checkPlanStateJumpUtils.checkStateJump(planId);
        }
    }

    /**
     * Both requests use the same converted date. Their responses can arrive in any order, since
     * each one writes only its own bean and posts only to its own handler.
     */
    private void getData(Date showDate) {
        getBreathChartData(userId, deviceId, Utils.getUsedTime(this, showDate, isFromReport));
        getBreathData(Utils.getUsedTime(this, showDate, isFromReport));
    }

    private void getBreathData(String time) {
        // The loading indicator is dismissed in both callbacks before the mUnbinder check, so it
        // is cleared even when the activity is already gone.
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.AppId, Content.APPID);
        map.put(Content.date, time);
        map.put(Content.deviceId, deviceId);
        MyOkHttp.get().getJson(BaseUrl.getResp, map, "", new MyGsonResponseHandler<BreatheDataBean>() {
            @Override
            public void onSuccess(int statusCode, BreatheDataBean breatheDataBean) {
                dismissLoding();
                if (mUnbinder == null) return;
                refreshLayout.finishRefresh();
                Message message = new Message();
                // Code 0 keeps the bean and posts 0. Any other code shows the server message and
                // posts 2, which clears the main values.
                if (breatheDataBean.getCode() == 0) {
                    // The parameter has the same name as the field, so the field is written
                    // through the outer-class this.
                    NewDayReportsBreathDetailsActivity.this.breatheDataBean = breatheDataBean;
                    message.what = 0;
                } else {
                    ToastUtils.showShort(getApplicationContext(), breatheDataBean.getMsg());
                    message.what = 2;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                if (mUnbinder == null) return;
                refreshLayout.finishRefresh();
                ToastUtils.showShort(getApplicationContext(), error_msg);
            }
        });
    }
    //=========================================================解析接口数据显示数据===========================================================================

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Checked before every case, because a reply can arrive after finish or onDestroy.
            if (isFinishing() || mUnbinder == null) {
                Log.e("DayBreathDetails", "Activity is finishing");
                return false;
            }

            switch (msg.what) {
                case 0:
                    // Runs before showHisData so the VIP badge and big-data block match the newly
                    // loaded report.
                    isVip();//显示vip标题

                    showHisData();
                    break;
                case 2:
                    isVip();//显示vip标题
                    showNullData();
                    break;
                case R.id.iv_breath_avg_tips_touch:
                    ivBreathAvgTipsTouch.setSelected(true);
                    llBreathAvgInter.setVisibility(View.VISIBLE);
                    // The tip text arrives as msg.obj. An empty or null text shows the "no
                    // interpretation" placeholder instead.
                    String tipInfo = (String) msg.obj;
                    if (!StringUtils.isEmpty(tipInfo)) {
                        tvBreathAvgInterContent.setText(tipInfo);
                    } else {
                        tvBreathAvgInterContent.setText(R.string.none_interpret_data_title_hint);
                    }
                    break;
                case R.id.iv_breath_pause_tips_touch:
                    ivBreathPauseTipsTouch.setSelected(true);
                    llBreathPauseInter.setVisibility(View.VISIBLE);
                    String tipInfo2 = (String) msg.obj;
                    if (!StringUtils.isEmpty(tipInfo2)) {
                        tvBreathPauseInterContent.setText(tipInfo2);
                    } else {
                        tvBreathPauseInterContent.setText(R.string.none_interpret_data_title_hint);
                    }
                    break;
                case R.id.iv_breath_regularity_tips_touch:
                    ivBreathRegularityTipsTouch.setSelected(true);
                    llBreathRegularityInter.setVisibility(View.VISIBLE);
                    String tipInfo3 = (String) msg.obj;
                    if (!StringUtils.isEmpty(tipInfo3)) {
                        tvBreathRegularityInterContent.setText(tipInfo3);
                    } else {
                        tvBreathRegularityInterContent.setText(R.string.none_interpret_data_title_hint);
                    }
                    break;
                case R.id.iv_snoring_count_tips_touch:
                    ivSnoringCountTipsTouch.setSelected(true);
                    llSnoringCountInter.setVisibility(View.VISIBLE);
                    String tipInfo4 = (String) msg.obj;
                    if (!StringUtils.isEmpty(tipInfo4)) {
                        tvSnoringCountInterContent.setText(tipInfo4);
                    } else {
                        tvSnoringCountInterContent.setText(R.string.none_interpret_data_title_hint);
                    }
                    break;

            }
            return false;
        }
    });

    /**
     * Fills every report section from breatheDataBean, which must already be set; only the code-0
     * path calls this. Sections are filled in screen order: score and comparisons, plans, time
     * range, average rate, apnoea count, longest apnoea, regularity, advice, then the snore
     * summary.
     */
    private void showHisData() {
        if (breatheDataBean.getData() != null) {
            String score = breatheDataBean.getData().getRespScore();
            String respContrast = breatheDataBean.getData().getRespScoreColor();
            String respContrastUD = breatheDataBean.getData().getRespScoreContrast();

            if (!StringUtils.isEmpty(score)) {
                // The score text is styled by Utils.formatScore from the contrast direction and
                // the colour code.
                Utils.formatScore(mContext, tvBreathScore, score, respContrastUD, respContrast);
            } else {
                tvBreathScore.setText("");
            }

            String breatheProportion = breatheDataBean.getData().getBreatheProportion();
            if (StringUtils.isEmpty(breatheProportion)) {
                tvBreathCompare01.setText("");
            } else {
                tvBreathCompare01.setText(breatheProportion);
            }

            String breatheAvgProportion = breatheDataBean.getData().getBreatheAvgProportion();
            if (!StringUtils.isEmpty(breatheAvgProportion)) {
                tvBreathCompare02.setVisibility(View.VISIBLE);
                tvBreathCompare02.setText(breatheAvgProportion);
            } else {
                tvBreathCompare02.setVisibility(View.GONE);
            }

            String apneaNumProportion = breatheDataBean.getData().getApneaNumProportion();
            if (!StringUtils.isEmpty(apneaNumProportion)) {
                tvBreathCompare03.setVisibility(View.VISIBLE);
                tvBreathCompare03.setText(apneaNumProportion);
            } else {
                tvBreathCompare03.setVisibility(View.GONE);
            }

            String snoreProportion = breatheDataBean.getData().getSnoreProportion();
            if (!StringUtils.isEmpty(snoreProportion)) {
                tvSnoreCompare01.setVisibility(View.VISIBLE);
                tvSnoreCompare01.setText(snoreProportion);
            } else {
                tvSnoreCompare01.setVisibility(View.GONE);
            }

            // A list is replaced only when the response holds items. An empty or missing list
            // leaves the grid's earlier contents, or its empty view if nothing was loaded yet.
            List<DayReportPlanBean> recPlanList = breatheDataBean.getData().getRecommendPlanList();
            if (!ListUtils.isEmpty(recPlanList)) {
                reportRecPlanAdapter.replaceData(recPlanList);
            }
            List<DayReportPlanBean> processPlanList = breatheDataBean.getData().getUserPlanList();
            if (!ListUtils.isEmpty(processPlanList)) {
                reportProcessPlanAdapter.replaceData(processPlanList);
            }
        }
        // The range is shown only when both ends are present; each end is reformatted by Utils
        // before the two are joined with "~".
        if (!StringUtils.isEmpty(breatheDataBean.getData().getCheckStartTime()) && !StringUtils.isEmpty(breatheDataBean.getData().getCheckEndTime())) {

            tvDataTimeRange.setText(Utils.MMddHHMMSSformatFromYYYYMMDDHHMMSS(breatheDataBean.getData().getCheckStartTime()) + "~" + Utils.MMddHHMMSSformatFromYYYYMMDDHHMMSS(breatheDataBean.getData().getCheckEndTime()));


        } else {
            tvDataTimeRange.setText(R.string.null_text);
        }


        // One flag is reused for four sections. When it ends up true, the section's view gets a
        // click listener that calls clickBreathFiveMinuteChart. The flag is reset to false before
        // each following section.
        boolean setDATALayIcon = false;
        if (!StringUtils.isEmpty(breatheDataBean.getData().getBreatheRateAvg())) {
            tvBreathAvgValue.setText(breatheDataBean.getData().getBreatheRateAvg());
            // getBreatheRateAvg must hold a whole number here, since Integer.parseInt rejects text
            // such as "15.5".
            int breathRateAvg = Integer.parseInt(breatheDataBean.getData().getBreatheRateAvg());
            // The average is graded here. For example, 9 falls below 10 and is marked slow in
            // COLOR_ff9901, 16 is normal in COLOR_1ec31f, and 25 is fast in COLOR_ff746c1. Slow
            // and fast also set the click flag.
            if (breathRateAvg >= 10 && breathRateAvg <= 24) {
                tvBreathAvgStatus.setText(getResources().getString(R.string.status_normal));
                tvBreathAvgValue.setTextColor(getResources().getColor(R.color.COLOR_1ec31f));
                tvBreathAvgUnit.setTextColor(getResources().getColor(R.color.COLOR_1ec31f));
                tvBreathAvgStatus.setTextColor(getResources().getColor(R.color.COLOR_1ec31f));
            } else {
                setDATALayIcon = true;
                if (breathRateAvg < 10) {
                    tvBreathAvgStatus.setText(getResources().getString(R.string.status_last_slow));
                    tvBreathAvgValue.setTextColor(getResources().getColor(R.color.COLOR_ff9901));
                    tvBreathAvgUnit.setTextColor(getResources().getColor(R.color.COLOR_ff9901));
                    tvBreathAvgStatus.setTextColor(getResources().getColor(R.color.COLOR_ff9901));
                } else {
                    tvBreathAvgStatus.setText(getResources().getString(R.string.status_last_speed));
                    tvBreathAvgValue.setTextColor(getResources().getColor(R.color.COLOR_ff746c1));
                    tvBreathAvgUnit.setTextColor(getResources().getColor(R.color.COLOR_ff746c1));
                    tvBreathAvgStatus.setTextColor(getResources().getColor(R.color.COLOR_ff746c1));
                }
            }
        } else {
            // A missing average counts as abnormal, so the section still gets the click listener.
            setDATALayIcon = true;
            tvBreathAvgValue.setText(R.string.null_text);
            tvBreathAvgStatus.setText(R.string.null_text);
        }
        if (setDATALayIcon) {
            llBreath.setOnClickListener(view -> {
                clickBreathFiveMinuteChart();
            });
        }
        setDATALayIcon = false;
        // "0" apnoeas shows the "none" hint in the normal green with the unit hidden. Any other
        // non-empty count is shown with its unit in COLOR_ff746c and sets the click flag.
        if (!StringUtils.isEmpty(breatheDataBean.getData().getApnoeaNum())) {
            if (!"0".equals(breatheDataBean.getData().getApnoeaNum())) {
                tvBreathPauseCountUnit.setVisibility(View.VISIBLE);
                tvBreathPauseCountValue.setText(breatheDataBean.getData().getApnoeaNum());
                setDATALayIcon = true;
                tvBreathPauseCountValue.setTextColor(getResources().getColor(R.color.COLOR_ff746c));
                tvBreathPauseCountUnit.setTextColor(getResources().getColor(R.color.COLOR_ff746c));
            } else {
                tvBreathPauseCountUnit.setVisibility(View.GONE);
                tvBreathPauseCountValue.setText(R.string.hint_none);
                tvBreathPauseCountValue.setTextColor(getResources().getColor(R.color.COLOR_1ec31f));
            }
        } else {
            tvBreathPauseCountUnit.setVisibility(View.GONE);
            tvBreathPauseCountValue.setText(R.string.null_text);
        }
        if (setDATALayIcon) {
            llBreathPause.setOnClickListener(view -> {
                clickBreathFiveMinuteChart();
            });
        }

        setDATALayIcon = false;
        // The same rule as the count applies to the longest pause. Here the listener goes on the
        // parent of the value view, so the whole row responds to taps.
        if (!StringUtils.isEmpty(breatheDataBean.getData().getApnoeaMaxTime())) {
            if (!"0".equals(breatheDataBean.getData().getApnoeaMaxTime())) {
                tvLongBreathPauseTimeValue.setText(breatheDataBean.getData().getApnoeaMaxTime());
                setDATALayIcon = true;
                tvLongBreathPauseTimeValue.setTextColor(getResources().getColor(R.color.COLOR_ff746c));
                tvLongBreathPauseTimeUnit.setTextColor(getResources().getColor(R.color.COLOR_ff746c));
                tvLongBreathPauseTimeUnit.setVisibility(View.VISIBLE);
            } else {
                tvLongBreathPauseTimeValue.setText(R.string.hint_none);
                tvLongBreathPauseTimeValue.setTextColor(getResources().getColor(R.color.COLOR_1ec31f));
                tvLongBreathPauseTimeUnit.setVisibility(View.GONE);
            }
        } else {
            tvLongBreathPauseTimeUnit.setVisibility(View.GONE);
            tvLongBreathPauseTimeValue.setText(R.string.null_text);
        }
        if (setDATALayIcon) {
            ((View) tvLongBreathPauseTimeValue.getParent()).setOnClickListener(view -> {
                clickBreathFiveMinuteChart();
            });
        }

        setDATALayIcon = false;

        if (!StringUtils.isEmpty(breatheDataBean.getData().getBreatheRuleStatus())) {
            String colour = breatheDataBean.getData().getBreatheRuleStatusColor();
            // A null colour becomes "" so the switch cannot throw. Only "1" marks the rhythm as
            // abnormal and sets the click flag; "0", null and any other code use COLOR_62b416.
            switch (colour == null ? "" : colour) {
                case "0":
                    tvBreathRegularityStatus.setTextColor(getResources().getColor(R.color.COLOR_62b416));
                    break;
                case "1":
                    setDATALayIcon = true;
                    tvBreathRegularityStatus.setTextColor(getResources().getColor(R.color.COLOR_ff746c));
                    break;
                default:
                    tvBreathRegularityStatus.setTextColor(getResources().getColor(R.color.COLOR_62b416));
            }
            tvBreathRegularityStatus.setText(breatheDataBean.getData().getBreatheRuleStatus());
        } else {
            tvBreathRegularityStatus.setText(R.string.null_text);
        }
        if (setDATALayIcon) {
            tvBreathRegularityStatus.setOnClickListener(view -> {
                clickBreathFiveMinuteChart();
            });
        }
        if (!StringUtils.isEmpty(breatheDataBean.getData().getSuBreatheSuggest())) {
            tvHealthAdviceContent.setText(breatheDataBean.getData().getSuBreatheSuggest());
        } else {
            tvHealthAdviceContent.setText(R.string.none_health_point_title_hint);
        }
        // 鼾声结合显示
        String result = "";
        // The snore summary is built as one HTML string with up to three parts: the count with its
        // unit, coloured by the score colour; a trend arrow; and "/level". For example, count
        // "12", colour "2" and contrast "1" give the count and unit in #92a767, then an up arrow
        // in #62b416, then "/" and the snore_status_level_02 text in #92a767.
        if (!StringUtils.isEmpty(breatheDataBean.getData().getSnoringNum())) {
            result = breatheDataBean.getData().getSnoringNum();
            //添加鼾声次数右边的文字单位
            String unitStr = getResources().getString(R.string.next_unit);
            // Without a colour code, the count stays plain and has no unit.
            if (!StringUtils.isEmpty(breatheDataBean.getData().getSnoreScoreColor())) {
                String snoreColor = breatheDataBean.getData().getSnoreScoreColor();

                // Codes "1" to "4" each pick a colour, with "3" and "4" sharing #62b416. Any other
                // code uses #ff746c.
                switch (snoreColor) {
                    case "1":
                        result = "<font color='#dd851a'>" + breatheDataBean.getData().getSnoringNum() + unitStr + "</font>";
                        break;
                    case "2":

                        result = "<font color='#92a767'>" + breatheDataBean.getData().getSnoringNum() + unitStr + "</font>";
                        break;
                    case "3":
                        result = "<font color='#62b416'>" + breatheDataBean.getData().getSnoringNum() + unitStr + "</font>";
                        break;
                    case "4":
                        result = "<font color='#62b416'>" + breatheDataBean.getData().getSnoringNum() + unitStr + "</font>";
                        break;
                    default:
                        result = "<font color='#ff746c'>" + breatheDataBean.getData().getSnoringNum() + unitStr + "</font>";
                        break;
                }
            }

        }
        // "1" appends a green up arrow and "2" a red down arrow. Any other value appends nothing.
        if (!StringUtils.isEmpty(breatheDataBean.getData().getSnoreCountContrast())) {
            if (breatheDataBean.getData().getSnoreCountContrast().equals("1")) {
                //上升
                result += "<font color='#62b416'>↑</font>";
            } else if (breatheDataBean.getData().getSnoreCountContrast().equals("2")) {
                //下降
                result += "<font color='#ff746c'>↓</font>";
            }
        }

        // The level labels use the same colour codes as the count. "1" to "3" map to snore levels
        // 03, 02 and 01, "4" shows "none", and any other code shows level 04.
        if (!StringUtils.isEmpty(breatheDataBean.getData().getSnoreScoreColor())) {
            switch (breatheDataBean.getData().getSnoreScoreColor()) {
                case "1":
                    result += "<font color='#dd851a'>/" + getResources().getString(R.string.snore_status_level_03) + "</font>";
                    break;
                case "2":
                    result += "<font color='#92a767'>/" + getResources().getString(R.string.snore_status_level_02) + "</font>";

                    break;
                case "3":
                    result += "<font color='#62b416'>/" + getResources().getString(R.string.snore_status_level_01) + "</font>";

                    break;
                case "4":
                    result += "<font color='#62b416'>/" + getResources().getString(R.string.hint_none) + "</font>";

                    break;
                default:
                    result += "<font color='#ff746c'>/" + getResources().getString(R.string.snore_status_level_04) + "</font>";

            }
        }


        // The finished markup is rendered into styled text. With no count, trend or colour, this
        // is an empty string.
        tvSnoreCount.setText(Html.fromHtml(result));
        // An empty suggestion shows the "no health point" placeholder.
        if (!StringUtils.isEmpty(breatheDataBean.getData().getSnoreCountSuggest())) {
            tvSnoringHealthAdviceContent.setText(breatheDataBean.getData().getSnoreCountSuggest());
        } else {
            tvSnoringHealthAdviceContent.setText(R.string.none_health_point_title_hint);
        }
    }

    /**
     * Resets only the time range and the five breath values to the null text. The score,
     * comparison lines, plans, advice and snore views keep whatever was shown before.
     */
    private void showNullData() {
        tvDataTimeRange.setText(R.string.null_text);
        tvBreathAvgValue.setText(R.string.null_text);
        tvBreathAvgStatus.setText(R.string.null_text);
        tvBreathPauseCountValue.setText(R.string.null_text);
        tvLongBreathPauseTimeValue.setText(R.string.null_text);
        tvBreathRegularityStatus.setText(R.string.null_text);

    }

    //呼吸趋势图表数据
    private void getBreathChartData(String userId, String deviceId, String date) {
        // No loading indicator is used for this request. The date is the same converted string
        // that the report request sends.
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.deviceId, deviceId);
        map.put(Content.date, date);
        MyOkHttp.get().getJson(BaseUrl.getEchartsResp, map, "", new MyGsonResponseHandler<RespDataEchartsBean>() {
            @Override
            public void onSuccess(int statusCode, RespDataEchartsBean echartsBean) {
                if (mUnbinder == null) return;
                Message message = new Message();
                // Code 0 keeps the bean and posts 0. Otherwise a toast is shown and 2 is posted,
                // which chartHandler ignores, so both charts keep their earlier data.
                if (echartsBean.getCode() == 0) {
                    respDataEchartsBean = echartsBean;
                    message.what = 0;
                } else {
                    ToastUtils.showShort(getApplicationContext(), echartsBean.getMsg());
                    message.what = 2;
                }
                chartHandler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (mUnbinder == null) return;
                ToastUtils.showShort(getApplicationContext(), error_msg);
            }
        });
    }

    //=================================================================更新图标数据============================================
    private Handler chartHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Same guard as the report handler. Only message 0 draws; any other value is ignored.
            if (isFinishing() || mUnbinder == null) {
                Log.e("DayHeartDetails", "Activity is finishing");
                return false;
            }
            switch (msg.what) {
                case 0:
                    showChartData();
                    break;
            }
            return false;
        }
    });

    /**
     * Turns the five-minute list into x labels, breath line segments and snore bars, all indexed
     * by list position. A breath value that is "-", empty or "0" ends the current segment, so the
     * line breaks at gaps. For example, rates 16, 17, "-", "0", 15 give the segments
     * [(0,16),(1,17)] and [(4,15)]; the last one is closed because its point has the final index.
     */
    private void showChartData() {
        List<List<Entry>> yVals2 = new ArrayList<>();
        List<String> xVals2 = new ArrayList<>();
        ArrayList<BarEntry> yVals3 = new ArrayList<>();
        // The list passed through ReportsListAddNullValueUtils.putBreathNullValue supplies the
        // time points and the values used below.
        List<RespDataEchartsBean.Resp5MinutesListBean> list = ReportsListAddNullValueUtils.putBreathNullValue(respDataEchartsBean.getResp5MinutesList());

        //处理折线图里面包含空数据
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!"-".equals(list.get(i).getRespVal1()) && !StringUtils.isEmpty(list.get(i).getRespVal1())) {
                if (!list.get(i).getRespVal1().equals("0")) {
                    // A breath value that gets this far must be numeric, since Float.parseFloat
                    // throws on any other text.
                    values.add(new Entry(i, Float.parseFloat(list.get(i).getRespVal1())));
                    // The last index closes the open segment, because no later gap would do it.
                    if (i == list.size() - 1) {
                        yVals2.add(values);
                    }
                } else {
                    if (values.size() > 0) {
                        yVals2.add(values);
                        values = new ArrayList<>();
                    }
                }
            } else {
                if (values.size() > 0) {
                    yVals2.add(values);
                    values = new ArrayList<>();
                }
            }
            // Every row adds an HH:mm label, so both charts share the same x positions.
            xVals2.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(list.get(i).getTimePoint()));
            if (!"-".equals(list.get(i).getSnoreVal3()) && !StringUtils.isEmpty(list.get(i).getSnoreVal3())) {
                yVals3.add(new BarEntry(i, Float.parseFloat(list.get(i).getSnoreVal3())));
            } else {
                // A missing snore value still adds a bar, with -1, so the bar indexes stay in step
                // with the labels.
                yVals3.add(new BarEntry(i, -1f));
            }
        }
        // With no segment at all the chart still gets one list. That list is empty, except for the
        // single-point case where the lone value sits at index 0 and is also the final one.
        if (yVals2.size() == 0) {
            yVals2.add(values);
        }
        // The breath axis is capped at 30 breaths, and the segments are drawn as separate lines.
        BreakLineChartDataBean breakLineChartDataBean = new BreakLineChartDataBean.Builder(lcBreath)
                .tittle("")//标题
                .setMaxYValue(30f)//Y轴最大值
                .xVals(xVals2)//X轴标签
                .setyValsList(yVals2)// Y轴标签
                .isWeek(false).build();

        breakLineChartDataBean.showData();
        // The marker shows the breath title, the per-minute unit and the time title for a touched
        // point.
        breakLineChartDataBean.showMarkerView(this, getResources().getString(R.string.breath_data_mkv_title), "", "", getResources().getString(R.string.next_source_unit)
                , getResources().getString(R.string.mkv_time_title));

        // A single green gradient colours every snore bar.
        List<GradientColor> mBarChartGradientColors = new ArrayList<>();
        int startColor = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_62ab18);
        int endColor = GlobalApp.getInstance().getApplicationContext().getResources().getColor(R.color.COLOR_6ad810);
        mBarChartGradientColors.add(new GradientColor(startColor, endColor));
        BarChartDataBean barChartDataBean = new BarChartDataBean.Builder(detailsSnoreBarChart)
                .tittle("")
                .type(Content.homeBodyChat)
                .isWeek(false)
                .yVals(yVals3)//当前值Y轴标签
                .xVals(xVals2).barColors(mBarChartGradientColors).build();
        barChartDataBean.showData();
        // The snore marker uses the snore titles and the count unit, with Content.snoreBarChart as
        // its style key.
        barChartDataBean.showMarkerView(this, getResources().getString(R.string.snore_data_mkv_title), getResources().getString(R.string.snore_data_prefix_mkv_title)
                , getResources().getString(R.string.next_unit), Content.snoreBarChart, true);

    }

    private void clickBreathFiveMinuteChart() {
    }


    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Fetches one tip text and posts it to the report handler, with the caller's view id as
     * Message.what. Unlike the int code in the other beans, this code is compared as the string
     * "0". Any other code posts nothing, so the panel stays closed. A failure posts -1, which the
     * handler ignores. These callbacks do not check mUnbinder themselves; the handler does that
     * before touching any view.
     */
    void getTipsData(HashMap map, String url, int type) {
        MyOkHttp.get().getJson(url, map, "", new MyGsonResponseHandler<TipsDataBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Message message = new Message();
                message.what = -1;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int count, TipsDataBean tipsDataBean) {
                if (tipsDataBean.getCode().equals("0")) {
                    Message message = new Message();
                    message.what = type;
                    // The suggestion string becomes msg.obj, which the handler casts back to
                    // String.
                    message.obj = tipsDataBean.getData().getSuggest();
                    handler.sendMessage(message);
                }
            }

        });
    }

}
