/*
 * Shows a month calendar that marks days carrying daily reports and festivals, and lets the user
 * pick a day. onCreate reads userId, deviceId and the Content.type mode from the intent, then
 * requests the current month's report status; each month swipe sends that request again. Every
 * network callback stores its response bean in a field and posts a message to the main-thread
 * handler, which turns report flags and festival names into calendar markers or fills the festival
 * panel and the day-status button. A day click, depending on the mode, either reloads festival
 * content or returns the chosen year, month and day as the activity result. mCurrentSelectDate is
 * shared by the click, month-change and lookup code.
 */
package com.welrevel.znzi.widget.calendar.selector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.reports.bean.DayFestivalEventListBean;
import com.welrevel.znzi.business.reports.bean.ReportListBean;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CalendarDaySelectorActivity extends BaseActivity {
    /**
     * Mode values compared with the Content.type extra; in either mode the handler never makes the
     * day-status button visible, and the night mode also adds isNight=true to the month request.
     */
    public static final String TYPE_SELECT_TIME = "type_select_time";
    public static final String TYPE_SELECT_TIME_ONLY_NIGHT = "type_select_time_night";
    @BindView(R.id.festivalTitleTv)
    TextView festivalTitleTv;
    @BindView(R.id.festivalSubTitle)
    TextView festivalSubTitle;
    @BindView(R.id.tvDealCurDate)
    TextView tvDealCurDate;
    /**
     * Not bound by ButterKnife; assigned with findViewById in initView, before any header click
     * can read it.
     */
    CalendarLayout mCalendarLayout;
    @BindView(R.id.festivalIcon)
    ImageView festivalIcon;
    @BindView(R.id.festivalContentTv)
    TextView festivalContentTv;
    @BindView(R.id.hint01)
    TextView hint01;
    @BindView(R.id.linlay02)
    RelativeLayout linlay02;
    @BindView(R.id.linlay01)
    LinearLayout linlay01;
    @BindView(R.id.btnPreview)
    ImageView btnPreview;
    /**
     * These plain fields are looked up in initView instead of being bound by annotation.
     */
    TextView mTextCurrentDay;
    CalendarView mCalendarView;
    TextView mTextLunar;
    TextView mTextYear;
    TextView mTextMonthDay;
    /**
     * Replaced in onCreate by the intent extras; getStringExtra returns null when an extra is
     * absent, so the empty defaults do not survive in that case.
     */
    String deviceId="";
    String userId="";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.btnNext)
    ImageView btnNext;
    RelativeLayout mRelativeTool;
    @BindView(R.id.rightText)
    TextView rightText;
    /**
     * Never null after onCreate: "home", "push" and any other value choose different branches in
     * onCalendarSelect.
     */
    private String wayType="";
    /**
     * Maps a yyyyMMdd summary date to its summary flag; it is never cleared, so it accumulates
     * entries from every month loaded.
     */
    Map<String, String> mMapReportDay;
    /**
     * Starts at the current time; a day click sets year, month and day, while a month change sets
     * only year and month and keeps the day field.
     */
    private Calendar mCurrentSelectDate = Calendar.getInstance();
    /**
     * mYear, mMonth and mDay hold the date at onCreate with a 1-based month, used for the first
     * month request and the initial scroll.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Keyed by yyyyMMdd; entries survive month changes, so setSchemeDate always receives the
     * markers of every month loaded so far.
     */
    Map<String, com.haibin.calendarview.Calendar> mapSchem;
    ReportListBean reportListBean;
    DayFestivalEventListBean dayFestivalEventListBean;
    /**
     * Ensures the festival request is sent automatically only after the first successful month
     * load.
     */
    private boolean mIsFirstLoad = true; //第一次加载
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created in onCreate after setInit, and reapplied to the calendar on every successful month
     * load.
     */
    CalendarView.OnCalendarInterceptListener listener;

    /**
     * Built in a field initializer, so it posts to the looper of the thread creating the activity;
     * network callbacks route here so views change only on that thread. Codes: 1 month status
     * ready, 2 day festival ready, -1 a request failed or returned a nonzero code. Returning false
     * lets Handler.handleMessage also run.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 1: {
                    // Copying into fresh lists turns a null list from the bean into an empty loop.
                    List<ReportListBean.DataBean.ReportDateListDetailsBean> reportAnalyzeListDetails = new ArrayList<>();
                    List<ReportListBean.DataBean.FestivalListDetalsBean> festivalListDetalsBean = new ArrayList<>();
                    if (reportListBean.getData().getReportAnalyzeListDetails() != null)
                        reportAnalyzeListDetails.addAll(reportListBean.getData().getReportAnalyzeListDetails());
                    if (reportListBean.getData().getFestivalListDetalsBeans() != null)
                        festivalListDetalsBean.addAll(reportListBean.getData().getFestivalListDetalsBeans());
                    // Flag "0" gets the report marker and flag "2" the interpreted marker; any
                    // other flag is only recorded in mMapReportDay. put replaces an earlier marker
                    // for the same date, so reloading a month rebuilds its report markers.
                    for (int i = 0; i < reportAnalyzeListDetails.size(); i++) {
                        mMapReportDay.put(reportAnalyzeListDetails.get(i).getSummaryDate(), reportAnalyzeListDetails.get(i).getSummaryFlag());
                        if ("0".equals(reportAnalyzeListDetails.get(i).getSummaryFlag())) {
                            mapSchem.put(reportAnalyzeListDetails.get(i).getSummaryDate(), getSchemeCalendar(reportAnalyzeListDetails.get(i).getSummaryDate()));
                        } else if ("2".equals(reportAnalyzeListDetails.get(i).getSummaryFlag())) {
                            mapSchem.put(reportAnalyzeListDetails.get(i).getSummaryDate(), getSchemeCalendar2(reportAnalyzeListDetails.get(i).getSummaryDate()));
                        }
                    }
                    // Festivals are applied after reports so a day with both merges the festival
                    // onto the existing marker instead of replacing it.
                    for (int i = 0; i < festivalListDetalsBean.size(); i++) {
                        if (mapSchem.get(festivalListDetalsBean.get(i).getDate()) != null) {
                            mapSchem.put(festivalListDetalsBean.get(i).getDate(), getSchemeCalendar4(mapSchem.get(festivalListDetalsBean.get(i).getDate()), festivalListDetalsBean.get(i).getDate(), festivalListDetalsBean.get(i).getFestivalName()));
                        } else {
                            mapSchem.put(festivalListDetalsBean.get(i).getDate(), getSchemeCalendar3(festivalListDetalsBean.get(i).getDate(), festivalListDetalsBean.get(i).getFestivalName()));
                        }

                    }
                    mCalendarView.setOnCalendarInterceptListener(listener);
                    // The whole map is passed, including markers from months loaded earlier.
                    mCalendarView.setSchemeDate(mapSchem);
                    if (mIsFirstLoad) {
                        mIsFirstLoad = false;
                        getEventByDay();
                    }
                }
                break;
                // Reached by failures of both the month request and the day festival request, so
                // either one shows the month toast and hides the status button.
                case -1: {
                    // 错误
                    tvDealCurDate.setVisibility(View.GONE);
                    ToastUtils.showShort(mContext, R.string.month_is_not_report_hint);
                }
                break;
                // Only the first entry of the day list is shown; temp stays empty when the list is
                // null or empty.
                case 2: {
                    String temp = "";
                    if (dayFestivalEventListBean.getData() != null && dayFestivalEventListBean.getData().size() > 0) {
                        temp = dayFestivalEventListBean.getData().get(0).getFestivalContent();
                        festivalContentTv.setText(temp);
                        festivalTitleTv.setText(dayFestivalEventListBean.getData().get(0).getFestivalTitle());
                        festivalSubTitle.setText(dayFestivalEventListBean.getData().get(0).getFestivalSubtitle());
                        // The icon address is imgBaseUrl with the entry's iconUrl appended as is,
                        // loaded with the application context.
                        Glide.with(GlobalApp.getContext()).load(BaseUrl.imgBaseUrl + dayFestivalEventListBean.getData().get(0).getIconUrl()).into(festivalIcon);
                    }

                    // An empty festival content hides the panel even when title and icon were set
                    // just above.
                    if (StringUtils.isEmpty(temp)) {
                        linlay02.setVisibility(View.GONE);
                        festivalContentTv.setVisibility(View.GONE);
                    } else {
                        linlay02.setVisibility(View.VISIBLE);
                        festivalContentTv.setVisibility(View.VISIBLE);
                    }


                    // Looks up the report entry for mCurrentSelectDate in the latest month
                    // response; its flag picks the button's text, background and clickability.
                    ReportListBean.DataBean.ReportDateListDetailsBean todayDetailsBean = findTodayState();
                    if (todayDetailsBean != null) {
                        if (!wayType.equals(TYPE_SELECT_TIME) && !wayType.equals(TYPE_SELECT_TIME_ONLY_NIGHT))
                            tvDealCurDate.setVisibility(View.VISIBLE);
                        switch (todayDetailsBean.getSummaryFlag()) {
                            case "0":
                                tvDealCurDate.setClickable(true);
                                tvDealCurDate.setText(getString(R.string.view_details_report));
                                tvDealCurDate.setBackgroundResource(R.drawable.health_calendar_style_has_report);
                                break;
                            case "2":
                                tvDealCurDate.setClickable(true);
                                tvDealCurDate.setText(getString(R.string.view_details_report));
                                tvDealCurDate.setBackgroundResource(R.drawable.health_calendar_style_has_interpretation);
                                break;
                            default:
                                // Clicks are disabled here so the listener from initView does not
                                // run on a day without a report.
                                tvDealCurDate.setClickable(false);
                                tvDealCurDate.setText(getString(R.string.today_no_report));
                                tvDealCurDate.setBackgroundResource(R.drawable.health_calendar_style_no_report);
                                break;
                        }


                    } else {
                        tvDealCurDate.setVisibility(View.GONE);
                    }
                }

                break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before any field annotated with BindView is read.
        setContentView(R.layout.activity_calendar_day_selector);
        ButterKnife.bind(this);
        // Both maps exist before the first request, whose handler message writes into them.
        mMapReportDay = new HashMap<>();
        mapSchem = new HashMap<>();
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        deviceId = intent.getStringExtra("deviceId");
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        wayType = intent.getStringExtra(Content.type);
        if (wayType == null) {
            wayType = "";
        }
        // Prints the three numbers joined without separators.
        Log.v("CalendarDaySelector", "" + mYear + mMonth + mDay);
        setInit();
        // Returns false for every day, so no day is intercepted; the click callback only shows a
        // toast.
        listener = new CalendarView.OnCalendarInterceptListener() {
            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                ToastUtils.showShort(mContext, isClick ? R.string.today_is_null_data_title_hint : R.string.today_calendar_null_data_title_hint);
            }

            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
                return false;
            }
        };
        // Builds the yyyyMM month key: year zero-padded to four digits and month to two, so a
        // month of 3 becomes "03".
        getReportDay(String.format("%04d", mYear) + String.format("%02d", mMonth), deviceId);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lays the toolbar out as the title bar under the immersive status bar and hides the
        // right-hand toolbar items.
        mImmersionBar.titleBar(toolbar).init();
        centerText.setText(R.string.health_calendar);
        rightImg.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        // mCalendarView must be found before the getCurYear, getCurMonth and getCurDay calls
        // further down.
        mTextMonthDay = (TextView) findViewById(R.id.tv_month_day);
        mTextYear = (TextView) findViewById(R.id.tv_year);
        mTextLunar = (TextView) findViewById(R.id.tv_lunar);
        mRelativeTool = (RelativeLayout) findViewById(R.id.rl_tool);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mTextCurrentDay = (TextView) findViewById(R.id.tv_current_day);
        // Both branches open the year picker; only when the calendar layout is expanded are the
        // lunar and year texts hidden and the header set to the year.
        mTextMonthDay.setOnClickListener(v ->
        {
            if (!mCalendarLayout.isExpand()) {
                mCalendarView.showYearSelectLayout(mYear);
                return;
            }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
            mTextMonthDay.setText(String.valueOf(mYear));
        });
        findViewById(R.id.fl_current).setOnClickListener(v -> mCalendarView.scrollToCurrent());
        btnPreview.setOnClickListener(v -> mCalendarView.scrollToPre());
        btnNext.setOnClickListener(v -> mCalendarView.scrollToNext());
        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        // Same yyyyMM key as the month request, turned by DateSwitchUtils into the header text.
        String date = String.format(Locale.getDefault(), "%04d%02d", mCalendarView.getCurYear(),mCalendarView.getCurMonth());
        mTextMonthDay.setText(DateSwitchUtils.getStandardDateByShort(this, date, DateSwitchType.SHORT));
        mTextLunar.setText(R.string.hint_today);
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        initCalendarLayOut();
        setCalendarListener();
        // Opens the report page for the selected day's entry, and only when its summaryDate has
        // exactly eight characters; the month stays 1-based as in the string and is passed with
        // userId and deviceId.
        tvDealCurDate.setOnClickListener(v -> {
                    ReportListBean.DataBean.ReportDateListDetailsBean bean = findTodayState();
                    if (bean != null) {
                        String summaryDate = bean.getSummaryDate();
                        if (!TextUtils.isEmpty(summaryDate) && summaryDate.length() == 8) {
                            com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
                            int year = Integer.parseInt(summaryDate.substring(0, 4));
                            int month = Integer.parseInt(summaryDate.substring(4, 6));
                            int day = Integer.parseInt(summaryDate.substring(6, 8));
                            calendar.setYear(year);
                            calendar.setMonth(month);
                            calendar.setDay(day);
                            Intent intent = new Intent();
                            intent.setClass(CalendarDaySelectorActivity.this, DayReportShowActivity.class);
                            intent.putExtra(Content.userId, userId);
                            intent.putExtra(Content.deviceId, deviceId);
                            intent.putExtra("calendar", calendar);
                            startActivity(intent);
                        }
                    }
                }
        );

    }

    /**
     * The back arrow is the only bound id, and it closes the screen.
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 标记颜色
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(String time) {
        // Expects yyyyMMdd split at positions 4 and 6; a shorter string throws
        // StringIndexOutOfBoundsException and non-digits throw NumberFormatException. The month
        // stays 1-based, as the library calendar uses it elsewhere here.
        int year = Integer.parseInt(time.substring(0, 4));
        int month = Integer.parseInt(time.substring(4, 6));
        int day = Integer.parseInt(time.substring(6, 8));
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // The day colour and the scheme colour are set to the same value.
        calendar.setSchemeColor(0xFF0781D1);
        com.haibin.calendarview.Calendar.Scheme scheme = new com.haibin.calendarview.Calendar.Scheme();
        scheme.setShcemeColor(0xFF0781D1);
        scheme.setScheme("有日报");
        calendar.addScheme(scheme);
        return calendar;
    }

    /**
     * Same parsing as the report marker, with a different colour and label, for days with flag
     * "2".
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar2(String time) {
        int year = Integer.parseInt(time.substring(0, 4));
        int month = Integer.parseInt(time.substring(4, 6));
        int day = Integer.parseInt(time.substring(6, 8));
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0xFFFF9901);
        com.haibin.calendarview.Calendar.Scheme scheme = new com.haibin.calendarview.Calendar.Scheme();
        scheme.setShcemeColor(0xFFFF9901);
        scheme.setScheme("已解读");
        calendar.addScheme(scheme);
        return calendar;
    }

    /**
     * Marker for a festival on a day with no report marker, using the festival name as the scheme
     * text.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar3(String time, String festival) {
        int year = Integer.parseInt(time.substring(0, 4));
        int month = Integer.parseInt(time.substring(4, 6));
        int day = Integer.parseInt(time.substring(6, 8));
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0xFF0781D1);
        com.haibin.calendarview.Calendar.Scheme scheme = new com.haibin.calendarview.Calendar.Scheme();
        scheme.setShcemeColor(0xFF0781D1);
        scheme.setScheme(festival);
        calendar.addScheme(scheme);
        return calendar;
    }


    /**
     * Mutates and returns the marker passed in: date fields are reset from time and the day colour
     * is overwritten with the report-marker value whatever it was before.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar4(com.haibin.calendarview.Calendar calendar, String time, String festival) {
        int year = Integer.parseInt(time.substring(0, 4));
        int month = Integer.parseInt(time.substring(4, 6));
        int day = Integer.parseInt(time.substring(6, 8));
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0xFF0781D1);
        // The new scheme gets no colour of its own, unlike those built by the other marker
        // methods.
        com.haibin.calendarview.Calendar.Scheme scheme = new com.haibin.calendarview.Calendar.Scheme();
        scheme.setScheme(festival);
        // A scheme whose text equals the festival name is not added twice, so loading the same
        // month again keeps one festival label.
        if (calendar.getSchemes() != null) {
            for (int i = 0; i < calendar.getSchemes().size(); i++) {
                if (calendar.getSchemes().get(i).getScheme().equals(festival))
                    return calendar;
            }
        }
        calendar.addScheme(scheme);
        return calendar;
    }

    private void initCalendarLayOut() {
        // Shows the month of the date captured in onCreate.
        mCalendarView.scrollToCalendar(mYear, mMonth, mDay);
        mCalendarView.setOnCalendarInterceptListener(listener);
        // Days after the current day fall outside the range; onCalendarOutOfRange ignores them.
        mCalendarView.setRange(2018, 1, 1, mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
    }


    private void setCalendarListener() {
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Only user clicks act; selections made by scrolling are ignored.
                if (isClick) {
                    mCurrentSelectDate.set(Calendar.YEAR, calendar.getYear());
                    // java.util.Calendar months start at 0, so the 1-based library month is
                    // reduced by one.
                    mCurrentSelectDate.set(Calendar.MONTH, calendar.getMonth() - 1);
                    mCurrentSelectDate.set(Calendar.DAY_OF_MONTH, calendar.getDay());
                    Intent intent = new Intent();
                    switch (wayType) {
                        // From the home screen a click refreshes the festival panel for the
                        // clicked day and the screen stays open.
                        case "home":
                            // 首页过来
                            getEventByDay();
                            break;
                        // The push mode keeps only the stored date.
                        case "push":
                            break;
                        default:
                            findTodayState();
                            // Both dates use the same pattern and locale, so the strings are equal
                            // exactly when the click hit the current day, which shows a toast
                            // instead of returning.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                            String todayTime = sdf.format(new Date());
                            String selectTime;
                            selectTime = sdf.format(new Date(calendar.getTimeInMillis()));
                            if (todayTime.equals(selectTime)) {
                                ToastUtils.showShort(CalendarDaySelectorActivity.this, getString(R.string.current_date_is_new_title_hint));
                            } else {
                                // The month extra stays 1-based as given by the library calendar.
                                intent.putExtra("year", calendar.getYear());
                                intent.putExtra("month", calendar.getMonth());
                                intent.putExtra("day", calendar.getDay());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                            break;
                    }
                }
            }
        });
        mCalendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                // While the year picker is shown the header holds only the year.
                mTextMonthDay.setText(String.valueOf(year));
            }

        });
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // 当前月份切换
                String curTime = String.format(Locale.getDefault(), "%04d%02d", year, month);
                mTextMonthDay.setText(DateSwitchUtils.getStandardDateByShort(mContext, curTime, DateSwitchType.SHORT));
                mCurrentSelectDate.set(Calendar.YEAR, year);
                mCurrentSelectDate.set(Calendar.MONTH, month - 1);
                getReportDay(curTime, deviceId);
                Log.i("===Canlender===", "年:" + year + "月:" + month);
            }
        });
    }

    /**
     * Sends deviceId, month as yyyyMM, userId and Content.versionNum; isNight=true is added only
     * in the night mode. The bean is stored before the message is posted, and the handler reads
     * the field when the message runs, so it sees the latest response stored.
     */
    void getReportDay(String month, String deviceId) {
        HashMap<String, String> param = new HashMap<>();
        param.put(Content.deviceId, deviceId);
        param.put("month", month);
        param.put("userId", userId);
        if (wayType.equals(TYPE_SELECT_TIME_ONLY_NIGHT)) {  // 只支持夜间报告
            param.put("isNight", "true");
        }
        param.put("version", Content.versionNum);
        MyOkHttp.get().getJson(BaseUrl.getDailyReportStatusOfMonth, param, "", new MyGsonResponseHandler<ReportListBean>() {
            @Override
            public void onFailure(int statusCode, String s) {
                Message msg = new Message();
                msg.what = -1;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(int statusCode, ReportListBean respo) {
                Message msg = new Message();
                reportListBean = respo;
                // Only code 0 counts as success; any other code is handled like a network failure.
                if (reportListBean.getCode() == 0) {
                    msg.what = 1;
                } else {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     *  根据日期获取节日事件
     */
    void getEventByDay() {
        // yyyyMMdd
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // The day is formatted from mCurrentSelectDate when the request is built, so the clicked
        // day must be stored before this call, as onCalendarSelect does.
        HashMap<String, String> param = new HashMap<>();
        param.put("day", sdf.format(mCurrentSelectDate.getTime()));
        param.put("userId", userId);
        MyOkHttp.get().getJson(BaseUrl.getbyday, param, "", new MyGsonResponseHandler<DayFestivalEventListBean>() {
            @Override
            public void onFailure(int statusCode, String s) {
                Message msg = new Message();
                msg.what = -1;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(int statusCode, DayFestivalEventListBean respo) {
                Message msg = new Message();
                dayFestivalEventListBean = respo;
                // Code 0 posts message 2 for the festival panel; anything else reuses the failure
                // path.
                if (dayFestivalEventListBean.getCode() == 0) {
                    msg.what = 2;
                } else {
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Despite the name, it matches mCurrentSelectDate, not the current day, and searches only the
     * latest month response; it returns the first entry with that date, or null when the bean, its
     * data or its list is null or no entry matches.
     */
    private ReportListBean.DataBean.ReportDateListDetailsBean findTodayState() {
        if (reportListBean == null || reportListBean.getData() == null || reportListBean.getData().getReportAnalyzeListDetails() == null) {
            return null;
        }
        List<ReportListBean.DataBean.ReportDateListDetailsBean> reportAnalyzeListDetails = reportListBean.getData().getReportAnalyzeListDetails();
        for (ReportListBean.DataBean.ReportDateListDetailsBean detailsBean : reportAnalyzeListDetails) {
            // Builds yyyyMMdd with a 1-based month, so MONTH 0 becomes "01", matching the
            // summaryDate format used by the marker methods.
            String todayTime = String.format("%04d%02d%02d", mCurrentSelectDate.get(Calendar.YEAR),mCurrentSelectDate.get(Calendar.MONTH)+1,mCurrentSelectDate.get(Calendar.DAY_OF_MONTH));
            if (detailsBean.getSummaryDate().equals(todayTime)) {
                return detailsBean;
            }
        }
        return null;
    }
}
