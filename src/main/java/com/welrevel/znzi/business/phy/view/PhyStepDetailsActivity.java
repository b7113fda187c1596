/*
 * Shows step counts in a three-tab pager of day, week and month pages, with a back button that
 * closes the screen. onCreate inflates the layout and binds the views before setInit runs.
 * initView needs initData to have filled tabTitles and fragments already, because the adapter is
 * built from both lists. The day page gets the caller's bundle, while the week and month pages
 * receive only a type string; bindings are released in onDestroy.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;
import com.welrevel.znzi.view.SimpleTabSelectedListener;
import com.welrevel.znzi.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;

public class PhyStepDetailsActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * Page list and tab titles are kept in the same order (day, week, month), so each tab index
     * matches its fragment.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabTitles;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phy_details);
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
        centerText.setText(getString(R.string.bushu));
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.day));
        tabTitles.add(getString(R.string.week));
        tabTitles.add(getString(R.string.month));
        fragments = new ArrayList<>();
        Intent intent = getIntent();
        // The caller must pass a bundle under Content.bundle; the day fragment's type key is
        // written into that same bundle object before it is handed over.
        Bundle bundle = intent.getBundleExtra(Content.bundle);
        bundle.putString("phyMultiType", "day");
        fragments.add(PhyStepDayFragment.newInstance(bundle));
        fragments.add(PhyStepMultiFragment.newInstance("weekStep"));
        fragments.add(PhyStepMultiFragment.newInstance("monthStep"));
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager.setNoScroll(true);
        // Existing pages and tabs are cleared so the tabs come only from the title list below.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();
        MyViewPageAdapter adapter = new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, fragments);
        for (String title : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(0);
        // Tapping a tab moves the pager to the page with the same index.
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Nulling bind stops a second unbind from being attempted, which the binding rejects with
        // an exception.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroy();
    }
}
