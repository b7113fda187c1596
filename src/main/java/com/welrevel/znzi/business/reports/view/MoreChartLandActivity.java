/*
 * Shows a multi-parameter chart as a zoomable image in landscape, either a fixed demo image or a
 * chart whose address is fetched for one user, device and date. onCreate reads the extras, falling
 * back to the global user and device ids. initData picks the path: a non-zero SHOW_TYPE_CASE loads
 * the demo image directly, and otherwise a timeout dialog opens and an HTTP request runs. The
 * request callback only sets the shared url field and posts a message, and the handler then
 * downloads the file with Glide and shows it fitted to the screen width. A switch adds or removes
 * a pointer overlay, and showWebView swaps the image for an analysis web page.
 */
package com.welrevel.znzi.business.reports.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.welrevel.znzi.widget.webview.MyWebView;

import java.io.File;
import java.util.HashMap;

/**
 * 多参图
 */
public class MoreChartLandActivity extends BaseActivity {

    @BindView(R.id.fl_location)
    FrameLayout flLocation;
    @BindView(R.id.iv_heartBeat)
    SubsamplingScaleImageView ivHeartBeat;
    /**
     * Written by the HTTP success callback and read by the handler's success case, so it must be
     * set before message 0 is sent.
     */
    String url;
    private String  userId="",deviceId="";
    private String selectDate;
    private Unbinder unbinder;
    /**
     * destroyTag becomes -1 in onDestroy, and the handler then ignores messages. drawableCase
     * comes from the SHOW_TYPE_CASE extra, and any non-zero value selects the demo image.
     */
    private int destroyTag = 0, drawableCase = 0;
    @BindView(R.id.wvMoreChart)
    MyWebView wvMoreChart;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.centerText)
    TextView centerText;
    @BindView(R.id.switch_land_line)
    Switch switchLine;
    /**
     * Non-null only while the ruler switch is on and its overlay is attached to flLocation.
     */
    private PointerLocationView locationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_chart_land);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        userId = intent.getStringExtra(Content.userId);
        // The global id is used when the extra is missing or empty, so the screen can open without
        // extras.
        if (StringUtils.isEmpty(userId)) {
            userId = GlobalApp.getInstance().getUserid();
        }
        deviceId = intent.getStringExtra(Content.deviceId);
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = GlobalApp.getInstance().getDeviceId_2();
        }
        selectDate = intent.getStringExtra("date");
        drawableCase = intent.getIntExtra("SHOW_TYPE_CASE", 0);
        ivHeartBeat.setMinimumScaleType(3);
        // Caps zoom-in at six times the source image's pixel size.
        ivHeartBeat.setMaxScale(6);
        setInit();
    }

    @Override
    protected void initData() {
        super.initData();
        // The demo path uses no network request and opens no timeout dialog.
        if (drawableCase != 0) {
            showDrawableCase();
        } else {
            // A 15000 ms dialog covers the request. The handler's outcomes and netError close it.
            startTimeOutDialog(15000, getResources().getString(R.string.load_big_data_analysis_hint));
            getEchartsPSDofHeartBeatImgData(userId, deviceId, selectDate);
        }

    }

    /**
     * 案例展示
     */
    private void showDrawableCase() {
        RequestOptions options2 = new RequestOptions()
                .error(R.drawable.no_data);//请求失败的默认资源图片
        // asFile downloads to a local file because the scale view loads the image from a path, not
        // from a Drawable.
        Glide.with(mContext)
                .asFile()
                .load(BaseUrl.imgBaseUrl + "/imgFile/bae6c2cbc0fd440b97d2168edf34d62d.png")
                .apply(options2)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // The minimum scale equals the initial fit-to-width scale, so the user
                        // cannot zoom out past the opening view.
                        ivHeartBeat.setMinScale(getInitImageScale(resource.getAbsolutePath()));
                        ivHeartBeat.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(getInitImageScale(resource.getAbsolutePath()), new PointF(0, 0), 0));
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
    }

    /**
     * Only forwards to the HTTP method with the same arguments.
     */
    private void getEchartsPSDofHeartBeatImgData(String userid, String deviceId, String selectDate) {
        httpEchartsPSDofHeartBeatImgData(userid, deviceId, selectDate);
    }

    /**
     * 获取心跳数据http
     * @param userId
     * @param deviceId
     * @param date
     */
    private void httpEchartsPSDofHeartBeatImgData(String userId, String deviceId, final String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("deviceId", deviceId);
        params.put("date", date);
        // The callbacks do not touch the image view. They report through handler messages: 0 for a
        // usable chart address, -1 for a failure.
        MyOkHttp.get().getJson(BaseUrl.getEchartsPSDofHeartBeatImg, params, "", new GsonResponseHandler<ChartPictureBean>() {

            @Override
            public void onSuccess(int statusCode, final ChartPictureBean response) {
                Log.d("-----MoreChartHttp-----", "statusCode:" + statusCode + "response: " + response.getCode() + "imgUrl: " + (response.getData() == null ? null : response.getData().getChartUrl()));
                Message msg = Message.obtain();
                // Only code 0 counts as success, and only then is getData() read. Any other code
                // shows the placeholder image.
                if ((response.getCode()) == 0) {
                    url = response.getData().getChartUrl();
                    msg.what = 0;
                } else {
                    msg.what = -1;//图片加载失败
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(int statusCode, String error) {
                Message msg = new Message();
                msg.what = -1;//图片加载失败
                handler.sendMessage(msg);
            }

            @Override
            public void onGoLogin(int retCode, String retMsg) {


            }
            @Override
            public void netError() {
                // A network error only closes the dialog, so no placeholder is shown and the image
                // view keeps what it had.
                stopTimeOutDialog();
            }

        });
    }

    /**
     * Created while the activity is constructed, so messages are handled on that thread's looper,
     * the main thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A response that arrives after onDestroy is dropped here before it can reach the
            // released views.
            if (destroyTag == -1) {
                return false;
            }
            switch (msg.what) {

                case -1://图片加载失败
                    // 显示默认图片
                    stopTimeOutDialog();
                    // The placeholder is shown with zoom turned off, so it cannot be scaled like a
                    // real chart.
                    ivHeartBeat.setImage(ImageSource.resource(R.drawable.no_data));
                    ivHeartBeat.setZoomEnabled(false);
                    break;
                case 0:
                    RequestOptions options2 = new RequestOptions()
                            .error(R.drawable.no_data);//请求失败的默认资源图片
                    Glide.with(mContext)
                            .asFile()
                            .load(url)
                            .apply(options2)
                            .into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, Transition<? super File> transition) {
                                    stopTimeOutDialog();
                                    ivHeartBeat.setMinScale(getInitImageScale(resource.getAbsolutePath()));
                                    ivHeartBeat.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(getInitImageScale(resource.getAbsolutePath()), new PointF(0, 0), 0));
                                    // The ruler switch appears only after a fetched chart loads.
                                    // The demo and failure paths leave it as the layout sets it.
                                    switchLine.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    stopTimeOutDialog();
                                    super.onLoadFailed(errorDrawable);
                                }
                            });

                    break;
            }
            return false;
        }
    });

    /**
     * 计算初始图片显示的比例
     *
     * @return
     */
    public float getInitImageScale(String absolutePath) {
        // 1.获取原图展示大小
        Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);
        // Decodes the full image only to read its size. An undecodable file falls back to scale 1.
        if (bitmap == null) {
            return 1.0f;
        }
        WindowManager wm = this.getWindowManager();
        // These are the current display sizes, so in landscape the width is the longer side.
        int winWidth = wm.getDefaultDisplay().getWidth();
        int winHeight = wm.getDefaultDisplay().getHeight();

        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();

        // 2.宽或高与屏幕不一致时，按屏幕宽度缩放
        if ((bmpWidth > winWidth && bmpHeight > winHeight) || (bmpWidth < winWidth && bmpHeight < winHeight) || (bmpWidth <= winWidth && bmpHeight > winHeight)) {
            return winWidth * 1.0f / bmpWidth;
        }
        else if ((bmpWidth > winWidth && bmpHeight <= winHeight)) {
            return winWidth * 1.0f / bmpWidth;
        }
        return 1.0f;
    }

    @Override
    protected void initView() {
        super.initView();
        if (drawableCase != 0) {
            // The demo case adds a demo suffix to the same title.
            centerText.setText(getString(R.string.more_chart_multi_pic_title) + getString(R.string.hint_case_demo));

        } else {
            centerText.setText(R.string.more_chart_multi_pic_title);
        }
        // Each switch-on creates and adds a new overlay above the image, and switch-off removes
        // it.
        switchLine.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                locationView = new PointerLocationView(mContext, getResources().getColor(R.color.COLOR_999999));
                flLocation.addView(locationView);
                ToastUtils.showShort(mContext, R.string.rule_tool_open_hint);
            } else {
                // The toast appears only when an overlay was actually removed.
                if (locationView != null) {
                    flLocation.removeView(locationView);
                    locationView = null;
                    ToastUtils.showShort(mContext, R.string.rule_tool_close_hint);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    /**
     * Only back is handled here, and its click is wired by the binding class.
     */
    @OnClick({R.id.back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 数据分析
     */
    @Override
    protected void showWebView() {
        // Hides the chart image and shows the analysis page for the same user, device and date.
        setWebViewData(userId, deviceId, selectDate);
    }


    private void setWebViewData(String userId, String DeviceId, String selectDate) {
        ivHeartBeat.setVisibility(View.GONE);
        wvMoreChart.setVisibility(View.VISIBLE);
        wvMoreChart.setJavaScriptEnabled(true);
        wvMoreChart.setBuiltInZoomControls(true);
        wvMoreChart.setUseWideViewPort(true);
        wvMoreChart.setDisplayZoomControls(false);
        wvMoreChart.setLayoutAlgorithm();
        wvMoreChart.setSupportZoom(false);
        // The values are joined into the query string as they are, with no URL encoding.
        String url = BaseUrl.DatasAnalysisWeb + "?userId=" + userId + "&deviceId=" + DeviceId + "&date=" + selectDate;
        wvMoreChart.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages drops the queued messages. destroyTag also blocks messages
        // posted later by a slow HTTP callback.
        destroyTag = -1;
        handler.removeCallbacksAndMessages(null);
        // Clears the bound view fields. A second unbind would throw.
        unbinder.unbind();
    }
}
