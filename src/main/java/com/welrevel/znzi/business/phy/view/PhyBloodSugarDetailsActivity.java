/*
 * Shows blood-sugar data in four tabs (day, week, month, year), each backed by a fragment inside a
 * ViewPager under a toolbar with a back icon and a right-hand hint icon. initData builds matching
 * title and fragment lists. It passes the launching intent's bundle only to the day fragment and a
 * period string to each of the other three. initView gives both lists to the pager adapter and
 * links the tab strip to the pager. Leaving through the back icon or the system back key posts the
 * same refresh event, sets RESULT_OK and finishes.
 */
package com.welrevel.znzi.business.phy.view;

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
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.view.SimpleTabSelectedListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PhyBloodSugarDetailsActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder bind;
    /**
     * tabTitles and fragments must stay index-aligned: 0 day, 1 week, 2 month, 3 year. For
     * example, selecting the tab at position 2 shows the "month" fragment.
     */
    private ArrayList<String> tabTitles;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phy_details);
        // Views are bound before setInit, so any code reached from it can use the @BindView
        // fields.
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
        centerText.setText(getString(R.string.xuetang));
        rightImg.setVisibility(View.VISIBLE);

        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.day));
        tabTitles.add(getString(R.string.week));
        tabTitles.add(getString(R.string.month));
        tabTitles.add(getString(R.string.year));

        // getBundleExtra returns null when the intent has no bundle under Content.bundle; the
        // value goes unchanged to the day fragment.
        Bundle bundle = getIntent().getBundleExtra(Content.bundle);

        fragments = new ArrayList<>();
        PhyBloodSugarDayFragment phyBloodSugarDayFragment = PhyBloodSugarDayFragment.newInstance(bundle);
        PhyBloodSugarMultiFragment phyBloodSugarWeekFragment = PhyBloodSugarMultiFragment.newInstance("week");
        PhyBloodSugarMultiFragment phyBloodSugarMonthFragment = PhyBloodSugarMultiFragment.newInstance("month");
        PhyBloodSugarMultiFragment phyBloodSugarYearFragment = PhyBloodSugarMultiFragment.newInstance("year");

        fragments.add(phyBloodSugarDayFragment);
        fragments.add(phyBloodSugarWeekFragment);
        fragments.add(phyBloodSugarMonthFragment);
        fragments.add(phyBloodSugarYearFragment);

    }

    @Override
    protected void initView() {
        super.initView();
        // initView reads tabTitles and fragments, so initData has to fill them before this method
        // runs.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();
        MyViewPageAdapter pageAdapter = new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, fragments);
        for (String tabTitle : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
        }
        viewPager.setAdapter(pageAdapter);
        // setupWithViewPager rebuilds the tab strip from the adapter's page titles and keeps tab
        // selection and page selection in step.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // ViewPager raises any limit below 1 to 1, so the pages beside the current one are still
        // kept alive.
        viewPager.setOffscreenPageLimit(0);
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    @OnClick({R.id.back, R.id.rightImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // This branch and onBackPressed perform the same three steps, so both ways out
                // notify listeners and the caller identically.
                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.rightImg:
                jumpHintPage();
                break;
        }
    }

    /**
     * 跳转到解读
     */
    private void jumpHintPage() {
        Bundle bundle = new Bundle();
        // The hint screen receives the value "1" under Content.type.
        bundle.putString(Content.type, "1");
        IntentUtils.getDefault().startActivity(PhyBloodSugarDetailsActivity.this, PhyBloodHintActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind runs after super.onDestroy, so base-class teardown can still reach the bound
        // views. A second unbind would throw.
        bind.unbind();
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        setResult(RESULT_OK);
        finish();
    }
}
