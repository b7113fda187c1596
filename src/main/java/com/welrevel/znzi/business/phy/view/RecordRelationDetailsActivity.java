/*
 * Shows a record screen with a toolbar, a title, a help icon and four tabbed pages for day, week,
 * month and year in a ViewPager. initData builds the list of tab titles and a fragment list in the
 * same order, and initView hands both lists to the adapter, so index 0 in each must be the day
 * page. Only the day page receives the bundle from the launching intent. The other three pages
 * receive only a period key. Leaving through the back icon or the system back key posts a refresh
 * event, sets RESULT_OK and finishes.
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

public class RecordRelationDetailsActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Unbinder bind;

    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phy_details);
        // This binding fills in the view fields. initData and initView dereference those fields,
        // so they must not run before this line.
        bind = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar serves as the title bar for the base class's immersive status-bar setup, so
        // the toolbar is kept clear of the status bar area.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        centerText.setText(getString(R.string.emotional_psychology_title));
        rightImg.setVisibility(View.VISIBLE);
        // The order here must match the fragment order below, because the tabs and the pages are
        // both taken by position.
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.day));
        tabTitles.add(getString(R.string.week));
        tabTitles.add(getString(R.string.month));
        tabTitles.add(getString(R.string.year));

        Intent intent = getIntent();
        // getBundleExtra returns null when the launcher supplied no bundle. That null is passed on
        // unchanged to the day page.
        Bundle bundle = intent.getBundleExtra(Content.bundle);

        fragments = new ArrayList<>();
        fragments.add(RecordRelationDayFragment.newInstance(bundle));
        // The week, month and year pages use one fragment class and differ only by the period
        // string.
        fragments.add(RecordRelationMultiFragment.newInstance("week"));
        fragments.add(RecordRelationMultiFragment.newInstance("month"));
        fragments.add(RecordRelationMultiFragment.newInstance("year"));
    }

    @Override
    protected void initView() {
        super.initView();
        // Old pages and tabs are cleared first, so a repeated call to initView does not add a
        // second set of tabs.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();
        MyViewPageAdapter adapter = new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, fragments);
        // setupWithViewPager below repopulates the tabs from the adapter. The tab labels that
        // appear therefore come from the adapter's page titles rather than from this loop.
        for (String title : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(0);
        // Selecting a tab moves the pager to that tab's index. For example, tapping the third tab
        // shows the month page.
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    /**
     * The back icon takes the same path as onBackPressed. The right icon opens the help page.
     */
    @OnClick({R.id.back, R.id.right_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The event is posted before finish, so any subscriber to RefreshEventBean
                // receives the key and the true flag while this screen is still closing.
                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback",true));
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.right_img:
                jumpHintPage();
                break;
        }
    }

    /**
     * 跳转说明页
     */
    private void jumpHintPage() {
        // The help page is chosen by the type value stored under Content.type in the bundle.
        Bundle bundle = new Bundle();
        bundle.putString(Content.type, "6");
        IntentUtils.getDefault().startActivity(this, PhyBloodHintActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields and removes the click listeners that
        // ButterKnife.bind installed.
        bind.unbind();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. This method repeats the back-icon path itself: it
        // posts the event, sets RESULT_OK and finishes.
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback",true));
        setResult(RESULT_OK);
        finish();
    }
}
