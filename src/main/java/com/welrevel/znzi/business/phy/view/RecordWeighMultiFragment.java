/*
 * Shows a line chart of the records returned by BaseUrl.getWeightByMoreList for one period of the
 * kind in type ("week", "month" or "year") ending at curDate. loadData asks for the period ending
 * today. requestData posts userId, type and the end date, and both network callbacks store the
 * response and send a Message whose what is 1 only when the list has entries. MyHandler passes
 * that message to processHandlerMsg, which resets the chart and lists, shows the date range, then
 * builds or updates the MultiLineChartProcessor or shows the empty chart. The arrows and the week
 * date picker move curDate and request again, and a "home_live_part_callback" event makes the next
 * visible moment reload curDate.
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
import com.welrevel.znzi.business.phy.bean.RecordWeightChartBean;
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

public class RecordWeighMultiFragment extends BaseFragment {

    /**
     * 多线图表
     */
    @BindView(R.id.sugarLineChart)
    LineChart weightLineChart;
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
     * Sent as Content.type and read by changeDate and showDateSelectDialog to pick a branch; it
     * comes from the "phyMultiType" argument.
     */
    private String type;
    /**
     * Filled by CharUtil.disposeWeightMultiLineChart from weightList; it is cleared in place
     * before each redraw, so the same list objects are passed to the builder and to updateChart.
     */
    List<List<Entry>> yValueList = new ArrayList<>();
    List<String> xValueList = new ArrayList<>();
    /**
     * End date of the latest request in yyyyMMdd; it is set as soon as the request starts, so the
     * arrows and the picker step from the requested date even if that request fails.
     */
    private String curDate;

    private MultiLineChartProcessor multiLineChartProcessor;
    /**
     * Replaced by each successful response's list; a failed request leaves it unchanged, but its
     * message is then -1, so drawChart never reads it.
     */
    private List<RecordWeightChartBean.DataBean.ListBean> weightList = new ArrayList<>();
    /**
     * Latest response; it becomes null on failure or on a code other than "0", which makes
     * showOtherData show the placeholder text.
     */
    private RecordWeightChartBean bloodOxygenChartBean = new RecordWeightChartBean();

    public static RecordWeighMultiFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("phyMultiType", type);
        RecordWeighMultiFragment pressureMultiFragment = new RecordWeighMultiFragment();
        pressureMultiFragment.setArguments(bundle);
        return pressureMultiFragment;
    }

    private MyHandler handler = new MyHandler(this);

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * Hands network results to processHandlerMsg; when getRef yields null the message is dropped.
     */
    private static class MyHandler extends UIHandler<RecordWeighMultiFragment> {

        MyHandler(RecordWeighMultiFragment realActivity) {
            super(realActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RecordWeighMultiFragment fragment = getRef();
            if (fragment != null) {
                fragment.processHandlerMsg(msg);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_phy_blood_multi, container, false);
        bind = ButterKnife.bind(this, mRootView);
        // With no arguments, type defaults to "week"; arguments that lack a "phyMultiType" entry
        // give null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("phyMultiType");
        } else {
            type = "week";
        }
        // Registered once per created view and unregistered in onDestroyView; EventBus throws if
        // the same subscriber registers twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    /**
     * Set by onRefresh and cleared by setUserVisibleHint, so an event that arrives while the
     * fragment is hidden reloads only once it becomes visible.
     */
    boolean isRefreshData;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean refreshEventBean) {
        if (refreshEventBean != null) {
            String type = refreshEventBean.getType();
            if (!StringUtils.isEmpty(type)) {
                // Only this event type with isRefresh true sets the flag;
                // RecordTiwenDetailsActivity posts it when it closes.
                if ("home_live_part_callback".equals(type)) {
                    if (refreshEventBean.isRefresh()) {
                        isRefreshData = true;
                    }
                }
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mRootView guards against a visibility change before onCreateView. The reload reuses
        // curDate rather than today, so the user stays on the period they were viewing.
        if (isVisibleToUser && mRootView != null) {
            if (isRefreshData) {
                isRefreshData = false;
                requestData(curDate);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        initChart();
    }

    @Override
    protected void loadData() {
        super.loadData();
        requestData(simpleDateFormat.format(new Date()));
    }

    private void requestData(String time) {
        curDate = time;
        //type = week|month|year
        mActivity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put(Content.type, type);
        map.put(Content.endTime, time);
        MyOkHttp.get()
                .postJsonD(BaseUrl.getWeightByMoreList, map, new MyGsonResponseHandler<RecordWeightChartBean>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        mActivity.dismissLoding();
                        // bind is null after onDestroyView, so the callback returns without
                        // touching views that are no longer bound.
                        if (bind == null) {
                            return;
                        }
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                        Message msg = Message.obtain();
                        msg.what = -1;
                        bloodOxygenChartBean = null;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, RecordWeightChartBean weightChartBean) {
                        mActivity.dismissLoding();
                        if (bind == null) {
                            return;
                        }
                        Message msg = Message.obtain();
                        // A code of "0" with a non-empty list gives 1, and with an empty list
                        // gives -1; any other code or a null body gives -1 and clears the bean. A
                        // code of "0" with null data leaves what at 0, which processHandlerMsg
                        // also treats as empty.
                        if (weightChartBean != null && "0".equals(weightChartBean.getCode())) {
                            bloodOxygenChartBean = weightChartBean;
                            if (weightChartBean.getData() != null) {
                                weightList = weightChartBean.getData().getList();
                                if (!ListUtils.isEmpty(weightList)) {
                                    msg.what = 1;
                                } else {
                                    msg.what = -1;
                                }
                            }
                        } else {
                            msg.what = -1;
                            bloodOxygenChartBean = null;
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    private void initChart() {
        // 图表对象
        if (weightLineChart.getData() != null) {
            weightLineChart.clearValues();
        }
        ChartCommonUtils.initLineChart(weightLineChart, "chart_type_record_weight");
    }

    private void clearAllChartValue() {
        yValueList.clear();
        xValueList.clear();
    }

    /**
     * 处理体重数据
     */
    private void processSugarData() {
        CharUtil.disposeWeightMultiLineChart(weightList, yValueList, xValueList, type);
    }


    @Override
    protected void initView() {
        super.initView();
        llLegendRely.setVisibility(View.GONE);
        llOtherRely.setVisibility(View.GONE);
    }

    private void processHandlerMsg(Message msg) {
        // Order matters: the chart and both lists are reset before processSugarData refills them,
        // so old points never mix with new ones. Any what other than 1, including 0, leads to the
        // empty chart.
        initChart();
        clearAllChartValue();
        //设置其他数据
        showOtherData();
        if (msg.what == 1) {
            processSugarData();
            //画图
            drawChart();
        } else {
            emptyChart();
        }
    }


    private void showOtherData() {
        // This also covers a successful response whose data is null.
        if (bloodOxygenChartBean == null || bloodOxygenChartBean.getData() == null) {
            tvTime.setText(getText(R.string.null_text_long));
            return;
        }

        //日期区间
        String time = bloodOxygenChartBean.getData().getDateRange();

        tvTime.setText(StringUtils.isEmpty(time) ? getText(R.string.null_text_long) : time);
    }

    private void emptyChart() {
        // No processor exists before the first successful draw, so a failed first load leaves only
        // the chart cleared by initChart.
        if (multiLineChartProcessor != null) {
            multiLineChartProcessor.showEmptyChart();
        }
    }


    private void drawChart() {

        if (!ListUtils.isEmpty(weightList)) {
            // Built once per view with these list references. Later responses go through
            // updateChart.
            if (multiLineChartProcessor == null) {
                //一张曲线图

                //设置数据
                multiLineChartProcessor = new MultiLineChartProcessor.Builder(weightLineChart)
                        .setMaxInterval(2)
                        .setMinInterval(-2)
                        .setYAxisValues(yValueList)
                        .setLineColors(Color.parseColor("#0781d1"))
                        .setLineDesc(getString(R.string.tizhong))
                        .setXVals(xValueList)
                        .setLineFillColor(Color.parseColor("#faf6ff"))
                        .setLineFillAlpha(80)
                        .build();


            } else {
                // Passes the lists refilled for a later response on the same view.
                multiLineChartProcessor.updateChart(xValueList, yValueList);
            }
            multiLineChartProcessor.showChart();
            // The marker's label, unit and prefix strings are applied again after every draw.
            multiLineChartProcessor.showMarkerView(mActivity, getString(R.string.tizhong_data), "",
                    getResources().getString(R.string.kg_unit), getString(R.string.tizhong) + ":");

        }
    }


    @OnClick({R.id.ivChangeLeft, R.id.ivChangeRight, R.id.tvTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivChangeLeft:
                // 0 steps back and 1 steps forward; changeDate ignores any other value.
                changeDate(0);
                break;
            case R.id.ivChangeRight:
                changeDate(1);
                break;
            case R.id.tvTime:
                //弹出日期选择器
                showDateSelectDialog();
                break;
        }
    }

    private BirthdaySelectDialog weekSelectDialog;

    /**
     * Only the week view has a picker, so tapping the date does nothing for month or year. Each
     * tap builds a new dialog preset to curDate's year, month and day.
     */
    private void showDateSelectDialog() {
        if ("week".equals(type)) {
            if (weekSelectDialog != null) {
                weekSelectDialog = null;
            }
            weekSelectDialog = new BirthdaySelectDialog(mActivity, Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd"))
                    , Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd")));
            weekSelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {
                // The picked parts are joined into a yyyyMMdd string, and the request uses the end
                // date of that week.
                String date = Utils.processDialogCallbackDate(year) +
                        Utils.processDialogCallbackDate(month) +
                        Utils.processDialogCallbackDate(day);
                requestData(Utils.getCurWeekEndDate(date, "yyyyMMdd"));
            });
            weekSelectDialog.show();
        }
    }

    /**
     * 获取上/下周，月，年
     * 0 上
     * 1 下
     *
     * @param way 0 上一段，1 下一段
     */
    private void changeDate(int way) {
        // Steps count from curDate, not from today. A backward move requests at once with the
        // argument 2. A forward move first checks one step ahead against today with compareDate;
        // if that check fails it shows the "already newest" toast and sends no request, otherwise
        // it requests with the argument 2.
        if (way == 0) {
            //前
            if ("week".equals(type)) {
                String preWeek = Utils.getPreWeek(curDate, "yyyyMMdd", 2);
                requestData(preWeek);
            }

            if ("month".equals(type)) {
                String preWeek = Utils.getPreMonth(curDate, "yyyyMMdd", 2);
                requestData(preWeek);
            }

            if ("year".equals(type)) {
                String preWeek = Utils.getPreYear(curDate, "yyyyMMdd", 2);
                requestData(preWeek);
            }
        } else if (way == 1) {
            //后
            if ("week".equals(type)) {
                String preWeek = Utils.getNextWeek(curDate, "yyyyMMdd", 1);
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), preWeek, "yyyyMMdd")) {
                    //已是最新日期
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                preWeek = Utils.getNextWeek(curDate, "yyyyMMdd", 2);
                requestData(preWeek);
            }
            if ("month".equals(type)) {
                String next = Utils.getNextMonth(curDate, "yyyyMMdd", 1);
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), next, "yyyyMMdd")) {
                    //已是最新日期
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                next = Utils.getNextMonth(curDate, "yyyyMMdd", 2);
                requestData(next);
            }
            if ("year".equals(type)) {
                String next = Utils.getNextYear(curDate, "yyyyMMdd", 1);
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), next, "yyyyMMdd")) {
                    //已是最新日期
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                next = Utils.getNextYear(curDate, "yyyyMMdd", 2);
                requestData(next);
            }
        }

    }

    @Override
    public void onDestroyView() {
        if (bind != null) {
            bind.unbind();
            // The network callbacks test for this null, and it keeps a second onDestroyView from
            // calling unbind again, which would throw.
            bind = null;
        }
        // Dropped so that the next view builds a new processor for its own LineChart.
        multiLineChartProcessor = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
