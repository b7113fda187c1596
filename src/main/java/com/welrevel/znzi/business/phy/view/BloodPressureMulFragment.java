/*
 * Shows blood pressure statistics for one week, month or year, as a bar chart of readings and a
 * pulse line chart. onFirstLoadData sets up both charts, wires the arrows and the date label, and
 * requests the period ending today. requestData stores the end date in curDate, posts it with the
 * user id and type, and passes a response with code "0" to dispatchData, which rebuilds both
 * charts. The arrows and the week date dialog work out a new end date from curDate and send it
 * through the same request. A RefreshEventBean only sets a flag, and the reload of curDate happens
 * the next time the view becomes visible.
 */
package com.welrevel.znzi.business.phy.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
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
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.phy.bean.BloodPressureMulBean;
import com.welrevel.znzi.business.phy.other.LazyLoadFragment;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.CharUtil;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.processor.MultiLineChartProcessor;
import com.welrevel.znzi.utils.chartUtils.view.BloodPressureBarChart;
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
 * 描述：血压统计页面（包括周、月、年）
 */
public class BloodPressureMulFragment extends LazyLoadFragment {

    @BindView(R.id.ivChangeLeft) ImageView ivChangeLeft;//左侧切换
    @BindView(R.id.tvTime) TextView tvTime;//显示日期
    @BindView(R.id.ivChangeRight) ImageView ivChangeRight;//右侧切换
    @BindView(R.id.barChartChart) BloodPressureBarChart barChartChart;//柱状图
    @BindView(R.id.heartLineChart) LineChart heartLineChart;//脉博
    Unbinder unbinder;
    private BaseActivity mBaseActivity;
    private BirthdaySelectDialog weekSelectDialog;
    private MultiLineChartProcessor multiLineChartProcessor;
    /**
     * Holds "week", "month" or "year" as read in onCreateView. It goes to the server and to the
     * chart helpers, and selects the branch in changeDate and showDateSelectDialog.
     */
    private String type;//统计类型
    /**
     * End date (yyyyMMdd) of the period on screen. requestData sets it before the response
     * arrives, so the arrows step from the last requested date even if that request failed.
     */
    private String curDate;

    //折线图相关数据
    List<List<Entry>> yHeartValueList = new ArrayList<>();//脉博折线图-数值
    /**
     * The x labels and the y lists are reused for every response: clearAllChartValue empties them
     * and CharUtil.disposeHeartMultiLineChart fills them again.
     */
    List<String> xHeartValueList = new ArrayList<>();//脉博折线图-日期
    //接口数据保存
    private List<BloodPressureMulBean.DataBean.HeartListBean> heartList = new ArrayList<>();//脉博折线图
    /**
     * Gives today's date in the same yyyyMMdd pattern that every Utils date helper here is called
     * with.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());


    /**
     * @param type 统计类型---周、月、年------类型
     */
    public static BloodPressureMulFragment newInstance(String type) {
        // The key "phyMultiType" must match the key read back in onCreateView.
        Bundle bundle = new Bundle();
        bundle.putString("phyMultiType", type);
        BloodPressureMulFragment fragment = new BloodPressureMulFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set by onRefresh and cleared by onViewVisible, so a refresh request waits until the page is
     * visible.
     */
    boolean isRefreshData;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean bean) {
        if (bean == null) {
            return;
        }
        String type = bean.getType();
        if (StringUtils.isEmpty(type)) {
            return;
        }
        // Only the "home_live_part_callback" event with isRefresh true sets the flag. Every other
        // event is ignored, and no request is made here.
        if ("home_live_part_callback".equals(type) && bean.isRefresh()) {
            isRefreshData = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBaseActivity = (BaseActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the type falls back to "week". If a bundle exists but has no
            // "phyMultiType" key, type stays null.
            type = bundle.getString("phyMultiType");
        } else {
            type = "week";
        }
        View view = inflater.inflate(R.layout.fragment_blood_pressure_mul, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered on each view creation, and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void onFirstLoadData() {
        initHeartLineChart();
        CharUtil.initConfigBloodPressureStyleChart(barChartChart);
        tvTime.setOnClickListener((v) -> showDateSelectDialog());//显示日期选择弹窗
        ivChangeLeft.setOnClickListener((v) -> changeDate(0));
        ivChangeRight.setOnClickListener((v) -> changeDate(1));
        // The first request uses today as the end date, so the first screen is the period ending
        // today.
        requestData(simpleDateFormat.format(new Date()));
    }

    /**
     * 初始化脉博折线图
     */
    private void initHeartLineChart() {
        // Old values are removed only when the chart already has data, before the common line
        // chart setup runs again.
        if (heartLineChart.getData() != null) {
            heartLineChart.clearValues();
        }
        ChartCommonUtils.initLineChart(heartLineChart, "chart_type_heart");
    }

    //切换日期
    private void changeDate(int type) {
        // The parameter shadows the field. 0 comes from the left arrow and steps back, 1 comes
        // from the right arrow and steps forward. this.type picks week, month or year.
        if (type == 0) {
            if ("week".equals(this.type)) {
                requestData(Utils.getPreWeek(curDate, "yyyyMMdd", 2));
            } else if ("month".equals(this.type)) {
                requestData(Utils.getPreMonth(curDate, "yyyyMMdd", 2));
            } else if ("year".equals(this.type)) {
                requestData(Utils.getPreYear(curDate, "yyyyMMdd", 2));
            }
        } else if (type == 1) {
            if ("week".equals(this.type)) {
                // Before stepping forward, today is compared with the date one step after curDate.
                // When Utils.compareDate returns false, a hint toast is shown and no request is
                // sent.
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextWeek(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    ToastUtils.showShort(mBaseActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                requestData(Utils.getNextWeek(curDate, "yyyyMMdd", 2));
            } else if ("month".equals(this.type)) {
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextMonth(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    ToastUtils.showShort(mBaseActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                requestData(Utils.getNextMonth(curDate, "yyyyMMdd", 2));
            } else if ("year".equals(this.type)) {
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextYear(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    ToastUtils.showShort(mBaseActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                requestData(Utils.getNextYear(curDate, "yyyyMMdd", 2));
            }
        }
    }

    //显示日期选择弹窗
    private void showDateSelectDialog() {
        // Only the week type opens a picker. For month and year, tapping the date label does
        // nothing.
        if ("week".equals(type)) {
            if (weekSelectDialog != null) {
                weekSelectDialog = null;
            }
            // The picker opens preset to the year, month and day of curDate.
            weekSelectDialog = new BirthdaySelectDialog(mBaseActivity, Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd")));
            // The picked parts go through processDialogCallbackDate, are joined into a yyyyMMdd
            // string, and are moved to the end date of that week by getCurWeekEndDate before the
            // request.
            weekSelectDialog.setOnBirthdayConfirmListener((year, month, day) -> requestData(Utils.getCurWeekEndDate(Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(day), "yyyyMMdd")));
            weekSelectDialog.show();
        }
    }

    //网络请求
    private void requestData(String curDate) {
        this.curDate = curDate;
        // A local copy is kept because onDestroyView sets mBaseActivity to null. The loading
        // dialog can then still be closed when a late callback arrives.
        final BaseActivity activity = mBaseActivity;
        activity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put(Content.type, type);
        map.put(Content.endTime, curDate);
        MyOkHttp.get().postJsonD(BaseUrl.getBloodPressureStatistics, map, new MyGsonResponseHandler<BloodPressureMulBean>() {
            @Override
            public void onFailure(int statusCode, String msg) {
                // unbinder is null once the view is destroyed. A late response then closes the
                // loading and stops, because the views and mBaseActivity are gone.
                activity.dismissLoding();
                if (unbinder == null) return;
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
            }

            @Override
            public void onSuccess(int statusCode, BloodPressureMulBean bean) {
                activity.dismissLoding();
                if (unbinder == null) return;
                if (bean != null && bean.getCode() != null) {
                    // Code "0" means success. Any other code is shown as the toast text itself. A
                    // null bean or null code shows the generic load error.
                    if (bean.getCode().equals("0")) {
                        //进行数据分发
                        dispatchData(bean);
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), bean.getCode());
                    }
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                }
            }
        });
    }

    //数据分发
    private void dispatchData(BloodPressureMulBean bean) {
        BloodPressureMulBean.DataBean dataBean = bean.getData();//血压数据
        // The chart and the lists are cleared first, so a response without pulse data does not
        // leave the previous period's line on screen.
        initHeartLineChart();
        clearAllChartValue();
        if (dataBean != null) {
            String dateRange = dataBean.getDateRange();
            // An empty dateRange shows the null_text_long placeholder.
            tvTime.setText(StringUtils.isEmpty(dateRange).booleanValue() ? getText(R.string.null_text_long) : dateRange);
            List<BloodPressureMulBean.DataBean.ListBean> datas = dataBean.getList();
            // The field is replaced by the response's list, and drawChart reads it from there.
            heartList = dataBean.getHeartRateList();
            //显示柱状图数据
            CharUtil.showBloodPressureData(mBaseActivity, barChartChart, datas, type);
            if (!ListUtils.isEmpty(heartList)) {
                //显示折线图数据
                processSugarData();
                drawChart();
            } else {
                emptyChart();
            }
        } else {
            tvTime.setText(getText(R.string.null_text_long));
            // With no data body, the bar chart is cleared as well as the line chart.
            barChartChart.clear();
            emptyChart();
        }
    }

    //数据清空
    private void clearAllChartValue() {
        // Both lists must be empty before disposeHeartMultiLineChart appends the new period.
        yHeartValueList.clear();
        xHeartValueList.clear();
    }

    //数据计算调用
    private void processSugarData() {
        //脉博折线图数据计算
        CharUtil.disposeHeartMultiLineChart(heartList, yHeartValueList, xHeartValueList, type);
    }

    //显示空表
    private void emptyChart() {
        // Does nothing until a processor exists, that is, before any pulse line has been drawn for
        // this view.
        if (multiLineChartProcessor != null) {
            multiLineChartProcessor.showEmptyChart();
        }
    }

    //显示折线图
    private void drawChart() {
        // Guard against being called without pulse data. dispatchData only calls this after its
        // own non-empty check.
        if (ListUtils.isEmpty(heartList)) {
            return;
        }
        // The processor is built once per view, on the first data. Later calls only push the refreshed
        // lists through updateChart.
        if (multiLineChartProcessor == null) {
            multiLineChartProcessor = new MultiLineChartProcessor.Builder(heartLineChart)
                    .setYAxisValues(yHeartValueList)
                    .setLineColors(Color.parseColor("#0781d1"))
                    .setLineDesc(getString(R.string.heart))
                    .setXVals(xHeartValueList)
                    .setLineFillColor(Color.parseColor("#faf6ff"))
                    .setLineFillAlpha(80)
                    .build();
        } else {
            multiLineChartProcessor.updateChart(xHeartValueList, yHeartValueList);
        }
        // Runs after both building and updating, so the chart and the pulse marker (maibo label,
        // heart_unit unit) are refreshed on every draw.
        multiLineChartProcessor.showChart();
        multiLineChartProcessor.showMarkerView(mBaseActivity, getString(R.string.maibo), "", getString(R.string.heart_unit), getString(R.string.maibo) + ":");
    }

    /**
     * 碎片销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBaseActivity = null;
        // After unbind the bound views are null. Setting unbinder to null is how the request
        // callbacks detect a destroyed view.
        unbinder.unbind();
        unbinder = null;
        // Dropped so the next view builds a new processor for its own heartLineChart.
        multiLineChartProcessor = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onViewVisible() {
        // The flag is cleared before reloading. curDate keeps the same period on screen.
        if (isRefreshData) {
            isRefreshData = false;
            requestData(curDate);
        }
    }

    /**
     * Nothing is done when the page is hidden.
     */
    @Override
    protected void onViewUnVisible() {

    }
}
