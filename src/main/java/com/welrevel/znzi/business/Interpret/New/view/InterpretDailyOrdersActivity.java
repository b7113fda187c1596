/*
 * Builds a screen of five order-status tabs. initView fills a title list, creates one fragment per
 * title through createTab, and hands both lists to a ViewPager whose tabs TabLayout then labels.
 * getTitleRes and createTab are protected hooks a subclass can override to reuse the same screen
 * for other order kinds.
 */
package com.welrevel.znzi.business.Interpret.New.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;

import java.util.ArrayList;

/**
 * My single-day interpretation orders in five status tabs.
 */
public class InterpretDailyOrdersActivity extends BaseActivity {

    protected Toolbar toolbar;
    protected TextView centerText;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields are read by initView and initImmersionBar below, so they are assigned
        // before setInit.
        setContentView(R.layout.activity_interpret_daily_orders);
        toolbar = findViewById(R.id.toolbar);
        centerText = findViewById(R.id.center_text);
        tabLayout = findViewById(R.id.tl_coupon);
        viewPager = findViewById(R.id.vp_coupon);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    protected int getTitleRes() {
        return R.string.order_list_daily_title;
    }

    protected Fragment createTab(int index) {
        return InterpretDailyOrdersListFragment.newInstance(index);
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(getTitleRes());
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.hint_all));
        titles.add(getString(R.string.order_status_interpreted));
        titles.add(getString(R.string.order_status_pay_wait));
        titles.add(getString(R.string.order_status_interpret_wait));
        titles.add(getString(R.string.order_status_evaluation_wait));
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Tab index i becomes the fragment's type, 0 for the first title (all) through 4 for the
        // last; the count of titles alone sets the number of fragments.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(createTab(i));
        }
        viewPager.setAdapter(new MyViewPageAdapter(getSupportFragmentManager(), titles, fragments));
        // Tabs take their labels from the adapter's page titles, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);
    }
}
