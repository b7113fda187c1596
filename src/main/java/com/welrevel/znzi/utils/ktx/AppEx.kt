/*
 * Holds helpers for the app icon and a logout routine. `exitLogin` reads the cached `userId` and
 * sends a request that sets that user's device token to an empty string. It then blanks the stored
 * session fields, finishes the tracked activities and opens `LoginActivity`.
 */
package com.welrevel.znzi.utils.ktx

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.tsy.sdk.acache.ACache
import com.tsy.sdk.myokhttp.MyOkHttp
import com.tsy.sdk.myutil.LogUtils
import com.welrevel.znzi.base.BaseUrl
import com.welrevel.znzi.base.Content
import com.welrevel.znzi.base.MyJsonResponseHandler
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity
import com.welrevel.znzi.utils.ActivityCollectorUtils
import org.json.JSONObject

/**
 * 获取应用图标
 */
fun getAppIconDrawableOrDefault(defaultIds: Int): Drawable? {

    // Returns the installed app icon, or else the drawable for `defaultIds`; null if the resource
    // lookup throws.
    return runCatching {
        getAppIconDrawable() ?: ContextCompat.getDrawable(appContext, defaultIds)
    }.getOrNull()
}

fun getAppIconDrawableOrDefault(drawable: Drawable): Drawable? {
    return runCatching {
        getAppIconDrawable() ?: drawable
    }.getOrNull()
}

/**
 * The lint suppression covers drawable loading without the compat helpers.
 */
@SuppressLint("UseCompatLoadingForDrawables")
fun getAppIconDrawable(): Drawable? {
    // A missing package or any other failure yields null instead of throwing.
    return runCatching {
        val packageManager = appContext.packageManager
        val applicationInfo = packageManager.getApplicationInfo(
            appContext.packageName, 0
        )
        packageManager.getApplicationIcon(applicationInfo)
    }.getOrNull()
}

// 更新设备token
private fun updateDeviceToken(userId: String, deviceToken: String) {
    val hashMap = hashMapOf<String, String>()
    hashMap[Content.AppId] = Content.APPID
    hashMap[Content.userId] = userId
    hashMap[Content.deviceToken] = deviceToken

    // The outcome is only logged; a failure is neither retried nor reported to the caller.
    MyOkHttp.get().getJson(BaseUrl.updateUmTokens, hashMap, "", object : MyJsonResponseHandler() {
        override fun onSuccess(statusCode: Int, response: JSONObject) {
            LogUtils.d("update device token '$deviceToken' Successful")
        }

        override fun onFailure(statusCode: Int, error_msg: String) {
            LogUtils.d("update device token '$deviceToken' Failure")
        }
    })

}

/**
 * 退出登陆
 */
@JvmName("exitLoginOf")
fun exitLogin(context: Context?) = context.exitLogin()

/**
 * A null context returns at once, so nothing is cleared.
 */
fun Context?.exitLogin() {
    if (this == null) return
    ACache.get(appContext).apply {
        val userId = getAsString(Content.userId)
        // The token request must run before `Content.userId` is blanked below, because it needs
        // the stored id.
        userId?.let { userIdNotNull ->
            if (userIdNotNull.isNotBlank()) updateDeviceToken(userIdNotNull, "")
        }
        put(Content.startTime, "")
        put(Content.endTime, "")
        put(Content.userId, "")
        put(Content.deviceId, "")
        put(Content.loginName, "")
        put(Content.nickName, "")
        put(Content.phone, "")
        put(Content.sleepStartTime, "")
        put(Content.sleepEndTime, "")
        put(Content.led, "")
        put(Content.timeZone, "")
        put(Content.timeZoneName, "")
        put("user_role_en_name", "")
        put("user_role_name", "")
        // Tracked activities are finished first, so the login screen starts on a cleared stack.
        ActivityCollectorUtils.finishAllActivity()

        val intent = Intent(this@exitLogin, LoginActivity::class.java)
        // 若登录页已在栈内，清除其上的其他activity
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        this@exitLogin.startActivity(intent)
    }
}
