/*
 * Shows blood sugar readings for a week, month or year period as a two-line chart of after-meal
 * and fasting values, with a date range and two summary counts. loadData fetches the period ending
 * today; requestData stores curDate and posts the request. Its callbacks store the bean and list
 * in fields, then send a Message whose handler calls processHandlerMsg to reset and redraw. The
 * arrows and the date dialog move curDate and call requestData again. A RefreshEventBean only
 * flags a reload, which runs the next time the fragment becomes visible.
 */
package com.welrevel.znzi.business.phy.view;

import android.graphics.Color;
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
import com.welrevel.znzi.business.phy.bean.BloodSugarChartBean;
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

public class PhyBloodSugarMultiFragment extends BaseFragment {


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

    private MultiLineChartProcessor multiLineChartProcessor;
    /**
     * These three lists are filled by CharUtil in processSugarData and cleared by
     * clearAllChartValue before each redraw. The same list objects are passed to the chart builder
     * and to updateChart, so they are emptied and refilled rather than replaced.
     */
    List<List<Entry>> yValueAfterMealList = new ArrayList<>();// 餐后数据
    List<List<Entry>> yValueFastingList = new ArrayList<>();// 空腹数据
    List<String> xValueBloodSugar = new ArrayList<>();// 时间数据
    /**
     * onSuccess replaces this with the server's list, and drawChart draws only when it is
     * non-empty.
     */
    private List<BloodSugarChartBean.DataBean.ListBean> sugarList = new ArrayList<>(); // 血糖列表
    /**
     * Set to null on failure or on a response code other than "0", which makes showOtherData show
     * placeholder texts.
     */
    private BloodSugarChartBean bloodSugarChartBean = new BloodSugarChartBean();

    private Unbinder bind;
    private String type;
    private MyHandler handler = new MyHandler(this);
    /**
     * Network callbacks send their result as a Message to this handler, which hands it to
     * processHandlerMsg.
     */
    private static class MyHandler extends UIHandler<PhyBloodSugarMultiFragment> {
        MyHandler(PhyBloodSugarMultiFragment activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When getRef returns null the message is dropped without touching any views.
            final PhyBloodSugarMultiFragment fragment = getRef();
            if (fragment != null) {
                fragment.processHandlerMsg(msg);
            }
        }
    }

    public PhyBloodSugarMultiFragment() {
    }

    /**
     * Stores the period type under "phyMultiType"; onCreateView reads it back and uses "week" when
     * no arguments were set.
     */
    public static PhyBloodSugarMultiFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("phyMultiType", type);
        PhyBloodSugarMultiFragment fragment = new PhyBloodSugarMultiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by onRefresh and consumed, then reset, by setUserVisibleHint.
     */
    boolean isRefreshData;
    /**
     * End date of the shown period in yyyyMMdd form, set by each requestData call. It is the base
     * for both arrows and for the date dialog.
     */
    private String curDate;
    private BirthdaySelectDialog weekSelectDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_phy_blood_multi, container, false);
        bind = ButterKnife.bind(this, mRootView);
        final Bundle arguments = getArguments();
        if (null != arguments) {
            type = arguments.getString("phyMultiType");
        } else {
            type = "week";
        }
        // Registration here is paired with unregister in onDestroyView, so each view lifetime
        // registers exactly once.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean status) {
        if (status != null) {
            final String type = status.getType();
            if (!StringUtils.isEmpty(type)) {
                // Only this event type with isRefresh true sets the flag; every other event is
                // ignored.
                if ("home_live_part_callback".equals(type)) {
                    if (status.isRefresh()) {
                        isRefreshData = true;
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the view exists and a refresh was flagged. The flag is cleared first,
        // so a repeated visibility hint does not request twice.
        if (isVisibleToUser && mRootView != null && isRefreshData) {
            isRefreshData = false;
            requestData(curDate);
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
        // Starts from today's date, formatted to match the yyyyMMdd format used by all the Utils
        // date helpers.
        requestData(simpleDateFormat.format(new Date()));
    }

    private void requestData(String curDate) {
        this.curDate = curDate;
        // The loader is dismissed at the top of both callbacks, before the bind check, so it is
        // hidden even when the view is already gone.
        mActivity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put(Content.type, type);
        map.put(Content.endTime, curDate);
        MyOkHttp.get().postJsonD(BaseUrl.getBloodGlucoseByMoreList,
                map, new MyGsonResponseHandler<BloodSugarChartBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mActivity.dismissLoding();
                // bind is null after onDestroyView, so a late response stops here instead of
                // touching released views.
                if (bind == null) {
                    return;
                }
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                Message msg = Message.obtain();
                msg.what = -1;
                // Clearing the bean makes showOtherData fall back to placeholder texts.
                bloodSugarChartBean = null;
                handler.sendMessage(msg);
            }
            @Override
            public void onSuccess(int statusCode, BloodSugarChartBean bean) {
                mActivity.dismissLoding();
                if (bind == null) {
                    return;
                }
                Message msg = Message.obtain();
                // Code "0" marks success. If getData() is null, what keeps Message.obtain's
                // default of 0, and processHandlerMsg treats that as empty too.
                if (null != bean && "0".equals(bean.getCode())) {
                    bloodSugarChartBean = bean;
                    if (null != bean.getData()) {
                        sugarList = bean.getData().getList();
                        if (!ListUtils.isEmpty(sugarList)) {
                            msg.what = 1;
                        } else {
                            msg.what = -1;
                        }
                    }
                } else {
                    msg.what = -1;
                    bloodSugarChartBean = null;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Instance field initialisers run at construction, so this is ready before loadData even
     * though it is declared further down.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    private void initChart() {
        // Old values are removed before re-initialising, so lines from the previous period do not
        // remain.
        if (sugarLineChart.getData() != null) {
            sugarLineChart.clearValues();
        }
        ChartCommonUtils.initLineChart(sugarLineChart, "chart_type_blood_sugar");
    }

    private void clearAllChartValue() {
        yValueFastingList.clear();
        yValueAfterMealList.clear();
        xValueBloodSugar.clear();
    }

    private void processSugarData() {
        // Passes the shared lists to be filled from sugarList, according to the current period
        // type.
        CharUtil.disposeBloodSugarMultiLineChart(sugarList, yValueAfterMealList, yValueFastingList, xValueBloodSugar, this.type);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * The order matters: reset the chart, empty the lists, and update the texts. Only then are the
     * lists rebuilt and drawn, for what == 1, which is sent only with a non-empty list. Any other
     * value shows the empty chart.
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
        if (bloodSugarChartBean != null && null != bloodSugarChartBean.getData()) {
            String date = bloodSugarChartBean.getData().getDateRange();
            tvTime.setText(StringUtils.isEmpty(date) ? getText(R.string.null_text_long) : date);
            String afterNum = bloodSugarChartBean.getData().getAfterSum();
            tvNum01.setText(StringUtils.isEmpty(afterNum) ? getText(R.string.null_text) : afterNum);
            String beforeNum = bloodSugarChartBean.getData().getBeforeSum();
            tvNum02.setText(StringUtils.isEmpty(beforeNum) ? getText(R.string.null_text) : beforeNum);
        } else {
            tvTime.setText(getText(R.string.null_text_long));
            tvNum01.setText(getText(R.string.null_text));
            tvNum02.setText(getText(R.string.null_text));
        }
    }

    private void emptyChart() {
        // The processor stays null until the first successful draw, so before that there is
        // nothing to blank.
        if (null != multiLineChartProcessor) {
            multiLineChartProcessor.showEmptyChart();
        }
    }

    private void drawChart() {
        if (!ListUtils.isEmpty(sugarList)) {
            // The processor is built once, on the first data, with the shared lists and styling.
            // Later draws call updateChart with the refilled lists instead.
            if (null == multiLineChartProcessor) {
                multiLineChartProcessor = new MultiLineChartProcessor.Builder(sugarLineChart)
                        .setMaxInterval(2f)
                        .setMinInterval(-2f)
                        .setYAxisValues(yValueAfterMealList, yValueFastingList)
                        .setLineColors(Color.parseColor("#646DFF"), Color.parseColor("#FFA30B"))
                        .setLineDesc(getString(R.string.canhou), getString(R.string.kongfu))
                        .setXVals(xValueBloodSugar)
                        .setLineFillColor(Color.parseColor("#dfeffc"))
                        .setLineFillAlpha(80)
                        .build();
            } else {
                multiLineChartProcessor.updateChart(xValueBloodSugar, yValueAfterMealList, yValueFastingList);
            }
            multiLineChartProcessor.showChart();
            // The marker is set again after every draw, using the after-meal and fasting labels in
            // the same order as the lines.
            multiLineChartProcessor.showMarkerView(mActivity, getString(R.string.blood_sugar_data_title), "", getString(R.string.blood_sugar_unit_hint), getString(R.string.canhou) + ":", getString(R.string.kongfu) + ":");
        }
    }

    @OnClick({R.id.ivChangeLeft, R.id.ivChangeRight, R.id.tvTime})
    public void onClick(View view) {
        switch (view.getId()) {
            // The left arrow maps to changeDate flag 0 and the right arrow to flag 1; tapping the
            // time text opens the picker.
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
        // The picker exists only for the week type; for month and year, tapping the time does
        // nothing.
        if ("week".equals(type)) {
            if (null != weekSelectDialog) {
                weekSelectDialog = null;
            }
            // The dialog opens preset to the year, month and day of curDate.
            weekSelectDialog = new BirthdaySelectDialog(mActivity, Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd")),
                    Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd")));
            // The picked parts are joined into a yyyyMMdd string and converted to that week's end
            // date, which becomes the new curDate through requestData.
            weekSelectDialog.setOnBirthdayConfirmListener((y, m, d) -> requestData(Utils.getCurWeekEndDate(Utils.processDialogCallbackDate(y)
                    + Utils.processDialogCallbackDate(m)
                    + Utils.processDialogCallbackDate(d), "yyyyMMdd"))
            );
            weekSelectDialog.show();
        }
    }

    // flag 0 moves to the previous period, 1 to the next one
    private void changeDate(int flag) {
        // Going back has no check and always requests. An unknown type matches no branch and does
        // nothing.
        if (flag == 0) {
            if ("week".equals(type)) {
                requestData(Utils.getPreWeek(curDate, "yyyyMMdd", 2));
            } else if ("month".equals(type)) {
                requestData(Utils.getPreMonth(curDate, "yyyyMMdd", 2));
            } else if ("year".equals(type)) {
                requestData(Utils.getPreYear(curDate, "yyyyMMdd", 2));
            }
        } else if (flag == 1) {
            if ("week".equals(type)) {
                // Shows a hint and stops when Utils.compareDate returns false for today against
                // the next week computed with offset 1. Otherwise it requests with offset 2. The
                // month and year branches follow the same pattern.
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextWeek(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                requestData(Utils.getNextWeek(curDate, "yyyyMMdd", 2));
            } else if ("month".equals(type)) {
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextMonth(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                requestData(Utils.getNextMonth(curDate, "yyyyMMdd", 2));
            } else if ("year".equals(type)) {
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextYear(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                requestData(Utils.getNextYear(curDate, "yyyyMMdd", 2));
            }
        }
    }

    @Override
    public void onDestroyView() {
        // ButterKnife's unbind throws on a second call, so the Unbinder is nulled after use. This
        // null also tells pending network callbacks to stop.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
