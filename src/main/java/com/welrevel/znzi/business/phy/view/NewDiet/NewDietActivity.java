/*
 * Hosts a four-page diet screen: a tab strip over a pager whose first page lists diet records and
 * whose other three show history for a week, a month and a year. onCreate binds the layout's
 * views, reads an unread-message flag from the launching intent and then starts the base class's
 * setup. initData builds the page titles and the fragments as two lists matched by index, and
 * initView wires them into the pager and tabs, so initData must have run first. Leaving through
 * the toolbar back icon or the system back key posts a refresh event before finishing.
 */
package com.welrevel.znzi.business.phy.view.NewDiet;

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

public class NewDietActivity extends BaseActivity {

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

    /**
     * Page fragments; position i here belongs with title i in tabTitles, so both lists must keep
     * the same length and order.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabTitles;

    /**
     * Passed only to the first page's fragment, and stays false when the intent carries no such
     * extra.
     */
    private boolean isExistUnreadMessage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_history);
        ButterKnife.bind(this);
        // Must be read before initData runs, because initData passes it to the record list
        // fragment.
        isExistUnreadMessage = getIntent().getBooleanExtra("isExistUnreadMessage", false);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar under the status bar, using the immersion bar prepared in the base call
        // above.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();

        centerText.setText(getString(R.string.diet));

        // Titles in page order: diet, week, month, year.
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.diet));
        tabTitles.add(getString(R.string.week));
        tabTitles.add(getString(R.string.month));
        tabTitles.add(getString(R.string.year));


        getIntent().getBundleExtra(Content.bundle);
        // The three history pages share one fragment class and differ only by the period key; for
        // example, page 2 gets "month".
        fragments = new ArrayList<>();
        fragments.add(NewDietRecordListFragment.newInstance(isExistUnreadMessage));
        fragments.add(NewDietHistoryMulFragment.newInstance("week"));
        fragments.add(NewDietHistoryMulFragment.newInstance("month"));
        fragments.add(NewDietHistoryMulFragment.newInstance("year"));
    }

    @Override
    protected void initView() {
        super.initView();
        // Clears earlier pages and tabs so that running this again does not stack duplicates.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();
        MyViewPageAdapter myViewPageAdapter = new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, fragments);
        for (String tabTitle : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
        }

        viewPager.setAdapter(myViewPageAdapter);
        // Ties tab taps and page changes together, so selecting tab index 3 shows the year page.
        tabLayout.setupWithViewPager(viewPager);
        // Opens on the diet record list.
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(0);
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab's index, which matches that fragment's index
                // in the lists.
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                //结束Activity&从栈中移除该Activity
                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the same refresh event as the back icon, then sets RESULT_OK so that a caller
        // started for a result sees that the screen closed normally.
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        setResult(RESULT_OK);
        finish();
    }
}
