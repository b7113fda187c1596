/*
 * Shows a doctor's written analysis of one report, along with a message board for that same
 * report. initView reads the report id from the launching intent and sends a read mark when a
 * message id came along. It closes the screen when no report id was passed; otherwise initMyData
 * sends two requests, one for the analysis (rendered by convertData) and one for the messages
 * (rendered by convertDataForComments). Posting a message through commitComment reloads the
 * message list when the server answers with code "0". The loaded analysis is kept in
 * doctorAnalysisBean so the day-report link can forward its ids, and destroying the screen posts a
 * refresh event on EventBus.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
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
import com.welrevel.znzi.business.Behavior.bean.DoctorAnalysisBean;
import com.welrevel.znzi.business.Behavior.bean.LiuYanBean;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Behavior.listadapter.LiuYanAdapter;
import com.welrevel.znzi.business.Interpret.adapter.OrderDetailPicAdapter;
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;
import com.welrevel.znzi.business.reports.New.view.NewDayReportsHealthDetailActivity;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.layoutManager.MyGridLayoutManager;
import com.welrevel.znzi.utils.SpanUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthAnalysisActivity extends BaseActivity {


    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.llEmail)
    LinearLayout llEmail;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.tvEmailInfo)
    TextView tvEmailInfo;
    @BindView(R.id.tvPhoneInfo)
    TextView tvPhoneInfo;
    @BindView(R.id.tvLiuyanInfo)
    TextView tvLiuyanInfo;
    @BindView(R.id.etInputLiuYan)
    EditText etInputLiuYan;
    @BindView(R.id.btnCommitLiuYan)
    Button btnCommitLiuYan;
    @BindView(R.id.llLiuYan)
    LinearLayout llLiuYan;
    @BindView(R.id.recycleViewLiuYanBan)
    RecyclerView recycleViewLiuYanBan;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @BindView(R.id.tvReportDate)
    TextView tvReportDate;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.llLookDayReport)
    LinearLayout llLookDayReport;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    /**
     * Backing list shared by reference with mLiuYanAdapter, so convertDataForComments refills it
     * in place instead of replacing it; a new list would not reach the adapter.
     */
    private List<LiuYanBean.ListBean> mLiuYanData = new ArrayList<>();

    /**
     * Built during field initialisation, before onCreate runs, with this activity as context and
     * mLiuYanData as its data.
     */
    private LiuYanAdapter mLiuYanAdapter = new LiuYanAdapter(mLiuYanData,
            HealthAnalysisActivity.this);


    /**
     * 咨询建议
     */
    @BindView(R.id.tvContent)
    TextView tvContent;
    /**
     * 时间
     */
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerViewPhotos)
    RecyclerView recyclerViewPhotos;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.mCenterTitle)
    ScrollTextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.iv_complaint)
    ImageView ivComplaint;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_more_menu)
    ImageView ivMoreMenu;
    @BindView(R.id.ll_order_tool_rely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;

    /**
     * Read from the intent in initView and sent as "reportId" with every analysis, message-list
     * and comment request.
     */
    String reportId;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Stays null until the analysis response arrives; the day-report click does nothing while it
     * is null.
     */
    private DoctorAnalysisBean.DataBean doctorAnalysisBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_analysis);
        // Must run before any code that touches the @BindView fields, which are null until bound.
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .keyboardEnable(true)
                .statusBarColor(R.color.colorMain)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(getString(R.string.health_analysis));
        back.setOnClickListener(view -> {
            finish();
        });
        // Forwards userId, deviceId, the report date as "dateStr" and reportId from the loaded
        // analysis to the day-report screen.
        llLookDayReport.setOnClickListener(view -> {
            if (doctorAnalysisBean == null) return;
            Intent intent = new Intent(HealthAnalysisActivity.this,
                    NewDayReportsHealthDetailActivity.class);
            intent.putExtra("userId", doctorAnalysisBean.getUserId());
            intent.putExtra("deviceId", doctorAnalysisBean.getDeviceId());
            intent.putExtra("dateStr", doctorAnalysisBean.getReportDate());
            intent.putExtra("reportId", doctorAnalysisBean.getReportId());
            startActivity(intent);
        });
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(
                        HealthAnalysisActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleViewLiuYanBan.setLayoutManager(linearLayoutManager);

        // Gives every message row except the first a top gap of size12, so rows are spaced apart
        // without empty space above the first one.
        recycleViewLiuYanBan.addItemDecoration(new RecyclerView.ItemDecoration() {

            private int itemMarge =
                    getResources().getDimensionPixelOffset(R.dimen.size12);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                int acPosition = lp.getViewAdapterPosition();
                // Example: a list of three rows gets top offsets 0, size12, size12.
                if (acPosition == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = itemMarge;
                }
            }
        });
        // Builds the hint text as prefix, then a clickable link, then a trailing hint; tapping the
        // link scrolls the page to its bottom, where the message board sits.
        SpanUtils.with(tvLiuyanInfo)
                .append(getString(R.string.time_range_prefix_title))
                .append(getString(R.string.bottom_liulan))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        int scrollY = nestedScrollView.getScrollY();
                        // Remaining scroll distance is content height minus viewport height minus
                        // current scroll; e.g. content 3000, viewport 1200, scrollY 500 gives
                        // 1300, which lands exactly on the maximum scroll of 1800.
                        int childHeightMargin = nestedScrollView.getChildAt(0).getHeight() - nestedScrollView.getHeight() - scrollY;
                        nestedScrollView.smoothScrollBy(0, childHeightMargin);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Draws the link in the main colour without an underline, so it reads as
                        // coloured text inside the sentence.
                        ds.linkColor = ContextCompat.getColor(mContext, R.color.colorMain);
                        ds.setUnderlineText(false);
                    }
                })
                .append(getString(R.string.health_analysis_hint_1))
                .create();
        recycleViewLiuYanBan.setAdapter(mLiuYanAdapter);
        btnCommitLiuYan.setOnClickListener(view -> {
            //提交发送留言
            String inputStr = etInputLiuYan.getText().toString().trim();
            if (TextUtils.isEmpty(inputStr)) {
                ToastUtils.showShort(mContext, getString(R.string.not_is_null));
                return;
            }
            commitComment(inputStr);

        });
        reportId = getIntent().getStringExtra(Content.reportId);
        // The message id is optional; it is only present when the screen was opened from a
        // message.
        String messageId = getIntent().getStringExtra(Content.id);
        if (!StringUtils.isEmpty(messageId)) {
            //当有该消息id标记当前为已读
            clearUnreadMsg(messageId);
        }
        // The read mark above is sent before this check, so it still goes out even when the screen
        // closes for lack of a report id.
        if (TextUtils.isEmpty(reportId)) {
            finish();
            return;
        }
        //请求数据
        initMyData();
    }

    /**
     * Fire-and-forget request that marks one message as read for the current user; both callbacks
     * are empty, so neither success nor failure shows anything.
     */
    private void clearUnreadMsg(String messageId) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put(Content.messageId, messageId);
        MyOkHttp.get().getJson(BaseUrl.setPlanMessageRead,
                map, "", new MyJsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }
                });
    }

    /***
     * 提交留言或者回复
     */
    private void commitComment(String inputStr) {
        // The loading indicator is dismissed in onSuccess, onFailure and netError; onGoLogin
        // leaves it untouched.
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put("reportId", reportId);
        map.put("comment", inputStr);
        MyOkHttp.get().postJsonD(BaseUrl.saveReplyMessage, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Returns early when mContext is null, before any view or toast is touched.
                if (mContext == null) return;
                dismissLoding();
                if (statusCode == 200) {
                    try {
                        // A "code" of "0" means success: the server's msg is shown, the input is
                        // cleared and the board is reloaded. Any other code is shown together with
                        // msg, and an empty code is treated as a network error.
                        String code = response.getString("code");
                        if (!TextUtils.isEmpty(code)) {
                            if (code.equals("0")) {
                                //都成功了
                                ToastUtils.showShort(mContext, response.getString("msg"));
                                etInputLiuYan.setText("");
                                getMessages();
                            } else {
                                ToastUtils.showShort(mContext,
                                        code + "," + response.getString("msg"));
                            }
                        } else {
                            ToastUtils.showShort(mContext, getString(R.string.state_network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(mContext, getString(R.string.state_network_error));
                    }
                } else {
                    // For a non-200 status only the bare number is shown, e.g. "500".
                    ToastUtils.showShort(mContext, statusCode + "");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (mContext == null) return;
                dismissLoding();
                ToastUtils.showShort(mContext, error_msg);
            }


            @Override
            public void netError() {
                if (mContext == null) return;
                dismissLoding();
                ToastUtils.showShort(mContext, "netError");
            }

            @Override
            public void onGoLogin(int retCode, String errMsg) {
            }
        });
    }

    /**
     * Sends the analysis request and then the message-list request without waiting, so the two
     * responses may arrive in either order; each one only updates its own views.
     */
    private void initMyData() {
        HashMap<String, String> myMap = new HashMap<String, String>();
        myMap.put("reportId", reportId);
        MyOkHttp.get().postJsonD(BaseUrl.findActivityRecord, myMap, new MyGsonResponseHandler<DoctorAnalysisBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (mContext == null)
                    return;
                ToastUtils.showShort(mContext, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, DoctorAnalysisBean response) {
                if (mContext == null)
                    return;
                // Only HTTP 200 with code "0" renders the analysis; any other code is shown with
                // the server's msg, and any other status is shown as its number.
                if (statusCode == 200) {
                    String code = response.getCode();
                    if (code.equals("0")) {
                        //正常
                        convertData(response.getData());//转换数据
                    } else {
                        ToastUtils.showShort(mContext, code + "," + response.getMsg());
                    }
                } else {
                    ToastUtils.showShort(mContext, statusCode + "");
                }
            }
        });
        getMessages();
    }

    /**
     * 获取留言板
     */
    private void getMessages() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put("reportId", reportId);
        MyOkHttp.get().postJsonD(BaseUrl.findMessage, map, new MyGsonResponseHandler<LiuYanBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (mContext == null)
                    return;
                ToastUtils.showShort(mContext, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, LiuYanBean response) {
                if (mContext == null)
                    return;
                if (statusCode == 200) {
                    String code = response.getCode();
                    if (code.equals("0")) {
                        //正常
                        convertDataForComments(response.getList());
                    } else {
                        // Unlike the analysis request, a non-"0" code here is shown without the
                        // server's message.
                        ToastUtils.showShort(mContext, code);
                    }
                } else {
                    ToastUtils.showShort(mContext, statusCode + "");
                }
            }
        });
    }

    /**
     * Replaces the whole board with the server's list, then scrolls to the last row so the newest
     * entry is in view.
     */
    private void convertDataForComments(List<LiuYanBean.ListBean> data) {
        recycleViewLiuYanBan.setVisibility(View.VISIBLE);
        mLiuYanData.clear();
        mLiuYanData.addAll(data);
        mLiuYanAdapter.notifyDataSetChanged();
        recycleViewLiuYanBan.scrollToPosition(data.size() - 1);
    }

    /**
     * A null payload is ignored and leaves the screen as it was; otherwise the payload is stored
     * for the day-report link before the views are filled.
     */
    private void convertData(DoctorAnalysisBean.DataBean data) {
        if (data == null) return;
        doctorAnalysisBean = data;
        //咨询建议日期
        tvDate.setText(Utils.customFormatDate(data.getCreateTime(),
                "yyyyMMddHHmmss", getString(R.string.date_format_title)));
        tvContent.setText(data.getAnalysisContent());
        tvDoctorName.setText(data.getDoctorName());
        tvReportDate.setText(Utils.customFormatDate(data.getUpdateTime(),
                "yyyyMMddHHmmss", getString(R.string.date_formata1)));
        // Collects up to three image paths, skipping empty ones; e.g. only img1 and img3 set gives
        // a two-image grid. With none set, the grid is not built and keeps its layout visibility.
        List<String> lisData = new ArrayList<>();
        if (!TextUtils.isEmpty(data.getUploadImg1())) {
            lisData.add(data.getUploadImg1());
        }
        if (!TextUtils.isEmpty(data.getUploadImg2())) {
            lisData.add(data.getUploadImg2());
        }
        if (!TextUtils.isEmpty(data.getUploadImg3())) {
            lisData.add(data.getUploadImg3());
        }
        if (!lisData.isEmpty()) {
            initImgList(lisData);
        }
        String doctorPhone = data.getDoctorPhone();
        // The phone row is only made visible when a doctor phone is present; without one, the row
        // keeps its layout visibility and has no link.
        if (!TextUtils.isEmpty(doctorPhone)) {
            llPhone.setVisibility(View.VISIBLE);
            SpanUtils builderSpanBuilder = SpanUtils.with(tvPhoneInfo)
                    .append(getString(R.string.health_analysis_hint_2))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // Asks for confirmation first; only the confirm button leaves the app,
                            // and cancelling does nothing.
                            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(HealthAnalysisActivity.this);
                            commonAlertDialog.setTitleHide();
                            commonAlertDialog.setContent(getString(R.string.health_analysis_hint_3));
                            commonAlertDialog.setOk(getResources()
                                    .getString(R.string.call_customer_btn_call_hint));
                            commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                                @Override
                                public void SureClick() {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // leaves the actual call to the user.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + doctorPhone);
                                    intent.setData(data);
                                    startActivity(intent);
                                }

                                @Override
                                public void CancelClick() {
                                }
                            });
                            commonAlertDialog.show();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.linkColor = ContextCompat.getColor(mContext, R.color.colorMain);
                            ds.setUnderlineText(false);
                        }
                    });
            // Service hours are appended only when a start time exists, each converted from HHmm
            // to HH:mm. E.g. "0830" and "1730" append hint_4 + "08:30-17:30）", and a missing end
            // time gives hint_4 + "08:30-）".
            String doctorStartTime = data.getDoctorStartTime();
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(doctorStartTime)) {
                String sTime = Utils.customFormatDate(doctorStartTime,
                        "HHmm", "HH:mm");
                stringBuilder.append(getString(R.string.health_analysis_hint_4))
                        .append(sTime)
                        .append("-");
                String doctorEndTime = data.getDoctorEndTime();
                if (!TextUtils.isEmpty(doctorEndTime)) {
                    String eTime = Utils.customFormatDate(doctorEndTime,
                            "HHmm", "HH:mm");
                    stringBuilder.append(eTime);
                }
                stringBuilder.append("）");

                builderSpanBuilder.append(stringBuilder);
            }
            // Applies the built spans to tvPhoneInfo; without this call the text is not set.
            builderSpanBuilder.create();
        }
    }

    /**
     * Number of columns in the attached-image grid.
     */
    private static final int IMG_LIST_SPAN_COUNT = 3;

    /**
     * Creates a new adapter, layout manager and spacing decoration on each call; convertData calls
     * it once per successful analysis response.
     */
    private void initImgList(List<String> data) {
        recyclerViewPhotos.setVisibility(View.VISIBLE);
        //设置图片的 adapter
        OrderDetailPicAdapter imageAdapter = new OrderDetailPicAdapter(this,
                data);
        imageAdapter.setListener(position -> {
            Intent intent = new Intent(mContext,
                    PhotoViewActivity.class);
            // The adapter holds relative paths, so the full image address is imgBaseUrl followed
            // by the path at the tapped position.
            intent.putExtra("url",
                    BaseUrl.imgBaseUrl + data.get(position));
            startActivity(intent);
        });
        //设置item的间距
        MyGridLayoutManager mGridLayoutManager =
                new MyGridLayoutManager(mContext, IMG_LIST_SPAN_COUNT);
        // Scrolling is switched off on the grid's layout manager.
        mGridLayoutManager.setScrollEnabled(false);
        // The 27dp gap is converted to pixels for the current screen density before being passed
        // as the grid spacing.
        int dip2px = DeviceUtils.dip2px(mContext, 27);
        recyclerViewPhotos.addItemDecoration(new GridSpacingItemDecoration(IMG_LIST_SPAN_COUNT,
                dip2px, false));
        recyclerViewPhotos.setLayoutManager(mGridLayoutManager);
        recyclerViewPhotos.setAdapter(imageAdapter);
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy on every destroy, including the early finish when no
        // report id was given, so listeners refresh their "read_message_callback" state.
        EventBus.getDefault().post(new RefreshEventBean("read_message_callback", true));
        super.onDestroy();
    }
}
