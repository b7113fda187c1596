/*
 * Screen that hosts one HealthNewsPartFragment for the category passed in the launch Intent's
 * bundle and shows that category as the toolbar title. onCreate reads the type, binds the views
 * and calls setInit. initView, the base class hook, places the fragment and sets up the back
 * arrow, and initImmersionBar attaches the toolbar to the status-bar handling.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.media.view.HealthNewsPartFragment;
import com.welrevel.znzi.view.ScrollTextView;

public class PhyNewsMoreListActivity extends BaseActivity {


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
    @BindView(R.id.ll_order_tool_rely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    /**
     * Stays empty when the Intent carries no bundle, so both the fragment and the title then get
     * an empty string.
     */
    String type = "";
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phy_news_more_list);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The type comes from a Bundle stored as an extra under Content.bundle, not from the
        // Intent's top-level extras.
        Bundle bundle = intent.getBundleExtra(Content.bundle);
        if (bundle != null) {
            type = bundle.getString(Content.type);

        }
        setInit();
    }

    @Override
    protected void initView() {

        HealthNewsPartFragment partOneFragment = HealthNewsPartFragment.newInstance(type);
        // replace removes any fragment already in the container, so the frame holds only this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, partOneFragment).commit();//采用commit（）提交

        // The type is passed again here, after commit has been called.
        partOneFragment.setRefresh(type);

        centerText.setVisibility(View.VISIBLE);
        centerText.setText(type);

        // The back arrow only finishes this activity and passes no result.
        back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initImmersionBar() {
        // 重写父方法，为标题栏设置沉浸式状态栏
        super.initImmersionBar();
        // Runs after super, then marks the toolbar as the title bar for the base class's immersion
        // bar and applies it.
        mImmersionBar.titleBar(toolbar).init();
    }
}
