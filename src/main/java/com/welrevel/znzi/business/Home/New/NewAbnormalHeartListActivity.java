/*
 * Shows one user's abnormal and normal five-minute heart data for a date and device, all taken
 * from the launching Intent. onCreate reads the extras and calls getList, which sends a GET
 * request with type "heart". On a response with code 0 it stores the bean and posts message 1 to
 * handler, which builds the RecyclerView adapter from that bean. Row clicks open a
 * ChartAlertThreeDialog. Header clicks either open one of three detail activities with the same
 * userId, deviceId and date, or toggle collapsible sections. The switch set up in initView adds or
 * removes a ruler overlay.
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
import com.welrevel.znzi.business.HealthData.view.DetailHeartPPTActivity;
import com.welrevel.znzi.business.HealthData.view.DetailHeartPSDActivity;
import com.welrevel.znzi.business.HealthData.view.DetailHeartSDActivity;
import com.welrevel.znzi.business.Home.adapter.NewAbnormalHeartListAdapter;
import com.welrevel.znzi.business.reports.bean.FiveMinuteDataBean;
import com.welrevel.znzi.business.reports.view.PointerLocationView;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.ChartAlertThreeDialog;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.HashMap;

/*
    异常心率数据界面
 */
public class NewAbnormalHeartListActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Filled from Intent extras; if an extra is missing the value stays null and is still put into
     * the request map and the detail Intents.
     */
    private String deviceId;
    private String userId;

    /**
     * Last successful response; null until getList succeeds, and read afterwards by
     * initRecyclerView and the row-click listener.
     */
    private FiveMinuteDataBean fiveMinuteDataBean;

    private NewAbnormalHeartListAdapter mAdapter;

    private LinearLayoutManager linearLayoutManager;

    private ChartAlertThreeDialog chartAlertDialog;

    @BindView(R.id.moreImgLay)
    LinearLayout moreImgLay;
    @BindView(R.id.Img01)
    TypefaceTextView Img01;

    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.ll_02)
    LinearLayout ll02;

    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.normalPic)
    ImageView normalPic;
    @BindView(R.id.arrowImg)
    TypefaceTextView arrowImg;
    @BindView(R.id.rlNormalHint)
    RelativeLayout rlNormalHint;
    @BindView(R.id.llNormalChart)
    LinearLayout llNormalChart;
    @BindView(R.id.rl_heart_rate_sda)
    RelativeLayout rlHeartRateSda;
    @BindView(R.id.rl_heart_rate_ppt)
    RelativeLayout rlHeartRatePpt;
    @BindView(R.id.rl_heart_rate_psd)
    RelativeLayout rlHeartRatePsd;
    @BindView(R.id.rl_big_data)
    RelativeLayout rlBigData;
    @BindView(R.id.iv_icon_waveform)
    ImageView ivIconWaveform;
    @BindView(R.id.iv_icon_big_data)
    ImageView ivIconBigData;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.switch_line)
    Switch switchLine;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    /**
     * Non-null only while the ruler switch is on; the switch listener creates and drops it.
     */
    private PointerLocationView locationView;
    @BindView(R.id.fl_location)
    FrameLayout flLocation;

    /**
     * Sent as the request's date parameter and forwarded under the "date" key to each detail
     * screen.
     */
    private String selectDate;

    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abnormal_list);
        ButterKnife.bind(this);
        centerText = (TextView) findViewById(R.id.center_text);
        back = (ImageView) findViewById(R.id.back);
        Intent intent = getIntent();
        // Replaced by abnormal_five_title below whenever an Intent is present.
        centerText.setText(R.string.abnormal_title);
        normalPic.setImageDrawable(getResources().getDrawable(R.drawable.heart_normal_b));
        titleTv.setText(R.string.five_normal_heart);
        if (intent != null) {
            userId = intent.getStringExtra("userId");
            deviceId = intent.getStringExtra("deviceId");
            centerText.setText(R.string.abnormal_five_title);
            selectDate = intent.getStringExtra("date");
        }
        // Starts with the extra rows expanded, the state that the rl_big_data branch of onClick
        // toggles away from.
        Img01.setSelected(true);
        moreImgLay.setVisibility(View.VISIBLE);
        back.setOnClickListener(view -> finish());
        setInit();
        // Runs after the extras are read, because the request uses the fields just assigned.
        getList(userId, deviceId, selectDate);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts the normal-data chart collapsed with the arrow unselected, matching the closed
        // state that the rlNormalHint branch of onClick expects.
        arrowImg.setSelected(false);
        llNormalChart.setVisibility(View.GONE);
        rightImg.setVisibility(View.VISIBLE);
        switchLine.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each check adds a fresh PointerLocationView to flLocation. Unchecking removes it
            // only if one exists, so an uncheck with no ruler shows no toast.
            if (isChecked) {
                //开启标尺
                locationView = new PointerLocationView(mContext, getResources().getColor(R.color.COLOR_999999));
                flLocation.addView(locationView);
                ToastUtils.showShort(mContext, R.string.rule_tool_open_hint);
            } else if (locationView != null) {
                //关闭标尺
                flLocation.removeView(locationView);
                locationView = null;
                ToastUtils.showShort(mContext, R.string.rule_tool_close_hint);
            }
        });
    }

    private void getList(String userId, String deviceId, String date) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.deviceId, deviceId);
        map.put(Content.date, date);
        // The literal "heart" selects heart data; the other three parameters come straight from
        // the Intent values.
        map.put("type", "heart");

        // MyGsonResponseHandler parses the JSON into a FiveMinuteDataBean before onSuccess sees
        // it.
        MyOkHttp.get().getJson(BaseUrl.getSolr5MinutesAllList, map, "", new MyGsonResponseHandler<FiveMinuteDataBean>() {
            @Override
            public void onSuccess(int statusCode, FiveMinuteDataBean response) {
                Log.i("===http===Day===", statusCode + " " + response.toString());
                Message message = new Message();
                // Only code 0 counts as success; any other code shows the server's message and
                // posts nothing, so the list is never built.
                if (response.getCode() == 0) {
                    fiveMinuteDataBean = response;
                    message.what = 1;
                    // Goes through handler, which was created while the activity was constructed
                    // and so uses the main looper; initRecyclerView therefore runs on the main
                    // thread.
                    handler.sendMessage(message);
                } else {
                    ToastUtils.showShort(NewAbnormalHeartListActivity.this, response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failure is only logged, so the screen stays without an adapter and shows no
                // error to the user.
                Log.i("===http===Day===", statusCode + " " + error_msg);
            }
        });
    }

    Handler handler = new Handler(message -> {
        //接收消息
        switch (message.what) {
            case 1:
                //请求成功 更新数据

                initRecyclerView();
                break;

        }
        // Returning false also lets the Handler fall through to its own handleMessage, which does
        // nothing here.
        return false;
    });

    //加载RecyclerView列表
    private void initRecyclerView() {
        // Runs on each successful response and installs a new layout manager and adapter,
        // replacing earlier ones.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With null data the layout manager is set but no adapter is attached, so the list stays
        // empty.
        if (fiveMinuteDataBean.getData() == null) {
            return;
        }

        // The adapter receives the abnormal rate list, the abnormal rule list, the normal list,
        // both ids and the response's time zone.
        mAdapter = new NewAbnormalHeartListAdapter(this,
                fiveMinuteDataBean.getData().getUnNormalHeartRateList(),
                fiveMinuteDataBean.getData().getUnNormalHeartRuleList(),
                fiveMinuteDataBean.getData().getNormalHeartList(),userId,deviceId,fiveMinuteDataBean.getData().getTimeZone()
        );
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NewAbnormalHeartListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                // Each click builds a new dialog and overwrites the field; the row's string item
                // plus the activity's ids and the response time zone feed the chart.
                chartAlertDialog = new ChartAlertThreeDialog(NewAbnormalHeartListActivity.this);
                chartAlertDialog.setData(item,userId,deviceId,fiveMinuteDataBean.getData().getTimeZone());
                chartAlertDialog.setWx();
                chartAlertDialog.setTitle(getResources().getString(R.string.chat_five_1));
                chartAlertDialog.setCancelable(true);
                chartAlertDialog.show();

            }

            @Override
            public void showAlertChart(String userId, String deviceId, String item,String value,String timeZone) {
                chartAlertDialog = new ChartAlertThreeDialog(mContext);
                chartAlertDialog.setData(item,userId,deviceId,timeZone);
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
    /**
     * ButterKnife routes clicks on these six ids here.
     */
    @OnClick({
            R.id.rlNormalHint,
            R.id.right_img,
            R.id.rl_big_data,
            R.id.rl_heart_rate_ppt,
            R.id.rl_heart_rate_sda,
            R.id.rl_heart_rate_psd})
    public void onClick(View view) {
        //防抖
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            // The three detail branches pass identical extras; the literal "date" key must match
            // whatever those activities read.
            case R.id.rl_heart_rate_sda:{
                Intent intent=new Intent(this, DetailHeartSDActivity.class);
                intent.putExtra(Content.userId, userId);
                intent.putExtra(Content.deviceId, deviceId);
                intent.putExtra("date", selectDate);
                startActivity(intent);
                break;
            }
            case R.id.rl_heart_rate_ppt:{
                Intent intent=new Intent(this, DetailHeartPPTActivity.class);
                intent.putExtra(Content.userId, userId);
                intent.putExtra(Content.deviceId, deviceId);
                intent.putExtra("date", selectDate);
                startActivity(intent);
                break;
            }

            case R.id.rl_heart_rate_psd:{
                Intent intent=new Intent(this, DetailHeartPSDActivity.class);
                intent.putExtra(Content.userId, userId);
                intent.putExtra(Content.deviceId, deviceId);
                intent.putExtra("date", selectDate);
                startActivity(intent);
                break;
            }

            case R.id.rl_big_data:
                // Toggles the extra rows; Img01's selected flag is the only record of whether they
                // are shown.
                if (Img01.isSelected()) {
                    Img01.setSelected(false);
                    moreImgLay.setVisibility(View.GONE);
                } else {
                    Img01.setSelected(true);
                    moreImgLay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rlNormalHint:
                // The arrow's selected flag, its text and the chart visibility change together:
                // selected means a down arrow and a visible chart.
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
            case R.id.right_img:
                CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
                commonAlertDialog.setTitle(R.string.hint_title);
                commonAlertDialog.setContent(getResources().getString(R.string.abnormal_dialog_hint_content));
                commonAlertDialog.setCancelHide();
                // SureClick dismisses the dialog; CancelClick is left empty.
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
            // Any other id reaching here falls through and does nothing.
            default:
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
