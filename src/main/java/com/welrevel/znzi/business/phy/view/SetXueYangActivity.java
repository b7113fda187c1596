/*
 * Shows a screen with a title, a hint icon and four tabs (day, week, month, year), each tab backed
 * by its own fragment in a ViewPager. onCreate inflates the layout and binds the view fields. The
 * overridden initData fills two parallel lists of tab titles and fragments, and initView passes
 * both lists to one adapter and links the tabs to the pager. Only the day fragment receives the
 * bundle from the starting intent. Leaving through the back icon or the system back button posts a
 * refresh event and returns RESULT_OK.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.view.SimpleTabSelectedListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:血氧饱和度
 */
public class SetXueYangActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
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
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.rightText)
    TextView rightText;

    /**
     * Pages for the adapter. Index i must pair with index i of tabTitles, so both lists keep the
     * same length and order.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabTitles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_xueyang);
        // Binding has to follow setContentView, because the lookup searches the window's decor
        // view. It also has to come before setInit, so that later code using centerText or
        // viewPager finds those fields set. A view id missing from the layout makes this call
        // throw.
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar(toolbar) lets the bar library place the toolbar below the status bar. The
        // toolbar field is null until ButterKnife.bind has run.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        centerText.setText(getString(R.string.xueyangbaohedu));
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.day));
        tabTitles.add(getString(R.string.week));
        tabTitles.add(getString(R.string.month));
        tabTitles.add(getString(R.string.year));

        // getBundleExtra returns null when the intent has no bundle under Content.bundle, so the
        // day fragment can be handed null.
        Bundle extras = this.getIntent().getBundleExtra(Content.bundle);
        fragments = new ArrayList<>();
        // The week, month and year pages get only a fixed period string, not the caller's extras.
        fragments.add(PhyBloodOxygenDayFragment.newInstance(extras));
        fragments.add(PhyBloodOxygenMultiFragment.newInstance("week"));
        fragments.add(PhyBloodOxygenMultiFragment.newInstance("month"));
        fragments.add(PhyBloodOxygenMultiFragment.newInstance("year"));
    }

    @Override
    protected void initView() {
        super.initView();
        rightImg.setVisibility(View.VISIBLE);
        // Clears pages and tabs left from an earlier call, so that running initView again does not
        // add duplicates.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();
        // The adapter reads the two lists built in initData, so initData must have run first;
        // otherwise both lists are null.
        MyViewPageAdapter pageAdapter = new MyViewPageAdapter(getSupportFragmentManager(),
                tabTitles, fragments);
        for (String tabTitle : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
        }
        //联动，必须调用
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(0);
        // Moves the pager to the page whose index equals the chosen tab's position. This works
        // because the tabs and the pages come from the same ordered lists.
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中了tab的逻辑
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    /**
     * Opens PhyBloodHintActivity with Content.type set to "3". SetXuezhiActivity opens the same
     * activity with "18", so this value is what tells the two callers apart.
     */
    private void jumpHintPage() {
        Bundle bundle = new Bundle();
        bundle.putString(Content.type, "3");
        IntentUtils.getDefault().startActivity(this, PhyBloodHintActivity.class, bundle);
    }

    @OnClick({R.id.back, R.id.rightImg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Posts the same event and result as onBackPressed, so both ways out look alike to
                // the caller. Change the two together.
                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.rightImg:
                jumpHintPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        setResult(RESULT_OK);
        finish();
    }
}
