/*
 * Shows health management plans grouped by category: one request fetches the categories, and each
 * category becomes a tab backed by an AllPlanListFragment that loads its own plans. initView
 * starts getTabInfo, which sets uiLoader to SUCCESS, DATA_EMPTY or NET_ERROR. The loader's refresh
 * listener calls getTabInfo again, and each successful reply rebuilds the tabs and pager from
 * scratch. titleList and fragmentList are refilled on each reload and must match in size before
 * the pager is built.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ListUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Behavior.bean.AllPlanSortBean;
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.view.SimpleTabSelectedListener;
import com.welrevel.znzi.view.UILoaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllPlanActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tl_coupon)
    TabLayout tlCoupon;
    @BindView(R.id.vp_coupon)
    ViewPager vpCoupon;
    @BindView(R.id.uiLoader)
    UILoaderLayout uiLoader;

    /**
     * Entry i of titleList and entry i of fragmentList belong to the same category; getTitleList
     * and getFragmentList refill both in place.
     */
    private ArrayList<String> titleList;
    private ArrayList<Fragment> fragmentList;
    // 绑定
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_plan);
        // Binding has to happen before setInit, because the initData hook writes to centerText.
        bind = ButterKnife.bind(this);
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
        centerText.setText(getString(R.string.all_health_management_plans_title));
    }

    @Override
    protected void initView() {
        super.initView();
        // Unlike the activity list screen, the search icon is shown here; tapping it opens
        // PlanSearchActivity.
        ivSearch.setVisibility(View.VISIBLE);
        getTabInfo();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Any refresh request from the loader view, whatever its status argument, repeats the
        // category request.
        uiLoader.setRefreshListener(status -> getTabInfo());
    }

    private void getTabInfo() {
        // 获取计划分类列表
        HashMap<String, String> maps = new HashMap<>();
        MyOkHttp.get().postJsonD(BaseUrl.getPlanCategoryList, maps, new MyGsonResponseHandler<AllPlanSortBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (bind == null) {
                    return;
                }
                uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR);
            }

            @Override
            public void onSuccess(int statusCode, AllPlanSortBean response) {
                if (bind == null) {
                    return;
                }
                if (response != null) {
                    // Here the code is a String and is compared with "0", not with an int.
                    String code = response.getCode();
                    List<AllPlanSortBean.PlanCategoryBean> planCategory = response.getPlanCategory();
                    // Tabs are built only when the code is "0" and there is at least one category.
                    // Code "0" with an empty list still falls to DATA_EMPTY and shows the server
                    // message or hint_not_data.
                    if ("0".equals(code) && !ListUtils.isEmpty(planCategory)) {
                        uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS);
                        createViewPagerAndTableLayout(getTitleList(planCategory), getFragmentList(planCategory));
                    } else {
                        uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.DATA_EMPTY);
                        String msg = response.getMsg();
                        ToastUtils.showShort(GlobalApp.getContext(), StringUtils.isEmpty(msg) ? getString(R.string.hint_not_data) : msg);
                    }
                } else {
                    // A null response shows the empty state without a toast.
                    uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.DATA_EMPTY);
                }
            }
        });


    }

    /***创建ViewPage和TableLayout*/
    private void createViewPagerAndTableLayout(ArrayList<String> titleList, ArrayList<Fragment> fragmentList) {
        // Both lists come from the same planCategory, so they normally agree: for example, three
        // categories give three titles and three fragments. An empty list or a size mismatch
        // leaves the current pager unchanged.
        if (ListUtils.isEmpty(titleList) || ListUtils.isEmpty(fragmentList) || titleList.size() != fragmentList.size()) {
            return;
        }
        // The old pages and tabs are cleared first so that a reload after a refresh does not stack
        // a second set of tabs on the first.
        vpCoupon.removeAllViews();
        tlCoupon.removeAllTabs();
        MyViewPageAdapter adapter = new MyViewPageAdapter(getSupportFragmentManager(), titleList, fragmentList);
        for (String title : titleList) {
            tlCoupon.addTab(tlCoupon.newTab().setText(title));
        }
        vpCoupon.setAdapter(adapter);
        // setupWithViewPager links tab selection and page swipes in both directions.
        tlCoupon.setupWithViewPager(vpCoupon);
        vpCoupon.setCurrentItem(0);
        vpCoupon.setOffscreenPageLimit(0);
        // This extra listener also moves the pager to the selected tab's position.
        tlCoupon.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                vpCoupon.setCurrentItem(position);
            }
        });
    }

    /*** 获取标题数据*/
    private ArrayList<String> getTitleList(List<AllPlanSortBean.PlanCategoryBean> planCategory) {
        // Reuses the field list and clears the old titles, so the caller always gets the same
        // instance, holding one name per category in the order the server sent them.
        if (titleList == null) {
            titleList = new ArrayList<>();
        } else {
            titleList.clear();
        }
        for (AllPlanSortBean.PlanCategoryBean typeBean : planCategory) {
            titleList.add(typeBean.getName());
        }
        return titleList;
    }

    /*** 获取碎片数据*/
    private ArrayList<Fragment> getFragmentList(List<AllPlanSortBean.PlanCategoryBean> planCategory) {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        } else {
            fragmentList.clear();
        }
        for (AllPlanSortBean.PlanCategoryBean typeBean : planCategory) {
            // Each fragment receives its category code, which it sends as "code" when it loads
            // plans.
            fragmentList.add(AllPlanListFragment.newInstance(typeBean.getCode()));
        }
        return fragmentList;
    }

    @OnClick({R.id.back, R.id.ivSearch})
    public void onClick(View view) {
        // If AntiDoubleUtils.isInvalidClick reports true for this view, the click is ignored
        // completely.
        if (AntiDoubleUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivSearch:
                Intent intentSearch = new Intent(AllPlanActivity.this, PlanSearchActivity.class);
                intentSearch.putExtra(Content.userId, GlobalApp.getInstance().getUserid());
                startActivity(intentSearch);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroy();
    }
}
