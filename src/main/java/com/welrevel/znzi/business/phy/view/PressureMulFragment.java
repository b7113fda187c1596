/*
 * Shows one user's blood pressure for a week, month or year as a line chart and pages that period
 * by its end date. The period type comes from the arguments. loadData requests the period ending
 * today, and requestData posts the user id, type and end date to the server. Its callbacks store
 * the result in pressureChartBean and pressureList and send code 1 or -1 to MyHandler. MyHandler
 * calls processHandlerMsg, which resets the chart, shows the date range, and then draws or empties
 * the chart. The arrows and the date dialog derive a new end date from curDate and call
 * requestData again. An EventBus refresh event only sets a flag, which is consumed once the
 * fragment becomes visible.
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
import com.welrevel.znzi.business.phy.bean.PressureChartBean;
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

public class PressureMulFragment extends BaseFragment {

    @BindView(R.id.sugarLineChart)
    LineChart sugarLineChart;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * The y series and x labels that CharUtil fills and the chart processor reads. They are
     * cleared in place and never reassigned, because the processor keeps these same instances.
     */
    List<List<Entry>> yValueList = new ArrayList<>();
    List<String> xValueList = new ArrayList<>();
    private MultiLineChartProcessor multiLineChartProcessor;
    private String type;
    private Unbinder bind;
    /**
     * End date in yyyyMMdd of the most recent request. It is set before the response arrives, so
     * paging and refresh use it even when that request failed.
     */
    private String curDate;
    private BirthdaySelectDialog weekSelectDialog;
    /**
     * This list is replaced only when the response code is "0" and the data is present. On failure
     * it keeps the previous list, but the handler then takes the empty path.
     */
    private List<PressureChartBean.DataBean.ListBean> pressureList = new ArrayList<>();
    private PressureChartBean pressureChartBean = new PressureChartBean();
    private MyHandler handler = new PressureMulFragment.MyHandler(this);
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
    /**
     * Set by onRefresh and consumed by setUserVisibleHint, so a refresh waits until the page is
     * shown.
     */
    boolean isRefreshData;
    /**
     * Produces eight digits ordered year, month, day. This matches the "yyyyMMdd" pattern passed
     * to every Utils date call below.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * The type is stored under "phyMultiType". Only "week", "month" and "year" are acted on by the
     * date and paging code.
     */
    public static PressureMulFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("phyMultiType", type);
        PressureMulFragment pressureMulFragment = new PressureMulFragment();
        pressureMulFragment.setArguments(bundle);
        return pressureMulFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Unbinder kept in bind is also the "view alive" flag that the network callbacks
        // check. EventBus registration here is paired with the unregister in onDestroyView.
        mRootView = inflater.inflate(R.layout.fragment_phy_blood_multi, container, false);
        bind = ButterKnife.bind(this, mRootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("phyMultiType");
        } else {
            type = "week";
        }
        EventBus.getDefault().register(this);
        return mRootView;
    }

    /**
     * Only the "home_live_part_callback" type with isRefresh() true has an effect, and that effect
     * is only to set the flag. Null events and empty types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean event) {
        if (event != null) {
            String type = event.getType();
            if (StringUtils.isEmpty(type)) {
                return;
            }
            switch (type) {
                case "home_live_part_callback":
                    if (!event.isRefresh()) {
                        return;
                    }
                    isRefreshData = true;
                    break;
            }
        }
    }

    /**
     * Reloads the stored period only when the page becomes visible, its view exists and a refresh
     * is pending. The flag is cleared first, so each event causes at most one reload.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mRootView != null && isRefreshData) {
            isRefreshData = false;
            requestData(curDate);
        }
    }

    /**
     * Configures the chart before any data arrives. processHandlerMsg calls initChart again for
     * every result.
     */
    @Override
    protected void initData() {
        super.initData();
        initChart();
    }

    /**
     * The first load uses today's date, formatted as yyyyMMdd, as the period end.
     */
    @Override
    protected void loadData() {
        super.loadData();
        String date = simpleDateFormat.format(new Date());
        requestData(date);
    }

    /**
     * Both callbacks dismiss the loading indicator before checking bind. The indicator is
     * therefore closed even if the view was destroyed while the request was running, and a null
     * bind then stops any view or handler work.
     */
    private void requestData(String date) {
        curDate = date;
        mActivity.showLoding();
        HashMap<String, String> postObj = new HashMap<>();
        postObj.put(Content.userId, GlobalApp.getInstance().getUserid());
        postObj.put(Content.type, type);
        postObj.put(Content.endTime, date);
        MyOkHttp.get().postJsonD(BaseUrl.getPressureListByType, postObj, new MyGsonResponseHandler<PressureChartBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mActivity.dismissLoding();
                if (bind == null) {
                    return;
                }
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                Message message = Message.obtain();
                message.what = -1;
                // pressureChartBean is nulled so that showOtherData falls back to the placeholder
                // text.
                pressureChartBean = null;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, PressureChartBean response) {
                mActivity.dismissLoding();
                if (bind == null) {
                    return;
                }
                Message message = Message.obtain();
                // A code of "0" counts as success, and only a non-empty list yields what = 1. If
                // the code is "0" but the data is null, what stays at the Message default of 0,
                // which also takes the empty path.
                if (response != null && "0".equals(response.getCode())) {
                    pressureChartBean = response;
                    if (response.getData() != null) {
                        pressureList = response.getData().getList();
                        if (!ListUtils.isEmpty(pressureList)) {
                            message.what = 1;
                        } else {
                            message.what = -1;
                        }
                    }
                } else {
                    message.what = -1;
                    pressureChartBean = null;
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Values from the existing data are cleared before the shared line-chart setup is applied
     * again.
     */
    private void initChart() {
        if (sugarLineChart.getData() != null) {
            sugarLineChart.clearValues();
        }
        ChartCommonUtils.initLineChart(sugarLineChart, "chart_type_pressure_multi");
    }

    private void clearAllChartValue() {
        yValueList.clear();
        xValueList.clear();
    }

    /**
     * Converts pressureList into the y series and x labels for the current period type.
     */
    private void processSugarData() {
        CharUtil.disposePressureMultiLineChart(pressureList, yValueList, xValueList, type);
    }

    @Override
    protected void initView() {
        super.initView();
        llLegendRely.setVisibility(View.GONE);
        llOtherRely.setVisibility(View.GONE);
    }

    /**
     * getRef() can return null, and then the message is dropped.
     */
    private static class MyHandler extends UIHandler<PressureMulFragment> {
        MyHandler(PressureMulFragment activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PressureMulFragment ref = getRef();
            if (ref == null) {
                return;
            }
            ref.processHandlerMsg(msg);
        }
    }

    /**
     * The chart is reset and the lists emptied before anything else, so values from the previous
     * load do not remain. The date text is updated on both the draw path and the empty path.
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

    /**
     * Shows the server's date range, or the placeholder text when the bean, its data or the range
     * is missing.
     */
    private void showOtherData() {
        if (pressureChartBean != null && pressureChartBean.getData() != null) {
            String dateRange = pressureChartBean.getData().getDateRange();
            tvTime.setText(StringUtils.isEmpty(dateRange) ? getText(R.string.null_text_long) : dateRange);
        } else {
            tvTime.setText(getText(R.string.null_text_long));
        }
    }

    /**
     * Before the first successful draw there is no processor, so a failed first load only leaves
     * the chart cleared by initChart.
     */
    private void emptyChart() {
        if (multiLineChartProcessor != null) {
            multiLineChartProcessor.showEmptyChart();
        }
    }

    private void drawChart() {
        if (!ListUtils.isEmpty(pressureList)) {
            // The processor is built once per view with the list instances. Later loads only call
            // updateChart with the same, refilled lists.
            if (multiLineChartProcessor == null) {
                multiLineChartProcessor = new MultiLineChartProcessor.Builder(sugarLineChart)
                        .setYAxisValues(yValueList)
                        .setLineColors(Color.parseColor("#0781d1"))
                        .setLineDesc(getString(R.string.pressure))
                        .setXVals(xValueList)
                        .setLineFillColor(Color.parseColor("#faf6ff"))
                        .setLineFillAlpha(80)
                        .build();
            } else {
                multiLineChartProcessor.updateChart(xValueList, yValueList);
            }
            multiLineChartProcessor.showChart();
            multiLineChartProcessor.showMarkerView(mActivity, getString(R.string.pressure), "", "%",
                    getString(R.string.pressure) + ":");
        }
    }

    /**
     * The left arrow passes 0 and the right arrow passes 1 to changeDate. Tapping the time text
     * opens the date picker.
     */
    @OnClick({R.id.ivChangeLeft, R.id.ivChangeRight, R.id.tvTime})
    public void onClick(View view) {
        switch (view.getId()) {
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

    /**
     * Only the "week" type has a picker, so the tap does nothing for month or year. The dialog
     * opens at curDate's year, month and day. The picked day is turned into its week's end date
     * before the request is made.
     */
    private void showDateSelectDialog() {
        if ("week".equals(type)) {
            if (weekSelectDialog != null) {
                weekSelectDialog = null;
            }
            weekSelectDialog = new BirthdaySelectDialog(mActivity, Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd")),
                    Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd")));
            weekSelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {
                String date = Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(day);
                requestData(Utils.getCurWeekEndDate(date, "yyyyMMdd"));
            });
            weekSelectDialog.show();
        }
    }

    /**
     * Going back requests the date that Utils.getPre* returns with argument 2. Going forward first
     * computes a candidate with argument 1 and checks it against today with compareDate. If that
     * check fails, a toast is shown and nothing is requested; otherwise the date computed with
     * argument 2 is requested. A type other than the three handled strings does nothing.
     */
    private void changeDate(int flg) {
        if (flg == 0) {
            if ("week".equals(type)) {
                String preWeekEndDate = Utils.getPreWeek(curDate, "yyyyMMdd", 2);
                requestData(preWeekEndDate);
            } else if ("month".equals(type)) {
                String preMonthEndDate = Utils.getPreMonth(curDate, "yyyyMMdd", 2);
                requestData(preMonthEndDate);
            } else if ("year".equals(type)) {
                String preYearEndDate = Utils.getPreYear(curDate, "yyyyMMdd", 2);
                requestData(preYearEndDate);
            }
        } else if (flg == 1) {
            if ("week".equals(type)) {
                String nextWeekEndDate = Utils.getNextWeek(curDate, "yyyyMMdd", 1);
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), nextWeekEndDate, "yyyyMMdd")) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                requestData(Utils.getNextWeek(curDate, "yyyyMMdd", 2));
            } else if ("month".equals(type)) {
                String nextMonthEndDate = Utils.getNextMonth(curDate, "yyyyMMdd", 1);
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), nextMonthEndDate, "yyyyMMdd")) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                requestData(Utils.getNextMonth(curDate, "yyyyMMdd", 2));
            } else if ("year".equals(type)) {
                String nextYearEndDate = Utils.getNextYear(curDate, "yyyyMMdd", 1);
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), nextYearEndDate, "yyyyMMdd")) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                requestData(Utils.getNextYear(curDate, "yyyyMMdd", 2));
            }
        }
    }

    /**
     * Nulling bind makes any callback still pending return early. The processor is dropped because
     * it was built on the old chart view, so the next draw builds a new one. The EventBus
     * unregister matches the register in onCreateView.
     */
    @Override
    public void onDestroyView() {
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        multiLineChartProcessor = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
