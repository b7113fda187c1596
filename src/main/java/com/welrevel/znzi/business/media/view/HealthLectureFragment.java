/*
 * Shows health lecture categories as tabs, each tab backed by a child fragment. loadData, called
 * by BaseFragment, and the loader's refresh both call getTabInfo. getTabInfo requests the catalog
 * for type "health_news_lecture" and, on a usable reply, builds one title and one child fragment
 * per catalog entry, then wires them into the TabLayout and ViewPager. The UILoaderLayout shows
 * the success, empty or network-error state. The bind field is non-null only while views are
 * bound, so late network callbacks check it before touching any view.
 */
package com.welrevel.znzi.business.media.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.ListUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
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
 * A simple {@link Fragment} subclass.
 */
public class HealthLectureFragment extends BaseFragment {
    /**
     * These view fields are set by HealthLectureFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView and are nulled on unbind, so they are valid only between onCreateView and
     * onDestroyView.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.uiLoader)
    UILoaderLayout uiLoader;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.ivChangeNextTab)
    ImageView ivChangeNextTab;
    /**
     * Also acts as a liveness flag: request callbacks return early when it is null.
     */
    private Unbinder bind;
    /**
     * Kept across reloads; getTitleList and getFragmentList clear and refill these lists rather
     * than allocating new ones.
     */
    private ArrayList<String> titleList;
    private ArrayList<Fragment> fragmentList;


    public HealthLectureFragment() {
        // Required empty public constructor
    }

    /**
     * Stores userId and deviceId in the arguments Bundle under the Content keys, so they survive
     * fragment recreation.
     */
    public static HealthLectureFragment newInstance(String userId, String deviceId) {
        Bundle args = new Bundle();
        args.putString(Content.userId, userId);
        args.putString(Content.deviceId, deviceId);
        HealthLectureFragment fragment = new HealthLectureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_health_lecture, container, false);
        // Binding must happen before initViews, which dereferences uiLoader.
        bind = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // The refresh status is ignored; any refresh simply repeats the catalog request.
        uiLoader.setRefreshListener(status -> getTabInfo());
    }

    @Override
    protected void initView() {
        super.initView();
        // Lets ivChangeNextTab move the selection forward on tabLayout through the shared
        // TabLayoutHelp instance.
        TabLayoutHelp.getDefault().attachSwitchNextTabOnTabLayout(ivChangeNextTab, tabLayout);
    }

    @Override
    protected void loadData() {
        super.loadData();
        getTabInfo();
    }

    private void getTabInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "health_news_lecture");
        MyOkHttp.get().postJsonD(BaseUrl.getHealthNewsCatalog,
                params, new MyGsonResponseHandler<MediaLabelBean>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // The view may already be destroyed when the reply arrives.
                        if (bind == null) return;
                        uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.NET_ERROR);
                    }

                    @Override
                    public void onSuccess(int statusCode, MediaLabelBean response) {
                        if (bind == null) return;
                        if (response != null) {
                            String code = response.getCode();
                            List<MediaLabelBean.DataBean.NewsCatalogBean> newsCatalog = response.getData() == null ? null : response.getData().getNewsCatalog();
                            // Success needs both code "0" and a non-empty catalog. A null
                            // response, null data, another code or an empty list all show
                            // DATA_EMPTY. For example, code "0" with three entries gives three
                            // tabs.
                            if ("0".equals(code) && !ListUtils.isEmpty(newsCatalog)) {
                                uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.SUCCESS);
                                // Both helpers walk the same catalog in order, so tab i and
                                // fragment i come from the same entry and the lists have equal
                                // size.
                                createViewPagerAndTableLayout(getTitleList(newsCatalog), getFragmentList(newsCatalog));
                            } else {
                                uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.DATA_EMPTY);
                            }
                        } else {
                            uiLoader.notifyUIStatus(UILoaderLayout.UIStatus.DATA_EMPTY);
                        }
                    }
                });
    }

    private void createViewPagerAndTableLayout(ArrayList<String> titleList, ArrayList<Fragment> fragmentList) {
        // Drops mismatched or empty input instead of building a pager whose tabs and pages
        // disagree.
        if (ListUtils.isEmpty(titleList) || ListUtils.isEmpty(fragmentList) || titleList.size() != fragmentList.size())
            return;
        // Clears the pages and tabs from an earlier load so a refresh does not stack duplicates.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();
        MyViewPageAdapter mAdapter = new MyViewPageAdapter(getChildFragmentManager(), titleList, fragmentList);
        for (String title : titleList) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.setupWithViewPager(viewPager);
        // Keeps the pager in step when a tab is chosen by touch.
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(mAdapter);
    }

    /**
     * A null entry name becomes "-", so every catalog entry still produces one title.
     */
    private ArrayList<String> getTitleList(List<MediaLabelBean.DataBean.NewsCatalogBean> newsCatalog) {
        if (titleList == null) {
            titleList = new ArrayList<>();
        } else {
            titleList.clear();
        }
        for (MediaLabelBean.DataBean.NewsCatalogBean newsCatalogBean : newsCatalog) {
            String name = newsCatalogBean.getName();
            titleList.add(name == null ? "-" : name);
        }
        return titleList;
    }

    /**
     * A null type becomes an empty string, so the list keeps one fragment per catalog entry.
     */
    private ArrayList<Fragment> getFragmentList(List<MediaLabelBean.DataBean.NewsCatalogBean> newsCatalog) {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        } else {
            fragmentList.clear();
        }
        for (MediaLabelBean.DataBean.NewsCatalogBean newsCatalogBean : newsCatalog) {
            String name = newsCatalogBean.getType();
            fragmentList.add(HealthLectureChild1Fragment.newInstance(name == null ? "" : name));
        }
        return fragmentList;
    }

    public void changeUserUpdate(PersonInfoBean info) {
    }

    @Override
    public void onDestroyView() {
        // Unbinds only once and nulls bind, because a second unbind throws and pending callbacks
        // test bind for null.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroyView();
    }
}
