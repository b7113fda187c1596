/*
 * Loads a user's diet record statistics for one week, month or year ending at a given date, and
 * shows them as a bar chart of intake with the period's average and total below. requestData
 * stores the end date in curDate and posts it with the user id and type to getRecordStatistics.
 * The reply callback keeps the bean and list and sends a Message through MyHandler to
 * processHandlerMsg, which resets the chart, fills the summary, then draws bars or shows the
 * no-data state. The arrow clicks derive a new end date from curDate and call requestData again.
 * bind also marks whether the view still exists, and both callbacks return early once
 * onDestroyView has cleared it.
 */
package com.welrevel.znzi.business.phy.view;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.welrevel.znzi.business.phy.bean.DietHistoryMulBean;
import com.welrevel.znzi.utils.UIHandler;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.CharUtil;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 饮食记录 周/月/年：每天摄入热量的柱状图，下方为该周期的日均摄入和总摄入（由列表算出）。
 * The arrow buttons page through periods by moving the end date sent to the server.
 */
public class DietHistoryMulFragment extends BaseFragment {

    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;
    @BindView(R.id.dietBarChart)
    BarChart dietBarChart;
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
    /**
     * Chart wrapper rebuilt on each successful draw; emptyChart uses the last one built to show
     * the no-data state.
     */
    BarChartDataBean dietChartData;
    /**
     * Bar entries and x labels filled by CharUtil from dietList; they are cleared on every handler
     * message before refilling, so two periods never mix.
     */
    List<BarEntry> yValue = new ArrayList<>();
    List<String> xValue = new ArrayList<>();
    private Unbinder bind;
    /**
     * Period sent as the type parameter; changeDate acts only on "week", "month" or "year".
     */
    private String type;
    /**
     * Last accepted reply, read by showOtherData; it is set to null on failure or on a code other
     * than "0", so the summary shows placeholders.
     */
    private DietHistoryMulBean dietChartBean = new DietHistoryMulBean();
    private List<DietHistoryMulBean.DataBean.ListBean> dietList = new ArrayList<>();
    private MyHandler handler = new MyHandler(this);
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * End date (yyyyMMdd) of the latest request. It is set before the reply arrives, so it moves
     * even when that request fails, and changeDate steps from it.
     */
    private String curDate;

    /**
     * The type is stored under "phyMultiType", the key onCreateView reads back; a fragment created
     * without arguments falls back to "week".
     */
    public static DietHistoryMulFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("phyMultiType", type);
        DietHistoryMulFragment fragment = new DietHistoryMulFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_diet_history_mul, container, false);
        bind = ButterKnife.bind(this, mRootView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("phyMultiType");
        } else {
            type = "week";
        }

        return mRootView;
    }

    @Override
    protected void initData() {
        super.initData();
        initChart();
    }

    /**
     * 请求数据
     **/
    @Override
    protected void loadData() {
        super.loadData();
        // Each load starts from today, so the first period shown ends at the current date.
        requestData(simpleDateFormat.format(new Date()));
    }

    private void requestData(String date) {
        curDate = date;
        mActivity.showLoding();
        Map<String, String> maps = new HashMap<>();
        maps.put(Content.userId, GlobalApp.getInstance().getUserid());
        maps.put(Content.type, type);
        maps.put(Content.endTime, date);
        MyOkHttp.get().postJsonD(BaseUrl.getRecordStatistics, maps, new MyGsonResponseHandler<DietHistoryMulBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mActivity.dismissLoding();
                // bind is null once onDestroyView has run; returning here keeps the callback from
                // touching unbound views, showing the toast or posting to the handler.
                if (bind == null) {
                    return;
                }
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                // The chart work goes through MyHandler as a Message rather than running inside
                // the callback; what -1 selects the empty-chart path.
                Message message = Message.obtain();
                message.what = -1;
                dietChartBean = null;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, DietHistoryMulBean bean) {
                mActivity.dismissLoding();
                if (bind == null) {
                    return;
                }
                Message message = Message.obtain();
                // Outcomes: code "0" with a non-empty list gives what 1 and code "0" with an empty
                // list gives -1. Code "0" with null data leaves what at 0 from Message.obtain,
                // which processHandlerMsg also treats as empty, and showOtherData then shows
                // placeholders because data is null.
                if (bean != null && "0".equals(bean.getCode())) {
                    dietChartBean = bean;
                    if (bean.getData() != null) {
                        dietList = bean.getData().getList();
                        // dietList is replaced only here. After a failure it keeps the previous
                        // list, but what is -1, so nothing is drawn from it.
                        if (!ListUtils.isEmpty(dietList)) {
                            message.what = 1;
                        } else {
                            message.what = -1;
                        }
                    }
                } else {
                    message.what = -1;
                    dietChartBean = null;
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 初始化图表
     **/
    private void initChart() {

        // Clearing the old values before initBarChart stops the previous period's bars from
        // staying on screen when the new reply has nothing to draw.
        if (dietBarChart.getData() != null) {
            dietBarChart.clearValues();
        }
        ChartCommonUtils.initBarChart(dietBarChart, "chart_type_knowledge_bar");
    }

    /**
     * 清空所有值
     **/
    private void clearAllChartValue() {
        yValue.clear();
        xValue.clear();
    }

    private void processSugarData() {
        // This must run before drawChart, which builds the chart from the lists it fills; type is
        // passed so the labels fit the period.
        CharUtil.disPhyFoodBarChartList(dietList, yValue, xValue, type);
    }


    @Override
    protected void initView() {
        super.initView();

    }

    /**
     * The chart and lists are reset first, then the summary is filled from dietChartBean, then the
     * bars are drawn; any what other than 1 ends in emptyChart.
     */
    private void processHandlerMsg(Message result) {
        initChart();
        clearAllChartValue();
        showOtherData();
        if (result.what == 1) {
            processSugarData();
            drawChart();
        } else {
            emptyChart();
        }
    }

    /**
     * 显示底部样本值
     */
    private void showOtherData() {
        if (dietChartBean == null || dietChartBean.getData() == null) {
            tvTime.setText(getText(R.string.null_text_long));
            tvNum01.setText(getText(R.string.null_text));
            tvNum02.setText(getText(R.string.null_text));
            return;
        }
        String dateRange = dietChartBean.getData().getDateRange();
        tvTime.setText(StringUtils.isEmpty(dateRange) ? getText(R.string.null_text_long) : dateRange);
        // Days without a record ("-" or empty) are left out of the average.
        float total = 0;
        int days = 0;
        List<DietHistoryMulBean.DataBean.ListBean> list = dietChartBean.getData().getList();
        if (list != null) {
            for (DietHistoryMulBean.DataBean.ListBean item : list) {
                if (!StringUtils.isEmpty(item.getAmount()) && !"-".equals(item.getAmount())) {
                    total += Utils.getFloatValue(item.getAmount());
                    days++;
                }
            }
        }
        // Example: amounts "500", "-", "" and "700" give a total of 1200 over 2 days, so the
        // average is 600 and the total 1200. Math.round rounds halves up, so 1201 over 2 days
        // (600.5) shows 601.
        tvNum01.setText(days == 0 ? getText(R.string.null_text) : String.valueOf(Math.round(total / days)));
        tvNum02.setText(days == 0 ? getText(R.string.null_text) : String.valueOf(Math.round(total)));
    }

    private void emptyChart() {
        // dietChartData is null until the first successful draw, so an earlier failure
        // leaves the chart as initChart set it up.
        if (dietChartData != null) {
            dietChartData.showNoData();
        }
    }

    /**
     * 绘制喝水图表
     **/
    private void drawChart() {
        if (!ListUtils.isEmpty(dietList)) {
            // A new BarChartDataBean is built on each draw from the refilled lists and kept in
            // dietChartData for later emptyChart calls.
            dietChartData = new BarChartDataBean.Builder(dietBarChart)
                    .tittle("")
                    .yVals(yValue)
                    .xVals(xValue)
                    .build();

            dietChartData.showData();
            dietChartData.showMarkerView(mActivity, getString(R.string.diet)
                    , getString(R.string.diet_calorie_title) + ":", getString(R.string.qianka), "", false);
        }
    }


    @OnClick({R.id.ivChangeLeft, R.id.ivChangeRight})
    public void onClick(View view) {
        // The left arrow passes 0 for the earlier period and the right arrow passes 1 for the
        // later one.
        switch (view.getId()) {
            case R.id.ivChangeLeft:
                changeDate(0);
                break;
            case R.id.ivChangeRight:
                changeDate(1);
                break;
        }
    }

    private void changeDate(int mic) {

        // Stepping back always requests for a known type. Stepping forward first checks, through
        // Utils.compareDate, today against the date the matching getNext call returns for curDate
        // with argument 1, and requests only if that check passes; otherwise a toast is shown and
        // curDate stays. An unknown type sends no request and shows no message.
        if (mic == 0) {
            //点击上一周期
            if ("week".equals(type)) {
                requestData(Utils.getPreWeek(curDate, "yyyyMMdd", 2));
            } else if ("month".equals(type)) {
                requestData(Utils.getPreMonth(curDate, "yyyyMMdd", 2));
            } else if ("year".equals(type)) {
                requestData(Utils.getPreYear(curDate, "yyyyMMdd", 2));
            }

        } else if (mic == 1) {
            //点击下一周期
            if ("week".equals(type)) {
                if (Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextWeek(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    requestData(Utils.getNextWeek(curDate, "yyyyMMdd", 2));
                } else {
                    //当前日期已是最新了
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
            } else if ("month".equals(type)) {
                if (Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextMonth(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    requestData(Utils.getNextMonth(curDate, "yyyyMMdd", 2));
                } else {
                    //当前日期已是最新了
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
            } else if ("year".equals(type)) {
                if (Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextYear(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    requestData(Utils.getNextYear(curDate, "yyyyMMdd", 2));
                } else {
                    //当前日期已是最新了
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing bind marks the view as gone, and both HTTP callbacks check it before touching
        // views.
        if (bind!=null){
            bind.unbind();
            bind=null;
        }
        super.onDestroyView();
    }

    /**
     * Hands request results to processHandlerMsg on the handler's thread; a message is dropped
     * when getRef returns null.
     */
    private static class MyHandler extends UIHandler<DietHistoryMulFragment> {
        MyHandler(DietHistoryMulFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message result) {
            super.handleMessage(result);
            DietHistoryMulFragment fragment = getRef();
            if (fragment != null) {
                fragment.processHandlerMsg(result);
            }
        }
    }
}
