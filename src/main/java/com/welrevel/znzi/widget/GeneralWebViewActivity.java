/*
 * Builds its whole screen in code: a 48 dp bar holding a back label and a title, above a web view
 * that fills the rest. The page is loaded once in onCreate. Back steps through the web view's
 * history before the activity closes.
 */
package com.welrevel.znzi.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.widget.webview.MyWebView;

/**
 * A plain page that shows one web address: the title comes in Content.tittle, the address in "url".
 */
public class GeneralWebViewActivity extends AppCompatActivity {

    private MyWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        // Routed through onBackPressed, so the label also walks back through web history first.
        back.setOnClickListener(v -> onBackPressed());
        bar.addView(back);
        TextView title = new TextView(this);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(17);
        // A missing extra leaves the title empty.
        title.setText(getIntent().getStringExtra(Content.tittle));
        bar.addView(title);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        webView = new MyWebView(this);
        WebSettings settings = webView.getSettings();
        // Pages may run scripts and use DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // With the wide viewport, this zooms pages out to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        // Zero height with weight 1 takes all the space below the bar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        String url = getIntent().getStringExtra("url");
        // Without a url the web view stays blank.
        if (url != null) webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Only when there is no web history left does the activity itself go back.
        if (webView != null && webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }
}
