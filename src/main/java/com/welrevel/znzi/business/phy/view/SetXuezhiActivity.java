/*
 * Shows a screen with a title, a hint icon and four tabs (day, week, month, year), each tab
 * showing its own fragment in a ViewPager. It inflates the same layout as SetXueYangActivity, so
 * every id bound below must exist in that layout. initData fills matching lists of tab titles and
 * fragments, and initView gives both lists to one adapter and links the tabs to the pager. The
 * back icon and the system back button both post a refresh event, set RESULT_OK and finish.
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
 * describe:血脂
 */
public class SetXuezhiActivity extends BaseActivity {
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
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.rightText)
    TextView rightText;

    /**
     * Pages in tab order. Index i must match index i of tabTitles, so the two lists keep the same
     * length and order.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabTitles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_xueyang);

        // Binding must follow setContentView, because views are looked up in the window's decor
        // view. It must also come before setInit, so later code using bound fields finds them set.
        // A missing id makes this call throw.
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hands the bound toolbar to the bar library so the toolbar sits below the status bar.
        // Before binding, this field is null.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        centerText.setText(getString(R.string.xuezhi));
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.day));
        tabTitles.add(getString(R.string.week));
        tabTitles.add(getString(R.string.month));
        tabTitles.add(getString(R.string.year));

        // getBundleExtra yields null when the caller put no bundle under Content.bundle, and that
        // null goes straight to the day fragment.
        Bundle extras = this.getIntent().getBundleExtra(Content.bundle);
        fragments = new ArrayList<>();
        fragments.add(PhyXuezhiDayFragment.newInstance(extras));
        // The week, month and year pages are created from a period string alone, with none of the
        // caller's extras.
        fragments.add(PhyXuezhiMultiFragment.newInstance("week"));
        fragments.add(PhyXuezhiMultiFragment.newInstance("month"));
        fragments.add(PhyXuezhiMultiFragment.newInstance("year"));
    }

    @Override
    protected void initView() {
        super.initView();
        rightImg.setVisibility(View.VISIBLE);
        // Removes any pages and tabs from an earlier call, so running initView again does not add
        // duplicates.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();
        // Uses the two lists from initData, so initData must run before this method; otherwise the
        // adapter gets null lists.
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
        // Selects the page at the tapped tab's index. This is valid because tabs and pages are
        // built from the same ordered lists.
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中了tab的逻辑
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    /**
     * Starts PhyBloodHintActivity with Content.type "18". SetXueYangActivity starts it with "3",
     * so this value is what distinguishes the two callers.
     */
    private void jumpHintPage() {
        Bundle bundle = new Bundle();
        bundle.putString(Content.type, "18");
        IntentUtils.getDefault().startActivity(this, PhyBloodHintActivity.class, bundle);
    }

    @OnClick({R.id.back, R.id.rightImg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Posts the same event and result as onBackPressed. Keep both paths identical when
                // either one changes.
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
