/*
 * Loads the health-news catalog from the server and builds one tab and one HealthNewsPartFragment
 * page per catalog entry. The first request comes from loadData, and the UILoaderLayout refresh
 * listener repeats it. A response is used only when its code is "0" and it holds catalog entries;
 * any other response shows the loader's empty state, and a failed request shows its network-error
 * state. getTitleList and getFragmentList walk the same catalog in the same order, so title i
 * labels page i. Every network callback first checks bind, so it touches no views after
 * onDestroyView.
 */
package com.welrevel.znzi.business.media.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ListUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.base.PaginationFragment;
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;
import com.welrevel.znzi.business.loginAndRegister.bean.PersonInfoBean;
import com.welrevel.znzi.business.media.bean.MediaLabelBean;
import com.welrevel.znzi.business.media.other.TabLayoutHelp;
import com.welrevel.znzi.view.SimpleTabSelectedListener;
import com.welrevel.znzi.view.UILoaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tab的健康知识的主页
 */

public class HealthNewsHomeFragment extends PaginationFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivChangeNextTab)
    ImageView ivChangeNextTab;
    @BindView(R.id.uiLoader)
    UILoaderLayout uiLoader;
    /**
     * Non-null only while the view exists; the network callbacks test it to tell whether the bound
     * views can still be used.
     */
    private Unbinder bind;
    /**
     * Both list fields are reused across responses: each build clears and refills the same
     * instance instead of creating a new one.
     */
    private ArrayList<String> titleList;
    private ArrayList<Fragment> fragmentList;

    /**
     * The user and device ids are stored under the Content keys in the fragment arguments; no code
     * in this class reads them back.
     */
    public static HealthNewsHomeFragment newInstance(String userId, String deviceId) {
        Bundle args = new Bundle();
        args.putString(Content.userId, userId);
        args.putString(Content.deviceId, deviceId);
        HealthNewsHomeFragment fragment = new HealthNewsHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void changeuserUpdate(PersonInfoBean personInfoBean) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.fragment_health_news_home, container, false);
        // The Unbinder is kept so that onDestroyView can release the views and the callbacks can
        // detect a destroyed view.
        bind = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first catalog request; the refresh listener repeats it through the same method.
        getTabInfo();
    }

    @Override
    protected void initView() {
        super.initView();
        // Gives the image view and the tab strip to the shared TabLayoutHelp instance, which links
        // the image to tab switching.
        TabLayoutHelp.getDefault().attachSwitchNextTabOnTabLayout(ivChangeNextTab, tabLayout);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The status argument is ignored: any refresh fetches the whole catalog again and rebuilds
        // every tab.
        uiLoader.setRefreshListener(status -> getTabInfo());
    }

    /**
     * Posts the fixed catalog type and turns the result into one of three loader states: success
     * with tabs, empty, or network error.
     */
    private void getTabInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "health_news_catalog");
        MyOkHttp.get().postJsonD(BaseUrl.getHealthNewsCatalog, params, new MyGsonResponseHandler<MediaLabelBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The request may finish after the view is gone; bind is null then, and the bound
                // views are already cleared.
                if (bind == null) {
                    return;
                }
                uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR);
            }

            @Override
            public void onSuccess(int statusCode, MediaLabelBean mediaLabelBean) {
                if (bind == null) {
                    return;
                }
                if (mediaLabelBean != null) {
                    String code = mediaLabelBean.getCode();
                    MediaLabelBean.DataBean data = mediaLabelBean.getData();
                    // A missing data block is carried on as a null catalog instead of being
                    // dereferenced.
                    List<MediaLabelBean.DataBean.NewsCatalogBean> catalog = data != null ? data.getNewsCatalog() : null;
                    // Both conditions must hold; for example, code "0" with zero catalog entries
                    // shows DATA_EMPTY instead of an empty tab strip.
                    if ("0".equals(code) && !ListUtils.isEmpty(catalog)) {
                        uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS);
                        // Titles and fragments come from the same catalog list, so their sizes
                        // match the check in createViewPagerAndTableLayout.
                        createViewPagerAndTableLayout(getTitleList(catalog), getFragmentList(catalog));
                    } else {
                        uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.DATA_EMPTY);
                    }
                } else {
                    //数据错误
                    uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.DATA_EMPTY);
                }
            }
        });
    }

    /**
     * 创建tabLayout
     *
     * @param tabs      tabl的标题列表
     * @param fragments 不同tab添加的分片
     */
    private void createViewPagerAndTableLayout(ArrayList<String> tabs, ArrayList<Fragment> fragments) {
        // If the lists are empty or their counts differ, the method returns without touching the
        // pager, and the tabs already shown stay in place.
        if (ListUtils.isEmpty(tabs) || ListUtils.isEmpty(fragments) || tabs.size() != fragments.size()) {
            return;
        }
        // Old pages and tabs are cleared first, because a refresh rebuilds everything into the
        // same views.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();
        MyViewPageAdapter myViewPageAdapter = new MyViewPageAdapter(getChildFragmentManager(), tabs, fragments);
        for (String tabKey : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tabKey));
        }
        tabLayout.setupWithViewPager(viewPager);
        // Tapping a tab moves the pager to the page with the same index.
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(0);
        // The adapter is set last, after the tabs and the listener are in place.
        viewPager.setAdapter(myViewPageAdapter);
    }

    /**
     * A null name becomes "-", so each catalog entry still gives exactly one title and the list
     * stays aligned with the fragment list.
     */
    private ArrayList<String> getTitleList(List<MediaLabelBean.DataBean.NewsCatalogBean> catalogs) {
        if (titleList == null) {
            titleList = new ArrayList<>();
        } else {
            titleList.clear();
        }
        for (MediaLabelBean.DataBean.NewsCatalogBean catalog : catalogs) {
            String name = catalog.getName();
            if (name == null) {
                name = "-";
            }
            titleList.add(name);
        }
        return titleList;
    }

    /**
     * A null type becomes "", so each entry still gives one page; the type is passed to that page
     * as the label it searches by.
     */
    private ArrayList<Fragment> getFragmentList(List<MediaLabelBean.DataBean.NewsCatalogBean> catalogs) {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        } else {
            fragmentList.clear();
        }
        for (MediaLabelBean.DataBean.NewsCatalogBean catalog : catalogs) {
            String type = catalog.getType();
            if (type == null) {
                type = "";
            }
            fragmentList.add(HealthNewsPartFragment.newInstance(type));
        }
        return fragmentList;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, and setting bind to null is the signal that pending
        // callbacks check.
        if (null != bind) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
    }


}
