/*
 * Shows a zoomable chart picture for one user, device and date, and lets the user open a landscape
 * screen or overlay a measuring line. onCreate reads the ids and date from the intent, falling
 * back to GlobalApp values, and a nonzero SHOW_TYPE_CASE selects a fixed sample image instead.
 * Otherwise initData starts a loading dialog and requests the chart URL; the network callback
 * stores it in url and posts a message whose handler loads the file with Glide at a width-fitting
 * scale. showWebView can switch to a web page built from the same three values.
 */
package com.welrevel.znzi.business.reports.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.HealthData.bean.ChartPictureBean;
import com.welrevel.znzi.business.HealthData.bean.PhysicalShockDataBean;
import com.welrevel.znzi.business.Home.View.HintsActivity;
import com.welrevel.znzi.utils.AntiDoubleUtils;
import com.welrevel.znzi.widget.webview.MyWebView;

import java.io.File;
import java.util.HashMap;

/**
 * @description 图表横竖屏幕切换
 */
public class MoreChartActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.centerImg)
    ImageView centerImg;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.fl_location)
    FrameLayout flLocation;
    @BindView(R.id.iv_heartBeat)
    SubsamplingScaleImageView ivHeartBeat;
    @BindView(R.id.ivRotaScreen)
    ImageView ivRotaScreen;
    @BindView(R.id.ll_tools)
    LinearLayout llTools;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.switch_line)
    Switch switchLine;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wvMoreChart)
    MyWebView wvMoreChart;

    private Unbinder unbinder;
    /**
     * userId and deviceId start empty but onCreate overwrites them from the intent or GlobalApp;
     * url is filled only by a successful chart response and is read by the handler's case 0.
     */
    private String userId = "", deviceId = "", selectDate, url;
    /**
     * Set to -1 in onDestroy; the handler checks it to drop messages that arrive after the views
     * are unbound.
     */
    private int destroyTag = 0;
    /**
     * A nonzero value from SHOW_TYPE_CASE switches to the fixed sample image and the case title,
     * and on rotation only this value is passed on.
     */
    private int drawableCase = 0;
    OrientationEventListener mOrientationListener;
    /**
     * Overlay added to flLocation while the line switch is on; null while it is off.
     */
    private PointerLocationView locationView;
    private PhysicalShockDataBean physicalShockBean;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_chart);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        // Intent extras win; an empty or missing value falls back to the current app user id, and
        // the device id below falls back the same way.
        userId = intent.getStringExtra(Content.userId);
        if (StringUtils.isEmpty(userId)) {
            userId = GlobalApp.getInstance().getUserid();
        }
        deviceId = intent.getStringExtra(Content.deviceId);
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = GlobalApp.getInstance().getDeviceId_2();
        }
        selectDate = intent.getStringExtra("date");
        // Defaults to 0 when the extra is absent, which selects the network chart path.
        drawableCase = intent.getIntExtra("SHOW_TYPE_CASE", 0);

        // The custom minimum scale type lets setMinScale, fed by getInitImageScale, decide how far
        // out the image can zoom; zooming in is capped at 6.
        ivHeartBeat.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        ivHeartBeat.setMaxScale(6);
        setInit();
        mOrientationListener = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int rotation) {
                switch (rotation) {
                    case 0:
                        rightText.setText(R.string.hint_screen_landscape);
                        break;
                    case 1:
                        rightText.setText(R.string.hint_screen_portrait);
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
        // Sample mode makes no request, so the timeout dialog is only shown on the network path.
        if (drawableCase != 0) {
            showDrawableCase();
        } else {
            // The dialog is closed by stopTimeOutDialog from the Glide callbacks, from the -1
            // message or from netError.
            startTimeOutDialog(15 * 1000, getResources().getString(R.string.load_big_data_analysis_hint));
            getEchartsPSDofHeartBeatImgData(userId, deviceId, selectDate);
        }
    }

    private void showDrawableCase() {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.no_data);
        Glide.with(mContext).asFile().load(BaseUrl.imgBaseUrl + "/imgFile/bae6c2cbc0fd440b97d2168edf34d62d.png")
                .apply(options).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                // The same computed scale is used as the minimum and as the starting scale, so the
                // image opens at its smallest zoom; the tool bar becomes visible only once an
                // image is ready.
                ivHeartBeat.setMinScale(getInitImageScale(resource.getAbsolutePath()));
                ivHeartBeat.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(
                        getInitImageScale(resource.getAbsolutePath()), new PointF(0, 0), 0));
                llTools.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }
        });
    }

    private void getEchartsPSDofHeartBeatImgData(String userId, String deviceId, String date) {
        httpEchartsPSDofHeartBeatImgData(userId, deviceId, date);
    }

    /**
     * Runs on the looper of the thread that creates the activity, so the Glide and view calls
     * triggered by the network callback through sendMessage happen there. what 0 means url holds a
     * chart address; what -1 shows the no data image with zoom off.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @SuppressLint("CheckResult")
        @Override
        public boolean handleMessage(Message msg) {
            // After onDestroy the views are unbound, so late messages are ignored here.
            if (destroyTag == -1) {
                return false;
            }
            switch (msg.what) {
                case 0:
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.no_data);
                    Glide.with(mContext).asFile().load(url).apply(options).into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            // Both the ready and the failed outcome close the loading dialog.
                            stopTimeOutDialog();
                            ivHeartBeat.setMinScale(getInitImageScale(resource.getAbsolutePath()));
                            ivHeartBeat.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(
                                    getInitImageScale(resource.getAbsolutePath()), new PointF(0, 0), 0));
                            llTools.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            stopTimeOutDialog();
                            super.onLoadFailed(errorDrawable);
                        }
                    });
                    break;
                case -1:
                    stopTimeOutDialog();
                    ivHeartBeat.setImage(ImageSource.resource(R.drawable.no_data));
                    // With zoom off the placeholder stays at its initial scale.
                    ivHeartBeat.setZoomEnabled(false);
                    break;
            }
            return false;
        }
    });

    /**
     * Sends userId, deviceId and date as query parameters; the success and failure callbacks turn
     * the response into handler messages instead of touching views directly.
     */
    private void httpEchartsPSDofHeartBeatImgData(String userId, String deviceId, String date) {
        HashMap<String, String> gsonPara = new HashMap<>();
        gsonPara.put("userId", userId);
        gsonPara.put("deviceId", deviceId);
        gsonPara.put("date", date);
        MyOkHttp.get().getJson(BaseUrl.getEchartsPSDofHeartBeatImg, gsonPara
                , "", new GsonResponseHandler<ChartPictureBean>() {
                    @Override
                    public void onSuccess(int statusCode, ChartPictureBean response) {
                        Message msg = Message.obtain();
                        // Code 0 counts as success. url must be assigned before the message is
                        // sent, because the handler reads the field, not the message; any other
                        // code yields what -1.
                        if (response.getCode() == 0) {
                            url = response.getData().getChartUrl();
                            msg.what = 0;
                        } else {
                            msg.what = -1;
                        }
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onGoLogin(int code, String msg) {

                    }

                    @Override
                    public void netError() {
                        // A network error only closes the dialog and posts no message, so the
                        // image area keeps its current state.
                        stopTimeOutDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // An HTTP failure is shown the same way as a nonzero response code.
                        Message msg = new Message();
                        msg.what = -1;
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * 初始化时缩放到合适比例
     */
    public float getInitImageScale(String path) {
        // Decodes the whole file only to read its size; a file that cannot be decoded gives 1.0,
        // the unscaled size.
        Bitmap bimap = BitmapFactory.decodeFile(path);
        if (bimap == null) {
            return 1.0f;
        }
        WindowManager manager = this.getWindowManager();
        int scrrenWidth = manager.getDefaultDisplay().getWidth();
        int screenHeight = manager.getDefaultDisplay().getHeight();

        int imageWidth = bimap.getWidth();
        int imageHeight = bimap.getHeight();

        float minScale = 1.0f;
        // Each branch gives screen width divided by image width, fitting the width: on a 1080
        // pixel wide screen a 2160 wide image gets 0.5, and a 540 wide, shorter image gets 2.0.
        // When no branch matches, for example an image narrower than the screen and exactly as
        // tall, the scale stays 1.0.
        if (imageWidth > scrrenWidth && imageHeight > screenHeight) {
            minScale = scrrenWidth * 1.0f / imageWidth;//宽缩小比例
        } else if (imageWidth < scrrenWidth && imageHeight < screenHeight) {
            minScale = scrrenWidth * 1.0f / imageWidth;//宽放大比例
        } else if (imageWidth <= scrrenWidth && imageHeight > screenHeight) {
            minScale = scrrenWidth * 1.0f / imageWidth;//按宽度适配屏幕,全显
        } else if (imageWidth > scrrenWidth && imageHeight <= screenHeight) {
            minScale = scrrenWidth * 1.0f / imageWidth;//按宽度全显
        }
        return minScale;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initView() {
        super.initView();
        centerImg.setVisibility(View.VISIBLE);
        if (drawableCase != 0) {
            centerText.setText(getString(R.string.more_chart_multi_pic_title) + getString(R.string.hint_case_demo));
        } else {
            centerText.setText(R.string.more_chart_multi_pic_title);
        }
        ivRotaScreen.setVisibility(View.VISIBLE);
        // A requested landscape orientation shows the landscape hint; any other request, including
        // unspecified, shows the portrait hint.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            rightText.setText(R.string.hint_screen_portrait);
        } else if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            rightText.setText(R.string.hint_screen_landscape);
        }
        // Checking adds a new PointerLocationView drawn in the COLOR_999999 color to flLocation;
        // unchecking removes it and clears the reference, and the null check keeps an uncheck with
        // no overlay from showing the close hint.
        switchLine.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                locationView = new PointerLocationView(mContext, getResources().getColor(R.color.COLOR_999999));
                flLocation.addView(locationView);
                ToastUtils.showShort(mContext, R.string.rule_tool_open_hint);
            } else {
                if (locationView != null) {
                    flLocation.removeView(locationView);
                    locationView = null;
                    ToastUtils.showShort(mContext, R.string.rule_tool_close_hint);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.rightText, R.id.centerImg, R.id.ivRotaScreen})
    @SuppressLint("SourceLockedOrientationActivity")
    public void OnClick(View v) {
        // Clicks that the helper reports as invalid are dropped before any action.
        if (AntiDoubleUtils.isInvalidClick(v)) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                // Back resets the orientation request to portrait before finishing.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                finish();
                break;
            case R.id.ivRotaScreen:
            case R.id.rightText:
                // Both the rotate icon and the hint text open the landscape screen; sample mode
                // passes only the case value, otherwise the user, device and date are forwarded.
                intent = new Intent(this, MoreChartLandActivity.class);
                if (drawableCase != 0) {
                    intent.putExtra("SHOW_TYPE_CASE", drawableCase);
                } else {
                    intent.putExtra("userId", userId);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("date", selectDate);
                }
                startActivity(intent);
                break;
            case R.id.centerImg:
                intent = new Intent(this, HintsActivity.class);
                intent.putExtra("type", "6");
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void showWebView() {
        setWebViewData(userId, deviceId, selectDate);
    }

    private void setWebViewData(String userId, String deviceId, String date) {
        // Hides the image view and shows the web view with script and a wide viewport on, and
        // built-in zoom gestures enabled but the on-screen controls hidden, then applies
        // setSupportZoom(false) last. The page URL carries isBack=1 and the three values as query
        // parameters.
        ivHeartBeat.setVisibility(View.GONE);
        wvMoreChart.setVisibility(View.VISIBLE);
        wvMoreChart.setJavaScriptEnabled(true);
        wvMoreChart.setBuiltInZoomControls(true);
        wvMoreChart.setUseWideViewPort(true);
        wvMoreChart.setDisplayZoomControls(false);
        wvMoreChart.setLayoutAlgorithm();
        wvMoreChart.setSupportZoom(false);
        String webUrl = BaseUrl.DatasAnalysis + "?isBack=1&userId=" + userId + "&deviceId=" + deviceId + "&date=" + date;
        wvMoreChart.loadUrl(webUrl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case 0:
                rightText.setText(R.string.hint_screen_landscape);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                rightText.setText(R.string.hint_screen_portrait);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set and all pending messages are cleared; the flag still covers messages the
        // network callback posts after this point, which removeCallbacksAndMessages(null) cannot
        // catch.
        destroyTag = -1;
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }
}
