/*
 * Shows a bar chart of counts for one week, month or year, plus an average and a date range, and
 * lets the user step between periods. The period kind comes from the "phyMultiType" argument.
 * Every load goes through requestData, which records the date in curDate, posts it, and on success
 * passes the payload to convertDataToView to refill the shared yValue/xValue lists and redraw.
 * changeDate and the week picker derive their dates from curDate, so onFirstLoadData must run
 * first. A refresh event only sets a flag; the reload waits until the view is next visible.
 */
package com.welrevel.znzi.business.phy.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.phy.bean.SmokeMulBean;
import com.welrevel.znzi.business.phy.other.LazyLoadFragment;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.BarChartDataBean;
import com.welrevel.znzi.utils.chartUtils.CharUtil;
import com.welrevel.znzi.utils.chartUtils.ChartCommonUtils;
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

public class MulSmokingFragment extends LazyLoadFragment {
    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;
    @BindView(R.id.chart)
    BarChart chart;
    @BindView(R.id.tvAvgValue)
    TextView tvAvgValue;

    /**
     * The single date format, eight digits of year, month and day, used for curDate, for requests
     * and for every Utils date helper call below.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * Built only on the first non-empty response; until then an empty result leaves the chart as
     * it was initialized instead of switching to the no-data state.
     */
    BarChartDataBean drinkWaterChartData;
    /**
     * Reused across loads: cleared and refilled on each successful response, and handed by
     * reference to each new chart data object.
     */
    List<BarEntry> yValue = new ArrayList<>();
    List<String> xValue = new ArrayList<>();
    /**
     * Set by a matching refresh event and consumed in onViewVisible, so several events while
     * hidden cause a single reload.
     */
    boolean isRefreshData;
    private String type;
    /**
     * The date of the last request, stored before the response arrives, so it moves on even when
     * that request fails.
     */
    private String curDate;
    private BaseActivity mBaseActivity;
    Unbinder unbinder;
    private BirthdaySelectDialog weekSelectDialog;

    /**
     * Stores the period kind under "phyMultiType"; onCreateView falls back to "week" only when the
     * fragment has no arguments at all.
     */
    public static MulSmokingFragment newInstance(String type){
        Bundle bundle = new Bundle();
        bundle.putString("phyMultiType", type);
        MulSmokingFragment fragment = new MulSmokingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_mul_smoking,container,false);
        // Binding here and unbinding in onDestroyView ties the view fields to the view's lifetime
        // rather than the fragment's.
        unbinder = ButterKnife.bind(this,view);
        mBaseActivity = (BaseActivity) getActivity();
        Bundle arguments = getArguments();
        if(arguments != null){
            type = arguments.getString("phyMultiType");
        }else{
            type = "week";
        }
        // Paired with the unregister in onDestroyView; EventBus rejects a second registration of
        // the same subscriber, so a recreated view relies on that pairing.
        EventBus.getDefault().register(this);
        return view;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean bean) {
        if (bean != null) {
            String refresh = bean.getType();
            if (!StringUtils.isEmpty(refresh)) {
                if ("home_live_part_callback".equals(refresh)) {
                    if (bean.isRefresh()) {
                        isRefreshData = true;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled before the binder is released so late network callbacks see no activity and skip
        // their UI work.
        mBaseActivity = null;
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFirstLoadData() {
        // The listeners are attached here and not in onCreateView, so the date controls do nothing
        // until the first load starts.
        tvTime.setOnClickListener(view->{
            showDateSelectDialog();
        });

        ivChangeLeft.setOnClickListener(view->{
            changeDate(0);
        });

        ivChangeRight.setOnClickListener(view->{
            changeDate(1);
        });
        ChartCommonUtils.initBarChart(chart, "chart_type_knowledge_bar");
        // The marker text is the bar value with no decimals plus the R.string.zhi suffix, so a
        // value of 12.4 reads "12" followed by that suffix.
        MarkerView markerView = new MarkerView(mBaseActivity, R.layout.markview_drink) {
            TextView textView = findViewById(R.id.tvContent);

            @Override
            public void refreshContent(Entry e, Highlight highlight) {
                textView.setText(String.format("%.0f" + getString(R.string.zhi), e.getY()));
                super.refreshContent(e, highlight);
            }

            @Override
            public MPPointF getOffset() {
                // Shifts the marker left by half its width and up by half its height so it sits
                // centered on the touched point; a 120x60 marker is offset by (-60, -30).
                return new MPPointF(-(getWidth() / 2f), -getHeight() / 2f);
            }
        };
        markerView.setChartView(chart);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Zero-value bars get no marker, so tapping an empty bar shows nothing; the marker
                // returns on the next non-zero selection.
                if (e.getY() == 0) {
                    chart.setMarker(null);
                } else {
                    chart.setMarker(markerView);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The first load asks for the period that contains today.
        requestData(simpleDateFormat.format(new Date()));
    }
    /**
     * pageNum 0 steps to the previous period and 1 to the next; any other value, or a type other
     * than week, month or year, does nothing. All offsets are taken from curDate.
     */
    private void changeDate(int pageNum) {
        if (pageNum == 0) {//上一周期
            if( "week".equals(type)) {
                String preStartDate = Utils.getPreWeek(curDate, "yyyyMMdd", 2);
                requestData(preStartDate);
            } else if ("month".equals(type)) {
                String preStartDate = Utils.getPreMonth(curDate, "yyyyMMdd", 2);
                requestData(preStartDate);
            } else if ("year".equals(type)) {
                String preStartDate = Utils.getPreYear(curDate, "yyyyMMdd", 2);
                requestData(preStartDate);
            }
        } else if (pageNum == 1) {//下一周期
            if( "week".equals(type)) {
                String todayDate = Utils.getNowDate("yyyyMMdd");
                String nextStartDate = Utils.getNextWeek(curDate, "yyyyMMdd", 1);
                // Before moving forward, the offset-1 date is compared with today; when
                // compareDate returns false a toast is shown and no request is sent, otherwise the
                // offset-2 date is requested.
                boolean nextFlag = Utils.compareDate(todayDate, nextStartDate, "yyyyMMdd");
                if (!nextFlag) {//判断是否是最大日期值
                    ToastUtils.showShort(mBaseActivity, R.string.current_date_is_new_title_hint);
                    return;
                }
                String startDate = Utils.getNextWeek(curDate, "yyyyMMdd", 2);
                requestData(startDate);
            } else if ("month".equals(type)) {
                String todayDate = Utils.getNowDate("yyyyMMdd");
                String nextStartDate = Utils.getNextMonth(curDate, "yyyyMMdd", 1);
                boolean nextFlag = Utils.compareDate(todayDate, nextStartDate, "yyyyMMdd");
                if (!nextFlag) {//判断是否是最大日期值
                    ToastUtils.showShort(mBaseActivity, R.string.current_date_is_new_title_hint);
                    return;
                }
                String startDate = Utils.getNextMonth(curDate, "yyyyMMdd", 2);
                requestData(startDate);
            } else if ("year".equals(type)) {
                String todayDate = Utils.getNowDate("yyyyMMdd");
                String nextStartDate = Utils.getNextYear(curDate, "yyyyMMdd", 1);
                boolean nextFlag = Utils.compareDate(todayDate, nextStartDate, "yyyyMMdd");
                if (!nextFlag) {//判断是否是最大日期值
                    ToastUtils.showShort(mBaseActivity, R.string.current_date_is_new_title_hint);
                    return;
                }
                String startDate = Utils.getNextYear(curDate, "yyyyMMdd", 2);
                requestData(startDate);
            }
        }
    }

    private void requestData(String date){
        curDate = date;
        // Captured in a local so the callbacks can still close the loading indicator after
        // mBaseActivity has been nulled.
        final BaseActivity activity = mBaseActivity;
        activity.showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        // The same date is sent as both "date" and "endTime", together with the user id and the
        // period type.
        map.put("date", date);
        map.put("type", type);
        map.put("endTime", date);
        MyOkHttp.get().postJsonD(BaseUrl.getDrinkCigaretteByList, map, new MyGsonResponseHandler<SmokeMulBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                activity.dismissLoding();
                onLoadFail(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SmokeMulBean response) {
                // A response that arrives after onDestroyView only closes the loading.
                activity.dismissLoding();
                if (mBaseActivity == null) {
                    return;
                }
                if (null != response) {
                    String code = response.getCode();
                    // Three failure paths share onLoadFail: a missing code or payload shows the
                    // generic network error, while a code other than "0" shows the server message,
                    // or the code itself when the message is null.
                    if(code == null){
                        onLoadFail(getString(R.string.network_error_hint));
                    }else if(code.equals("0")){
                        SmokeMulBean.DateBean dateBean = response.getDate();
                        if(dateBean == null){
                            onLoadFail(getString(R.string.network_error_hint));
                        }else{
                            convertDataToView(dateBean);
                        }
                    }else {
                        onLoadFail(response.getMsg() != null? response.getMsg() : code);
                    }
                } else {
                    onLoadFail(getString(R.string.network_error_hint));
                }
            }
        });
    }

    private void convertDataToView(SmokeMulBean.DateBean date){
        String dateRange = date.getDateRange();
        // An empty range shows the placeholder text instead of a blank label.
        tvTime.setText(StringUtils.isEmpty(dateRange)? getText(R.string.null_text_long) : dateRange);
        tvAvgValue.setText(date.getDayAvgCount());
        List<SmokeMulBean.DateBean.ListBean> list = date.getList();
        // Cleared before refilling so points from the previous period never mix with the new ones.
        clearAllChartValue();
        if(!list.isEmpty()){
            setChartData(list);
        }else{
            if (null != drinkWaterChartData) {
                drinkWaterChartData.showNoData();
            }
        }
    }
    private void clearAllChartValue() {
        yValue.clear();
        xValue.clear();
    }

    public void setChartData(List<SmokeMulBean.DateBean.ListBean> list) {
        // CharUtil fills yValue and xValue from the list for the current type; a new chart data
        // object is then built over those same two lists and drawn.
        CharUtil.disPhySmokeChartList(list,yValue,xValue,type);
        drinkWaterChartData = new BarChartDataBean.Builder(chart)
            .tittle("")
            .yVals(yValue)
            .xVals(xValue)
            .build();
        drinkWaterChartData.showData();
    }

    private void onLoadFail(String error_msg) {
        // Guarded because the callbacks can fire after onDestroyView, when there is no activity to
        // show a toast on.
        if (mBaseActivity != null) {
            mBaseActivity.dismissLoding();
            ToastUtils.showShort(mBaseActivity, error_msg);
            if (null != drinkWaterChartData) {
                drinkWaterChartData.showNoData();
            }
        }
    }

    private void showDateSelectDialog(){
        // Only the week view offers a picker; for month and year, tapping the date does nothing.
        if("week".equals(type)) {
            if (weekSelectDialog != null) {
                weekSelectDialog = null;
            }
            // The dialog opens on the year, month and day parsed from curDate; any earlier dialog
            // reference is simply replaced.
            weekSelectDialog = new BirthdaySelectDialog(mBaseActivity,
                    Utils.toInt(Utils.getYearForDate(curDate, "yyyyMMdd")),
                    Utils.toInt(Utils.getMonthForDate(curDate, "yyyyMMdd")),
                    Utils.toInt(Utils.getDayForDate(curDate, "yyyyMMdd")));
            weekSelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {
                // This local curDate shadows the field; the field changes only when requestData
                // runs with the date that getCurWeekEndDate derives from the pick.
                String curDate = Utils.processDialogCallbackDate(year) + Utils.processDialogCallbackDate(month) + Utils.processDialogCallbackDate(day);
                String startDate = Utils.getCurWeekEndDate(curDate,"yyyyMMdd");
                requestData(startDate);
            });
            weekSelectDialog.show();
        }
    }

    @Override
    protected void onViewVisible() {
        // Clearing the flag before requesting gives one reload per batch of refresh events, for
        // the period already on screen.
        if(isRefreshData){
            isRefreshData = false;
            requestData(curDate);
        }
    }

    @Override
    protected void onViewUnVisible() {

    }

}
