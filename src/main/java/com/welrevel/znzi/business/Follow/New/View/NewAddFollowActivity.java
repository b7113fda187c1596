/*
 * Searches for another user by the text typed in etPhone and opens NewSendRequestMsgActivity for
 * the match the user picks. A btnSearch click clears the list and calls httpSearchFriend, which
 * checks the input and sends the request. Its onSuccess stores the response in mUserSearchBean and
 * posts a Message whose what code tells handler what to do. handleMessage then runs on the looper
 * of the thread that built the activity, the main thread, where it changes mDatas and refreshes
 * mAdapter. mDatas is the same list object given to the adapter, so every change to it shows up
 * after notifyDataSetChanged.
 */
package com.welrevel.znzi.business.Follow.New.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Follow.New.adapter.MyItemDecoration;
import com.welrevel.znzi.business.Follow.New.adapter.NewSearchFollowAdapter;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.utils.OnItemBtnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewAddFollowActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.rlSearchBar)
    RelativeLayout rlSearchBar;
    /**
     * Set in onCreate and released once in onDestroy; the bound view fields are valid only between
     * those two calls.
     */
    private Unbinder unbinder;
    private NewSearchFollowAdapter mAdapter;

    /**
     * Created once in initListView and only changed in place, never reassigned, so the adapter
     * keeps seeing it. It holds at most one entry, because the one add is preceded by a clear.
     */
    private List<PersonInfoBean.DataBean> mDatas;
    private InputMethodManager imm;
    /**
     * Last search response, written in onSuccess before the message is posted and read by handler
     * for codes -1 and 0.
     */
    private PersonInfoBean mUserSearchBean;
    @BindView(R.id.rvSearchList)
    RecyclerView rvSearchList;
    @BindView(R.id.etPhone)
    EditText etPhone;

    /**
     * Does nothing while the activity is finishing, so a late response cannot update a closing
     * screen. Returning false lets Handler's own handleMessage run after this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                Log.d("NewAddFollowActivity", "Finishing");
            } else {
                switch (msg.what) {
                    case -1:
                        ToastUtils.showShort(NewAddFollowActivity.this, mUserSearchBean.getMsg());
                        break;
                    case 0:
                        // Clearing first means a repeated search shows only the newest match
                        // instead of adding rows.
                        mDatas.clear();
                        mDatas.add(mUserSearchBean.getData());
                        break;
                    case 10:
                        ToastUtils.showShort(NewAddFollowActivity.this, R.string.request_send_success_title);
                        break;
                    case 11:
                        ToastUtils.showShort(NewAddFollowActivity.this, (String) msg.obj);
                        break;
                }
                // Runs for every message handled while not finishing, including codes the switch
                // does not match.
                mAdapter.notifyDataSetChanged();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_follow);
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        centerText.setText(R.string.add_follow_title);
    }

    @Override
    protected void initView() {
        super.initView();
        // Kept in a field because onSuccess also uses it to hide the keyboard.
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Posted 500 ms later so focus and showSoftInput run after initView has returned and the
        // view is in the shown window.
        etPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                etPhone.requestFocus();
                imm.showSoftInput(etPhone, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
        // Must run before the watcher is added, because afterTextChanged uses mDatas and mAdapter.
        initListView();
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit removes the shown result, so an old match is not left beside different
            // text.
            @Override
            public void afterTextChanged(Editable s) {
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
            }
        };
        etPhone.addTextChangedListener(textWatcher);
    }

    private void initListView() {
        LinearLayoutManager mgr = new LinearLayoutManager(this);
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchList.setLayoutManager(mgr);
        MyItemDecoration decoration = new MyItemDecoration();
        rvSearchList.addItemDecoration(decoration);
        mDatas = new ArrayList<>();
        mAdapter = new NewSearchFollowAdapter(NewAddFollowActivity.this, mDatas);
        // Casts the clicked bean to DataBean and passes its userId as the "userId" extra, which
        // NewSendRequestMsgActivity reads in initData. finish() removes this screen, so going back
        // from the next screen skips it.
        mAdapter.setOnItemBtnClick(new OnItemBtnClick() {
            @Override
            public void setBtnClick(int position, Object bean) {
                PersonInfoBean.DataBean dataBean = (PersonInfoBean.DataBean) bean;
                Intent intent = new Intent(NewAddFollowActivity.this, NewSendRequestMsgActivity.class);
                intent.putExtra("userId", dataBean.getUserId());
                startActivity(intent);
                finish();
            }
        });
        rvSearchList.setAdapter(mAdapter);
    }

    @OnClick({R.id.btnSearch, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                // Clears first, so the old result is gone even when validation stops the request
                // or the request fails.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                httpSearchFriend();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void httpSearchFriend() {
        String mobile = etPhone.getText().toString();
        // Empty input shows a hint toast and sends no request.
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.showShort(NewAddFollowActivity.this, R.string.please_input_content_hint);
            return;
        }
        ACache aCache = ACache.get(this);
        // Blocks a search for the user's own cached phone or login name. If a cached value is
        // null, equals returns false and the search goes ahead.
        if (mobile.equals(aCache.getAsString(Content.phone)) || mobile.equals(aCache.getAsString(Content.loginName))) {
            ToastUtils.showShort(NewAddFollowActivity.this, R.string.add_follow_not_me_hint);
            return;
        }
        // Sends the current user's id, the typed text as "mobile", and the app id.
        HashMap<String, String> params = new HashMap<>();
        String userId = GlobalApp.getInstance().getUserid();
        params.put(Content.userId, userId);
        params.put("mobile", mobile);
        params.put(Content.AppId, Content.APPID);
        MyOkHttp.get().getJson(BaseUrl.getUserByMobileOrLoginName, params, "", new MyGsonResponseHandler<PersonInfoBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.i("HttpError", error_msg);
            }

            @Override
            public void onSuccess(int statusCode, PersonInfoBean response) {
                mUserSearchBean = response;
                Message message = new Message();
                if (response.getCode() == 0) {
                    // After onDestroy, unbind sets etPhone to null, so this check avoids a crash
                    // when a response arrives late.
                    if (etPhone != null) {
                        imm.hideSoftInputFromWindow(etPhone.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                    // Code 0 posts 0 and code -1 posts -1. Any other code posts nothing, so the
                    // screen does not change.
                    message.what = 0;
                    handler.sendMessage(message);

                } else if (response.getCode() == -1) {
                    message.what = -1;
                    handler.sendMessage(message);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields to null and removes their click listeners. A message handled
        // after this point is skipped, because isFinishing is then true.
        unbinder.unbind();
    }
}
