/*
 * Sets up the run detail screen's layout and view fields, sets its title, and releases the
 * bindings on destroy. Only the back view has a click action.
 */
package com.welrevel.znzi.business.Home.RunningMan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.business.Home.RunningMan.Widget.AMapScrollViewPager;

/**
 * The run detail screen bound by RunningManSportDetailActivity_ViewBinding: toolbar, tabs and pager.
 */
public class RunningManSportDetailActivity extends BaseActivity {
    /**
     * Package-private so the ButterKnife binding can assign them; each field is null until bind
     * runs.
     */
    Toolbar toolbar;
    ImageView back;
    TextView centerText;
    TextView rightText;
    CommonTabLayout commonTabLayout;
    AMapScrollViewPager mViewPager;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_man_sport_detail);
        // Must follow setContentView so the views exist, and must come before any use of the
        // fields.
        unbinder = ButterKnife.bind(this);
        centerText.setText("运动详情");
    }

    /**
     * Any view id other than back is ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
