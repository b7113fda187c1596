/*
 * Shows a screen with a back button and a list, binding both with ButterKnife after setting the
 * layout and then handing off to the base class's setInit. Its status bar is tinted with the main
 * colour, the back button only finishes the activity, and nothing here fills the list.
 */
package com.welrevel.znzi.business.Home.New;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.statusBarDarkFont(false).statusBarColor(R.color.colorMain).fitsSystemWindows(true).init();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
