/*
 * Shows a static intro screen: it sets a layout, binds three views, titles the toolbar and closes
 * when the back button is clicked.
 */
package com.welrevel.znzi.business.Behavior.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;

public class LifeStyleServiceIntroActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_style_service_intro);
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //初始化状态栏
        mImmersionBar.titleBar(toolbar).init();

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(getResources().getString(R.string.plan_hint_11));
    }


    @OnClick({R.id.back})
    public void onClick(View view) {
        // Only the back id is handled; @OnClick wires this method to that view through the binding
        // class.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
