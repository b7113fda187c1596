package com.welrevel.znzi.business.message.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.message.adapter.AdviseListAdapter;
import com.welrevel.znzi.business.message.adapter.CommentMsgListAdapter;
import com.welrevel.znzi.business.message.bean.MessageBean;
import com.welrevel.znzi.business.message.bean.MessageListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentMsgActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rvCommnet)
    RecyclerView rvCommnet;
    private MessageListBean messageListBean;
    private ACache aCache;
    private CommentMsgListAdapter mAdapter;
    private List<MessageBean> mDatas;
    private boolean isDocter;
    private List<String> mReadFlagList;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_msg);
        ButterKnife.bind(this);
        setInit();
        mReadFlagList = new ArrayList<>();
        aCache = ACache.get(this);
        String userType = aCache.getAsString(Content.userType);
        if ("0".equals(userType)) {
            //如果是用户端
            isDocter = false;
        } else {
            isDocter = true;
        }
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
        centerText.setText(getString(R.string.leave_feedback_title));

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCommentMsgList();
            }
        });
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.autoRefresh();// 刚进入自动刷新
    }

    @OnClick({R.id.toolbar_back_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 处理数据
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                mDatas.clear();
                mReadFlagList.clear();
                mDatas.addAll(messageListBean.getData().getReportList());
                //处理未读
                for (MessageBean msgitem : mDatas) {
                    if ("0".equals(msgitem.getReadFlag())) {
                        mReadFlagList.add(msgitem.getId());
                    }
                }
                setWarningMsgReaded(mReadFlagList);
                mAdapter.notifyDataSetChanged();
            }
            return false;
        }
    });

    /**
     * 初始化列表
     */
    void initListView() {
        mDatas = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(mContext);
        mAdapter = new CommentMsgListAdapter(mContext, mDatas, new AdviseListAdapter.WarningMsgOperator() {
            @Override
            public void shotClick(String patId, int position) {

            }
        }, isDocter);
        rvCommnet.setLayoutManager(linearLayoutManager);
        rvCommnet.setAdapter(mAdapter);
    }

    /**
     * 接口获取评论消息列表
     */
    void getCommentMsgList() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put(Content.type, "4");
        MyOkHttp.get().getJson(BaseUrl.getMessageList, map, "", new MyGsonResponseHandler<MessageListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                refreshLayout.finishRefresh();
                Message message = new Message();
                message.what = -1;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(int statusCode, MessageListBean response) {
                refreshLayout.finishRefresh();
                Message message = new Message();
                if (response.getCode() == 0) {
                    message.what = 1;
                    messageListBean = response;
                } else {
                    message.what = -1;
                }
                handler.sendMessage(message);
            }
        });
    }


    /**
     * 修改消息已读
     */
    void setWarningMsgReaded(List<String> mReadFlagList) {
        String readId = JSON.toJSONString(mReadFlagList);

        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, aCache.getAsString(Content.userId));
        map.put("Id", readId);
        MyOkHttp.get().getJson(BaseUrl.setMessageRead, map, "", new MyGsonResponseHandler<MessageListBean>() {

            @Override
            public void onSuccess(int statusCode, MessageListBean response) {
                CommentMsgActivity.this.mReadFlagList.clear();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

}
