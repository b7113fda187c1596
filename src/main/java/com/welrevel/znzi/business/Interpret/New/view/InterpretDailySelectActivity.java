/*
 * Shows one day per page in an endless ViewPager so the user can pick a day whose daily report
 * should be interpreted. initViewPager computes the start page from the number of days between the
 * chosen date and today. Each page selection moves the `date` field one day forward or back and
 * fetches a brief report for it. Fetch results are passed to a Handler, which refreshes the
 * adapter and the confirm button. Confirming asks the server about a pending order, then offers to
 * reorder or keep paying, or stores the date in InterpretDescribeActivity.date and finishes; a
 * calendar pick restarts the activity.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myutil.DateUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.UserDialog;
import com.welrevel.znzi.business.Interpret.New.adapter.ViewPagerScroller;
import com.welrevel.znzi.business.Interpret.New.bean.CheckOrderWaitStatusBean;
import com.welrevel.znzi.business.Interpret.New.bean.SimpleDailyReportBean;
import com.welrevel.znzi.business.reports.bean.SleepDataEchartsBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.chartUtils.ReportsListAddNullValueUtils;
import com.welrevel.znzi.utils.chartUtils.SleepDeepLineChartDataBean;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.widget.calendar.selector.CalendarDaySelectorActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解读日选择
 */

public class InterpretDailySelectActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult for the calendar picker; onActivityResult acts
     * only on results that carry it.
     */
    private static final int REQUEST_CODE_CALENDAR = 10;
    private String userId;
    //yyyyMMdd格式的日期
    private String date;
    /**
     * Device id taken from the launching intent and passed on unchanged to the calendar picker and
     * to the restarted activity.
     */
    private String mDeviceId;

    /**
     * ButterKnife fills these view fields in onCreate through ButterKnife.bind, so they cannot be
     * private.
     */
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.btn_sure_select)
    Button btnSureSelect;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ArrayList<String> titles;
    /**
     * Last positionOffsetPixels seen in onPageScrolled, used to tell the swipe direction. It
     * starts at -1, so the first non-zero offset always counts as growing.
     */
    private int lastValue = -1;
    /**
     * Swipe direction read by onPageSelected: true steps `date` one day forward, false one day
     * back. It defaults to true before any scroll is seen.
     */
    private boolean isLeft = true;
    private String dateNew;
    /**
     * Page index of the day now shown. initViewPager sets it, onPageSelected moves it by one per
     * day, and the adapter fills only the page at this index.
     */
    private int firstCurrentItem;
    private ArrayList<Fragment> fragments;
    private BannerAdapter pageAdapter;
    private Unbinder unbinder;
    //日检测报告数据
    private SimpleDailyReportBean.DataBean simpleDailyReportBean;
    //睡眠图表数据
    private SleepDataEchartsBean sleepDataEchartsBean;
    /**
     * Pending order from the last order check. The reused dialog's buttons read this field at
     * click time, so they act on the latest check result.
     */
    private CheckOrderWaitStatusBean.DataBean orderWaitStatusData;

    /**
     * Built on the first call to showCheckWaitDialog and reused after that.
     */
    private UserDialog mWaitPayStatusDialog;

    /**
     * The one-argument Handler constructor binds to the Looper of the thread that creates the
     * activity, so these cases run on that thread. what 0 means a report was found, -1 means no
     * report, and 3 means chart data arrived. Returning false leaves the message unconsumed.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 0:
                btnSureSelect.setVisibility(View.VISIBLE);

                // The button stays selectable when the pay flag is empty, "1" or the literal text
                // "null". isEmpty is checked first, so equals runs only on non-empty values. Any
                // other value greys the button and makes it unclickable.
                if (StringUtils.isEmpty(simpleDailyReportBean.getInterpretPayFlag()) || simpleDailyReportBean.getInterpretPayFlag()
                        .equals("1") || simpleDailyReportBean.getInterpretPayFlag().equals("null")) {
                    btnSureSelect.setText(R.string.hint_con_select);
                    btnSureSelect.setBackgroundColor(getResources().getColor(R.color.colorMain));
                    btnSureSelect.setClickable(true);
                } else {
                    btnSureSelect.setClickable(false);
                    btnSureSelect.setBackgroundColor(getResources().getColor(R.color.COLOR_696969));
                    // For a non-selectable report, the interpret flag picks between two hint
                    // texts, using the same empty/"1"/"null" test as the pay flag.
                    if (!StringUtils.isEmpty(simpleDailyReportBean.getInterpretFlag()) && !simpleDailyReportBean.getInterpretFlag()
                            .equals("1") && !simpleDailyReportBean.getInterpretFlag().equals("null")) {
                        btnSureSelect.setText(R.string.daily_finish_interpret_hint);
                    } else {
                        btnSureSelect.setText(R.string.daily_is_interpret_hint);
                    }

                }

                // setData does not redraw anything. Because getItemPosition returns POSITION_NONE,
                // notifyDataSetChanged rebuilds the live pages, and only the page at
                // firstCurrentItem is filled with the new report.
                pageAdapter.setData(simpleDailyReportBean);
                pageAdapter.setCurrentPosition(firstCurrentItem);
                pageAdapter.notifyDataSetChanged();
                // Closes the loading indicator opened by getSimpleDailyReport.
                dismissLoding();

                break;
            case 3:
                // Only stores the chart data in the adapter. No notify follows, so nothing redraws
                // until the next rebuild.
                pageAdapter.setChartData(sleepDataEchartsBean);
                Log.v("firstCurrentItem", String.valueOf(firstCurrentItem));

                break;
            case -1:
                // simpleDailyReportBean is null here, so the rebuilt current page takes the
                // empty-state branch. INVISIBLE hides the button but keeps its layout space.
                pageAdapter.setData(simpleDailyReportBean);
                pageAdapter.setCurrentPosition(firstCurrentItem);
                btnSureSelect.setVisibility(View.INVISIBLE);
                pageAdapter.notifyDataSetChanged();
                dismissLoding();
                break;

        }
        return false;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpret_daily_select);
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        // When an extra is missing, its field stays null; a missing date is filled with a default
        // in initView.
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra(Content.userId);
            date = intent.getStringExtra(Content.date);
            mDeviceId = intent.getStringExtra(Content.deviceId);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        centerText.setText(R.string.interpret_select_date_day_title);
        ivDailyDate.setVisibility(View.VISIBLE);

        if (StringUtils.isEmpty(date)) {
            // With no date extra, the default is DateUtils.getBeforeDate applied to now, formatted
            // yyyyMMdd. initViewPager and the first fetch both read it.
            date = new SimpleDateFormat("yyyyMMdd").format(DateUtils.getBeforeDate(new Date()));
        }

        // The pager and adapter must exist before the fetch, because the Handler cases use
        // pageAdapter.
        initViewPager(date);

        getSimpleDailyReport(date);
    }

    /**
     * @param date 基于什么日期初始化
     */
    private void initViewPager(String date) {
        pageAdapter = new BannerAdapter(this);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setPageMargin(5);
        viewPager.setClipChildren(false);
        //计算滑动到选择的日期的difference
        @SuppressLint("SimpleDateFormat")
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        try {
            // Today is formatted and parsed again to drop the time of day, so both values fall at
            // the same point in their day and their difference is a whole number of days.
            Date selectDate = dateFormat.parse(date);
            Date currentDate = dateFormat.parse(dateFormat.format(new Date()));

            long t1 = currentDate.getTime();
            long t2 = selectDate.getTime();
            // Integer division truncates. Three days back gives 3 * 86,400,000 ms / 86,400,000 =
            // 3. A selected date after today gives a negative difference.
            int difference = (int) ((t1 - t2) / (1000 * 60 * 60 * 24));

            // The pager has Integer.MAX_VALUE pages, and the page index counts back from the last
            // one, Integer.MAX_VALUE - 1, by one per day. If the selected date is 3 days before
            // today, difference is 3 and the start page is Integer.MAX_VALUE - 4. Swiping toward
            // higher indexes moves toward today.
            firstCurrentItem = Integer.MAX_VALUE - 1 - difference;

        } catch (ParseException e) {
        }
        // If a date fails to parse, firstCurrentItem keeps its earlier value, which is 0 on the
        // first call.
        Log.v("showDateStr", firstCurrentItem + "");
        // Passing false jumps straight to the computed page without animating across pages.
        viewPager.setCurrentItem(firstCurrentItem, false);

        // ViewPagerScroller is given a scroll duration of 1000 and attached to viewPager, which
        // changes how page changes animate.
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.setScrollDuration(1000);
        scroller.initViewPagerScroll(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                /**判断页面滑动时，属于哪个方向的滑动**/
                //利用positionOffsetPixels是从大到小还是从小到大，判断滑动的方向
                if (positionOffset != 0) {
                    // Shrinking or unchanged offset pixels set the direction to false, and growing
                    // ones set it to true. For example, offsets 100 then 250 give true. Zero
                    // offsets, reported when a page settles, are skipped so they do not flip the
                    // flag.
                    if (lastValue >= positionOffsetPixels) {
                        isLeft = false;
                    } else if (lastValue < positionOffsetPixels) {
                        isLeft = true;
                    }
                }
                //最后把当前positionOffsetPixels的值赋值给lastValue，再次利用
                lastValue = positionOffsetPixels;

            }

            @Override
            public void onPageSelected(int position) {
                // The selected position itself is ignored. The new day is always the current
                // `date` plus or minus one day, chosen by isLeft, with firstCurrentItem moved by
                // one to match.
                @SuppressLint("SimpleDateFormat")
                DateFormat format = new SimpleDateFormat("yyyyMMdd");
                try {
                    Date date = null;
                    dateNew = InterpretDailySelectActivity.this.date;
                    if (!isLeft) {
                        date = DateUtils.getBeforeDate(format.parse(dateNew));
                        dateNew = format.format(date);


                        firstCurrentItem = firstCurrentItem - 1;
                    } else {
                        date = DateUtils.getAfterDate(format.parse(dateNew));
                        // When compare_dateTime returns false for today against the next day, a
                        // toast is shown and the method returns. In that case date,
                        // firstCurrentItem and the shown report stay unchanged.
                        boolean isCurrent = DateUtils.compare_dateTime(format.format(new Date()), format.format(date));
                        if (!isCurrent) {
                            ToastUtils.showShort(mContext, getString(R.string.current_date_is_new_title_hint));
                            return;
                        }
                        dateNew = format.format(date);
                        firstCurrentItem = firstCurrentItem + 1;
                    }

                    // The field is updated before the fetch starts. The fetch's response check
                    // compares against this field to drop answers for days already left.
                    InterpretDailySelectActivity.this.date = dateNew;
                    getSimpleDailyReport(InterpretDailySelectActivity.this.date);
                    Log.v("getSimpleDailyReport", dateNew);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * 1.设置VIewpager
     * 2.存在日报数据的情况如何处理
     */
    private class BannerAdapter extends PagerAdapter {

        /**
         * View references found in instantiateItem are kept in shared fields, so they always point
         * at the most recently inflated page. The show methods therefore have to run inside that
         * same instantiateItem call, right after the lookups.
         */
        private LayoutInflater mInflater;
        private Context mContext;

        private SimpleDailyReportBean.DataBean data;
        private int reportState;
        /**
         * The only page index that gets content. Every other page keeps its freshly inflated
         * layout.
         */
        private int cPosition;

        //数据界面
        TextView tvDate;//日期
        TextView tvHeartScore;//心脏分数
        TextView tvHeartAvgValue;//平均心率值
        TextView tvHeartRate;//心率
        TextView tvBreathScore;//呼吸分数
        TextView tvBreathAvgValue;//呼吸率
        TextView tvBreathStatus;//呼吸暂停
        TextView tvSnoringCount;//打鼾次数
        TextView tvSleepScore;//睡眠分数
        TextView tvSleepTime;//睡眠时间
        LineChart homeSleepChat;//曲线图

        //绑定控件的居中提示文字
        TextView tvBindDev;//无设备点击绑定
        ImageView ivNoDevice;//未绑定
        RelativeLayout noDeviceImgRlay;

        //分隔符
        View heartLine1;
        View heartLine2;

        ScrollView scrollView;

        private SleepDataEchartsBean sleepDataEchartsBean;

        public BannerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
        }

        /**
         * Only stores the reference. The caller must call notifyDataSetChanged to rebuild pages
         * with it.
         */
        public void setData(SimpleDailyReportBean.DataBean dataBean) {
            this.data = dataBean;
        }

        /**
         * Stores the chart data without redrawing anything.
         */
        public void setChartData(SleepDataEchartsBean sleepDataEchartsBean) {
            this.sleepDataEchartsBean = sleepDataEchartsBean;
        }


        public void setCurrentPosition(int cPosition) {
            this.cPosition = cPosition;

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages make the pager effectively unbounded toward the past, with
            // today's page at the last index.
            return Integer.MAX_VALUE;
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and added to the container by hand below, as
            // instantiateItem requires.
            View view = mInflater.inflate(R.layout.fragment_interpret_daily_details, container, false);

            //定义无数据提示文字
            ivNoDevice = view.findViewById(R.id.iv_no_device);
            tvBindDev = view.findViewById(R.id.tv_bind_dev);
            noDeviceImgRlay = view.findViewById(R.id.no_device_img_rlay);

            //数据界面
            tvDate = view.findViewById(R.id.tv_date);
            tvHeartScore = view.findViewById(R.id.tv_heart_score);
            heartLine1 = view.findViewById(R.id.heartLine1);
            tvHeartAvgValue = view.findViewById(R.id.tv_heart_avg_value);
            tvHeartRate = view.findViewById(R.id.tvHeartRate);
            tvBreathScore = view.findViewById(R.id.tv_breath_score);
            heartLine2 = view.findViewById(R.id.heartLine2);
            tvBreathAvgValue = view.findViewById(R.id.tv_breath_avg_value);
            tvBreathStatus = view.findViewById(R.id.tv_breath_status);
            tvSnoringCount = view.findViewById(R.id.tv_snoring_count);
            tvSleepScore = view.findViewById(R.id.tv_sleep_score);
            tvSleepTime = view.findViewById(R.id.tv_sleep_time);
            scrollView = view.findViewById(fx.common.R.id.scrollView);
            homeSleepChat = view.findViewById(R.id.home_sleep_chat);


            // A page at the current index shows the empty state when data is null and the report
            // otherwise.
            if (cPosition == position) {
                if (data == null) {
                    showNullDailyReports();
                } else {
                    showSimpleDailyReport();
                }
            }


            container.addView(view);

            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that every page is stale, so notifyDataSetChanged
            // destroys and re-creates the live pages.
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object returned by instantiateItem is the view itself, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        //无数据界面处理
        private void showNullDailyReports() {
            // Hides the report area and shows the no-device layout. The date label is built from
            // the activity's yyyyMMdd `date` field, because no report object exists here.
            scrollView.setVisibility(View.GONE);

            noDeviceImgRlay.setVisibility(View.VISIBLE);

            tvDate.setText(DateSwitchUtils.getStandardDateByLong(mContext, date, DateSwitchType.LONG));

        }

        //有数据时处理
        @SuppressLint("SetTextI18n")
        private void showSimpleDailyReport() {


            // Three unit strings are loaded: unitSource follows scores, minUnitSource follows
            // heart and breath rates, and minuteUnit follows the snoring count.
            String unitSource = getResources().getString(R.string.source_unit);
            String minUnitSource = getResources().getString(R.string.next_source_unit);
            String minuteUnit = getResources().getString(R.string.next_unit);

            //日期
            if (StringUtils.isEmpty(data.getReportDate())) {
            } else {
                // The date label is set only when the report carries a date; otherwise the
                // layout's own text stays.
                tvDate.setText(DateSwitchUtils.getStandardDateByLong(mContext, data.getReportDate(), DateSwitchType.LONG));
            }

            // heart
            if (!StringUtils.isEmpty(data.getHeartScore())) {
                // Codes "0" to "4" wrap the score and unitSource in a matching font colour. For
                // example, score "85" with code "1" becomes <font color='#62b416'>85</font>
                // followed by the unit in <small>. Any other code leaves the bare number without a
                // unit. An empty score leaves the view untouched.
                String infoStart = data.getHeartScore();
                if (!StringUtils.isEmpty(data.getHeartScoreColor())) {
                    switch (data.getHeartScoreColor()) {
                        case "0":
                            infoStart = "<font color='#1ec31f'>" + infoStart
                                    + "</font><font color='#1ec31f'><small>" + unitSource + "</small></font";
                            break;
                        case "1":
                            infoStart = "<font color='#62b416'>" + infoStart
                                    + "</font><font color='#62b416'><small>" + unitSource + "</small></font>";
                            break;
                        case "2":
                            infoStart = "<font color='#92a767'>" + infoStart
                                    + "</font><font color='#92a767'><small>" + unitSource + "</small></font>";
                            break;
                        case "3":
                            infoStart = "<font color='#dd851a'>" + infoStart
                                + "</font><font color='#dd851a'><small>" + unitSource + "</small></font>";
                            break;
                        case "4":
                            infoStart = "<font color='#ff746c'>" + infoStart
                                    + "</font><font color='#ff746c'><small>" + unitSource + "</small></font>";
                            break;
                        default:
                            break;
                    }
                }
                tvHeartScore.setText(Html.fromHtml(infoStart));
            }

            //心率
            if (!StringUtils.isEmpty(data.getHeartRateAvg())) {
                // The rate is shown in <big> with minUnitSource in <small>, always in the same
                // fixed colour.
                String infoEnd = "<font color='#62b416'><big>" + data.getHeartRateAvg() + "</big><small>" + minUnitSource
                        + "</small></font>";
                tvHeartAvgValue.setText(Html.fromHtml(infoEnd));
            } else {
                tvHeartAvgValue.setText(R.string.null_text);
            }

            //       心率状态
            if (!StringUtils.isEmpty(data.getHeartRegularityResult())) {
                // Codes "1" and "2" both show the abnormal text. Any other code, or an empty
                // value, shows null_text.
                switch (data.getHeartRegularityResult()) {
                    case "0":
                        tvHeartRate.setText(R.string.heart_rate_normal1);
                        tvHeartRate.setTextColor(mContext.getResources().getColor(R.color.COLOR_62b416));
                        break;
                    case "1":
                        tvHeartRate.setText(R.string.heart_rate_unnormal1);
                        tvHeartRate.setTextColor(mContext.getResources().getColor(R.color.COLOR_ff746c));
                        break;
                    case "2":
                        tvHeartRate.setText(R.string.heart_rate_unnormal1);
                        tvHeartRate.setTextColor(mContext.getResources().getColor(R.color.COLOR_ff746c));
                        break;
                    default:
                        tvHeartRate.setText(R.string.null_text);
                        break;
                }
            } else {
                tvHeartRate.setText(R.string.null_text);
            }

            //分数 呼吸
            if (!StringUtils.isEmpty(data.getRespScore())) {
                // Uses the same colour scheme as the heart score, keyed by getRespScorColor.
                String infoStart = data.getRespScore();
                if (!StringUtils.isEmpty(data.getRespScorColor())) {
                    switch (data.getRespScorColor()) {
                        case "0":
                            infoStart = "<font color='#1ec31f'>" + infoStart
                                    + "</font><font color='#1ec31f'><small>" + unitSource + "</small></font";
                            break;
                        case "1":
                            infoStart = "<font color='#62b416'>" + infoStart
                                    + "</font><font color='#62b416'><small>" + unitSource + "</small></font>";
                            break;
                        case "2":
                            infoStart = "<font color='#92a767'>" + infoStart
                                    + "</font><font color='#92a767'><small>" + unitSource + "</small></font>";
                            break;
                        case "3":
                            infoStart = "<font color='#dd851a'>" + infoStart
                                    + "</font><font color='#dd851a'><small>" + unitSource + "</small></font>";
                            break;
                        case "4":
                            infoStart = "<font color='#ff746c'>" + infoStart
                                    + "</font><font color='#ff746c'><small>" + unitSource + "</small></font>";
                            break;
                        default:
                            break;
                    }
                }
                tvBreathScore.setText(Html.fromHtml(infoStart));
            }

            //呼吸率
            if (!StringUtils.isEmpty(data.getRespRateAvg())) {
                String infoEnd = "<font color='#62b416'><big>" + data.getRespRateAvg() + "</big><small>" + minUnitSource
                        + "</small></font>";
                tvBreathAvgValue.setText(Html.fromHtml(infoEnd));
            } else {
                tvBreathAvgValue.setText(R.string.null_text);
            }

            //呼吸暂停状态
            if (!StringUtils.isEmpty(data.getRespStabilityResult())){
                // "0" shows normal, "1" shows abnormal, and anything else or an empty value shows
                // null_text.
                switch (data.getRespStabilityResult()) {
                    case "0":
                        tvBreathStatus.setText(R.string.normal);
                        tvBreathStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_62b416));
                        break;
                    case "1":
                        tvBreathStatus.setText(R.string.un_normal);
                        tvBreathStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_ff746c));

                        break;
                    default:
                        tvBreathStatus.setText(R.string.null_text);
                        break;
                }

            }else {
                tvBreathStatus.setText(R.string.null_text);
            }

            //打鼾次数
            String infoEnd;
            if (!StringUtils.isEmpty(data.getSnoreCount())) {
                infoEnd = data.getSnoreCount();
                if (!StringUtils.isEmpty(data.getSnoreScoreColor())) {
                    if (data.getSnoreScoreColor().equals("3")) {
                        infoEnd = "<font color='#62b416'>" + data.getSnoreCount()
                                + "</font color='#62b416'><font><small>" + minuteUnit + "</small></font>";
                    } else if (data.getSnoreScoreColor().equals("2")) {
                        infoEnd = "<font color='#92a767'>" + data.getSnoreCount()
                                + "</font><font color='#92a767'><small>" + minuteUnit + "</small></font>";
                    } else if (data.getSnoreScoreColor().equals("1")) {
                        infoEnd = "<font color='#dd851a'>" + data.getSnoreCount()
                            + "</font><font color='#dd851a'><small>" + minuteUnit + "</small></font>";
                    } else {
                        infoEnd = "<font color='#ff746c'>" + data.getSnoreCount()
                                + "</font><font color='#ff746c'><small>" + minuteUnit + "</small></font>";
                    }
                }
            } else {
                infoEnd = "";
            }
            // The level label is appended even when the count is empty.
            if (!StringUtils.isEmpty(data.getSnoreScoreColor())) {
                if (data.getSnoreScoreColor().equals("3")) {
                    infoEnd += "<font color='#62b416'> " + getResources().getString(R.string.snore_status_level_01) + "</font>";
                } else if (data.getSnoreScoreColor().equals("2")) {
                    infoEnd += "<font color='#92a767'> " + getResources().getString(R.string.snore_status_level_02) + "</font>";
                } else if (data.getSnoreScoreColor().equals("1")) {
                    infoEnd += "<font color='#dd851a'> " + getResources().getString(R.string.snore_status_level_03) + "</font>";
                } else {
                    infoEnd += "<font color='#ff746c'> " + getResources().getString(R.string.snore_status_level_04) + "</font>";
                }
            }
                // Set in every case, so an old value never survives on a rebuilt page.
                tvSnoringCount.setText(Html.fromHtml(infoEnd));

            //睡眠分数
            if (!StringUtils.isEmpty(data.getSleepScore())) {
                // Uses the same colour scheme as the heart score, keyed by getSleepScoreColour.
                String infoStart = data.getSleepScore();


                if (!StringUtils.isEmpty(data.getSleepScoreColour())) {
                    switch (data.getSleepScoreColour()) {
                        case "0":
                            infoStart = "<font color='#1ec31f'>" + infoStart
                                    + "</font><font color='#1ec31f'><small>" + unitSource + "</small></font";
                            break;
                        case "1":
                            infoStart = "<font color='#62b416'>" + infoStart
                                    + "</font><font color='#62b416'><small>" + unitSource + "</small></font>";
                            break;
                        case "2":
                            infoStart = "<font color='#92a767'>" + infoStart
                                    + "</font><font color='#92a767'><small>" + unitSource + "</small></font>";
                            break;
                        case "3":
                            infoStart = "<font color='#dd851a'>" + infoStart
                                    + "</font><font color='#dd851a'><small>" + unitSource + "</small></font>";
                            break;
                        case "4":
                            infoStart = "<font color='#ff746c'>" + infoStart
                                    + "</font><font color='#ff746c'><small>" + unitSource + "</small></font>";
                            break;
                        default:
                            break;
                    }
                }
                tvSleepScore.setText(Html.fromHtml(infoStart));
            }
            String hourUnit = getResources().getString(R.string.hour_unit);
            String minutesUnit = getResources().getString(R.string.minute_unit);

            //睡眠时间
            if (!StringUtils.isEmpty(data.getSleepTime())) {
                // The hour and minute parts come from Utils.getHourOfSum and Utils.getMinuteOfSum
                // applied to the same sleepTime string. Each part is in <big> and followed by its
                // unit in <small>.
                String sleepTimeInfo = "<font color='#1ec31f'><big>" + Utils.getHourOfSum(data.getSleepTime()) + "</big><small>"
                        + hourUnit + "</small><big>" + Utils.getMinuteOfSum(data.getSleepTime()) + "</big><small>"
                        + minutesUnit + "</small></font>";
                tvSleepTime.setText(Html.fromHtml(sleepTimeInfo));
            } else {
                tvSleepTime.setText(R.string.null_text);
            }

        }

        //睡眠曲线
        private void showSleepChart() {
            // Builds one chart series per unbroken run of values. RateLists collects these runs,
            // and xVals holds one time label per point.
            List<List<Entry>> RateLists = new ArrayList<>();
            List<String> xVals = new ArrayList<>();

            List<SleepDataEchartsBean.SleepBody5MinutesList> sleepBody5MinutesLists = sleepDataEchartsBean.getSleepBody5MinutesList();
            // Indexes in this list become the chart's x values, so the list returned by
            // putSleepDeepNullValue, not the raw one, sets the x positions.
            List<SleepDataEchartsBean.SleepBody5MinutesList> list = ReportsListAddNullValueUtils.putSleepDeepNullValue(sleepBody5MinutesLists);

            List<Entry> entryList = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                // "-", empty and "0" count as gaps. A gap closes the current run only if that run
                // has points, so consecutive gaps never add empty series.
                if ("-".equals(list.get(j).getSleepvVal()) || StringUtils.isEmpty(list.get(j).getSleepvVal()) || list.get(j).getSleepvVal().equals("0")) {

                    if (entryList.size() > 0) {
                        RateLists.add(entryList);
                        entryList = new ArrayList<>();
                    }
                } else {
                    String date = list.get(j).getSleepvVal();
                    float value = Float.parseFloat(date);

                    // Values below -6 are shifted by their whole part. For example, -7.5 becomes
                    // -7.5 + 7 - 6 = -6.5. Values from -6 to 0 pass through unchanged.
                    if (value < -6) {
                        value = value + (float) Math.abs((int) value) - 6;
                    }

                    // Positive values keep only their fractional part, so 2.3 becomes about 0.3.
                    if (value > 0) {
                        value = Math.abs(value - (int) value);
                    }
                    Entry entry = new Entry(j, value);
                    entryList.add(entry);

                    // A value at the last index closes the final run, because no later gap will.
                    if (j == list.size() - 1) {
                        RateLists.add(entryList);
                    }
                }

                // A label is added for every point, gaps included, so xVals stays aligned with the
                // x indexes.
                xVals.add(Utils.HHmmFormatFromYYYYMMddHHmmSS(list.get(j).getTimePoint()));
            }

            // RateLists is empty only when no point was plotted. entryList is then empty, and the
            // chart still receives one series.
            if (RateLists.size() == 0) {
                RateLists.add(entryList);
            }

            SleepDeepLineChartDataBean leftChartDataBean = new SleepDeepLineChartDataBean.Builder(homeSleepChat)
                    .tittle(getResources().getString(R.string.sleep_chart_name_time_line)).setyValsList(RateLists).xVals(xVals).build();

            leftChartDataBean.showData();

            String deep_sleep = getResources().getString(R.string.live_sleep_data_mkv_title);
            String minute_unit = getResources().getString(R.string.live_sleep_data_mkv_prefix_title);
            String s = "";
            // Both trailing marker arguments are passed as empty strings.
            leftChartDataBean.showMarkerView(mContext, deep_sleep, minute_unit, s, s);
        }
    }

    @OnClick({R.id.back, R.id.btn_sure_select, R.id.iv_daily_date})
    public void onClick(View view) {
        // Returns at once when AntiDoubleUtils.isInvalidClick rejects the click.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_daily_date:
                try {
                    // Splits the yyyyMMdd date by position: characters 0–3 give the year, 4–5 the
                    // month and 6–7 the day. A null or short date throws, the exception is
                    // swallowed, and the calendar does not open.
                    Intent intent = new Intent(this, CalendarDaySelectorActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("deviceId", mDeviceId);
                    intent.putExtra("year", Integer.parseInt(date.substring(0, 4)));
                    intent.putExtra("month", Integer.parseInt(date.substring(4, 6)));
                    intent.putExtra("day", Integer.parseInt(date.substring(6, 8)));
                    intent.putExtra(Content.type, "type_select_time_night");
                    startActivityForResult(intent, REQUEST_CODE_CALENDAR);
                } catch (Exception e) {
                }

                break;
            case R.id.btn_sure_select:
                //调用接口查询改日报告是否已被预约
                checkOrderStatus();
                break;
        }
    }

    /**
     * 检查订单状态
     */
    private void checkOrderStatus() {
        // The report id comes from the last successful report fetch. The loading indicator is
        // closed in both success and failure callbacks.
        showLoding();
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.date, date);
        //日报告的id
        params.put(Content.reportId, simpleDailyReportBean.getReportId());
        MyOkHttp.get().postJsonD(BaseUrl.getApplyOrderReoprt, params, new GsonResponseHandler<CheckOrderWaitStatusBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CheckOrderWaitStatusBean response) {
                dismissLoding();
                // Here the code is compared as the string "0", whereas the report fetch compares
                // an int code.
                if ("0".equals(response.getCode())) {
                    // Result handling is posted to the UI thread because it shows dialogs and
                    // toasts or finishes the activity.
                    runOnUiThread(() -> dealWithResult(response));
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
                }
            }

            @Override
            public void netError() {
            }

            @Override
            public void onGoLogin(int i, String s) {

            }
        });

    }

    private void dealWithResult(CheckOrderWaitStatusBean bean) {
        if (bean != null) {

            // A wait status of "0" means a pending order exists: the dialog opens when its data is
            // present, otherwise a toast appears. Any other status goes straight to nextStep.
            if ("0".equals(bean.getWaitStatus())) {
                //提示 有订单在申请预约中
                orderWaitStatusData = bean.getData();
                if (orderWaitStatusData != null) {
                    showCheckWaitDialog();
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_data_check_network_hint);
                }
            } else {
                nextStep();
            }
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_data_check_network_hint);
        }
    }

    private void showCheckWaitDialog() {
       // Built once. Each button runs its action and then dismisses the dialog, and both actions
       // read orderWaitStatusData when clicked.
       if (mWaitPayStatusDialog == null){
           mWaitPayStatusDialog = new UserDialog.Builder(mContext, R.style.UserDialogStyle)
                   .view(R.layout.layout_order_check_dialog)
                   .cancelable(true)
                   .setDimEnabled(true)
                   .cancelTouchOut(true)
                   .widthDimenRes(R.dimen.size260)
                   .heightDimenRes(R.dimen.size180)
                   .addViewOnclick(R.id.btnAgain, (view) -> {
                       //重新预约
                       againOrder(orderWaitStatusData);
                       mWaitPayStatusDialog.dismiss();
                   })
                   .addViewOnclick(R.id.btnContinue, (view) -> {
                       //继续支付
                       continuePay(orderWaitStatusData);
                       mWaitPayStatusDialog.dismiss();
                   })
                   .build();
       }



        mWaitPayStatusDialog.show();
    }

    /**
     * 继续支付 跳转到待支付订单
     */
    private void continuePay(CheckOrderWaitStatusBean.DataBean data) {

        if (data != null) {
            // The order details are wrapped in a Bundle stored under Content.bundle, with order
            // type "dayType" and entrance type 1. Nothing happens when data is null.
            Intent intent = new Intent(this, InterpretWaitPayOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(Content.userId, data.getUserId());
            bundle.putString(Content.date, data.getReportDate());
            bundle.putString(Content.doctorName, data.getDoctorName());
            bundle.putString(Content.orderPrice, data.getDoctorPrice());
            bundle.putString(Content.interpretOrderType, "dayType");
            bundle.putString(Content.anlyzeApplyId, data.getId());
            bundle.putString(Content.orderNum, data.getOrderNumber());
            bundle.putString(Content.endTime, data.getValidTime());
            bundle.putInt(Content.entranceType, 1);
            intent.putExtra(Content.bundle, bundle);

            startActivity(intent);
        }

    }

    /**
     * 重新预约
     */
    @SuppressLint("CheckResult")
    private void againOrder(CheckOrderWaitStatusBean.DataBean data) {
        // Sends the pending order's apply id and order number together with the current report id.
        // A code of 0 in the response leads to nextStep.
        showLoding();
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.reportId, simpleDailyReportBean.getReportId());
        params.put(Content.applyId, data.getId());
        params.put(Content.orderNum, data.getOrderNumber());

        MyOkHttp.get().postJsonD(BaseUrl.updateOrderStatusUnpaid, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();

                try {
                    // A missing or non-integer "code" throws JSONException, which is caught. The
                    // loading indicator was already closed above.
                    if (response.getInt("code") == 0) {
                        runOnUiThread(() -> {
                            nextStep();

                        });
                    } else {
                        ToastUtils.showShort(GlobalApp.getContext(), response.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void netError() {

            }

            @Override
            public void onGoLogin(int i, String s) {

            }
        });
    }

    private void nextStep() {
        // Publishes the chosen yyyyMMdd date through the static field
        // InterpretDescribeActivity.date, then closes this screen.
        InterpretDescribeActivity.date = date;
        finish();
    }

    /**
     * 日历选择回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CALENDAR) {
            if (resultCode == RESULT_OK) {
                // Fallback values apply only when the picker returns without an extra.
                int year = data.getIntExtra("year", 2018);
                int month = data.getIntExtra("month", 1);
                int day = data.getIntExtra("day", 1);

                // Month and day are zero-padded to two digits, so 3 becomes "03" while 15 stays
                // "15". With a four-digit year this gives yyyyMMdd.
                String m = String.valueOf(month);
                if (month < 10) {
                    m = "0" + m;
                }

                String d = String.valueOf(day);
                if (day < 10) {
                    d = "0" + d;
                }

                date = String.valueOf(year) + m + d;
                Log.v("Resume Date", "dddddddddddddd");

                // Restarts this activity instead of moving the pager, so the new instance computes
                // firstCurrentItem from the picked date in initViewPager.
                Intent intent = new Intent(this, InterpretDailySelectActivity.class);
                intent.putExtra(Content.date, date);
                intent.putExtra(Content.userId, userId);
                intent.putExtra(Content.deviceId,mDeviceId);
                startActivity(intent);
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife bindings before the base class tears down.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("Resume", "resume");
    }

    /**
     * 查询日简要报告
     */
    @SuppressLint("CheckResult")
    public void getSimpleDailyReport(String date) {
        // Opens the loading indicator. Code 0 stores the report and sends what 0, code -1 clears
        // it and sends what -1, and other codes only close the indicator, leaving the page as it
        // was.
        showLoding();
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.date, date);

        MyOkHttp.get().getJson(BaseUrl.getSimpleDailyReport, params, "", new MyGsonResponseHandler<SimpleDailyReportBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SimpleDailyReportBean response) {
                // Only the answer for the date currently shown is used; answers for days the
                // user has already swiped past are ignored.
                if (!date.equals(InterpretDailySelectActivity.this.date)) {
                    return;
                }
                Message msg = new Message();
                int code = response.getCode();
                if (code == 0) {

                    simpleDailyReportBean = response.getData();
                    msg.what = 0;
                } else if (code == -1) {
                    msg.what = -1;
                    simpleDailyReportBean = null;
                } else {
                    dismissLoding();
                    return;
                }
                // sendMessage queues the message on the Handler's Looper, so bean fields written
                // above are read later on that thread.
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * @param dateStr  yyyyMMdd格式,联网请求日睡眠数据,得到结果会交给handler处理更新view
     */
    private void httpGetSleepEchartsData(String userId, String deviceId, String dateStr) {
        // Fetches the sleep chart data for one device and day.
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.deviceId, deviceId);
        params.put(Content.date, dateStr);

        String url = BaseUrl.getEchartsSleepVal2;
        MyOkHttp.get().getJson(url, params, "", new MyGsonResponseHandler<SleepDataEchartsBean>() {
            @Override
            public void onSuccess(int statusCode, SleepDataEchartsBean response) {
                Log.i("===http===Day===", statusCode + " " + response.toString());

                Message msg = new Message();
                // Only code 0 stores the response and sends what 3; other codes and failures are
                // only logged, if at all.
                if (response.getCode() == 0) {
                    sleepDataEchartsBean = response;
                    msg.what = 3;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.i("===http===Day===", statusCode + " " + error_msg);
            }
        });
    }

}
