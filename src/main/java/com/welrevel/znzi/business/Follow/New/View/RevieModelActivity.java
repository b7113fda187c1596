/*
 * Shows the signed-in user's followed users as a two-column grid that is loaded from the server.
 * Refreshing, which initView starts automatically, calls getUserStatusList. A successful reply
 * replaces userStatusList and posts message 10 to handler, which sorts the list by device state
 * and gives it to the adapter. Tapping a cell records the visit through logBrowse and opens
 * FollowHomeDetailsActivity with that user's details. Network callbacks check unbinder, which
 * onDestroy sets to null, so they do nothing once the views are unbound.
 */
package com.welrevel.znzi.business.Follow.New.View;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.Follow.adapter.MyFollowListOverViewAdapter;
import com.welrevel.znzi.business.Follow.bean.AttentionUserStateBean;
import com.welrevel.znzi.business.pay.adapter.GridSpacingItemDecoration;
import com.welrevel.znzi.layoutManager.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RevieModelActivity extends BaseActivity {

    private MyFollowListOverViewAdapter followGridAdapter;
    private MyGridLayoutManager myGridLayoutManager;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.follow_list)
    RecyclerView followList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private GridSpacingItemDecoration itemDecoration;

    /**
     * Starts empty and is replaced as a whole on each successful fetch, not changed in place, so
     * the adapter only sees new data through setUserList.
     */
    private List<AttentionUserStateBean.UserJSONListBean> userStatusList = new ArrayList<>();

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_model);
        // Views are bound here, before setInit, and the Unbinder is kept so callbacks can tell
        // that the activity has been destroyed.
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar)
                .init();
    }


    @Override
    protected void initData() {
        centerText.setText(R.string.follow_overview_title);
        myGridLayoutManager = new MyGridLayoutManager(this, 2);
        myGridLayoutManager.setScrollEnabled(true);
        followGridAdapter = new MyFollowListOverViewAdapter(this, userStatusList);
        followGridAdapter.setFollowOperateListener(userBean -> {
            Intent intent = new Intent(RevieModelActivity.this, FollowHomeDetailsActivity.class);
            // The browse log request runs on its own and is not awaited, so the detail screen
            // opens whatever that request returns.
            logBrowse(userBean.getId());
            intent.putExtra(Content.userId, userBean.getId());
            intent.putExtra(Content.deviceId, userBean.getDeviceId());
            // The "remark" extra falls back to the user's name: empty remarks and name "Amy" send
            // "Amy", while remarks "Mom" send "Mom".
            if (StringUtils.isEmpty(userBean.getRemarks())) {
                intent.putExtra("remark", userBean.getName());
            } else {
                intent.putExtra("remark", userBean.getRemarks());
            }
            intent.putExtra("sex", userBean.getGender());
            startActivity(intent);
        });

        // Spacing is given in dp and converted to pixels so the gap between the two columns scales
        // with screen density.
        int spacingInPixels = DeviceUtils.dip2px(this, 10);
        itemDecoration = new GridSpacingItemDecoration(2, spacingInPixels, false);

        followList.setLayoutManager(myGridLayoutManager);
        followList.removeItemDecoration(itemDecoration);
        followList.addItemDecoration(itemDecoration);
        followList.setAdapter(followGridAdapter);
    }


    @Override
    protected void initView() {
        super.initView();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUserStatusList();
            }
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        // autoRefresh fires the listener above, so the first load happens without the user pulling
        // down.
        refreshLayout.autoRefresh();
    }

    private void getUserStatusList() {
        Map<String, String> params = new HashMap<>();
        String myId = GlobalApp.getInstance().getUserid();
        params.put(Content.userId, myId);
        params.put(Content.AppId, Content.APPID);
        // Queries the follow-state endpoint for the current user and app; the reply is parsed into
        // AttentionUserStateBean.
        MyOkHttp.get().getJson(BaseUrl.getAttentionUserState, params, "", new MyGsonResponseHandler<AttentionUserStateBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // After onDestroy, unbinder is null and the bound views are null as well, so the
                // callback stops before touching refreshLayout.
                if (unbinder == null) return;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                ToastUtils.showShort(GlobalApp.getContext(), error_msg);
            }

            @Override
            public void onSuccess(int statusCode, AttentionUserStateBean response) {
                if (unbinder == null) return;
                // The spinner stops before the code is checked, so a non-zero code ends the
                // refresh but leaves the old list and grid as they were.
                refreshLayout.finishRefresh();
                Message msg = Message.obtain();
                if (response.getCode() != 0) {
                    return;
                } else {
                    // A null list keeps the previous entries, yet the message is still posted, so
                    // the grid is redrawn from the old data.
                    if (response.getUserJSONList() != null) {
                        userStatusList = response.getUserJSONList();
                    }
                    msg.what = 10;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Created while the activity is constructed, so it is tied to the main thread's looper and
     * adapter updates run there; 10 is the only message it acts on.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 10:
                    followGridAdapter.clearAll();
                    // 按设备状态升序排列，无状态的排在状态4的位置
                    Collections.sort(userStatusList, (bean, t1) -> {
                        // Example: states "1", "" and "3" give keys 1, 4 and 3, so the order
                        // becomes "1", "3", "". A state that is not a number makes parseInt throw.
                        int a = !StringUtils.isEmpty(bean.getDeviceState()) ? Integer.parseInt(bean.getDeviceState()) : 4;
                        int b = !StringUtils.isEmpty(t1.getDeviceState()) ? Integer.parseInt(t1.getDeviceState()) : 4;
                        return a - b;
                    });
                    followGridAdapter.setUserList(userStatusList);
                    followGridAdapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });

    /**
     * Reports that the current user viewed browseId: browseId goes in as userId and the viewer's
     * id as currentUserId. Neither the response code nor a failure changes anything on screen.
     */
    private void logBrowse(String browseId) {
        Map<String, String> params = new HashMap<>();
        String myId = GlobalApp.getInstance().getUserid();
        params.put(Content.userId, browseId);
        params.put(Content.AppId, Content.APPID);
        params.put(Content.currentUserId, myId);
        MyOkHttp.get().getJson(BaseUrl.logBrowse, params, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject respObj) {
                try {
                    if (respObj.getInt("code") == 0) {
                    } else if (respObj.getInt("code") == 1) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy run safely even if unbinding already happened. Setting the
        // field to null is the signal the network callbacks test.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
