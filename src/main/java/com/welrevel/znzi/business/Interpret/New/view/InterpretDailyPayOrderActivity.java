/*
 * Shows a payment order screen for a report interpretation and takes payment by Alipay, WeChat or
 * a remaining free count. initData reads the order details from the "bundle" extra of the
 * launching intent. initView relies on those fields to pick one of three layouts: a check-report
 * layout when saveType is "1", a count layout when anlyzeCount is above zero, or a paid layout. A
 * pay click either goes straight to the Alipay or WeChat unified-order endpoint, or, for "dayType"
 * orders, first asks the server whether a pending order exists. Server and SDK results return to
 * the main thread through the shared handler as message codes 10, 11 and 20.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.base.UserDialog;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.Home.bean.ReportMsg;
import com.welrevel.znzi.business.Interpret.New.adapter.ShowImageAdapter;
import com.welrevel.znzi.business.Interpret.New.bean.CheckOrderWaitStatusBean;
import com.welrevel.znzi.business.Interpret.New.bean.SysUnifiedOrderBean;
import com.welrevel.znzi.business.pay.bean.OrderBean;
import com.welrevel.znzi.business.pay.bean.PayServiceBean;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.wxapi.AliPayEntryActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日解读支付订单
 */
public class InterpretDailyPayOrderActivity extends BaseActivity {

    private static final String TAG = "InterpretDailyPayOrderA";

    /**
     * Holds the ButterKnife binding made in onCreate; onDestroy releases it.
     */
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.center_title)
    TextView centerText;

    @BindView(R.id.ll_check_report_detail_rely)
    LinearLayout llCheckReportDetailRely;

    @BindView(R.id.ll_interpret_detail_rely)
    LinearLayout llInterpretDetailRely;

    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_description_01)
    TextView tvDescription01;

    @BindView(R.id.tv_description_02)
    TextView tvDescription02;

    @BindView(R.id.tv_description_03)
    TextView tvDescription03;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.rl_image)
    RecyclerView rlImage;

    @BindView(R.id.ll_pay)
    LinearLayout llPay;

    @BindView(R.id.rg_pay)
    RadioGroup rgPay;

    @BindView(R.id.rb_ali)
    RadioButton rbAli;

    @BindView(R.id.rb_wx)
    RadioButton rbWx;

    @BindView(R.id.btn_sure)
    Button btnSure;

    @BindView(R.id.btn_pay)
    Button btnPay;

    /**
     * Created anew in every successful WeChat unified-order callback and used only for that one
     * request.
     */
    private IWXAPI msgApi;

    /**
     * Set from the Alipay unified-order response and forwarded to AliPayEntryActivity when the
     * handler receives message 20; the WeChat path stores its order number in GlobalApp instead.
     */
    private String orderNum;

    private String userId;
    private String deviceId;
    /**
     * Holds a single date for "dayType" orders. For "7Type", "30Type" and "90Type" it is a
     * comma-separated list whose first and last elements form the title's date range.
     */
    private String date;
    private String doctorName;
    private String medicationSitution;
    private String hospitalDiagnosis;
    private String selfHealthDesc;
    private String reportId;
    private String anlyzeApplyId;
    /**
     * Kept as a string and parsed in initView; a non-empty value above zero selects the count
     * layout and the confirm button.
     */
    private String anlyzeCount;
    private String packageId;
    private String versionType;
    /**
     * Price shown in the paid layout through the order_price_format string.
     */
    private String orderPrice;
    private String price;
    /**
     * "1" selects the check-report layout; "0" also triggers image generation in initData.
     */
    private String saveType;
    //订单分类
    private String orderType;
    /**
     * Image URIs kept as strings; initImgList parses them into Uri objects for the horizontal
     * list.
     */
    private ArrayList<String> uriList;
    private PayServiceBean.DataBean.OrderPackageListBean payServiceBean;
    /**
     * Price shown in the check-report layout, prefixed with "¥ ".
     */
    private String payPrice;
    /**
     * Question text whose entries are separated by "#split#"; initCheckReportContent renders one
     * row per entry.
     */
    private String problemContent;


    /**
     * Filled only when the count-consumption response has code 0.
     */
    private SysUnifiedOrderBean sysUnifiedOrderBean;

    // 0支付宝，1微信
    private int payType = 0;

    private UserDialog mUserDialog;//用户Dialog

    /**
     * Built lazily on the first pending-order hit and then reused for later checks.
     */
    private UserDialog mWaitPayStatusDialog;//等待支付dialog
    //最新一次订单状态
    private CheckOrderWaitStatusBean.DataBean orderWaitStatusData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up each
        // @BindView id in this content view.
        setContentView(R.layout.activity_interpret_daily_pay_order);
        //绑定当前类与ButterKnife
        unbinder = ButterKnife.bind(this);
        // Runs after binding so that the view fields are already non-null when the base class's
        // init hooks touch them.
        setInit();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hands the bound toolbar to the base class's immersion bar as its title bar, so the
        // toolbar is laid out against the status bar.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // The launcher must put every value in a Bundle under the key "bundle", using these
            // exact keys; some are literal strings and others are Content constants.
            Bundle bundle = intent.getBundleExtra("bundle");
            userId = bundle.getString(Content.userId);
            deviceId = bundle.getString(Content.deviceId);
            date = bundle.getString(Content.date);
            doctorName = bundle.getString("doctorName");
            medicationSitution = bundle.getString("MedicationSitution");
            hospitalDiagnosis = bundle.getString("HospitalDiagnosis");
            selfHealthDesc = bundle.getString("SelfHealthDesc");
            uriList = bundle.getStringArrayList("uriList");
            price = bundle.getString("price");
            reportId = bundle.getString("reportId");
            anlyzeApplyId = bundle.getString("anlyzeApplyId");
            anlyzeCount = bundle.getString("anlyzeCount");
            packageId = bundle.getString(Content.packageId);
            versionType = bundle.getString(Content.versionType);
            orderPrice = bundle.getString(Content.orderPrice);
            saveType = bundle.getString(Content.saveType);
            //订单分类
            orderType = bundle.getString(Content.orderType);
            //价格
            payPrice = bundle.getString(Content.payPrice);
            //问题描述
            problemContent = bundle.getString(Content.questions);
        }
        // Image generation is requested only for saveType "0". Its response is only logged and
        // does not change the screen.
        if (saveType.equals("0")) {
            generateReportAnalyzePic(userId, deviceId, reportId, date);
        }
    }

    /**
     * 生成报告解读图片
     *
     * @param userId
     * @param deviceId
     * @param reportId
     * @param date
     */
    private void generateReportAnalyzePic(String userId, String deviceId, String reportId, String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.deviceId, deviceId);
        params.put(Content.date, date);
        params.put(Content.reportId, reportId);

        // Sends a GET with userId, deviceId, date and reportId. The "code" field of the JSON reply
        // is only written to the log.
        MyOkHttp.get().getJson(BaseUrl.extReportAnalyzePic, params, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    int code = response.getInt("code");
                    Log.e("PayOrderLoadPic", String.valueOf(code));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.e("PayOrderLoadPic", error_msg);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        this.centerText.setText(R.string.interpret_pay_order_title);
        // The literal is the receiver here, so a null saveType falls to the else branch instead of
        // throwing.
        if ("1".equals(saveType)) {
            //显示报告详情部分布局
            llCheckReportDetailRely.setVisibility(View.VISIBLE);
            llInterpretDetailRely.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            llPay.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.VISIBLE);
            initCheckReport();
        } else {
            //显示解读详情部分布局
            llInterpretDetailRely.setVisibility(View.VISIBLE);
            // The emptiness check guards parseInt. For example, anlyzeCount "3" shows the count
            // text and confirm button, while "0" or an empty value shows the price and pay
            // controls.
            if (!StringUtils.isEmpty(anlyzeCount) && Integer.parseInt(anlyzeCount) > 0) {
                //有剩余次数直接消耗
                tvCount.setVisibility(View.VISIBLE);
                btnSure.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.GONE);
                llPay.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                initCount();
            } else {
                tvCount.setVisibility(View.GONE);
                btnSure.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
                llPay.setVisibility(View.VISIBLE);
                btnPay.setVisibility(View.VISIBLE);
                initPay();
            }
        }
        // Maps the checked radio id to payType: rb_ali gives 0 and rb_wx gives 1. The field starts
        // at 0, so Alipay applies until the user picks WeChat.
        rgPay.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.rb_ali:
                    Log.e("RadioGroupResult-->", "AL");
                    payType = 0;
                    break;
                case R.id.rb_wx:
                    Log.e("RadioGroupResult-->", "WX");
                    payType = 1;
                    break;
            }
        });
    }

    /**
     * The check-report title uses today's date from new Date() rather than the date field,
     * together with the doctor name.
     */
    private void initCheckReport() {
        //初始化内容
        tvOrderTitle.setText(String.format(getResources().getString(R.string.interpret_pay_order_check_title_format), DateSwitchUtils.getStandardDateByLong(this, new Date(), DateSwitchType.LONG), doctorName));
        // This layout shows payPrice, whereas initPay shows orderPrice.
        tvPrice.setText("¥ " + payPrice);
        //问题描述
        initCheckReportContent();
        initImgList();
    }

    /**
     * Count layout: the title uses the single date, and the remaining-count text is formatted from
     * anlyzeCount as received.
     */
    private void initCount() {
        tvOrderTitle.setText(String.format(getResources().getString(R.string.interpret_pay_order_daily_title_format), DateSwitchUtils.getStandardDateByLong(this, date, DateSwitchType.LONG), doctorName));
        tvCount.setText(String.format(getResources().getString(R.string.daily_remaining_count_format), anlyzeCount));
        initDescription();
        initImgList();
    }

    /**
     * Picks the title format by orderType. An orderType matching none of the four cases leaves the
     * title unset, but the price, description and images are still filled in.
     */
    private void initPay() {
        switch (orderType) {
            case "7Type":
                // For a date such as "a,b,c", date7[0] is "a" and the last element is "c", so the
                // title shows a to c. A single date gives the same start and end.
                String[] date7 = date.split(",");
                tvOrderTitle.setText(String.format(getResources().getString(R.string.interpret_pay_order_7_title_format), DateSwitchUtils.getStandardDateByLong(this, date7[0], DateSwitchType.LONG), DateSwitchUtils.getStandardDateByLong(this, date7[date7.length - 1], DateSwitchType.LONG), doctorName));
                break;
            case "30Type":
                String[] date30 = date.split(",");
                tvOrderTitle.setText(String.format(getResources().getString(R.string.interpret_pay_order_30_title_format), DateSwitchUtils.getStandardDateByLong(this, date30[0], DateSwitchType.LONG), DateSwitchUtils.getStandardDateByLong(this, date30[date30.length - 1], DateSwitchType.LONG), doctorName));
                break;
            case "90Type":
                String[] date90 = date.split(",");
                tvOrderTitle.setText(String.format(getResources().getString(R.string.interpret_pay_order_90_title_format), DateSwitchUtils.getStandardDateByLong(this, date90[0], DateSwitchType.LONG), DateSwitchUtils.getStandardDateByLong(this, date90[date90.length - 1], DateSwitchType.LONG), doctorName));
                break;
            case "dayType":
                // "dayType" treats date as one value, without splitting.
                tvOrderTitle.setText(String.format(getResources().getString(R.string.interpret_pay_order_daily_title_format), DateSwitchUtils.getStandardDateByLong(this, date, DateSwitchType.LONG), doctorName));
                break;
        }
        tvPrice.setText(String.format(getResources().getString(R.string.order_price_format), orderPrice));
        initDescription();
        initImgList();
    }

    /**
     * Each of the three description fields falls back to the not_in_hint string when its value is
     * null or empty.
     */
    private void initDescription() {
        if (!StringUtils.isEmpty(medicationSitution)) {
            tvDescription01.setText(medicationSitution);
        } else {
            tvDescription01.setText(R.string.not_in_hint);
        }
        if (!StringUtils.isEmpty(hospitalDiagnosis)) {
            tvDescription02.setText(hospitalDiagnosis);
        } else {
            tvDescription02.setText(R.string.not_in_hint);
        }
        if (!StringUtils.isEmpty(selfHealthDesc)) {
            tvDescription03.setText(selfHealthDesc);
        } else {
            tvDescription03.setText(R.string.not_in_hint);
        }
    }

    /**
     * 初始化问题内容
     */
    private void initCheckReportContent() {
        // An empty question string adds no rows and leaves the container as laid out.
        if (StringUtils.isEmpty(problemContent)) {
            return;
        }
        // For example, "A#split#B" gives two rows titled with Utils.numberToText("1") and
        // Utils.numberToText("2"), containing "A" and "B".
        String[] contents = problemContent.split("#split#");
        for (int i = 0; i < contents.length; i++) {
            // Passing the container as parent with attachToRoot false lets the item use its layout
            // params without being added twice.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_check_report_problem_item, llCheckReportDetailRely, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_content);
            tvTitle.setText(String.format(getResources().getString(R.string.check_order_detail_question_title_format), Utils.numberToText(String.valueOf(i + 1))));
            tvContent.setText(contents[i]);
            // Inserting at index i puts the rows in order ahead of whatever children the container
            // already holds from the layout.
            llCheckReportDetailRely.addView(view, i);
        }
    }

    private void initImgList() {
        // With no images, the list is hidden and no adapter is set.
        if (uriList == null || uriList.size() == 0) {
            rlImage.setVisibility(View.GONE);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            List<Uri> uris = new ArrayList<>();
            for (int i = 0; i < uriList.size(); i++) {
                Uri uri = Uri.parse(uriList.get(i));
                uris.add(uri);
            }
            ShowImageAdapter showImageAdapter = new ShowImageAdapter(this, uris);
            // Tapping an image opens PhotoViewActivity, passing that image's URI string under the
            // extra "uri".
            showImageAdapter.setListener(position -> {
                Intent intent = new Intent(this, PhotoViewActivity.class);
                intent.putExtra("uri", uris.get(position).toString());
                startActivity(intent);
            });
            rlImage.setLayoutManager(linearLayoutManager);
            rlImage.setAdapter(showImageAdapter);
        }
    }

    /**
     * Built in a field initializer, so the handler uses the looper of the thread constructing the
     * activity. The three message codes come from sysCountPay (10 or 11) and from the Alipay
     * worker thread (20).
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Drops any message that arrives after the activity started finishing, such as the
            // Alipay result delayed by 1000 ms.
            if (isFinishing()) {
                Log.d("PayOrder", "Activity is Finishing");
                return false;
            }
            switch (msg.what) {
                // Count consumption succeeded: shows a toast, returns to HomeActivity with
                // CLEAR_TOP, posts a ReportMsg for "dayType" orders, then closes this screen.
                case 10:
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.interpret_count_pay_success_hint);
                    Intent intent = new Intent(InterpretDailyPayOrderActivity.this, HomeActivity.class);
                    //清理任务栈
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    //重新加载最新一条日电子处方单
                    if (!StringUtils.isEmpty(orderType) && orderType.equals("dayType")) {
                        ReportMsg reportMsg = new ReportMsg();
                        reportMsg.setPay(true);
                        reportMsg.setDate(date);
                        EventBus.getDefault().post(reportMsg);
                    }
                    InterpretDailyPayOrderActivity.this.finish();
                    break;
                // Count consumption failed with a non-zero code; only a toast is shown and the
                // screen stays open.
                case 11:
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.interpret_count_pay_failure_hint);
                    break;
                // Alipay finished: passes result, resultStatus, memo and orderNum to
                // AliPayEntryActivity. Unlike case 10, this branch leaves the current activity
                // open.
                case 20:
                /*
                  对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                    String resultStatus = resultHashMap.get("resultStatus");
                    Intent intent1 = new Intent(InterpretDailyPayOrderActivity.this, AliPayEntryActivity.class);
                    intent1.putExtra("result", resultHashMap.get("result"));
                    intent1.putExtra("resultStatus", resultStatus);
                    intent1.putExtra("memo", resultHashMap.get("memo"));
                    intent1.putExtra("orderNum", orderNum);
                    InterpretDailyPayOrderActivity.this.startActivity(intent1);
                    //重新加载最新一条日电子处方单
                    if (!StringUtils.isEmpty(orderType) && orderType.equals("dayType")) {
                        ReportMsg reportMsg = new ReportMsg();
                        reportMsg.setPay(true);
                        reportMsg.setDate(date);
                        EventBus.getDefault().post(reportMsg);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 支付结果
     */
    private Map<String, String> resultHashMap = new HashMap<>();

    private boolean isShowSuccessDialog = false;


    /**
     * 校验待付款状态
     * 防止重复付款
     *
     * @param payType
     */
    private void checkOrderStatus(String payType) {
        showLoding();
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        params.put(Content.date, date);
        params.put(Content.reportId, reportId);
        // Posts userId, date and reportId. A result code of "0" means the query itself succeeded,
        // and dealWithResult then decides between the pending-order dialog and a new payment.
        MyOkHttp.get().postJsonD(BaseUrl.getApplyOrderReoprt, params, new GsonResponseHandler<CheckOrderWaitStatusBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CheckOrderWaitStatusBean result) {
                dismissLoding();
                if ("0".equals(result.getCode())) {
                    // Moves the result handling onto the UI thread, because it may show a dialog
                    // or start a payment.
                    InterpretDailyPayOrderActivity.this.runOnUiThread(() -> dealWithResult(result, payType));
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), result.getMsg());
                }

            }

            @Override
            public void netError() {

            }

            @Override
            public void onGoLogin(int statusCode, String error_msg) {

            }


        });
    }

    /**
     * waitStatus "0" means a pending unpaid order exists, so the dialog is shown instead of
     * creating another order. Otherwise payType "WX" or "AL" starts that payment, and any other
     * value does nothing.
     */
    private void dealWithResult(CheckOrderWaitStatusBean result, String payType) {
        if (result != null) {
            String waitStatus = result.getWaitStatus();
            if ("0".equals(waitStatus)) {
                //有待付款数据
                orderWaitStatusData = result.getData();
                if (orderWaitStatusData != null) {
                    showCheckWaitDialog();
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_data_check_network_hint);
                }
            } else {
                switch (payType) {
                    case "WX":
                        wxPay();
                        break;
                    case "AL":
                        aLiPay();
                        break;
                }
            }
        } else {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.not_find_data_check_network_hint);
        }
    }

    /**
     * 展示提示待支付状态Dialog
     */
    private void showCheckWaitDialog() {
        // Built only once, but the click lambda reads orderWaitStatusData when it runs, so it uses
        // the data from the latest check.
        if (mWaitPayStatusDialog == null) {
            mWaitPayStatusDialog = new UserDialog.Builder(mContext, R.style.UserDialogStyle)
                    .view(R.layout.layout_order_check_dialog)
                    .cancelable(true)
                    .setDimEnabled(true)
                    .cancelTouchOut(true)
                    .widthDimenRes(R.dimen.size260)
                    .heightDimenRes(R.dimen.size180)
                    .addViewOnclick(R.id.btnContinue, view -> {
                        //跳转支付页面
                        continuePay(orderWaitStatusData);
                        mWaitPayStatusDialog.dismiss();
                    })
                    .build();
            // Hides the btnAgain button, leaving the continue button as the dialog's only action.
            mWaitPayStatusDialog.setBtnVisibility(R.id.btnAgain, View.GONE);
        }
        mWaitPayStatusDialog.show();
    }

    /**
     * 跳转支付待支付订单
     *
     * @param data
     */
    private void continuePay(CheckOrderWaitStatusBean.DataBean data) {
        // With null data, nothing is opened.
        if (data != null) {
            // The pending-order screen receives the server's record, not this screen's fields.
            // interpretOrderType is fixed to "dayType" because only "dayType" orders go through
            // the pending-order check, and entranceType is set to 1.
            Intent intent = new Intent(InterpretDailyPayOrderActivity.this, InterpretWaitPayOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(Content.userId, data.getUserId());
            bundle.putString(Content.date, data.getReportDate());
            //医生名称
            bundle.putString(Content.doctorName, data.getDoctorName());
            bundle.putString(Content.orderPrice, data.getDoctorPrice());
            bundle.putString(Content.interpretOrderType, "dayType");
            bundle.putString(Content.anlyzeApplyId, data.getId());
            bundle.putString(Content.orderNum, data.getOrderNumber());
            bundle.putString(Content.endTime, data.getValidTime());
            bundle.putInt(Content.entranceType, 1);
            intent.putExtra(Content.bundle, bundle);
            InterpretDailyPayOrderActivity.this.startActivity(intent);
        }
    }


    /**
     * Sends the same parameters as wxPay, including the fixed type "2", to the Alipay
     * unified-order endpoint. The response supplies the order number and the signed Alipay order
     * string.
     */
    private void aLiPay() {
        startLoading(getResources().getString(R.string.interpret_pay_order_load_hint));
        HashMap<String, String> params = new HashMap();
        params.put("deviceId", deviceId);
        params.put("userId", userId);
        params.put("packageId", packageId);
        params.put("type", "2");
        params.put("reportId", reportId);
        params.put("reportAnlyzeApplyId", anlyzeApplyId);
        params.put(Content.versionType, versionType);

        MyOkHttp.get().getJson(BaseUrl.alipayUnifiedOrder, params, "", new MyGsonResponseHandler<OrderBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, OrderBean response) {
                stopLoading();
                orderNum = response.getData().getOrder().getOrderNum();
                String orderInfo = response.getData().getaLiPayStr();
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                // Passing true lets the SDK show its own loading view.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(InterpretDailyPayOrderActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        // The result map is written on the worker thread and read by the handler
                        // on the main thread. The 1000 ms delay comes before message 20 is
                        // handled.
                        resultHashMap = result;
                        msg.what = 20;
                        handler.sendMessageDelayed(msg, 1000);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();


            }
        });
    }

    /**
     * Requests a WeChat prepay order with the same parameters as aLiPay, then builds a PayReq from
     * the returned prepay id, nonce, timestamp and signature.
     */
    private void wxPay() {
        startLoading(getResources().getString(R.string.interpret_pay_order_load_hint));
        HashMap<String, String> params = new HashMap();
        params.put("deviceId", deviceId);
        params.put("userId", userId);
        params.put("packageId", packageId);
        params.put("type", "2");
        params.put("reportId", reportId);
        params.put("reportAnlyzeApplyId", anlyzeApplyId);
        params.put(Content.versionType, versionType);

        MyOkHttp.get().getJson(BaseUrl.weChatUnifiedOrder, params, "", new MyGsonResponseHandler<OrderBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, OrderBean response) {
                stopLoading();
                //通过WXAPIFactory工厂，获取IWXAPI的实例
                msgApi = WXAPIFactory.createWXAPI(InterpretDailyPayOrderActivity.this, "YOUR_WECHAT_APP_ID", false);
                // The WeChat path keeps its order number in GlobalApp, not in the orderNum field
                // that the Alipay path uses.
                GlobalApp.getInstance().setOrderNum(response.getData().getOrder().getOrderNum());
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";//appId
                request.partnerId = "YOUR_WECHAT_PARTNER_ID";//合作者ID
                request.prepayId = response.getData().getOrder().getWeChatPrepayId();//预支付交易会话ID,服务器端SDK中也有这个参数，值一样
                // WeChat app payment expects the fixed package value "Sign=WXPay".
                request.packageValue = "Sign=WXPay";//扩展字段
                request.nonceStr = response.getData().getWeChatnonceStr();//随机串，防重发
                request.timeStamp = response.getData().getTimeStamp();//时间戳，防重发
                request.sign = response.getData().getWeChatSign();//签名
                // The app id is registered with the API instance before the request is sent.
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                msgApi.sendReq(request);
                //重新加载最新一条日电子处方单
                if (!StringUtils.isEmpty(orderType) && orderType.equals("dayType")) {
                    // The report refresh is posted as soon as the request is handed to WeChat,
                    // before any payment result is known.
                    ReportMsg reportMsg = new ReportMsg();
                    reportMsg.setPay(true);
                    reportMsg.setDate(date);
                    EventBus.getDefault().post(reportMsg);
                }
            }
        });
    }

    /**
     * Spends one of the remaining interpretation counts instead of paying. Code 0 keeps the
     * response and sends message 10; any other code sends 11.
     */
    private void sysCountPay() {
        startLoading(getResources().getString(R.string.interpret_load_hint));
        HashMap<String, String> params = new HashMap();
        params.put(Content.userId, userId);
        params.put("reportId", reportId);
        params.put("reportAnlyzeApplyId", anlyzeApplyId);
        MyOkHttp.get().getJson(BaseUrl.sysUnifiedOrder, params, "", new MyGsonResponseHandler<SysUnifiedOrderBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                stopLoading();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SysUnifiedOrderBean response) {
                stopLoading();
                // Message.obtain reuses a pooled message; the handler runs on its own looper
                // thread.
                Message msg = Message.obtain();
                if (response.getCode() == 0) {
                    sysUnifiedOrderBean = response;
                    msg.what = 10;
                } else {
                    msg.what = 11;
                }
                handler.sendMessage(msg);
            }

        });
    }

    /**
     * AntiDoubleUtils rejects a repeated click on the same view before any network call can be
     * started twice.
     */
    @OnClick({R.id.back, R.id.btn_sure, R.id.btn_pay})
    public void onClick(View view) {
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_pay:
                // "dayType" orders first go through checkOrderStatus to avoid a duplicate payment.
                // The other order types create a new order directly.
                switch (payType) {
                    case 0:
                        //支付宝
                        if (orderType.equals("dayType")) {
                            checkOrderStatus("AL");
                        } else {
                            aLiPay();
                        }
                        break;
                    case 1:
                        //微信
                        if (orderType.equals("dayType")) {
                            checkOrderStatus("WX");
                        } else {
                            wxPay();
                        }
                        break;
                }
                break;
            case R.id.btn_sure:
                // The confirm button is only visible in the count layout, so this path runs only
                // when anlyzeCount was above zero.
                sysCountPay();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views and clears the field before the base class's onDestroy runs.
        if (unbinder != null) {
            //解除绑定
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
