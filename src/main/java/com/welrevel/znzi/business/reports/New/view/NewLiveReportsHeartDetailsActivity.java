/*
 * Shows one day's heart summary (current rate and status, regularity, average with status, maximum
 * and minimum) and a heart-rate line chart for one user and device. initView starts the first load
 * and pull-to-refresh repeats it. Each load computes one date string and sends two independent
 * HTTP GETs, one for the summary and one for the chart. The summary kept in heartBeatDataBean
 * drives the VIP badge and whether a tapped PSD, PPT or SD row opens the real chart, a demo
 * picture, or only a hint. Callbacks that arrive after onDestroy find mUnbinder null and return
 * without touching views.
 */
package com.welrevel.znzi.business.reports.New.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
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
import com.welrevel.znzi.business.HealthData.bean.HeartBeatDataBean;
import com.welrevel.znzi.business.HealthData.view.DetailHeartPPTActivity;
import com.welrevel.znzi.business.HealthData.view.DetailHeartPSDActivity;
import com.welrevel.znzi.business.HealthData.view.DetailHeartSDActivity;
import com.welrevel.znzi.business.reports.bean.HeartDataEchartsBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.BreakLineChartDataBean;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 实时心率详情界面. Extras: userId (default the signed-in user), deviceId, time (ms),
 * isFromReport. The PPT, SD and PSD charts open only with VIP service.
 */
public class NewLiveReportsHeartDetailsActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate and cleared by unbind in onDestroy; no view may be
     * used outside that span.
     */
    ImageView centerImg;
    Switch switchLandLine;
    TextView rightText;
    ImageView rightImg;
    ImageView ivCommentSend;
    ImageView ivCommentEdit;
    ImageView ivAddFollow;
    ImageView ivPointMenu;
    ImageView ivDailyDate;
    ImageView ivIconHeart;
    TextView tvHealthScore;
    ImageView ivScoreStatus;
    LineChart lcHeart;
    ImageView ivIconBigData;
    TextView heartRateStatus;
    Toolbar toolbar;
    ImageView back;
    TextView centerText;
    SmartRefreshLayout refreshLayout;
    TextView tvDataTimeRange;
    TextView tvHeartFrequencyValue;
    TextView tvHeartFrequencyUnit;
    TextView tvHeartFrequencyStatus;
    TextView tvHeartRegularityStatus;
    TextView tvHeartAvgValue;
    TextView tvHeartAvgUnit;
    TextView tvHeartAvgStatus;
    TextView tvHeartMaxValue;
    TextView getTvHeartMaxUnit;
    TextView tvHeartMinValue;
    TextView tvHeartMinUnit;
    ImageView ivVipStatus;
    TextView tvVipRemainingDayValue;
    RelativeLayout rlHeartRatePPT;
    RelativeLayout rlHeartRateSDA;
    RelativeLayout rlHeartRatePSD;

    /**
     * Set in onCreate and nulled in onDestroy. Every HTTP callback checks it first so that it does
     * not write to cleared views.
     */
    private Unbinder mUnbinder;
    /**
     * Holds the extra, or the signed-in user when the extra is null or empty. isLoginUser on this
     * id gates the remaining-days text and the demo option.
     */
    private String userId = "";
    private String deviceId = "";
    /**
     * Combined with showDate in Utils.getUsedTime to form the date string for the requests and the
     * chart intent.
     */
    private boolean isFromReport = false;
    /**
     * Comes from the "time" extra in milliseconds, defaulting to the current time when the extra
     * is absent.
     */
    private Date showDate;
    /**
     * Replaced only by a successful response with data. After a failed refresh the earlier summary
     * still decides VIP.
     */
    private HeartBeatDataBean heartBeatDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before bind, which searches it for the views.
        setContentView(R.layout.activity_live_reports_heart_details);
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
        // initView's first load reads these values, so they must already be set when getData runs.
        isFromReport = intent.getBooleanExtra(Content.isFromReport, false);
        userId = intent.getStringExtra(Content.userId);
        if (StringUtils.isEmpty(userId)) {
            userId = GlobalApp.getInstance().getUserid();
        }
        deviceId = intent.getStringExtra(Content.deviceId);
        showDate = new Date(intent.getLongExtra("time", new Date().getTime()));
    }

    @Override
    protected void initView() {
        super.initView();
        // Configures the chart once; each load only swaps in new data.
        ChartCommonUtils.initLineChart(lcHeart, Content.heartChatAbnormal);
        // A pull reruns both requests. Load-more is disabled since there are no further pages.
        refreshLayout.setOnRefreshListener(layout -> getData());
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        getData();
    }

    private void getData() {
        // Computed once and shared by both requests, so the summary and the chart ask for the same
        // day.
        String usedTime = Utils.getUsedTime(this, showDate, isFromReport);
        getHeartData(usedTime);
        getHeartChartData(usedTime);
    }

    private void getHeartData(String usedTime) {
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.AppId, Content.APPID);
        params.put(Content.date, usedTime);
        params.put(Content.deviceId, deviceId);
        MyOkHttp.get().getJson(BaseUrl.getHeart, params, "", new MyGsonResponseHandler<HeartBeatDataBean>() {
            @Override
            public void onSuccess(int statusCode, HeartBeatDataBean response) {
                // Late responses after onDestroy are ignored here, since the views are already
                // null.
                if (mUnbinder == null) return;
                // Only this summary request ends the refresh animation; the chart request never
                // calls finishRefresh.
                refreshLayout.finishRefresh();
                // Code 0 with null data goes down the error branch. Only the time range is reset
                // to the placeholder, and the other values stay as they were.
                if (response.getCode() == 0 && response.getData() != null) {
                    heartBeatDataBean = response;
                    showLiveData();
                } else {
                    ToastUtils.showShort(getApplicationContext(), response.getMsg());
                    tvDataTimeRange.setText(R.string.null_text);
                }
                // Called after both branches, so the badge always reflects the stored summary,
                // which may be an older one.
                isVip();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (mUnbinder == null) return;
                // Stops the spinner and toasts the error, leaving texts and badge unchanged.
                refreshLayout.finishRefresh();
                ToastUtils.showShort(getApplicationContext(), error_msg);
            }
        });
    }

    private void showLiveData() {
        HeartBeatDataBean.DataBean data = heartBeatDataBean.getData();
        // Needs both the start and end times; if either is missing, the range shows the
        // placeholder instead of a half range.
        if (!StringUtils.isEmpty(data.getCheckStartTime()) && !StringUtils.isEmpty(data.getCheckEndTime())) {
            tvDataTimeRange.setText(Utils.MMddHHMMSSformatFromYYYYMMDDHHMMSS(data.getCheckStartTime()) + "~"
                    + Utils.MMddHHMMSSformatFromYYYYMMDDHHMMSS(data.getCheckEndTime()));
        } else {
            tvDataTimeRange.setText(R.string.null_text);
        }
        setTextOrNull(tvHeartFrequencyValue, data.getHeartRate());
        setTextOrNull(tvHeartFrequencyStatus, data.getHeartRateStatus());
        setTextOrNull(tvHeartRegularityStatus, data.getHeartRuleStatus());
        setTextOrNull(tvHeartAvgValue, data.getHeartRateAvg());
        setTextOrNull(tvHeartAvgStatus, data.getHeartRateAvgStatus());
        setTextOrNull(tvHeartMaxValue, data.getHeartMax());
        setTextOrNull(tvHeartMinValue, data.getHeartMin());
    }

    /**
     * Null and empty values both display null_text.
     */
    private void setTextOrNull(TextView textView, String value) {
        if (StringUtils.isEmpty(value)) {
            textView.setText(R.string.null_text);
        } else {
            textView.setText(value);
        }
    }

    private void getHeartChartData(String date) {
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.deviceId, deviceId);
        params.put(Content.date, date);
        MyOkHttp.get().getJson(BaseUrl.getEchartsHeart, params, "", new MyGsonResponseHandler<HeartDataEchartsBean>() {
            @Override
            public void onSuccess(int statusCode, HeartDataEchartsBean response) {
                if (mUnbinder == null) return;
                // On a non-zero code the previous chart stays drawn and only a toast appears.
                if (response.getCode() == 0) {
                    showHeartChartData(response);
                } else {
                    ToastUtils.showShort(getApplicationContext(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (mUnbinder == null) return;
                ToastUtils.showShort(getApplicationContext(), error_msg);
            }
        });
    }

    /**
     * Gaps ("-", empty, "0") split the line into segments; every point keeps its index as x.
     */
    private void showHeartChartData(HeartDataEchartsBean chartBean) {
        List<Entry> heartList = new ArrayList<>();
        List<List<Entry>> heartListList = new ArrayList<>();
        List<String> xVals = new ArrayList<>();
        // The walk runs over the list returned by putHeartAndRespNullValue; its length sets the
        // number of x positions.
        List<HeartDataEchartsBean.Resp5MinutesListBean> temps5Minute = ReportsListAddNullValueUtils.putHeartAndRespNullValue(chartBean.getHeart5MinutesList());
        for (int i = 0; i < temps5Minute.size(); i++) {
            String value = temps5Minute.get(i).getHeartVal1();
            // Any value other than "-", empty or "0" is parsed as a float and throws if it is not
            // numeric. Example: values 72, "0", "", 80 give segments [(0,72)] and [(3,80)], with
            // four labels.
            if (!"-".equals(value) && !StringUtils.isEmpty(value) && !"0".equals(value)) {
                heartList.add(new Entry(i, Float.parseFloat(value)));
                // A valid value at the last index closes the open segment, because no later gap
                // will.
                if (i == temps5Minute.size() - 1) {
                    heartListList.add(heartList);
                }
            } else if (heartList.size() > 0) {
                heartListList.add(heartList);
                heartList = new ArrayList<>();
            }
            // Every index gets a label, gaps included, so entry x values and labels stay aligned.
            xVals.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(temps5Minute.get(i).getTimePoint()));
        }
        // With no valid point at all, one empty segment is still passed on to the builder.
        if (heartListList.size() == 0) {
            heartListList.add(heartList);
        }
        // Unlike the breath chart, no maximum Y value is given, so the builder's default applies.
        BreakLineChartDataBean breakLineChartDataBean = new BreakLineChartDataBean.Builder(lcHeart)
                .tittle("")
                .xVals(xVals)
                .setyValsList(heartListList).isWeek(false)
                .build();
        breakLineChartDataBean.showData();
        // The marker view uses heart-specific title and unit strings and is attached after the
        // data is shown.
        breakLineChartDataBean.showMarkerView(this, getString(R.string.heart_data_mkv_title), "", "",
                getString(R.string.next_source_unit), getString(R.string.mkv_time_title));
    }

    /**
     * Shows the VIP badge from the last heart data; without data the user counts as not VIP.
     */
    boolean isVip() {
        // VIP means a stored summary with data whose vipState is non-empty and not "0"; any other
        // vipState counts. The call also updates the badge and the remaining-days text.
        if (heartBeatDataBean == null || heartBeatDataBean.getData() == null
                || StringUtils.isEmpty(heartBeatDataBean.getData().getVipState())
                || "0".equals(heartBeatDataBean.getData().getVipState())) {
            ivVipStatus.setSelected(false);
            tvVipRemainingDayValue.setText(R.string.not_open_vip_title);
            return false;
        }
        ivVipStatus.setSelected(true);
        // Only the signed-in user's own page shows the remaining days; for others the text is
        // blanked.
        if (GlobalApp.getInstance().isLoginUser(userId)) {
            tvVipRemainingDayValue.setText(String.format(getString(R.string.remaining_vip_days_format), heartBeatDataBean.getData().getVipDays()));
        } else {
            tvVipRemainingDayValue.setText("");
        }
        return true;
    }

    public void onCLick(View view) {
        // Repeat clicks rejected by AntiDoubleUtils end here.
        if (AntiDoubleUtils.isInvalidClick(view)) return;
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.rl_heart_rate_psd) {
            // Each row maps to its chart activity plus the mipmap shown as its demo.
            openChart(DetailHeartPSDActivity.class, R.mipmap.xinbo_gonglv_midu);
        } else if (id == R.id.rl_heart_rate_ppt) {
            openChart(DetailHeartPPTActivity.class, R.mipmap.xinbo_gonglv_pinpu);
        } else if (id == R.id.rl_heart_rate_sda) {
            openChart(DetailHeartSDActivity.class, R.mipmap.xinlv_sandian);
        }
    }

    /**
     * With VIP the chart opens for this user's day; otherwise the signed-in user may look at an
     * example picture of it, and nobody else gets further than the hint.
     */
    private void openChart(Class<?> chartClass, int demoRes) {
        // Uses the stored summary as of this click. Before any summary arrives, the hint dialog
        // opens instead.
        if (isVip()) {
            Intent intent = new Intent(this, chartClass);
            intent.putExtra(Content.userId, userId);
            intent.putExtra(Content.deviceId, deviceId);
            // Passes the same date string that the requests use, keeping the detail chart on the
            // displayed day.
            intent.putExtra("date", Utils.getUsedTime(this, showDate, isFromReport));
            startActivity(intent);
            return;
        }
        CommonAlertDialog dialog = new CommonAlertDialog(this);
        dialog.setTitle(getString(R.string.hint_title));
        dialog.setContent(getString(R.string.jump_to_buy_vip1) + "\"" + getString(R.string.text_me) + "\"" + getString(R.string.jump_to_buy_vip2));
        dialog.setOk(getString(R.string.look_demo));
        dialog.setCancel(getString(R.string.status_close_hint));
        // Only the signed-in user viewing their own id may see the demo; others get the dialog
        // without an OK button.
        boolean canSeeDemo = GlobalApp.getInstance().isLoginUser(userId);
        if (!canSeeDemo) {
            dialog.setOkHide();
        }
        dialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
            @Override
            public void SureClick() {
                dialog.dismiss();
                // This repeated check ensures that a demo never opens for another user's page.
                if (canSeeDemo) {
                    Intent intent = new Intent(NewLiveReportsHeartDetailsActivity.this, chartClass);
                    // The demo needs only the picture resource id; no user, device or date is
                    // sent.
                    intent.putExtra("SHOW_TYPE_CASE", demoRes);
                    startActivity(intent);
                }
            }

            @Override
            public void CancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Unbinds once and nulls mUnbinder, which makes any pending HTTP callback return early.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
