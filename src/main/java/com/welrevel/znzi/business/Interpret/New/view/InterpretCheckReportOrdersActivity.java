/*
 * Shows the user's check-report interpretation orders in five tabs: all, interpreted, awaiting
 * payment, awaiting interpretation and awaiting evaluation. initData builds the tab titles and one
 * list fragment per tab, indexed 0 to 4 in the same order. initView hands both lists to a pager
 * adapter and links the tab strip to the pager. Views are bound in onCreate before setInit and
 * unbound in onDestroy.
 */
package com.welrevel.znzi.business.Interpret.New.view;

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
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;

import java.util.ArrayList;

public class InterpretCheckReportOrdersActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.tl_coupon)
    TabLayout tlCoupon;
    @BindView(R.id.vp_coupon)
    ViewPager vpCoupon;
    /**
     * Tab labels; position i here must match the fragment at position i in fragmentList, since the
     * adapter receives both lists.
     */
    private ArrayList<String> titleDatas;
    /**
     * One list fragment per tab, each created with the index of its status filter.
     */
    private ArrayList<Fragment> fragmentList;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpret_daily_orders);
        // Binding comes before setInit because the setup hooks below read toolbar, tlCoupon and
        // vpCoupon, which stay null until bound.
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Hands the bound toolbar to the base class's immersion bar, so toolbar must already be
        // bound when this runs.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();

        centerText.setText(R.string.order_list_check_report_title);
        titleDatas = new ArrayList<>();
        titleDatas.add(getResources().getString(R.string.hint_all));
        titleDatas.add(getResources().getString(R.string.order_status_interpreted));
        titleDatas.add(getResources().getString(R.string.order_status_pay_wait));
        titleDatas.add(getResources().getString(R.string.order_status_interpret_wait));
        titleDatas.add(getResources().getString(R.string.order_status_evaluation_wait));
        fragmentList = new ArrayList<>();
        // The int argument is the tab position, from 0 for all orders through 4 for awaiting
        // evaluation, matching titleDatas.
        fragmentList.add(InterpretCheckReportOrdersListFragment.newInstance(0));
        fragmentList.add(InterpretCheckReportOrdersListFragment.newInstance(1));
        fragmentList.add(InterpretCheckReportOrdersListFragment.newInstance(2));
        fragmentList.add(InterpretCheckReportOrdersListFragment.newInstance(3));
        fragmentList.add(InterpretCheckReportOrdersListFragment.newInstance(4));
    }

    @Override
    protected void initView() {
        super.initView();
        vpCoupon.removeAllViews();
        tlCoupon.removeAllTabs();
        // The adapter reads titleDatas and fragmentList, so initData must have filled them before
        // this runs; otherwise titleDatas.get(0) below would fail on null.
        MyViewPageAdapter myViewPageAdapter = new MyViewPageAdapter(getSupportFragmentManager(), titleDatas, fragmentList);
        tlCoupon.addTab(tlCoupon.newTab().setText(titleDatas.get(0)));
        tlCoupon.addTab(tlCoupon.newTab().setText(titleDatas.get(1)));
        tlCoupon.addTab(tlCoupon.newTab().setText(titleDatas.get(2)));
        tlCoupon.addTab(tlCoupon.newTab().setText(titleDatas.get(3)));
        tlCoupon.addTab(tlCoupon.newTab().setText(titleDatas.get(4)));
        vpCoupon.setAdapter(myViewPageAdapter);
        tlCoupon.setupWithViewPager(vpCoupon);
        vpCoupon.setOffscreenPageLimit(0);
        // Maps each tab position to the pager page with the same index; positions outside 0 to 4
        // are ignored.
        tlCoupon.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        vpCoupon.setCurrentItem(0);
                        break;
                    case 1:
                        vpCoupon.setCurrentItem(1);
                        break;
                    case 2:
                        vpCoupon.setCurrentItem(2);
                        break;
                    case 3:
                        vpCoupon.setCurrentItem(3);
                        break;
                    case 4:
                        vpCoupon.setCurrentItem(4);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields and the back button's listener; a second call would
        // throw, so it must run only once per bind.
        unbinder.unbind();
    }
}
