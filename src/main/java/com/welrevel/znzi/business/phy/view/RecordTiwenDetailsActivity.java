/*
 * Hosts a one-page ViewPager with a single "day" tab holding a RecordTiwenDayFragment, which gets
 * the Bundle passed in the launching Intent under Content.bundle. onCreate binds views through
 * ButterKnife and then calls setInit. initView relies on initData having already built the title
 * and fragment lists, since it hands both to MyViewPageAdapter and loops over the titles. Leaving
 * by the back icon or the system back key posts a RefreshEventBean of type
 * "home_live_part_callback", which RecordWeighMultiFragment uses to mark its data for reload, and
 * then returns RESULT_OK. The right icon opens PhyBloodHintActivity.
 */
package com.welrevel.znzi.business.phy.view;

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

/**
 * 体温详情页
 */
public class RecordTiwenDetailsActivity extends BaseActivity {


    /**
     * Created in onCreate and released in onDestroy; calling unbind a second time on it throws.
     */
    private Unbinder bind;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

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
        mImmersionBar.titleBar(toolbar).init(); //解决状态栏和布局重叠问题
    }

    @Override
    protected void initData() {
        super.initData();


        centerText.setText(getString(R.string.tiwen));
        rightImg.setVisibility(View.VISIBLE);
        // There is only one page, so the tab strip stays hidden, but the tab and the adapter still
        // need a title list, so one entry is kept.
        tabLayout.setVisibility(View.GONE);

        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.day));


        // This is null if the launcher attached no bundle under Content.bundle, and it is passed
        // on unchanged to the day fragment.
        Bundle bundle = getIntent().getBundleExtra(Content.bundle);
        fragments = new ArrayList<>();
        fragments.add(RecordTiwenDayFragment.newInstance(bundle));


    }

    @Override
    protected void initView() {
        super.initView();
        viewPager.removeAllViews();
        // Tabs are cleared before the titles are added again, so a repeated call does not stack
        // extra tabs.
        tabLayout.removeAllTabs();

        MyViewPageAdapter adapter =
                new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, fragments);


        for (String title : tabTitles) {
            //将title放在tab上面
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }


        //设置adapter
        viewPager.setAdapter(adapter);
        //将TabLayout和ViewPager进行关联
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(0);
        tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());//根据选中的tab切换ViewPager页面
            }
        });


    }


    @OnClick({R.id.back, R.id.rightImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                // This is the same event that onBackPressed posts, so both ways out ask listening
                // fragments to reload before the screen closes.
                EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.rightImg:
                jumpHintPage();
                break;

        }
    }


    private void jumpHintPage() {
        Bundle bundle = new Bundle();
        // The hint page receives the type key with the value "5" as it stands.
        bundle.putString(Content.type, "5");
        IntentUtils.getDefault().startActivity(RecordTiwenDetailsActivity.this, PhyBloodHintActivity.class, bundle);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super runs first; the bound view fields are then set to null by the ViewBinding's
        // unbind.
        bind.unbind();
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
        setResult(RESULT_OK);
        finish();
    }
}
