/*
 * Shows a screen with four tabs, day, week, month and year, in a NoScrollViewPager under a toolbar
 * titled from R.string.maibo_and_blood_pressure. initData builds the tab titles and the fragments
 * in matching order, reading a "type" value and an extra bundle from the launching intent for the
 * day fragment, and initView hands both lists to one adapter. Tapping rightImg opens
 * PhyBloodHintActivity; leaving by the back view or the back key posts a RefreshEventBean, sets
 * RESULT_OK and finishes.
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
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.view.SimpleTabSelectedListener;
import com.welrevel.znzi.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 生理监测---血压
 */
public class SetBloodPressureActivity  extends BaseActivity {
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
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.iv_more_menu)
    ImageView ivMoreMenu;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private ArrayList<String> tabTitles;
    private ArrayList<Fragment> fragments;

    /**
     * Stays "" only when IntentUtils finds no bundle; with a bundle it takes what
     * getString("type") returns, which is null if the key is absent.
     */
    private String actionType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_xueyang);
        // Fills the @BindView fields from the layout set on the line above; anything that reads
        // toolbar, tabLayout or viewPager before this sees null.
        ButterKnife.bind(this);

        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar needs the bound toolbar, so this must not run before ButterKnife.bind.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();

        // This bundle and the Content.bundle extra read below come from separate lookups, and
        // either may be null.
        Bundle bundle = IntentUtils.getDefault().getIntentBundle(this);
        if (bundle!=null){
            actionType = bundle.getString("type");
        }

        centerText.setText(getString(R.string.maibo_and_blood_pressure));

        // The title order is the tab order and must stay aligned with the fragments list below,
        // since both go to MyViewPageAdapter together.
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.day));
        tabTitles.add(getString(R.string.week));
        tabTitles.add(getString(R.string.month));
        tabTitles.add(getString(R.string.year));

        Bundle bundle2 = getIntent().getBundleExtra(Content.bundle);
        fragments = new ArrayList<>();
        // Only the day page gets the extra bundle, possibly null, and actionType; the other three
        // differ only by their period string.
        fragments.add(BloodPressureDayFragment.newInstance(bundle2,actionType));
        fragments.add(BloodPressureMulFragment.newInstance("week"));
        fragments.add(BloodPressureMulFragment.newInstance("month"));
        fragments.add(BloodPressureMulFragment.newInstance("year"));

    }

    @Override
    protected void initView() {
        super.initView();

        rightImg.setVisibility(View.VISIBLE);

        viewPager.removeAllViews();
        tabLayout.removeAllTabs();

        MyViewPageAdapter adapter = new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, fragments);
        for (String d : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(d));
        }
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // ViewPager raises values below 1 to 1, so the page on each side of the current one is
        // still created.
        viewPager.setOffscreenPageLimit(0);
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    /**
     * 跳转提示页
     */
    private void jumpHintPage(){

        Bundle bundle = new Bundle();
        bundle.putString(Content.type,"2");
        IntentUtils.getDefault().startActivity(this,PhyBloodHintActivity.class,bundle);
    }

    @OnClick({R.id.back, R.id.rightImg})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                // Same three steps as onBackPressed, so the caller gets RESULT_OK and
                // RefreshEventBean subscribers get "home_live_part_callback" whichever way the
                // user leaves.
                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback",true));
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.rightImg:
                jumpHintPage();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish() ends the activity only after the result is
        // set, so the back key always returns RESULT_OK.
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback",true));
        setResult(RESULT_OK);
        finish();
    }
}
