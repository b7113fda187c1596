/*
 * Shows one page of the plan pager: the plans of a single category, loaded ten at a time.
 * newInstance stores the category code in the arguments and onCreateView reads it back. initData
 * creates the backing list and reads the user id, and initView sets up the RecyclerView and passes
 * both refresh and load-more to PaginationFragment.bindSmartRefreshLayout, which calls back with a
 * page number. Every page request goes through getPlanList: page 1 replaces the list and later
 * pages append to it. onDestroyView clears bind, and after that the callbacks do nothing.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.PaginationFragment;
import com.welrevel.znzi.business.Behavior.bean.AllPlanBean;
import com.welrevel.znzi.business.Behavior.bean.RecommendedPlanBean;
import com.welrevel.znzi.business.Behavior.listadapter.RecommendPlanAdapter;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.view.IPaginationLoadListener;
import com.welrevel.znzi.view.itemDecoration.LinearMarginItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllPlanListFragment extends PaginationFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvPlanList)
    RecyclerView rvPlanList;

    private Unbinder bind;
    /**
     * Category code read from the arguments, or null if there are no arguments; it is sent as
     * "code" in every request.
     */
    private String code;
    /**
     * List shared with the adapter; its size is read as the number of plans loaded so far.
     */
    private List<RecommendedPlanBean> beans;
    private RecommendPlanAdapter recommendPlanAdapter;
    private String userId;

    public static AllPlanListFragment newInstance(String code) {
        Bundle args = new Bundle();
        AllPlanListFragment fragment = new AllPlanListFragment();
        // The category code is stored under Content.type, and onCreateView reads it back with the
        // same key.
        args.putString(Content.type, code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_all_plan_list, container, false);
        bind = ButterKnife.bind(this, mRootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            code = bundle.getString(Content.type);
        }
        return mRootView;
    }

    @Override
    protected void initData() {
        super.initData();
        beans = new ArrayList<>();
        userId = GlobalApp.getInstance().getUserid();
        // Without a user id no request can be made, so the host activity is finished, which closes
        // the whole plan screen.
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.showShort(GlobalApp.getContext(), R.string.unknown_error_text);
            mActivity.finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initAllPlanRv();
        // 刷新加载
        bindSmartRefreshLayout(refreshLayout, new IPaginationLoadListener() {
            @Override
            public void onRefresh(int page) {
                // Refresh and load-more send the same request; only the page number decides
                // whether the result replaces or extends the list.
                getPlanList(page, userId, code);
            }

            @Override
            public void onLoadMore(int page) {
                getPlanList(page, userId, code);
            }
        });
    }


    /***设置所有计划*/
    private void initAllPlanRv() {
        // 不允许Rv嵌套滑动
        rvPlanList.setNestedScrollingEnabled(false);
        recommendPlanAdapter = new RecommendPlanAdapter(mActivity, beans, (bean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString(Content.userId, userId);
            bundle.putString("planId", bean.getId());
            // A tapped plan opens PlanDetailActivity with the user id, the plan id and a planType
            // fixed at 2.
            bundle.putInt("planType", 2);
            IntentUtils.getDefault().startActivity(mActivity, PlanDetailActivity.class, bundle);
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rvPlanList.setLayoutManager(linearLayoutManager);
        rvPlanList.addItemDecoration(new LinearMarginItemDecoration(getResources().getDimensionPixelSize(R.dimen.size20),
                getResources().getDimensionPixelSize(R.dimen.size10),
                getResources().getDimensionPixelSize(R.dimen.size20),
                0));
        rvPlanList.setAdapter(recommendPlanAdapter);
    }

    private void getPlanList(int page, String userId, String categoryCode) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put(Content.userId, userId);
        // A null or empty category code is sent as an empty string instead of being left out.
        maps.put("code", StringUtils.isEmpty(categoryCode) ? "" : categoryCode);
        maps.put("page", String.valueOf(page));
        // "num" sets the page size to 10; "version" is always sent as "4".
        maps.put("num", "10");
        maps.put("version", "4");
        MyOkHttp.get().postJsonD(BaseUrl.getPlanMainCategory, maps, new MyGsonResponseHandler<AllPlanBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (bind == null) {
                    return;
                }
                // loadFailure runs before the toast, so PaginationFragment's loading state is
                // closed even when the error message is empty.
                loadFailure();
                ToastUtils.showShort(GlobalApp.getContext(), getString(R.string.state_load_error) + ", " + error_msg);
            }

            @Override
            public void onSuccess(int statusCode, AllPlanBean response) {
                if (bind == null) {
                    return;
                }
                // loadSuccess runs before any code or data check, so the pagination state is
                // settled for every reply, including error codes and empty pages.
                loadSuccess();
                if (response != null) {
                    String code = response.getCode();
                    if ("0".equals(code)) {
                        List<RecommendedPlanBean> data = response.getData();
                        if (!ListUtils.isEmpty(data)) {
                            // Page 1 replaces the whole list, so a pull-to-refresh drops plans
                            // that were loaded earlier.
                            if (1 == page) {
                                recommendPlanAdapter.updateList(data);
                            } else {
                                // Appending starts at the current size: with 10 plans shown and 10
                                // new ones, addListBean(data, 10, 10) inserts at positions 10 to
                                // 19.
                                int curMaxPosition = beans.size();
                                int itemSize = data.size();
                                recommendPlanAdapter.addListBean(data, curMaxPosition, itemSize);
                            }
                        }
                        // 检测是否全部加载
                        checkItemLoadAll(beans.size(), response.getCount());
                    } else {
                        // A non-zero code only shows the server message; the list stays as it was.
                        ToastUtils.showShort(GlobalApp.getContext(), response.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding here nulls the view fields and sets bind to null, which makes any request
        // still in flight skip its callback.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
    }
}
