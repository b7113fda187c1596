/*
 * Shows an unpaid report-interpretation order, counts down to its payment deadline and lets the
 * user pay it again through Alipay or WeChat. initData copies the launch bundle into fields, and
 * initView relies on them to choose between the check-report layout (type "3") and the dated
 * interpretation layout, set the title and price, and start the countdown. Both layouts call
 * getOrderDetail, which stores the reply in mDataBean and posts message 30 so the main-thread
 * handler can fill in the issue or description text and the image grid. The pay button sends
 * anlyzeApplyId and orderNum to the reorder endpoint chosen by payType. The Alipay result returns
 * to the handler as message 20, while the WeChat request is only sent from here.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.UserDialog;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.Home.bean.ReportMsg;
import com.welrevel.znzi.business.Interpret.New.bean.WaitPayOrderBean;
import com.welrevel.znzi.business.Interpret.adapter.OrderDetailPicAdapter;
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;
import com.welrevel.znzi.business.pay.bean.OrderBean;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.layoutManager.MyGridLayoutManager;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.wxapi.AliPayEntryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 解读报告待支付页面
 */
public class InterpretWaitPayOrderActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Receives one inflated row per entry of listIssue in initCheckReportContent, and is shown
     * only for interpretType "3".
     */
    @BindView(R.id.ll_check_report_detail_rely)
    LinearLayout llCheckReportDetailRely;
    /**
     * Holds the three description texts filled by initDescription; it is hidden for type "3" and
     * shown for every other type.
     */
    @BindView(R.id.ll_interpret_detail_rely)
    LinearLayout llInterpretDetailRely;

    @BindView(R.id.tv_description_01)
    TextView tvDescription01;
    @BindView(R.id.tv_description_02)
    TextView tvDescription02;
    @BindView(R.id.tv_description_03)
    TextView tvDescription03;

    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.rl_image)
    RecyclerView rlImage;
    @BindView(R.id.btn_pay)
    Button btnPay;

    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_ali)
    RadioButton rbAli;

    /**
     * Updated once a second by the countdown with the remaining time, and set to "00:00" when the
     * countdown ends.
     */
    @BindView(R.id.tv_time_out)
    TextView tvTimeOut;

    /**
     * Kept so onDestroy can release the ButterKnife bindings made in onCreate.
     */
    private Unbinder unbinder;

    private static final String DATES_CENTER_FORMAT = "~";//日期中间连接符

    /**
     * RecyclerView  3列  只有 Layoutmanager为Gridlayoutmanager才可以实现3列的布局表格
     */
    private final static int IMG_LIST_SPAN_COUNT = 3;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;

    // 用户Id
    private String userId;
    // 报告日期
    private String date;
    // 医生名字
    private String doctorName;
    // 当前页面最后支付的价格结果
    private String orderPrice;
    // 解读报告类型
    private String interpretType;

    /**
     * Read by onClick: 0 runs aLiPay and 1 runs wxPay. It starts at 0, so Alipay is used until the
     * WeChat radio button is checked.
     */
    private int payType = 0; //0 支付宝
    /**
     * Created again on each successful WeChat reorder reply.
     */
    private IWXAPI msgApi;

    /**
     * Sent to all three endpoints, and required, together with orderNum, before any payment
     * starts.
     */
    private String anlyzeApplyId;
    /**
     * Comes from the bundle, and is replaced by the order number in the Alipay reorder reply, so
     * the result screen receives the server's number.
     */
    private String orderNum;
    /**
     * Stays null until getOrderDetail gets code "0"; the handler runs showOrderData only after
     * this field has been assigned.
     */
    private WaitPayOrderBean.DataBean mDataBean;
    /**
     * A value of 1 makes the expiry dialog go back to HomeActivity. Any other value, including the
     * default 0, returns result code 10 to the caller.
     */
    private int mEntranceType;
    /**
     * The payment deadline as yyyyMMddHHmmss; when it is empty, there is no countdown and no
     * expiry dialog.
     */
    private String endTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpret_wait_pay_order);

        // Fills the @BindView fields and wires the @OnClick handler; the returned Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);

        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the immersive status bar treat the bound toolbar as the title bar.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        if (intent != null) {
            // Every value comes from the nested Content.bundle extra. Strings missing from it stay
            // null, and entranceType falls back to 0.
            Bundle bundle = intent.getBundleExtra(Content.bundle);
            userId = bundle.getString(Content.userId);
            date = bundle.getString(Content.date);
            doctorName = bundle.getString(Content.doctorName);
            orderPrice = bundle.getString(Content.orderPrice);
            interpretType = bundle.getString(Content.interpretOrderType);
            anlyzeApplyId = bundle.getString(Content.anlyzeApplyId);
            orderNum = bundle.getString(Content.orderNum);
            endTime = bundle.getString(Content.endTime);
            mEntranceType = bundle.getInt(Content.entranceType, 0);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        centerText.setText(R.string.interpret_pay_order_title);

        // The deadline timer starts only when a deadline was passed in.
        if (!StringUtils.isEmpty(endTime)) {
            initTimeOut();
        }

        // 如果解读类型是选择检查报告的时候
        if ("3".equals(interpretType)) {
            // Type "3" shows the check-report block and hides the interpretation block. The else
            // branch only shows the interpretation block and leaves the check-report block as the
            // layout has it.
            llCheckReportDetailRely.setVisibility(View.VISIBLE);
            llInterpretDetailRely.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            llPay.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.VISIBLE);
            initCheckReport();
        } else {
            // 如果选择解读报告的时候
            llInterpretDetailRely.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            llPay.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.VISIBLE);
            initPay();
        }

        // Maps the checked radio button to payType. The id is read back from the group, so it
        // matches checkedId.
        rgPay.setOnCheckedChangeListener((group, checkedId) -> {
            // 获取变更后的选中项的ID
            int radioButtonId = group.getCheckedRadioButtonId();
            // 根据选中项ID写逻辑
            switch (radioButtonId) {
                case R.id.rb_wx:
                    Log.e("RadioGroupResult-->", "微信");
                    payType = 1;
                    break;
                case R.id.rb_ali:
                    Log.e("RadioGroupResult-->", "支付宝");
                    payType = 0;
                    //支付宝付款
                    break;
            }
        });
    }

    private CountDownTimer countDownTimer;

    private void initTimeOut() {
        // Parses endTime in the device's default locale and measures from the current time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());
        Date endDate = null;
        try {
            endDate = formatter.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long different = Utils.differFrom(curDate, endDate);
        // The difference is used as milliseconds left. More than one second starts the countdown;
        // one second or less, including a deadline already past, shows the expiry dialog at once.
        // For example, a deadline five minutes ahead gives about 300000 and starts a 300-second
        // countdown.
        if (different > 1000) {
            showTimeOut(different);
        } else {
            showTimeOutDialog();
        }
    }

    private void showTimeOut(long different) {
        // Counts down the full remaining time in 1000 ms steps. Each tick formats
        // millisUntilFinished through Utils.orderTimeOutFormat, and the finish forces "00:00"
        // before the dialog opens.
        countDownTimer = new CountDownTimer(different, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTimeOut.setText(Utils.orderTimeOutFormat(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tvTimeOut.setText("00:00");
                showTimeOutDialog();
            }
        };
        countDownTimer.start();
    }

    private UserDialog timeOutDialog;

    private void showTimeOutDialog() {
        // The dialog cannot be cancelled by Back or by an outside touch, so the confirm button is
        // the only way to leave it.
        timeOutDialog = new UserDialog.Builder(mContext, R.style.UserDialogStyle)
                .view(R.layout.layout_hint_dialog)
                .cancelTouchOut(false)
                .cancelable(false)
                .setDimEnabled(true)
                .addText(R.id.tv_content, getResources().getString(R.string.order_overdue_please_again_title_hint))
                .addViewOnclick(R.id.btn_sure, view -> {
                    // The isShowing check makes a second tap after dismissal do nothing, so the
                    // navigation runs once.
                    if (timeOutDialog != null && timeOutDialog.isShowing()) {
                        timeOutDialog.dismiss();
                        if (mEntranceType == 1) {
                            Intent intent = new Intent(this, HomeActivity.class);
                            // CLEAR_TOP removes any activities above an existing HomeActivity in
                            // the task before it comes to the front.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            // Result code 10 tells the calling screen that the order expired.
                            setResult(10, new Intent());
                            finish();
                        }
                    }
                })
                .widthDimenRes(R.dimen.size300)
                .heightDimenRes(R.dimen.size180)
                .build();
        timeOutDialog.show();
    }

    /**
     * 初始化检查报告数据（UI）
     */
    private void initCheckReport() {
        // For type "3", date is a full timestamp, so it goes through Utils.YYYYMMDDHHMMSStoYYMMDD
        // before being formatted, unlike in initPay.
        tvOrderTitle.setText(String.format(getResources().getString(R.string.interpret_pay_order_check_title_format),
                DateSwitchUtils.getStandardDateByLong(this, Utils.YYYYMMDDHHMMSStoYYMMDD(date), DateSwitchType.LONG), doctorName));

        tvPrice.setText(String.format(getResources().getString(R.string.order_price_format), orderPrice));

        getOrderDetail();
    }

    /**
     * 初始化支付（UI）
     */
    private void initPay() {
        // For the multi-day types, date is a comma-separated list and the title shows only its
        // first and last entries as a range; for example, "a,b,c" gives a and c. An unlisted type
        // leaves the title unchanged but still sets the price and fetches the details.
        switch (interpretType) {
            case "dayType":
                // 当前数据只有一天的数据
                tvOrderTitle.setText(String.format(getResources()
                                .getString(R.string.interpret_pay_order_daily_title_format),
                        DateSwitchUtils.getStandardDateByLong(this, date, DateSwitchType.LONG), doctorName));
                break;
            case "7Type":
                // 当前数据为7天的数据
                String[] dateList7 = date.split(",");
                tvOrderTitle.setText(String.format(getResources()
                                .getString(R.string.interpret_pay_order_7_title_format),
                        DateSwitchUtils.getStandardDateByLong(this, dateList7[0], DateSwitchType.LONG),
                        DateSwitchUtils.getStandardDateByLong(this, dateList7[dateList7.length - 1], DateSwitchType.LONG), doctorName));
                break;
            case "30Type":
                // 当前数据为30天的数据
                String[] dateList31 = date.split(",");
                tvOrderTitle.setText(String.format(getResources()
                                .getString(R.string.interpret_pay_order_30_title_format),
                        DateSwitchUtils.getStandardDateByLong(this, dateList31[0], DateSwitchType.LONG),
                        DateSwitchUtils.getStandardDateByLong(this, dateList31[dateList31.length - 1], DateSwitchType.LONG), doctorName));
                break;
            case "90Type":
                // 当前数据为90天的数据
                String[] dateList90 = date.split(",");
                tvOrderTitle.setText(String.format(getResources()
                                .getString(R.string.interpret_pay_order_90_title_format),
                        DateSwitchUtils.getStandardDateByLong(this, dateList90[0], DateSwitchType.LONG),
                        DateSwitchUtils.getStandardDateByLong(this, dateList90[dateList90.length - 1], DateSwitchType.LONG), doctorName));
                break;
        }
        tvPrice.setText(String.format(getResources().getString(R.string.order_price_format), orderPrice));

        getOrderDetail();
    }

    private void getOrderDetail() {
        // Requests the order's details and uploaded images by userId, orderNum and anlyzeApplyId.
        String url = BaseUrl.getUnpaidListImgsByUserId;

        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.orderNum, orderNum);
        params.put(Content.anlyzeApplyId, anlyzeApplyId);

        MyOkHttp.get().get(url, params, new MyGsonResponseHandler<WaitPayOrderBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, WaitPayOrderBean response) {
                // Taken from the message pool and sent only when the reply code is "0"; any other
                // code or a failure just shows a toast.
                Message message = Message.obtain();
                if ("0".equals(response.getCode())) {
                    message.what = 30;
                    // Assigned before the message is sent, so the handler always finds the data
                    // already set when it handles message 30.
                    mDataBean = response.getData();
                    handler.sendMessage(message);
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
                }
            }
        });
    }

    private void showOrderData() {
        // Type "3" builds the issue rows and the other types fill the three descriptions; both
        // then build the image grid.
        if (interpretType.equals("3")) {
            initCheckReportContent();
            initImgList();
        } else {
            initDescription();
            initImgList();
        }
    }

    private void initDescription() {
        // Each of the three fields falls back to the not_in_hint text when the server value is
        // empty.
        if (!StringUtils.isEmpty(mDataBean.getHospitalDiagnosis())) {
            tvDescription01.setText(mDataBean.getHospitalDiagnosis());
        } else {
            tvDescription01.setText(R.string.not_in_hint);
        }

        if (!StringUtils.isEmpty(mDataBean.getMedicationSitution())) {
            tvDescription02.setText(mDataBean.getMedicationSitution());
        } else {
            tvDescription02.setText(R.string.not_in_hint);
        }

        if (!StringUtils.isEmpty(mDataBean.getSelfHealthDesc())) {
            tvDescription03.setText(mDataBean.getSelfHealthDesc());
        } else {
            tvDescription03.setText(R.string.not_in_hint);
        }
    }

    /**
     * 检查报告页面
     */
    private void initCheckReportContent() {
        if (mDataBean != null && mDataBean.getListIssue() != null) {
            for (int i = 0; i < mDataBean.getListIssue().size(); i++) {
                // Inflated with attachToRoot false, so the row joins the layout only through the
                // addView call below.
                View titleNote = LayoutInflater.from(mContext).
                        inflate(R.layout.layout_check_report_problem_item, llCheckReportDetailRely, false);
                TextView tvTitle = titleNote.findViewById(R.id.tv_title);
                TextView tvContent = titleNote.findViewById(R.id.tv_content);

                // Issues are numbered from 1, and Utils.numberToText turns that number into the
                // displayed text; for example, the second issue passes "2".
                tvTitle.setText(String.format(getResources().getString(R.string.check_order_detail_question_title_format),
                        Utils.numberToText(String.valueOf(i + 1))));
                tvContent.setText(mDataBean.getListIssue().get(i));

                // 依次将view加入父布局
                llCheckReportDetailRely.addView(titleNote, i);
            }
        }
    }

    /**
     * 初始化上传图片列表
     */
    private void initImgList() {

        // With no images the grid is hidden and neither an adapter nor a decoration is set.
        if (mDataBean.getListImgs() == null || mDataBean.getListImgs().size() == 0) {
            rlImage.setVisibility(View.GONE);
            return;
        }
        OrderDetailPicAdapter adapter = new OrderDetailPicAdapter(this, mDataBean.getListImgs());
        adapter.setListener(position -> {
            Intent intent = new Intent(this, PhotoViewActivity.class);
            // A tapped image opens in PhotoViewActivity under the "uri" extra, as imgBaseUrl
            // joined to the stored path.
            intent.putExtra("uri", BaseUrl.imgBaseUrl + mDataBean.getListImgs().get(position));
            startActivity(intent);
        });
        // Three columns, and the layout manager is told not to scroll.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(mContext, IMG_LIST_SPAN_COUNT); //每行列数
        gridLayoutManager.setScrollEnabled(false);

        // 间距
        int spacing = DeviceUtils.dip2px(mContext, 27);
        rlImage.addItemDecoration(new GridSpacingItemDecoration(IMG_LIST_SPAN_COUNT, spacing, false));
        rlImage.setLayoutManager(gridLayoutManager);
        rlImage.setAdapter(adapter);
    }

    /**
     * Created while the activity is being built, so messages are handled on the main thread.
     * Messages that arrive after the activity starts finishing are ignored.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                Log.d("PayOrder", "Activity is Finishing");
                return false;
            }
            switch (msg.what) {
                case 20:  // 支付宝支付
                    // Reads the map that the payment thread stored just before posting this
                    // message one second earlier.
                    Map<String, String> resultMap = resultHashMap;
                    String resultStatus = resultMap.get("resultStatus");
                    Intent intent = new Intent(InterpretWaitPayOrderActivity.this, AliPayEntryActivity.class);
                    intent.putExtra("result", resultMap.get("result"));
                    intent.putExtra("resultStatus", resultStatus);
                    intent.putExtra("memo", resultMap.get("memo"));
                    intent.putExtra("orderNum", orderNum);
                    startActivity(intent);

                    // After opening the result screen, it posts a ReportMsg carrying this order's
                    // date to EventBus subscribers.
                    ReportMsg reportMsg = new ReportMsg();
                    reportMsg.setDate(date);
                    EventBus.getDefault().post(reportMsg);
                    break;
                case 30:
                    showOrderData();
                    break;
            }
            return false;
        }
    });

    /**
     * Written by the Alipay payment thread and read by handler case 20.
     */
    private Map<String, String> resultHashMap = new HashMap<>();

    /**
     * 支付宝支付
     */
    private void aLiPay() {
        // Starts a loading indicator, then asks the server to reissue the Alipay order for the
        // same anlyzeApplyId and orderNum.
        startLoading("支付请求中");

        String url = BaseUrl.alipayUnifiedOrderAgain;

        Map<String, String> params = new HashMap<>();
        params.put(Content.anlyzeApplyId, anlyzeApplyId);
        params.put(Content.orderNum, orderNum);

        MyOkHttp.get().getJson(url, params, "", new MyGsonResponseHandler<OrderBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, OrderBean response) {
                stopLoading();
                //将订单号存储下来
                orderNum = response.getData().getOrder().getOrderNum();
                final String orderInfo = response.getData().getaLiPayStr();

                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the user leaves the Alipay flow, so it runs on a
                        // worker thread; true asks the SDK to show its own loading view.
                        Map<String, String> result = new PayTask(InterpretWaitPayOrderActivity.this).payV2(orderInfo, true);
                        Message msg = new Message();
                        resultHashMap = result;
                        msg.what = 20;
                        // 延迟一秒后处理支付结果
                        handler.sendMessageDelayed(msg, 1000);
                    }
                };
                new Thread(payRunnable).start();
            }
        });
    }

    /**
     * 微信支付
     */
    private void wxPay() {
        // Asks the server to reissue the order as a WeChat prepay order, with a loading indicator
        // shown until the reply arrives.
        startLoading("支付请求中");

        String url = BaseUrl.weChatUnifiedOrderAgain;

        Map<String, String> params = new HashMap<>();

        params.put(Content.anlyzeApplyId, anlyzeApplyId);
        params.put(Content.orderNum, orderNum);

        MyOkHttp.get().getJson(url, params, "", new MyGsonResponseHandler<OrderBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, OrderBean response) {
                stopLoading();
                msgApi = WXAPIFactory.createWXAPI(InterpretWaitPayOrderActivity.this, "WX_APP_ID_PLACEHOLDER", false);
                // The returned order number goes to the GlobalApp instance, not to the orderNum
                // field.
                GlobalApp.getInstance().setOrderNum(response.getData().getOrder().getOrderNum());
                PayReq request = new PayReq();
                request.appId = "WX_APP_ID_PLACEHOLDER";
                request.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
                request.prepayId = response.getData().getOrder().getWeChatPrepayId();
                // "Sign=WXPay" is the fixed package value that the WeChat SDK expects for app
                // payments.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = response.getData().getWeChatnonceStr();
                request.timeStamp = response.getData().getTimeStamp();
                request.sign = response.getData().getWeChatSign();
                // The app id is registered before the request is sent.
                msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
                msgApi.sendReq(request);
            }
        });
    }


    @OnClick({R.id.back, R.id.btn_pay})
    public void onClick(View view) {
        // Taps that AntiDoubleUtils rejects for the view are dropped, which keeps a double tap
        // from starting two payment requests.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.Img_toolbarBack: // the title bar's back arrow (the binding wires Img_toolbarBack, not back)
            case R.id.back:
                finish();
                break;
            case R.id.btn_pay:
                // Without both identifiers no reorder request can be built, so only a hint is
                // shown.
                if (StringUtils.isEmpty(anlyzeApplyId) || StringUtils.isEmpty(orderNum)) {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.pay_find_error_hint);
                    return;
                }
                // A payType other than 0 or 1 starts no payment.
                switch (payType) {
                    case 0:
                        // 支付宝支付
                        aLiPay();
                        break;
                    case 1:
                        // 微信支付
                        wxPay();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
        // Cancelling stops further ticks and keeps onFinish from opening the expiry dialog after
        // the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
