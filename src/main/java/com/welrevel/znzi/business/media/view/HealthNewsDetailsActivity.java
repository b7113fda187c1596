/*
 * Displays one health news article in a WebView created at runtime and lets the user share it.
 * onCreate reads mongoId, a label, a title and a cover URL from the intent bundle. It finishes
 * when the bundle or mongoId is missing; otherwise it sets up the toolbar, adds a MyWebView to
 * llRoot and loads the cached "newsShareUrl" prefix joined with mongoId. The share button builds
 * the same URL. Back presses from the toolbar or the system first walk the WebView history before
 * leaving the screen.
 */
package com.welrevel.znzi.business.media.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.share.open.dialog.ShareDialog;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.view.ScrollTextView;
import com.welrevel.znzi.widget.webview.MyWebView;

public class HealthNewsDetailsActivity extends BaseActivity {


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
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    /**
     * Read from the intent and appended to the cached base URL for both loading and sharing.
     */
    private String mongoId;
    /**
     * Stays null when onCreate finishes early, which is why onBackPressed checks it.
     */
    private MyWebView mWebView;
    private String lable;
    private String title;
    private String coverUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_health_news_details);
        ButterKnife.bind(this);
        setInit();
        Bundle bundle = IntentUtils.getDefault().getIntentBundle(this);
        // finish() does not return, so the else branches are what keep the bundle reads and
        // WebView setup from running on a missing bundle or id.
        if (null == bundle) finish();
        else {
            mongoId = bundle.getString("mongoId");
            lable = bundle.getString(Content.type);
            title = bundle.getString(Content.tittle);
            coverUrl = bundle.getString("coverUrl");
            // TextUtils.isEmpty treats both null and "" as missing.
            if (TextUtils.isEmpty(mongoId)) finish();
            else {
                initWebViews();
                setWebViewData();
            }
        }
    }

    private void initWebViews() {
        centerText.setText(getResources().getString(R.string.health_headlines));
        // Shows the tool row with only the share action; complaint and more-menu icons are hidden.
        llOrderToolRely.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        ivComplaint.setVisibility(View.GONE);
        ivMoreMenu.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView is created in code and added as a match-parent child of llRoot instead of
        // coming from the layout.
        mWebView = new MyWebView(getApplicationContext());
        mWebView.setLayoutParams(params);
        llRoot.addView(mWebView);

        mWebView.setJavaScriptEnabled(true);
        mWebView.setBuiltInZoomControls(true);

        mWebView.setUseWideViewPort(true);

        mWebView.setDisplayZoomControls(false);

        mWebView.setLayoutAlgorithm();
        mWebView.setCheckUrl(true);
        mWebView.setSupportZoom(true);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The base URL is read from ACache when the button is clicked, not when the page
                // loaded.
                String newsShareUrl = ACache.get(GlobalApp.getContext()).getAsString("newsShareUrl");
                String shareUrl = newsShareUrl + mongoId;
                share(title, lable, shareUrl, "", coverUrl, false);
            }
        });
    }

    private void setWebViewData() {
        String newsShareUrl = ACache.get(GlobalApp.getContext()).getAsString("newsShareUrl");
        String url = newsShareUrl + mongoId;
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Routes the toolbar back icon through onBackPressed so it follows the same
        // WebView-history rule.
        back.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Steps back in page history while there is any; only then does the activity handle back
        // normally.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else super.onBackPressed();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar as the title bar so it sits below the status bar in immersive mode.
        mImmersionBar.titleBar(toolbar).init();
    }

    /**
     * Stops the loading indicator before showing the message as a short toast.
     */
    void onRequestError(String errorMsg) {
        stopLoading();
        ToastUtils.showShort(this, errorMsg);
    }


    private void share(String title, String lable, String shareUrl, String isVip, String picUrl, boolean sealed) {
        // Builds the share dialog with the title as heading and the label as content; a null or
        // empty picture URL is normalised to "".
        ShareDialog mAlertDialog = new ShareDialog(this, false)
                .title(title).content(lable)
                .isGiveVIP(false)
                .imageUrl(StringUtils.isEmpty(picUrl) ? "" : picUrl)
                .url(shareUrl).isVip(isVip).with();
        mAlertDialog.setItemClickListener(new ShareDialog.ShareItemClickListener() {
            @Override
            public void onShareTweet() {
                // The tweet item only dismisses the dialog; the buy-expert item does nothing.
                mAlertDialog.dismiss();
            }

            @Override
            public void onBuyExpert() {
            }

        });
        mAlertDialog.show();
    }
}
