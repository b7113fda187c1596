/*
 * Shows one user's completed plans in a vertical list. The user id comes from a bundle extra in
 * the launching intent and is posted to the accomplished-plan endpoint. A "0" code hands the
 * returned plans to the adapter and marks the loader as successful. Other codes show the empty
 * state and a toast, and transport failures show the network-error state. Views are bound in
 * onCreate and released in onDestroy, and the bind field also tells late network callbacks whether
 * the views still exist.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.CompletedPlanBean;
import com.welrevel.znzi.business.Behavior.bean.RecommendedPlanBean;
import com.welrevel.znzi.business.Behavior.listadapter.CompletedPlanAdapter;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.view.UILoaderLayout;
import com.welrevel.znzi.view.itemDecoration.LinearMarginItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompletedPlanActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvCompletedPlanList)
    RecyclerView rvCompletedPlanList;
    /**
     * Set in onCreate and nulled in onDestroy. Both response callbacks read it to learn whether
     * the views are still bound.
     */
    private Unbinder bind;
    private CompletedPlanAdapter completedPlanAdapter;
    /**
     * The adapter receives this same list when it is built, so the list must exist before
     * initCompletedPlanRv runs.
     */
    private List<RecommendedPlanBean> list;
    /**
     * Stays null when the intent has no bundle extra or the bundle has no user id. The request
     * then sends that null value.
     */
    private String userId;
    @BindView(R.id.uiLoader)
    UILoaderLayout uiLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_plan);
        bind = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lets the immersion bar adjust the toolbar for the status bar.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        acceptIntentInfo();
        list = new ArrayList<>();
    }

    private void acceptIntentInfo() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle extras = intent.getBundleExtra(Content.bundle);
            if (extras != null) {
                userId = extras.getString(Content.userId);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(mContext.getResources().getString(R.string.format_plan_str_14));
        initCompletedPlanRv();
        // The first load starts right after the list is set up. Later loads come only from the
        // loader's refresh listener.
        getCompletedPlan(userId);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The status the loader passes is ignored. Every refresh repeats the same request for the
        // same user.
        uiLoader.setRefreshListener(status -> getCompletedPlan(userId));
    }

    /**
     * 初始化 CompletedPlanAdapter
     */
    private void initCompletedPlanRv() {
        // With nested scrolling off, the list does not hand its scroll to a scrolling parent.
        rvCompletedPlanList.setNestedScrollingEnabled(false);
        rvCompletedPlanList.setLayoutManager(new LinearLayoutManager(this));
        completedPlanAdapter = new CompletedPlanAdapter(this, list);
        // Only the last of the four margin values is non-zero. It is the size20 dimension
        // converted to pixels.
        rvCompletedPlanList.addItemDecoration(new LinearMarginItemDecoration(0, 0, 0
                , getResources().getDimensionPixelSize(R.dimen.size20)));
        rvCompletedPlanList.setAdapter(completedPlanAdapter);
    }

    /**
     * 我的计划 列表-已完成的计划
     *
     * @param userId userId
     */
    private void getCompletedPlan(String userId) {
        // The user id, keyed by Content.userId, is the only parameter sent through postJsonD.
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        MyOkHttp.get().postJsonD(
                BaseUrl.getAccomplishPlan,
                params,
                new MyGsonResponseHandler<CompletedPlanBean>() {
                    @Override
                    public void onSuccess(int statusCode, CompletedPlanBean response) {
                        // After onDestroy the bound views are nulled, so a response that arrives
                        // late returns here instead of touching them.
                        if (bind == null) {
                            return;
                        }
                        // A null response changes nothing, and the loader keeps whatever state it
                        // was already in.
                        if (response != null) {
                            // Code "0" marks success. Any other code shows the empty state and a
                            // toast with the server message, or 数据为空 when that message is empty.
                            if ("0".equals(response.getCode())) {
                                parserDataUpdateUI(response);
                            }else {
                                uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.DATA_EMPTY);
                                String msg = response.getMsg();
                                ToastUtils.showShort(GlobalApp.getContext(), StringUtils.isEmpty(msg)?"数据为空":msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (bind == null) {
                            return;
                        }
                        // NET_ERROR here, unlike DATA_EMPTY above, keeps a failed request
                        // distinguishable from a server reply that carried no data.
                        uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR);
                        ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
                    }
                }
        );
    }

    private void parserDataUpdateUI(CompletedPlanBean response) {
        // Success is marked before the adapter is filled. An empty plan list inside a "0" response
        // still counts as success.
        uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS);
        completedPlanAdapter.updateList(response.getAccomplishPlan());
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        // Clicks that AntiDoubleUtils reports as invalid are dropped, on top of the debouncing
        // listener the binding installs.
        if (AntiDoubleUtils.isInvalidClick(view))
            return;
        int id = view.getId();
        switch (id) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Nulling bind after unbind keeps a second call from throwing. It is also the signal the
        // response callbacks check.
        if (null != bind) {
            bind.unbind();
            bind = null;
        }
        super.onDestroy();
    }
}
