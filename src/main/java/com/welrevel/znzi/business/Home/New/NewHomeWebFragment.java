/*
 * Shows a page in a wrapped WebView, picked by a "type" argument: "0" loads the day-report address
 * with a query string, "1" loads the report page, and "2" loads a URL passed in the arguments.
 * newInstance packs type and url into the arguments, and initData reads them back and calls
 * setWebViewData. setWebViewData sets up the WebView, registers a JavaScript bridge named
 * "android" and sends every in-page link to WebViewActivity. The bridge starts report, chat, plan
 * and trend screens with ids read from ACache. A Handler carries work from the bridge and from
 * back navigation onto its looper: message 0 refreshes the back button, and message 1 reloads
 * oUrl.
 */
package com.welrevel.znzi.business.Home.New;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseFragment;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Behavior.other.CheckPlanStateJumpUtils;
import com.welrevel.znzi.business.Common.view.WebViewActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretCheckReportDescribeActivity;
import com.welrevel.znzi.business.Interpret.New.view.InterpretSelectTypeActivity;
import com.welrevel.znzi.business.phy.view.assistant.ChatWithAssistantActivity;
import com.welrevel.znzi.business.reports.New.view.HealthStateViewActivity;
import com.welrevel.znzi.utils.IntentUtils;
import com.welrevel.znzi.utils.ktx.CommonUtil;
import com.welrevel.znzi.utils.ktx.ResourceCompat;
import com.welrevel.znzi.utils.language.LanguageUtil;
import com.welrevel.znzi.widget.GeneralWebViewActivity;
import com.welrevel.znzi.widget.webview.MyWebView;

public class NewHomeWebFragment extends BaseFragment {

    /**
     * Message 0 updates the back button after history changes, and message 1 reloads the last URL
     * set by setWebViewData.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // ButterKnife's unbind sets wv to null, so a message that arrives after the view is
            // destroyed does nothing.
            if (wv == null) {
                return false;
            }
            switch (msg.what) {
                case 0:
                    if (wv.canGoBack()) {
                        // type must already be set by initData here; for type "1" the toolbar is
                        // hidden in both branches.
                        if (type.equals("1")) {
                            toolbar.setVisibility(View.GONE);
                        }
                        back.setVisibility(View.VISIBLE);
                    } else {
                        if (type.equals("1")) {
                            toolbar.setVisibility(View.GONE);
                        }
                        back.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    wv.loadUrl(oUrl);
                    break;
            }
            return false;
        }
    });
    @BindView(R.id.weblay)
    RelativeLayout weblay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.wv)
    MyWebView wv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.iv_point_menu)
    ImageView ivPointMenu;
    @BindView(R.id.iv_add_follow)
    ImageView ivAddFollow;
    @BindView(R.id.switch_land_line)
    Switch switchLandLine;
    @BindView(R.id.ivCommentEdit)
    ImageView ivCommentEdit;
    @BindView(R.id.ivCommentSend)
    ImageView ivCommentSend;
    @BindView(R.id.iv_daily_date)
    ImageView ivDailyDate;

    private Unbinder unbinder;
    private ACache aCache;
    /**
     * Last URL given to setWebViewData; the reload bridge call loads it again.
     */
    private String oUrl;
    /**
     * Read only by initSmartRefreshLayout, so setRefreshEnable has to be called before initView to
     * have any effect.
     */
    private boolean isEnableRefresh;
    private String type;
    private String mUrl;

    public static NewHomeWebFragment newInstance(String type) {
        Bundle args = new Bundle();
        NewHomeWebFragment fragment = new NewHomeWebFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only type "2" reads the url argument; for the other types it is stored but unused.
     */
    public static NewHomeWebFragment newInstance(String type, String url) {
        Bundle args = new Bundle();
        NewHomeWebFragment fragment = new NewHomeWebFragment();
        args.putString("type", type);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_web_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initSmartRefreshLayout() {
        // A drag rate of 0.3 means the header moves 0.3 px for each pixel the finger is pulled.
        refreshLayout.setDragRate(0.3f);
        refreshLayout.setPrimaryColorsId(R.color.COLOR_F5F7FB, R.color.color_3D3D3D);
        // Pull-to-refresh reloads the inner WebView directly and closes the header after 500 ms,
        // whether or not the page has finished loading.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            wv.mWebView.reload();
            refreshlayout.finishRefresh(500);
        });
        refreshLayout.setEnableRefresh(isEnableRefresh);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    public void setRefreshEnable(boolean isEnableRefresh) {
        this.isEnableRefresh = isEnableRefresh;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            mUrl = bundle.getString("url");
            // A type outside "0", "1" and "2" loads nothing, and the title and toolbar keep their
            // layout defaults.
            if (type != null) {
                switch (type) {
                    case "0": {
                        setWebViewData(BaseUrl.dayReportJh + getParams());
                        centerText.setText(R.string.home_title02);
                        break;
                    }
                    case "1": {
                        setWebViewData(BaseUrl.dayReportShow);
                        centerText.setText(R.string.home_title03);
                        toolbar.setVisibility(View.GONE);
                        break;
                    }
                    case "2": {
                        setWebViewData(mUrl);
                        centerText.setText(R.string.home_title03);
                        toolbar.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        }
        // Sets the back button's first state; later changes come from the page-finished listener
        // and from message 0.
        if (wv.canGoBack()) {
            back.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.GONE);
        }
        // aCache is first assigned here, and the bridge methods read userId and deviceId from it.
        aCache = ACache.get(mActivity);
    }

    /**
     * Builds the query for type "0": for a language result L the string is
     * "?balance=0&language=L", with balance always 0.
     */
    private String getParams() {
        StringBuilder paramsBuilder = new StringBuilder();
        paramsBuilder.append("?");
        paramsBuilder.append("balance=" + 0 + "&");
        paramsBuilder.append("language=" + LanguageUtil.getLanguageResult());
        return paramsBuilder.toString();
    }

    @Override
    protected void initView() {
        super.initView();
        initSmartRefreshLayout();
    }

    /**
     * Returns true when the WebView had history to go back to, so the caller treats the back press
     * as handled. Otherwise it returns false and the caller handles it.
     */
    public boolean onBackPressed() {
        if (wv.canGoBack()) {
            wv.goBack();
            Message message = new Message();
            message.what = 0;
            // The message is delayed by one second so that canGoBack is checked after goBack has
            // changed the history.
            handler.sendMessageDelayed(message, 1000);

            return true;
        }

        return false;
    }

    /**
     * Stores the URL in oUrl, sets zoom and layout options, starts the load, and then adds the
     * bridge, the link handler and the listeners.
     */
    private void setWebViewData(String url) {
        oUrl = url;
        wv.setJavaScriptEnabled(true);
        wv.setBuiltInZoomControls(true);
        wv.setUseWideViewPort(true);
        wv.setDisplayZoomControls(false);
        wv.setLayoutAlgorithm();
        wv.setSupportZoom(false);
        wv.setInitialScale(50);
        wv.loadUrl(oUrl);
        wv.mWebView.addJavascriptInterface(new JavaScriptInterface(), "android");
        // Returning true stops the WebView from loading the link itself; every link opens in a new
        // WebViewActivity with an empty title.
        wv.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebViewActivity.startWeb(mActivity, "", url);
                return true;
            }
        });
        wv.setOnJSListener(message -> ToastUtils.showShort(mActivity, message));
        // When a page finishes loading, the back button follows canGoBack in the same way as
        // handler message 0.
        wv.setOnFinishedListener(() -> {
            if (wv.canGoBack()) {
                if (type.equals("1")) {
                    toolbar.setVisibility(View.GONE);
                }
                back.setVisibility(View.VISIBLE);
            } else {
                if (type.equals("1")) {
                    toolbar.setVisibility(View.GONE);
                }
                back.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which makes wv null for any handler message that is still
        // pending.
        unbinder.unbind();
    }

    /**
     * The toolbar back icon uses the same history check as a hardware back press, and ignores the
     * returned flag.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Methods in this class are exposed to page JavaScript under the name "android" and run on a
     * thread other than the UI thread, which is why reload goes through the handler.
     */
    public class JavaScriptInterface {

        /**
         * This method and the three that follow open InterpretSelectTypeActivity with the cached
         * user and device ids. They differ only in the order type: "90Type", "30Type", "7Type" or
         * "dayType".
         */
        @JavascriptInterface
        public void seasonReport() {
            Intent intent = new Intent(mActivity, InterpretSelectTypeActivity.class);
            intent.putExtra(Content.userId, aCache.getAsString(Content.userId));
            intent.putExtra(Content.deviceId, aCache.getAsString(Content.deviceId));
            intent.putExtra(Content.orderType, "90Type");
            startActivity(intent);
        }

        @JavascriptInterface
        public void monthReport() {
            Intent intent = new Intent(mActivity, InterpretSelectTypeActivity.class);
            intent.putExtra(Content.userId, aCache.getAsString(Content.userId));
            intent.putExtra(Content.deviceId, aCache.getAsString(Content.deviceId));
            intent.putExtra(Content.orderType, "30Type");
            startActivity(intent);
        }

        @JavascriptInterface
        public void weekReport() {
            Intent intent = new Intent(mActivity, InterpretSelectTypeActivity.class);
            intent.putExtra(Content.userId, aCache.getAsString(Content.userId));
            intent.putExtra(Content.deviceId, aCache.getAsString(Content.deviceId));
            intent.putExtra(Content.orderType, "7Type");
            startActivity(intent);
        }

        @JavascriptInterface
        public void dailyReport() {
            Intent intent = new Intent(mActivity, InterpretSelectTypeActivity.class);
            intent.putExtra(Content.userId, aCache.getAsString(Content.userId));
            intent.putExtra(Content.deviceId, aCache.getAsString(Content.deviceId));
            intent.putExtra(Content.orderType, "dayType");
            startActivity(intent);
        }

        @JavascriptInterface
        public void dayReport() {

        }

        @JavascriptInterface
        public void healthAssistant() {
        }

        @JavascriptInterface
        public void healthConsultant() {
            ChatWithAssistantActivity.Companion.start(mActivity);

        }

        @JavascriptInterface
        public void detailsVip() {
        }

        @JavascriptInterface
        public void comingSoon() {
            ToastUtils.showShort(GlobalApp.getContext(), ResourceCompat.getString(R.string.coming_soon_title));
        }

        @JavascriptInterface
        public void reload() {
            // Posts message 1 so that loadUrl runs on the handler's looper rather than on the
            // JavaScript bridge thread.
            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void more() {
        }

        @JavascriptInterface
        public void doctorMore() {
        }

        @JavascriptInterface
        public void gotoDoctorList(String doctorId, String doctorName, String orderType, String startTime, String endTime) {
            // All five arguments must be non-empty; otherwise a toast is shown and no screen is
            // started.
            if (!StringUtils.isEmpty(orderType)
                    && !StringUtils.isEmpty(doctorId)
                    && !StringUtils.isEmpty(doctorName)
                    && !StringUtils.isEmpty(startTime)
                    && !StringUtils.isEmpty(endTime)) {
                Intent intent;
                // The four report types open InterpretSelectTypeActivity through putParams.
                // "checkType" opens InterpretCheckReportDescribeActivity with doctor and time
                // extras only, without user or device ids. Any other type is only logged.
                switch (orderType) {
                    case "dayType":
                        //日报
                        intent = new Intent(mActivity, InterpretSelectTypeActivity.class);
                        putParams(intent, doctorId, doctorName, startTime, endTime, "dayType");
                        startActivity(intent);
                        break;
                    case "7Type":
                        //周报
                        intent = new Intent(mActivity, InterpretSelectTypeActivity.class);
                        putParams(intent, doctorId, doctorName, startTime, endTime, "7Type");
                        startActivity(intent);
                        break;
                    case "30Type":
                        //月报
                        intent = new Intent(mActivity, InterpretSelectTypeActivity.class);
                        putParams(intent, doctorId, doctorName, startTime, endTime, "30Type");
                        startActivity(intent);
                        break;
                    case "90Type":
                        //季报
                        intent = new Intent(mActivity, InterpretSelectTypeActivity.class);
                        putParams(intent, doctorId, doctorName, startTime, endTime, "90Type");
                        startActivity(intent);
                        break;
                    case "checkType":
                        //其他
                        intent = new Intent(mActivity, InterpretCheckReportDescribeActivity.class);
                        intent.putExtra(Content.doctorId, doctorId);
                        intent.putExtra(Content.doctorName, doctorName);
                        intent.putExtra(Content.startTime, startTime);
                        intent.putExtra(Content.endTime, endTime);

                        startActivity(intent);
                        break;
                    default:
                        CommonUtil.quickErrorLog("unknown interpret type! ");
                        break;
                }
            } else {
                CommonUtil.showToast("参数异常");
            }
        }

        /**
         * Adds the cached user and device ids, the order type, the doctor and the time range to
         * the intent as extras.
         */
        private void putParams(Intent intent, String doctorId, String doctorName, String startTime, String endTime, String type) {
            intent.putExtra(Content.userId, aCache.getAsString(Content.userId));
            intent.putExtra(Content.deviceId, aCache.getAsString(Content.deviceId));
            intent.putExtra(Content.orderType, type);
            intent.putExtra(Content.doctorId, doctorId);
            intent.putExtra(Content.doctorName, doctorName);
            intent.putExtra(Content.startTime, startTime);
            intent.putExtra(Content.endTime, endTime);

        }

        @JavascriptInterface
        public void dailyReportByDoctorId(String doctorId, String doctorName) {
            // If either id or name is empty, nothing happens and no toast is shown.
            if (!StringUtils.isEmpty(doctorId) && !StringUtils.isEmpty(doctorName)) {
                //日报
                Intent intent = new Intent(mActivity, InterpretSelectTypeActivity.class);
                intent.putExtra(Content.userId, aCache.getAsString(Content.userId));
                intent.putExtra(Content.deviceId, aCache.getAsString(Content.deviceId));
                intent.putExtra(Content.orderType, "dayType");
                intent.putExtra(Content.doctorId, doctorId);
                intent.putExtra(Content.doctorName, doctorName);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void materialReport() {
            Intent intent = new Intent(mActivity, InterpretCheckReportDescribeActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goPlan(String planId) {
            // Passes the plan id to CheckPlanStateJumpUtils, which picks the screen to open.
            CheckPlanStateJumpUtils checkPlanStateJumpUtils = new CheckPlanStateJumpUtils(mActivity);
            checkPlanStateJumpUtils.checkStateJump(planId);
        }

        @JavascriptInterface
        public void HealthTrend(String reportId) {

            Bundle bundle = new Bundle();
            // The report id is sent with a fixed "type1" value of "week".
            bundle.putString(Content.id, reportId);
            bundle.putString("type1", "week");
            IntentUtils.getDefault().startActivity(mActivity, HealthStateViewActivity.class, bundle);
        }

        @JavascriptInterface
        public void nextPage(String url, int type) {
            Bundle bundle = new Bundle();
            // The numeric type chooses only the title of the new page; the page itself is the
            // given URL.
            bundle.putString(Content.tittle, getWebPageTitle(type));
            bundle.putString("url", url);
            IntentUtils.getDefault().startActivity(mActivity, GeneralWebViewActivity.class, bundle);
        }

        /**
         * Maps 101 to the introduction title and 102 to the classic-case title; any other number,
         * such as 0, gives the expert-interpretation title.
         */
        public String getWebPageTitle(int type) {
            switch (type) {
                case 101:
                    return ResourceCompat.getString(R.string.guoke_health_introduction_title);
                case 102:
                    return ResourceCompat.getString(R.string.classic_case_title);
                default:
                    return ResourceCompat.getString(R.string.expert_interpretation);
            }
        }
    }
}
