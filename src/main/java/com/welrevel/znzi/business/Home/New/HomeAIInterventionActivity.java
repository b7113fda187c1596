/*
 * Shows the AI intervention screen: onCreate loads the layout, binds views, copies title, userId
 * and date from the intent bundle and calls setInit; initView puts a HomeAIInterventionFragment
 * built from userId and date into the container, shows the title in the centre text and makes the
 * back button finish the activity.
 */
package com.welrevel.znzi.business.Home.New;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.view.ScrollTextView;

public class HomeAIInterventionActivity extends BaseActivity {

    Bundle bundle;
    String userId;
    String date;
    String title;



    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_ai_intervention);
        ButterKnife.bind(this);
        bundle = this.getIntent().getBundleExtra(Content.bundle);
        // With no bundle, title, userId and date stay null and are handed on as null to the
        // fragment and the title view.
        if (bundle!=null){
            title = bundle.getString(Content.tittle);
            userId = bundle.getString(Content.userId);
            date = bundle.getString(Content.date);

        }
        setInit();
    }

    @Override
    protected void initView() {
        HomeAIInterventionFragment fragmentNew = HomeAIInterventionFragment.newInstance(userId,date);
        // replace removes whatever fragment the container already holds, so running this again
        // leaves a single fragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment,fragmentNew).commit();
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(title);
       back.setOnClickListener(v->finish());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(toolbar)
                .init();
    }
}
