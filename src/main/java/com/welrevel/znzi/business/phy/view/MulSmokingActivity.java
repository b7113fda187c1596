/*
 * Hosts the smoking record screen: four tabs, day, week, month and year, each backed by a fragment
 * in a paged view. The day page is a SmokingDayFragment built from the intent's Content.bundle
 * extra. The other three are MulSmokingFragment instances given "week", "month" and "year".
 * initView reads tabTitles and fragments, so initData must have filled them first.
 */
package com.welrevel.znzi.business.phy.view;

import android.app.Activity;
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
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.view.SimpleTabSelectedListener;
import com.welrevel.znzi.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MulSmokingActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;

    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Parallel lists: title i labels page i, so both must keep the same order and length.
     */
    private ArrayList<String> tabTitles;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smoking);
        // Binding must come before any use of the @BindView fields, including the toolbar and
        // pager.
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the bound toolbar as ImmersionBar's title bar, so binding must already have
        // happened.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        centerText.setText(getString(R.string.smoke_record));
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.day));
        tabTitles.add(getString(R.string.week));
        tabTitles.add(getString(R.string.month));
        tabTitles.add(getString(R.string.year));


        // May be null when the intent has no such extra; it goes to SmokingDayFragment.newInstance
        // as it is.
        Bundle extra = getIntent().getBundleExtra(Content.bundle);

        fragments = new ArrayList<>();
        fragments.add(SmokingDayFragment.newInstance(extra));
        fragments.add(MulSmokingFragment.newInstance("week"));
        fragments.add(MulSmokingFragment.newInstance("month"));
        fragments.add(MulSmokingFragment.newInstance("year"));
    }

    @Override
    protected void initView() {
        super.initView();
        rightImg.setVisibility(View.VISIBLE);
        // Clears earlier pages and tabs before a fresh adapter and tab set are attached.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();

        MyViewPageAdapter pageAdapter = new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, fragments);

        for (String tabTitle : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
        }
        viewPager.setAdapter(pageAdapter);
        // Links tabs and pager so that swiping changes the selected tab.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(0);

        // 选中当前项
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab jumps straight to the page at the same position.
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
        // rightImg ends hidden, even though this method makes it visible at the start.
        rightImg.setVisibility(View.GONE);
    }

    private void jumpHintPage() {
        Bundle data = new Bundle();
        data.putString(Content.type, "3");
        IntentUtils.getDefault().startActivity(this, PhyBloodHintActivity.class, data);
    }

    @OnClick({R.id.back, R.id.rightImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Posts the "home_live_part_callback" event with isRefresh true, which subscribers
                // such as MulDrinkFragment.onRefresh turn into a reload when they next become
                // visible. It then returns RESULT_OK and finishes.
                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                setResult(Activity.RESULT_OK);
                finish();
                break;
            // rightImg clicks are received but do nothing.
            case R.id.rightImg:

                break;
        }
    }
}
