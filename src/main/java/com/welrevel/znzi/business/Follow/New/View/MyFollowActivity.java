/*
 * Shows the follow screen: three NewMyFollowListFragment pages, types 0 to 2, under matching tabs,
 * with a red-dot badge on the third tab. initData builds titles and fragments side by side, and
 * initView reads them and picks the opening page from the step value read in onCreate. The
 * activity listens on EventBus for sticky MessageListBean events, whose attention count sets or
 * hides the badge. It registers in onCreate and unregisters in onDestroy. The add icon opens
 * NewAddFollowActivity.
 */
package com.welrevel.znzi.business.Follow.New.View;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;
import com.welrevel.znzi.business.message.bean.MessageListBean;
import com.welrevel.znzi.view.SwipeViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MyFollowActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.iv_add_follow)
    ImageView addFollow;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tl_coupon)
    TabLayout tlCoupon;
    @BindView(R.id.vp_coupon)
    SwipeViewPager vpCoupon;


    private Unbinder unbinder;
    private ArrayList<String> titleDatas;
    private ArrayList<Fragment> fragmentList;

    private Badge followHintBadge; //关注小红点
    /**
     * Read from the intent extra keyed "setp"; "1" opens the third tab, and any other value opens
     * the first.
     */
    private String step="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        unbinder = ButterKnife.bind(this);
        setInit();
        // Registering delivers the latest sticky MessageListBean at once; getNoticeNum ignores it
        // while followHintBadge is still null.
        EventBus.getDefault().register(this);
        step=getIntent().getStringExtra("setp");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }


    @Override
    protected void initData() {
        super.initData();
        addFollow.setVisibility(View.VISIBLE);
        centerText.setText(R.string.my_follow_title);
        titleDatas = new ArrayList<>();
        titleDatas.add(getResources().getString(R.string.hint_my_follow));
        titleDatas.add(getResources().getString(R.string.hint_follow_my));
        titleDatas.add(getResources().getString(R.string.hint_new_friend));

        fragmentList = new ArrayList<>();
        fragmentList.add(NewMyFollowListFragment.newInstance(0));
        fragmentList.add(NewMyFollowListFragment.newInstance(1));
        fragmentList.add(NewMyFollowListFragment.newInstance(2));
    }

    @Override
    protected void initView() {
        super.initView();
        vpCoupon.removeAllViews();
        tlCoupon.removeAllTabs();
        MyViewPageAdapter adapter = new MyViewPageAdapter(getSupportFragmentManager(), titleDatas, fragmentList);
        tlCoupon.addTab(tlCoupon.newTab().setText(titleDatas.get(0)));
        tlCoupon.addTab(tlCoupon.newTab().setText(titleDatas.get(1)));
        tlCoupon.addTab(tlCoupon.newTab().setText(titleDatas.get(2)));
        vpCoupon.setAdapter(adapter);
        tlCoupon.setupWithViewPager(vpCoupon);

        if(step.equals("1")){
            vpCoupon.setCurrentItem(2);
        }else {
            vpCoupon.setCurrentItem(0);
        }
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild their
        // views.
        vpCoupon.setOffscreenPageLimit(3);
        vpCoupon.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Tab position maps directly onto the page index for the three pages.
        tlCoupon.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        vpCoupon.setCurrentItem(0);
                        break;
                    case 1:
                        vpCoupon.setCurrentItem(1);
                        break;
                    case 2:
                        vpCoupon.setCurrentItem(2);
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

        //小红点
        followHintBadge = new QBadgeView(mContext).bindTarget(((ViewGroup) tlCoupon.getChildAt(0)).getChildAt(2));
        // The badge built just above is bound to the third child of the TabLayout's first child,
        // which the code takes as the third tab's view, so it must be created after the tabs
        // exist. It starts hidden, with empty text and no shadow.
        followHintBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        followHintBadge.setBadgeText("");
        followHintBadge.setShowShadow(false);
        followHintBadge.setGravityOffset(25, 8, true);
        followHintBadge.hide(true);
    }

    //小红点提示
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getNoticeNum(MessageListBean messageListBean) {
        Log.e("eventBus", "getNoticeNum");
        // Returns early if an event arrives before initView has created the badge.
        if (followHintBadge == null) {
            return;
        }
        // A count of "0" or an empty count hides the badge. Any other value becomes the badge
        // text, so "3" shows 3.
        if ("0".equals(messageListBean.getData().getAttentionNum()) || StringUtils.isEmpty(messageListBean.getData().getAttentionNum())) {
            followHintBadge.hide(true);
        } else {
            followHintBadge.setBadgeText(messageListBean.getData().getAttentionNum());
        }
    }

    /**
     * back finishes the activity; the add icon opens NewAddFollowActivity.
     */
    @OnClick({R.id.back, R.id.iv_add_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_add_follow:
                startActivity(new Intent(mContext, NewAddFollowActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
