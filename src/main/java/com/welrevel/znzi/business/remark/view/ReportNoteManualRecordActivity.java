/*
 * Lets the user record a day's pre-sleep, after-waking and health status tags and a free-text
 * remark, then saves them to the server. onCreate reads the date and mode from the Intent, builds
 * three horizontal lists whose adapters share backing lists with this activity, wires the buttons,
 * and requests the saved tags for that date. The network callbacks only store results and post a
 * message to the handler, which updates the views, so the adapters must exist before that request
 * is sent. Saving sends the selected ids, then on success broadcasts a ReportMsg over EventBus and
 * finishes. Mode "1" hides the close button and ignores the back key.
 */
package com.welrevel.znzi.business.remark.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
 * 手动标注睡前、醒后及健康状态
 */
@Deprecated
public class ReportNoteManualRecordActivity extends BaseActivity {

    /**
     * Runs before onCreate, so the language stored in ACache is applied to the base context before
     * any layout or string resource is resolved.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        //拿到 ACache，并从中取字段名为"language"的语言选择，如果无存储，则直接attachBaseContext(newBase)不做任何语言设定操作
        // ，如果有存储，则使用attachBaseContext(LanguageUtil.attachBaseContext(newBase, mlanguage))操作
        ACache aCache = ACache.get(newBase);
        String mlanguage = aCache.getAsString(Content.language);
        // A missing or empty stored value leaves the device locale in effect.
        if (!StringUtils.isEmpty(mlanguage)) {
            super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, mlanguage));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvDayOfWeek)
    TextView tvDayOfWeek;
    @BindView(R.id.btnSave)
    TextView btnSave;
    @BindView(R.id.rvBeforeSleepStatus)
    RecyclerView rvBeforeSleepStatus;
    @BindView(R.id.rvWeakStatus)
    RecyclerView rvWeakStatus;
    @BindView(R.id.rvHealthStatus)
    RecyclerView rvHealthStatus;
    @BindView(R.id.etRemarks)
    EditText etRemarks;
    @BindView(R.id.closeImg)
    ImageView closeImg;
    @BindView(R.id.titleHealth)
    TextView titleHealth;

    /**
     * Date string from the "date" extra; it is sent with both the load and save requests, drives
     * the header text and is copied into the ReportMsg sent after saving.
     */
    private String date;
    private BeforeSleepStatusAdapter mBeforeSleepAdapter;
    private AfterSleepStatusAdapter mAfterSleepAdapter;
    private HealthStatusAdapter mHealthAdapter;
    /**
     * Set only by the getSleepStatus success callback and read by handler case 20; they stay null
     * until a load with code 0 arrives.
     */
    private UserStatusBean userStatusBean;
    private UserMonitorBean userMonitorBefore;
    private UserMonitorBean userMonitorAfter;
    private UserMonitorBean userMonitorHealth;
    /**
     * Backing lists handed to the adapters by reference, so they are cleared and refilled in place
     * rather than replaced; each bean's selected value is "1" for chosen and anything else for not
     * chosen.
     */
    private List<MonitorImgBean> mBeforeSleepDatas;
    private List<MonitorImgBean> mAfterSleepDatas;
    private List<MonitorImgBean> mHealthDatas;
    private LinearLayoutManager lmBeforeSleep;
    private LinearLayoutManager lmAfterSleep;
    private LinearLayoutManager lmHealth;
    private String type="0";//为"1"时隐藏关闭按钮并屏蔽返回键
    /**
     * Created as a field during construction, so it runs on the thread that builds the activity
     * and lets network callbacks update views there. Message codes: -21 means load failed and
     * changes nothing, 20 means load succeeded, 3 means save succeeded.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case -21:
                    break;
                case 20:
                    // The health title and list are shown only when the health bean exists and has
                    // at least one item; otherwise both are hidden.
                    if (userMonitorHealth != null && userMonitorHealth.getMonitorImgList() != null && userMonitorHealth.getMonitorImgList().size() != 0) {
                        titleHealth.setVisibility(View.VISIBLE);
                        rvHealthStatus.setVisibility(View.VISIBLE);
                        mHealthDatas.clear();
                        mHealthDatas.addAll(userMonitorHealth.getMonitorImgList());
                        mHealthAdapter.notifyDataSetChanged();
                    } else {
                        titleHealth.setVisibility(View.GONE);
                        rvHealthStatus.setVisibility(View.GONE);
                    }

                    // The before-sleep and after-waking lists are refilled from their beans every
                    // time the load succeeds.
                    mBeforeSleepDatas.clear();
                    mBeforeSleepDatas.addAll(userMonitorBefore.getMonitorImgList());
                    mBeforeSleepAdapter.notifyDataSetChanged();
                    mAfterSleepDatas.clear();
                    mAfterSleepDatas.addAll(userMonitorAfter.getMonitorImgList());
                    mAfterSleepAdapter.notifyDataSetChanged();
                    tvDate.setText(Utils.formatDate02(date));
                    tvDayOfWeek.setText(DateUtils.dayForWeek(date));
                    // The remark box is prefilled from the before-sleep bean's message, which is
                    // where the saved remark is read back from.
                    etRemarks.setText(userMonitorBefore.getMessage());
                    break;
                case 3:
                    dismissLoding();
                    // Tells other screens that the note for this date was saved, then closes this
                    // one.
                    ReportMsg reportMsg=new ReportMsg();
                    reportMsg.setDate(date);
                    reportMsg.setReportNoteToday(true);
                    EventBus.getDefault().post(reportMsg);
                    finish();
                    break;
            }
            // Returning false lets Handler.handleMessage run as well; no message is consumed here.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_note_manual_record);
        // A touch outside the window does not close the screen, so the user has to save or use the
        // close button.
        setFinishOnTouchOutside(false);
        ButterKnife.bind(this);
        // Pan mode shifts the window so the focused remark field stays visible above the soft
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Order matters: init must set date and type before initV reads type and getSleepStatus
        // sends date, and initListDataAndView must create the lists before the load result refills
        // them.
        init();
        initListDataAndView();
        initV();
        getSleepStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hintKeyBoard();
    }

    void init() {
        Intent intent = getIntent();
        if (intent != null) {
            date = intent.getStringExtra("date");
            // Without a "type" extra the default "0" is kept, so the close button shows and back
            // works.
            type=intent.getStringExtra("type") != null ? intent.getStringExtra("type") : type;
        }
    }

    /**
     * 初始化list数据
     */
    void initListDataAndView() {
        lmBeforeSleep = new LinearLayoutManager(this);
        lmBeforeSleep.setOrientation(RecyclerView.HORIZONTAL);
        lmAfterSleep = new LinearLayoutManager(this);
        lmAfterSleep.setOrientation(RecyclerView.HORIZONTAL);
        lmHealth = new LinearLayoutManager(this);
        lmHealth.setOrientation(RecyclerView.HORIZONTAL);
        mBeforeSleepDatas = new ArrayList<>();
        mAfterSleepDatas = new ArrayList<>();
        mHealthDatas = new ArrayList<>();
        // Before-sleep tags are multi-select: each tap flips only the tapped item between "1" and
        // "0".
        mBeforeSleepAdapter = new BeforeSleepStatusAdapter(this, mBeforeSleepDatas, "0");
        mBeforeSleepAdapter.setmListener(pos -> {
            if ("1".equals(mBeforeSleepDatas.get(pos).getSelected())) {
                mBeforeSleepDatas.get(pos).setSelected("0");
            } else {
                mBeforeSleepDatas.get(pos).setSelected("1");
            }
            mBeforeSleepAdapter.notifyDataSetChanged();
        });
        mHealthAdapter = new HealthStatusAdapter(this, mHealthDatas, "0");
        // Health tags allow at most one choice. For items A, B, C with B selected, tapping A sets
        // A to "1" and B and C to "0"; tapping A again sets all three to "0".
        mHealthAdapter.setmListener(pos -> {
            if ("1".equals(mHealthDatas.get(pos).getSelected())) {
                for (int i = 0; i < mHealthDatas.size(); i++) {
                    if (i == pos) {
                        mHealthDatas.get(i).setSelected("0");
                    } else {
                        mHealthDatas.get(i).setSelected("0");
                    }
                }
            } else {
                for (int i = 0; i < mHealthDatas.size(); i++) {
                    if (i == pos) {
                        mHealthDatas.get(i).setSelected("1");
                    } else {
                        mHealthDatas.get(i).setSelected("0");
                    }
                }
            }
            mHealthAdapter.notifyDataSetChanged();
        });
        rvHealthStatus.setLayoutManager(lmHealth);
        rvHealthStatus.setAdapter(mHealthAdapter);
        mAfterSleepAdapter = new AfterSleepStatusAdapter(this, mAfterSleepDatas, "0");
        // After-waking tags use the same independent toggle as the before-sleep list.
        mAfterSleepAdapter.setmListener(pos -> {
            if ("1".equals(mAfterSleepDatas.get(pos).getSelected())) {
                mAfterSleepDatas.get(pos).setSelected("0");
            } else {
                mAfterSleepDatas.get(pos).setSelected("1");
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
        // In mode "1" the back key is swallowed, so the screen can only be left by saving.
        if (type.equals("1")){
            return;
        }
        super.onBackPressed();
    }

    void initV() {
        btnSave.setOnClickListener(v -> {
            // When AntiDoubleUtils.isInvalidClick reports the click as invalid, nothing is sent,
            // which keeps a rapid second tap from starting a second save.
            if (AntiDoubleUtils.isInvalidClick(v)) {
                return;
            }
            hintKeyBoard();
            saveSleepStatus();

        });
        closeImg.setOnClickListener(v -> finish());
        if (type.equals("1")){
            closeImg.setVisibility(View.GONE);
        }else {
            closeImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存睡眠转态
     */
    void saveSleepStatus() {
        showLoding();
        // Each list is turned into ids joined by commas with a trailing comma, in list order;
        // selected ids 3 and 7 give "3,7,", and no selection gives "".
        String healthIds = "";
        for (MonitorImgBean bean : mHealthDatas) {
            if ("1".equals(bean.getSelected())) {
                healthIds = healthIds + bean.getImgId() + ",";
            }
        }
        String beforeIds = "";
        for (MonitorImgBean bean : mBeforeSleepDatas) {
            if ("1".equals(bean.getSelected())) {
                beforeIds = beforeIds + bean.getImgId() + ",";
            }
        }
        String afterIds = "";
        for (MonitorImgBean bean : mAfterSleepDatas) {
            if ("1".equals(bean.getSelected())) {
                afterIds = afterIds + bean.getImgId() + ",";
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put(Content.date, date);
        // The remark is sent exactly as typed, including an empty string.
        params.put(Content.monitorMessage, etRemarks.getText().toString());
        params.put(Content.monitorImgBeforeList, beforeIds);
        params.put(Content.monitorImgAfterList, afterIds);
        params.put(Content.monitorImgHealthList, healthIds);
        MyOkHttp.get().getJson(BaseUrl.saveUserMonitor, params, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                try {
                    Message msg = new Message();
                    // A code of 0 means the save succeeded: the loading dialog stays up until
                    // handler case 3 dismisses it and finishes. Any other code shows the server's
                    // msg and keeps the screen open for another try.
                    if (response.getInt("code") == 0) {
                        ToastUtils.showShort(getApplication(), R.string.save_data_success_title);
                        msg.what = 3;
                        handler.sendMessage(msg);
                    } else {
                        ToastUtils.showShort(getApplication(), response.getString("msg"));
                        dismissLoding();
                    }
                } catch (JSONException e) {
                    // If the response lacks a readable code or msg, the loading dialog is closed
                    // and the screen stays open.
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
     * 获取睡眠转态
     */
    void getSleepStatus() {
        Map<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put(Content.date, date);
        // Sent as the literal "1" with every load request.
        params.put(Content.isIndex, "1");
        MyOkHttp.get().getJson(BaseUrl.getUserMonitor, params, "", new MyGsonResponseHandler<UserStatusBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A load failure is only logged; handler case -21 ignores it, so the lists stay
                // empty and the header is not filled.
                Log.i("===getUserMonitor===", "fail:" + error_msg);
                Message msg = new Message();
                msg.what = -21;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(int statusCode, UserStatusBean response) {
                Log.i("===getUserMonitor===", "success:" + response.getCode());
                Message msg = new Message();
                userStatusBean = response;
                // Only a code of 0 stores the three beans and triggers case 20. Any other code
                // sends -21, leaving the earlier bean values untouched.
                if (userStatusBean.getCode() == 0) {
                    userMonitorBefore = userStatusBean.getData().getUserMonitorBefore();
                    userMonitorAfter = userStatusBean.getData().getUserMonitorAfter();
                    userMonitorHealth = userStatusBean.getData().getUserMonitorHealth();
                    msg.what = 20;
                } else {
                    msg.what = -21;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Called from onPause and before saving; it does nothing when the input method is inactive or
     * no view in the window has focus.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }
}
