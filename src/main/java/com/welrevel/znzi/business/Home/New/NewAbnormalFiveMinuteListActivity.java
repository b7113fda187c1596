/*
 * Shows one day's five-minute heart and breath findings for a user as collapsible sections:
 * abnormal heart rhythm, heart rate, breath rate, breath rhythm, and a normal list. On start it
 * requests a count summary, and the handler's message 1 fills the section titles and hides the
 * arrows of empty sections. Expanding a section fetches that section's list once by type code; the
 * response is cached in a field and sent as message 2, which binds it to the matching
 * RecyclerView. Tapping a list row opens a chart dialog for that five-minute slot, and a switch
 * lays a pointer overlay over the charts.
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
import com.welrevel.znzi.business.Home.adapter.AbnormalAllListAdapter;
import com.welrevel.znzi.business.reports.bean.FiveMinuteCountListBean;
import com.welrevel.znzi.business.reports.bean.FiveMinuteDataAllBean;
import com.welrevel.znzi.business.reports.view.PointerLocationView;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.view.TypefaceTextView;
import com.welrevel.znzi.widget.ChartAlertThreeDialog;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.HashMap;

/**
 * 5分钟心跳、呼吸异常及正常数据的全部列表
 */
public class NewAbnormalFiveMinuteListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Reassigned by every initRecyclerView call, so after initView it holds only the manager of
     * the last list set up; each RecyclerView keeps its own manager.
     */
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.arrowImg)
    TypefaceTextView arrowImg;
    @BindView(R.id.arrowImgHeart01)
    TypefaceTextView arrowImgHeart01;
    @BindView(R.id.arrowImgHeart02)
    TypefaceTextView arrowImgHeart02;
    @BindView(R.id.arrowImgBreath01)
    TypefaceTextView arrowImgBreath01;
    @BindView(R.id.arrowImgBreath02)
    TypefaceTextView arrowImgBreath02;
    @BindView(R.id.recyclerViewBreath)
    RecyclerView recyclerViewBreath;

    private AbnormalAllListAdapter mAdapter;
    @BindView(R.id.recyclerViewBreath02)
    RecyclerView recyclerViewBreath02;
    @BindView(R.id.recyclerViewHeart01)
    RecyclerView recyclerViewHeart01;

    @BindView(R.id.recyclerViewHeart02)
    RecyclerView recyclerViewHeart02;
    @BindView(R.id.normalHeartPic)
    ImageView normalHeartPic;
    @BindView(R.id.normalBreathPic)
    ImageView normalBreathPic;
    @BindView(R.id.fl_location)
    FrameLayout flLocation;
    @BindView(R.id.switch_line)
    Switch switchLine;
    @BindView(R.id.tvHeart01)
    TextView tvHeart01;
    @BindView(R.id.tvHeart02)
    TextView tvHeart02;
    @BindView(R.id.tvBreath01)
    TextView tvBreath01;
    @BindView(R.id.tvBreath02)
    TextView tvBreath02;
    @BindView(R.id.tvNormal)
    TextView tvNormal;
    @BindView(R.id.llNormalChart)
    LinearLayout llNormalChart;
    @BindView(R.id.recyclerViewNormal)
    RecyclerView recyclerViewNormal;
    @BindView(R.id.arrowImgNormal)
    TypefaceTextView arrowImgNormal;

    /**
     * Filled from the launching Intent's extras in onCreate and sent with every request and to
     * every chart dialog.
     */
    private String userId;
    private String selectDate;
    private String deviceId;
    /**
     * Set only when the summary request returns code 0; showCount reads it through message 1 and
     * needs it to be non-null by then.
     */
    private FiveMinuteCountListBean fiveMinuteCountListBean;//5分钟疑似异常次数汇总

    /**
     * The five list caches start as null; a null or empty list makes the next expand of its
     * section request the list again.
     */
    private FiveMinuteDataAllBean normalList;
    private FiveMinuteDataAllBean heartRuleList;//心跳节律异常列表
    private FiveMinuteDataAllBean heartRateList;//心跳频率异常列表
    private FiveMinuteDataAllBean breathRuleList;//呼吸节律异常列表
    private FiveMinuteDataAllBean breathRateList;//呼吸频率异常列表


    /**
     * Type codes sent as the request's type parameter and echoed back in msg.obj to choose the
     * target list; each branch that compares them treats any code outside 0 to 3 as the normal
     * list.
     */
    private String HEART_RULE_TYPE = "2";//心跳节律
    private String HEART_RATE_TYPE = "0";//心跳频率
    private String BREATH_RULE_TYPE = "3";//呼吸节律
    private String BREATH_RATE_TYPE = "1";//呼吸频率
    private String NORMAL_TYPE = "4";//正常列表

    /**
     * Replaced by a new dialog on every row tap; only the latest one stays referenced.
     */
    private ChartAlertThreeDialog chartAlertDialog;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }


    /**
     * Routes network results into view updates through message codes: 1 means the summary is
     * ready, 2 means a list is ready and msg.obj holds its type code. Returning false lets the
     * Handler's own handleMessage run after this callback.
     */
    Handler handler = new Handler(msg -> {

        switch (msg.what) {
            case 1:
                showCount();//显示异常次数汇总
                break;
            case 2:
                String type = (String) msg.obj;
                // Heart rhythm code "2" goes to recyclerViewHeart01 and heart rate "0" to
                // recyclerViewHeart02, matching the relayHeart and relayHeart02 sections in
                // onClick.
                if (type.equals(HEART_RULE_TYPE)) {
                    initListData(recyclerViewHeart01, heartRuleList, false);
                } else if (type.equals(HEART_RATE_TYPE)) {
                    initListData(recyclerViewHeart02, heartRateList, false);
                } else if (type.equals(BREATH_RATE_TYPE)) {
                    initListData(recyclerViewBreath, breathRateList, false);
                } else if (type.equals(BREATH_RULE_TYPE)) {
                    initListData(recyclerViewBreath02, breathRuleList, false);
                } else {
                    // Only this branch passes isNormal as true, so the adapter is told these rows
                    // are normal data.
                    initListData(recyclerViewNormal, normalList, true);
                }
                break;
        }

        return false;
    });
    private PointerLocationView locationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abnormal_list_all);

        // Binding has to come before any use of the injected views, such as the two icon setters
        // just below.
        ButterKnife.bind(this);
        centerText = findViewById(R.id.centerText);
        back = findViewById(R.id.back);

        Intent intent = getIntent();
        normalHeartPic.setImageDrawable(getResources().getDrawable(R.drawable.heart_normal_b));
        normalBreathPic.setImageDrawable(getResources().getDrawable(R.drawable.breathe_normal_b));

        // With no Intent the ids and date stay null and are sent as null request values.
        if (intent != null) {
            userId = intent.getStringExtra("userId");
            deviceId = intent.getStringExtra("deviceId");
            centerText.setText(R.string.abnormal_five_title);
            selectDate = intent.getStringExtra("date");
        }
        back.setOnClickListener(view -> {
            finish();
        });
        setInit();
        // Only the summary is loaded up front; every section list waits until its section is first
        // expanded.
        getList();
    }

    @Override
    protected void initView() {
        super.initView();

        // Every list gets a vertical manager before any adapter can be attached by initListData.
        initRecyclerView(recyclerViewBreath);
        initRecyclerView(recyclerViewBreath02);
        initRecyclerView(recyclerViewHeart01);
        initRecyclerView(recyclerViewHeart02);
        initRecyclerView(recyclerViewNormal);

        // Unselected means collapsed: each toggle in onClick reads isSelected to choose between
        // hiding and showing its section.
        arrowImg.setSelected(false);
        arrowImgHeart01.setSelected(false);
        arrowImgHeart02.setSelected(false);
        arrowImgBreath01.setSelected(false);
        arrowImgBreath02.setSelected(false);
        arrowImgNormal.setSelected(false);
        llNormalChart.setVisibility(View.GONE);

        rightImg.setVisibility(View.VISIBLE);

        // Checking adds a new PointerLocationView over flLocation. Unchecking removes it and
        // clears the reference, and the close toast only shows when an overlay was really removed.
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

    private void getList() {

        // The loading indicator is dismissed in both success and failure callbacks, so every
        // request path clears it.
        showLoding();

        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.date, selectDate);

        // Expects a FiveMinuteCountListBean; a code other than 0 only shows the server message,
        // and a failure is only logged, so the section titles keep their layout text.
        MyOkHttp.get().getJson(BaseUrl.getSolr5MinutesReportInfo, map, "", new MyGsonResponseHandler<FiveMinuteCountListBean>() {
            @Override
            public void onSuccess(int statusCode, FiveMinuteCountListBean response) {
                dismissLoding();

                Log.i("===http===Day===", statusCode + " " + response.toString());

                // The summary is stored in the field first, and the handler then applies it, so
                // showCount always sees this response.
                Message msg = new Message();

                if (response.getCode() == 0) {
                    fiveMinuteCountListBean = response;
                    msg.what = 1;
                    handler.sendMessage(msg);

                } else {
                    ToastUtils.showShort(NewAbnormalFiveMinuteListActivity.this, response.getMsg());
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                Log.i("===http===Day===", statusCode + " " + error_msg);
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getDataList(String type) {
        showLoding();

        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        map.put(Content.date, selectDate);
        // The type code is the only parameter that differs between the five list requests; the
        // user and date are the same as for the summary.
        map.put(Content.type, type);

        MyOkHttp.get().getJson(BaseUrl.getSolr5MinutesAllNewList, map, "", new MyGsonResponseHandler<FiveMinuteDataAllBean>() {
            @Override
            public void onSuccess(int statusCode, FiveMinuteDataAllBean response) {
                dismissLoding();

                Log.i("===http===Day===", statusCode + " " + response.toString());

                Message msg = new Message();
                if (response.getCode() == 0) {

                    // The response is cached by type before the message is sent, so the handler's
                    // branch on the same code finds the list it needs in its field.
                    if (type.equals(HEART_RULE_TYPE)) {
                        heartRuleList = response;//心跳节律异常列表
                    } else if (type.equals(HEART_RATE_TYPE)) {
                        heartRateList = response;//心跳频率异常列表
                    } else if (type.equals(BREATH_RATE_TYPE)) {
                        breathRateList = response;//呼吸频率异常列表
                    } else if (type.equals(BREATH_RULE_TYPE)) {
                        breathRuleList = response;//呼吸节律异常列表
                    } else {
                        normalList = response;
                    }

                    // msg.obj carries the type so the handler can pick both the cached list and
                    // its RecyclerView.
                    msg.obj = type;
                    msg.what = 2;
                    handler.sendMessage(msg);

                } else {
                    ToastUtils.showShort(NewAbnormalFiveMinuteListActivity.this, response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                Log.i("===http===Day===", statusCode + " " + error_msg);
            }
        });
    }


    /**
     * 显示异常情况的次数汇总
     */
    private void showCount() {

        // An arrow is hidden for a zero count; onClick then returns early for that section, so an
        // empty category can never be expanded or fetched.
        if (fiveMinuteCountListBean.getData().getHeartRuleCount() == 0) {
            arrowImgHeart01.setVisibility(View.GONE);
        } else {
            arrowImgHeart01.setVisibility(View.VISIBLE);
        }

        if (fiveMinuteCountListBean.getData().getHeartRateCount() == 0) {
            arrowImgHeart02.setVisibility(View.GONE);
        } else {
            arrowImgHeart02.setVisibility(View.VISIBLE);
        }

        if (fiveMinuteCountListBean.getData().getRespRateCount() == 0) {
            arrowImgBreath01.setVisibility(View.GONE);
        } else {
            arrowImgBreath01.setVisibility(View.VISIBLE);
        }

        if (fiveMinuteCountListBean.getData().getRespRuleCount() == 0) {
            arrowImgBreath02.setVisibility(View.GONE);
        } else {
            arrowImgBreath02.setVisibility(View.VISIBLE);
        }

        // Counts are numbers of five-minute slots, so minutes are count times 5: a heart rhythm
        // count of 3 reads "心跳节律失常 15分钟", and 0 reads "0分钟".
        tvHeart01.setText("心跳节律失常 " + fiveMinuteCountListBean.getData().getHeartRuleCount() * 5 + "分钟");
        tvHeart02.setText("心跳频率失常 " + fiveMinuteCountListBean.getData().getHeartRateCount() * 5 + "分钟");

        tvBreath01.setText("呼吸频率失常 " + fiveMinuteCountListBean.getData().getRespRateCount() * 5 + "分钟");
        tvBreath02.setText("呼吸节律失常 " + fiveMinuteCountListBean.getData().getRespRuleCount() * 5 + "分钟");
        tvNormal.setText("正常列表");
    }


    /**
     * 初始化recyclerView列表
     */
    private void initRecyclerView(RecyclerView recyclerView) {

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Fixed size tells RecyclerView that adapter changes do not alter the list's own size,
        // which avoids a relayout on each change.
        recyclerView.setHasFixedSize(true);
    }

    /**
     * 给recyclerView 加载数据
     */
    private void initListData(RecyclerView recyclerView, FiveMinuteDataAllBean myData, boolean isNormal) {
        // A new adapter is built every time a list arrives, and it replaces whatever adapter the
        // RecyclerView held; the list's time zone goes with it so rows and dialogs use the zone
        // the server returned.
        AbnormalAllListAdapter mAdapter = new AbnormalAllListAdapter(NewAbnormalFiveMinuteListActivity.this, myData.getData().getSolrList(),
                isNormal, userId, deviceId, myData.getData().getTimeZone());
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new AbnormalAllListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String data) {
                // A plain row tap charts its slot with this activity's user and device ids and the
                // list's time zone.
                chartAlertDialog = new ChartAlertThreeDialog(NewAbnormalFiveMinuteListActivity.this);
                chartAlertDialog.setData(data, userId, deviceId, myData.getData().getTimeZone());
                chartAlertDialog.setWx();
                chartAlertDialog.setTitle(getResources().getString(R.string.chat_five_1));
                chartAlertDialog.setCancelable(true);
                chartAlertDialog.show();
            }

            @Override
            public void onItemLongClick(View view) {

            }

            @Override
            public void showAlertChart(String userIdL, String deviceIdL, String dateStrL, String typeL, String timeZoneL) {
                // Here the adapter supplies its own user, device, date, type and time zone values;
                // the type argument is not passed on to the dialog.
                chartAlertDialog = new ChartAlertThreeDialog(mContext);
                chartAlertDialog.setData(dateStrL, userIdL, deviceIdL, timeZoneL);
                chartAlertDialog.setWx();
                chartAlertDialog.setTitle(getResources().getString(R.string.chat_five_1));
                chartAlertDialog.setCancelable(true);
                chartAlertDialog.show();
            }
        });

    }


    @OnClick({R.id.rlNormalHint, R.id.relayHeart, R.id.relayHeart02, R.id.relayBreath, R.id.relayBreath02, R.id.relayNormal, R.id.rightImg})
    public void onClick(View v) {

        // Clicks rejected by the anti-double-click check are dropped before any toggle, so a fast
        // double tap cannot expand a section and then collapse it at once.
        if (AntiDoubleUtils.isInvalidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.rlNormalHint:
                // The normal hint row only shows or hides the static chart block and loads no
                // data.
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
            case R.id.relayHeart://心跳节律
                // A GONE arrow means showCount found a zero count for this category, so the tap is
                // ignored.
                if (arrowImgHeart01.getVisibility() == View.GONE) {
                    return;
                }
                if (arrowImgHeart01.isSelected()) {
                    arrowImgHeart01.setSelected(false);
                    arrowImgHeart01.setText(getResources().getString(R.string.right_arrow));
                    recyclerViewHeart01.setVisibility(View.GONE);
                } else {
                    arrowImgHeart01.setSelected(true);
                    arrowImgHeart01.setText(getResources().getString(R.string.down_arrow));
                    recyclerViewHeart01.setVisibility(View.VISIBLE);
                    // A fetch runs only on expand and only while the cache is null or empty; an
                    // empty server result is requested again on every later expand.
                    if (heartRuleList == null || heartRuleList.getData().getSolrList().size() <= 0) {
                        getDataList(HEART_RULE_TYPE);
                    }

                }
                break;
            case R.id.relayHeart02://心跳频率
                if (arrowImgHeart02.getVisibility() == View.GONE) {
                    return;
                }
                if (arrowImgHeart02.isSelected()) {
                    arrowImgHeart02.setSelected(false);
                    arrowImgHeart02.setText(getResources().getString(R.string.right_arrow));
                    recyclerViewHeart02.setVisibility(View.GONE);
                } else {
                    arrowImgHeart02.setSelected(true);
                    arrowImgHeart02.setText(getResources().getString(R.string.down_arrow));
                    recyclerViewHeart02.setVisibility(View.VISIBLE);
                    if (heartRateList == null || heartRateList.getData().getSolrList().size() <= 0) {
                        getDataList(HEART_RATE_TYPE);
                    }
                }
                break;
            case R.id.relayBreath://呼吸频率
                if (arrowImgBreath01.getVisibility() == View.GONE) {
                    return;
                }
                if (arrowImgBreath01.isSelected()) {
                    arrowImgBreath01.setSelected(false);
                    arrowImgBreath01.setText(getResources().getString(R.string.right_arrow));
                    recyclerViewBreath.setVisibility(View.GONE);
                } else {
                    arrowImgBreath01.setSelected(true);
                    arrowImgBreath01.setText(getResources().getString(R.string.down_arrow));
                    recyclerViewBreath.setVisibility(View.VISIBLE);
                    if (breathRateList == null || breathRateList.getData().getSolrList().size() <= 0) {
                        getDataList(BREATH_RATE_TYPE);
                    }
                }
                break;
            case R.id.relayBreath02://呼吸节律
                if (arrowImgBreath02.getVisibility() == View.GONE) {
                    return;
                }
                if (arrowImgBreath02.isSelected()) {
                    arrowImgBreath02.setSelected(false);
                    arrowImgBreath02.setText(getResources().getString(R.string.right_arrow));
                    recyclerViewBreath02.setVisibility(View.GONE);
                } else {
                    arrowImgBreath02.setSelected(true);
                    arrowImgBreath02.setText(getResources().getString(R.string.down_arrow));
                    recyclerViewBreath02.setVisibility(View.VISIBLE);
                    if (breathRuleList == null || breathRuleList.getData().getSolrList().size() <= 0) {
                        getDataList(BREATH_RULE_TYPE);
                    }
                }
                break;
            case R.id.relayNormal://正常列表
                // The normal section has no visibility guard because the summary has no normal
                // count to hide its arrow.
                if (arrowImgNormal.isSelected()) {
                    arrowImgNormal.setSelected(false);
                    arrowImgNormal.setText(getResources().getString(R.string.right_arrow));
                    recyclerViewNormal.setVisibility(View.GONE);
                } else {
                    arrowImgNormal.setSelected(true);
                    arrowImgNormal.setText(getResources().getString(R.string.down_arrow));
                    recyclerViewNormal.setVisibility(View.VISIBLE);
                    if (normalList == null || normalList.getData().getSolrList().size() <= 0) {
                        getDataList(NORMAL_TYPE);
                    }
                }
                break;

            case R.id.right_img: // the title bar's right icon (the binding wires right_img, not rightImg)
            // Both title-bar ids open the same info dialog with its cancel button hidden;
            // confirming only dismisses it.
            case R.id.rightImg:
                CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext);
                commonAlertDialog.setTitle(R.string.hint_title);
                commonAlertDialog.setContent(getResources().getString(R.string.abnormal_dialog_hint_content));
                commonAlertDialog.setCancelHide();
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
