/*
 * Lets the user pick a day, with weeks starting on Monday, from a calendar that stops at the
 * Sunday ending the latest full week. It returns the chosen year, month and day as the activity
 * result. onCreate reads the user, the device and a starting date from the intent, then asks the
 * server for the report status of that month and the month before it. The month-change listener
 * asks again for each month the user scrolls to. Each reply passes through handler, which records
 * days flagged "0" in mMapReportDay and marks them in mapSchem, and the intercept listener uses
 * mMapReportDay so that only days with a report can be picked.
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

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.reports.bean.ReportListBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: CalendarWeekSelectorActivity
 * @Description: 以周为单位来选择
 */
public class CalendarWeekSelectorActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Unlike the annotated fields above, these views are found with findViewById in initView.
     */
    TextView mTextMonthDay;
    CalendarLayout mCalendarLayout;
    RelativeLayout mRelativeTool;

    CalendarView mCalendarView;

    /**
     * The starting date comes from the intent, and mMonth is 1-based, as the January-to-December
     * wrap in onCreate shows.
     */
    private int mYear;
    private int mDay;
    private int mMonth;
    /**
     * Created in onCreate and reinstalled after each successful reply, so it has to exist before
     * the first reply is handled.
     */
    CalendarView.OnCalendarInterceptListener listener;

    /**
     * The last day that can be picked, the Sunday before today; mMaxCaStr holds the same day as an
     * eight-digit yyyyMMdd string so it can be compared with server dates as text.
     */
    Calendar mMaxCa;
    String mMaxCaStr = "";

    //是否有报告  key 日期(yyyyMMdd) value 0(有报告) 1无报告
    Map<String, String> mMapReportDay;
    /**
     * Holds the days with a report, keyed like mMapReportDay, which the calendar draws as marked;
     * neither map is cleared, so months already fetched stay marked.
     */
    Map<String, com.haibin.calendarview.Calendar> mapSchem;

    String userId = "";
    String deviceId;
    ReportListBean reportListBean;

    /**
     * Created while the activity is built on the main thread, so it is tied to that thread's
     * looper and every reply from the HTTP callbacks is handled there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // what 1 is a successful reply with its ReportListBean in obj; what -1 is a failed
            // request or a reply with a non-zero code.
            switch (message.what) {
                case 1:
                    List<ReportListBean.DataBean.ReportDateListDetailsBean> list = new ArrayList<>();
                    // Reads the response carried by this message, so each month is handled
                    // with its own data.
                    if (((ReportListBean) message.obj).getData().getReportDateListDetails() != null)
                        list.addAll(((ReportListBean) message.obj).getData().getReportDateListDetails());
                    for (ReportListBean.DataBean.ReportDateListDetailsBean dataBean : list) {
                        // Keeps only days on or before mMaxCaStr; both strings are eight
                        // zero-padded digits, so text order matches date order and a day after the
                        // last full week is dropped.
                        if (mMaxCaStr.compareTo(dataBean.getSummaryDate()) > 0 || mMaxCaStr.compareTo(dataBean.getSummaryDate()) == 0) {
                            // Every day within range is stored with its flag, but only days with
                            // flag "0" get a calendar mark.
                            mMapReportDay.put(dataBean.getSummaryDate(), dataBean.getSummaryFlag());
                            if ("0".equals(dataBean.getSummaryFlag())) {
                                mapSchem.put(dataBean.getSummaryDate(), getSchemeCalendar(dataBean.getSummaryDate()));
                            }
                        }
                    }
                    // Reinstalling the interceptor and handing over the whole accumulated map lets
                    // the calendar pick up the new flags and marks.
                    mCalendarView.setOnCalendarInterceptListener(listener);
                    mCalendarView.setSchemeDate(mapSchem);
                    break;
                case -1:
                    ToastUtils.showShort(mContext, "本月无报告！");
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which is not
            // overridden here.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_week_selector);
        ButterKnife.bind(this);
        mMapReportDay = new HashMap<>();
        mapSchem = new HashMap<>();
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        deviceId = intent.getStringExtra("deviceId");
        // If the caller leaves out the date, it falls back to year 2018, month 1, day 1.
        mYear = intent.getIntExtra("year", 2018);
        mMonth = intent.getIntExtra("month", 1);
        mDay = intent.getIntExtra("day", 1);
        setInit();
        listener = new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
                // Blocks every day except those stored with flag "0"; a day in a month whose reply
                // has not arrived yet has no entry, so it is blocked too.
                boolean isIntercept = !"0".equals(mMapReportDay.get(calendar.toString()));
                return isIntercept;
            }

            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // isClick tells a tap on a blocked day apart from a scroll that would land on one.
                ToastUtils.showShort(mContext, isClick ? "该日无报告数据" : "拦截滚动到无效日期");
            }
        };
        //获取本月 是否有报告
        getReportDay(String.format("%04d", mYear) + String.format("%02d", mMonth), deviceId);
        //获取上一个月 是否有报告
        int lastYear = mMonth == 1 ? mYear - 1 : mYear;
        // For January the previous month is December of the year before; otherwise the year stays
        // the same and the month drops by one, so month 5 gives month 4.
        int lastMonth = mMonth == 1 ? 12 : mMonth - 1;
        // The month parameter is yyyyMM, with the year padded to four digits and the month to two,
        // so month 3 becomes "03".
        getReportDay(String.format("%04d", lastYear) + String.format("%02d", lastMonth), deviceId);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hands the toolbar to the immersion bar as its title bar, then hides the right-side text
        // and image, which this screen does not use.
        mImmersionBar.titleBar(toolbar).init();

        centerText.setText("日期选择");
        rightImg.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        mTextMonthDay = findViewById(R.id.tv_month_day);
        mRelativeTool = findViewById(R.id.rl_tool);
        mCalendarView = findViewById(R.id.calendarView);
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open the year picker at mYear, but only when the layout is
                // expanded does the header also switch to showing just the year.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarView.showYearSelectLayout(mYear);
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });
        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });
        // Assigned here, before any tap can reach the header listener above that reads it.
        mCalendarLayout = findViewById(R.id.calendarLayout);
        // The header starts as the calendar's current year + "年" + month + "月" and is rewritten on
        // every month change.
        mTextMonthDay.setText(String.valueOf(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月"));
        initCalendarLayOut();

        setCalendarListener();

    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Turns an eight-digit yyyyMMdd string into a library Calendar: characters 0–3 are the year,
     * 4–5 the month and 6–7 the day, and a shorter or non-numeric string throws.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(String date) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6, 8));
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0xff0781D1);
        return calendar;
    }

    private void initCalendarLayOut() {
        com.haibin.calendarview.Calendar calendarSelect = new com.haibin.calendarview.Calendar();

        mCalendarView.setFixMode();
        //设置星期首日为周一
        mCalendarView.setWeekStarWithMon();

        //跳转到指定年月
        mCalendarView.scrollToCalendar(mYear, mMonth, mDay);
        //设置日期拦截事件，当然也可以不设置
        mCalendarView.setOnCalendarInterceptListener(listener);
        //最大日期退回到上一个周日
        mMaxCa = Calendar.getInstance();
        // Steps back to the latest Sunday before today, so a Wednesday moves back three days; a
        // Sunday moves back a full seven, which leaves out the week still in progress.
        switch (mMaxCa.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                mMaxCa.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case Calendar.TUESDAY:
                mMaxCa.add(Calendar.DAY_OF_MONTH, -2);
                break;
            case Calendar.WEDNESDAY:
                mMaxCa.add(Calendar.DAY_OF_MONTH, -3);
                break;
            case Calendar.THURSDAY:
                mMaxCa.add(Calendar.DAY_OF_MONTH, -4);
                break;
            case Calendar.FRIDAY:
                mMaxCa.add(Calendar.DAY_OF_MONTH, -5);
                break;
            case Calendar.SATURDAY:
                mMaxCa.add(Calendar.DAY_OF_MONTH, -6);
                break;
            case Calendar.SUNDAY://1=周日
                mMaxCa.add(Calendar.DAY_OF_MONTH, -7);
                break;
        }
        int currentYear = mMaxCa.get(Calendar.YEAR);
        int currentMonth = mMaxCa.get(Calendar.MONTH);
        int currentDay = mMaxCa.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is 0-based, hence the + 1; the result is the eight-digit string the
        // handler compares server dates against.
        mMaxCaStr = String.format("%04d", currentYear) + String.format("%02d", (currentMonth + 1)) + String.format("%02d", currentDay);
        //设置最大范围
        mCalendarView.setRange(2018, 1, 1, currentYear, currentMonth + 1, currentDay);

    }

    /*
    calendarView 的响应事件监听
     */
    private void setCalendarListener() {
        //设置日期选择事件
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Only a tap returns a result, so selections not caused by a tap leave the screen
                // open.
                if (isClick) {
                    Intent intent = new Intent();
                    // The caller gets the tapped day with the same month numbering as the "month"
                    // extra read in onCreate.
                    intent.putExtra("year", calendar.getYear());
                    intent.putExtra("month", calendar.getMonth());
                    intent.putExtra("day", calendar.getDay());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        //设置年份切换事件
        mCalendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
            }
        });
        //设置月份切换事件
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Each month shown sends a new request; fetching a month again just overwrites the
                // same keys in both maps.
                mTextMonthDay.setText(year + "年" + month + "月");
                getReportDay(String.format("%04d", year) + String.format("%02d", month), deviceId);
                Log.i("===Canlender===", "年:" + year + "月:" + month);

            }
        });
    }

    /*
    查询某月有报告的天
     */
    void getReportDay(String monthDay, String deviceId) {
        // Sends the device id, the yyyyMM month, the user id and the app version number as query
        // parameters.
        Map<String, String> params = new HashMap<>();
        params.put(Content.deviceId, deviceId);
        params.put("month", monthDay);
        params.put("userId", userId);
        params.put("version", Content.versionNum);
        MyOkHttp.get().getJson(BaseUrl.getDailyReportStatusOfMonth, params, "", new MyGsonResponseHandler<ReportListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Message message = new Message();
                message.what = -1;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, ReportListBean response) {
                Message message = new Message();
                // reportListBean keeps only the latest reply, while the handler reads the one
                // attached to the message.
                reportListBean = response;
                message.obj = response;
                // Code 0 means success; any other code is shown to the user the same way as a
                // failed request, as "no report this month".
                if (reportListBean.getCode() == 0) {
                    message.what = 1;
                } else {
                    message.what = -1;
                }
                handler.sendMessage(message);
            }
        });
    }
}
