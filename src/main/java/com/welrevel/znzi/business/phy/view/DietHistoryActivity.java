/*
 * Shows diet history in four tabs, day, week, month and year, each backed by a fragment in a
 * pager. initData builds the titles and fragments as two index-aligned lists, which initView hands
 * to the pager adapter. The day fragment receives the bundle passed in under Content.bundle, the
 * others a period string. Leaving through the toolbar back icon or the system back key posts a
 * home_live_part_callback refresh event before finishing, and only the system back key also sets
 * RESULT_OK.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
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

public class DietHistoryActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.iv_complaint)
    ImageView ivComplaint;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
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
        setContentView(R.layout.activity_diet_history);
        ButterKnife.bind(this);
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
        centerText.setText(getString(R.string.diet));
        //初始化标题
        tabTitles = new ArrayList<>();
        // Titles must stay in the same order as the fragments added below, since the adapter pairs
        // them by index.
        tabTitles.add(getString(R.string.day));
        tabTitles.add(getString(R.string.week));
        tabTitles.add(getString(R.string.month));
        tabTitles.add(getString(R.string.year));
        Intent intent = getIntent();
        // May be null when the caller passed no bundle; it goes unchanged to the day fragment.
        Bundle bundle = intent.getBundleExtra(Content.bundle);

        //初始化fragments
        fragments = new ArrayList<>();
        fragments.add(DietHistoryDayFragment.newInstance(bundle));
        // Week, month and year share one fragment class and are told apart by this string.
        fragments.add(DietHistoryMulFragment.newInstance("week"));
        fragments.add(DietHistoryMulFragment.newInstance("month"));
        fragments.add(DietHistoryMulFragment.newInstance("year"));
    }

    @Override
    protected void initView() {
        super.initView();
        // Clears any pages and tabs left from an earlier call before the adapter is attached.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();

        MyViewPageAdapter myViewPagerAdapter = new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, fragments);

        for(String text:tabTitles){
            tabLayout.addTab(tabLayout.newTab().setText(text));
        }

        viewPager.setAdapter(myViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);  //为TabLayout设置ViewPager
        // Start on the day tab at index 0.
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(0);
        // Keeps the pager on the page whose index matches the tab the user picks.
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab){
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    /**
     * 返回
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        // Only the back id is bound to this handler, so the switch has a single case.
        switch (view.getId()){
            case R.id.back:{
                // Same event as onBackPressed, so both ways out notify listeners; unlike that
                // path, no result code is set here.
                RefreshEventBean eventBean = new RefreshEventBean("home_live_part_callback", true);
                EventBus.getDefault().post(eventBean);
                finish();
            }

        }

    }

    @Override
    public void onBackPressed() {
        RefreshEventBean eventBean = new RefreshEventBean("home_live_part_callback", true);
        EventBus.getDefault().post(eventBean);
        // Sets RESULT_OK for a caller that started this screen for a result.
        setResult(RESULT_OK);
        finish();
    }
}
