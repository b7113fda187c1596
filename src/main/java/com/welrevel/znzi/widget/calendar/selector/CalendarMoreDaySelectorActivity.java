/*
 * Lets the user pick a multi-day report range on a month calendar. Day availability comes from the
 * server, and each tapped range is confirmed by a second request. Each month shown triggers
 * getReportDay, whose callback stores the response and posts what 1 or -1 to the handler. The
 * handler then fills mMapReportDay with each day's summary flag and marks flag "0" and "2" days
 * with coloured schemes, and the intercept listener blocks taps on days without those flags. A
 * completed tap sends its date to checkStartTime: code 0 posts what 30 so the handler selects and
 * prints the server's date list, and code -1 posts 31 for an error dialog. The confirm button
 * copies that list into InterpretDescribeActivity.dates, with network callbacks sharing state with
 * the handler only through the reportListBean and multiDateRangeBean fields.
 */
package com.welrevel.znzi.widget.calendar.selector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.UserDialog;
import com.welrevel.znzi.business.Interpret.New.bean.MultiDateRangeBean;
import com.welrevel.znzi.business.Interpret.New.view.InterpretDescribeActivity;
import com.welrevel.znzi.business.reports.bean.ReportListBean;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads userId, deviceId, year, month, day and orderType from the launching intent; orderType
 * ("7Type", "30Type" or "90Type") drives titles, hints, dateType, packageType and the intercept
 * rule.
 */
public class CalendarMoreDaySelectorActivity extends BaseActivity {
    TextView mTextMonthDay;

    TextView mTextYear;

    TextView mTextLunar;

    TextView mTextCurrentDay;

    CalendarView mCalendarView;

    RelativeLayout mRelativeTool;

    CalendarLayout mCalendarLayout;
    /**
     * Last reply of checkStartTime with code 0 or -1; getListDate holds start and end as yyyyMMdd
     * strings at indexes 0 and 1, and while it is null the confirm button does not finish.
     */
    private MultiDateRangeBean multiDateRangeBean;
    private int mYear;
    private int mMonth;
    private int mDay;
    String userId = "";
    String deviceId;
    ReportListBean reportListBean;
    /**
     * Server summaryFlag per yyyyMMdd day; entries from every fetched month accumulate, since
     * nothing here removes them.
     */
    Map<String, String> mMapReportDay;
    /**
     * Set by the month and year change listeners; the interceptor compares currentMonth with the
     * month of a tapped day.
     */
    private int currentYear, currentMonth;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private String startDate, endDate, orderType;
    private UserDialog idErrorDialog;
    /**
     * Marked days handed to setSchemeDate; like mMapReportDay it keeps every month fetched so far.
     */
    Map<String, Calendar> mapSchem;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.leftBtn)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.resultDayTv)
    TextView resultDayTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_more_day_selector);
        ButterKnife.bind(this);
        mMapReportDay = new HashMap<>();
        mapSchem = new HashMap<>();
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        deviceId = intent.getStringExtra("deviceId");
        // Missing extras fall back to 1 January 2018, the same lower bound setRange uses.
        mYear = intent.getIntExtra("year", 2018);
        mMonth = intent.getIntExtra("month", 1);
        mDay = intent.getIntExtra("day", 1);
        orderType = intent.getStringExtra(Content.orderType);
        Log.v("CalendarDaySelector", mYear + "" + mMonth + mDay);
        setInit();

        listener = new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                //日期拦截事件，根据返回值确定时候可以点击，
                // true表示拦截，false表示不拦截。
                if ("90Type".equals(orderType) && calendar.getMonth() != currentMonth) {
                    // For 90Type, a day outside the month now shown is never intercepted, whatever
                    // its flag.
                    return false;
                }
                String s = mMapReportDay.get(calendar.toString());
                // Only days flagged "0" or "2" pass; a day missing from the map gives null and is
                // intercepted too. Keys are the server's summaryDate strings, so the lookup relies
                // on Calendar.toString() yielding the same text.
                return !"0".equals(s) && !"2".equals(s);
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                // isClick picks which of two hint strings is shown for a blocked day.
                ToastUtils.showShort(mContext, isClick ? R.string.today_is_null_data_title_hint : R.string.today_calendar_null_data_title_hint);
            }
        };

        // Fetches flags for the starting month; year 2024 and month 3 become "202403".
        getReportDay(String.format("%04d", mYear) + String.format("%02d", mMonth), deviceId);

    }

    /**
     * Built in onCreate; initCalendarLayOut and the month-flag handler both register it with the
     * calendar.
     */
    CalendarView.OnCalendarInterceptListener listener;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
        centerText.setText(R.string.select_date_title);
        rightImg.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
    }

    /**
     * Created with the activity, so messages posted from network callbacks run on the thread that
     * built it.
     */
    Handler handler = new Handler(new Handler.Callback() {

        /*
          @param msg {@link Message}
          @return True if no further handling is desired
         */
        @Override
        public boolean handleMessage(Message msg) {
            // Codes: 1 month flags loaded, -1 month request failed or returned a non-zero code, 30
            // range accepted, 31 range rejected; any other value does nothing.
            switch (msg.what) {

                case 1:
                    // Starts empty so a null detail list simply marks no day.
                    List<ReportListBean.DataBean.ReportDateListDetailsBean> reportDateList = new ArrayList<>();
                    // Assumes a successful response carries non-null data; a missing detail list
                    // marks no day.
                    if (reportListBean.getData().getReportAnalyzeListDetails() != null)
                        reportDateList.addAll(reportListBean.getData().getReportAnalyzeListDetails());
                    for (int i = 0; i < reportDateList.size(); i++) {
                        // Flags other than "0" and "2" are stored but get no scheme, and the
                        // interceptor blocks those days.
                        mMapReportDay.put(reportDateList.get(i).getSummaryDate(), reportDateList.get(i).getSummaryFlag());
                        if ("0".equals(reportDateList.get(i).getSummaryFlag()))
                            mapSchem.put(reportDateList.get(i).getSummaryDate(), getSchemeCalendar(reportDateList.get(i).getSummaryDate()));
                        else if ("2".equals(reportDateList.get(i).getSummaryFlag()))
                            mapSchem.put(reportDateList.get(i).getSummaryDate(), getSchemeCalendar2(reportDateList.get(i).getSummaryDate()));
                    }
                    // Registered again once this month's flags are in the map.
                    mCalendarView.setOnCalendarInterceptListener(listener);

                    // Passes the whole accumulated map, so marks from earlier months stay.
                    mCalendarView.setSchemeDate(mapSchem);
                    break;
                case -1:
                    ToastUtils.showShort(mContext, R.string.month_is_not_report_hint);

                    break;
                case 30:
                    // Server dates replace the tapped start: "20240305" gives year 2024, month 3
                    // from "03" and day 5; startCalendar is the object from the tap, now
                    // overwritten.
                    endCalendar = new com.haibin.calendarview.Calendar();
                    endCalendar.setYear(Integer.parseInt(multiDateRangeBean.getListDate().get(1).substring(0, 4)));
                    endCalendar.setMonth(Integer.parseInt(multiDateRangeBean.getListDate().get(1).substring(4, 6)));
                    endCalendar.setDay(Integer.parseInt(multiDateRangeBean.getListDate().get(1).substring(6, 8)));
                    startCalendar.setYear(Integer.parseInt(multiDateRangeBean.getListDate().get(0).substring(0, 4)));
                    startCalendar.setMonth(Integer.parseInt(multiDateRangeBean.getListDate().get(0).substring(4, 6)));
                    startCalendar.setDay(Integer.parseInt(multiDateRangeBean.getListDate().get(0).substring(6, 8)));
                    // Highlights the range the server returned rather than the single tapped day.
                    mCalendarView.setSelectCalendarRange(startCalendar.getYear(), startCalendar.getMonth(), startCalendar.getDay(), endCalendar.getYear(), endCalendar.getMonth(), endCalendar.getDay());
                    // Shows start ~ end in the long date style.
                    resultDayTv.setText(String.format("%1$s ~ %2$s", DateSwitchUtils.getStandardDateByLong(mContext, multiDateRangeBean.getListDate().get(0), DateSwitchType.LONG), DateSwitchUtils.getStandardDateByLong(mContext, multiDateRangeBean.getListDate().get(1), DateSwitchType.LONG)));
                    break;
                case 31:
                    try {
                        // Any exception in this block, including one from the orderType switch,
                        // falls back to a toast with the server's message.
                        String titleResult = String.format(getResources().getString(R.string.select_date_range_data_error_title_format),
                                DateSwitchUtils.getStandardDateByLong(mContext, multiDateRangeBean.getDateStart(), DateSwitchType.MONTH_OF_DAY),
                                DateSwitchUtils.getStandardDateByLong(mContext, multiDateRangeBean.getDateEnd(), DateSwitchType.MONTH_OF_DAY));
                        String contentResult = "";
                        switch (orderType) {
                            case "7Type":
                                contentResult = getResources().getString(R.string.select_more_date_7_hint);
                                break;
                            case "30Type":
                                contentResult = getResources().getString(R.string.select_more_date_30_hint);
                                break;
                            case "90Type":
                                contentResult = getResources().getString(R.string.select_more_date_90_hint);
                                break;
                            default:
                                break;
                        }
                        showErrorDialog(titleResult, contentResult);
                    } catch (Exception e) {
                        ToastUtils.showShort(mContext, multiDateRangeBean.getMsg());
                    }
                    break;
            }

            // Returning false lets Handler.handleMessage run after this callback.
            return false;
        }
    });

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        super.initView();
        mTextMonthDay = findViewById(R.id.tv_month_day);
        mTextYear = findViewById(R.id.tv_year);
        mTextLunar = findViewById(R.id.tv_lunar);
        mRelativeTool = findViewById(R.id.rl_tool);
        mCalendarView = findViewById(R.id.calendarView);
        mTextCurrentDay = findViewById(R.id.tv_current_day);
        // Opens the year picker; when the layout is expanded it also hides the lunar and year
        // labels and puts the year in the month label.
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A collapsed layout gets only the picker, with labels left unchanged.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarView.showYearSelectLayout(mYear);
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });
        // Jumps back to today's month.
        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });

        // Looked up after the click listener is set, which works because that listener reads it
        // only when tapped.
        mCalendarLayout = findViewById(R.id.calendarLayout);

        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        // Today's year and month as yyyyMM, e.g. 2024 and 3 give "202403", for the short date
        // label.
        String standardDateByShort = String.format(Locale.getDefault(), "%04d%02d", mCalendarView.getCurYear(), mCalendarView.getCurMonth());
        mTextMonthDay.setText(DateSwitchUtils.getStandardDateByShort(this, standardDateByShort, DateSwitchType.SHORT));
        mTextLunar.setText(R.string.hint_today);
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        // Scrolls to the intent date and limits the range before the selection listeners are
        // attached.
        initCalendarLayOut();
        setCalendarListener();
        // 90Type shows the end-date hint, the other types the start-date hint; an unknown type
        // keeps the layout's texts.
        switch (orderType) {
            case "7Type":
                centerText.setText(R.string.select_more_date_7_title);
                tvTitle.setText(R.string.select_more_date_7_hint);
                resultDayTv.setText(R.string.select_more_date_start_hint);
                break;
            case "30Type":
                centerText.setText(R.string.select_more_date_30_title);
                tvTitle.setText(R.string.select_more_date_30_hint);
                resultDayTv.setText(R.string.select_more_date_start_hint);
                break;
            case "90Type":
                centerText.setText(R.string.select_more_date_90_title);
                tvTitle.setText(R.string.select_more_date_90_hint);
                resultDayTv.setText(R.string.select_more_date_end_hint);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.leftBtn, R.id.sureBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: // the title bar's back arrow (the binding wires back, not leftBtn)
            case R.id.leftBtn:
                finish();
                break;
            case R.id.sureBtn:
                //确认按钮触发事件
                if (multiDateRangeBean == null || multiDateRangeBean.getListDate() == null) {
                    // With no accepted range yet, the matching end or start hint is repeated.
                    if ("90Type".equals(orderType))
                        ToastUtils.showShort(mContext, R.string.select_more_date_end_hint);
                    else
                        ToastUtils.showShort(mContext, R.string.select_more_date_start_hint);
                } else {
                    // Hands the server's date list to the next screen through a static field, then
                    // closes.
                    InterpretDescribeActivity.dates = multiDateRangeBean.getListDate();
                    finish();
                }

                break;
        }
    }

    /**
     * Builds a marked day from a yyyyMMdd string; a string shorter than 8 characters or with
     * non-digits throws from substring or parseInt. Used for flag "0" days in blue.
     */
    private Calendar getSchemeCalendar(String date) {
        Calendar calendar = new Calendar();
        calendar.setYear(Integer.parseInt(date.substring(0, 4)));
        calendar.setMonth(Integer.parseInt(date.substring(4, 6)));
        calendar.setDay(Integer.parseInt(date.substring(6, 8)));
        calendar.setSchemeColor(0xFF0781D1);//如果单独标记颜色、则会使用这个颜色
        return calendar;
    }

    /**
     * Same parsing as getSchemeCalendar, coloured orange, for flag "2" days.
     */
    private Calendar getSchemeCalendar2(String date) {
        Calendar calendar = new Calendar();
        calendar.setYear(Integer.parseInt(date.substring(0, 4)));
        calendar.setMonth(Integer.parseInt(date.substring(4, 6)));
        calendar.setDay(Integer.parseInt(date.substring(6, 8)));
        calendar.setSchemeColor(0xFFFF9901);//如果单独标记颜色、则会使用这个颜色
        return calendar;
    }

    private void initCalendarLayOut() {
        // Shows the month passed in the intent.
        mCalendarView.scrollToCalendar(mYear, mMonth, mDay);
        mCalendarView.setOnCalendarInterceptListener(listener);
        // Selectable days run from 1 January 2018 to today.
        mCalendarView.setRange(2018, 1, 1, mCalendarView
                .getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
    }

    private void setCalendarListener() {
        // These range callbacks are empty; selection is handled by the first-select listener
        // below.
        mCalendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
            @Override
            public void onCalendarSelectOutOfRange(Calendar calendar) {

            }

            @Override
            public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

            }

            @Override
            public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {

            }
        });
        mCalendarView.setOnCalendarRangeFirstSelectListener((calendar, isEnd) -> {
            // Acts only when isEnd is true: the visible selection is cleared until the server
            // answers, and the tapped day goes to checkStartTime.
            if (isEnd) {
                mCalendarView.clearSelectRange();
                // Formats in the default locale; 5 March 2024 gives "20240305".
                startDate = new SimpleDateFormat("yyyyMMdd").format(new Date(calendar.getTimeInMillis()));
                startCalendar = calendar;
                // dateType "1" for 90Type, "2" for the others.
                if ("90Type".equals(orderType))
                    checkStartTime(startDate, "1");
                else
                    checkStartTime(startDate, "2");
            }
        });
        mCalendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                // While the year view is active the month label shows only the year.
                mTextMonthDay.setText(String.valueOf(year));
                currentYear = year;
            }
        });

        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // currentMonth feeds the 90Type rule in the interceptor.
                currentMonth = month;
                currentYear = year;
                String standardDateByShort = String.format(Locale.getDefault(), "%04d%02d", year, month);
                mTextMonthDay.setText(DateSwitchUtils.getStandardDateByShort(mContext, standardDateByShort, DateSwitchType.SHORT));

                // Each month change fetches that month's flags, including months fetched before.
                getReportDay(standardDateByShort, deviceId);
                Log.i("===Canlender===", "年:" + year + "月:" + month);
            }
        });
    }


    /**
     * Sends deviceId, month as yyyyMM, userId and version; the result reaches the views only
     * through the handler.
     */
    void getReportDay(String date, String deviceId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(Content.deviceId, deviceId);
        hashMap.put("month", date);
        hashMap.put("userId", userId);
        hashMap.put("version", Content.versionNum);
        MyOkHttp.get().getJson(BaseUrl.getDailyReportStatusOfMonth, hashMap, "", new MyGsonResponseHandler<ReportListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Message message = new Message();
                message.what = -1;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, ReportListBean result) {
                Message message = new Message();
                // Stored before posting because the handler reads the field, not the message; a
                // later response replaces it.
                reportListBean = result;
                // A non-zero code is handled like a failure and shows the no-report toast.
                if (reportListBean.getCode() == 0) {
                    message.what = 1;
                } else {
                    message.what = -1;
                }
                handler.sendMessage(message);
            }
        });


    }

    private void showErrorDialog(String title, String content) {
        // Kept in a field so the button lambda can dismiss it.
        idErrorDialog = new UserDialog.Builder(mContext, R.style.UserDialogStyle)
                .view(R.layout.layout_multi_error_dialog)
                .cancelTouchOut(false)
                .setDimEnabled(true)
                .addText(R.id.tv_title, title)
                .addText(R.id.tv_content, content)
                .addViewOnclick(R.id.btn_select, v -> {
                    if (idErrorDialog != null && idErrorDialog.isShowing()) {
                        idErrorDialog.dismiss();
                    }
                })
                .widthDimenRes(R.dimen.size300)
                .heightDimenRes(R.dimen.size180)
                .build();
        idErrorDialog.show();
    }

    public String getDateFormat(String time) {
        // Input shorter than 8 characters returns unchanged; otherwise "20240305" gives "03/05",
        // and everything after position 6 is kept.
        if (time.length() < 8)
            return time;
        return time.substring(4, 6) + "/" + time.substring(6);
    }

    private void checkStartTime(String startDate, String dateType) {
        // The loading indicator stays until either callback calls stopLoading.
        startLoading("正在分析可解读时间段...");
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put(Content.date, startDate);
        map.put(Content.dateType, dateType);
        // packageType 5, 6 or 7 for 7Type, 30Type or 90Type; any other type sends none.
        switch (orderType) {
            case "7Type":
                map.put(Content.packageType, "5");
                break;
            case "30Type":
                map.put(Content.packageType, "6");
                break;
            case "90Type":
                map.put(Content.packageType, "7");
                break;
        }
        MyOkHttp.get().getJson(BaseUrl.getMultiDailyDate, map, "", new MyGsonResponseHandler<MultiDateRangeBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, MultiDateRangeBean result) {
                stopLoading();
                // Message.obtain starts with what 0, so codes other than 0 and -1 post a message
                // the handler's switch ignores.
                Message obtain = Message.obtain();

                if (result.getCode() == 0) {
                    // Accepted and rejected replies are both stored, since case 31 reads
                    // dateStart, dateEnd and msg from this field.
                    multiDateRangeBean = result;
                    obtain.what = 30;
                } else if (result.getCode() == -1) {
                    multiDateRangeBean = result;
                    obtain.what = 31;
                }
                handler.sendMessage(obtain);

            }
        });

    }
}
