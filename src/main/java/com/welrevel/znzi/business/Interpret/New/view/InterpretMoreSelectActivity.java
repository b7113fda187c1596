/*
 * Lets the user pick the start or end day of a 7, 30 or 90 day report window while browsing one
 * day's summary report per page. The ViewPager treats each position as one day counted back from
 * today. Swiping shifts the shared date field by one day and requests that day's summary, and the
 * Handler then pushes the result into BannerAdapter, which fills only the page at
 * firstCurrentItem. The start and end buttons send the shown date to the multi-day date service. A
 * usable range is stored in InterpretDescribeActivity.dates and the screen closes, while a range
 * without enough data opens an error dialog; picking a day in the calendar restarts this activity
 * on that day. Network callbacks store their results in fields and post a message whose what value
 * selects the handler branch that updates the views.
 */
package com.welrevel.znzi.business.Interpret.New.view;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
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
import com.welrevel.znzi.business.Interpret.New.bean.MultiDateRangeBean;
import com.welrevel.znzi.business.Interpret.New.bean.SimpleDailyReportBean;
import com.welrevel.znzi.business.reports.bean.SleepDataEchartsBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.widget.calendar.selector.CalendarMoreDaySelectorActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class InterpretMoreSelectActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //    返回按钮
    @BindView(R.id.back)
    ImageView back;
    //    标题
    @BindView(R.id.centerText)
    TextView centerText;
    //    日报日期
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    //    标题文本
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //    开始日期
    @BindView(R.id.btn_start_time_select)
    Button btnStartTimeSelect;
    //    结束日期
    @BindView(R.id.btn_end_time_select)
    Button btnEndTimeSelect;
    //    按钮布局
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    //    ViewPager
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Kept in a field so the dialog's own select-button handler can check and dismiss the instance
     * that showErrorDialog built.
     */
    private UserDialog idErrorDialog;
    /**
     * Request code matched in onActivityResult to recognise the calendar picker's answer.
     */
    private static final int REQUEST_CODE_CALENDAR = 10;
    private Unbinder unbinder;
    //用户ID
    private String userId;
    //当前显示的日报日期
    private String date;
    //切换后的日期
    private String dateNew;
    //设备id
    private String mDeviceId;
    //当前显示页的位置
    private int firstCurrentItem;
    private static final String TAG = "MoreSelectActivity";
    /**
     * Expected to be "7Type", "30Type" or "90Type". It picks the titles, the packageType sent to
     * the server and the hint text in the error dialog.
     */
    private String orderType;
    //日报数据
    private SimpleDailyReportBean.DataBean simpleDailyReportBean;
    //多日选择返回数据对象
    private MultiDateRangeBean multiDateRangeBean;
    /**
     * Previous positionOffsetPixels seen in onPageScrolled. It is -1 before the first callback, so
     * the first non-zero-offset reading counts as rising.
     */
    private int lastValue = -1;
    /**
     * Direction of the last drag: true when offsets rose (the pager moved to a higher position, a
     * later day), false when they fell (an earlier day). onPageSelected reads it to decide whether
     * to step date forward or back.
     */
    private boolean isLeft = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpret_more_select);
        // Binding happens before setInit so the @BindView fields are filled before any setup code
        // that uses them runs.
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
        // Reads the extras the rest of the screen depends on. userId feeds the daily-report query,
        // date sets the starting page, mDeviceId is only passed on to the calendar and to the
        // restarted activity, and orderType selects the titles and packageType.
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra(Content.userId);
            date = intent.getStringExtra(Content.date);
            mDeviceId = intent.getStringExtra(Content.deviceId);
            orderType = intent.getStringExtra(Content.orderType);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // orderType must be non-null here, because a switch on a null String throws. An unknown
        // value leaves both titles at their layout defaults.
        switch (orderType) {
            case "7Type":
                centerText.setText("选择7日报解读起始日期");
                tvTitle.setText("请选择14天内有7天日报数据的日期");
                break;
            case "30Type":
                centerText.setText("选择30日报解读起始日期");
                tvTitle.setText("请选择45天内有30天日报数据的日期");
                break;
            case "90Type":
                centerText.setText("选择90日报解读起始日期");
                tvTitle.setText("请选择120天内有90天日报数据的日期");
                break;
        }
        ivDailyDate.setVisibility(View.VISIBLE);
        // The pager is set up and positioned on date first, then that day's report is fetched; the
        // handler later renders it into the page at firstCurrentItem.
        initViewPager(date);
        getSimpleDailyReport(date);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager(String showDateStr) {
        // A fresh adapter is created on every call. The handler reads pageAdapter, so it must
        // exist before any report response arrives.
        pageAdapter = new BannerAdapter(this);
        viewPager.setAdapter(pageAdapter);
        // ViewPager raises a limit below 1 to 1, so neighbouring pages are still inflated. They
        // stay unfilled because BannerAdapter only fills the page whose position equals cPosition.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setPageMargin(5);
        viewPager.setClipChildren(false);
        // Both dates go through the same yyyyMMdd format, so today is cut to midnight and the
        // difference is whole days. For example, a showDateStr three days back gives 3 × 86400000
        // ms and dayCount 3.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            Date showDate = simpleDateFormat.parse(showDateStr);
            Date nowDate = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            long day = (nowDate.getTime() - showDate.getTime()) / 86400000L;//除以天的毫秒数
            int dayCount = (int) day;//相差的天数
            // The pager counts positions back from Integer.MAX_VALUE - 1, one page per day before
            // today. A date 3 days before today lands on Integer.MAX_VALUE - 4, so moving one page
            // left is one day earlier. If parsing fails, firstCurrentItem keeps its previous
            // value, which is 0 on first entry.
            firstCurrentItem = Integer.MAX_VALUE - 1 - dayCount;
        } catch (ParseException e) {
            Log.e(TAG, e.toString());
        }
        Log.v("showDateStr", "" + firstCurrentItem);
        //设置当前位置,关闭平滑滚动
        viewPager.setCurrentItem(firstCurrentItem, false);
        // Swaps in ViewPagerScroller with a duration of 1000 for later page animations; the
        // initial jump above is already made without smooth scrolling.
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.setScrollDuration(1000);
        scroller.initViewPagerScroll(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 根据偏移像素的变化判断滑动方向
                if (positionOffset != 0) {
                    // positionOffset is 0 once a page has settled, so those callbacks never change
                    // the direction. Only mid-drag readings do, each compared with the one before
                    // it.
                    if (lastValue >= positionOffsetPixels) {
                        isLeft = false;
                    } else {
                        isLeft = true;
                    }
                }
                lastValue = positionOffsetPixels;
            }

            // currentIndex is not read. The day shift comes only from isLeft, and each selection
            // moves date by exactly one day.
            @Override
            public void onPageSelected(int currentIndex) {
                try {
                    DateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                    // dateNew starts from the currently shown date, so each selection is applied
                    // relative to it rather than to the pager index.
                    dateNew = date;
                    // Falling offsets mean the pager went to a lower position, which is one day
                    // earlier. So date steps back and firstCurrentItem follows the pager down by
                    // one.
                    if (!isLeft) {
                        Date afterDate = DateUtils.getBeforeDate(format.parse(dateNew));
                        dateNew = format.format(afterDate);
                        firstCurrentItem--;
                    } else {
                        Date afterDate = DateUtils.getAfterDate(format.parse(dateNew));
                        // Moving forward is allowed only when DateUtils.compare_dateTime accepts
                        // today against the next day. Otherwise a toast is shown and both date and
                        // firstCurrentItem stay as they are.
                        if (DateUtils.compare_dateTime(format.format(new Date()), format.format(afterDate))) {
                            dateNew = format.format(afterDate);
                            firstCurrentItem++;
                        } else {
                            ToastUtils.showShort(mContext, "当前已经是最新日期");
                            return;
                        }
                    }
                    // date is updated before the request, so the response check in
                    // getSimpleDailyReport drops any answer still pending for the previous day.
                    date = dateNew;
                    getSimpleDailyReport(date);
                    Log.v("getSimpleDailyReport", dateNew);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    @OnClick({R.id.back, R.id.btn_end_time_select, R.id.btn_start_time_select, R.id.iv_daily_date})
    public void onClick(View view) {
        // Returns early when AntiDoubleUtils reports the click as invalid, guarding against
        // repeated taps starting duplicate requests or screens.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The start and end buttons share checkStartTime and differ only in dateType: "2" for
            // the start button, "1" for the end button.
            case R.id.btn_start_time_select:
                checkStartTime(date, "2");
                break;
            case R.id.btn_end_time_select:
                checkStartTime(date, "1");
                break;
            case R.id.iv_daily_date:
                try {
                    // date must be in yyyyMMdd form, because substrings 0–4, 4–6 and 6–8 become
                    // year, month and day. A short or null date ends in the catch, which only logs
                    // and opens nothing. The answer comes back through onActivityResult with
                    // REQUEST_CODE_CALENDAR.
                    Intent intent = new Intent(this, CalendarMoreDaySelectorActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("deviceId", mDeviceId);
                    intent.putExtra("year", Integer.parseInt(date.substring(0, 4)));
                    intent.putExtra("month", Integer.parseInt(date.substring(4, 6)));
                    intent.putExtra("day", Integer.parseInt(date.substring(6, 8)));
                    intent.putExtra("orderType", orderType);
                    startActivityForResult(intent, REQUEST_CODE_CALENDAR);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 确定开始时间和结束时间
     */
    private void checkStartTime(String date, String type) {
        // Sends the shown date, a dateType and a packageType derived from orderType to the
        // multi-day date service. The answer is handed to the handler as what 30 or 31.
        startLoading("正在分析可解读时间段...");

        final HashMap<String, String> textParams = new HashMap<>();
        // The user id here comes from GlobalApp, not from the userId extra used by
        // getSimpleDailyReport.
        textParams.put(Content.userId, GlobalApp.getInstance().getUserid());
        textParams.put(Content.date, date);
        textParams.put(Content.dateType, type);

        // Maps orderType to a packageType value. With an unknown orderType, no packageType entry
        // is sent.
        switch (orderType) {
            case "7Type":
                textParams.put(Content.packageType, "5");
                break;
            case "30Type":
                textParams.put(Content.packageType, "6");
                break;
            case "90Type":
                textParams.put(Content.packageType, "7");
                break;
        }
        // MyGsonResponseHandler parses the body into MultiDateRangeBean. Both callbacks end the
        // loading view before doing anything else.
        MyOkHttp.get().getJson(BaseUrl.getMultiDailyDate, textParams, "", new MyGsonResponseHandler<MultiDateRangeBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
                ToastUtils.showShort(GlobalApp.getContext(), "获取失败，请检查网络重试！");
            }

            @Override
            public void onSuccess(int statusCode, MultiDateRangeBean multiDateRangeBean) {
                stopLoading();
                // Message.obtain gives a message with what 0. If the code is neither 0 nor -1,
                // what stays 0 and the message reaches the handler's case 0.
                Message message = Message.obtain();
                // Both accepted codes store the response in the outer field, because the handler
                // reads the dates and range bounds from there and not from the message.
                if (multiDateRangeBean.getCode() == 0) {
                    // 连续的数据段。直接进行下一步操作
                    InterpretMoreSelectActivity.this.multiDateRangeBean = multiDateRangeBean;
                    message.what = 30;
                } else if (multiDateRangeBean.getCode() == -1){
                    // 连续的数据不够
                    InterpretMoreSelectActivity.this.multiDateRangeBean = multiDateRangeBean;
                    message.what = 31;
                }
                // Posting through the handler moves the follow-up onto the thread that created the
                // activity. It also lets the follow-up be skipped once the activity is destroyed.
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result from the calendar is handled; a cancelled picker leaves the
        // screen unchanged.
        if (requestCode == REQUEST_CODE_CALENDAR && resultCode == RESULT_OK) {
            int year = intent.getIntExtra("year", 2018);
            int month = intent.getIntExtra("month", 1);
            int day = intent.getIntExtra("day", 1);
            // Month and day are zero-padded to two digits, so month 3 and day 7 become "03" and
            // "07", and date keeps the yyyyMMdd shape that initViewPager parses.
            String mont = (month < 10 ? "0" + month : String.valueOf(month));
            String dayv = (day < 10 ? "0" + day : String.valueOf(day));
            date = year + mont + dayv;
            Log.v("Resume Date", "dddddddddddddd");

            // Instead of re-positioning the current pager, the screen restarts itself with the
            // picked date and finishes. The new instance's initViewPager then computes
            // firstCurrentItem from scratch.
            Intent intent1 = new Intent(InterpretMoreSelectActivity.this, InterpretMoreSelectActivity.class);
            intent1.putExtra(Content.date, date);
            intent1.putExtra(Content.userId, userId);
            intent1.putExtra(Content.deviceId, mDeviceId);
            intent1.putExtra(Content.orderType, orderType);
            startActivity(intent1);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("Resume", "resume");
    }

    /**
     * Requests the summary report for one yyyyMMdd day and hands the result to the handler as what
     * 0 (data present) or -1 (no data). A failure dismisses the loading view and shows a toast.
     */
    public void getSimpleDailyReport(String date) {
        showLoding();
        final HashMap<String, String> textParams = new HashMap<>();

        textParams.put(Content.userId, userId);
        textParams.put(Content.date, date);
        MyOkHttp.get().getJson(BaseUrl.getSimpleDailyReport, textParams, "", new MyGsonResponseHandler<SimpleDailyReportBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), "加载失败，请重试！");
            }

            @Override
            public void onSuccess(int statusCode, SimpleDailyReportBean DailyReports) {
                // Only the answer for the date currently shown is used; answers for days the
                // user has already swiped past are ignored.
                if (!date.equals(InterpretMoreSelectActivity.this.date)) {
                    return;
                }
                Message message = new Message();
                if (DailyReports.getCode() == 0) {
                    simpleDailyReportBean = DailyReports.getData();
                    message.what = 0;
                } else if (DailyReports.getCode() == -1) {
                    message.what = -1;
                    simpleDailyReportBean = null;
                } else {
                    dismissLoding();
                    return;
                }
                // The loading indicator is dismissed by the handler, not here.
                handler.sendMessage(message);
            }
        });
    }

    private BannerAdapter pageAdapter;
    /**
     * Bound to the thread that creates the activity, and every network answer funnels through it.
     * It always returns false, so the message is not marked as consumed.
     */
    Handler handler = new Handler(message -> {
        // unbinder is set to null in onDestroy, so answers arriving after that are dropped before
        // they touch unbound views.
        if (unbinder == null) {
            return false;
        }
        switch (message.what) {
            // INVISIBLE rather than GONE keeps the button row's space in the layout while hiding
            // the start and end buttons.
            case -1:
                // data为空或date无数据的时候
                llBtn.setVisibility(View.INVISIBLE);
                // setData and setCurrentPosition must precede notifyDataSetChanged. The adapter
                // then re-creates every live page and fills only the one at cPosition from the
                // stored data.
                pageAdapter.setData(simpleDailyReportBean);
                pageAdapter.setCurrentPosition(firstCurrentItem);
                pageAdapter.notifyDataSetChanged();
                dismissLoding();
                break;
            case 0:
                // date有数据
                llBtn.setVisibility(View.VISIBLE);
                pageAdapter.setData(simpleDailyReportBean);
                pageAdapter.setCurrentPosition(firstCurrentItem);
                pageAdapter.notifyDataSetChanged();
                dismissLoding();
                break;
            case 30:
                // 选择完毕后，符合规则的时间段数据查询完成。
                ToastUtils.showShort(GlobalApp.getContext(), "获取成功");
                // The accepted range is handed over through a static field of
                // InterpretDescribeActivity before this screen closes.
                InterpretDescribeActivity.dates = multiDateRangeBean.getListDate();
                finish();
                break;
            // The range bounds are shown as MM/dd via getDateFormat, and the hint repeats the rule
            // for the current orderType.
            case 31:
                // 选择完毕后，不符合规则的时间段数据查询完成。
                String content = "您选择的（" + getDateFormat(multiDateRangeBean.getDateStart()) +
                        "-" + getDateFormat(multiDateRangeBean.getDateEnd()) +
                        "）内数据不足";
                String tvContent;
                switch (orderType) {
                    case "7Type":
                        tvContent = "请选择14天内有7天日报数据的日期";
                        break;
                    case "30Type":
                        tvContent = "请选择45天内有30天日报数据的日期";
                        break;
                    case "90Type":
                        tvContent = "请选择120天内有90天日报数据的日期";
                        break;
                    default:
                        tvContent = "";
                        break;
                }
                showErrorDialog(content, tvContent);
                break;
        }
        return false;
    });


    //查询数据错误
    private void showErrorDialog(String errorContent, String titleContent) {
        // Builds a new dialog on every call. Touches outside it do not close it; only its select
        // button does.
        idErrorDialog = new UserDialog.Builder(mContext, R.style.UserDialogStyle)
                .view(R.layout.layout_multi_error_dialog)
                .cancelTouchOut(false)
                .setDimEnabled(true)
                .addText(R.id.tv_title, errorContent)
                .addText(R.id.tv_content, titleContent)
                .addViewOnclick(R.id.btn_select, view -> {
                    if (idErrorDialog != null && idErrorDialog.isShowing())
                        idErrorDialog.dismiss();
                })
                .widthDimenRes(R.dimen.size300)
                .heightDimenRes(R.dimen.size180)
                .build();
        idErrorDialog.show();
    }


    /**
     * Pager adapter whose positions each stand for one day. It holds a single day's data and fills
     * only the page at cPosition, leaving other inflated pages with their layout defaults.
     */
    private class BannerAdapter extends PagerAdapter {
        private LayoutInflater mInflater;
        private Context mContext;
        /**
         * Report for the page at cPosition. A null value means the day has no report, and the
         * empty state is shown.
         */
        private SimpleDailyReportBean.DataBean data;
        private SleepDataEchartsBean sleepDataEchartsBean;
        private int cPosition;
        /**
         * Every instantiateItem call overwrites these view references. Rendering runs inside
         * instantiateItem right after inflation, so at that moment they point at the page being
         * filled.
         */
        RelativeLayout noDeviceImgRlay;
        ScrollView scrollView;
        ImageView ivNoDevice;
        private int reportState;
        TextView tvBindDev, tvDate,
                tvHeartScore,
                tvHeartAvgValue,
                tvHeartRate,
                tvBreathScore,
                tvBreathAvgValue,
                tvBreathStatus,
                tvSnoringCount,
                tvSleepScore,
                tvSleepTime;
        View heartLine1, heartLine2;

        public BannerAdapter(Context context) {

            this.mInflater = LayoutInflater.from(context);
            this.mContext = context;
        }

        public void setData(SimpleDailyReportBean.DataBean data) {
            this.data = data;
        }

        public void setCurrentPosition(int currentPosition) {
            this.cPosition = currentPosition;
        }

        @Override
        public int getCount() {
            // The count of Integer.MAX_VALUE lets the pager start near its end, where
            // Integer.MAX_VALUE - 1 is today, and swipe back through past days.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged discard and re-instantiate every
            // live page, which is how new data reaches the current page.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mInflater.inflate(R.layout.fragment_interpret_daily_details, container, false);
//            无设备
            ivNoDevice = view.findViewById(R.id.iv_no_device);
//            去绑定
            tvBindDev = view.findViewById(R.id.tv_bind_dev);
//            无日报提示图片布局
            noDeviceImgRlay = view.findViewById(R.id.no_device_img_rlay);
//            日期
            tvDate = view.findViewById(R.id.tvDate);
//            心率得分值
            tvHeartScore = view.findViewById(R.id.tv_heart_score);
//            心率平均值
            heartLine1 = view.findViewById(R.id.heartLine1);
            tvHeartAvgValue = view.findViewById(R.id.tv_heart_avg_value);
//            心律不齐
            tvHeartRate = view.findViewById(R.id.tvHeartRate);
//            呼吸得分值
            tvBreathScore = view.findViewById(R.id.tv_breath_score);
            heartLine2 = view.findViewById(R.id.heartLine2);
//            呼吸平均值
            tvBreathAvgValue = view.findViewById(R.id.tv_breath_avg_value);
//            呼吸状态
            tvBreathStatus = view.findViewById(R.id.tv_breath_status);
//            打鼾次数
            tvSnoringCount = view.findViewById(R.id.tv_snoring_count);
//            睡眠得分值
            tvSleepScore = view.findViewById(R.id.tv_sleep_score);
            //睡眠时长
            tvSleepTime = view.findViewById(R.id.tv_sleep_time);
            scrollView = view.findViewById(fx.common.R.id.scrollView);
            // 只有当前页显示日报内容
            if (cPosition == position) {
                // With data null, the page shows the empty state for the activity's date;
                // otherwise the report fields are filled.
                if (data == null) {
                    showNullDailyReports();
                } else {
                    showSimpleDailyReport();
                }
            }

            // The inflated view itself is the key object. This matches the identity check in
            // isViewFromObject and the removeView in destroyItem.
            container.addView(view);
            return view;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);

        }

        // 日报数据为空时
        private void showNullDailyReports() {
            // Hides the report content and shows the no-report layout. The date label comes from
            // the activity's date field, turning yyyyMMdd into yyyy-MM-dd.
            scrollView.setVisibility(View.GONE);
            noDeviceImgRlay.setVisibility(View.VISIBLE);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            SimpleDateFormat simDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                tvDate.setText(simDateFormat.format(simpleDateFormat.parse(date)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // 有日报数据
        private void showSimpleDailyReport() {
            // Each block fills one view only when its value is non-empty. For most fields an empty
            // value shows null_text, but the date and the three score views keep the freshly
            // inflated layout's text.
            if (!StringUtils.isEmpty(data.getReportDate())) {
                tvDate.setText(Utils.YYYYMMDDformatFromYYYYMMDD(data.getReportDate()));
            }
            //心率得分值
            if (!StringUtils.isEmpty(data.getHeartScore())) {
                String heartScore = data.getHeartScore();
                if (!StringUtils.isEmpty(data.getHeartScoreColor())) {
                    // Colour codes "0" to "4" each wrap the score and its unit in a fixed font
                    // colour. Any other code leaves the bare number without a unit.
                    switch (data.getHeartScoreColor()) {
                        case "0":
                            heartScore = "<font color='#1ec31f'>" + heartScore
                                    + "</font><font color='#1ec31f'><small>分</small></font";
                            break;
                        case "1":
                            heartScore = "<font color='#62b416'>" + heartScore
                                    + "</font><font color='#62b416'><small>分</small></font>";
                            break;
                        case "2":
                            heartScore = "<font color='#92a767'>" + heartScore
                                    + "</font><font color='#92a767'><small>分</small></font>";
                            break;
                        case "3":
                            heartScore = "<font color='#dd851a'>" + heartScore
                                    + "</font><font color='#dd851a'><small>分</small></font>";
                            break;
                        case "4":
                            heartScore = "<font color='#ff746c'>" + heartScore
                                    + "</font><font color='#ff746c'><small>分</small></font>";
                            break;
                    }
                }
                // Html.fromHtml turns the font, small and big tags into styled spans for the
                // TextView.
                tvHeartScore.setText(Html.fromHtml(heartScore));
            }

            //心率平均值
            if (!StringUtils.isEmpty(data.getHeartRateAvg())) {
                String heartAvgHtml = "<font color='#62b416'><big>"
                        + data.getHeartRateAvg()
                        + "</big><small>次/分</small></font>";
                tvHeartAvgValue.setText(Html.fromHtml(heartAvgHtml));
            } else {
                tvHeartAvgValue.setText(R.string.null_text);
            }

            //心律是否规律
            if (!StringUtils.isEmpty(data.getHeartRegularityResult())) {
                // Codes "1" and "2" both show the irregular text in the same colour; only "0"
                // shows the regular text.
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


            //呼吸得分值
            if (!StringUtils.isEmpty(data.getRespScore())) {
                String breathScore = data.getRespScore();
                if (!StringUtils.isEmpty(data.getRespScorColor())) {
                    // Same colour mapping as the heart score: codes "0" to "4" colour the breath
                    // score and unit, and other codes leave the bare number.
                    switch (data.getRespScorColor()) {
                        case "0":
                            breathScore = "<font color='#1ec31f'>" + breathScore
                                    + "</font><font color='#1ec31f'><small>分</small></font";
                            break;
                        case "1":
                            breathScore = "<font color='#62b416'>" + breathScore
                                    + "</font><font color='#62b416'><small>分</small></font>";
                            break;
                        case "2":
                            breathScore = "<font color='#92a767'>" + breathScore
                                    + "</font><font color='#92a767'><small>分</small></font>";
                            break;
                        case "3":
                            breathScore = "<font color='#dd851a'>" + breathScore
                                    + "</font><font color='#dd851a'><small>分</small></font>";
                            break;
                        case "4":
                            breathScore = "<font color='#ff746c'>" + breathScore
                                    + "</font><font color='#ff746c'><small>分</small></font>";
                            break;
                    }
                }
                tvBreathScore.setText(Html.fromHtml(breathScore));
            }

            //呼吸平均值
            if (!StringUtils.isEmpty(data.getRespRateAvg())) {
                String breathAvgHtml = "<font color='#62b416'><big>"
                        + data.getRespRateAvg()
                        + "</big><small>次/分</small></font>";
                tvBreathAvgValue.setText(Html.fromHtml(breathAvgHtml));
            } else {
                tvBreathAvgValue.setText(R.string.null_text);
            }

            //呼吸状态：1表示异常，0为正常
            if (!StringUtils.isEmpty(data.getRespStabilityResult())) {
                switch (data.getRespStabilityResult()) {
                    case "0": //normal
                        tvBreathStatus.setText(R.string.normal);
                        tvBreathStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_62b416));
                        break;
                    case "1": //exception
                        tvBreathStatus.setText(R.string.un_normal);
                        tvBreathStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_ff746c));
                        break;
                    default:
                        tvBreathStatus.setText(R.string.null_text);
                        break;
                }
            } else {
                tvBreathStatus.setText(R.string.null_text);
            }

            // The snore text is built in two steps: the count with its unit, then a severity word,
            // both coloured by getSnoreScoreColor. "3" takes the first colour, then "2" and "1",
            // and any other value falls to the last.
            String snoreCountStr = "";
            //打鼾次数
            if (!StringUtils.isEmpty(data.getSnoreCount())) {
                snoreCountStr = data.getSnoreCount();
                if (!StringUtils.isEmpty(data.getSnoreScoreColor())) {
                    if (data.getSnoreScoreColor().equals("3")) {
                        snoreCountStr = "<font color='#62b416'>" + data.getSnoreCount()
                                + "</font>"
                                + "<font color='#62b416'><small>次</small></font>";
                    } else {
                        if (data.getSnoreScoreColor().equals("2")) {
                            snoreCountStr = "<font color='#92a767'>" + data.getSnoreCount()
                                    + "</font>"
                                    + "<font color='#92a767'><small>次</small></font>";
                        } else if (data.getSnoreScoreColor().equals("1")) {
                            snoreCountStr = "<font color='#dd851a'>" + data.getSnoreCount()
                                    + "</font>"
                                    + "<font color='#dd851a'><small>次</small></font>";
                        } else {
                            snoreCountStr = "<font color='#ff746c'>" + data.getSnoreCount()
                                    + "</font>"
                                    + "<font color='#ff746c'><small>次</small></font>";
                        }
                    }
                }
            }

            // The severity word is appended even when the count is empty, so a colour code alone
            // still yields text. For example, code "2" with count "5" gives 5 plus its unit
            // followed by " 较轻", all in the same colour. With both values empty, the view gets an
            // empty string.
            if (!StringUtils.isEmpty(data.getSnoreScoreColor())) {
                if (data.getSnoreScoreColor().equals("3")) {
                    snoreCountStr += "<font color='#62b416'>" + " 轻微" + "</font>";
                } else {
                    if (data.getSnoreScoreColor().equals("2")) {
                        snoreCountStr += "<font color='#92a767'>" + " 较轻" + "</font>";
                    } else if (data.getSnoreScoreColor().equals("1")) {
                        snoreCountStr += "<font color='#dd851a'>" + " 较重" + "</font>";
                    } else {
                        snoreCountStr += "<font color='#ff746c'>" + " 严重" + "</font>";
                    }
                }
            }
            tvSnoringCount.setText(Html.fromHtml(snoreCountStr));

            //睡眠得分值
            if (!StringUtils.isEmpty(data.getSleepScore())) {
                String sleepScore = data.getSleepScore();
                if (!StringUtils.isEmpty(data.getSleepScoreColour())) {
                    // Same five-code colour mapping as the other scores, applied to the sleep
                    // score and its unit.
                    switch (data.getSleepScoreColour()) {
                        case "0":
                            sleepScore = "<font color='#1ec31f'>" + sleepScore
                                    + "</font><font color='#1ec31f'><small>分</small></font";
                            break;
                        case "1":
                            sleepScore = "<font color='#62b416'>" + sleepScore
                                    + "</font><font color='#62b416'><small>分</small></font>";
                            break;
                        case "2":
                            sleepScore = "<font color='#92a767'>" + sleepScore
                                    + "</font><font color='#92a767'><small>分</small></font>";
                            break;
                        case "3":
                            sleepScore = "<font color='#dd851a'>" + sleepScore
                                    + "</font><font color='#dd851a'><small>分</small></font>";
                            break;
                        case "4":
                            sleepScore = "<font color='#ff746c'>" + sleepScore
                                    + "</font><font color='#ff746c'><small>分</small></font>";
                            break;
                    }
                }
                tvSleepScore.setText(Html.fromHtml(sleepScore));
            }

            //睡眠时长
            if (!StringUtils.isEmpty(data.getSleepTime())) {
                // Utils.getHourOfSum and Utils.getMinuteOfSum split the same sleep-time value into
                // the hour and minute parts shown.
                String sleepScore = "<font color='#1ec31f'>"
                        + "<big>" + Utils.getHourOfSum(data.getSleepTime()) + "</big>"
                        + "<small>小时</small>"
                        + "<big>"
                        + Utils.getMinuteOfSum(data.getSleepTime())
                        + "</big>"
                        + "<small>分</small></font>";
                tvSleepTime.setText(Html.fromHtml(sleepScore));
            } else {
                tvSleepTime.setText(R.string.null_text);
            }
        }
    }

    /**
     * Turns a yyyyMMdd string into MM/dd; for example, a value ending in 0307 gives "03/07".
     * Anything shorter than 8 characters is returned unchanged.
     */
    public String getDateFormat(String date) {
        if (date.length() < 8) {
            return date;
        }
        String monDateFormat = date.substring(4, 6);
        String dayDateFormat = date.substring(6);
        return monDateFormat + "/" + dayDateFormat;
    }

    @Override
    protected void onDestroy() {
        // Setting unbinder to null after unbinding is the signal the handler checks, so late
        // network answers no longer update views.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
