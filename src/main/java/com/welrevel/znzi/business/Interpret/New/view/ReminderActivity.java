/*
 * Shows one order's title, price, details and images next to a doctor's profile card, and lets the
 * user send the server a reminder about that order. initData reads the ids, date, type and price
 * from the intent's bundle. initView then lays out the title and price by order type and starts
 * three requests: the doctor profile, the order detail, and whether a reminder is allowed. The
 * doctor and order replies are stored in mBean and mDataBean, then posted to MyHandler as what 22
 * and 11. The handler calls showDoctorSimpleData or showOrderData only while the activity is
 * alive. The reminder check sets isClickReminder and errorMsg, which onClick reads to either open
 * the confirm dialog, whose confirm calls goReminder, or toast the server's reason.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Interpret.New.bean.DoctorSimpleDataBean;
import com.welrevel.znzi.business.Interpret.New.bean.WaitPayOrderBean;
import com.welrevel.znzi.business.Interpret.adapter.OrderDetailPicAdapter;
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.layoutManager.MyGridLayoutManager;
import com.welrevel.znzi.utils.UIHandler;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchType;
import com.welrevel.znzi.utils.dateSwitchUtils.DateSwitchUtils;
import com.welrevel.znzi.view.CircleImageView;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

// 催单
public class ReminderActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    /**
     * Made visible by changeBtnStatus once the reminder check answers; its colors show whether a
     * reminder is allowed, but it stays clickable either way.
     */
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Shown for every order type except "3", which hides it and uses the question list instead.
     */
    @BindView(R.id.ll_interpret_detail_rely)
    LinearLayout llInterpretDetailRely;
    @BindView(R.id.tv_description_01)
    TextView tvDescription01;
    @BindView(R.id.tv_description_02)
    TextView tvDescription02;
    @BindView(R.id.tv_description_03)
    TextView tvDescription03;

    /**
     * Filled as a grid in initImgList, or hidden when the order has no images.
     */
    @BindView(R.id.rl_image)
    RecyclerView rlImage;

    //	问题列表
    @BindView(R.id.ll_check_report_detail_rely)
    LinearLayout llCheckReportDetailRely;

    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;         //	头像
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;          //	姓名
    @BindView(R.id.tv_hospital)
    TextView tvHospital;            //	所属医院
    @BindView(R.id.tv_speed)
    TextView tvSpeed;               //	反馈率
    @BindView(R.id.tv_score)
    TextView tvScore;               //	评分
    /**
     * Keeps its layout text when the count is empty, because showDoctorSimpleData has no else
     * branch for it.
     */
    @BindView(R.id.tv_interpret_count)
    TextView tvInterpretCount;      //	解读次数
    @BindView(R.id.tv_doctor_recommend)
    TextView tvDoctorRecommend;     //	推荐语

    private Unbinder unbinder;

    /**
     * Used both by the grid layout manager and by the spacing decoration, so the spacing matches
     * the column count.
     */
    private static final int IMG_LIST_SPAN_COUNT = 3;

    /**
     * Sent with the order detail request; the doctor request sends mDoctorId under the same userId
     * key instead.
     */
    private String mUserId;
    private String mDoctorId;
    /**
     * For "7Type", "30Type" and "90Type" this is a comma-separated list whose first and last
     * entries give the range; for "dayType" it is one value; for "3" it goes through
     * Utils.YYYYMMDDHHMMSStoYYMMDD first.
     */
    private String mDate;
    private String mDoctorName;
    /**
     * "3" selects the check-report layout; "7Type", "30Type", "90Type" and "dayType" pick the
     * title format in initReport.
     */
    private String mInterpretType;
    private String mOrderNum;
    /**
     * Sent as anlyzeApplyId with the order detail request and as applyId with the reminder check
     * and the reminder request.
     */
    private String mAnlyzeApplyId;
    private String mOrderPrice;
    /**
     * Created in initData; it must exist before any network reply posts a message to it.
     */
    private MyHandler mHandler;
    /**
     * Set to true only when checkReminderStatus gets code 0; onClick reads it to decide between
     * the dialog and a toast.
     */
    private boolean isClickReminder = false;
    /**
     * Holds the server's msg from a refused reminder check; it is toasted on tap and stays empty
     * until such a reply arrives.
     */
    private String errorMsg = "";

    // 催单确认弹窗
    private CommonAlertDialog commonAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        // Fills the @BindView fields and wires the two click targets through
        // ReminderActivity_ViewBinding, so it must follow setContentView; the returned Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // Every value below comes from this bundle; a missing key leaves its field null.
            Bundle bundle = intent.getBundleExtra(Content.bundle);
            mUserId = bundle.getString(Content.userId);
            mDoctorId = bundle.getString(Content.doctorId);
            mDate = bundle.getString(Content.date);
            mDoctorName = bundle.getString(Content.doctorName);
            mInterpretType = bundle.getString(Content.interpretOrderType);
            mOrderPrice = bundle.getString(Content.orderPrice);
            mOrderNum = bundle.getString(Content.orderNum);
            mAnlyzeApplyId = bundle.getString(Content.anlyzeApplyId);
        }
        mHandler = new MyHandler(this);
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(R.string.finish_pay_order_title);
        // Type "3" is a check-report order with a question list; any other type shows the three
        // description fields.
        if ("3".equals(mInterpretType)) {
            llCheckReportDetailRely.setVisibility(View.VISIBLE);
            llInterpretDetailRely.setVisibility(View.GONE);
            initCheckReport();
        } else {
            llInterpretDetailRely.setVisibility(View.VISIBLE);
            initReport();
        }
        //	获取医生信息
        getDoctorData();
        //	检查会否显示催单按钮
        checkReminderStatus();
    }

    /**
     * 获取医生基本数据
     */
    private void getDoctorData() {
        HashMap<String, String> params = new HashMap<>();
        // The doctor's id is sent under the userId key, because this endpoint looks the doctor up
        // as a user.
        params.put(Content.userId, mDoctorId);

        MyOkHttp.get().postJsonD(BaseUrl.getDoctorSimpleByUserId, params, new MyGsonResponseHandler<DoctorSimpleDataBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, DoctorSimpleDataBean response) {
                // Only code "0" stores the reply; other codes are dropped without a message.
                if ("0".equals(response.getCode())) {
                    mBean = response;

                    if ("0".equals(mBean.getCode())) {
                        //	显示医生数据
                        Message msg = Message.obtain();
                        // 22 is the code MyHandler maps to showDoctorSimpleData, so the views are
                        // updated from the handler rather than here.
                        msg.what = 22;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }

    /**
     * The last doctor reply; it stays null until getDoctorData succeeds.
     */
    private DoctorSimpleDataBean mBean;

    /**
     * 显示医生数据
     */
    private void showDoctorSimpleData() {
        // Returns early without data, leaving every doctor view at its layout default.
        if (mBean == null || mBean.getData() == null) return;

        Glide.with(mContext)
                .load(BaseUrl.imgBaseUrl + mBean.getData().getHeadimg())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_defult_head_img)
                        .error(R.mipmap.icon_defult_head_img))
                .into(ivUserIcon);

        String realName = mBean.getData().getRealname();
        String position = mBean.getData().getPosition();
        // Builds HTML with the name followed by the position in small text; for name "A" and
        // position "B" this gives "<font>A</font><font><small>B</small></font>". An empty part is
        // left out, so with both empty the text is blank.
        StringBuilder sbDoctorName = new StringBuilder();
        if (!StringUtils.isEmpty(realName)) {
            sbDoctorName.append("<font>").append(realName).append("</font>");
        }
        if (!StringUtils.isEmpty(position)) {
            sbDoctorName.append("<font><small>").append(position).append("</small></font>");
        }
        tvDoctorName.setText(Html.fromHtml(sbDoctorName.toString()));

        String org = mBean.getData().getOrganization();
        if (!StringUtils.isEmpty(org)) {
            tvHospital.setText(org);
        } else {
            tvHospital.setText(R.string.null_text);
        }

        String speed = mBean.getData().getResponseSpeed();
        if (!StringUtils.isEmpty(speed)) {
            tvSpeed.setText(speed);
        } else {
            tvSpeed.setText(R.string.null_text);
        }

        String score = mBean.getData().getUserMarkScore();
        if (!StringUtils.isEmpty(score)) {
            // Puts the score in large text and the unit 分 in small text; for example, "4.8" shows
            // a large 4.8 followed by a small 分.
            tvScore.setText(Html.fromHtml("<font><big>" + score + "</big></font>" + "<font><small>分</small></font>"));
        } else {
            tvScore.setText(R.string.null_text);
        }

        String orderCount = mBean.getData().getInspectCount();
        if (!StringUtils.isEmpty(orderCount)) {
            tvInterpretCount.setText(Html.fromHtml("<font><big>" + orderCount + "</big></font>" + "<font><small>次</small></font>"));
        }

        String recommend = mBean.getData().getRecommend();
        // Hides the line when there is no recommendation, so no empty row is left.
        if (!StringUtils.isEmpty(recommend)) {
            tvDoctorRecommend.setVisibility(View.VISIBLE);
            tvDoctorRecommend.setText(recommend);
        } else {
            tvDoctorRecommend.setVisibility(View.GONE);
        }
    }

    private void initReport() {
        // The multi-day types take the first and last entries of the comma list: "a,b,c" gives
        // start "a" and end "c", and a single entry gives the same start and end. An unmatched
        // type leaves the title untouched, but the price and detail request still run.
        switch (mInterpretType) {
            case "7Type":
                String[] date7Array = mDate.split(",");
                String startDate7 = DateSwitchUtils.getStandardDateByLong(this, date7Array[0], DateSwitchType.LONG);
                String endDate7 = DateSwitchUtils.getStandardDateByLong(this, date7Array[date7Array.length - 1], DateSwitchType.LONG);
                tvOrderTitle.setText(String.format(getResources().getString(R.string.interpret_pay_order_7_title_format), startDate7, endDate7, mDoctorName));
                break;
            case "30Type":
                String[] date30Array = mDate.split(",");
                String startDate30 = DateSwitchUtils.getStandardDateByLong(this, date30Array[0], DateSwitchType.LONG);
                String endDate30 = DateSwitchUtils.getStandardDateByLong(this, date30Array[date30Array.length - 1], DateSwitchType.LONG);
                tvOrderTitle.setText(String.format(getResources().getString(R.string.interpret_pay_order_30_title_format), startDate30, endDate30, mDoctorName));
                break;
            case "90Type":
                String[] date90Array = mDate.split(",");
                String startDate90 = DateSwitchUtils.getStandardDateByLong(this, date90Array[0], DateSwitchType.LONG);
                String endDate90 = DateSwitchUtils.getStandardDateByLong(this, date90Array[date90Array.length - 1], DateSwitchType.LONG);
                tvOrderTitle.setText(String.format(getResources().getString(R.string.interpret_pay_order_90_title_format), startDate90, endDate90, mDoctorName));
                break;
            case "dayType":
                // A daily order has a single date, so it is formatted directly, without splitting.
                tvOrderTitle.setText(String.format(getResources().getString(R.string.interpret_pay_order_daily_title_format), DateSwitchUtils.getStandardDateByLong(this, mDate, DateSwitchType.LONG), mDoctorName));
                break;
        }
        // The price string from the bundle is shown as given, after a ¥ sign.
        tvPrice.setText("¥ " + mOrderPrice);
        // 获取订单详情
        getOrderDetail();
    }

    private void initCheckReport() {
        // Unlike the other types, the date is converted with Utils.YYYYMMDDHHMMSStoYYMMDD before
        // it is formatted.
        tvOrderTitle.setText(String.format(getResources().getString(R.string.interpret_pay_order_check_title_format), DateSwitchUtils.getStandardDateByLong(this, Utils.YYYYMMDDHHMMSStoYYMMDD(mDate), DateSwitchType.LONG), mDoctorName));
        tvPrice.setText("¥ " + mOrderPrice);
        // 获取订单详情
        getOrderDetail();
    }

    /**
     * Set in getOrderDetail's success callback and read by showOrderData's helpers;
     * initDescription and initImgList use it without a null check, so they rely on it being set.
     */
    private WaitPayOrderBean.DataBean mDataBean;

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // Both callbacks dismiss this loading indicator, whether the request succeeds or fails.
        showLoding();

        HashMap<String, String> param = new HashMap<>();
        param.put(Content.userId, mUserId);
        param.put(Content.orderNum, mOrderNum);
        param.put(Content.anlyzeApplyId, mAnlyzeApplyId);

        MyOkHttp.get().get(BaseUrl.getUnpaidListImgsByUserId, param, new MyGsonResponseHandler<WaitPayOrderBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, WaitPayOrderBean response) {
                dismissLoding();
                Message message = Message.obtain();

                // Code "0" stores the data and posts 11, which MyHandler maps to showOrderData;
                // any other code toasts the server's msg.
                if ("0".equals(response.getCode())) {
                    message.what = 11;
                    mDataBean = response.getData();
                    mHandler.sendMessage(message);
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
                }
            }
        });
    }

    /**
     * 显示订单数据
     */
    private void showOrderData() {
        // Check-report orders fill the numbered question list, other orders fill the three
        // description fields, and both fill the image grid.
        if (mInterpretType.equals("3")) {
            initCheckReportContent();
            initImgList();
        } else {
            initDescription();
            initImgList();
        }
    }

    /**
     * 初始化体征说明
     */
    private void initDescription() {
        // Each of the three fields falls back to not_in_hint when the server value is empty.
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

    private void initCheckReportContent() {
        if (mDataBean == null || mDataBean.getListIssue() == null) return;

        // Adds one row per issue, numbered from 1 through Utils.numberToText; the second issue, i
        // = 1, passes "2".
        for (int i = 0; i < mDataBean.getListIssue().size(); i++) {
            // The row is inflated against the container for its layout params but not attached, so
            // the addView below decides where it goes.
            View questionItem = LayoutInflater.from(mContext).inflate(R.layout.layout_check_report_problem_item, llCheckReportDetailRely, false);
            TextView tvTitle = questionItem.findViewById(R.id.tv_title);
            TextView tvContent = questionItem.findViewById(R.id.tv_content);

            tvTitle.setText(String.format(getResources().getString(R.string.check_order_detail_question_title_format), Utils.numberToText(String.valueOf(i + 1))));
            tvContent.setText(mDataBean.getListIssue().get(i));
            // Inserting at index i keeps the issues in list order, ahead of any children the
            // layout already holds.
            llCheckReportDetailRely.addView(questionItem, i);
        }
    }

    /**
     * 初始化图片列表
     */
    private void initImgList() {
        if (mDataBean.getListImgs() == null || mDataBean.getListImgs().size() == 0) {
            rlImage.setVisibility(View.GONE);
        } else {
            OrderDetailPicAdapter adapter = new OrderDetailPicAdapter(this, mDataBean.getListImgs());
            // A tap opens PhotoViewActivity, passing the full image URL (imgBaseUrl plus the
            // tapped path) under "uri".
            adapter.setListener(position -> {
                Intent intent = new Intent(this, PhotoViewActivity.class);
                intent.putExtra("uri", BaseUrl.imgBaseUrl + mDataBean.getListImgs().get(position));
                startActivity(intent);
            });

            MyGridLayoutManager layoutManager = new MyGridLayoutManager(mContext, IMG_LIST_SPAN_COUNT);
            layoutManager.setScrollEnabled(false);

            // Converts 20 dp to pixels for the gap between grid cells.
            int dividerWidth = DeviceUtils.dip2px(mContext, 20);
            rlImage.addItemDecoration(new GridSpacingItemDecoration(IMG_LIST_SPAN_COUNT, dividerWidth, false));

            rlImage.setLayoutManager(layoutManager);
            rlImage.setAdapter(adapter);
        }
    }

    /**
     * 检查催单功能是否显示
     */
    private void checkReminderStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.orderNum, mOrderNum);
        params.put(Content.applyId, mAnlyzeApplyId);

        MyOkHttp.get().postJsonD(BaseUrl.checkOrderReminder, params, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // onDestroy unbinds and nulls btnReminder, so a reply that arrives after
                // destruction must not touch it.
                if (ReminderActivity.this.isDestroyed()) {
                    return;
                }
                try {
                    // Code 0 gives the main-color button and allows the dialog; any other code
                    // gives the grey button and keeps the server's msg for the toast.
                    if (response.getInt("code") == 0) {
                        // 界面显示
                        changeBtnStatus(true);
                        isClickReminder = true;
                    } else  {
                        changeBtnStatus(false);
                        isClickReminder = false;
                        errorMsg = response.getString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }

    /**
     * 提醒医生、去催单
     */
    private void goReminder() {
        showLoding();

        HashMap<String, String> params = new HashMap<>();
        params.put(Content.orderNum, mOrderNum);
        params.put(Content.applyId, mAnlyzeApplyId);

        MyOkHttp.get().postJsonD(BaseUrl.updateUrgeOrderStatus, params, new MyJsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                dismissLoding();
                try {
                    // Code 0 shows the success toast and closes the page; other codes only hide
                    // the loading indicator.
                    if (response.getInt("code") == 0) {
                        // 提醒成功
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.success_reminder_hint);
                        finish();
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
        });
    }

    /**
     * 显示催单提醒
     */
    private void showConfirmReminderDialog() {
        // The dialog is built once and reused on later taps; its confirm sends the reminder, and
        // cancel runs nothing here.
        if (commonAlertDialog == null) {
            commonAlertDialog = new CommonAlertDialog(mContext);
            commonAlertDialog.setContent(getString(R.string.confirm_reminder_hint));
            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    goReminder();
                }

                @Override
                public void CancelClick() {

                }
            });
        }
        commonAlertDialog.show();
    }

    /**
     * 修改按钮显示状态
     *
     * @param isAble 是否可用
     */
    private void changeBtnStatus(boolean isAble) {
        // Always made visible; isAble changes only the background and text color, while onClick
        // decides by isClickReminder.
        btnReminder.setVisibility(View.VISIBLE);
        if (isAble) {
            btnReminder.setBackgroundResource(R.drawable.shape_btn_bg_white_oval);
            btnReminder.setTextColor(ContextCompat.getColor(mContext, R.color.colorMain));
        } else {
            btnReminder.setBackgroundResource(R.drawable.shape_btn_bg_gray_oval);
            btnReminder.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_666666));
        }
    }

    @OnClick({R.id.back, R.id.btn_reminder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                finish();
                break;
            }
            case R.id.btn_reminder: {
                // If the check allowed a reminder, the user confirms first; otherwise the server's
                // reason is toasted.
                if (isClickReminder) {
                    showConfirmReminderDialog();
                } else {
                    ToastUtils.showShort(GlobalApp.getContext(), errorMsg);
                }
                break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every bound view field; this is why MyHandler and checkReminderStatus check
        // isDestroyed before touching views.
        unbinder.unbind();
    }

    /**
     * Static, so it holds no hidden reference to the activity; it reaches the activity only
     * through getRef, which can return null.
     */
    private static class MyHandler extends UIHandler<ReminderActivity> {
        MyHandler(ReminderActivity holder) {
            super(holder);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReminderActivity activity = getRef();
            // Messages that arrive after the activity is gone, finishing or destroyed are dropped,
            // so late network replies never update torn-down views.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // 22 shows the doctor card and 11 shows the order data; any other what is ignored.
            switch (msg.what) {
                case 22: {
                    //	显示医生数据
                    activity.showDoctorSimpleData();
                    break;
                }
                case 11: {
                    activity.showOrderData();
                    break;
                }
            }
        }
    }
}
