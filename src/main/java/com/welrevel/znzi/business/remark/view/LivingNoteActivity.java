/*
 * Records a status and a free-text remark for the timePoint passed in the launch Intent. onCreate
 * binds the views, builds a horizontal list backed by mDatas, wires the buttons and requests the
 * saved entry from getUserMonitor. The reply is relayed through the Handler, so the list and the
 * remark field are filled on the main thread. Tapping a status makes it the only item flagged "1"
 * and stores it in statusRemarkBean. OK sends userId, timePoint, the remark and that item's id to
 * saveUserMonitor and closes the screen on code 0, while Cancel just closes it.
 */
package com.welrevel.znzi.business.remark.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.remark.adapter.StatusSelectListAdapter;
import com.welrevel.znzi.business.remark.bean.MonitorImgBean;
import com.welrevel.znzi.business.remark.bean.UserMonitorBean;
import com.welrevel.znzi.business.remark.bean.UserStatusBean;
import com.welrevel.znzi.utils.language.LanguageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LivingNoteActivity extends Activity {

    private String timePoint;

    @BindView(R.id.tvStateTittle)
    TextView tvStateTittle;

    @BindView(R.id.rvStateList)
    RecyclerView rvStateList;

    @BindView(R.id.tvOther)
    TextView tvOther;

    @BindView(R.id.etInputRemark)
    EditText etInputRemark;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.btnOk)
    Button btnOk;

    private List<MonitorImgBean> mDatas;
    private LinearLayoutManager linearLayoutManager;
    private StatusSelectListAdapter mAdapter;
    private UserStatusBean userStatusBean;
    private UserMonitorBean userMonitorIn;
    private MonitorImgBean statusRemarkBean;

    @Override
    protected void attachBaseContext(Context newBase) {
        // A language stored in ACache under Content.language wraps the base context through
        // LanguageUtil before super runs, so resources load in that language. With no stored
        // language the context passes through unchanged.
        String language = ACache.get(newBase).getAsString(Content.language);
        if (!StringUtils.isEmpty(language)) {
            super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, language));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_note);
        // Binding must run before the init methods, because they use the bound views.
        ButterKnife.bind(this);
        // Pan mode shifts the window instead of resizing it, so the focused remark field stays
        // visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        init();
        // mDatas and mAdapter must exist before getLivingStatus runs, because its reply is written
        // into them.
        initListDataAndView();
        initView();
        getLivingStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hintKeyBoard();
    }

    void init(){
        Intent intent = getIntent();
        if(intent != null){
            // timePoint stays null if the extra is absent, and it is still put into both request
            // maps.
            timePoint = intent.getStringExtra("timePoint");
        }
    }

    void initListDataAndView() {
        mDatas = new ArrayList<>();

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mAdapter = new StatusSelectListAdapter(this, mDatas);
        mAdapter.setmListener(new StatusSelectListAdapter.StatusSelectListner() {
            @Override
            public void selectStatus(int position) {
                // -1 is the adapter's no-selection value, so it is skipped.
                if (position != -1){
                    // Clearing every flag before setting one keeps at most one item at "1".
                    // Example: a tap on position 2 of 4 items gives flags 0,0,1,0 and clickPos 2.
                    for(MonitorImgBean bean: mDatas){
                        bean.setSelected("0");
                    }
                    mDatas.get(position).setSelected("1");
                    mAdapter.setClickPos(position);
                    mAdapter.notifyDataSetChanged();
                    statusRemarkBean = mDatas.get(position);
                }
            }
        });

        rvStateList.setLayoutManager(linearLayoutManager);
        rvStateList.setAdapter(mAdapter);
    }

    void initView(){

        btnOk.setOnClickListener(v -> {
            hintKeyBoard();
            saveLivingStatus();
        });

        btnCancel.setOnClickListener(v -> {
            hintKeyBoard();
            finish();
        });
    }

    /**
     * Hides the keyboard only when a focused view with a window token exists. HIDE_NOT_ALWAYS
     * leaves it open if it was shown explicitly.
     */
    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    Handler handler = new Handler(new Handler.Callback() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Codes: 20 means the entry loaded, -21 means the request failed or returned a
            // non-zero code, and 1 means the save succeeded so the screen closes. Any other value,
            // including 0, is ignored.
            switch (msg.what){
                case 20:
                    // Nothing is shown when the reply had no userMonitorIn.
                    if (userMonitorIn == null) break;
                    // The same list instance is cleared and refilled, because the adapter holds a
                    // reference to it. Assigning a new list to mDatas would detach the adapter
                    // from it.
                    mDatas.clear();
                    if (userMonitorIn.getMonitorImgList() != null)
                        mDatas.addAll(userMonitorIn.getMonitorImgList());
                    // The first item flagged "1" becomes the preselected status, so pressing OK
                    // without a tap saves it again.
                    for(MonitorImgBean bean: mDatas){
                        if("1".equals(bean.getSelected())){
                            statusRemarkBean = bean;
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    etInputRemark.setText(userMonitorIn.getMessage());
                    break;
                case -21:
                    break;
                case 1:
                    finish();
                    break;
            }
            return false;
        }
    });

    void saveLivingStatus(){
        HashMap<String,String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put(Content.timePoint, timePoint);
        // "newImg" is sent with both the load and the save requests.
        map.put("imgStatus", "newImg");
        map.put(Content.monitorMessage, etInputRemark.getText().toString());
        // The id of the selected item is sent, or an empty string if none is selected.
        if (statusRemarkBean != null)
            map.put(Content.monitorImgList, statusRemarkBean.getImgId());
        else
            map.put(Content.monitorImgList, "");
        MyOkHttp.get().getJson(BaseUrl.saveUserMonitor, map,
                "", new MyJsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // On a non-zero code msg.what stays 0, which the handler ignores, so
                            // the screen stays open after the toast.
                            Message msg = new Message();
                            if (response.getInt("code") == 0) {
                                ToastUtils.showShort(getApplication(), R.string.save_data_success_title);
                                msg.what = 1;
                            } else {
                                ToastUtils.showShort(getApplication(), response.getString("msg"));
                            }
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            // If the reply has no readable code the error is only logged: no
                            // message is sent and the screen stays open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        ToastUtils.showShort(getApplication(), error);
                    }
                });
    }

    void  getLivingStatus(){
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put(Content.timePoint, timePoint);
        map.put("imgStatus", "newImg");
        MyOkHttp.get().getJson(BaseUrl.getUserMonitor, map, "",
                new MyGsonResponseHandler<UserStatusBean>() {
                    @Override
                    public void onFailure(int statusCode, String error) {
                        Message msg = new Message();
                        msg.what = -21;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, UserStatusBean response) {
                        Message msg = new Message();
                        userStatusBean = response;
                        if (userStatusBean.getCode() == 0) {
                            // When the code is 0 the reply must carry data, because getData is
                            // read without a check.
                            userMonitorIn = userStatusBean.getData().getUserMonitorIn();
                            msg.what = 20;
                        }else{
                            msg.what = -21;
                        }
                        handler.sendMessage(msg);
                    }
                });
    }
}
