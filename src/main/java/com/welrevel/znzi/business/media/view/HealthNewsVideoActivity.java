/*
 * Plays a video page in a MyWebView. onCreate reads the URL from the "video" entry of the bundle
 * extra stored under Content.bundle and sets the title; initData then sets up and loads the web
 * view. When the page asks for fullscreen, the WebChromeClient moves the player view into
 * fmContent, hides llSmallContent and flips the requested orientation; leaving fullscreen undoes
 * these steps. onConfigurationChanged switches the window's fullscreen flags to match the new
 * orientation. Back goes through the web history before closing the activity, and onDestroy
 * destroys the inner WebView.
 */
package com.welrevel.znzi.business.media.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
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
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.webview.MyWebView;

/**
 * 视频播放
 */
public class HealthNewsVideoActivity extends BaseActivity {
    @BindView(R.id.activity_detail_player)
    FrameLayout activityDetailPlayer;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.fmContent)
    FrameLayout fmContent;
    @BindView(R.id.llSmallContent)
    LinearLayout llSmallContent;
    @BindView(R.id.wv)
    MyWebView wv;
    @BindView(R.id.llOrderToolRely)
    LinearLayout llOrderToolRely;
    /**
     * The page URL, taken from the intent extra in onCreate and loaded in initData.
     */
    private String url;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    ScrollTextView centerText;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivComplaint)
    ImageView ivComplaint;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_detail_player);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(Content.bundle);
        // The activity expects the bundle extra under Content.bundle, holding the page URL under
        // "video".
        url = bundle.getString("video");
        centerText.setText(getResources().getString(R.string.health_lecture));
        setInit();

    }

    @Override
    protected void initView() {
        super.initView();
        // The back arrow calls onBackPressed, so it goes back through the web history before
        // leaving.
        back.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        setWebViewData(url);
    }

    /**
     * Sets up zoom, viewport and scale on the wrapper and a fullscreen-aware chrome client on the
     * inner WebView, then loads the page.
     */
    private void setWebViewData(String url) {
        //设置是否支持javaScript
        wv.setJavaScriptEnabled(true);

        wv.setBuiltInZoomControls(true);
        wv.setUseWideViewPort(true);

        //隐藏缩放工具
        wv.setDisplayZoomControls(false);
        wv.setLayoutAlgorithm();
        //是否支持缩放
        wv.setSupportZoom(false);
        //50%初始比例
        wv.setInitialScale(50);
        wv.setCheckUrl(false);
        wv.mWebView.setWebChromeClient(new WebChromeClient() {
            // Returns an empty frame that fills the screen, shown while the video is loading.
            @Override
            public View getVideoLoadingProgressView() {
                // 加载视频时给webview设置一个空的铺满屏幕
                FrameLayout frameLayout = new FrameLayout(HealthNewsVideoActivity.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;

            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // 当视频点击播放时，全屏显示
                fullScreen();
                llSmallContent.setVisibility(View.GONE);
                fmContent.setVisibility(View.VISIBLE);
                fmContent.addView(view);
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // 当用户退出全屏视频播放时，恢复webview的显示
                fullScreen();
                llSmallContent.setVisibility(View.VISIBLE);
                fmContent.setVisibility(View.GONE);
                fmContent.removeAllViews();
                super.onHideCustomView();
            }
        });
        wv.loadUrl(url);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait clears FLAG_FULLSCREEN and adds FLAG_FORCE_NOT_FULLSCREEN; landscape does the
        // reverse. Any other orientation value leaves the flags as they are.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /**
     * Works as a toggle based on the current orientation: from portrait it asks for landscape,
     * otherwise it asks for portrait. For example, entering fullscreen while in portrait rotates
     * to landscape, and leaving it rotates back.
     */
    private void fullScreen() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //显示的是竖屏，全屏则改为横屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            //显示的是横屏，全屏则改为竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is used first, so leaving the activity takes as many back presses as there
        // are pages to go back through, plus one.
        if (wv.canGoBack()) {//如果webview可以回退
            wv.goBack();//web返回上一页

        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        if (wv != null) {
            // The inner WebView is destroyed before super.onDestroy.
            wv.mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        mImmersionBar.titleBar(toolbar).init();
    }
}
