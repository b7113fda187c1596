/*
 * Shows breathing values for one week, month or year as a line chart, with that period's date
 * range above it and controls to move between periods. loadData asks the server for the period
 * ending today. requestData records that end date in curDate and posts it with the user id and
 * type. The response callbacks store the bean and list, then send a message through MyHandler to
 * processHandlerMsg; its what field is 1 when there is data and anything else when there is none.
 * That method resets the chart and the date range, then either fills the shared x/y lists and
 * draws or shows an empty chart. Arrow taps, the week date dialog and a refresh event each call
 * requestData again, with a new end date or the current one.
 */
package com.welrevel.znzi.business.phy.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.phy.bean.BreathChartBean;
import com.welrevel.znzi.utils.UIHandler;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.CharUtil;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.processor.MultiLineChartProcessor;
import com.welrevel.znzi.widget.BirthdaySelectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 呼吸 多条折线
 */

public class BreathMultiFragment extends BaseFragment {
    @BindView(R.id.sugarLineChart)
    LineChart sugarLineChart;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvNum01)
    TextView tvNum01;
    @BindView(R.id.tvNum02)
    TextView tvNum02;
    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;
    @BindView(R.id.llLegendRely)
    LinearLayout llLegendRely;
    @BindView(R.id.llOtherRely)
    LinearLayout llOtherRely;
    private Unbinder bind;
    /**
     * CharUtil.disposeBreathMultiLineChart fills both lists, and the chart processor is given
     * these same objects, so they are cleared in place before each fill rather than replaced.
     */
    List<List<Entry>> yValueList = new ArrayList<>();
    List<String> xValueList = new ArrayList<>();
    /**
     * The response callbacks write these, and the handler message reads them later;
     * breathChartBean is set to null on failure so showOtherData shows the placeholder text.
     */
    private List<BreathChartBean.DataBean.ListBean> breathList = new ArrayList<>();
    private BreathChartBean breathChartBean = new BreathChartBean();
    /**
     * Taken from the arguments, or "week" when there are none; it is sent as the request type and
     * decides how changeDate steps and whether the date dialog opens.
     */
    private String type;
    /**
     * onRefresh sets this and the next switch to visible consumes it, so a refresh that comes
     * while the fragment is hidden waits until the user can see it.
     */
    boolean isRefreshData;

    /**
     * Carries the response result to processHandlerMsg; when getRef returns null the message is
     * dropped.
     */
    private static class MyHandler extends UIHandler<BreathMultiFragment> {
        MyHandler(BreathMultiFragment fragment) {
            super(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BreathMultiFragment fragment = getRef();
            if (fragment != null) {
                fragment.processHandlerMsg(msg);
            }
        }
    }

    public static BreathMultiFragment newInstance(String type) {
        Bundle args = new Bundle();
        // onCreateView reads the type back under this same key.
        args.putString("phyMultiType", type);
        BreathMultiFragment fragment = new BreathMultiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private MyHandler handler = new MyHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_phy_blood_multi, container, false);
        bind = ButterKnife.bind(this, mRootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("phyMultiType");
        } else {
            type = "week";
        }
        // This registration is matched by the unregister in onDestroyView, so each created view
        // registers once.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    protected void initData() {
        super.initData();
        initChart();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The end date is today in yyyyMMdd form, the same pattern that the date helpers in
        // changeDate and showDateSelectDialog parse.
        requestData(simpleDateFormat.format(new Date()));
    }

    private String curDate;

    private void requestData(String date) {
        // curDate is set before the request is sent, so the arrows and the dialog step from the
        // requested date even when this request fails.
        this.curDate = date;
        mActivity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put(Content.type, type);
        map.put(Content.endTime, date);
        MyOkHttp.get().postJsonD(BaseUrl.getRespListByType, map, new MyGsonResponseHandler<BreathChartBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // unbind() nulls every bound view and onDestroyView clears bind. A response that
                // arrives after the view is gone still closes the activity's loading, then stops
                // here before touching views.
                mActivity.dismissLoding();
                if (bind == null) return;
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                Message message = Message.obtain();
                message.what = -1;
                breathChartBean = null;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, BreathChartBean response) {
                mActivity.dismissLoding();
                if (bind == null) return;
                Message message = Message.obtain();
                // A code of "0" counts as success. If data is null, message.what stays 0 and
                // processHandlerMsg treats it like -1. An empty list also gives -1 but keeps the
                // bean, so the date range still shows.
                if (response != null && "0".equals(response.getCode())) {
                    breathChartBean = response;
                    if (response.getData() != null) {
                        breathList = response.getData().getList();
                        if (!ListUtils.isEmpty(breathList)) {
                            message.what = 1;
                        } else {
                            message.what = -1;
                        }
                    }
                } else {
                    message.what = -1;
                    breathChartBean = null;
                }
                handler.sendMessage(message);
            }
        });
    }

    private void initChart() {
        // Clearing first means the settings are applied to an empty chart instead of on top of the
        // last period's values.
        if (sugarLineChart.getData() != null) {
            sugarLineChart.clearValues();
        }
        ChartCommonUtils.initLineChart(sugarLineChart, "chart_type_breath_multi");
    }

    private void clearAllChartValue() {
        yValueList.clear();
        xValueList.clear();
    }

    private void processSugarData() {
        CharUtil.disposeBreathMultiLineChart(breathList, yValueList, xValueList, type);
    }

    @Override
    protected void initView() {
        super.initView();
        llLegendRely.setVisibility(View.GONE);
        llOtherRely.setVisibility(View.GONE);
    }

    /**
     * Order matters: the lists are cleared before processSugarData refills them, otherwise a new
     * period's points would be appended after the old ones.
     */
    private void processHandlerMsg(Message msg) {
        initChart();
        clearAllChartValue();
        showOtherData();
        if (msg.what == 1) {
            processSugarData();
            drawChart();
        } else {
            emptyChart();
        }
    }

    private void showOtherData() {
        if (breathChartBean != null && breathChartBean.getData() != null) {
            String dateRange = breathChartBean.getData().getDateRange();
            // An empty or missing range shows the placeholder text.
            tvTime.setText(StringUtils.isEmpty(dateRange) ? getText(R.string.null_text_long) : dateRange);
        } else {
            tvTime.setText(getText(R.string.null_text_long));
        }
    }

    private void emptyChart() {
        // Before the first successful draw there is no processor, so an empty result leaves the
        // chart as initChart set it.
        if (multiLineChartProcessor != null) {
            multiLineChartProcessor.showEmptyChart();
        }
    }

    private MultiLineChartProcessor multiLineChartProcessor;

    private void drawChart() {
        if (!ListUtils.isEmpty(breathList)) {
            // The processor is built once per view with the current lists and settings. Later
            // loads only pass new values through updateChart, so changes to colours or intervals
            // in the builder take effect only on the first draw.
            if (multiLineChartProcessor == null) {
                multiLineChartProcessor = new MultiLineChartProcessor.Builder(sugarLineChart)
                        .setMaxInterval(2f)
                        .setMinInterval(-2f)
                        .setYAxisValues(yValueList)
                        .setLineColors(Color.parseColor("#0781d1"))
                        .setLineDesc(getString(R.string.breath))
                        .setXVals(xValueList)
                        .setLineFillColor(Color.parseColor("#faf6ff"))
                        .setLineFillAlpha(80)
                        .build();
            } else {
                multiLineChartProcessor.updateChart(xValueList, yValueList);
            }
            // Both calls run on every draw, so the marker is set up again for the updated values,
            // using the breath label and the heart unit string.
            multiLineChartProcessor.showChart();
            multiLineChartProcessor.showMarkerView(mActivity, getString(R.string.breath), "", getString(R.string.heart_unit), getString(R.string.breath) + ":");
        }
    }

    @OnClick({R.id.tvTime, R.id.ivChangeLeft, R.id.ivChangeRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTime:
                showDateSelectDialog();
                break;
            case R.id.ivChangeLeft:
                changeDate(0);
                break;
            case R.id.ivChangeRight:
                changeDate(1);
                break;
        }
    }

    private void showDateSelectDialog() {
        // Only week charts open the dialog; in month or year mode, taps on the date do nothing.
        if ("week".equals(type)) {
            if (weekSelectDialog != null) {
                weekSelectDialog = null;
            }
            weekSelectDialog = new BirthdaySelectDialog(mActivity, Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd")));
            weekSelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {
                // The picked year, month and day are joined into yyyyMMdd and moved to the end of
                // that week, so the request always ends on a week end.
                String date = Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(day);
                String weekEnd = Utils.getCurWeekEndDate(date, "yyyyMMdd");
                requestData(weekEnd);
            });
            weekSelectDialog.show();
        }
    }

    /**
     * direction is 0 for the previous period and 1 for the next. Any other value, or a type
     * other than week/month/year, does nothing.
     */
    private void changeDate(int direction) {
        if (direction == 0) {
            //前一个
            if ("week".equals(type)) {
                String preEndDate = Utils.getPreWeek(curDate, "yyyyMMdd", 2);
                requestData(preEndDate);
            } else if ("month".equals(type)) {
                String preEndDate = Utils.getPreMonth(curDate, "yyyyMMdd", 2);
                requestData(preEndDate);
            } else if ("year".equals(type)) {
                String preEndDate = Utils.getPreYear(curDate, "yyyyMMdd", 2);
                requestData(preEndDate);
            }
        } else if (direction == 1) {
            //下一个
            if ("week".equals(type)) {
                // When compareDate returns false for today against the date one week ahead, a
                // toast is shown and no request is made; the month and year branches run the same
                // check.
                boolean canGoNext = Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextWeek(curDate, "yyyyMMdd", 1), "yyyyMMdd");
                if (!canGoNext) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                String nextEndDate = Utils.getNextWeek(curDate, "yyyyMMdd", 2);
                requestData(nextEndDate);
            } else if ("month".equals(type)) {
                boolean canGoNext = Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextMonth(curDate, "yyyyMMdd", 1), "yyyyMMdd");
                if (!canGoNext) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                String nextEndDate = Utils.getNextMonth(curDate, "yyyyMMdd", 2);
                requestData(nextEndDate);
            } else if ("year".equals(type)) {
                boolean canGoNext = Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextYear(curDate, "yyyyMMdd", 1), "yyyyMMdd");
                if (!canGoNext) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                String nextEndDate = Utils.getNextYear(curDate, "yyyyMMdd", 2);
                requestData(nextEndDate);
            }
        }
    }

    private BirthdaySelectDialog weekSelectDialog;

    @Override
    public void onDestroyView() {
        // unbind nulls every bound view, and clearing bind is what the response callbacks check
        // before touching views. The processor is dropped because it belongs to the old chart
        // view, so the next view builds its own.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        multiLineChartProcessor = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Instance initializers run before any method, so this is ready when loadData uses it even
     * though it is declared later.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean bean) {
        // Only events of type "home_live_part_callback" with isRefresh true set the flag; an event
        // with isRefresh false does not cancel an earlier pending refresh.
        if (bean != null && !StringUtils.isEmpty(bean.getType()) && "home_live_part_callback".equals(bean.getType())) {
            if (bean.isRefresh()) {
                isRefreshData = true;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs a created view and a pending refresh. The flag is cleared first, and the current
        // period is reloaded rather than today's.
        if (isVisibleToUser && mRootView != null && isRefreshData) {
            isRefreshData = false;
            requestData(curDate);
        }
    }
}
