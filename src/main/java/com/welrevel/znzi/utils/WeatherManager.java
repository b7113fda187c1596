/*
 * A singleton that fetches current weather from the QWeather SDK for an IP-based location or a GPS
 * fix. `getWeatherNow` stores the location type, language and listener in shared fields and may
 * prompt for location permission. It then either queries QWeather at once with "auto_ip", or
 * starts a `LocationTracker` whose callbacks set the location string before querying. The same
 * listener receives weather results, errors and a BD09-converted coordinate. Because the state
 * lives on the singleton, a later call replaces the listener and language that an earlier
 * tracker's callbacks will use.
 */
package com.welrevel.znzi.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.base.Unit;
import com.qweather.sdk.view.QWeather;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.utils.location.CoordinateUtils;
import com.welrevel.znzi.utils.location.ILocationTrackerListener;
import com.welrevel.znzi.utils.location.LocationTracker;
import com.welrevel.znzi.utils.location.MyOnResultWeatherNowBeanListener;
import com.welrevel.znzi.utils.location.TrackerOptions;
import com.welrevel.znzi.widget.CommonAlertDialog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class WeatherManager implements EasyPermissions.PermissionCallbacks {
    private static final String TAG = "WeatherManager";
    /* *
     * 当前请求天气所用的位置
     */
    private String location;
    /* *
     * 当前所显示的语言
     */
    private Lang lang;
    /**
     * volatile makes the double-checked creation in `getDefault` publish a fully built instance to
     * other threads.
     */
    private volatile static WeatherManager sInstance;

    /* *
     * 定位方式: GPS定位或IP定位
     */
    public static final String LOCATION_TYPE_GPS = "gps";
    public static final String LOCATION_TYPE_IP = "auto_ip";
    /* *
     * 数据请求回调接口
     *
     */
    private MyOnResultWeatherNowBeanListener listener;

    /**
     * 定位跟踪器
     */
    private LocationTracker locationTracker;
    private TrackerOptions trackerOptions;

    public static final String THROWABLE_MSG_NOT_OPEN_GPS = "无法定位，请打开定位服务或权限";
    public static final String THROWABLE_MSG_NO_LOCATION = "未指定Location";

    private WeatherManager() {
    }

    public static WeatherManager getDefault() {
        if (null == sInstance) {
            synchronized (WeatherManager.class) {
                if (null == sInstance) {
                    sInstance = new WeatherManager();
                }
            }
        }
        return sInstance;
    }

    private Context mContext;
    String[] needShootPermissionPerms = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * When permission is missing, `context` must be a `BaseActivity` or the cast throws. The
     * prompt does not block, so the code below runs at once. A GPS request made before the user
     * answers therefore reports the not-open error.
     */
    public void getWeatherNow(Context context, String location_type, Lang lang, MyOnResultWeatherNowBeanListener listener) {
        mContext = context;

        //检查是否拥有指定的权限
        if (EasyPermissions.hasPermissions(context, needShootPermissionPerms)) {
            Log.e(TAG, "拥有位置权限");
        } else {
            Log.e(TAG, "需要申请位置权限");
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.showPermissionsTipDialog("权限申请提示", "示例应用需要获取您的位置权限，方便为您展示实时天气情况。拒绝或取消授权不影响使用其他服务。", new CommonAlertDialog.MakeSureClickListener() {
                @Override
                public void SureClick() {
                    //动态申请权限
                    EasyPermissions.requestPermissions((Activity) context, "实时天气，需要获取位置权限", 0, needShootPermissionPerms);
                }

                @Override
                public void CancelClick() {
                }
            });
        }

        //初始化变量
        initVar(location_type, lang, listener);

        // An empty type reports the no-location error. A non-empty type other than "gps" or
        // "auto_ip" starts nothing and calls no callback.
        if (!StringUtils.isEmpty(location_type)) {
            if (LOCATION_TYPE_IP.equals(location_type)) {
                //IP定位方式
                Log.e(TAG, "当前定位方式: IP");
                requestHFWeatherSDK(context);
            } else if (LOCATION_TYPE_GPS.equals(location_type)) {
                //GPS定位方式
                Log.e(TAG, "当前定位方式: GPS");
                synchronized (WeatherManager.class) {
                    // 位置权限判断
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        if (null != listener) {
                            listener.onError(new Throwable(THROWABLE_MSG_NOT_OPEN_GPS));
                        }
                    } else {
                        //处理GPS定位
                        processGPS(context);
                    }
                }
            }
        } else {
            if (null != listener) {
                listener.onError(new Throwable(THROWABLE_MSG_NO_LOCATION));
            }
        }
    }

    private void processGPS(Context context) {
        // Built once and reused on every later call, with a 2000 ms timeout, a 15000 ms minimum
        // interval and a minimum distance of 0.
        if (null == trackerOptions) {
            trackerOptions = new TrackerOptions()
                    .setMakeGPS(true)
                    .setMakeNetwork(true)
                    .setMakePassive(true)
                    .setTimeOut(2000L)
                    .setMinTime(15000L)
                    .setMinDistance(0);
        }
        // The tracker, and the `context` its callbacks capture, come from the first GPS call only.
        // Later calls just start that same tracker again.
        if (null == locationTracker) {
            locationTracker = new LocationTracker(context, trackerOptions, new ILocationTrackerListener() {
                @Override
                public void onFindLocation(Location location) {
                    //回调定位信息
                    String target_location;
                    // A null fix falls back to IP location instead of failing.
                    if (null == location) {
                        //IP定位
                        target_location = LOCATION_TYPE_IP;
                    } else {
                        //GPS定位
                        target_location = String.valueOf(location.getLongitude()) + "," + String.valueOf(location.getLatitude());
                        // The BD09 conversion only feeds the listener's `onLocation`; the weather
                        // request uses the raw GPS coordinates.
                        onLocationByBD09(location);
                    }
                    requestWeather(context, target_location);
                }

                @Override
                public void onTimeOut() {
                    //回调超时，默认IP定位
                    requestWeather(context, LOCATION_TYPE_IP);
                }

                @Override
                public void onError() {
                    //回调出错，默认IP定位
                    requestWeather(context, LOCATION_TYPE_IP);
                }
            });
            locationTracker.setDebug(true);
        }
        locationTracker.startTracker();
    }

    private void onLocationByBD09(Location location) {
        Log.d(TAG, "原来: " + location.getLongitude() + ", " + location.getLatitude());
        //地球坐标转为百度地图
        double[] ds = CoordinateUtils.gps84_To_bd09(location.getLatitude(), location.getLongitude());
        // Logs the converted pair in the same order as the "original" line above: last element
        // first, then element 0.
        Log.d(TAG, "变化: " + ds[ds.length - 1] + "," + ds[0]);

        // Only a two-element result is passed on; any other length is logged and the listener is
        // not called.
        if (ds.length == 2) {
            if (null != listener) {
                listener.onLocation(ds[ds.length - 1], ds[0]);
            }
        } else {
            Log.e(TAG, "地址解析错误");
        }
    }

    /**
     * The location field must be updated first, because `requestHFWeatherSDK` reads the field
     * instead of taking a parameter.
     */
    private void requestWeather(Context context, String target_location) {
        //更新Location
        updateLocation(target_location);

        //请求第三方天气sdk
        requestHFWeatherSDK(context);
    }

    private void initVar(String location_type, Lang lang, MyOnResultWeatherNowBeanListener listener) {
        this.location = location_type;
        this.lang = lang;
        this.listener = listener;
    }

    private void updateLocation(String target_location) {
        this.location = target_location;
    }

    private void requestHFWeatherSDK(Context context) {
        // Always requests metric units and passes the current listener field, which `onDestroy`
        // may have cleared.
        QWeather.getWeatherNow(context, location, lang, Unit.METRIC, listener);
    }

    private void loggerVar() {
        Log.e(TAG, "Location -> " + location);
        Log.e(TAG, "Lang -> " + lang);
    }

    /**
     * Clears the listener so results that arrive later are no longer delivered to it.
     */
    public void onDestroy() {
        if (null != listener) {
            listener = null;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //权限申请成功回调
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //权限申请失败回调
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

}
