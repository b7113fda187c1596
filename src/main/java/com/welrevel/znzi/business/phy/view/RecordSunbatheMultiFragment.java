/*
 * Shows a bar chart of sunbathe minutes for one period (week, month or year) given by the
 * "phyMultiType" argument, and lets the user step to earlier or later periods. loadData requests
 * the period ending today; requestData posts user id, type and end date to the sun statistics
 * endpoint, stores the response in sunbatheChartBean and sunbatheList, and sends MyHandler a
 * message whose what is 1 only when the list is non-empty. processHandlerMsg then resets the
 * chart, writes the date range label and either draws bars or shows the empty state. curDate, the
 * end date of the last request, is the base that the arrow buttons shift from.
 */
package com.welrevel.znzi.business.phy.view;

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
import com.welrevel.znzi.business.phy.bean.RecordSunbatheChartBean;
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

public class RecordSunbatheMultiFragment extends BaseFragment {

    @BindView(R.id.tvNum01)
    TextView tvNum01;
    @BindView(R.id.title01)
    TextView title01;
    @BindView(R.id.tvUnit01)
    TextView tvUnit01;
    @BindView(R.id.tvNum02)
    TextView tvNum02;
    @BindView(R.id.tvUnit02)
    TextView tvUnit02;
    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;
    @BindView(R.id.llRely)
    LinearLayout llRely;
    @BindView(R.id.waterBarChart)
    BarChart barChart;
    private Unbinder bind;
    /**
     * yValue and xValue are filled by CharUtil and read by BarChartDataBean; they are cleared
     * before every fill so entries never pile up across requests.
     */
    List<BarEntry> yValue = new ArrayList<>();
    List<String> xValue = new ArrayList<>();
    /**
     * Null until the first draw, so emptyChart does nothing before any data has been shown.
     */
    BarChartDataBean sunbatheChartData;
    /**
     * The period string from the arguments; it is sent as the request type and picks the date step
     * in changeDate.
     */
    private String type;
    /**
     * End date of the latest request in yyyyMMdd form, set before the response arrives.
     */
    private String curDate;

    private RecordSunbatheChartBean sunbatheChartBean = new RecordSunbatheChartBean();
    private List<RecordSunbatheChartBean.DataBean.ListBean> sunbatheList = new ArrayList<>();
    private MyHandler handler = new MyHandler(this);

    /**
     * Forwards messages to the fragment only when getRef() still returns it, so messages that
     * arrive once that reference is gone are dropped.
     */
    private static class MyHandler extends UIHandler<RecordSunbatheMultiFragment> {
        MyHandler(RecordSunbatheMultiFragment theOwner) {
            super(theOwner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RecordSunbatheMultiFragment theOwner = getRef();
            if (theOwner != null) {
                theOwner.processHandlerMsg(msg);
            }
        }
    }

    /**
     * Produces the same yyyyMMdd form that is passed as the pattern to the Utils date helpers.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * The type is stored under "phyMultiType" and read back in onCreateView.
     */
    public static RecordSunbatheMultiFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("phyMultiType", type);
        RecordSunbatheMultiFragment fragment = new RecordSunbatheMultiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_phy_drink_water_multi, container, false);
        bind = ButterKnife.bind(this, mRootView);
        Bundle bundle = getArguments();
        // Without arguments the fragment falls back to the "week" period.
        if (bundle != null) {
            type = bundle.getString("phyMultiType");
        } else type = "week";
        return mRootView;
    }

    @Override
    protected void initData() {
        super.initData();
        llRely.setVisibility(View.GONE);
        initChart();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first request uses today's date, so the chart opens on the period that ends today.
        requestData(simpleDateFormat.format(new Date()));
    }

    private void requestData(String time) {
        curDate = time;
        // The loading indicator shown here is dismissed in both callbacks before any other check.
        mActivity.showLoding();
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put(Content.userId, GlobalApp.getInstance().getUserid());
        parameter.put(Content.type, type);
        parameter.put(Content.endTime, curDate);
        MyOkHttp.get().postJsonD(BaseUrl.getSunStatistics, parameter, new MyGsonResponseHandler<RecordSunbatheChartBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mActivity.dismissLoding();
                // bind is null once onDestroyView has run, so a response that arrives after the
                // view is gone neither touches views nor posts to the handler.
                if (bind == null)
                    return;
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                Message message = Message.obtain();
                message.what = -1;
                sunbatheChartBean = null;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, RecordSunbatheChartBean recordSunbatheChartBean) {
                mActivity.dismissLoding();
                if (bind == null)
                    return;
                Message message = Message.obtain();
                // Only a non-null bean with code "0" counts as success; anything else clears the
                // stored bean and takes the empty-chart path.
                if (recordSunbatheChartBean == null || !"0".equals(recordSunbatheChartBean.getCode())) {
                    message.what = -1;
                    sunbatheChartBean = null;
                } else {
                    sunbatheChartBean = recordSunbatheChartBean;
                    // When data is null, what keeps the value 0 from Message.obtain, and
                    // processHandlerMsg treats any value other than 1 like -1.
                    if (recordSunbatheChartBean.getData() != null) {
                        sunbatheList = recordSunbatheChartBean.getData().getList();
                        if (!ListUtils.isEmpty(sunbatheList)) {
                            message.what = 1;
                        } else {
                            message.what = -1;
                        }
                    }
                }
                handler.sendMessage(message);
            }
        });
    }


    private void initChart() {
        // Old values are removed only when the chart already holds data, then the shared chart
        // setup is applied again.
        if (barChart.getData() != null) {
            barChart.clearValues();
        }
        ChartCommonUtils.initBarChart(barChart, "chart_type_knowledge_bar");
    }

    private void clearAllChartValue() {
        yValue.clear();
        xValue.clear();
    }

    private void processSugarData() {
        // Converts sunbatheList into bar entries and axis labels for the current period type.
        CharUtil.disPhySunbatheBarChartList(sunbatheList, yValue, xValue, type);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    private void processHandlerMsg(Message msg) {
        // Order matters: the chart is reset and the lists are cleared before processSugarData
        // fills them, and the label is written on both the success and the empty branch.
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
        if (sunbatheChartBean != null && sunbatheChartBean.getData() != null) {
            String dateRange = sunbatheChartBean.getData().getDateRange();
            // A missing or empty date range shows the placeholder text instead of a blank label.
            tvTime.setText(StringUtils.isEmpty(dateRange).booleanValue() ? getText(R.string.null_text_long) : dateRange);
        } else {
            tvTime.setText(getText(R.string.null_text_long));
        }
    }

    private void emptyChart() {
        if (sunbatheChartData != null)
            sunbatheChartData.showNoData();
    }

    private void drawChart() {
        // A new BarChartDataBean is built for each draw from the freshly filled lists, with an
        // empty title, and gets a marker that uses the sunbathe text and minute unit strings.
        if (!ListUtils.isEmpty(sunbatheList)) {
            sunbatheChartData = new BarChartDataBean.Builder(barChart)
                    .tittle("")
                    .yVals(yValue)
                    .xVals(xValue)
                    .build();
            sunbatheChartData.showData();
            sunbatheChartData.showMarkerView(mActivity, getString(R.string.sunbathe_data_text), getString(R.string.sunbathe_prefix_text), getString(R.string.minute_unit_text), "", false);
        }
    }

    @OnClick({R.id.ivChangeLeft, R.id.ivChangeRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivChangeLeft:
                changeDate(0);
                break;
            case R.id.ivChangeRight:
                changeDate(1);
                break;
        }
    }

    /**
     * The parameter type (0 for earlier, 1 for later) shadows the period field, which is read as
     * this.type.
     */
    private void changeDate(int type) {
        if (type == 0) {
            if ("week".equals(this.type)) {
                // Moving back has no lower limit; the shifted date becomes curDate when
                // requestData runs.
                requestData(Utils.getPreWeek(curDate, "yyyyMMdd", 2));
            } else if ("month".equals(this.type)) {
                requestData(Utils.getPreMonth(curDate, "yyyyMMdd", 2));
            } else if ("year".equals(this.type)) {
                requestData(Utils.getPreYear(curDate, "yyyyMMdd", 2));
            }
        } else if (type == 1) {
            if ("week".equals(this.type)) {
                // Before moving forward, compareDate checks today against the next period's date;
                // if it returns false, a hint toast is shown and no request is sent.
                boolean isCalculate = Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextWeek(curDate, "yyyyMMdd", 1), "yyyyMMdd");
                if (!isCalculate) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                requestData(Utils.getNextWeek(curDate, "yyyyMMdd", 2));
            } else if ("month".equals(this.type)) {
                boolean isCalculate = Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextMonth(curDate, "yyyyMMdd", 1), "yyyyMMdd");
                if (!isCalculate) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                requestData(Utils.getNextMonth(curDate, "yyyyMMdd", 2));
            } else if ("year".equals(this.type)) {
                boolean isCalculate = Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextYear(curDate, "yyyyMMdd", 1), "yyyyMMdd");
                if (!isCalculate) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                requestData(Utils.getNextYear(curDate, "yyyyMMdd", 2));
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Nulling bind after unbinding is what lets pending network callbacks detect the destroyed
        // view and return early.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
    }
}
