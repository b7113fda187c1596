package com.welrevel.znzi;

/**
 * 构建常量（原由 Android Gradle 插件生成；Maven 构建下手写）。
 */
public final class BuildConfig {
    /** 微信开放平台 AppID（占位，与登录处一致） */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}
