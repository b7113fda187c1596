/*
 * Shows which social accounts are linked by reading three account names from the starting intent
 * into fields and writing each name into its row. A row whose name is null or empty shows a shared
 * not-bound hint instead. View fields are filled by ButterKnife right after the layout is set, and
 * the binding is released in onDestroy. Taps on the back arrow and the bind button both reach the
 * single onClick method.
 */
package com.welrevel.znzi.business.Mine.New;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;

public class ThirdBindSettingActivity extends BaseActivity {


    @BindView(R.id.tv_wx_name)
    TextView tvWXName;//如果有显示微信号就是在显示微信号码
    @BindView(R.id.tv_qq_name)
    TextView tvQQname;
    @BindView(R.id.tv_wb_name)
    TextView tvWBName;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Kept from ButterKnife.bind so onDestroy can release the same binding instance.
     */
    private Unbinder unbinder;

    /**
     * Set only in initData; they stay null if the activity was started without these extras.
     */
    private String wxName;
    private String qqName;
    private String wbName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_bind_setting);
        // Binding runs before setInit, so any init step that touches the annotated views finds
        // them assigned.
        unbinder = ButterKnife.bind(this);
        setInit();

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the bound toolbar as the title bar, so this depends on the binding having already
        // run.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without an intent all three names stay null, and initView then shows the not-bound hint
        // on every row.
        if (intent != null) {
            wxName = intent.getStringExtra(Content.wxName);
            qqName = intent.getStringExtra(Content.qqName);
            wbName = intent.getStringExtra(Content.wbName);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        centerText.setText(R.string.third_setting_title);
        // Depends on initData having run first; the three rows follow the same rule, so "" and
        // null both produce the hint text.
        if (!StringUtils.isEmpty(wxName)) {
            tvWXName.setText(wxName);
        } else {
            tvWXName.setText(R.string.third_setting_not_bind_title_hint);
        }
        if (!StringUtils.isEmpty(qqName)) {
            tvQQname.setText(qqName);
        } else {
            tvQQname.setText(R.string.third_setting_not_bind_title_hint);
        }
        if (!StringUtils.isEmpty(wbName)) {
            tvWBName.setText(wbName);
        } else {
            tvWBName.setText(R.string.third_setting_not_bind_title_hint);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if it is called twice on the same binding; this is its single call.
        unbinder.unbind();
    }

    @OnClick({R.id.back, R.id.btn_wx_bind})
    public void onClick(View view) {
        // Dispatch is by view id because one method serves every annotated id.
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
        }
    }
}
