/*
 * Opens another app's launcher screen by package name, falling back to a fixed component, and
 * shows a toast when neither can be resolved.
 */
package com.welrevel.znzi.utils.ktx

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.tsy.sdk.myutil.ToastUtils

object WeChatUtil {

    private const val WECHAT_PACKAGE = "com.tencent.mm"

    /** Opens WeChat's launcher screen; a toast says so when WeChat isn't installed. */
    @JvmStatic
    fun openAPP(context: Context) {
        // The package manager gives null when the package has no launch intent it can see; the
        // explicit launcher component is then tried.
        val intent = context.packageManager.getLaunchIntentForPackage(WECHAT_PACKAGE)
            ?: Intent(Intent.ACTION_MAIN).apply {
                component = ComponentName(WECHAT_PACKAGE, "$WECHAT_PACKAGE.ui.LauncherUI")
            }
        // Needed because the context may not be an Activity, and starting an activity from such a
        // context without a new task throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A null result means nothing can handle the intent, and startActivity would then throw.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            ToastUtils.showShort(context, "请先安装微信")
        }
    }
}
