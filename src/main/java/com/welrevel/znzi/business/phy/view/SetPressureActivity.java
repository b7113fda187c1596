/*
 * Shows pressure readings in the same four-tab day, week, month and year layout as
 * SetNiaosuanActivity, reusing its layout file, with PressureDayFragment for the day page and
 * PressureMulFragment for the other three. onCreate inflates the layout, binds the annotated
 * fields with ButterKnife and calls setInit from BaseActivity. initData fills matching title and
 * fragment lists, which initView passes to MyViewPageAdapter before linking tabs and pager. The
 * right icon is hidden, and leaving by either back route posts a RefreshEventBean, sets RESULT_OK
 * and finishes.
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

public class SetPressureActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView           back;
    @BindView(R.id.centerText)
    ScrollTextView      centerText;
    @BindView(R.id.centerImg)
    ImageView           centerImg;
    @BindView(R.id.ivRotaScreen)
    ImageView           ivRotaScreen;
    @BindView(R.id.switch_land_line)
    Switch              switchLandLine;
    @BindView(R.id.rightText)
    TextView            rightText;
    @BindView(R.id.rightImg)
    ImageView           rightImg;
    @BindView(R.id.ivCommentSend)
    ImageView           ivCommentSend;
    @BindView(R.id.ivCommentEdit)
    ImageView           ivCommentEdit;
    @BindView(R.id.iv_add_follow)
    ImageView           ivAddFollow;
    @BindView(R.id.iv_point_menu)
    ImageView           ivPointMenu;
    @BindView(R.id.iv_daily_date)
    ImageView           ivDailyDate;
    @BindView(R.id.iv_complaint)
    ImageView           ivComplaint;
    @BindView(R.id.iv_share)
    ImageView           ivShare;
    @BindView(R.id.iv_more_menu)
    ImageView           ivMoreMenu;
    @BindView(R.id.ll_order_tool_rely)
    LinearLayout        llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button              btnReminder;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Declared as NoScrollViewPager; the binding casts the viewPager id to this class, so the
     * inflated view must be of it for bind to succeed.
     */
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * These lists are matched by index: entry i of tabTitles labels entry i of fragments, and
     * initData fills both with four items before initView reads them.
     */
    private ArrayList<String>   tabTitles;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_xueyang);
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
        centerText.setText(getString(R.string.pressure));
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.day));
        tabTitles.add(getString(R.string.week));
        tabTitles.add(getString(R.string.month));
        tabTitles.add(getString(R.string.year));
        // getBundleExtra returns null when the caller attached no bundle under Content.bundle, and
        // that null goes to PressureDayFragment; the week, month and year pages get only a period
        // key.
        Bundle bundle = getIntent().getBundleExtra(Content.bundle);
        fragments = new ArrayList<>();
        fragments.add(PressureDayFragment.newInstance(bundle));
        fragments.add(PressureMulFragment.newInstance("week"));
        fragments.add(PressureMulFragment.newInstance("month"));
        fragments.add(PressureMulFragment.newInstance("year"));
    }

    @Override
    protected void initView() {
        super.initView();
        // The icon is hidden here, whereas the niaosuan screen shows it.
        rightImg.setVisibility(View.GONE);
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();
        MyViewPageAdapter myViewPageAdapter = new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, fragments);
        for (String title : tabTitles){
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        viewPager.setAdapter(myViewPageAdapter);
        // setupWithViewPager removes the tabs added just above and builds new ones from the
        // adapter's titles, and from then on it keeps tab and page selection in step.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // A limit of 0 is below ViewPager's minimum, so the default of 1 applies and the pages
        // next to the current one stay created.
        viewPager.setOffscreenPageLimit(0);
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the chosen tab's index; for example, the fourth tab selects
                // position 3, the year page.
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    private void jumpHintPage() {
    }

    @OnClick({R.id.back, R.id.rightImg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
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
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        setResult(RESULT_OK);
        finish();
    }
}
