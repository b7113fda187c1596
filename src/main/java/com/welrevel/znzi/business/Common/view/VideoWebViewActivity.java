/*
 * Shows a video page through the parent web activity and, on destroy, reports total watch time in
 * seconds for pushed videos that carry a videoId. The reported time is this visit's duration plus
 * the seconds already recorded in the bundle.
 */
package com.welrevel.znzi.business.Common.view;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.utils.IntentUtils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 播放推送给驾驶员的视频（网页方式）。参数在 Content.bundle 下：title、video（视频地址），
 * 待确认的推送另带 videoId 与 time（已观看秒数）：离开页面时把累计观看时长报给服务端。
 */
public class VideoWebViewActivity extends WebActivity {
    private static final String TAG = "VideoWebViewActivity";

    private Bundle bundle;
    private long openedAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Filled before super.onCreate, so the title and URL overrides never see a null bundle
        // even if the parent calls them during its own setup.
        bundle = IntentUtils.getDefault().getIntentBundle(this);
        if (bundle == null) {
            bundle = new Bundle();
        }
        super.onCreate(savedInstanceState);
        // Taken after the parent's setup with the monotonic clock, so wall-clock changes do not
        // skew the duration.
        openedAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected String getPageTitle() {
        String title = bundle.getString("title");
        return title == null ? "" : title;
    }

    @Override
    protected String getPageUrl() {
        return bundle.getString("video");
    }

    @Override
    protected void onDestroy() {
        reportWatchTime();
        super.onDestroy();
    }

    private void reportWatchTime() {
        String videoId = bundle.getString("videoId");
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        // Integer division drops the fraction: 95,800 ms open gives 95 seconds.
        long watched = (SystemClock.elapsedRealtime() - openedAt) / 1000;
        try {
            // A prior "time" of "120" plus those 95 gives 215; a missing value adds 0, and a
            // non-numeric one is ignored so only this visit counts.
            watched += Long.parseLong(bundle.getString("time", "0").trim());
        } catch (NumberFormatException ignored) {
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(Content.userId, GlobalApp.getInstance().getUserid());
        params.put(Content.id, videoId);
        params.put("time", String.valueOf(watched));
        MyOkHttp.get().postJsonD(BaseUrl.updateBusAdviceVideoData, params, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.w(TAG, "updateBusAdviceVideoData: " + error_msg);
            }
        });
    }
}
