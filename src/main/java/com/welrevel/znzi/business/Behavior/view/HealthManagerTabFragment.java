/*
 * Shows one list of a user's health plans, either in progress or completed, chosen by the type
 * passed to newInstance. onCreateView inflates the layout, binds rvList, registers for EventBus
 * events and reads the user id and tab type from the arguments. initData then creates the empty
 * list for that type, and initView sets margins, decoration and adapter before requesting data.
 * Each request posts the user id, and its response goes to the matching adapter unless the view
 * has been destroyed in the meantime. An in-progress tab reloads when a refresh event for the plan
 * home arrives.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.CompletedPlanBean;
import com.welrevel.znzi.business.Behavior.bean.MyHealthBean;
import com.welrevel.znzi.business.Behavior.bean.OnGoingPlansBean;
import com.welrevel.znzi.business.Behavior.bean.RecommendedPlanBean;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Behavior.listadapter.CompletedPlanAdapter;
import com.welrevel.znzi.business.Behavior.listadapter.ProcessPlanAdapter;
import com.welrevel.znzi.view.itemDecoration.LineItemDecoration;
import com.welrevel.znzi.view.itemDecoration.LinearMarginItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthManagerTabFragment extends BaseFragment {

    private String userId;
    /**
     * Either 1 or 2 from the arguments; it stays 0 when no arguments were set, and then initRv
     * finds no adapter and nothing is requested.
     */
    private int tabType;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * initData creates only the list that matches tabType; the other list stays null and is never
     * given to an adapter.
     */
    private List<OnGoingPlansBean> processBeans;
    private ProcessPlanAdapter processPlanAdapter;

    private List<RecommendedPlanBean> completedPlanBeans;
    private CompletedPlanAdapter completedPlanAdapter;

    /**
     * Non-null from onCreateView until onDestroyView; the network callbacks check it to know the
     * view still exists.
     */
    private Unbinder bind;

    /**
     * 进行中
     */
    public final static int TAB_PROCESS = 1;

    /**
     * 已完成
     */
    public final static int TAB_COMPLETED = 2;

    /**
     * Stores userId and type in the arguments under Content.userId and Content.type, the keys
     * onCreateView reads back; arguments are kept when the system recreates the fragment.
     */
    public static HealthManagerTabFragment newInstance(String userId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString(Content.userId, userId);
        bundle.putInt(Content.type, type);
        HealthManagerTabFragment managerTabFragment = new HealthManagerTabFragment();
        managerTabFragment.setArguments(bundle);
        return managerTabFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_health_manager_tab, container, false);
        bind = ButterKnife.bind(this, mRootView);
        Bundle bundle = getArguments();
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        if (bundle != null) {
            userId = bundle.getString(Content.userId);
            tabType = bundle.getInt(Content.type);
        }
        return mRootView;
    }

    @Override
    protected void initData() {
        super.initData();
        if (tabType == TAB_PROCESS) {
            processBeans = new ArrayList<>();
        } else if (tabType == TAB_COMPLETED) {
            completedPlanBeans = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Data is fetched only when an adapter was installed, that is, for tab type 1 or 2.
        if (initRv()) {
            requestData(tabType);
        }
    }

    private boolean initRv() {

        initMargin(tabType);

        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        if(tabType == TAB_PROCESS){
            rvList.addItemDecoration(new LineItemDecoration(mActivity, 1));
        }else if(tabType == TAB_COMPLETED){
            rvList.addItemDecoration(new LinearMarginItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.size10), 0, 0));
        }
        // getAdapter builds a new adapter on each call and stores it in the field, so the field
        // ends up holding the second instance, the one actually set on the list.
        if (getAdapter(tabType) != null) {
            rvList.setAdapter(getAdapter(tabType));
            return true;
        } else {
            return false;
        }
    }

    private void initMargin(int tabType) {
        // 代码设置布局边距
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // The in-progress list gets size20 margins left and right and size10 top and bottom, the
        // completed list gets size20 on all four sides, and any other type keeps zero margins.
        if(tabType == TAB_PROCESS){
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.size20), getResources().getDimensionPixelSize(R.dimen.size10),
                    getResources().getDimensionPixelSize(R.dimen.size20), getResources().getDimensionPixelSize(R.dimen.size10));
        }else if(tabType == TAB_COMPLETED){
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.size20), getResources().getDimensionPixelSize(R.dimen.size20),
                    getResources().getDimensionPixelSize(R.dimen.size20), getResources().getDimensionPixelSize(R.dimen.size20));
        }
        // 为列表设置自定义布局边距
        rvList.setLayoutParams(params);
    }

    private RecyclerView.Adapter getAdapter(int type) {
        if (type == TAB_PROCESS) {
            processPlanAdapter = new ProcessPlanAdapter(mActivity, processBeans);
            return processPlanAdapter;
        } else if (type == TAB_COMPLETED) {
            completedPlanAdapter = new CompletedPlanAdapter(mActivity, completedPlanBeans);
            return completedPlanAdapter;
        }
        return null;
    }

    private void requestData(int type) {
        if (type == TAB_PROCESS) {
            requestProcessPlanData();
        } else if (type == TAB_COMPLETED) {
            requestCompletedData();
        }
    }

    private void requestProcessPlanData() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        // The in-progress request also sends version "4", which the completed request does not.
        params.put("version", "4");
        MyOkHttp.get().postJsonD(BaseUrl.getOnGoingPlans, params, new MyGsonResponseHandler<MyHealthBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // bind is null after onDestroyView, so a late response neither shows a toast nor
                // updates an adapter whose list view is gone.
                if (bind == null) {
                    return;
                }
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
            }

            @Override
            public void onSuccess(int statusCode, MyHealthBean response) {
                if (bind == null) {
                    return;
                }
                handlerProcessPlanResponses(response);
            }
        });
    }

    private void handlerProcessPlanResponses(MyHealthBean response) {
        if (response != null) {
            // Here the code is compared as a number, with 0 meaning success; a null response is
            // ignored without any message.
            if (response.getCode() == 0) {
                List<OnGoingPlansBean> planList = response.getOnGoingPlanList();
                // Uses processPlanAdapter, which initRv creates before initView first requests
                // data; this request is only made on the in-progress tab.
                processPlanAdapter.updateAllList(planList);
            } else {
                String msg = response.getMsg();
                // A failure code with an empty message falls back to the fixed text instead of
                // showing an empty toast.
                ToastUtils.showShort(GlobalApp.getContext(), StringUtils.isEmpty(msg) ? "数据为空" : msg);
            }
        }
    }

    private void requestCompletedData() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, userId);
        MyOkHttp.get().postJsonD(BaseUrl.getAccomplishPlan, params, new MyGsonResponseHandler<CompletedPlanBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (bind == null) {
                    return;
                }
                ToastUtils.showShort(GlobalApp.getContext(), R.string.state_load_error);
            }

            @Override
            public void onSuccess(int statusCode, CompletedPlanBean response) {
                if (bind == null) {
                    return;
                }
                handlerCompletedPlanResponse(response);
            }
        });
    }

    private void handlerCompletedPlanResponse(CompletedPlanBean response) {
        if (response != null) {
            // Unlike the in-progress response, this code is compared as the string "0".
            if ("0".equals(response.getCode())) {
                List<RecommendedPlanBean> recommendedPlan = response.getAccomplishPlan();
                completedPlanAdapter.updateList(recommendedPlan);
            } else {
                String msg = response.getMsg();
                ToastUtils.showShort(GlobalApp.getContext(), StringUtils.isEmpty(msg) ? "数据为空" : msg);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEventBean eventBus) {
        if (eventBus != null) {
            String type = eventBus.getType();
            // Only events whose type is "planHome" and whose refresh flag is set trigger a reload,
            // and only on the in-progress tab; a completed tab ignores them.
            if (!StringUtils.isEmpty(type) && "planHome".equals(type) && eventBus.isRefresh()) {
                // 计划完成后，刷新进行中页面
                if (tabType == TAB_PROCESS) {
                    requestData(TAB_PROCESS);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls rvList, and setting bind to null is what makes pending network callbacks
        // return early.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so each view creation registers exactly
        // once.
        EventBus.getDefault().unregister(this);
    }
}
