/*
 * Shows weekly or monthly step totals as a bar chart plus summary figures such as total and
 * average steps, distance, calories and exercise time. loadData requests the current period by
 * posting the user id and "week" or "month" to the step record endpoint. The response callback
 * stores the result in stepChartBean and stepList and posts a message to MyHandler. The handler
 * calls processHandlerMsg, which resets the chart, fills the summary views and then either draws
 * bars or clears them. Both the callback and the views depend on bind, which is null once the view
 * is destroyed.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.res.Resources;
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
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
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
import com.welrevel.znzi.business.phy.bean.StepChartBean;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.utils.UIHandler;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.CharUtil;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.ktx.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 运动步数 周 月
 */
public class PhyStepMultiFragment extends BaseFragment {

    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;
    @BindView(R.id.waterBarChart)
    BarChart waterBarChart;
    @BindView(R.id.title01)
    TextView title01;
    @BindView(R.id.tvNum01)
    TextView tvNum01;
    @BindView(R.id.tvUnit01)
    TextView tvUnit01;
    @BindView(R.id.tvNum02)
    TextView tvNum02;
    @BindView(R.id.tvUnit02)
    TextView tvUnit02;
    @BindView(R.id.llOtherRely)
    LinearLayout llOtherRely;
    @BindView(R.id.title11)
    TextView title11;
    @BindView(R.id.tvNum11)
    TextView tvNum11;
    @BindView(R.id.tvUnit11)
    TextView tvUnit11;
    @BindView(R.id.tvNum12)
    TextView tvNum12;
    @BindView(R.id.tvUnit12)
    TextView tvUnit12;
    @BindView(R.id.tvNum13)
    TextView tvNum13;
    @BindView(R.id.tvNum14)
    TextView tvNum14;
    @BindView(R.id.tvNum15)
    TextView tvNum15;
    @BindView(R.id.tvNum16)
    TextView tvNum16;
    @BindView(R.id.ll0therRely11)
    LinearLayout ll0therRely11;
    @BindView(R.id.tvChartTitle)
    TextView tvChartTitle;
    /**
     * Date (yyyyMMdd) of the period last requested; requestData sets it and changeDate steps from
     * it.
     */
    private String curDate;
    /**
     * Holds "weekStep" or "monthStep" from the arguments; it picks the request type, the chart
     * title and the type passed to CharUtil for laying out bars.
     */
    private String type;
    /**
     * Null until the first successful draw; emptyChart acts only once it exists.
     */
    BarChartDataBean drinkWaterChartData;
    /**
     * Bar values and x labels; clearAllChartValue empties them and processSugarData refills them
     * for each response.
     */
    List<BarEntry> yValue = new ArrayList<>();
    List<String> xValue = new ArrayList<>();
    private Unbinder bind;
    private StepChartBean stepChartBean = new StepChartBean();
    private List<StepChartBean.DataBean.ListBean> stepList = new ArrayList<>();
    /**
     * Carries the result from the network callback to processHandlerMsg. what is 1 when a
     * non-empty list arrived and -1 on failure or an empty list.
     */
    private MyHandler handler = new MyHandler(this);

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * The type is stored under "phyMultiType" and read back in onCreateView.
     */
    public static PhyStepMultiFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("phyMultiType", type);
        PhyStepMultiFragment fragment = new PhyStepMultiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_phy_step_multi, container, false);
        bind = ButterKnife.bind(this, mRootView);
        Bundle arguments = getArguments();
        // Without arguments the fragment behaves as the week view.
        if (arguments != null) {
            type = arguments.getString("phyMultiType");
        } else {
            type = "weekStep";
        }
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
        // Starts from today's date, formatted as yyyyMMdd.
        requestData(simpleDateFormat.format(new Date()));
    }

    /**
     * 请求服务器数据
     */
    private void requestData(String newDate) {
        curDate = newDate;
        mActivity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        // Only "monthStep" asks for monthly data; every other type, including the default, asks
        // for a week.
        if (type.equals("monthStep")) {
            map.put(Content.type, "month");
        } else {
            map.put(Content.type, "week");
        }
        MyOkHttp.get().postJsonD(BaseUrl.getMoveStepRecord, map, new MyGsonResponseHandler<StepChartBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // bind is null after onDestroyView, so late responses close the loading dialog and
                // are dropped before touching views.
                mActivity.dismissLoding();
                if (bind == null) {
                    return;
                }
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                Message msg = Message.obtain();
                msg.what = -1;
                stepChartBean = null;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(int statusCode, StepChartBean response) {
                mActivity.dismissLoding();
                if (bind == null) {
                    return;
                }
                Message msg = Message.obtain();
                // A missing response or any code other than "0" counts as a failure and clears
                // stepChartBean, so the summary falls back to placeholders.
                if (response == null || !"0".equals(response.getCode())) {
                    msg.what = -1;
                    stepChartBean = null;
                } else {
                    stepChartBean = response;
                    // When data is null, what stays at 0 as set by Message.obtain.
                    // processHandlerMsg then takes the empty branch, and showOtherData shows
                    // placeholders because getData() is null.
                    if (stepChartBean.getData() != null) {
                        stepList = response.getData().getList();
                        if (ListUtils.isEmpty(stepList)) {
                            msg.what = -1;
                        } else {
                            msg.what = 1;
                        }
                    }
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 初始化chart
     */
    private void initChart() {
        // Existing bar values are dropped before the chart is configured again, so a new response
        // never draws over old bars.
        if (waterBarChart.getData() != null) {
            waterBarChart.clearValues();
        }
        ChartCommonUtils.initBarChart(waterBarChart, "chart_type_knowledge_bar");
    }

    /**
     * 清除掉所有的数据
     */
    private void clearAllChartValue() {
        yValue.clear();
        xValue.clear();
    }

    /**
     * 处理步数数据
     */
    private void processSugarData() {
        CharUtil.disPhyStepBarChartList(stepList, yValue, xValue, type);
    }


    @Override
    protected void initView() {
        super.initView();
        // The period arrows are hidden. The chart title depends on type and stays empty for any
        // value other than "weekStep" or "monthStep".
        ivChangeLeft.setVisibility(View.GONE);
        ivChangeRight.setVisibility(View.GONE);
        String avg = "";
        if ("weekStep".equals(type)) {
            avg = getResources().getString(R.string.step_count_week_avg_text);
        } else if ("monthStep".equals(type)) {
            avg = getResources().getString(R.string.step_count_month_avg_text);
        }
        tvChartTitle.setText(avg);
    }

    /**
     * 处理数据 显示 隐藏界面
     */
    private void processHandlerMsg(Message msg) {
        // The chart reset and list clear come first so processSugarData fills empty lists; the
        // summary is refreshed for every result, including failures.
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
        // With no bean or no data, every summary view shows a placeholder, as in the else branch.
        if (stepChartBean != null && stepChartBean.getData() != null) {
            String time = stepChartBean.getData().getDateRange();
            tvTime.setText(StringUtils.isEmpty(time) ? getText(R.string.null_text_long) : time);

            // An empty or missing distance counts as zero; any other value must parse as a number.
            String distanceText = stepChartBean.getData().getDistanceTotal();
            float distanceTotal = StringUtils.isEmpty(distanceText) ? 0 : Float.parseFloat(distanceText);
            // Distances above 100 are divided by 1000 and shown with two decimals in the default
            // locale under the longer unit, so "1500" becomes "1.50". A value of 100 or less keeps
            // its raw text with the metre unit, so "80" stays "80".
            if (distanceTotal > 100) {
                tvNum11.setText(String.format("%.2f", (distanceTotal / 1000)));
                tvUnit11.setText(getString(R.string.gongli_length));
            } else {
                tvNum11.setText(StringUtils.isEmpty(distanceText) ? getText(R.string.null_text) : String.format("%s", distanceText));
                tvUnit11.setText(getString(R.string.mi_length));
            }
            tvNum02.setText(stepChartBean.getData().getStepAvg());
            tvNum01.setText(stepChartBean.getData().getStepTotal());
            tvNum12.setText(stepChartBean.getData().getCalorieTotal());
            tvNum13.setText(stepChartBean.getData().getSportCount());
            tvNum14.setText(stepChartBean.getData().getSportDay());
            String sportTime = stepChartBean.getData().getSportTime();
            String sportDayTime = stepChartBean.getData().getSportDayTime();
            // Exercise times are whole minutes, parsed with 0 as the supplied default; a value of
            // 0 or below shows the placeholder instead of a formatted time.
            int sTime = CommonUtil.convertInt(sportTime, 0);
            int dTime = CommonUtil.convertInt(sportDayTime, 0);

            if (sTime > 0) {
                formatMinute(tvNum15, sTime);
            } else {
                tvNum15.setText(getText(R.string.null_text));
            }

            if (dTime > 0) {
                formatMinute(tvNum16, dTime);
            } else {
                tvNum16.setText(getText(R.string.null_text));
            }

        } else {

            tvNum12.setText(getText(R.string.null_text));
            tvNum11.setText(getText(R.string.null_text));
            tvTime.setText(getText(R.string.null_text_long));
            tvNum01.setText(getText(R.string.null_text));
            tvNum02.setText(getText(R.string.null_text));
            tvNum13.setText(getText(R.string.null_text));
            tvNum14.setText(getText(R.string.null_text));
            tvNum15.setText(getText(R.string.null_text));
            tvNum16.setText(getText(R.string.null_text));
        }
    }


    /**
     * Builds the minute count as large numbers with small unit labels. For example, 135 gives "2"
     * plus the hour unit, then "15" plus the minute unit. 120 gives only "2" and the hour unit,
     * and 45 gives "45" and the minute unit.
     */
    private void formatMinute(TextView view, int minute) {
        Resources resources = view.getResources();
        SpanUtils spanUtils = SpanUtils.with(view);
        if (minute >= 60) {
            spanUtils.append("" + minute / 60).setFontSize(resources.getDimensionPixelSize(R.dimen.size25));
            minute = minute % 60;
            spanUtils.append(resources.getString(R.string.hour_unit)).setFontSize(resources.getDimensionPixelSize(R.dimen.size10));
        }
        if (minute != 0) {
            spanUtils.append("" + minute).setFontSize(resources.getDimensionPixelSize(R.dimen.size25));
            spanUtils.append(resources.getString(R.string.minute_unit_text)).setFontSize(resources.getDimensionPixelSize(R.dimen.size10));
        }

        spanUtils.create();
    }

    /**
     * 清空图表
     */
    private void emptyChart() {
        // Acts only after a chart has been drawn at least once; before that the chart keeps the
        // state left by initChart.
        if (drinkWaterChartData != null) {
            drinkWaterChartData.showNoData();
        }
    }


    /**
     * Passes each message to the fragment returned by getRef, and drops it when that is null.
     */
    private static class MyHandler extends UIHandler<PhyStepMultiFragment> {

        MyHandler(PhyStepMultiFragment t) {
            super(t);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PhyStepMultiFragment monitor = getRef();
            if (monitor != null) {
                monitor.processHandlerMsg(msg);
            }
        }
    }


    /**
     * 绘图
     */
    private void drawChart() {
        // Stops when there are no entries; processHandlerMsg calls this only when the list was
        // non-empty.
        if (ListUtils.isEmpty(stepList)) {
            return;
        }
        // Week and month data are both drawn with isWeek(true); the marker labels the average
        // steps per day with the step unit.
        drinkWaterChartData = new BarChartDataBean.Builder(waterBarChart)
                .tittle("")
                .yVals(yValue)
                .xVals(xValue).isWeek(true)
                .build();
        drinkWaterChartData.showData();
        drinkWaterChartData.showMarkerView(mActivity, getString(R.string.bushu_avg), getString(R.string.bushu_avg_day) + "：", getString(R.string.bu), "", false);
    }


    /**
     * 上一周期 下一周期
     */

    private void changeDate(int status) {
        if (status == 0) {  //上一周期
            if ("week".equals(type)) {
                String preWeek = Utils.getPreWeek(curDate, "yyyyMMdd", 2);
                requestData(preWeek);
            } else if ("month".equals(type)) {
                String preMonth = Utils.getPreMonth(curDate, "yyyyMMdd", 2);
                requestData(preMonth);
            } else if ("year".equals(type)) {
                String preYear = Utils.getPreYear(curDate, "yyyyMMdd", 2);
                requestData(preYear);
            }
        } else if (status == 1) {
            if ("week".equals(type)) {
                String newDate = Utils.getNextWeek(curDate, "yyyyMMdd", 1);
                boolean compare = Utils.compareDate(Utils.getNowDate("yyyyMMdd"), newDate, "yyyyMMdd");
                if (!compare) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                } else {
                    String nextWeek = Utils.getNextWeek(curDate, "yyyyMMdd", 2);
                    requestData(nextWeek);
                }
            } else if ("month".equals(type)) {
                String newDate = Utils.getNextMonth(curDate, "yyyyMMdd", 1);
                boolean compare = Utils.compareDate(Utils.getNowDate("yyyyMMdd"), newDate, "yyyyMMdd");
                if (!compare) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                } else {
                    String nextWeek = Utils.getNextMonth(curDate, "yyyyMMdd", 2);
                    requestData(nextWeek);
                }
            } else if ("year".equals(type)) {
                String newDate = Utils.getNextYear(curDate, "yyyyMMdd", 1);
                boolean compare = Utils.compareDate(Utils.getNowDate("yyyyMMdd"), newDate, "yyyyMMdd");
                if (!compare) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                } else {
                    String nextDate = Utils.getNextYear(curDate, "yyyyMMdd", 2);
                    requestData(nextDate);
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        // bind is set to null here, and the request callbacks check that null to drop late
        // responses.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
    }
}
