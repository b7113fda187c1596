/*
 * Shows a drink record screen with a tab bar and a pager of four pages: one day page built from
 * the launch intent's bundle and three period pages for week, month and year. onCreate sets the
 * layout, binds the annotated views, then calls setInit from the base class. initView reads the
 * title and fragment lists that initData fills, so initData has to run before it. Leaving through
 * the back button or the system back key posts the same refresh event, sets RESULT_OK and
 * finishes.
 */
package com.welrevel.znzi.business.phy.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Behavior.bean.event.RefreshEventBean;
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.view.SimpleTabSelectedListener;
import com.welrevel.znzi.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DrinkingActivity extends BaseActivity {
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
	@BindView(R.id.llOrderToolRely)
	LinearLayout llOrderToolRely;
	@BindView(R.id.btn_reminder)
	Button btnReminder;
	@BindView(R.id.ivSearch)
	ImageView ivSearch;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.viewPager)
	NoScrollViewPager viewPager;
	/**
	 * Tab labels; index i here pairs with index i in fragments, so both lists must be built in the
	 * same order.
	 */
	private ArrayList<String> tabTitles;
	private ArrayList<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before binding, because the binding looks up every annotated id
		// in the window's view tree and fails on any id it cannot find.
		setContentView(R.layout.activity_drink);
		ButterKnife.bind(this);
		setInit();

	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		// Applies the immersive bar settings with the toolbar as the title bar, so the toolbar is
		// offset below the status bar.
		mImmersionBar.titleBar(toolbar).init();
	}

	@Override
	protected void initData() {
		super.initData();
		centerText.setText(getString(R.string.drink_record));
		tabTitles = new ArrayList<>();
		tabTitles.add(getString(R.string.day));
		tabTitles.add(getString(R.string.week));
		tabTitles.add(getString(R.string.month));
		tabTitles.add(getString(R.string.year));
		// Whatever bundle the launcher passed under Content.bundle goes only to the day page; the
		// other pages receive a period string.
		Bundle bundle = getIntent().getBundleExtra(Content.bundle);
		fragments = new ArrayList<>();
		fragments.add(DrinkDayFragment.newInstance(bundle));
		fragments.add(MulDrinkFragment.newInstance("week"));
		fragments.add(MulDrinkFragment.newInstance("month"));
		fragments.add(MulDrinkFragment.newInstance("year"));
	}

	@Override
	protected void initView() {
		super.initView();
		rightImg.setVisibility(View.VISIBLE);

		// Clearing existing pages and tabs first keeps a repeated initView from stacking a second
		// set of tabs.
		viewPager.removeAllViews();
		tabLayout.removeAllTabs();

		// The adapter receives both lists, so page count and titles come from tabTitles and
		// fragments as filled by initData.
		MyViewPageAdapter myViewPageAdapter = new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, fragments);
		for (String s : tabTitles) {
			tabLayout.addTab(tabLayout.newTab().setText(s));
		}

		viewPager.setAdapter(myViewPageAdapter);

		// Links tab selection and page changes in both directions; it also rebuilds the tab list
		// from the adapter.
		tabLayout.setupWithViewPager(viewPager);

		viewPager.setCurrentItem(0);

		viewPager.setOffscreenPageLimit(0);

		tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Tab position maps directly to page index, so position 0 opens the day page and 3
				// the year page.
				viewPager.setCurrentItem(tab.getPosition());
			}
		});
		rightImg.setVisibility(View.GONE);
	}

	/**
	 * Builds a fresh bundle holding only the type entry and opens the hint screen through
	 * IntentUtils.
	 */
	private void jumpHintPage() {
		Bundle bundle = new Bundle();
		bundle.putString(Content.type, "3");
		IntentUtils.getDefault().startActivity(this, PhyBloodHintActivity.class, bundle);
	}

	@OnClick({ R.id.back, R.id.rightImg })
	public void onClick(View view) {
		// The binding routes both back and rightImg here, but only back has a case; a click on
		// rightImg matches nothing and returns.
		switch (view.getId()) {
		case R.id.back:
			EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
			setResult(Activity.RESULT_OK);
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		EventBus.getDefault().post(new RefreshEventBean("home_live_part_callback", true));
		setResult(Activity.RESULT_OK);
		finish();
	}
}
