/*
 * Screen that shows sunbathe records in four pages (day, week, month and year) inside a ViewPager
 * with a TabLayout. onCreate inflates the layout, binds views with ButterKnife and calls setInit.
 * initView builds its adapter from the tabTitles and fragments lists that initData creates, so
 * initData has to run before initView. Leaving by the back icon or the system back key posts a
 * RefreshEventBean keyed "home_live_part_callback" on the default EventBus and finishes with
 * RESULT_OK. The right icon opens PhyBloodHintActivity.
 */
package com.welrevel.znzi.business.phy.view;

import android.app.Activity;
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

public class RecordSunbatheDetailsActivity extends BaseActivity {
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
    /**
     * Kept so onDestroy can release the ButterKnife bindings made in onCreate.
     */
    private Unbinder bind;
    /**
     * tabTitles and fragments are parallel lists: the title at index i labels the fragment at
     * index i, in the order day, week, month, year.
     */
    private ArrayList<String> tabTitles;
    private ArrayList<Fragment> fragments;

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
        // Applies the base class's immersion bar with the toolbar as title bar, so the toolbar is
        // laid out clear of the status bar.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        centerText.setText(getString(R.string.sunbathe_text));
        rightImg.setVisibility(View.VISIBLE);

        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.day));
        tabTitles.add(getString(R.string.week));
        tabTitles.add(getString(R.string.month));
        tabTitles.add(getString(R.string.year));
        // getBundleExtra returns null when the launching intent carries no bundle under
        // Content.bundle, and that null is handed on to the day fragment as is.
        Bundle bundle = getIntent().getBundleExtra(Content.bundle);

        fragments = new ArrayList<>();
        // Only the day page receives the launch bundle; the other three receive just a period
        // string, which the multi fragment sends as its request type and uses to pick its date
        // step.
        fragments.add(RecordSunbatheDayFragment.newInstance(bundle));
        fragments.add(RecordSunbatheMultiFragment.newInstance("week"));
        fragments.add(RecordSunbatheMultiFragment.newInstance("month"));
        fragments.add(RecordSunbatheMultiFragment.newInstance("year"));
    }

    @Override
    protected void initView() {
        super.initView();

        // Clearing old pages and tabs first means that running initView again rebuilds the pager
        // instead of adding to what is already there.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();
        MyViewPageAdapter adapter = new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, fragments);
        for (String title : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);

        // ViewPager treats limits below 1 as 1, so one page on each side of the current one stays
        // created.
        viewPager.setOffscreenPageLimit(0);
        // Keeps the pager in step with the tab the user taps.
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    @OnClick({R.id.back, R.id.rightImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Subscribers to the "home_live_part_callback" key are told to refresh before the
                // screen closes, and the caller gets RESULT_OK.
                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.rightImg:
                // 跳转提示界面
                jumpHintPage();
                break;
        }
    }

    private void jumpHintPage() {
        Bundle bundle = new Bundle();
        bundle.putString(Content.type, "7");
        IntentUtils.getDefault().startActivity(this, PhyBloodHintActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings; this runs once per activity instance, which matters because
        // a second unbind throws.
        bind.unbind();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the system back key takes the same path as the back icon: same
        // event, same result code, then finish.
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        setResult(Activity.RESULT_OK);
        finish();
    }
}
