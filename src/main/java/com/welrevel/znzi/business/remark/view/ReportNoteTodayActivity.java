/*
 * Shows a dialog-style daily sleep note for one date. It loads the user's before-sleep,
 * after-waking and health status options, plus an overall evaluation, from the server, lets the
 * user toggle them and type a remark, then saves everything back. onCreate reads the date and type
 * extras, builds three horizontal lists over shared data lists, wires the buttons and fires the
 * load request. Both network callbacks post numeric codes to one Handler, which fills the lists
 * after a load and, after a save, either broadcasts a ReportMsg or just closes. A type of "1"
 * makes the dialog mandatory by hiding the close icon and ignoring Back.
 */
package com.welrevel.znzi.business.remark.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.acache.ACache;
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
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Home.bean.ReportMsg;
import com.welrevel.znzi.business.remark.adapter.AfterSleepStatusAdapter;
import com.welrevel.znzi.business.remark.adapter.BeforeSleepStatusAdapter;
import com.welrevel.znzi.business.remark.adapter.HealthStatusAdapter;
import com.welrevel.znzi.business.remark.bean.MonitorImgBean;
import com.welrevel.znzi.business.remark.bean.UserMonitorBean;
import com.welrevel.znzi.business.remark.bean.UserStatusBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.utils.language.LanguageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志报告
 */
public class ReportNoteTodayActivity extends BaseActivity {

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.tvDayOfWeek)
    TextView tvDayOfWeek;

    @BindView(R.id.rlNoteHead)
    RelativeLayout rlNoteHead;

    @BindView(R.id.btnLay)
    TextView btnLay;

    @BindView(R.id.tvWholeEval)
    TextView tvWholeEval;

    @BindView(R.id.rvBeforeSleepStatus)
    RecyclerView rvBeforeSleepStatus;

    @BindView(R.id.rvWeakStatus)
    RecyclerView rvWeakStatus;

    @BindView(R.id.rvHealthStatus)
    RecyclerView rvHealthStatus;

    @BindView(R.id.et_remarks)
    EditText etRemarks;

    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.close_img)
    ImageView closeImg;

    @BindView(R.id.titleHealth)
    TextView titleHealth;

    @BindView(R.id.titleWhole)
    TextView titleWhole;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_confrim)
    TextView tvConfrim;

    /**
     * One horizontal manager per list; a RecyclerView needs its own manager instance, so the three
     * cannot share one.
     */
    private LinearLayoutManager lmBeforeSleep;
    private LinearLayoutManager lmAfterSleep;
    private LinearLayoutManager lmHealth;
    private BeforeSleepStatusAdapter mBeforeSleepAdapter;
    private AfterSleepStatusAdapter mAfterSleepAdapter;
    private HealthStatusAdapter mHealthAdapter;

    // 就寝前、寤寐、健康数据
    private UserMonitorBean userMonitorBefore;
    private UserMonitorBean userMonitorAfter;
    private UserMonitorBean userMonitorHealth;
    /**
     * The whole load reply is kept so the handler can still read the report description after the
     * network callback has returned.
     */
    private UserStatusBean userStatusBean;
    /**
     * These list instances are handed to the adapters at construction, so the handler clears and
     * refills them in place and never reassigns them.
     */
    private List<MonitorImgBean> mBeforeSleepDatas;
    private List<MonitorImgBean> mAfterSleepDatas;
    private List<MonitorImgBean> mHealthDatas;

    /**
     * Passed to both the load and save requests and to the date and weekday formatters, so all
     * three refer to the same day.
     */
    private String date;
    private String type = "0";  //为1表示强制弹框 否则无强制

    /**
     * Set only by the cancel button before saving; a successful save then posts code 5 instead of
     * 3, which closes the dialog without posting a ReportMsg.
     */
    public boolean isCancel = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The stored language is read before super runs so the wrapped context is in place when
        // resources are resolved; an empty or missing value keeps the system locale.
        ACache aCache = ACache.get(newBase);
        String language = aCache.getAsString(Content.language);
        if (!StringUtils.isEmpty(language)) {
            Log.v("languageBaseActivity", language);
            super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, language));
        } else {
            super.attachBaseContext(newBase);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_note_today);
        // A tap outside the dialog window does not close it, so the only ways out are the buttons,
        // the close icon or Back.
        setFinishOnTouchOutside(false);
        // Must follow setContentView, because binding looks the views up in the content that
        // layout has just inflated.
        ButterKnife.bind(this);
        // Pans the window rather than resizing it when the keyboard opens, keeping the remark
        // field in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // init must run before getSleepStatus, because the load request sends the date read here.
        init();
        initListDataAndView();
        initV();
        getSleepStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay open after the dialog loses focus or closes.
        hintKeyBoard();
    }
    /**
     * 获取上个页面的日期
     */
    void init(){
        Intent intent = getIntent();
        if(intent!=null){
            date = intent.getStringExtra("date");
            // A missing extra leaves type null, and "1".equals(null) is false, so the dialog is
            // then treated as not forced.
            type = intent.getStringExtra("type");
        }
    }
    /**
     * 初始化美化 数据初始化
     */
    void initListDataAndView(){
        lmBeforeSleep = new LinearLayoutManager(this);
        lmBeforeSleep.setOrientation(LinearLayoutManager.HORIZONTAL);
        lmAfterSleep = new LinearLayoutManager(this);
        lmAfterSleep.setOrientation(LinearLayoutManager.HORIZONTAL);
        lmHealth = new LinearLayoutManager(this);
        lmHealth.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBeforeSleepDatas = new ArrayList<>();
        mAfterSleepDatas = new ArrayList<>();
        mHealthDatas = new ArrayList<>();
        mBeforeSleepAdapter = new BeforeSleepStatusAdapter(this, mBeforeSleepDatas,"0");
        // Before-sleep options are multi-select: each tap flips only the tapped item, so tapping
        // items 0 and 2 leaves both at "1".
        mBeforeSleepAdapter.setmListener(i -> {
            if("1".equals(mBeforeSleepDatas.get(i).getSelected())){
                mBeforeSleepDatas.get(i).setSelected("0");
            }else{
                mBeforeSleepDatas.get(i).setSelected("1");
            }
            mBeforeSleepAdapter.notifyDataSetChanged();
        });

        mHealthAdapter = new HealthStatusAdapter(this, mHealthDatas,"0");
        // Health options are single-select. Tapping the selected item clears every item, while
        // tapping another sets it alone to "1". For example, with item 1 selected, tapping 3
        // leaves only 3 selected, and tapping 3 again leaves none.
        mHealthAdapter.setmListener((i)->{
            if("1".equals(mHealthDatas.get(i).getSelected())){//点击的选中的设为未选中  并更新UI
                for(int j=0;j < mHealthDatas.size();j++){
                    if(j == i){
                        mHealthDatas.get(j).setSelected("0");
                    }else{
                        mHealthDatas.get(j).setSelected("0");
                    }
                }
            }else{
                for(int j=0;j < mHealthDatas.size();j++){
                    if(j == i){
                        mHealthDatas.get(j).setSelected("1");
                    }else{
                        mHealthDatas.get(j).setSelected("0");
                    }
                }
            }
            mHealthAdapter.notifyDataSetChanged();
        });
        rvHealthStatus.setLayoutManager(lmHealth);
        rvHealthStatus.setAdapter(mHealthAdapter);
        mAfterSleepAdapter = new AfterSleepStatusAdapter(this, mAfterSleepDatas,"0");
        // After-waking options toggle independently, like the before-sleep list.
        mAfterSleepAdapter.setmListener(i -> {
            if("1".equals(mAfterSleepDatas.get(i).getSelected())){
                mAfterSleepDatas.get(i).setSelected("0");
            }else{
                mAfterSleepDatas.get(i).setSelected("1");
            }
            mAfterSleepAdapter.notifyDataSetChanged();
        });
        rvBeforeSleepStatus.setLayoutManager(lmBeforeSleep);
        rvBeforeSleepStatus.setAdapter(mBeforeSleepAdapter);
        rvWeakStatus.setLayoutManager(lmAfterSleep);
        rvWeakStatus.setAdapter(mAfterSleepAdapter);
    }

    @Override
    public void onBackPressed() {
        // In forced mode, Back is swallowed so the user must submit or cancel through the buttons.
        if("1".equals(type)){
            return;
        }else{
            super.onBackPressed();
        }
    }

    /**
     * 初始化组件相关
     */
    void initV(){
        // All three buttons end in saveSleepStatus. Repeat taps that AntiDoubleUtils rejects are
        // dropped before any request goes out.
        btnLay.setOnClickListener(v -> {
            if (AntiDoubleUtils.isInvalidClick(v)){
                return;
            }
            hintKeyBoard();
            saveSleepStatus();
        });
        tvCancel.setOnClickListener(v -> {
            if (AntiDoubleUtils.isInvalidClick(v)){
                return;
            }
            // The cancel button still saves the current selections; the flag only changes what
            // happens after a successful save.
            isCancel =true;
            hintKeyBoard();
            saveSleepStatus();
        });
        tvConfrim.setOnClickListener(v -> {
            if (AntiDoubleUtils.isInvalidClick(v)){
                return;
            }
            hintKeyBoard();
            saveSleepStatus();
        });
        // The close icon finishes at once without saving or posting any event.
        closeImg.setOnClickListener(v ->{
            finish();
        });
        // Hiding the close icon, together with the Back override and the outside-touch setting,
        // leaves only the save buttons as a way out in forced mode.
        if("1".equals(type)){
            closeImg.setVisibility(View.GONE);
        }else {
            closeImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存用户选中的就寝状态
     */
    void saveSleepStatus(){
        // Each outcome below ends the loading indicator: the handler dismisses it for codes 3 and
        // 5, and the error, parse-failure and request-failure branches dismiss it directly.
        showLoding();
        String healthIds = "";
        // Selected ids are joined with a trailing comma: ids 3 and 7 give "3,7,", and no selection
        // gives an empty string.
        for (MonitorImgBean monitorImgBean : mHealthDatas) {
            if("1".equals(monitorImgBean.getSelected())){
                healthIds += monitorImgBean.getImgId() + ",";
            }
        }
        String beforeIds = "";
        for (MonitorImgBean monitorImgBean : mBeforeSleepDatas) {
            if("1".equals(monitorImgBean.getSelected())){
                beforeIds += monitorImgBean.getImgId() + ",";
            }
        }
        String afterIds = "";
        for (MonitorImgBean monitorImgBean : mAfterSleepDatas) {
            if("1".equals(monitorImgBean.getSelected())){
                afterIds += monitorImgBean.getImgId() + ",";
            }
        }
        // One request carries the user id, date, remark text and the three id lists, so every
        // section is saved together.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put(Content.userId,GlobalApp.getInstance().getUserid());
        queryMap.put(Content.date, date);
        queryMap.put(Content.monitorMessage,etRemarks.getText().toString());
        queryMap.put(Content.monitorImgBeforeList,beforeIds);
        queryMap.put(Content.monitorImgAfterList,afterIds);
        queryMap.put(Content.monitorImgHealthList,healthIds);
        MyOkHttp.get().getJson(BaseUrl.saveUserMonitor, queryMap, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    Message msg = new Message();
                    // Only code 0 counts as saved. Any other code shows the server's msg and
                    // leaves the dialog open for another try.
                    if(response.getInt("code") == 0){
                        if(isCancel){
                            msg.what = 5;
                        }else{
                            msg.what = 3;
                        }
                        handler.sendMessage(msg);
                    }else{
                        ToastUtils.showShort(getApplication(), response.getString("msg"));
                        dismissLoding();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissLoding();
                }

            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                ToastUtils.showShort(getApplication(), error_msg);
            }
        });
    }

    /**
     * 获取用户就寝状态
     */
    void getSleepStatus(){
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put(Content.userId,GlobalApp.getInstance().getUserid());
        queryMap.put(Content.date,date);
        queryMap.put(Content.isIndex,"1");
        // The reply is parsed into a UserStatusBean before onSuccess is called.
        MyOkHttp.get().getJson(BaseUrl.getUserMonitor, queryMap, "", new MyGsonResponseHandler<UserStatusBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.i("===getUserMonitor===", "fail:" + error_msg);
                // A failed load posts -21, which draws nothing, so the lists stay empty and the
                // date header is not filled.
                Message msg = new Message();
                msg.what = -21;
                handler.sendMessage(msg);
            }
            @Override
            public void onSuccess(int statusCode, UserStatusBean response) {
                Log.i("===getUserMonitor===", "success:" + response.getCode());
                Message msg = new Message();
                // The reply and its three monitors are stored in fields before posting, because
                // the handler reads them from there; the monitors are extracted only when the code
                // is 0.
                userStatusBean = response;
                if(userStatusBean.getCode() == 0){
                    userMonitorBefore = userStatusBean.getData().getUserMonitorBefore();
                    userMonitorAfter = userStatusBean.getData().getUserMonitorAfter();
                    userMonitorHealth = userStatusBean.getData().getUserMonitorHealth();
                    msg.what = 20;
                }else{
                    msg.what = -21;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 获取到健康数据、就寝前数据、就寝后数据
     */
    Handler handler = new Handler(new Handler.Callback() {
        // Dispatches on message codes: 20 for a loaded status, -21 for a failed load, 3 for a
        // save, and 5 for a save after cancel. Returning false also lets Handler run its own
        // handleMessage.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // When the health monitor or its image list is null or empty, the health title and
                // list are hidden. The before and after lists are filled in either case.
                case 20:
                // 显示UI
                if(userMonitorHealth == null || userMonitorHealth.getMonitorImgList() == null || userMonitorHealth.getMonitorImgList().size() == 0){
                    titleHealth.setVisibility(View.GONE);
                    rvHealthStatus.setVisibility(View.GONE);
                }else{
                    titleHealth.setVisibility(View.VISIBLE);
                    rvHealthStatus.setVisibility(View.VISIBLE);
                    mHealthDatas.clear();
                    mHealthDatas.addAll(userMonitorHealth.getMonitorImgList());
                    mHealthAdapter.notifyDataSetChanged();
                }

                // Clearing before addAll keeps a second load from duplicating items, since the
                // adapters hold these same lists.
                mBeforeSleepDatas.clear();
                mBeforeSleepDatas.addAll(userMonitorBefore.getMonitorImgList());
                mBeforeSleepAdapter.notifyDataSetChanged();
                mAfterSleepDatas.clear();
                mAfterSleepDatas.addAll(userMonitorAfter.getMonitorImgList());
                mAfterSleepAdapter.notifyDataSetChanged();
                tvDate.setText(Utils.formatDate02(date));
                tvDayOfWeek.setText(DateUtils.dayForWeek(date));
                // The remark box is prefilled from the before-sleep monitor's message; on save,
                // the box's text is sent back as monitorMessage.
                etRemarks.setText(userMonitorBefore.getMessage());
                    // An empty report description hides the overall-evaluation section; otherwise
                    // its HTML markup is rendered with Html.fromHtml.
                    if(StringUtils.isEmpty(userStatusBean.getData().getReportDesc())){
                        titleWhole.setVisibility(View.GONE);
                        tvWholeEval.setVisibility(View.GONE);
                    }else{
                        titleWhole.setVisibility(View.VISIBLE);
                        tvWholeEval.setVisibility(View.VISIBLE);
                        tvWholeEval.setText(Html.fromHtml(userStatusBean.getData().getReportDesc()));
                    }
                    break;
                case -21:
                    // 失败就不显示UI
                    break;
                case 3:
                    //提交成功，关闭页面
                    dismissLoding();
                    // The ReportMsg carries the date and a flag and is posted on the default
                    // EventBus, so any subscriber can react to that day's note being submitted.
                    ReportMsg mReportMsg = new ReportMsg();
                    mReportMsg.setDate(date);
                    mReportMsg.setReportNoteToday(true);
                    EventBus.getDefault().post(mReportMsg);
                    finish();
                    break;
                // The cancel path closes after dismissing the loader and posts no event.
                case 5:
                    dismissLoding();
                    finish();
                    break;
                default:
            }
            return false;
        }
    });

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists; otherwise it does nothing. It is called from onPause and before each
     * save.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            //拿到view的token 不为空
            //表示从window中移除输入法
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
