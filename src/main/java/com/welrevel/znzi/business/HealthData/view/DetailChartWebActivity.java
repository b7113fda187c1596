/*
 * Shows one chart either from a server page in a WebView or, in example mode, from a drawable.
 * onCreate binds the views and calls setInit(), and initData reads the extras, hides the example
 * block and picks a mode. In page mode, setWebViewData configures wv and loads the subclass's
 * address with the query appended. In example mode, the drawable goes into ivSDA, and tapping it
 * opens PhotoViewActivity with the same resource id. Subclasses supply only the chart name and the
 * page address.
 */
package com.welrevel.znzi.business.HealthData.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.language.LanguageUtil;
import com.welrevel.znzi.widget.webview.MyWebView;

/**
 * One heart or breath analysis chart (PPT, PSD, SD) of a user's day, drawn by a server page in
 * wv. Extras: userId, deviceId, date; a nonzero SHOW_TYPE_CASE shows that drawable as an example
 * instead of loading the page.
 */
public abstract class DetailChartWebActivity extends BaseActivity {
    ImageView back;
    TextView centerText;
    TextView rightText;
    ImageView rightImg;
    Toolbar toolbar;
    TextView myChartName;
    MyWebView wv;
    LinearLayout psdRelay;
    TextView normalName;
    LinearLayout psdNormalRelay;
    TextView unNormalName;
    LinearLayout psdUnNormalRelay;
    ImageView normalPic;
    ImageView ivSDA;

    private String userId = "";
    private String mDate = "";
    private String deviceId = "";
    /**
     * Zero means page mode. Any other value is used as a drawable resource id, both by Glide and
     * by PhotoViewActivity.
     */
    private int drawableCase = 0;

    /**
     * Name of the chart, shown above it.
     */
    protected abstract int getChartNameRes();

    /**
     * Server page that draws the chart; userId, deviceId, date and language are appended.
     */
    protected abstract String getPageUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_snore_sd);
        back = findViewById(R.id.back);
        centerText = findViewById(R.id.center_tv);
        rightText = findViewById(R.id.right_tv);
        rightImg = findViewById(R.id.right_img);
        toolbar = findViewById(R.id.toolbar);
        myChartName = findViewById(R.id.myChartName);
        wv = findViewById(R.id.wv);
        psdRelay = findViewById(R.id.psdRelay);
        normalName = findViewById(R.id.normalName);
        psdNormalRelay = findViewById(R.id.psdNormalRelay);
        unNormalName = findViewById(R.id.unNormalName);
        psdUnNormalRelay = findViewById(R.id.psdUnNormalRelay);
        normalPic = findViewById(R.id.normalPic);
        ivSDA = findViewById(R.id.ivSDA);
        // Both listeners go to onClick, which tells the two views apart by id.
        back.setOnClickListener(this::onClick);
        ivSDA.setOnClickListener(this::onClick);
        setInit();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // These extras have no default, so a missing date, userId or deviceId is null and appears
        // in the query as the text "null".
        mDate = intent.getStringExtra("date");
        userId = intent.getStringExtra("userId");
        deviceId = intent.getStringExtra("deviceId");
        drawableCase = intent.getIntExtra("SHOW_TYPE_CASE", 0);
        // This chart has no normal/abnormal example pictures.
        psdRelay.setVisibility(View.GONE);
        // Example mode adds the demo hint to both titles, shows ivSDA in place of wv and never
        // loads the page.
        if (drawableCase != 0) {
            myChartName.setText(getString(getChartNameRes()) + getString(R.string.hint_case_demo));
            centerText.setText(getString(R.string.health_data_tool_title) + getString(R.string.hint_case_demo));
            ivSDA.setVisibility(View.VISIBLE);
            wv.setVisibility(View.GONE);
            Glide.with(this).load(drawableCase).into(ivSDA);
        } else {
            myChartName.setText(getChartNameRes());
            centerText.setText(R.string.health_data_tool_title);
            ivSDA.setVisibility(View.GONE);
            wv.setVisibility(View.VISIBLE);
            setWebViewData(userId, deviceId, mDate);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Adds the toolbar to the immersion setup as its title bar and applies it.
        mImmersionBar.titleBar(toolbar).init();
    }

    public void onClick(View view) {
        // Checked first, so a click that AntiDoubleUtils rejects neither finishes the activity nor
        // opens the photo screen.
        if (AntiDoubleUtils.isInvalidClick(view)) return;
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.ivSDA && drawableCase != 0) {
            Intent intent = new Intent(this, PhotoViewActivity.class);
            intent.putExtra("id", drawableCase);
            startActivity(intent);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewData(String userId, String deviceId, String mDate) {
        wv.setJavaScriptEnabled(true);
        wv.setBuiltInZoomControls(true);
        wv.setUseWideViewPort(true);
        wv.setDisplayZoomControls(false);
        wv.setLayoutAlgorithm();
        wv.setSupportZoom(true);
        // The chart starts at 50 percent scale. With zoom support and built-in controls the user
        // can pinch to zoom, while the on-screen zoom buttons stay hidden.
        wv.setInitialScale(50);
        String language = "&language=" + LanguageUtil.getLanguageResult();
        // Values are appended as given. For example, userId u1, deviceId d1, date x and language
        // result y give the page address followed by "?userId=u1&deviceId=d1&date=x&language=y".
        wv.loadUrl(getPageUrl() + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + mDate + language);
    }
}
