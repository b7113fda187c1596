/*
 * Hosts two pages of health plans for a user passed in the launching intent, one page per tab, and
 * opens a search screen for the same user. onCreate binds the views, reads the user id and only
 * then calls setInit. initData builds the tab titles and one HealthManagerTabFragment per title,
 * and initView wires them into the ViewPager and TabLayout. titleList and fragmentList are shared
 * by those two steps, so initData must run before initView.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;
import com.welrevel.znzi.view.SimpleTabSelectedListener;

import java.util.ArrayList;

public class HealthManagerActivity extends BaseActivity {

    /**
     * Id of the user whose plans are shown; it is handed to each tab fragment and to the search
     * screen.
     */
    private String mUserId;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> titleList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_manager);
        ButterKnife.bind(this);
        final Intent intent = getIntent();
        // Without an intent there is no user to show, so the activity closes.
        if (intent == null) {
            this.finish();
            return;
        }

        // 被查看的userId
        mUserId = intent.getStringExtra(Content.userId);
        // With a null or empty id the method returns before setInit, so the bound layout is left
        // unpopulated.
        if(TextUtils.isEmpty(mUserId)){
            return;
        }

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
        titleList = new ArrayList<>();
        titleList.add(getResources().getString(R.string.plan_hint_01));
        titleList.add(getResources().getString(R.string.plan_hint_02));
        fragmentList = new ArrayList<>();
        // Both lists are built in the same order: position 0 is the in-progress tab under
        // plan_hint_01 and position 1 is the completed tab under plan_hint_02.
        fragmentList.add(HealthManagerTabFragment.newInstance(mUserId, HealthManagerTabFragment.TAB_PROCESS));
        fragmentList.add(HealthManagerTabFragment.newInstance(mUserId, HealthManagerTabFragment.TAB_COMPLETED));
    }

    @Override
    protected void initView() {
        super.initView();
        ivSearch.setVisibility(View.VISIBLE);
        centerText.setText("健康计划");
        initTabVP();
    }

    private void initTabVP() {
        // Clearing first means a second call does not leave stale pages or duplicate tabs.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();

        MyViewPageAdapter fragmentAdapter = new MyViewPageAdapter(getSupportFragmentManager(), titleList, fragmentList);

        for (String title : titleList) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(0);

        // Selecting a tab moves the pager to the same index; for example, tapping the second tab
        // shows the completed-plans fragment.
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener(){

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    @OnClick({R.id.back, R.id.ivSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivSearch:
                // Search opens with the same user id, stored under the same extra key this
                // activity read it from.
                Intent intent = new Intent(this, PlanSearchActivity.class);
                intent.putExtra(Content.userId, mUserId);
                startActivity(intent);
                break;

        }
    }
}
