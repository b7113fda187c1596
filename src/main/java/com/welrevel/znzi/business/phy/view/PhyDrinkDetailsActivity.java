/*
 * Shows drinking-water statistics on four pages (day, week, month, year). The pages are switched
 * only by tabs, because swiping is disabled on the pager. initData builds the titles and fragments
 * that initView reads, so initData has to run first. Leaving by the back arrow or by system back
 * posts a refresh event and returns RESULT_OK to the caller.
 */
package com.welrevel.znzi.business.phy.view;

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
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.view.SimpleTabSelectedListener;
import com.welrevel.znzi.widget.GeneralWebViewActivity;
import com.welrevel.znzi.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:喝水量
 */
public class PhyDrinkDetailsActivity extends BaseActivity {

    /**
     * Holds the view binding made in onCreate; it is released and nulled in onDestroy.
     */
    private Unbinder bind;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ivInfo)
    ImageView ivInfo;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    private ArrayList<String> tabTitles;
    private ArrayList<Fragment> fragments;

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
        mImmersionBar
                .titleBar(toolbar)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();

        centerText.setText(getString(R.string.drink_water));
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.day));
        tabTitles.add(getString(R.string.week));
        tabTitles.add(getString(R.string.month));
        tabTitles.add(getString(R.string.year));

        // The day page receives the launching intent's bundle unchanged, which is null if the
        // caller put none. The other three pages take only a period name.
        Bundle bundle = getIntent().getBundleExtra(Content.bundle);
        fragments = new ArrayList<>();
        fragments.add(PhyDrinkDayFragment.newInstance(bundle));
        fragments.add(PhyDrinkWaterMultiFragment.newInstance("week"));
        fragments.add(PhyDrinkWaterMultiFragment.newInstance("month"));
        fragments.add(PhyDrinkWaterMultiFragment.newInstance("year"));
    }

    @Override
    protected void initView() {
        super.initView();
        // With swiping turned off, pages change only through tab selection.
        viewPager.setNoScroll(true);
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();

        MyViewPageAdapter myViewPageAdapter = new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, fragments);

        // Tabs are added from tabTitles first, but setupWithViewPager then rebuilds the tab list
        // from the adapter's page titles.
        for (String title : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        viewPager.setAdapter(myViewPageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(0);

        // Selecting a tab moves the pager to the same index. This relies on tabTitles and
        // fragments having the same order and count, four each.
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

        ivInfo.setVisibility(View.VISIBLE);
        // Opens a web page introducing scientific drinking, passing its title and URL in a bundle.
        ivInfo.setOnClickListener(tempView -> {
            Bundle bundle = new Bundle();
            bundle.putString(Content.tittle, getString(R.string.drink_water_scientifically));
            bundle.putString("url", BaseUrl.drinkWaterIntroduction);
            IntentUtils.getDefault().startActivity(this, GeneralWebViewActivity.class, bundle);
        });
    }

    @OnClick(R.id.back)
    public void onClick(View v) {
        // The back arrow does the same three steps as system back: post a refresh event keyed
        // home_live_part_callback, set RESULT_OK, then finish.
        if (v.getId() == R.id.back) {
            EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback",true));
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check and reset keep a repeated onDestroy from calling unbind twice, which
        // would throw.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so the caller still gets the refresh event and
        // RESULT_OK.
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback",true));
        setResult(RESULT_OK);
        finish();
    }
}
