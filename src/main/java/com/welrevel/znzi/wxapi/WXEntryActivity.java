/*
 * Receives WeChat SDK callbacks for both authorization login and sharing and routes them.
 * handleIntent reads a SendAuth.Resp from the Intent extras. A login response exchanges its code
 * for a token over OkHttp; the response body comes back to the UI thread through handler, and
 * thridLogin sends it to the app's backend and hands the reply to ThirdLoginHelper. A successful
 * share grants a VIP bonus once, guarded by the shareToMoment flag in GlobalApp, and then closes.
 * The wait dialog is shown before the token request and hidden on each failure or on the backend's
 * reply.
 */
package com.welrevel.znzi.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.DateUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyGsonResponseHandler;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.loginAndRegister.bean.LoginResultBean;
import com.welrevel.znzi.business.message.bean.MessageListBean;
import com.welrevel.znzi.share.open.dialog.DialogHelper;
import com.welrevel.znzi.utils.ThirdLoginHelper;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity {
    private ProgressDialog mDialog;
    private Activity activity;

    /**
     * reqTocken posts the raw token response body here, so thridLogin starts from this handler's
     * thread with platform type "0" and that body as its token argument.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            thridLogin("0", msg.obj.toString());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_entry);
        activity = this;
        // onCreate and onNewIntent both funnel into handleIntent, so a callback delivered to an
        // already running instance is handled the same way.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Reuses the same dialog while mDialog is set; after hideWaitDialog clears the field, the next
     * call builds a new one.
     */
    protected ProgressDialog showWaitDialog() {
        String message = getResources().getString(R.string.progress_submit);
        if (mDialog == null) {
            mDialog = DialogHelper.getProgressDialog(this, message);
        }
        mDialog.show();
        return mDialog;
    }

    protected void hideWaitDialog() {
        // Copies the field and clears it before cancelling, so repeated calls cancel only once and
        // the next showWaitDialog creates a fresh dialog.
        ProgressDialog dialog = mDialog;
        if (dialog != null) {
            mDialog = null;
            try {
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void handleIntent(Intent intent) {
        if (intent == null)
            return;
        // Built from whatever extras the Intent carries; errCode 0 is the only case that does more
        // than finish.
        SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
        System.out.println("resp = " + resp);
        if (resp.errCode == 0) {
            String code = resp.code;
            // Login and share callbacks both arrive here, and the state string separates them.
            // Only "wechat_login" goes on to the token exchange, and the activity stays open until
            // that flow ends.
            if ("wechat_login".equals(resp.state)) {
                getAccessTokenAndOpenId(code);
            } else {//处理微信分享结果，微信授权登录与分享共用了回调WXEntryActivity
                if ("1".equals(GlobalApp.getInstance().getShareToMoment())) {
                    //重置标记，避免重复赠送
                    GlobalApp.getInstance().setShareToMoment("0");
                    addVip7days();
                }
                // Share callbacks close right away; the VIP request still completes through its
                // own callback.
                finish();
            }
        } else {
            finish();
        }
    }

    private static String APP_ID = "YOUR_WX_APP_ID";
    private static String SECRET = "YOUR_WX_APP_SECRET";

    private void getAccessTokenAndOpenId(String code) {
        // The app id, secret and the authorization code from the response are formatted into the
        // token endpoint's query string.
        String tokenUrl = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&grant_type=authorization_code&code=%s",
                APP_ID, SECRET, code);
        // The dialog stays up until reqTocken fails or thridLogin gets a reply.
        showWaitDialog();
        reqTocken(tokenUrl);
    }

    private void reqTocken(String url) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the call on an OkHttp worker thread, so both callbacks run off the UI
        // thread; only a successful body is forwarded to handler.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideWaitDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {// 回调的方法执行在子线程。
                    // body().string() reads the whole body into memory and can be consumed only
                    // once per response.
                    String str = response.body().string();
                    handler.obtainMessage(0, str).sendToTarget();
                } else {
                    hideWaitDialog();
                }
            }
        });
    }

    /**
     * 第三方登录
     */
    protected void thridLogin(String platforType, String access_token) {
        // Sends the platform type, token and the app id to the backend. The dialog is hidden on
        // either outcome, and on success the reply goes to ThirdLoginHelper with this activity as
        // the caller.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", platforType);
        map.put("token", access_token);
        map.put(Content.AppId, Content.APPID);
        MyOkHttp.get().getJson(BaseUrl.thridlogin, map, "", new MyGsonResponseHandler<LoginResultBean>() {
            @Override
            public void onSuccess(int statusCode, LoginResultBean response) {
                hideWaitDialog();
                ThirdLoginHelper.dealingResult(access_token, platforType, WXEntryActivity.this, response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideWaitDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 通过接口和微信分享赠送7天vip
     */
    private void addVip7days() {
        // Reads the userId and deviceId keys that success writes into ACache.
        ACache mACache = ACache.get(activity);
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", mACache.getAsString(Content.userId));
        map.put("deviceId", mACache.getAsString(Content.deviceId));
        map.put(Content.AppId, Content.APPID);
        MyOkHttp.get().getJson(BaseUrl.sendVIP, map, "", new MyGsonResponseHandler<MessageListBean>() {
            @Override
            public void onSuccess(int statusCode, MessageListBean responses) {
                // Only code 0 counts as a grant; it posts the "refresh_after_share_get_vip" event
                // so EventBus subscribers can reload.
                if (responses.getCode() == 0) {
                    Log.i("===WeChat===", "赠送成功");
                    EventBus.getDefault().post("refresh_after_share_get_vip");
                } else {
                    Log.i("===WeChat===", "赠送失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(activity, error_msg);
            }
        });

    }

    /**
     * 成功，登陆成功，存取信息，进入首页
     */
    public void success(LoginResultBean response) {
        // Caches each profile field from response.getData(); a null data object would throw on the
        // first access.
        ACache mACache = ACache.get(getApplicationContext());
        //将返回的用户信息缓存下来
        mACache.put(Content.startTime, response.getData().getStartTime());
        mACache.put(Content.endTime, response.getData().getEndTime());
        mACache.put(Content.userId, response.getData().getUserId());
        mACache.put(Content.deviceId, response.getData().getDeviceId());
        mACache.put(Content.loginName, response.getData().getLoginName());
        mACache.put(Content.nickName, response.getData().getNickName());
        mACache.put(Content.phone, response.getData().getPhone());
        // An empty sleep time is stored as "" instead of being passed through
        // DateUtils.ChangeFormatTime.
        mACache.put(Content.sleepStartTime, StringUtils.isEmpty(response.getData().getSleepStartTime()) ? "" : DateUtils.ChangeFormatTime(response.getData().getSleepStartTime()));
        mACache.put(Content.sleepEndTime, StringUtils.isEmpty(response.getData().getSleepEndTime()) ? "" : DateUtils.ChangeFormatTime(response.getData().getSleepEndTime()));
        mACache.put(Content.led, Boolean.valueOf(response.getData().isLed()));
        mACache.put(Content.thirdLogoImage, response.getData().getLogoImg());
        // Only an empty or "0" user type is stored and navigates to HomeActivity; any other type
        // leaves the cache filled and stays on this screen.
        if (StringUtils.isEmpty(response.getData().getUserType()) || "0".equals(response.getData().getUserType())) {
            mACache.put(Content.userType, "0");
            /**跳转*/
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
        }
    }

    public void faild(String msg) {
    }
}
