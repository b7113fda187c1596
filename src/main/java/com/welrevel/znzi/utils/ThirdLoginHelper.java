/*
 * Handles the server's reply to a third-party login by its code. Code 0 shows the message, writes
 * the returned account fields into ACache and opens the next screen. Code 2 sends the user to
 * phone verification, carrying the third-party token and login type. Code -1 only shows the
 * message. `dealingResult` is the entry point and calls `success` for the code 0 case.
 */
package com.welrevel.znzi.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tsy.sdk.acache.ACache;
import com.tsy.sdk.myutil.DateUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.tsy.sdk.myutil.ToastUtils;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.Home.View.FirstLoginSettingActivity;
import com.welrevel.znzi.business.loginAndRegister.bean.LoginResultBean;
import com.welrevel.znzi.business.loginAndRegister.bean.UserRole;
import com.welrevel.znzi.business.loginAndRegister.view.PhoneCheckedActivity;

public class ThirdLoginHelper {
    public static void dealingResult(String token, String type, Activity activity, LoginResultBean bean) {
        // Any code other than 0, 2 or -1 matches no case, so nothing is shown and no screen
        // changes.
        switch (bean.getCode()) {
            case 0:
                ToastUtils.showShort(activity.getApplicationContext(), bean.getMsg());
                //登录成功，跳转
                success(activity, bean);
                break;
            case 2:
                //跳转手机号验证
                Intent intent = new Intent(activity, PhoneCheckedActivity.class);
                // The verification screen gets the same token and type values that were passed in,
                // under the extra keys "token" and "type".
                intent.putExtra("token", token);
                intent.putExtra("type",type);
                activity.startActivity(intent);
                // Finishing removes the login activity from the back stack, so Back from the
                // verification screen does not return to it.
                activity.finish();
                break;
            case -1:
                //提示信息
                ToastUtils.showShort(activity.getApplicationContext(), bean.getMsg());
                break;
        }
    }



    /**
     * Requires `bean.getData()` to be non-null, because every step reads it with no check. Each
     * cached value goes under a key from `Content` or a literal key, and replaces any value stored
     * under that key before.
     */
    public static void success(Activity activity, LoginResultBean bean) {
        //保留起始时间和结束时间
        ACache aCache = ACache.get(activity.getApplicationContext());
        aCache.put(Content.startTime, bean.getData().getStartTime());
        aCache.put(Content.endTime, bean.getData().getEndTime());
        aCache.put(Content.userId, bean.getData().getUserId());
        aCache.put(Content.deviceId, bean.getData().getDeviceId());
        aCache.put(Content.loginName, bean.getData().getLoginName());
        aCache.put(Content.nickName, bean.getData().getNickName());
        aCache.put(Content.phone, bean.getData().getPhone());
        // A null or empty sleep time is stored as "" and never reaches the date formatter; sleep
        // end time below is handled the same way.
        aCache.put(Content.sleepStartTime, StringUtils.isEmpty(bean.getData().getSleepStartTime()) ? "" : DateUtils.ChangeFormatTime(bean.getData().getSleepStartTime()));
        aCache.put(Content.sleepEndTime, StringUtils.isEmpty(bean.getData().getSleepEndTime()) ? "" : DateUtils.ChangeFormatTime(bean.getData().getSleepEndTime()));
        aCache.put(Content.led, bean.getData().isLed());

        UserRole userRole = bean.getData().getUserRole();
        // Role keys are written only when a role is returned, so without one, role values cached
        // by an earlier login stay in place.
        if (userRole != null) {
            // 用户角色
            aCache.put("user_role_en_name", userRole.getEnname());
            aCache.put("user_role_name", userRole.getName());
        }

        //用户类型
        String userType = bean.getData().getUserType();
        // A null or empty user type counts as "0". For any other value, no user type is cached, no
        // screen is opened and the activity stays open.
        if (StringUtils.isEmpty(userType) || "0".equals(userType)) {
            //正常模式
            aCache.put(Content.userType, "0");
            //0 是老用户 1 是新用户
            if ("1".equals(bean.getData().getNewRegister())) {
                Log.d("newRegister-->", bean.getData().getNewRegister() + "新用户");
                // Only "1" opens first-login settings. "0", null or any other value opens the home
                // screen.
                activity.startActivity(new Intent(activity, FirstLoginSettingActivity.class));
            } else if ("0".equals(bean.getData().getNewRegister())) {
                Log.d("newRegister-->", bean.getData().getNewRegister() + "老用户");
                activity.startActivity(new Intent(activity, HomeActivity.class));
            } else {
                Log.d("newRegister-->", bean.getData().getNewRegister() + "Null");
                activity.startActivity(new Intent(activity, HomeActivity.class));
            }
            // Finishing here closes the current activity in every normal-mode branch, after its
            // next screen has been started.
            activity.finish();
        }
    }

}
