/*
 * Loads a relation chart for one week, month or year period, given by the period's end date, and
 * draws it as a line chart. loadData starts with today's date, and requestData posts the user id,
 * period type and end date to the server. The response callback stores the result, then sends a
 * Message with what set to 1 (data) or -1 (none) through MyHandler to processHandlerMsg.
 * processHandlerMsg resets the chart and the shared x/y lists, refreshes the date-range label,
 * then either draws or shows the empty chart. The arrow buttons and the date dialog re-request
 * with a new end date built from curDate. A refresh event arms a flag that reloads the data the
 * next time the fragment becomes visible.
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
import com.welrevel.znzi.business.phy.bean.RelationChartBean;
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

public class RecordRelationMultiFragment extends BaseFragment {

    /**
     * Chart values, cleared before every load and refilled by
     * CharUtil.disposeRelationMultiLineChart. The same list instances are handed to the processor
     * builder and to updateChart.
     */
    List<List<Entry>> yValueList = new ArrayList<>();
    List<String> xValueList = new ArrayList<>();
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
    /**
     * Set by onRefresh and consumed, then reset, by setUserVisibleHint, so one event causes at
     * most one reload.
     */
    boolean isRefreshData;
    private Unbinder bind;
    /**
     * Period key sent as the request type and used to choose the date step. It falls back to
     * "week" when the fragment has no arguments.
     */
    private String type;
    private BirthdaySelectDialog weekSelectDialog;
    /**
     * Replaced by the server list on each successful response; drawChart only draws when it is
     * non-empty.
     */
    private List<RelationChartBean.DataBean.ListBean> relationList = new ArrayList<>();
    /**
     * Set to null after a failure or a non-"0" code, which makes showOtherData show the
     * placeholder text.
     */
    private RelationChartBean relationChartBean = new RelationChartBean();
    private MultiLineChartProcessor multiLineChartProcessor;
    /**
     * End date (yyyyMMdd) of the most recent request. It is the base for the arrow steps, the
     * dialog's initial date and the visibility reload.
     */
    private String curDate;

    /**
     * The type is stored under "phyMultiType", the same key onCreateView reads back.
     */
    public static RecordRelationMultiFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("phyMultiType", type);
        RecordRelationMultiFragment multiFragment = new RecordRelationMultiFragment();
        multiFragment.setArguments(bundle);
        return multiFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_phy_blood_multi, container, false);
        bind = ButterKnife.bind(this, mRootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("phyMultiType");
        } else {
            type = "week";
        }
        // Registered once per view and unregistered in onDestroyView, so the registrations stay
        // paired across view recreation.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean refreshEventBean) {
        if (refreshEventBean != null) {
            String type = refreshEventBean.getType();
            if (!StringUtils.isEmpty(type)) {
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
        // A reload needs the view to exist as well as the flag. The flag is cleared before the
        // request, so a later visibility change does not reload the same period again.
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
        // The first load uses today's date in the same yyyyMMdd pattern that every Utils date call
        // here expects.
        requestData(simpleDateFormat.format(new Date()));
    }

    private void requestData(String date) {
        // curDate is updated before the request is sent, so the navigation base moves even when
        // the request fails.
        curDate = date;
        mActivity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put(Content.type, type);
        map.put(Content.endTime, date);
        MyOkHttp.get().postJsonD(BaseUrl.getListByRelation, map, new MyGsonResponseHandler<RelationChartBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mActivity.dismissLoding();
                // bind is null only after onDestroyView. The loading dialog is still dismissed
                // first, but no UI work is done on a destroyed view.
                if (bind == null) {
                    return;
                }
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                Message message = Message.obtain();
                message.what = -1;
                relationChartBean = null;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, RelationChartBean response) {
                mActivity.dismissLoding();
                if (bind == null) {
                    return;
                }
                Message message = Message.obtain();
                // Success needs code "0". If data is null, message.what keeps the value 0 from
                // Message.obtain and relationList keeps its previous contents. Because what is not
                // 1, processHandlerMsg still shows the empty chart.
                if (response != null && "0".equals(response.getCode())) {
                    relationChartBean = response;
                    if (relationChartBean.getData() != null) {
                        relationList = relationChartBean.getData().getList();
                        if (!ListUtils.isEmpty(relationList)) {
                            message.what = 1;
                        } else {
                            message.what = -1;
                        }
                    }
                } else {
                    message.what = -1;
                    relationChartBean = null;
                }
                handler.sendMessage(message);
            }

        });
    }

    /**
     * 初始化chart
     */
    private void initChart() {
        // Old values are cleared before the chart is set up again, so a redraw never mixes
        // datasets.
        if (sugarLineChart.getData() != null) {
            sugarLineChart.clearValues();
        }
        ChartCommonUtils.initLineChart(sugarLineChart, "chart_type_relation_multi");

    }

    private void clearAllChartValue() {
        yValueList.clear();
        xValueList.clear();
    }

    /**
     * 处理数据
     */
    private void processSugarData() {
        CharUtil.disposeRelationMultiLineChart(relationList, yValueList, xValueList, type);
    }

    @Override
    protected void initView() {
        super.initView();
        llLegendRely.setVisibility(View.GONE);
        llOtherRely.setVisibility(View.GONE);
    }

    private void processHandlerMsg(Message msg) {
        // Runs in this order: reset the chart, empty the lists, update the date label for either
        // outcome, then draw. Any what other than 1 leads to the empty chart.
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
        if (relationChartBean != null && relationChartBean.getData() != null) {
            String dateRange = relationChartBean.getData().getDateRange();
            tvTime.setText(StringUtils.isEmpty(dateRange) ? getText(R.string.null_text_long) : dateRange);
        } else {
            tvTime.setText(getText(R.string.null_text_long));
        }
    }

    private void emptyChart() {
        // Before the first successful draw there is no processor, so a failed first load leaves
        // the chart exactly as initChart set it up.
        if (multiLineChartProcessor != null) {
            multiLineChartProcessor.showEmptyChart();
        }

    }

    private void drawChart() {
        if (!ListUtils.isEmpty(relationList)) {
            // Built once per view with the shared lists. Later loads push new values through
            // updateChart instead of rebuilding.
            if (multiLineChartProcessor == null) {
                // The y-range is set to -50..50, and the fill is drawn at alpha 80 under a single
                // line.
                multiLineChartProcessor = new MultiLineChartProcessor.Builder(sugarLineChart)
                        .setMaxInterval(50)
                        .setMinInterval(-50)
                        .setYAxisValues(yValueList)
                        .setLineColors(Color.parseColor("#0781d1"))
                        .setLineDesc(getString(R.string.emotional_psychology_title))
                        .setXVals(xValueList)
                        .setLineFillColor(Color.parseColor("#faf6ff"))
                        .setLineFillAlpha(80)
                        .build();
            } else {
                multiLineChartProcessor.updateChart(xValueList, yValueList);
            }
            multiLineChartProcessor.showChart();
            // The marker is set up again after every draw. It uses the title as its label and
            // "relative_hint_2:" as the value prefix.
            multiLineChartProcessor.showMarkerView(
                    mActivity,
                    getString(R.string.emotional_psychology_title),
                    "",
                    "",
                    getString(R.string.relative_hint_2) + ":"
            );
        }
    }

    @OnClick({R.id.ivChangeLeft, R.id.ivChangeRight, R.id.tvTime})
    public void onClick(View view) {
        // Left steps back, right steps forward, and tapping the date label opens the picker.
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

        }
    }

    private void showDateSelectDialog() {
        // The picker exists only for the week type; for month or year, tapping the date does
        // nothing. It opens on curDate's year, month and day. The chosen date is joined into
        // yyyyMMdd, mapped to that week's end date by Utils.getCurWeekEndDate, and requested.
        if ("week".equals(type)) {
            if (weekSelectDialog != null) {
                weekSelectDialog = null;
            }
            weekSelectDialog = new BirthdaySelectDialog(
                    mActivity,
                    Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd")),
                    Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd")),
                    Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd"))
            );
            weekSelectDialog.setOnBirthdayConfirmListener((res, month, day) -> requestData(Utils.getCurWeekEndDate(Utils.processDialogCallbackDate(res) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(day), "yyyyMMdd")));
            weekSelectDialog.show();
        }
    }

    /**
     * The parameter shadows the field, so the period is read from this.type. A period value other
     * than week, month or year sends no request.
     */
    private void changeDate(int type) {
        if (type == 0) {
            if ("week".equals(this.type)) {
                requestData(Utils.getPreWeek(curDate,
                        "yyyyMMdd", 2));
            } else if ("month".equals(this.type)) {
                requestData(Utils.getPreMonth(curDate, "yyyyMMdd", 2));
            } else if ("year".equals(this.type)) {
                requestData(Utils.getPreYear(curDate, "yyyyMMdd", 2));
            }
        } else if (type == 1) {
            if ("week".equals(this.type)) {
                // Moving forward is allowed only when compareDate accepts today against the period
                // built with argument 1. Otherwise a "current date is newest" toast is shown and
                // nothing is requested.
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"),
                        Utils.getNextWeek(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                requestData(Utils.getNextWeek(curDate, "yyyyMMdd", 2));
            } else if ("month".equals(this.type)) {
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"),
                        Utils.getNextMonth(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                requestData(Utils.getNextMonth(curDate, "yyyyMMdd", 2));
            } else if ("year".equals(this.type)) {
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"),
                        Utils.getNextYear(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                requestData(Utils.getNextYear(curDate, "yyyyMMdd", 2));
            }
        }
    }

    /**
     * Initialised when the object is constructed, so loadData can use it even though the field is
     * declared below it.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private MyHandler handler = new MyHandler(this);

    /**
     * Clearing bind makes any pending network callback return early.
     */
    @Override
    public void onDestroyView() {
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        // The processor holds this view's chart; the next view builds its own.
        multiLineChartProcessor = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * A static nested class, so it holds the fragment only through UIHandler. handleMessage skips
     * the message when getRef returns null.
     */
    private static class MyHandler extends UIHandler<RecordRelationMultiFragment> {

        MyHandler(RecordRelationMultiFragment ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RecordRelationMultiFragment fragment = getRef();
            if (fragment != null) {
                fragment.processHandlerMsg(msg);
            }
        }
    }
}
