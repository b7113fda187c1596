/*
 * Shows a diet history screen for one period (week, month or year): an intake bar chart, a
 * calorie-consumption bar chart, and a weight line chart with a summary sentence. Each load sends
 * the intake request, which always chains the consumption request once it answers, and sends a
 * separate weight request in parallel. The weight result is posted through a handler that rebuilds
 * the line chart and summary. The arrows, the week picker and an EventBus refresh flag all reissue
 * the same requests with a new end date, which is kept in curDate. mBaseActivity becomes null in
 * onDestroyView, and the callbacks use that null to tell that the view has gone.
 */
package com.welrevel.znzi.business.phy.view.NewDiet;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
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
import com.welrevel.znzi.business.phy.bean.DietHistoryMulBeanNew;
import com.welrevel.znzi.business.phy.bean.DrinkWaterChartBean;
import com.welrevel.znzi.business.phy.bean.RecordWeightChartBean;
import com.welrevel.znzi.business.phy.other.LazyLoadFragment;
import com.welrevel.znzi.utils.UIHandler;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean;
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
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lazy fragment: setup and the first requests wait for onFirstLoadData, and a refresh event is
 * only acted on in onViewVisible.
 */
public class NewDietHistoryMulFragment extends LazyLoadFragment {


    @BindView(R.id.tvTotalRl)
    TextView tvTotalRl;
    @BindView(R.id.tvAvgRl)
    TextView tvAvgRl;
    @BindView(R.id.chart4SheRu)
    BarChart chart4SheRu;

    @BindView(R.id.tvTotalXh)
    TextView tvTotalXh;
    @BindView(R.id.tvAvgXh)
    TextView tvAvgXh;
    @BindView(R.id.chart4XiaoHao)
    BarChart chart4XiaoHao;

    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;
    @BindView(R.id.tvTime)
    TextView tvTime;

    private BaseActivity mBaseActivity;
    Unbinder unbinder;


    /**
     * Sent as the "type" parameter to all three endpoints, and it also picks the navigation step
     * and the summary wording; any value other than these three leaves the arrows and the date
     * dialog without effect.
     */
    private String type;//week：周 month：月 year：年

    /**
     * Set by onRefresh and cleared by onViewVisible, so a refresh event causes at most one reload,
     * and only when the fragment is next shown.
     */
    boolean isRefreshData;

    /**
     * Rebuilt on every non-empty intake result; it stays null until the first one, which is why
     * each showNoData call on it is guarded.
     */
    BarChartDataBean drinkWaterChartData;
    BarChartDataBean drinkWaterChartDataForSport;
    /**
     * These four lists are cleared and refilled in place on each response, not replaced, so each
     * new result overwrites the previous points.
     */
    List<BarEntry> yValue = new ArrayList<>();
    List<String> xValue = new ArrayList<>();
    List<BarEntry> yValueForSport = new ArrayList<>();
    List<String> xValueForSport = new ArrayList<>();
    private DrinkWaterChartBean drinkWaterChartBean = new DrinkWaterChartBean();
    /**
     * Only formats today's date as the endTime for the first load.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());


    /**
     * Stores the period type under "phyMultiType", which onCreateView reads back.
     */
    public static NewDietHistoryMulFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("phyMultiType", type);
        NewDietHistoryMulFragment fragment = new NewDietHistoryMulFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBaseActivity = (BaseActivity) getActivity();

        Bundle args = getArguments();
        // A fragment created without arguments falls back to the weekly view.
        if (args != null) {
            type = args.getString("phyMultiType");
        } else {
            type = "week";
        }
        View rootView = inflater.inflate(R.layout.fragment_diet_history_mul_new, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);//注册EventBus
        return rootView;
    }


    /**
     * Runs on the main thread. It only raises the flag and does not reload at once, so hidden
     * pages do no network work until they become visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean refreshEventBean) {
        if (refreshEventBean != null) {
            String code = refreshEventBean.getType();
            if (!StringUtils.isEmpty(code) && "home_live_part_callback".equals(code) && refreshEventBean.isRefresh()) {
                isRefreshData = true;
            }
        }
    }

    @Override
    protected void onViewVisible() {
        if (isRefreshData) {
            isRefreshData = false;
            // Reloads the period now on screen, using the end date that the last request stored.
            requestData(curDate);
            requestWeightData(curDate);
        }
    }

    /**
     * The charts are set up before the first requests so that responses always draw into
     * configured charts. Today's date is the end date of the first period.
     */
    @Override
    protected void onFirstLoadData() {
        tvTime.setOnClickListener(v -> showDateSelectDialog());//日期选择
        // 0 means the previous period and 1 means the next; changeDate reads those two codes.
        ivChangeLeft.setOnClickListener(view -> changeDate(0));
        ivChangeRight.setOnClickListener(view -> changeDate(1));
        initChart();
        requestData(simpleDateFormat.format(new Date()));
        requestWeightData(simpleDateFormat.format(new Date()));
    }

    /**
     * End date of the period now shown. Each request method overwrites it, and the arrows and the
     * week dialog step from it.
     */
    private String curDate;

    /**
     * Computes a neighbouring period's end date from curDate and reloads both the diet and the
     * weight data for it. Any other fromCode, or an unknown type, does nothing.
     */
    private void changeDate(int fromCode) {
        if (fromCode == 0) {//pre
            if ("week".equals(type)) {//周
                String preWeek = Utils.getPreWeek(curDate, "yyyyMMdd", 2);
                requestData(preWeek);
                requestWeightData(preWeek);
            } else if ("month".equals(type)) {//月
                String preMonth = Utils.getPreMonth(curDate, "yyyyMMdd", 2);
                requestData(preMonth);
                requestWeightData(preMonth);
            } else if ("year".equals(type)) {//年
                String preYear = Utils.getPreYear(curDate, "yyyyMMdd", 2);
                requestData(preYear);
                requestWeightData(preYear);
            }

        } else if (fromCode == 1) {//next

            if ("week".equals(type)) {//周

                // Before stepping forward, the next period computed with the argument 1 is checked
                // against today through Utils.compareDate. When the check fails, a toast is shown
                // and no request is made, so browsing cannot go past the current period.
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextWeek(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    ToastUtils.showShort(mBaseActivity, R.string.current_date_is_new_title_hint);
                    return;
                }
                String nextWeek = Utils.getNextWeek(curDate, "yyyyMMdd", 2);
                requestData(nextWeek);
                requestWeightData(nextWeek);

            } else if ("month".equals(type)) {//月
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextMonth(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    ToastUtils.showShort(mBaseActivity, R.string.current_date_is_new_title_hint);
                    return;
                }

                String nextMonth = Utils.getNextMonth(curDate, "yyyyMMdd", 2);
                requestData(nextMonth);
                requestWeightData(nextMonth);
            } else if ("year".equals(type)) {//年

                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextYear(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    ToastUtils.showShort(mBaseActivity, R.string.current_date_is_new_title_hint);
                    return;
                }

                String nextYear = Utils.getNextYear(curDate, "yyyyMMdd", 2);
                requestData(nextYear);
                requestWeightData(nextYear);
            }

        }
    }

    /**
     * Loads intake data for the period that ends at dd, then always chains requestDataForSport
     * with the same dd, on both the failure path and the success path. The two bar charts
     * therefore fill one after the other.
     */
    private void requestData(final String dd) {

        curDate = dd;

        // The activity is held in a local so the loading indicator can still be dismissed after
        // onDestroyView has cleared mBaseActivity.
        final BaseActivity activity = mBaseActivity;
        activity.showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put("endTime", dd);
        params.put("type", type);

        MyGsonResponseHandler gsonHandler = new MyGsonResponseHandler<DietHistoryMulBeanNew>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                activity.dismissLoding();
                onLoadFail(error_msg);

                // requestDataForSport calls showLoding on mBaseActivity, so the chain stops here
                // once the view has been destroyed.
                if (mBaseActivity == null) {
                    return;
                }
                requestDataForSport(dd);
            }

            @Override
            public void onSuccess(int statusCode, DietHistoryMulBeanNew response) {
                // mBaseActivity is null after onDestroyView; a late answer only closes the loading.
                activity.dismissLoding();
                if (mBaseActivity == null) {
                    return;
                }
                // Only the code "0" with non-null data counts as success. A null code or null data
                // shows the generic network error hint, and any other code shows the server
                // message, or the code itself when the message is null.
                if (response != null) {
                    String code = response.getCode();
                    if (code == null) {
                        onLoadFail(getString(R.string.network_error_hint));
                    } else if (!code.equals("0")) {
                        String msg = response.getMsg();
                        onLoadFail(msg == null ? code : msg);
                    } else {
                        DietHistoryMulBeanNew.DataBean data = response.getData();
                        if (data == null) {
                            onLoadFail(getString(R.string.network_error_hint));
                        } else {
                            convertDataToView(data);
                        }
                    }
                } else {
                    onLoadFail(getString(R.string.network_error_hint));
                }

                // Reached after every success-path branch, so consumption data is requested even
                // when the intake result was an error.
                requestDataForSport(dd);
            }
        };
        MyOkHttp.get().postJsonD(BaseUrl.getDietInfoForGraphicReports, params, gsonHandler);
    }


    /**
     * Loads calorie-consumption data for the same end date and type from a second endpoint. It
     * sets curDate again, which leaves the value unchanged when it is called from requestData.
     */
    private void requestDataForSport(final String dd) {

        curDate = dd;

        final BaseActivity activity = mBaseActivity;
        activity.showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put("endTime", dd);
        params.put("type", type);

        MyGsonResponseHandler gsonHandler = new MyGsonResponseHandler<DietHistoryMulBeanNew>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                activity.dismissLoding();
                // A transport failure toasts the message and blanks only the consumption chart,
                // and does so only while the view still exists.
                if (mBaseActivity != null) {
                    ToastUtils.showShort(mBaseActivity, error_msg);
                    if (drinkWaterChartDataForSport != null) {
                        drinkWaterChartDataForSport.showNoData();
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, DietHistoryMulBeanNew response) {
                activity.dismissLoding();
                if (mBaseActivity == null) {
                    return;
                }
                // Uses the same response code and data checks as requestData, but a valid result
                // is drawn into the consumption chart and its totals.
                if (response != null) {
                    String code = response.getCode();
                    if (code == null) {
                        onLoadFail(getString(R.string.network_error_hint));
                    } else if (!code.equals("0")) {
                        String msg = response.getMsg();
                        onLoadFail(msg == null ? code : msg);
                    } else {
                        DietHistoryMulBeanNew.DataBean data = response.getData();
                        if (data == null) {
                            onLoadFail(getString(R.string.network_error_hint));
                        } else {
                            convertDataToViewForSport(data);
                        }
                    }
                } else {
                    onLoadFail(getString(R.string.network_error_hint));
                }
            }
        };
        MyOkHttp.get().postJsonD(BaseUrl.getCalorieForGraphicReports, params, gsonHandler);
    }

    /**
     * Loads the weight series for the period ending at date. The result is not drawn here; it is
     * posted as a Message, and processHandlerMsg on the main thread redraws the line chart and the
     * summary text from it.
     */
    private void requestWeightData(final String date) {

        curDate = date;
        Log.i("NewDietHistoryFragment", "curDate==" + curDate);

        final BaseActivity activity = mBaseActivity;
        activity.showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put(Content.type, type);
        params.put(Content.endTime, date);
        MyOkHttp.get().postJsonD(BaseUrl.getWeightByMoreList, params, new MyGsonResponseHandler<RecordWeightChartBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                activity.dismissLoding();
                if (mBaseActivity == null) {
                    return;
                }
                // The toast uses the application context, so it does not depend on the fragment's
                // activity.
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);

                Message message = Message.obtain();
                message.what = -1;
                // Clearing the bean makes showOtherData show the "no weight recorded" text for
                // this failure.
                bloodOxygenChartBean = null;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, RecordWeightChartBean response) {
                activity.dismissLoding();
                if (mBaseActivity == null) {
                    return;
                }

                // Message.obtain starts with what equal to 0. What = 1 means a non-empty list was
                // stored, and -1 means an empty list or a bad response code.
                Message message = Message.obtain();
                if (response != null && "0".equals(response.getCode())) {
                    bloodOxygenChartBean = response;

                    // When the code is "0" but the data is null, what stays 0 and weightList keeps
                    // its previous contents. processHandlerMsg treats any value other than 1 as
                    // "no data", so the chart is emptied.
                    if (response.getData() != null) {
                        weightList = response.getData().getList();
                        if (!ListUtils.isEmpty(weightList)) {

                            message.what = 1;
                        } else {

                            message.what = -1;
                        }

                    }
                } else {
                    message.what = -1;
                    bloodOxygenChartBean = null;
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Routes weight results back into this fragment through the static MyHandler below.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * Static handler that reaches the fragment only through the UIHandler reference. getRef() can
     * return null, and in that case the message is dropped.
     */
    private static class MyHandler extends UIHandler<NewDietHistoryMulFragment> {

        MyHandler(NewDietHistoryMulFragment ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewDietHistoryMulFragment myRef = getRef();
            if (myRef != null) {
                myRef.processHandlerMsg(msg);
            }
        }
    }

    @BindView(R.id.tvWeightDesc)
    TextView tvWeightDesc;
    @BindView(R.id.chart)
    LineChart chart;
    //图变量
    private MultiLineChartProcessor multiLineChartProcessor;
    List<List<Entry>> yValueList = new ArrayList<>();//折线的Y轴点集合的集合（点集合的集合，每个点集合是一条线）
    List<String> xValueList = new ArrayList<>();//每天的X轴数据集合
    /**
     * Latest weight points from a successful response. The first valid and last valid entries
     * drive the summary text, and the whole list drives the line chart.
     */
    private List<RecordWeightChartBean.DataBean.ListBean> weightList = new ArrayList<>();
    /**
     * Holds the last successful weight response, or null after a failure or a bad code. Only
     * whether it is null and whether its data is null is read, in showOtherData.
     */
    private RecordWeightChartBean bloodOxygenChartBean = new RecordWeightChartBean();

    /**
     * Recreated on each tap, so the dialog always opens on the current curDate.
     */
    private BirthdaySelectDialog weekSelectDialog;//选择周

    private void initChart() {
        // Existing values are cleared before the ChartCommonUtils setup, so a chart that already
        // holds data is reset before it is configured again.
        if (chart.getData() != null) {
            chart.clearValues();
        }

        if (chart4SheRu.getData() != null) {
            chart4SheRu.clearValues();
        }

        if (chart4XiaoHao.getData() != null) {
            chart4XiaoHao.clearValues();
        }


        //初始化体重
        ChartCommonUtils.initLineChart(chart, "chart_type_record_weight");
        ChartCommonUtils.initBarChart(chart4SheRu, Content.dietBarChart);
        ChartCommonUtils.initBarChart(chart4XiaoHao, Content.dietBarChart);


    }

    /**
     * 初始化图表
     */
    private void initChartForWeight() {
        // Resets only the weight line chart. It runs before every weight redraw, so points from
        // the previous period never stay behind when the new one has none.
        if (chart.getData() != null) {
            chart.clearValues();
        }
        ChartCommonUtils.initLineChart(chart, "chart_type_record_weight");
    }

    /**
     * 显示其他数据，比如体重等
     */
    private void showOtherData() {
        // Writes a sentence about the weight change across the period. It uses the first and the
        // last entries whose weight is not zero, so zero placeholder days at either end are
        // skipped.
        if (bloodOxygenChartBean == null || bloodOxygenChartBean.getData() == null) {
            tvWeightDesc.setBackgroundResource(R.drawable.bg_diet_weight_tip_1);
            tvWeightDesc.setTextColor(Color.parseColor("#B26969"));
            tvWeightDesc.setText("该时间段未记录体重。\n为了方便体重管理，请保持对日常饮食和体重的记录。");
            return;
        }

        if (!ListUtils.isEmpty(weightList)) {

            tvWeightDesc.setVisibility(View.VISIBLE);
            float weightDiff;
            //获取有效的第一条数据
            RecordWeightChartBean.DataBean.ListBean firstItem = weightList.get(0);
            // Keeps index 0 when every weight is 0; each weight string must parse as a float.
            for (int i = 0; i < weightList.size(); i++) {
                RecordWeightChartBean.DataBean.ListBean item = weightList.get(i);
                float weight = Float.parseFloat(item.getWeight());
                if (weight != 0) {
                    firstItem = item;
                    break;
                }
            }
            //获取有效 的最后一条数据
            RecordWeightChartBean.DataBean.ListBean lastItem = weightList.get(weightList.size() - 1);
            // Same search from the end. If no entry is non-zero, the last index is kept, both ends
            // parse to 0, and the difference is 0.
            for (int i = weightList.size() - 1; i >= 0; i--) {
                RecordWeightChartBean.DataBean.ListBean item = weightList.get(i);
                float weight = Float.parseFloat(item.getWeight());
                if (weight != 0) {
                    lastItem = item;
                    break;
                }
            }

            // Example: the weights "0", "60.5", "61.0", "0" give firstItem 60.5 and lastItem 61.0,
            // so weightDiff is 0.5 and the "increased 0.5kg" text is shown.
            weightDiff = Float.parseFloat(lastItem.getWeight()) - Float.parseFloat(firstItem.getWeight());
            String descBase = "";
            // An unknown type leaves descBase empty, so only the increase or decrease part of the
            // sentence is shown.
            if ("week".equals(type)) {
                descBase = "过去一周你的体重";
            } else if ("month".equals(type)) {
                descBase = "过去一月你的体重";
            } else if ("year".equals(type)) {
                descBase = "过去一年你的体重";
            }


            // A gain gets the reddish tip style, while no change and a loss get the green style.
            // An exact 0 shows a general advice line instead of a number.
            if (weightDiff > 0) {
                tvWeightDesc.setBackgroundResource(R.drawable.bg_diet_weight_tip_1);
                tvWeightDesc.setTextColor(Color.parseColor("#B26969"));
                tvWeightDesc.setText(String.format(descBase + "增加了%.1fkg", weightDiff));
            } else if (weightDiff == 0) {
                tvWeightDesc.setBackgroundResource(R.drawable.bg_diet_weight_tip);
                tvWeightDesc.setTextColor(Color.parseColor("#5F9249"));
                tvWeightDesc.setText("健康合理的饮食对体重管理至关重要！");
            } else {
                tvWeightDesc.setBackgroundResource(R.drawable.bg_diet_weight_tip);
                tvWeightDesc.setTextColor(Color.parseColor("#5F9249"));
                // The negative difference is turned into a positive amount. Example: a weightDiff
                // of -1.26 formats with %.1f as "reduced 1.3kg", in the default locale.
                tvWeightDesc.setText(String.format(descBase + "减少了%.1fkg", 0.f - weightDiff));
            }
        } else {
            tvWeightDesc.setBackgroundResource(R.drawable.bg_diet_weight_tip_1);
            tvWeightDesc.setTextColor(Color.parseColor("#B26969"));
            tvWeightDesc.setText("该时间段未记录体重。\n为了方便体重管理，请保持对日常饮食和体重的记录。");
        }
    }

    /**
     * 绘制体重图表
     */
    private void drawChart() {
        // Draws only when weightList has entries. processHandlerMsg has already filled xValueList
        // and yValueList through processSugarData by this point.
        if (!ListUtils.isEmpty(weightList)) {
            // The processor is built on each view's first draw with the shared xValueList/
            // yValueList. Later draws go through updateChart with the same list objects.
            if (multiLineChartProcessor == null) {
                this.multiLineChartProcessor = new MultiLineChartProcessor.Builder(chart) //设置图表对象
                        .setMaxInterval(2f)         //设置y轴坐标最大间隔
                        .setMinInterval(-2f)        //设置y轴坐标最小间隔
                        .setYAxisValues(yValueList) //设置y轴坐标点集合
                        .setLineColors(Color.parseColor("#0781d1"))
                        .setLineDesc(getString(R.string.tizhong))//设置线条描述
                        .setXVals(xValueList)       //设置x轴坐标集合
                        .setLineFillColor(Color.parseColor("#faf6ff")) //设置图表渐变颜色
                        .setLineFillAlpha(80)                       //设置图表渐变色透明度
                        .build();//创建
            } else {
                multiLineChartProcessor.updateChart(xValueList, yValueList);
            }
            // The chart is shown and its marker is set again on every draw, with the weight title,
            // the kg unit and the weight label as the value prefix.
            multiLineChartProcessor.showChart();//展示图表
            multiLineChartProcessor.showMarkerView(mBaseActivity,
                    getString(R.string.tizhong_data),
                    "",
                    getResources().getString(R.string.kg_unit),
                    getString(R.string.tizhong) + ":");
        }


    }

    /**
     * 处理体重数据
     */
    private void processSugarData() {
        // Converts weightList, according to type, into the shared xValueList and yValueList. Those
        // lists were just cleared, and drawChart hands them to the processor.
        CharUtil.disposeWeightMultiLineChart(weightList, yValueList, xValueList, type);
    }

    private void clearChartValue() {
        // Both lists are cleared in place, not reassigned, because multiLineChartProcessor keeps
        // references to these same list objects.
        xValueList.clear();
        yValueList.clear();
    }

    private void clearAllChartValue() {
        // Empties the intake chart's point and label lists before they are refilled.
        yValue.clear();
        xValue.clear();
    }

    private void clearAllChartValueForSport() {
        // Empties the consumption chart's lists in the same way.
        yValueForSport.clear();
        xValueForSport.clear();
    }

    /**
     * 把体重图表数据清空
     */
    private void emptyChart() {
        // Before the first successful draw, and after onDestroyView, there is no processor, so
        // nothing is done here; the chart then shows whatever initChartForWeight left.
        if (multiLineChartProcessor != null) {
            multiLineChartProcessor.showEmptyChart();
        }
    }

    /**
     * 将数据显示到view
     */
    private void convertDataToView(DietHistoryMulBeanNew.DataBean response) {
        // The consumption response also writes tvTime, so the date range from whichever of the two
        // responses arrives last stays on screen.
        String dateRange = response.getDateRange();
        tvTime.setText(StringUtils.isEmpty(dateRange) ? getText(R.string.null_text_long) : dateRange);
        tvTotalRl.setText(response.getTotalrL());
        tvAvgRl.setText(response.getAvgrl());
        List<DietHistoryMulBeanNew.DataBean.ListBean> datalist = response.getDatalist();
        this.clearAllChartValue();
        // An empty list blanks the existing intake chart wrapper, if there is one, and does not
        // build a new one.
        if (!datalist.isEmpty()) {
            setChartData(datalist);
        } else {
            if (drinkWaterChartData != null) {
                drinkWaterChartData.showNoData();
            }
        }
    }

    /**
     * Fills yValue and xValue through CharUtil for the current type, then wraps chart4SheRu in a
     * new BarChartDataBean. isWeek is true only for the weekly view. The marker is keyed by
     * Content.dietBarChart.
     */
    public void setChartData(List<DietHistoryMulBeanNew.DataBean.ListBean> response) {

        CharUtil.disFoodBarChartListNew(response, yValue, xValue, type);
        drinkWaterChartData = new BarChartDataBean.Builder(chart4SheRu)
                .tittle("")
                .yVals(yValue)
                .xVals(xValue)
                .isWeek("week".equals(type))
                .build();
        drinkWaterChartData.showData();
        drinkWaterChartData.showMarkerView(getActivity(), "饮食占比", "", "", Content.dietBarChart, false);
    }

    /**
     * Same steps as setChartData, for chart4XiaoHao and the consumption lists, with a marker keyed
     * by Content.dietBarChartForSport.
     */
    public void setChartDataForSport(List<DietHistoryMulBeanNew.DataBean.ListBean> response) {

        CharUtil.disFoodBarChartListNewForSport(response, yValueForSport, xValueForSport, type);
        drinkWaterChartDataForSport = new BarChartDataBean.Builder(chart4XiaoHao)
                .tittle("")
                .yVals(yValueForSport)
                .xVals(xValueForSport)
                .isWeek("week".equals(type))
                .build();
        drinkWaterChartDataForSport.showData();
        drinkWaterChartDataForSport.showMarkerView(getActivity(), "热量消耗", "", "", Content.dietBarChartForSport, false);
    }


    /**
     * 将热量消耗数据显示到view
     */
    private void convertDataToViewForSport(DietHistoryMulBeanNew.DataBean response) {
        // Shows the consumption totals and average, and draws the consumption chart, or blanks it
        // when the list is empty.
        String dateRange = response.getDateRange();
        tvTime.setText(StringUtils.isEmpty(dateRange) ? getText(R.string.null_text_long) : dateRange);
        tvTotalXh.setText(response.getTotalxh());
        tvAvgXh.setText(response.getAvgxh());
        List<DietHistoryMulBeanNew.DataBean.ListBean> datalist = response.getDatalist();
        this.clearAllChartValueForSport();
        if (!datalist.isEmpty()) {
            setChartDataForSport(datalist);
        } else {
            if (drinkWaterChartDataForSport != null) {
                drinkWaterChartDataForSport.showNoData();
            }
        }
    }


    private void onLoadFail(String msg) {
        // Does nothing after onDestroyView. Otherwise it dismisses loading, toasts the message and
        // blanks the intake bar chart.
        if (mBaseActivity != null) {
            mBaseActivity.dismissLoding();
            ToastUtils.showShort(mBaseActivity, msg);
            if (drinkWaterChartData != null) {
                drinkWaterChartData.showNoData();
            }
        }
    }


    private void showDateSelectDialog() {
        // The picker only opens for the weekly view; in the month and year views, tapping the date
        // does nothing.
        if ("week".equals(type)) {
            if (weekSelectDialog != null) {
                weekSelectDialog = null;
            }
            // The picker starts on the year, month and day parts of curDate, so curDate must be a
            // yyyyMMdd string by then.
            weekSelectDialog = new BirthdaySelectDialog(mBaseActivity,
                    Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd")),
                    Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd")),
                    Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd")));
            weekSelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {

                // The picked parts go through processDialogCallbackDate and are joined into one
                // date string. getCurWeekEndDate turns it into the end of that week, and that end
                // date becomes the new period end for both requests.
                String selectDate = Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(day);
                String weekEndDate = Utils.getCurWeekEndDate(selectDate, "yyyyMMdd");

                requestData(weekEndDate);
                requestWeightData(weekEndDate);
            });
            weekSelectDialog.show();
        }


    }

    /**
     * Runs on the main thread for each weight result. The chart is reset and the lists are cleared
     * before the summary and the redraw, so old points never mix with new ones. The summary text
     * is updated on both outcomes.
     */
    private void processHandlerMsg(Message msg) {

        this.initChartForWeight();
        this.clearChartValue();
        this.showOtherData();
        if (msg.what == 1) {//查到数据了
            this.processSugarData();
            this.drawChart();
        } else {
            this.emptyChart();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing mBaseActivity is the signal that every network callback checks. The processor
        // is dropped so that the next view builds a new one bound to its own chart.
        mBaseActivity = null;
        unbinder.unbind();
        multiLineChartProcessor = null;
        // Matches the register in onCreateView; without it, refresh events would keep reaching a
        // destroyed view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 用随机数据展示堆叠柱状图
     */
    private void testStackedBarDisplay() {
        // Fills chart4SheRu with seven stacked bars of random protein, fat and carbohydrate values
        // and attaches a marker that lists all three parts.
        chart4SheRu.getDescription().setEnabled(false);
        chart4SheRu.setMaxVisibleValueCount(40);
        chart4SheRu.setPinchZoom(false);
        chart4SheRu.setDrawGridBackground(false);
        chart4SheRu.setDrawBarShadow(false);
        chart4SheRu.setDrawValueAboveBar(false);
        chart4SheRu.setHighlightFullBarEnabled(false);
        chart4SheRu.setDoubleTapToZoomEnabled(false);

        YAxis leftAxis = chart4SheRu.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0f);
        chart4SheRu.getAxisRight().setEnabled(false);

        XAxis xAxis = chart4SheRu.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        Legend legend = chart4SheRu.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setFormSize(8f);
        legend.setFormToTextSpace(4f);
        legend.setXEntrySpace(6f);

        ArrayList<BarEntry> entries = new ArrayList<>();
        // i runs from 0 to 6, giving seven bars. nextInt(400) gives whole values from 0 to 399 for
        // each part of a stack.
        for (int i = 0; i <= 6; i++) {
            float protein = new Random().nextInt(400);
            float fat = new Random().nextInt(400);
            float carbohydrate = new Random().nextInt(400);
            entries.add(new BarEntry(i, new float[]{protein, fat, carbohydrate}, Integer.valueOf(1)));
        }

        // When the chart already holds a data set, its values are replaced and the change is
        // notified; otherwise a new three-colour stacked data set with bar width 0.4 is created.
        if (chart4SheRu.getData() != null && chart4SheRu.getData().getDataSetCount() > 0) {
            BarDataSet dataSet = (BarDataSet) chart4SheRu.getData().getDataSetByIndex(0);
            dataSet.setValues(entries);
            chart4SheRu.getData().notifyDataChanged();
            chart4SheRu.notifyDataSetChanged();
        } else {
            BarDataSet dataSet = new BarDataSet(entries, " ");
            dataSet.setColors(Color.parseColor("#E45955"), Color.parseColor("#FFC748"), Color.parseColor("#08E2B3"));
            dataSet.setStackLabels(new String[]{"蛋白质", "脂肪", "碳水"});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            BarData data = new BarData(dataSets);
            data.setDrawValues(false);
            data.setBarWidth(0.4f);
            chart4SheRu.setData(data);
        }

        chart4SheRu.setFitBars(true);
        chart4SheRu.invalidate();

        MarkerView markerView = new MarkerView(getActivity(), R.layout.markview_diet) {
            TextView textViewTitle = (TextView) findViewById(R.id.mv_title);
            TextView textViewY = (TextView) findViewById(R.id.tv_y_axis_data);
            TextView textViewX = (TextView) findViewById(R.id.tv_x_axis_date);

            @Override
            public void refreshContent(Entry e, Highlight highlight) {
                BarEntry barEntry = (BarEntry) e;
                float[] yVals = barEntry.getYVals();
                textViewTitle.setText("饮食摄入占比");
                // yVals holds the three stack parts in the order protein, fat, carbohydrate, the
                // same order as the colours and stack labels above.
                textViewY.setText(String.format("蛋白质:%.0f克\n脂肪:%.0f克\n碳水:%.0f克\n", yVals[0], yVals[1], yVals[2]));
                textViewX.setText(String.format("日期:%s", barEntry.getX()));
                super.refreshContent(e, highlight);
            }

            @Override
            public MPPointF getOffset() {
                // Moves the marker up by half its own height, with no horizontal shift.
                return new MPPointF(0f, -getHeight() / 2f);
            }
        };
        markerView.setChartView(chart4SheRu);

        //值为0时不显示MarkerView
        chart4SheRu.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // For a stacked BarEntry, getY is the sum of its parts, so the marker is removed
                // only when all three parts are 0, for example 0, 0, 0.
                if (e.getY() == 0f) {
                    chart4SheRu.setMarker(null);
                } else {
                    chart4SheRu.setMarker(markerView);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Nothing is paused or cleared when the page is hidden; pending responses still update the
     * views.
     */
    @Override
    protected void onViewUnVisible() {

    }

}
