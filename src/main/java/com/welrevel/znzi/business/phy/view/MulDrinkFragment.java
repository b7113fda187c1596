/*
 * Shows drink totals and a grouped three-bar chart for one week, month or year period, chosen by
 * the "phyMultiType" argument. The first lazy load wires up the arrows, the title and the chart,
 * then requestData posts the user id, the type and an end date. A success with code "0" flows into
 * parseData, which fills the three total texts and hands the per-slot list to setChartValue.
 * curDate holds the last requested end date, and every later arrow tap, dialog pick or refresh
 * builds its request from it. A RefreshEventBean only raises isRefreshData, and the reload waits
 * until onViewVisible.
 */
package com.welrevel.znzi.business.phy.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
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
import com.welrevel.znzi.business.phy.bean.MulDrinkBean;
import com.welrevel.znzi.business.phy.other.LazyLoadFragment;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.BirthdaySelectDialog;

import fx.common.utils.PxUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MulDrinkFragment extends LazyLoadFragment {

    /**
     * Tags stored as each BarEntry's data so the marker can name the drink: 1 goes with getBeer
     * values, 2 with getLiquor values and 3 with getRedWine values.
     */
    private static final int TYPE_PIJIU = 1;
    private static final int TYPE_BAIJIU = 2;
    private static final int TYPE_HONGJIU = 3;
    @BindView(R.id.ivChangeLeft)
    ImageView ivChangeLeft;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivChangeRight)
    ImageView ivChangeRight;
    @BindView(R.id.tvPiJiuValue)
    TextView tvPiJiuValue;
    @BindView(R.id.tvBaiJiuValue)
    TextView tvBaiJiuValue;
    @BindView(R.id.tvHongJiuValue)
    TextView tvHongJiuValue;
    @BindView(R.id.barchart)
    BarChart barChart;
    /**
     * Set in onCreateView and nulled in onDestroyView; the network callbacks treat null as "views
     * are gone" and skip all UI work.
     */
    Unbinder unbinder;
    protected BaseActivity mActivity;

    /**
     * Period kind, "week", "month" or "year" as the navigation code checks it; it is also sent as
     * the request type and passed to the x-axis label formatter.
     */
    private String type;
    /**
     * Formats today's date for the first request; the same "yyyyMMdd" pattern is used for every
     * date string handed to Utils.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * Raw date for each chart slot: the bar group at x = i reads mXLabel.get(i - 1), so index 0
     * labels x = 1.
     */
    private List<String> mXLabel = new ArrayList<>();
    /**
     * Last end date passed to requestData, null until the first request; the arrows, the week
     * dialog and refresh all start from it.
     */
    private String curDate;
    private BirthdaySelectDialog weekSelectDialog;
    /**
     * Set by onRefresh and consumed by onViewVisible, so a refresh requested while the page is
     * hidden reloads once when it is shown.
     */
    boolean isRefreshData;

    /**
     * Stores type under "phyMultiType"; onCreateView reads it back and falls back to "week" only
     * when there are no arguments at all.
     */
    public static MulDrinkFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("phyMultiType", type);
        MulDrinkFragment fragment = new MulDrinkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("phyMultiType");
        } else {
            type = "week";
        }
        // Cast to BaseActivity because requestData calls showLoding and dismissLoding on it.
        mActivity = (BaseActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_drink_mul, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must stay paired with the unregister in onDestroyView, because EventBus throws when an
        // already registered subscriber registers again.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Only a "home_live_part_callback" event with isRefresh true sets the flag; null, empty-type,
     * other-type or false events are ignored, and no request is made here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean refreshEventBean) {
        if (null != refreshEventBean) {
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
    public void onDestroyView() {
        super.onDestroyView();
        // The request callbacks check for this null unbinder. mActivity is cleared too, which is
        // why requestData copies it into a local before sending.
        unbinder.unbind();
        unbinder = null;
        mActivity = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Views and chart settings must exist before the first request because its callback writes
     * into them; the first period ends today.
     */
    @Override
    protected void onFirstLoadData() {
        initViews();
        requestData(simpleDateFormat.format(new Date()));
    }

    private void initViews() {
        // 0 steps back one period and 1 steps forward; see changeDate.
        ivChangeLeft.setOnClickListener(v -> changeDate(0));
        ivChangeRight.setOnClickListener(v -> changeDate(1));
        // Acts only for the "week" type; see showDateSelectDialog.
        tvTime.setOnClickListener(v->showDateSelectDialog());
        initBarChart();
    }

    /**
     * Runs again before each chart fill, so these settings and a new marker and listener are
     * applied every time data arrives.
     */
    private void initBarChart() {
        barChart.setNoDataText(null);
        barChart.getDescription().setEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.getAxisRight().setEnabled(false);

        YAxis leftYAxis = barChart.getAxisLeft();
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(Color.parseColor("#f3f3f3"));
        // Grid line width comes from the size1 dimension converted by PxUtil with the activity, so
        // mActivity must already be set.
        leftYAxis.setGridLineWidth(PxUtil.INSTANCE.px2dp(mActivity,getResources().getDimension(R.dimen.size1)));
        leftYAxis.setDrawLabels(false);

        XAxis xAxis = barChart.getXAxis();
        // A granularity of 1 gives one label step per slot. Labels are centered between ticks so
        // they sit under the groups, which groupBars starts at each whole x and which span about
        // one unit.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelRotationAngle(45);
        barChart.setExtraTopOffset(10);
        barChart.setExtraBottomOffset(10);

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        // Maps an axis value back to a slot: x = 3 reads mXLabel.get(2), and 2.7 truncates to 2
        // and reads get(1). An x below 1, beyond the list, or a blank label gives "".
        xAxis.setValueFormatter((value, axis) -> {
            if (mXLabel != null && !mXLabel.isEmpty() && (((int) value - 1) <= (mXLabel.size() - 1))) {
                if (((int) value - 1) >= 0) {
                    String str = mXLabel.get((int) value - 1);
                    if (TextUtils.isEmpty(str)) {
                        return "";
                    }
                    return Utils.phyChartXAxisValueFormat(str, type);
                }
            }
            return "";
        });

        //点击显示markview
        MarkerView markerView = new MarkerView(mActivity, R.layout.markview_drink) {
            TextView textView = findViewById(R.id.textView);

            @Override
            public void refreshContent(Entry e, Highlight highlight) {
                // Entries built in setChartValue always carry an Integer tag, which this cast
                // needs; any tag other than 1 or 2 is shown with the hongjiu string. A value of
                // 2.46 prints as "2.5" followed by the haosheng1 string and the drink name.
                int type = (int) e.getData();
                String typeStr;
                if (type == TYPE_BAIJIU) {
                    typeStr = getString(R.string.baijiu);
                } else if (type == TYPE_PIJIU) {
                    typeStr = getString(R.string.pijiu);
                } else {
                    typeStr = getString(R.string.hongjiu);
                }
                float value = e.getY();
                textView.setText(String.format("%.1f" + getString(R.string.haosheng1) + " %s", value, typeStr));
                super.refreshContent(e, highlight);
            }

            @Override
            public MPPointF getOffset() {
                // Shifts the marker left and up by half its size so it is centered on the touched
                // point.
                return new MPPointF(-(getWidth() / 2f), -getHeight() / 2f);
            }
        };
        markerView.setChartView(barChart);
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A zero-height bar removes the marker, so tapping an empty slot shows nothing;
                // any other value installs the marker built in this call.
                if (e.getY() == 0) {
                    barChart.setMarker(null);
                }else {
                    barChart.setMarker(markerView);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * The dialog opens on curDate's year, month and day, so a request must already have run. The
     * confirmed parts are joined after Utils.processDialogCallbackDate formats each one, moved to
     * that week's end date and requested. Types other than "week" do nothing.
     */
    private void showDateSelectDialog(){
        if ("week".equals(type)) {
            if (weekSelectDialog != null){
                weekSelectDialog = null;
            }
            weekSelectDialog = new BirthdaySelectDialog(mActivity,Utils.toInt(Utils.getYearForDate(curDate,"yyyyMMdd")),
                    Utils.toInt(Utils.getMonthForDate(curDate,"yyyyMMdd")),Utils.toInt(Utils.getDayForDate(curDate,"yyyyMMdd")));
            weekSelectDialog.setOnBirthdayConfirmListener((year, month, day) -> {
                String dateDay = Utils.processDialogCallbackDate(year)+Utils.processDialogCallbackDate(month)+Utils.processDialogCallbackDate(day);
                String curWeekEndDate = Utils.getCurWeekEndDate(dateDay,"yyyyMMdd");
                requestData(curWeekEndDate);
            });
            weekSelectDialog.show();
        }
    }

    /**
     * A type of 0 moves back and 1 moves forward; any other value does nothing. Going back
     * requests the Utils.getPre* date built with step 2 directly. Going forward first builds the
     * step-1 date and checks it against today with Utils.compareDate. A false result shows a hint
     * toast instead of a request; otherwise the step-2 Utils.getNext* date is requested. The
     * parameter shadows the field, hence this.type.
     */
    private void changeDate(int type) {
        if (type == 0) {//前一
            if ("week".equals(this.type)) {
                String preWeek = Utils.getPreWeek(curDate, "yyyyMMdd", 2);
                requestData(preWeek);
            } else if ("month".equals(this.type)) {
                String preMonth = Utils.getPreMonth(curDate, "yyyyMMdd", 2);
                requestData(preMonth);
            } else if ("year".equals(this.type)) {
                String preYear = Utils.getPreYear(curDate, "yyyyMMdd", 2);
                requestData(preYear);
            }
        } else if (type == 1) {//后一
            //如果是当天，则提示
            if ("week".equals(this.type)) {
                String next = Utils.getNextWeek(curDate, "yyyyMMdd", 1);
                String currentDate = Utils.getNowDate("yyyyMMdd");
                if (!Utils.compareDate(currentDate, next, "yyyyMMdd")) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                } else {
                    String nextWeek = Utils.getNextWeek(curDate, "yyyyMMdd", 2);
                    requestData(nextWeek);
                }
            } else if ("month".equals(this.type)) {
                String next = Utils.getNextMonth(curDate, "yyyyMMdd", 1);
                String currentDate = Utils.getNowDate("yyyyMMdd");
                if (!Utils.compareDate(currentDate, next, "yyyyMMdd")) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                } else {
                    String nextWeek = Utils.getNextMonth(curDate, "yyyyMMdd", 2);
                    requestData(nextWeek);
                }
            } else if ("year".equals(this.type)) {
                String next = Utils.getNextYear(curDate, "yyyyMMdd", 1);
                String currentDate = Utils.getNowDate("yyyyMMdd");
                if (!Utils.compareDate(currentDate, next, "yyyyMMdd")) {
                    ToastUtils.showShort(mActivity, getString(R.string.current_date_is_new_title_hint));
                } else {
                    String nextWeek = Utils.getNextYear(curDate, "yyyyMMdd", 2);
                    requestData(nextWeek);
                }
            }
        }
    }

    /**
     * Saves the end date before sending, so navigation and refresh work from it even if the
     * request fails. activity is a local copy because onDestroyView nulls mActivity, and the
     * callback must still dismiss the loading indicator.
     */
    private void requestData(String curDate) {
        this.curDate = curDate;
        final BaseActivity activity = mActivity;
        activity.showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put(Content.type, type);
        params.put(Content.endTime, curDate);
        MyOkHttp.get().postJsonD(BaseUrl.getDrinkLiqueurCigaretteByList, params, new MyGsonResponseHandler<MulDrinkBean>() {
            @Override
            public void onSuccess(int statusCode, MulDrinkBean response) {
                // Loading is dismissed before the view check in both callbacks, so it is dismissed
                // even when the view is gone.
                activity.dismissLoding();
                if (unbinder == null) {
                    return;
                }
                // Only code "0" counts as success. An empty or other code shows the load-error
                // toast, and a "0" with no date object leaves the screen unchanged.
                String code = response.getCode();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                } else if (code.equals("0")) {
                    MulDrinkBean.DateBean list = response.getDate();
                    if (list != null) {
                        parseData(list);
                    }
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                activity.dismissLoding();
                if (unbinder == null) {
                    return;
                }
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
            }
        });
    }

    /**
     * The total texts show the server strings as they are; setChartValue needs a non-null list.
     */
    private void parseData(MulDrinkBean.DateBean date) {
        tvTime.setText(date.getDateRange());
        tvPiJiuValue.setText(date.getBeerSum());
        tvBaiJiuValue.setText(date.getLiquorSum());
        tvHongJiuValue.setText(date.getRedWineSum());
        List<MulDrinkBean.DateBean.ListBean> list = date.getList();
        setChartValue(list);
    }

    //设置chart值
    void setChartValue(List<MulDrinkBean.DateBean.ListBean> mulDrinkBeans) {
        mXLabel.clear();
        if (barChart.getData() != null) {
            barChart.clearValues();
        }
        initBarChart();
        int lastNotEmpty = 0;
        List<BarEntry> values1 = new ArrayList<>();
        List<BarEntry> values2 = new ArrayList<>();
        List<BarEntry> values3 = new ArrayList<>();
        boolean hasData = false;

        // i starts at 1, so x runs from 1 to size, matching the formatter's get(x - 1).
        for (int i = 1; i < mulDrinkBeans.size() + 1; i++) {
            MulDrinkBean.DateBean.ListBean listBean = mulDrinkBeans.get(i - 1);
            values1.add(new BarEntry(i, getFloatValue(listBean.getLiquor()), TYPE_BAIJIU));
            values2.add(new BarEntry(i, getFloatValue(listBean.getBeer()), TYPE_PIJIU));
            values3.add(new BarEntry(i, getFloatValue(listBean.getRedWine()), TYPE_HONGJIU));
            mXLabel.add(listBean.getDate());
            if (getFloatValue(listBean.getLiquor()) != 0 || getFloatValue(listBean.getBeer()) != 0 || getFloatValue(listBean.getRedWine()) != 0) {
                hasData = true;
                lastNotEmpty = i;
            }
        }

        // When every value is zero, the chart is cleared and nothing is drawn; mXLabel is still
        // filled. A NullPointerException while clearing is only logged.
        if (!hasData) {
            try {
                barChart.clearValues();
                barChart.clear();
            } catch (NullPointerException e) {
                Log.d("clearValue", e.toString());
            }
            barChart.invalidate();
            return;
        } else {
            // Reuses the existing data sets by index: index 0 takes the getBeer entries, 1 the
            // getLiquor entries and 2 the getRedWine entries. This is the same order the else
            // branch creates them in, which keeps each set's color tied to its drink.
            if (barChart.getData() != null &&
                    barChart.getData().getDataSetCount() > 0) {
                BarData barData = barChart.getData();
                BarDataSet set1 = (BarDataSet) barData.getDataSetByIndex(0);
                BarDataSet set2 = (BarDataSet) barData.getDataSetByIndex(1);
                BarDataSet set3 = (BarDataSet) barData.getDataSetByIndex(2);
                set1.setValues(values2);
                set2.setValues(values1);
                set3.setValues(values3);
                barChart.getData().notifyDataChanged();
                barChart.notifyDataSetChanged();
            } else {
                BarDataSet set1 = new BarDataSet(values2, "pijiu");
                set1.setColor(Color.parseColor("#f4b016"));
                BarDataSet set2 = new BarDataSet(values1, "baijiu");
                set2.setColor(Color.parseColor("#359ee1"));
                BarDataSet set3 = new BarDataSet(values3, "tongjiu");
                set3.setColor(Color.parseColor("#d24434"));

                BarData data = new BarData(set1, set2, set3);
                data.setDrawValues(false);
                barChart.setData(data);
            }
            // A bar width of 0.25, with bar space 0.016 and group space 0.2, makes each group 3 ×
            // (0.25 + 0.016) + 0.2 = 0.998 wide, so 7 slots give an axis maximum of 0.998 × 7 + 1
            // = 7.986. The width must be set before getGroupWidth and groupBars read it, and
            // groupBars then lays the groups side by side from x = 1.
            barChart.getBarData().setBarWidth(0.25f);
            barChart.getXAxis().setAxisMaximum(barChart.getBarData().getGroupWidth(0.2f, 0.016f) * mXLabel.size() + 1);
            barChart.groupBars(1, 0.2f, 0.016f);
            barChart.getAxisLeft().setAxisMinimum(0f);
            // With the last non-empty slot at 6 or beyond, the view's left edge moves to three
            // slots before it, e.g. lastNotEmpty 10 moves it to x = 7.
            if (lastNotEmpty >= 6) {
                barChart.moveViewToX(lastNotEmpty - 3);
            }
            barChart.invalidate();
        }
    }

    /**
     * Any parse failure, including null or non-numeric text, becomes 0, and so also counts as
     * empty for hasData: "1.5" gives 1.5, "" gives 0.
     */
    float getFloatValue(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Throwable throwable) {
            return 0f;
        }
    }

    @Override
    protected void onViewVisible() {

        // Reloads the same period once after a refresh event; the flag is cleared first, so later
        // visibility changes do not reload again.
        if (isRefreshData) {
            isRefreshData = false;
            requestData(curDate);
        }
    }

    @Override
    protected void onViewUnVisible() {

    }
}
