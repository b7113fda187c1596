/*
 * Builds a screen showing six pages of readings for one followed user and device: a live page,
 * then day, 7-day, 30-day, 90-day and 180-day reports. The user and device ids, remark, sex and
 * virtual flag come from the launching Intent, and each page fragment receives them. The fragments
 * go into a MyViewPageAdapter in a fixed order, and each radio button's click selects the page at
 * the matching index. Views are bound before setup runs and are released in onDestroy, after the
 * pager has been cleared.
 */
package com.welrevel.znzi.business.Follow.New.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;
import com.welrevel.znzi.business.Home.New.NewHomeLiveFragment;
import com.welrevel.znzi.business.reports.view.New.New90And180ReportsFragment;
import com.welrevel.znzi.business.reports.view.New.NewDayReportsFragment;
import com.welrevel.znzi.business.reports.view.New.NewMonthReportsFragment;
import com.welrevel.znzi.business.reports.view.New.NewWeekReportsFragment;
import com.welrevel.znzi.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;

public class FollowHomeDetailsActivity extends BaseActivity {
    private Unbinder mUnbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.liveRadioButton)
    RadioButton liveRadioButton;
    @BindView(R.id.dayRadioButton)
    RadioButton dayRadioButton;
    @BindView(R.id.day7RadioButton)
    RadioButton day7RadioButton;
    @BindView(R.id.day30RadioButton)
    RadioButton day30RadioButton;
    @BindView(R.id.day90RadioButton)
    RadioButton day90RadioButton;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    private ArrayList<String> mTitleList;
    private ArrayList<Fragment> fragmentList;
    private String deviceId;
    private String userId;
    private String remark;
    private String virtual;
    /**
     * Static, so every instance and any other class reads the same value, and each initData
     * overwrites it. It is null when the launching Intent has no "sex" extra.
     */
    public static String sex = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_home_details);
        // Binding happens before setInit, so the bound fields such as centerText and viewPager
        // already hold views when later setup code reads them.
        mUnbinder = ButterKnife.bind(FollowHomeDetailsActivity.this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Attaches the status-bar handling to the bound toolbar, so it reads the toolbar field.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        deviceId = intent.getStringExtra(Content.deviceId);
        userId = intent.getStringExtra(Content.userId);
        remark = intent.getStringExtra("remark");
        sex = intent.getStringExtra("sex");
        virtual = intent.getStringExtra(Content.virtual);
        // A missing or empty extra becomes "", so the report fragments below never receive null
        // for virtual.
        if(TextUtils.isEmpty(virtual))
            virtual="";

        // The titles go to the adapter next to fragmentList, one per page, so this list must stay
        // the same length and order as the fragments.
        mTitleList = new ArrayList<>();
        mTitleList.add(getResources().getString(R.string.home_head_title01));
        mTitleList.add(getResources().getString(R.string.home_head_title02));
        mTitleList.add(getResources().getString(R.string.home_head_title03));
        mTitleList.add(getResources().getString(R.string.home_head_title04));
        mTitleList.add(getResources().getString(R.string.home_head_title05));
        mTitleList.add(getResources().getString(R.string.home_head_title05));

        // The order of this list sets the page indexes that onClick uses: 0 live, 1 day, 2 week, 3
        // month, 4 ninety-day and 5 hundred-eighty-day.
        fragmentList = new ArrayList<>();
        NewHomeLiveFragment liveFragment = NewHomeLiveFragment.newInstance(userId, deviceId);
        NewDayReportsFragment dayReportsFragment = NewDayReportsFragment.newInstanceSingle(userId, deviceId,virtual,"other");

        NewWeekReportsFragment weekReportsFragment = NewWeekReportsFragment.newInstance(userId, deviceId,virtual);
        NewMonthReportsFragment monthReportsFragment = NewMonthReportsFragment.newInstance(userId, deviceId,virtual);
        // One fragment class serves both long periods, and the last argument, "day90" or "day180",
        // picks which period each instance shows.
        New90And180ReportsFragment day90ReportsFragment = New90And180ReportsFragment.newInstance(userId, deviceId,virtual,"day90");
        New90And180ReportsFragment day180ReportsFragment = New90And180ReportsFragment.newInstance(userId, deviceId,virtual,"day180");


        fragmentList.add(liveFragment);
        fragmentList.add(dayReportsFragment);
        fragmentList.add(weekReportsFragment);
        fragmentList.add(monthReportsFragment);
        fragmentList.add(day90ReportsFragment);
        fragmentList.add(day180ReportsFragment);
    }


    @Override
    protected void initView() {
        super.initView();
        String title = getResources().getString(R.string.follow_details_title_format);
        // The format resource is filled with the remark from the Intent, the same text the
        // overview screen sends.
        centerText.setText(String.format(title, remark));

        ivPointMenu.setVisibility(View.GONE);
        MyViewPageAdapter myViewPageAdapter = new MyViewPageAdapter(getSupportFragmentManager(), mTitleList, fragmentList);
        viewPager.setAdapter(myViewPageAdapter);
        // The live page at index 0 is the first page shown.
        viewPager.setCurrentItem(0);
    }

    /**
     * The iv_point_menu id is bound here, but the switch has no case for it, and initView hides
     * that view anyway.
     */
    @OnClick({R.id.back, R.id.iv_point_menu, R.id.liveRadioButton, R.id.dayRadioButton, R.id.day7RadioButton, R.id.day30RadioButton, R.id.day90RadioButton, R.id.day180RadioButton})
    public void onClick(View view) {
        // Each radio button maps to a fixed index in fragmentList. For example, a tap on
        // day30RadioButton calls setCurrentItem(3), which shows monthReportsFragment. Reordering
        // fragmentList without changing these numbers would send buttons to the wrong pages.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.liveRadioButton:
                viewPager.setCurrentItem(0);
                break;
            case R.id.dayRadioButton:
                viewPager.setCurrentItem(1);
                break;
            case R.id.day7RadioButton:
                viewPager.setCurrentItem(2);
                break;
            case R.id.day30RadioButton:
                viewPager.setCurrentItem(3);
                break;
            case R.id.day90RadioButton:
                viewPager.setCurrentItem(4);
                break;
            case R.id.day180RadioButton:
                viewPager.setCurrentItem(5);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pager is cleared before unbind runs, because unbind sets the viewPager field to
        // null.
        viewPager.removeAllViews();
        mUnbinder.unbind();
    }
}
