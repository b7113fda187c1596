/*
 * Shows a snore chart screen for one user, device and date, chosen from extras in the launching
 * intent. When the intent carries a nonzero drawable id under SHOW_TYPE_CASE, it shows that image
 * with demo titles and hides the web view. Otherwise it configures the web view and loads a server
 * page with the user, device, date and language as query parameters. The back button finishes the
 * screen, and both pictures open PhotoViewActivity with a drawable id.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.business.reports.view.PhotoViewActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.utils.language.LanguageUtil;
import com.welrevel.znzi.widget.webview.MyWebView;

public class DetailBreathSnoreSDActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;//返回
    @BindView(R.id.center_tv)
    TextView centerText;
    @BindView(R.id.right_tv)
    TextView rightText;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;//顶部标题
    @BindView(R.id.myChartName)
    TextView myChartName;
    @BindView(R.id.wv)
    MyWebView wv;

    @BindView(R.id.psdRelay)
    LinearLayout psdRelay;
    @BindView(R.id.normalName)
    TextView normalName;
    @BindView(R.id.psdNormalRelay)
    LinearLayout psdNormalRelay;
    @BindView(R.id.unNormalName)
    TextView unNormalName;
    @BindView(R.id.psdUnNormalRelay)
    LinearLayout psdUnNormalRelay;
    @BindView(R.id.normalPic)
    ImageView normalPic;
    @BindView(R.id.ivSDA)
    ImageView ivSDA;


    /**
     * These defaults are replaced in initData with the intent extras, which are null when an extra
     * is missing.
     */
    private String userId = "";
    private String mDate = "";
    private String deviceId = "";
    /**
     * Drawable resource id of a demo image, and 0 means live mode with the web page.
     */
    private int drawableCase = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_snore_sd);
        // Views must be bound before any code reads the annotated fields, including the title and
        // visibility code in initData.
        ButterKnife.bind(this);
        setInit();
    }
    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        mDate = intent.getStringExtra("date");
        userId = intent.getStringExtra("userId");
        deviceId = intent.getStringExtra("deviceId");
        // A missing extra gives 0, so the screen falls back to live mode.
        drawableCase =  intent.getIntExtra("SHOW_TYPE_CASE",0);
        if(drawableCase != 0){
            // Demo mode appends the hint suffix to both the chart name and the toolbar title, for
            // example the chart name text followed directly by the hint text.
            myChartName.setText(getString(R.string.my_sick_search_snore_sd)+getString(R.string.hint_case_demo));
            centerText.setText(getString(R.string.health_data_tool_title)+getString(R.string.hint_case_demo));
            ivSDA.setVisibility(View.VISIBLE);
            wv.setVisibility(View.GONE);
            // Glide accepts the int as a resource id and decodes that drawable into ivSDA.
            Glide.with(this).load(drawableCase).into(ivSDA);
        }else{
            myChartName.setText(R.string.my_sick_search_snore_sd);
            centerText.setText(R.string.health_data_tool_title);
            ivSDA.setVisibility(View.GONE);
            wv.setVisibility(View.VISIBLE);
            getData();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }


    private void getData() {
        setWebViewDataPSD(userId, deviceId, mDate);
    }

    @OnClick({R.id.back, R.id.normalPic, R.id.ivSDA})
    public void onClick(View view) {
        // Second guard on top of the binding's debouncing listener, returning before any
        // navigation when the helper rejects the click.
        if (AntiDoubleUtils.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.normalPic:
                Intent intent = new Intent(this, PhotoViewActivity.class);
                // Always shows the same bundled snore sample image, whatever mode the screen is
                // in.
                intent.putExtra("id", R.drawable.snore_sd);
                startActivity(intent);
                break;
            case R.id.ivSDA:
                // ivSDA is visible only in demo mode, and this check also keeps a 0 id from being
                // sent to the viewer.
                if (drawableCase != 0) {
                    Intent intent2 = new Intent(this, PhotoViewActivity.class);
                    intent2.putExtra("id", drawableCase);
                    startActivity(intent2);
                }
                break;
        }
    }

    /**
     * 加载webview相关
     * 上下左右自适应
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewDataPSD(String userId, String deviceId, String mDate) {
        wv.setJavaScriptEnabled(true);
        wv.setBuiltInZoomControls(true);
        wv.setUseWideViewPort(true);
        wv.setDisplayZoomControls(false);
        wv.setLayoutAlgorithm();
        wv.setSupportZoom(true);
        // Starts the page zoomed out so a wide chart fits, while built-in zoom still lets the user
        // pinch in without on-screen controls.
        wv.setInitialScale(50);
        String language = "&language="+ LanguageUtil.getLanguageResult();
        // With userId 7, deviceId A1 and date D, the URL is BaseUrl.correlation followed by
        // ?userId=7&deviceId=A1&date=D&language= and the LanguageUtil result, with values appended
        // as they are.
        wv.loadUrl(BaseUrl.correlation + "?userId=" + userId + "&deviceId=" + deviceId + "&date=" + mDate + language);
    }
}
