/*
 * Shows weight details as four swipeable pages (day, week, month and year) under a tab strip.
 * onCreate inflates the layout, binds the annotated views and calls setInit. initData fills the
 * title and fragment lists that initView hands to the pager adapter, so initView needs initData to
 * have run first. Leaving through the back icon or the system back key posts the same refresh
 * event and returns RESULT_OK.
 */
package com.welrevel.znzi.business.phy.view;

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
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.view.SimpleTabSelectedListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RecordWeightDetailsActivity extends BaseActivity {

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
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabTitles;
    /**
     * Kept from onCreate so onDestroy can release the bound views.
     */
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
        // Registers the toolbar with the base activity's immersion bar before calling init on it.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        centerText.setText(getString(R.string.tizhong));
        rightImg.setVisibility(View.VISIBLE);

        // Titles and fragments are added in the same order, so position i in each list refers to
        // the same page.
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.day));
        tabTitles.add(getString(R.string.week));
        tabTitles.add(getString(R.string.month));
        tabTitles.add(getString(R.string.year));

        Intent intent = getIntent();
        // Null when the launching intent has no bundle under Content.bundle; the day page receives
        // it as it is.
        Bundle bundleExtra = intent.getBundleExtra(Content.bundle);

        fragments = new ArrayList<>();
        fragments.add(RecordWeightDayFragment.newInstance(bundleExtra));
        fragments.add(RecordWeighMultiFragment.newInstance("week"));
        fragments.add(RecordWeighMultiFragment.newInstance("month"));
        fragments.add(RecordWeighMultiFragment.newInstance("year"));

    }

    @Override
    protected void initView() {
        super.initView();

        // Clearing pager views and tabs first keeps a repeated initView from stacking a second set
        // of tabs.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();

        MyViewPageAdapter pagerAdapter = new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, fragments);

        for (String title : tabTitles) {
            TabLayout.Tab tab = tabLayout.newTab().setText(title);
            tabLayout.addTab(tab);
        }

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(0);

        // Keeps the pager in step with a tab the user taps, using the tab position as the page
        // index.
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

    }

    @OnClick({R.id.back, R.id.rightImg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Posts the refresh event and sets RESULT_OK before finish; onBackPressed repeats
                // these exact steps, so both exits look the same to the caller.
                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.rightImg:
                jumpHintPage();
                break;
        }
    }

    private void jumpHintPage() {
        Bundle bundle = new Bundle();
        // The type string is the only extra the hint screen receives from here.
        bundle.putString(Content.type, "4");
        IntentUtils.getDefault().startActivity(RecordWeightDetailsActivity.this, PhyBloodHintActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate; a second call would throw.
        bind.unbind();
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        setResult(RESULT_OK);
        finish();
    }
}
