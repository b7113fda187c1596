/*
 * Shows breath data on four pages, day, week, month and year, that the user switches with a tab
 * strip above a pager. initData builds the title list and a matching fragment list, passing the
 * launching intent's bundle only to the day page. initView hands both lists to the pager adapter
 * and ties the tabs to the pager. Leaving the screen by the back icon or by the system back key
 * posts the same refresh event, sets RESULT_OK and finishes.
 */
package com.welrevel.znzi.business.phy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.view.SimpleTabSelectedListener;
import com.welrevel.znzi.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BreathDetailsActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    //标题集合
    private ArrayList<String> tabTitles;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar bound from the layout, so the immersion bar can size itself around the
        // status bar using that view.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phy_details);
        // Binding must come before any use of the annotated fields, and ButterKnife throws if
        // activity_phy_details lacks a required id.
        ButterKnife.bind(this);
        setInit();
    }

    //Fragment集合
    private ArrayList<Fragment> fragments;

    @Override
    protected void initData() {
        super.initData();
        centerText.setText(getString(R.string.breath));
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.day));
        tabTitles.add(getString(R.string.week));
        tabTitles.add(getString(R.string.month));
        tabTitles.add(getString(R.string.year));

        // getBundleExtra returns null when the intent carries no bundle under this key, so the day
        // fragment can receive null.
        Bundle bundleExtra = getIntent().getBundleExtra(Content.bundle);
        fragments = new ArrayList<>();
        fragments.add(BranthDayFragment.newInstance(bundleExtra));
        // The three multi-period pages differ only by the key string passed here.
        fragments.add(BreathMultiFragment.newInstance("week"));
        fragments.add(BreathMultiFragment.newInstance("month"));
        fragments.add(BreathMultiFragment.newInstance("year"));
    }

    @Override
    protected void initView() {
        super.initView();
        rightImg.setVisibility(View.GONE);
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();
        // The adapter reads both lists, so initView depends on initData having filled them first;
        // otherwise it receives null lists.
        MyViewPageAdapter mAdapter = new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, fragments);
        //添加Tabs
        for (String tabTitle : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
        }
        viewPager.setAdapter(mAdapter);
        // Linking the strip to the pager keeps the selected tab and the current page in step when
        // either one changes.
        tabLayout.setupWithViewPager(viewPager);
        //默认打开第0页面
        viewPager.setCurrentItem(0);
        //设置缓存页数为0
        viewPager.setOffscreenPageLimit(0);

        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting tab n shows page n. This relies on tabTitles and fragments having the
                // same order and length.
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    @OnClick({R.id.back, R.id.rightImg})
    public void onClick(View v) {
        // Clicks reach this method only through the listeners installed by the generated binding
        // for back and rightImg.
        switch (v.getId()) {
            case R.id.back:
                // The event is posted before finish, so a subscriber waiting for this key can
                // refresh once this screen closes.
                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                setResult(RESULT_OK);
                this.finish();
                break;
            case R.id.rightImg:
                jumpHintPage();
                break;
        }
    }

    private void jumpHintPage() {
    }

    @Override
    public void onBackPressed() {
        // Matches the back icon, so both exits post the event and return RESULT_OK. finish is
        // called directly instead of the superclass behaviour.
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        setResult(RESULT_OK);
        this.finish();
    }
}
