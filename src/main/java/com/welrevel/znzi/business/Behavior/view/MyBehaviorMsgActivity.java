/*
 * Shows the user's plan messages in a vertical list and marks a message read on tap. initView
 * builds the list and starts getMessages, which posts the user id and, on a successful reply,
 * hands the message list to the adapter. A tap goes to setRead, which sends a read request only
 * for unread rows and, after the server agrees, flips the row's readFlag and redraws that one row.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.PlanMessageBean;
import com.welrevel.znzi.business.Behavior.listadapter.MyBehaviorMsgAdapter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的计划消息: the user's plan messages; tapping one marks it read.
 */
public class MyBehaviorMsgActivity extends BaseActivity {

    /**
     * The list the adapter is built on; the click handler looks rows up here by position.
     */
    private final List<PlanMessageBean.DataBean.PlanListBean> list = new ArrayList<>();
    private MyBehaviorMsgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_behavior_msg);
        setInit();
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.centerText)).setText("计划消息");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rvMessage);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBehaviorMsgAdapter(R.layout.item_my_behavior_msg, list);
        // Passes the position along so setRead can redraw just that row.
        adapter.setOnItemClickListener((a, view, position) -> setRead(list.get(position), position));
        rv.setAdapter(adapter);
        // Runs after the adapter is attached, so the reply has an adapter to fill.
        getMessages();
    }

    private void getMessages() {
        // Paired with dismissLoding in both callbacks, so the indicator goes away on success and
        // failure alike.
        showLoding();
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        MyOkHttp.get().postJsonD(BaseUrl.getMessagePlanList, map, new MyGsonResponseHandler<PlanMessageBean>() {
            @Override
            public void onSuccess(int statusCode, PlanMessageBean response) {
                dismissLoding();
                // Success needs code "0" plus non-null data and planList; otherwise the server's
                // msg is toasted if non-empty, and the list keeps what it showed before.
                if (response != null && "0".equals(response.getCode()) && response.getData() != null
                        && response.getData().getPlanList() != null) {
                    adapter.setList(response.getData().getPlanList());
                } else if (response != null && !StringUtils.isEmpty(response.getMsg())) {
                    ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissLoding();
                // Network failures show a generic load-error text, not the server's message.
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
            }
        });
    }

    private void setRead(PlanMessageBean.DataBean.PlanListBean bean, int position) {
        // Only unread rows ("0") go on; read rows and a null flag return here, so tapping a row
        // already marked sends nothing.
        if (!"0".equals(bean.getReadFlag())) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Content.userId, GlobalApp.getInstance().getUserid());
        map.put(Content.messageId, bean.getId());
        MyOkHttp.get().getJson(BaseUrl.setPlanMessageRead, map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response != null && "0".equals(response.optString("code"))) {
                    // The local flag changes only after the server confirms; any other code leaves
                    // the row unread and silent.
                    bean.setReadFlag("1");
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The flag stays "0" here, so tapping the row again retries the request.
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }
        });
    }
}
