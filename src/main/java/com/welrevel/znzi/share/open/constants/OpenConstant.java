package com.welrevel.znzi.share.open.constants;

/**
 * Texts and ids used when the app shares itself.
 */
public class OpenConstant {
    public static final String APP_STORE_TITLE = "智能健康管理";
    public static final String APP_DES = "睡眠监测、健康报告与健康管理，尽在掌握";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
}
