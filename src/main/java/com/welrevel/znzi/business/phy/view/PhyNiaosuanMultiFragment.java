/*
 * Shows a line chart of one measurement for a week, month or year period, with arrow buttons and a
 * date picker to move between periods. requestData posts the user id, the period type and a start
 * date. Its callback stores the result in fields and sends a Message to MyHandler, whose
 * processHandlerMsg resets the chart, shows the date range, and then draws the lines or shows an
 * empty chart. curDate holds the date of the last request and is the base for arrow moves and for
 * the picker. An EventBus event can set isRefreshData, so the next time the fragment becomes
 * visible it requests curDate again.
 */
package com.welrevel.znzi.business.phy.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.welrevel.znzi.business.phy.bean.MessureChartBean;
import com.welrevel.znzi.utils.UIHandler;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.CharUtil;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
import com.welrevel.znzi.utils.chartUtils.processor.MultiLineChartProcessor;
import com.welrevel.znzi.widget.BirthdaySelectDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhyNiaosuanMultiFragment extends BaseFragment {

    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;
    @BindView(R.id.sugarLineChart)
    LineChart sugarLineChart;
    @BindView(R.id.tvNum01)
    TextView tvNum01;
    @BindView(R.id.llLegendRely)
    LinearLayout llLegendRely;
    @BindView(R.id.tvNum02)
    TextView tvNum02;
    @BindView(R.id.llOtherRely)
    LinearLayout llOtherRely;
    private String type;
    /**
     * These exact list objects are handed to the processor builder and to updateChart. They are
     * cleared and refilled in place, never replaced.
     */
    List<List<Entry>> yValueList = new ArrayList<>();
    List<String> xValueList = new ArrayList<>();
    /**
     * Replaced only by a successful response whose data is non-null; drawChart reads it to decide
     * whether anything gets drawn.
     */
    private List<MessureChartBean.DataBean> oxygenList = new ArrayList<>();
    /**
     * Null after a failure or a non-"0" code, which makes showOtherData show the placeholder text
     * instead of a date range.
     */
    private MessureChartBean bloodOxygenChartBean = new MessureChartBean();
    private BirthdaySelectDialog weekSelectDialog;
    private MultiLineChartProcessor multiLineChartProcessor;
    /**
     * Written only by the week picker and used only for the text shown before the response
     * arrives.
     */
    private String startDate;
    private String endDate;
    private Unbinder bind;
    /**
     * The type is stored under "phyMultiType". changeDate acts only on "week", "month" or "year",
     * and the picker opens only for "week".
     */
    public static PhyNiaosuanMultiFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("phyMultiType", type);
        PhyNiaosuanMultiFragment fragment = new PhyNiaosuanMultiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * MyHandler reaches the fragment through getRef, and handleMessage skips a message when that
     * returns null.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * Set by onRefresh and cleared by setUserVisibleHint just before it reloads.
     */
    boolean isRefreshData; //是否通知刷新数据
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_phy_blood_multi, container, false);
        bind = ButterKnife.bind(this, mRootView);
        // With no arguments the fragment falls back to the week view.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("phyMultiType");
        }else {
            type = "week";
        }
        // Registered on every view creation and unregistered in onDestroyView, so each
        // registration has one matching unregister.
        EventBus.getDefault().register(this);
        return mRootView;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean event) {
        if(event!=null){
            String requestActivity=event.getType();
            // Only a "home_live_part_callback" event with isRefresh true sets the flag. A false
            // event never clears a pending refresh.
            if(!StringUtils.isEmpty(requestActivity)&&"home_live_part_callback".equals(requestActivity)){
                if(event.isRefresh()){
                    isRefreshData = true;
                }
            }
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The mRootView check ignores visibility hints that arrive before the view exists.
        // Clearing the flag before the request means one event causes only one reload.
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
        // The first load uses the device's current date, formatted by simpleDateFormat as
        // yyyyMMdd.
        requestData(simpleDateFormat.format(new Date()));
    }
    private String curDate;
    private void requestData(String newStartDate) {
        // curDate is set before the request is sent, so arrows and the picker work from the
        // requested date even if the request fails.
        curDate = newStartDate;
        mActivity.showLoding();
        Log.i("requestData","newStartDate:"+newStartDate+"===");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(Content.userId, GlobalApp.getInstance().getUserid());
        hashMap.put("genre", "19");
        hashMap.put("dateType", type);
        hashMap.put("startDate", curDate );
        // Only a start date is sent; endDate is left blank and the period comes from dateType.
        hashMap.put("endDate", "");
        MyOkHttp.get().postJsonD(BaseUrl.getXuezhiAndNiaosuanList, hashMap, new MyGsonResponseHandler<MessureChartBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // bind is nulled in onDestroyView. A late callback still closes the loading on
                // mActivity but must not touch views after that.
                mActivity.dismissLoding();
                if(bind==null){
                    //防止activity被强杀了fragment被释放时调用
                    return;
                }
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);

                Message message = Message.obtain();
                message.what = -1;
                // Dropping the old response makes the next redraw show placeholder text rather
                // than a stale range.
                bloodOxygenChartBean = null;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, MessureChartBean response) {
                mActivity.dismissLoding();
                if(bind==null){
                    //防止activity被强杀了fragment被释放时调用
                    return;
                }
                // Message.obtain starts with what 0. If the code is "0" but the data is null, what
                // stays 0, which processHandlerMsg treats like -1: the chart is empty but the
                // response's date range is still shown.
                Message message = Message.obtain();
                if (response != null) {
                    // "0" is the only response code treated as success.
                    if ("0".equals(response.getCode())) {
                        bloodOxygenChartBean = response;
                        if (response.getData() != null) {
                            oxygenList = response.getData();
                            if (!ListUtils.isEmpty(oxygenList)) {
                                message.what = 1;
                            } else {
                                message.what = -1;
                            }
                        }
                    } else {
                        message.what = -1;
                        bloodOxygenChartBean = null;
                    }
                } else {
                    message.what = -1;
                    bloodOxygenChartBean = null;
                }
                handler.sendMessage(message);
            }
        });
    }

    private void initChart() {
        // clearValues runs only when the chart already holds data. This method runs once from
        // initData and again before each redraw.
        if (sugarLineChart.getData() != null) {
            sugarLineChart.clearValues();
        }
        ChartCommonUtils.initLineChart(sugarLineChart, "chart_type_niaosuan");
    }

    private void clearAllChartValue() {
        yValueList.clear();
        xValueList.clear();
    }

    private void processSugarData() {
        // Passes the just-cleared lists for CharUtil to fill from oxygenList according to type.
        CharUtil.disposeNiaosuanMultiLineChart(oxygenList, yValueList, xValueList, type);
    }

    @Override
    protected void initView() {
        super.initView();
        llLegendRely.setVisibility(View.GONE);
        llOtherRely.setVisibility(View.GONE);
    }

    /**
     * The lists are cleared before processSugarData refills them, so points from the previous
     * period are not appended to the new ones. The date text is updated on both paths.
     */
    private void processHandlerMsg(Message msg) {
        initChart();
        clearAllChartValue();
        showOtherData();
        if (msg.what == 1) {
            //画图
            processSugarData();
            drawChart();
        } else {
            emptyChart();
        }
    }

    /**
     * 显示其他数据
     */
    private void showOtherData() {
        if (bloodOxygenChartBean == null || TextUtils.isEmpty(bloodOxygenChartBean.getDateRange())) {
            tvTime.setText(getText(R.string.null_text_long));
        } else {
            String dateRange = bloodOxygenChartBean.getDateRange();
            tvTime.setText(StringUtils.isEmpty(dateRange)? getText(R.string.null_text_long) :dateRange);
        }
    }

    /**
     * 清除折线图数据
     */
    private void emptyChart() {
        // Before the first successful draw there is no processor, so an empty result leaves only
        // the reset done by initChart.
        if (multiLineChartProcessor != null) {
            multiLineChartProcessor.showEmptyChart();
        }
    }

    /**
     * 画图
     */
    private void drawChart() {
        if (!ListUtils.isEmpty(oxygenList)) {
            // The processor is built once per view with these list objects. Later draws pass the
            // same cleared-and-refilled lists to updateChart.
            if (multiLineChartProcessor == null) {
                // The builder captures yValueList and xValueList by reference, so later
                // updateChart calls pass those same lists.
                multiLineChartProcessor = new MultiLineChartProcessor.Builder(sugarLineChart)
                        .setYAxisValues(yValueList)
                        //设置线颜色
                        .setLineColors(Color.parseColor("#9a47ff"))
                        .setLineDesc(getString(R.string.niaosuan))
                        .setXVals(xValueList)
                        .setLineFillColor(Color.parseColor("#faf6ff"))
                        //设置线填充颜色,透明度
                        .setLineFillAlpha(80).build();
            } else {
                multiLineChartProcessor.updateChart(xValueList,yValueList);
            }
            multiLineChartProcessor.showChart();
            // The marker gets the measurement's title, an empty second text, the µmol/L unit and a
            // label prefix.
            multiLineChartProcessor.showMarkerView(mActivity, getString(R.string.niaosuan_data),
                    "", "\u00b5mol/L", getString(R.string.niaosuan) + ":");
        }
    }

    @OnClick({R.id.ivChangeLeft, R.id.ivChangeRight, R.id.tvTime})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Left is changeDate(0), right is changeDate(1), and the time text opens the picker.
            case R.id.ivChangeLeft:
                changeDate(0);
                break;
            case R.id.ivChangeRight:
                changeDate(1);
                break;
            case R.id.tvTime:
                showDateSelectDialog();
                break;
            default:
                break;
        }
    }


    private void showDateSelectDialog() {

        // The picker opens only for the week type; in month and year views, clicking the time text
        // does nothing.
        if ("week".equals(type)) {
            if (weekSelectDialog != null) {
                weekSelectDialog = null;
            }
            // The dialog is preset to the year, month and day parsed from curDate as yyyyMMdd.
            weekSelectDialog = new BirthdaySelectDialog(mActivity,Utils.toInt(Utils.getYearForDate(curDate,"yyyyMMdd")),Utils.toInt(Utils.getMonthForDate(curDate,"yyyyMMdd")),Utils.toInt(Utils.getDayForDate(curDate,"yyyyMMdd")));
            weekSelectDialog.setOnBirthdayConfirmListener(new BirthdaySelectDialog.OnConfirmBirthdayListener() {
                @Override
                public void onConfirm(String year, String month, String day) {
                    // Each part goes through processDialogCallbackDate, and the parts are joined
                    // in year-month-day order to give the yyyyMMdd string parsed below.
                    String selectDate = Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(day);
                    try {
                        Date date = new SimpleDateFormat("yyyyMMdd").parse(selectDate);
                        startDate = Utils.getFirstDayOfWeek(date);
                        endDate = Utils.getLastDayOfWeek(date);
                        // The week range is shown at once. When the response is handled,
                        // showOtherData replaces it with the server's date range or the
                        // placeholder.
                        tvTime.setText(startDate + "~" + endDate);
                        requestData(selectDate);
                    } catch (ParseException e) {
                        // If parsing fails, nothing is requested and the text stays unchanged.
                        e.printStackTrace();
                    }

                }
            });
            weekSelectDialog.show();
        }


    }

    /**
     * 0 moves to an earlier period and 1 to a later one; any other value, or a type outside week,
     * month or year, does nothing.
     */
    private void changeDate(int leftOrRight) {
        if (leftOrRight == 0) {
            if ("week".equals(type)) {
                requestData(Utils.getPreWeek(curDate,"yyyyMMdd", 2));
            } else if ("month".equals(type)) {
                requestData(Utils.getPreMonth(curDate,"yyyyMMdd", 2));
            } else if ("year".equals(type)) {
                requestData(Utils.getPreYear(curDate, "yyyyMMdd", 2));
            }
        } else if (leftOrRight == 1) {
            if ("week".equals(type)) {
                // The forward move is made only when compareDate accepts today against the date
                // from getNextWeek with step 1. Otherwise a toast is shown and no request is sent;
                // the month and year branches below follow the same rule.
                if (Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextWeek(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    requestData(Utils.getNextWeek(curDate, "yyyyMMdd", 2));
                } else {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                }
            } else if ("month".equals(type)) {
                if (Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextMonth( curDate,"yyyyMMdd", 1), "yyyyMMdd")) {
                    requestData(Utils.getNextMonth(curDate,"yyyyMMdd", 2));
                } else {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                }
            } else if ("year".equals(type)) {
                if (Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextYear(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    requestData(Utils.getNextYear(curDate, "yyyyMMdd", 2));
                } else {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                }
            }
        }
    }
    @Override
    public void onDestroyView() {
        // Setting bind to null is what makes late network callbacks return early. The processor is
        // dropped because it holds the old chart view, so the next draw builds a new one.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        multiLineChartProcessor = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    /**
     * This is an instance field set during construction, so it is ready before loadData runs. Its
     * pattern matches the "yyyyMMdd" strings passed to the Utils date calls.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());


    private static class MyHandler extends UIHandler<PhyNiaosuanMultiFragment> {
        MyHandler(PhyNiaosuanMultiFragment ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PhyNiaosuanMultiFragment ref = getRef();
            // If the fragment is gone, the message is dropped and nothing touches the views.
            if (ref != null) {
                ref.processHandlerMsg(msg);
            }
        }
    }
}
