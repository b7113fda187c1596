/*
 * Shows one period of lipid measurements (week, month or year) as a line chart, with four header
 * buttons that pick which series is drawn. loadData requests today's period, and requestData posts
 * the user, period type and start date. The response callback stores the bean and list and sends a
 * message, so that processHandlerMsg runs through MyHandler: it resets the chart, fills the shared
 * x and y buffers through CharUtil and then draws or empties the chart. The arrows, the date
 * dialog and the EventBus refresh flag each lead back to requestData with a new date.
 */
package com.welrevel.znzi.business.phy.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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

public class PhyXuezhiMultiFragment extends BaseFragment {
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
    private Unbinder bind;
    /**
     * Period type from the arguments, "week" when there are none. It is sent as dateType and also
     * decides which arrow steps and which dialog apply.
     */
    private String type;//week
    /**
     * The yyyyMMdd date of the last request. It anchors the arrow steps, the dialog's prefilled
     * day and reloads on becoming visible.
     */
    private String curDate;
    private String startDate, endDate;

    /**
     * Output buffers filled by CharUtil. The chart processor is built with these same list
     * objects, so they are cleared and refilled in place and never replaced.
     */
    List<List<Entry>> yValueList = new ArrayList<>();
    List<String> xValueList = new ArrayList<>();
    private MultiLineChartProcessor multiLineChartProcessor;
    @BindView(R.id.tvFirstBtn)
    TextView tvFirstBtn;
    @BindView(R.id.tvSecondBtn)
    TextView tvSecondBtn;
    @BindView(R.id.tvThirdBtn)
    TextView tvThirdBtn;
    @BindView(R.id.tvForthBtn)
    TextView tvForthBtn;
    private BirthdaySelectDialog weekSelectDialog;

    /**
     * Rows from the last successful response with data. A failed request leaves the previous rows
     * here.
     */
    private List<MessureChartBean.DataBean> oxygenList = new ArrayList<>();
    /**
     * Read by showOtherData for the date range text. It is set to null after a failure or a
     * non-"0" code, which shows the placeholder.
     */
    private MessureChartBean bloodOxygenChartBean = new MessureChartBean();
    /**
     * Network callbacks post here so that chart work runs in processHandlerMsg.
     */
    private MyHandler handler = new MyHandler(this);
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * Selected series, 0 to 3. It is passed to CharUtil and picks the marker title.
     */
    private int currentIndex = 0;

    /**
     * Stores the period type under "phyMultiType", which onCreateView reads back.
     */
    public static PhyXuezhiMultiFragment newInstance(String type) {
        PhyXuezhiMultiFragment fragment = new PhyXuezhiMultiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phyMultiType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_phy_xuezhi_multi, container, false);
        bind = ButterKnife.bind(this, mRootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("phyMultiType");
        } else {
            type = "week";
        }
        // Matched by the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    /**
     * Set by onRefresh and consumed by setUserVisibleHint, so a refresh event only reloads when
     * the page is next shown.
     */
    boolean isRefreshData = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean bean) {
        if (bean != null) {
            String type = bean.getType();
            if (StringUtils.isEmpty(type)) {
                return;
            }
            switch (type) {
                case "home_live_part_callback":
                    if (bean.isRefresh()) {
                        isRefreshData = true;
                    }
                    break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //判断可见
        if (isVisibleToUser && mRootView != null && isRefreshData) {
            // Cleared before the request so that one event causes one reload. The mRootView check
            // skips calls made before the view exists.
            isRefreshData = false;
            //加载数据
            requestData(curDate);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        initChart();
        initHeaderTopBtn(currentIndex);
    }

    /**
     * Resets all four buttons to the plain style and then highlights one. An index outside 0 to 3
     * leaves no button highlighted and keeps the previous currentIndex. It then reprocesses the
     * rows already held, so switching series needs no new request.
     */
    private void initHeaderTopBtn(int tagIndex) {
        tvFirstBtn.setBackgroundResource(R.drawable.icon_xuezhi_bg1);
        tvFirstBtn.setTextColor(getResources().getColor(R.color.COLOR_333333));

        tvSecondBtn.setBackgroundResource(R.drawable.icon_xuezhi_bg1);
        tvSecondBtn.setTextColor(getResources().getColor(R.color.COLOR_333333));

        tvThirdBtn.setBackgroundResource(R.drawable.icon_xuezhi_bg1);
        tvThirdBtn.setTextColor(getResources().getColor(R.color.COLOR_333333));

        tvForthBtn.setBackgroundResource(R.drawable.icon_xuezhi_bg1);
        tvForthBtn.setTextColor(getResources().getColor(R.color.COLOR_333333));

        switch (tagIndex) {
            case 0:
                currentIndex = 0;
                tvFirstBtn.setBackgroundResource(R.drawable.icon_xuezhi_bg);
                tvFirstBtn.setTextColor(getResources().getColor(R.color.colorMain));
                break;
            case 1:
                currentIndex = 1;
                tvSecondBtn.setBackgroundResource(R.drawable.icon_xuezhi_bg);
                tvSecondBtn.setTextColor(getResources().getColor(R.color.colorMain));
                break;
            case 2:
                currentIndex = 2;
                tvThirdBtn.setBackgroundResource(R.drawable.icon_xuezhi_bg);
                tvThirdBtn.setTextColor(getResources().getColor(R.color.colorMain));
                break;
            case 3:
                currentIndex = 3;
                tvForthBtn.setBackgroundResource(R.drawable.icon_xuezhi_bg);
                tvForthBtn.setTextColor(getResources().getColor(R.color.colorMain));
                break;
        }
        //刷新界面
        processSugarData();
        drawChart();
    }

    @Override
    protected void loadData() {
        super.loadData();
        String date = simpleDateFormat.format(new Date());
        requestData(date);
    }

    /* startDate_yyyyMMDD*/
    private void requestData(String date) {
        // Stored before the request, so curDate moves to the new date even if the request later
        // fails.
        curDate = date;
        //请求数据
        mActivity.showLoding();
        // Only the start date is filled in. The server is given an empty endDate, and the period
        // comes from dateType.
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put("genre", "18");
        params.put("dateType", type);//week/month/year
        params.put("startDate", curDate);//年月日 8位
        params.put("endDate", "");
        // Both callbacks close the loading indicator before the bind check, so it is dismissed
        // even after the view is gone.
        MyOkHttp.get().postJsonD(BaseUrl.getXuezhiAndNiaosuanList, params, new MyGsonResponseHandler<MessureChartBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // bind is null once onDestroyView has run. The callback then closes the loading
                // indicator and returns before touching any view.
                mActivity.dismissLoding();
                if (bind == null) {
                    return;
                }
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                //页面初始化
                Message message = Message.obtain();
                message.what = -1;

                // Nulling the bean makes showOtherData show the placeholder date range. The -1
                // message leads to emptyChart.
                bloodOxygenChartBean = null;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, MessureChartBean messureChartBean) {
                mActivity.dismissLoding();
                if (bind == null) {
                    return;
                }
                Message message = Message.obtain();
                // Code "0" with a non-empty list gives what = 1. An empty list gives -1. Code "0"
                // with null data leaves what at 0, which processHandlerMsg also treats as empty.
                // Any other code, or a null bean, gives -1 and nulls the bean.
                if (messureChartBean != null && "0".equals(messureChartBean.getCode())) {
                    bloodOxygenChartBean = messureChartBean;
                    if (messureChartBean.getData() != null) {
                        oxygenList = messureChartBean.getData();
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
                handler.sendMessage(message);
            }
        });

    }

    /**
     * Drops old values before reapplying the common line chart setup under the "chart_type_xuezhi"
     * key.
     */
    private void initChart() {
        if (sugarLineChart.getData() != null) {
            sugarLineChart.clearValues();
        }
        ChartCommonUtils.initLineChart(sugarLineChart, "chart_type_xuezhi");
    }

    private void clearAllChartValue() {
        yValueList.clear();
        xValueList.clear();
    }

    /*血脂曲线*/
    private void processSugarData() {
        // Converts oxygenList into yValueList and xValueList for the period type and the selected
        // series.
        CharUtil.disposeXuezhiMultiLineChart(oxygenList, yValueList, xValueList, type, currentIndex);
    }


    @Override
    protected void initView() {
        super.initView();
        llLegendRely.setVisibility(View.GONE);//隐藏图例
        llOtherRely.setVisibility(View.GONE);//隐藏其他
    }

    /**
     * Hands each message to the fragment returned by getRef. When that is null, the message is
     * dropped.
     */
    private static class MyHandler extends UIHandler<PhyXuezhiMultiFragment> {
        MyHandler(PhyXuezhiMultiFragment object) {
            super(object);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PhyXuezhiMultiFragment fragment = getRef();
            if (fragment != null) {
                fragment.processHandlerMsg(msg);
            }
        }
    }

    /**
     * Order matters: the chart is reset and the buffers are emptied before CharUtil refills them,
     * and the date range text is updated whatever the outcome.
     */
    private void processHandlerMsg(Message message) {
        //更新图表
        initChart();
        clearAllChartValue();
        showOtherData();
        if (message.what == 1) {
            processSugarData();
            drawChart();
        } else {
            //空图表
            emptyChart();
        }
    }

    private void showOtherData() {
        // Falls back to the placeholder text when the bean is null or its range is empty.
        if (bloodOxygenChartBean != null && !TextUtils.isEmpty(bloodOxygenChartBean.getDateRange())) {
            String dateRange = bloodOxygenChartBean.getDateRange();
            tvTime.setText(StringUtils.isEmpty(dateRange) ? getText(R.string.null_text_long) : dateRange);
        } else {
            tvTime.setText(getText(R.string.null_text_long));
        }
    }


    private void emptyChart() {
        // Does nothing until a processor exists, that is, before the first draw of this view.
        if (multiLineChartProcessor != null) {
            multiLineChartProcessor.showEmptyChart();
        }
    }

    /*按当前选中项绘制曲线*/
    private void drawChart() {
        // Marker title for the selected series. The first title is kept when currentIndex is
        // outside 0 to 3.
        String markTitle = "总胆固醇";
        switch (currentIndex) {
            case 0:
                markTitle = "总胆固醇";
                break;
            case 1:
                markTitle = "甘油三酯";
                break;
            case 2:
                markTitle = "低密度脂蛋白";
                break;
            case 3:
                markTitle = "高密度脂蛋白";
                break;
        }

        // The processor is built lazily on the first non-empty data of each view and reused
        // afterwards through updateChart with the same buffer lists.
        if (!ListUtils.isEmpty(oxygenList)) {
            if (multiLineChartProcessor == null) {
                //创建chart
                multiLineChartProcessor = new MultiLineChartProcessor.Builder(sugarLineChart)
                        .setYAxisValues(yValueList)
                        .setLineColors(Color.parseColor("#9a47ff"))
                        .setLineDesc(getString(R.string.xuezhi))
                        .setXVals(xValueList)
                        .setLineFillColor(Color.parseColor("#faf6ff"))
                        .setLineFillAlpha(80)
                        .build();
            } else {
                multiLineChartProcessor.updateChart(xValueList, yValueList);
            }
            multiLineChartProcessor.showChart();
            multiLineChartProcessor.showMarkerView(mActivity, markTitle, "", "mmol/L", "数据:");
        }
    }

    @OnClick({R.id.ivChangeLeft, R.id.ivChangeRight, R.id.tvTime, R.id.tvFirstBtn, R.id.tvSecondBtn, R.id.tvThirdBtn, R.id.tvForthBtn})
    public void onClick(View view) {
        // The time text opens the date dialog, the arrows step the period (0 back, 1 forward), and
        // the four header buttons select series 0 to 3.
        if (view.getId() == R.id.tvTime) {
            //弹框
            showDateSelectDialog();
        } else if (view.getId() == R.id.ivChangeLeft) {
            changeDate(0);
        } else if (view.getId() == R.id.ivChangeRight) {
            changeDate(1);
        } else if (view.getId() == R.id.tvFirstBtn) {
            //刷新
            initHeaderTopBtn(0);
        } else if (view.getId() == R.id.tvSecondBtn) {
            initHeaderTopBtn(1);
        } else if (view.getId() == R.id.tvThirdBtn) {
            initHeaderTopBtn(2);
        } else if (view.getId() == R.id.tvForthBtn) {
            initHeaderTopBtn(3);
        }
    }

    private void showDateSelectDialog() {
        // Only the week period has a date dialog. For month and year, tapping the time text does
        // nothing.
        if ("week".equals(type)) {
            if (weekSelectDialog != null) {
                weekSelectDialog = null;
            }
            // Prefills the dialog with the year, month and day taken from curDate.
            weekSelectDialog = new BirthdaySelectDialog(mActivity, Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd")), Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd")));
            weekSelectDialog.setOnBirthdayConfirmListener(new BirthdaySelectDialog.OnConfirmBirthdayListener() {
                @Override
                public void onConfirm(String year, String month, String day) {
                    //选择后计算所在的一周
                    String date1 = Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(day);
                    try {
                        // The picked day is parsed to find its week's first and last day, which
                        // are shown straight away. A parse failure only prints the stack trace and
                        // sends no request.
                        Date dateForStr = new SimpleDateFormat("yyyyMMdd").parse(date1);
                        startDate = Utils.getFirstDayOfWeek(dateForStr);
                        endDate = Utils.getLastDayOfWeek(dateForStr);
                        tvTime.setText(startDate + "~" + endDate);
                        // Requests from the picked day itself. When the response arrives,
                        // showOtherData replaces the shown range with the server's range.
                        requestData(date1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
            weekSelectDialog.show();
        }
    }

    /**
     * The parameter shadows the type field, so the period is read through this.type: 0 steps back
     * and 1 steps forward.
     */
    private void changeDate(int type) {
        if (type == 0) {
            //左箭头
            if ("week".equals(this.type)) {
                String preWeek = Utils.getPreWeek(curDate, "yyyyMMdd", 2);
                requestData(preWeek);
            } else if ("month".equals(this.type)) {
                String preWeek = Utils.getPreMonth(curDate, "yyyyMMdd", 2);
                requestData(preWeek);
            } else if ("year".equals(this.type)) {
                String preWeek = Utils.getPreYear(curDate, "yyyyMMdd", 2);
                requestData(preWeek);
            }
        } else if (type == 1) {
            if ("week".equals(this.type)) {
                // Before moving forward, today is compared with the next period of curDate. When
                // the check fails, a hint toast is shown and no request is made.
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextWeek(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                String preWeek = Utils.getNextWeek(curDate, "yyyyMMdd", 2);
                requestData(preWeek);
            } else if ("month".equals(this.type)) {
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextMonth(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                String preWeek = Utils.getNextMonth(curDate, "yyyyMMdd", 2);
                requestData(preWeek);
            } else if ("year".equals(this.type)) {
                if (!Utils.compareDate(Utils.getNowDate("yyyyMMdd"), Utils.getNextYear(curDate, "yyyyMMdd", 1), "yyyyMMdd")) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                    return;
                }
                String preWeek = Utils.getNextYear(curDate, "yyyyMMdd", 2);
                requestData(preWeek);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding and nulling bind makes pending network callbacks return early. Nulling the
        // processor makes the next view build a new one around its own chart.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        multiLineChartProcessor = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
