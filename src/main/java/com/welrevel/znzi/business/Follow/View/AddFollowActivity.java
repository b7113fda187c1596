/*
 * Lets the signed-in user find another user by the text typed into etPhone, then opens
 * SendRequestMsgActivity for the user they tap and closes this screen. Pressing search clears the
 * list and checks the input. It then sends a GET with the current user id and the typed text. The
 * network callback stores the response in mUserSearchBean and posts a result code to the handler,
 * which fills mDatas or shows a toast and then refreshes the adapter. mDatas is one list shared by
 * the adapter, the text watcher, the click handler and the handler, and any edit to the text
 * empties it.
 */
package com.welrevel.znzi.business.Follow.View;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.welrevel.znzi.business.Follow.adapter.SearchFollowAdapter;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.OnItemBtnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Search screen whose list shows the single user returned by the lookup, or nothing.
 */
public class AddFollowActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.rlSearchBar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.rvSearchList)
    RecyclerView rvSearchList;
    private TextWatcher mWatcher;
    private SearchFollowAdapter mAdapter;
    /**
     * Backing list given to the adapter. It holds at most one entry, because the handler clears it
     * before adding the one search result and every other path only clears it.
     */
    private List<PersonInfoBean.DataBean> mDatas;
    /**
     * Last lookup response. onSuccess writes it before posting a message, and the handler reads it
     * for codes 0 and -1, so the two must stay in that order.
     */
    private PersonInfoBean mUserSearchBean;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.etPhone)
    EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_follow);
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        centerText.setText(mContext.getResources().getString(R.string.add_follow_title));
    }

    @Override
    protected void initView() {
        super.initView();
        // The list must be built first, because the watcher created below dereferences mDatas and
        // mAdapter on every edit.
        initListView();
        mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit drops the shown result, so a user found for an older input is never
                // offered against different text.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
            }
        };
        etPhone.addTextChangedListener(mWatcher);
    }

    private void initListView() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSearchList.setLayoutManager(linearLayoutManager);
        mDatas = new ArrayList<>();
        // The adapter keeps this same list instance, so changing mDatas and then calling
        // notifyDataSetChanged is what updates the screen. Assigning a new list to mDatas would
        // leave the adapter showing the old one.
        mAdapter = new SearchFollowAdapter(this, mDatas);
        mAdapter.setOnItemBtnClick(new OnItemBtnClick() {
            @Override
            public void setBtnClick(int pos, Object bean) {
                // The cast relies on the adapter passing the DataBean it shows at pos.
                PersonInfoBean.DataBean data = (PersonInfoBean.DataBean) bean;
                Intent intent = new Intent(AddFollowActivity.this, SendRequestMsgActivity.class);
                intent.putExtra("headImg", data.getHeadImg());
                intent.putExtra("userId", data.getUserId());
                intent.putExtra("userName", data.getUserName());
                intent.putExtra("mobile", data.getMobile());
                startActivity(intent);
                // Finishing here means that leaving the request screen does not come back to this
                // search screen.
                finish();
            }
        });
        rvSearchList.setAdapter(mAdapter);
    }


    @OnClick({R.id.btnSearch, R.id.back})
    public void onClick(View view) {
        // Clicks that AntiDoubleUtils judges to be repeats are dropped before any work is done.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnSearch:
                // The list is cleared before the request, so a failed or rejected lookup leaves it
                // empty instead of showing the previous user.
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
        String phone = etPhone.getText().toString();
        // Empty input only shows a hint; no request is sent.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, R.string.please_input_content_hint);
            return;
        }
        ACache aCache = ACache.get(this);
        // Input equal to the cached phone or the cached login name is refused, so the user cannot
        // search for themselves.
        if (phone.equals(aCache.getAsString(Content.phone)) || phone.equals(aCache.getAsString(Content.loginName))) {
            ToastUtils.showShort(this, R.string.add_follow_not_me_hint);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String userId = GlobalApp.getInstance().getUserid();
        params.put(Content.userId, userId);
        // The typed text is sent under the "mobile" key whether it is a phone number or a login
        // name.
        params.put("mobile", phone);
        params.put(Content.AppId, Content.APPID);
        MyOkHttp.get().getJson(BaseUrl.getUserByMobileOrLoginName, params, "", new MyGsonResponseHandler<PersonInfoBean>() {
            @Override
            public void onSuccess(int statusCode, PersonInfoBean response) {
                mUserSearchBean = response;
                Message msg = new Message();
                // Only codes 0 and -1 post a message; any other code leaves the screen as the
                // earlier clear left it.
                if (response.getCode() == 0) {
                    msg.what = 0;
                    handler.sendMessage(msg);
                } else if (response.getCode() == -1) {
                    msg.what = -1;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failure is only logged, so the list stays empty from the clear done before the
                // request.
                Log.i("HttpError", error_msg);
            }
        });
    }

    /**
     * Created during activity construction, so it is tied to the main thread's looper and can
     * safely touch views. Code 0 fills the list and -1 shows the server message; 10 and 11 are
     * posted by httpAddFollow.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mDatas.clear();
                    mDatas.add(mUserSearchBean.getData());
                    break;
                case 10:
                    ToastUtils.showShort(AddFollowActivity.this, mContext.getResources().getString(R.string.request_send_success_title));
                    break;
                case 11:
                    ToastUtils.showShort(AddFollowActivity.this, (String) msg.obj);
                    break;
                case -1:
                    ToastUtils.showShort(AddFollowActivity.this, mUserSearchBean.getMsg());
                    break;
            }
            // The refresh runs after every message, including those that only show a toast.
            mAdapter.notifyDataSetChanged();
            return false;
        }
    });

    /**
     * Sends the follow request for data's user id with the given remarks. On code 0 it posts 10 to
     * show the success toast; on code -1 it posts 11 carrying the server message.
     */
    private void httpAddFollow(PersonInfoBean.DataBean data, String remarks) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.AppId, Content.APPID);
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put(Content.remarks, remarks);
        params.put(Content.attentionUserId, data.getUserId());
        MyOkHttp.get().getJson(BaseUrl.addAttention, params, "", new MyGsonResponseHandler<PersonInfoBean>() {
            @Override
            public void onSuccess(int statusCode, PersonInfoBean response) {
                Message msg = new Message();
                if (response.getCode() == 0) {
                    msg.what = 10;
                    handler.sendMessage(msg);
                } else if (response.getCode() == -1) {
                    msg.what = 11;
                    msg.obj = response.getMsg();
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }
}
