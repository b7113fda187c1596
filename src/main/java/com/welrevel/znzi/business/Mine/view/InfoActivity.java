/*
 * Shows a document page. onCreate sets the layout, binds the views and hands over to BaseActivity
 * through setInit. The overridden hooks set the title from the intent, wire the back arrow and
 * fetch the document as raw HTML text over MyOkHttp. A good reply is rendered into tvContent
 * through HtmlCompat, and a failure shows the error text as a toast. The unbinder field also
 * serves as an alive flag: onDestroy clears it, and both callbacks return early once it is null.
 */
package com.welrevel.znzi.business.Mine.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.view.ScrollTextView;

/**
 * Shows one of the app's documents: key_type 1 the privacy policy, 0 (and 2, the plan's service
 * agreement) the user service agreement, loaded from the server; the title comes from the
 * Content.tittle extra.
 */
public class InfoActivity extends BaseActivity {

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
    @BindView(R.id.iv_complaint)
    ImageView ivComplaint;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_more_menu)
    ImageView ivMoreMenu;
    @BindView(R.id.ll_order_tool_rely)
    LinearLayout llOrderToolRely;
    @BindView(R.id.btn_reminder)
    Button btnReminder;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_comment_content)
    TextView tvContent;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Binding before setInit sets every @BindView field before later code, such as the init
        // hooks, reads it.
        unbinder = ButterKnife.bind(this);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the bound toolbar, so it depends on ButterKnife.bind having run first.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing title extra passes null here.
        centerText.setText(getIntent().getStringExtra(Content.tittle));
        back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        super.initData();
        // Only 1 selects the privacy URL. A missing extra defaults to 0, and any other value also
        // gets the user agreement.
        int keyType = getIntent().getIntExtra("key_type", 0);
        String url = keyType == 1 ? BaseUrl.privacy_app : BaseUrl.user_agreement;
        MyOkHttp.get().get(this, url, null, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // The reply can arrive after onDestroy. By then unbinder is null and the views are
                // unbound, so this check keeps the callback from touching them.
                if (unbinder == null) return;
                // FROM_HTML_MODE_LEGACY separates block elements such as paragraphs with blank
                // lines.
                tvContent.setText(HtmlCompat.fromHtml(response, HtmlCompat.FROM_HTML_MODE_LEGACY));
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (unbinder == null) return;
                // The error text comes straight from the HTTP layer.
                ToastUtils.showShort(InfoActivity.this, error_msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind first, then null the field, which is what the two callbacks test.
        unbinder.unbind();
        unbinder = null;
    }
}
