/*
 * Shows four pages of doctor lists, one MyDoctorListFragment per tab, switched by a TabLayout over
 * a ViewPager. initData builds the tab titles and the fragments side by side, so index i of
 * titleDatas labels the fragment created with type i. initView reads both lists, so initData must
 * have run before it. Views are bound in onCreate and released in onDestroy.
 */
package com.welrevel.znzi.business.Follow.New.View;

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

public class MyDoctorActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tl_coupon)
    TabLayout tlCoupon;
    @BindView(R.id.vp_coupon)
    ViewPager vpCoupon;

    /**
     * Set when views are bound in onCreate and released in onDestroy; the bound view fields are
     * null after that.
     */
    private Unbinder unbinder;
    private ArrayList<String> titleDatas;
    private ArrayList<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor);
        unbinder= ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar(){
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }



    @Override
    protected void initData() {
        super.initData();
        centerText.setText(R.string.my_doctor_title);

        // Titles are added in the same order as the fragments below. Keep both lists the same
        // length, since initView reads four titles by index.
        titleDatas=new ArrayList<>();
        titleDatas.add(getResources().getString(R.string.hint_all));
        titleDatas.add(getResources().getString(R.string.hint_my_follow));
        titleDatas.add(getResources().getString(R.string.hint_follow_my));
        titleDatas.add(getResources().getString(R.string.hint_service_my));

        fragmentList=new ArrayList<>();
        fragmentList.add(MyDoctorListFragment.newInstance(0));
        fragmentList.add(MyDoctorListFragment.newInstance(1));
        fragmentList.add(MyDoctorListFragment.newInstance(2));
        fragmentList.add(MyDoctorListFragment.newInstance(3));


    }

    @Override
    protected void initView() {
        super.initView();

        // Existing tabs are cleared before four are added, so the tab count matches the four
        // titles.
        vpCoupon.removeAllViews();
        tlCoupon.removeAllTabs();
        MyViewPageAdapter adapter=new MyViewPageAdapter(getSupportFragmentManager(),titleDatas,fragmentList);
        tlCoupon.addTab(tlCoupon.newTab().setText(titleDatas.get(0)));
        tlCoupon.addTab(tlCoupon.newTab().setText(titleDatas.get(1)));
        tlCoupon.addTab(tlCoupon.newTab().setText(titleDatas.get(2)));
        tlCoupon.addTab(tlCoupon.newTab().setText(titleDatas.get(3)));
        vpCoupon.setAdapter(adapter);

        // Linking the tabs to the pager makes a swipe select the matching tab.
        tlCoupon.setupWithViewPager(vpCoupon);
        vpCoupon.setCurrentItem(0);
        vpCoupon.setOffscreenPageLimit(0);

        // Tab position maps one to one onto the page index. A position outside 0 to 3 leaves the
        // page unchanged.
        tlCoupon.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position=tab.getPosition();
                switch (position){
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

    /**
     * A click on back finishes the activity.
     */
    @OnClick({R.id.back, R.id.iv_add_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
