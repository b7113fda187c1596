/*
 * Shows one day's abnormal breathing records for a user and device passed in by Intent extras.
 * onCreate reads the extras, sets the header and starts getList. The network callback in getList
 * stores the response in fiveMinuteDataBean and posts a message, and the handler then calls
 * initRecyclerView, which feeds the response's lists to the adapter and opens a chart dialog when
 * a row is tapped. onClick, wired through the bindings, toggles two collapsible sections, shows an
 * info dialog, or opens one of three detail screens with the same user, device and date. A switch
 * set up in initView adds or removes an overlay view on flLocation.
 */
package com.welrevel.znzi.business.Home.New;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.HealthData.view.DetailBreathPPTActivity;
import com.welrevel.znzi.business.HealthData.view.DetailBreathPSDActivity;
import com.welrevel.znzi.business.HealthData.view.DetailBreathSDActivity;
import com.welrevel.znzi.business.Home.adapter.NewAbnormalBreathListAdapter;
import com.welrevel.znzi.business.reports.bean.FiveMinuteDataBean;
import com.welrevel.znzi.business.reports.view.PointerLocationView;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.ChartAlertThreeDialog;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.HashMap;

public class NewAbnormalBreathListActivity extends BaseActivity {

    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.normalPic)
    ImageView normalPic;
    @BindView(R.id.rlNormalHint)
    RelativeLayout rlNormalHint;
    @BindView(R.id.llNormalChart)
    LinearLayout llNormalChart;
    @BindView(R.id.arrowImg)
    TypefaceTextView arrowImg;
    @BindView(R.id.switch_line)
    Switch switchLine;
    @BindView(R.id.fl_location)
    FrameLayout flLocation;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.iv_icon_big_data)
    ImageView ivIconBigData;
    @BindView(R.id.rl_big_data)
    RelativeLayout rlBigData;
    @BindView(R.id.rl_heart_rate_ppt)
    RelativeLayout rlHeartRatePpt;
    @BindView(R.id.rl_heart_rate_sda)
    RelativeLayout rlHeartRateSda;
    @BindView(R.id.rl_heart_rate_psd)
    RelativeLayout rlHeartRatePsd;
    @BindView(R.id.moreImgLay)
    LinearLayout moreImgLay;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.iv_icon_waveform)
    ImageView ivIconWaveform;
    @BindView(R.id.ll_02)
    LinearLayout ll02;
    @BindView(R.id.Img01)
    TypefaceTextView Img01;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.rightText)
    TextView rightText;
    /**
     * Created only once the list request succeeds, so it stays null until a response with code 0
     * has arrived.
     */
    private NewAbnormalBreathListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    private String type = "0";
    private String userId;
    private String deviceId;
    /**
     * Date from the "date" extra; it is sent as the request date and passed on unchanged, under
     * the same key, to each detail screen.
     */
    private String selectDate;
    /**
     * Copied from the response in initRecyclerView; onItemClick reads it, so it holds a value only
     * after data has arrived.
     */
    private String timeZone;
    /**
     * Last response with code 0; written in the network callback and read by initRecyclerView
     * after the handler message is delivered.
     */
    private FiveMinuteDataBean fiveMinuteDataBean;
    /**
     * Replaced by a fresh dialog on each row tap, so only the latest dialog is referenced here.
     */
    private ChartAlertThreeDialog chartAlertDialog;
    /**
     * Non-null exactly while the overlay is attached to flLocation; the switch listener adds it
     * and removes it.
     */
    private PointerLocationView locationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abnormal_list_breath);
        // Binds the annotated fields and click handlers through the matching _ViewBinding class,
        // rooted at the window decor view; it must run after setContentView so that the ids
        // resolve.
        ButterKnife.bind(this);
        centerText = findViewById(R.id.centerText);
        back = findViewById(R.id.back);

        Intent intent = getIntent();
        // Replaced below whenever an intent is present, so this title is only a fallback.
        centerText.setText(R.string.abnormal_title);

        normalPic.setImageDrawable(getResources().getDrawable(R.drawable.breathe_normal_b));
        titleTv.setText(R.string.five_normal_breath);
        if (intent != null) {
            // A missing extra leaves these fields null, and getList sends them as they are.
            userId = intent.getStringExtra("userId");
            deviceId = intent.getStringExtra("deviceId");
            centerText.setText(R.string.abnormal_five_title);
            selectDate = intent.getStringExtra("date");

        }
        // The more section starts expanded, so the first tap on rl_big_data collapses it; onClick
        // checks Img01's selected state to decide which way to toggle.
        Img01.setSelected(true);
        moreImgLay.setVisibility(View.VISIBLE);
        back.setOnClickListener(view -> finish());
        setInit();
        // Runs after setInit; the list appears only later, when the response arrives and the
        // handler builds it.
        getList(userId, deviceId, selectDate);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initView() {
        super.initView();

        // arrowImg's selected flag mirrors whether llNormalChart is shown; both start collapsed,
        // so the first tap on rlNormalHint expands the chart.
        arrowImg.setSelected(false);
        llNormalChart.setVisibility(View.GONE);

        rightImg.setVisibility(View.VISIBLE);

        // Checking creates a new overlay view and attaches it; unchecking removes it and clears
        // the field. The close toast shows only when an overlay was actually removed.
        switchLine.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {

                locationView = new PointerLocationView(mContext, getResources().getColor(R.color.COLOR_999999));
                flLocation.addView(locationView);

                ToastUtils.showShort(mContext, R.string.rule_tool_open_hint);

            } else {
                if (locationView != null) {
                    flLocation.removeView(locationView);
                    locationView = null;
                    ToastUtils.showShort(mContext, R.string.rule_tool_close_hint);
                }
            }
        });
    }


    /**
     * Requests all five-minute records of type resp for the given user, device and date. A code of
     * 0 hands off to the handler. Any other code shows the server's message, and a transport
     * failure is only logged, so the list stays unbuilt in both cases.
     */
    private void getList(String userId, String deviceId, String date) {
        HashMap<String, String> parma = new HashMap<>();
        parma.put(Content.userId, userId);
        parma.put(Content.deviceId, deviceId);
        parma.put(Content.date, date);
        parma.put("type", "resp");
        MyOkHttp.get().getJson(BaseUrl.getSolr5MinutesAllList, parma, "", new MyGsonResponseHandler<FiveMinuteDataBean>() {
            @Override
            public void onSuccess(int statusCode, FiveMinuteDataBean response) {
                Log.i("===http===Day===", statusCode + " " + response.toString());
                Message message = new Message();
                if (response.getCode() == 0) {
                    // Stored before the message is sent, so initRecyclerView finds the data when
                    // it runs.
                    fiveMinuteDataBean = response;
                    message.what = 1;
                    // Building the list through the handler runs it on the handler's looper rather
                    // than inside the network callback.
                    handler.sendMessage(message);

                } else {
                    ToastUtils.showShort(NewAbnormalBreathListActivity.this, response.getMsg());

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.i("===http===Day===", statusCode + " " + error_msg);
            }
        });


    }


    /**
     * Created when the activity is constructed, so it uses that thread's looper. Message 1
     * triggers the list build, and returning false lets the handler's own handleMessage run as
     * well.
     */
    Handler handler = new Handler(msg -> {
        if (msg.what == 1) {
            initRecyclerView();
        }
        return false;
    });

    /**
     * Runs for each successful response; each call creates a new layout manager and adapter,
     * replacing the earlier ones.
     */
    private void initRecyclerView() {
        recyclerView = this.findViewById(R.id.recyclerView);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Cached for onItemClick, which reads this field instead of receiving a time zone.
        timeZone = fiveMinuteDataBean.getData().getTimeZone();
        //adapter
        mAdapter = new NewAbnormalBreathListAdapter(this, fiveMinuteDataBean.getData().getUnNormalRespRateList(), fiveMinuteDataBean.getData().getUnNormalRespRuleList(), fiveMinuteDataBean.getData().getNormalRespList(), userId, deviceId, fiveMinuteDataBean.getData().getTimeZone());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NewAbnormalBreathListAdapter.OnItemClickListener() {

            @Override
            public void showAlertChart(String userId, String deviceId, String date, String dataType, String timeZone) {
                chartAlertDialog = new ChartAlertThreeDialog(mContext);
                chartAlertDialog.setData(date, userId, deviceId, timeZone);
                chartAlertDialog.setWx();
                chartAlertDialog.setTitle(getResources().getString(R.string.chat_five_1));
                chartAlertDialog.setCancelable(true);
                chartAlertDialog.show();


            }

            @Override
            public void onItemClick(String date) {
                chartAlertDialog = new ChartAlertThreeDialog(NewAbnormalBreathListActivity.this);
                chartAlertDialog.setData(date, userId, deviceId, timeZone);
                chartAlertDialog.setWx();
                chartAlertDialog.setTitle(getResources().getString(R.string.chat_five_1));
                chartAlertDialog.setCancelable(true);
                chartAlertDialog.show();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }


    @OnClick({R.id.rlNormalHint, R.id.rightImg, R.id.rl_big_data, R.id.rl_heart_rate_ppt, R.id.rl_heart_rate_sda, R.id.rl_heart_rate_psd})
    public void onClick(View view) {
        // Drops taps that AntiDoubleUtils rejects for this view, in addition to the debouncing
        // done by the binding's listeners.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.rightImg:
                CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
                commonAlertDialog.setTitle(R.string.hint_title);
                commonAlertDialog.setContent(getResources().getString(R.string.abnormal_dialog_hint_content));
                commonAlertDialog.setCancelHide();
                // Confirm only dismisses the dialog; the cancel callback does nothing.
                commonAlertDialog.setMakeSureClickListener(new CommonAlertDialog.MakeSureClickListener() {
                    @Override
                    public void SureClick() {
                        commonAlertDialog.dismiss();
                    }

                    @Override
                    public void CancelClick() {

                    }
                });
                commonAlertDialog.show();

                break;
            case R.id.rlNormalHint:
                // Selected means expanded: each tap flips the flag, the arrow text and the chart
                // visibility together.
                if (arrowImg.isSelected()) {
                    arrowImg.setSelected(false);
                    arrowImg.setText(getResources().getString(R.string.right_arrow));
                    llNormalChart.setVisibility(View.GONE);
                } else {
                    arrowImg.setSelected(true);
                    arrowImg.setText(getResources().getString(R.string.down_arrow));
                    llNormalChart.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_big_data:
                // The same toggle for moreImgLay, which onCreate leaves expanded.
                if (Img01.isSelected()) {
                    Img01.setSelected(false);
                    Img01.setText(getResources().getString(R.string.right_arrow));
                    moreImgLay.setVisibility(View.GONE);
                } else {
                    Img01.setSelected(true);
                    Img01.setText(getResources().getString(R.string.down_arrow));
                    moreImgLay.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.rl_heart_rate_ppt:
                //PPT
                intent = new Intent(this, DetailBreathPPTActivity.class);

                // Each detail screen gets the user and device under the Content keys and the date
                // under the literal "date" key, the same key onCreate reads.
                intent.putExtra(Content.userId, userId);
                intent.putExtra(Content.deviceId, deviceId);
                intent.putExtra("date", selectDate);

                startActivity(intent);

                break;
            case R.id.rl_heart_rate_psd:
                //PSD
                intent = new Intent(this, DetailBreathPSDActivity.class);

                intent.putExtra(Content.userId, userId);
                intent.putExtra(Content.deviceId, deviceId);
                intent.putExtra("date", selectDate);

                startActivity(intent);
                break;
            case R.id.rl_heart_rate_sda:
                //SD分析
                intent = new Intent(this, DetailBreathSDActivity.class);

                intent.putExtra(Content.userId, userId);
                intent.putExtra(Content.deviceId, deviceId);
                intent.putExtra("date", selectDate);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
