/*
 * Holds the process-wide Application state. That state is static references to the app and its
 * context, a weak reference to the current page, user data read from ACache on each call, and
 * session values that live only in memory. For avatar and device id the setters write through to
 * the cache, and once set the field takes precedence over the cached value. Third-party SDKs start
 * in initThirdSdk rather than onCreate. Push messages and plan sign-ins end in a server query
 * whose unread count is stored in the cache as msgCount.
 */
package com.welrevel.znzi;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myutil.StringUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.entity.UMessage;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.business.message.bean.MQTTMsgBean;
import com.welrevel.znzi.business.phy.view.BluetoothDeviceController.BluetoothHelper;
import com.welrevel.znzi.utils.push.PushHelper;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口：保存全局上下文、当前前台页面、登录用户的缓存信息和运行期的共享状态。
 * 用户信息（userId、deviceId、昵称……）由登录时写入 ACache，这里按需读取。
 */
public class GlobalApp extends Application {
    private static final String TAG = "GlobalApp";
    /** 友盟 appkey 占位，实际值不随源码提供 */
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    /**
     * This is set in onCreate; getInstance returns null before that.
     */
    private static GlobalApp instance;
    private static Context context;
    /**
     * The page is held weakly so a finished page can still be collected; getInstanceContext then
     * returns null.
     */
    private static WeakReference<Context> instanceRef;

    private String userAvatar;
    private String deviceId;
    private String aiBaseUrl;
    private String aiBaseVoiceUrl;
    private String aiBaseVoiceToTextUrl;
    private String hpNewsToken;
    /**
     * compareAndSet lets only one background token request start per process, even when several
     * threads call at once.
     */
    private final java.util.concurrent.atomic.AtomicBoolean hpNewsTokenAsked = new java.util.concurrent.atomic.AtomicBoolean();
    private String shareToMoment;
    private String orderNum;
    private boolean firstRequest = true;
    private boolean visibleAiFragment;
    private boolean isHaveOperatePermission;
    /**
     * getmDataList returns this list itself, so callers change the one shared list.
     */
    private final List<MQTTMsgBean> mDataList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        try {
            InitKoinKt.init(this);
        } catch (Exception e) {
            // KoinAppAlreadyStartedException (Kotlin declares no checked exceptions, so javac needs
            // the wide catch): Koin lives as long as the process; a second Application keeps it.
            Log.w(TAG, "Koin already started");
        }
    }

    public static GlobalApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 当前前台页面（BaseActivity 在创建和恢复时登记），没有页面时为 null。
     */
    public static Context getInstanceContext() {
        return instanceRef == null ? null : instanceRef.get();
    }

    public void setInstanceRef(Context ctx) {
        // Each call replaces the previous page; nothing clears the reference when the page goes
        // away.
        instanceRef = new WeakReference<>(ctx);
    }

    /**
     * 用户同意隐私政策后才初始化的第三方 SDK（友盟统计与推送）。
     */
    public void initThirdSdk() {
        try {
            UMConfigure.init(this, UMENG_APP_KEY, "umeng", UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
            PushHelper.init(this);
        } catch (Throwable e) {
            // 推送通道依赖本机服务与原生库，不可用时只记录，不影响应用本身。
            Log.e(TAG, "initThirdSdk: " + e);
        }
    }

    private ACache cache() {
        return ACache.get(this);
    }

    private String cached(String key) {
        String value = cache().getAsString(key);
        // A missing key reads as "", so getters built on this one never return null.
        return value == null ? "" : value;
    }

    public String getUserid() {
        return cached(Content.userId);
    }

    public boolean isLoginUser(String userId) {
        // An empty argument is rejected first, so "" never matches the "" returned when no user is
        // cached.
        return !StringUtils.isEmpty(userId) && userId.equals(getUserid());
    }

    public String getToken() {
        return cached("token");
    }

    public String getNickName() {
        return cached(Content.nickName);
    }

    public String getRoleName() {
        return cached("user_role_name");
    }

    public String getUserAvatar() {
        // A null field means nothing was set in this process, so the cached value is used.
        return userAvatar == null ? cached(Content.userAvatar) : userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        // The field keeps the null, but the cache gets "".
        cache().put(Content.userAvatar, userAvatar == null ? "" : userAvatar);
    }

    /**
     * 当前绑定的设备号：绑定/解绑/用户信息刷新后设置的值，未设置时取登录时缓存的值。
     * （不叫 getDeviceId：Context 自 API 34 起已有 int getDeviceId()。）
     */
    public String getDeviceId_2() {
        return deviceId == null ? cached(Content.deviceId) : deviceId;
    }

    public void setDeviceId(String deviceId) {
        // Null becomes "", so the field counts as set and the cached value is no longer consulted.
        this.deviceId = deviceId == null ? "" : deviceId;
        cache().put(Content.deviceId, this.deviceId);
    }

    public String getDeviceValidendday() {
        return cached(Content.deviceValidendday);
    }

    public void setDeviceValidendday(String validendday) {
        cache().put(Content.deviceValidendday, validendday == null ? "" : validendday);
    }

    public String getAiBaseUrl() {
        return aiBaseUrl;
    }

    public void setAiBaseUrl(String aiBaseUrl) {
        this.aiBaseUrl = aiBaseUrl;
    }

    public String getAiBaseVoiceUrl() {
        return aiBaseVoiceUrl;
    }

    public void setAiBaseVoiceUrl(String aiBaseVoiceUrl) {
        this.aiBaseVoiceUrl = aiBaseVoiceUrl;
    }

    public void setAiBaseVoiceToTextUrl(String aiBaseVoiceToTextUrl) {
        this.aiBaseVoiceToTextUrl = aiBaseVoiceToTextUrl;
    }

    public String getHPNewsToken() {
        if (hpNewsToken == null && hpNewsTokenAsked.compareAndSet(false, true)) {
            // The request runs on a new thread, and this call returns "" at once. Only one request
            // is ever started, so until setHPNewsToken stores a value, later calls also return "".
            new Thread(() -> new com.welrevel.znzi.utils.TokenHeaderInterceptor(this).getNewToken()).start();
        }
        return hpNewsToken == null ? "" : hpNewsToken;
    }

    public void setHPNewsToken(String token) {
        this.hpNewsToken = token;
    }

    public String getShareToMoment() {
        return shareToMoment;
    }

    public void setShareToMoment(String shareToMoment) {
        this.shareToMoment = shareToMoment;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public boolean isFirstRequest() {
        return firstRequest;
    }

    public void setFirstRequest(boolean firstRequest) {
        this.firstRequest = firstRequest;
    }

    public boolean isVisibleAiFragment() {
        return visibleAiFragment;
    }

    public void setVisibleAiFragment(boolean visibleAiFragment) {
        this.visibleAiFragment = visibleAiFragment;
    }

    public boolean getIsHaveOperatePermission() {
        return isHaveOperatePermission;
    }

    public void setIsHaveOperatePermission(boolean havePermission) {
        this.isHaveOperatePermission = havePermission;
    }

    /** 用户设置的时区，未设置时为空 */
    public String getTimeZone() {
        return cached(Content.timeZone);
    }

    public void updateTimeZone(String timeZone, String timeZoneName) {
        cache().put(Content.timeZone, timeZone == null ? "" : timeZone);
        cache().put(Content.timeZoneName, timeZoneName == null ? "" : timeZoneName);
    }

    public List<MQTTMsgBean> getmDataList() {
        return mDataList;
    }

    public BluetoothHelper getBluetoothHelper() {
        return BluetoothHelper.getInstance(this);
    }

    /**
     * 查询未读的计划消息数，存入缓存 msgCount（首页 onResume 据此设置桌面角标）。
     * planId 非空时表示该计划的消息已处理，清掉缓存里的 planId。
     */
    public void getPlanMsg(String planId) {
        String userId = getUserid();
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        // The cached planId is removed only when it equals the one given; an empty planId leaves
        // it in place.
        if (!StringUtils.isEmpty(planId) && planId.equals(cache().getAsString("planId"))) {
            cache().remove("planId");
        }
        Map<String, String> map = new HashMap<>();
        map.put(Content.userId, userId);
        MyOkHttp.get().getJson(BaseUrl.getNotReadPlanNum, map, "", new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // When code is not 0 or data is missing, msgCount keeps its old value.
                if (response.optInt("code", -1) != 0 || data == null) {
                    return;
                }
                // Example: planNum "3" and serviceNum "" give 3 + 0 = 3, which is stored as the
                // text "3".
                int count = parseCount(data.optString("planNum")) + parseCount(data.optString("serviceNum"));
                cache().put("msgCount", String.valueOf(count));
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.w(TAG, "getPlanMsg: " + error_msg);
            }
        });
    }

    /**
     * 计划打卡（血压管理计划）：提交打卡后刷新未读计划消息数。
     */
    public void getPlanMsg(String actionDate, String userPlanSignId) {
        Map<String, String> map = new HashMap<>();
        map.put(Content.userId, getUserid());
        map.put("userPlanSignId", userPlanSignId);
        map.put("actionDate", actionDate);
        MyOkHttp.get().postJsonD(BaseUrl.userPlanSign, map, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The empty planId keeps any cached planId and only refreshes the count.
                getPlanMsg("");
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.w(TAG, "userPlanSign: " + error_msg);
            }
        });
    }

    /**
     * 处理推送消息：刷新未读计划消息数（计划消息带 planId）。
     */
    public void msgAction(UMessage msg) {
        String planId = "";
        if (msg != null && msg.extra != null && msg.extra.get("planId") != null) {
            // A push without a planId extra leaves planId as "", so only the count is refreshed.
            planId = msg.extra.get("planId");
        }
        getPlanMsg(planId);
    }

    private static int parseCount(String value) {
        // Any text that is not a whole number, such as "" or "3.5", counts as 0.
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
