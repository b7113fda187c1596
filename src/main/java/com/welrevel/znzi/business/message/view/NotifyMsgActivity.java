/*
 * Shows a list of notification messages that loads when the screen opens and on pull-to-refresh,
 * and reports newly seen items as read. A refresh triggers getNotifyList, whose network callback
 * stores the response in messageListBean and posts a code to handler. The handler then refills the
 * adapter's list, flips unread items to read locally and passes their ids to setMsgReaded.
 * initListView must have created mDatas and mAdapter before a successful response is handled.
 */
package com.welrevel.znzi.business.message.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.message.adapter.NotifyListAdapter;
import com.welrevel.znzi.business.message.bean.MessageBean;
import com.welrevel.znzi.business.message.bean.MessageListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotifyMsgActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.rvNotify)
    RecyclerView rvNotify;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The same list instance is given to the adapter, so the handler updates it in place with
     * clear and addAll instead of replacing it.
     */
    private List<MessageBean> mDatas;
    private NotifyListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Collects ids of items seen as unread; it is created in onCreate before setInit runs.
     */
    private List<String> mReadIdList;

    /**
     * Written by the network callback and read by the handler, which takes the data from this
     * field rather than from the Message.
     */
    private MessageListBean messageListBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_msg);
        ButterKnife.bind(this);

        mReadIdList = new ArrayList<>();
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();

        initListView();
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(R.string.alerts_title);
        // This listener is the only caller of getNotifyList in this class, so every load goes
        // through the refresh layout.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getNotifyList();
            }
        });
        // Load-more is disabled, and autoRefresh starts a refresh right away, which fires the
        // listener above, so the first fetch happens without a user pull.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
    }

    void initListView() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        rvNotify.setLayoutManager(linearLayoutManager);
        mDatas = new ArrayList<>();
        mAdapter = new NotifyListAdapter(mContext, mDatas);
        rvNotify.setAdapter(mAdapter);
    }

    /**
     * Requests the message list for the current user with type "9". A response with code 0 is
     * stored and signalled with what 1. A non-zero code or a failure sends what -1, which the
     * handler ignores, so the list keeps its previous contents. Both paths end the refresh
     * animation first.
     */
    void getNotifyList() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put(Content.type, "9");
        String jsonData = "";
        MyOkHttp.get().getJson(
                BaseUrl.getMessageList, map, jsonData, new MyGsonResponseHandler<MessageListBean>() {
                    @Override
                    public void onSuccess(int statusCode, MessageListBean bean) {
                        refreshLayout.finishRefresh();
                        Message msg = new Message();
                        if (bean.getCode() == 0) {
                            msg.what = 1;
                            messageListBean = bean;
                        } else {
                            msg.what = -1;
                        }
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        refreshLayout.finishRefresh();
                        Message msg = new Message();
                        msg.what = -1;
                        handler.sendMessage(msg);
                    }
                });
    }

    void setMsgReaded(List<String> idList) {
        // The ids go to the server as a JSON array string in the Id parameter; for example, ids a
        // and b become ["a","b"].
        String jsonStr = JSON.toJSONString(idList);
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put("Id", jsonStr);
        String jsonData = "";
        MyOkHttp.get().getJson(
                BaseUrl.setMessageRead, map, jsonData, new MyGsonResponseHandler<MessageListBean>() {
                    // The response code is read but not acted on, and failures are not handled, so
                    // items already flipped to read locally stay marked even if this request
                    // fails.
                    @Override
                    public void onSuccess(int statusCode, MessageListBean bean) {
                        bean.getCode();
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }
                });
    }

    /**
     * Only the back view is bound to this handler; a tap on it closes the activity.
     */
    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Created while the activity is constructed, so its callback runs on the main thread's looper,
     * where the adapter can be updated.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Only what 1 is handled; a -1 from a failed or non-zero response does nothing.
            if (msg.what == 1) {

                mDatas.clear();
                mDatas.addAll(messageListBean.getData().getNoticeList());
                // Unread items have readFlag "0". Each one is recorded and set to "1" before
                // notifyDataSetChanged, so the refreshed list holds them as read.
                for (MessageBean data : mDatas) {
                    if ("0".equals(data.getReadFlag())) {
                        mReadIdList.add(data.getId());
                        data.setReadFlag("1");
                    }
                }
                setMsgReaded(mReadIdList);
                mAdapter.notifyDataSetChanged();
            }
            // Returning false lets Handler fall through to its own handleMessage, which is not
            // overridden here.
            return false;
        }
    });
}
