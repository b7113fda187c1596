/*
 * Shows the user's advice messages in a RecyclerView under a pull-to-refresh layout. initView
 * wires the views and calls autoRefresh, whose refresh listener runs getMessageList; a successful
 * reply replaces the rows in mDatas and redraws the list. Tapping an unread row flips its readFlag
 * locally, redraws that row and sends its id to setMsgReaded, so the screen changes before the
 * server answers.
 */
package com.welrevel.znzi.business.message.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.message.adapter.AdviseListAdapter;
import com.welrevel.znzi.business.message.bean.MessageBean;
import com.welrevel.znzi.business.message.bean.MessageListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The doctors' advice on the user's reports. Unread ones (grey) are marked read when tapped.
 */
public class AdviseActivity extends BaseActivity {

    /**
     * Final and refilled in place; the tap handler reads rows from it by adapter position, so it
     * must stay in step with what the adapter shows.
     */
    private final List<MessageBean> mDatas = new ArrayList<>();
    private AdviseListAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advise);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar((android.view.View) findViewById(R.id.toolbar)).init();
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.centerText)).setText(R.string.advise_title);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rvMessage);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The callback gets both values: position indexes mDatas to change the row, and adviceId
        // is what goes to the server.
        mAdapter = new AdviseListAdapter(this, mDatas, (adviceId, position) -> {
            MessageBean item = mDatas.get(position);
            // Only rows flagged "0" trigger anything, so tapping a read row, or one whose flag is
            // null, sends no request, and a second tap on the same row sends none either.
            if ("0".equals(item.getReadFlag())) {
                item.setReadFlag("1");
                // Redraws just this row right away; the local flag stays "1" even if the request
                // later fails, until the next refresh reloads the server's flags.
                mAdapter.notifyItemChanged(position);
                setMsgReaded(Collections.singletonList(adviceId));
            }
        });
        recyclerView.setAdapter(mAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> getMessageList());
        // Only pull-to-refresh is used; getMessageList sends no page, so each refresh reloads the
        // full adviserList.
        refreshLayout.setEnableLoadMore(false);
        // Triggers the refresh listener, and so getMessageList, for the initial load.
        refreshLayout.autoRefresh();
    }

    void getMessageList() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        // Type "1" is the query this screen sends; the reply is read from adviserList.
        map.put(Content.type, "1");
        MyOkHttp.get().getJson(BaseUrl.getMessageList, map, "", new MyGsonResponseHandler<MessageListBean>() {
            @Override
            public void onSuccess(int statusCode, MessageListBean bean) {
                // Ends the refresh first, so it stops even when the reply is rejected just below.
                refreshLayout.finishRefresh();
                // A non-zero code or a missing data or adviserList returns without touching
                // mDatas, so the rows already shown stay as they were.
                if (bean.getCode() != 0 || bean.getData() == null || bean.getData().getAdviserList() == null) {
                    return;
                }
                mDatas.clear();
                mDatas.addAll(bean.getData().getAdviserList());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /** Marks the messages read on the server; the answer is not acted on. */
    void setMsgReaded(List<String> idList) {
        if (idList.isEmpty()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        // The ids go as one JSON array string under the key "Id", for example ["a1"] for a single
        // tapped row.
        map.put("Id", JSON.toJSONString(idList));
        MyOkHttp.get().getJson(BaseUrl.setMessageRead, map, "", new MyGsonResponseHandler<MessageListBean>() {
            @Override
            public void onSuccess(int statusCode, MessageListBean bean) {
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }
}
