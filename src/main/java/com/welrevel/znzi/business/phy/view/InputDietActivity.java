/*
 * Hosts a pager with three tabs, common, mine and custom, each an InputDietFragment given the same
 * inputType, date and isPlan. initData reads these from the launch bundle, fills in defaults, and
 * builds matching title and fragment lists. initView then joins those lists to the TabLayout and
 * the pager. The search bar opens SearchDietActivity, carrying the same inputType and date.
 */
package com.welrevel.znzi.business.phy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Follow.adapter.MyViewPageAdapter;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.Utils;
import com.welrevel.znzi.view.SimpleTabSelectedListener;
import com.welrevel.znzi.view.SwipeViewPager;

import java.util.ArrayList;

public class InputDietActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.rl_search_bar)
  RelativeLayout rlSearchBar;
  @BindView(R.id.view_page_rely)
  SwipeViewPager viewPager;
  @BindView(R.id.centerText)
  TextView centerText;
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;

  /**
   * Kept so onDestroy can release the bindings made in onCreate.
   */
  private Unbinder bind;
  /**
   * Parallel to tabTitles: entry i here is the page labelled by tabTitles entry i, so both lists
   * must be filled in the same order.
   */
  private ArrayList<Fragment> fragments;
  private ArrayList<String> tabTitles;

  private String inputType, curDate, isPlan;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_input_diet);
    bind = ButterKnife.bind(this);
    setInit();
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar.titleBar(toolbar).init();
  }

  @Override protected void initData() {
    super.initData();

    Bundle bundle = IntentUtils.getDefault().getIntentBundle(this);
    if (bundle != null) {
      inputType = bundle.getString(Content.inputType);
      curDate = bundle.getString(Content.date);
      isPlan = bundle.getString("isPlan");
    }

    // An empty or missing date becomes today as yyyyMMdd, and a missing isPlan becomes "1", so
    // each fragment receives non-empty values.
    if (StringUtils.isEmpty(curDate)) curDate = Utils.getNowDate("yyyyMMdd");
    if (StringUtils.isEmpty(isPlan)) isPlan = "1";

    centerText.setText(Utils.getDietPageTitle(inputType));

    tabTitles = new ArrayList<>();
    tabTitles.add(getString(R.string.changjian));
    tabTitles.add(getString(R.string.mine));
    tabTitles.add(getString(R.string.custom_hint));

    fragments = new ArrayList<>();
    fragments.add(InputDietFragment.newInstance("common", inputType, curDate, isPlan));
    fragments.add(InputDietFragment.newInstance("mine", inputType, curDate, isPlan));
    fragments.add(InputDietFragment.newInstance("custom", inputType, curDate, isPlan));
  }

  @Override
  protected void initView() {
    super.initView();
    // Clears any old pages and tabs before they are added again.
    viewPager.removeAllViews();
    tabLayout.removeAllTabs();
    // Reads tabTitles and fragments, so initData must have filled them before initView runs.
    MyViewPageAdapter myViewPageAdapter =
        new MyViewPageAdapter(getSupportFragmentManager(), tabTitles, fragments);
    for (String tabTitle : tabTitles) {
      tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
    }
    viewPager.setAdapter(myViewPageAdapter);
    tabLayout.setupWithViewPager(viewPager);
    viewPager.setCurrentItem(0);
    viewPager.setOffscreenPageLimit(0);
    // A tab tap moves the pager to the same position, keeping tab and page in step.
    tabLayout.addOnTabSelectedListener(new SimpleTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
      }
    });
  }

  /**
   * ButterKnife binds this only to back and rl_search_bar, the ids listed in the annotation.
   */
  @OnClick({R.id.back, R.id.rl_search_bar}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.rlSearchBar: // the 搜索食物 bar (the binding wires rlSearchBar, not rl_search_bar)
      case R.id.rl_search_bar:
        jumpSearchPage();
        break;
    }
  }

  private void jumpSearchPage() {
    Intent intent = new Intent(this, SearchDietActivity.class);
    intent.putExtra(Content.inputType, inputType);
    // initData always sets curDate, so once it has run, the date extra is always added.
    if (!StringUtils.isEmpty(curDate)) intent.putExtra(Content.date, curDate);
    startActivity(intent);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the bindings made in onCreate. A second unbind would throw, so it must run only
    // once for each bind.
    bind.unbind();
  }
}
